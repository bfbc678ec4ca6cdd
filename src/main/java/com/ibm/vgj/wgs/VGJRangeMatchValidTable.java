package com.ibm.vgj.wgs;

/**
 * Base class of the tables that validate a value via a RANGEMATCH method: a value is valid when
 * it lies between the first and the second validation column of some row.
 */
public abstract class VGJRangeMatchValidTable extends VGJEditTable {

	protected VGJRangeMatchValidTable(String newName, VGJApp pgm, int newNumItems, int newRowLen, boolean doKeepAfterUse) {
		super(newName, pgm, newNumItems, newRowLen, doKeepAfterUse, RANGEMATCH_TYPE);
	}

	/**
	 * Supplied by the generated table: the column holding the upper bound of each range.
	 */
	protected abstract VGJDataItem getSecondValidationColumn();

	public String toString() {
		return "[VGJRangeMatchValidTable]\n" + super.toString();
	}

	public final boolean validateValue(long var)
		throws VGJDataFormatException, VGJItemCompareException, VGJResourceAccessException {
		return inRange(Long.valueOf(var));
	}

	public final boolean validateValue(VGJBigNumber var)
		throws VGJDataFormatException, VGJItemCompareException, VGJResourceAccessException {
		return inRange(var);
	}

	public final boolean validateValue(String var)
		throws VGJDataFormatException, VGJItemCompareException, VGJResourceAccessException {
		return inRange(var);
	}

	private boolean inRange(Object var)
		throws VGJDataFormatException, VGJItemCompareException, VGJResourceAccessException {
		if (!isLoaded()) {
			setup();
		}

		VGJDataItem secondValidationCol = getSecondValidationColumn();
		int rows = getRowCount();
		for (int i = 0; i < rows; i++) {
			if (compareRow(firstValidationCol, i, var) <= 0 && compareRow(secondValidationCol, i, var) >= 0)
				return true;
		}
		return false;
	}
}
