/*
 * Builds the descriptor string for one data item from its byte length and data type, both captured
 * at construction. An item that is its file record's occurs-count item is described with data code
 * "00" instead of its type's code, except when it sits in an MQ record.
 */
package com.ibm.etools.egl.generation.cobol;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.FileRecord;
import com.ibm.etools.egl.compiler.parts.MQRecord;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;

/**
 * Descriptor for a data item.
 */
public class ItemDescriptor extends Descriptor {
	private int bytes;
	private int dataType;
	private boolean		numberOfOccursItem;
	private boolean		MQItem;
public ItemDescriptor( DataItemInfo dataItemInfo ) {
	super();
	
	DataItem dataItem =dataItemInfo.getDataItem();
	this.bytes=((Data)dataItem).getBytes();
	this.dataType=dataItem.getType();
	if (dataItem.getContainer() instanceof FileRecord) {
		FileRecord record=(FileRecord)dataItem.getContainer();
		// This is an identity comparison, so only this exact item object counts as the
		// occurs-count item.
		if (record.getNumberOfOccursItem()==dataItem) {
			numberOfOccursItem=true;
		}
	}
	if ( dataItem.getContainer() instanceof MQRecord )
	{
		this.MQItem = true;
	}
}
/**
 * Length added here is included in the value part of the descriptor.
 */
public void addBytes (int length) {
	bytes+=length;
}
public int getBytes() {
	return bytes;
}
public int getDataType() {
	return dataType;
}
public String getDescriptor() {
	String dataCode=Descriptor.getDataCode(dataType);
	if (isNumberOfOccursItem() && !MQItem)
		dataCode="00";
	return Descriptor.getTag(dataCode)+Descriptor.getValue(getBytes());
}
public int getDescriptorType() {
	return DESCRIPTOR_ITEM;
}
public boolean isNumberOfOccursItem() {
	return this.numberOfOccursItem;
}
}
