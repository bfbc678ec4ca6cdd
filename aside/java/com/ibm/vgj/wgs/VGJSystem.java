package com.ibm.vgj.wgs;

public final class VGJSystem
{
  public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";

  public static final String VERSION = "4.0 fp 2";
  
  public static final String AIX = "AIX";
  public static final String OS2GUI = "OS2GUI";
  public static final String SOLARIS = "SOLARIS";
  public static final String WINGUI = "WINGUI";
  /**
   * Eight blanks, not an empty string; compare against this constant.
   */
  public static final String UNKNOWN = "        ";

  private static String OS;
  private static byte[] zeroBytes;
  /**
   * new String(byte[]) decodes with the platform default charset. The byte for '0' decodes back to
   * "0" only where digits keep their ASCII codes, so an EBCDIC default gives false.
   */
  private static boolean isAsciiBased;

  // make the constructor private, we wan't no instantiations of this class
  private VGJSystem()
  {
    super();
  } // end VGJSystem
  
  /**
   * os.name is lower-cased, then tested in order, and the first match wins, e.g. "Windows NT"
   * gives WINGUI. A missing os.name becomes "" and gives UNKNOWN.
   */
  static
  {
    // get a String representation of the OS property, forced to lower case, and default
    // it to nothing if there is no such system property
    String osProperty = System.getProperty("os.name", "").toLowerCase();
    
    // if the OS contains the string "windows"
    if (osProperty.indexOf("windows") != -1)
    {
      // set the OS value to the Windows GUI constant
      OS = WINGUI;
    } // end if
    // else if the OS contains the string "solaris"
    else if (osProperty.indexOf("solaris") != -1)
    {
      // set the OS value to the SOLARIS GUI constant
      OS = SOLARIS;
    } // end else if
    // else if the OS contains the string "os/2"
    else if (osProperty.indexOf("os/2") != -1)
    {
      // set the OS value to the OS2 GUI constant
      OS = OS2GUI;
    } // end else if
    // else if the OS contains the string "aix"
    else if (osProperty.indexOf("aix") != -1)
    {
      // set the OS value to the AIX constant
      OS = AIX;
    } // end else if
    else
    {
      OS = UNKNOWN;
    } // end else
    
    // create a byte array with the value of '0' in it
    zeroBytes = new byte[] { '0' };
      
    // determine if the default encoding is ASCII-based
    isAsciiBased = "0".equals( new String( zeroBytes ) ); 
  } // end static

  public static String getOS()
  {
    // Never null: set once in the static block.
    return OS;
  } // end getOS

  public static boolean isASCII()
  {
    return isAsciiBased;
  } // end isASCII
} // end VGJSystem.class
