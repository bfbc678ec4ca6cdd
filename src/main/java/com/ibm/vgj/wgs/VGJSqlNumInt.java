package com.ibm.vgj.wgs;

/**
 * A VGJNumInt with bindable null.
 */

public class VGJSqlNumInt 
	extends VGJNumInt
	implements VGJSqlItem
{
	// For each occurrence, the flag indicates if the data is null (-1)
	// or non-null (0).
	
	private short[] nullIndicator;

/**
 * Each occurrence has its own null indicator, starting at 0 (non-null).
 */
public VGJSqlNumInt(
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

	nullIndicator = new short[iOccurs];
}
public short getNullIndicator(int idx)
{
	return nullIndicator[idx];
}

public boolean isNull(int idx)
	throws VGJInvalidIndexException
{
	// Only VGJResourceAccessException from checkIndex is ignored. The array access still rejects
	// an index outside the occurrences.
	try { checkIndex(idx); } catch ( VGJResourceAccessException rax ) {}
	return nullIndicator[idx] == -1;
}


/**
 * Any change to the value of an occurrence clears its null indicator.
 */
protected void itemChanged(int changedIndex)
{
	super.itemChanged(changedIndex);
	
	// Setting a value always marks that occurrence non-null.
	try { setNull(changedIndex, false); } catch ( VGJInvalidIndexException iix ) {}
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
 * Raw write with no index check and no change to the value.
 */
public void setNullIndicator(int idx, short nullInd)
{
	nullIndicator[idx] = nullInd;
}
}
