package com.ibm.vgj.lang;

import com.ibm.vgj.wgs.VGJDataItem;
import javax.swing.ComboBoxModel;
import javax.swing.ListModel;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import java.io.Serializable;

/**
 * This class represents an array field.  It acts as a table,
 * list and combo box model for use with GUI components.
 */
public class HptArrayField extends HptIndexableField implements TableModel, ComboBoxModel, ListModel, Serializable {
	public static final String COPYRIGHT = "(C) Copyright Example Corp. 1999";

///////////////////////////////////////////////////////////////
// fields
//

	/**
	 * The number of defined rows of data in the array
	 * null if unknown
	 */
	public Integer rowCount = null;
	/**
	 * The last row of data with a non-default value
	 */
	public int lastRow = 0;
	/**
	 * List of TableModelListeners.
	 */
	protected EventListenerList tableModelListenerList = new EventListenerList();
	/**
	 * List of ListDataListeners.
	 */
	protected EventListenerList listDataListenerList = new EventListenerList();
	/**
	 * comboBox selected object
	 */
	protected Object comboBoxSelectedObject;

	/////////////////////////////////////////////////////////////////
	// cache of subscripted fields, one slot per occurrence
	public HptSubscriptedField occursCache[];

public HptArrayField() {
	super();
}
/**
 * Construct a HptArrayField with the given name, data item, container and parent
 * 
 * @param newName java.lang.String name of field
 * @param newRef VGJDataItem the data item
 * @param newContainer HptDataPart the container for this field
 * @param newParent HptAbstractRecord the parent record
 */
public HptArrayField(
	String newName,
	VGJDataItem newRef,
	HptDataPart newContainer,
	HptAbstractRecord newParent) {
	super();
	name = newName;
	container = newContainer;
	parent = newParent;
	dataObject = newRef;
}
/** Add a ListDataListener to the listModel's list of listeners
  */

public void addListDataListener(ListDataListener l) {
	listDataListenerList.add(ListDataListener.class, l);
}
/**
 * Adds a new row after the row with index rowNumber.
 *  
 * The following rows are shifted down by one row; if the array
 * is full, the last occurrence is dropped.
 * 
 * @return the newly added field (an empty field)
 * @param rowNumber int The index of the row where this row should be added
 * 		(row 0 is the first row)
 */
public HptSubscriptedField addNewRowAfter(int rowNumber) throws Exception {
	int size = getRowCount();
	int occurs = dataObject().getOccurs();
	// The new row goes at rowNumber + 1, which must lie in 0..occurs-1. So rowNumber ranges from
	// -1, meaning insert at the front, to occurs - 2.
	if (rowNumber > occurs - 2 || rowNumber < -1)
		return null;
	// Inserting at or past the end shifts nothing. For size 3 and rowNumber 2, lastRow becomes 4
	// and only row 3 is reset.
	if (rowNumber >= size - 1) {
		lastRow = rowNumber+2;
		rowCount = new Integer(lastRow);
		HptSubscriptedField result = getFieldAt(rowNumber + 1);
		result.setValueToDefault();
		return result;
	}

	// Listeners are switched off so the shift does not fire an event per element. They are
	// restored before signalChanged so that exactly one notification goes out.
	boolean saveActive = isDataAndPartListenersActive();
	setDataAndPartListenersActive(false);
	try {
		// This range is never empty here, because the branch above handled rowNumber >= size - 1.
		Object[] values = getValuesInRange(rowNumber + 1, size - 1);
		// The target ends at size when there is room, otherwise at occurs - 1, and the surplus
		// value is dropped. For occurs 5, size 5 and rowNumber 1, rows 2..4 are copied into 3..4
		// and old row 4 is lost.
		setValuesInRange(
			rowNumber + 2,
			(size < occurs ? size : occurs - 1),
			values);
		// The count grows by one but never beyond occurs.
		rowCount = new Integer(lastRow = ((size < occurs) ? (size + 1) : occurs));
		HptSubscriptedField result = getFieldAt(rowNumber + 1);
		result.setValueToDefault();
		setDataAndPartListenersActive(saveActive);
		signalChanged();
		return result;
	} catch (Exception e) {
		// Reset the data listeners
		setDataAndPartListenersActive(saveActive);
		throw e;
	}
}
/**
 * Adds a new row before the row with index rowNumber.
 * 
 * @return the newly added field (an empty field)
 * @param rowNumber int The index of the row where to row should be added
 * 		(row 0 is the first row)
 */
public HptSubscriptedField addNewRowBefore(int rowNumber) throws Exception {
	// rowNumber 0 becomes addNewRowAfter(-1), which inserts at the front.
	return addNewRowAfter(rowNumber - 1);
}
/**
 * Adds a new row in the table as the last row.
 *  
 * @return the newly added field (an empty field)
 */
public HptSubscriptedField addNewRowLast() throws Exception {
	// When the array is full, size - 1 exceeds occurs - 2, so this returns null.
	return addNewRowAfter(getRowCount() - 1);
}
/** Add a TableModelListener to the tableModel's list of listeners
  */
public void addTableModelListener(TableModelListener l) {
	tableModelListenerList.add(TableModelListener.class, l);
}
/** 
 * Create/re-create the fields for this record.
 * Nullify occursCache so we don't create all the subscripted fields for this record
 */

public void createFields()
	throws Exception {
		setOccursCache(null);
		super.createFields();
	}
/**
 * Send a data changed event to all the listeners.  This is a synchronous call
 * since we want to make sure the display and data are in synch.
 */
public void fireDataChanged() throws Exception {
	// Dropping the cached count forces the next getRowCount to rescan the values.
	rowCount = null;
	super.fireDataChanged();
	
	//Update the table
	fireTableChanged();
}
/**
 * Notify all ListDataListeners that the list contents changed.
 */
protected void fireListContentsChanged() {

	Object[] listeners = listDataListenerList.getListenerList();

	// Only do this if someone is listening

	if (listeners.length > 0) {

		ListDataEvent e =
			new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, 0, getRowCount());

		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length-2; i>=0; i-=2) {
			if (listeners[i]==ListDataListener.class) {
			((ListDataListener)listeners[i+1]).contentsChanged(e);
			}
		}
	}

}
/**
 * Create a CellUpdated event to notify all listeners.
 * @param row int
 * @param column int
 */
protected void fireTableCellUpdated(int row, int column) {
	fireTableChanged(new TableModelEvent(this, row, row, column));
}
/**
 * Create a TableChanged event to notify all listeners.
 */
public void fireTableChanged() throws Exception {
    fireTableDataChanged();
    fireListContentsChanged();
	}
/**
 * Forward the given notification event to all TableModelListeners that registered themselves as listeners for this table model.
 * @see EventListenerList
 * @see TableModelEvent
 */
protected void fireTableChanged(TableModelEvent e) {
	// Process the listeners last to first, notifying
	// those that are interested in this event
	Object[] listeners = tableModelListenerList.getListenerList();
	for (int i = listeners.length-2; i>=0; i-=2) {
		if (listeners[i]==TableModelListener.class) {
		    ((TableModelListener)listeners[i+1]).tableChanged(e);
		}
	}
}
/**
 * Notify all TableModelListeners that the table data changed.
 * @see TableModelEvent
 */
protected void fireTableDataChanged() {
	fireTableChanged(new TableModelEvent(this));
}
/**
 * Create a rows deleted event to notify all listeners.
 */
protected void fireTableRowsDeleted(int firstRow, int lastRow) {
	fireTableChanged(new TableModelEvent(this, firstRow, lastRow, TableModelEvent.ALL_COLUMNS, TableModelEvent.DELETE));
}
/**
 * Create a rows inserted event to notify all listeners.
 */
protected void fireTableRowsInserted(int firstRow, int lastRow) {
	fireTableChanged(new TableModelEvent(this, firstRow, lastRow, TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT));
}
/**
 * Create a row updated event to notify all listeners.
 */
protected void fireTableRowsUpdated(int firstRow, int lastRow) {
	fireTableChanged(new TableModelEvent(this, firstRow, lastRow, TableModelEvent.ALL_COLUMNS, TableModelEvent.UPDATE));
}
/**
 * Create a structure changed event to notify all listeners.
 */
protected void fireTableStructureChanged() {
fireTableChanged(new TableModelEvent(this, TableModelEvent.HEADER_ROW));
	}
/**
 * Returns the most specific superclass for all the cell values in the column.
 * 
 */
public Class getColumnClass(int columnIndex) {
	return Object.class;
	}
/**
 * Returns the number of columns in the model.
 * 
 * @return number of columns in the model
 * @see #getRowCount()
 */
public int getColumnCount() {
	return fields == null ? 0 : fields.size();
}
/**
 * Returns the name of the column at columnIndex.
 * 
 */
public String getColumnName(int column) {
	HptPart result = getField(column);
	return result == null
		? ("col" + column)
		: result.name;
	}
public Object getElementAt(int index) {
	try {
		// Any failure, including an index outside 0..occurs-1, yields null.
		return getFieldAt(index).getValue();
	} catch (Exception e) {
		return null;
		}
}
/**
 * Returns the subscripted field for the given index, creating and caching it if needed.
 */
public HptSubscriptedField getFieldAt(int index) throws Exception {
	// The index must lie in 0..occurs-1, or the array access throws.
	HptSubscriptedField result = getOccursCache()[index];
	
	if (result == null) {
		result = new HptSubscriptedField(this, index);
		getOccursCache()[index] = result;
		}
	return result;
}
/**
 * Return the fields for the indicated index range.
 * 
 * @return HptArrayFieldRange the subscripted fields
 * @param fromIndex int first index into array
 * @param toIndex int last index into array
 */
public HptArrayFieldRange getFieldsInRange(int fromIndex, int toIndex) throws Exception {
	if (fromIndex > toIndex)
		return null;
	HptArrayFieldRange result = new HptArrayFieldRange(this, fromIndex, toIndex);
	// The range listens for data changes so it follows later updates to this array.
	addDataChangedListener(result);
	return result;
}
public int getLastRow() {
	return lastRow;
}
public HptSubscriptedField[] getOccursCache()
	throws Exception {
		// Sized once from getOccurs(). Entries are filled lazily by getFieldAt.
		if (occursCache == null) occursCache = new HptSubscriptedField[dataObject().getOccurs()];
		return occursCache;
	}
/**
 * Returns the number of rows up to the last row with a non-default value,
 * but not less than lastRow.
 */
public int getRowCount() {
	
	// The cached count is reused until fireDataChanged clears it or a row edit sets it.
	if (rowCount != null)
		return rowCount.intValue();
	else
		try {
			int occurs = dataObject().getOccurs();
			int result = occurs;
			// Scans from the last occurrence backwards. result ends as the index of the last
			// non-default value plus 1, or 0 if all are default. For occurs 10 with the last
			// non-default at index 3, result is 4.
			for (;--occurs >= 0; result--) {
				HptSubscriptedField aField = getFieldAt(occurs);
				if (!aField.valueIsDefault())
					break;
			}
			// The count never falls below lastRow, so rows added explicitly stay visible even
			// while they hold defaults.
			if (result < lastRow)
				result = lastRow;
			else
				lastRow = result;
			rowCount = new Integer(result);
			return result;
		} catch (Exception e) {
			// An error while scanning reports an empty array.
			return 0;
		}
}
public Object getSelectedItem() {
	return comboBoxSelectedObject;
	}
public int getSize() {
	return getRowCount();
}
/**
 * Returns an attribute value for the cell at columnIndex and rowIndex.
 * 
 * @param rowIndex 	the row whose value is to be queried
 * @param columnIndex 	the column whose value is to be queried
 * @return 	the value Object at the specified cell
 */
public Object getValueAt(int rowIndex, int columnIndex) {
	try {
		HptField field  = getField(columnIndex);
		return field == null ? null : field.getValueAt(rowIndex);
	} catch (Exception e) {
		return null;
		}
}
/**
 * Returns the values for the indicated index range, or null if the range is empty.
 */
public Object[] getValuesInRange(int fromIndex, int toIndex) throws Exception {
	
	// Returns null for an empty range. setValuesInRange accepts that null because it returns
	// before reading values.
	if (fromIndex > toIndex)
		return null;
	Object[] result = new Object[toIndex - fromIndex + 1];
	for (int idx = fromIndex; idx <= toIndex; idx++)
		result[idx - fromIndex] = getValueAt(idx);
	return result;
}
/**
 * This is an array; always returns true.
 */
public boolean isArray() { 
	return true; 
	}
/**
 * Returns true if the cell at rowIndex and columnIndex is editable.  Otherwise, setValueAt on the cell will not change the value of that cell.
 * 
 * @param rowIndex 	the row whose value to be queried
 * @param columnIndex 	the column whose value to be queried
 * @return 	true if the cell is editable
 * @see #setValueAt
 */
public boolean isCellEditable(int rowIndex, int columnIndex) {
	return true;
	}
/** Remove a ListDataListener from the listModel's list of listeners
  */
public void removeListDataListener(ListDataListener l) {
	listDataListenerList.remove(ListDataListener.class, l);
}
/**
 * Delete the specified row of data and move all the rows
 * below this row up by 1 row.  Set the last row
 * to a default value.
 * 
 * @param rowNumber int The index of the row to be deleted
 * 		(row 0 is the first row)
 */
public void removeRowAt(int rowNumber) throws Exception {
	int size = getRowCount();
	dataObject().getOccurs();
	// Only rows 0..size-1 can be deleted.
	if (rowNumber > size - 1 || rowNumber < 0)
		return;
	boolean saveActive = isDataAndPartListenersActive();
	setDataAndPartListenersActive(false);
	try {
		Object[] values = getValuesInRange(rowNumber + 1, size - 1);
		// Deleting the last row gives an empty target range, so nothing is copied.
		setValuesInRange(rowNumber, size - 2, values);
		// After the shift, the old last row still holds a copy of its value, so it is reset.
		getFieldAt(size - 1 ).setValueToDefault(); // last row = default
		rowCount = new Integer(size - 1);
		lastRow = size - 1;
		setDataAndPartListenersActive(saveActive);
		signalChanged();
	} catch (Exception e) {
		// Reset the data listeners
		setDataAndPartListenersActive(saveActive);
		throw e;
	}
}
/** Remove a TableModelListener from the tableModel's list of listeners
  */
public void removeTableModelListener(TableModelListener l) {

	tableModelListenerList.remove(TableModelListener.class, l);
}
public void setLastRow(int newLastRow) {
	lastRow = newLastRow;
}
public void setOccursCache(HptSubscriptedField[] newValue) {
	occursCache = newValue;
}
public void setSelectedItem(Object anItem) {
	comboBoxSelectedObject = anItem;
	}
/**
 * Re-initialize field for a new data item.
 * 
 * @param newName String name of new field
 * @param newRef VGJDataItem the new data item
 * @param newContainer HptDataPart the container for this field
 * @param newParent HptAbstractRecord the parent record
 */
public void setup(
	String newName,
	VGJDataItem newRef,
	HptDataPart newContainer,
	HptAbstractRecord newParent) {
	name = newName;
	container = newContainer;
	parent = newParent;
	dataObject = newRef;

	// Derived structures are dropped so they are rebuilt for the new data item.
	fields = null;
	allFields = null;
	occursCache = null;
	rowCount = null;
	lastRow = 0;
}
public void setValueAt(Object value, int rowIndex, int columnIndex) {
	try {
		HptField field  = getField(columnIndex);
		// A column with no field, or any exception, leaves the cell unchanged.
		if (field != null)
			field.setValueAt(rowIndex, value);
	} catch (Exception e) {
		}
}
/**
 * Sets the values for the indicated index range; indexes beyond the
 * given values are set to their default value.
 */
public void setValuesInRange(int fromIndex, int toIndex, Object[] values) throws Exception {
	
	boolean saveActive = isDataAndPartListenersActive();
	// This return comes before values is read, so a null values array is allowed for an empty
	// range.
	if (toIndex < fromIndex)
		return;
	
	setDataAndPartListenersActive(false);
	try {
		// Extra values are ignored and missing ones become defaults. From 3 to 6 with 2 values,
		// rows 3 and 4 are set and rows 5 and 6 are defaulted.
		int len = Math.min(values.length, toIndex - fromIndex + 1);
		for (int idx = 0; idx < len; idx++)
		  setValueAt(fromIndex+idx, values[idx]);
		for (int idx = len + fromIndex; idx < toIndex + 1; idx++)
			setValueToDefault(idx);
	} catch (Exception e) {
		setDataAndPartListenersActive(saveActive);
		throw e;
	}
	// Listeners must be restored first, or signalChanged returns at once. When a caller has
	// already disabled them, they stay off and the caller signals instead.
	setDataAndPartListenersActive(saveActive);
	signalChanged();
}
/** Tell everyone that the field has changed
 */
public void signalChanged()throws Exception {
      //The value has changed in the element, we need to tell
      // everyone we are changing voluntarily since indexed
      // fields cannot receive data changed events from the
      // array field.
      if (!isDataAndPartListenersActive())
     	return;       // dont tell anyone.
      
      // Inside an array parent, the change is passed up to the parent rather than reported via
      // partChanged.
      if (this.parent() != null && this.parent().isArray())
        this.parent().signalChanged();
      else
        partChanged();
 }
}
