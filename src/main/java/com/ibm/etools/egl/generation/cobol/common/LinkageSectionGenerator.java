/*
 * Generates a program's COBOL linkage section. doPerform stores the program, its info and the
 * writer, then runs LinkageSectionTemplates.genLinkageSection, which calls back the public methods
 * here. A callback either writes a fixed block through a template when a program condition holds,
 * such as the program being called or needing traceback, or passes the work to a generator action
 * looked up by name from the context's factory. CICSCommArea, remoteReturnArea and RTSControlBlock
 * are empty and write nothing.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.Function;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.LogicalFileInfo;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.template.LinkageSectionTemplates;

import java.util.ArrayList;
import java.util.ListIterator;

public class LinkageSectionGenerator extends COBOLGenerator
	implements LinkageSectionTemplates.Interface, Action
{
    protected Context context;
    protected Program program;
    protected ProgramInfo programInfo;
    protected COBOLWriter writer;

    /**
     * The call application work field is written only when the program contains call statements.
     */
    public void callApplicationWorkField() throws Exception {

        if ( programInfo.hasCallStatements() ) {
            LinkageSectionTemplates.genCallApplicationWorkField( this, writer );
        }
    }

    /**
     * Each parameter of a called program is written by the action that matches its kind, in
     * declared order: records through LINKAGE_SECTION_RECORD_GENERATOR, data items through
     * DATA_ITEM_GENERATOR, and anything else through STRUCTURE_GENERATOR.
     */
    public void calledParameters() throws Exception {

        // Only generate parameters if this program is called
        Action generator = null;

        if ( program.isCalled() ) {

            // The program is cast to Function to read its parameter list.
            Data[] parameters = ((Function) program).getParameters();

            for ( int count = 0; count < parameters.length; count++ ) {

                if ( ((Part) parameters[count]).isRecord() ) {
                    generator = context.getFactory().getAction( "LINKAGE_SECTION_RECORD_GENERATOR" );
                } else if ( ((Part) parameters[count]).isDataItem() ) {
                    // Data item parameters are set to alternate level 01 before the generator
                    // runs, so they are written at level 01.
                    generator = context.getFactory().getAction( "DATA_ITEM_GENERATOR" );
                    ((DataItemInfo) context.getInfo( parameters[count] )).setAlternateLevelNumber( 01 );
                } else {
                    generator = context.getFactory().getAction( "STRUCTURE_GENERATOR" );
                }
                generator.perform( parameters[count], context );
            }
        }
    }

	public void CICSCommArea() throws Exception {
	}

    /**
     * doPerform method
     * @param target Program
     * @param theContext Context
     */
    public void doPerform(Object target, Object theContext) throws Exception {
        program = (Program) target;
        context = (Context) theContext;
        programInfo = (ProgramInfo) context.getInfo(program);
        writer = context.getWriter();

        LinkageSectionTemplates.genLinkageSection( this, context.getWriter() );
    }

    /**
     * externalFileControlBlocks method - handles dynamic files
     */
    public void externalFileControlBlocks() throws Exception {

        Action generator = context.getFactory().getAction( "EXTERNAL_FILE_CONTROL_BLOCK_GENERATOR" );

        // The logical file map's values are copied into a list before iteration; only files marked
        // for dynamic allocation get a control block.
        for ( ListIterator iterator = new ArrayList(program.getLogicalFileManager().getLogicalFiles().values()).listIterator(); iterator.hasNext(); ) {

            LogicalFile file = (LogicalFile) iterator.next();
            LogicalFileInfo fileInfo = (LogicalFileInfo) context.getInfo(file);

            if(fileInfo.isDynamicAllocation()){
	         generator.perform( file, context );
            }
        }
    }

    /**
     * fileIntersectionBlocks method - handles dynamic files
     */
    public void fileIntersectionBlocks() throws Exception {

        Action generator = context.getFactory().getAction( "FILE_INTERSECTION_BLOCK_GENERATOR" );

        // Uses the same dynamic allocation filter as externalFileControlBlocks, so both kinds of
        // block are written for the same set of files.
        for ( ListIterator iterator = new ArrayList(program.getLogicalFileManager().getLogicalFiles().values()).listIterator(); iterator.hasNext(); ) {

            LogicalFile file = (LogicalFile) iterator.next();
            LogicalFileInfo fileInfo = (LogicalFileInfo) context.getInfo(file);

            if(fileInfo.isDynamicAllocation()){
	         generator.perform( file, context );
            }
        }
    }

    public void functions() throws Exception {

        // The function linkage entries are delegated to LINKAGE_SECTION_FUNCTION_GENERATOR, which
        // receives the whole program.
        Action generator = context.getFactory().getAction( "LINKAGE_SECTION_FUNCTION_GENERATOR" );
		generator.perform( program, context );
    }
	
	public void remoteReturnArea() throws Exception {
	}

    public void resourceControlBlock() throws Exception {

        // The resource control block and the static call control block both appear only for called
        // programs.
        if ( program.isCalled()) {
            LinkageSectionTemplates.genResourceControlBlock( this, context.getWriter() );
        }
    }

	public void RTSControlBlock() throws Exception {
	}

    public void SQLCursors() throws Exception {

        // SQL cursor entries come from SQL_CURSOR_GENERATOR, which is called with the program
        // whatever its contents.
        Action generator = context.getFactory().getAction( "SQL_CURSOR_GENERATOR" );
		generator.perform( program, context );
    }

    public void staticCallControlBlock() throws Exception {

        if ( program.isCalled()) {
            LinkageSectionTemplates.genStaticCallControlBlock( this, context.getWriter() );
        }
    }

    public void tables() throws Exception {

    	// The table linkage action is looked up and run only when the program has at least one
    	// table.
    	if ( program.getTables().length > 0 ) {
    		Action generator = context.getFactory().getAction( "TABLE_LINKAGE_GENERATOR" );
			generator.perform( program, context );
    	}
   	}

    public void traceBackTable() throws Exception {

        // The traceback table is written only when ProgramInfo requires traceback;
        // IoStatementGenerator counts its entries on the same info object.
        if ( programInfo.requiresTraceback() ) {
			LinkageSectionTemplates.genTraceBackTable( this, context.getWriter() );
		}
   	}
}
