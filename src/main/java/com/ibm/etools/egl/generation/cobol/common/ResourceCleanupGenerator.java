/*
 * Base class for generating a program's resource cleanup sections. doPerform stores the program,
 * context, writer and program info, then passes itself to the template, which calls back into the
 * hooks here. The concrete methods decide whether nested sections appear; the abstract hooks for
 * files, cursors, resource tables and scheduling must be supplied by a subclass. Callbacks read
 * the fields doPerform set, so it must run first.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.info.SqlRecordInfo;
import com.ibm.etools.egl.generation.cobol.template.ResourceCleanupTemplates;

/**
 * Generate resource cleanup.
 */
public abstract class ResourceCleanupGenerator extends COBOLGenerator implements Action, ResourceCleanupTemplates.Interface {
    
    protected Context context;
    protected Program program;
    protected COBOLWriter writer;
    protected ProgramInfo programInfo;    
    /**
     * recordInfo, record and file are protected and are not assigned anywhere in this class.
     */
    protected SqlRecordInfo recordInfo;
    protected Record record;
    protected LogicalFile file;

    public ResourceCleanupGenerator() {
        super();
    }

    public void doPerform(Object target, Object theContext) throws Exception {

        program = (Program) target;
        context = (Context) theContext;
        writer = context.getWriter();
        programInfo = (ProgramInfo) context.getInfo(program);
        ResourceCleanupTemplates.genResourceCleanupSections(this, context.getWriter());
    }

    /**
     * Template callbacks declared abstract; a concrete subclass must implement them.
     */
    public abstract void checkFileUseCounts() throws Exception;

    public abstract void closeCursorChecks() throws Exception;

    /**
     * The section is delegated to the RESOURCE_CLEANUP_SECTION_GENERATOR action for a called
     * program, or on the MVSCICS system when the program has call statements; otherwise nothing is
     * written.
     */
    public void resourceCleanup() throws Exception {
        if (program.isCalled() || (context.getOptions().getSystem().equals("MVSCICS") && programInfo.hasCallStatements())) {
            Action generator = context.getFactory().getAction("RESOURCE_CLEANUP_SECTION_GENERATOR");
            generator.perform(program, context);
        }
    }

	/**
	 * Trace code is written only when statement tracing is enabled in the context.
	 */
	public void statementTrace() throws Exception {
		if (context.hasStatementTracing()) {  
			ResourceCleanupTemplates.genStatementTrace(this, writer);
		}
	}

	/**
	 * Table cleanup is written only when the program declares at least one table.
	 */
	public void tableCleanup() throws Exception {
		if (program.getTables().length > 0) {
			ResourceCleanupTemplates.genTableCleanup(this, writer);
		}
	}

	/*
	 * ----------------------------------------------------------------------
	 * Abstract methods.
	 * ----------------------------------------------------------------------
	 */

    public abstract void fileName() throws Exception;

	public abstract void fileLiteral() throws Exception;

	public abstract void unscheduleResources() throws Exception;

	public abstract void endSetResourceControlTableAddress() throws Exception;

	public abstract void setResourceControlTableAddress() throws Exception;

	public abstract void endTestCursorStatus() throws Exception;

	public abstract void testCursorStatus() throws Exception;

	public abstract void closeCursorSection() throws Exception;

	public abstract void cicsRTSCleanup() throws Exception;

	public abstract void recordName() throws Exception;

	public abstract void testRTBUseCount() throws Exception;

	public abstract void resourceSchedule() throws Exception;
}
