package com.ibm.etools.egl.generation.java.statements;

import com.ibm.etools.egl.compiler.ast.statements.AssignmentSource;
import com.ibm.etools.egl.compiler.ast.statements.AssignmentStatement;
import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.FunctionStatement;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.ast.statements.StatementNode;
import com.ibm.etools.egl.compiler.lookup.EzeClosBinding;
import com.ibm.etools.egl.compiler.lookup.EzeFloBinding;
import com.ibm.etools.egl.compiler.lookup.EzeRtnBinding;
import com.ibm.etools.egl.compiler.parts.Function;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.CommonUtilities;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.JavaConstants;
import com.ibm.etools.egl.generation.java.mapfile.info.StatementMapInfo;
import com.ibm.etools.egl.generation.java.statements.templates.EzeControlStatementTemplates;

import java.util.List;

/**
* This class generates the java code for EZE control statements (EZERTN, EZECLOS and EZEFLO)
*/
public class EzeControlStatementGenerator
	extends StatementGenerator
	implements EzeControlStatementTemplates.Interface, JavaConstants {

	protected FunctionStatement functionStatement;
		
	public EzeControlStatementGenerator() {}
	
	/**
	* Create and execute an AssignmentStatement to assign the return value for the statement
	*/
	public void assignReturnValue() throws Exception {
	
		// Only the first argument is used as the return value. This assumes a non-empty list,
		// which holds because genEZERTNvalue is chosen only in that case.
		List args = functionStatement.getCall().getArgumentList();
		
		//Set the assignment target
		DataRef resultItem = new DataRef();
		// A synthetic assignment to the function's return item lets the assignment generator
		// produce the code instead of repeating it here.
		resultItem.setBinding(((StatementNode)functionStatement).getFunction().getReturnItem());
								
		//Build the assignment statement
		AssignmentStatement assignment = new AssignmentStatement(
				(AssignmentSource)args.get(0), resultItem);
				
		//Do the assignment
		Action stmtGen = super.context.getFactory().getAction("ASSIGNMENT_STATEMENT_GENERATOR");		
		stmtGen.perform(assignment, super.context);	
	
	}
	
	/**
	* Generate an implicit EZERTN statement
	*/
	public void implicitEZERTN() throws Exception {
		EzeControlStatementTemplates.genImplicitEZERTN(this, out);
	}

	/**
	* Entry point for the generator
	*/
	public void perform(Object target, Object newContext) throws Exception {
		
		this.functionStatement = (FunctionStatement)target;
		super.context = (Context)newContext;
		out = super.context.getWriter();
		
		boolean needEndBlock = false;
		boolean genMapInfo = CommonUtilities.generateForDebug(super.context.getOptions());
		StatementMapInfo info = null;
		// Map info is added to the list before any code is written, so entries follow statement
		// order.
		if (genMapInfo) {
			info = StatementMapInfo.makeInfo(this.functionStatement);
			super.context.getStatementInfoList().add(info);	
		}
		
		//If the statement is not the last statement of the function, wrap it in an if block
		Statement[] stmts = ((StatementNode)this.functionStatement).getFunction().getStatements();
		// A null or empty statement array, or this statement being last, means no wrapper is
		// generated.
		if (stmts != null && stmts.length > 0 && !(stmts[stmts.length - 1].equals(functionStatement))){
			EzeControlStatementTemplates.genIfWrapperStart(this, out);
			needEndBlock = true;
		}
		
		if (genMapInfo) {
			// The start line is taken after the wrapper opening, so wrapper lines are excluded.
			// For example, start 40 and end 43 give numberTargetLines 3.
			info.targetStartLine = out.getLineNumber();	
		}
		
		//Generate the target statement code
		Function func = this.functionStatement.getCall().getBinding();
		if (func instanceof EzeRtnBinding) {
			if (this.functionStatement.getCall().getArgumentList() == null
				|| this.functionStatement.getCall().getArgumentList().size() == 0) {
				EzeControlStatementTemplates.genEZERTN(this, out);
			} else {
				EzeControlStatementTemplates.genEZERTNvalue(this, out);
			}
			
			if (genMapInfo) {
				// Only EZERTN and EZECLOS set branch flags. EZEFLO sets none.
				info.hasType2Branch = true;
			}
		} else if (func instanceof EzeClosBinding) {
			EzeControlStatementTemplates.genEZECLOS(this, out);
			if (genMapInfo) {
				info.hasType3Branch = true;
			}
		} else if (func instanceof EzeFloBinding) {	
			EzeControlStatementTemplates.genEZEFLO(this, out);
		}
		
		if (genMapInfo) {
			info.numberTargetLines = out.getLineNumber() - info.targetStartLine;
		}
		
		if (needEndBlock) {
			EzeControlStatementTemplates.genIfWrapperEnd(this, out);
		}
	}

	/**
	* Generate the name of the identifier for the function statement's return item
	*/
	public void returnValueItem() throws Exception {
		// Prints nothing when the function has no return item.
		if (((StatementNode)this.functionStatement).getFunction().getReturnItem() != null) {
			EzeControlStatementTemplates.genFuncResult(this, out);
		}
	}


}
