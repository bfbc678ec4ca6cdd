/*
 * Holds the generation data for one data item: its names for printing, offset, indent, index and
 * conversion numbers, SQL and parameter settings, and a pending EZEIDX subscript. The getFullName
 * methods build a printable reference from the stored full name in one of three ways: by adding
 * (1), by appending a given subscript string, or by resolving a list of subscripts through the
 * Context. Index numbers come from a counter shared by all instances. The offset and the info list
 * are also static, so they carry across instances until reset through their static setters.
 */
package com.ibm.etools.egl.generation.cobol.info;

import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.DataRefOrLiteral;
import com.ibm.etools.egl.compiler.ast.statements.IntegerLiteral;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Table;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.TemporaryVariable;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class DataItemInfo extends PartInfo {

	
	private DataItem dataItem;
	private boolean variablyOccurringItem;
	private int itemOffset;
	/**
	 * Because this field is static, every instance shares one offset, and it is read or set only
	 * through the static accessors.
	 */
	private static int offset;
	private int alternateLevelNumber = 0;
	private String nullIndicatorName;

	private boolean recordEmptyItem = false;

	// indentation level for pretty printing
	private int indent = 0;

	// qualifier name (the record name) for pretty printing
	private String qualifier = "";

	// full name of data item (taking occurs into account) for pretty printing
	private String fullName = "";

	// index number assigned from the shared index counter
	private int indexNumber = 0;

	// shared counter for index numbers
	private static int indexCounter = 0;

	// number of the conversion variable
	private int conversionItemNumber = 0;

	// true if an ezeword, false otherwise
	private boolean ezeword = false;

	// temporary variable holding the parameter descriptor
	private TemporaryVariable parameterDescriptor = null;
	
	private int SqlCodeClass = -1;   // SQL code class; -1 if none

	// true if item is used as an input parm
	private boolean usedAsInputParm = false;

	// true if this an item in a move corresponding
	private boolean moveCorrespondingMatch; 

	private TemporaryVariable spacesZeroTemporaryVariable; 
	
	/**
	 * A nonzero value means the last subscript in the next list-based getFullName call prints as
	 * EZEIDX followed by this number. That call then resets the value to 0.
	 */
	private int ezeidx = 0;
	
	// true if this is a legal SQL parameter
	private boolean sqlParameter = false;

	
	public DataItemInfo() {
		super();
	}

	public int getAlternateLevelNumber() {return this.alternateLevelNumber;}
	
	public int getConversionItemNumber() {return this.conversionItemNumber;}
	
	public DataItem getDataItem() {return this.dataItem;}
	
	/**
	 * Returns null until setDataItemInfoList has stored a list.
	 */
	public static LinkedList getDataItemInfoList(){return DataItemInfo.dataItemInfoList;}
	
	public int getEzeidx() {return this.ezeidx;}

	// get full name, assuming literal array index
	// e.g., REC.A(1)
	public String getFullName() {
		// dataItem must already be set, because it is dereferenced here. For example, fullName
		// REC.A with actual occurs 5 gives REC.A(1), while occurs 1 outside a table gives REC.A
		// unchanged.
		StringBuffer buffer = new StringBuffer(fullName);
		if (dataItem.getActualOccurs() > 1 ||
				(dataItem.getContainer() != null &&
					((Part)dataItem.getContainer()).isTable())) {
				buffer.append("(1)");
		}
		return buffer.toString();
	}

	// get full name, using a given subscript
	// e.g., REC.A(2,1)
	public String getFullName(String subscript) {
		// The subscript text is appended exactly as given, so it must carry its own parentheses:
		// REC.A with (2,1) gives REC.A(2,1).
		StringBuffer buffer = new StringBuffer(fullName);
		buffer.append(subscript);
		return buffer.toString();
	}

	public String getFullName(List subscripts, Context context) throws Exception {
		StringBuffer buffer = new StringBuffer(fullName);
		// An empty list falls back to the no-argument form, which may still add (1).
		if (subscripts.size() < 1) {
			return getFullName();
		}
		ListIterator iterator = subscripts.listIterator();
		DataRefOrLiteral subscript;
		buffer.append("(");
		while (iterator.hasNext()) {
			subscript = (DataRefOrLiteral)iterator.next();
			// Only the last subscript can be replaced by EZEIDX. For example, fullName REC.A with
			// subscripts [literal 2, any item] and ezeidx 3 gives REC.A(2, EZEIDX3) and sets
			// ezeidx to 0, so a second call prints the real last subscript.
			if (!iterator.hasNext() && getEzeidx() > 0) {
				buffer.append("EZEIDX" + getEzeidx());
				// EZEIDX is now consumed by the current reference and
				// should not be used by any other reference
				setEzeidx(0);
			} else if (subscript.getType() == 0) {
				// A subscript of type 0 is handled as a data reference. Its bound item's info is
				// looked up in the context and the no-argument full name is used, so an item that
				// occurs more than once prints with (1).
				DataItem dataItem = (DataItem)((DataRef)subscript).getBinding();
				DataItemInfo dataItemInfo = (DataItemInfo)context.getInfo(dataItem);
				buffer.append(dataItemInfo.getFullName());
			} else {
				// Any other subscript type is cast to IntegerLiteral and its value is printed.
				buffer.append(((IntegerLiteral)subscript).getValue());
			}
			if (iterator.hasNext()) {
				buffer.append(", ");
			}
		}
		buffer.append(")");
		return buffer.toString();
	}

	public int getIndent() throws Exception {return this.indent;}
	
	public int getIndexNumber() {return this.indexNumber;}
	
	public int getItemOffset() {return this.itemOffset;}
	
	public static int getOffset() {return DataItemInfo.offset;}
	
	public TemporaryVariable getParameterDescriptor() {return this.parameterDescriptor;}
	
	public String getQualifier() {return this.qualifier;}
	
	public TemporaryVariable getSpacesZeroTemporaryVariable() {return this.spacesZeroTemporaryVariable;}
	
	public int getSqlCodeClass(){return this.SqlCodeClass;}

	public boolean hasMoveCorrespondingMatch() {return this.moveCorrespondingMatch;}
	
	public boolean isEzeword() {return this.ezeword;}

	public boolean isRecordEmptyItem() {return this.recordEmptyItem;}
	
	public boolean isUsedAsInputParm(){return this.usedAsInputParm;}

	public boolean isVariablyOccurringItem() {return this.variablyOccurringItem;}
	
	public void setAlternateLevelNumber(int newAlternateLevelNumber) {alternateLevelNumber = newAlternateLevelNumber;}
	
	public void setConversionItemNumber(int newConversionItemNumber) {this.conversionItemNumber = newConversionItemNumber;}
	
	public void setDataItem(DataItem newDataItem) {dataItem = newDataItem;}

	public void setEzeidx(int newEzeidx) {this.ezeidx = newEzeidx;}
	
	public void setEzeword(boolean newEzeword) {this.ezeword = newEzeword;}
	
	public void setFullName(String newFullName) {this.fullName = newFullName;}

	public void setIndent(int i) throws Exception {this.indent = i;}
	
	// assign the next index number from the shared counter
	public void setIndexNumber() {
		// This uses a post-increment: with the counter at 4, this item gets 4 and the next call
		// gets 5.
		indexNumber = indexCounter++;
	}
	
	public void setItemOffset(int newItemOffset) {this.itemOffset = newItemOffset;}
	
	public void setMoveCorrespondingMatch(boolean newMoveCorrespondingMatch) {this.moveCorrespondingMatch = newMoveCorrespondingMatch;}
	
	public static void setOffset(int newOffset) {DataItemInfo.offset = newOffset;}
	
	public void setParameterDescriptor(TemporaryVariable newParameterDescriptor){this.parameterDescriptor = newParameterDescriptor;}
	
	public void setQualifier(String newQualifier) {this.qualifier = newQualifier;}
	
	public void setRecordEmptyItem(boolean b) {this.recordEmptyItem = b;}
	
	public void setSpacesZeroTemporaryVariable(TemporaryVariable newSpacesZeroTemporaryVariable) {this.spacesZeroTemporaryVariable = newSpacesZeroTemporaryVariable;}
	
	public void setSqlCodeClass(int newSqlCodeClass) {this.SqlCodeClass = newSqlCodeClass;}
	
	public void setUsedAsInputParm(boolean newUsedAsInputParm){this.usedAsInputParm = newUsedAsInputParm;}
	
	public void setVariablyOccurringItem(boolean newVariablyOccurringItem) {this.variablyOccurringItem = newVariablyOccurringItem;}
	
	private static LinkedList dataItemInfoList;

	public static void setDataItemInfoList(LinkedList dataItemInfoList) {
		DataItemInfo.dataItemInfoList = dataItemInfoList;
	}	
	
	
	/**
	 * These accessors expose the shared counter, so a caller can read how many numbers were handed
	 * out or restart the numbering.
	 */
	public static  int getIndexCounter() {
		return indexCounter;
	}

	public boolean isTableItem(){
		// Returns true only when a container exists and it is a Table instance; a null container
		// gives false.
		if (dataItem.getContainer() != null &&
				dataItem.getContainer() instanceof Table) {
			return true;
		}else{
			return false;
		}
	}
	
	public static void setIndexCounter(int indexCounter) {
		DataItemInfo.indexCounter = indexCounter;
	}

	public boolean isSqlParameter() {
		return sqlParameter;
	}

	public void setSqlParameter(boolean sqlParameter) {
		this.sqlParameter = sqlParameter;
	}

	public String getNullIndicatorName() {
		return nullIndicatorName;
	}

	public void setNullIndicatorName(String nullIndicatorName) {
		this.nullIndicatorName = nullIndicatorName;
	}
	
}
