/*
 * Emits COBOL that sets a record's length field, choosing one template by the record's shape and
 * its file. doPerform caches the record, record info, file, file info, writer and the occurs and
 * variable-length items in fields, then calls a template. The @generate methods print names and
 * values from those fields, so they rely on doPerform having run first in the same pass. The
 * length target is fixed once per doPerform and printed by targetName.
 */
package com.ibm.etools.egl.generation.cobol.io;

import com.ibm.etools.egl.compiler.ast.FileTypeConstants;
import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.DataStructure;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.Info;
import com.ibm.etools.egl.generation.cobol.info.LogicalFileInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.io.template.CalculateRecordLengthTemplates;

public class CalculateRecordLengthGenerator extends COBOLGenerator implements CobolConstants, Action,
	CalculateRecordLengthTemplates.Interface, FileTypeConstants {
	
	private Context context;
	private Record record;
	private RecordInfo	recordInfo;
	private LogicalFile file;
	private LogicalFileInfo fileInfo;
	private DataItem numOccursItem;
	private DataItem variableLengthItem;
	private COBOLWriter writer;
	/**
	 * COBOL name that receives the computed length. doPerform sets it and targetName prints it.
	 */
	private String target;
	
	public CalculateRecordLengthGenerator()
	{
		super();
	}
	
	public void doPerform(Object theTarget, Object aContext)
		throws Exception
	{
		record = (Record) theTarget;
		context = (Context) aContext;
		recordInfo = (RecordInfo) context.getInfo( record );
		file = recordInfo.getFile();
		fileInfo = (LogicalFileInfo) context.getInfo( file );
		writer = context.getWriter();
		variableLengthItem = recordInfo.getVariableLengthItem();
		numOccursItem = recordInfo.getNumOccursItem();

		// File type 6 writes to the shared EZEWORK-TDQ-LENGTH field. Every other type writes to a
		// field built from the record alias, e.g. alias CUST gives EZEFILEX-CUST-LL.
		if ( file.getFileType() == 6 )
			target = "EZEWORK-TDQ-LENGTH"; //$NON-NLS-1$
		else
			target = "EZEFILEX-" + recordInfo.getAlias() + "-LL"; //$NON-NLS-1$ //$NON-NLS-2$

		// Generate code for calculating length of a record with OCCURS
		if ( numOccursItem != null )
		{
			// An occurs-count item takes priority over a variable-length item.
			// occursAndVariableLengthMove adds the variable-length move only when both items are
			// present.
			CalculateRecordLengthTemplates.genCalculateLengthWithOccurs(this, writer);
		}
		else
		{ // if the record has a variable length element
			if ( variableLengthItem != null ) 
			{
				CalculateRecordLengthTemplates.genVariableLengthCalculation(this, writer);
			}
			else
			{ // If the fields in the record are all fixed length
				// With only fixed-length fields, code is emitted for file type 6 and for CICS I/O
				// or CICS queue files. Any other file gets no length calculation.
				if ( file.getFileType() == 6 )
				{
					CalculateRecordLengthTemplates.genFixedLengthCalculation(this, writer);
				}
				else if ( fileInfo.isCicsIo() || fileInfo.isCicsQueue() )		
				{
					CalculateRecordLengthTemplates.genFixedLengthCicsCalculation(this, writer);
				}
			}
		}
	}
	
	/**
	 * @generate
	 */
	public void fileName()
		throws Exception
	{
		writer.print( ((Info) fileInfo).getAlias() );
	}
	
	/**
	 * @generate
	 */
	public void lengthOfFixedPart()
		throws Exception
	{
		// Casts the record to DataStructure and prints its fixed byte count as the length of the
		// fixed part.
		writer.print( ( (DataStructure) record ).getFixedBytes() );
	}
	
	/**
	 * @generate
	 */
	public void numberOfOccurencesItem()
		throws Exception
	{
		writer.print( ( (DataItemInfo) context.getInfo( numOccursItem ) ).getFullName() );
	}
	
	/**
	 * @generate
	 */
	public void occursAndVariableLengthMove()
		throws Exception
	{
		if ( variableLengthItem != null )
			CalculateRecordLengthTemplates.genOccursAndVariableLengthMove( this, writer );
	}
	
	/**
	 * @generate
	 */
	public void occursItem()
		throws Exception
	{
		// Only the last-declared top-level item is used here.
		DataItem[] items = ( (Data) record ).getTopLevelItems();
		// Throws ArrayIndexOutOfBoundsException when the record has no top-level items.
		DataItem occurringItem = items[items.length-1];
		writer.print( ( (DataItemInfo) context.getInfo( occurringItem ) ).getFullName() );
	}
	
	/**
	 * @generate
	 */
	public void signFixup()
		throws Exception
	{
		// Stores the variable-length item's full name on the shared context as the fixup name. It
		// then runs the action registered as ITEM_FIXUP_GENERATOR on that item with the same
		// context.
		context.setFixupName( ( (DataItemInfo) context.getInfo(variableLengthItem)).getFullName() );
		Action generator = context.getFactory().getAction( "ITEM_FIXUP_GENERATOR" );
		generator.perform( variableLengthItem, context );
	}
	
	/**
	 * @generate
	 */
	public void targetName()
		throws Exception
	{
		writer.print( target );	
	}
	
	/**
	 * @generate
	 */
	public void variableLengthItem()
		throws Exception
	{
		// Prints the full COBOL name of the cached variable-length item, resolved through the
		// context.
		writer.print( ( (DataItemInfo) context.getInfo( variableLengthItem ) ).getFullName() );
	}
}
