package com.ibm.vgj.lang;

import com.ibm.vgj.wgs.VGJBigNumber;
import com.ibm.vgj.wgs.VGJChaItem;
import com.ibm.vgj.wgs.VGJDataItem;
import com.ibm.vgj.wgs.VGJNumericItem;

/**
 * Allows dynamic indexing into an array field.
 * The segment of the array that will be visible to the program
 * is specified by the range start and stop properties.
 * The range can be moved by changing the values of start and stop.

 */

public class HptArrayFieldRange extends HptArrayField
									 implements HptPartDataChangedListener
{
public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";

/**
 * start and stop are inclusive absolute row numbers in the underlying field, and range subscript i
 * maps to row start + i. With start 3 and stop 5, subscripts 0 to 2 reach rows 3 to 5.
 */
public int start = 0;
public int stop = 0;
/**
 * Reads and writes by subscript go through this field. The range keeps no row data of its own.
 */
public HptArrayField field = null;

/**
 * Used to create an new field that is a representation
 * of a range within an existing field.
 *
 */

public HptArrayFieldRange(HptArrayField field, int start, int stop) {
	super();
	this.field = field;
	this.start = start;
	this.stop = stop;

	// These assignments share the underlying field's objects rather than copying them, so a change
	// made through either one is seen by both. A later setField does not refresh them.
	this.name = field.name;
	this.allFields = field.allFields;
	this.fields = field.fields;
	this.modified = field.modified;
	this.container = field.container;
	this.dataObject = field.dataObject;
	this.parent = field.parent;
}

/**
 *
 * @param name java.lang.String
 * @param vgjDataItem com.ibm.vgj.wgs.VGJDataItem
 */
public HptArrayFieldRange(String name, VGJDataItem vgjDataItem, HptDataPart parent, HptAbstractRecord container) {
	super(name, vgjDataItem, parent, container);
}
/**
 * Adds a new row at the index specified.
 * This method works on the full array NOT
 * the part of the array defined by the range.
 * @return the field created at the index specified
 * @param subscript int, must be between 0 and getRowCount
 */

public HptSubscriptedField addNewRowAfter(int subscript) throws Exception {
	// Subscripts outside the range return null and add no row. The row is added to the underlying
	// field at start + subscript.
	if (!isIndexValid(subscript)) {
		return null;
	}
	return field.addNewRowAfter(subscript+start);
}
/**
 * Adds a new row at the index specified.
 * This method works on the full array NOT
 * the part of the array defined by the range.
 * @return the field created at the index specified
 * @param subscript int, must be between 0 and getRowCount
 */
public HptSubscriptedField addNewRowBefore(int subscript) throws Exception {
	if (!isIndexValid(subscript)) {
		return null;
	}
	return field.addNewRowBefore(subscript+start);
}
/**
 * Adds a new row at the end.
 * This method works on the full array NOT
 * the part of the array defined by the range.
 * @return the field created at the end
 */
public HptSubscriptedField addNewRowLast() throws Exception {
	// With an empty range, getRowCount is 0 and the subscript becomes -1. isIndexValid rejects it,
	// so null is returned. If the underlying field has fewer rows than the range, the row goes
	// after the last existing visible row rather than after stop.
	return addNewRowAfter(getRowCount() - 1);
}
/**
 * Gets the contents of this Field as a BigNum array.
 * <br>Throws an exception if the this Field's VGJDataItem
 * is not an instance of VGJNumericItem.
 */

public VGJBigNumber[] getBigNumArrayData() throws Exception {
	VGJBigNumber[] bigNumbers = null;

	// The array is sized from start and stop, not from the rows present, and each element is read
	// from the data item at index + start. With start 2 and stop 4, it holds rows 2, 3 and 4. If
	// the item is not numeric, null is returned rather than an exception being thrown.
	if (dataObject() instanceof VGJNumericItem) {
		bigNumbers = new VGJBigNumber[(stop - start + 1)];
		for (int index = 0; index < bigNumbers.length; index++) {
			bigNumbers[index] = ((VGJNumericItem)dataObject()).toVGJBigNumber(index + start);
		}
	}
	return bigNumbers;
}
/**
 * @return VGJBigNumber com.ibm.vgj.wgs.VGJBigNumber
 */
public VGJBigNumber getBigNumData() throws Exception {
	// Without an index, the range's first row, start, is read.
	return field.getBigNumData(start);
}
/**
 * @param index int
 * @return VGJBigNumber com.ibm.vgj.wgs.VGJBigNumber
 */
public VGJBigNumber getBigNumData(int index) throws Exception {
	// The index is not checked against the range. It is only shifted by start and passed on.
	return field.getBigNumData(index + start);
}

/**
 * Gets the contents of this Field as a byte array.
 * <br>Throws an exception if the this Field's VGJDataItem
 * is not an instance of VGJChaItem.
 */

public byte[][] getByteArrayData() throws Exception {
	byte[][] bytes = null;

	// Null is returned when the item is not character data.
	if (dataObject() instanceof VGJChaItem) {
		bytes = new byte[stop - start + 1][];
		for (int index = 0; index < bytes.length; index++) {
			bytes[index] = ((VGJChaItem)dataObject()).toByteArray(index + start);
		}
	}
	return bytes;
}
/**
 * @return bytes byte[]
 */
public byte[] getByteData() throws Exception {
	return field.getByteData(start);
}
/**
 * @param index int
 * @return bytes byte[]
 */
public byte[] getByteData(int index) throws Exception {
	return field.getByteData(index + start);
}
/**
 * Gets the field being looked at.
 */

public HptArrayField getField() {
	return this.field;
}
/**
 * Gets the Field at the specified index.
 * If the index is not valid null is returned.
 * @return the field at the index specified.
 * @param subscript int, must be between 0 and getRowCount
 */
public HptSubscriptedField getFieldAt(int subscript) throws Exception {
	if (!isIndexValid(subscript)) {
		return null;
	}
	return field.getFieldAt(start+subscript);
}

/**
 * Gets an array of HptFields within the specified range.
 * */

public HptArrayFieldRange getFieldsInRange(int fromSubscript, int toSubscript) throws Exception {
	// Both ends must lie inside the range, but their order is not checked. The call passes
	// underlying row numbers.
	if ((isIndexValid(fromSubscript))
		&& (isIndexValid(toSubscript))) {
			return field.getFieldsInRange(start+fromSubscript, start+toSubscript);
	}
	else {
		return null;
	}
}
/**
 * Gets the contents of this Field as an int array.
 * <br>Throws an exception if the this Field's VGJDataItem
 * is not an instance of VGJNumericItem.
 */

public int[] getIntArrayData() throws Exception {
	int[] integers = null;

	if (dataObject() instanceof VGJNumericItem) {
		integers = new int[stop - start + 1];
		for (int index = 0; index < integers.length; index++) {
			// The cast keeps only the low 32 bits of each long, so values outside the int range
			// wrap.
			integers[index] = (int)((VGJNumericItem)dataObject()).longValue(index + start);
		}
	}
	return integers;
}
/**
 * @return int
 */
public int getIntData() throws Exception {
	return field.getIntData(start);
}
/**
 * @return int
 * @param index int
 */
public int getIntData(int index) throws Exception {
	return field.getIntData(index + start);
}

/**
 * Gets the contents of this Field as a long array.
 * <br>Throws an exception if the this Field's VGJDataItem
 * is not an instance if VGJNumericItem.
 */

public long[] getLongArrayData() throws Exception {
	long[] longs = null;

	if (dataObject() instanceof VGJNumericItem) {
		longs = new long[stop - start + 1];
		for (int index = 0; index < longs.length; index++) {
			longs[index] = ((VGJNumericItem)dataObject()).longValue(index + start);
		}
	}
	return longs;
}
/**
 * @return long
 */
public long getLongData() throws Exception {
	return field.getLongData(start);
}
/**
 * @return long
 * @param index int
 */
public long getLongData(int index) throws Exception {
	return field.getLongData(index + start);
}

/**
 * Returns the number of rows of the underlying field that fall within this range.
 * @return int
 */
public int getRowCount() {
	int rows = field.getRowCount();
	// With start 3 and stop 5: 10 underlying rows give 3, 5 rows give 2, and 3 or fewer give 0.
	// When rows equals stop + 1, the second branch yields the same full width.
	if (rows > (stop + 1)) {
		return (stop - start + 1);
	}
	else if (rows > start) {
		return rows - start;
	}
	return 0;
}
/**
 * Gets the contents of this Field as a short array.
 * <br>Throws an exception if the this Field's VGJDataItem
 * is not an instance of VGJNumericItem.
 */

public short[] getShortArrayData() throws Exception {
	short[] shorts = null;

	if (dataObject() instanceof VGJNumericItem) {
		shorts = new short[stop - start + 1];
		for (int index = 0; index < shorts.length; index++) {
			// Only the low 16 bits survive the cast.
			shorts[index] = (short)(((VGJNumericItem)dataObject()).longValue(index + start));
		}
	}
	return shorts;
}
/**
 * @return short
 */
public short getShortData() throws Exception {
	return field.getShortData(start);
}
/**
 * @return short
 * @param index int
 */
public short getShortData(int index) throws Exception {
	return field.getShortData(index + start);
}

/**
 * Gets the starting index of the range.
 *
 * @return int
 */

public int getStart() {
	return this.start;
}
/**
 * Gets the end index of the range.
 *
 * @return stop int
 */

public int getStop() {
	return this.stop;
}
/**
 * Gets this Field as a string array.
 * <p>Throws an exception if the the underlying VGJDataItem
 * is not a VGJCharacterItem.
 */

public String[] getStringArrayData() throws Exception {
	String[] strings = null;

	if (dataObject() instanceof VGJChaItem) {
		strings = new String[stop - start + 1];
		for (int index = 0; index < strings.length; index++) {
			strings[index] = ((VGJChaItem)dataObject()).toString(index + start);
		}
	}
	return strings;
}
/**
 * Gets this Field as a String.
 * <p>Throws an exception if the the underlying VGJDataItem
 * is not a VGJCharacterItem.
 * @return java.lang.String
 */
public String getStringData() throws Exception {
	return field.getStringData(start);
}
/**
 * Gets this Field as a String.
 * <p>Throws an exception if the the underlying VGJDataItem
 * is not a VGJCharacterItem.
 * @return java.lang.String
 */
public String getStringData(int index) throws Exception {
	return field.getStringData(index + start);
}
/**
 * Gets the value of the starting field of the range
 *
 */

public Object getValue() throws Exception {
	// Reads row start of the underlying field. An empty range is not checked here.
	return (field.getValueAt(start));
}
/**
 * Returns the value of a field at the index specified.
 * If the index is not valid null is returned.
 * @param subscript int, must be between 0 and getRowCount
 */
public Object getValueAt(int subscript) throws Exception {
	if (!isIndexValid(subscript)) {
		return null;
	}
	return field.getValueAt(subscript+start);
}
/**
 * Returns the value of a field in the table at the index specified
 * If the index is not valid null is returned.
 */

public Object getValueAt(int row, int col) {
	if (!isIndexValid(row)) {
		return null;
	}
	// Only the row is shifted into the underlying field. col is passed through unchanged.
	return field.getValueAt(row+start, col);
}
/**
 * Gets an array of values within the range specified.
 * If the indices are not valid null is returned.
 *
 * @return java.lang.Object
 */

public Object[] getValuesInRange(int fromSubscript, int toSubscript) throws Exception {
	if ((isIndexValid(fromSubscript))
		&& (isIndexValid(toSubscript))) {
			return field.getValuesInRange(start+fromSubscript,start+toSubscript);
	}
	else {
		return null;
	}
}
/**
 * Handles the notification that the data item has changed.
 *
 * @param evt HptPartDataChangedEvent
 */
public void hptPartDataChanged(HptPartDataChangedEvent evt) throws Exception {
	// Any data change event is forwarded without its contents being examined.
	dataChanged();
}
/**
 * Tests if the index is valid with-in the bounds of this range.
 * @return boolean
 * @param index int
 */
public boolean isIndexValid(int index) {
	// Valid subscripts run from 0 to stop - start inclusive, however many rows the underlying
	// field holds. If stop is below start, no subscript is valid.
	if ((index < 0) || (index > (stop - start))) {
		return false;
	}
	return true;
}
/**
 * Removes the row at the index specified.
 * If the index is not valid nothing is done and the
 * <br>method just returns.
 * @param subscript int, must be between 0 and getRowCount
 */
public void removeRowAt(int subscript) throws Exception {
	if (!isIndexValid(subscript)) {
		return;
	}
	field.removeRowAt(start+subscript);
}

/**
 * Assigns the values in the big number array to the
 * dataObject.
 *
 */

public void setBigNumArrayData(VGJBigNumber [] values) throws Exception {

	// At most the range width is copied, and extra input values are ignored. With width 4 and 2
	// values, 2 rows are written and the other 2 are reset below. A null array throws
	// NullPointerException here.
	int max = Math.min(values.length, stop - start + 1);
	for (int index = 0; index < max; index++) {
		dataObject().assign(index + start, values[index]);
	}

	// Clear the rest of the data
	for (int index = max; index < (stop-start+1); index++) {
		dataObject().assign(index + start, new VGJBigNumber());
	}
	// The underlying field is marked and signalled only after every row is written, so listeners
	// are told once the whole range holds its new values.
	field.setModified();
	field.signalChanged();
}
/**
 * Sets the value at the subSpcript to the VGJBigNumber
 * value.
 *
 */
public void setBigNumData(int subscript, VGJBigNumber value) throws Exception {
	field.setBigNumData(start + subscript, value);
}

/**
 * Sets the value at the starting index to the VGJBigNumber
 * value.
 *
 */
public void setBigNumData(VGJBigNumber value) throws Exception {
	field.setBigNumData(start, value);
}

/**
 * Assigns the values in the byte array to the
 * dataObject.
 *
 */

public void setByteArrayData(byte [][] values) throws Exception {

	// Unlike the other array setters, nothing is written, reset or signalled when the item is not
	// character data.
	int max = Math.min(values.length, stop - start + 1);
	if (dataObject() instanceof VGJChaItem) {
		for (int index = 0; index < max; index++) {
			((VGJChaItem)dataObject()).setElementFromBytes(index + start, values[index], 0);
		}

		// Clear the rest of the data
		for (int index = max; index < (stop - start + 1); index++) {
			// Rows past the end of the input are reset to an empty string.
			dataObject().assign(index + start, new String());
		}
		field.setModified();
		field.signalChanged();
	}

}

/**
 * @param value byte[] 
 */
public void setByteData(byte[] value) throws Exception {
	field.setByteData(start, value);
}
/**
 * @param index int
 * @param value byte[]
 */
public void setByteData(int index, byte[] value) throws Exception {
	field.setByteData(index + start, value);
}

/**
 * Sets the field being looked at.
 * @param field HptArrayField
 */
public void setField(HptArrayField field) {
	// Only the target changes. The name, fields and dataObject copied in the constructor stay
	// those of the previous field, and the array data methods go through dataObject().
	this.field = field;
}

/**
 * Assigns the values in the integer array to the
 * dataObject.
 *
 */

public void setIntArrayData(int [] values) throws Exception {

	int max = Math.min(values.length, stop - start + 1);
	for (int index = 0; index < max; index++) {
		dataObject().assign(start + index, values[index]);
	}

	// Clear the rest of the data
	for (int index = max; index < (stop - start + 1); index++) {
		dataObject().assign(index + start, 0L);
	}
	field.setModified();
	field.signalChanged();
}
/**
 * Assigns the integer value to the dataObject.
 *
 */
public void setIntData(int value) throws Exception {
	field.setIntData(start, value);

}
/**
 * Assigns the integer value to the dataObject.
 *
 */
public void setIntData(int index, int value) throws Exception {
	field.setIntData(index + start, value);

}


/**
 * Assigns the values in the long array to the
 * dataObject.
 *
 */

public void setLongArrayData(long [] values) throws Exception {
	int max = Math.min(values.length, stop - start + 1);
	for (int index = 0; index < max; index++) {
		dataObject().assign(index + start, values[index]);
	}

	// Clear the rest of the data
	for (int index = max; index < (stop - start + 1); index++) {
		dataObject().assign(index + start, 0L);
	}
	field.setModified();
	field.signalChanged();
}
/**
 * @param value long
 */
public void setLongData(int index, long value) throws Exception {
	field.setLongData(index + start, value);
}
/**
 * @param value long
 */
public void setLongData(long value) throws Exception {
	field.setLongData(start, value);
}

/**
 * Assigns the values in the short array to the
 * dataObject.
 *
 */

public void setShortArrayData(short [] values) throws Exception {
	int max = Math.min(values.length, stop - start + 1);
	for (int index = 0; index < max; index++) {
		dataObject().assign(index + start, values[index]);
	}

	// Clear the rest of the data
	for (int index = max; index < (stop - start + 1); index++) {
		dataObject().assign(index + start, 0L);
	}
	field.setModified();
	field.signalChanged();
}
/**
 * @param value short
 */
public void setShortData(int index, short value) throws Exception {
	field.setShortData(index + start, value);
}
/**
 * @param value short
 */
public void setShortData(short value) throws Exception {
	field.setShortData(start, value);
}

/**
 * Sets the starting index of the range.
 *
 * @param start int
 */

public void setStart(int start) {
	// No check against stop is made. A start above stop leaves a range that rejects every
	// subscript.
	this.start = start;
}


/**
 * Sets the end index of the range.
 *
 * @param stop int
 */

public void setStop(int stop) {
	this.stop = stop;
}



/**
 * Assigns the values in the string array to the
 * dataObject.
 *
 */

public void setStringArrayData(String [] values) throws Exception {
	int max = Math.min(values.length, stop - start + 1);
	for (int index = 0; index < max; index++) {
		dataObject().assign(start + index, values[index]);
	}

	// Clear the rest of the data
	for (int index = max; index < (stop - start + 1); index++) {
		dataObject().assign(index + start, new String());
	}
	field.setModified();
	field.signalChanged();
}
/**
 * @param value java.lang.String
 */
public void setStringData(int index, String value) throws Exception {
	field.setStringData(index + start, value);
}
/**
 * @param value java.lang.String
 */
public void setStringData(String value) throws Exception{
	field.setStringData(start, value);
}

/**
 * Set the starting field in the range to the value specified.
 *
 * @param value java.lang.Object
 */

public void setValue(Object value) throws Exception {
	field.setValueAt(start, value);
}
/**
 * Sets the value of the field at the specified index.
 * If the index is not within the bounds of this range the
 * call returns with no affect. No error message or
 * exception is generated.
 *
 * @param value java.lang.Object
 */
public void setValueAt(int subscript, Object value) throws Exception {
	if (!isIndexValid(subscript)) {
		return;
	}
	field.setValueAt(subscript + start, value);
}
/**
 * Sets the value at the row specified to the value specified.
 * If the row is not in the bounds of this range,
 * nothing happens. No error message or exception
 * is generated.
 * */

public void setValueAt(Object value, int row, int col) {
	if (!isIndexValid(row)) {
		return;
	}
	field.setValueAt(value, start+row, col);
}
/**
 * Sets the range specified to the values provided.
 * If the indices are not within the bounds of this range
 * an ArrayIndexOutOfBoundsException is thrown and nothing
 * happens.
 *
 * @param values java.lang.Object[]
 */

public void setValuesInRange(int fromSubscript, int toSubscript, java.lang.Object [] values) throws Exception {
	if ((isIndexValid(fromSubscript))
		&& (isIndexValid(toSubscript))) {
			field.setValuesInRange(start+fromSubscript, start+toSubscript, values);
	}
	else {
		// Thrown before anything is written, so a rejected call changes no row.
		throw new ArrayIndexOutOfBoundsException();
	}
}

public void setValueToDefault() throws Exception{
	// Only the row at start is reset, not the whole range.
	field.setValueToDefault(start);
}
}
