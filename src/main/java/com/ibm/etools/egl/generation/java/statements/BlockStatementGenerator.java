/*
 * Generates every statement in a block's body in order by handing each one to the action
 * registered as STATEMENT_GENERATOR with the same context. A null body and an empty body both
 * produce no output.
 */
package com.ibm.etools.egl.generation.java.statements;

import com.ibm.etools.egl.compiler.ast.statements.Block;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.Context;

import java.util.Iterator;

public class BlockStatementGenerator implements Action {
	public void perform(Object target, Object newContext) throws Exception {
		Block statement = (Block)target;
		if (statement.getBody() != null) {
			Context context = (Context)newContext;
			Action gen = context.getFactory().getAction("STATEMENT_GENERATOR");
 			Iterator statements = statement.getBody().iterator();
 			while (statements.hasNext()) {
 				gen.perform(statements.next(), context);
 			}			
		}
	}
}
