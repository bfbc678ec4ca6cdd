package com.ibm.etools.egl.generation.java.analyzers;

import com.ibm.etools.egl.compiler.ast.statements.Block;
import com.ibm.etools.egl.compiler.ast.statements.CallStatement;
import com.ibm.etools.egl.compiler.ast.statements.IoStatement;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.compiler.parts.SQLRecord;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.JavaConstants;
import com.ibm.etools.egl.generation.java.info.DataStructureInfo;
import com.ibm.etools.egl.generation.java.info.ProgramInfo;

import java.util.List;

/**
 * Analyzer This class is the base class for all Analyzer classes in the EGL
 * Compiler (JETS) Common methods needed by analyzer classes should be placed in
 * this class.
 */
public class Analyzer implements JavaConstants {

	/**
	 * fillerIndex is the counter used to number filler items
	 */
	private static int fillerIndex = 0;

	/**
	 * Constructor for Analyzer
	 */
	public Analyzer() {
		super();
	}

	/**
	 * classSpecForItem Build a string representation of the class name used
	 * to represent an item.
	 * 
	 * Prefix based on record type, if any.
	 * 
	 * @param item
	 *            DataItem
	 * @return String
	 */
	public String classSpecForItem(DataItem item) throws Exception {
		String typeStr;
		// Type codes that share a case yield the same class name. The result is "VGJ" + record
		// prefix + type, so code 1 in an SQL record gives "VGJSqlCha".
		switch (item.getType()) {
		case 1:
		case 10:
			typeStr = "Cha";
			break;
		case 2:
		case 11:
			typeStr = "Dbcs";
			break;
		case 4:
		case 13:
			typeStr = "Mix";
			break;
		case 0:

			if (((Data) item).getDecimals() == 0) {
				// Width is picked by byte length: 2 or 4 bytes map directly, and every other
				// length maps to the 8-byte class.
				switch (((Data) item).getBytes()) {
				case 2:
					typeStr = "Bin2Int";
					break;
				case 4:
					typeStr = "Bin4Int";
					break;
				default:
					typeStr = "Bin8Int";
					break;
				}
			} else {
				switch (((Data) item).getBytes()) {
				case 2:
					typeStr = "Bin2Dec";
					break;
				case 4:
					typeStr = "Bin4Dec";
					break;
				default:
					typeStr = "Bin8Dec";
					break;
				}
			}
			break;
		case 3:
		case 12:
			typeStr = "Hex";
			break;
		case 5:
			if (((Data) item).getDecimals() > 0)
				typeStr = "NumDec";
			else
				typeStr = "NumInt";
			break;
		case 6:
			if (((Data) item).getDecimals() > 0)
				typeStr = "NumcDec";
			else
				typeStr = "NumcInt";
			break;
		case 9:
		case 15:
			typeStr = "Unicode";
			break;
		case 7:
			if (((Data) item).getDecimals() > 0)
				typeStr = "PacfDec";
			else
				typeStr = "PacfInt";
			break;
		case 8:
			if (((Data) item).getDecimals() > 0)
				typeStr = "PackDec";
			else
				typeStr = "PackInt";
			break;
		case 14:
			typeStr = "NumericItem";
			break;
		default:
			return "Invalid data type found";
		}
		String recordStr = "";
		// The prefix is added only when the container is a record. The UI test runs first, so a
		// record reporting both kinds gets "Ui".
		if (item.getContainer() != null
				&& ((Part) item.getContainer()).isRecord()) {
			if (((Record) item.getContainer()).isUIRecord()) {
				recordStr = "Ui";
			} else if (((Record) item.getContainer()).isSQLRecord()) {
				recordStr = "Sql";
			}
		}
		return "VGJ" + recordStr + typeStr;
	}

	/**
	 * expressionTypeForItem Return the expression type of a DataItem.
	 * 
	 * @param item
	 *            DataItem
	 * @return int
	 */
	public int expressionTypeForItem(DataItem item) {
		// Codes not listed below fall through and return -10000.
		switch (item.getType()) {
		case 1:
		case 10:
		case 2:
		case 11:
		case 3:
		case 12:
		case 4:
		case 13:
		case 9:
		case 15:
			return 5;
		case 0:
		case 8:
		case 7:
		case 5:
		case 6:
		case 14:
			// Numeric codes split on decimals: 4 when there are decimals, 3 when there are none.
			return (((Data) item).getDecimals() > 0) ? 4
					: 3;
		}
		return -10000;
	}

	/**
	 * getFillerIndex Return the fillerIndex
	 * 
	 * @return int
	 */
	public int getFillerIndex() {
		return fillerIndex;
	}

	/**
	 * @param stmt
	 *            the SQLRecord from the element at the head of the Statement
	 *            list
	 * @param program
	 *            the ProgramInfo record for the program being processed
	 * @context context indicating the unit being generated
	 */
	public void processDummyRecord(IoStatement stmt, ProgramInfo program,
			Context context) throws Exception {
		// === Create a dummy sql record analyzer to handle this SQL record
		DataStructureAnalyzer dsa = new DataStructureAnalyzer();

		// A counter value of N gives "dummy$N". The counter is bumped below, so every dummy record
		// in a program gets a distinct name.
		String dsName = "dummy$" + program.getJdbcDefaultRowIndex();
		// === Change name in AST to new name
		((Part) stmt.getRecordBinding()).setName(dsName);
		// === Keep track of new SQL dummy record
		program.getDummySqlRecords().add(stmt.getRecordBinding());
		// === Keep the index for naming next dummy record
		program.setJdbcDefaultRowIndex(program.getJdbcDefaultRowIndex() + 1);

		// The rename has to happen first, because doAnalysis builds the alias from the part name.
		// getAlias escapes the '$', so "dummy$0" would become "dummy$00240".
		dsa.doAnalysis(stmt.getRecordBinding(), context);

		// === change the alias in the info record for this dummy record
		DataStructureInfo dinfo = (DataStructureInfo) context
				.getInfo(stmt.getRecordBinding());
		// Replaces that escaped alias with the plain name.
		dinfo.setAlias(dsName);

	}

	/**
	 * This function is used to process a list of statements checking for SQL
	 * clause handlers that are used with dummy SQL records which were not
	 * defined in the EGL source code.
	 * 
	 * @param stmts
	 *            a list of Statement objects
	 * @param program
	 *            the ProgramInfo record for the program being processed
	 * @context context indicating the unit being generated (assumed to be a
	 *          program unit)
	 */
	public void processStatements(Statement[] stmts, ProgramInfo program,
			Context context) throws Exception {
		// === Check for list empty
		if ((stmts == null) || (stmts.length <= 0))
			return;

		// Statement type 24 is cast to IoStatement, so only IoStatement instances may carry that
		// type.
		Statement handler = null;
		// === Loop through the list of statements
		for (int i = 0; i < stmts.length; i++) {
			// === Check for a dummy SQL record declaration and process it
			if ((stmts[i].getStatementType() == 24)
					&& ((SQLRecord) ((IoStatement) stmts[i]).getRecordBinding())
							.isDummy())
				// === Process the dummy SQL record
				processDummyRecord((IoStatement) stmts[i], program, context);

			// === Check for next level down containing statements (3 is a call)
			if ((stmts[i].getStatementType() == 3)
					|| (stmts[i] instanceof IoStatement)) {
				// Calls and I/O statements can carry handlers. Recursing into them finds dummy
				// records nested at any depth.
				if (stmts[i].getStatementType() == 3)
					handler = ((CallStatement) stmts[i]).getHandler();
				else
					handler = ((IoStatement) stmts[i]).getHandler();

				if (handler != null) {
					// === A handler/sql clause was found so process the block in it
					Statement[] stmtList = null;
					// A Block contributes its body, and a null body is skipped. Any other handler
					// is wrapped as a one-element list.
					if ((Object) handler instanceof Block) {
						List blist = ((Block) (Object) handler).getBody();
						stmtList = (blist == null) ? null : (Statement[]) blist
								.toArray(new Statement[blist.size()]);
					} else {
						stmtList = new Statement[1];
						stmtList[0] = handler;
					}
					// === If the block contained anything then process it
					if (stmtList != null)
						processStatements(stmtList, program, context);
				}
			}
		}
	}

	/**
	 * setFillerIndex Set the fillerIndex
	 * 
	 * @param fillerIndex
	 *            The fillerIndex to set
	 */
	public void setFillerIndex(int fillerIndex) {
		// fillerIndex is static, so this changes numbering for every analyzer instance, not just
		// this one.
		Analyzer.fillerIndex = fillerIndex;
	}
}
