package com.ibm.vgj.uibean;

import com.ibm.vgj.wgs.VGJDataItem;
import com.ibm.vgj.wgs.VGJException;
import com.ibm.vgj.wgs.VGJNumericItem;
import com.ibm.vgj.wgs.VGJUiRecordItem;

/**
 * How a UI record bean shows one item of its record: label, UI type, the
 * number of occurrences in use and the input error of each occurrence.
 * Input text from the page is put into the item and marks the occurrence
 * modified.
 */
public abstract class VGJDataItemFormat implements VGDataElement
{
	public static final String VERSION = "4.5";

	/**
	 * UI types as the generated beans set them: not shown, input, output.
	 */
	public static final int UI_NONE = 0;
	public static final int UI_INPUT = 1;
	public static final int UI_OUTPUT = 2;

	protected VGJDataItem item;
	private VGJUIRecordBean bean;
	private String[] labels = { null };
	private String helpText;
	private VGJDataItem occurrenceItem;
	private VGJDataItem selectedIndexItem;
	private String editRoutine;
	private String editTableName;
	private int minInput;
	private int fill = ' ';
	private boolean isBoolean;
	private boolean inputRequired;
	private int uiType = UI_OUTPUT;
	private boolean folding;
	/**
	 * Input error text of each occurrence; null means no error.
	 */
	private String[] inputErrors = new String[1];

	protected VGJDataItemFormat(VGJDataItem item)
	{
		this.item = item;
	}

	public String getErrorMessage(int occurrence)
	{
		return inputErrors[occurrence];
	}

	public VGJDataItem getItem()
	{
		return item;
	}

	public String getLabel(int occurrence)
	{
		return (occurrence < labels.length) ? labels[occurrence] : null;
	}

	/**
	 * The value of the occurrence item, if there is one, else all occurrences.
	 */
	public int getOccurrenceCount()
	{
		try
		{
			if (occurrenceItem != null)
				return Math.min(((VGJNumericItem) occurrenceItem).intValue(0), item.getOccurs());
			return item.getOccurs();
		}
		catch (VGJException e)
		{
			return 0;
		}
	}

	public String getTextValue(int occurrence)
	{
		try
		{
			return item.toString(occurrence);
		}
		catch (VGJException e)
		{
			return "";
		}
	}

	public int getUIType()
	{
		return uiType;
	}

	public boolean hasInputError(int occurrence)
	{
		return inputErrors[occurrence] != null;
	}

	public void initializeInputs(int occurs)
	{
		inputErrors = new String[occurs];
	}

	public void setBean(VGJUIRecordBean bean)
	{
		this.bean = bean;
	}

	public void setBoolean(boolean isBoolean)
	{
		this.isBoolean = isBoolean;
	}

	public void setEditRoutine(String editRoutine)
	{
		this.editRoutine = editRoutine;
	}

	public void setEditTableName(String editTableName)
	{
		this.editTableName = editTableName;
	}

	public void setFill(int fill)
	{
		this.fill = fill;
	}

	public void setFolding(boolean folding)
	{
		this.folding = folding;
	}

	public void setHelpText(String helpText)
	{
		this.helpText = helpText;
	}

	public void setInputError(int occurrence, String text)
	{
		inputErrors[occurrence] = text;
	}

	public void setInputRequired(boolean inputRequired)
	{
		this.inputRequired = inputRequired;
	}

	/**
	 * Puts text from the page into the occurrence. Only a changed value is
	 * stored, and it marks the occurrence modified; a value the item does not
	 * take becomes the occurrence's input error.
	 */
	public void setInputText(int occurrence, String text)
	{
		if (folding)
			text = text.toUpperCase();
		inputErrors[occurrence] = null;
		if (text.trim().equals(getTextValue(occurrence).trim()))
			return;
		try
		{
			((VGJUiRecordItem) item).setInputValue(occurrence, text);
			((VGJUiRecordItem) item).setModified(occurrence, true);
		}
		catch (Exception e)
		{
			inputErrors[occurrence] = e.getMessage();
		}
	}

	public void setLabel(String label)
	{
		labels = new String[] { label };
	}

	public void setLabel(String[] labels)
	{
		this.labels = labels;
	}

	public void setMinInput(int minInput)
	{
		this.minInput = minInput;
	}

	public void setOccurrenceItem(VGJDataItem occurrenceItem)
	{
		this.occurrenceItem = occurrenceItem;
	}

	public void setSelectedIndexItem(VGJDataItem selectedIndexItem)
	{
		this.selectedIndexItem = selectedIndexItem;
	}

	public void setUIType(int uiType)
	{
		this.uiType = uiType;
	}
}
