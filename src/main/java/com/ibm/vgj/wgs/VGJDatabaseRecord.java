package com.ibm.vgj.wgs;

/**
 * A VisualAge Generator-program defined database record.
 * This class is abstract and subclassed for specific records.
 */
public abstract class VGJDatabaseRecord extends VGJIORecord {

/**
 * Construct a database record with the given name, items and logical size.
 */
protected VGJDatabaseRecord(String iRecName, VGJApp app, int nItems, int logicalSize) {

	// Name, owning app, item count and logical size all pass unchanged to VGJIORecord.
	super(iRecName, app, nItems, logicalSize) ;
}
}
