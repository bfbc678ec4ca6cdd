/*
 * Stand-in for the compiler front end's parser, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.parsers.eglparser.statements;

import com.ibm.etools.egl.compiler.sql.Token;

public class IfStatement extends Node {

	private antlr.Token rightParen;

	public antlr.Token getRightParen() {
		return rightParen;
	}

	public void setRightParen(antlr.Token rightParen) {
		this.rightParen = rightParen;
	}

	private Node elsePart;

	public Node getElsePart() {
		return elsePart;
	}

	public void setElsePart(Node elsePart) {
		this.elsePart = elsePart;
	}
}
