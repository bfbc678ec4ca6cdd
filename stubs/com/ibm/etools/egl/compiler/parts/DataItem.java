/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.parts;

/**
 * An item with its declared level; a group item has the items under it as its top level items,
 * and its bytes are theirs.
 */
public class DataItem extends Data {

	private int type;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	private int length;

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	private int decimals;

	public int getDecimals() {
		return decimals;
	}

	public void setDecimals(int decimals) {
		this.decimals = decimals;
	}

	private int bytes;

	public int getBytes() {
		return getTopLevelItems().length > 0 ? super.getBytes() : bytes;
	}

	public void setBytes(int bytes) {
		this.bytes = bytes;
	}

	private int level;

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	private DataItem parent;

	public DataItem getParent() {
		return parent;
	}

	public void setParent(DataItem parent) {
		this.parent = parent;
	}

	private DataStructure container;

	public DataStructure getContainer() {
		return container;
	}

	/**
	 * Sets the container of this item and of the items under it.
	 */
	public void setContainer(DataStructure container) {
		this.container = container;
		DataItem[] items = getTopLevelItems();
		for (int i = 0; i < items.length; i++) {
			items[i].setContainer(container);
		}
	}

	public void addItem(DataItem item) {
		super.addItem(item);
		item.setParent(this);
		item.setContainer(container);
	}

	private int occurs = 1;

	public int getOccurs() {
		return occurs;
	}

	public void setOccurs(int occurs) {
		this.occurs = occurs;
	}

	private int[] dimensionSizes = new int[0];

	public int[] getDimensionSizes() {
		return dimensionSizes;
	}

	public void setDimensionSizes(int[] dimensionSizes) {
		this.dimensionSizes = dimensionSizes;
	}

	private boolean level77;

	public boolean isLevel77() {
		return level77;
	}

	public void setLevel77(boolean level77) {
		this.level77 = level77;
	}

	private boolean functionReturnItem;

	public boolean isFunctionReturnItem() {
		return functionReturnItem;
	}

	public void setFunctionReturnItem(boolean functionReturnItem) {
		this.functionReturnItem = functionReturnItem;
	}

	private boolean numeric;

	public boolean isNumeric() {
		return numeric;
	}

	public void setNumeric(boolean numeric) {
		this.numeric = numeric;
	}

	private String primitiveType;

	public String getPrimitiveType() {
		return primitiveType;
	}

	public void setPrimitiveType(String primitiveType) {
		this.primitiveType = primitiveType;
	}

	private String SQLDataCode;

	public String getSQLDataCode() {
		return SQLDataCode;
	}

	public void setSQLDataCode(String SQLDataCode) {
		this.SQLDataCode = SQLDataCode;
	}

	public boolean isSQLItem() {
		return this instanceof SQLDataItem;
	}

	/**
	 * The occurrences of this item together with those of the items it lies in.
	 */
	public int getActualOccurs() {
		return parent == null ? occurs : occurs * parent.getActualOccurs();
	}

	public int getDimensions() {
		return dimensionSizes.length;
	}

	public int getMaximumBytes() {
		return getBytes() * occurs;
	}
}
