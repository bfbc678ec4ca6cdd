package com.ibm.etools.egl.generation.cobol.common.sql;

import com.ibm.etools.egl.compiler.ast.statements.IoStatement;
import com.ibm.etools.egl.compiler.parts.SQLRecord;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.info.SqlIoStatementInfo;
import com.ibm.etools.egl.generation.cobol.info.SqlRecordInfo;

import java.text.DecimalFormat;

/**
 * Constructing a cursor links it to its statement info and appends it to its record's cursor list.
 */
public class SqlCursor {

	private IoStatement statement;
	private Context context;
	private SQLRecord sqlRecord;
	private int number;
	private String name;

	public SqlCursor(IoStatement ioStatement, Context context) throws Exception {
	
		statement = ioStatement;
		this.context = context;
		sqlRecord = (SQLRecord) statement.getRecordBinding();
		
		SqlIoStatementInfo statementInfo = (SqlIoStatementInfo) context.getInfo(statement);
		SqlRecordInfo recordInfo = (SqlRecordInfo) context.getInfo(sqlRecord);

		DecimalFormat df = new DecimalFormat("000");

		// connect this SqlCursor to the SqlIoStatementInfo object
		statementInfo.setCursor(this);
				
		// number the cursor from the 1, ...
		number = (recordInfo.getCursors().size() + 1);

		// if this is the first cursor of the record
		// assign the record its number as well

		if(number == 1)
			recordInfo.assignSqlRecordNumber();
		
		// name the cursor

		name = "EZE" + df.format(recordInfo.getRecordNumber()) + df.format(number) +
			((ProgramInfo) context.getInfo(context.getProgram())).getAlias();
		
		// connect this SqlCursor to the SqlRecordInfo object
		
		recordInfo.getCursors().add(this);							

	}
	
	public String getName() {
		return name;
	}
	
	public int getNumber() {
		return number;
	}
	
	public SQLRecord getSqlRecord() {
		return sqlRecord;
	}
	
	public IoStatement getStatement() {
		return statement;
	}
	
	public void setNumber(int newNumber) {
		number = newNumber;
	}
	
	public void setSqlRecord(SQLRecord newSqlRecord) {
		sqlRecord = newSqlRecord;
	}
	
	public void setStatement(IoStatement newStatement) {
		statement = newStatement;
	}
}
