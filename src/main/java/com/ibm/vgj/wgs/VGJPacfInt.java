/*
 * Integer counterpart of VGJPacfDec, with the same sign constant and CSO type but a different
 * getType code.
 */
package com.ibm.vgj.wgs;

public class VGJPacfInt extends VGJPackIntItem {

	public VGJPacfInt(String iName, VGJApp iApp, VGJItemContainer iParent, int iLevel, int iOccurs, int iOccursOffset, 
			int iPhysicalOffset, int iLogicalOffset, int iLength) {
		super(iName, iApp, iParent, iLevel, iOccurs, iOccursOffset, iPhysicalOffset, iLogicalOffset, iLength);
		positiveSign = (byte)PACF_POSITIVE_SIGN;
	}

	/**
	 * Same code as VGJPacfDec, so callers split the two by getType.
	 */
	public byte getCSOType() {
		return (byte)8;
	}

	public int getType() {
		return 42;
	}
}
