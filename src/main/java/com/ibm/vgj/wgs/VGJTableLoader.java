package com.ibm.vgj.wgs;

import com.ibm.vgj.cso.CSOIntConverter;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * Reads table resources with a 16-byte header. Bytes 0-1 hold the magic value, 4-7 the data
 * offset, 8 the version, 9 the attributes, 10 the options, 11 the type and 12-13 the row count.
 * Descriptors of shared tables are cached by table name.
 */
public class VGJTableLoader {

	private class VGJTableHeaderInfo {

		public int dataOffset;
		public int rowCount;
		public byte genOptions;
		public byte version;

		public VGJTableHeaderInfo(int dataOffset, int rowCount, byte genOptions, byte version) {
			this.dataOffset = dataOffset;
			this.rowCount = rowCount;
			this.genOptions = genOptions;
			this.version = version;
		}
	}

	private static final int TABLE_HEADER_SIZE = 16;

	private static final short TABLE_MAGIC = (short) 0xBCB0;
	private static final byte TABLE_LITTLE_ENDIAN_ATTR = 0x0;
	private static final byte TABLE_BIG_ENDIAN_ATTR = 0x1;
	private static final byte TABLE_ASCII_ATTR = 0x00;
	private static final byte TABLE_EBCDIC_ATTR = 0x02;

	private static final byte TABLE_BYTE_ORDER_MASK = 0x01;
	private static final byte TABLE_CHARSET_MASK = 0x02;

	private Hashtable keepAfterUseList;
	private Hashtable sharedList;

	public VGJTableLoader() {
		keepAfterUseList = new Hashtable();
		sharedList = new Hashtable();
	}

	private VGJTableDescriptor getDescriptor(String tableFileName, InputStream tableFileIStream, VGJTable tableInstance, VGJTableHeaderInfo hdrInfo) throws VGJResourceAccessException {

		// Calculate the number of bytes to read from the file.
		// For a V1 table, this is determined by the row length of the table.
		// For a V2 table, this is determined by the content row length.
		int dataLength, skipLength;
		if (hdrInfo.version == VGJTable.TABLE_STYLE_V1) {
			dataLength = hdrInfo.rowCount * tableInstance.getRowLength();
			// The header has already been read, so only the gap up to the data offset is skipped.
			// An offset of 64 skips 48 bytes.
			skipLength = hdrInfo.dataOffset - TABLE_HEADER_SIZE;
		}
		else {
			// V2 rows use the content width. For example, 3 rows of 20 bytes read 60 bytes.
			dataLength = hdrInfo.rowCount * tableInstance.getContentRowLength();
			skipLength = hdrInfo.dataOffset - TABLE_HEADER_SIZE;
		}

		// Create a byte array to hold the table data.
		byte[] tableData = new byte[dataLength];

		// Read the table data from the file.
		long bytesRead;
		try {
			bytesRead = tableFileIStream.skip(skipLength);
			// A short skip means the file ends before the data offset.
			if (bytesRead != skipLength) {
				VGJTrace trc = tableInstance.getApp().getRunUnit().getTrace();
				if (trc.traceIsOn())
					trc.put("Skip failed (" + skipLength + " != " + bytesRead + ")");
				Object[] subs = { tableFileName, tableInstance.getName()};
				throw new VGJResourceAccessException(tableInstance, "VGJ0304E", subs);
			}
		}
		catch (IOException ioEx) {
			Object[] subs = { tableFileName, tableInstance.getName()};
			throw new VGJResourceAccessException(tableInstance, "VGJ0303E", subs);
		}

		try {
			// Reads repeat until dataLength bytes arrive or the stream ends. Fewer bytes than
			// dataLength, including a truncated file, give VGJ0304E.
			bytesRead = 0;
			int n;
			while (bytesRead < dataLength && (n = tableFileIStream.read(tableData, (int) bytesRead, dataLength - (int) bytesRead)) > 0)
				bytesRead += n;
			if (bytesRead != dataLength) {
				VGJTrace trc = tableInstance.getApp().getRunUnit().getTrace();
				if (trc.traceIsOn())
					trc.put("Read failed (" + dataLength + " != " + bytesRead + ")");
				Object[] subs = { tableFileName, tableInstance.getName()};
				throw new VGJResourceAccessException(tableInstance, "VGJ0304E", subs);
			}
		}
		catch (IOException ioEx) {
			Object[] subs = { tableFileName, tableInstance.getName()};
			throw new VGJResourceAccessException(tableInstance, "VGJ0303E", subs);
		}

		// Create and return the table descriptor for the data read from the file.
		return new VGJTableDescriptor(tableFileName, hdrInfo.version, hdrInfo.rowCount, hdrInfo.genOptions, tableData);
	}

	private VGJTableHeaderInfo getHeaderInfo(String tableFileName, InputStream tableFileIStream, VGJTable tableInstance) throws VGJResourceAccessException {
		// Read the table header from the file.
		byte[] tableHdrData = new byte[TABLE_HEADER_SIZE];
		VGJTableHeaderInfo hdrInfo = null;

		// Obtain the trace context.
		VGJTrace trc = tableInstance.getApp().getRunUnit().getTrace();
		boolean tableTraceOn = trc.traceIsOn(VGJTrace.TABLE_TRACE);

		try {
			// Reads repeat as for the table data, as a stream may return part of the header.
			long bytesRead = 0;
			int n;
			while (bytesRead < TABLE_HEADER_SIZE && (n = tableFileIStream.read(tableHdrData, (int) bytesRead, TABLE_HEADER_SIZE - (int) bytesRead)) > 0)
				bytesRead += n;
			if (bytesRead != TABLE_HEADER_SIZE) {
				if (trc.traceIsOn())
					trc.put("Read failed (" + TABLE_HEADER_SIZE + " != " + bytesRead + ")");
				Object[] subs = { tableFileName, tableInstance.getName()};
				throw new VGJResourceAccessException(tableInstance, "VGJ0301E", subs);
			}
		}
		catch (IOException ioEx) {
			Object[] subs = { tableFileName, tableInstance.getName()};
			throw new VGJResourceAccessException(tableInstance, "VGJ0303E", subs);
		}
		if (tableTraceOn)
			trc.put("Read table header.");

		// Validate the table header magic number.
		if (CSOIntConverter.shortFrom2Bytes(tableHdrData, 0, 0) != TABLE_MAGIC) {
			Object[] subs = { tableFileName, tableInstance.getName()};
			throw new VGJResourceAccessException(tableInstance, "VGJ0302E", subs);
		}

		// Parse the header according to its version.
		switch (tableHdrData[8]) {
			case VGJTable.TABLE_STYLE_V1 :
				if (tableTraceOn)
					trc.put(tableFileName + " is a V1 table.");
				hdrInfo = parseV1Header(tableFileName, tableHdrData, tableInstance);
				break;
			case VGJTable.TABLE_STYLE_V2 :
				if (tableTraceOn)
					trc.put(tableFileName + " is a V2 table.");
				hdrInfo = parseV2Header(tableFileName, tableHdrData, tableInstance);
				break;
		}
		return hdrInfo;
	}

	private InputStream getTableInputStream(String tableFileName, VGJTrace trc) {
		// Get the class loader responsible for loading this class.
		ClassLoader cl = this.getClass().getClassLoader();

		// Use the class loader to open the table file.
		// If the class loader is null, we use the system resource loader.
		InputStream tableFileIStream;

		// A null class loader means the bootstrap loader, so the system loader is used. Either
		// call returns null when the resource is not found.
		if (cl != null) {
			if (trc.traceIsOn())
				trc.put("Loading table file " + tableFileName + " using class loader.");
			tableFileIStream = cl.getResourceAsStream(tableFileName);
		}
		else {
			if (trc.traceIsOn())
				trc.put("Loading table file " + tableFileName + " using system loader.");
			tableFileIStream = ClassLoader.getSystemResourceAsStream(tableFileName);
		}
		return tableFileIStream;
	}

	public VGJTableDescriptor load(VGJTable tableInstance) throws VGJResourceAccessException {

		// Obtain the trace context.
		VGJTrace trc = tableInstance.getApp().getRunUnit().getTrace();
		boolean traceOn = trc.traceIsOn();

		// Declare variables to ensure that the table file stream gets closed.
		InputStream tableFileIStream;
		VGJResourceAccessException resAccEx = null;
		VGJTableDescriptor tableDesc = null;

		// Construct the table resource file name.
		StringBuffer nameBuff = new StringBuffer("VGData").append(tableInstance.getContentName()).append(".tab");
		String tableFileName = nameBuff.toString();

		// Get the table file input stream
		tableFileIStream = getTableInputStream(tableFileName, trc);

		if (tableFileIStream == null) {
			tableFileName = tableInstance.getContentName() + ".tab";

			// Get the table file input stream
			tableFileIStream = getTableInputStream(tableFileName, trc);

			if (tableFileIStream == null) {
				Object[] subs = { tableInstance.getName(), nameBuff.toString(), tableFileName};
				throw new VGJResourceAccessException(tableInstance, "VGJ0300E", subs);
			}
		}

		try {
			VGJTableHeaderInfo hdrInfo = getHeaderInfo(tableFileName, tableFileIStream, tableInstance);

			// Determine if the table data is shared between multiple instances
			// of the table within the run unit.
			tableDesc = register(tableFileName, tableFileIStream, tableInstance, hdrInfo);
		}
		finally {
			// Close the input stream.
			try {
				// The stream is closed whether or not header parsing or reading failed. A close
				// failure is thrown as VGJ0303E.
				tableFileIStream.close();
			}
			catch (IOException ioEx) {
				Object[] subs = { tableFileName, tableInstance.getName()};
				VGJResourceAccessException resAccEx2 = new VGJResourceAccessException(tableInstance, "VGJ0303E", subs);
				if (resAccEx == null)
					throw resAccEx2;
				else
					resAccEx.addException(resAccEx2);
			}
		}
		if (traceOn)
			trc.put("Loaded table file " + tableFileName + ".");
		return tableDesc;
	}

	/**
	 * V1 data is used without conversion, so it must already be big-endian and in the local
	 * character set. V2 headers skip these checks because items are converted per row.
	 */
	private VGJTableHeaderInfo parseV1Header(String tableFileName, byte[] tableHdrData, VGJTable tableInstance) throws VGJResourceAccessException {
		// Verify that the byte order described in the table header is
		// big-endian.  Currently, translation to/from little-endian is not supported.
		if ((tableHdrData[9] & TABLE_BYTE_ORDER_MASK) != TABLE_BIG_ENDIAN_ATTR) {
			VGJTrace trc = tableInstance.getApp().getRunUnit().getTrace();
			if (trc.traceIsOn()) {
				trc.put("Byte order \"" + (tableHdrData[9] & TABLE_BYTE_ORDER_MASK) + " not supported - local byte order is \"big-endian\"");
			}
			Object[] subs = { tableFileName, tableInstance.getName()};
			throw new VGJResourceAccessException(tableInstance, "VGJ0307E", subs);
		}

		// Verify that the character set (encoding) described in the table
		// header matches the character set on the local machine.  Currently
		// translation to/from EBCDIC/ASCII is not supported.
		boolean isAscii = (((tableHdrData[9] & TABLE_CHARSET_MASK) == TABLE_ASCII_ATTR) ? true : false);
		if (isAscii != VGJSystem.isASCII()) {
			String charEnc;
			String suppEnc;
			VGJTrace trc = tableInstance.getApp().getRunUnit().getTrace();
			if (VGJSystem.isASCII()) {
				charEnc = "EBCDIC";
				suppEnc = "ASCII";
			}
			else {
				charEnc = "ASCII";
				suppEnc = "EBCDIC";
			}
			if (trc.traceIsOn()) {
				trc.put("Character encoding \"" + charEnc + "\" not supported - local encoding is \"" + suppEnc + "\".");
			}
			Object[] subs = { tableFileName, tableInstance.getName(), charEnc };
			throw new VGJResourceAccessException(tableInstance, "VGJ0308E", subs);
		}
		// Validate that the header type matches the type of table we're processing.
		if (tableHdrData[11] != tableInstance.getTableType()) {
			VGJTrace trc = tableInstance.getApp().getRunUnit().getTrace();
			if (trc.traceIsOn())
				trc.put("Type check failed (" + tableHdrData[11] + " != " + tableInstance.getTableType() + ")");
			Object[] subs = { tableFileName, tableInstance.getName()};
			throw new VGJResourceAccessException(tableInstance, "VGJ0306E", subs);
		}
		return new VGJTableHeaderInfo(
			CSOIntConverter.intFrom4Bytes(tableHdrData, 4, 0), 
			CSOIntConverter.shortFrom2Bytes(tableHdrData, 12, 0), 
			tableHdrData[10], 
			VGJTable.TABLE_STYLE_V1);
	}

	private VGJTableHeaderInfo parseV2Header(String tableFileName, byte[] tableHdrData, VGJTable tableInstance) throws VGJResourceAccessException {

		// Validate that the header type matches the type of table we're processing.
		if (tableHdrData[11] != tableInstance.getTableType()) {
			VGJTrace trc = tableInstance.getApp().getRunUnit().getTrace();
			if (trc.traceIsOn())
				trc.put("Type check failed (" + tableHdrData[11] + " != " + tableInstance.getTableType() + ")");
			Object[] subs = { tableFileName, tableInstance.getName()};
			throw new VGJResourceAccessException(tableInstance, "VGJ0306E", subs);
		}
		return new VGJTableHeaderInfo(
			CSOIntConverter.intFrom4Bytes(tableHdrData, 4, 0), 
			CSOIntConverter.shortFrom2Bytes(tableHdrData, 12, 0), 
			tableHdrData[10], 
			VGJTable.TABLE_STYLE_V2);
	}

	private VGJTableDescriptor register(String tableFileName, InputStream tableFileIStream, VGJTable tableInstance, VGJTableHeaderInfo hdrInfo)
		throws VGJResourceAccessException {

		// Tables without the shared bit always get a fresh descriptor from this stream.
		if ((hdrInfo.genOptions & VGJTable.SHARED_OPTV) == 0)
			return getDescriptor(tableFileName, tableFileIStream, tableInstance, hdrInfo);

		VGJTableDescriptor tableDesc = null;

		// Tables which are shared get added to the sharedList of this table
		// loader instance.  We synchronize on the table loader instance while
		// updating the table list.
		synchronized (this) {
			tableDesc = (VGJTableDescriptor) sharedList.get(tableInstance.getName());
			if (tableDesc == null) {
				tableDesc = getDescriptor(tableFileName, tableFileIStream, tableInstance, hdrInfo);
				sharedList.put(tableInstance.getName(), tableDesc);
			}
			// Each instance using the shared descriptor registers once. release() must unregister
			// once for each of these.
			tableDesc.register();
		}
		return tableDesc;
	}

	public void release(VGJTable tableInstance) throws VGJResourceAccessException {

		String tableName = tableInstance.getName();

		// isShared may run setup() on a table that is not loaded.
		if (!tableInstance.isShared())
			return;

		// Synchronize on the VGJTableLoader so we can update the descriptor.
		synchronized (this) {
			VGJTableDescriptor tableDesc = (VGJTableDescriptor) sharedList.get(tableName);
			if (tableDesc == null) {
				Object[] subs = { tableName };
				throw new VGJResourceAccessException(tableInstance, "VGJ0315E", subs);
			}
			else {
				tableDesc.unregister();

				// If this table isn't resident and there are no more
				// outstanding references to this table, then remove the table
				// descriptor from its list and clear the reference.
				if (!tableInstance.isResident() && tableDesc.getUseCount() == 0) {
					sharedList.remove(tableName);
					tableDesc = null;
				}
			}
		}
	}
}
