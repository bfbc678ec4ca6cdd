/*
 * Writes COBOL LINKAGE SECTION entries for a table seen from a calling program: a level-01 group
 * EZETBL-<name> holding one-byte flag fields with 88-level conditions, a binary count, optional
 * message-table length fields and a variable-length row array. The name is spliced in by repeated
 * context.tableName() calls, so every call must print the same text. genCallingLinkageSection
 * drives the parts in order: genFirstPart, the ifMsgTableItems hook, the OCCURS clause and the
 * rowLinkage hook.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class CallingTableLinkageSectionTemplates {

/**
 * The array's DEPENDING ON object is the -COUNT field that genFirstPart prints earlier in the same
 * group. For example, table CUST with size 50 yields 02 CUST OCCURS 1 TO 50 TIMES DEPENDING ON
 * EZETBL-CUST-COUNT INDEXED BY EZETBL-CUST-INDEX.
 */
public static final void genCallingLinkageSection(
	Interface context,
	COBOLWriter buffer)
	throws Exception {
	buffer.pushTemplateName(
		"CallingTableLinkageSectionTemplates/genCallingLinkageSection");
	genFirstPart(context, buffer);
	buffer.print("\n");
	buffer.pushIndent("  ");
	context.ifMsgTableItems();
	buffer.popIndent();
	buffer.print("  02  ");
	context.tableName();
	buffer.print("      OCCURS 1 TO ");
	context.size();
	buffer.print(" TIMES\n"
				  + "                        DEPENDING ON EZETBL-");
	context.tableName();
	buffer.print("-COUNT\n"
				  + "                        INDEXED BY EZETBL-");
	context.tableName();
	buffer.print("-INDEX.\n");
	buffer.pushIndent("  ");
	context.rowLinkage();
	buffer.popIndent();
	buffer.popTemplateName();
}

public static final void genFirstPart(
	Interface context,
	COBOLWriter buffer)
	throws Exception {
	buffer.pushTemplateName(
		"CallingTableLinkageSectionTemplates/genFirstPart");
	buffer.print("01  EZETBL-");
	context.tableName();
	buffer.print(".\n"
				  + "  02  EZETBL-");
	context.tableName();
	buffer.print("-FOLD PIC X(1).\n"
				  + "  02  EZETBL-");
	context.tableName();
	buffer.print("-RESIDENT PIC X(1).\n"
				  + "    88  EZETBL-");
	context.tableName();
	buffer.print("-IS-RESIDENT   VALUE \"R\".\n"
				  + "    88  EZETBL-");
	context.tableName();
	// NOT-RESIDENT is true for either N or Y, and IS-RESIDENT only for R.
	buffer.print("-NOT-RESIDENT  VALUES \"N\" \"Y\".\n"
				  + "  02  EZETBL-");
	context.tableName();
	buffer.print("-SHARED PIC X(1).\n"
				  + "    88  EZETBL-");
	context.tableName();
	buffer.print("-IS-SHARED     VALUE \"Y\".\n"
				  + "    88  EZETBL-");
	context.tableName();
	buffer.print("-NOT-SHARED    VALUE \"N\".\n"
				  + "  02  EZETBL-");
	context.tableName();
	buffer.print("-TYPE PIC X(1).\n"
				  + "    88  EZETBL-");
	context.tableName();
	buffer.print("-UNSPECIFIED   VALUE \"U\".\n"
				  + "    88  EZETBL-");
	context.tableName();
	buffer.print("-MATCH-VALID   VALUE \"V\".\n"
				  + "    88  EZETBL-");
	context.tableName();
	buffer.print("-MATCH-INVALID VALUE \"I\".\n"
				  + "    88  EZETBL-");
	context.tableName();
	buffer.print("-RANGE-MATCH   VALUE \"R\".\n"
				  + "    88  EZETBL-");
	context.tableName();
	buffer.print("-MSG-TABLE     VALUE \"M\".\n"
				  + "  02  EZETBL-");
	context.tableName();
	buffer.print("-COUNT PIC S9(9) BINARY.\n");
	buffer.print("");
	buffer.popTemplateName();
}

/**
 * Its 02 lines carry no leading spaces, while the call to the ifMsgTableItems hook in
 * genCallingLinkageSection is wrapped in a two-space indent.
 */
public static final void genIfMsgTableItems(
	Interface context,
	COBOLWriter buffer)
	throws Exception {
	buffer.pushTemplateName(
		"CallingTableLinkageSectionTemplates/genIfMsgTableItems");
	buffer.print("02  EZETBL-");
	context.tableName();
	buffer.print("-ROW-LENGTH\n"
				  + "                      PIC S9(9) BINARY.\n"
				  + "02  EZETBL-");
	context.tableName();
	buffer.print("-MSG-TEXT-LENGTH\n"
				  + "                      PIC S9(9) BINARY.\n");
	buffer.print("");
	buffer.popTemplateName();
}

/**
 * All of the methods associated with this template
 */
public interface Interface {

	void tableName() throws Exception;

	void ifMsgTableItems() throws Exception;

	void size() throws Exception;

	void rowLinkage() throws Exception;
	
}
}
