/*
 * Writes the COBOL declaration of one data item and, through recursion, of its sub-items.
 * doPerform keeps the item, its DataItemInfo from the context and the writer in fields, then runs
 * the data item template, whose hooks read those fields to print the level, name, picture, usage
 * and occurs clauses. It adds a redefinition when the item has sub-items, then sends each sub-item
 * back through perform. The static picture and usage helpers turn the item's type code, length and
 * decimals into clause text, and a record-empty flag switches some pictures to A and suppresses
 * several clauses.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.template.DataItemTemplates;

public class DataItemGenerator
extends COBOLGenerator
implements Action, DataItemTemplates.Interface, CobolConstants {
    DataItem dataItem;
    DataItemInfo dataItemInfo;
    Context ctx;
    COBOLWriter writer;
public void aliasComment() throws Exception{
	// Prints a mapping comment only when the alias differs from the part name ignoring case, and
	// only once per info, so name amount with alias AMOUNT prints nothing.
	if (!dataItemInfo.getAlias().equalsIgnoreCase(((Part) dataItem).getName())
		&& !dataItemInfo.isAliasCommentUsed()) {
		writer.print(
			"// "
				+ ((Part) dataItem).getName()
				+ " -> "
				+ dataItemInfo.getAlias()
				+ "\n");
		dataItemInfo.setAliasCommentUsed(true);
	}
}
public void doPerform(Object target, Object context) throws Exception{
	dataItem = (DataItem) target;
	this.ctx = (Context) context;
	this.writer = ctx.getWriter();
	
	Data[] subDataItems = ((Data) dataItem).getTopLevelItems();
	dataItemInfo = (DataItemInfo)ctx.getInfo(dataItem);
	
	DataItemTemplates.genDataItem(this, writer);
	if (subDataItems.length != 0 && !dataItemInfo.isRecordEmptyItem())
		DataItemTemplates.genDataItemRedefinition(this, writer);

	for (int count = 0; count < subDataItems.length; count++) {
		DataItemInfo subDataItemInfo = (DataItemInfo)ctx.getInfo(subDataItems[count]);
		// Each sub-item is indented two more than its parent and inherits the record-empty flag
		// before it is generated, so a parent at indent 4 gives children indent 6.
		subDataItemInfo.setIndent(dataItemInfo.getIndent() + 2);
		subDataItemInfo.setRecordEmptyItem(dataItemInfo.isRecordEmptyItem());
		perform(subDataItems[count], ctx);
	}
}
public void groupOccurs() throws Exception{
	DataItemTemplates.genOccursClause(this, writer);
}
public void indexed() throws Exception{
	if (!dataItemInfo.isRecordEmptyItem())
		DataItemTemplates.genIndexClause(this, writer);
}
public void indexedValue() throws Exception{
	// Index names are EZEIDX followed by the info's index number, so index number 3 prints
	// EZEIDX3.
	writer.print(
		"EZEIDX"
			+ Integer.toString(dataItemInfo.getIndexNumber()));
}
public void itemLevel() throws Exception {
	int indent = dataItemInfo.getIndent();
	// Levels below 10 get a leading zero, so 5 prints 05 and 12 prints 12.
	if (dataItemInfo.getAlternateLevelNumber() < 10)
	    writer.print("0");
	writer.print(Integer.toString(dataItemInfo.getAlternateLevelNumber()));
}
public void itemName() throws Exception{
	writer.print(dataItemInfo.getAlias());
}
public void itemRedef() throws Exception{
	writer.print("-SI");
}
public void occurs() throws Exception {
	// Only elementary items repeated more than once get this plain occurs clause; repeated groups
	// with sub-items go through occursWithSublevels instead.
	if (dataItem.getOccurs()>1 && ((Data) dataItem).getTopLevelItems().length==0)     {
		DataItemTemplates.genOccursClause(this, writer);
    }
}
public void occursItemLevel() throws Exception{
	// Prints one level below the item's own, zero-padded the same way, so level 5 prints 04.
	if (dataItemInfo.getAlternateLevelNumber() - 1 < 10)
	    writer.print("0");
	writer.print(dataItemInfo.getAlternateLevelNumber() - 1);
}
public void occursValue() throws Exception{
	writer.print(Integer.toString(dataItem.getOccurs()));
}
public void occursWithSublevels() throws Exception{
	if (dataItem.getOccurs()>1 && ((Data) dataItem).getTopLevelItems().length>0) {
		DataItemTemplates.genOccursWithSublevel(this, writer);
    }
}
public void picture() throws Exception{
	// Negative type codes print no picture, and neither do record-empty groups.
	if ((dataItemInfo.isRecordEmptyItem()
		&& ((Data) dataItem).getTopLevelItems().length > 0)
		|| dataItem.getType()<0)
		return;
	if (dataItemInfo.isRecordEmptyItem())
		writer.print(recordEmptyPictureClause(dataItem));
	else
	writer.print(pictureClause(dataItem));
}
/**
 * Builds PIC text from the type code, length and decimals; the default case splits length into
 * integer and fraction digits, so length 7 with 2 decimals gives PIC S9(5)V9(2), and length 2 with
 * 1 decimal gives PIC S9V9 because counts of one omit the parentheses.
 */
public static String pictureClause(DataItem dataItem) throws Exception{
	StringBuffer picstring = new StringBuffer("PIC ");
	StringBuffer vstring = new StringBuffer();
	int type = dataItem.getType();
	((Data) dataItem).getBytes();
	int length = dataItem.getLength();
	int decimals = ((Data) dataItem).getDecimals();
	int digits = length;

	switch (type) {
			case 1 :
			case 4 :
				picstring.append("X(" + length + ")");
				break;
		
			case 2 :
				picstring.append("G(" + length + ")");
				break;		
				
			case 3 :
				// Type 3 halves the length with integer division, so length 10 or 11 gives X(5).
				picstring.append("X(" + length / 2 + ")");
				break;
	
			case 9 :
				picstring.append("N(" + length  + ")");
				break;

			default :
				picstring.append("S");
				if (digits - decimals != 0) {
					picstring.append("9");
					if (digits - decimals > 1) {
						picstring.append(
							"(" + Integer.toString(digits - decimals) + ")");
					}
				}
	
				if (decimals != 0) {
					vstring.append("V9");
					if (decimals > 1) {
						vstring.append(
							"(" + Integer.toString(decimals) + ")");
					}
					picstring.append(vstring.toString());
				}
				break;
	}

	return picstring.toString();
}
/**
 * Matches pictureClause except that type codes 1 and 4 give A(length) instead of X(length).
 */
public static String recordEmptyPictureClause(DataItem dataItem) throws Exception{
	StringBuffer picstring = new StringBuffer("PIC ");
	StringBuffer vstring = new StringBuffer();
	int type = dataItem.getType();
	((Data) dataItem).getBytes();
	int length = dataItem.getLength();
	int decimals = ((Data) dataItem).getDecimals();
	int digits = length;

	switch (type) {
		case 1 :
		case 4 :
			picstring.append("A(" + length + ")");
			break;
	
		case 2 :
			picstring.append("G(" + length + ")");
			break;		
			
		case 3 :
			picstring.append("X(" + length / 2 + ")");
			break;

		case 9 :
			picstring.append("N(" + length  + ")");
			break;
	
			default :
				picstring.append("S");
				if (digits - decimals != 0) {
					picstring.append("9");
					if (digits - decimals > 1) {
						picstring.append(
							"(" + Integer.toString(digits - decimals) + ")");
					}
				}
	
				if (decimals != 0) {
					vstring.append("V9");
					if (decimals > 1) {
						vstring.append(
							"(" + Integer.toString(decimals) + ")");
					}
					picstring.append(vstring.toString());
				}
				break;
	}

	return picstring.toString();
}
public void usage() throws Exception {
	// Usage is printed unless the item is a record-empty group.
	if (!dataItemInfo.isRecordEmptyItem() || ((Data) dataItem).getTopLevelItems().length==0)
	    writer.print(usageClause(dataItem));
}
/**
 * Maps type codes to a usage phrase that starts with a space; unlisted codes give an empty string,
 * so no usage is written.
 */
public static String usageClause(DataItem dataItem) throws Exception{
	String usageClause;

	switch (dataItem.getType()) {
		case 7 :
		case 8 :
			usageClause = " PACKED-DECIMAL";
			break;
			
		case 0 :
			usageClause = " BINARY";
			break;
						
		case 2 :
			usageClause = " DISPLAY-1";
			break;			
		case 9 :
			usageClause = " NATIONAL";
			break;					
			default :
			usageClause = "";
			break;
	}

	return usageClause;
}
}
