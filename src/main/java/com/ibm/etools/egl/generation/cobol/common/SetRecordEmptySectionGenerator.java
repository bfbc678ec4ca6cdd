/*
 * Generates the section that resets a record to empty. doPerform caches the record, its info, the
 * writer and its top-level items, then passes this generator to the section template as its
 * callback. initializeItems walks the top-level items and sets the shared item field before each
 * initialize fragment, so itemName and initializer print that item's full name and starting value.
 * The other callbacks supply the record alias, a prefix chosen by input-parameter use, the SQL or
 * plain variant, and an optional Unicode fragment.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.template.SetRecordEmptySectionTemplates;

public class SetRecordEmptySectionGenerator extends COBOLGenerator implements Action, SetRecordEmptySectionTemplates.Interface {

	private Record record;
	private RecordInfo recordInfo;
	protected Context context;
	protected COBOLWriter writer;
	protected DataItem item;
	protected DataItem[] items;
	
	public void doPerform(Object target, Object aContext) throws Exception {
		context = (Context) aContext;
		record = (Record) target;
		recordInfo = (RecordInfo) context.getInfo(record);	
		writer = context.getWriter();
		items = ((Data) record).getTopLevelItems();		
	
		SetRecordEmptySectionTemplates.genSetRecordEmptySection(this, writer);		
	}

	public void initializeItems( ) throws Exception {

		DataItem[] items = ((Data) record ).getTopLevelItems( );

		for( int x = 0; x < items.length; x++ ) {

			int dataType = items[ x ].getType( );

			// Only types 8, 1, 2 and 4 are initialized; other top-level items produce no fragment.
			if( dataType == 8
				|| dataType == 1
				|| dataType == 2 
				|| dataType == 4 ) {

				item = items[ x ];

				SetRecordEmptySectionTemplates.genInitializeItem( this, writer );
			}
		}

	}
	
	public void initializer() throws Exception {

		int dataType = item.getType( );
		
		// Type 8 is set to 0, and types 1, 2 and 4 are set to SPACES.
		if ( dataType == 8 )
			writer.print( "0" );
		else if ( dataType == 8 || dataType == 1	
				|| dataType == 2 || dataType == 4 || dataType == 9 )
			writer.print( "SPACES" );
	}

	public void itemName() throws Exception {
		writer.print( ( (DataItemInfo) context.getInfo( item ) ).getFullName( ) );
	}

	public void recordName() throws Exception {
		writer.print( recordInfo.getAlias( ) );
	}

	public void recordType() throws Exception {
		// EZERCD when the record is an input parameter, otherwise EZESTA.
		if ( recordInfo.isUsedAsInputParm( ) )
			writer.print( "EZERCD" );
		else
			writer.print( "EZESTA" );
	}

	public void setRecordEmpty() throws Exception {
		if ( record.isSQLRecord( ) )
			SetRecordEmptySectionTemplates.genSetSqlRecordEmpty( this, writer );
		else
			SetRecordEmptySectionTemplates.genSetRecordEmpty( this, writer );
	}


	public void unicodeInitializer() throws Exception {
		
		ProgramInfo programInfo = (ProgramInfo) context.getInfo( context.getProgram( ) );

		// Emits the Unicode initializer only when the program info reports Unicode use.
		if( programInfo.hasUnicode( ) )
			SetRecordEmptySectionTemplates.genUnicodeInitializer( this, writer );
	}
}
