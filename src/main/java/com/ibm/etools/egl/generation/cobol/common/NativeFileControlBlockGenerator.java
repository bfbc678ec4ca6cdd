/*
 * Generates the native file control block section of a COBOL program, with one block per logical
 * file. doPerform takes a snapshot of the program's logical files as a list iterator and runs the
 * section template. That template calls back fileControlBlocks, which sets the current file and
 * fileInfo fields before it generates each block. The per-file callbacks, such as accessMethod,
 * keyOffset and fillerSize, read those fields, so they give the right answer only while that
 * file's block is being generated. MQ files (type 1) use a separate block template.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.ast.FileTypeConstants;
import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.Info;
import com.ibm.etools.egl.generation.cobol.info.LogicalFileInfo;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.template.NativeFileControlBlockTemplates;

import java.util.ArrayList;
import java.util.ListIterator;

public class NativeFileControlBlockGenerator extends COBOLGenerator implements NativeFileControlBlockTemplates.Interface, CobolConstants, FileTypeConstants, Action {

	private Program program;
	private Context context;
	private ProgramInfo programInfo;
	private COBOLWriter writer;
	/**
	 * Iterator over a copy of the program's logical files, created in doPerform. It is consumed by
	 * fileControlBlocks, so a second call in the same run generates no blocks.
	 */
	private ListIterator fileList;
	/**
	 * The file whose block is being generated, together with its info; both are reassigned on each
	 * pass of fileControlBlocks.
	 */
	private LogicalFile file;
	private LogicalFileInfo fileInfo;

    public NativeFileControlBlockGenerator() { }

    /**
     * Generates the access method name for the current file's type and
     * record type; nothing is printed for other file types.
     * @throws Exception thrown if generation fails
     */
    public void accessMethod() throws Exception {
        String accessMethod = null;
        // The record type matters only for file types 4, 5 and 7.
        int recordType = fileInfo.getRecordType();
        
        switch (fileInfo.getFileType()) {
        	case 1:
        		accessMethod = "MQ";
        		break;
        	case 3:
        		// A type 3 file is spool input if any of its records is used for input, and spool
        		// output otherwise.
        		if (fileInfo.hasRecordUsedForInput()) {
        			accessMethod = "SPOOL-IN";
        		} else {
        			accessMethod = "SPOOL-OUT";
        		}
        		break;
        	case 4:
        		// Serial records give the SER variant, and any other record type gives the REL
        		// variant.
        		if (recordType == RECORD_TYPE_SERIAL) {
        			accessMethod = "TSAUX-SER";
        		} else {
        			accessMethod = "TSAUX-REL";
        		}
        		break;
        	case 5:
        		if (recordType == RECORD_TYPE_SERIAL) {
        			accessMethod = "TSMAIN-SER";
        		} else {
        			accessMethod = "TSMAIN-REL";
        		}
        		break;
        	case 6:
        		accessMethod = "TRANSIENT";
        		break;
        	case 7:
        		// Indexed records give KSDS and relative records give RRDS; every other record
        		// type gives ESDS.
        		if (recordType == RECORD_TYPE_INDEXED) {
        			accessMethod = "KSDS";
        		} else if (recordType == RECORD_TYPE_RELATIVE) {
        			accessMethod = "RRDS";
        		} else {
        			accessMethod = "ESDS";
        		}
        		break;
        	default:
        		break;
        }

        writer.print(accessMethod);
    }
    
    /**
     * Generates the one-character access method type code for the current
     * file's type and record type; nothing is printed for other file types.
     * @throws Exception thrown if generation fails
     */
    public void accessMethodType() throws Exception {
        String accessMethod = null;
        int recordType = fileInfo.getRecordType();
        
        // These codes run in parallel with accessMethod through the same branches. For example, a
        // type 7 relative file gets "R" here and "RRDS" there.
        switch (fileInfo.getFileType()) {
        	case 1:
        		accessMethod = "M";
        		break;
        	case 3:
        		if (fileInfo.hasRecordUsedForInput()) {
        			accessMethod = "I";
        		} else {
        			accessMethod = "O";
        		}
        		break;
        	case 4:
        		if (recordType == RECORD_TYPE_SERIAL) {
        			accessMethod = "3";
        		} else {
        			accessMethod = "4";
        		}
        		break;
        	case 5:
        		if (recordType == RECORD_TYPE_SERIAL) {
        			accessMethod = "1";
        		} else {
        			accessMethod = "2";
        		}
        		break;
        	case 6:
        		accessMethod = "T";
        		break;
        	case 7:
        		if(recordType == RECORD_TYPE_INDEXED) {
        			accessMethod = "K";
        		} else if (recordType == RECORD_TYPE_RELATIVE) {
        			accessMethod = "R";
        		} else {
        			accessMethod = "E";
        		}
        		break;
        	default:
        		break;
        }
        writer.print(accessMethod);
    }
    
    public void apiCode() throws Exception {
    	// Prints "E" for CICS I/O or CICS queue files, and otherwise a single space so that the
    	// field stays one character wide.
    	if ((fileInfo.isCicsIo() || fileInfo.isCicsQueue())) {
    		writer.print("E");
    	} else {
    		writer.print(" ");
    	}
    	
    }

    public void cicsioByte4Or8() throws Exception {
    	if(fileInfo.isCicsIo()) {
    		writer.print(4);
    	} else {
    		writer.print(8);
    	}
    }

    public void cicsioFiller() throws Exception {
    	if(fileInfo.isCicsIo()) {
    		NativeFileControlBlockTemplates.genCicsioFiller(this, writer);
    	}
    }

    public void cicsioOrTransient() throws Exception {
    	// A transient file (type 6) takes the same branch as a CICS I/O file; only files that are
    	// neither use the other template.
    	if(!fileInfo.isCicsIo() && !(fileInfo.getFileType() == 6)) {
    		NativeFileControlBlockTemplates.genNotCicsioOrTransient(this, writer);
    	} else {
    		NativeFileControlBlockTemplates.genCicsioOrTransient(this, writer);
    	}
    }

    public void doPerform(Object target, Object context) throws Exception {
    	this.program = (Program) target;
    	this.context = (Context) context;
   		programInfo = (ProgramInfo) this.context.getInfo(program);
    	writer = this.context.getWriter();
    	// Copying the map values into a list fixes the order for one pass; the blocks follow the
    	// map's value order.
    	fileList = new ArrayList<LogicalFile>(this.context.getProgram().getLogicalFileManager().getLogicalFiles().values()).listIterator();
    	NativeFileControlBlockTemplates.genNativeFileControlBlock(this, writer);
    }

    /**
     * Emits the segmentation fields only for MVSCICS.
     * @throws Exception thrown if generation fails
     */
    public void ezesegSection() throws Exception {
    	// The system name is compared case-sensitively.
    	if (context.getOptions().getSystem().equals("MVSCICS")) {
			Action generator = context.getFactory().getAction("SEGMENTATION_FIELDS_GENERATOR");
			generator.perform(program, context);
    	}
    }

    public void fileAlias() throws Exception {
		// The local variable hides the field and casts it to Info in order to reach the alias.
		Info fileInfo = (Info) this.fileInfo;
		writer.print(fileInfo.getAlias());
	}

	public void fileControlBlocks() throws Exception {
				
		// The file and fileInfo fields must be set before the template runs, because every
		// per-file callback reads them.
		while (fileList.hasNext()) {
	    	file = (LogicalFile) fileList.next();
	    	fileInfo = (LogicalFileInfo) context.getInfo(file);
	    	if (fileInfo.getFileType() == 1) {
	    		NativeFileControlBlockTemplates.genMQFileControlBlock(this, writer);
	    	} else {
	    		NativeFileControlBlockTemplates.genFileControlBlock(this, writer);
	    	}	    	
	    }
	}

	public void fillerSize() throws Exception {
		// Indexed files give up the key's bytes from 256; for example, a 10-byte key leaves 246.
		// Every other record type keeps 256.
		int fillerSize = 256;
		if (fileInfo.getRecordType() == RECORD_TYPE_INDEXED) {
			fillerSize -= ((Data) fileInfo.getRecordKey()).getMaximumBytes();
		}
		writer.print(fillerSize);
	}

	public void indexedRecordScanKeyField() throws Exception {
		if (fileInfo.getRecordType() == RECORD_TYPE_INDEXED) {
			NativeFileControlBlockTemplates.genIndexedRecordScanKeyField(this, writer);
		}
	}

	public void keyLength() throws Exception {
		// The length is the key's byte size for indexed files and 0 otherwise, which matches the
		// amount that fillerSize subtracts.
		if (fileInfo.getRecordType() == RECORD_TYPE_INDEXED) {
			writer.print(((Data) fileInfo.getRecordKey()).getMaximumBytes());
		} else {
			writer.print(0);
		}
	}

	public void keyOffset() throws Exception {
		int keyOffset = 0;
		// The key is matched by object identity against the items of the first record.
		DataItem key = fileInfo.getRecordKey();
		boolean foundKey = false;
		
		if (fileInfo.getRecordType() == RECORD_TYPE_INDEXED) {
			// The first record of the file defines the layout used to locate the key.
			Record record = (Record) file.getRecords().get(0);
			DataItem[] recordItems = ((Data)record).getAllItems();
			
			// Sum the sizes of the elementary items that precede the key
			for (int j = 0; j < recordItems.length && (!foundKey); j++) {
				if (recordItems[j] == key) {
					foundKey = true;
				} else if (((Data)recordItems[j]).getTopLevelItems().length == 0) {
					keyOffset += ((Data)recordItems[j]).getMaximumBytes();
				}
			}
		}
		writer.print(keyOffset);
	}

	public void maximumRecordSize() throws Exception {
		writer.print(fileInfo.getMaximumRecordSize());
	}

	public void programName() throws Exception {
		writer.print(programInfo.getAlias());
	}

	public void recordFormat() throws Exception {
		if (fileInfo.hasVariableRecords()) {
			writer.print("V");
		} else {
			writer.print("F");
		}
	}

	public void recordUsedWithEZELOC() throws Exception {
		if (fileInfo.hasRecordUsedWithEZELOC()) {
			writer.print("Y");
		} else {
			writer.print("N");
		}
	}

	public void relativeRecord03value() throws Exception {
		if (fileInfo.getRecordType() == RECORD_TYPE_RELATIVE) {
			// Prints the "03, " prefix only for relative records; all other record types print
			// nothing.
			writer.print("03, ");
		}
	}

	public void scanKeyFieldClauses() throws Exception {
		// The key item's picture clause is printed first and its usage clause right after it.
		writer.print(DataItemGenerator.pictureClause(fileInfo.getRecordKey()));
		writer.print(DataItemGenerator.usageClause(fileInfo.getRecordKey()));
	}

	public void systemFileName() throws Exception {
		writer.print(fileInfo.getSystemName());
	}

	public void tsqBuffer() throws Exception {
		// The TSQ buffer is emitted only when the program's TSQ maximum length is positive.
		if (programInfo.getTsqMaximumLength() > 0) {
			NativeFileControlBlockTemplates.genTsqBuffer(this, writer);
		}
	}

	public void tsqMaximumLength() throws Exception {
		writer.print(programInfo.getTsqMaximumLength());
	}
}
