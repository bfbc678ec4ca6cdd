/*
 * Writes the input-output open section for a logical file. doPerform caches only the file, its
 * Info and the writer, then runs the section template. The template calls back for the file and
 * record aliases, the CICS I/O open form and the key initialization.
 */
package com.ibm.etools.egl.generation.cobol.io;

import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.Info;
import com.ibm.etools.egl.generation.cobol.info.LogicalFileInfo;
import com.ibm.etools.egl.generation.cobol.io.template.EzeopenioSectionTemplates;

public class EzeopenioSectionGenerator extends COBOLGenerator implements Action,CobolConstants, EzeopenioSectionTemplates.Interface
{

    private LogicalFile file;
    private LogicalFileInfo fileInfo;
    private Context context;
    private COBOLWriter writer;

	public void doPerform(Object target, Object aContext) throws Exception
    {
        file = (LogicalFile)target;
        context = (Context)aContext;
        fileInfo = (LogicalFileInfo)context.getInfo(file);
		writer = context.getWriter();

		EzeopenioSectionTemplates.genEzeopenioSection( this, writer);
	}

	public void fileName() throws Exception
    {
        writer.print( ( (Info)fileInfo ).getAlias() );
	}

	public void initializeKey() throws Exception
    {
	    Action generator =
	        context.getFactory().getAction( "INITIALIZE_KEY_GENERATOR");
		generator.perform( file, context );	
	}

	public void performOpen() throws Exception
    {
		EzeopenioSectionTemplates.genCicsIoOpen( this, writer);
	}

	public void recordName() throws Exception
    {
		// The record is not cached. Each call takes the first record from the file's collection
		// and prints its alias through the Info returned by the context. An empty collection makes
		// next throw.
		Record record =
		    (Record)file.getRecords().iterator().next();
	    writer.print( context.getInfo(record).getAlias() );
	}
}
