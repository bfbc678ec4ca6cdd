package com.ibm.vgj.wgs;

/**
 * Base class of message tables: each row holds a message number and its text. The generated
 * table names the two columns.
 */
public abstract class VGJMessageTable extends VGJTable {

	protected VGJMessageTable(String newName, VGJApp pgm, int newNumItems, int newRowLen, boolean doKeepAfterUse) {
		super(newName, pgm, newNumItems, newRowLen, doKeepAfterUse, MESSAGE_TYPE);
	}

	/**
	 * Supplied by the generated table: the column of message numbers.
	 */
	protected abstract VGJNumInt getMessageNumberColumn();

	/**
	 * Supplied by the generated table: the column of message texts.
	 */
	protected abstract VGJChaItem getMessageTextColumn();
}
