package com.ibm.etools.egl.generation.cobol.info;

/**
 * Statement info that records whether the statement is complex.
 */
public class ComplexInfo extends StatementInfo {
	private boolean complex = false;

	public ComplexInfo() {
		super();
	}

	public boolean isComplex() {
		return complex;
	}

	public void setComplex(boolean newComplex) {
		complex = newComplex;
	}
	
	/**
	 * Inherited by every subclass that does not override it. A new instance gives "<!--
	 * ComplexInfo complex=false -->".
	 */
	public String toString() {
		String value = "<!-- ComplexInfo complex="+complex+" -->";
		return value;
	}
}
