/*
 * Emits the close-related sections for one logical file: end-browse, hard close and soft close.
 * doPerform caches the file, its first record and the shared factory, and stores an end label in
 * the context. It then runs the template, whose callbacks choose variants by CICS I/O, dynamic
 * allocation and record kind. The end-browse and unlock callbacks pass the record to the CICS
 * end-browse and unlock generators.
 */
package com.ibm.etools.egl.generation.cobol.io;

import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.base.ActionFactory;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.Info;
import com.ibm.etools.egl.generation.cobol.info.LogicalFileInfo;
import com.ibm.etools.egl.generation.cobol.io.template.FileCloseSectionTemplates;

public class FileCloseSectionGenerator extends COBOLGenerator implements Action, FileCloseSectionTemplates.Interface
{

    /**
     * These fields have package access, not private. doPerform overwrites them on every call.
     */
    LogicalFile file;
    LogicalFileInfo fileInfo;
    Record record;
    Context context;
    COBOLWriter writer;
    ActionFactory factory;

	public void doPerform(Object target, Object aContext) throws Exception
    {
        context = (Context)aContext;
        writer = context.getWriter();
        factory = context.getFactory();
        file = (LogicalFile)target;
        fileInfo = (LogicalFileInfo)context.getInfo(file);
        record = (Record)file.getRecords().iterator().next();
        
        // The label is set before the template runs, so both delegated CICS generators run with it
        // in the context. For a file alias CUSTF the label is EZEENDBR-UNLOCK-CUSTF-X.
        context.setEndLabel(
            "EZEENDBR-UNLOCK-" + ( (Info)fileInfo ).getAlias() + "-X" );
        FileCloseSectionTemplates.genFileCloseSections( this, writer );
	}

	public void endBrowse() throws Exception
    {
	    // The delegate is given the record rather than the file.
	    Action generator =	        factory.getAction( "CICS_END_BROWSE_GENERATOR" );
		generator.perform( record, context );
	}

	public void endBrowseSection() throws Exception
    {
		// endBrowseSection applies only to CICS files, while hardCloseSection applies only to
		// non-CICS files. A given file therefore gets at most one of the two.
		if (fileInfo.isCicsIo())
			FileCloseSectionTemplates.genEndBrowseSection( this, writer );
	}

	public void fileName() throws Exception
    {
        writer.print( ( (Info)fileInfo ).getAlias() );
	}

	public void fileType()
    {
	}

    public void hardClose() throws Exception
    {
    }

    public void hardCloseSection() throws Exception
    {
        // The hard close section is generated for non-CICS files, but the hardClose callback
        // itself prints nothing.
        if (!fileInfo.isCicsIo())
            FileCloseSectionTemplates.genHardCloseSection( this, writer );
    }

    public void performEndbrowse() throws Exception
    {
        // The file must be both dynamically allocated and CICS I/O. Either one alone prints
        // nothing.
        if (fileInfo.isDynamicAllocation() && fileInfo.isCicsIo())
            FileCloseSectionTemplates.genPerformEndBrowse( this, writer );
    }

	public void setScanSwitch() throws Exception
    {
        // The scan switch is set only when the file's first record is indexed.
        if (record.isIndexedRecord())
            FileCloseSectionTemplates.genSetScanSwitch( this, writer );
	}

	public void softClose() throws Exception
    {
		if (fileInfo.isCicsIo())
			FileCloseSectionTemplates.genCicsioClose( this, writer );
		else
			FileCloseSectionTemplates.genClose( this, writer );
	}

	public void unlock() throws Exception
    {
	    Action generator =
	        factory.getAction( "CICS_UNLOCK_GENERATOR" );
		generator.perform( record, context );
	}
}
