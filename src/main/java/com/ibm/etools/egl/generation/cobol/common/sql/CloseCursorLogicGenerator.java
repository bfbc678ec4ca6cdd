/*
 * Writes a COBOL PERFORM of the close-cursor paragraph for the record bound to an I/O statement.
 */
package com.ibm.etools.egl.generation.cobol.common.sql;

import com.ibm.etools.egl.compiler.ast.statements.IoStatement;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.SqlRecordInfo;

public class CloseCursorLogicGenerator
	extends COBOLGenerator
	implements Action
{

	public void doPerform( Object target, Object aContext )
		throws Exception
	{
		IoStatement statement = (IoStatement) target;
		Context context = (Context) aContext;
		
		Record record = statement.getRecordBinding();
		SqlRecordInfo info = (SqlRecordInfo) context.getInfo( record );		
		
		// With an empty cursor list nothing is printed, so a record without cursors gets no close
		// call at all.
		if ( !info.getCursors().isEmpty() )
		{
			COBOLWriter writer = context.getWriter();
			// The paragraph name is the fixed prefix joined to the record alias. Only the
			// statement text is printed, with no period or line end.
			writer.print( "PERFORM EZECLOSCU-" + context.getInfo( record ).getAlias() );
		}
	}
}
