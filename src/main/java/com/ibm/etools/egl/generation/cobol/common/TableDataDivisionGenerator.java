package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Table;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.template.TableDataDivisionTemplates;

/**
 * This action generates the table data division.
 */
public class TableDataDivisionGenerator
	extends COBOLGenerator
	implements Action, TableDataDivisionTemplates.Interface, CobolConstants {
	/* Declare all instance variables. */
	protected Context context;
	protected Table table;
	protected String[][] tableItems;
	protected int row = 0;
	protected int column = 0;
	protected DataItem[] dataItem;
	protected int counter = 0;
	protected boolean bfirst = true;

	/* Generate internal data item types. */
	public void ctype1() throws Exception {
		/*
		 * Generate character, date,binary, maxout, pf ,unicode and numeric (2
		 * parts SX and SH) columns in dataDivisionTable. 
		 */
		int typeOfData = dataItem[column].getType();
		String type = "";
		switch (typeOfData) {
			case 7 :
				type = "PF";
				break;
			case 8 :
				type = "P";
				break;
			case 3 :
				type = "H";
				break;
			case 9 :
				type = "U";
				break;
			case 4 :
				type = "M";
				break;
			case 2 :
				type = "D";
				break;
			case 1 :
				type = "C";
				break;
			case 5 :
				type = "N";
				break;
			case 0 :
				type = "B";
				break;
			case 6 :
				type = "NC";
				break;
			default :
				type = "";
		}; //end switch

		context.getWriter().print(type);

	}

	public void doPerform(Object target, Object theContext) throws Exception {
		/* Initialize the state associated with this visit. */
		table = (Table) target;
		context = (Context) theContext;
		dataItem = ((Data) table).getTopLevelItems();

		TableDataDivisionTemplates.genTableDataDivision(
			this,
			context.getWriter());

	}

	/* Generate the first-element output only once. */
	public void ifFirstElement() throws Exception {
		// Emitted only on the first call for this instance. Later calls print nothing.
		if (bfirst) {
			TableDataDivisionTemplates.genIfFirstElement(
				this,
				context.getWriter());
			bfirst = false;
		}

	}

	/* Generate "if" statement for the value of TBI-CURSOR+1. */
	public void ifOrNotIfTbiCursor() throws Exception {
			// tableItems is assigned only in tableContents, so that callback must run first. An
			// empty table emits neither branch.
			if (tableItems.length != 0) {
				column = 0;
				// counter keeps its value across calls, so at most two cursor checks are emitted
				// per instance. The loop below pads up to two. For example, one column gives one
				// genIfTbiCursor and one genIfNotTbiCursor.
				while (column < tableItems[row].length) {
					if (counter == 2) {
						break;
					}
					TableDataDivisionTemplates.genIfTbiCursor(this,context.getWriter());
					counter ++;
					column++;
				}

				for (int i = counter; i < 2; i++) {
					TableDataDivisionTemplates.genIfNotTbiCursor(this,context.getWriter());
				}
			}

	}

	/* Generate output by calling the table Attributes. */
	public void tableAttributes() throws Exception {
		Action generator = context.getFactory().getAction("TABLE_ATTRIBUTE_GENERATOR");
		generator.perform(table, context);

	}

	/* Generate output by calling the table content generator for each row. */
	public void tableContents() throws Exception {
		Action generator = context.getFactory().getAction("TABLE_CONTENT_GENERATOR");

		tableItems = table.getContents();

		// rowNumber is static in TableContentGenerator and must be set before each perform,
		// because that generator reads it for the row name.
		for (int i = 0; i < tableItems.length; i++) {
			TableContentGenerator.rowNumber = i;
			generator.perform(table, context);
		}
	}

	/* Generate output by calling the table Control Block Header Generator. */
	public void tableControlBlockHeader() throws Exception {
		Action generator =
			context.getFactory().getAction("TABLE_CONTROL_BLOCK_HEADER_GENERATOR");
		generator.perform(table, context);

	}

	public void tableName() throws Exception {
		context.getWriter().print(context.getInfo(table).getAlias());

	}

	public void tbiBytes() throws Exception {

		// bytes and decimals are taken from the item at the current column.
		context.getWriter().print(Integer.toString(((Data) dataItem[column]).getBytes()));

	}

	public void tbiDecimals() throws Exception {

		context.getWriter().print(Integer.toString(((Data) dataItem[column]).getDecimals()));
	}
}
