package com.ibm.vgj.uibean;

import com.ibm.vgj.wgs.VGJUiCha;

/**
 * Format of a character item; its text is shown without trailing blanks.
 */
public class VGJChaItemFormat extends VGJDataItemFormat
{
	public VGJChaItemFormat(VGJUiCha item)
	{
		super(item);
	}

	public String getTextValue(int occurrence)
	{
		String text = super.getTextValue(occurrence);
		int end = text.length();
		while (end > 0 && text.charAt(end - 1) == ' ')
			end--;
		return text.substring(0, end);
	}
}
