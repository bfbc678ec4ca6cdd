package com.ibm.vgj.util;

import com.ibm.vgj.wgs.VGJSystem;

/**
 * The digit converter transforms characters into a low-level
 * character set for communication with the host.  
 *  
 */
public abstract class VGJDigitConverter
{
  /**
   * Created by the first getConverter call and reused for every later call.
   */
  private static VGJDigitConverter theConverter = null;

  // EBCDIC '0' (0xF0) minus ASCII '0' (0x30), as a byte
  protected static final byte EBCDIC_ASCII_DIGIT_DIFF =
      (byte) (240 - 48);

  protected VGJDigitConverter()
  {
    super();
  }

  /**
   * Converts {@linkplain length} ASCII digit bytes in {@linkplain bytes} specified by {@linkplain start}
   * into EBCDIC digit bytes.
   * Note: This works only for characters '0' through '9'.
   * @param bytes array containing ASCII digit bytes
   * @param start offset in {@linkplain bytes}
   * @param length the number of bytes
   */
  public static void convertASCIIBytes(
    byte[] bytes,
    int start,
    int length)
  {
    // Byte addition wraps. The difference 192 is -64 as a byte, so ASCII '5' (0x35) becomes 0x35 -
    // 0x40 = 0xF5, which is EBCDIC '5'. The bytes change in place, so start + length must stay
    // within the array.
    for (int i = 0; i < length; i++)
    {
      bytes[start + i] = (byte) (bytes[start + i] + EBCDIC_ASCII_DIGIT_DIFF);
    }
  }

  /**
   * @param bytes ASCII characters to be converted into a
   *	low-level encoding.
   * @return An array of characters represented as bytes.
   */
  public abstract char[] convertBytes(byte[] bytes);

  /**
   * @param bytes ASCII characters to be converted into a
   *	low-level encoding.
   * @param numToStrip the number of bytes to strip off
   * 	the front of the array.  
   * @return An array of characters represented as bytes.
   */
  public abstract char[] convertBytes(byte[] bytes, int numToStrip);

  /**
   * @param chars ASCII characters to be converted into a
   *	low-level encoding.  
   * @return An array of bytes.
   */
  public abstract byte[] convertChars(char[] chars);

  /**
   * @param chars 
   * @param numToStrip the number of chars to strip off
   * 	the front of the array.  
   * @return An array of characters represented as bytes.
   */
  public abstract byte[] convertChars(char[] chars, int numToStrip);

  /**
   * Converts {@linkplain length} EBCDIC digit bytes in {@linkplain bytes} specified by {@linkplain start}
   * into ASCII digit bytes.
   * Note: This works only for characters '0' through '9'.
   * @param bytes array containing EBCDIC digit bytes
   * @param start offset in {@linkplain bytes}
   * @param length the number of bytes
   */
  public static void convertEBCDICBytes(
    byte[] bytes,
    int start,
    int length)
  {
    // Reverse of convertASCIIBytes: 0xF5 (-11 as a byte) minus -64 gives 0x35.
    for (int i = 0; i < length; i++)
    {
      bytes[start + i] = (byte) (bytes[start + i] - EBCDIC_ASCII_DIGIT_DIFF);
    }
  }

  /**
   * @return a converter specific to the running platform.
   */
  public static VGJDigitConverter getConverter()
  {
    if (theConverter == null)
    {
      // The subclass is chosen once, from VGJSystem.isASCII().
      if (VGJSystem.isASCII())
        theConverter = new VGJASCIIDigitConverter();
      else
        theConverter = new VGJEBCDICDigitConverter();
    }

    return theConverter;
  }

}
