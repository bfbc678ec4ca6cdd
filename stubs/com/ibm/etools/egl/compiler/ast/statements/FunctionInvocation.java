/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast.statements;

import com.ibm.etools.egl.compiler.parts.Function;
import java.util.ArrayList;
import java.util.List;

/**
 * A call of a function in an expression or a function statement.
 */
public class FunctionInvocation extends StatementNode implements ArithmeticExpression {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	private Function binding;

	public Function getBinding() {
		return binding;
	}

	public void setBinding(Function binding) {
		this.binding = binding;
	}

	private List argumentList = new ArrayList();

	public List getArgumentList() {
		return argumentList;
	}

	public void setArgumentList(List argumentList) {
		this.argumentList = argumentList;
	}

	private boolean ezeWord;

	public boolean isEzeWord() {
		return ezeWord;
	}

	public void setEzeWord(boolean ezeWord) {
		this.ezeWord = ezeWord;
	}

	public int getType() {
		return 1;
	}

	public int getExpressionType() {
		return 200;
	}
}
