package com.ibm.vgj.util;

/**
 * This digit converter is used on ASCII platforms: the low-level
 * character set of the digits is ASCII itself, so each character
 * is carried over as it is.
 *  
 */
public class VGJASCIIDigitConverter extends VGJDigitConverter
{
  public VGJASCIIDigitConverter()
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
    return convertBytes(bytes, 0);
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
    int length = Math.max(bytes.length - numToStrip, 0);
    char[] result = new char[length];

    for (int i = 0, index = numToStrip; i < length; i++, index++)
      result[i] = (char) bytes[index];

    return result;
  }

  /**
   * @param chars ASCII characters to be converted into a 
   *	low-level encoding.  
   * @return An array of bytes.
   */
  public byte[] convertChars(char[] chars)
  {
    return convertChars(chars, 0);
  }

  /**
   * @param chars 
   * @param numToStrip the number of chars to strip off
   * 	the front of the array.  
   * @return An array of characters represented as bytes.
   */
  public byte[] convertChars(char[] chars, int numToStrip)
  {
    int length = Math.max(chars.length - numToStrip, 0);
    byte[] result = new byte[length];

    for (int i = 0, index = numToStrip; i < length; i++, index++)
      result[i] = (byte) chars[index];

    return result;
  }

}
