package com.ibm.vgj.uibean;

import com.ibm.vgj.wgs.VGJDataItem;

/**
 * Format of a numeric item; its text is the number.
 */
public class VGJNumericItemFormat extends VGJDataItemFormat
{
	public VGJNumericItemFormat(VGJDataItem item)
	{
		super(item);
	}
}
