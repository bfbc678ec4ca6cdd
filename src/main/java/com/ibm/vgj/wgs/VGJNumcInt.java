/*
 * Concrete NUMC form of the zoned integer item, supplying the positive sign bits and type codes.
 */
package com.ibm.vgj.wgs;

public class VGJNumcInt extends VGJNumIntItem {

	public VGJNumcInt(String iName, VGJApp iApp, VGJItemContainer iParent, int iLevel, int iOccurs, int iOccursOffset, 
			int iPhysicalOffset, int iLogicalOffset, int iLength) {
		super(iName, iApp, iParent, iLevel, iOccurs, iOccursOffset, iPhysicalOffset, iLogicalOffset, iLength);
		// Must be set before any encoding or decoding, which compare against positiveSign.
		if (IS_ASCII)
			positiveSign = (byte)'0';
		else
			positiveSign = (byte)0xc0;
	}

	public byte getCSOType() {
		return (byte)7;
	}

	public int getType() {
		return 32;
	}
}
