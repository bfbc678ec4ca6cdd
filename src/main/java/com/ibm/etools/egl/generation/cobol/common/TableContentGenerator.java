package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Table;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.template.TableContentsTemplates;

/**
 * This action generates the table contents.
 */
public class TableContentGenerator
	extends COBOLGenerator
	implements Action, TableContentsTemplates.Interface, CobolConstants {
	/* Declare all instance variables. */
	protected Context context;
	protected Table table;
	/**
	 * These static fields are shared by every instance. columnNumber, dataItem and dataItemInfo
	 * are set here and in processLowerLevelItems, then read back by template callbacks.
	 */
	public static DataItem[] dataItem;

	protected String[][] tableItems;

	/* Holds the row number used in the Data Item Name. */
	public static int rowNumber = 0;

	/* Holds the column number used in the Data Item Name. */
	static int columnNumber = 0;
	static final String INDENT = "                                                  ";

	protected static DataItemInfo dataItemInfo;

	public void clauses() throws Exception {
		/* Generate PIC and USAGE clauses. */
		String clauses = "";
		// usageClause already starts with a space, so joining adds two spaces. For example, "PIC
		// S9(5)" and " BINARY" become "PIC S9(5)  BINARY". A type with no usage leaves a trailing
		// space.
		clauses =
			new StringBuffer().append(picClause()).append(" ").append(
				usageClause()).toString();
		context.getWriter().print(clauses);

	}

	public void doPerform(Object target, Object theContext) throws Exception {
		/* Initialize the state associated with this visit. */
		table = (Table) target;
		context = (Context) theContext;
		dataItem = ((Data) table).getTopLevelItems();
		tableItems = table.getContents();

		TableContentsTemplates.genTableContents(this, context.getWriter());

	}

	/* Generate name of the column. */
	public void genItemName() throws Exception {
		context.getWriter().print(
			context.getInfo(dataItem[columnNumber]).getAlias());
	}

	/* Get the row number for the Data Item Name. */
	public void getRowNumber() throws Exception {
		// Printed row numbers are 1-based, so rowNumber 0 prints 1.
		int rowNo = rowNumber + 1;
		context.getWriter().print(Integer.toString(rowNo));
	}

	/* Get the level name(depending on level number). */
	public void levelName() throws Exception {
		String stringLevel = "";

		int indentValue = dataItemInfo.getIndent();
		// indentValue - 1 spaces are printed. For example, indent 3 prints 2 spaces. The value
		// must not exceed INDENT's length plus one, or substring throws.
		if (indentValue != 0) {
			context.getWriter().print(
				INDENT.substring(
					0,
					indentValue - 1));

		}

		int levelNo = dataItem[columnNumber].getLevel();
		// Level numbers below 10 are zero-padded to two digits, so 5 prints "05".
		if (levelNo < 10) {
			stringLevel =
				new StringBuffer().append("0").append(
					Integer.toString(levelNo)).toString();
		} else {
			stringLevel = Integer.toString(levelNo);
		}
		context.getWriter().print(stringLevel);

	}

	public void needOrNotNeedPicOrUsage() throws Exception {
		/*
		 * 1. If the types are of type 1,2,3 or type 4, the PIC and USAGE
		 * clauses are not required. 
		 * 2. Generation of PIC and USAGE clauses for the first column as well.
		 */

		int type = dataItem[columnNumber].getType();
		((Data) dataItem[columnNumber]).getTopLevelItems();

		// Types 1 to 4 take the not-needed template. Every other type takes the template that
		// emits PIC and USAGE.
		if (type != 1
			&& type != 4
			&& type != 2 
			&& type != 3 ) {
			TableContentsTemplates.genNeedPicOrUsage(this, context.getWriter());
		} else {
			TableContentsTemplates.genNotNeedPicOrUsage(
				this,
				context.getWriter());

		}

	}

	/* Generate the PIC clause. */
	public String picClause() throws Exception {
		String picstring = "";
		String stringpic = "";
		/* Calculate the exact value of PIC from the length and the paramenters. */
		int type = dataItem[columnNumber].getType();
		int bytes = ((Data) dataItem[columnNumber]).getBytes();
		int decimals = ((Data) dataItem[columnNumber]).getDecimals();
		int digits = dataItem[columnNumber].getLength();
		switch (type){
			case 1:
			case 3:
			case 4:
				// For types 1, 3 and 4, X positions equal the byte count, so 10 bytes gives
				// "X(10)".
				picstring = new StringBuffer().append("X(").append(bytes).append(")").toString();
				break;
			case 2:
				// Type 2 uses one G position per two bytes, so 10 bytes gives "G(5)". An odd byte
				// count rounds down.
				picstring = new StringBuffer().append("G(").append(bytes/2).append(")").toString();
				break;
			default:
				// all other types are numeric; actual type info is in usage
				String vstring;
				picstring = "S"; // Default: all numerics are signed
				// add number of digits before V
				if(digits - decimals != 0) {
					if((digits - decimals) == 1) {
						picstring = new StringBuffer().append(picstring).append("9").toString();
					}
					else {
						picstring = new StringBuffer().append(picstring).append("9(").append(digits - decimals).append(")").toString();
					}
				}

				if(decimals != 0) {
					if(decimals == 1) {
						vstring = "V9";
					}
					else {
						vstring = new StringBuffer().append("V9(").append(decimals).append(")").toString();
					}
					picstring = new StringBuffer().append(picstring).append(vstring).toString();
				}
		}

		if(!picstring.equals("")) {
			stringpic = new StringBuffer().append("PIC ").append(picstring).toString();
		}

		return stringpic;
	}

	public void processLowerLevelItems() throws Exception {
		/* To generate the lower level items of the each row. */
		columnNumber = 0;
		// Column count comes from the first row and indexes dataItem. This assumes at least one
		// row and at least that many top-level items.
		while (columnNumber < tableItems[0].length) {
			dataItemInfo = ((DataItemInfo) context.getInfo(dataItem[columnNumber]));
			// The indent is raised by 3 only for the nested template call and restored afterwards.
			// An exception from the template skips the restore.
			dataItemInfo.setIndent(dataItemInfo.getIndent() + 3);
			TableContentsTemplates.genProcessLowerLevelItems(this, context.getWriter());
			dataItemInfo.setIndent(dataItemInfo.getIndent() -3);
			columnNumber++;

		}

	}

	public void tableName() throws Exception {
		context.getWriter().print(context.getInfo(table).getAlias());

	}

	/* Generate the USAGE clause. */
	public String usageClause() throws Exception {
		int type = dataItem[columnNumber].getType();
		String usage = "";
		switch (type) {
			// Each usage string carries its own leading space. Types not listed get no USAGE
			// clause.
			case 8 :
				usage = " PACKED-DECIMAL";
				break;
			case 2 :
				usage = " DISPLAY-1";
				break;
			case 0 :
				usage = " BINARY";
				break;
			default :
				usage = "";
		};
		return usage;

	}

	// Generate VALUE clause
	public void valueClause() throws Exception {

		// Values come from a separate generator that receives the same table and context.
		Action generator = context.getFactory().getAction("TABLE_VALUE_CLAUSE_GENERATOR");
		generator.perform(table, context);

	}
}
