/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.parts;

public class SQLDataItem extends DataItem {

	private boolean useEvenLengthForPackedField;

	public boolean isUseEvenLengthForPackedField() {
		return useEvenLengthForPackedField;
	}

	public void setUseEvenLengthForPackedField(boolean useEvenLengthForPackedField) {
		this.useEvenLengthForPackedField = useEvenLengthForPackedField;
	}
}
