/*
 * Emits COBOL that checks the CICS EIBRESP response for a record's file command. The checks are
 * driven by the bit mask from context.getEibrespCheckType(). doPerform caches the record, record
 * info, context and writer, then runs the main check template. The @generate methods test mask
 * bits or context state to decide whether to add a conversion call, a lock switch, an end-browse
 * variant of the check and an exception-handler perform.
 */
package com.ibm.etools.egl.generation.cobol.io;

import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.io.template.CheckEibrespTemplates;

public class CheckEibrespGenerator 
	extends COBOLGenerator
	implements CobolConstants, Action, CheckEibrespTemplates.Interface
{
	private Record record;
	private RecordInfo recordInfo;
	private Context context;
	private COBOLWriter writer;
	
	/**
	 * @generate
	 */
	public void callConvert()
		throws Exception
	{
		int checkType = context.getEibrespCheckType();
		// Requires both the CALL_CONVERT bit and a record that needs conversion. The USE_EZEFILEX
		// bit then picks the control block. The conversion type on this path is always
		// after-input, so the conversion generator prints after-input length names.
		if( ( checkType & CALL_CONVERT ) > 0 && recordInfo.needsEzeconv() )
		{
			Action generator = context.getFactory().getAction( "CALL_CONVERT_GENERATOR" );
			if( ( checkType & USE_EZEFILEX ) > 0 )
				context.setControlBlock( FILECB_EZEFILEX );
			else
				context.setControlBlock( FILECB_EZEWORK );
			context.setConversionType( EZECONVTYPE_AFTER_INPUT );
			generator.perform( record, context );
		}
	}
	
	/**
	 * @generate
	 */
	public void doPerform( Object target, Object aContext )
		throws Exception
	{
		record = (Record) target;
		context = (Context) aContext;
		recordInfo = (RecordInfo) context.getInfo( record );
		writer = context.getWriter();
		CheckEibrespTemplates.genCheckEibresp( this, writer );
	}
	
	/**
	 * @generate
	 */
	public void eibrespCheck()
		throws Exception
	{
		// On system MVSCICS, any bit of mask 9 selects the end-browse check, with the system name
		// compared ignoring case. Every other case uses the plain check.
		if( ( context.getEibrespCheckType() & 9 ) > 0 )
			if( context.getOptions().getSystem().equalsIgnoreCase( "MVSCICS" ) )
				CheckEibrespTemplates.genEndBrowseEibrespCheck( this, writer );
			else
				CheckEibrespTemplates.genEibrespCheck( this, writer );
		else
			CheckEibrespTemplates.genEibrespCheck( this, writer );
	}
	
	/**
	 * @generate
	 */
	public void errorLabel()
		throws Exception
	{
		writer.print( context.getEndLabel() );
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
	public boolean isLockType()
	{
		// True when the LOCK bit is set in the check-type mask. setFileLockSwitch emits its code
		// only in that case.
		return ( context.getEibrespCheckType() & LOCK ) != 0;
	}

	/**
	 * @generate
	 */
	public void performExceptionHandler()
		throws Exception
	{
		// The exception-handler perform is emitted only when the context holds an end label, which
		// errorLabel prints.
		if( context.getEndLabel()!=null )
			CheckEibrespTemplates.genPerformExceptionHandler( this, writer );
	}
	
	/**
	 * @generate
	 */
	public void setFileLockSwitch()
		throws Exception
	{
		if ( ( isLockType() ) )
		{
			CheckEibrespTemplates.genSetFileLockSwitch( this, writer );
		}
	}
}
