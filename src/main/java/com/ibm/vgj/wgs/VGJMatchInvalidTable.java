package com.ibm.vgj.wgs;

/**
    This base class is used to support an instance of a message table that
    is defined to perform validation via a MATCHINVALID method.
*/

public abstract class VGJMatchInvalidTable extends VGJEditTable {

	static public final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";
        static public final String VERSION = "4.0 fp 2";

/**
    Class constructor

    @param tbl_file_name
        The filename associated with the message table.

    @param app
        The application associated with this table object.

    @param column_count
        The number of columns defined on the message table.

    @param entry_count
        The number of entries defined on the message table.

    @param ignoreVal
        The value of the ignore validation flag associated with this
        object.
*/

protected VGJMatchInvalidTable(
	String tbl_file_name,
	VGJApp app,
	int column_count,
	int entry_count,
	boolean ignoreVal) {

	// VGJMatchValidTable passes 1 here and this class passes 2; that flag is the only constructor
	// argument that differs between them.
	super(
		tbl_file_name,
		app,
		column_count,
		entry_count,
		ignoreVal,
		(byte) 2
	);
}

/**
    Returns a description of this table.
*/

public String toString() {
	return "[VGJMatchInvalidTable]\n" + super.toString();
}

/**
    Performs runtime validation via this table object.

    @param var
        The value being validated.

    @return
        This method returns true if the value does not appear in the
        validation column of the table and false if it does.
*/

public final boolean validateValue(long var)
	throws
		VGJDataFormatException,
		VGJItemCompareException,
		VGJResourceAccessException
	{

	// The table is loaded on the first validation, not at construction, so failures from setup()
	// reach this caller; every overload checks first.
	if(!isLoaded()) {
		setup();
	}

	// The lookup is inverted: finding the value in the first validation column makes it invalid.
	// Only that column is searched.
	return !super.findInColumn(firstValidationCol,var);
}

/**
    Performs runtime validation via this table object.

    @param var
        The value being validated.

    @return
        This method returns true if the value does not appear in the
        validation column of the table and false if it does.
*/

public final boolean validateValue(VGJBigNumber var)
	throws
		VGJDataFormatException,
		VGJItemCompareException,
		VGJResourceAccessException
	{

	if(!isLoaded()) {
		setup();
	}

	return !super.findInColumn(firstValidationCol,var);
}

/**
    Performs runtime validation via this table object.

    @param var
        The value being validated.

    @return
        This method returns true if the value does not appear in the
        validation column of the table and false if it does.
*/

public final boolean validateValue(String var)
	throws
		VGJDataFormatException,
		VGJItemCompareException,
		VGJResourceAccessException
	{

	if(!isLoaded()) {
		setup();
	}

	return !super.findInColumn(firstValidationCol,var);
}
}
