/*
 * Writes a table's contents as a binary file named VGData<content name>.tab, made of a 16-byte
 * header, one 3-byte descriptor per column, then every row's cells in column order. perform picks
 * the destination: either an in-memory buffer committed to the workspace afterwards, or a file in
 * the generation directory. It then writes the header, descriptors and data into the shared out
 * stream in that order. writeCell chooses a static converter by the column's type code to turn
 * each cell's text into bytes.
 */
package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Table;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.info.DataStructureInfo;
import com.ibm.vgj.cso.CSOIntConverter;
import com.ibm.vgj.cso.CSONumConverter;
import com.ibm.vgj.cso.CSOPackConverter;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class TableContentGenerator implements Action {

	private static final byte[] MAGIC_NUMBER = { (byte) 0xB0, (byte) 0xBC };
	private static final byte VERSION = 0x01;

	private Table table;
	private DataOutputStream out;
	private boolean hostTargetSystem;

	// swaps the pack (8) and pacf (7) type codes
	private byte getItemType(int type) {
		if (type == 8) {
			return 7;
		}
		if (type == 7) {
			return 8;
		}
		return (byte) type;
	}

	/**
	 * Builds bit flags: 1 for folded contents, 2 for resident, 4 when the type of use is 0; a
	 * folded, resident table with type of use 1 gives 3.
	 */
	private byte getOptions() {
		int option = 0;
		option = table.isFoldContents() ? 1 : 0;
		if (table.isResident())
			option += 2;
		if (table.getTypeOfUse() == 0)
			option += 4;
		return (byte) option;
	}

	private byte getType(int type) {
		return (byte) type;
	}

	/**
	 * Uses the character's low four bits: digits map to 0-9, and A-F, whose low bits are 1-6,
	 * become 10-15 after adding 9.
	 */
	private static byte hexDigitToByte(char c) {
		if ('0' <= c && c <= '9') {
			return (byte) (0x0F & c);
		}
		return (byte) ((0x0F & c) + 9);
	}

	public void perform(Object target, Object newContext) throws Exception {
		table = (Table) target;
		Context  context = (Context) newContext;

		String baseFileName = ((DataStructureInfo) context.getInfo(table)).getContentName();
		String fileName = "VGData" + baseFileName + ".tab";
		// A name already in the generated-file list means this content was written for an earlier
		// table, so nothing is written again.
		if (context.getGeneratedFiles().contains(fileName)) {
			return;
		}
		
		ByteArrayOutputStream baOutputStream = null;
		
		// When generating into the project, the bytes are buffered in memory and committed only
		// after the stream is closed; otherwise they go straight to a file in the generation
		// directory.
		if (CommonUtilities.generateInProject(context.getOptions())) {
			baOutputStream = new ByteArrayOutputStream();
			out = new DataOutputStream(new BufferedOutputStream(baOutputStream));
		}
		else {
			File outputFile = new File(context.getOptions().getGenDirectory(), fileName);
			out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(outputFile)));
		}
		context.addGeneratedFile(fileName);
		hostTargetSystem = isHostTargetSystem(context.getOptions().getSystem());

		// write the contents
		try {
			// The order must match the layout, since the header's data offset assumes the
			// descriptors follow it directly. The finally block closes the stream even when a
			// conversion throws, and closing also flushes the buffered bytes into the target.
			writeHeader();
			writeDescriptors();
			writeData();
		}
		finally {
			out.close();
		}
		
		// get contents of byte array output stream and commit file
		if (CommonUtilities.generateInProject(context.getOptions())) {
			byte[] contents = baOutputStream.toByteArray();
			InputStream fileStream = new ByteArrayInputStream(contents);
			EclipseUtilities.writeFileInWorkspace(fileStream, fileName, context.getOptions());
		}
	}

	private boolean isHostTargetSystem(String system) {
		if (system.equalsIgnoreCase("USS") || system.equalsIgnoreCase("ISERIESJ"))
			return true;
		else
			return false;
	}

	/**
	 * With no decimals the trimmed text is parsed as an int; otherwise it is parsed as a float and
	 * converted with the decimal count. Text that does not parse throws NumberFormatException.
	 */
	public static byte[] toBin2Bytes(String data, int decimals) {
		int value;
		data = data.trim();

		if (decimals == 0) {
			value = Integer.parseInt(data);
			return CSOIntConverter.get2Bytes(value, 3);
		}

		float fValue = Float.valueOf(data).floatValue();
		return CSOIntConverter.get2Bytes(fValue, decimals, 3);
	}

	/**
	 * Same scheme as toBin2Bytes but parsing long and double; toBin8Bytes repeats it for eight
	 * bytes.
	 */
	public static byte[] toBin4Bytes(String data, int decimals) {
		long value;
		data = data.trim();

		if (decimals == 0) {
			value = Long.parseLong(data);
			return CSOIntConverter.get4Bytes(value, 3); 
		}

		double dValue = Double.valueOf(data).doubleValue();
		return CSOIntConverter.get4Bytes(dValue, decimals, 3);
	}

	public static byte[] toBin8Bytes(String data, int decimals) {
		long value;
		data = data.trim();

		if (decimals == 0) {
			value = Long.parseLong(data);
			return CSOIntConverter.get8Bytes(value, 3);
		}

		double dValue = Double.valueOf(data).doubleValue();
		return CSOIntConverter.get8Bytes(dValue, decimals, 3);
	}

	/**
	 * The front end hands character cells as written, so a short one is padded with blanks to its
	 * column: one character per byte for character and mixed cells, one per two bytes for DBCS
	 * (with the DBCS blank) and unicode cells. Both generators write table rows from this.
	 */
	public static String toColumnLength(String data, int type, int byteLength) {
		int length = (type == 2 || type == 9) ? byteLength / 2 : byteLength;
		StringBuffer cell = new StringBuffer(data);
		// Only pads, never cuts: type 1, length 5 turns "AB" into "AB   ", while longer data is
		// returned unchanged.
		while (cell.length() < length)
			cell.append(type == 2 ? '\u3000' : ' ');
		return cell.toString();
	}

	/**
	 * Example: "1a2" with byteLength 2 is uppercased, byte 0 becomes 0x1A, and byte 1 gets only
	 * its high nibble, 0x20. Text longer than two digits per byte is cut off, and shorter text
	 * leaves the trailing bytes at 0.
	 */
	public static byte[] toHexBytes(String data, int byteLength) {
		char[] chars = data.toUpperCase().toCharArray();

		int charsToUse;
		if (byteLength * 2 >= chars.length)
			charsToUse = chars.length;
		else
			charsToUse = byteLength * 2;

		byte[] hexBytes = new byte[byteLength];
		for (int i = 0; i < charsToUse; i += 2) {
			byte b = hexDigitToByte(chars[i]);
			hexBytes[i / 2] |= (b << 4);
			if (i + 1 < charsToUse) {
				b = hexDigitToByte(chars[i + 1]);
				hexBytes[i / 2] |= b;
			}
		}

		return hexBytes;
	}

	public static byte[] toNumBytes(String data, int length, int decimals, boolean isNumc) {
		data = data.trim();

		if (decimals == 0) {
			long value = Long.parseLong(data);
			return CSONumConverter.getBytes(value, length, CSONumConverter.getEncodingVariables("CSO UNICODE ASCII", isNumc)); 
		}

		double value = Double.valueOf(data).doubleValue();
		return CSONumConverter.getBytes(value, length, decimals, CSONumConverter.getEncodingVariables("CSO UNICODE ASCII", isNumc));
	}

	/**
	 * The digit count is two per byte less one, capped at 18: 5 bytes give 9 digits, 9 bytes give
	 * 17, and 10 or more give 18.
	 */
	public static byte[] toPackBytes(String data, int byteLength, int decimals, boolean isPacf) {
		data = data.trim();

		int length;
		if (byteLength > 9)
			length = 18;
		else
			length = byteLength * 2 - 1;
		
		if (decimals == 0) {
			long value = Long.parseLong(data);
			return CSOPackConverter.getBytes(value, length, isPacf);			
		}

		double value = Double.valueOf(data).doubleValue();
		return CSOPackConverter.getBytes(value, length, decimals, isPacf);
	}

	/**
	 * Type 0 handles only 2, 4 and 8 byte lengths, and types not listed write no bytes. Types 6
	 * and 5 both call toNumBytes with the numc flag on or off, and 7 and 8 both call toPackBytes
	 * with the pacf flag on or off.
	 */
	private void writeCell(int type, int byteLength, int decimals, String data) throws Exception {
		switch (type) {
			case 0 :
				switch (byteLength) {
					case 2 :
						out.write(toBin2Bytes(data, decimals));
						break;
					case 4 :
						out.write(toBin4Bytes(data, decimals));
						break;
					case 8 :
						out.write(toBin8Bytes(data, decimals));
						break;
				}
				break;
			case 1 :
			case 2 :
			case 4 :
			case 9 :
				// Character types are written as two bytes per char via writeChars.
				out.writeChars(toColumnLength(data, type, byteLength));
				break;
			case 3 :
				out.write(toHexBytes(data, byteLength));
				break;
			case 6 :
				out.write(toNumBytes(data, byteLength, decimals, true));
				break;
			case 5	:
				out.write(toNumBytes(data, byteLength, decimals, false));
				break;
			case 7 : 
				out.write(toPackBytes(data, byteLength, decimals, true));
				break;
			case 8	:
				out.write(toPackBytes(data, byteLength, decimals, false));
				break;
		}
	}

	/**
	 * Rows are written in order and each cell is taken by column index, so every row needs at
	 * least as many strings as there are columns.
	 */
	private void writeData() throws Exception {
		DataItem[] cols = ((Data) table).getTopLevelItems();
		String[][] data = table.getContents();
		for (int i = 0; i < data.length; i++) {
			String[] rowData = data[i];
			for (int j = 0; j < cols.length; j++) {
				DataItem col = cols[j];
				writeCell(col.getType(), ((Data) col).getBytes(), ((Data) col).getDecimals(), rowData[j]);
			}
		}
		out.flush();
	}

	/**
	 * Each column takes three bytes, matching the 3 per column in the header's data offset. Length
	 * and decimals are cast to a byte, so only their low eight bits are kept.
	 */
	private void writeDescriptors() throws Exception {

		DataItem[] cols = ((Data) table).getTopLevelItems();
		for (int i = 0; i < cols.length; i++) {
			DataItem col = cols[i];
			out.write(getColumnType(col));
			out.write((byte) ((Data) col).getBytes());
			out.write((byte) ((Data) col).getDecimals());
		}
	}

	// swaps the pack (8) and pacf (7) type codes
	private byte getColumnType(DataItem col) {
		int type = col.getType();
		if (type == 8) {
			return 7;
		}
		if (type == 7) {
			return 8;
		}
		return (byte) type;
	}

	private void writeHeader() throws Exception {
		String[][] data = table.getContents();

		/* write the size */
		int dataOffset = 16 + 3 * ((Data) table).getTopLevelItems().length;
		byte[] offsetBytes = new byte[4];
		CSOIntConverter.get4Bytes(dataOffset, 0, offsetBytes, 0);

		/* write the options */
		byte options = getOptions();

		/* write the type */
		byte type = getType(table.getTableType());

		/* write the rows */
		int numRows = data.length;
		byte[] numRowsBytes = new byte[2];
		CSOIntConverter.get2Bytes(numRows, 0, numRowsBytes, 0);

		/* write the columns */
		int numCols = ((Data) table).getTopLevelItems().length;
		byte[] numColsBytes = new byte[2];
		CSOIntConverter.get2Bytes(numCols, 0, numColsBytes, 0);

		// Header layout in bytes: 0-1 magic number, 2-3 zero, 4-7 data offset, 8 version, 9 zero,
		// 10 options, 11 table type, 12-13 row count, 14-15 column count.
		out.write(MAGIC_NUMBER);
		out.write(0x00);
		out.write(0x00);
		out.write(offsetBytes);
		out.write(VERSION);
		out.write(0x00);
		out.write(options);
		out.write(type);
		out.write(numRowsBytes);
		out.write(numColsBytes);
	}
}
