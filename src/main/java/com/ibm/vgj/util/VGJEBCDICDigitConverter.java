package com.ibm.vgj.util;

/**
 * This digit converter transforms characters into an EBCDIC-style low-level
 * character set for communication with the host.  
 *  
 *   
 */
public class VGJEBCDICDigitConverter extends VGJDigitConverter
{
  public VGJEBCDICDigitConverter()
  {
    super();
  }

  /**
   * @param bytes ASCII characters to be converted into a 
   *	low-level encoding.
   * @return An array of characters represented as bytes.
   */
  public char[] convertBytes(byte[] bytes)
  {
    char[] result = new char[bytes.length];

    // Subtracting -64 adds 64 to the signed byte, so EBCDIC '5' (0xF5, or -11) becomes 53, which
    // is ASCII '5'.
    for (int i = 0; i < bytes.length; i++)
      result[i] = (char) (bytes[i] - EBCDIC_ASCII_DIGIT_DIFF);

    return result;
  }

  /**
   * @param bytes ASCII characters to be converted into a 
   *	low-level encoding.
   * @param numToStrip the number of bytes to strip off
   * 	the front of the array.  
   * @return An array of characters represented as bytes.
   */
  public char[] convertBytes(byte[] bytes, int numToStrip)
  {
    // A numToStrip at or beyond the array length yields an empty array instead of a negative size.
    int length = Math.max(bytes.length - numToStrip, 0);
    char[] result = new char[length];

    for (int i = 0, index = numToStrip; i < length; i++, index++)
      result[i] = (char) (bytes[index] - EBCDIC_ASCII_DIGIT_DIFF);

    return result;
  }

  /**
   * @param chars ASCII characters to be converted into a 
   *	low-level encoding.  
   * @return An array of bytes.
   */
  public byte[] convertChars(char[] chars)
  {
    byte[] result = new byte[chars.length];

    for (int i = 0; i < result.length; i++)
      result[i] = (byte) (chars[i] + EBCDIC_ASCII_DIGIT_DIFF);

    return result;
  }

  /**
   * @param chars 
   * @param numToStrip the number of chars to strip off
   * 	the front of the array.  
   * @return An array of characters represented as bytes.
   */
  public byte[] convertChars(char[] chars, int numToStrip)
  {
    // Same clamping as convertBytes: stripping everything gives an empty result.
    int length = Math.max(chars.length - numToStrip, 0);
    byte[] result = new byte[length];

    for (int i = 0, index = numToStrip; i < length; i++, index++)
      result[i] = (byte) (chars[index] + EBCDIC_ASCII_DIGIT_DIFF);

    return result;
  }

}
