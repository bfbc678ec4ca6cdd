package com.ibm.vgj.wgs;

import com.ibm.vgj.cso.CSOUtil;

import java.io.UnsupportedEncodingException;

/**
 * A HEX item: its declared length counts hexadecimal digits, two to a byte, and its bytes are
 * binary data that no code page conversion touches. As a string it reads as its hex digits;
 * strings and character items assigned or compared to it must hold hex digits, and a shorter
 * value is padded on the right with zero digits.
 */
public class VGJHex extends VGJChaItem {

  private static final byte[] HEX_FILLER_BYTES = { 0 };

/* ----------------------------------------------------------- */
/*  CONSTRUCTORS                                               */
/* ----------------------------------------------------------- */
  public VGJHex(String iName, 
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
/*  Conversions between bytes and hex digits                   */
/* ----------------------------------------------------------- */
  /**
   * Returns the hex digits of the bytes as native single-byte characters, two per byte.
   */
  public static byte[] hexBytesToSbcsBytes(byte[] bytes)
  {
    return CSOUtil.toHexString(bytes, 0, bytes.length, 0).getBytes();
  }

  /**
   * Returns the bytes of this item's length that the hex digits in value stand for, padded on
   * the right with zero digits or truncated, or null if value holds a character that is not a
   * hex digit.
   */
  byte[] hexStringToBytes(String value)
  {
    byte[] bytes = new byte[getLengthInBytes()];
    int digits = Math.min(value.length(), bytes.length * 2);
    for (int i = 0; i < value.length(); ++i)
    {
      int digit = Character.digit(value.charAt(i), 16);
      if (digit < 0)
        return null;
      if (i < digits)
        bytes[i / 2] |= (i % 2 == 0) ? (digit << 4) : digit;
    }
    return bytes;
  }

/* ----------------------------------------------------------- */
/*  PUBLIC METHODS (VGJDataItem)                               */
/* ----------------------------------------------------------- */
/*  Assign the hex digits of a character item to this item     */
/* ----------------------------------------------------------- */
  public void assign(int index, VGJCha source, int sourceIndex)
    throws VGJInvalidIndexException,
           VGJItemAssignmentException,
           VGJResourceAccessException
  {
    checkIndex(index);
    source.checkIndex(sourceIndex);
    String value = source.toString(sourceIndex);
    byte[] bytes = hexStringToBytes(value);
    if (bytes == null)
    {
      throw new VGJItemAssignmentException(this, VGJMessage.NON_HEX_CHA_ASSIGN_ERR,
        new Object[] { getQualifiedName(), source.getQualifiedName(), value });
    }
    setData(index, bytes);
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
    setData(index, source.getData(sourceIndex));
  }

/* ----------------------------------------------------------- */
/*  Assign the hex digits of a String to this item             */
/* ----------------------------------------------------------- */
  public void assign(int index, String value) 
    throws VGJInvalidIndexException,
           VGJItemAssignmentException,
           VGJResourceAccessException
  {
    checkIndex(index);
    byte[] bytes = hexStringToBytes(value);
    if (bytes == null)
    {
      throw new VGJItemAssignmentException(this, VGJMessage.NON_HEX_ASSIGN_ERR,
        new Object[] { getQualifiedName(), value });
    }
    setData(index, bytes);
  }

  /**
   * The hex digits of the data, two characters per byte.
   */
  protected char[] bytesToChars(byte[] bytes)
  {
    return CSOUtil.toHexString(bytes, 0, bytes.length, 0).toCharArray();
  }

/* ----------------------------------------------------------- */
/*  Compare to the hex digits of a character item              */
/* ----------------------------------------------------------- */
  public int compareTo(int index, VGJCha source, int sourceIndex)
    throws VGJInvalidIndexException,
           VGJItemCompareException,
           VGJResourceAccessException
  {
    checkIndex(index);
    source.checkIndex(sourceIndex);
    String value = source.toString(sourceIndex);
    byte[] bytes = hexStringToBytes(value);
    if (bytes == null)
    {
      throw new VGJItemCompareException(this, VGJMessage.NON_HEX_CHA_COMPARE_ERR,
        new Object[] { getQualifiedName(), source.getQualifiedName(), value });
    }
    return VGJUtil.compareByteArrays(getData(index), bytes);
  }

/* ----------------------------------------------------------- */
/*  Compare to another hex item                                */
/* ----------------------------------------------------------- */
  public int compareTo(int index, VGJHex source, int sourceIndex)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
  {
    checkIndex(index);
    source.checkIndex(sourceIndex);
    return VGJUtil.compareByteArrays(getData(index), source.getData(sourceIndex), (byte) 0);
  }

/* ----------------------------------------------------------- */
/*  Compare to the hex digits of a String                      */
/* ----------------------------------------------------------- */
  public int compareTo(int index, String value)
    throws VGJInvalidIndexException,
           VGJItemCompareException,
           VGJResourceAccessException
  {
    checkIndex(index);
    byte[] bytes = hexStringToBytes(value);
    if (bytes == null)
    {
      throw new VGJItemCompareException(this, VGJMessage.NON_HEX_COMPARE_ERR,
        new Object[] { getQualifiedName(), value });
    }
    return VGJUtil.compareByteArrays(getData(index), bytes);
  }

/* ---------------------------------------------------- */
/* Test container for item                              */
/* ---------------------------------------------------- */
  public boolean contains(int startIndex, String value)
    throws VGJInvalidIndexException,
           VGJItemCompareException,
           VGJResourceAccessException
  {
    checkIndex(startIndex);
    try 
    {
      VGJApp app = getApp();
      int occ = getLowestDimensionOccurs();
      int limit = startIndex + occ - startIndex % occ;
      for (int i = startIndex; i < limit; ++i) 
      {
        if (compareTo(i, value) == 0) 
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
/*  Hex data is binary: it is copied without conversion        */
/* ----------------------------------------------------------- */
  protected void convertFromLocal(byte[] inData, int inOffset, byte[] outData, int outOffset,
    int byteOrder, String encoding)
    throws UnsupportedEncodingException
  {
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
    return "HEX (" + getLength() + ")";
  }

  // CSO type of HEX item
  public byte getCSOType() { return 4; }

  /**
   * Binary zeros.
   */
  protected byte[] getFillerBytes()
  {
    return HEX_FILLER_BYTES;
  }

  /**
   * Two hex digits per byte, so HEX (8) occupies 4 bytes.
   */
  public int getLengthInBytes() { return getLength() / 2; }

  public int getType() 
  { 
    return 5;
  }

  protected int getUnicodeExpansionFactor() 
  { 
    return 1; 
  } 

  public boolean validForAssignment(String aString)
  {
    return hexStringToBytes(aString) != null;
  }

}   // End VGJHex
