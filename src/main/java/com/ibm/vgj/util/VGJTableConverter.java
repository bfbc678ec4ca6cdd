/*
 * Converts a table file by reading a 16-byte header, a block of 3-byte column descriptors and then
 * fixed-length rows, re-encoding character columns and copying all other columns byte for byte.
 * convert drives the work: verifyPathNames settles the output path and the rename mode, and
 * getCodePageFromNLS picks the source code page from the OS string and the NLS code. processHeader
 * and processColumnInfo must then run in that order, because they set numRows, numColumns, columns
 * and rowLength, which the row loop reads. Without an explicit output path, the result is written
 * to a temporary file that then replaces the input. main checks the arguments and turns any
 * failure into messages on standard error and exit status 1.
 */
package com.ibm.vgj.util;

import com.ibm.vgj.cso.CSOIntConverter;
import com.ibm.vgj.wgs.VGJApp;
import com.ibm.vgj.wgs.VGJCha;
import com.ibm.vgj.wgs.VGJChaItem;
import com.ibm.vgj.wgs.VGJDataItem;
import com.ibm.vgj.wgs.VGJDbcs;
import com.ibm.vgj.wgs.VGJHex;
import com.ibm.vgj.wgs.VGJMix;
import com.ibm.vgj.wgs.VGJRunUnit;
import com.ibm.vgj.wgs.VGJSystem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/********************************************************************/
/* VGJ.appVGJTableConverter program                                 */
/********************************************************************/
public class VGJTableConverter extends VGJApp
{
    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM" +
        "5639-G97 VisualAge Generator Java Runtime Services" +
        "(C) Copyright IBM Corp. 1999." +
        "All Rights Reserved." +
        "US Government Users Restricted Rights- " +
        "Use, duplication or disclosure restricted " +
        " by GSA ADP Schedule Contract with IBM Corp";
    public static final String VERSION = "4.0";

    /**
     * Each column length comes from one unsigned byte, so no column exceeds 255 bytes; convert
     * sizes its per-column buffer to this.
     */
    private static final int    MAX_COLUMN_BYTES = 255;
    private static final int    TABLE_HEADER_SIZE = 16;
    private static final short  TABLE_MAGIC = (short)0xBCB0;
    private static final byte   TABLE_LITTLE_ENDIAN_ATTR = 0x00;
    private static final byte   TABLE_BIG_ENDIAN_ATTR = 0x01;
    private static final byte   TABLE_ASCII_ATTR = 0x00;
    private static final byte   TABLE_EBCDIC_ATTR = 0x02;
    /**
     * Byte 9 of the header carries attribute bits: 0x01 is the byte order, which processHeader
     * compares with TABLE_BIG_ENDIAN_ATTR, and 0x02 is the character set bit.
     */
    private static final byte   TABLE_BYTE_ORDER_MASK = 0x01;
    private static final byte   TABLE_CHARSET_MASK = 0x02;


    private String  inputPathName    = null;
    private String  outputPathName   = null;
    /**
     * Three-letter code, matched case-insensitively against the tables in getCodePageFromNLS.
     */
    private String  targetNLS        = null;

    /**
     * Stays true until verifyPathNames sees an explicit output path. It decides whether convert
     * replaces the input and whether finalize deletes the output.
     */
    private boolean doRename         = true;
    /**
     * numRows and numColumns are read from header bytes 12-13 and 14-15. rowLength is the sum of
     * the column lengths, computed by processColumnInfo.
     */
    private int     numRows          = 0;
    private int     numColumns       = 0;
    private int     rowLength        = 0;

    /**
     * One item per column in file order. The item's class decides whether convert re-encodes the
     * column or copies it.
     */
    private VGJDataItem columns[]    = null;


/********************************************************************/
public VGJTableConverter(String inPath, String outPath, String nls)
{
    // outPath may be null, in which case verifyPathNames builds a temporary name.
    super(VGJRunUnit.getRU("VGJTableConverter"), "VGJTableConverter", 0);

    inputPathName  = inPath;
    outputPathName = outPath;
    targetNLS      = nls;
}


/********************************************************************/
private void backupFile(String path)
    throws IOException,
           SecurityException
{
    File    file       = null;
    File    backup     = null;
    int     fileNum    = 0;


    file   = new File(path);
    backup = new File(path + ".save." + fileNum);

    while (backup.exists())
    {
        fileNum++;
        backup = new File(path + ".save." + fileNum);
    }

    if (!file.renameTo(backup))
    {
        throw new IOException(
                 "Could not rename \""
               + file.getAbsolutePath()
               + "\" to \""
               + backup.getAbsolutePath()
               + "\".");
    }
}


/********************************************************************/
private void cleanup()
    throws SecurityException
{
    // The result of delete is not checked, so a file that cannot be removed stays without any
    // error being reported.
    File    file = null;


    file = new File(outputPathName);

    if (file.exists())
    {
        file.delete();
    }
}


/********************************************************************/
public void convert()
    throws  IOException,
            FileNotFoundException,
            SecurityException,
            Exception
{
    FileInputStream  input      = null;
    FileOutputStream output     = null;
    String           dbcsCodePg = null;
    byte             columnBy[] = new byte[MAX_COLUMN_BYTES];
    byte             rowBy[]    = null;
    int              byteCnt    = 0;
    int              offset     = 0;


    // Must run before the output stream is opened, because it may fill in outputPathName; it can
    // also end the VM on a bad name.
    verifyPathNames();

    // Resolved before any file is opened, so an unsupported OS or NLS throws before an output file
    // is created.
    dbcsCodePg = getCodePageFromNLS();

    input  = new FileInputStream(inputPathName);
    // false truncates any existing file at the output path.
    output = new FileOutputStream(outputPathName, false);

    try
    {
        // processHeader returns 1, having written nothing, when the table is already converted.
        // The return still passes through finally, which closes both streams, and it skips the
        // renaming below.
        if (processHeader(input, output) == 1)
        {
            emitStatusMessage("Input table is already a version 2 table. No conversion performed.");
            return;
        }

        processColumnInfo(input, output);

        // rowLength is only known after processColumnInfo has summed the column lengths.
        rowBy = new byte[rowLength];

        for (int rowNo = 0; rowNo < numRows; rowNo++)
        {
            // A short read, or -1 at end of file, throws. Example: with columns of 10, 4 and 2
            // bytes, each row is 16 bytes, so a final fragment of 9 bytes fails here.
            byteCnt = input.read(rowBy);
            if (byteCnt == rowBy.length)
            {
                offset = 0;
                for (int colNo = 0; colNo < columns.length; colNo++)
                {
                    // Only character items other than hex are decoded and re-encoded. Hex, DBCS
                    // and any other item types are copied raw in the else branch.
                    if ((columns[colNo] instanceof VGJChaItem)
                        &&
                        (!(columns[colNo] instanceof VGJHex)))
                    {
                        System.arraycopy(rowBy, offset, columnBy, 0, columns[colNo].getLengthInBytes());

                        //-----------------------------------------------------
                        // For CHA and DBCS fields, send into the columns
                        // object, providing the appropriate code page.
                        //-----------------------------------------------------
                        columns[colNo].setFromBytes(columnBy, 1, dbcsCodePg);
                        // The bytes produced by getBytes under the "CSO UNICODE ASCII" name are
                        // written in place of the original column bytes.
                        output.write(columns[colNo].getBytes(
                            3, "CSO UNICODE ASCII"));
                    }
                    else
                    {
                        output.write(rowBy, offset, columns[colNo].getLengthInBytes());
                    }

                    // The input offset always advances by the column's input length. With lengths
                    // 10, 4 and 2, the columns start at offsets 0, 10 and 14.
                    offset += columns[colNo].getLengthInBytes();
                }
            }
            else
            {
                throw new IOException(
                    "Tried to read "
                    + rowBy.length
                    + "bytes but only read "
                    + byteCnt
                    + " bytes."
                    );
            }
        }

    }
    finally
    {
        // Closing in finally releases both files even when a read fails, and it leaves them closed
        // before the delete and rename below.
        input.close();
        output.close();
    }

    //---------------------------------------------------------------------------
    // Swap the file names
    //---------------------------------------------------------------------------
    if (doRename)
    {
        // The input is deleted first because File.renameTo with an existing destination behaves
        // differently across platforms. If the rename then fails, the converted data exists only
        // under the temporary name.
        if (!(new File(inputPathName).delete()))
        {
            throw new IOException(
                "Could not delete \""
                + inputPathName
                + "\"."
                );
        }

        if (!(new File(outputPathName).renameTo(new File(inputPathName))))
        {
            throw new IOException(
                "Could not rename \""
                + outputPathName
                + "\" to \""
                + inputPathName
                + "\"."
                );
        }
    }
}


/********************************************************************/
private static void emitStatusMessage(String msg)
{
    // Every status and error message goes to standard error with the same prefix.
    System.err.println("VGJTableConverter: " + msg);
}

/********************************************************************/
private static void exitWithError(String msg)
{
    emitStatusMessage(msg);

    // Ends the VM with status 1, so nothing after a call to this method runs.
    System.exit(1);
}


/********************************************************************/
private static void exitWithException(Exception e)
{
    // Prints the exception class, its message and its stack trace, then exits through
    // exitWithError.
    emitStatusMessage("Exception " + e.getClass().getName() + " occurred.");
    emitStatusMessage("Exception message was: " + e.getMessage());
    emitStatusMessage("Stack trace follows.");

    e.printStackTrace();

    exitWithError("Conversion failed.");
}


/********************************************************************/
private static void exitWithUsage(String errMsg)
{
    emitStatusMessage(errMsg);
    emitStatusMessage(usage());

    // Status 1, matching the other error exits.
    System.exit(1);
}


/********************************************************************/
protected void finalize()
{
    // Runs when the object is collected. Only the temporary output of an in-place conversion is
    // deleted; after a successful rename it no longer exists, so nothing is deleted.
    if (doRename)
    {
        cleanup();
    }
}


/********************************************************************/
private String getCodePageFromNLS()
    throws  Exception
{
    String system     = null;
    String dbcsCodePg = null;


    // The OS string selects one of three tables; any other string throws at the end of the method.
    system = VGJSystem.getOS();

    // The "AIX" and "OS2GUI" tables give the same result for every code. The "WINGUI" table
    // differs only for the Western codes, which map to Cp1252, and for JPN, which maps to Cp932;
    // for example, JPN gives Cp942 under "AIX" but Cp932 under "WINGUI".
    if (system.equalsIgnoreCase("AIX"))
    {
        if (targetNLS.equalsIgnoreCase("CHS"))
        {
            dbcsCodePg = "Cp1381";
        }
        else if (targetNLS.equalsIgnoreCase("CHT"))
        {
            dbcsCodePg = "Cp950";
        }
        else if (targetNLS.equalsIgnoreCase("DES"))
        {
            dbcsCodePg = "Cp850";
        }
        else if (targetNLS.equalsIgnoreCase("DEU"))
        {
            dbcsCodePg = "Cp850";
        }
        else if (targetNLS.equalsIgnoreCase("ENU"))
        {
            dbcsCodePg = "Cp437";
        }
        else if (targetNLS.equalsIgnoreCase("ESP"))
        {
            dbcsCodePg = "Cp850";
        }
        else if (targetNLS.equalsIgnoreCase("FRA"))
        {
            dbcsCodePg = "Cp850";
        }
        else if (targetNLS.equalsIgnoreCase("ITA"))
        {
            dbcsCodePg = "Cp850";
        }
        else if (targetNLS.equalsIgnoreCase("JPN"))
        {
            dbcsCodePg = "Cp942";
        }
        else if (targetNLS.equalsIgnoreCase("KOR"))
        {
            dbcsCodePg = "Cp949";
        }
        else if (targetNLS.equalsIgnoreCase("PTB"))
        {
            dbcsCodePg = "Cp850";
        }
        else
        {
            // An unknown NLS code raises a plain Exception, which main reports through
            // exitWithException.
            throw new Exception(
                "Target NLS \""
                + targetNLS
                + "\" is not supported."
                );
        }
    }
    else if (system.equalsIgnoreCase("WINGUI"))
    {
        if (targetNLS.equalsIgnoreCase("CHS"))
        {
            dbcsCodePg = "Cp1381";
        }
        else if (targetNLS.equalsIgnoreCase("CHT"))
        {
            dbcsCodePg = "Cp950";
        }
        else if (targetNLS.equalsIgnoreCase("DES"))
        {
            dbcsCodePg = "Cp1252";
        }
        else if (targetNLS.equalsIgnoreCase("DEU"))
        {
            dbcsCodePg = "Cp1252";
        }
        else if (targetNLS.equalsIgnoreCase("ENU"))
        {
            dbcsCodePg = "Cp1252";
        }
        else if (targetNLS.equalsIgnoreCase("ESP"))
        {
            dbcsCodePg = "Cp1252";
        }
        else if (targetNLS.equalsIgnoreCase("FRA"))
        {
            dbcsCodePg = "Cp1252";
        }
        else if (targetNLS.equalsIgnoreCase("ITA"))
        {
            dbcsCodePg = "Cp1252";
        }
        else if (targetNLS.equalsIgnoreCase("JPN"))
        {
            dbcsCodePg = "Cp932";
        }
        else if (targetNLS.equalsIgnoreCase("KOR"))
        {
            dbcsCodePg = "Cp949";
        }
        else if (targetNLS.equalsIgnoreCase("PTB"))
        {
            dbcsCodePg = "Cp1252";
        }
        else
        {
            throw new Exception(
                "Target NLS \""
                + targetNLS
                + "\" is not supported."
                );
        }
    }
    else if (system.equalsIgnoreCase("OS2GUI"))
    {
        if (targetNLS.equalsIgnoreCase("CHS"))
        {
            dbcsCodePg = "Cp1381";
        }
        else if (targetNLS.equalsIgnoreCase("CHT"))
        {
            dbcsCodePg = "Cp950";
        }
        else if (targetNLS.equalsIgnoreCase("DES"))
        {
            dbcsCodePg = "Cp850";
        }
        else if (targetNLS.equalsIgnoreCase("DEU"))
        {
            dbcsCodePg = "Cp850";
        }
        else if (targetNLS.equalsIgnoreCase("ENU"))
        {
            dbcsCodePg = "Cp437";
        }
        else if (targetNLS.equalsIgnoreCase("ESP"))
        {
            dbcsCodePg = "Cp850";
        }
        else if (targetNLS.equalsIgnoreCase("FRA"))
        {
            dbcsCodePg = "Cp850";
        }
        else if (targetNLS.equalsIgnoreCase("ITA"))
        {
            dbcsCodePg = "Cp850";
        }
        else if (targetNLS.equalsIgnoreCase("JPN"))
        {
            dbcsCodePg = "Cp942";
        }
        else if (targetNLS.equalsIgnoreCase("KOR"))
        {
            dbcsCodePg = "Cp949";
        }
        else if (targetNLS.equalsIgnoreCase("PTB"))
        {
            dbcsCodePg = "Cp850";
        }
        else
        {
            throw new Exception(
                "Target NLS \""
                + targetNLS
                + "\" is not supported."
                );
        }
    }
    else
    {
        // Reached for any OS string other than the three compared above.
        throw new Exception(
            "System \""
            + system
            + "\" is not supported."
            );
    }

    return dbcsCodePg;
}


/********************************************************************/
public int getType()
{
    return 500;
}


/********************************************************************/
public String getTypeInString()
{
    return "VGJTableConverter";
}


/********************************************************************/
public static void main(String args[])
{
    VGJTableConverter   obj = null;


    // exitWithUsage ends the VM, so the code below runs only with 2 or 3 arguments.
    if (args.length < 2)
    {
        exitWithUsage("Not enough arguments were given. Please check the usage and try again.");
    }
    else if (args.length > 3)
    {
        exitWithUsage("Too many arguments were given. Please check the usage and try again.");
    }

    if (args.length == 2)
    {
        // Two arguments mean the input path and the NLS code. The null output selects in-place
        // conversion with a temporary file.
        obj = new VGJTableConverter(args[0], null, args[1]);
    }
    else
    {
        obj = new VGJTableConverter(args[0], args[1], args[2]);
    }

    try
    {
        obj.convert();
    }
    catch (Exception e)
    {
        // Any failure, including short reads during conversion, prints the stack trace and exits
        // with status 1.
        exitWithException(e);
    }
}


/********************************************************************/
private void processColumnInfo(FileInputStream input, FileOutputStream output)
    throws  IOException
{
    byte    columnInfoBa[] = null;
    int     byteCount      = 0;


    // Each column has 3 descriptor bytes: a type code, a length, and a third byte that is not
    // interpreted but is copied to the output. rowLength is reset so that the sum starts from
    // zero.
    columnInfoBa = new byte[numColumns * 3];
    rowLength    = 0;

    byteCount = input.read(columnInfoBa);

    if (byteCount != columnInfoBa.length)
    {
        throw new IOException(
            "Tried to read "
            + columnInfoBa.length
            + "bytes but only read "
            + byteCount
            + " bytes."
            );
    }

    byteCount = 0;

    columns = new VGJDataItem[numColumns];

    for (int colNo = 0; colNo < numColumns; colNo++)
    {
        // Masked to read the length as unsigned, giving 0 to 255.
        int columnLen = columnInfoBa[byteCount+1] & 0xFF;
        // Type codes 0x01, 0x02 and 0x04 build CHA, DBCS and MIX items. Any other code becomes a
        // hex item, which convert copies without change.
        switch (columnInfoBa[byteCount] & 0xFF)
        {
        case 0x01:
            columns[colNo] = new VGJCha("CHA_" + colNo, this, null, 1, 1, columnLen, 0, 0, columnLen);
            break;


        case 0x02:
            // The last constructor argument is half the byte length for DBCS. For example, an
            // 8-byte column passes 4. The hex case below passes double the byte length.
            columns[colNo] = new VGJDbcs("DBCS_" + colNo, this, null, 1, 1, columnLen, 0, 0, columnLen / 2);
            break;


        case 0x04:
            columns[colNo] = new VGJMix("MIX_" + colNo, this, null, 1, 1, columnLen, 0, 0, columnLen);
            break;


        default:
            columns[colNo] = new VGJHex("HEX_" + colNo, this, null, 1, 1, columnLen, 0, 0, columnLen * 2);
            break;
        }

        byteCount += 3;

        // Example: descriptors 01 0A xx and 02 04 xx give a 10-byte CHA column and a 4-byte DBCS
        // column, so rowLength is 14.
        rowLength += columnLen;
    }


    // The descriptor block is written unchanged, directly after the header.
    output.write(columnInfoBa);
}


/********************************************************************/
private int processHeader(FileInputStream input, FileOutputStream output)
    throws IOException,
           Exception
{
    byte    headerBa[] = null;
    int     byteCount  = 0;


    headerBa = new byte[TABLE_HEADER_SIZE];
    byteCount = input.read(headerBa);

    if (byteCount != headerBa.length)
    {
        throw new IOException(
            "Tried to read "
            + headerBa.length
            + "bytes but only read "
            + byteCount
            + " bytes."
            );
    }

    // Byte 8 is the version flag: 1 means the table is already converted, so the method returns
    // before writing anything.
    if (headerBa[8] == 1)
    {
        return 1;
    }

    // Only bit 0x01 of byte 9 is tested. For example, a value of 0x02 masks to 0, which is not the
    // big-endian value, so the method throws.
    if ((headerBa[9] & TABLE_BYTE_ORDER_MASK) != TABLE_BIG_ENDIAN_ATTR)
    {
        throw new Exception(
            "Byte order \""
            + (headerBa[9] & TABLE_BYTE_ORDER_MASK)
            + "\" not supported - local byte order is \"big-endian\""
            );
    }

    // These counts drive the row loop in convert and the size of the descriptor block in
    // processColumnInfo.
    numRows    = CSOIntConverter.shortFrom2Bytes(headerBa, 12, 0);
    numColumns = CSOIntConverter.shortFrom2Bytes(headerBa, 14, 0);

    //-----------------------------------------------------------
    // Set it to the new version - Unicode ascii, big endian
    //-----------------------------------------------------------
    headerBa[8] = 1;

    // The header is written with only byte 8 changed from the input.
    output.write(headerBa);

    return 0;
}


/********************************************************************/
public String toString()
{
    return "";
}


/********************************************************************/
private static String usage()
{
    return "usage: java com.ibm.vgj.util.VGJTableConverter input-table-name [output-table-name] target-NLS";
}


/********************************************************************/
private void verifyPathNames()
{
    String  inPrefix  = null;
    String  inName    = null;
    String  outName   = null;
    int     idx       = 0;


    // With no separator, idx becomes 0 and the whole path is treated as the name.
    idx = inputPathName.lastIndexOf(File.separatorChar);

    if (idx == -1)
    {
        idx = 0;
    }
    else
    {
        inPrefix = inputPathName.substring(0, idx + 1);
    }

    inName = inputPathName.substring(idx);

    // Only the presence of a '.' in the name is tested.
    if (inName.lastIndexOf('.') == -1)
    {
        exitWithError(
            "The input file "
            + "\""
            + inName
            + "\""
            + " does not have a '.tab' extension."
            );
    }


    if (outputPathName == null)
    {
        //------------------------------------------------------------------
        // Convert into a temporary file next to the input table, then
        // switch the names at the end (see 'convert').
        //------------------------------------------------------------------
        outputPathName = inputPathName + "." + System.currentTimeMillis();
    }
    else
    {
        // An explicit output keeps the input untouched and stops finalize from deleting the
        // output.
        doRename = false;

        idx = outputPathName.lastIndexOf(File.separatorChar);

        if (idx == -1)
        {
            idx = 0;
        }

        outName = outputPathName.substring(idx);

        if (outName.lastIndexOf('.') == -1)
        {
            exitWithError(
                "The output file "
                + "\""
                + outName
                + "\""
                + " does not have a '.tab' extension."
                );
        }
    }
}
}
