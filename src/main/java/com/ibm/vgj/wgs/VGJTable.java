package com.ibm.vgj.wgs;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Table whose rows are filled from a ".tab" resource on first use. Row count and the generator
 * options come from the file header, so any getter that needs them calls setup() first.
 */
public class VGJTable extends VGJItemContainer {

	private static final boolean debug = false;

	public static final byte TABLE_STYLE_V1 = 0;
	public static final byte TABLE_STYLE_V2 = 1;

	public static final byte FOLD_OPTV = 1;
	public static final byte RESIDENT_OPTV = 2;
	public static final byte SHARED_OPTV = 4;
	public static final byte KEEPAFTERUSE_OPTV = 8;

	public static final byte UNSPECIFIED_TYPE = 0x00;
	public static final byte MATCHVALID_TYPE = 0x01;
	public static final byte MATCHINVALID_TYPE = 0x02;
	public static final byte RANGEMATCH_TYPE = 0x03;
	public static final byte MESSAGE_TYPE = 0x04;

	private int rowCount;
	private int rowLength;
	private int contentRowLength;
	protected boolean tableLoaded;
	private byte genOptions;
	private byte tableType;
	private String contentName;

	protected VGJTable(String newName, VGJApp pgm, int newNumItems, int newRowLen, boolean doKeepAfterUse) {
		this(newName, pgm, newNumItems, newRowLen, doKeepAfterUse, UNSPECIFIED_TYPE);
	}

	protected VGJTable(
		String newName,
		VGJApp pgm,
		int newNumItems,
		int newRowLen,
		boolean doKeepAfterUse,
		byte newType) {

		super(newName, pgm, newNumItems);

		rowCount = 0;
		rowLength = newRowLen;
		contentRowLength = 0;

		genOptions = 0;
		if (doKeepAfterUse)
			genOptions |= KEEPAFTERUSE_OPTV;

		tableLoaded = false;

		tableType = newType;
	}

	public void addItem(VGJDataItem item) {
		// An item with this name is neither added to the table nor counted in contentRowLength.
		if (item.getName().equals("table columns"))
			return;

		super.addItem(item);

		// contentRowLength is the width of one row in the V2 file, which can differ from
		// rowLength. For example, a 10-byte character item adds 20 here.
		if (item.isSharedSingle() || item.isUnion()) {
			if (item instanceof VGJCha || item instanceof VGJMix)
				/* Character data is stored as Unicode in the table content,
				 * so it takes twice the length of the item.
				 */
				contentRowLength += 2 * item.getLengthInBytes();
			else
				contentRowLength += item.getLengthInBytes();
		}
	}

	/**
	 * Does not load the table first. Before loading, rowCount is 0 and the result is an empty
	 * array. Items whose copy fails keep zero bytes.
	 */
	public byte[] getBytes(int byteOrder) {
		// Create data object to hold table data.
		byte[] dataOut = new byte[rowCount * rowLength];

		// Create enumeration for building byte array.
		Enumeration e = super.getItemList().elements();

		// Iterate over all items in table, assigning bytes.
		while (e.hasMoreElements()) {
			VGJDataItem vgjDi = (VGJDataItem) e.nextElement();
			if (vgjDi.isSharedSingle() || vgjDi.isUnion()) {
				try {
					vgjDi.getOffsetBytes(dataOut, byteOrder);
				} catch (VGJResourceAccessException resAccEx) {
					// Ignored.
				}
			}
		}

		// Return byte array containing table data.
		return dataOut;
	}

	public int getContentRowLength() {
		return contentRowLength;
	}

	public Vector getHighLevelItemList() throws VGJResourceAccessException {
		if (!isLoaded())
			setup();
		return super.getHighLevelItemList();
	}

	/**
	 * Example: 5 rows of 12 bytes give 60.
	 */
	public int getLengthInBytes() throws VGJResourceAccessException {
		if (!isLoaded())
			setup();
		return rowCount * rowLength;
	}

	public int getRowCount() throws VGJResourceAccessException {
		if (!isLoaded())
			setup();
		return rowCount;
	}

	public int getRowLength() {
		return rowLength;
	}

	public int getTableType() {
		return tableType;
	}

	public boolean isKeepAfterUse() {
		return ((genOptions & KEEPAFTERUSE_OPTV) != 0);
	}

	public boolean isLoaded() {
		return tableLoaded;
	}

	/**
	 * The resident and shared bits exist only after setFromDescriptor has merged the header
	 * options, hence the setup call.
	 */
	public boolean isResident() throws VGJResourceAccessException {
		if (!isLoaded())
			setup();
		return ((genOptions & RESIDENT_OPTV) != 0);
	}

	public boolean isShared() throws VGJResourceAccessException {
		if (!isLoaded())
			setup();
		return ((genOptions & SHARED_OPTV) != 0);
	}

	public void release() {
		if (tableLoaded == false)
			return;

		// Release this table from the table loader
		try {
			// A failure in the loader is dropped. The flag is still cleared, so the next access
			// reloads the table.
			VGJTableLoader tableLoader = super.getApp().getRunUnit().getTableLoader();
			tableLoader.release(this);
		} catch (VGJResourceAccessException resAccEx) {
			// Ignored.
		}

		tableLoaded = false;
	}

	public void setFromBytes(byte[] tableData, int byteOrder) throws VGJDataFormatException {
		if (!isLoaded()) {
			// Only for a table not yet loaded is the row count taken from the data length. Integer
			// division drops a partial row, so 100 bytes with 12-byte rows give 8 rows. A loaded
			// table keeps its current layout.
			rowCount = tableData.length / rowLength;
			super.setup(tableData.length);
			super.setAllOccurs(rowCount);
		}

		// Create enumeration to iterate over table items.
		Enumeration e = super.getItemList().elements();

		// Iterate and assign the values from the byte array to the items.
		while (e.hasMoreElements()) {
			VGJDataItem vgjDi = (VGJDataItem) e.nextElement();
			if (vgjDi.isSharedSingle() || vgjDi.isUnion()) {
				try {
					vgjDi.setFromOffsetBytes(tableData, byteOrder);
				} catch (VGJResourceAccessException resAccEx) {
					// Ignored.
				}
			}
		}

		tableLoaded = true;
	}

	protected void setFromDescriptor(VGJTableDescriptor tableDescriptor) throws VGJResourceAccessException {

		rowCount = tableDescriptor.getTableRowCount();
		// OR keeps the keep-after-use bit set by the constructor.
		genOptions |= tableDescriptor.getTableAttribs();
		byte[] tableData = tableDescriptor.getTableData();

		if (tableDescriptor.getTableVersion() == TABLE_STYLE_V1) {
			/* Version 1 table data is assigned directly to the table
			 * without inspection or conversion.
			 */
			super.setup(new VGJInternalData(tableData));
			super.setAllOccurs(rowCount);
		}
		else {
			/* For V2 tables, the content rows are copied item by item into the
			 * table rows. Items without encoding are copied as ranges of bytes,
			 * the others are converted per row.
			 */
			super.setup(rowCount * rowLength);
			super.setAllOccurs(rowCount);

			Vector iList = super.getItemList();
			VGJInternalData iData = super.getData();

			int j;
			int i;
			// startIdxSource and startIdxTarget are the first byte of the pending run in the
			// content row and in the table row. dataIdx is the current position in the content
			// row.
			int startIdxSource = 0;
			int startIdxTarget = 0;
			int bytesPending = 0;
			int dataIdx = 0;
			boolean isAscii = VGJSystem.isASCII();

			try {
				// Iterate over all items in the item list.
				for (j = 0; j < iList.size(); j++) {
					VGJDataItem vgjDi = (VGJDataItem) iList.elementAt(j);

					// Filter out non-contained items.
					if (!vgjDi.isSharedSingle() && !vgjDi.isUnion())
						continue;

					int iType = vgjDi.getType();
					int len = vgjDi.getLengthInBytes();

					if (isAscii) {
						/* Add the data length to the pending length for these types.
						 * The data has no encoding, so the entire group of similar
						 * types may be considered as a single range of bytes.
						 */
						switch (iType) {
							// On an ASCII system these type codes are copied as raw bytes.
							// Consecutive ones are merged into one run, which assumes they also
							// lie next to each other in the table row.
							case 4 :
							case 5 :
							case 10 :
							case 11 :
							case 12 :
							case 13 :
							case 14 :
							case 15 :
							case 30 :
							case 31 :
							case 32 :
							case 33 :
							case 40 :
							case 41 :
							case 42 :
							case 43 :
								if (bytesPending == 0) {
									startIdxSource = dataIdx;
									startIdxTarget = vgjDi.getOffset(0);
								}
								bytesPending += len;
								break;
							default :
								/* These items cannot be assigned as a whole because they
								 * are stored as Unicode.
								 */
								if (bytesPending > 0) {
									// Execute the pending copy.
									for (i = 0; i < rowCount; i++) {
										// Row i is copied from content offset i * contentRowLength
										// to table offset i * rowLength. With rows of 12 and 20
										// bytes, row 2 goes from start+40 to offset+24.
										iData.setBytes(startIdxTarget + (i * rowLength), tableData, startIdxSource + (i * contentRowLength), bytesPending);
									}
									bytesPending = 0;
								}
								// Set current item using row offset.
								VGJChaItem vgjCi = (VGJChaItem) vgjDi;
								for (i = 0; i < rowCount; i++) {
									vgjCi.setElementFromUnicodeBytes(i, tableData, dataIdx + (i * contentRowLength));
								}
								// In the content, type 2 takes its own length and other character
								// types take twice the length. dataIdx must advance by that width.
								if (iType != 2)
									len = 2 * len;
								break;
						}
					}
					else {
						/* Pend only those types with no encoding or internal structure,
						 * and treat the rest as singles.
						 */
						switch (iType) {
							case 4 :
							case 5 :
							case 10 :
							case 11 :
							case 12 :
							case 13 :
							case 14 :
							case 15 :
							case 40 :
							case 41 :
							case 42 :
							case 43 :
								if (bytesPending == 0) {
									startIdxSource = dataIdx;
									startIdxTarget = vgjDi.getOffset(0);
								}
								bytesPending += len;
								break;
							default :
								// A pending run must be flushed before a converted item. The next
								// run then starts from this item's successor.
								if (bytesPending > 0) {
									// Execute the pending copy.
									for (i = 0; i < rowCount; i++) {
										iData.setBytes(startIdxTarget + (i * rowLength), tableData, startIdxSource + (i * contentRowLength), bytesPending);
									}
									bytesPending = 0;
								}
								// Set current item using row offset.
								switch (iType) {
									case 1 :
									case 2 :
									case 3 :
										VGJChaItem vgjCi = (VGJChaItem) vgjDi;
										for (i = 0; i < rowCount; i++) {
											vgjCi.setElementFromUnicodeBytes(i, tableData, dataIdx + (i * contentRowLength));
										}
										if (iType != 2)
											len = 2 * len;
										break;
									case 30 :
									case 32 :
										VGJNumIntItem vgjNii = (VGJNumIntItem) vgjDi;
										for (i = 0; i < rowCount; i++) {
											vgjNii.setElementFromASCIIBytes(i, tableData, dataIdx + (i * contentRowLength));
										}
										break;
									case 31 :
									case 33 :
										VGJNumDecItem vgjNdi = (VGJNumDecItem) vgjDi;
										for (i = 0; i < rowCount; i++) {
											vgjNdi.setElementFromASCIIBytes(i, tableData, dataIdx + (i * contentRowLength));
										}
										break;
									// Other type codes set nothing, but dataIdx still advances by
									// their length.
									default :
										break;
									}
								break;
							}
					}
					// Every contained item advances dataIdx, including those only added to a
					// pending run.
					dataIdx += len;
				}
				// Flushes a run that reaches the end of the row.
				if (bytesPending > 0) {
					// Execute the pending copy.
					for (i = 0; i < rowCount; i++)
						iData.setBytes(startIdxTarget + (i * rowLength), tableData, startIdxSource + (i * contentRowLength), bytesPending);
				}
			}
			catch (VGJDataFormatException dataFmtEx) {
				// A format error becomes VGJ0305E naming the file, the table and the failing item.
				// The other two exceptions are passed on so the table is not marked loaded.
				Object[] subs = { tableDescriptor.getTableFileName(), getName(), dataFmtEx.getSource().getName()};
				VGJResourceAccessException resAccEx = new VGJResourceAccessException(this, "VGJ0305E", subs);
				resAccEx.addException(dataFmtEx);
				throw resAccEx;
			}
			catch (VGJResourceAccessException resAccEx) {
				throw resAccEx;
			}
			catch (VGJInvalidIndexException invIdxEx) {
				Object[] subs = { tableDescriptor.getTableFileName(), getName(), getName()};
				VGJResourceAccessException resAccEx = new VGJResourceAccessException(this, "VGJ0305E", subs);
				resAccEx.addException(invIdxEx);
				throw resAccEx;
			}
		}
	}

	public void setup() throws VGJResourceAccessException {
		// Obtain table descriptor from table loader
		VGJTableLoader tableLoader = super.getApp().getRunUnit().getTableLoader();
		VGJTableDescriptor tableDescriptor = tableLoader.load(this);
		setFromDescriptor(tableDescriptor);
		// Set only after setFromDescriptor returns. A VGJ0305E leaves the table unloaded, so the
		// next access tries again.
		tableLoaded = true;
	}

	public String toString() {
		return super.toString();
	}
	/**
	 * Falls back to the table name when no content name was set. The loader builds the file name
	 * from this value.
	 */
	public String getContentName() {
		if (contentName != null)
			return contentName;
		return getName();
	}

	public void setContentName(String newContentName) {
		contentName = newContentName;
	}
}
