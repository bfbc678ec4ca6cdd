/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast.statements;

/**
 * Something that can stand on the right of an assignment; getType() gives 0 data reference,
 * 1 function invocation, 2 arithmetic expression, 3 integer, 4 real number, 5 string literal.
 */
public interface AssignmentSource {

	public int getType();

	public Statement getStatement();
}
