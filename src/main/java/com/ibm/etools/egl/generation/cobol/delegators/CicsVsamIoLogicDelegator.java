/*
 * Picks a CICS/VSAM IO logic generator for an IO statement by its numeric statement type, fetches
 * that generator by name from the context's ActionFactory, and runs it on the same statement and
 * context.
 */
package com.ibm.etools.egl.generation.cobol.delegators;

import com.ibm.etools.egl.compiler.ast.statements.IoStatement;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.base.ActionFactory;
import com.ibm.etools.egl.generation.cobol.Context;

/**
 * This class is responsible for delegating to the CICS/VSAM IO logic generators
 * 
 */
public class CicsVsamIoLogicDelegator implements Action {
	
	/**
	 * @see Action#perform(Object, Object)
	 */
	public void perform(Object target, Object context) throws Exception {
		IoStatement ioStatement = (IoStatement) target;
		Context myContext = (Context) context;
		
		ActionFactory af = myContext.getFactory();
		
		// use the statement type to determine the appropriate action
		Action action = null;
		
		// Each listed type selects one VSAM generator, and the numbers match
		// SqlIoLogicDelegator's: for example, 15 selects an add generator in both. Types 22, 23
		// and 24, which the SQL delegator handles, have no case here.
		switch (ioStatement.getStatementType()) {
			case 15 :
				action = af.getAction("VSAM_ADD_LOGIC_GENERATOR");
				break;
			case 17 :
				action = af.getAction("VSAM_DELETE_LOGIC_GENERATOR");
				break;
			case 19 :
				action = af.getAction("VSAM_REPLACE_LOGIC_GENERATOR");
				break;
			case 16 :
				action = af.getAction("VSAM_CLOSE_LOGIC_GENERATOR");
				break;
			case 18 :
				action = af.getAction("VSAM_INQUIRY_LOGIC_GENERATOR");
				break;
			case 25 :
				action = af.getAction("VSAM_UPDATE_LOGIC_GENERATOR");
				break;
			case 21 :
				action = af.getAction("VSAM_SCAN_LOGIC_GENERATOR");
				break;
			case 20 :
				action = af.getAction("VSAM_SCANBACK_LOGIC_GENERATOR");
			default :			
		}
		
		// The chosen generator receives the original statement and context, so it works on exactly
		// what this delegator was given.
		action.perform(ioStatement, myContext);		
	}			
	
}
