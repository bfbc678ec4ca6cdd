/*
 * Lays out the DATA DIVISION of a generated table program. Working storage opens with the
 * control-block header, then the 01 EZETBL-DEFINITION group holds the table's attributes, its
 * contents and a trailing field-info block. genTableDataDivision fixes that order. The other
 * routines build the trailing block, which starts with the 02 EZETBL-FIELD-<name>-INFO line from
 * genIfFirstElement. It then continues with either the detailed layout of genIfTbiCursor or the
 * plain filler of genIfNotTbiCursor.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class TableDataDivisionTemplates {

public interface Interface  {
	public void tableControlBlockHeader() throws Exception;
	public void tableAttributes() throws Exception;
	public void tableContents() throws Exception;
	public void ifOrNotIfTbiCursor() throws Exception;
	public void ifFirstElement() throws Exception;
	public void ctype1() throws Exception;
	public void tbiBytes() throws Exception;
	public void tbiDecimals() throws Exception;
	public void tableName() throws Exception;
}

public static final void genIfFirstElement (Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("TableDataDivisionTemplates/genIfFirstElement");
	
	buffer.print("02  EZETBL-FIELD-");
	context.tableName();buffer.print("-INFO.\n");buffer.print("");
	
	buffer.popTemplateName();
}

/**
 * The six LOW-VALUES bytes match the width of the genIfTbiCursor layout: 1 + 1 + 2 + 2 bytes,
 * taking each PIC 9(4) BINARY as two bytes.
 */
public static final void genIfNotTbiCursor (Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("TableDataDivisionTemplates/genIfNotTbiCursor");
	
	context.ifFirstElement();buffer.print("\n");
	buffer.print("  05  FILLER    PIC X(6) VALUE LOW-VALUES.\n");buffer.print("");
	
	buffer.popTemplateName();
}

/**
 * ctype1 prints one character inside quotes. tbiBytes and tbiDecimals print bare numbers that must
 * fit an unsigned four-digit binary field, 0 to 9999.
 */
public static final void genIfTbiCursor (Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("TableDataDivisionTemplates/genIfTbiCursor");
	
	context.ifFirstElement();buffer.print("\n");
	buffer.print("  05  FILLER    PIC X(1)\n");
	buffer.print("                VALUE \"");
	context.ctype1();buffer.print("\".\n");
	buffer.print("  05  FILLER    PIC X(1) VALUE LOW-VALUES.\n");
	buffer.print("  05  FILLER    PIC 9(4) BINARY\n");
	buffer.print("                VALUE ");
	context.tbiBytes();buffer.print(".\n");
	buffer.print("  05  FILLER    PIC 9(4) BINARY\n");
	buffer.print("                VALUE ");
	context.tbiDecimals();buffer.print(".\n");buffer.print("");
	
	buffer.popTemplateName();
}

public static final void genTableDataDivision (Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("TableDataDivisionTemplates/genTableDataDivision");
	
	buffer.print("DATA DIVISION.\n");
	// The header gets an empty indent, while the three parts under EZETBL-DEFINITION get a
	// four-space one. Each push is undone by the popIndent right after its callback.
	buffer.print("WORKING-STORAGE SECTION.\n");buffer.pushIndent("");
	context.tableControlBlockHeader();buffer.popIndent();
	buffer.print("01  EZETBL-DEFINITION.\n");
	buffer.pushIndent("    ");
	context.tableAttributes();buffer.popIndent();
	buffer.pushIndent("    ");
	context.tableContents();buffer.popIndent();
	buffer.pushIndent("    ");
	context.ifOrNotIfTbiCursor();buffer.popIndent();buffer.print("\n");
	buffer.print("");
	
	buffer.popTemplateName();
}
}
