/*
 * Decimal item on VGJPackDecItem whose positive sign is the PACF_POSITIVE_SIGN constant, whatever
 * IS_ASCII holds.
 */
package com.ibm.vgj.wgs;

public class VGJPacfDec extends VGJPackDecItem {

	public VGJPacfDec(String iName, VGJApp iApp, VGJItemContainer iParent, int iLevel, int iOccurs, int iOccursOffset, 
			int iPhysicalOffset, int iLogicalOffset, int iLength, int iDecimals) {
		super(iName, iApp, iParent, iLevel, iOccurs, iOccursOffset, iPhysicalOffset, iLogicalOffset, iLength, iDecimals);
		positiveSign = (byte)PACF_POSITIVE_SIGN;
	}

	/**
	 * Shared with VGJPacfInt, so getType tells them apart.
	 */
	public byte getCSOType() {
		return (byte)8;
	}

	public int getType() {
		return 43;
	}
}
