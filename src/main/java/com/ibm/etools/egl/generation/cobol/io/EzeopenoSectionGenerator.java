/*
 * Writes the output open section for a logical file. doPerform caches the file, its first record
 * and their Info objects before running the section template. The template's callbacks print names
 * and the open mode, and delegate key initialization. Both ioType and openRequestType depend on
 * the same isEsds test, so the open mode and the request type always switch together.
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
import com.ibm.etools.egl.generation.cobol.io.template.EzeopenoSectionTemplates;

public class EzeopenoSectionGenerator extends COBOLGenerator implements Action, CobolConstants, EzeopenoSectionTemplates.Interface
{

    private Record record;
    private RecordInfo recordInfo;
    private Context context;
    private LogicalFile file;
    private LogicalFileInfo fileInfo;
    private COBOLWriter writer;

	public void doPerform(Object target, Object aContext) throws Exception
    {
        file = (LogicalFile)target;
        context = (Context)aContext;
        fileInfo = (LogicalFileInfo)context.getInfo(file);
        record = (Record)file.getRecords().iterator().next();
        recordInfo = (RecordInfo)context.getInfo(record);

        writer = context.getWriter();
		EzeopenoSectionTemplates.genEzeopenoSection( this, writer );
	}

	public void fileName() throws Exception
    {
	    writer.print( ( (Info)fileInfo ).getAlias() );
	}

    public void fileType() throws Exception
    {
        writer.print("FILE");
    }

	public void initializeKey() throws Exception
    {
	    Action generator =
	        context.getFactory().getAction( "INITIALIZE_KEY_GENERATOR" );
		generator.perform( file, context );
	}

	public void ioType() throws Exception
    {
        // For example, a serial record in a file of type 7 prints EXTEND. An indexed record in the
        // same file, or a serial record in any other file type, prints OUTPUT.
        if (isEsds())
            writer.print("EXTEND");
        else
            writer.print("OUTPUT");
    }
    
    // file type 7 is an ESDS file
    private boolean isEsds()
    {
    	int fileType = file.getFileType();
    	// Both conditions must hold. The file type alone is not enough when the first record is
    	// not serial.
    	boolean result = (record.isSerialRecord() && fileType == 7);
    	return result;        
    }

	public void openRequestType() throws Exception
    {
        // This matches ioType, so OPENX always pairs with EXTEND and OPENO always pairs with
        // OUTPUT.
        if (isEsds())
            writer.print("OPENX");
        else
            writer.print("OPENO");
	}

	public void performOpen() throws Exception
    {
		EzeopenoSectionTemplates.genCicsIoOpen( this, writer );
	}

	public void recordName() throws Exception
    {
        writer.print( recordInfo.getAlias() );
	}
}
