package com.ibm.etools.egl.generation.java.io;

import com.ibm.etools.egl.compiler.ast.statements.ReplaceStatement;
import com.ibm.etools.egl.compiler.sql.ItemNameToken;
import com.ibm.etools.egl.compiler.sql.Token;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.CommonUtilities;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.info.DataItemInfo;
import com.ibm.etools.egl.generation.java.info.DataStructureInfo;
import com.ibm.etools.egl.generation.java.io.templates.ReplaceStatementTemplates;
import com.ibm.etools.egl.generation.java.io.templates.SqlStatementTemplates;

/**
 * Translates the EGL REPLACE statement into Java code.
 */
public class ReplaceStatementGenerator extends SqlStatementGenerator implements Action, ReplaceStatementTemplates.Interface {

	/**
	 * Generates the SQL string of the statement, with table name host variables
	 * and execution time build items written as their values, other host
	 * variables as parameter markers, followed by the basic where clause.
	 * @throws Exception
	 */

	public void dynamicSqlStatement() throws Exception {
		
		Token[] sqlStatement = getSqlStatement();

		// A null or empty token list skips the where clause and emits only an empty string literal
		// ending with a semicolon.
		if (sqlStatement != null && sqlStatement.length > 0) {
			for (int i = 0; i < sqlStatement.length; i++) {
				// Pieces are joined by Java string concatenation in the generated code, so the
				// separator goes before every piece but the first.
				if (i !=0) {
					out.print(" + ");
				}
				if (sqlStatement[i].isStringToken()) {
					String string = CommonUtilities.addStringEscapes(sqlStatement[i].string);
					// Line breaks become spaces so each piece stays a single-line Java string
					// literal. Each piece is padded with a space on both sides so adjacent pieces
					// never run together.
					string = string.replace('\n', ' ');
					string = string.replace('\r', ' ');
					out.println("\" " + string + " \" ");
				}
				else if (
					sqlStatement[i].isTableNameHostVariableToken() || 
					executionTimeStmtBuild()) {
					// executionTimeStmtBuild() is always false here, so only table name host
					// variables reach this branch. Their value, with any subscripts, is spliced
					// into the SQL through toString. The token must be an ItemNameToken.
					Action subscriptGenerator = super.context.getFactory().getAction("DATA_ITEM_SUBSCRIPT_GENERATOR");
					out.print(((DataItemInfo)super.context.getInfo(((ItemNameToken)sqlStatement[i]).getItemBinding())).getQualifiedAlias() + ".toString( ");
					subscriptGenerator.perform(((ItemNameToken)sqlStatement[i]).getItemRef(), super.context);
					out.println(" )");
				}
				else { // token is a host variable so a parameter marker
					out.println("\" ? \" ");
				}
			}
			
			// The where clause ends the generated expression with its own semicolon.
			whereClause();
			return;
		}

		out.print("\"\";");
	}
	
	public boolean executionTimeStmtBuild() throws Exception {
		// execution time build is never used for the replace statement
		return false;
	}
	
	/**
	 * Generates the option for the replace statement.
	 * @throws Exception
	 */
	public void ioOption() throws Exception {
		SqlStatementTemplates.genReplaceOption(this, out);
	}

	/**
	 * The REPLACE statement has no output variables.
	 */
	public void numberOfOutputVars() throws Exception {
		out.print("0");
	}
	
	public void perform(Object object, Object context) throws Exception {
		// Fields are set first because the templates call back into this generator, which reads
		// statement, context and out.
		statement = (ReplaceStatement)object;
		super.context = (Context)context;
		out = super.context.getWriter();
		// SQL records get the SQL map info and SQL template; all other records use the general map
		// info and template.
		if (((ReplaceStatement)statement).getRecordBinding().isSQLRecord()) {
			setSQLMapInfo();
			ReplaceStatementTemplates.genSqlReplaceStatement(this, out);
		}
		else {
			setMapInfo();
			ReplaceStatementTemplates.genReplaceStatement(this, out);
		}
	}
	
	/**
	 * Generates the SQL string of the statement, with all host variables
	 * written as parameter markers, followed by the basic where clause.
	 */

	public void staticSqlStatement() throws Exception {
	
		Token[] sqlStatement = getSqlStatement();

		if (sqlStatement != null && sqlStatement.length > 0) {
			for (int i = 0; i < sqlStatement.length; i++) {
				if (i !=0) {
					out.print(" + ");
				}
				if (sqlStatement[i].isStringToken()) {
					String string = CommonUtilities.addStringEscapes(sqlStatement[i].string);
					string = string.replace('\n', ' ');
					string = string.replace('\r', ' ');
					out.println("\" " + string + "\" ");
				}
				else {
					out.println("\" ? \" ");
				}
			}

			whereClause();
			return;
		}

		out.print("\"\";");
	}
	
	/**
	 * Add the basic where clause to the sql string.
	 */
	
	public void whereClause() throws Exception {
		
		// This is written into Java source: the literal null when there is no update id, otherwise
		// the id as a quoted string.
		String updateID = null;
		if (((ReplaceStatement)statement).getUpdateID() == null) {
			updateID = "null";
		}
		else {
			updateID = "\"" + ((ReplaceStatement)statement).getUpdateID() + "\"";
		}
		
		// This is an exact, case-sensitive match on the DBMS option. Oracle finds the row by its
		// ROWID, quoted in single quotes inside the SQL, and every other DBMS uses the update
		// cursor's name.
		if (super.context.getOptions().getDbms().equals("ORACLE")) {
			out.println(" + \"WHERE ROWID = '\"");
			out.println(" + " + ((DataStructureInfo)super.context.getInfo(((ReplaceStatement)statement).getRecordBinding())).getAlias() + ".getRowId( " + updateID + " ) + \"'\";");
		}
		else {
			out.println(" + \" WHERE CURRENT OF \"");
			out.print(" + ");
			recordName();
			out.print(".getCursorName( " + updateID + " );");
		}	
	}
}
