package com.ibm.vgj.wgs;

import com.ibm.vgj.cso.CSOIntConverter;
import com.ibm.vgj.cso.CSOParameter;

import java.io.UnsupportedEncodingException;

/**
 * A CSOParameter representing an array item indexed by a specific number. 
 * Instead of making a copy of one element we just hold a reference to it's
 * container (item) and it's index. 
 */
public class VGJSubscriptedParameter implements CSOParameter {
	
	/**
	 * Reads and writes reach the live element of this item, so later changes to the item show
	 * through this parameter.
	 */
	private VGJDataItem item;
	private int index; 
		
	VGJSubscriptedParameter(VGJDataItem item, int index) throws 
		VGJInvalidIndexException, VGJResourceAccessException {
		
		// The index is validated once, here, before any field is set, so an invalid index means no
		// parameter is created.
		item.checkIndex(index);
		this.item = item;
		this.index = index;
	}
	
	/**
	 * Returns the <code>byte</code> representation of the value of the
	 * array element in the specified <code>byteOrder</code>
	 */
	public byte[] getBytes(int byteOrder) {
		
		// Get the raw bytes from the item
		byte[] bytes = null;
		try { bytes = item.toByteArray(index); } catch (
			VGJInvalidIndexException iix) { } catch (
			VGJResourceAccessException rax) { }
		
		// Convert bytes to CSO
		byte[] newBytes = new byte[item.getLengthInBytes()];
		// The output buffer is sized to the item's length in bytes, and conversion into the
		// requested byte order happens here.
		item.convert(bytes, 0, newBytes, 0, byteOrder);
		return(newBytes);
	}
	
	
	/**
	 * Returns the value of the array element in the specified byte order,
	 * using the specified encoding.
	 * @param order
	 * @param encoding
	 * @return the converted bytes
	 */
	public byte[] getBytes(int order, String encoding)
	throws UnsupportedEncodingException {
		
		// Get raw bytes from the item (no conversion)
		byte[] bytes = null;
		try { bytes = item.toByteArray(index); } catch (
			VGJInvalidIndexException iix) { } catch (
			VGJResourceAccessException rax) { }

		// Character items with a Unicode expansion factor need a larger buffer
        byte[] outBytes;
        // CSO encodings of character items with an expansion factor other than 1 need a larger
        // buffer. For example, a 10-byte item with factor 2 gets 20 bytes. In every other case the
        // raw bytes are converted in place.
        if (encoding.startsWith("CSO ") && 
        	item instanceof VGJChaItem && 
        	((VGJChaItem)item).getUnicodeExpansionFactor() != 1) {
		
        	int expandedLength = item.getLengthInBytes() * 
                                ((VGJChaItem)item).getUnicodeExpansionFactor();
        	outBytes = new byte[expandedLength];	        	
        } else   
            outBytes = bytes;
	      
        // Convert bytes to CSO
		item.convertFromLocal(bytes, 0, outBytes, 0, order, encoding);

		return(outBytes);
	}	
	
	
	/**
	 * Returns the <code>byte</code> representation of the CSO description of
	 * the item in the specified <code>byteOrder</code>
	 */
	public byte[] getDescription(int order) {

		int totalByteLength = item.getLengthInBytes();
		byte type = item.getCSOType();
		
		// Layout: byte 0 is 0xf3, bytes 1-4 hold the length as four bytes, byte 5 the CSO type,
		// bytes 6-7 the length again as two bytes, and byte 8 is 0xff.
		byte[] description = new byte[9];

		description[0] = (byte) 0xf3;
		description[5] = type;
		description[8] = (byte) 0xff;
		
		CSOIntConverter.get4Bytes(totalByteLength, order, description, 1);
		CSOIntConverter.get2Bytes(totalByteLength, order, description, 6);
	
		return description;
	}
	

	/**
	 * Sets the value of the array element at this parameter's index from
	 * the supplied bytes in the specified byte order.
	 */
	 public void setFromBytes(byte[] bytes, int order) 
	 throws VGJDataFormatException {

		// The result is converted into a fresh buffer of the item's length, so the caller's array
		// is left unchanged.
		byte[] newBytes = new byte[item.getLengthInBytes()];

		// Convert from CSO format
		item.convert(bytes, 0, newBytes, 0, order);
		try { item.setElementFromBytes(index, newBytes, 0); } catch (
			VGJInvalidIndexException iix) { } catch (
			VGJResourceAccessException rax) { }
	}


	/**
	 * Sets the value of the array element at this parameter's index from
	 * the supplied bytes in the specified byte order, using the specified
	 * encoding.
	 */
	public void setFromBytes(byte[] bytes, int order, String encoding) 
	throws UnsupportedEncodingException, VGJDataFormatException {
		
		// This converts in place, overwriting the caller's array, and then stores the element from
		// that same array.
		item.convertToLocal(bytes, 0, bytes, 0, order, encoding);
		try { item.setElementFromBytes(index, bytes, 0); } catch (
			VGJInvalidIndexException iix) { } catch (
			VGJResourceAccessException rax) { }
	}

}
