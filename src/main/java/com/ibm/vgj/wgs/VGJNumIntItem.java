/*
 * Holds a signed integer item, possibly repeated by occurs, as zoned digits: one byte per digit,
 * with the sign bits merged into the last byte. Values live either in a long cache array or as
 * bytes in the internal data, chosen by usesCache(). getNum, setNum and setElementFromBytes send
 * each access to whichever form is active. Assignments are range-checked against the
 * length-derived limits before setNum stores them. Conversions to or from another encoding swap
 * sign bits and digit bytes on a private copy, and subclasses must set positiveSign, which both
 * encoding and decoding compare against.
 */
package com.ibm.vgj.wgs;

import com.ibm.vgj.cso.CSOStrConverter;
import com.ibm.vgj.util.VGJDigitConverter;

public abstract class VGJNumIntItem extends VGJNumericItem {

  /**
   * One long per occurrence, used instead of byte storage when usesCache() is true; allocCache
   * sizes it and freeCache drops it.
   */
  protected long cache[];

  /**
   * Field initializers run after the superclass constructor, so getLength() already returns the
   * item length here. Assignments accept only values strictly between LOWER_LONG_LIMIT and
   * UPPER_LONG_LIMIT, so both bounds themselves are rejected.
   */
  protected final long UPPER_LONG_LIMIT = POWERS_OF_10[getLength()];
  protected final long LOWER_LONG_LIMIT = -UPPER_LONG_LIMIT;

  /**
   * Sign bits for non-negative values; left zero here and set by subclass constructors such as
   * VGJNumcInt.
   */
  protected byte positiveSign;

  /**
   * Sign bits for negative values, chosen by the platform's IS_ASCII flag; numToLong rejects any
   * sign that is neither this nor positiveSign.
   */
  protected static final byte NEGATIVE_SIGN = IS_ASCII ? (byte)'p' : (byte)0xd0;

  protected VGJNumIntItem(
    String iName,
    VGJApp iApp,
    VGJItemContainer iParent,
    int iLevel,
    int iOccurs,
    int iOccursOffset,
    int iPhysicalOffset,
    int iLogicalOffset,
    int iLength)
  {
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
      0);
  }

  protected void allocCache()
  {
    try {
      // Sized to the occurrence count so cache[index] lines up with the indexes checkIndex
      // accepts.
      cache = new long[getOccurs()];
    } catch (VGJResourceAccessException rae) {
    }
  }

  public void assign(int index, long value)
    throws VGJInvalidIndexException,
           VGJResourceAccessException,
           VGJUserOverflowException
  {
    checkIndex(index);
    // Out-of-range values go to handleUserOverflow with their decimal text, and setNum is skipped.
    if (value > LOWER_LONG_LIMIT && value < UPPER_LONG_LIMIT) {
      setNum(index, value);
    } else {
      handleUserOverflow(Long.toString(value));
    }
  }

  public void assign(int index, VGJBigNumber value)
    throws VGJInvalidIndexException,
           VGJResourceAccessException,
           VGJUserOverflowException
  {
    checkIndex(index);
    // Converted to long before the check, so the range test applies to the long form of the
    // number.
    long val = value.longValue();
    if (val > LOWER_LONG_LIMIT && val < UPPER_LONG_LIMIT) {
      setNum(index, val);
    } else {
      handleUserOverflow(Long.toString(val));
    }
  }

  public void assignMathResult(int index, double value)
    throws VGJInvalidIndexException,
           VGJResourceAccessException,
           VGJUserOverflowException
  {
    checkIndex(index);
    long val = Math.round(value);
    // Math.round(NaN) returns 0, which would pass the range test, so NaN is excluded explicitly.
    // Rounding is half-up: 2.5 gives 3 and -2.5 gives -2. Unlike assign, an overflow here always
    // throws rather than calling handleUserOverflow.
    if (val > LOWER_LONG_LIMIT && val < UPPER_LONG_LIMIT && !Double.isNaN(value)) {
      setNum(index, val);
    } else {
      throw new VGJUserOverflowException(this, getName(), Double.toString(value));
    }
  }

  public void assignMathResult(int index, VGJBigNumber value)
    throws VGJInvalidIndexException,
           VGJResourceAccessException,
           VGJUserOverflowException
  {
    checkIndex(index);
    // round is applied before longValue so the stored integer is the rounded value; the overflow
    // message reports the converted long, not the original number.
    value = round(value);
    long val = value.longValue();
    if (val > LOWER_LONG_LIMIT && val < UPPER_LONG_LIMIT) {
      setNum(index, val);
    } else {
      throw new VGJUserOverflowException(this, getName(), Long.toString(val));
    }
  }

  public void assignRounded(int index, VGJBigNumber value)
    throws VGJInvalidIndexException,
           VGJResourceAccessException,
           VGJUserOverflowException
  {
    checkIndex(index);
    // Same rounding and range test as assignMathResult, but an overflow is passed to
    // handleUserOverflow instead of thrown.
    value = round(value);
    long val = value.longValue();
    if (val > LOWER_LONG_LIMIT && val < UPPER_LONG_LIMIT) {
      setNum(index, val);
    } else {
      handleUserOverflow(Long.toString(val));
    }
  }

  public int compareTo(int index, long value)
    throws VGJDataFormatException,
           VGJInvalidIndexException,
           VGJResourceAccessException
  {
    checkIndex(index);
    // Long.compare yields negative, zero or positive for less, equal or greater.
    return Long.compare(getNum(index), value);
  }

  public int compareTo(int index, VGJBigNumber value)
    throws VGJDataFormatException,
           VGJInvalidIndexException,
           VGJResourceAccessException
  {
    checkIndex(index);
    // The stored long is widened to a VGJBigNumber so the argument is compared without narrowing
    // it.
    return new VGJBigNumber(getNum(index)).compareTo(value);
  }

  /**
   * Copies one element's bytes from local form into the target encoding. When the platform and
   * target encodings differ, the bytes are first copied to a private buffer, so the sign rewrite
   * and digit conversion never alter the caller's input.
   */
  protected void convertFromLocal(
    byte inData[],
    int inOffset,
    byte outData[],
    int outOffset,
    int byteOrder,
    String encoding)
  {
    int byteLength = getLengthInBytes();
    boolean asciiEncoding = CSOStrConverter.isASCIIEncoding(encoding);

    if (IS_ASCII && !asciiEncoding) {
      byte newInData[] = new byte[byteLength];
      System.arraycopy(inData, inOffset, newInData, 0, byteLength);
      inData = newInData;
      inOffset = 0;
      switchNumSigns(inData, 0, 1, 0, positiveSign, NEGATIVE_SIGN);
      // The count getLength() - 1 covers the leading digit bytes; the last byte, which carries the
      // sign, was already handled by switchNumSigns.
      VGJDigitConverter.convertASCIIBytes(inData, 0, getLength() - 1);
    } else if (!IS_ASCII && asciiEncoding) {
      byte newInData[] = new byte[byteLength];
      System.arraycopy(inData, inOffset, newInData, 0, byteLength);
      inData = newInData;
      inOffset = 0;
      switchNumSigns(inData, 0, 1, 0, positiveSign, NEGATIVE_SIGN);
      VGJDigitConverter.convertEBCDICBytes(inData, 0, getLength() - 1);
    } else {
      if (inData == outData && Math.abs(inOffset - outOffset) < byteLength) {
        byte newInData[] = new byte[byteLength];
        System.arraycopy(inData, inOffset, newInData, 0, byteLength);
        inData = newInData;
        inOffset = 0;
      }
    }
    System.arraycopy(inData, inOffset, outData, outOffset, byteLength);
  }

  /**
   * Reverse of convertFromLocal: the sign swap uses the opposite of each local sign, and for the
   * same platform and encoding pairing the other digit converter is applied.
   */
  protected void convertToLocal(
    byte inData[],
    int inOffset,
    byte outData[],
    int outOffset,
    int byteOrder,
    String encoding)
  {
    int byteLength = getLengthInBytes();
    boolean asciiEncoding = CSOStrConverter.isASCIIEncoding(encoding);

    if (IS_ASCII && !asciiEncoding) {
      byte newInData[] = new byte[byteLength];
      System.arraycopy(inData, inOffset, newInData, 0, byteLength);
      inData = newInData;
      inOffset = 0;
      switchNumSigns(
        inData,
        0,
        1,
        0,
        getOppositeNumSign(positiveSign),
        getOppositeNumSign(NEGATIVE_SIGN));
      VGJDigitConverter.convertEBCDICBytes(inData, 0, getLength() - 1);
    } else if (!IS_ASCII && asciiEncoding) {
      byte newInData[] = new byte[byteLength];
      System.arraycopy(inData, inOffset, newInData, 0, byteLength);
      inData = newInData;
      inOffset = 0;
      switchNumSigns(
        inData,
        0,
        1,
        0,
        getOppositeNumSign(positiveSign),
        getOppositeNumSign(NEGATIVE_SIGN));
      VGJDigitConverter.convertASCIIBytes(inData, 0, getLength() - 1);
    } else {
      if (inData == outData && Math.abs(inOffset - outOffset) < byteLength) {
        byte newInData[] = new byte[byteLength];
        System.arraycopy(inData, inOffset, newInData, 0, byteLength);
        inData = newInData;
        inOffset = 0;
      }
    }
    System.arraycopy(inData, inOffset, outData, outOffset, byteLength);
  }

  public double doubleValue(int index)
    throws VGJDataFormatException,
           VGJInvalidIndexException,
           VGJResourceAccessException
  {
    checkIndex(index);
    return getNum(index);
  }

  /**
   * Writes exactly getLength() digits from the right, padding with leading zeros, so length 4 and
   * 42 give 0042. Expects a non-negative number, since longToNum strips the sign first. Any digits
   * beyond the length are dropped.
   */
  private char[] formatLong(long number)
  {
    int length = getLength();
    char chars[] = new char[length];
    int digit;
    for (digit = length - 1; digit >= 0; digit -= 1) {
      chars[digit] = (char)((int)(number % 10L) + '0');
      number /= 10L;
    }
    for (; digit >= 0; digit -= 1) {
      chars[digit] = '0';
    }
    return chars;
  }

  protected void freeCache()
  {
    cache = null;
  }

  /**
   * Describes the item as its type keyword and digit count; for example, a VGJNumcInt of length 5
   * gives NUMC (5).
   */
  public String getAttributes()
  {
    if (this instanceof VGJNumInt) {
      return new StringBuffer()
        .append("NUM (")
        .append(getLength())
        .append(")")
        .toString();
    } else {
      return new StringBuffer()
        .append("NUMC (")
        .append(getLength())
        .append(")")
        .toString();
    }
  }

  public int getLengthInBytes()
  {
    // The zoned form uses one byte per digit, and the sign shares the last digit byte.
    return getLength();
  }

  /**
   * Performs no index check; each caller runs checkIndex first.
   */
  private long getNum(int index)
    throws VGJDataFormatException,
           VGJResourceAccessException
  {
    if (usesCache()) {
      return cache[index];
    } else {
      return numToLong(getGroupData(index));
    }
  }

  public Object getValue(int index)
    throws VGJDataFormatException,
           VGJInvalidIndexException,
           VGJResourceAccessException
  {
    // longValue performs the index check and the decoding.
    return new Long(longValue(index));
  }

  public int intValue(int index)
    throws VGJDataFormatException,
           VGJInvalidIndexException,
           VGJResourceAccessException
  {
    checkIndex(index);
    // The cast keeps only the low 32 bits, so values outside the int range wrap.
    return (int)getNum(index);
  }

  /**
   * Encodes as sign and magnitude: the magnitude is formatted and converted to bytes, then the
   * last byte keeps its digit bits but takes the sign bits. For example, -42 at length 3 becomes
   * 0, 4, then 2 merged with NEGATIVE_SIGN.
   */
  protected byte[] longToNum(long value)
  {
    boolean positive = true;

    if (value < 0L) {
      positive = false;
      value = -value;
    }

    char digits[] = formatLong(value);
    byte result[] = DIGIT_CONVERTER.convertChars(digits);

    byte signByte = result[result.length - 1];

    if (positive) {
      signByte = (byte)((signByte & NUM_LAST_DIGIT_MASK) | positiveSign);
    } else {
      signByte = (byte)((signByte & NUM_LAST_DIGIT_MASK) | NEGATIVE_SIGN);
    }

    result[result.length - 1] = signByte;

    return result;
  }

  public long longValue(int index)
    throws VGJDataFormatException,
           VGJInvalidIndexException,
           VGJResourceAccessException
  {
    checkIndex(index);
    return getNum(index);
  }

  /**
   * Decodes the zoned bytes: every byte but the last must be ZERO_CHAR_BYTE plus 0 to 9. The last
   * byte holds a digit under NUM_LAST_DIGIT_MASK and a sign under NUM_SIGN_MASK. Any other byte or
   * sign throws VGJDataFormatException naming the item and NUM or NUMC.
   */
  private long numToLong(byte value[])
    throws VGJDataFormatException
  {
    long longValue = 0L;
    int lastIndex = value.length - 1;
    int zeroChar = (int)VGJDataItem.ZERO_CHAR_BYTE & 0xff;

    for (int i = 0; i < lastIndex; i++) {
      int digit = ((int)value[i] & 0xff) - zeroChar;
      if (digit >= 0 && digit <= 9) {
        longValue = longValue * 10L + (long)digit;
      } else {
        Object subs[];

        if (this instanceof VGJNumInt) {
          subs = new Object[]{getQualifiedName(), "NUM"};
        } else {
          subs = new Object[]{getQualifiedName(), "NUMC"};
        }
        throw new VGJDataFormatException(this, subs);
      }
    }

    byte lastByte = value[lastIndex];
    byte sign = (byte)(lastByte & NUM_SIGN_MASK);
    int lastDigit = lastByte & NUM_LAST_DIGIT_MASK;

    if (lastDigit > 9) {
      Object subs[];

      if (this instanceof VGJNumInt) {
        subs = new Object[]{getQualifiedName(), "NUM"};
      } else {
        subs = new Object[]{getQualifiedName(), "NUMC"};
      }
      throw new VGJDataFormatException(this, subs);
    }

    if (sign == positiveSign) {
      longValue = longValue * 10L + (long)lastDigit;
    } else if (sign == NEGATIVE_SIGN) {
      // Negates while appending the last digit: leading digits 04 give 4, then 4 * -10 - 2 = -42.
      longValue = longValue * -10L - (long)lastDigit;
    } else {
      Object subs[];

      if (this instanceof VGJNumInt) {
        subs = new Object[]{getQualifiedName(), "NUM"};
      } else {
        subs = new Object[]{getQualifiedName(), "NUMC"};
      }
      throw new VGJDataFormatException(this, subs);
    }

    return longValue;
  }

  /**
   * Rewrites the caller's buffer in place: the sign byte gets the local sign and the digit bytes
   * are converted before setElementFromBytes reads them.
   */
  void setElementFromASCIIBytes(int index, byte data[], int offset)
    throws VGJDataFormatException,
           VGJInvalidIndexException,
           VGJResourceAccessException
  {
    checkIndex(index);

    int digits = getLength();
    int signIndex = offset + digits - 1;
    byte signByte = data[signIndex];

    // Any sign other than the ASCII positive sign is treated as negative.
    if ((signByte & NUM_SIGN_MASK) == NUM_NUMC_ASCII_POSITIVE_SIGN) { // Is sign positive?
      data[signIndex] =
        (byte)((int)signByte & NUM_LAST_DIGIT_MASK | positiveSign);
    } else {
      data[signIndex] =
        (byte)((int)signByte & NUM_LAST_DIGIT_MASK | NEGATIVE_SIGN);
    }

    VGJDigitConverter.convertASCIIBytes(data, offset, digits - 1);
    setElementFromBytes(index, data, offset);
  }

  /**
   * The cache path decodes, and so validates, the bytes, leaving the cache unchanged on bad data;
   * the storage path copies them unchecked.
   */
  public void setElementFromBytes(int index, byte data[], int offset)
    throws VGJDataFormatException,
           VGJInvalidIndexException,
           VGJResourceAccessException
  {
    checkIndex(index);
    if (usesCache()) {
      int byteLength = getLengthInBytes();
      byte itemData[] = new byte[byteLength];
      System.arraycopy(data, offset, itemData, 0, byteLength);
      cache[index] = numToLong(itemData);
    } else {
      if (internalData == null) {
        // Byte storage is created lazily on the first write.
        setupInternalData();
      }
      internalData.setBytes(getOffset(index), data, offset, getLengthInBytes());
    }
    // Called for both storage paths once the element is written.
    itemChanged(index);
  }

  public void setEmpty() throws VGJResourceAccessException
  {
    int occurs = getOccurs();

    if (usesCache()) {
      for (int index = 0; index < occurs; index += 1) {
        cache[index] = 0L;
        itemChanged(index);
      }
    } else {
      // Builds one zero element, with zero digit bytes and positiveSign as the last byte, and
      // writes it into each occurrence through setElementFromBytes.
      byte chars[] = new byte[getLengthInBytes()];

      for (int i = 0; i < chars.length - 1; i += 1) {
        chars[i] = VGJDataItem.ZERO_CHAR_BYTE;
      }
      chars[chars.length - 1] = positiveSign;

      for (int index = 0; index < occurs; index += 1) {
        try
        {
          setElementFromBytes(index, chars, 0);
        } catch (VGJDataFormatException dfx) {
        } catch (VGJInvalidIndexException iix) {
        }
      }
    }
  }

  private void setNum(int index, long value)
    throws VGJResourceAccessException
  {
    // No range check here; the assign, assignMathResult and assignRounded methods validate before
    // calling.
    if (usesCache()) {
      cache[index] = value;
    } else {
      byte bytes[] = longToNum(value);

      if (internalData == null) {
        setupInternalData();
      }
      internalData.setBytes(getOffset(index), bytes);
    }
    itemChanged(index);
  }

  public int subscript()
    throws VGJDataFormatException,
           VGJInvalidIndexException,
           VGJResourceAccessException
  {
    // Uses the first occurrence.
    return subscript(0);
  }

  public int subscript(int index)
    throws VGJDataFormatException,
           VGJInvalidIndexException,
           VGJResourceAccessException
  {
    checkIndex(index);
    long sub = getNum(index);

    int intSub = (int)sub;

    // Stored subscripts are 1-based, so a value of 3 returns index 2 and a value of 0 returns -1.
    // Values that do not fit in an int throw VGJ0114E.
    if (sub == (long)intSub) {
      return intSub - 1;
    } else {
      throw new VGJInvalidIndexException(
        this,
        "VGJ0114E",
        new Object[]{getQualifiedName(),
                     Long.toString(sub)});
    }
  }

  protected byte[] toByteArray(int index)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
  {
    checkIndex(index);
    // The cache path re-encodes the long; the storage path returns the stored bytes without
    // decoding them.
    if (usesCache()) {
      return longToNum(cache[index]);
    } else {
      return getGroupData(index);
    }
  }

  public String toString(int index)
    throws VGJDataFormatException,
           VGJInvalidIndexException,
           VGJResourceAccessException
  {
    checkIndex(index);
    return Long.toString(getNum(index));
  }

  public VGJBigNumber toVGJBigNumber(int index)
    throws VGJDataFormatException,
           VGJInvalidIndexException,
           VGJResourceAccessException
  {
    checkIndex(index);
    return new VGJBigNumber(getNum(index));
  }

  /**
   * Same bounds as assign, so a caller can test a value without storing it.
   */
  public boolean validForAssignment(long value)
  {
    return
      value > LOWER_LONG_LIMIT && value < UPPER_LONG_LIMIT;
  }

  public boolean validForAssignment(VGJBigNumber value)
  {
    long val = value.longValue();
    return
      val > LOWER_LONG_LIMIT && val < UPPER_LONG_LIMIT;
  }
}
