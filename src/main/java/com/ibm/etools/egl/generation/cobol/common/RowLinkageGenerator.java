/*
 * Writes the COBOL linkage declaration for a data item and then for each of its top-level
 * children, one level deeper each time. doPerform marks whether the item is a leaf and runs the
 * row template with this generator as callback. It then gives every child an indent one greater
 * than the parent's and performs it. The callbacks build the level number and the PIC and USAGE
 * clauses, and choose between the redefine and additional-clause fragments from the item type and
 * the leaf flag.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Table;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.template.RowLinkageTemplates;

public class RowLinkageGenerator extends COBOLGenerator implements Action, RowLinkageTemplates.Interface, CobolConstants  {
	protected Context context;
	protected Table table;
	protected DataItemInfo dataItemInfo;

	static final String INDENT = "                                                  ";  
	protected DataItem dataItem;
	boolean isLeaf = false;
	/**
	 * Index of the child most recently passed to perform in doPerform.
	 */
	int counter = 0;
	protected String RowName = "";

	public void additionalClauses() throws Exception {

		if (!isLeaf
			&& (dataItem.getType() == 1
			|| dataItem.getType() == 3
			|| dataItem.getType() == 4)) {
			RowLinkageTemplates.genNoAdditionalClauses(this, context.getWriter());
		} else {
			RowLinkageTemplates.genNeedsAdditionalClauses(this, context.getWriter());
		}		
	}

	public void clauses() throws Exception {
		String clauses = "";
		clauses = picClause() + " " + usageClause();
		context.getWriter().print(clauses);
	}

	public void doPerform(Object target, Object theContext) throws Exception {
		dataItem = (DataItem) target;
		context = (Context) theContext;
		dataItemInfo = (DataItemInfo) context.getInfo(dataItem);

		Data[] subDataItems = ((Data) dataItem).getTopLevelItems();
		if (subDataItems.length == 0)
			isLeaf = true;
		else
			isLeaf = false;

		RowLinkageTemplates.genRowLinkage(this, context.getWriter());

		for (int count = 0; count < subDataItems.length; count++) {
			DataItemInfo subDataItemInfo =
				(DataItemInfo) context.getInfo(subDataItems[count]);
			// Read after the template has run, so any indent change made while writing this item's
			// line carries into its children.
			subDataItemInfo.setIndent(dataItemInfo.getIndent() + 1);
			counter = count;
			perform(subDataItems[count], context);
		}
	}

	public void levelName() throws Exception {
		// Adds 3 to the stored indent and pads with one less than that. Starting from 0, the
		// indent becomes 3, two spaces are printed, and level 5 appears as "05". INDENT holds 50
		// spaces, so the indent must not exceed 51.
		dataItemInfo.setIndent(dataItemInfo.getIndent() + 3);
		int indentValue = dataItemInfo.getIndent();
		int levelNo = dataItem.getLevel();
		String stringLevel = "";

		if (levelNo < 10) {
			stringLevel = "0" + Integer.toString(levelNo);
		} else {
			stringLevel = Integer.toString(levelNo);
		}
		if (indentValue != 0) {
			context.getWriter().print(
				INDENT.substring(0, indentValue - 1));
		}

		context.getWriter().print(stringLevel);
	}

	public String picClause() throws Exception {

		String picstring = "";
		String stringpic = "";
		int type = dataItem.getType();
		int bytes = ((Data) dataItem).getBytes();
		int decimals = ((Data) dataItem).getDecimals();
		int digits = dataItem.getLength();

		// Types 1, 3 and 4 take X(bytes), type 2 takes G(bytes/2), and all others take a signed
		// numeric picture. For example, digits 7 with decimals 2 gives PIC S9(5)V9(2), and digits
		// 1 with no decimals gives PIC S9.
		switch (type) {

			case 1 :
			case 3 :
			case 4 :
				picstring = "X(" + bytes + ")";
				break;

			case 2 :
				picstring = "G(" + bytes / 2 + ")";
				break;

			default:
				picstring = "S";

				if (digits - decimals != 0) {
					if (digits - decimals == 1)
						picstring = picstring + "9";
					else
						picstring =
							picstring + "9(" + (digits - decimals) + ")";
				}

				if (decimals != 0) {
					String vstring;
					if (decimals == 1)
						vstring = "V9";
					else
						vstring = "V9(" + decimals + ")";
					picstring += vstring;
				}
				break;

		}

		if (!picstring.equals(""))
			stringpic = "PIC " + picstring;
		return stringpic;

	}

	public void redefineClause() throws Exception {

		// Only group items whose type is not 1, 3 or 4 get a redefine clause; the same items take
		// the additional-clauses branch in additionalClauses.
		if (!isLeaf
			&& dataItem.getType() != 1
			&& dataItem.getType() != 3
			&& dataItem.getType() != 4)

			RowLinkageTemplates.genRedefineClause(this, context.getWriter());
	}

	public void redefName() throws Exception {
		RowName = context.getInfo(dataItem).getAlias() + "-TR";
		context.getWriter().print(RowName);
	}

	public void tableRowName() throws Exception {
		RowName = context.getInfo(dataItem).getAlias();
		context.getWriter().print(RowName);
	}

	public String usageClause() throws Exception {

		int type = dataItem.getType();
		String usage = "";

		switch (type) {
			case 0 :
				usage = " BINARY";
				break;
			case 2 :
				usage = " DISPLAY-1";
				break;
			case 8 :
				usage = " PACKED-DECIMAL";
				break;	
			
		}

		return usage;
	}
}
