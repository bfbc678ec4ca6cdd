/*
 * Translates a set statement into COBOL by branching on what its data reference binds to. After an
 * optional source comment and trace, a record target is handled according to its option bits, and
 * a structure target always performs the set-empty section. Any other target is treated as a data
 * item and set to SQL null. doPerform fills the shared dataStructure, item and itemInfo fields
 * that the template callbacks print.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.ast.statements.SetStatement;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.DataStructure;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.info.StatementInfo;
import com.ibm.etools.egl.generation.cobol.info.WorkingStorageRecordInfo;
import com.ibm.etools.egl.generation.cobol.template.SetStatementTemplates;

public class SetStatementGenerator
	extends COBOLGenerator
	implements Action, SetStatementTemplates.Interface {

	Context context;
	SetStatement statement;
	COBOLWriter writer;
	DataStructure dataStructure;
	DataItem item;
	DataItemInfo itemInfo;

	public void doPerform(Object target, Object aContext)
		throws Exception {

		context = (Context) aContext;
		statement = (SetStatement) target;
		writer = context.getWriter();

		// With any comment level above zero, a comment line holding the statement number and its
		// source text comes before the generated code.
		if (context.getOptions().getCommentLevel() > 0) {
			StatementInfo info = (StatementInfo) context.getInfo(statement);
			context.getWriter( ).print( "// " + info.getStatementNumber( ) + " *> " + ((Statement) statement).sourceString( ) + "\n" );
		}

		if (context.hasStatementTracing()) {
			Action generator = context.getFactory().getAction("STATEMENT_TRACE_GENERATOR");
			generator.perform(statement, context);	
		}

		Data statementTarget = statement.getDataRef().getBinding( );

		if( ( (Part) statementTarget ).isRecord( ) ) {

			dataStructure = (DataStructure) statementTarget;
			Record record = (Record) statementTarget;

			int options = statement.getOptions( );

			// Bit 0x400000 is tested before 0x200000, so it wins when both are set; a record with
			// neither bit produces no code.
			if( ( options & 0x400000 ) > 0 ) {
				// A working-storage record with only level-77 items is initialized directly
				// instead of performing the set-empty section.
				if ( record.isWorkingStorageRecord( ) && ! ( (WorkingStorageRecordInfo) context.getInfo( record ) ).hasNonLevel77Items( ) )
					SetStatementTemplates.genPerformInitializeEmptyRecord( this, writer );
				else
					SetStatementTemplates.genPerformSetRecordEmpty( this, writer );
			} else if( ( options & 0x200000 ) > 0 )
				SetStatementTemplates.genSetIndexedRecordScan( this, writer );
		
		} else if( ( (Part) statementTarget ).isStructure( ) ) {
		
			dataStructure = (DataStructure) statementTarget;
				SetStatementTemplates.genPerformSetRecordEmpty( this, writer );
		
		} else {

			item = (DataItem) statementTarget;
			itemInfo = (DataItemInfo) context.getInfo(item);
			// The containing structure becomes dataStructure, so recordName prints its alias
			// alongside the item.
			dataStructure = item.getContainer();
			SetStatementTemplates.genSetSqlNull(this , writer);
		}
	}

	public void fileName( ) throws Exception {

		// Assumes dataStructure has a RecordInfo with an associated file, as it does for a record
		// target.
		RecordInfo recordInfo = (RecordInfo) context.getInfo( dataStructure );
		writer.print( context.getInfo( recordInfo.getFile( ) ).getAlias( ) );
	}

	public void initializerValue() throws Exception {

		String initializer = null;

		// Types 1, 2 and 4 give SPACES, type 3 gives LOW-VALUES, and any other type gives ZERO.
		switch ( item.getType() ) {
			case 1:
			case 2:
			case 4:
				initializer = "SPACES";
				break;
			case 3:
				initializer = "LOW-VALUES";
				break;
			default:
				initializer = "ZERO";
		}
		writer.print(initializer);
	}

	public void recordName() throws Exception {
		writer.print( context.getInfo( dataStructure ).getAlias( ) );
	}

	public void sqlItem() throws Exception {
		writer.print(itemInfo.getAlias());
	}

	public void sqlItemFullName() throws Exception {
		writer.print(itemInfo.getFullName());
	}
}
