/*
 * Decimal item on VGJPackDecItem that takes PACK_POSITIVE_SIGN as its positive sign; it differs
 * from VGJPacfDec only in that sign and its type codes.
 */
package com.ibm.vgj.wgs;

public class VGJPackDec extends VGJPackDecItem {

	public VGJPackDec(String iName, VGJApp iApp, VGJItemContainer iParent, int iLevel, int iOccurs, int iOccursOffset, 
			int iPhysicalOffset, int iLogicalOffset, int iLength, int iDecimals) {
		super(iName, iApp, iParent, iLevel, iOccurs, iOccursOffset, iPhysicalOffset, iLogicalOffset, iLength, iDecimals);
		positiveSign = (byte)PACK_POSITIVE_SIGN;
	}

	public byte getCSOType() {
		return (byte)9;
	}

	public int getType() {
		return 41;
	}
}
