package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.Table;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.template.TableAttributesTemplates;

public class TableAttributeGenerator extends COBOLGenerator implements
	Action, TableAttributesTemplates.Interface, CobolConstants {

	/* Declare all instance variables. */
	protected Context context;
	protected Table table;
	protected String charType;
	protected String typeOfUseChar;
	protected String charResident;
	protected String foldChar;
	protected String[][] tableItems;

	/**
	 * Every template callback below reads table, context or tableItems, so all three must be set
	 * before genTableAttributes runs.
	 */
	public void doPerform(Object target, Object theContext) throws Exception {
		/* Initialize the state associated with this visit. */
		table = (Table) target;
		context = (Context) theContext;
		tableItems = table.getContents();

		TableAttributesTemplates.genTableAttributes(this, context.getWriter());
	}

	/* "Fold" any upper/lowercase table items. Default is 'N'. */
	public void foldYorN() throws Exception {
		// Writes "Y" when the table folds its contents and "N" otherwise. The value is also kept
		// in foldChar.
		if (table.isFoldContents()) {
			foldChar = "Y";
		} else {
			foldChar = "N";
		}
		context.getWriter().print(foldChar);

	}

	/* Get the size (in bytes) of the table. */
	public void getBytes() throws Exception {
		// Table is cast to Data to reach its total byte size.
		context.getWriter().print(Integer.toString(((Data) table).getBytes()));

	}

	/* Get the number of table entries. */
	public void getNoRows() throws Exception {
		// Each entry of getContents() is one row, so an empty table prints 0.
		context.getWriter().print(Integer.toString(tableItems.length));

	}

	/* Get the number of items in each row. */
	public void getRowLength() throws Exception {
		// An empty table prints nothing here, because there is no first row to measure. Row length
		// is taken from the first row only.
		if (tableItems.length > 0) {
			context.getWriter().print(Integer.toString(tableItems[0].length));
		}

	}

	/* Generate Error Table entries if Table Type='M'. */
	public void msgTableItem() throws Exception {
		// Only type 4, the type that typeChar maps to "M", gets message table entries. Other types
		// emit nothing here.
		if (table.getTableType() == 4) {
			TableAttributesTemplates.genMsgTableItem(this, context.getWriter());
		}

	}

	/* Set Type of Characters to "M", "R", "I", "V" or "U" (Unknown) */
	public void typeChar() throws Exception {

		/* Map the table type to its type character. */
		switch (table.getTableType()) {
			case 4: {
				charType = "M";
				break;
			}

			case 3: {
				charType = "R";
				break;
			}

			case 2: {
				charType = "I";
				break;
			}

			case 1: {
				charType = "V";
				break;
			}

			default:
			case 0: {
				charType = "U";
				break;
			}

		} // end switch

		context.getWriter().print(charType);

	}

	/* Set Resident Characteristics Flag to "Y" (Yes) or "N" (No). */
	public void resChar() throws Exception {
		/* Should the table remain resident in memory? Set the "resident"
		 flag; 'N'= 'no' and 'Y'='yes' */
		if (table.isResident()) {
			charResident = "Y";
		} else {
			charResident = "N";
		}
		context.getWriter().print(charResident);

	}

	/* Set Type of Use Characteristics Flag to "Y" (Yes) or "N" (No). */
	public void shareChar() throws Exception {
		// Type of use 0 prints "Y". Every other value prints "N".
		if (table.getTypeOfUse() == 0) {
			typeOfUseChar = "Y";
		} else {
			typeOfUseChar = "N";
		}
		context.getWriter().print(typeOfUseChar);

	}
}
