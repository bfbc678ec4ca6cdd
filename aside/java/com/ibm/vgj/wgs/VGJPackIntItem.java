package com.ibm.vgj.wgs;

/**
 * Base class for packed decimal items whose values are whole numbers held in a long. Length is the
 * digit count, and the item's decimals are never applied to the stored value here.
 */
abstract public class VGJPackIntItem extends VGJNumericItem {

	public static final String COPYRIGHT = "(C) Copyright Example Corp. 1999";

	public static final String VERSION = "4.0 fp 1";

	/**
	 * Per-element values used when usesCache() is true.
	 */
	protected long[] cache;

	protected byte positiveSign;

	/**
	 * Limit by total digit count, used as an exclusive bound on both sides.
	 */
	protected final long UPPER_LONG_LIMIT =
		VGJNumericItem.POWERS_OF_10[getLength()];

	/**
	 * Must stay below UPPER_LONG_LIMIT: initializers run in text order and this one reads that
	 * field.
	 */
	protected final long LOWER_LONG_LIMIT = -UPPER_LONG_LIMIT;

	protected VGJPackIntItem(
		String name,
		VGJApp app,
		VGJItemContainer parent,
		int location,
		int level,
		int length,
		int decimals,
		int occurs,
		int appObjOffset) {

		super(
			name,
			app,
			parent,
			location,
			level,
			length,
			decimals,
			occurs,
			appObjOffset,
			0);

	}

	/**
	 * Allocates the cache variable and keeps a reference to it.
	 */
	protected void allocCache() {

		try {
			// Java zero-fills a new long array, so every element starts at 0. If getOccurs()
			// throws, cache keeps whatever it held before.
			cache = new long[getOccurs()];
		} catch (VGJResourceAccessException exc) {
			// may not occur
		}

	}

	/**
	 * Assigns the input value to the indexed element.  If the
	 * value is out of range for this item, the overflow is handled
	 * by handleUserOverflow.
	 *
	 * @param    index   is the index of the indexed element.
	 * @param    value      is the value to be assigned to the indexed element.
	 *
	 * @exception VGJInvalidIndexException is thrown if      
	 *                      index < 0   or   index >= occurs.
	 *
	 * @exception VGJResourceAccessException is thrown if
	 *                      the internal buffer cannot be accessed.
	 **/
	public void assign(int index, long value)
		throws VGJInvalidIndexException, 
		VGJResourceAccessException,VGJUserOverflowException {
		checkIndex(index);
		// Exclusive bounds: a value equal to either limit overflows.
		if (value > LOWER_LONG_LIMIT && value < UPPER_LONG_LIMIT) {
			setPack(index, value);
		} else {
			handleUserOverflow(Long.toString(value));
		}

	}

	/**
	 * Assigns the input value to the indexed element.  The value
	 * is converted with longValue(), so any decimals are lost.
	 * If the result is out of range for this item, the overflow
	 * is handled by handleUserOverflow.
	 *
	 * @param    index   is the index of the indexed element.
	 * @param    value    is the value to be assigned to the indexed element.
	 *
	 * @exception VGJInvalidIndexException is thrown if      
	 *                      index < 0 or index >= occurs.
	 *
	 * @exception VGJResourceAccessException is thrown if
	 *                      the internal buffer cannot be accessed.
	 **/
	public void assign(int index, VGJBigNumber value)
		throws VGJInvalidIndexException, VGJResourceAccessException,
		VGJUserOverflowException {

		checkIndex(index);

		// longValue() drops any decimals before the range check, so the overflow text shows the
		// truncated value.
		long lng = value.longValue();
		if (lng > LOWER_LONG_LIMIT && lng < UPPER_LONG_LIMIT) {
			setPack(index, lng);
		} else {
			handleUserOverflow(Long.toString(lng));
		}

	}

	/**
		Assigns the rounded result of a double variable to the indexed element.
		<br>
		This method checks if the number can fit into the item
		without exceeding overflow limits, and throws a
		VGJUserOverflowException if it exceeds limits.
		<br>
		The method throws a VGJUserOverflowException if the
		result of the math operation is a NaN (not a number).
		<br>
		Use the 'validForAssignment' method to determine in advance 
		if the assignment can be made.
	
		@param value is the value you need to assign.
		@param index is the index of the item.
		@exception VGJUserOverflowException is thrown if 'value' is too large to fit into the
			   item, or if the value is a NaN.
		@exception VGJInvalidIndexException is thrown if  
				index < 0 or index >= occurs.
		@exception VGJResourceAccessException is thrown if
			          the internal buffer cannot be accessed.
		@see #assignRounded
		@see #validForAssignment
	**/

	public void assignMathResult(int index, double value)
		throws  VGJInvalidIndexException,
		VGJResourceAccessException,
		VGJUserOverflowException {

		checkIndex(index);

		// Math.round maps NaN to 0 and clamps infinities and huge values to Long.MIN_VALUE or
		// Long.MAX_VALUE. The range test rejects the clamped values but not 0, which is why NaN is
		// tested separately. Halves round up: 2.5 gives 3 and -2.5 gives -2.
		long lng = Math.round(value);
		if (lng > LOWER_LONG_LIMIT
			&& lng < UPPER_LONG_LIMIT
			&& !Double.isNaN(value)) {
			setPack(index, lng);
		} else {
			// The message carries the original double, not the rounded long.
			throw new VGJUserOverflowException(
				this,
				getName(),
				Double.toString(value));
		}

	}

	/**
	 * Assigns the rounded result of a math operation to the indexed element.
	 * @param number is a VGJBigNumber representing the value to be assigned.
	 * @param index is the index of the element within this item.
	 * @exception VGJUserOverflowException is thrown if the value cannot be
	 * assigned.
	 * @exception VGJInvalidIndexException is thrown if the index is
	 * out of bounds.
	 * @exception VGJResourceAccessException is thrown if the internal
	 * buffer cannot be accessed.
	 * @see #assignRounded
	 * @see VGJNumericItem#round(VGJBigNumber)
	 * @see #assignMathResult(int, double)
	 **/
	public void assignMathResult(int index, VGJBigNumber number)
		throws  VGJInvalidIndexException,
		VGJResourceAccessException,
		VGJUserOverflowException {

		checkIndex(index);
		VGJBigNumber bigNum = round(number);
		// Whatever decimals remain after round() are dropped by longValue(), so only the integer
		// part is range-checked and stored.
		long lng = bigNum.longValue();

		// Overflow always throws here, unlike assignRounded.
		if (lng > LOWER_LONG_LIMIT && lng < UPPER_LONG_LIMIT) {
			setPack(index, lng);
		} else {
			throw new VGJUserOverflowException(
				this,
				getName(),
				Long.toString(lng));
		}

	}

	/**
	 * Assign the rounded value to the indexed element.
	 * If the rounded value is out of range for this item, the
	 * overflow is handled by handleUserOverflow.
	 *
	 * @param number is a VGJBigNumber representing the value to be assigned.
	 * @param index is the index of the element within this item.
	 * @exception VGJUserOverflowException is thrown if the value cannot be
	 * assigned and handleUserOverflow reports it.
	 * @exception VGJInvalidIndexException is thrown if the index is
	 * out of bounds.
	 * @exception VGJResourceAccessException is thrown if the internal
	 * buffer cannot be accessed.
	 * @see #assignMathResult(int, VGJBigNumber)
	 * @see #assignMathResult(int, double)
	 * @see #assign
	 * @see VGJNumericItem#round(VGJBigNumber)
	 **/
	public void assignRounded(int index, VGJBigNumber number)
		throws  VGJInvalidIndexException,
		VGJResourceAccessException,
		VGJUserOverflowException {

		checkIndex(index);
		VGJBigNumber newNumber = round(number);
		long lng = newNumber.longValue();

		if (lng > LOWER_LONG_LIMIT && lng < UPPER_LONG_LIMIT) {
			setPack(index, lng);
		} else {
			// Overflow is left to handleUserOverflow, which decides whether to throw.
			handleUserOverflow(Long.toString(lng));
		}

	}

	/**
	 * Compares the indexed element of this item with a long value.
	 * 
	 * @param       index is the index of the indexed element.
	 * @param       value is the value to compare with the element.
	 * @return      the sign of the difference between the indexed
	 *              element and 'value'.
	 * @exception   VGJInvalidIndexException is thrown if  
	 *			    index < 0 or index >= occurs.
	 * @exception   VGJResourceAccessException is thrown if
	 *                  the internal buffer cannot be accessed.
	 * @exception   VGJDataFormatException is thrown if the underlying
	 *                  bytes cannot be interpreted.
	 **/
	public int compareTo(int index, long value)
		throws VGJDataFormatException, VGJInvalidIndexException,VGJResourceAccessException {

		checkIndex(index);
		long lng = getPack(index);
		return (lng < value) ? -1 : ((lng == value) ? 0 : 1);

	}

	/**
	 * Compares an indexed element within this item with 
	 * a VGJBigNumber value.
	 **/
	public int compareTo(int index, VGJBigNumber value)
		throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException {

		checkIndex(index);
		// Widened to VGJBigNumber so the comparison keeps any decimals in value.
		VGJBigNumber pack = new VGJBigNumber(getPack(index));
		return pack.compareTo(value);

	}

	/**
	 * Returns an indexed element as a double value.
	 *
	 * @param		index	the index of the element.
	 * @exception   VGJInvalidIndexException is thrown if   
	 *			    index < 0 or index >= occurs.
	 * @exception   VGJResourceAccessException is thrown if the internal
	 *	                buffer cannot be accessed.
	 * @exception   VGJDataFormatException is thrown if the underlying
	 *                  bytes cannot be interpreted.
	 * @see        #longValue
	 * @see        #toString
	 * @see        #getValue
	 **/
	public double doubleValue(int index)
		throws VGJDataFormatException, VGJInvalidIndexException,VGJResourceAccessException {

		checkIndex(index);
		// The long widens to double; magnitudes above 2^53 may lose precision.
		return getPack(index);

	}

	/*
	 * Index of the first digit nibble; an even length leaves the
	 * high nibble of the first byte unused.
	 */
	private int firstNibbleInNumber() {

		if (getLength() % 2 == 0) {
			return 1;
		} else {
			return 0;
		}

	}

	/*
	 * Splits a non-negative long into one digit per byte, most
	 * significant digit first, over the Item's length.
	 */
	private byte[] formatLong(long value) {

		int length = getLength();
		byte[] results = new byte[length];

		// Digits that do not fit on the left are dropped; value must already be non-negative.
		// Length 4 and 123 give 0,1,2,3.
		int i = length - 1;

		while (i >= 0) {
			results[i] = (byte) (value % 10);
			value /= 10;
			i--;
		}

		return results;

	}

	/**
	 * Makes the cache variable be null.
	 */
	protected void freeCache() {

		cache = null;

	}

	/**
	 * Gets the size of the packed items in bytes.
	 * @return 		the number of bytes that this item will occupy
	 *				 when it's written to a file or buffer.
	 **/
	public int getLengthInBytes() {

		// Length 5 and length 4 both give 3 bytes; an even length leaves one leading nibble
		// unused.
		return (getLength() / 2) + 1;

	}

	/*
	 * Returns the packed item in the index-th location as a long,
	 * either from the cache or decoded from the buffer.
	 */
	private long getPack(int index)
		throws VGJDataFormatException, VGJResourceAccessException {

		if (usesCache()) {
			return cache[index];
		}

		byte[] bytes = getGroupData(index);
		return packToLong(bytes);

	}

	/**
	 * Returns the indexed element as a Long.
	 **/
	public Object getValue(int index)
		throws VGJDataFormatException, VGJInvalidIndexException,VGJResourceAccessException {

		// Goes through longValue, which checks the index.
		return new Long(longValue(index));

	}

	/**
	 * Returns an indexed element as an int value.
	 *
	 * @param       index is the id of the element in question.
	 * @return      the value of the indexed element as an int.
	 * @exception   VGJDataFormatException is thrown if the underlying
	 *                  bytes cannot be interpreted.
	 * @exception   VGJInvalidIndexException is thrown if the index is
	 *                  out of bounds.
	 * @exception   VGJResourceAccessException is thrown if the internal
	 *                  buffer cannot be accessed.
	 * @see #getValue
	 * @see #doubleValue
	 * @see #longValue
	 **/
	public int intValue(int index)
		throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException {

		checkIndex(index);
		// The cast wraps if the long exceeds the int range.
		return (int) getPack(index);

	}

	/*
	 * Converts a long to a byte array in packed decimal format.
	 * The first byte (array index 0) always holds the most
	 * significant digits.
	 */
	private byte[] longToPack(long value) {

		boolean positive = true;

		if (value < 0) {
			positive = false;
			value = -value;
		}

		// Digits are encoded from the magnitude; the sign is added at the end.
		byte[] formattedNumber = formatLong(value);
		byte[] bytes = new byte[getLengthInBytes()];

		int nibbleOffset = 0;
		int firstNibbleIndex = firstNibbleInNumber();
		boolean startsOnEvenBoundary = (firstNibbleIndex == 0);

		int index = 0;

		while (index < formattedNumber.length) {

			int nibble =
				intToPackDigit(
					formattedNumber[index],
					startsOnEvenBoundary);

			// Nibble n is in byte n >> 1. ORing relies on the new array being all zero.
			bytes[((nibbleOffset + firstNibbleIndex) >> 1)] |= nibble;

			index++;
			if (index == formattedNumber.length) {
				break;
			}

			// Advancing nibbleOffset after the break test gives the same layout, since the loop
			// ends at the break.
			nibbleOffset++;

			nibble =
				intToPackDigit(
					formattedNumber[index],
					!startsOnEvenBoundary);

			bytes[((nibbleOffset + firstNibbleIndex) >> 1)] |= nibble;

			index++;
			nibbleOffset++;

		}

		// The digit loop leaves the low nibble of the last byte free for the sign. Negative values
		// always get 0x0D.
		if (positive) {
			bytes[bytes.length - 1] |= positiveSign;
		} else {
			bytes[bytes.length - 1] |= 0x0D;
		}

		return bytes;

	}

	/**
	 * Returns an indexed element as a long value.
	 * <br>
	 * @param       index is the position of the element in question.
	 * @return      the value of the indexed element as a long.
	 * @exception   VGJDataFormatException is thrown if the underlying
	 *                   bytes cannot be interpreted.
	 * @exception   VGJInvalidIndexException is thrown if the index is
	 *                   out of bounds.
	 * @exception   VGJResourceAccessException is thrown if the internal
	 *                   buffer cannot be accessed.
	 * @see #getValue
	 * @see #doubleValue
	 * @see #intValue
	 **/
	public long longValue(int index)
		throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException {

		checkIndex(index);
		return getPack(index);

	}

	/*
	 * Converts a byte array to a long.
	 */
	private long packToLong(byte[] bytes) throws VGJDataFormatException {

		long value = 0;

		int firstNybbleIndex = firstNibbleInNumber();
		boolean startsOnEvenBoundary = (firstNybbleIndex == 0);

		int i = firstNybbleIndex;
		int length = getLength();
		int byteIndex;

		while (i < length) {

			// Nibble i sits in byte i >> 1. Starting at firstNibbleInNumber(), the loop reads
			// exactly length digits and stops before the sign nibble.
			byteIndex = (i >> 1);

			// get the most significant nibble
			int currentByte = bytes[byteIndex];
			int nibble =
				packDigitToInt(currentByte, startsOnEvenBoundary);

			// check to see if it is a digit 0-9		 
			if (nibble <= 9) {
				value = value * 10 + nibble;
			} else {
				// The error names the type PACK for a VGJPackInt and PACF otherwise.
				Object[] objs;
				if (this instanceof VGJPackInt) {
					objs =
						new Object[] {
							getQualifiedName(),
							"PACK" };
				} else {
					objs =
						new Object[] {
							getQualifiedName(),
							"PACF" };
				}
				throw new VGJDataFormatException(this, objs);
			}

			i++;

			// if we are at the last nybble and there
			// is no padding in front, we get the sign
			if (i == length && startsOnEvenBoundary) {
				break;
			}

			// get the least significant nibble
			byteIndex = (i >> 1);

			currentByte = bytes[byteIndex];
			nibble =
				packDigitToInt(currentByte, !startsOnEvenBoundary);

			// check to see if it is a digit 0-9
			if (nibble <= 9) {
				value = value * 10 + nibble;
			} else {
				Object[] objs;
				if (this instanceof VGJPackInt) {
					objs =
						new Object[] {
							getQualifiedName(),
							"PACK" };
				} else {
					objs =
						new Object[] {
							getQualifiedName(),
							"PACF" };
				}
				throw new VGJDataFormatException(this, objs);
			}

			i++;
		}

		byte lastByte = bytes[bytes.length - 1];
		byte sign = (byte) (lastByte & 0xF0F);

		// A sign nibble of 11 or 13 reads as negative; any other sign must equal positiveSign or
		// the data is rejected.
		if (sign == 13 || sign == 11) {
			value = -value;
		} else if (sign != positiveSign) {
			Object[] objs;
			if (this instanceof VGJPackInt) {
				objs =
					new Object[] {
						getQualifiedName(),
						"PACK" };
			} else {
				objs =
					new Object[] {
						getQualifiedName(),
						"PACF" };
			}
			throw new VGJDataFormatException(this, objs);
		}

		// Returned as a whole number; the item's decimals are not applied.
		return value;

	}

	/**
	 * Copies binary data from the 'sourceBuffer' byte array into the application
	 * buffer.  The binary data is copied from the 'sourceOffset' location in the
	 * sourceBuffer byte array; getLengthInBytes() bytes are copied.
	 *
	 * @param       index		is the index of the element.
	 * @param       sourceBuffer a byte array containing the value you need to set.
	 * @param		sourceOffset a location within the byte array.
	 * @exception   VGJDataFormatException is thrown if the underlying
	 *                   bytes cannot be interpreted.
	 * @exception   VGJInvalidIndexException is thrown if  
	 *			    index < 0 or index >= occurs.
	 * @exception   VGJResourceAccessException is thrown if the internal
	 *                   buffer cannot be accessed.
	 * @see #setEmpty
	 **/
	public void setElementFromBytes(
		int index,
		byte[] sourceBuffer,
		int sourceOffset)
		throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException {

		checkIndex(index);

		// Cache mode decodes at once, so malformed input throws and leaves the element unchanged.
		// Buffer mode stores the bytes unchecked until read.
		if (usesCache()) {

			int bytesOnDisk = getLengthInBytes();
			byte[] copy = new byte[bytesOnDisk];
			System.arraycopy(sourceBuffer, sourceOffset, copy, 0, bytesOnDisk);
			cache[index] = packToLong(copy);

		} else {

			if (internalData == null) {
				setupInternalData();
			}
			internalData.setBytes(
				getOffset(index),
				sourceBuffer,
				sourceOffset,
				getLengthInBytes());

		}

		itemChanged();

	}

	/**
	 * Sets all the Item elements to zero.
	 *
	 * @exception VGJResourceAccessException is thrown if the internal
	 *                   buffer cannot be accessed. 
	 * @see #setElementFromBytes
	 **/
	public void setEmpty() throws VGJResourceAccessException {

		int occurs = getOccurs();

		// Cache mode signals itemChanged once; buffer mode signals once per element through
		// setElementFromBytes.
		if (usesCache()) {

			for (int i = 0; i < occurs; i++) {
				cache[i] = 0;
			}

			itemChanged();

		} else {

			// All digit nibbles zero, with the positive sign in the low nibble of the last byte.
			byte[] zeroBytes = new byte[getLengthInBytes()];
			zeroBytes[zeroBytes.length - 1] = positiveSign;

			for (int i = 0; i < occurs; i++) {

				try {
					setElementFromBytes(i, zeroBytes, 0);
				} catch (VGJDataFormatException exc) {
					// this should never happen
				} catch (VGJInvalidIndexException exc2) {
					// this should never happen
				}

			}
		}

	}

	/*
	 * Converts the long number and places that value at that
	 * index location of the item in packed decimal format.
	 */
	private void setPack(int index, long value)
		throws VGJResourceAccessException {

		if (usesCache()) {

			// Stored unencoded; encoding happens only on the buffer path.
			cache[index] = value;

		} else {

			byte[] bytes = longToPack(value);

			if (internalData == null) {
				setupInternalData();
			}
			internalData.setBytes(getOffset(index), bytes);

		}

		itemChanged();

	}

	/**
	 * Returns the zero-based subscript given by the value of the
	 * first element of this item, i.e. that value minus one.
	 *
	 * @return      the subscript.
	 * @exception   VGJInvalidIndexException is thrown if the value
	 *                  does not fit into an int.
	 * @exception   VGJDataFormatException is thrown if the underlying
	 *                  bytes cannot be interpreted.
	 * @exception   VGJResourceAccessException is thrown if the internal
	 *                   buffer cannot be accessed.
	 * @see #toString
	 **/
	public int subscript()
		throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException {

		// The stored value is one-based: 3 gives 2, and 0 gives -1.
		long value = getPack(0);

		int result = (int) value;
		// Comparing the value with its int cast detects values outside the int range.
		if (value == result) {
			return result - 1;
		} else {
			throw new VGJInvalidIndexException(
				this,
				"VGJ0114E",
				new Object[] { getQualifiedName(), Long.toString(value)});
		}

	}

	/*
	 * Returns the indexed element in packed decimal format.
	 */
	protected byte[] toByteArray(int index)
		throws VGJInvalidIndexException, VGJResourceAccessException {

		checkIndex(index);

		if (usesCache()) {
			// Cache mode re-encodes, so the sign is always positiveSign or 0x0D. Buffer mode
			// returns the stored bytes.
			return longToPack(cache[index]);
		} else {
			return getGroupData(index);
		}

	}

	/**
	 * Returns an indexed element as a String.
	 *
	 * @param       index is the index of the indexed element.
	 * @return      the Item element as a String without formatting.
	 * @exception   VGJDataFormatException is thrown if the underlying
	 *                   bytes cannot be interpreted.
	 * @exception   VGJInvalidIndexException is thrown if the index is
	 *                   out of bounds.
	 * @exception   VGJResourceAccessException is thrown if the internal
	 *                   buffer cannot be accessed.
	 * @see        #getValue
	 **/
	public String toString(int index)
		throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException {

		checkIndex(index);
		long value = getPack(index);
		return Long.toString(value);

	}

	/**
	 * Returns an indexed element as a VGJBigNumber.
	 *
	 * @param       index is the index of the indexed element.
	 * @exception   VGJDataFormatException is thrown if the underlying
	 *                   bytes cannot be interpreted.
	 * @exception   VGJInvalidIndexException is thrown if the index is
	 *                   out of bounds.
	 * @exception   VGJResourceAccessException is thrown if the internal
	 *                   buffer cannot be accessed.
	 * @see #toString
	 * @see #doubleValue
	 * @see #getValue
	 **/
	public VGJBigNumber toVGJBigNumber(int index)
		throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException {

		checkIndex(index);
		long value = getPack(index);
		return new VGJBigNumber(value);

	}

	/**
	 * Returns true if the value can be assigned to this item without
	 * incurring an overflow error.
	 *
	 * @see #validForAssignment(long)
	 */
	public boolean validForAssignment(VGJBigNumber number) {

		// Decimals are dropped before the check, matching assign(int, VGJBigNumber).
		long lng = number.longValue();
		if (lng > LOWER_LONG_LIMIT && lng < UPPER_LONG_LIMIT) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Returns true if the value can be assigned to this item without
	 * incurring an overflow error.
	 *
	 * @see #validForAssignment(VGJBigNumber)
	 */
	public boolean validForAssignment(long value) {

		if (value > LOWER_LONG_LIMIT && value < UPPER_LONG_LIMIT) {
			return true;
		} else {
			return false;
		}

	}
}
