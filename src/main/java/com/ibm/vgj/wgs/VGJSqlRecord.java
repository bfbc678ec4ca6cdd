package com.ibm.vgj.wgs;

import com.ibm.vgj.cso.CSOIntConverter;

import java.io.UnsupportedEncodingException;

/**
 * An I/O record whose items are VGJSqlItems. Each item is preceded by a
 * four-byte prefix holding its two-byte null indicator and two zero bytes.
 */
public class VGJSqlRecord extends VGJIORecord {
	
	/**
	 * Instantiates a new VGJSqlRecord instance with the specified record name,
	 * application, record number, and logical size of the record.
	 *
	 * @param name       The name of the record
	 * @param pgm        The application to which this record belongs	
	 * @param newNum     The record's number
	 * @param newLogicalSize  The logical size of the record
	 */
	protected VGJSqlRecord(String name, VGJApp pgm, int newNum, int newLogicalSize) {
		super(name, pgm, newNum, newLogicalSize);	
	}
	
	/**
	   Returns three times the number of items, since every item is described
	   together with its null indicator entries.
	   
	   @see VGJRecord#adjustDescriptorItemCount
	 */
	protected int adjustDescriptorItemCount(int itemCount) {
		// Each item takes three descriptor entries: the two prefix entries written by
		// buildDescriptorFor plus the item's own entry.
		return 3 * itemCount;	
	}

	/**
	   Appends the descriptions of the null indicator prefix before the
	   item's own description.
	 */
	protected int buildDescriptorFor(
		VGJDataItem item,
		int byteOrder,
		int curOffset) {
			
		// append the null indicator prefix descriptions
		descriptor[curOffset++] = 1;
		// Each prefix entry is a byte of 1 followed by a two-byte length of 2 in the given byte
		// order. The two entries together advance curOffset by 6.
		CSOIntConverter.get2Bytes(2, byteOrder, descriptor, curOffset);
		curOffset += 2;
		descriptor[curOffset++] = 1;
		CSOIntConverter.get2Bytes(2, byteOrder, descriptor, curOffset);
		curOffset += 2;
		
		// Add the items CSO description
		return super.buildDescriptorFor(item, byteOrder, curOffset);	
	}


	/**
	 * Stores the item's null indicator and its data into the supplied
	 * buffer, in the specified byte order.
	 */
	public void getBytesFor(VGJDataItem item, int order, String encoding, byte[] target) 
	throws UnsupportedEncodingException {

		// Write the null indicator and a zero short into the four bytes
		// preceding the item's logical offset.
		VGJSqlItem sqlItem = (VGJSqlItem)item;
		// Only element 0's indicator goes into the prefix. For an item at logical offset 10, the
		// indicator fills bytes 6-7 and zeros fill bytes 8-9.
		int nullVal = sqlItem.getNullIndicator(0);
		CSOIntConverter.get2Bytes(nullVal, 
				                  order, 
				                  target, 
				                  item.getLogicalOffset() 	- 4);
		CSOIntConverter.get2Bytes(0, 
			                      order, 
			                      target, 
			                      item.getLogicalOffset() 	- 2);    
		
		super.getBytesFor(item, order, encoding, target);
	}
	
	/**
	 * Returns the length of the null indicator prefix preceding each item.
	 */
	protected int getItemPrefixLength() {
		// This must stay 4 to match the bytes written before each item in getBytesFor and read
		// back in setFromBytesFor.
		return 4;
	}
	
	/**
	 * Sets the item's data and its null indicator from the supplied buffer.
	 * 
	 * @see com.ibm.vgj.wgs.VGJIORecord#setFromBytesFor
	 */
	public void setFromBytesFor(VGJDataItem item, int order, String encoding, byte[] newData) 
	throws UnsupportedEncodingException, VGJDataFormatException {
		
		// The data is stored before the indicator is read. If storing data resets the indicator to
		// 0, the value read from the buffer still ends up in place.
		super.setFromBytesFor(item, order, encoding, newData);
		
		// The null indicator sits four bytes before the item's data
		short nullValue = CSOIntConverter.shortFrom2Bytes(newData, item.getLogicalOffset() 	- 4, order);
		((VGJSqlItem)item).setNullIndicator(0, nullValue);
	}
	
	/**
	 * Sets up the record with the supplied data.
	 */	
	public void setup(byte[] data) {
		// The raw bytes are wrapped as VGJInternalData before being handed to the superclass.
		super.setup(new VGJInternalData(data));
	}

	/**
	 * Sets up the record with the specified physical size.
	 */
	public void setup(int physicalSize) {
		super.setup(physicalSize);	
	}
	
}
