/*
 * Writes the input open section for a logical file. doPerform caches the file, its first record
 * and their Info objects, then runs the section template. The template calls back to print the
 * file and record aliases and a fixed service-number name, to emit the CICS I/O open form, and to
 * pass the file to the key-initialization generator.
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
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.io.template.EzeopeniSectionTemplates;

public class EzeopeniSectionGenerator extends COBOLGenerator implements CobolConstants, Action, EzeopeniSectionTemplates.Interface
{

    private Context context;
    private Record record;
    private RecordInfo recordInfo;
    private LogicalFile file;
    private LogicalFileInfo fileInfo;

    private COBOLWriter writer;

	public void doPerform(Object target, Object aContext) throws Exception
    {
        file = (LogicalFile)target;
        context = (Context)aContext;
        fileInfo = (LogicalFileInfo)context.getInfo(file);
        writer = context.getWriter();
        // The record alias printed by recordName comes from the first record in the file's
        // collection. An empty collection makes next throw.
        record = (Record)file.getRecords().iterator().next();
        recordInfo = (RecordInfo)context.getInfo(record);

		EzeopeniSectionTemplates.genEzeopeniSection( this, writer );
	}

	public void fileName() throws Exception
    {
        writer.print( ( (Info)fileInfo ).getAlias() );
    }

	public void initializeKey() throws Exception
    {
	    Action generator =
            context.getFactory().getAction( "INITIALIZE_KEY_GENERATOR" );
        // What the key generator prints depends on the file's record type, file type and
        // allocation. For some files it prints nothing.
        generator.perform( file, context );
	}

	public void performOpen() throws Exception
    {
		EzeopeniSectionTemplates.genOpenCicsIo( this, writer );
	}

	public void recordName() throws Exception
    {
        writer.print( recordInfo.getAlias() );
	}

	public void setServiceNumber() throws Exception
    {
    	// The literal is printed as is, whatever file is being opened.
    	writer.print( "EZERTS-FILE-OPEN" );
	}
}
