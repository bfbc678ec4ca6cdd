package com.ibm.vgj.cso;

import com.ibm.vgj.wgs.VGJSystem;

import java.io.OutputStreamWriter;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Static helpers for codepages, byte orders and hex dumps; the private constructor keeps the class
 * from being instantiated.
 */
public final class CSOUtil {

  /**
   * If you bit-and an unsigned byte with this mask, Java will promote the
   * upper bit to something meaningful. If you bit-and a signed byte with
   * this mask, Java will keep it signed.
   */
  public static final int UNSIGNED_BYTE_MASK = 0xFF;
  
  /**
   * All strings get terminated with this byte.
   */
  
  public static final byte NULL_TERMINATE = 0x00;
  
  /**
   * A pseudo-DBCS blank.
   */
  
  public static final String DBCS_BLANK = "\u3000";
  
  /**
   * A UNICODE blank.
   */
  
  public static final String UNICODE_BLANK = " ";
  
  /**
   * The hex character array.
   */
  
  public static final char[] HEX_CHARS = { '0', '1', '2', '3', 
                                           '4', '5', '6', '7', 
                                           '8', '9', 'A', 'B', 
                                           'C', 'D', 'E', 'F' };
  
  /**
   * Platform codes returned by getPlatform(); any OS it does not list gets CSO_PLATFORM_UNDEFINED.
   */
  static final byte CSO_PLATFORM_UNDEFINED = 0;
  static final byte CSO_PLATFORM_WINDOWS = 1;
  static final byte CSO_PLATFORM_OS2 = 2;
  static final byte CSO_PLATFORM_AIX = 3;
  static final byte CSO_PLATFORM_MVS = 4;
  static final byte CSO_PLATFORM_OS400 = 5;
  
  /**
   * getCodePage() matches these table names ignoring case, and each maps to a fixed codepage
   * string.
   */
  static final String JAVA_UNICODE_CONTABLE = "CSOJAVA";
  
  static final String JAVA_LOCAL_CONTABLE = "CSOJAVALOCAL";
  
  private
  CSOUtil() {}

  /**
   * Format a message.
   *
   * @param msgTxt The text of the message to be formatted.
   * @param subs The substitution values for the text parameterized.
   * @param locID The locale used for formatting.
   *
   * @return The formatted message.
   */

  public static
  String formatMessage(
    String msgTxt,
    Object[] subs,
    Locale locID) {

      // msgTxt uses MessageFormat syntax, so a single quote starts quoted text and a malformed
      // pattern throws IllegalArgumentException.
      MessageFormat fmt = new MessageFormat(msgTxt);
      fmt.setLocale(locID);
      return fmt.format(subs);

  }
/**
* returns the ByteOrder associated with conTable
* @return byteOrder 0=Intel;1=Motorola or 2=EBCDIC or 3=Java or -1=if conTable is unknown
* @param conTable
*/
  public static final int getByteOrder(String conTable) {
    int byteOrder = -1;
    if ( (conTable != null) && (!conTable.equals(""))) {
      // The name needs at least four characters, or substring throws
      // StringIndexOutOfBoundsException. Names starting with "csob", in any case, are passed to
      // the bidi converter.
      if (conTable.substring(0,4).toLowerCase().equals("csob")){
        byteOrder = CSOBidiConverter.getByteOrder(conTable, false);
      }
      else{
        // The fourth character picks the order: E=2, I=0, J=3, X=1. Any other letter leaves -1.
        switch (conTable.charAt(3)) {
        case 'E':
        case 'e':
          byteOrder = 2;
          break;
        case 'I':
        case 'i':
          byteOrder = 0;
          break;
        case 'J':
        case 'j':
          byteOrder = 3;
          break;
        case 'X':
        case 'x':
          byteOrder = 1;
          break;
        }
      }
    }
    return byteOrder;
  }

  /**
   * Get the codepage name (as understood by Java) associated with a
   * conversion table.
   *   @return the codepage name.
   */
  public static final String getCodePage(String conTable) {
    String codePage = null;
    if ((conTable != null) && (!conTable.equals(""))) {
      if (conTable.equalsIgnoreCase(JAVA_LOCAL_CONTABLE)) {
        // These results are marker strings, not Java charset names. The trailing blank in the
        // Unicode marker is part of its value.
        codePage = "NO CONVERT";
      }
      else if (conTable.equalsIgnoreCase(JAVA_UNICODE_CONTABLE)) {
        codePage = "CSO BIG UNICODE ";
      }
      else if (conTable.startsWith("---J-BIDI-UNICODE-"))
      {
        codePage = conTable;
      }
      else if (conTable.toLowerCase().startsWith("csob"))
      {
        codePage = CSOBidiConverter.getCodePage(conTable, false);
      }
      else {
        // Everything after the fourth character becomes the codepage. A suffix "1252" gives
        // "Cp1252", and "GBK" is returned without the "Cp" prefix. A name under four characters
        // throws.
        String ret = conTable.substring(4);
        if (!ret.equals("GBK"))
          codePage = "Cp" + ret;
        else
          codePage = ret;

      }    
    }
    return codePage;
  }

  public static final InitialContext getInitialContext() throws NamingException {
    try {
      return new InitialContext();
    } catch (NamingException nx) {
      // retry with WebSphere naming
      Properties properties = new Properties();
      properties.put(Context.INITIAL_CONTEXT_FACTORY,
        "com.ibm.websphere.naming.WsnInitialContextFactory");
      properties.put(Context.PROVIDER_URL, "iiop:///");
      return new InitialContext(properties);
    }
  }

  /**
   * Retrieve the byte order of the local system, used if no byte order
   * specified in the conversion table.
   *
   * @return int value indicating byte order
   */
  public static final int getLocalByteOrder() {
    // Same codes as getByteOrder(). Any OS not listed below, including unrecognized names, gets 3.
    int byteOrder = 3;
    String os = VGJSystem.getOS(false);
    if (os.equals("WIN") || os.equals("WINGUI") ||
    os.equals("OS2") || os.equals("OS2GUI")) {
      byteOrder = 0;
    }
    else if (os.equals("USS") || os.equals("ISERIESJ")) {
      byteOrder = 2;
    }
    else if (os.equals("AIX") || os.equals("SOLARIS") ||
    os.equals("HP") || os.equals("SCO")) {
      byteOrder = 1;
    }

    return byteOrder;
  }

  /*
   * Get the java local codepage name.
   */
  public static final String getLocalEncoding() {
    // Reports the default charset as a writer over System.out names it, which may be the
    // historical name, such as "Cp1252".
    return new OutputStreamWriter(System.out).getEncoding();
  }

  /**
   * Retrieve the local system's platform
   * @return byte
   */
  public static final byte getPlatform() {
    // SOLARIS, HP and SCO have a byte order above, but they have no platform code here and stay
    // undefined.
    byte ret = CSO_PLATFORM_UNDEFINED;
    String os = VGJSystem.getOS(false);
    if (os.equals("WIN") || os.equals("WINGUI"))
      ret = CSO_PLATFORM_WINDOWS;
    else if (os.equals("OS2") || os.equals("OS2GUI"))
      ret = CSO_PLATFORM_OS2;
    else if (os.equals("USS"))
      ret = CSO_PLATFORM_MVS;
    else if (os.equals("ISERIESJ"))
      ret = CSO_PLATFORM_OS400;
    else if (os.equals("AIX"))
      ret = CSO_PLATFORM_AIX;
    return ret;
  }

  public static final String getStringOfLength(
    String s,
    char pad,
    int l) {

      // A string at least l characters long is cut to its first l characters. s must not be null.
      if (s.length() >= l) {
        return s.substring(0, l);
      }

      else {
        StringBuffer sb = new StringBuffer(l);
        sb.setLength(l);
        sb.replace(0, s.length(), s);
        for (int i = s.length(); i < l; i++) {
          sb.setCharAt(i, pad);
        }
        return sb.toString();
      }

    }

    /**
    * @return A string representation of the bytes.
    */

    public static final String toHexString(
      byte[] str, 
      int offset,
      int length) {
        
        // Separates the output into groups of 4 bytes.
        return toHexString(str,offset,length,4);
      }

      /**
      * @return A string representation of the bytes.
      */

      public static final String toHexString(
        byte[] str,
        int offset,
        int length,
        int blockSize) {
          
          // Counts one separator between adjacent blocks. For length 10 and blockSize 4: 10/4-1 =
          // 1, plus 1 for the partial block, giving 2 spaces. blockSize 0 means no separators.
          int numSpaces = 0;
          if (blockSize != 0 && length > 0) {
          numSpaces = length / blockSize - 1;
          if ( (length % blockSize) > 0) {
            numSpaces++;
          }
          }


          // Two hex digits per byte plus the separators, so 10 bytes in blocks of 4 take 22 chars.
          // offset+length must lie within str.
          char[] ret = new char[2 * length + numSpaces];
          int j = 0;

          for (int i = 0; i < length; i++) {

            // Masking with 0xFF stops sign extension, so byte -1 gives nibbles 15 and 15 ("FF")
            // instead of a negative index.
            int uh = (str[i + offset] & 0xFF) >> 4;
            int lh = (str[i + offset] & 0xFF) & 0xF;
            // Writes a space before each block except the first, which matches the count in
            // numSpaces.
            if (blockSize != 0 && i % blockSize == 0 && (i != 0)) {
              ret[j++] = ' ';
            }
            ret[j++] = HEX_CHARS[uh];
            ret[j++] = HEX_CHARS[lh];

          }
          return new String(ret);

        }
      }
