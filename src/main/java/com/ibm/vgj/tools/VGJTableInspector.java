/*
 * Reads a binary table file named on the command line and prints its header fields and then every
 * row's column values to standard output. main builds the inspector and calls dumpTable, which
 * checks the file name and then calls processHeader to read the 16-byte header. processHeader sets
 * the version, byte order, row count and column count, and processColumnInfo turns the 3-byte
 * column descriptors into one data item per column and sums the row length. Each row is then read
 * whole and sliced by offset into those items, and each item decodes and prints its slice. The
 * steps must run in this order because each one reads the stream where the previous one stopped
 * and depends on the fields it set; any failure ends the process with status 1.
 */
package com.ibm.vgj.tools;

import com.ibm.vgj.cso.CSOIntConverter;
import com.ibm.vgj.cso.CSOUtil;
import com.ibm.vgj.wgs.VGJApp;
import com.ibm.vgj.wgs.VGJBin2Dec;
import com.ibm.vgj.wgs.VGJBin2Int;
import com.ibm.vgj.wgs.VGJBin4Dec;
import com.ibm.vgj.wgs.VGJBin4Int;
import com.ibm.vgj.wgs.VGJBin8Dec;
import com.ibm.vgj.wgs.VGJBin8Int;
import com.ibm.vgj.wgs.VGJCha;
import com.ibm.vgj.wgs.VGJChaItem;
import com.ibm.vgj.wgs.VGJDataItem;
import com.ibm.vgj.wgs.VGJDbcs;
import com.ibm.vgj.wgs.VGJException;
import com.ibm.vgj.wgs.VGJHex;
import com.ibm.vgj.wgs.VGJMix;
import com.ibm.vgj.wgs.VGJNumDec;
import com.ibm.vgj.wgs.VGJNumInt;
import com.ibm.vgj.wgs.VGJNumcDec;
import com.ibm.vgj.wgs.VGJNumcInt;
import com.ibm.vgj.wgs.VGJPacfDec;
import com.ibm.vgj.wgs.VGJPacfInt;
import com.ibm.vgj.wgs.VGJPackDec;
import com.ibm.vgj.wgs.VGJPackInt;
import com.ibm.vgj.wgs.VGJRunUnit;
import com.ibm.vgj.wgs.VGJStartupInfo;
import com.ibm.vgj.wgs.VGJUnicode;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Extends VGJApp so that this instance can be passed as the owning application argument when each
 * column item is created.
 */
public class VGJTableInspector extends VGJApp {

    public static final String VERSION = "4.0";

    /**
     * Largest value a descriptor's one-byte length field can hold. The 510-byte element buffer in
     * dumpTable is twice this.
     */
    private static final int MAX_COLUMN_BYTES = 255;

    private static final int TABLE_HEADER_SIZE = 16;
 
    private static final short TABLE_MAGIC = (short) 0xBCB0;

    public static final byte TABLE_STYLE_V1 = 0;
    public static final byte TABLE_STYLE_V2 = 1;

    private static final byte TABLE_LITTLE_ENDIAN_ATTR = 0x00;
    private static final byte TABLE_BIG_ENDIAN_ATTR = 0x01;
    private static final byte TABLE_ASCII_ATTR = 0x00;
    private static final byte TABLE_EBCDIC_ATTR = 0x02;

    private static final byte TABLE_BYTE_ORDER_MASK = 0x01;
    private static final byte TABLE_CHARSET_MASK = 0x02;
 
    /**
     * Path from the single command-line argument; dumpTable opens it and verifyPathNames checks
     * its file-name part.
     */
    private String inputPathName;

    private int version;       // 0 orignal, 1 unicode
    /**
     * Row count from header bytes 12-13; dumpTable reads and prints exactly this many rows.
     */
    private int numRows;
    /**
     * Column count from header bytes 14-15; zero makes processColumnInfo find the descriptors by
     * scanning, and the field then holds the number it found.
     */
    private int numColumns;
    /**
     * Bytes per row, summed by processColumnInfo from the descriptor lengths, with CHA and MIX
     * lengths doubled for style V2; dumpTable reads each row as one block of this size.
     */
    private int rowLength;
    /**
     * Passed to every column's setFromBytes: header byte 9 for style V1 tables and the fixed value
     * 3 for any other style.
     */
    private int byteOrder;

    /**
     * One item per descriptor in file order, created by processColumnInfo; dumpTable reuses the
     * same items for every row, and each setFromBytes call replaces the previous row's value.
     */
    private VGJDataItem[] columns;

    public VGJTableInspector(String inputPathName) 
    throws VGJException {

        // The superclass needs a run unit, so one is built here from fresh startup info named
        // after the tool.
        super(new VGJRunUnit(new VGJStartupInfo()
                               .ruName("VGJTableInspector")),
              "VGJTableInspector",
              0);

        this.inputPathName = inputPathName;
    }

    private void cleanup() 
    throws SecurityException {}

    private static void emitStatusMessage(String msg) {
        System.err.println("VGJTableInspector: " + msg);
    }

    /**
     * Prints to standard error and ends the process with status 1, so no caller resumes after it.
     */
    private static void exitWithError(String msg) {
        emitStatusMessage(msg);
        System.exit(1);
    }

    /**
     * main routes any exception from dumpTable here: it reports the class, message and stack
     * trace, then exits with status 1.
     */
    private static void exitWithException(Exception ex) {
        emitStatusMessage("Exception " + ex.getClass().getName() + " occurred.");
        emitStatusMessage("Exception message was: " + ex.getMessage());
        emitStatusMessage("Stack trace follows.");
        ex.printStackTrace();
        exitWithError("Inspection failed.");
    }

    /**
     * Exits with status 1 after printing the reason and the usage line; main relies on this so it
     * never reaches dumpTable with a null inspector.
     */
    private static void exitWithUsage(String msg) {
        emitStatusMessage(msg);
        emitStatusMessage(usage());
        System.exit(1);
    }

    protected void finalize() {
        cleanup();
    }

    public int getType() {
        return 500;
    }

    public String getTypeInString() {
        return "VGJTableInspector";
    }



    /**
     * Runs the whole inspection. The header and descriptors must be consumed before any row
     * because rowLength, numRows and columns come from them. The name check and the stream open
     * happen before the try block, so if the open fails there is no stream to close.
     */
    public void dumpTable()
    throws IOException,
           FileNotFoundException,
           SecurityException,
           Exception {

        verifyPathNames();
        // Encoding for every column except style V2 character columns, which use a fixed encoding
        // name below.
        String hostCodePage = CSOUtil.getLocalEncoding();
        BufferedInputStream tableFileIStream = 
            new BufferedInputStream(new FileInputStream(inputPathName));

        try {

        int bytesRead;

        processHeader(tableFileIStream);
        processColumnInfo(tableFileIStream);

        // One buffer holds a full row, so each row costs a single read.
        byte[] rowData = new byte[rowLength];
        // Sized for the largest one-byte length doubled. Each column's bytes are copied to the
        // front, so bytes past the current item's length are left over from earlier columns.
        byte[] elementData = new byte[510]; // need 2 for each char

        for (int i = 0; i < numRows; ++i) {

            System.out.println("\n******* Row "+i+" *******\n");

            // A short read means the file holds fewer bytes than the header and descriptors
            // promised. For example, a 24-byte row with only 10 bytes left gives "Tried to read 24
            // bytes but only read 10 bytes.", which main reports before exiting.
            if ((bytesRead = tableFileIStream.read(rowData)) != rowData.length) {
                throw new IOException("Tried to read " + rowData.length +
                                      " bytes but only read " + bytesRead +
                                      " bytes.");
            }

            int offset = 0;
            int itemLength;
 
            for (int j = 0; j < columns.length; ++j) {
                itemLength = columns[j].getLengthInBytes();
                String tmpCodePage = hostCodePage;
                // In style V2, character items other than HEX are stored in a Unicode form. CHA
                // and MIX take twice their stated length, matching the doubling processColumnInfo
                // added to rowLength, while UNICODE and DBCS lengths are used as stated. For
                // example, a CHA column of length 10 spans 20 bytes of the row.
                if (version == TABLE_STYLE_V2 && 
                    columns[j] instanceof VGJChaItem && 
                    !(columns[j] instanceof VGJHex)) {
                    if (!(columns[j] instanceof VGJUnicode) &&
                        !(columns[j] instanceof VGJDbcs))
                        itemLength = itemLength * 2;
                    // These columns are decoded with this fixed encoding name instead of the host
                    // encoding.
                    tmpCodePage = "CSO UNICODE ASCII";
                }
                System.arraycopy(rowData, offset,
                                 elementData, 0, itemLength);
                columns[j].setFromBytes(elementData, byteOrder, tmpCodePage);
                System.out.println(columns[j].getName() + ":");
                System.out.println(columns[j].toString(0));
                // Advancing by the possibly doubled length keeps offset in step with rowLength, so
                // the last column ends at the end of rowData.
                offset += itemLength;
            }

        }

        } finally {
	    tableFileIStream.close();
	}
    }

    /**
     * Decides whether three bytes (type code, length, decimals) look like a column descriptor; it
     * is used only when the header gives no column count, and the first rejected triple marks
     * where row data begins. The checks compare signed bytes. A type byte of 0x80 or more is
     * negative, so it passes the type test and later falls to the hex case. A length of 128 or
     * more is negative and is rejected. Examples: {0x00, 4, 2} passes, {0x00, 3, 0} fails, and
     * {0x05, 3, 5} fails because the decimals exceed the length.
     */
    private boolean isDescriptor(byte[] descriptor) {

        if (descriptor[0] > 0x09) {
            return false;
        } else if (descriptor[2] < 0 || descriptor[2] > 18) {
            return false;       // basic sanity check on given dec len
        } else if (descriptor[1] < 1) {
            return false;       // every type needs a length of at least 1
        } else if (descriptor[0] == 0x00 &&
                   descriptor[1] != 2 &&
                   descriptor[1] != 4 &&
                   descriptor[1] != 8) {
            return false;       // for BIN* supported lens are 2, 4, and 8.
        } else if (descriptor[2] > descriptor[1]) {
            return false;
        }

        return true;
    }

    /**
     * Main entry point to the application.
     */
    public static void main(String[] args) 
    throws Exception {

        VGJTableInspector inspector = null;
        
        // exitWithUsage never returns, so inspector is always set by the time dumpTable is called.
        if (args.length < 1) {
            exitWithUsage("Not enough arguments were given. " +
                          "Please check the usage and try again.");
        } else if (args.length > 1) {
            exitWithUsage("Too many arguments were given. " +
                          "Please check the usage and try again.");
        } else {
            inspector = new VGJTableInspector(args[0]);
        }

        try {
            inspector.dumpTable();
        }

        catch (Exception ex) {
            exitWithException(ex);
        }
    }

    /**
     * Reads the descriptors that follow the header and fills columns and rowLength. With a known
     * count it reads count * 3 bytes in one call. With a count of zero it scans with isDescriptor
     * and mark/reset, so the first non-descriptor triple stays in the stream for dumpTable.
     * Example: in style V2, descriptors {01,0A,00} and {00,04,00} give a CHA item of length 10 and
     * a BIN4INT item, with rowLength 20 + 4 = 24.
     */
    private void processColumnInfo(BufferedInputStream iStream)
    throws IOException {

        int bytesRead;
        byte[] columnData;

        // Zeroed because the loop below adds each column's length to it.
        rowLength = 0;

        // If we don't know ahead of time how many columns there are,
        // read until we reach some data that we can determine is not
	// part of the column descriptor section (as opposed to the data
	// section).

        if (numColumns == 0) {
            ByteArrayOutputStream oStream = new ByteArrayOutputStream();
            byte[] descriptor = new byte[3];
            
            // Marking before each triple lets reset rewind exactly the last three bytes read,
            // whether they failed isDescriptor or were cut short by end of file.
            iStream.mark(3);
 
            while ((bytesRead = iStream.read(descriptor)) == 3 &&
                   isDescriptor(descriptor)) {
                ++numColumns;
                oStream.write(descriptor);
                iStream.mark(3);
            }

            // Puts the rejected triple back so that row reading starts at it. If no triple was
            // accepted, numColumns stays 0 and columns ends up empty.
            iStream.reset();

            columnData = oStream.toByteArray();
        }

        // The number of columns is known, so all of the 3-byte
        // column descriptors are read at once.

        else {
            // Three bytes per descriptor, so 5 columns means 15 bytes.
            int dataLength = numColumns * 3;

            columnData = new byte[dataLength];

            if ((bytesRead = iStream.read(columnData)) != dataLength)
                throw new IOException("Tried to read " + dataLength +
                                      " bytes but only read " + bytesRead +
                                      " bytes.");
        }

        int offset = 0;
        int len;
        int dec;
        int packLen;

        columns = new VGJDataItem[numColumns];

        for (int i = 0; i < numColumns; i++) {

            // Masked to 0-255 so that lengths and decimal counts above 127 are not negative here.
            len = columnData[offset+1] & 0xff;
            dec = columnData[offset+2] & 0xff;

            // The unsigned type code selects the item class; codes outside 0x00-0x09 fall to the
            // default and are shown as HEX.
            switch (columnData[offset] & 0xff) {

// CHA
case 0x01: columns[i] = new VGJCha("CHA_" + i,
                                   this,
                                   null,
                                   1,
                                   1,
                                   len,
                                   0,
                                   0,
                                   len);
           
            // Only CHA and MIX grow in style V2. The doubled len feeds rowLength at the end of the
            // loop, and dumpTable doubles the same items when it slices rows.
            if (version == TABLE_STYLE_V2) {
                len = len * 2; // these take twice the space
            }
            break;
 
// DBCS
case 0x02: columns[i] = new VGJDbcs("DBCS_" + i,
                                    this,
                                    null,
                                    1,
                                    1,
                                    len,
                                    0,
                                    0,
                                    len / 2);
 
            break;
 
// HEX
case 0x03: columns[i] = new VGJHex("HEX_" + i,
                                   this,
                                   null,
                                   1,
                                   1,
                                   len,
                                   0,
                                   0,
                                   len * 2);
 
            break;
 
// MIX
case 0x04: columns[i] = new VGJMix("MIX_" + i,
                                   this,
                                   null,
                                   1,
                                   1,
                                   len,
                                   0,
                                   0,
                                   len);
           
            // Same doubling as CHA, so rowLength and dumpTable's slicing agree for MIX columns.
            if (version == TABLE_STYLE_V2) {
                len = len * 2; // these take twice the space
            }
            break;
 
// NUM
case 0x05: if (dec != 0)
                   columns[i] = new VGJNumDec("NUMDEC_" + i,
                                              this,
                                              null,
                                              1,
                                              1,
                                              len,
                                              0,
                                              0,
                                              len,
                                              dec);
               else
                   columns[i] = new VGJNumInt("NUMINT_" + i,
                                              this,
                                              null,
                                              1,
                                              1,
                                              len,
                                              0,
                                              0,
                                              len);
           
            break;
 
// NUMC
case 0x06: if (dec != 0)
                   columns[i] = new VGJNumcDec("NUMCDEC_" + i,
                                               this,
                                               null,
                                               1,
                                               1,
                                               len,
                                               0,
                                               0,
                                               len,
                                               dec);
               else
                   columns[i] = new VGJNumcInt("NUMCINT_" + i,
                                               this,
                                               null,
                                               1,
                                               1,
                                               len,
                                               0,
                                               0,
                                               len);
 
            break;
 
// PACK
case 0x07: if (len == 10) packLen = 18; else packLen = len * 2 - 1;
           if (dec != 0)
                   columns[i] = new VGJPackDec("PACKDEC_" + i,
                                               this,
                                               null,
                                               1,
                                               1,
                                               len,
                                               0,
                                               0,
                                               packLen,
                                               dec);
               else
                   columns[i] = new VGJPackInt("PACKINT_" + i,
                                               this,
                                               null,
                                               1,
                                               1,
                                               len,
                                               0,
                                               0,
                                               packLen);
 
            break;
 
// PACF
case 0x08: if (len == 10) packLen = 18; else packLen = len * 2 - 1;
           if (dec != 0)
                   columns[i] = new VGJPacfDec("PACFDEC_" + i,
                                               this,
                                               null,
                                               1,
                                               1,
                                               len,
                                               0,
                                               0,
                                               packLen,
                                               dec);
               else
                   columns[i] = new VGJPacfInt("PACFINT_" + i,
                                               this,
                                               null,
                                               1,
                                               1,
                                               len,
                                               0,
                                               0,
                                               packLen);
 
            break;
 
// UNICODE
case 0x09: columns[i] = new VGJUnicode("UNICODE_" + i,
                                       this,
                                       null,
                                       1,
                                       1,
                                       len,
                                       0,
                                       0,
                                       len / 2);
            break;
 
// BIN
case 0x00:
           // BIN lengths 2, 4 and 8 get a typed binary item. Other lengths can reach here only
           // when the column count came from the header, because isDescriptor rejects them, and
           // such columns are shown as HEX.
           if (dec != 0) {
               switch (len) {
               case 2: columns[i] = new VGJBin2Dec("BIN2DEC_" + i,
                                                   this,
                                                   null,
                                                   1,
                                                   1,
                                                   len,
                                                   0,
                                                   0,
                                                   dec);
                       break;
               case 4: columns[i] = new VGJBin4Dec("BIN4DEC_" + i,
                                                   this,
                                                   null,
                                                   1,
                                                   1,
                                                   len,
                                                   0,
                                                   0,
                                                   dec);
                       break;
               case 8: columns[i] = new VGJBin8Dec("BIN8DEC_" + i,
                                                   this,
                                                   null,
                                                   1,
                                                   1,
                                                   len,
                                                   0,
                                                   0,
                                                   dec);
                       break;
               default: columns[i] = new VGJHex("BIN?DEC_" + i,
                                                this,
                                                null,
                                                1,
                                                1,
                                                len,
                                                0,
                                                0,
                                                len * 2);
                       break;

               }
           }
           else {
               switch (len) {
               case 2: columns[i] = new VGJBin2Int("BIN2INT_" + i,
                                                   this,
                                                   null,
                                                   1,
                                                   1,
                                                   len,
                                                   0,
                                                   0);
                       break;
               case 4: columns[i] = new VGJBin4Int("BIN4INT_" + i,
                                                   this,
                                                   null,
                                                   1,
                                                   1,
                                                   len,
                                                   0,
                                                   0);
                       break;
               case 8: columns[i] = new VGJBin8Int("BIN8INT_" + i,
                                                   this,
                                                   null,
                                                   1,
                                                   1,
                                                   len,
                                                   0,
                                                   0);
                       break;
               default: columns[i] = new VGJHex("BIN?INT_" + i,
                                                this,
                                                null,
                                                1,
                                                1,
                                                len,
                                                0,
                                                0,
                                                len * 2);
                       break;

               }
           }
           break;

// unknown types are shown as hex
default:   columns[i] = new VGJHex("???_" + i,
                                   this,
                                   null,
                                   1,
                                   1,
                                   len,
                                   0,
                                   0,
                                   len * 2);
           break;

            } // end switch

            offset = offset + 3;
            // len here is the possibly doubled CHA or MIX length, so rowLength is the row size
            // actually stored in the file.
            rowLength = rowLength + len;

        }

    }

    /**
     * Reads the 16-byte header, prints each field as hex, and sets version, byteOrder, numRows and
     * numColumns for the later steps. Byte layout: magic 0-1, pad 2-3, data offset 4-7, version 8,
     * byte order 9, generation options 10, type 11, rows 12-13, columns 14-15. Always returns 0,
     * and dumpTable ignores the value.
     */
    private int processHeader(BufferedInputStream iStream)
    throws IOException {

        int bytesRead;

        byte[]tableHdrData = new byte[TABLE_HEADER_SIZE];

        // A file shorter than the header fails here, before anything is printed.
        if ((bytesRead=iStream.read(tableHdrData))!=TABLE_HEADER_SIZE ) {
            throw new IOException("Tried to read " + TABLE_HEADER_SIZE +
                                  " bytes but only read " + bytesRead +
                                  " bytes.");
        }

        System.out.println("******* Header Section *******\n");
        System.out.println("MAGIC_NUMBER:     "
                            + CSOUtil.toHexString(tableHdrData,0,2));
        System.out.println("PAD:              "
                            + CSOUtil.toHexString(tableHdrData,2,2));
        System.out.print  ("DATA_OFFSET:      "
                            + CSOUtil.toHexString(tableHdrData,4,4));
        // Multi-byte counts are printed in hex followed by their decoded value in parentheses.
        System.out.println("("+CSOIntConverter.intFrom4Bytes(tableHdrData,4,0)+")");
        System.out.println("VERSION:          "
                            + CSOUtil.toHexString(tableHdrData,8,1));
        System.out.println("BYTE_ORDER/PAD:   "
                            + CSOUtil.toHexString(tableHdrData,9,1));
        System.out.println("GEN_OPTS:         "
                            + CSOUtil.toHexString(tableHdrData,10,1));
        System.out.println("TYPE:             "
                            + CSOUtil.toHexString(tableHdrData,11,1));
        System.out.print  ("NUM_ROWS:         "
                            + CSOUtil.toHexString(tableHdrData,12,2));
        System.out.println("("+CSOIntConverter.intFrom2Bytes(tableHdrData,12,0)+")");
        System.out.print  ("NUM_COLUMNS:      "
                            + CSOUtil.toHexString(tableHdrData,14,2));
        System.out.println("("+CSOIntConverter.intFrom2Bytes(tableHdrData,14,0)+")");

        // 0 is TABLE_STYLE_V1 and 1 is TABLE_STYLE_V2.
        version = tableHdrData[8];

        // Only style V1 takes its byte order from header byte 9.
        if (version == TABLE_STYLE_V1)
            byteOrder = (int) tableHdrData[9];
        else
            byteOrder = 3;

        numRows = (int) CSOIntConverter.shortFrom2Bytes(tableHdrData,12,0);
        numColumns = (int) CSOIntConverter.shortFrom2Bytes(tableHdrData,14,0);

        return 0;
    }

    public String toString() {
        return "VGJTableInspector";
    }

    private static String usage() {
        return "usage: java com.ibm.vgj.tools.VGJTableInspector table-name";
    }

    /**
     * Takes the part of the path from the last separator onward, including the separator, or the
     * whole path if there is none. It exits only when that part has no dot, so any extension
     * passes.
     */
    private void verifyPathNames() {
        int slashIdx = inputPathName.lastIndexOf(File.separatorChar);
        if (slashIdx == -1)
            slashIdx = 0;
        String inputFileName = inputPathName.substring(slashIdx);
        int dotIdx = inputFileName.lastIndexOf('.');
        if (dotIdx == -1) {
            exitWithError("The input file \"" + inputFileName  
                          + "\" does not have a '.tab' extension.");
        }
    }
}
