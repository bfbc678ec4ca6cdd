/*
 * Writes the Java source text for SQL I/O statements to the context's writer, through callbacks
 * that SqlStatementTemplates invokes while laying out a statement. A subclass's perform stores the
 * statement, context and writer in fields, may record a debug map entry, and then passes itself to
 * a template. The template calls back into methods such as sqlStatement,
 * setInputParmsForJdbcStmtHandle and setOutputParmsForJdbcStmtHandle. SQL text is built from the
 * statement's token array: string tokens become quoted literals, and host-variable tokens become ?
 * placeholders or inline toString calls. Input and output host variables are numbered from 1 in
 * token order, so setter and bindCol indexes line up with the placeholders. A per-function temp
 * index in FunctionInfo names the sqlStmt variables: newSqlStmtItem advances it, and sqlStmtItem
 * and function reuse the current value.
 */
package com.ibm.etools.egl.generation.java.io;

import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.DataRefOrLiteral;
import com.ibm.etools.egl.compiler.ast.statements.IntegerLiteral;
import com.ibm.etools.egl.compiler.ast.statements.IoStatement;
import com.ibm.etools.egl.compiler.ast.statements.StatementNode;
import com.ibm.etools.egl.compiler.lookup.PartBinding;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.sql.ItemNameToken;
import com.ibm.etools.egl.compiler.sql.Token;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.CommonUtilities;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.JavaGenerator;
import com.ibm.etools.egl.generation.java.info.DataItemInfo;
import com.ibm.etools.egl.generation.java.info.FunctionInfo;
import com.ibm.etools.egl.generation.java.io.templates.SqlStatementTemplates;
import com.ibm.etools.egl.generation.java.mapfile.info.StatementMapInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SqlStatementGenerator extends JavaGenerator
	implements Action, SqlStatementTemplates.Interface {
	
	/**
	 * Set by the subclass's perform and read by the callbacks, so the callbacks only work after
	 * perform has stored it.
	 */
	protected IoStatement statement;
	protected Context context;

	/**
	 * Assigned only when debug generation is on; exceptionHandlerCode later adjusts its line
	 * count.
	 */
	protected StatementMapInfo info;

public SqlStatementGenerator() {
	super();
}

/**
 * Writes one bindCol call for an output column. Its parts are the record alias, the 1-based column
 * index, the item alias, the subscript argument, the getter selector and the SQL-item flag, and
 * the line ends with " );".
 */
public void bindCol(DataRef itemRef, int index) throws Exception {
	DataItem item = (DataItem)itemRef.getBinding();
	recordName();
	out.print(".bindCol( " + Integer.toString(index) + ", ");
	out.print(((DataItemInfo)context.getInfo(item)).getQualifiedAlias() + ", ");
	Action subscriptGenerator = context.getFactory().getAction("DATA_ITEM_SUBSCRIPT_GENERATOR");
	List subscripts = itemRef.getSubscripts();

	// If there are no subscripts, or every subscript is a literal, the shared subscript generator
	// writes the argument. Only a subscript that is itself a data reference switches to the
	// two-array form below.
	if(subscripts != null && !subscripts.isEmpty()) {
		boolean allLiterals = true;
		Iterator subs = subscripts.iterator();
		while (subs.hasNext()) {
			if (subs.next() instanceof DataRef) {
				allLiterals = false;
				break;
			}
		}
		if (allLiterals) {
			subscriptGenerator.perform(itemRef, context);
		}
		else {
			// The first array holds the subscript values. Referenced items appear by alias, and
			// literals are boxed and lowered by one, so literal 3 becomes new Integer( 2 ). The
			// trailing comma before } is legal Java array syntax.
			out.print("new Object[] {");
			subs = subscripts.iterator();
			while (subs.hasNext()) {
				DataRefOrLiteral subObj = (DataRefOrLiteral)subs.next();
				int itemType = subObj.getType();
				// 0 = data reference, 3 = integer literal
				if(itemType == 0) {
					Data binding = (Data)(((DataRef)subObj).getBinding());
					DataItemInfo info = (DataItemInfo)context.getInfo(binding);
					out.print(info.getQualifiedAlias() + ", ");
				}
				else if (itemType == 3) {
					int subscript = Integer.parseInt(((IntegerLiteral)subObj).getValue());
					out.print("new Integer( " +  Integer.toString(subscript-1) + " ), ");
				}
			}
			out.print("}, ");
			
			// The second array runs parallel to the first. A referenced item that is a parameter
			// gets a $index name built from its alias, and every other entry is 0.
			out.print("new int[] {");
			subs = subscripts.iterator();
			while (subs.hasNext()) {
				DataRefOrLiteral subObj = (DataRefOrLiteral)subs.next();
				int itemType = subObj.getType();
				if(itemType == 0) {
					Data binding = (Data)(((DataRef)subObj).getBinding());
					DataItemInfo info = (DataItemInfo)context.getInfo(binding);
					if (info.getIsParameter()) {
						out.print("$index" + info.getQualifiedAlias() + ", ");
					}
					else {
						out.print("0, ");						
					}
				}
				else if (itemType == 3) {
					out.print("0, ");
				}
			}
			out.print("}");
		}
	}
	else {
		subscriptGenerator.perform(itemRef, context);
	}

	out.print(", ");

	// Get the proper data item getter function based on the data item type
	getterFunctionType(item);
	
	out.print(", ");

	// The final argument is written as true or false, depending on whether the item is an SQL
	// item.
	sqlItemIndicator(item);

	out.println(" );");
}

/**
 * Does nothing here. setOutputParmsForJdbcStmtHandle calls it with the column number after the
 * last output variable, so a subclass can bind one more column.
 */
public void bindRowId(int columnNumber) throws Exception {
}

/**
 * For an execution-time build, dynamicSqlStatement puts the host values into the SQL text itself,
 * so no input parameters are set.
 */
public void checkSetInputParmsForJdbcStmtHandle() throws Exception {
	if (!executionTimeStmtBuild()) {
		setInputParmsForJdbcStmtHandle();
	}
}

/*
 *  Generate statement to initialize jdbcStmt handle
 */

public void createJdbcStmtHandle() throws Exception {
	
	SqlStatementTemplates.genCreateJdbcStmtHandle(this, out);
}

/**
 * Writes the SQL as a Java concatenation expression ending in ';', one token per line joined by "
 * + ". String tokens are escaped and given a leading space. Newlines become spaces because a raw
 * line break is not allowed inside a Java string literal. A null or empty token array yields "";.
 */
public void dynamicSqlStatement() throws Exception {

	Token[] tokens = getSqlStatement();

	if (tokens != null && tokens.length > 0) {
		for(int i = 0; i < tokens.length ; i++) {
			if (i != 0) {
				out.print(" + ");
			}
			if (tokens[i].isStringToken()) {
				String sql = CommonUtilities.addStringEscapes(tokens[i].string);
				sql = sql.replace('\n', ' ');
				sql = sql.replace('\r', ' ');
				out.print("\" " + sql);
				printRowId(tokens[i]);
				out.println("\" ");
			} else if (tokens[i].isTableNameHostVariableToken()|| executionTimeStmtBuild()) {
				Action subscriptGenerator = context.getFactory().getAction("DATA_ITEM_SUBSCRIPT_GENERATOR");
				out.print(((DataItemInfo)context.getInfo(((ItemNameToken)tokens[i]).getItemBinding())).getQualifiedAlias()
					+ ".toString( ");
				
				subscriptGenerator.perform(((ItemNameToken)tokens[i]).getItemRef(), context);
				out.println(" )");
			} else {
				// Other host variables become ?, which the setter calls later fill in token order.
				out.println("\" ? \" ");
			}
		}
		out.print( ";");
	} else {
		out.print( "\"\";");
	}
}

public void exceptionHandler() throws Exception {
	SqlStatementTemplates.genExceptionHandler(this, out);
}

/**
 * With no on-exception handler, this writes a throw of the I/O failure. With a handler, it
 * generates the handler's statements inline between marker comments.
 */
public void exceptionHandlerCode() throws Exception {
	
	boolean genMapInfo = CommonUtilities.generateForDebug(context.getOptions());
	List oldInfoList = null;
	
	if (statement.getHandler() == null) {
		SqlStatementTemplates.genThrowVGJIOFailedException(this, out);
		if (genMapInfo) {
			// Closes this statement's map span at the current writer line, counting from
			// targetStartLine.
			info.numberTargetLines = out.getLineNumber() - info.targetStartLine;
		}
	} else {
		if (genMapInfo) {
			// With a handler, the span is one line shorter and is taken before the handler code is
			// written, so that code falls outside this statement's entry.
			info.numberTargetLines= out.getLineNumber() - info.targetStartLine - 1;
			
			// save statement info list
			oldInfoList = context.getStatementInfoList();
			
			// add new statement list
			List newInfoList = new ArrayList();
			// The handler's map entries go into a new list nested inside the current one, which
			// groups them under this statement; the outer list is restored afterwards.
			oldInfoList.add(newInfoList);
			context.setStatementInfoList(newInfoList);
		}
		
		// The statement field is saved and restored around handler generation, so any callback run
		// later still sees this statement even if generating the handler reassigns the field.
		IoStatement savedStatement = statement;
		out.println("// on exception");
		Action stmtGenerator = context.getFactory().getAction("STATEMENT_GENERATOR");
		stmtGenerator.perform(statement.getHandler(), context);
		out.println("// end");
		statement = savedStatement;

		if (genMapInfo) {
			// restore statement info list
			context.setStatementInfoList(oldInfoList);
		}

	}
}

/*
 * Get execution mode constant
 */

public void executionMode() throws Exception {
	
	if (hasHostVarTableName()) {
		SqlStatementTemplates.genHostVarTableName(this, out);
	} else {
		SqlStatementTemplates.genDefaultOptimization(this, out);
	}
	
	// This separator comes after the mode constant, ahead of the template's next argument.
	out.print(", ");
}

/**
 * Returns false here; subclasses answer from their statement.
 */
public boolean executionTimeStmtBuild() throws Exception {
	return false;
}

public void function() throws Exception {
	FunctionInfo funcInfo = (FunctionInfo)context.getInfo(((StatementNode)statement).getFunction());
	// Prints the function name, '#' and the current temp index, for example main#3, without
	// advancing the index.
	out.print(((PartBinding)((StatementNode)statement).getFunction()).getName() + "#" + Integer.toString(funcInfo.getTempVariableIndex()));
}

/*
 *  Obtain sql statement from AST
 */

public Token[] getSqlStatement() throws Exception {
	return statement.getSqlTokens();
}

public int getTempVariableIndex() throws Exception {
	return ((FunctionInfo)context.getInfo(((StatementNode)statement).getFunction())).getTempVariableIndex();
}

/**
 * For type 0 with no decimals, the width picks the getter: 2, 4 and 8 bytes give short, int and
 * long. Type 0 with decimals gives BigDecimal. Types 1, 2, 4 and 9 use the string getter, type 3
 * the bytes getter, and other types BigDecimal.
 */
public void getterFunctionType(DataItem item) throws Exception {
	switch(item.getType()) {
		case 0 :
			if (((Data)item).getDecimals() == 0) {
				if (((Data)item).getBytes() == 2) {
					SqlStatementTemplates.genGetShort(this, out);
				} else if (((Data)item).getBytes() == 4) {
					SqlStatementTemplates.genGetInt(this, out);
				} else if (((Data)item).getBytes() == 8) {
					SqlStatementTemplates.genGetLong(this, out);
				}
			} else {
				SqlStatementTemplates.genGetBigDecimal(this, out);
			}
			break;
		case 1 :
		case 2 :
		case 4 :
		case 9 :
			SqlStatementTemplates.genGetString(this, out);
			break;
		case 3 :
			SqlStatementTemplates.genGetBytes(this, out);
			break;
		default :
			SqlStatementTemplates.genGetBigDecimal(this, out);
	}
}

/**
 * Returns true at the first table-name host-variable token; a null or empty array gives false. It
 * reads getSqlStatement, so a subclass's token assembly is used.
 */
public boolean hasHostVarTableName() throws Exception {
	
	Token[] tokens = getSqlStatement();

	if (tokens != null && tokens.length > 0) {
		for(int i = 0; i < tokens.length; i++) {
			if (tokens[i].isTableNameHostVariableToken()) {
				return true;
			}
		}
		return false;		
	}
	return false;
}

/**
 * Prints nothing by default; subclasses print their option template instead.
 */
public void ioOption() throws Exception {
	out.print("");
}

/**
 * Parses the SQL data code as a decimal int, so a non-numeric code throws NumberFormatException.
 * Codes come in adjacent pairs that share one JDBC type. Codes 480 and 481 are written directly as
 * java.sql.Types.DOUBLE rather than through a template.
 */
public void jdbcType(String sqlDataCode) throws Exception {

	int intSqlDataCode = Integer.parseInt(sqlDataCode);
	
	switch(intSqlDataCode) {
		
		case 384 :
		case 385 :
			SqlStatementTemplates.genDateJdbcType(this, out);
			break;
		case 388 :
		case 389 :
			SqlStatementTemplates.genTimeJdbcType(this, out);
			break;
		case 392 :
		case 393 :
			SqlStatementTemplates.genTimestampJdbcType(this, out);
			break;
		case 448 :
		case 449 :
			SqlStatementTemplates.genVarCharJdbcType(this, out);
			break;
		case 452 :
		case 453 :
		case 464 :
		case 465 :
		case 468 :
		case 469 :
		case 472 :
		case 473 :
			SqlStatementTemplates.genCharJdbcType(this, out);
			break;
		case 456 :
		case 457 :
			SqlStatementTemplates.genLongVarCharJdbcType(this, out);
			break;
		case 480 :
		case 481 :
			out.print("java.sql.Types.DOUBLE");
			break;
		case 484 :
		case 485 :
			SqlStatementTemplates.genDecimalJdbcType(this, out);
			break;
		case 492 :
		case 493 :
			SqlStatementTemplates.genBigIntJdbcType(this, out);
			break;
		case 496 :
		case 497 :
			SqlStatementTemplates.genIntegerJdbcType(this, out);
			break;
		case 500 :
		case 501 :
			SqlStatementTemplates.genSmallIntJdbcType(this, out);
			break;
		default :
			out.print("Unexpected SQL data code found");
	}
}

public void newSqlStmtItem() throws Exception {
	FunctionInfo funcInfo = (FunctionInfo)context.getInfo(((StatementNode)statement).getFunction());
	// For example, index 2 becomes 3 and prints sqlStmt3; later sqlStmtItem and function calls
	// then reuse 3.
	int newIndex = funcInfo.getTempVariableIndex() + 1;
	funcInfo.setTempVariableIndex(newIndex);
	out.print("sqlStmt" + Integer.toString(newIndex));
}

/*
 * Determine number of host variable tokens (inputs/outputs) in sql statement
 */

public void numberOfInputVars() throws Exception {
	// Counts input host-variable tokens in the statement's own tokens, not getSqlStatement, and
	// prints 0 when there are none.
	int count = 0;
	Token[] tokens = statement.getSqlTokens();

	if (tokens != null && tokens.length > 0) {
		for(int i = 0; i < tokens.length ; i++) {
			if (tokens[i].isInputHostVariableToken()) {
				count++;
			}
		}
	}
	
	out.print(Integer.toString(count));
}

public void numberOfOutputVars() throws Exception {
	// Same counting as numberOfInputVars, but for output host-variable tokens.
	int count = 0;
	Token[] tokens = statement.getSqlTokens();

	if (tokens != null && tokens.length > 0) {
		for(int i = 0; i < tokens.length ; i++) {
			if (tokens[i].isOutputHostVariableToken()) {
				count++;
			}
		}
	}
	
	out.print(Integer.toString(count));
}

/**
 * Does nothing here; it is called after each string token's text, before the closing quote.
 */
public void printRowId(Token token) throws Exception {
}

/*
 * Name of recordBinding
 */

public void recordName() throws Exception {
	// This alias is the receiver of the bindCol and setter calls.
	out.print(context.getInfo(statement.getRecordBinding()).getAlias());
}

/*
 *  Generate statements to set input parameters
 */

public void setInputParmsForJdbcStmtHandle() throws Exception {
	// The index rises only for input host variables, so the nth ? placeholder gets index n.
	int index = 1;
	Token[] tokens = statement.getSqlTokens();

	if (tokens != null && tokens.length > 0) {
		for(int i = 0; i < tokens.length; i++) {
			if (tokens[i].isInputHostVariableToken()) {
				DataRef itemRef = ((ItemNameToken)tokens[i]).getItemRef();
				setterFunction(itemRef, index);
				index++;
			}
		}		
	}
}

/**
 * In debug generation, starts a map entry at the current writer line with a one-line span and
 * appends it to the context's statement info list.
 */
protected void setMapInfo() {
	
	if (CommonUtilities.generateForDebug(context.getOptions())) {
		info = StatementMapInfo.makeInfo(statement);
		
		info.targetStartLine = out.getLineNumber();
		info.numberTargetLines = 1; // sql (at least) is one line
		
		context.getStatementInfoList().add(info);
	}
}

/*
 *  Generate statements to set output parameters
 */

public void setOutputParmsForJdbcStmtHandle() throws Exception {
	int index = 1;
	Token[] tokens = statement.getSqlTokens();

	if (tokens != null && tokens.length > 0) {
		for(int i = 0; i < tokens.length; i++) {
			if (tokens[i].isOutputHostVariableToken()) {
				DataRef itemRef = ((ItemNameToken)tokens[i]).getItemRef();
				bindCol(itemRef, index);
				index++;
			}
		}		
		
		// Gets the next free column number, so with two outputs it is called with 3. It is skipped
		// when there are no tokens.
		bindRowId(index);
	}
}

protected void setSQLMapInfo() {
	
	if (CommonUtilities.generateForDebug(context.getOptions())) {
		info = StatementMapInfo.makeInfo(statement);
		
		// This differs from setMapInfo only in starting the entry on the next writer line.
		info.targetStartLine = out.getLineNumber() + 1;
		info.numberTargetLines = 1; // sql (at least) is one line
		
		context.getStatementInfoList().add(info);
	}
}

/**
 * Writes one setter call. It writes the record alias and the setter name, then the index, item
 * alias, subscripts and JDBC type, and ends the line with " );".
 */
public void setterFunction(DataRef itemRef, int index) throws Exception {
	Action subscriptGenerator = context.getFactory().getAction("DATA_ITEM_SUBSCRIPT_GENERATOR");
	
	DataItem item = (DataItem)itemRef.getBinding();
	recordName();
	
	// Setter method depends on the data item type
	setterFunctionType(item);
	
	out.print("( " + Integer.toString(index) + ", ");
	
	out.print(((DataItemInfo)context.getInfo(item)).getQualifiedAlias() + ", ");

	subscriptGenerator.perform(itemRef, context);
	
	out.print( ", ");
	
	jdbcType(item.getSQLDataCode());
	
	out.println(" );");
}

/**
 * Type 0 without decimals is set as short or int for widths 2 and 4; with decimals or another width
 * it is set as BigDecimal, as the other numeric types are. Any other type writes "Unexpected data
 * item type" in place of a setter name.
 */
public void setterFunctionType(DataItem item) throws Exception {
	switch(item.getType()) {
		case 0 :
			if (((Data)item).getDecimals() == 0 && ((Data)item).getBytes() == 2) {
				SqlStatementTemplates.genSetShort(this, out);
			} else if (((Data)item).getDecimals() == 0 && ((Data)item).getBytes() == 4) {
				SqlStatementTemplates.genSetInt(this, out);
			} else {
				SqlStatementTemplates.genSetBigDecimal(this, out);
			}
			break;
		case 1 :
		case 2 :
		case 4 :
		case 9 :
			SqlStatementTemplates.genSetString(this, out);
			break;
		case 3 :
			SqlStatementTemplates.genSetBytes(this, out);
			break;
		case 5 :
		case 6 :
		case 7 :
		case 8 :
			SqlStatementTemplates.genSetBigDecimal(this, out);
			break;
		default :
			out.println("Unexpected data item type");
	}
}

public void sqlItemIndicator(DataItem item) throws Exception {
	if (item.isSQLItem()) {
		out.print("true");
	} else {
		out.print("false");
	}
}

public void sqlStatement() throws Exception {
	// The dynamic form is used when values are built in at run time or the table name comes from a
	// host variable. Otherwise every host variable becomes ?.
	if (executionTimeStmtBuild() || hasHostVarTableName()) {
		dynamicSqlStatement();
	} else {
		staticSqlStatement();
	}
}

public void sqlStatementString() throws Exception {
	SqlStatementTemplates.genSqlStatementString(this, out);
}

/*
 *  Generate sqlStatement variable; used for storing JDBCPreparedStatements
 */

public void sqlStmtItem() throws Exception {
	// Does not advance the index, so it names the variable made by the last newSqlStmtItem in this
	// function.
	out.print("sqlStmt" + Integer.toString(getTempVariableIndex()));
}

/**
 * Gives the same output as dynamicSqlStatement, except that every non-string token becomes a ?
 * placeholder.
 */
public void staticSqlStatement() throws Exception {
	
	Token[] tokens = getSqlStatement();

	if (tokens != null && tokens.length > 0) {
		for(int i = 0; i < tokens.length ; i++) {
			if (i != 0) {
				out.print(" + ");
			}
			if (tokens[i].isStringToken()) {
				String sql = CommonUtilities.addStringEscapes(tokens[i].string);
				sql = sql.replace('\n', ' ');
				sql = sql.replace('\r', ' ');
				out.print("\" " + sql);
				printRowId(tokens[i]);
				out.println("\" ");
			} else {
				out.println("\" ? \" ");
			}
		}
		out.print( ";");
	} else {
		out.print( "\"\";");
	}
	
}

/**
 * Implementations must set statement, context and out before calling a template, because the
 * callbacks read them.
 */
public abstract void perform(Object target, Object newContext) throws Exception;

}
