/*
 * Writes the COBOL working-storage control blocks for a program's SQL statements by driving
 * SqlControlBlocksTemplates, which calls back into the public methods here to print each variable
 * part. doPerform stores the program, context, program info and writer, then starts the top-level
 * template. dynamicSQLControlBlocks and prepareSwitchDeclarations walk the program's SQL
 * statements and set the shared statement fields before they invoke their templates. For each
 * qualifying statement, a gen*Template method first totals the statement text length into
 * clauseLength, then emits a header, the clause tokens and a redefinition. Callbacks such as
 * picClause, usageClause, word and templateLength read whatever statement, clause, token and word
 * the walk set last, so they give meaningful output only while that walk is running.
 */
package com.ibm.etools.egl.generation.cobol.common.sql;

import com.ibm.etools.egl.compiler.ast.statements.IoStatement;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.compiler.sql.ItemNameToken;
import com.ibm.etools.egl.compiler.sql.StringToken;
import com.ibm.etools.egl.compiler.sql.Token;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.info.SqlIoStatementInfo;
import com.ibm.etools.egl.generation.cobol.info.SqlRecordInfo;
import com.ibm.etools.egl.generation.cobol.template.sql.SqlControlBlocksTemplates;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.ListIterator;

public class SqlControlBlocksGenerator extends COBOLGenerator
	implements SqlControlBlocksTemplates.Interface, CobolConstants, Action {
	
	/**
	 * Set by doPerform and read by every callback, so no callback can run before doPerform.
	 */
	Program program;
	Context context;
	ProgramInfo programInfo;
	COBOLWriter writer;
	/**
	 * Current SQL I/O statement and its info, set in turn by dynamicSQLControlBlocks or
	 * prepareSwitchDeclarations for each statement.
	 */
	IoStatement statement;
	SqlIoStatementInfo statementInfo;
	/**
	 * Current token and its clause, set by genClause; picClause, usageClause and
	 * hostVariableIDNumber cast token to ItemNameToken and look it up in sqlClause.
	 */
	Token token;
	/**
	 * Current word, assigned by clauseLength while counting and by genClause while emitting; word
	 * and wordLength print from it.
	 */
	String word;
	SqlClause sqlClause;
	/**
	 * Length of the current statement text, recomputed by clauseLength before each template header
	 * and printed by templateLength and templateLengthInHex.
	 */
	int clauseLength;
	
	/**
	 * Totals the printed length of every clause in the statement's clause list. Each string word
	 * adds its wordLength, and each host variable token adds a fixed width that depends on how
	 * genClause will write it.
	 */
	private void clauseLength() throws Exception {
	
		clauseLength = 0;
		
		ListIterator clauses = statementInfo.getSqlClauseList().listIterator();
		while(clauses.hasNext()) {
			SqlClause clause = (SqlClause) clauses.next();

			ListIterator tokens = clause.getTokens().listIterator();
			while(tokens.hasNext()) {
				Token token = (Token) tokens.next();
					
				if(token.isStringToken()) {
					ListIterator words = (new ArrayList(clause.getWords((StringToken) token))).listIterator();
					while(words.hasNext()) {
						// This overwrites the shared word field, and genClause sets it again as it
						// emits.
						word = (String) words.next();
						clauseLength += wordLength(word);
					}
				}
				else {
					SqlHostVariable hostVariable = clause.getHostVariable((ItemNameToken) token);
					DataItem dataItem = hostVariable.getDataItem();

					int bytes = ((Data) dataItem).getBytes();
					int decimals = ((Data) dataItem).getDecimals();
					int digits = 0;
					int type = dataItem.getType();

					// A table-name host variable is written out in full, so it is counted at the
					// width of the picture picClause gives it.
					if(token.isTableNameHostVariableToken()) {
						if(type == 0) {
							if(bytes == 2)
								clauseLength += 4;  // 4 digits, no sign, # omitted
							else if(bytes == 4)
								clauseLength += 9;  // 9 digits, no sign, # omitted
							else
								clauseLength += 18; // 18 digits w/sign, # omitted
						}
						else if(type == 8) {
							// Example: bytes 5 and decimals 2 give 7 digits + 1 sign + 1 point + 2
							// decimals = 11. The digits are capped at 18, decimals included, so 10
							// or more bytes give 18 before the sign and point.
							digits = (2 * bytes) - 1;
							if(digits > 18)
								digits = 18;
							digits -= decimals;
							clauseLength += digits + 1;  // includes sign (-)
							if(decimals > 0)
								clauseLength += (1 + decimals);  // decimal digits and decimal point
						}
						else {	// convert all other types to character
							// Every other type counts its byte size.
							clauseLength += bytes;
						}
					}
					else {	// the input host variable becomes a ?
						// This mirrors the test in genClause: a ? plus blank is written for a SET
						// clause or a statement without dynamic SQL. Otherwise the variable is
						// written as a field, and this branch adds nothing for it.
						if(clause.getClauseType() == SQL_CLAUSE_TYPE_SET || ! statementInfo.hasDynamicSQL())
							clauseLength += 2;  // ? + blank
					}
				}
			}
		}
	}

	/**
	 * Prints the record number of the statement's record binding with at least three digits, so 7
	 * prints as 007.
	 */
	public void cursorNumber() throws Exception {
	
		DecimalFormat df = new DecimalFormat("000");
		int number = ((SqlRecordInfo) context.getInfo(statement.getRecordBinding())).getRecordNumber();
		writer.print(df.format(number));
	}

	public void doPerform(Object target, Object aContext) throws Exception {
	
		program = (Program) target;
		context = (Context) aContext;
		programInfo = (ProgramInfo) context.getInfo(program);
		writer = context.getWriter();

		// The template calls back into this object for every variable part, so the fields above
		// must be set first.
		SqlControlBlocksTemplates.genSQLControlBlocks(this, writer);
	}
	
	public void dynamicSQLControlBlocks() throws Exception {
	
		ListIterator sqlStatements = programInfo.getSqlStatementList().listIterator();
		while(sqlStatements.hasNext()) {
			statement = (IoStatement) sqlStatements.next();
	
			statementInfo = (SqlIoStatementInfo) context.getInfo(statement);

			// Only statements with dynamic SQL or a host-variable table name get a control block;
			// all others are skipped.
			if(statementInfo.hasDynamicSQL() || statementInfo.hasHostVariableTableName()) {
			
				// A statement with a cursor always uses the cursor template, whatever its
				// statement type.
				if(statementInfo.getCursor() != null)
					genCursorTemplate();
				else					
					switch(((Statement) statement).getStatementType()) {
					// Types 15, 17, 19 and 24 go to the add, delete, replace and sqlexec
					// templates; any other type writes nothing.
					case 15 :
						genAddTemplate();
						break;
					case 17 :
						genDeleteTemplate();
						break;
					case 19 :
						genReplaceTemplate();
						break;
					case 24 :
						genSqlexecTemplate();
						break;
					default :
						// skip
					}
			}
		}
	}
	
	public void EZECONCTHostVariable() throws Exception {
	
		// The EZECONCT host variable is written only when the program uses EZECONCT.
		if(programInfo.usesEzeconct())
			SqlControlBlocksTemplates.genEZECONCTHostVariable(this,writer);
	}
	
	private void genAddTemplate() throws Exception {
	
		// The length is computed before the header, so templateLength and templateLengthInHex see
		// this statement's value and not the previous one's.
		clauseLength();
		
		SqlControlBlocksTemplates.genSqlTemplateHeader(this,writer);
		genClause(statementInfo.getClause(SQL_CLAUSE_TYPE_INSERTINTO));
		genClause(statementInfo.getClause(SQL_CLAUSE_TYPE_COLUMNS));
		genClause(statementInfo.getClause(SQL_CLAUSE_TYPE_VALUES));
		SqlControlBlocksTemplates.genSQLTemplateRedefinition(this,writer);
	}

	/**
	 * Writes each token of one clause: string tokens word by word through genStringTokenWord, and
	 * host variable tokens either as a host variable field or as a literal ?.
	 */
	private void genClause(SqlClause clause) throws Exception {
	
		ListIterator tokens = clause.getTokens().listIterator();
		// Set before the loop so the callbacks look each token up in this clause.
		sqlClause = clause;
		while(tokens.hasNext()) {
			token = (Token) tokens.next();
					
			if(token instanceof ItemNameToken) {
			
				// Table-name variables are always written as fields. Other variables are written
				// as fields only in a non-SET clause of a dynamic statement and as ? otherwise,
				// which is the same split clauseLength counts.
				if(token.isTableNameHostVariableToken() || (clause.getClauseType() != SQL_CLAUSE_TYPE_SET && statementInfo.hasDynamicSQL())) {
					SqlControlBlocksTemplates.genHostVariableToken(this,writer);
				}
				else {
					word = "?";
					SqlControlBlocksTemplates.genStringTokenWord(this,writer);
				}
			}
			else {
				ListIterator words = clause.getWords((StringToken) token).listIterator();
				while(words.hasNext()) {
					word = (String) words.next();

					SqlControlBlocksTemplates.genStringTokenWord(this,writer);
				}
			}
		}
	}
	
	private void genCursorTemplate() throws Exception {

		clauseLength();
		
		SqlControlBlocksTemplates.genSqlTemplateHeader(this,writer);
		genClause(statementInfo.getClause(SQL_CLAUSE_TYPE_SELECT));
		genClause(statementInfo.getClause(SQL_CLAUSE_TYPE_FROM));
		genClause(statementInfo.getClause(SQL_CLAUSE_TYPE_WHERE));
		// Types 25 and 23 take the FOR UPDATE OF clause, and any other cursor statement takes the
		// ORDER BY clause; updateOrOrderByClause in SqlCursorGenerator makes the same choice.
		if(((Statement) statement).getStatementType() == 25 || ((Statement) statement).getStatementType() == 23)
			genClause(statementInfo.getClause(SQL_CLAUSE_TYPE_FORUPDATEOF));
		else
			genClause(statementInfo.getClause(SQL_CLAUSE_TYPE_ORDERBY));
		SqlControlBlocksTemplates.genSQLTemplateRedefinition(this,writer);
	}
	
	private void genDeleteTemplate() throws Exception {

		clauseLength();
		// A fixed 34 is added on top of the computed clause text; genReplaceTemplate adds the same
		// amount, and both then call genWhereCurrentClause.
		clauseLength += 34;
		
		SqlControlBlocksTemplates.genSqlTemplateHeader(this,writer);
		genClause(statementInfo.getClause(SQL_CLAUSE_TYPE_DELETEFROM));
		SqlControlBlocksTemplates.genWhereCurrentClause(this,writer);
		SqlControlBlocksTemplates.genSQLTemplateRedefinition(this,writer);
	}
	
	private void genReplaceTemplate() throws Exception {

		clauseLength();
		clauseLength += 34;
		
		SqlControlBlocksTemplates.genSqlTemplateHeader(this,writer);
		genClause(statementInfo.getClause(SQL_CLAUSE_TYPE_UPDATE));
		genClause(statementInfo.getClause(SQL_CLAUSE_TYPE_SET));
		SqlControlBlocksTemplates.genWhereCurrentClause(this,writer);
		SqlControlBlocksTemplates.genSQLTemplateRedefinition(this,writer);
	}
	
	private void genSqlexecTemplate() throws Exception {

		clauseLength();
		
		SqlControlBlocksTemplates.genSqlTemplateHeader(this,writer);
		genClause(statementInfo.getClause(SQL_CLAUSE_TYPE_SQLEXEC));
		SqlControlBlocksTemplates.genSQLTemplateRedefinition(this,writer);
	}

	public void hostVariableIDNumber() throws Exception {
	
		// Uses the token and clause last set by genClause, so it applies only while a host
		// variable token is being emitted.
		SqlHostVariable hostVariable = sqlClause.getHostVariable((ItemNameToken) token);

		writer.print(Integer.toString(hostVariable.getIdNumber()));		
	}
	
	public void ioStatementName() throws Exception {
	
		writer.print(statementInfo.getName());
	}	
	
	/**
	 * Builds the picture for the current host variable: types 0 and 8 get a leading - and then 9s,
	 * type 2 gets G(bytes/2), and every other type gets X(bytes). For example, type 8 with bytes 5
	 * and decimals 2 gives PIC -9(7).9(2), and type 2 with 10 bytes gives PIC G(5).
	 */
	public void picClause() throws Exception {
	
		StringBuffer picClause = new StringBuffer("PIC ");
		
		SqlHostVariable hostVariable = sqlClause.getHostVariable((ItemNameToken) token);
		DataItem dataItem = hostVariable.getDataItem();

		int bytes = ((Data) dataItem).getBytes();
		int decimals = ((Data) dataItem).getDecimals();
		int digits = 0;
		int type = dataItem.getType();

		if(type == 0 || type == 8) {
		
			picClause.append("-");
			
			if(type == 0) {
				// Type 0 byte sizes other than 2, 4 and 8 leave digits at 0, so no 9 is written.
				if(bytes == 2)
					digits = 4;  // 4 digits, no sign, # omitted
				else if(bytes == 4)
					digits = 9;  // 9 digits, no sign, # omitted
				else if(bytes == 8)
					digits = 18; // 18 digits w/sign, # omitted
			}
			else{
				digits = (2 * bytes) - 1;
				if(digits > 18)
					digits = 18;
				digits -= decimals;
			}

			// A single digit is written as a plain 9 rather than 9(1); decimals follow the same
			// rule below.
			if(digits > 0) {
				picClause.append("9");
				if(digits > 1)
					picClause.append("(" + digits + ")");
			}

			if(decimals > 0) {
				picClause.append(".9");
				if(decimals > 1)
					picClause.append("(" + decimals + ")");
			}
		}
		else if(type == 2)
			picClause.append("G(" + (bytes / 2) + ")");
		else
			picClause.append("X(" + bytes + ")");

		writer.print(picClause.toString());		
	}
	
	/**
	 * Writes a prepare switch declaration for every SQL statement, dynamic or not, and sets the
	 * shared statement fields for each one.
	 */
	public void prepareSwitchDeclarations() throws Exception {
	
		ListIterator sqlStatements = programInfo.getSqlStatementList().listIterator();
		while(sqlStatements.hasNext()) {
			statement = (IoStatement) sqlStatements.next();
	
			statementInfo = (SqlIoStatementInfo) context.getInfo(statement);

			SqlControlBlocksTemplates.genPrepareSwitchDeclaration(this, writer);
		}
	}
	
	public void programName() throws Exception {
		
		writer.print(programInfo.getAlias());
	}	
	
	/**
	 * Both the begin and the end declare hooks write nothing.
	 */
	public void SQLBeginDeclare() throws Exception {
		// no action
	}
	
	public void SQLEndDeclare() throws Exception {
		// no action
	}
	
	public void SQLProcessPrepareSwitches() throws Exception {

		if(programInfo.requiresSqlPrepare()) {
			SqlControlBlocksTemplates.genSQLProcessPrepareSwitches(this,writer);
		}
	}
	
	public void templateLength() throws Exception {
	
		writer.print(Integer.toString(clauseLength));
	}
	
	public void templateLengthInHex() throws Exception {
	
		// Prints the length as uppercase hex, zero-padded to at least four digits, so 300 becomes
		// 12C and then 012C. Longer values are printed in full.
		String hexLength = Integer.toHexString(clauseLength).toUpperCase();
		
		StringBuffer buffer = new StringBuffer(hexLength);
		while(buffer.length() < 4)
			buffer.insert(0,'0');
		writer.print(buffer.toString());
	}
	
	/**
	 * Types 0, 8 and 7 print USAGE DISPLAY, type 2 prints USAGE DISPLAY-1, and any other type
	 * prints an empty string.
	 */
	public void usageClause() throws Exception {

		String usage;
	
		SqlHostVariable hostVariable = sqlClause.getHostVariable((ItemNameToken) token);

		// must define input numbers as display
		if(hostVariable.getDataItem().getType() == 0 ||
			hostVariable.getDataItem().getType() == 8 ||
			hostVariable.getDataItem().getType() == 7)
			usage = "USAGE DISPLAY";
		else if(hostVariable.getDataItem().getType() == 2)
			usage = "USAGE DISPLAY-1";
		else
			usage = "";
			
		writer.print(usage);		
	}
	
	public void word() throws Exception {
	
		// A word that starts with a double quote gets one more quote on each side, and a G" prefix
		// loses its G first, so "AB" and G"AB" both print as ""AB"".
		String fixedWord = null;
		
		// Duplicate double-quotes in the SQL string.
		//     Scope format is "XXXXXX" or GXXXXXX" (XXXXXX is the string).
		//     GXXXXXX is scope for a DBCS string, the leading G is replaced.
		
		if(word.charAt(0) == '"')
			fixedWord = '"' + word + '"';
		else if(word.charAt(0) == 'G' && word.charAt(1) == '"')
			fixedWord = '"' + word.substring(1) + '"';
		else
			fixedWord = word;
			
 		writer.print(fixedWord);
	}
	
	public void wordLength() throws Exception {
	
		// Prints the same per-word count that clauseLength adds up, so the printed word lengths
		// agree with the total.
		int length = wordLength(word);	
		writer.print(Integer.toString(length));
	}

	/**
	 * Counts bytes in the platform default charset, so a character that encodes to several bytes
	 * counts as several.
	 */
	private int wordLength(String word) throws Exception {
		
		int length = 0;
		
		// The word length is the same as the scope length. Just need to adjust it for
		// double ". The dual byte string length is the same as the scope length.
		
		length = word.getBytes().length;
		
		// Example: the 6-byte word "A""B" holds one doubled pair, giving 6 - 1 + 1 for the blank =
		// 6.
		int at = word.indexOf("\"\"", 0);
		while(at != -1) {
			length--;
			// The search restarts past the end of the last match, so pairs do not overlap:
			// three quotes in a row count as one pair.
			at = word.indexOf("\"\"", at + 2);
		}
		
		// add for the trailing blank
		length++;
		
		return length;		
	}
}
