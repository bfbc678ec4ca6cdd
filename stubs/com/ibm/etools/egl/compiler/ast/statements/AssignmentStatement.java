/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast.statements;

import com.ibm.etools.egl.compiler.parts.Function;

public class AssignmentStatement extends Statement {

	private AssignmentSource source;

	public AssignmentSource getSource() {
		return source;
	}

	public void setSource(AssignmentSource source) {
		this.source = source;
	}

	private DataRef target;

	public DataRef getTarget() {
		return target;
	}

	public void setTarget(DataRef target) {
		this.target = target;
	}

	private boolean rounded;

	public boolean isRounded() {
		return rounded;
	}

	public void setRounded(boolean rounded) {
		this.rounded = rounded;
	}

	public AssignmentStatement(AssignmentSource source, DataRef target) {
		this.source = source;
		this.target = target;
	}

	/**
	 * Binds the nodes of this statement to the function they belong to.
	 */
	public void bindFunctions(Function function) {
		setFunction(function);
		target.setFunction(function);
		target.setStatement(this);
		if (source instanceof StatementNode) {
			((StatementNode) source).setFunction(function);
			((StatementNode) source).setStatement(this);
		}
	}

	public int getStatementType() {
		return 0;
	}
}
