package com.ibm.vgj.wgs;

public class VGJNumInt extends VGJNumIntItem {

	public VGJNumInt(String iName, VGJApp iApp, VGJItemContainer iParent, int iLevel, int iOccurs, int iOccursOffset, 
			int iPhysicalOffset, int iLogicalOffset, int iLength) {
		super(iName, iApp, iParent, iLevel, iOccurs, iOccursOffset, iPhysicalOffset, iLogicalOffset, iLength);
		// Assigned after super() returns, so positiveSign is still 0 while the superclass
		// constructor runs.
		if (IS_ASCII)
			positiveSign = (byte)'0';
		else
			positiveSign = (byte)0xf0;
	}

	/**
	 * Assigns the number a character item holds (e.g. "123" or " -12"); only as many low-order
	 * digits as this item has are kept.
	 */
	public void assign(int index, VGJCha source, int sourceIndex)
		throws VGJInvalidIndexException, VGJItemAssignmentException, VGJResourceAccessException {
		checkIndex(index);
		source.checkIndex(sourceIndex);
		try {
			assign(index, source.longValue(sourceIndex, getLength()));
		} catch (VGJException e) {
			throw new VGJItemAssignmentException(this, VGJMessage.NON_NUMERIC_CHA_ASSIGN_ERR,
				new Object[] {getQualifiedName(), source.getQualifiedName(), source.toString(sourceIndex)});
		}
	}

	/**
	 * Compares with a character item. The character item compares from its side, so the
	 * operator is mirrored and the result negated.
	 */
	public int compareTo(int index, VGJCha value, int valueIndex, int compType)
		throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException {
		int mirrored = compType;
		if (compType == VGJApp.LESS_THAN)
			mirrored = VGJApp.GREATER_THAN;
		else if (compType == VGJApp.GREATER_THAN)
			mirrored = VGJApp.LESS_THAN;
		else if (compType == VGJApp.LESS_OR_EQUAL)
			mirrored = VGJApp.GREATER_OR_EQUAL;
		else if (compType == VGJApp.GREATER_OR_EQUAL)
			mirrored = VGJApp.LESS_OR_EQUAL;
		return -value.compareTo(valueIndex, this, index, mirrored);
	}

	public byte getCSOType() {
		return (byte)6;
	}

	public int getType() {
		return 30;
	}

	/**
	 * The item's digits as characters, as they stand in its data.
	 */
	public char[] toCharArray(int index) throws VGJInvalidIndexException, VGJResourceAccessException {
		return new String(toByteArray(index)).toCharArray();
	}
}
