/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast.statements;

import com.ibm.etools.egl.compiler.parts.Data;
import java.util.ArrayList;
import java.util.List;

/**
 * A reference to a data part or item, with subscripts and sign.
 */
public class DataRef extends StatementNode implements DataRefOrLiteral {

	private Data binding;

	public Data getBinding() {
		return binding;
	}

	public void setBinding(Data binding) {
		this.binding = binding;
	}

	private List subscripts = new ArrayList();

	public List getSubscripts() {
		return subscripts;
	}

	public void setSubscripts(List subscripts) {
		this.subscripts = subscripts;
	}

	private String sign = "";

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	private String cast;

	public String getCast() {
		return cast;
	}

	public void setCast(String cast) {
		this.cast = cast;
	}

	private boolean ezeWord;

	public boolean isEzeWord() {
		return ezeWord;
	}

	public void setEzeWord(boolean ezeWord) {
		this.ezeWord = ezeWord;
	}

	public int getType() {
		return 0;
	}

	public int getExpressionType() {
		return 200;
	}

	public int getNodeType() {
		return 1;
	}
}
