package com.ibm.vgj.wgs;

import com.ibm.vgj.cso.CSOStrConverter;
import com.ibm.vgj.util.VGJDigitConverter;

/**
 * A NUM or NUMC item stores one byte per digit, and the last byte's high four bits carry the sign.
 * Each occurrence's value lives either in the cache or in the item's byte data, depending on
 * usesCache().
 */
public abstract class VGJNumDecItem extends VGJNumericItem {

  /** Cache of numeric values. */
  protected VGJBigNumber[] cache;

  /** Exclusive upper bound for long values that fit in this item */
  protected final long UPPER_LONG_LIMIT =
    POWERS_OF_10[getLength() - getDecimals()];

  /** Exclusive lower bound for long values that fit in this item */
  protected final long LOWER_LONG_LIMIT = -UPPER_LONG_LIMIT;

  /** Largest allowed VGJBigNumber value */
  protected final VGJBigNumber MAX_BIG_NUMBER_VALUE =
    BIG_NUMBER_LIMITS[getLength() - getDecimals()];

  /** Smallest allowed VGJBigNumber value */
  protected final VGJBigNumber MIN_BIG_NUMBER_VALUE =
    MAX_BIG_NUMBER_VALUE.negate();

  /** Sign bits to indicate a positive value. */
  protected byte positiveSign;

  /**
   * Sign bits to indicate a negative value, in the local (ASCII or EBCDIC)
   * character set.
   */
  protected static final byte NEGATIVE_SIGN = IS_ASCII ? (byte)0x70 : (byte)0xD0;

  /**
   * Constructs a NUM or NUMC item.
   */
  protected VGJNumDecItem(
    String iName,
    VGJApp iApp,
    VGJItemContainer iParent,
    int iLevel,
    int iOccurs,
    int iOccursOffset,
    int iPhysicalOffset,
    int iLogicalOffset,
    int iLength,
    int iDecimals) {

    // The final limit fields above are computed right after this call returns, from getLength()
    // minus getDecimals(). For example, length 5 with decimals 2 indexes both limit tables at 3.
    super(
      iName,
      iApp,
      iParent,
      iLevel,
      iOccurs,
      iOccursOffset,
      iPhysicalOffset,
      iLogicalOffset,
      iLength,
      iDecimals);

  }

  /**
   * Allocate the data cache, initalizing all elements to zero.
   */
  protected void allocCache() {
    try {
      int occurs = getOccurs();
      cache = new VGJBigNumber[occurs];
      for (int i = 0; i < occurs; i++) {
        cache[i] = BIG_NUMBER_ZERO;
      }
    }
    catch (VGJResourceAccessException rae) {
    }
  }

  /*
   * (non-Javadoc)
   * @see com.ibm.vgj.wgs.VGJNumericItem#assign(int, long)
   */
  public void assign(int index, long value)
    throws VGJInvalidIndexException, VGJResourceAccessException, VGJUserOverflowException {
    checkIndex(index);
    // Both limits are exclusive, so a value equal to UPPER_LONG_LIMIT is an overflow.
    if (value > LOWER_LONG_LIMIT && value < UPPER_LONG_LIMIT) {
      setNum(index, new VGJBigNumber(value));
    } else {
      handleUserOverflow("" + value);
    }
  }

  /*
   * (non-Javadoc)
   * @see com.ibm.vgj.wgs.VGJNumericItem#assign(int, com.ibm.vgj.wgs.VGJBigNumber)
   */
  public void assign(int index, VGJBigNumber value)
    throws VGJInvalidIndexException, VGJResourceAccessException, VGJUserOverflowException {

    checkIndex(index);
    
    // Extra decimals are removed before the range check, so digits dropped here cannot cause an
    // overflow.
    VGJBigNumber trunc = removeExtraDecimals(value);
    
    // A null result from removeExtraDecimals is treated as an overflow.
    if (trunc != null && 
        trunc.compareTo(MIN_BIG_NUMBER_VALUE) >= 0 &&
        trunc.compareTo(MAX_BIG_NUMBER_VALUE) <= 0) {
      setNum(index, trunc);
    } else {
      // The overflow report shows the caller's value, not the truncated one.
      handleUserOverflow(value.toString());
    }
  }
  
  /*
   * (non-Javadoc)
   * @see com.ibm.vgj.wgs.VGJNumericItem#assignMathResult(int, com.ibm.vgj.wgs.VGJBigNumber)
   */
  public void assignMathResult(int index, VGJBigNumber value)
  throws VGJInvalidIndexException, VGJResourceAccessException, VGJUserOverflowException {
    checkIndex(index);
    
    // Rounding happens before the range check, so a value that rounds up past the maximum
    // overflows.
    value = round(value);
    
    if (value.compareTo(MIN_BIG_NUMBER_VALUE) >= 0 &&
        value.compareTo(MAX_BIG_NUMBER_VALUE) <= 0) {
      setNum(index, value);
    } else {
      // Unlike assignRounded, a math result out of range always throws instead of going through
      // handleUserOverflow.
      throw new VGJUserOverflowException(this, getName(), String.valueOf(value));
    }
  }

  /*
   * (non-Javadoc)
   * @see com.ibm.vgj.wgs.VGJNumericItem#assignRounded(int, com.ibm.vgj.wgs.VGJBigNumber)
   */
  public void assignRounded(int index, VGJBigNumber value)
  throws VGJInvalidIndexException, VGJResourceAccessException, VGJUserOverflowException {
   checkIndex(index);

   value = round(value);
   
    if (value.compareTo(MIN_BIG_NUMBER_VALUE) >= 0 &&
      value.compareTo(MAX_BIG_NUMBER_VALUE) <= 0) {
      setNum(index, value);
    } else {
      handleUserOverflow(value.toString());
    }
  }

  /**
   * Convert a VGJBigNumber to its byte representation according to this item's
   * type and format.
   * @param value a VGJBigNumber
   * @return a byte array containing the VGJBigNumber in the proper format
   */
  private byte[] bigNumberToNum(VGJBigNumber value) {

    boolean positive = true;

    // Only the magnitude is formatted, and the sign is put back into the last byte afterwards.
    if (value.compareTo(BIG_NUMBER_ZERO) < 0) {
      positive = false;
      value = value.negate();
    }

    char chars[] = formatBigNumber(value);
    byte bytes[] = DIGIT_CONVERTER.convertChars(chars);

    // Insert the sign.
    byte signByte = bytes[bytes.length - 1];
    if (positive) {
      // The low four bits keep the last digit, and the high four bits are replaced by the sign.
      signByte = (byte)((signByte & NUM_LAST_DIGIT_MASK) | positiveSign);
    } else {
      signByte = (byte)((signByte & NUM_LAST_DIGIT_MASK) | NEGATIVE_SIGN);
    }
    bytes[bytes.length - 1] = signByte;

    return bytes;
  }

  /**
   * Compares the value of this item occurrence with a VGJBigNumber.
   * 
   * @param index the occurrence index of this item in its group
   * @param operand the valued to be compared to
   * @return a negative value if less than, <tt>0</tt> if equal
   *         to, and a positive value if greater than
   * @throws VGJDataFormatException if the value
   *         contains an invalid number format
   * @throws VGJInvalidIndexException if the index
   *         is out of bounds
   * @throws VGJResourceAccessException
   */
  public int compareTo(int index, VGJBigNumber operand)
    throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException {
    checkIndex(index);
    return getNum(index).compareTo(operand);
  }

  /**
   * Copies this item's bytes from local format.
   * <p>
   * If the local encoding differs from the runtime encoding (ASCII versus
   * EBCDIC), the sign bits and digits are converted.  The conversion is done
   * in a temporary buffer, which is then copied to the destination.  A
   * temporary buffer is also used when source and destination overlap.
   * <p>
   * For the conversion process, the byte order is ignored.
   */
  protected void convertFromLocal(
    byte[] inData,
    int inOffset,
    byte[] outData,
    int outOffset,
    int byteOrder,
    String encoding) {

    int byteLength = getLengthInBytes();

    boolean asciiEncoding = CSOStrConverter.isASCIIEncoding(encoding);

    // Conversion applies only when the runtime character set and the given encoding differ. A copy
    // is converted, so the caller's input bytes are left unchanged.
    if (IS_ASCII && !asciiEncoding) {

      byte[] newInData = new byte[byteLength];
      System.arraycopy(inData, inOffset, newInData, 0, byteLength);
      inData = newInData;
      inOffset = 0;

      // Switch the sign bits.
      switchNumSigns(
        inData,
        0,
        1,
        0,
        positiveSign,
        NEGATIVE_SIGN);

      // Only the first length minus 1 bytes are plain digits; the last byte was handled by
      // switchNumSigns.
      VGJDigitConverter.convertASCIIBytes(inData, 0, getLength() - 1);

    } else if (!IS_ASCII && asciiEncoding) {

      byte[] newInData = new byte[byteLength];
      System.arraycopy(inData, inOffset, newInData, 0, byteLength);
      inData = newInData;
      inOffset = 0;

      // Switch the sign bits.
      switchNumSigns(
        inData,
        0,
        1,
        0,
        positiveSign,
        NEGATIVE_SIGN);

      VGJDigitConverter.convertEBCDICBytes(inData, 0, getLength() - 1);
    }

    else if (inData == outData
      && Math.abs(inOffset - outOffset) < byteLength) {

      byte[] newInData = new byte[byteLength];
      System.arraycopy(inData, inOffset, newInData, 0, byteLength);
      inData = newInData;
      inOffset = 0;
    }
  
    // byteOrder plays no part in the copy.
    System.arraycopy(inData, inOffset, outData, outOffset, byteLength);
    
  }

  /**
   * Copies this item's bytes to local format.
   * <p>
   * If the local encoding differs from the runtime encoding (ASCII versus
   * EBCDIC), the sign bits and digits are converted.  The conversion is done
   * in a temporary buffer, which is then copied to the destination.  A
   * temporary buffer is also used when source and destination overlap.
   * <p>
   * The conversion process ignores the byte order
   * @see #convertFromLocal(byte[], int, byte[], int, int, String)
   */
  protected void convertToLocal(
    byte[] inData,
    int inOffset,
    byte[] outData,
    int outOffset,
    int byteOrder,
    String encoding) {

    int byteLength = getLengthInBytes();

    boolean asciiEncoding = CSOStrConverter.isASCIIEncoding(encoding);

    // This mirrors convertFromLocal, using the opposite sign values and the other digit converter.
    if (IS_ASCII && !asciiEncoding) {

      byte[] newInData = new byte[byteLength];
      System.arraycopy(inData, inOffset, newInData, 0, byteLength);
      inData = newInData;
      inOffset = 0;

      // Switch the sign bits.
      switchNumSigns(
        inData,
        0,
        1,
        0,
        getOppositeNumSign(positiveSign),
        getOppositeNumSign(NEGATIVE_SIGN));

      VGJDigitConverter.convertEBCDICBytes(inData, 0, getLength() - 1);

    } else if (!IS_ASCII && asciiEncoding) {

      byte[] newInData = new byte[byteLength];
      System.arraycopy(inData, inOffset, newInData, 0, byteLength);
      inData = newInData;
      inOffset = 0;

      // Switch the sign bits.
      switchNumSigns(
        inData,
        0,
        1,
        0,
        getOppositeNumSign(positiveSign),
        getOppositeNumSign(NEGATIVE_SIGN));

      VGJDigitConverter.convertASCIIBytes(inData, 0, getLength() - 1);

    }

    else if (inData == outData
      && Math.abs(inOffset - outOffset) < byteLength) {

      byte[] newInData = new byte[byteLength];
      System.arraycopy(inData, inOffset, newInData, 0, byteLength);
      inData = newInData;
      inOffset = 0;
    }

    System.arraycopy(inData, inOffset, outData, outOffset, byteLength);
  }

  /**
   * Formats a VGJBigNumber result into a char array that matches
   * this item's format.
   * @param number a VGJBigNumber representing a data item value
   * @return a char representing that value with the proper length
   *         and number of decimals
   */
  private char[] formatBigNumber(VGJBigNumber number) {

    int length = getLength();
    int decimals = getDecimals();

    // The value is nonnegative here because bigNumberToNum negates before calling.
    long value = number.getShiftedValue();
    int shift = number.getShift();

    char chars[] = new char[length];

    int index = length - 1;

    // Align the decimal
    if (shift > decimals) {
      // Surplus decimals are truncated, not rounded. For example, 1.234 (shifted value 1234, shift
      // 3) into decimals 2 becomes 123.
      for (int i = shift - decimals; i > 0; i--)
        value = value / 10;
    } else if (shift < decimals) {
      // Missing decimal places are padded with zeros on the right. For example, 12.3 (shifted
      // value 123, shift 1) into length 5, decimals 2 gives "00123".
      for (int i = decimals - shift; i > 0; i--) {
        chars[index] = '0';
        index--;
      }
    }

    // Digits are taken from the low end until every position is filled. Integer digits beyond the
    // length are dropped, and positions past the value's highest digit get '0'.
    for (; index >= 0; index--) {
      chars[index] = (char)((value % 10) + '0');
      value = value / 10;
    }

    // Fill in the leading zeroes.
    for (; index >= 0; index--)
      chars[index] = '0';

    return chars;
  }

  /**
   * Frees the data cache.
   */
  protected void freeCache() {
    cache = null;
  }

  /**
   * Gets the item attributes.
   * @return a String containing the item attributes.
   */
  public String getAttributes() {
    // Subclasses that are not VGJNumDec are reported as NUMC.
    if (this instanceof VGJNumDec) {
      return "NUM (" + getLength() + "," + getDecimals() + ")";
    } else {
      return "NUMC (" + getLength() + "," + getDecimals() + ")";
    }
  }

  /*
   * (non-Javadoc)
   * @see com.ibm.vgj.wgs.VGJDataItem#getLengthInBytes()
   */
  public int getLengthInBytes() {
    // One byte per digit, with the sign sharing the last digit's byte.
    return getLength();
  }

  /**
   * Gets a group VGJBigNumber value, from the cache if one is used,
   * otherwise by converting the item's bytes.
   * @param index the occurrence index of this item in its group
   * @throws VGJDataFormatException if the item has an invalid data format
   */
  private VGJBigNumber getNum(int index)
  throws VGJDataFormatException, VGJResourceAccessException {

    if (usesCache()) {
      return cache[index];
    } else {
      return numToBigNumber(getGroupData(index));
    }
  }

  /**
   * Retrieves the value of this item occurrence as an int,
   * truncating any digits to the right of the decimal point. 
   * @param index the occurrence index of this item in its group
   * @throws VGJDataFormatException if the data for this item contains an
   *                                invalid number format
   * @throws VGJInvalidIndexException if <code>index</code> is out of bounds
   * @throws VGJResourceAccessException
   */
  public int intValue(int index) throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException {
    checkIndex(index);
    // The narrowing cast wraps values outside the int range.
    return (int)getNum(index).longValue();
  }
  
  /**
   * Retrieves the value of this item occurrence as a long,
   * truncating any digits to the right of the decimal point. 
   * @param index the occurrence index of this item in its group
   * @throws VGJDataFormatException if the data for this item contains an
   *                                invalid number format
   * @throws VGJInvalidIndexException if <code>index</code> is out of bounds
   * @throws VGJResourceAccessException
   */
  public long longValue(int index) throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException {
    checkIndex(index);
    return getNum(index).longValue();
  }

  /**
   * Convert a NUM or NUMC to a VGJBigNumber.
   * @param value a byte array in either NUM or NUMC format
   * @return a VGJBigNumber representing the value passed in
   */
  private VGJBigNumber numToBigNumber(byte[] value)
    throws VGJDataFormatException {

    long longValue = 0;
    int lastIndex = value.length - 1;
    int zeroChar = (ZERO_CHAR_BYTE & 0xFF);

    // Every byte except the last must be a plain digit relative to ZERO_CHAR_BYTE; anything else
    // is a format error.
    for (int i = 0; i < lastIndex; i++) {

      int digit = (value[i] & 0xFF) - zeroChar;

      if ((digit < 0) || (digit > 9)) {

        Object[] subs;
        if (this instanceof VGJNumDec) {
          subs = new Object[] { getQualifiedName(), "NUM" };
        } else {
          subs = new Object[] { getQualifiedName(), "NUMC" };
        }

        throw new VGJDataFormatException(this, subs);
      }

      longValue = longValue * 10 + digit;
    }

    byte lastByte = value[lastIndex];
    // The last byte splits into a sign (high four bits) and a digit (low four bits).
    byte sign = (byte)(lastByte & NUM_SIGN_MASK);

    int lastDigit = (lastByte & NUM_LAST_DIGIT_MASK);
    if (lastDigit > 9) {

      Object[] subs;
      if (this instanceof VGJNumDec) {
        subs = new Object[] { getQualifiedName(), "NUM" };
      } else {
        subs = new Object[] { getQualifiedName(), "NUMC" };
      }

      throw new VGJDataFormatException(this, subs);
    }

    // The sign must match positiveSign or NEGATIVE_SIGN exactly; any other value is rejected.
    if (sign == positiveSign) {
      longValue = longValue * 10 + lastDigit;
    } else if (sign == NEGATIVE_SIGN) {
      // This negates the accumulated digits and appends the last digit. For example, "12" followed
      // by a negative 3 gives 12 * -10 - 3 = -123.
      longValue = longValue * -10 - lastDigit;
    } else {

      Object[] subs;
      if (this instanceof VGJNumDec) {
        subs = new Object[] { getQualifiedName(), "NUM" };
      } else {
        subs = new Object[] { getQualifiedName(), "NUMC" };
      }

      throw new VGJDataFormatException(this, subs);
    }

    // The digit string is read as an integer, and getDecimals() supplies its implied decimal
    // places.
    return new VGJBigNumber(longValue, getDecimals());
  }

  /*
   * (non-Javadoc)
   * @see com.ibm.vgj.wgs.VGJItem#setElementFromASCIIBytes(int, byte[], int)
   */
  void setElementFromASCIIBytes(int index, byte[] data, int offset)
    throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException {

    checkIndex(index);

    // convert the sign bits and digits in place to the local format
    // expected by setElementFromBytes

    int digits = getLength();
    int signIndex = offset + digits - 1;

    byte signByte = data[signIndex];
    // Only a high nibble of 0x30 counts as positive; every other value is stored as negative.
    if ((signByte & NUM_SIGN_MASK) == NUM_NUMC_ASCII_POSITIVE_SIGN) {
      // positive sign
      data[signIndex] = (byte)((signByte & NUM_LAST_DIGIT_MASK) | positiveSign);
    } else {
      data[signIndex] = (byte)((signByte & NUM_LAST_DIGIT_MASK) | NEGATIVE_SIGN);
    }

    // The sign byte is excluded because it was rewritten above.
    VGJDigitConverter.convertASCIIBytes(data, offset, digits - 1);

    setElementFromBytes(index, data, offset);
  }

  /*
   * (non-Javadoc)
   * @see com.ibm.vgj.wgs.VGJItem#setElementFromBytes(int, byte[], int)
   */
  public void setElementFromBytes(int index, byte[] data, int offset)
    throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException {

    checkIndex(index);

    if (usesCache()) {

      // In cache mode the bytes are parsed right away, so invalid data throws and the cached value
      // stays unchanged. The byte path stores the bytes without parsing them.
      int byteLength = getLengthInBytes();
      byte[] itemData = new byte[byteLength];
      System.arraycopy(data, offset, itemData, 0, byteLength);
      cache[index] = numToBigNumber(itemData);

    } else {
      // The backing data is created on first write.
      if (internalData == null)
        setupInternalData();
      internalData.setBytes(getOffset(index), data, offset, getLengthInBytes());
    }

    // Listeners are notified after either storage path.
    itemChanged(index);
  }

  /*
   * (non-Javadoc)
   * @see com.ibm.vgj.wgs.VGJDataItem#setEmpty()
   */
  public void setEmpty() throws VGJResourceAccessException {

    int occurs = getOccurs();

    if (usesCache()) {

      for (int index = 0; index < occurs; index++) {
        cache[index] = BIG_NUMBER_ZERO;
        itemChanged(index);
      }

    } else {

      // A zero value is all ZERO_CHAR_BYTE digits, plus a last byte that is positiveSign with
      // digit 0.
      byte data[] = new byte[getLengthInBytes()];

      for (int i = 0; i < data.length - 1; i++) {
        data[i] = VGJDataItem.ZERO_CHAR_BYTE;
      }

      data[data.length - 1] = positiveSign;

      // Each occurrence goes through setElementFromBytes, so each fires itemChanged.
      for (int index = 0; index < occurs; index++) {
        try {
          setElementFromBytes(index, data, 0);
        } catch (VGJDataFormatException dfx) {
        } // can ignore since set is zero
        catch (VGJInvalidIndexException iix) {
        } // can ignore since index is always valid
      }

    }
  }

  /**
   * Sets a group VGJBigNumber value.
   * @param index the occurrence index of this item in its group
   * @param value a VGJBigNumber to assign to the item
   * @throws VGJResourceAccessException
   */
  private void setNum(int index, VGJBigNumber value)
    throws VGJResourceAccessException {

    if (usesCache()) {
      // The cache keeps the reference it was given.
      cache[index] = value;
    } else {

      byte bytes[] = bigNumberToNum(value);
      if (internalData == null)
        setupInternalData();
      internalData.setBytes(getOffset(index), bytes);
    }

    itemChanged(index);
  }

  /**
   * Method to return a byte array representing the data in this item.
   * For numeric items, the bytes are in NUM format.
   * @param index the occurrence index of this item in its group
   * @return a byte array containing this item's data in the proper format
   * @throws VGJInvalidIndexException if <code>index</code> is out of bounds
   * @throws VGJResourceAccessException
   */
  protected byte[] toByteArray(int index)
  throws VGJInvalidIndexException, VGJResourceAccessException {
    checkIndex(index);

    if (usesCache()) {
      // In cache mode the bytes are built from the cached value on each call.
      return bigNumberToNum(cache[index]);
    } else {
      return getGroupData(index);
    }
  }

  /**
   * Gets the value of this item occurrence as a String.
   * @param index the occurrence index of this item in its group
   * @throws VGJDataFormatException if the data for this item contains an
   *                                invalid number format
   * @throws VGJInvalidIndexException if <code>index</code> is out of bounds
   * @throws VGJResourceAccessException 
   */
  public String toString(int index)
  throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException {

    checkIndex(index);

    return getNum(index).toString();
  }

  /**
   * Retrieves the value of this item occurrence as a VGJBigNumber.
   * @param index the occurrence index of this item in its group
   * @return a VGJBigNumber representing the value of this item
   * @throws VGJDataFormatException if the data for this item contains an
   *                                invalid number format
   * @throws VGJInvalidIndexException if <code>index</code> is out of bounds
   * @throws VGJResourceAccessException 
   */
  public VGJBigNumber toVGJBigNumber(int index)
  throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException {

    checkIndex(index);

    return getNum(index);
  }

  /*
   * (non-Javadoc)
   * @see com.ibm.vgj.wgs.VGJNumericItem#validForAssignment(long)
   */
  public boolean validForAssignment(long value) {
      // These are the same exclusive bounds as assign(int, long).
      return (value > LOWER_LONG_LIMIT && value < UPPER_LONG_LIMIT);
  }

  /*
   * (non-Javadoc)
   * @see com.ibm.vgj.wgs.VGJNumericItem#validForAssignment(com.ibm.vgj.wgs.VGJBigNumber)
   */
  public boolean validForAssignment(VGJBigNumber value) {
    // The range is the same as in the assign methods, but the value is checked as given, with no
    // rounding or truncation.
    return (value.compareTo(MIN_BIG_NUMBER_VALUE) >= 0 && value.compareTo(MAX_BIG_NUMBER_VALUE) <= 0);
  }
}
