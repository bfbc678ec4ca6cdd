/*
 * Records two integer offsets for a call statement, one for the commarea and one for the return
 * area. Both are 0 until set, and the complex flag is inherited from ComplexInfo.
 */
package com.ibm.etools.egl.generation.cobol.info;

public class CallStatementInfo extends ComplexInfo {
	int commareaOffset = 0; 
	int returnAreaOffset = 0;


	public CallStatementInfo() {
		super();
	}

	public int getCommareaOffset() {
		return commareaOffset;
	}

	public int getReturnAreaOffset() {
		return returnAreaOffset;
	}

	public void setCommareaOffset(int newCommareaOffset) {
		commareaOffset = newCommareaOffset;
	}

	public void setReturnAreaOffset(int newReturnAreaOffset) {
		returnAreaOffset = newReturnAreaOffset;
	}
}
