/*
 * Routes a parsed statement to the specialized generator that writes its Java code. The Context
 * supplies the action factory that maps generator names to Action objects, the options that decide
 * whether the source is echoed, and the writer that receives the echo. The statement type code
 * picks a generator name. Assignments from a function invocation, and standalone function
 * statements, are further split by the class of the called function's binding. The chosen action
 * then receives the same target and context objects, so it writes to the same writer.
 */
package com.ibm.etools.egl.generation.java.statements;

import com.ibm.etools.egl.compiler.ast.statements.AssignmentSource;
import com.ibm.etools.egl.compiler.ast.statements.AssignmentStatement;
import com.ibm.etools.egl.compiler.ast.statements.CallStatement;
import com.ibm.etools.egl.compiler.ast.statements.FunctionInvocation;
import com.ibm.etools.egl.compiler.ast.statements.FunctionStatement;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.lookup.EzeConvBinding;
import com.ibm.etools.egl.compiler.lookup.EzeFunctionBinding;
import com.ibm.etools.egl.compiler.lookup.EzeJavaFunction;
import com.ibm.etools.egl.compiler.lookup.EzeMathFunctionBinding;
import com.ibm.etools.egl.compiler.lookup.EzePurgeBinding;
import com.ibm.etools.egl.compiler.lookup.EzeStringFunction;
import com.ibm.etools.egl.compiler.parts.Function;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.base.ActionFactory;
import com.ibm.etools.egl.generation.java.CommonUtilities;
import com.ibm.etools.egl.generation.java.Context;

/**
 * Statement code generator delegator class.  It deals with the code generation of a
 * molecular statement by delegating the work to a more specialized action to do the actual
 * code generation.
 */
public class StatementGeneratorDelegator implements Action {
	
	/**
	 * Perform code generation by delegating the work to the specialized workers.
	 * @param target - the statement whose code will be generated
	 * @param context - the context of the action
	 * @throws Exception
	 */
	public void perform(Object target, Object context) throws Exception {
		
		Statement statement = (Statement) target;
		Context thisContext = (Context) context;
		ActionFactory factory = thisContext.getFactory();
		
		Action generator = null;
		
		// Echoing happens before delegation and on the same writer, so the source line appears as
		// a comment directly above the code the chosen generator writes.
		if (thisContext.getOptions().getCommentLevel() > 0) {
			// block statements are not echoed as comments
			if(statement.getStatementType() != 13){
				thisContext.getWriter().println("// " + statement.sourceString());
			}
		}	
					
		// A type code with no case here leaves generator null, so such a statement gets at most
		// the echoed comment and no code.
		switch(statement.getStatementType()) {
			case 15: // add
				generator = factory.getAction("ADD_STATEMENT_GENERATOR");
				break;
			case 0: // assignment
				AssignmentSource source = ((AssignmentStatement) statement).getSource();
				if (source.getType() == 1) { // function invocation source
					Function function = ((FunctionInvocation)source).getBinding();
					// The instanceof tests run in order and the first match wins, so a binding
					// that passes several of them gets the earliest generator; reordering the
					// tests can change which generator is chosen.
					if (function instanceof EzeStringFunction) {
						generator = factory.getAction("EZE_STRING_STATEMENT_GENERATOR");
					} else if (function instanceof EzeMathFunctionBinding) {
						generator = factory.getAction("EZE_MATH_STATEMENT_GENERATOR");
					} else if (function instanceof EzeJavaFunction) {
						generator = factory.getAction("EZE_JAVA_FUNCTION_STATEMENT_GENERATOR");
					} else if (function instanceof EzeFunctionBinding) {
						// Inside an assignment, a binding that reaches this test uses the inlined
						// generator, while the same binding class as a standalone statement uses
						// EZE_FUNCTION_STATEMENT_GENERATOR.
						generator = factory.getAction("EZE_INLINED_FUNCTION_STATEMENT_GENERATOR");
					} else {
						generator = factory.getAction("FUNCTION_CALL_STATEMENT_GENERATOR");
					}
				} else {
					generator = factory.getAction("ASSIGNMENT_STATEMENT_GENERATOR");
				}
				break;
			case 13: // block
				generator = factory.getAction("BLOCK_STATEMENT_GENERATOR");
				break;
			case 3: // call
				// Calls that CommonUtilities.isMQProgram accepts get their own generator; every
				// other call uses the general call generator.
				if (CommonUtilities.isMQProgram((CallStatement)statement)) {
					generator = factory.getAction("MQ_CALL_STATEMENT_GENERATOR");
				} else {
					generator = factory.getAction("CALL_STATEMENT_GENERATOR");
				}
				break;
			case 16: // close
				generator = factory.getAction("CLOSE_STATEMENT_GENERATOR");
				break;
			case 17: // delete
				generator = factory.getAction("DELETE_STATEMENT_GENERATOR");
				break;
			case 14: // empty
				generator = factory.getAction("EMPTY_STATEMENT_GENERATOR");
				break;
			case 2: // function invocation
				// Unlike the assignment branch, this branch has no EzeMathFunctionBinding test, so
				// such a binding takes whichever later test it matches.
				Function function = ((FunctionStatement) statement).getCall().getBinding();
				
				// This test looks at the statement itself and runs before any binding test, so a
				// statement it accepts goes to the control generator whatever its binding.
				if (CommonUtilities.isEzeControlStmt(statement)) {
					generator = factory.getAction("EZE_CONTROL_STATEMENT_GENERATOR");
				} else if (function instanceof EzeStringFunction) {
					generator = factory.getAction("EZE_STRING_STATEMENT_GENERATOR");
				} else if (function instanceof EzeJavaFunction) {
					generator = factory.getAction("EZE_JAVA_FUNCTION_STATEMENT_GENERATOR");
				} else if ((function instanceof EzeConvBinding) || (function instanceof EzePurgeBinding)) {
					// EzeConvBinding and EzePurgeBinding targets share the empty-statement
					// generator, so they are handled exactly like an empty statement.
					generator = factory.getAction("EMPTY_STATEMENT_GENERATOR");
				} else if (function instanceof EzeFunctionBinding) {
					generator = factory.getAction("EZE_FUNCTION_STATEMENT_GENERATOR");
				} else {
					generator = factory.getAction("FUNCTION_CALL_STATEMENT_GENERATOR");
				}
				break;
			case 1: // if
				generator = factory.getAction("IF_STATEMENT_GENERATOR");
				break;
			case 18: // inquiry
				generator = factory.getAction("INQUIRY_STATEMENT_GENERATOR");
				break;
			case 19: // replace
				generator = factory.getAction("REPLACE_STATEMENT_GENERATOR");
				break;
			case 20: // scanback
				generator = factory.getAction("SCANBACK_STATEMENT_GENERATOR");
				break;
			case 21: // scan
				generator = factory.getAction("SCAN_STATEMENT_GENERATOR");
				break;
			case 26: // select
				generator = factory.getAction("SELECT_STATEMENT_GENERATOR");
				break;
			case 10: // set
				generator = factory.getAction("SET_STATEMENT_GENERATOR");
				break;
			case 22: // setinq
				generator = factory.getAction("SETINQ_STATEMENT_GENERATOR");
				break;
			case 23: // setupd
				generator = factory.getAction("SETUPD_STATEMENT_GENERATOR");
				break;
			case 24: // sqlexec
				generator = factory.getAction("SQLEXEC_STATEMENT_GENERATOR");
				break;
			case 25: // update
				generator = factory.getAction("UPDATE_STATEMENT_GENERATOR");
				break;
			case 11: // while
				generator = factory.getAction("WHILE_STATEMENT_GENERATOR");
				break;
			case 12: // transfer: XFER, DXFR
				generator = factory.getAction("TRANSFER_STATEMENT_GENERATOR");
				break;
		}
	
		// Delegation passes the original target and context rather than the cast locals, so the
		// chosen action does its own casting.
		if (generator != null) {
			generator.perform(target, context);
		}
	}
	
}
