package com.ibm.vgj.uibean;

import com.ibm.vgj.wgs.VGJApp;
import com.ibm.vgj.wgs.VGJDataItem;
import com.ibm.vgj.wgs.VGJException;
import com.ibm.vgj.wgs.VGJRunUnit;
import com.ibm.vgj.wgs.VGJStartupInfo;
import com.ibm.vgj.wgs.VGJUiRecord;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Bean behind the page of a UI record. It holds the record (the bean is the
 * application its items belong to) and one format per item, in the order
 * they were added, under the item's name.
 */
public abstract class VGJUIRecordBean extends VGJApp
{
	public static final String VERSION = "4.5";

	/**
	 * The UI record; set by the subclass constructor.
	 */
	protected VGJUiRecord recd;

	private VGJUIRecordBean parent;
	private int index;
	private String title;
	private String helpText;
	private String messageTable;
	private VGJDataItem submitValueItem;
	private Vector formatNames = new Vector();
	private Hashtable formats = new Hashtable();

	/**
	 * Run unit of the gateway's beans; it supplies their trace and messages.
	 */
	private static VGJRunUnit gatewayRunUnit;

	protected VGJUIRecordBean(VGJUIRecordBean parent, String alias, int index) throws VGJException
	{
		super(getGatewayRunUnit(), alias, 1);
		this.parent = parent;
		this.index = index;
		// Input too big for its item is refused (return mode), not cut to fit.
		EZEOVER.assign(0, 1L);
	}

	public void addFormat(String itemName, VGJDataItemFormat format)
	{
		formatNames.addElement(itemName);
		formats.put(itemName, format);
	}

	public VGDataElement elementNamed(String itemName)
	{
		return (VGDataElement) formats.get(itemName);
	}

	/**
	 * The names of the formats, in the order they were added.
	 */
	public Enumeration elementNames()
	{
		return formatNames.elements();
	}

	private static synchronized VGJRunUnit getGatewayRunUnit() throws VGJException
	{
		if (gatewayRunUnit == null)
			gatewayRunUnit = new VGJRunUnit(new VGJStartupInfo().ruName("hptGateway"));
		return gatewayRunUnit;
	}

	/**
	 * The page that shows the record: a JSP that finds the bean in request
	 * scope under the record's alias.
	 */
	public abstract String getTemplateName();

	public VGJUiRecord getRecord()
	{
		return recd;
	}

	public String getTitle()
	{
		return title;
	}

	public int getType()
	{
		return VGJApp.NORMAL_MODE;
	}

	public String getTypeInString()
	{
		return "VGJUIRecordBean";
	}

	public void setHelpText(String helpText)
	{
		this.helpText = helpText;
	}

	public void setInputTextFor(String data, String itemName)
	{
		((VGJDataItemFormat) formats.get(itemName)).setInputText(0, data);
	}

	public void setMessageTable(String messageTable)
	{
		this.messageTable = messageTable;
	}

	public void setSubmitValueItem(VGJDataItem submitValueItem)
	{
		this.submitValueItem = submitValueItem;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}
}
