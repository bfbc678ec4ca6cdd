/*
 * Base for generators that emit a server program's flow and start code. perform records the
 * context, its writer and the program, and the template callbacks then print names and values
 * derived from them. Methods that loop over mainFunctions set currentMainFunction first, so the
 * name and state callbacks invoked by the template refer to the function at that index.
 */
package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.parts.Function;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.templates.ServerProgramFlowTemplates;

abstract class ProgramFlowAndStartGenerator extends JavaGenerator implements Action, ServerProgramFlowTemplates.Interface {

	protected Function[] mainFunctions;
	/**
	 * Index into mainFunctions; it is also printed as that function's flow state value.
	 */
	protected int currentMainFunction;
	protected Context context;
	protected Program program;

	public ProgramFlowAndStartGenerator() {}

	/**
	 * The function's alias, which its $func method is declared with. Only meaningful while a loop
	 * over mainFunctions is setting currentMainFunction.
	 */
	protected final String currentFunctionName() throws Exception {
		return context.getInfo(mainFunctions[currentMainFunction]).getAlias();
	}

	/**
	 * Start and exit code are emitted only when generating for debug.
	 */
	public void doStart() throws Exception {
		if (CommonUtilities.generateForDebug(context.getOptions()))
			ServerProgramFlowTemplates.genDoStart(this, super.out);
	}

	public void doExit() throws Exception {
		if (CommonUtilities.generateForDebug(context.getOptions()))
			ServerProgramFlowTemplates.genDoExit(this, super.out);
	}

	/**
	 * For example, functions with aliases A and B yield cases for $stateA with value 0 and for
	 * $stateB with value 1.
	 */
	public void flowCases() throws Exception {
		for (currentMainFunction = 0; currentMainFunction < mainFunctions.length; currentMainFunction++)
			ServerProgramFlowTemplates.genFlowStateCase(this, super.out);
	}

	/**
	 * These are empty hooks, so their template slots produce no output unless a subclass overrides
	 * them.
	 */
	public void flowControl() throws Exception {}

	public void flowLoop() throws Exception {}

	public void flowMethodName() throws Exception {
		super.out.print(new StringBuffer("$flow").append(currentFunctionName()).toString());
	}

	public void flowStateName() throws Exception {
		super.out.print(new StringBuffer("$state").append(currentFunctionName()).toString());
	}

	public void flowStateValue() throws Exception {
		super.out.print(Integer.toString(currentMainFunction));
	}

	public void followingStatements() throws Exception {}

	public void funcPop() throws Exception {
		Statement[] programStatements = ((Function) program).getStatements();
		// Pop code is emitted for an empty program, or for one whose last statement fails
		// CommonUtilities.isEzeControlStmt.
		if (programStatements.length == 0 || !CommonUtilities.isEzeControlStmt(programStatements[programStatements.length - 1]))
			ServerProgramFlowTemplates.genFuncPop(this, super.out);
	}

	public void initialFlowStateValue() throws Exception {
		// With no main functions, nothing is printed.
		if (mainFunctions.length > 0)
			super.out.print(new StringBuffer("$state").append(context.getInfo(mainFunctions[0]).getAlias()).toString());
	}

	public void initialStatements() throws Exception {
		// Each top-level statement is passed, in order, to the factory's statement generator with
		// the same context.
		Action statementGen = context.getFactory().getAction("STATEMENT_GENERATOR");
		Statement[] programStatements = ((Function) program).getStatements();
		for (int i = 0; i < programStatements.length; i++)
			statementGen.perform(programStatements[i], context);		
	}

	public void mainFunctionName() throws Exception {
		super.out.print(new StringBuffer("$func").append(currentFunctionName()).toString());
	}

	public void perform(Object target, Object ctxt) throws Exception {
		context = (Context) ctxt;
		super.out = context.getWriter();
		program = (Program) target;
	}

	public void progName() throws Exception {
		// The external name takes precedence; the part name is used only when the external name is
		// null.
		if (program.getExternalName() == null)
			super.out.print(((Part) program).getName());
		else
			super.out.print(program.getExternalName());
	}

	public void startMethod() throws Exception {
		ServerProgramFlowTemplates.genStartMethod(this, super.out);
	}
}
