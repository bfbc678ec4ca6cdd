/*
 * Dispatches any Statement to its generator by numeric statement type, looking each generator up
 * by name in the context's ActionFactory and running it on the same statement and context. IO
 * statements are not split by kind here. They all go to one IO statement generator, whose type
 * numbers match those in the SQL and VSAM IO delegators.
 */
package com.ibm.etools.egl.generation.cobol.delegators;

import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.base.ActionFactory;
import com.ibm.etools.egl.generation.cobol.Context;

/**
 * This class is responsible for delegating to the correct Statement Generator depending on the type
 * of Statement it is handed.
 */
public class StatementGeneratorDelegator implements Action {
	
	/**
	 * @see Action#perform(Object, Object)
	 */
	public void perform(Object target, Object aContext) throws Exception {
		Statement statement = (Statement) target;
		Context myContext = (Context) aContext;
		
		ActionFactory af = myContext.getFactory();
		
		// use the statement type to determine the appropriate action
		Action action = null;
		
		switch (statement.getStatementType()) {
			case 0 :
				action = af.getAction("ASSIGNMENT_STATEMENT_GENERATOR");
				break;
			case 1 :
				action = af.getAction("IF_STATEMENT_GENERATOR");
				break;
			case 2 :
				action = af.getAction("FUNCTION_STATEMENT_GENERATOR");
				break;
			case 26 :
				action = af.getAction("SELECT_STATEMENT_GENERATOR");
				break;
			case 11 :
				action = af.getAction("WHILE_STATEMENT_GENERATOR");
				break;
			// I/O statements
			case 19 :
			case 15 :
			case 18 :
			case 17 :
			case 21 :
			case 25 :
			case 16 :
			case 22 :
			case 23 :
			case 24 :
				action = af.getAction("IO_STATEMENT_GENERATOR");
				break;
			case 20 :
				action = af.getAction("IO_STATEMENT_GENERATOR");
				break;
			// Application calls split on the target system: the exact value MVSCICS selects the
			// CICS call generator, and anything else selects the plain one.
			case 3:
				if (myContext.getOptions().getSystem().equals("MVSCICS")) {
					action = af.getAction("CICS_APPLICATION_CALL_GENERATOR");
				} else {
					action = af.getAction("APPLICATION_CALL_GENERATOR");
				}
				break;
			case 13 :
				action = af.getAction("BLOCK_GENERATOR");
				break;
			case 14 :
				action = af.getAction("SEMICOLON_GENERATOR");
				break;
			case 10 :
				action = af.getAction("SET_STATEMENT_GENERATOR");
				break;
			default : 			
		}
		
		// The chosen generator receives the original statement, so it can read that statement's
		// own fields.
		action.perform(statement, myContext);		
	}			
}
