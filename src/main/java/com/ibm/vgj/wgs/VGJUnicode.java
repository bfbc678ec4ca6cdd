/*
 * Holds a UNICODE item's characters as UTF-16BE bytes and moves values between those bytes and
 * Java chars for assignment, comparison and search. Each public operation first checks its
 * occurrence index, then encodes with charsToBytes before setData or decodes both sides with
 * getCharacters before a blank-padded comparison. Local conversion in either direction ignores the
 * encoding argument and only swaps bytes when the byte order is 0. contains scans one row of the
 * lowest dimension and reports the position of a hit in EZETST.
 */
package com.ibm.vgj.wgs;

import java.io.UnsupportedEncodingException;

/**
 * A UNICODE item: each character takes two bytes, held high byte first (UTF-16BE). Its data
 * needs no code page conversion; only the byte order of the characters can change (Intel order,
 * 0, puts the low byte first).
 */
public class VGJUnicode extends VGJChaItem {

  private static final String UNICODE_ENCODING = "UTF-16BE";

  private static final byte[] UNICODE_BLANK_BYTES = { 0x00, 0x20 };

/* ----------------------------------------------------------- */
/*  CONSTRUCTORS                                               */
/* ----------------------------------------------------------- */
  public VGJUnicode(String iName, 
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
/*  Assign UNICODE value to this item                          */
/* ----------------------------------------------------------- */
  public void assign(int index, VGJUnicode source, int sourceIndex)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
  {
    checkIndex(index);
    source.checkIndex(sourceIndex);
    setData(index, source.getData(sourceIndex));
  }

/* ----------------------------------------------------------- */
/*  Assign String to this item                                 */
/* ----------------------------------------------------------- */
  public void assign(int index, String value) 
    throws VGJInvalidIndexException,
           VGJResourceAccessException
  {
    checkIndex(index);
    // The String is encoded at two bytes per character before it is stored, so a 5-character value
    // gives 10 bytes.
    setData(index, charsToBytes(value.toCharArray()));
  }

  protected char[] bytesToChars(byte[] bytes)
  {
    try
    {
      return new String(bytes, UNICODE_ENCODING).toCharArray();
    }
    catch (UnsupportedEncodingException e)
    {
      // UTF-16BE is a charset every Java platform must support, so this empty result is not
      // expected.
      return new char[0];
    }
  }

  protected byte[] charsToBytes(char[] chars)
  {
    try
    {
      return new String(chars).getBytes(UNICODE_ENCODING);
    }
    catch (UnsupportedEncodingException e)
    {
      return new byte[0];
    }
  }

/* ----------------------------------------------------------- */
/*  Compare to another UNICODE item                            */
/* ----------------------------------------------------------- */
  public int compareTo(int index, VGJUnicode source, int sourceIndex)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
  {
    checkIndex(index);
    source.checkIndex(sourceIndex);
    // The shorter side is padded with blanks, so "AB" equals an occurrence holding "AB" followed
    // by spaces.
    return VGJUtil.compareCharArrays(getCharacters(index), source.getCharacters(sourceIndex), ' ');
  }

/* ----------------------------------------------------------- */
/*  Compare to a String                                        */
/* ----------------------------------------------------------- */
  public int compareTo(int index, String value)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
  {
    checkIndex(index);
    return VGJUtil.compareCharArrays(getCharacters(index), value.toCharArray(), ' ');
  }

/* ---------------------------------------------------- */
/* Test container for item                              */
/* ---------------------------------------------------- */
  public boolean contains(int startIndex, String value)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
  {
    checkIndex(startIndex);
    char[] data = value.toCharArray();
    try 
    {
      VGJApp app = getApp();
      int occ = getLowestDimensionOccurs();
      // Ends the search at the end of the row holding startIndex. Example: occ 10 and startIndex
      // 13 give limit 13 + 10 - 3 = 20, so occurrences 13 to 19 are searched.
      int limit = startIndex + occ - startIndex % occ;
      for (int i = startIndex; i < limit; ++i) 
      {
        if (VGJUtil.compareCharArrays(data, getCharacters(i), ' ') == 0) 
        {
          // Assign EZETST subscript for this item
          app.EZETST.assign(0, (i % occ) + 1);
          return true;
        }
      }
      // EZETST is set to 0 on a miss, so it never keeps a subscript from an earlier search.
      app.EZETST.assign(0, 0L);
      return false;
    }
    catch(VGJUserOverflowException uoe) 
    {
    }
    // An overflow while EZETST is being set ends here and is reported as no match.
    return false;
  }

/* ----------------------------------------------------------- */
/*  Swap the bytes of each character for Intel byte order      */
/* ----------------------------------------------------------- */
  protected void convert(byte[] inData, int inOffset, byte[] outData, int outOffset, int byteOrder)
  {
    if (byteOrder != 0)
    {
      // Every order other than 0 keeps the superclass conversion.
      super.convert(inData, inOffset, outData, outOffset, byteOrder);
      return;
    }
    int byteLength = getLengthInBytes();
    // Swaps each two-byte pair, so 00 41 becomes 41 00. Both arrays must hold getLengthInBytes
    // bytes past their offsets.
    for (int i = 0; i < byteLength; i += 2)
    {
      byte temp = inData[inOffset + i];
      outData[outOffset + i] = inData[inOffset + i + 1];
      outData[outOffset + i + 1] = temp;
    }
  }

  protected void convertFromLocal(byte[] inData, int inOffset, byte[] outData, int outOffset,
    int byteOrder, String encoding)
    throws UnsupportedEncodingException
  {
    // The same swap serves both directions, because swapping twice restores the original order.
    convert(inData, inOffset, outData, outOffset, byteOrder);
  }

  protected void convertToLocal(byte[] inData, int inOffset, byte[] outData, int outOffset,
    int byteOrder, String encoding)
    throws UnsupportedEncodingException
  {
    convert(inData, inOffset, outData, outOffset, byteOrder);
  }

  public String getAttributes() 
  {
    // Example: an item of length 10 gives "UNICODE (10)".
    return "UNICODE (" + getLength() + ")";
  }

  // CSO type of UNICODE item
  public byte getCSOType() { return 10; }

  /**
   * The Unicode blank, 0x0020.
   */
  protected byte[] getFillerBytes()
  {
    return UNICODE_BLANK_BYTES;
  }

  /**
   * Two bytes per character, so UNICODE (10) occupies 20 bytes.
   */
  public int getLengthInBytes() { return getLength() * 2; }

  public int getType() 
  { 
    return 4;
  }

  protected int getUnicodeExpansionFactor() 
  { 
    return 1; 
  } 

  boolean isDoubleByte()
  {
    return true;
  }

}   // End VGJUnicode
