package com.ibm.etools.egl.generation.cobol.io;

import com.ibm.etools.egl.compiler.ast.FileTypeConstants;
import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.Info;
import com.ibm.etools.egl.generation.cobol.info.LogicalFileInfo;
import com.ibm.etools.egl.generation.cobol.io.template.InitializeKeyTemplates;

public class InitializeKeyGenerator extends COBOLGenerator implements FileTypeConstants, CobolConstants, Action, InitializeKeyTemplates.Interface
{

    private LogicalFile file;
    private LogicalFileInfo fileInfo;
    private Context context;
    private COBOLWriter writer;

	public void doPerform(Object target, Object aContext) throws Exception
    {
        // Writes the COBOL that initializes a file's key field, using the file type, the record
        // type from LogicalFileInfo, CICS I/O and dynamic allocation. The branches are tried in
        // order and the first match wins. If none matches, nothing is written, so callers can
        // delegate here for any file. initializationValue picks the fill value by the key's data
        // type.
        file = (LogicalFile)target;
        context = (Context)aContext;
        fileInfo = (LogicalFileInfo)context.getInfo(file);
        writer = context.getWriter();

        int recordType = fileInfo.getRecordType();
        int fileType = file.getFileType();
        // File type 7 with record type 1 takes this branch before the CICS and allocation tests
        // are checked.
        if (fileType == 7 && recordType == 1)
        {
            InitializeKeyTemplates.genInitializeVsamRelativeKey( this, writer);
        }
        else if (recordType == 2 && fileInfo.isCicsIo()) 
        {
            // Record type 2 reaches here only when the first branch did not match, and only for
            // CICS I/O files.
            InitializeKeyTemplates.genInitializeNativeRelativeKey( this, writer);
        }
        else if (fileInfo.isDynamicAllocation()
            && recordType == 0)
        {
            // The record key is read only on this branch. For key data type 7 or 8 the packed-key
            // form is used. Any other key type gets the plain indexed form.
            int dataType = fileInfo.getRecordKey().getType();
            if (dataType == 7
                || dataType == 8)
            {
                InitializeKeyTemplates.genInitializeIndexedPackKey( this, writer);
            }
            else
            {
                InitializeKeyTemplates.genInitializeIndexedKey( this, writer);
            }
        }
	}

	public void fileName() throws Exception
    {
        writer.print( ( (Info)fileInfo ).getAlias() );
	}

	public void initializationValue() throws Exception
    {
        // Key data type 5 or 6 is initialized with ZEROES. Every other type, including the packed
        // types 7 and 8, gets LOW-VALUES.
        int keyType = fileInfo.getRecordKey().getType();
        if (keyType == 5
            || keyType == 6)
            writer.print("ZEROES");
        else
            writer.print("LOW-VALUES");
	}
}
