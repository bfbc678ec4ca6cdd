/*
 * Keeps a static pool of temporary host variables and hands them out to SQL host variables,
 * reusing entries where it can. Each entry is described by type, byte length, decimals and an
 * even-length packed flag, and is named EZESQLTEMP-n from a static counter. The two create methods
 * scan the pool for a matching entry. On a match they increment its counter, raise totalNeeded to
 * the peak and give the host variable that copy number. Otherwise they construct a new entry, and
 * the constructor adds it to the pool. The pool list must be set through setTemporaryHostVariables
 * before any constructor, create method or resetCounter call.
 */
package com.ibm.etools.egl.generation.cobol.common.sql;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.SQLDataItem;

import java.util.LinkedList;
import java.util.ListIterator;

public class SqlTemporaryHostVariable 
{
	/**
	 * Shared by every instance and static method. It has no initializer, so it is null until
	 * setTemporaryHostVariables assigns it.
	 */
	private static LinkedList temporaryHostVariables;
	private String name;
	private int dataType;
	private int bytes;
	private int decimals;
	private boolean evenSql;
	private boolean variableLength;
	/**
	 * Number of copies handed out since the last resetCounter. New entries start at 1 because the
	 * creating host variable takes copy 1.
	 */
	private int counter;
	/**
	 * Highest counter value reached, which is how many numbered copies the generator declares.
	 */
	private int totalNeeded;
	private static int uniqueNumber;


public SqlTemporaryHostVariable(int newDataType, int newBytes, int newDecimals) 
{
	super();
	
	dataType = newDataType;
	bytes = newBytes;
	decimals = newDecimals;
	evenSql = false;
	variableLength = false;
	
	// For example, with uniqueNumber at 3 this entry is named EZESQLTEMP-3 and the next one gets
	// 4.
	name = "EZESQLTEMP-" + String.valueOf(uniqueNumber);
	++uniqueNumber;
	counter = 1;
	totalNeeded = 1;
	// The constructor registers itself, so an entry created directly still joins the pool and can
	// be reused.
	temporaryHostVariables.add(this);

}
public SqlTemporaryHostVariable(SqlHostVariable hostVariable) 
{
	super();
	
	DataItem dataItem = hostVariable.getDataItem();
	hostVariable.getContext();
	
	dataType = dataItem.getType();
	bytes = ((Data)dataItem).getBytes();
	decimals = ((Data)dataItem).getDecimals();
	if (dataItem instanceof SQLDataItem) 
	{
		evenSql = ((SQLDataItem) dataItem).isUseEvenLengthForPackedField();
	}
	else 
	{
		evenSql = false;
	}
	variableLength = false;
	
	name = "EZESQLTEMP-" + String.valueOf(uniqueNumber);
	++uniqueNumber;
	counter = 1;
	totalNeeded = 1;
	temporaryHostVariables.add(this);
}
/**
 * Assigns a null indicator variable to the host variable, reusing an existing
 * two byte binary temporary when one exists.
 */
public static void createNullIndicatorVariable(SqlHostVariable hostVariable) 
{ 
	ListIterator iterator = temporaryHostVariables.listIterator();
	SqlTemporaryHostVariable temporaryHostVariable = null;
	DataItem dataItem = null;
	boolean hostEvenSql = false;
	boolean foundIt = false;
	while (iterator.hasNext() && !foundIt) {
		temporaryHostVariable = (SqlTemporaryHostVariable) iterator.next();
		// Only a 2-byte type-0 entry with no decimals and no even-length flag qualifies. The loop
		// stops at the first match, so only the earliest such entry is ever reused.
		if (temporaryHostVariable.getDataType() == 0
			&& temporaryHostVariable.getBytes() == 2
			&& temporaryHostVariable.getDecimals() == 0
			&& !temporaryHostVariable.isEvenSql()) {
			foundIt = true;
			// For example, with counter 1 and totalNeeded 1, count becomes 2, totalNeeded rises to
			// 2 and the indicator gets copy 2. After resetCounter the counter is 0, so the next
			// request gets copy 1 and totalNeeded stays unchanged.
			int count = temporaryHostVariable.getCounter() + 1;
			temporaryHostVariable.setCounter(count);
			if (count > temporaryHostVariable.getTotalNeeded()) {
				temporaryHostVariable.setTotalNeeded(count);
			}
			hostVariable.setIndicatorVariable(temporaryHostVariable);
			hostVariable.setIndicatorVariableNumber(count);
		}
	}
	if (!foundIt) {
		temporaryHostVariable = new SqlTemporaryHostVariable(0, 2, 0);
		hostVariable.setIndicatorVariable(temporaryHostVariable);
		hostVariable.setIndicatorVariableNumber(temporaryHostVariable.getCounter());
	}
}
/**
 * Assigns a temporary variable to the host variable, reusing an existing
 * temporary with the same type, length, decimals and packed field setting.
 */
public static void createTemporaryHostVariable(SqlHostVariable hostVariable) 
{
	ListIterator iterator = temporaryHostVariables.listIterator();
	SqlTemporaryHostVariable temporaryHostVariable = null;
	DataItem dataItem = null;
	boolean hostEvenSql = false;
	boolean foundIt = false;
	dataItem = hostVariable.getDataItem();
	// Only SQL items contribute an even-length flag. Other items compare as false.
	if (dataItem.isSQLItem()) 
	{
		hostEvenSql = ((SQLDataItem) dataItem).isUseEvenLengthForPackedField();
	}
	while (iterator.hasNext() && !foundIt) 
	{
		temporaryHostVariable = (SqlTemporaryHostVariable) iterator.next();
		// All four attributes must be equal to reuse an entry. A difference in decimals alone
		// creates a separate temporary.
		if (dataItem.getType() == temporaryHostVariable.getDataType()
			&& ((Data) dataItem).getBytes() == temporaryHostVariable.getBytes()
			&& ((Data) dataItem).getDecimals() == temporaryHostVariable.getDecimals()
			&& hostEvenSql == temporaryHostVariable.isEvenSql()) 
		{
			foundIt = true;
			int count = temporaryHostVariable.getCounter() + 1;
			temporaryHostVariable.setCounter(count);
			if (count > temporaryHostVariable.getTotalNeeded()) 
			{
				temporaryHostVariable.setTotalNeeded(count);
			}
			hostVariable.setTemporaryVariable(temporaryHostVariable);
			hostVariable.setTemporaryVariableNumber(count);
		}
	}
	if (!foundIt) 
	{
		temporaryHostVariable = new SqlTemporaryHostVariable(hostVariable);
		hostVariable.setTemporaryVariable(temporaryHostVariable);
		hostVariable.setTemporaryVariableNumber(temporaryHostVariable.getCounter());
	}
}
public int getBytes() 
{
	return bytes;
}
public String getCobolName(int number) 
{
	// For example, entry EZESQLTEMP-3 with copy 2 gives EZESQLTEMP-3-2. It gives EZESQL-VAR-DATA
	// OF EZESQLTEMP-3-2 when variable length is set.
	String cobolName = new String();
	if (variableLength) 
	{
		cobolName = cobolName + "EZESQL-VAR-DATA OF ";
	}
	cobolName = cobolName + getSqlName(number);
		
	return cobolName;
}
public int getCounter() 
{
	return counter;
}
public int getDataType() 
{
	return dataType;
}
public int getDecimals() 
{
	return decimals;
}
public String getSqlName(int number) 
{
	String sqlName = name + "-" + String.valueOf(number);

	return sqlName;
}
public static java.util.LinkedList getTemporaryHostVariables() 
{
	return temporaryHostVariables;
}
public int getTotalNeeded() 
{
	return totalNeeded;
}
public boolean isEvenSql() 
{
	return evenSql;
}
public boolean needsVariableLength() 
{
	return variableLength;
}
/**
 * Counters go to 0 while totalNeeded is kept, so the next round of assignments numbers copies from
 * 1 again and the declaration count keeps its peak.
 */
public static void resetCounter() 
{
	ListIterator iterator = temporaryHostVariables.listIterator();
	while (iterator.hasNext()) 
	{
		((SqlTemporaryHostVariable) iterator.next()).setCounter(0);
	}
}
public void setCounter(int newCounter) 
{
	counter = newCounter;
}
public void setTotalNeeded(int newTotalNeeded) 
{
	totalNeeded = newTotalNeeded;
}
public void setVariableLength(boolean newVariableLength) 
{
	variableLength = newVariableLength;
}
public static void setTemporaryHostVariables(java.util.LinkedList newTemporaryHostVariables) 
{
	temporaryHostVariables = newTemporaryHostVariables;
}
public static int getUniqueNumber() 
{
	return uniqueNumber;
}
public static void setUniqueNumber(int newUniqueNumber) 
{
	uniqueNumber = newUniqueNumber;
}
}
