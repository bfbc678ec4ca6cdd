/*
 * Emits the COBOL data entries for one table row. genTableContents writes a 02-level group named
 * from the table name and row number, then hands off to processLowerLevelItems.
 * genProcessLowerLevelItems pairs an item entry with its value clause. Each entry line takes one
 * of two shapes: genNeedPicOrUsage writes a clause list, and genNotNeedPicOrUsage writes a bare
 * name ending in a period.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class TableContentsTemplates {

public interface Interface  {
	public void tableName() throws Exception;
	public void getRowNumber() throws Exception;
	public void processLowerLevelItems() throws Exception;
	public void needOrNotNeedPicOrUsage() throws Exception;
	public void valueClause() throws Exception;
	public void levelName() throws Exception;
	public void genItemName() throws Exception;
	public void clauses() throws Exception;
}

/**
 * Writes the level, two spaces, the item name, a space and the clauses, but no period. Any
 * terminating period has to come from the clauses or from the value clause printed after it.
 */
public static final void genNeedPicOrUsage (Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("TableContentsTemplates/genNeedPicOrUsage");
	
	context.levelName();buffer.print("  ");
	context.genItemName();buffer.print(" ");
	context.clauses();buffer.print("\n");
	
	buffer.popTemplateName();
}

/**
 * Unlike genNeedPicOrUsage, this closes the entry with a period right after the name, so no
 * clauses can follow it.
 */
public static final void genNotNeedPicOrUsage (Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("TableContentsTemplates/genNotNeedPicOrUsage");
	
	context.levelName();buffer.print("  ");
	context.genItemName();buffer.print(".\n");buffer.print("");
	
	buffer.popTemplateName();
}

public static final void genProcessLowerLevelItems (Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("TableContentsTemplates/genProcessLowerLevelItems");
	
	// Each callback's output is followed by a newline, so the item entry and its value clause land
	// on separate lines.
	context.needOrNotNeedPicOrUsage();buffer.print("\n");
	context.valueClause();buffer.print("\n");
	
	buffer.popTemplateName();
}

public static final void genTableContents (Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("TableContentsTemplates/genTableContents");
	
	// For tableName TBL and row 3, this writes 02  TBL-3. The nested items go out between an empty
	// pushIndent and its matching popIndent.
	buffer.print("02  ");
	context.tableName();buffer.print("-");
	context.getRowNumber();buffer.print(".\n");buffer.pushIndent("");
	context.processLowerLevelItems();buffer.popIndent();
	
	buffer.popTemplateName();
}
}
