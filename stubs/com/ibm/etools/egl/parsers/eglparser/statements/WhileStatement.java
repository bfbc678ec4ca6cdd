/*
 * Stand-in for the compiler front end's parser, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.parsers.eglparser.statements;

import com.ibm.etools.egl.compiler.sql.Token;

public class WhileStatement extends Node {

	private antlr.Token rightParen;

	public antlr.Token getRightParen() {
		return rightParen;
	}

	public void setRightParen(antlr.Token rightParen) {
		this.rightParen = rightParen;
	}
}
