package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.ast.FileTypeConstants;
import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.LogicalFileInfo;
import com.ibm.etools.egl.generation.cobol.template.ExternalFileControlBlockTemplates;

/**
 * Generates the external file control block in working storage
 * for a logical file.
 */
public class ExternalFileControlBlockGenerator extends COBOLGenerator 
implements ExternalFileControlBlockTemplates.Interface, Action,
CobolConstants, FileTypeConstants
{
	/**
	 * The logical file currently being processed.
	 */
	private LogicalFile file;

	/**
	 * Generation info for the file currently being processed.
	 */
	private LogicalFileInfo fileInfo;

	/**
	 * The generation context.
	 */
	private Context context;

	/**
	 * Writer taken from the context in doPerform; every callback below prints through it.
	 */
	private COBOLWriter writer;
	
	/**
	 * Prints the access method name for the file's type and
	 * record organization.
	 */
	public void accessMethod() throws Exception
	{	
		String accessMethod = null;
		
		// Record type 0 selects the keyed names and 1 the relative ones. For temporary storage
		// only 2 is treated differently from the rest.
		int recordType = fileInfo.getRecordType();			
		
		// File type codes as this class uses them: 1 MQ, 3 spool, 4 auxiliary and 5 main temporary
		// storage, 6 transient data, 7 VSAM.
		switch( fileInfo.getFileType() )
		{	
			case 1 : // MQ
			{
				accessMethod = "MQ";	
				break;			
			}
			
			case 3 : // spool
			{
				// A spool file with any record used for input gets the input name; otherwise it is
				// output.
				if( fileInfo.hasRecordUsedForInput() )
				{
					accessMethod = "SPOOL-IN";
				}
				else
				{
					accessMethod = "SPOOL-OUT";
				}		
				
				break;		
			}
									
			case 6 : // transient data queue
			{
				accessMethod = "TRANSIENT";		
				break;			
			}						
				
			case 4 : // auxiliary temporary storage
			{
				// Record type 2 gives the serial variant; every other record type gets the
				// relative one.
				if( recordType == RECORD_TYPE_SERIAL )
				{
					accessMethod = "TSAUX-SER";
				}
				else
				{
					accessMethod = "TSAUX-REL";
				}	
			
				break;			
			}
			
			case 5 : // main temporary storage
			{
				if( recordType == RECORD_TYPE_SERIAL )
				{
					accessMethod = "TSMAIN-SER";
				}
				else
				{
					accessMethod = "TSMAIN-REL";
				}			

				break;			
			}
												
			case 7 : // VSAM
			{
				// Any record type other than 0 or 1, including 2, produces ESDS.
				if( recordType == RECORD_TYPE_INDEXED )
				{
					accessMethod = "KSDS";	
				}
				else if( recordType == RECORD_TYPE_RELATIVE )
				{
					accessMethod = "RRDS";
				}
				else
				{
					accessMethod = "ESDS";	
				}

				break;			
			}

			default :
			{
				//Do nothing
			}
				
		}

		// These names must stay paired with the codes printed by accessMethodCode for the same
		// file and record type.
		writer.print( accessMethod );	
	}

	/**
	 * Prints a single-character code for the file's access method.
	 */
	public void accessMethodCode() throws Exception
	{		
		String accessMethod = null;
		
		int recordType = fileInfo.getRecordType();	
			
		// Each code corresponds to one name in accessMethod, so change both methods together.
		switch( fileInfo.getFileType() )
		{	
			case 1 : // MQ
			{
				accessMethod = "M";	
				
				break;			
			}
			
			case 3 : // spool
			{
				if( fileInfo.hasRecordUsedForInput() )
				{
					accessMethod = "I";
				}
				else
				{
					accessMethod = "O";
				}		
				
				break;		
			}
						
			case 6 : // transient data queue
			{
				accessMethod = "T";		
				break;			
			}						
			
			case 4 : // auxiliary temporary storage
			{
				if( recordType == RECORD_TYPE_SERIAL )
				{
					accessMethod = "3";
				}
				else
				{
					accessMethod = "4";
				}	
				
				break;			
			}
			
			case 5 : // main temporary storage
			{
				if( recordType == RECORD_TYPE_SERIAL )
				{
					accessMethod = "1";
				}
				else
				{
					accessMethod = "2";
				}			
				
				break;			
			}
			
			case 7 : // VSAM
			{
				if( recordType == RECORD_TYPE_INDEXED )
				{
					accessMethod = "K";	
				}
				else if( recordType == RECORD_TYPE_RELATIVE )
				{
					accessMethod = "R";
				}
				else 
				{
					accessMethod = "E";	
				}
				
				break;			
			}

			default :
			{
				//Do nothing
			}
		}

		writer.print( accessMethod );
	}
	
	/**
	 * Generated only for CICS I/O files.
	 */
	public void cicsIoEzeloc () throws Exception
	{
		if ( fileInfo.isCicsIo() )
		ExternalFileControlBlockTemplates.genCicsIoEzeloc(this, writer);
	}

	/**
	 * Generated only for CICS I/O files.
	 */
	public void cicsIoFiller() throws Exception
	{
		if ( fileInfo.isCicsIo() )
		ExternalFileControlBlockTemplates.genCicsIoFiller(this, writer);
	}

	/**
	 * Generates the CICS return code only for CICS I/O files and
	 * CICS queues.
	 */
	public void cicsRC() throws Exception
	{
		if ( fileInfo.isCicsIo()
		|| fileInfo.isCicsQueue() )
		ExternalFileControlBlockTemplates.genCicsRC(this, writer);
	}

	/**
	 * Filler size, smaller when the CICS return code is present.
	 */
	public void cicsRCFillerSize() throws Exception
	{
		// Same test as cicsRC. The sizes differ by 16, so the filler shrinks exactly when the
		// return code is generated.
		if ( !fileInfo.isCicsIo()
		&& !fileInfo.isCicsQueue() )
		writer.print( 47 );
		else
		writer.print( 31 );
	}

	/**
	 * Sets the per-file state that every template callback reads. It must run before the
	 * templates, and each new file overwrites it.
	 */
	public void doPerform(Object o, Object ctx) throws Exception {
		file = (LogicalFile) o;
		context = (Context) ctx;
		fileInfo = ((LogicalFileInfo) context.getInfo(file));
		writer = context.getWriter();
		ExternalFileControlBlockTemplates.genExternalFileControlBlock(this, writer);	
	}
	
	/**
	 * This is for dynamic file allocations
	 */
	public void dynamicExternalControlBlock() throws Exception
	{
		if ( fileInfo.isDynamicAllocation() )		
		ExternalFileControlBlockTemplates.genDynamicExternalFileControlBlock(this, writer);
	}
	
	/**
	 * Generated only for CICS I/O files.
	 */
	public void endbrSwitch() throws Exception
	{
		if ( fileInfo.isCicsIo() )
		ExternalFileControlBlockTemplates.genEndbrSwitch(this, writer);
	}

	/**
	 * Files that are not dynamically allocated are declared EXTERNAL.
	 */
	public void externalTag() throws Exception
	{
		// Dynamically allocated files get a separate block from dynamicExternalControlBlock
		// instead.
		if ( !fileInfo.isDynamicAllocation() )
		writer.print( "EXTERNAL " );
	}

	/**
	 * Picture of the EZELOC filler: binary for CICS I/O files,
	 * a single character otherwise.
	 */
	public void ezelocFillerClause() throws Exception
	{
		// Same condition as ezelocLreclLength, ezelocUsage and fillerLength, so the picture, usage
		// and lengths stay consistent.
		if ( fileInfo.isCicsIo() )
		writer.print( "S9(4)" );
		else
		writer.print( "X(1)" );
	}

	/**
	 * Length of the EZELOC / LRECL-LENGTH field.
	 */
	public void ezelocLreclLength() throws Exception
	{
		if ( fileInfo.isCicsIo() )
		writer.print( 4 );
		else
		writer.print( 8 );
	}

	/**
	 * COMP usage for the EZELOC field of CICS I/O files.
	 */
	public void ezelocUsage() throws Exception
	{
		if ( fileInfo.isCicsIo() )
		writer.print( "COMP" );
	}

	public void fileAlias() throws Exception
	{
		writer.print(fileInfo.getAlias() );
	}

	/**
	 * Generated only for temporary storage files.
	 */
	public void filexItem() throws Exception
	{
		// Type 4 and 5 are the two temporary storage kinds.
		if (fileInfo.getFileType() == 4 || fileInfo.getFileType() == 5)
		ExternalFileControlBlockTemplates.genFilexItem(this, writer);
	}
	
	/**
	 * Filler size, smaller when the temporary storage item is present.
	 */
	public void filexItemFillerSize() throws Exception
	{
		// Same type test as filexItem: 9 without the item, 4 with it.
		if ( fileInfo.getFileType() != 4 && fileInfo.getFileType() != 5)
		writer.print( 9 );
		else
		writer.print( 4 );
	}

	/**
	 * Length of LRECL-LENGTH, shorter for CICS I/O and temporary
	 * storage files.
	 */
	public void filexLLLength() throws Exception
	{
		// Shortened to 4 when the file is CICS I/O or either temporary storage type.
		if ( !fileInfo.isCicsIo() && fileInfo.getFileType() != 4
		&& fileInfo.getFileType() != 5)
		writer.print( 8 );
		else
		writer.print( 4 );
	}

	/**
	 * The length of this filler depends on whether this is CICS I/O or not.
	 */
	public void fillerLength() throws Exception
	{
		if ( fileInfo.isCicsIo() )
		writer.print( 4 );
		else
		writer.print( 8 );
	}

	/**
	 * Key value, generated only for indexed records.
	 */
	public void keyValue() throws Exception
	{
		// Uses the same record type test as keyValueFillerSize, so key and filler are generated
		// together.
		if ( fileInfo.getRecordType() == RECORD_TYPE_INDEXED )
		ExternalFileControlBlockTemplates.genKeyValue(this,writer);
	}

	/**
	 * Picture and usage clauses for the key value
	 */
	public void keyValueClauses() throws Exception
	{
		// The picture and usage come from the record key item, so the field matches the key's
		// declared type.
		writer.print( DataItemGenerator.pictureClause( fileInfo.getRecordKey() ) );
		writer.print( DataItemGenerator.usageClause( fileInfo.getRecordKey() ) );
	}

	/**
	 * Filler that pads the key value area of indexed records to 256 bytes
	 */
	public void keyValueFillerSize() throws Exception
	{
		// Example: a 10-byte key leaves a 246-byte filler, giving 256 in total. Records that are
		// not indexed get all 256 as filler.
		int fillerSize = 256;
		
		if ( fileInfo.getRecordType() == RECORD_TYPE_INDEXED )
			fillerSize -= fileInfo.getRecordKey().getMaximumBytes();

		writer.print( fillerSize );
	}

	/**
	 * Generated only for CICS I/O and temporary storage files.
	 */
	public void logicalLengthFiller() throws Exception
	{
		// Same set of files as the shorter length in filexLLLength.
		if ( fileInfo.isCicsIo()
		|| fileInfo.getFileType() == 4
		|| fileInfo.getFileType() == 5)
		ExternalFileControlBlockTemplates.genLogicalLengthFiller(this, writer);
	}
	
	/**
	 * Relative key for relative VSAM records and serial CICS I/O records,
	 * filler otherwise.
	 */
	public void relativeKeyOrFiller () throws Exception
	{
		int recordType = fileInfo.getRecordType();
		int fileType = fileInfo.getFileType();
		
		// Relative VSAM and serial CICS I/O both use a relative key; all other combinations get
		// the filler.
		if ( (recordType == RECORD_TYPE_RELATIVE && fileType == 7)
		|| (recordType == RECORD_TYPE_SERIAL && fileInfo.isCicsIo()) )
		ExternalFileControlBlockTemplates.genRelativeKey(this, writer);			
		else ExternalFileControlBlockTemplates.genFiller(this, writer);
	}

	/**
	 * Request id for CICS I/O files, filler otherwise.
	 */
	public void reqId() throws Exception
	{
		if ( fileInfo.isCicsIo() )
		ExternalFileControlBlockTemplates.genRecId(this, writer);
		else ExternalFileControlBlockTemplates.genRecIdFiller(this, writer);
	}
	
	/**
	 * Spool or temporary storage item.
	 */
	public void spoolOrTempStorage () throws Exception
	{
		if (fileInfo.getFileType() == 3)
		ExternalFileControlBlockTemplates.genSpool(this, writer);
		else if ( fileInfo.getFileType() == 4
		|| fileInfo.getFileType() == 5)
		ExternalFileControlBlockTemplates.genTempStorage(this, writer);
	}
	
	/**
	 * Size of the filler following the spool or temporary storage item.
	 */
	public void spoolOrTempStorageFillerSize() throws Exception
	{
		// Example: spool gets 1, temporary storage 10, and every other file type 18.
		if (fileInfo.getFileType() == 3)
		writer.print( 1 );
		else if (( fileInfo.getFileType() == 4
		|| fileInfo.getFileType() == 5))
		writer.print( 10 );
		else writer.print( 18 );
	}
	
	/**
	 * Token for CICS spool files, filler for other CICS files.
	 */
	public void token() throws Exception
	{
		// Nothing at all is generated for files that are neither CICS I/O nor CICS queues.
		if ( fileInfo.isCicsIo() || fileInfo.isCicsQueue() )
		{
			if (fileInfo.getFileType() == 3)
			ExternalFileControlBlockTemplates.genToken(this, writer);
			else ExternalFileControlBlockTemplates.genTokenFiller(this, writer);
		}
	}
}
