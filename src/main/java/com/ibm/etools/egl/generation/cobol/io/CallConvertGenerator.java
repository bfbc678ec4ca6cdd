/*
 * Emits COBOL calls to a conversion routine for a file record whose linkage is remote and names a
 * conversion table. doPerform caches the context, writer, record, record info and linkage binding
 * in fields, and generates nothing unless both conditions hold. The @generate methods read those
 * fields and also context state set by the caller. The conversion type selects the before-input,
 * after-input or before-output template. The control block selects between EZEFILEX length fields
 * and EZEWORK-TDQ-LENGTH.
 */
package com.ibm.etools.egl.generation.cobol.io;

import com.ibm.etools.egl.compiler.lookup.FileLinkageBinding;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.FileRecord;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.io.template.CallConvertTemplates;

public class CallConvertGenerator extends COBOLGenerator implements Action, CobolConstants, CallConvertTemplates.Interface
{
	Context context;
	COBOLWriter writer;
	FileRecord record;
	RecordInfo recordInfo;
	FileLinkageBinding linkage;
	String conversionTableName;
	/**
	 * Only establishRecordLength sets this field. variableLengthItem() prints whatever it holds,
	 * so it depends on that call having run first.
	 */
	DataItem variableLengthItem;
	
	public CallConvertGenerator()
	{
		super();
	}
	
	/**
	 * @generate
	 */
	public void adjustRecordLength()
		throws Exception
	{
		if( record.isVariableLength() )
			CallConvertTemplates.genAdjustRecordLength( this, writer );
	}
	
	/**
	 * @generate
	 */
	public void afterInputLengthSource()
			throws Exception
		{
		// Prints the same name as lengthTarget. Under the EZEFILEX control block, file alias ABC
		// gives EZEFILEX-ABC-LL; any other control block gives EZEWORK-TDQ-LENGTH.
		if( context.getControlBlock() == FILECB_EZEFILEX )
		{
			writer.print( "EZEFILEX-" );
			fileName();
			writer.print( "-LL" );
		}
		else
			writer.print( "EZEWORK-TDQ-LENGTH" );
		}


	/**
	 * @generate
	 */
	public void callConvert()
		throws Exception
	{
		// A conversion type other than these three emits nothing. Before input, only indexed
		// records get a conversion call.
		switch( context.getConversionType() )
		{
				case EZECONVTYPE_BEFORE_INPUT:
					if( ((Record)record).isIndexedRecord() )
						CallConvertTemplates.genConvertBeforeInput( this, writer );
					break;
				case EZECONVTYPE_AFTER_INPUT:
					CallConvertTemplates.genConvertAfterInput( this, writer );
					break;
				case EZECONVTYPE_BEFORE_OUTPUT:
					CallConvertTemplates.genConvertBeforeOutput( this, writer );
					break;
		}
	}

	/**
	 * @generate
	 */
	public void checkControlMode()
		throws Exception
	{
		if( context.getControlBlock() == FILECB_EZEFILEX )
			CallConvertTemplates.genCheckControlMode( this, writer );
	}
	
	/**
	 * @generate
	 */
	public void conversionTableName()
		throws Exception
	{
		// The name ezeconvt, in any letter case, prints as the bare identifier EZECONVT. Any other
		// table name prints as a quoted literal, e.g. mytab becomes "mytab".
		if( conversionTableName.equalsIgnoreCase( "ezeconvt" ) ) //$NON-NLS-1$
			writer.print( "EZECONVT" ); //$NON-NLS-1$
		else
			writer.print( "\"" + conversionTableName + "\"" ); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public void doPerform( Object target, Object aContext )
		throws Exception
	{
		context = (Context) aContext;
		record = (FileRecord) target;
		writer = context.getWriter();
		recordInfo = (RecordInfo) context.getInfo( record );
		// Reaches the record's file linkage binding through the program's linkage manager. That
		// binding supplies both the conversion table name and the remote flag.
		linkage = context.getProgram().getLinkageManager().getFileLinkage( record ).getFileLinkageBinding();
		conversionTableName = linkage.getConversionTable();
		// With a local linkage or an empty table name, nothing is generated for this record.
		if( linkage.isRemote() && conversionTableName.length() > 0 )
		{
			CallConvertTemplates.genCallConvert( this, writer );
		}
	}
	
	/**
	 * @generate
	 */
	public void establishLengthAfterInput()
		throws Exception
	{
		// Extra after-input length code is generated only for a variable-length record whose
		// length item is held in a container other than the record itself.
		if( record.isVariableLength() && record.getVariableLengthItem().getContainer() != record )
			CallConvertTemplates.genEstablishLengthAfterInput( this, writer );
	}
	
	/**
	 * @generate
	 */
	public void establishRecordLength()
		throws Exception
	{
		if( record.isVariableLength() )
		{
			variableLengthItem = record.getVariableLengthItem();
			if( variableLengthItem.getContainer() != record )
				CallConvertTemplates.genEstablishRecordLength( this, writer );
		}
	}
	
	/**
	 * @generate
	 */
	public void fileName()
		throws Exception
	{
		writer.print( context.getInfo(recordInfo.getFile()).getAlias() );
	}
	
	/**
	 * @generate
	 */
	public void lengthSource()
		throws Exception
	{
		// Calls getVariableLengthItem unconditionally, so this method requires a variable-length
		// record.
		boolean isVariableInRecord = record.getVariableLengthItem().getContainer() == record;
		int conversionType = context.getConversionType();
		// Before output: an item inside the record takes its length from EZEDESC-RETURN-LENGTH OF
		// EZEBDESC-alias, otherwise from EZECNV-alias-LL. After input: the source is
		// EZECNV-alias-LL, unless the item is outside the record and the control block is
		// EZEFILEX, in which case the item's alias is printed. Other conversion types print
		// nothing.
		if( conversionType == EZECONVTYPE_BEFORE_OUTPUT )
		{
			if( isVariableInRecord )
				writer.print( "EZEDESC-RETURN-LENGTH OF EZEBDESC-" + recordInfo.getAlias() ); //$NON-NLS-1$
			else
				writer.print( "EZECNV-" + recordInfo.getAlias() + "-LL" ); //$NON-NLS-1$ //$NON-NLS-2$
		}
		else if( conversionType == EZECONVTYPE_AFTER_INPUT )
		{
			if( isVariableInRecord || context.getControlBlock()!=FILECB_EZEFILEX )
				writer.print( "EZECNV-" + recordInfo.getAlias() + "-LL" ); //$NON-NLS-1$ //$NON-NLS-2$
			else
				writer.print( context.getInfo(record.getVariableLengthItem()).getAlias() );
		}
	}
	
	/**
	 * @generate
	 */
	public void lengthTarget()
		throws Exception
	{
		if( context.getControlBlock() == FILECB_EZEFILEX )
		{
			writer.print( "EZEFILEX-" );
			fileName();
			writer.print( "-LL" );
		}
		else
			writer.print( "EZEWORK-TDQ-LENGTH" );
	}
	
	/**
	 * @generate
	 */
	public void recordName()
		throws Exception
	{
		writer.print( recordInfo.getAlias() );
	}
	
	/**
	 * @generate
	 */
	public void variableLengthItem()
		throws Exception
	{
		DataItemInfo info = (DataItemInfo) context.getInfo( variableLengthItem );
		writer.print( info.getFullName() );
	}
}
