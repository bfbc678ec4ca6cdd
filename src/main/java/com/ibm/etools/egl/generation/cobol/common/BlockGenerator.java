/*
 * Generates the COBOL for a block by handing each statement in its body, in order, to the
 * statement generator delegator. A null body emits CONTINUE in place of statements, while an empty
 * list emits nothing. After the body it optionally writes an end comment and, when statement
 * tracing is on, code that records an end marker and performs the trace paragraph.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.ast.statements.Block;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;

import java.util.List;
import java.util.ListIterator;

public class BlockGenerator extends COBOLGenerator implements Action{

	public void doPerform(Object target, Object aContext) throws Exception {

		Block block = (Block) target;
		Context context = (Context) aContext;
		COBOLWriter writer = context.getWriter();
		List body = block.getBody();
		int commentLevel = context.getOptions().getCommentLevel();

		if (body != null){

			ListIterator iterator = body.listIterator();
			while (iterator.hasNext()) {	
				
				Statement statement = (Statement)iterator.next();
				Action delegator = context.getFactory().getAction( "STATEMENT_GENERATOR_DELEGATOR" );
				delegator.perform( statement, aContext );

			}//end-while
		}else{
			writer.print("CONTINUE\n");
		}//end-if

		if( commentLevel > 0 )
		{
			writer.print("// end;\n");
		}

		if ( context.hasStatementTracing() )
		{
			writer.print("MOVE SPACES TO TRACE-STRING OF EZERTS-STMTTR-REQUEST-BLOCK\n");
			writer.print("MOVE\n");
			// The literal "000000* end;" is exactly 12 characters long, matching the (1:12)
			// reference modification on the next line.
			writer.print("\"000000* end;\"\n");
			writer.print("TO TRACE-STRING OF EZERTS-STMTTR-REQUEST-BLOCK(1:12)\n");
			writer.print("PERFORM EZEAPP-STATEMENT-TRACE\n");
		}

	}//end-doPerform
	
}//end-Class
