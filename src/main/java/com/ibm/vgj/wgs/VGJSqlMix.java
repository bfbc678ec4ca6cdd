package com.ibm.vgj.wgs;

/**
 * A VGJMix with bindable null & truncatability.
 */

public class VGJSqlMix
	extends VGJMix
	implements VGJSqlItem
{
	// For each occurrence, the flag indicates if the data is null
	// (-1) non-null and untruncated (0), and non-null and
	// truncated (positive).
	
	private short[] nullIndicator;

	// Length of input data in characters
	
	private int actualLength;

public VGJSqlMix(
	String iName, 
	VGJApp iApp,
	VGJItemContainer iParent,
	int iLevel,
	int iOccurs,
	int iOccursOffset,
	int iPhysicalOffset,
	int iLogicalOffset,
	int iLength)
{
	super(iName,
		  iApp,
		  iParent,
		  iLevel,
		  iOccurs,
		  iOccursOffset,
		  iPhysicalOffset,
		  iLogicalOffset,
		  iLength);

	// Until set otherwise, the actual length equals the declared length in characters.
	setActualLength(iLength);

	// One indicator per occurrence, starting at 0: non-null and untruncated.
	nullIndicator = new short[iOccurs];
}
/**
 * @return the length of the input in characters.
 */
public int getActualLength()
{
	return actualLength;
}

public short getNullIndicator(int idx)
{
	return nullIndicator[idx];
}

public boolean isNull(int idx)
	throws VGJInvalidIndexException
{
	try { checkIndex(idx); } catch ( VGJResourceAccessException rax ) {}
	return nullIndicator[idx] == -1;
}

public boolean isTrunc(int idx)
	throws VGJInvalidIndexException
{
	try { checkIndex(idx); } catch ( VGJResourceAccessException rax ) {}
	// Any positive indicator means truncated. Only setNullIndicator can store one.
	return nullIndicator[idx] > 0;
}


/**
 * Any change to the value of an occurrence clears its null/truncation indicator.
 */
protected void itemChanged(int changedIndex)
{
	super.itemChanged(changedIndex);
	
	// Setting a value clears both the null and the truncation state, since setNull(false) writes
	// 0.
	try { setNull(changedIndex, false); } catch ( VGJInvalidIndexException iix ) {}
}
/**
 * Set the length (characters) of an input value.
 */
public void setActualLength(int len)
{
	actualLength = len;
}

public void setNull(int idx, boolean isNull)
	throws VGJInvalidIndexException
{
	try
	{
		checkIndex(idx);
		
		if ( isNull )
		{
			// If the occurrence is already null, the value is left untouched.
			if ( nullIndicator[idx] != -1 )
			{
				setEmpty();
				// Set after setEmpty, so it ends as -1 even if emptying the value goes through
				// itemChanged.
				nullIndicator[idx] = -1;
			}
		}
		else
		{
			nullIndicator[idx] = 0;
		}
	}

	catch ( VGJResourceAccessException rax ) {}
}

/**
 * Raw write with no index check. This is how a positive truncation value gets stored.
 */
public void setNullIndicator(int idx, short nullInd)
{
	nullIndicator[idx] = nullInd;
}
}
