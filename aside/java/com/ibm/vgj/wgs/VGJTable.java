package com.ibm.vgj.wgs;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Class for the VGJ representation of native tables.  VGJTable extends 
 * VGJItemContainer.  The constructors are protected, so tables are
 * created through subclasses.
 */
public class VGJTable extends VGJItemContainer {
	public static final String COPYRIGHT =
		"(C) Copyright " + "IBM Corp. 1999";
	public static final String VERSION = "4.0 fp 2";
	private static final boolean debug = false;

	/**
	 *  V1 style is the downlevel format: the table data is used
	 *  as the internal data as it is.
	 */
	public static final byte TABLE_STYLE_V1 = 0;
	/**
	 *  V2 style is the new format: the table data holds only the
	 *  shared items of each row.
	 */
	public static final byte TABLE_STYLE_V2 = 1;
	
	/**
	 * Option bits kept in genOptions. setFromDescriptor ORs in the descriptor attributes, and each
	 * isXxx() accessor tests one of these masks.
	 */
	public static final byte FOLD_OPTV = 0x01;
	public static final byte RESIDENT_OPTV = 0x02;
	public static final byte SHARED_OPTV = 0x04;
	public static final byte KEEPAFTERUSE_OPTV = 0x08;
                           
	/**
	 * Table type codes. The constructor receives one as tPgmrefClass and getTableType returns it
	 * unchanged.
	 */
	public static final byte UNSPECIFIED_TYPE = 0x00;
	public static final byte MATCHVALID_TYPE = 0x01;
	public static final byte MATCHINVALID_TYPE = 0x02;
	public static final byte RANGEMATCH_TYPE = 0x03;
	public static final byte MESSAGE_TYPE = 0x04;
	
	private byte genOptions;
	private int rowCount;
	private int rowLength; // generated length of a row in runtime memory
	private int contentRowLength; // length of the shared items of a row in the table data
	/**
	 * Set by setup() and setFromBytes, cleared by release(). Accessors that need rowCount or the
	 * options call setup() while it is false.
	 */
	private boolean tableLoaded;
	private byte tableType;


	/**
	 *  VGJTable Constructor, only callable by subclasses.
	 *
	 *  @param tableName String
	 *  @param pgmRef VGJApp
	 *  @param count int
	 *  @param rowsize int
	 *  @param keepAfterUse boolean
	 */
	protected VGJTable(	String tableName, VGJApp pgmRef, int count, 
						int rowsize, boolean keepAfterUse) {
		// Same as the full constructor, with UNSPECIFIED_TYPE as the table type.
		this(tableName, pgmRef, count, rowsize, 
					keepAfterUse, UNSPECIFIED_TYPE);
	} 

	/**
	 *  VGJTable Constructor, only callable by subclasses.
	 *
	 *  @param tableName String
	 *  @param pgmRef VGJApp
	 *  @param count int
	 *  @param rowsize int
	 *  @param keepAfterUse boolean
	 *  @param tPgmrefClass byte
	 */
	protected VGJTable(	String tableName, VGJApp pgmRef, int count, 
						int rowsize, boolean keepAfterUse, byte tPgmrefClass) {
		super(tableName, pgmRef, count);
		rowLength = rowsize;
		// Starts at zero and grows only in addItem, so all items must be added before the table is
		// loaded.
		contentRowLength = 0;
		genOptions = 0x00;
		// Only the keep-after-use bit is known here. The resident and shared bits arrive later
		// from the loader's descriptor.
		if ( keepAfterUse )  genOptions |= KEEPAFTERUSE_OPTV  ; 
		tableLoaded = false;
		tableType = tPgmrefClass;
	}

	/** 
	 *  VGJTable version of addItem().
	 *  @param iref VGJDAtaItem
	 */
	public void addItem(VGJDataItem iref) { 
		// The synthetic columns item from getHighLevelItemList is never registered, so it adds
		// nothing to the item list or to contentRowLength.
		if (iref.getName().equals("table columns")) return;
		super.addItem(iref); 
		// Only shared or union items take space in the table data. VGJCha and VGJMix items count
		// double there, so a 10-byte VGJCha item adds 20 to contentRowLength.
		if (iref.isSharedSingle() || iref.isUnion()) {
			if ((iref instanceof VGJCha) || (iref instanceof VGJMix))
				contentRowLength += iref.getLengthInBytes()*2;
			else
				contentRowLength += iref.getLengthInBytes();
		}
	}

	/**
	 *  Make sure tables get released from the table loader.
	 *
	 *  @exception Throwable
	 */
	public void finalize() throws Throwable {
		// Hands the table back to the loader before the object goes away. release() returns at
		// once if the table was never loaded.
		release();
		super.finalize();
	}
	
	/** 
	 *  VGJTable version of getBytes().
	 *  Return a byte array of the table data as a sequence
	 *  of occurred rows.
	 *  @param occursOffset int
	 *  @return byte[]
	 */
	public byte[] getBytes(int occursOffset) {
		// Runtime layout of all rows, for example 3 rows of 20 bytes gives 60 bytes. rowCount is
		// used as it stands without calling setup(), so before loading it is still 0 and the array
		// is empty.
		byte[] rep = new byte[rowCount * rowLength];
		Enumeration iter = super.getItemList().elements();
		VGJDataItem elem;
		while (iter.hasMoreElements()) {
			elem = (VGJDataItem) iter.nextElement();
			// Only shared or union items are copied. Bytes belonging to other items stay zero.
			if (elem.isSharedSingle() || elem.isUnion())
				try {
					elem.getBytes(rep, 
						elem.getLogicalOffset(),
						occursOffset, elem.getOccursOffset());
				} catch (VGJResourceAccessException ignore) {
				}
		}
		return rep;
	}

	/**
	 *  @return the summed length of the shared items of one row
	 *  in the table data
	 */
	public int getContentRowLength() {
		return contentRowLength;
	}

	/** 
	 *  For GUI programs, a compound item covering the table columns
	 *  is put in front of the list.
	 *  Returns a list (Vector) of VGJDataItems which lie immediately below
	 *  the table level.
	 */

	public Vector getHighLevelItemList() 
		throws VGJResourceAccessException {
		Vector v;
		VGJDataItem item;
		// Loads first so that rowCount is set before the columns item is sized from it.
		if (!this.isLoaded()) this.setup();  
		v = super.getHighLevelItemList();
		// GUI programs get an extra character item at index 0, one row long and occurring rowCount
		// times. It goes only into the returned vector.
		if ((super.getApp() instanceof VGJGuiApp)) {
			item = new VGJCha("table columns", super.getApp(), 
				this, 3,
						rowCount, rowLength, 0, 0, rowLength);
			item.setOccurs(rowCount);
			v.insertElementAt(item, 0);
		} 
		return v;
	}

	/** 
	 *  VGJTable version of getLengthInBytes().
	 *  VGJTable version must consider occurs.
	 *  @return int
	 */
	public int getLengthInBytes()   
		throws VGJResourceAccessException {
		// The length depends on rowCount, which is only known after loading.
		if (!isLoaded()) 
			setup(); 
		return(rowCount * rowLength);
	}

	public int getRowCount() throws VGJResourceAccessException {
		if (!isLoaded()) setup();
		return rowCount;
	}

	public int getRowLength() {
		return rowLength;
	}

	public int getTableType() {
		return tableType;
	}

	public boolean isKeepAfterUse() {
		return ((genOptions & KEEPAFTERUSE_OPTV) != 0) ;
	}

	public boolean isLoaded() {
		return tableLoaded;
	}

	/**
	 * Get status of resident option
	 * @return true if resident, false if not
	 */
	public boolean isResident() throws VGJResourceAccessException {
		if (!isLoaded())
			setup();
		// The resident bit comes from the descriptor attributes, so loading must happen first.
		return ((genOptions & RESIDENT_OPTV) != 0);
	}

	/**
	 * Get status of shared option
	 * @return true if shared, false if not
	 */
	public boolean isShared() throws VGJResourceAccessException {
		if (!isLoaded())
			setup();
		return ((genOptions & SHARED_OPTV) != 0);
	}

	public void release() {
		// An unloaded table has nothing to release. The flag is cleared even if the loader call
		// throws.
		if ( !tableLoaded ) return ;
		try {
			super.getApp().getRunUnit().getTableLoader().release(this);
		} catch (VGJResourceAccessException ignore) {
		} 
		tableLoaded = false;
	}

	/** 
	 *  VGJTable version of setFromBytes().
	 *  Accept a byte array that represents the table data as a 
	 *  sequence of occurred rows - assign it to the table.
	 *
	 *  @param buffer byte[]
	 *  @param occursOffset int
	 *  @exception VGJDataFormatException
	 */
	public void setFromBytes(byte[] buffer, int occursOffset)
		throws VGJDataFormatException {
		// Before loading, the row count is derived from the buffer size. A 60-byte buffer with
		// rowLength 20 gives 3 rows, and trailing bytes short of a full row are not counted.
		// rowLength must be non-zero here.
		if (!isLoaded()) {
			rowCount = buffer.length/rowLength;
			super.setup(buffer.length);
			super.setAllOccurs(rowCount);
		}
		Enumeration iter = super.getItemList().elements();
		VGJDataItem elem;
		while (iter.hasMoreElements()) {
			elem = (VGJDataItem) iter.nextElement();
			if (elem.isSharedSingle() || elem.isUnion())
				try {
					elem.setFromBytes(buffer, elem.getLogicalOffset(),				
									occursOffset, elem.getOccursOffset());
				} catch (VGJResourceAccessException ignore) {
				}
		}
		// Marks the table loaded so later accessors do not call setup() and replace these values
		// from the loader.
		tableLoaded = true;
	}

	/**
	 *
	 *  @param tdesc VGJTableDescription
	 *  @exception VGJResourceAccessException
	 */
	private void setFromDescriptor(VGJTableDescriptor tdesc ) 
		throws VGJResourceAccessException {
		VGJResourceAccessException ucerr;

		// The attributes are ORed in, so the keep-after-use bit set by the constructor survives.
		rowCount = tdesc.getTableRowCount();	
		genOptions |= tdesc.getTableAttribs();
		byte[] tableData = tdesc.getTableData();
		// version 0: the table data is taken over as the internal data

		if (tdesc.getTableVersion() == TABLE_STYLE_V1 ) {
			super.setup ( new VGJInternalData(  tableData ) ); 
			super.setAllOccurs(rowCount);
		} else {
			// V2 data holds only the shared items, contentRowLength bytes per row. It is spread
			// row by row into a fresh buffer of rowCount*rowLength bytes.
			super.setup(rowCount*rowLength);
			super.setAllOccurs(rowCount);
			Vector itemList = super.getItemList();
			VGJInternalData idata = super.getData();
			int bcnt, itemOffset;
			int srcOffset, srcRltOffset, bLenRlt;
			VGJDataItem item;

			// internal data offset of the accumulated bytes
			itemOffset = 0;
			// tracking source data offset 
			srcOffset = 0;
			// tracking source offset for accumulated items 
			srcRltOffset= 0;
			// number of bytes for accumulation  
			bLenRlt=0;
			// move the bytes of tableData into the internal
			// data, skipping the non-shared items of each row 
			boolean aFlag = VGJSystem.isASCII();
			try {
				// Items are walked in list order, which must be the order of the shared items
				// inside each table data row, because srcOffset advances by each item's stored
				// length.
				for (int i=0; i < itemList.size(); i++) {
					item = (VGJDataItem) itemList.elementAt(i);
					if (item.isSharedSingle() || item.isUnion()) {
						int iType = item.getType();
						bcnt = item.getLengthInBytes();
						// On ASCII platforms the NUM and NUMC types are copied as raw bytes
						// together with the binary, hex and packed types. On EBCDIC they need
						// conversion from ASCII.
						if ( aFlag ) {
							switch (iType) {
							case VGJType.UNICODE:
							case VGJType.HEX:
							case VGJType.BIN2_INT:
							case VGJType.BIN2_DEC:
							case VGJType.BIN4_INT:
							case VGJType.BIN4_DEC:
							case VGJType.BIN8_INT:
							case VGJType.BIN8_DEC:
							case VGJType.NUM_INT:
							case VGJType.NUM_DEC:
							case VGJType.NUMC_INT:
							case VGJType.NUMC_DEC:
							case VGJType.PACK_INT:
							case VGJType.PACK_DEC:
							case VGJType.PACF_INT:
							case VGJType.PACF_DEC:
								// Consecutive byte-copy items are merged into one run. The run
								// starts at the first item's source and target offsets and grows
								// by each item's length, so one setBytes per row copies it all.
								// This relies on those items also being adjacent in the runtime
								// row.
								if ( bLenRlt==0 ) {
									srcRltOffset = srcOffset;
									itemOffset = item.getOffset(0);
								}
								// accumulate the lengths 
								bLenRlt += bcnt;  
								break;

							// Every other shared type must be a VGJChaItem, since it is cast to
							// one here.
							default:
								// write the accumulated bytes first
								if (bLenRlt >0 ) {
									// Flushes the pending run before this item. For a run of 4 and
									// 2 bytes, each row j copies 6 bytes from srcRltOffset +
									// j*contentRowLength to itemOffset + j*rowLength.
									for ( int j =0; j < rowCount; j++ ) {
										idata.setBytes(
											itemOffset+(j*rowLength),
											tableData, 
											srcRltOffset + (j*contentRowLength),
											bLenRlt);			
									}
									// Reset so that the next byte-copy item opens a new run.
									bLenRlt = 0;
								} 

								// character items are held as unicode in the table data
								for ( int j =0; j < rowCount; j++ ) {
									((VGJChaItem)item).setElementFromUnicodeBytes(j,
											tableData,
											srcOffset + (j*contentRowLength));
								}
								// Width in the table data: a 10-byte CHA or MIX item takes 20
								// bytes, while DBCS keeps its length.
								if ( iType != VGJType.DBCS ) bcnt *=2; // 2 bytes per single byte character
								break;
							}
						} else {  // EBCDIC case  
							switch (iType) {
							case VGJType.UNICODE:
							case VGJType.HEX:
							case VGJType.BIN2_INT:
							case VGJType.BIN2_DEC:
							case VGJType.BIN4_INT:
							case VGJType.BIN4_DEC:
							case VGJType.BIN8_INT:
							case VGJType.BIN8_DEC:
							case VGJType.PACK_INT:
							case VGJType.PACK_DEC:
							case VGJType.PACF_INT:
							case VGJType.PACF_DEC:
								if ( bLenRlt==0 ) { 
									srcRltOffset = srcOffset;
									itemOffset = item.getOffset(0);
								}
								bLenRlt += bcnt;  // accumulate the lengths
								break;

							default:
								// write the accumulated bytes first
								if (bLenRlt >0 ) {
									for ( int j =0; j < rowCount; j++ ) {
										idata.setBytes(
											itemOffset+(j*rowLength),
											tableData, 
											srcRltOffset + (j*contentRowLength),
											bLenRlt);			
									}
									bLenRlt = 0;
								} 

								// Character types are read from unicode and numeric display types
								// from ASCII. Any other type copies nothing but still advances
								// srcOffset by its length.
								switch (iType) {
								case VGJType.CHA: 
								case VGJType.DBCS:
								case VGJType.MIX: {
									// character items are held as unicode in the table data
									for ( int j =0; j < rowCount; j++ ) {
										((VGJChaItem)item).setElementFromUnicodeBytes(j,
												tableData,
												srcOffset + (j*contentRowLength));
									}
									if ( iType != VGJType.DBCS ) bcnt *=2; // 2 bytes per single byte character
								} break;

								case VGJType.NUM_INT: 
								case VGJType.NUMC_INT: {
									// numeric items are held as ASCII in the table data
									VGJNumIntItem iitem = (VGJNumIntItem) item;
									for (int j=0 ; j < rowCount; j++) {
										iitem.setElementFromASCIIBytes(j, tableData, 
																		srcOffset + (j*contentRowLength));
									}
								} break;

								case VGJType.NUM_DEC:
								case VGJType.NUMC_DEC: {
									// numeric items are held as ASCII in the table data
									VGJNumDecItem ditem = (VGJNumDecItem) item;
									for (int j=0 ; j < rowCount; j++) { 
										ditem.setElementFromASCIIBytes(j, tableData, 
																srcOffset+ (j*contentRowLength));
									}
								} break;

								default:
									break;
								}
								break;
							}
						}
						// Moves past this item in the table data. Non-shared items take no space
						// there and never reach this line.
						srcOffset += bcnt;
					}
					// non-shareable item will be skipped in table and internal data 
				}
						  
				// write the real data in accumulation
				if ( bLenRlt >0 ) {
					for ( int j =0; j < rowCount; j++ ) {
						idata.setBytes(
							itemOffset+(j*rowLength),
							tableData, 
							srcRltOffset + (j*contentRowLength),
							bLenRlt);
					}
				}
			} catch (VGJDataFormatException e) {
				// Format errors are rethrown as VGJ0305E, naming the table file, the table and the
				// failing item.
				Object[] replist = {tdesc.getTableFileName(),getName(),
								e.getSource().getName()};
				ucerr = new VGJResourceAccessException(this, 
									"VGJ0305E", replist);
				ucerr.addException(e);
				throw ucerr;
			} catch (VGJResourceAccessException | VGJInvalidIndexException e) {
				Object[] replist = {tdesc.getTableFileName(), getName(), getName()};
				ucerr = new VGJResourceAccessException(this, 
									"VGJ0305E", replist);
				ucerr.addException(e);
				throw ucerr;
			}
		}
	}

	/** 
	 *  Access into the loader to populate the VGJTable values.
	 */
	public void setup() throws VGJResourceAccessException {
		// The loaded flag is set only after the descriptor has been applied, so an exception
		// leaves the table unloaded.
		VGJTableDescriptor descriptor =
			super.getApp().getRunUnit().getTableLoader().load(this);
		setFromDescriptor(descriptor);
		tableLoaded = true;
	}

	/**
	 *  Produce the string representation of this table - avoids casts on tables.
	 *
	 *  @return String
	 */
	public String toString(){
		return super.toString();
	}
}
