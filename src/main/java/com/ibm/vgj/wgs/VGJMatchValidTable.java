package com.ibm.vgj.wgs;

/**
    This base class is used to support an instance of a message table that
    is defined to perform validation via a MATCHVALID method.
*/

public abstract class VGJMatchValidTable extends VGJEditTable {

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

protected VGJMatchValidTable(
	String tbl_file_name,
	VGJApp app,
	int column_count,
	int entry_count,
	boolean ignoreVal) {

	// Passes 1 where VGJMatchInvalidTable passes 2; the other arguments are forwarded the same
	// way.
	super(
		tbl_file_name,
		app,
		column_count,
		entry_count,
		ignoreVal,
		(byte) 1
	);
}

/**
    Returns a description of this table.
*/

public String toString() {

	return "[VGJMatchValidTable]\n" + super.toString();
}

/**
    Performs runtime validation via this table object.

    @param var
        The value being validated.

    @return
        This method returns true if the value appears in the validation
        column of the table and false if it doesn't.
*/

public final boolean validateValue(long var)
	throws
		VGJDataFormatException,
		VGJItemCompareException,
		VGJResourceAccessException
	{

	// The table loads lazily on first validation, so setup() failures surface here; each overload
	// checks before searching.
	if(!isLoaded()) {
		setup();
	}

	// Only the first validation column is searched; a match means valid, the reverse of
	// VGJMatchInvalidTable.
	return super.findInColumn(firstValidationCol,var);
}

/**
    Performs runtime validation via this table object.

    @param var
        The value being validated.

    @return
        This method returns true if the value appears in the validation
        column of the table and false if it doesn't.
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

	return super.findInColumn(firstValidationCol,var);
}

/**
    Performs runtime validation via this table object.

    @param var
        The value being validated.

    @return
        This method returns true if the value appears in the validation
        column of the table and false if it doesn't.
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

	return super.findInColumn(firstValidationCol,var);
}
}
