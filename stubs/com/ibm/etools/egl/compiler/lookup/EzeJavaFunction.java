/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.lookup;

public class EzeJavaFunction extends EzeFunctionBinding {

	private int EZEType;

	public int getEZEType() {
		return EZEType;
	}

	public void setEZEType(int EZEType) {
		this.EZEType = EZEType;
	}
}
