/*
 * Decimal item built on VGJNumDecItem whose positive sign byte follows the IS_ASCII flag.
 */
package com.ibm.vgj.wgs;

public class VGJNumDec extends VGJNumDecItem {

	public VGJNumDec(String iName, VGJApp iApp, VGJItemContainer iParent, int iLevel, int iOccurs, int iOccursOffset, 
			int iPhysicalOffset, int iLogicalOffset, int iLength, int iDecimals) {
		super(iName, iApp, iParent, iLevel, iOccurs, iOccursOffset, iPhysicalOffset, iLogicalOffset, iLength, iDecimals);
		if (IS_ASCII)
			positiveSign = (byte)'0';
		else
			positiveSign = (byte)0xf0;
	}

	/**
	 * Same CSO type as VGJNumInt, so only getType tells the two apart.
	 */
	public byte getCSOType() {
		return (byte)6;
	}

	public int getType() {
		return 31;
	}
}
