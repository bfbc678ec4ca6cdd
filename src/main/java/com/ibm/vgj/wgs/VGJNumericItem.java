package com.ibm.vgj.wgs;

import com.ibm.vgj.util.VGJDigitConverter;

/**
 * Base for numeric data items. It holds the decimal count and the sign and digit constants for
 * NUMBER, NUMC, PACK and PACF layouts. The long and numeric-item overloads funnel into the
 * abstract big number operations.
 */
public abstract class VGJNumericItem extends VGJDataItem implements VGJMathParameter {

	// the number of decimals

	private int decimals;

	// sign values used by NUMBER and NUMC items

	protected static final int NUM_NUMC_ASCII_POSITIVE_SIGN = 0x30;

	/**
	 * The ASCII zones are 0x30 for positive and 0x70 for negative. In EBCDIC, NUMBER uses 0xF0 and
	 * NUMC 0xC0 for positive, and both use 0xD0 for negative.
	 */
	protected static final int NUM_NUMC_ASCII_NEGATIVE_SIGN = 0x70;

	protected static final int NUM_EBCDIC_POSITIVE_SIGN = 0xf0;

	protected static final int NUMC_EBCDIC_POSITIVE_SIGN = 0xc0;

	protected static final int NUM_NUMC_EBCDIC_NEGATIVE_SIGN = 0xd0;

	// sign values used by PACK and PACF items

	protected static final int PACK_POSITIVE_SIGN = 0xc;

	protected static final int PACF_POSITIVE_SIGN = 0xf;

	protected static final int PACK_PACF_NEGATIVE_SIGN = 0xd;

	protected static final int PACK_PACF_ALTERNATE_NEGATIVE_SIGN = 0xb;

	// mask for extracting the sign and last digit of a NUMBER or NUMC item

	protected static final int NUM_SIGN_MASK = 0xf0;

	/**
	 * Both masks apply to the last byte: 0xF5 splits into zone 0xF0 and digit 5.
	 */
	protected static final int NUM_LAST_DIGIT_MASK = 0x0f;

	// mask for extracting the sign and number digits of a PACK or PACF item

	protected static final int PACK_SIGN_MASK = 0x0f;

	/**
	 * A packed byte holds two digits with the high nibble first, so 0x37 is 3 then 7.
	 */
	protected static final int PACK_FIRST_DIGIT_MASK = 0xf0;

	protected static final int PACK_LAST_DIGIT_MASK = 0x0f;

	// constant containing the BigNumber zero value

	public static final VGJBigNumber BIG_NUMBER_ZERO = new VGJBigNumber(0L);

	// the digit converter

	protected static final VGJDigitConverter DIGIT_CONVERTER = VGJDigitConverter.getConverter();

	// using long, we can go up to the eighteenth power of 10

	protected static final long[] POWERS_OF_10 = { 1,
		10,
		100,
		1000,
		10000L,
		100000L,
		1000000L,
		10000000L,
		100000000L,
		1000000000L,
		10000000000L,
		100000000000L,
		1000000000000L,
		10000000000000L,
		100000000000000L,
		1000000000000000L,
		10000000000000000L,
		100000000000000000L,
		1000000000000000000L };

	// an array of limits by number of decimal places

	protected static final VGJBigNumber[] BIG_NUMBER_LIMITS = {
		new VGJBigNumber(999999999999999999L, 18),
		new VGJBigNumber(999999999999999999L, 17),
		new VGJBigNumber(999999999999999999L, 16),
		new VGJBigNumber(999999999999999999L, 15),
		new VGJBigNumber(999999999999999999L, 14),
		new VGJBigNumber(999999999999999999L, 13),
		new VGJBigNumber(999999999999999999L, 12),
		new VGJBigNumber(999999999999999999L, 11),
		new VGJBigNumber(999999999999999999L, 10),
		new VGJBigNumber(999999999999999999L, 9),
		new VGJBigNumber(999999999999999999L, 8),
		new VGJBigNumber(999999999999999999L, 7),
		new VGJBigNumber(999999999999999999L, 6),
		new VGJBigNumber(999999999999999999L, 5),
		new VGJBigNumber(999999999999999999L, 4),
		new VGJBigNumber(999999999999999999L, 3),
		new VGJBigNumber(999999999999999999L, 2),
		new VGJBigNumber(999999999999999999L, 1),
		new VGJBigNumber(999999999999999999L, 0) };

	// an array of rounding values by number of decimal places

	protected static final VGJBigNumber[] ROUND_VALUES = {
		new VGJBigNumber(5L, 1),
		new VGJBigNumber(5L, 2),
		new VGJBigNumber(5L, 3),
		new VGJBigNumber(5L, 4),
		new VGJBigNumber(5L, 5),
		new VGJBigNumber(5L, 6),
		new VGJBigNumber(5L, 7),
		new VGJBigNumber(5L, 8),
		new VGJBigNumber(5L, 9),
		new VGJBigNumber(5L, 10),
		new VGJBigNumber(5L, 11),
		new VGJBigNumber(5L, 12),
		new VGJBigNumber(5L, 13),
		new VGJBigNumber(5L, 14),
		new VGJBigNumber(5L, 15),
		new VGJBigNumber(5L, 16),
		new VGJBigNumber(5L, 17),
		new VGJBigNumber(5L, 18),
		BIG_NUMBER_ZERO };

		/**
		 * Class constructor.
		 *
		 * @param iName             An arbitrary name for this field.
		 * @param iApp              The VGJApp to which this field belongs.
		 * @param iLength           The length of this field in bytes.
		 * @param iDecimals         The number of decimal digits. 
		 * @param iOccurs           The number of occurrences of data items making up this field.
		 * @param iOccursOffset     The number of bytes between occurrences.
		 * @param iPhysicalOffset   The offset in the physical buffer.
		 * @param iLogicalOffset    The offset in the logical buffer.
		 */
		protected VGJNumericItem(String iName, VGJApp iApp, VGJItemContainer iParent, int iLevel, int iOccurs, int iOccursOffset, int iPhysicalOffset, int iLogicalOffset, int iLength, int iDecimals) {

			super(iName, iApp, iParent, iLevel, iOccurs, iOccursOffset, iPhysicalOffset, iLogicalOffset, iLength);
			// round indexes ROUND_VALUES with decimals, so it must be 0..18 for rounding to work.
			decimals = iDecimals;

		}

		/**
		 * Assigns a value at the indicated occurrence of a prim field.
		 *
		 * @param index  The occurrence.
		 * @param x      The value.
		 * @throws VGJInvalidIndexException if index is out of bounds for this field.
		 * @throws VGJResourceAccessException if an error occurs.
		 */
		public abstract void assign(int index, long x) throws VGJInvalidIndexException, VGJResourceAccessException, VGJUserOverflowException;

		/**
		 * Assigns a subfield value at the indicated occurrence of a record field.
		 *
		 * @param subfieldIndex The cumulative occurrence of the subfield.
		 * @param index         The occurrence.
		 * @param x             The value.
		 * @throws VGJInvalidIndexException if index is out of bounds for this field.
		 * @throws VGJResourceAccessException if an error occurs.
		 */
		public void assign(int subfieldIndex, long x, int index) throws VGJInvalidIndexException, VGJResourceAccessException, VGJUserOverflowException {

			// The trailing index is not used; subfieldIndex alone picks the occurrence.
			assign(subfieldIndex, x);

		}

		/**
		 * Assigns a value at the indicated occurrence of a prim field.
		 *
		 * @param index  The occurrence.
		 * @param x      The value.
		 * @throws VGJInvalidIndexException if index is out of bounds for this field.
		 * @throws VGJResourceAccessException if an error occurs.
		 */
		public abstract void assign(int index, VGJBigNumber x) throws VGJInvalidIndexException, VGJResourceAccessException, VGJUserOverflowException;

		/**
		 * Assigns a subfield value at the indicated occurrence of a record field.
		 *
		 * @param subfieldIndex The cumulative occurrence of the subfield.
		 * @param index         The occurrence.
		 * @param x             The value.
		 * @throws VGJInvalidIndexException if index is out of bounds for this field.
		 * @throws VGJResourceAccessException if an error occurs.
		 */
		public void assign(int subfieldIndex, VGJBigNumber x, int index) throws VGJInvalidIndexException, VGJResourceAccessException, VGJUserOverflowException {

			// The trailing index is not used; subfieldIndex alone picks the occurrence.
			assign(subfieldIndex, x);

		}

		/**
		 * Assigns the value at the indicated occurrence of a prim field.
		 *
		 * @param index The occurrence whose value is to be assigned.
		 * @param x     The data item whose value is to be assigned.
		 * @throws VGJDataFormatException if x does not hold a valid numeric value.
		 * @throws VGJInvalidIndexException if index is out of bounds for this field.
		 * @throws VGJResourceAccessException if an error occurs.
		 */
		public void assign(int index, VGJNumericItem x, int otherIndex) throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException, VGJUserOverflowException {

			// A source with no decimals is read as a long, which skips the big number and loses no
			// fraction.
			if (x.decimals == 0)
				assign(index, x.longValue(otherIndex));
			else
				assign(index, x.toVGJBigNumber(otherIndex));

		}

		/**
		 * Assigns a value to the underlying buffer as would be done if the value were entered on the workstation.
		 * This operation follows the rules for validity checking, including overflow checking.  It may return
		 * an error message if the value is less than minimum or greater than maximum for the type of field,
		 * or if the value cannot be converted to the type of field.
		 * @param index in our basic data type
		 * @param value what the user typed
		 * @return error message if the data is not syntactically valid.
		 * 
		 */
		public String assignDebugValue(int index, String value) {

			// Stays null when the value was accepted and stored.
			String errorString = null;
			int previousEzeoverSetting = 0;
			VGJApp app = getApp();

			try {

				previousEzeoverSetting = app.EZEOVER.intValue(0);
				if (previousEzeoverSetting != 1) {
					// Return mode makes handleUserOverflow throw VGJUserOverflowException instead
					// of only setting EZEOVERS, so an out-of-range entry comes back here as a
					// message.
					app.EZEOVER.assign(0, 1L);  //turn ON return mode
				}

				char decSymbol = app.getRunUnit().getLocalizedText().getDecimalSymbol();
				/* did they type a decimal symbol?  if not, we can use a Long int */
				if (value.indexOf('.') == -1 && value.indexOf(decSymbol) == -1) {
					long longval = Long.parseLong(value);
					assign(index, longval);
				} else {
					VGJBigNumber bigNum = new VGJBigNumber(value);
                    assign(index, bigNum);

				}

			}
			catch(VGJException vgjError) { /* includes VGJUserOverflowException */
				errorString = vgjError.getMessage();

			} catch(VGJBigNumberException bigNumberError) {
				String[] errorParms = { value };
				errorString = VGJUtil.buildMessage(app.getRunUnit(), "VGJ0119E", errorParms);

			} catch(NumberFormatException nfeError) {
				String[] errorParms = { value };
				errorString = VGJUtil.buildMessage(app.getRunUnit(), "VGJ0119E", errorParms);

			} finally {
				// Restores the caller's EZEOVER only if it was changed above. A failure while
				// restoring is dropped so the message is still returned.
				try {
					// reset return mode if it had been off ...
					if (previousEzeoverSetting != 1)
						app.EZEOVER.assign(0, previousEzeoverSetting);
				} catch(VGJException ignore) {
				}
			}

			return errorString;
		}

		/**
		 * Assigns the mathematical result back to this field.
		 *
		 * @param index The occurrence whose value is to be assigned with the result.
		 * @param x     The result generated by mathematical functions.
		 * @throws VGJInvalidIndexException if index is out of bounds for this field.
		 * @throws VGJResourceAccessException if an error occurs.
		 * @throws VGJUserOverflowException if an overflow occurs.
		 */
		public void assignMathResult(int index, double x) throws VGJInvalidIndexException, VGJResourceAccessException, VGJUserOverflowException {

			try {
				// Any VGJBigNumberException while converting the double is reported as a user
				// overflow carrying the field name and the double's text.
				assignMathResult(index, new VGJBigNumber(x));
			} catch(VGJBigNumberException e) {
				throw new VGJUserOverflowException(this, getName(), String.valueOf(x));
			}

		}

		/**
		 * Assigns the mathematical result back to this field.
		 *
		 * @param index  the occurrence whose value is to assigned with the result.
		 * @param x      the result generated by mathematical functions.
		 * @throws VGJInvalidIndexException if index is out of bounds for this field.
		 * @throws VGJResourceAccessException if an error occurs.
		 * @throws VGJUserOverflowException if an overflow occurs.
		 */
		public abstract void assignMathResult(int index, VGJBigNumber x) throws VGJInvalidIndexException, VGJResourceAccessException, VGJUserOverflowException;

		/**
		 * Assigns, after rounding, a value at the indicated occurrence of a prim field.
		 *
		 * @param index The occurrence.
		 * @param x     The value.
		 * @throws VGJInvalidIndexException if index is out of bounds for this field.
		 * @throws VGJResourceAccessException if an error occurs.
		 */
		public abstract void assignRounded(int index, VGJBigNumber x) throws VGJInvalidIndexException, VGJResourceAccessException, VGJUserOverflowException;

		/**
		 * Assigns, after rounding, a value at the indicated occurrence of a record field.
		 *
		 * @param subfieldIndex     the cumulative occurrence of the subfield.
		 * @param index             the occurrence.
		 * @param x                 the value.
		 * @throws VGJInvalidIndexException if index is out of bounds for this field.
		 * @throws VGJResourceAccessException if an error occurs.
		 */
		public void assignRounded(int subfieldIndex, VGJBigNumber x, int index) throws VGJInvalidIndexException, VGJResourceAccessException, VGJUserOverflowException {

			// The trailing index is not used; subfieldIndex alone picks the occurrence.
			assignRounded(subfieldIndex, x);

		}

		/**
		 * Assigns, after rounding, the value at the indicated occurrence of a prim field.
		 *
		 * @param index The occurrence whose value is to be assigned.
		 * @param x     The data item whose value is to be assigned.
		 * @throws VGJDataFormatException if x does not hold a valid numeric value.
		 * @throws VGJInvalidIndexException if index is out of bounds for this field.
		 * @throws VGJResourceAccessException if an error occurs.
		 */
		public void assignRounded(int index, VGJNumericItem x, int otherIndex) throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException, VGJUserOverflowException {

			// A source with no decimals has nothing to round, so a plain assign gives the same
			// result.
			if (x.decimals == 0)
				assign(index, x.longValue(otherIndex));
			else
				assignRounded(index, x.toVGJBigNumber(otherIndex));
		}

		/**
		 * Compares a value with the value at the indicated occurrence of a prim field.
		 *
		 * @param index The occurrence to compare with.
		 * @param x     The value.
		 * @return -1 if x is less than the field value, 0 if they are equal, 1 if x is greater than the field value.
		 * @throws VGJDataFormatException if x is not a numeric data item.
		 * @throws VGJInvalidIndexException if index is out of bounds for this field.
		 * @throws VGJResourceAccessException if an error occurs.
		 */
		public int compareTo(int index, long x) throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException {

			// Widening to a big number leaves subclasses only one comparison to implement.
			return compareTo(index, new VGJBigNumber(x));

		}

		/**
		 * Compares a value with the value at the indicated occurrence of a value table.
		 *
		 * @param subIndex      The occurrence of the value table to compare with.
		 * @param valueIndex    The occurrence of the value table value to compare.
		 * @param x             The value.
		 * @return -1 if x is less than the field value, 0 if they are equal, 1 if x is greater than the field value.
		 * @throws VGJDataFormatException if x is not a numeric data item.
		 * @throws VGJInvalidIndexException if an error occurs.
		 * @throws VGJResourceAccessException if an error occurs.
		 */
		public int compareTo(int subIndex, long x, int valueIndex, int valueOccurs) throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException {

			// valueIndex and valueOccurs are not used; subIndex alone picks the occurrence.
			return compareTo(subIndex, x);

		}

		/**
		 * Compares a value with the value at the indicated occurrence of a prim or a prim subfield.
		 *
		 * @param index The occurrence to compare with.
		 * @param x     The value.
		 * @return -1 if x is less than the field value, 0 if they are equal, 1 if x is greater than the field value.
		 * @throws VGJDataFormatException if x is not a numeric data item.
		 * @throws VGJInvalidIndexException if index is out of bounds for this field.
		 * @throws VGJResourceAccessException if an error occurs.
		 */
		public abstract int compareTo(int index, VGJBigNumber x) throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException;

		/**
		 * Compares a value with the value at the indicated occurrence of a value table.
		 *
		 * @param subIndex      The occurrence of the value table to compare with.
		 * @param valueIndex    The occurrence of the value table value to compare.
		 * @param x             The value.
		 * @return -1 if x is less than the field value, 0 if they are equal, 1 if x is greater than the field value.
		 * @throws VGJDataFormatException if x is not a numeric data item.
		 * @throws VGJInvalidIndexException if subIndex or valueIndex are out of range.
		 * @throws VGJResourceAccessException if an error occurs.
		 */
		public int compareTo(int subIndex, VGJBigNumber x, int valueIndex, int valueOccurs) throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException {

			// valueIndex and valueOccurs are not used; subIndex alone picks the occurrence.
			return compareTo(subIndex, x);

		}

		/**
		 * Compares the value at the indicated occurrence to the value at the indicated
		 * occurrence of a prim field.
		 *
		 * @param index     The occurrence of this field to compare with.
		 * @param x         The field to compare against.
		 * @param otherIndex The occurrence of the other field to compare against.
		 * @return -1 if x is less than the field value, 0 if they are equal, 1 if x is greater than the field value.
		 * @throws VGJDataFormatException if x does not hold a valid numeric value.
		 * @throws VGJInvalidIndexException if index or otherIndex is out of bounds for this field.
		 * @throws VGJResourceAccessException if an error occurs.
		 */
		public int compareTo(int index, VGJNumericItem x, int otherIndex, int ignore) throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException {

			// A source with no decimals is compared as a long; otherwise its big number is used.
			if (x.decimals == 0)
				return compareTo(index, x.longValue(otherIndex));
			else
				return compareTo(index, x.toVGJBigNumber(otherIndex));

		}

		/**
		 * Scans this field for a value.
		 *
		 * @param startIndex    The occurrence to start the scan.
		 * @param x             The value.
		 * @return true if a match is found, false otherwise.
		 * @throws VGJDataFormatException if x is not a numeric data item.
		 * @throws VGJInvalidIndexException if index is out of bounds for this field.
		 * @throws VGJResourceAccessException if an error occurs.
		 */		
		public boolean contains(int startIndex, long x) throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException {

			try {

				VGJApp app = getApp();
				int occ = getLowestDimensionOccurs();
				// The scan ends at the end of the lowest-dimension block that holds startIndex.
				// With occ = 5 and startIndex = 7, limit is 12 - 2 = 10, so occurrences 7, 8 and 9
				// are checked. occ must not be zero, or the modulo throws ArithmeticException.
				int limit = (startIndex + occ) - (startIndex % occ);
				for (int i = startIndex; i < limit; i++)
					if (compareTo(i, x) == 0) {
						// EZETST gets the 1-based position inside that block, so a match at i = 8
						// with occ = 5 stores 4. A miss stores 0.
						app.EZETST.assign(0, (i % occ) + 1);
						return true;
					}
				app.EZETST.assign(0, 0L);
				return false;

			} catch(VGJUserOverflowException e) {

			}

			// Reached only when setting EZETST raises a user overflow; the result is then false
			// even if a match was found.
			return false;

		}

		/**
		 * Scans the indicated occurrence of a value table for a value.
		 *
		 * @param subIndex      The occurrence of the value table in which to scan.
		 * @param x             The value.
		 * @return true if a match is found, false otherwise.
		 * @throws VGJDataFormatException if x is not a numeric data item.
		 * @throws VGJInvalidIndexException if subIndex is out of range.
		 * @throws VGJResourceAccessException if an error occurs.
		 */
		public boolean contains(int subIndex, long x, int indexLength) throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException {

			// indexLength is not used, and subIndex is the start of the scan.
			return contains(subIndex, x);

		}

		/**
		 * Scans this field for a value.
		 *
		 * @param startIndex    The occurrence to start the scan.
		 * @param x             The value.
		 * @return true if a match is found, false otherwise.
		 * @throws VGJDataFormatException if startIndex is not a valid subscript.
		 * @throws VGJInvalidIndexException if startIndex is out of range.
		 * @throws VGJResourceAccessException if an error occurs.
		 */		
		public boolean contains(int startIndex, VGJBigNumber x) throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException {

			try {

				VGJApp app = getApp();
				int occ = getLowestDimensionOccurs();
				// Same block limit as the long overload: occ = 5 and startIndex = 7 scan
				// occurrences 7 to 9.
				int limit = (startIndex + occ) - (startIndex % occ);
				for (int i = startIndex; i < limit; i++)
					if (compareTo(i, x) == 0) {
						// EZETST gets the 1-based position inside the block, or 0 on a miss.
						app.EZETST.assign(0, (i % occ) + 1);
						return true;
					}
				app.EZETST.assign(0, 0L);
				return false;

			} catch(VGJUserOverflowException e) {

			}

			// Reached only when setting EZETST raises a user overflow, which makes the result
			// false.
			return false;

		}

		/**
		 * Scans the indicated occurrence of a value table for a value.
		 *
		 * @param subIndex      The occurrence of the value table in which to scan.
		 * @param x             The value.
		 * @return true if a match is found, false otherwise.
		 * @throws VGJDataFormatException if x is not a numeric data item.
		 * @throws VGJInvalidIndexException if startIndex is out of range.
		 * @throws VGJResourceAccessException if an error occurs.
		 */
		public boolean contains(int subIndex, VGJBigNumber x, int indexLength) throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException {

			// indexLength is not used, and subIndex is the start of the scan.
			return contains(subIndex, x);

		}

		/**
		 * Scans prim numeric field for a value at the indicated occurrence.
		 *
		 * @param index		The occurrence of this field in which to scan.
		 * @param x 		The numeric item whose value is searched for in the field
		 * @param xIndex	The occurrence of x to use.
		 * @return true if a match is found, false otherwise.
		 * @throws VGJDataFormatException
		 * @throws VGJInvalidIndexException
		 * @throws VGJResourceAccessException
		 */
		public boolean contains(int index, VGJNumericItem x, int xIndex) throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException {

			// A source with no decimals is searched for as a long; otherwise its big number is
			// used.
			if(x.decimals == 0)
				return contains(index, x.longValue(xIndex));
			else
				return contains(index, x.toVGJBigNumber(xIndex));

		}

		/**
		 * Converts the bytes in the physical buffer from the local byte order to the specified byte order.
		 * @param data1			The source byte array.
		 * @param offset1		The offset within the source byte array at which to begin reading data.
		 * @param data2			The destination byte array.
		 * @param offset2		The offset within the destination byte array at which to start writing.
		 * @param byteOrder		The byte order to which bytes will be converted.
		 *
		 */
		protected void convert(byte[] data1, int offset1, byte[] data2, int offset2, int byteOrder) {

			// Implement swapping here as needed.
			// For best performance create a temporary copy of the source array only if it overlaps the destination array.

			int byteLength = getLengthInBytes();
			// arraycopy moves byteLength bytes, so the ranges overlap only when both arrays are
			// the same and the offsets are closer than byteLength. With length 4, offsets 10 and
			// 12 share two bytes, and the source is then copied to a temporary array first.
			if (data1 == data2) {
				if ((Math.abs(offset1 - offset2) < byteLength)) {
					byte[] temp = new byte[byteLength];
					System.arraycopy(data1, offset1, temp, 0, byteLength);
					data1 = temp;
					offset1 = 0;
				}
			}
			System.arraycopy(data1, offset1, data2, offset2, byteLength);

		}

		/**
		 * Converts the bytes in the physical buffer from the local byte order to the specified byte order.
		 * @param data1			The source byte array.
		 * @param offset1		The offset within the source byte array at which to begin reading data.
		 * @param data2			The destination byte array.
		 * @param offset2		The offset within the destination byte array at which to start writing.
		 * @param byteOrder		The byte order to which bytes will be converted.
		 * @param encoding      The encoding that will be used to generate the bytes.
		 *
		 */
		protected void convertFromLocal(byte[] data1, int offset1, byte[] data2, int offset2, int byteOrder, String encoding) {

			convert(data1, offset1, data2, offset2, byteOrder);

		}

		/**
		 * Converts the bytes in the physical buffer from the local byte order to the specified byte order.
		 * @param data1			The source byte array.
		 * @param offset1		The offset within the source byte array at which to begin reading data.
		 * @param data2			The destination byte array.
		 * @param offset2		The offset within the destination byte array at which to start writing.
		 * @param byteOrder		The byte order to which bytes will be converted.
		 * @param encoding      The encoding that will be used to generate the bytes.
		 *
		 */
		protected void convertToLocal(byte[] data1, int offset1, byte[] data2, int offset2, int byteOrder, String encoding) {

			convert(data1, offset1, data2, offset2, byteOrder);

		}

		/**
		 * doubleValue - gets the data at the specified occurrence bound to the field
		 * as a double.
		 *
		 * @param      index the occurrence of the data.
		 * @return     the double data value of the field.
		 * @exception  VGJDataFormatException If the associated field cannot be represented as
		 *		a double.
		 * @exception  VGJInvalidIndexException if the data at the given occurrence is not in the
		 *		range valid range of doubles.
		 * @exception  VGJResourceAccessException If an error occurs accessing the associated
		 *		resource.
		 */
		public double doubleValue(int index) throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException {

			// The value passes through the big number into a double, so an 18-digit value may not
			// convert exactly.
			return toVGJBigNumber(index).doubleValue();

		}

		/**
		 * Gets the bytes representing the value in the physical buffer followed by any padding bytes
		 *
		 * @param byteOrder		The byte order to which bytes will be converted.
		 * @return byte[]    The bytes representing the value.
		 * @exception  VGJResourceAccessException If an error occurs accessing the associated
		 *		resource.
		 */
		public byte[] getBytes(int byteOrder) throws VGJResourceAccessException {

			int occurs = getOccurs();
			int size = getLengthInBytes();
			// Occurrences are packed back to back at getLengthInBytes() each, regardless of the
			// occurs offset in the buffer.
			byte[] returnData = new byte[size * occurs];
			// An invalid index ends the loop, and the bytes not yet filled stay zero.
			try {
				int start = 0;
				for (int i = 0; i < occurs; i++) {

					byte[] data = toByteArray(i);
					convert(data, 0, returnData, start, byteOrder);
					start = start + size;

				}

			} catch(VGJInvalidIndexException e) {

			}

			return returnData;
		}

		/**
		 * Gets the bytes representing the value in the physical buffer followed by any padding bytes
		 *
		 * @param byteOrder		The byte order to which bytes will be converted.
		 * @return byte[]    The bytes representing the value.
		 * @exception  VGJResourceAccessException If an error occurs accessing the associated
		 *		resource.
		 */
		public byte[] getBytes(int byteOrder, String encoding) throws VGJResourceAccessException {

			int occurs = getOccurs();
			int size = getLengthInBytes();
			byte[] returnData = new byte[size * occurs];
			// An invalid index ends the loop, and the bytes not yet filled stay zero.
			try {

				int start = 0;
				for (int i = 0; i < occurs; i++) {

					byte[] data = toByteArray(i);
					convertFromLocal(data, 0, returnData, start, byteOrder, encoding);
					start = start + size;

				}

			} catch(VGJInvalidIndexException e) {

			}
			return returnData;

		}

		/**
		 * Gets the decimals.
		 * @return int The decimals value
		 */
		public int getDecimals() {
			return decimals;
		}

		/**
		 * Copies the physical based data to an existing byte array using the specifed offset
		 * @param data the existing byte array
		 * @param byteOrder the byte order of the existing byte array
		 */
		void getOffsetBytes(byte[] data, int byteOrder) throws VGJResourceAccessException {

			int occurs = getOccurs();
			try {
				for (int i = 0; i < occurs; i++) {
					byte[] myBytes = toByteArray(i);
					// Each occurrence lands at its logical offset, so data must reach past the
					// last logical offset plus getLengthInBytes().
					convert(myBytes, 0, data, getLogicalOffset(i), byteOrder);
				}

			} catch(VGJInvalidIndexException e) {

			}
		}

		/**
		 * Copies the physical based data to an existing byte array using the specifed offset
		 * @param data the existing byte array
		 * @param byteOrder the byte order of the existing byte array
		 */
		void getOffsetBytes(byte[] data, int byteOrder, String encoding) throws VGJResourceAccessException {

			int occurs = getOccurs();
			try {
				for (int i = 0; i < occurs; i++) {
					byte[] myBytes = toByteArray(i);
					// Each occurrence lands at its logical offset, so data must reach past the
					// last logical offset plus getLengthInBytes().
					convertFromLocal(myBytes, 0, data, getLogicalOffset(i), byteOrder, encoding);
				}
			} catch(VGJInvalidIndexException e) {
			}
		}

		/**
		 * Returns the opposite sign for a CSO.
		 */
		byte getOppositeNumSign(int sign) {

			byte oppositeSign;

			// Only the high nibble is compared. The byte argument arrives sign-extended:
			// (byte)0xD0 becomes 0xFFFFFFD0, and the mask leaves 0xD0.
			switch (sign & NUM_SIGN_MASK) {

				case NUM_NUMC_ASCII_POSITIVE_SIGN :
					// CSO type 6 maps the ASCII positive zone to 0xF0; any other type maps it to
					// 0xC0. Both EBCDIC positive zones map back to 0x30.
					if (getCSOType() == 6)
						oppositeSign = (byte)NUM_EBCDIC_POSITIVE_SIGN;
						else
						oppositeSign = (byte)NUMC_EBCDIC_POSITIVE_SIGN;
						break;

				case NUM_NUMC_ASCII_NEGATIVE_SIGN :
					oppositeSign = (byte)NUM_NUMC_EBCDIC_NEGATIVE_SIGN;
					break;

				case NUMC_EBCDIC_POSITIVE_SIGN :
				case NUM_EBCDIC_POSITIVE_SIGN :
					oppositeSign = (byte)NUM_NUMC_ASCII_POSITIVE_SIGN;
					break;

				case NUM_NUMC_EBCDIC_NEGATIVE_SIGN :
					oppositeSign = (byte)NUM_NUMC_ASCII_NEGATIVE_SIGN;
					break;

				// An unknown zone yields 0, which leaves only the digit nibble when switchNumSigns
				// ORs it in.
				default :
					oppositeSign = 0;

			}

			return oppositeSign;

		}

		/**
		 * Gets the precision, which is the length of this field.
		 *
		 * @returns the precision
		 */
		public int getPrecision() {

			return getLength();

		}

		/**
		 * getValue - Returns the value.
		 *
		 * @param index the occurrence of the data.
		 * @return the data value of the field.
		 * @exception VGJDataFormatException
		 *			When the field does not represent a value.
		 * @exception VGJInvalidIndexException
		 *			When the array subscript is invalid.
		 * @exception VGJResourceAccessException
		 *			When VisualGen application is unable to continue.
		 */
		public Object getValue(int index) throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException {

			return toVGJBigNumber(index);

		}

		/**
		 * Handles a user overflow situation.
		 */
		protected void handleUserOverflow(String x) throws VGJUserOverflowException {

			VGJApp app = getApp();
			// If EZEOVER or EZEOVERS cannot be read or set, the overflow is neither thrown nor
			// flagged.
			try {
				// With EZEOVER equal to 1 the overflow is thrown to the caller. Any other value
				// only sets EZEOVERS to 1 and returns, so the caller carries on.
				int ezeover = app.EZEOVER.intValue(0);
				// if ezeover is set to return (1), then return the overflow condition back as an exception
				if (ezeover == 1)
					throw new VGJUserOverflowException(this, getName(), x);
				// otherwise the ezeovers variable should be set to 1
				else
					app.EZEOVERS.assign(0, 1L);
			} catch(VGJDataFormatException ignore) {
			} catch(VGJInvalidIndexException ignore) {
			} catch(VGJResourceAccessException ignore) {
			}

		}

		/**
		 * Converts an int to pack digit format.
		 */
		int intToPackDigit(int x, boolean first) {

			// The first digit goes to the high nibble, so 7 becomes 0x70. x must be 0..15 to stay
			// within one nibble.
			if (first)
				return x << 4;
			else return x;

		}

		/**
		 * Gets the data at the specified occurrence bound to the field
		 * as an integer.
		 *
		 * @param index the occurrence of the data.
		 * @return the integer data value of the field.
		 * @exception  VGJDataFormatException If the associated field cannot be represented as
		 * 		a VGJBigNumber.
		 * @exception  VGJInvalidIndexException If the data at the given occurrence is not in the
		 *		range valid range of longs.
		 * @exception  VGJResourceAccessException If an error occurs accessing the associated
		 *		resource.
		 */
		public abstract int intValue(int index) throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException;

		/**
		 * Gets the data at the specfied occurrence bound to the field
		 * as a long.
		 *
		 * @param index the occurrence of the data.
		 * @return the long data value of the field.
		 * @exception  VGJDataFormatException If the associated field cannot be represented as
		 * 		a VGJBigNumber.
		 * @exception  VGJInvalidIndexException If the data at the given occurrence is not in the
		 *		range valid range of longs.
		 * @exception  VGJResourceAccessException If an error occurs accessing the associated
		 *		resource.
		 */
		public abstract long longValue(int index) throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException;

		/**
		 * Converts a pack digit back to int format.
		 */
		int packDigitToInt(byte x, boolean first) {

			// With first set, byte 0x95 gives 9; otherwise it gives the low nibble, 5. The masks
			// clear the bits set by sign extension.
			if (first)
				return ((x & PACK_FIRST_DIGIT_MASK) >>> 4) & 0xf;
			else return x & PACK_LAST_DIGIT_MASK;

		}

		/**
		 * Removes extra decimals from a VGJBigNumber.
		 *
		 * @param x    - the big number to be adjusted
		 * @return VGJBigNumber - the adjusted big number
		 */
		protected VGJBigNumber removeExtraDecimals(VGJBigNumber x) {

			// Same shift and cut as round but without the half unit, so 1.239 with 2 decimals
			// gives 1.23. Returns null when the shift yields null, and callers must check for it.
			VGJBigNumber adjusted = x.unsafeMoveDecimalRight(this.decimals);
			if (adjusted != null) {
				adjusted = new VGJBigNumber(adjusted.longValue(), this.decimals);
			}

			return adjusted;

		}

		/**
		 * Rounds a VGJBigNumber.
		 *
		 * @param x    - the big number to be rounded
		 * @return VGJBigNumber - the rounded big number
		 */
		protected VGJBigNumber round(VGJBigNumber x) {

			// ROUND_VALUES[d] is half a unit in the d-th decimal place, so with decimals = 2 it is
			// 0.005. decimals outside 0..18 throws ArrayIndexOutOfBoundsException. With 18
			// decimals the entry is zero and nothing is added.
			VGJBigNumber round_value = ROUND_VALUES[this.decimals];

			// Negative values get the half unit subtracted, so rounding goes away from zero:
			// -1.235 becomes -1.240 before the cut.
			if (x.compareTo(BIG_NUMBER_ZERO) < 0)
				round_value = round_value.negate();

			// If the add fails, x keeps its value and is only truncated.
			try {
				x = x.add(round_value);
			} catch(VGJBigNumberException e) {
			}

			// Moving the decimal point right by decimals and taking longValue drops the extra
			// digits. For example, 1.2395 with 2 decimals becomes 123 and then 1.23.
			// A value with too many whole digits for the shift is returned as it is, so the
			// caller's range check reports the overflow.
			VGJBigNumber shifted = x.unsafeMoveDecimalRight(this.decimals);
			if (shifted != null) {
				x = new VGJBigNumber(shifted.longValue(), this.decimals);
			}

			return x;

		}

		/**
		 * Gets the sign of the given number.
		 */
		protected int signum(long x) {

			if (x > 0)
				return 1;
			else if (x < 0)
				return -1;
			else
				return 0;

		}

		/**
		 * Gets the subscript of this field.
		 *
		 * @exception  VGJDataFormatException
		 * @exception  VGJInvalidIndexException
		 * @exception  VGJResourceAccessException
		 */
		public int subscript() throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException {

			return subscript(0);

		}

		/**
		 * Gets the subscript of this field at the specified
		 * occurrence.
		 *
		 * @exception  VGJDataFormatException
		 * @exception  VGJInvalidIndexException
		 * @exception  VGJResourceAccessException
		 */
		public int subscript(int index) throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException {

			// This implementation always throws VGJ0114E with the qualified name and the value, so
			// subscript() does too unless a subclass overrides it.
			throw new VGJInvalidIndexException(this, "VGJ0114E", new Object[] { getQualifiedName(), toVGJBigNumber(index).toString()});

		}

		/**
		 * Switches the signs.
		 */
		void switchNumSigns(byte[] buffer, int addr, int occurs, int incr, byte posSign, byte negSign) {

			byte newPosSign = getOppositeNumSign(posSign);
			byte newNegSign = getOppositeNumSign(negSign);
			// The sign is in the high nibble of the last byte of each occurrence. incr steps from
			// one occurrence's sign byte to the next.
			int signByteOffset = addr + getLengthInBytes() - 1;
			// Masking with 0xff undoes the byte's sign extension so it can equal the masked zone:
			// (byte)0xF0 is -16, and -16 & 0xff is 0xF0.
			int compareByte = posSign & 0xff;
			int compareSignLetters = 0;

			for (int i = 0; i < occurs; i++) {
				compareSignLetters = buffer[signByteOffset] & NUM_SIGN_MASK;

				// Any zone other than posSign, including one that is neither sign, is rewritten
				// with the new negative sign. The low nibble keeps the last digit, and the cast to
				// byte drops the sign-extended upper bits of the OR.
				if (compareSignLetters == compareByte)
					buffer[signByteOffset] = (byte)((buffer[signByteOffset] & NUM_LAST_DIGIT_MASK) | newPosSign);
					else buffer[signByteOffset] = (byte)((buffer[signByteOffset] & NUM_LAST_DIGIT_MASK) | newNegSign);
					signByteOffset += incr;

			}

		}

		/**
		 * Returns this field as a big number.
		 */
		public abstract VGJBigNumber toVGJBigNumber(int index)
		throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException;

}
