/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast.statements;

import com.ibm.etools.egl.compiler.parts.Function;
import com.ibm.etools.egl.parsers.eglparser.statements.Node;

/**
 * A node of a function's syntax tree: statements, expressions and their operands. The node
 * knows the function and statement it belongs to and its parser node.
 */
public abstract class StatementNode {

	private Function function;

	public Function getFunction() {
		return function;
	}

	public void setFunction(Function function) {
		this.function = function;
	}

	private Statement statement;

	public Statement getStatement() {
		return statement;
	}

	public void setStatement(Statement statement) {
		this.statement = statement;
	}

	private Node sourceNode;

	public Node getSourceNode() {
		return sourceNode;
	}

	public void setSourceNode(Node sourceNode) {
		this.sourceNode = sourceNode;
	}

	/**
	 * 1 for a data reference or literal, 4 for an arithmetic expression, 0 otherwise.
	 */
	public int getNodeType() {
		return 0;
	}
}
