/*
 * Character item whose occurrences are set from character, hex, mixed, numeric, string and record
 * sources, each by passing bytes to setData. Comparisons with other character data use blank
 * padding, while comparisons with a number first check that this item's text is a valid number.
 * The contains methods search one row of occurrences and record the 1-based position of a hit in
 * app.EZETST, or 0 when nothing matches. The static isValidNumeric and longValue parse text that
 * has an optional leading or trailing sign and a localized decimal symbol; longValue relies on
 * isValidNumeric having accepted the text.
 */
package com.ibm.vgj.wgs;

public class VGJCha extends VGJChaItem {

/* ----------------------------------------------------------- */
/*  CONSTRUCTORS                                               */
/* ----------------------------------------------------------- */
  public VGJCha(String iName, 
                VGJApp iApp,
                VGJItemContainer iParent,
                int iLevel,
                int iOccurs,
                int iOccursOffset,
                int iPhysicalOffset, 
                int iLogicalOffset,
                int iLength)
  {
    super(iName, iApp, iParent, iLevel, iOccurs, 
          iOccursOffset, iPhysicalOffset, iLogicalOffset, iLength);
  }

/* ----------------------------------------------------------- */
/*  PUBLIC METHODS (VGJDataItem)                               */
/* ----------------------------------------------------------- */
/*  Assign CHA value to this item                              */
/* ----------------------------------------------------------- */
  public void assign(int index, VGJCha source, int sourceIndex)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
  {
    checkIndex(index);
    // The indexes of both this item and the source are checked before any data is read, and the
    // source bytes are handed to setData as they are.
    source.checkIndex(sourceIndex);
    setData(index, source.getData(sourceIndex));
  }

/* ----------------------------------------------------------- */
/*  Assign HEX value to this item                              */
/* ----------------------------------------------------------- */
  public void assign(int index, VGJHex source, int sourceIndex)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
  {
    checkIndex(index);
    source.checkIndex(sourceIndex);
    // The hex bytes are first turned into single-byte characters. A result shorter than this item
    // is padded on the right with ZERO_CHAR_BYTE, so 4 bytes going into a length-6 item gain 2 pad
    // bytes; a longer result is passed on unpadded.
    byte[] bytes = VGJHex.hexBytesToSbcsBytes(source.getData(sourceIndex));
    int length = getLength();
    if (bytes.length < length) 
    {
      // Data will not fill field, so pad right with zeros
      // QUESTION: Should zero bytes be EBCDIC 0 or ASCII 0x30??
      byte[] newBytes = new byte[length];
      System.arraycopy(bytes, 0, newBytes, 0, bytes.length);
      for (int i = bytes.length; i < length; ++i) 
      {
        newBytes[i] = ZERO_CHAR_BYTE;
      }
      bytes = newBytes;
    }
    setData(index, bytes);
  }

/* ----------------------------------------------------------- */
/*  Assign MIX value to this item                              */
/* ----------------------------------------------------------- */
  public void assign(int index, VGJMix source, int sourceIndex)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
  {
    checkIndex(index);
    source.checkIndex(sourceIndex);
    setData(index, source.getData(sourceIndex));
  }

/* ----------------------------------------------------------- */
/*  Assign numeric item to this item                           */
/* ----------------------------------------------------------- */
  public void assign(int index, VGJNumInt source, int sourceIndex)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
  {
    checkIndex(index);
    source.checkIndex(sourceIndex);
    // Uses the numeric item's own byte form from toByteArray, not its value as text.
    setData(index, source.toByteArray(sourceIndex));
  }

/* ----------------------------------------------------------- */
/*  Assign String to this item                                 */
/* ----------------------------------------------------------- */
  public void assign(int index, String value) 
    throws VGJInvalidIndexException,
           VGJResourceAccessException
  {
    checkIndex(index);
    // String.getBytes() encodes with the platform default charset, so the stored bytes depend on
    // that platform setting.
    setData(index, value.getBytes());
  }

/* ----------------------------------------------------------- */
/*  Assign VGJRecord to this item                              */
/* ----------------------------------------------------------- */
  public void assign(int index, VGJRecord source)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
  {
    checkIndex(index);
    // The whole record is copied in as bytes taken from getBytes(3).
    setData(index, source.getBytes(3));
  }

/* ----------------------------------------------------------- */
/*  Compare to another character item                          */
/* ----------------------------------------------------------- */
  public int compareTo(int index, VGJCha source, int sourceIndex)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
  {
    checkIndex(index);
    source.checkIndex(sourceIndex);
    byte[] thisData = getData(index);
    byte[] thatData = source.getData(sourceIndex);
    // Compares raw bytes, passing BLANK_CHAR_BYTE as the pad value so that items of different
    // lengths can be compared.
    return VGJUtil.compareByteArrays(thisData, thatData, BLANK_CHAR_BYTE);
  }

/* ----------------------------------------------------------- */
/* Compare to another character item                            */
/* ----------------------------------------------------------- */
  public int compareTo(int index, VGJCha source, int sourceIndex, 
                       int DUMMY)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
  {
    // This method is for a character item, so DUMMY is ignored
    return compareTo(index, source, sourceIndex);
  }

/* ----------------------------------------------------------- */
/*  Compare to hex item                                        */
/* ----------------------------------------------------------- */
  public int compareTo(int index, VGJHex source, int sourceIndex)
    throws VGJInvalidIndexException,
           VGJItemCompareException,
           VGJResourceAccessException 
  {
    // Delegates to the hex item's comparison with the operands swapped and negates the result, so
    // a positive value still means this item is the greater one.
    return -(source.compareTo(sourceIndex, this, index));
  }

/* ----------------------------------------------------------- */
/* Compare to another hexadecimal item                         */
/* ----------------------------------------------------------- */
  public int compareTo(int index, VGJHex source, int sourceIndex, 
                       int DUMMY)
    throws VGJInvalidIndexException,
           VGJItemCompareException,
           VGJResourceAccessException 
  {
    // This method is for a hexadecimal item, so DUMMY is ignored
    return compareTo(index, source, sourceIndex);
  }

/* ----------------------------------------------------------- */
/*  Compare to mixed item (validity is ignored)                */
/* ----------------------------------------------------------- */
  public int compareTo(int index, VGJMix source, int sourceIndex)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
  {
    checkIndex(index);
    source.checkIndex(sourceIndex);
    char[] thisData = getCharacters(index);
    char[] thatData = source.getCharacters(sourceIndex);
    // Mixed data is compared as characters rather than bytes, so this item is also read through
    // getCharacters.
    return VGJUtil.compareCharArrays(thisData, thatData, ' ');  // Blank pad
  }

/* ------------------------------------------------------------ */
/* Compare to a mixed item                                       */
/* ------------------------------------------------------------ */
  public int compareTo(int index, VGJMix source, int sourceIndex,
                       int DUMMY)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
  {
    // This method is for a mixed item, so DUMMY is ignored
    return compareTo(index, source, sourceIndex);
  }

/* ----------------------------------------------------------- */
/* Compare to another numeric item                             */
/* ---------------------------------------------------------- */
   public int compareTo(int index, VGJNumInt value, int valueIndex,
                        int compType)
     throws VGJDataFormatException,
            VGJInvalidIndexException,
            VGJResourceAccessException
  {
    // If the character item does not hold a valid number, the
    // result is fixed and depends only on the comparison type.

    if (!isValidNumeric(index)) 
    {
      // The character item does not hold a numeric value
      switch(compType) 
      {
        // For text that is not a number, the result ignores the numeric value: comparison types 1,
        // 3 and 5 get 1, type 2 gets 0, and any other type gets -1.
        case 1:
        case 3:
        case 5:
          return 1;
        case 2:
          return 0;
        default:
          return -1;
      }
    }

    // We have a valid numeric item - compare the values. The text is put in the form a
    // BigDecimal reads: the decimal symbol as '.', a trailing sign moved to the front.

    String text = toString(index).trim().replace(
      getApp().getRunUnit().getLocalizedText().getDecimalSymbol(), '.');
    // Example with ',' as the decimal symbol: " 12,5-" becomes "12.5-" and then "-12.5".
    // isValidNumeric has already required a digit, so the trimmed text is never empty and last is
    // at least 0.
    int last = text.length() - 1;
    if (text.charAt(last) == '+' || text.charAt(last) == '-')
    {
      text = text.charAt(last) + text.substring(0, last);
    }
    // Compares as BigDecimal, so any fraction is kept: "12.5" against a numeric value of 12 gives
    // 1, and "12.0" against 12 gives 0.
    return new java.math.BigDecimal(text).compareTo(
      java.math.BigDecimal.valueOf(value.longValue(valueIndex)));
  }

/* ----------------------------------------------------------- */
/*  Compare to a String                                        */
/* ----------------------------------------------------------- */
  public int compareTo(int index, String value)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
  {
    checkIndex(index);
    byte[] data = getData(index);
    byte[] stringData = value.getBytes();

    return VGJUtil.compareByteArrays(data, stringData, BLANK_CHAR_BYTE);
  }

/* ----------------------------------------------------------- */
/* Test container for item                                     */
/* ----------------------------------------------------------- */
  public boolean contains(int startIndex, 
                          long value,
                          int DUMMY)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
  {
    // The number is searched for as its decimal text, so -42 becomes "-42"; DUMMY is not used.
    return contains(startIndex, Long.toString(value));
  }

/* ----------------------------------------------------------- */
/*  Test container for item                                    */
/* ----------------------------------------------------------- */
  public boolean contains(int startIndex, VGJCha source, 
                          int sourceIndex)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
  {
    checkIndex(startIndex);
    source.checkIndex(sourceIndex);
    byte[] data = source.getData(sourceIndex);
    try 
    {
      VGJApp app = getApp();
      int occ = getLowestDimensionOccurs();
      // The search runs from startIndex to the end of its row in the lowest dimension. With occ 10
      // and startIndex 13, limit is 13 + 10 - 3 = 20, so occurrences 13 to 19 are tried. A hit at
      // i = 15 sets EZETST to 15 % 10 + 1 = 6, the 1-based position within the row; no hit sets it
      // to 0.
      int limit = startIndex + occ - startIndex % occ;
      for (int i = startIndex; i < limit; ++i) 
      {
        byte[] itemData = getData(i);
        if (VGJUtil.compareByteArrays(data, itemData, BLANK_CHAR_BYTE) == 0) 
        {
          // Assign EZETST subscript for this item
          app.EZETST.assign(0, (i % occ) + 1);
          return true;
        }
      }
      app.EZETST.assign(0, 0L);
      return false;
    }
    catch(VGJUserOverflowException uoe) 
    {
    }
    // Reached when a VGJUserOverflowException escapes the try block; it is swallowed and reported
    // as no match.
    return false;
  }

/* ----------------------------------------------------------- */
/*  Test container for item                                    */
/* ----------------------------------------------------------- */
  public boolean contains(int startIndex, VGJHex source,
                          int sourceIndex)
    throws VGJInvalidIndexException,
           VGJItemCompareException,
           VGJResourceAccessException
  {
    try 
    {
      VGJApp app = getApp();
      int occ = getLowestDimensionOccurs();
      int limit = startIndex + occ - startIndex % occ;
      for (int i = startIndex; i < limit; ++i) 
      {
        // Uses the same row search, but each occurrence is compared by the hex item, with this
        // item as its argument.
        if (source.compareTo(sourceIndex, this, i) == 0) 
        {
          // Assign EZETST subscript for this item
          app.EZETST.assign(0, (i % occ) + 1);
          return true;
        }
      }
      app.EZETST.assign(0, 0L);
      return false;
    }
    catch(VGJUserOverflowException uoe) 
    {
    }
    return false;
  }

/* ----------------------------------------------------------- */
/*  Test container for item                                    */
/* ----------------------------------------------------------- */
  public boolean contains(int startIndex, VGJMix source, 
                          int sourceIndex)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
  {
    checkIndex(startIndex);
    source.checkIndex(sourceIndex);
    // A mixed source is matched character by character with blank padding, as in compareTo for
    // VGJMix.
    char[] data = source.getCharacters(sourceIndex);
    try 
    {
      VGJApp app = getApp();
      int occ = getLowestDimensionOccurs();
      int limit = startIndex + occ - startIndex % occ;
      for (int i = startIndex; i < limit; ++i) 
      {
        char[] itemData = getCharacters(i);
        if (VGJUtil.compareCharArrays(data, itemData, ' ') == 0) 
        {
          // Assign EZETST subscript for this item
          app.EZETST.assign(0, (i % occ) + 1);
          return true;
        }
      }
      app.EZETST.assign(0, 0L);
      return false;
    }
    catch(VGJUserOverflowException uoe) 
    {
    }
    return false;
  }

/* ---------------------------------------------------- */
/* Test container for item                              */
/* ---------------------------------------------------- */
  public boolean contains(int startIndex, VGJNumInt value, 
                          int valueIndex)
    throws VGJDataFormatException,
           VGJInvalidIndexException,
           VGJResourceAccessException
  {
    try 
    {
      VGJApp app = getApp();
      int occ = getLowestDimensionOccurs();
      int limit = startIndex + occ - startIndex % occ;
      for (int i = startIndex; i < limit; ++i) 
      {
        // The numeric item does the comparison, with 1 as its comparison type argument; a
        // VGJDataFormatException from it is not caught and leaves the method.
        if (value.compareTo(valueIndex, this, i, 1) == 0) 
        {
          app.EZETST.assign(0, (i % occ) + 1);
          return true;
        }
      }
      app.EZETST.assign(0, 0L);
      return false;
    }
    catch(VGJUserOverflowException uoe) 
    {
    }
    return false;
  }

/* ---------------------------------------------------- */
/* Test container for item                              */
/* ---------------------------------------------------- */
  public boolean contains(int startIndex, String value)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
  {
    checkIndex(startIndex);
    // The string is encoded with the platform default charset before the byte comparison.
    byte[] data = value.getBytes();
    try 
    {
      VGJApp app = getApp();
      int occ = getLowestDimensionOccurs();
      int limit = startIndex + occ - startIndex % occ;
      for (int i = startIndex; i < limit; ++i) 
      {
        byte[] itemData = getData(i);
        if (VGJUtil.compareByteArrays(data, itemData, BLANK_CHAR_BYTE) == 0) 
        {
          // Assign EZETST subscript for this item
          app.EZETST.assign(0, (i % occ) + 1);
          return true;
        }
      }
      app.EZETST.assign(0, 0L);
      return false;
    }
    catch(VGJUserOverflowException uoe) 
    {
    }
    return false;
  }

  public String getAttributes() 
  {
    return "CHA (" + getLength() + ")";
  }

  // CSO type of CHA item
  public byte getCSOType() { return 2; }

  /**
   * The size in bytes is the same number as getLength().
   */
  public int getLengthInBytes() { return getLength(); }

  public int getType() 
  { 
    return 1;
  }

/* ----------------------------------------------------------- */
/*  Get Unicode expansion factor of variable length data item  */
/* ----------------------------------------------------------- */
  protected int getUnicodeExpansionFactor() 
  { 
    return 2; 
  } 

/* ----------------------------------------------------------- */
/*  Check if data contains only blanks                         */
/* ----------------------------------------------------------- */
  public boolean isBlank(int index)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
  {
    checkIndex(index);
    byte[] bytes = getData(index);
    // An item whose data is empty counts as blank, because the loop finds no other byte.
    byte blank = VGJChaItem.BLANK_CHAR_BYTE;
    for (int i = 0; i < bytes.length; ++i) 
    {
      if (bytes[i] != blank) 
      {
        return false;
      }
    }
    return true;
  }

/* ----------------------------------------------------------- */
/*  Test for valid data in numeric item content                */
/* ----------------------------------------------------------- */
  public boolean isNumeric(int index)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
  {
    // This method only checks that every byte is a digit in the
    // current character set.

    checkIndex(index);
    // IS_ASCII chooses which digit test applies. Signs, blanks and decimal symbols all fail, so "
    // 12" and "1.5" are not numeric, while empty data passes.
    if (VGJDataItem.IS_ASCII) 
    {
      byte[] bytes = getData(index);
      for (int i = 0; i < bytes.length; ++i) 
      {
        if (!VGJChaItem.isASCIIDigit(bytes[i])) 
        {
          return false;
        }
      }
      return true;
    }
    else 
    {
      byte[] bytes = getData(index);
      for (int i = 0; i < bytes.length; ++i) 
      {
        if (!VGJChaItem.isEBCDICDigit(bytes[i])) {
          return false;
        }
      }
      return true;
    }
  }

/* ----------------------------------------------------------- */
/*  Test for valid numeric item                                */
/* ----------------------------------------------------------- */
  public boolean isValidNumeric(int index)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
  {
    checkIndex(index);
    char decimalSymbol = 
      getApp().getRunUnit().getLocalizedText().getDecimalSymbol();
    // Checks this occurrence's text with the run unit's localized decimal symbol, so it accepts
    // signs and a decimal part that isNumeric rejects.
    return isValidNumeric(toString(index), decimalSymbol);
  }

/* ----------------------------------------------------------- */
/*  Check the syntax of a string for validity as a numeric     */
/* ----------------------------------------------------------- */
  static boolean isValidNumeric(String str, char decimalSymbol)
  {
    // Accepted form: leading blanks, an optional sign, digits, an optional decimal symbol, more
    // digits, a trailing sign only when there was no leading sign, then trailing blanks, with at
    // least one digit somewhere. With '.' as the symbol, " -12.5 ", "12-" and ".5" pass, while
    // "+12-", "1 2", "-" and an all-blank string fail.
    int index = 0;
    boolean seenDigits = false;
    boolean seenSign = false;
    char[] chars = str.toCharArray();
    int strLength = chars.length;

    for (; index < strLength && chars[index] == ' '; ++index) { }
    // Empty or all-blank input is rejected here.
    if (index == strLength) 
    {
      return false;
    }

    if (chars[index] == '+' || chars[index] == '-') 
    {
      seenSign = true;
      ++index;
    }

    for (; index < strLength && VGJUtil.isSBCSDigit(chars[index]); ++index) 
    {
      seenDigits = true;
    }
    if (index == strLength) 
    {
      // Text that ends inside the first digit run is valid only if a digit was seen, so "-" alone
      // fails.
      return seenDigits;
    }

    if (chars[index] == decimalSymbol) 
    {
      ++index;
    }

    for (; index < strLength && VGJUtil.isSBCSDigit(chars[index]); ++index) 
    {
      seenDigits = true;
    }
    if (!seenSign) 
    {
      // A trailing sign is consumed only when there was no leading one, so in "+12-" the '-' is
      // left over and fails the final check.
      if (index < strLength && (chars[index] == '+' || chars[index] == '-')) 
      {
        ++index;
      }
    }

    for (; index < strLength && chars[index] == ' '; ++index) { }
    if (index == strLength) 
    {
      // seenDigits rejects forms with no digit at all, such as "." or "+.".
      return seenDigits;
    }

    // Any other character left over, such as a second decimal symbol or an embedded blank, makes
    // the text invalid.
    return false;
  }

/* ----------------------------------------------------------- */
/* Get the long value of the indexed occurrence of this item   */
/* ----------------------------------------------------------- */
  public long longValue(int index)
    throws VGJConversionException, 
           VGJInvalidIndexException,
           VGJResourceAccessException
  {
    // Defaults to at most 18 digits, the largest count whose values all fit in a long.
    return longValue(index, 18);
  }

/* ----------------------------------------------------------- */
/* Get the long value of the indexed occurrence of this item   */
/* ----------------------------------------------------------- */
  public long longValue(int index, int maxDigits)
    throws VGJConversionException, 
           VGJInvalidIndexException,
           VGJResourceAccessException
  {
    checkIndex(index);
    try 
    {
      char decimalSymbol = 
        getApp().getRunUnit().getLocalizedText().getDecimalSymbol();
      return longValue(toString(index), maxDigits, decimalSymbol);
    }
    catch(NumberFormatException nfe)
    {
      // Invalid text surfaces as a VGJConversionException naming the item, not as a
      // NumberFormatException.
      throw new VGJConversionException(this, "VGJ0117E",
                                       new Object[] { getQualifiedName() });
    }
  }

/* ----------------------------------------------------------- */
/* Convert a string into a long value for use in setting a     */
/* number value.  Throws NumberFormatException if the string   */
/* does not have the syntax of a valid numeric.                */
/* ----------------------------------------------------------- */
  static long longValue(String str, int maxDigits, char decimalSymbol)
    throws NumberFormatException
  {
    // The rest of the method depends on this check: after it, the text holds at least one digit
    // and at most one sign, found at one end or the other.
    if (!isValidNumeric(str, decimalSymbol))
    {
      throw new NumberFormatException("Can't convert " +
          str + " to a long");
    }

    // Remove leading and trailing white space
    str = str.trim();

    boolean isNegative = false;

    // Remove sign character
    char signChar = str.charAt(0);
    // A leading sign is removed here; a trailing one is looked for only when there was none, which
    // matches the validator.
    if (signChar == '+') 
    {
      str = str.substring(1);
    }
    else if (signChar == '-') 
    {
      isNegative = true;
      str = str.substring(1);
    }
    else 
    {
      signChar = str.charAt(str.length() - 1);
      if (signChar == '+') 
      {
        str = str.substring(0, str.length() - 1);
      }
      else if (signChar == '-') 
      {
        isNegative = true;
        str = str.substring(0, str.length() - 1);
      }
    }

    // Remove decimals
    int decimalPt = str.indexOf(decimalSymbol);
    // The fraction is dropped without rounding: "12.9" gives 12 and "-12.9" gives -12.
    if (decimalPt != -1) 
    {
      str = str.substring(0, decimalPt);
    }

    // Truncate to maxDigits
    int strLength = str.length();
    if (strLength == 0) 
    {
      // Text that has only a fraction, such as ".5" or "-.5", leaves nothing before the decimal
      // symbol and yields 0.
      return 0L;
    }

    if (strLength > maxDigits) 
    {
      // Keeps the rightmost maxDigits digits: with maxDigits 3, "1234" becomes "234", so "
      // 1234.56-" ends up as -234.
      str = str.substring(strLength - maxDigits, strLength);
    }

    if (isNegative) 
    {
       str = "-" + str;
    }

    // The sign is put back before parsing so that Long.parseLong returns the negative value.
    return Long.parseLong(str);
  }

}   // End VGJCha
