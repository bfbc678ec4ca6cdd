package com.ibm.vgj.wgs;

import com.ibm.vgj.cso.CSOIntConverter;

/**
 * VGJMultiFormatFileRecord is a base class, which is used
 * to store information about every format on
 * multifmt file.
 */
public abstract class VGJMultiFormatFileRecord extends VGJFileRecord {

    public static final String COPYRIGHT = "(C) Copyright Example Corp. 1999";

    /** The version number for this class */
    public static final String VERSION = "4.0";

    private boolean isVariableLength = false;
    private VGJNumericItem recordLengthItem = null;
    private VGJNumericItem numberOfOccursItem = null;
    private int fixedPartLength;
    private int maxArrayElementLength;

    /**
     * Constructs a VGJMultiFormatFileRecord.
     *
     * @param name      the name of the record
     * @param app     the application associated with this record
     * @param ordinal   the position of the record within the file's numbered
     * list of records
     * @param rbaOffset  the record's offset within the file
     * @param fileName  the name of the file containing this record
     */
    protected VGJMultiFormatFileRecord(
	String name,
	VGJApp app,
	int ordinal,	
	int rbaOffset,
	String fileName) {
	super(name, app, ordinal, rbaOffset, fileName);	
    }

    /**
     * Builds the byte array for storing item definitions in the CSO,
     * adding entries for the record length and number of occurs items.
     */
    protected int
    buildDescriptor(int offset, int startNdx) {
	// Each entry here takes 6 bytes: a marker, a 2-byte offset, the CSO type and a 2-byte length.
	// getDescriptorLength reserves exactly that, so both methods must add or drop entries
	// together.
	VGJDataItem dataItem;
	int csoIndex = startNdx;

	dataItem = getActualRLI();
	if (dataItem != null) {
	 	descriptor[csoIndex++] = -7;
		CSOIntConverter.get2Bytes(dataItem.getLogicalOffset(),
		    offset, descriptor, csoIndex);
		csoIndex += 2;
		descriptor[csoIndex++] = dataItem.getCSOType();
		CSOIntConverter.get2Bytes(dataItem.getLengthInBytes(),
		    offset, descriptor, csoIndex);
		csoIndex += 2; 
	}

	if (numberOfOccursItem != null) {
		descriptor[csoIndex++] = -5;
		CSOIntConverter.get2Bytes(numberOfOccursItem.getLogicalOffset(),
		    offset, descriptor, csoIndex);
		csoIndex += 2;
		descriptor[csoIndex++] = numberOfOccursItem.getCSOType();
		CSOIntConverter.get2Bytes(
		    numberOfOccursItem.getLengthInBytes(), offset,
		    descriptor, csoIndex);
		csoIndex += 2;				
	}

    	// The superclass entries begin after the entries written here.
    	return super.buildDescriptor(offset, csoIndex);
    }

    /**
     * A record length item contained elsewhere is ignored. Descriptor building and length counting
     * both go through this method, so they stay consistent.
     */
    private VGJNumericItem getActualRLI() {
	// only a record length item contained in this record is used
	VGJNumericItem temp = recordLengthItem;
	if (recordLengthItem != null) {
	    VGJItemContainer itmCont = recordLengthItem.getContainer();
	    if (itmCont != this)
		temp = null;
	}
	return temp;
    }

    protected byte
    getCmOccIndicator() {
	if (numberOfOccursItem != null) {
	    // With a number of occurs item present, this indicator replaces the superclass value.
	    return (byte) -4;
	}
	return super.getCmOccIndicator();
    }

    protected int
    getDescriptorLength() {
    	// 6 bytes per entry written in buildDescriptor; for example, both items present add 12.
    	return super.getDescriptorLength() +
		(((getActualRLI() == null) ? 0 : 6) +
		((numberOfOccursItem == null) ? 0 : 6));
    }

    /**
     * Gets the <code>VGJNumericItem</code> containing 
     * number of occurences for multi-occurence
     * last item on record.
     */
    public VGJNumericItem 
    getNumberOfOccursItem() {
    	return numberOfOccursItem;
    }

    /**
     * Gets the <code>VGJNumericItem</code> containing 
     * current record length.
     */
    public VGJNumericItem 
    getRecordLengthItem() {
	return recordLengthItem;
    }

    /**
     * Gets the number of bytes written for the record: the value of the
     * record length item, else the fixed part plus the occurrences in use
     * of the last item, else the whole record.
     */
    public int
    getWriteLength() throws VGJException {
	if (recordLengthItem != null)
	    return recordLengthItem.intValue(0);
	if (numberOfOccursItem != null)
	    return fixedPartLength
		+ numberOfOccursItem.intValue(0) * maxArrayElementLength;
	return getLengthInBytes();
    }

    /**
     * Variable Length is defined as record with VarOccurs field and/or 
     * RecordLengthItem.
     */
    public boolean
    isVariableLength() {
	return isVariableLength;
    }
		
    /**
     * Sets up the record with its length and, for a variable length
     * record, its record length and number of occurs items.
     */
    protected void
    setup(
	int length,		// in bytes
	VGJNumericItem recLenItem,
	VGJNumericItem numbrOfOccursItm,
	int fixedPartLen,
	int maxArrItemLen) {	

	super.setup(length);
	// Either item alone makes the record variable length. fixedPartLength and
	// maxArrayElementLength are set only when an occurs item is given; otherwise they keep their
	// prior values.
	isVariableLength = ((recLenItem != null) || (numbrOfOccursItm != null));
	if (isVariableLength) {
	    this.recordLengthItem = recLenItem;
	    this.numberOfOccursItem = numbrOfOccursItm;
	    if (this.numberOfOccursItem != null) {
		this.fixedPartLength = fixedPartLen;
		this.maxArrayElementLength = maxArrItemLen;
	    }
	}
    }
}
