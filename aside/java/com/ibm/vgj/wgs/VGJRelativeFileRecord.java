package com.ibm.vgj.wgs;

/**
 * VGJRelativeFileRecord This is a part of the Visual Age Generator Java runtime
 * framework. VisualAge Generator Java generated a specialized record object for
 * relative file access. The VGJRelativeFileRecord.class defines that object.
 * The class extends the VGJFileRecord and declares the 6 file I/O logic
 * verbs: Add, Delete, Inquiry, Update, Replace and Scan, none of which is
 * implemented yet.
 */

public class VGJRelativeFileRecord extends VGJFileRecord {

    public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";

    public static final String VERSION = "4.0";

    /**
     * Package-visible, and null until setup runs. None of the verbs shown read it.
     */
    VGJNumericItem recordIDItem = null; // record id item set in setup()

    /**
     * public VGJRelativeFileRecord constructor
     * 
     * @param name
     *            name of the part i.e. PCLCUST
     * @param app
     *            part's application
     * @param index
     *            object's index (at part level or item level if array)
     * @param offset
     *            offset from beginning of container
     * @param filename
     *            resource/file name name for the file supporting this part
     */
    protected VGJRelativeFileRecord(String name, VGJApp app, int index,
            int offset, String filename) {
        // Forwards unchanged to VGJFileRecord. recordIDItem stays null until setup.
        super(name, app, index, offset, filename);
    }

    /**
     * public add method for VGJRelativeFileRecord
     */
    public void add() {
        // *** not implemented ***
    }

    /**
     * public delete method for VGJRelativeFileRecord
     */
    public void delete() {
        // *** not implemented ***
    }

    /**
     * public inquiry method for VGJRelativeFileRecord
     */
    public void inquiry() {
        // *** not implemented ***
    }

    /**
     * public replace method for VGJRelativeFileRecord
     */
    public void replace() {
        // *** not implemented ***
    }

    /**
     * public scan method for VGJRelativeFileRecord
     */

    public void scan() {
        // *** not implemented ***
    }

    /**
     * public setup method for VGJRelativeFileRecord
     * 
     * @param dataLength
     *            length of the record
     * @param recordIDItem
     *            item holding the record id
     */
    public void setup(int dataLength, VGJNumericItem recordIDItem) {

        // The base setup takes only the length. The record id item is kept here afterwards.
        super.setup(dataLength);
        this.recordIDItem = recordIDItem;
    }

    /**
     * Like the other verbs, returns without touching the record or its data.
     */
    public void update() {
        // *** not implemented ***
    }

}
