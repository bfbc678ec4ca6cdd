package com.ibm.vgj.wgs;

/**
 * VGJSerialFileRecord This is a part of the Visual Age Generator Java runtime
 * framework. VisualAge Generator Java generated a specialized record object for
 * serial file access. The VGJSerialFileRecord.class defines that object. The
 * class extends the VGJMultiFormatFileRecord and declares the file I/O logic
 * verbs Add and Scan, neither of which is implemented yet.
 */

public class VGJSerialFileRecord extends VGJMultiFormatFileRecord {

	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";

	public static final String VERSION = "4.0";

	/**
	 * public VGJSerialFileRecord constructor
	 * 
	 * @param partName
	 *            name of the part i.e. PCLCUST
	 * @param pApp
	 *            part's application
	 * @param pIndex
	 *            object's index (at part level or item level if array)
	 * @param pOffset
	 *            offset from beginning of container
	 * @param filename
	 *            resource/file name name for the file supporting this part
	 */
	protected VGJSerialFileRecord(String partName, VGJApp pApp, int pIndex,
			int pOffset, String filename) {
		// Forwards all five arguments unchanged to VGJMultiFormatFileRecord.
		super(partName, pApp, pIndex, pOffset, filename);
	}

	/**
	 * public add method for VGJSerialFileRecord
	 */
	public void add() {
		// *** not implemented ***
	}

	/**
	 * public scan method for VGJSerialFileRecord
	 */
	public void scan() {
		// *** not implemented ***
	}

	/**
	 * public setup method for VGJSerialFileRecord, forwarded to
	 * VGJMultiFormatFileRecord
	 * 
	 * @param dataLength
	 *            length of the object
	 */
	public void setup(int dataLength, VGJNumericItem relAddrItem,
			VGJNumericItem lengthItem, int visibleLen, int relAddrLen) {
		// Passes every argument through in the same order. This class keeps no state of its own,
		// and its add and scan return without touching the record.
		super.setup(dataLength, relAddrItem, lengthItem, visibleLen,
				relAddrLen);
	}
}
