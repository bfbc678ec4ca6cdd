package com.ibm.etools.egl.generation.cobol.delegators;

import com.ibm.etools.egl.compiler.ast.statements.CallStatement;
import com.ibm.etools.egl.compiler.lookup.CallLinkageBinding;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.base.ActionFactory;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;

/**
 * Delegates to the appropriate generator 
 * for the current 'call link type', based on the call linkage of the called program.
 * 
 */
public class CallTypeDelegator implements Action, CobolConstants {

	/**
	 * Performs the delegation to another Action.
	 * 
	 * @param target the target AST part
	 * @param context the current context - for this generator - an instance of Context
	 * @throws Exception if anything goes wrong during the generation
	 */
	public void perform(Object target,Object context) throws Exception {
		CallStatement call = (CallStatement) target;
		Context theContext = (Context) context;
			
		// The linkage is looked up by the called program's name. The remote flag is checked before
		// the link type, so a remote linkage never reaches the link-type comparison.
		CallLinkageBinding theLinkageBinding = theContext.getProgram().getLinkageManager().getCallLinkage(call.getProgramName()).getCallLinkageBinding();
		
		ActionFactory factory = theContext.getFactory();
		
		// get the appropriate generator to do the work
		Action action = null;
		if (theLinkageBinding.isRemote()) {
			// use remote call....
			action = factory.getAction("REMOTE_CALL_GENERATOR");
		} else {
			String callType = theLinkageBinding.getLinkType();
			// Link types are compared ignoring case, so "STATIC" and "Dynamic" both select the
			// native call generator. Static and dynamic calls share one generator.
			if (callType.equalsIgnoreCase("static") || callType.equalsIgnoreCase("dynamic")) {
				// just another random call to a program
				action = factory.getAction("NATIVE_CALL_GENERATOR");
			} else if (callType.equalsIgnoreCase("cicslink")) {
				// CICS LINK call
				action = factory.getAction("CICSLINK_CALL_GENERATOR");
			}
		}
		action.perform(call, theContext);
	}
}
