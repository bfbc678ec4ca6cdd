package com.ibm.vgj.uibean;

/**
 * One data element of a UI record bean, as a page shows it: its label, the
 * text of each occurrence and the input error of each occurrence.
 */
public interface VGDataElement
{
	public static final String VERSION = "4.5";

	public String getErrorMessage(int occurrence);
	public String getLabel(int occurrence);
	public int getOccurrenceCount();
	public String getTextValue(int occurrence);
	public int getUIType();
	public boolean hasInputError(int occurrence);
}
