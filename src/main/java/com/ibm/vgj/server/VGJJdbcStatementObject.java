package com.ibm.vgj.server;

import com.ibm.vgj.wgs.VGJBigNumber;
import com.ibm.vgj.wgs.VGJBigNumberException;
import com.ibm.vgj.wgs.VGJDataItem;
import com.ibm.vgj.wgs.VGJException;
import com.ibm.vgj.wgs.VGJUserOverflowException;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Base for JDBC statements. Output columns are bound into oParameterList by 0-based index, fetch
 * copies each row into those items, and truncOccursAtLastIO reports on the last column copied.
 */
public abstract class VGJJdbcStatementObject {

	String sqlStmt;
	String stmtID;
	int stmtMode;
	Connection dbConn;
	
	//Number of Parameters for SQL statement (set at the time of construction of object)
	int noOutParm; 
	VGJJdbcOutputHostVariable oParameterList[];
	int noInParm;
	
	int noOfAffectedRows;
	ResultSet resultSet;
	
	String stmtType;
	
	//Set when the last string column copied was truncated
	boolean truncOccursAtLastIO = false;
	String rowId;
	int rowIdIndex;

protected VGJJdbcStatementObject(String id, String stmt, int sMode, Connection conn, int iParm, int oParm, String sType){
	super();
	
	sqlStmt = stmt;
	stmtID = id;
	stmtMode = sMode;
	dbConn = conn;
	noInParm = iParm;
	noOutParm = oParm;
	
	// Sized by oParm, so bindCol accepts only colNo 1..oParm; any other value throws
	// ArrayIndexOutOfBoundsException.
	oParameterList = new VGJJdbcOutputHostVariable[oParm];
	stmtType = sType;
}
public void bindCol(int colNo, VGJDataItem item, int itemIdx, int gType, boolean isSql) {
	//Caution here that colNo from driver starts from 1!!!!
	int index = --colNo;
	oParameterList[index] = new VGJJdbcOutputHostVariable(item, itemIdx,gType, isSql);
}
public void bindCol(int colNo, VGJDataItem item, Object[] subscripts, int[] subItemSubs, int gType, boolean isSql) {
	//Caution here that colNo from driver starts from 1!!!!
	int index = --colNo;
	oParameterList[index] = new VGJJdbcOutputHostVariable(item, subscripts, subItemSubs, gType, isSql);
}
public abstract void close()throws SQLException;
public void closeResultSet() throws SQLException{
	if (resultSet != null){
		resultSet.close();
		resultSet = null;
	}
	
}
/**
 * colNo is the 0-based binding index; it is raised to the 1-based JDBC column before reading. Only
 * getter types 1 to 6 are handled; any other type leaves the item unchanged.
 */
public void copyResultToHostVariableItems(int colNo) throws SQLException, VGJException{
		int type = this.oParameterList[colNo].getterType;
		int sub = this.oParameterList[colNo].getSubscript();
		boolean isSQL = this.oParameterList[colNo].isSQL;
		VGJDataItem hvItem = this.oParameterList[colNo].item;
		
		// Cleared for every column, so after a fetch the flag reflects only the last bound column.
		truncOccursAtLastIO = false;
		
		// The truncation indicator holds the length of the entire data in the result set.
		 colNo++;
		 if (type == 1){
		 	//Get String 
			String value = resultSet.getString(colNo); 
			if(resultSet.wasNull()) {
				if(isSQL)
					hvItem.setNull(sub, true); //null indicator
				else
					hvItem.assign(sub, " "); //nothing to transfer, it's non sql, set to blank
			}	
			else {	
				hvItem.assign(sub, value);
				int len = value.length();
				if(isSQL) {
					// For example, a 12-character value in a 10-character item stores 12 in the
					// null indicator and sets the truncation flag.
					if(len > hvItem.getLength()) {
						hvItem.setNullIndicator(sub, (short) len);
						truncOccursAtLastIO = true;
					}
				}
			}
		 
		 }
		 else if (type == 2){
			  //Get short
			  short value = resultSet.getShort(colNo);
			  if(resultSet.wasNull()) {
				if(isSQL)
					hvItem.setNull(sub, true); //null indicator
				else
					hvItem.assign(sub, 0L);  //nothing to transfer, it is non SQL, set to 0
			  }
			  else   
				hvItem.assign(sub, value);
		 }
		 else if (type == 3){
			  //Get int
			  int value = resultSet.getInt(colNo);
			  if(resultSet.wasNull()) {
				if(isSQL)
					hvItem.setNull(sub, true); //null indicator
				else
					hvItem.assign(sub, 0L);  //nothing to transfer, it is non SQL, set to 0 
			  }
			  else   
				hvItem.assign(sub, value);
		 }
		 else if (type == 4){
			  //Get long
			  long value = resultSet.getLong(colNo);
			  if(resultSet.wasNull()) {
				if(isSQL)
					hvItem.setNull(sub, true); //null indicator
				else
					hvItem.assign(sub, 0L);  //nothing to transfer, it is non SQL, set to 0 
			  }
			  else   
				hvItem.assign(sub, value);
		 }
		 else if (type == 5) {
			  byte[] value = resultSet.getBytes(colNo);
			  if(resultSet.wasNull()) {
				if(isSQL)
					hvItem.setNull(sub, true); //null indicator
				else
					hvItem.assign(sub, 0L);  //nothing to transfer, it is non SQL, set to 0 
			  }
			  else   
				hvItem.setElementFromBytes(sub, value, 0);
		 }
		 else if (type == 6){
			  BigDecimal value= resultSet.getBigDecimal(colNo);
			  if(resultSet.wasNull()) {
				if(isSQL)
					hvItem.setNull(sub, true); //null indicator
				else
					hvItem.assign(sub, 0L);  //nothing to transfer, it is non SQL, set to 0
			  }
			  else {
				try  {   
					hvItem.assign(sub, new VGJBigNumber(value));
				}
				catch (VGJBigNumberException e) {
				throw new VGJUserOverflowException (hvItem, hvItem.getName(),
				value.toString());
				}     
			  } 
		 }
}
/**
 * Returns false without touching host variables when no result set is open. At end of rows the
 * result set is closed, so later calls also return false. rowIdIndex is a 1-based column; 0 or
 * below skips the row id.
 */
public boolean fetch()  throws SQLException, VGJException{
	if (resultSet != null){
		 if (resultSet.next()){
			  for(int i =0; i < noOutParm; i++){
			   	 copyResultToHostVariableItems(i); 
			  }
		//Get the row id for update.
			  if (rowIdIndex >0)
				rowId = resultSet.getString(rowIdIndex);
			  return true;
		 }
		 else{
			  closeResultSet();
			  return false;
		 }
	}
	return false;
}
/**
 * Throws NullPointerException when no result set is open.
 */
public String getCursorName()  throws SQLException{
	 return resultSet.getCursorName();
}
public int getNoOfAffectedRows() {
	 return noOfAffectedRows;
}
public String getSqlStatement(){
	 return sqlStmt;
}
public String getStatementID(){
	 return stmtID;
}

public String getStatementType() {
	 return stmtType;
}
public boolean getTruncIndicator() {
	 return truncOccursAtLastIO;
}
public boolean resultSetExists(){
	if (resultSet != null)
		return true;
	else
		return false;
}
public abstract void runQuery() throws SQLException;
public abstract void runUpdate() throws SQLException;
/**
 * These setters do nothing here; subclasses that bind input parameters override them.
 */
public void setBigDecimal(int idx, BigDecimal value) throws SQLException {}
public void setBytes(int idx, byte[] value)  throws SQLException {}

public void setInt(int idx, int value)  throws SQLException {}
public void setLong(int idx, long value) throws SQLException {}
public void setNull(int idx, int value) throws SQLException {}

public void setShort(int idx, short value)  throws SQLException  {}

public void setSqlStatement(String stmt){
	 sqlStmt = stmt;
}
public void setString(int idx, String value) throws SQLException{}
public void setTruncIndicator(boolean bValue) {
	 truncOccursAtLastIO = bValue;
}
}
