/*
 * Emits the open section for one logical file. doPerform caches the file, the first of its records
 * and their Info objects. If the file type is not 1 it runs the section template, which calls back
 * into this object. For the section itself, the callbacks choose among template variants based on
 * whether the file is CICS I/O or dynamically allocated, and on how its records are used. To build
 * the input, input-output and output open sections they hand the file to the EZEOPENI, EZEOPENIO
 * and EZEOPENO generators.
 */
package com.ibm.etools.egl.generation.cobol.io;

import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.Info;
import com.ibm.etools.egl.generation.cobol.info.LogicalFileInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.io.template.EzeopenSectionTemplates;

public class EzeopenSectionGenerator extends COBOLGenerator implements Action, EzeopenSectionTemplates.Interface
{

    private Record record;
    private RecordInfo recordInfo;
    private LogicalFile file;
    private LogicalFileInfo fileInfo;
    private Context context;
    private COBOLWriter writer;

    public void closeFile() throws Exception
    {
        // CICS files get the CICS VSAM close form. All other files get the generic close.
        if (fileInfo.isCicsIo())
            EzeopenSectionTemplates.genCloseCicsVsamFile( this, writer );
        else
            EzeopenSectionTemplates.genCloseFile( this, writer );
    }

    public void doPerform(Object target, Object aContext) throws Exception
    {
        context = (Context)aContext;
        file = (LogicalFile)target;
        fileInfo = (LogicalFileInfo)context.getInfo(file);
        // Only the first record returned by the file's record collection drives the record-kind
        // tests below. If the file has no records, Iterator.next throws NoSuchElementException.
        record = (Record)file.getRecords().iterator().next();
        recordInfo = (RecordInfo)context.getInfo(record);

        writer = context.getWriter();
        // For file type 1 nothing is written, even though all fields have already been set.
        if (file.getFileType() != 1 )
            EzeopenSectionTemplates.genEzeopenSection( this, writer );
    }

    public void establishXcb() throws Exception
    {
        if (fileInfo.isDynamicAllocation())
            EzeopenSectionTemplates.genEstablishDynamicAllocXcb( this, writer );
        else
            EzeopenSectionTemplates.genEstablishStaticAllocXcb( this, writer );
    }

    public void ezelocTest() throws Exception
    {
        if (fileInfo.hasRecordUsedWithEZELOC())
            EzeopenSectionTemplates.genEzelocTest( this, writer );
    }

    public void fileName() throws Exception
    {
        writer.print( ( (Info)fileInfo ).getAlias() );
    }

    public void openI() throws Exception
    {
        // The input section is produced for a serial record that is used for input, or for any
        // file with no record used for update. For example, a serial record used for both input
        // and update gets the input section here and also the output section from openO. An
        // indexed record used only for input gets just the input section.
        if ((record.isSerialRecord() && fileInfo.hasRecordUsedForInput()) || !fileInfo.hasRecordUsedForUpdate())
        {
            Action generator = context.getFactory().getAction("EZEOPENI_SECTION_GENERATOR");
            generator.perform(file, context);
        }
    }
    
    public void openIo() throws Exception
    {
        // Only indexed or relative records that are used for update get the input-output open
        // section. Serial records never reach it.
        if ((record.isIndexedRecord() || record.isRelativeRecord()) && fileInfo.hasRecordUsedForUpdate())
        {
            Action generator = context.getFactory().getAction("EZEOPENIO_SECTION_GENERATOR");
            generator.perform(file, context);
        }
    }
    
    public void openO() throws Exception
    {
        if (record.isSerialRecord() && fileInfo.hasRecordUsedForUpdate())
        {
            Action generator = context.getFactory().getAction("EZEOPENO_SECTION_GENERATOR");
            generator.perform(file, context);
        }
    }

    public void openXcb() throws Exception
    {
        if (fileInfo.isDynamicAllocation())
            EzeopenSectionTemplates.genOpenXcb( this, writer );
    }

    public void performOpen() throws Exception
    {
        // The decision tree runs as follows. An update file with a serial record used for input
        // performs the open with a scan check. An update file with a serial record not used for
        // input performs the output open. An update file with a non-serial record performs the
        // input-output open. A file with no update usage performs the input open.
        if (fileInfo.hasRecordUsedForUpdate())
			if (record.isSerialRecord())
				if (fileInfo.hasRecordUsedForInput())
					EzeopenSectionTemplates.genPerformOpenWithScanCheck( this, writer );
				else
					EzeopenSectionTemplates.genPerformOpenForOutput( this, writer );
			else
				EzeopenSectionTemplates.genPerformOpenForInputOutput( this, writer );
        else
			EzeopenSectionTemplates.genPerformOpenForInput( this, writer );
    }

    public void setEzedest() throws Exception
    {
        if (fileInfo.isDynamicAllocation())
            EzeopenSectionTemplates.genSetEzedest( this, writer );
    }

    public void setEzelocDest() throws Exception
    {
        // The same two conditions guard both EZELOC callbacks, so the destination and the value
        // are emitted together or not at all.
        if (fileInfo.hasRecordUsedWithEZELOC() && fileInfo.isCicsIo())
            EzeopenSectionTemplates.genSetEzelocDest( this, writer );
    }

    public void setEzelocValue() throws Exception
    {
        if (fileInfo.hasRecordUsedWithEZELOC() && fileInfo.isCicsIo())
            EzeopenSectionTemplates.genSetEzelocValue( this, writer );
    }

    // these print nothing in this section
    public void updateForNativeIo()
    {
    }

    public void updateSerialRecord()
    {
    }

    public void updateVsamUsedForUpdate()
    {
    }

}
