package com.ibm.vgj.tools;

import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * A class used to convert ResourceBundle files to use Unicode escape
 * sequences instead of their native encoding.
 */
public class CSOListResourceBundler
{
private String encoding = null;
private boolean failed = false;

/**
 * Converts the named file from 'locale' to Unicode escape sequences and writes
 * 'new.fileName'.
 * @param fileName the path of the file to convert to Unicode escape sequences.
 * @param locale the locale of the resource bundle to convert.
 */
public CSOListResourceBundler(String fileName, String locale)
{
    try
    {
        // A locale with no mapping gets "ERROR", which the reader below rejects with
        // UnsupportedEncodingException; only its message is printed.
        encoding = getEncoding(locale);
        InputStreamReader input = new InputStreamReader(new FileInputStream(new File(fileName)), encoding);
        // The prefix goes on the file name only, so "dir/x.properties" becomes
        // "dir/new.x.properties", a file inside dir.
        FileWriter output = new FileWriter(new File(new File(fileName).getParentFile(), "new." + new File(fileName).getName()));
        String inputStr = getStreamAsString(input);
        String outputStr = addUnicodeEscapes(inputStr);
        output.write(outputStr);
        output.close();
        input.close();
    }
    catch(UnsupportedEncodingException uee)
    {
        System.err.println(uee.getMessage());
        failed = true;
    }
    catch(FileNotFoundException fnfe)
    {
        System.err.println(fnfe.getMessage());
        failed = true;
        fnfe.printStackTrace();
    }
    catch(IOException ioe)
    {
        System.err.println(ioe.getMessage());
        failed = true;
        ioe.printStackTrace();
    }
    catch(Exception e)
    {
        System.err.println(e.getMessage());
        failed = true;
        e.printStackTrace();
    }

}

/**
 * Replaces every run of non-ASCII characters in the text with Unicode
 * escape sequences.
 */
static String addUnicodeEscapes(String text)
{
    CharArrayWriter buffer = new CharArrayWriter(text.length());
    char[] chars = text.toCharArray();
    boolean inASCII = true;
    int i = 0, start = 0;
    while(true)
    {
        // At the end the pending run is flushed in its current mode; empty text returns an empty
        // string.
        if(i >= chars.length)
        {
            if(inASCII)
                buffer.write(chars, start, i - start);
            else
            {
                try
                {
                    buffer.write(escape(chars, start, i));
                }
                catch(IOException iox)
                {
                }
            }
            return buffer.toString();
        }
        char c = chars[i];
        if(inASCII)
        {
            // Entering a non-ASCII run: the ASCII text gathered so far is first written unchanged.
            if(c > 0x7f)
            {
                buffer.write(chars, start, i - start);
                start = i;
                inASCII = false;
            }
        }
        else
        if(c <= 0x7f)
        {
            try
            {
                buffer.write(escape(chars, start, i));
            }
            catch(IOException iox) { }
            // The ASCII character at i is not written here; it opens the next run, which is later
            // copied verbatim.
            start = i;
            inASCII = true;
        }
        i++;
    }
}

/**
 * Converts chars characters from startIndex to endIndex into the 
 * \\uxxxx format.
 */
private static String escape(char[] chars, int startIndex, int endIndex)
{
String str = "";
   
    for (int i = startIndex; i < endIndex; i++)
    {
        String hex = Integer.toHexString( (int)chars[i]);
        if(hex.length() == 3)
            hex = "0" + hex;
        else if(hex.length() == 2)
            hex = "00" + hex;
        else if(hex.equals("fffd"))
            System.out.println("Warning: This bundle contains the substitution character.");
            
        str += "\\u" + hex;   
    }
    return str;
}

/**
 * Return the 'native encoding' of a resource bundle, i.e. the encoding used
 * for the plain text bundle as it is displayed by the environment within which
 * it was created.
 * @param locale the locale of the bundle.
 * @return the encoding.
 */
private String getEncoding(String locale)
{

    if(locale.equals("zh_CN"))
        return "GBK";
    if(locale.equals("en_US"))
        return "Cp437";
    if(locale.equals("ja"))
        return "Cp942";
    if(locale.equals("ko"))
        return "Cp949";
    if(locale.equals("fr"))
        return "Cp850";
    if(locale.equals("de"))
        return "Cp850";
    if(locale.equals("it"))
        return "Cp850";
    if(locale.equals("pt_BR"))
        return "Cp850";
    if(locale.equals("es"))
        return "Cp850";
    if(locale.equals("de_CH"))
        return "Cp850";
    if(locale.equals("zh_TW"))
        return "Cp950";
        
    return "ERROR";
    
}

/**
 * Reads the contents of the input stream as a String using the reader's encoding.
 * @param input the stream to read.
 * @return a String containing the contents of the stream.
 * @exception Exception
 */
private String getStreamAsString(InputStreamReader input)
    throws Exception
{
// Reads in chunks of up to 1024 chars until read returns -1; an empty file gives an empty string.
StringBuffer str = new StringBuffer(1024);
char[] buffer = new char[1024];

    for(int charsRead = input.read(buffer); charsRead != -1; charsRead = input.read(buffer))
        str.append(buffer, 0, charsRead);
       
    return str.toString();
}


/**
 * Run the CSOListResourceBundler from the command-line
 * @param args the input args
 */
public static void main(String[] args)
{
    final String usage = "com.ibm.vgj.tools.CSOListResourceBundler file locale";
    if(args.length != 2 ) 
    {
        System.err.println(usage);
        System.exit(-1);
    }
    // The constructor prints its own errors and does not rethrow; it records whether the
    // conversion failed, and the exit status reflects that.
    CSOListResourceBundler bundler = new CSOListResourceBundler(args[0], args[1]);
    System.exit(bundler.failed ? -1 : 0);
}

}
