package com.ibm.vgj.wgs;

/**
 * VGJPackDecItem is the base class for packed decimal items (PACK and PACF)
 * that may have decimals.
 * @see VGJNumericItem
 **/
abstract public class VGJPackDecItem extends VGJNumericItem {

	public static final String COPYRIGHT = "(C) Copyright Example Corp. 1999";

	public static final String VERSION = "4.0 fp 2";

	/**
	 * Per-element values used when usesCache() is true; otherwise each element lives as packed
	 * bytes in the item's buffer.
	 */
	protected VGJBigNumber[] cache;

	/**
	 * Sign nibble ORed into the last byte of non-negative values. When decoding, it is the only
	 * non-negative sign accepted.
	 */
	protected byte positiveSign;

	/**
	 * Field initializers run after the super constructor returns, so getLength() and getDecimals()
	 * must already answer by then. The index is the count of integer digits, length minus
	 * decimals.
	 */
	protected final VGJBigNumber UPPER_BIG_NUMBER_LIMIT =
		VGJNumericItem.BIG_NUMBER_LIMITS[getLength() - getDecimals()];

	/**
	 * Must stay below UPPER_BIG_NUMBER_LIMIT: initializers run in text order and this one reads
	 * that field.
	 */
	protected final VGJBigNumber LOWER_BIG_NUMBER_LIMIT =
		UPPER_BIG_NUMBER_LIMIT.negate();

	/**
	 * Uses the same integer-digit count as the big-number limit. The long checks treat it as an
	 * exclusive bound on both sides.
	 */
	protected final long UPPER_LONG_LIMIT =
		VGJNumericItem.POWERS_OF_10[getLength() - getDecimals()];

	protected final long LOWER_LONG_LIMIT = -UPPER_LONG_LIMIT;

	protected VGJPackDecItem(
		String name,
		VGJApp app,
		VGJItemContainer parent,
		int location,
		int level,
		int length,
		int decimals,
		int occurs,
		int appObjOffset,
		int decItemIndex) {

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
			decItemIndex);

	}

	/*
	 * Allocate the array referenced by the attribute cache.
	 */
	protected void allocCache() {

		// getOccurs() is declared to throw; if it does, cache keeps whatever it held before.
		try {
			int occurs = getOccurs();
			cache = new VGJBigNumber[occurs];
			for (int i = 0; i < occurs; i++) {
				// Every slot starts at zero, so cached reads never return null.
				cache[i] = VGJNumericItem.BIG_NUMBER_ZERO;
			}
		} catch (VGJResourceAccessException exc) {
			// may not occur
		}

	}

	/**
	 * Assigns a value to the indexed element. 
	 * If the value is out of range for this item, the overflow
	 * is handled by handleUserOverflow.
	 * @param	index		The index of the element.
	 * @param	value		The value to assign.
	 * @exception 	VGJInvalidIndexException		Thrown if index < 0,
	 *												or index >= occurs.
	 * @exception 	VGJResourceAccessException	Thrown if internal
	 *												buffer cannot be
	 *												accessed.
	 * @exception VGJUserOverflowException		Thrown if the value
	 *												exceeds the range of
	 *												this item.
	 * @see #assignMathResult(int, VGJBigNumber)
	 * @see #assignRounded(int, VGJBigNumber)
	 **/
	public void assign(int index, long value)
		throws VGJInvalidIndexException, 
		VGJResourceAccessException,VGJUserOverflowException {

		checkIndex(index);

		// Exclusive bounds: a value equal to either limit goes to handleUserOverflow.
		if (value > LOWER_LONG_LIMIT && value < UPPER_LONG_LIMIT) {
			setPack(index, new VGJBigNumber(value));
		} else {
			handleUserOverflow(Long.toString(value));
		}

	}

	/**
	 * Assigns the index-th element the value 'number'.
	 * <p>
	 * Decimals beyond those of this item are removed before the
	 * assignment.  If the result is out of range for this item, the
	 * overflow is handled by handleUserOverflow.
	 *
	 * @param      index    the index of the item.
	 *    The first index is 0, not 1. 
	 * @param      number   the value to assign.
	 * @exception  VGJInvalidIndexException     is thrown if      
	 *                      index < 0   or   index >= occurs.
	 * @exception  VGJResourceAccessException   is thrown if
	 *                      the internal buffer cannot be accessed.
	 * @exception  VGJUserOverflowException     is thrown if the value
	 *                      exceeds the range of this item.
	 **/
	public void assign(int index, VGJBigNumber number)
		throws VGJInvalidIndexException, 
		VGJResourceAccessException,VGJUserOverflowException {

		checkIndex(index);

		// A null from removeExtraDecimals is treated as an overflow. The overflow text is the
		// caller's number, not the trimmed one.
		VGJBigNumber valueToAssign = this.removeExtraDecimals(number);
		// These bounds are inclusive: a value equal to a limit is stored.
		if (valueToAssign == null
			|| valueToAssign.compareTo(LOWER_BIG_NUMBER_LIMIT) < 0
			|| valueToAssign.compareTo(UPPER_BIG_NUMBER_LIMIT) > 0) {
			handleUserOverflow(number.toString());
		} else {
			setPack(index, valueToAssign);
		}

	}

	/**
	 * Assigns the rounded result of a math operation to the indexed element.
	 * @param number is a VGJBigNumber representing the value to be assigned.
	 * @param index is the index of the element within this item.
	 * @exception VGJUserOverflowException is always thrown if the rounded
	 * value is out of range for this item.
	 * @exception VGJInvalidIndexException is thrown if the index is
	 * out of bounds.
	 * @exception VGJResourceAccessException is thrown if the internal
	 * buffer cannot be accessed.
	 * @see #assignRounded
	 * @see #assign
	 **/
	public void assignMathResult(int index, VGJBigNumber number)
		throws  VGJInvalidIndexException,
		VGJResourceAccessException,
		VGJUserOverflowException {

		checkIndex(index);

		// Unlike assignRounded, an out-of-range result here always throws and never goes through
		// handleUserOverflow.
		VGJBigNumber valueToAssign = round(number);

		if (valueToAssign.compareTo(LOWER_BIG_NUMBER_LIMIT) < 0
			|| valueToAssign.compareTo(UPPER_BIG_NUMBER_LIMIT) > 0) {
			throw new VGJUserOverflowException(
				this,
				getName(),
				String.valueOf(valueToAssign));
		} else {
			setPack(index, valueToAssign);
		}

	}

	/**
	 * Assign the rounded value to the index-th element.
	 * <p>
	 * Fixed point decimal values have a fixed number of digits,
	 * with a known position for the decimal point.  If a
	 * VGJBigNumber has digits to the right of the decimal
	 * point beyond the number of digits in this Item,
	 * the value is rounded to the item's decimals.
	 *
	 * @param number is a VGJBigNumber representing the value to be assigned.
	 * @param index is the index of the element within this item.
	 * @exception VGJUserOverflowException is thrown if the rounded value is
	 * out of range for this item and handleUserOverflow reports it.
	 * @exception VGJInvalidIndexException is thrown if the index is
	 * out of bounds.
	 * @exception VGJResourceAccessException is thrown if the internal
	 * buffer cannot be accessed.
	 * @see #assignMathResult
	 * @see #assign
	 * @see VGJNumericItem#round(VGJBigNumber)
	 **/
	public void assignRounded(int index, VGJBigNumber number)
		throws  VGJInvalidIndexException,
		VGJResourceAccessException,
		VGJUserOverflowException {

		checkIndex(index);
		VGJBigNumber valueToAssign = round(number);
		if (valueToAssign.compareTo(LOWER_BIG_NUMBER_LIMIT) < 0
			|| valueToAssign.compareTo(UPPER_BIG_NUMBER_LIMIT) > 0) {
			// Overflow is left to handleUserOverflow, which decides whether to throw.
			handleUserOverflow(valueToAssign.toString());
		} else {
			setPack(index, valueToAssign);
		}

	}

	/*
	 * Converts a VGJBigNumber to a byte array containing the Item in
	 * packed decimal format.
	 */
	private byte[] bigNumberToPack(VGJBigNumber bigNumber) {

		boolean positive = true;

		// Digits are encoded from the magnitude; the sign is added separately at the end.
		if (bigNumber.compareTo(BIG_NUMBER_ZERO) < 0) {
			positive = false;
			bigNumber = bigNumber.negate();
		}

		byte[] formattedNumber = formatBigNumber(bigNumber);
		byte[] bytes = new byte[getLengthInBytes()];

		int nibbleOffset = 0;
		// An even length starts the first digit in the low nibble of byte 0, so the sign lands in
		// the low nibble of the last byte either way. For length 4 (3 bytes), digit nibbles 1 to 4
		// map by nibble >> 1 to bytes 0, 1, 1, 2. For length 5, nibbles 0 to 4 map to bytes 0, 0,
		// 1, 1, 2.
		int firstNibbleIndex = firstNibbleInNumber();
		boolean startsOnEvenBoundary = (firstNibbleIndex == 0);

		int index = 0;

		while (index < formattedNumber.length) {

			// The flag given to intToPackDigit flips between the two calls, so digits alternate
			// between the two nibble positions of a byte.
			int nibble =
				intToPackDigit(
					formattedNumber[index],
					startsOnEvenBoundary);

			// ORing works only because the new array is all zero and each nibble is written once.
			bytes[((nibbleOffset + firstNibbleIndex) >> 1)] |= nibble;
			nibbleOffset++;

			index++;
			// An odd digit count ends after the first digit of a pair.
			if (index == formattedNumber.length) {
				break;
			}

			nibble =
				intToPackDigit(
					formattedNumber[index],
					!startsOnEvenBoundary);

			bytes[((nibbleOffset + firstNibbleIndex) >> 1)] |= nibble;

			index++;
			nibbleOffset++;

		}

		// The digit loop never touches the low nibble of the last byte, which leaves room for the
		// sign. Negative values always get 0x0D.
		if (positive) {
			bytes[bytes.length - 1] |= positiveSign;
		} else {
			bytes[bytes.length - 1] |= 0x0D;
		}

		return bytes;

	}

	/**
	 * Compares an indexed element within this item with 
	 * a VGJBigNumber value.
	 * @param       index is the index of the current item.
	 *              index first should be zero, not one.
	 * @param       value is the value to compare with the element.
	 * @return      the result of comparing the element's value with 'value'.
	 * @exception   VGJInvalidIndexException is thrown if the index is  
	 *			    out of bounds.
	 * @exception   VGJResourceAccessException is thrown if the internal
	 *                  buffer cannot be accessed.
	 * @exception   VGJDataFormatException is thrown if the underlying
	 *                  bytes cannot be interpreted.
	 **/
	public int compareTo(int index, VGJBigNumber value)
		throws VGJDataFormatException, VGJInvalidIndexException,VGJResourceAccessException {

		checkIndex(index);
		// Reads the cache or decodes the buffer, so a malformed buffer throws
		// VGJDataFormatException here.
		VGJBigNumber pack = getPack(index);
		return pack.compareTo(value);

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

	/**
	 * Converts a VGJBigNumber to a byte array holding one digit per
	 * byte, in bytes 0 through length - 1, where length is the length
	 * of the Item.  Decimals beyond those of the Item are dropped;
	 * missing decimals are filled with zeros on the right.
	 * The first byte (array index 0) always holds the most
	 * significant digit.
	 *
	 * @param valueToAssign is a VGJBigNumber representing the
	 * number that needs to be formatted.
	 *
	 * @return the digits of the value, aligned to the Item's decimals.
	 **/
	private byte[] formatBigNumber(VGJBigNumber valueToAssign) {

		int length = getLength();
		int decimals = getDecimals();

		// The code treats lng as the digits and shift as how many of them are decimals, e.g. 12.3
		// as 123 with shift 1.
		long lng = valueToAssign.getShiftedValue();
		int shift = valueToAssign.getShift();

		byte[] results = new byte[length];
		int i = length - 1;

		/*
		Truncate/Extend the number to the Item's decimals.
		*/
		if (shift > decimals) {
			// Extra decimals are dropped, not rounded. 1.2345 (12345, shift 4) into 2 decimals
			// becomes 123, read as 1.23.
			for (int j = (shift - decimals); j > 0; j--) {
				lng /= 10;
			}
		} else if (shift < decimals) {
			// Missing decimals stay zero on the right. With length 5 and 2 decimals, 12.3 (123,
			// shift 1) starts at i = 3 and gives digits 0,1,2,3,0.
			i -= (decimals - shift);
		}

		// Digits that do not fit on the left are lost without notice, so callers range-check
		// first. The value must already be non-negative.
		while (i >= 0) {
			results[i] = (byte) (lng % 10);
			lng /= 10;
			i--;
		}

		return results;

	}

	/**
	 * Makes the cache variable be null.
	 **/
	protected void freeCache() {

		cache = null;

	}

	/**
	 * Gets the size of the packed items in bytes.
	 * @return 		the number of bytes that this item will occupy
	 *				 when it's written to a file or buffer.
	 **/
	public int getLengthInBytes() {

		// One nibble per digit plus a sign nibble, rounded up to whole bytes. Length 5 gives 3
		// bytes; length 4 also gives 3, with one unused leading nibble.
		return (getLength() / 2) + 1;

	}

	/*
	 * Returns the packed item in the index-th location, either from
	 * the cache or decoded from the buffer.
	 */
	private VGJBigNumber getPack(int index)
		throws VGJDataFormatException, VGJResourceAccessException {

		// Cached values are stored as numbers and need no decoding.
		if (usesCache()) {
			return cache[index];
		}

		byte[] bytes = getGroupData(index);
		return packToBigNumber(bytes);

	}

	/**
	 * Returns an indexed element as an int value.
	 * <br>
	 * This method cuts off any digits beyond the
	 * right of the decimal point.
	 *
	 * @param       index is the position of the element in question.
	 * @return      the value of the indexed element as an int.
	 * @exception   VGJDataFormatException is thrown if the underlying
	 *                   bytes cannot be interpreted.
	 * @exception   VGJInvalidIndexException is thrown if the index is
	 *                   out of bounds.
	 * @exception   VGJResourceAccessException is thrown if the internal
	 *                   buffer cannot be accessed.
	 * @see #longValue
	 **/
	public int intValue(int index)
		throws VGJDataFormatException, VGJInvalidIndexException,VGJResourceAccessException {

		checkIndex(index);

		// The cast to int wraps if the long does not fit; no range check is made.
		return (int) getPack(index).longValue();

	}

	/**
	 * Returns an indexed element as a long value.
	 * <br>
	 * This method cuts off any digits beyond the
	 * right of the decimal point.
	 *
	 * @param       index is the position of the element in question.
	 * @return      the value of the indexed element as a long.
	 * @exception   VGJDataFormatException is thrown if the underlying
	 *                   bytes cannot be interpreted.
	 * @exception   VGJInvalidIndexException is thrown if the index is
	 *                   out of bounds.
	 * @exception   VGJResourceAccessException is thrown if the internal
	 *                   buffer cannot be accessed.
	 * @see #intValue
	 **/
	public long longValue(int index)
		throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException {

		checkIndex(index);
		return getPack(index).longValue();

	}

	/*
	 * Converts a byte array to a VGJBigNumber.
	 */
	private VGJBigNumber packToBigNumber(byte[] bytes)
		throws VGJDataFormatException {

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
				// The error names the type PACK for a VGJPackDec and PACF otherwise.
				Object[] objs;

				if (this instanceof VGJPackDec) {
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
				if (this instanceof VGJPackDec) {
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
		// the data is rejected. Writes only ever produce 0x0D or positiveSign.
		if (sign == 13 || sign == 11) {
			value = -value;
		} else if (sign != positiveSign) {
			Object[] objs;
			if (this instanceof VGJPackDec) {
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

		// The digits are taken with getDecimals() as their scale.
		return new VGJBigNumber(value, getDecimals());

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
	 * @exception   VGJInvalidIndexException is thrown if the index is
	 *                   out of bounds.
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

		// Cache mode decodes the bytes at once, so malformed input throws and leaves the element
		// unchanged. Buffer mode stores them as given, and they are only checked when read.
		if (usesCache()) {

			int bytesOnDisk = getLengthInBytes();
			byte[] copy = new byte[bytesOnDisk];
			System.arraycopy(sourceBuffer, sourceOffset, copy, 0, bytesOnDisk);
			cache[index] = packToBigNumber(copy);

		} else {

			// The buffer is set up lazily on the first write.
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
				cache[i] = VGJNumericItem.BIG_NUMBER_ZERO;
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
	 * Converts the VGJBigNumber and places that value at that
	 * index location of the item in packed decimal format.
	 */
	private void setPack(int index, VGJBigNumber bigNumber)
		throws VGJResourceAccessException {

		// The number is stored as given; callers have already trimmed or rounded its decimals.
		if (usesCache()) {

			cache[index] = bigNumber;

		} else {

			// Encoding happens only on the buffer path.
			byte[] bytes = bigNumberToPack(bigNumber);
			if (internalData == null) {
				setupInternalData();
			}
			internalData.setBytes(getOffset(index), bytes);

		}

		itemChanged();

	}

	/*
	 * Returns the indexed element in packed decimal format.
	 */
	protected byte[] toByteArray(int index)
		throws VGJInvalidIndexException, VGJResourceAccessException {

		checkIndex(index);

		// Cache mode re-encodes, so the sign is always positiveSign or 0x0D. Buffer mode returns
		// the stored bytes unchanged.
		if (usesCache()) {
			VGJBigNumber number = cache[index];
			return bigNumberToPack(number);
		} else {
			return getGroupData(index);
		}

	}

	/**
	 * Returns an indexed element as a String.
	 *
	 * @param       index is the index of the indexed element.
	 * @exception   VGJDataFormatException is thrown if the underlying
	 *                   bytes cannot be interpreted.
	 * @exception   VGJInvalidIndexException is thrown if the index is
	 *                   out of bounds.
	 * @exception   VGJResourceAccessException is thrown if the internal
	 *                   buffer cannot be accessed.
	 * @see        #toVGJBigNumber
	 **/
	public String toString(int index)
		throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException {

		checkIndex(index);
		return getPack(index).toString();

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
	 **/
	public VGJBigNumber toVGJBigNumber(int index)
		throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException {

		checkIndex(index);
		return getPack(index);

	}

	/**
	 * Returns true if the value can be assigned to this item without
	 * incurring an overflow error.
	 */
	public boolean validForAssignment(VGJBigNumber number) {

		// Inclusive bounds like assign(int, VGJBigNumber), but extra decimals are not removed
		// first.
		if (number.compareTo(LOWER_BIG_NUMBER_LIMIT) < 0
			|| number.compareTo(UPPER_BIG_NUMBER_LIMIT) > 0) {
			return false;
		} else {
			return true;
		}

	}

	/**
	 * Returns true if the value can be assigned to this item without
	 * incurring an overflow error.
	 */
	public boolean validForAssignment(long value) {

		// Exclusive bounds, matching assign(int, long).
		if (value > LOWER_LONG_LIMIT && value < UPPER_LONG_LIMIT) {
			return true;
		} else {
			return false;
		}

	}
}
