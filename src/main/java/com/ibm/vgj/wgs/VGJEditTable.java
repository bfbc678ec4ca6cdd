package com.ibm.vgj.wgs;

/**
 * Base class of the tables that validate a value (match valid, match invalid, range match). The
 * generated table names its validation column(s); the column is known once the table is set up.
 */
public abstract class VGJEditTable extends VGJTable {

	/**
	 * The column the value is searched in; set when the table is set up.
	 */
	protected VGJDataItem firstValidationCol;

	protected VGJEditTable(String newName, VGJApp pgm, int newNumItems, int newRowLen, boolean doKeepAfterUse, byte newType) {
		super(newName, pgm, newNumItems, newRowLen, doKeepAfterUse, newType);
	}

	/**
	 * Supplied by the generated table: the first column of the validation.
	 */
	protected abstract VGJDataItem getFirstValidationColumn();

	public void setup() throws VGJResourceAccessException {
		super.setup();
		firstValidationCol = getFirstValidationColumn();
	}

	/**
	 * Compares the column value of a row with the value: negative if the column value is lower,
	 * 0 if equal, positive if greater. Numeric columns compare numerically, character columns
	 * as blank-padded characters.
	 */
	protected int compareRow(VGJDataItem col, int row, Object var)
		throws VGJDataFormatException, VGJItemCompareException, VGJResourceAccessException {
		try {
			if (col instanceof VGJNumericItem) {
				VGJNumericItem numCol = (VGJNumericItem) col;
				if (var instanceof Long)
					return numCol.compareTo(row, ((Long) var).longValue());
				if (var instanceof VGJBigNumber)
					return numCol.compareTo(row, (VGJBigNumber) var);
				return numCol.compareTo(row, VGJUtil.toVGJBigNumber(var.toString().trim()));
			}
			if (col instanceof VGJChaItem)
				return ((VGJChaItem) col).compareTo(row, var.toString());
			return col.toString(row).compareTo(var.toString());
		}
		catch (VGJInvalidIndexException invIdxEx) {
			// Rows are taken below the row count, so the index is always valid.
			return 1;
		}
	}

	protected boolean findInColumn(VGJDataItem col, long var)
		throws VGJDataFormatException, VGJItemCompareException, VGJResourceAccessException {
		return findInColumn(col, Long.valueOf(var));
	}

	protected boolean findInColumn(VGJDataItem col, VGJBigNumber var)
		throws VGJDataFormatException, VGJItemCompareException, VGJResourceAccessException {
		return findInColumn(col, (Object) var);
	}

	protected boolean findInColumn(VGJDataItem col, String var)
		throws VGJDataFormatException, VGJItemCompareException, VGJResourceAccessException {
		return findInColumn(col, (Object) var);
	}

	private boolean findInColumn(VGJDataItem col, Object var)
		throws VGJDataFormatException, VGJItemCompareException, VGJResourceAccessException {
		int rows = getRowCount();
		for (int i = 0; i < rows; i++) {
			if (compareRow(col, i, var) == 0)
				return true;
		}
		return false;
	}
}
