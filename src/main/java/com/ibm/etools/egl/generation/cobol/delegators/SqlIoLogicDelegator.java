/*
 * Chooses an SQL IO logic generator for an IO statement by its numeric statement type, looks it up
 * by name in the context's ActionFactory, and runs it on the statement and context. The mapping
 * mirrors CicsVsamIoLogicDelegator, but it adds types 22, 23 and 24 and has no case for type 20.
 */
package com.ibm.etools.egl.generation.cobol.delegators;

import com.ibm.etools.egl.compiler.ast.statements.IoStatement;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.base.ActionFactory;
import com.ibm.etools.egl.generation.cobol.Context;

/**
 * This class is responsible for delegating to the SQL IO logic generators
 * 
 */
public class SqlIoLogicDelegator implements Action {
	
	/**
	 * @see Action#perform(Object, Object)
	 */
	public void perform(Object target, Object context) throws Exception {
		IoStatement ioStatement = (IoStatement) target;
		Context myContext = (Context) context;
		
		ActionFactory af = myContext.getFactory();
		
		// use the statement type to determine the appropriate action
		Action action = null;
		
		// Type 16 selects a close-cursor generator here, where the VSAM delegator selects a plain
		// close generator for the same number.
		switch (ioStatement.getStatementType()) {
			case 15 :
				action = af.getAction("ADD_LOGIC_GENERATOR");
				break;
			case 16 :
				action = af.getAction("CLOSE_CURSOR_LOGIC_GENERATOR");
				break;
			case 17 :
				action = af.getAction("DELETE_LOGIC_GENERATOR");
				break;
			case 18 :
				action = af.getAction("INQUIRY_LOGIC_GENERATOR");
				break;
			case 19 :
				action = af.getAction("REPLACE_LOGIC_GENERATOR");
				break;
			case 21 :
				action = af.getAction("SCAN_LOGIC_GENERATOR");
				break;
			case 22 :
				action = af.getAction("SETINQ_LOGIC_GENERATOR");
				break;
			case 23 :
				action = af.getAction("SETUPD_LOGIC_GENERATOR");
				break;
			case 25 :
				action = af.getAction("UPDATE_LOGIC_GENERATOR");
				break;
			case 24 :
				action = af.getAction("SQLEXEC_LOGIC_GENERATOR");
				break;
			default :			
		}
		
		// The generator found is run with the same statement and context it was chosen for.
		action.perform(ioStatement, myContext);		
	}			
	
}
