/*
 * Emits LINKAGE SECTION entries for a record. It prints an EZERCD-<alias>-GP group, then the
 * record itself at recordLevel. After that come REDEFINES overlays of the record named
 * EZE-INIT-<alias>, EZEMOVE-<alias>, EZESQL-<alias>-H and EZESQL-<alias>-I. Every overlay takes
 * its level from recordLevel, as COBOL requires a redefining entry to share the level of the entry
 * it redefines. Inside the SQL overlays, each field sits next to a FILLER whose length a callback
 * supplies, which places the field at a chosen byte offset in the shared storage.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class LinkageSectionRecordTemplates
{
	public interface Interface
	{
		public void aliasComment( ) throws Exception;
		public void alias( ) throws Exception;
		public void gpLevel( ) throws Exception;
		public void recordLevel( ) throws Exception;
		public void recordBodyOrSQLRecordBody( ) throws Exception;
		public void setEmptyRedefinition( ) throws Exception;
		public void characterMoveRedefinition( ) throws Exception;
		public void dataItems( ) throws Exception;
		public void dataItemAlias( ) throws Exception;
		public void hostItemClauses( ) throws Exception;
		public void nullItemLength( ) throws Exception;
		public void SQLDataItems( ) throws Exception;
		public void hostVariables( ) throws Exception;
		public void nullIndicators( ) throws Exception;
		public void itemAliasComment( ) throws Exception;
		public void hexPrependLength( ) throws Exception;
		public void hostPrependLength( ) throws Exception;
		public void dataItem( ) throws Exception;
		public void hostRedefinitionItems( ) throws Exception;
		public void nullIndicatorRedefinitionItems( ) throws Exception;
		public void hostDataItem( ) throws Exception;
		public void variableItemData( ) throws Exception;
		public void variableDataClauses( ) throws Exception;
		public void recordLength( ) throws Exception;
		public void setEmptyRedefinitionItems( ) throws Exception;
		public void recordRedefinitions( ) throws Exception;
		public void blankLine( ) throws Exception;
	}

	/**
	 * Overlays the whole record with one PIC X field; if recordLength prints 80, the field is
	 * <alias>-MV PIC X(80). alias is printed three times and must match each time.
	 */
	public static final void genCharacterMoveRedefinition( Interface context, COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("LinkageSectionRecordTemplates/genCharacterMoveRedefinition");
		context.recordLevel();
		buffer.print(" EZEMOVE-");
		context.alias();
		buffer.print(" REDEFINES ");
		context.alias();
		buffer.print(".");
		buffer.print("\n");
		buffer.print("   05 ");
		context.alias();
		buffer.print("-MV             PIC X(");
		context.recordLength();
		buffer.print(").");
		buffer.print("\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	/**
	 * hostItemClauses completes the 05 entry before the period. variableItemData runs with an
	 * empty indent because genVariableItemData prints its own 49-level spacing.
	 */
	public static final void genHostDataItem( Interface context, COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("LinkageSectionRecordTemplates/genHostDataItem");
		buffer.print("      05  ");
		context.dataItemAlias();
		buffer.print("          ");
		context.hostItemClauses();
		buffer.print(".");
		buffer.print("\n");
		buffer.pushIndent("");
		context.variableItemData();
		buffer.popIndent();
		buffer.popTemplateName();
	}

	/**
	 * The FILLER comes before the host item, so the item starts hostPrependLength bytes further
	 * into the overlay. With 4, the item begins at the fifth byte after the filler's start.
	 */
	public static final void genHostRedefinitionItem( Interface context, COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("LinkageSectionRecordTemplates/genHostRedefinitionItem");
		buffer.print("      05  FILLER               PIC X(");
		context.hostPrependLength();
		buffer.print(").");
		buffer.print("\n");
		buffer.pushIndent("      ");
		context.hostDataItem();
		buffer.popIndent();
		buffer.popTemplateName();
	}

	/**
	 * The -H overlay takes the record's own level from recordLevel. Its 05 entries come from
	 * hostRedefinitionItems, with no extra indent because they print their own leading spaces.
	 */
	public static final void genHostVariableItems( Interface context, COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("LinkageSectionRecordTemplates/genHostVariableItems");
		buffer.print("    ");
		context.recordLevel();
		buffer.print("  EZESQL-");
		context.alias();
		buffer.print("-H REDEFINES ");
		context.alias();
		buffer.print(".");
		buffer.print("\n");
		buffer.pushIndent("");
		context.hostRedefinitionItems();
		buffer.popIndent();
		buffer.popTemplateName();
	}

	/**
	 * COBOL requires REDEFINES entries to follow the entry they redefine. That is why the record
	 * line and its body print before setEmptyRedefinition, characterMoveRedefinition and
	 * recordRedefinitions. aliasComment goes between the group line and the record line.
	 */
	public static final void genLinkageSectionRecord( Interface context, COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("LinkageSectionRecordTemplates/genLinkageSectionRecord");
		context.blankLine();
		buffer.print("");
		buffer.print("\n");
		context.gpLevel();
		buffer.print("  EZERCD-");
		context.alias();
		buffer.print("-GP.");
		buffer.print("\n");
		buffer.pushIndent("");
		context.aliasComment();
		buffer.popIndent();
		context.recordLevel();
		buffer.print(" ");
		context.alias();
		buffer.print(".");
		buffer.print("\n");
		buffer.pushIndent("");
		context.recordBodyOrSQLRecordBody();
		buffer.popIndent();
		context.setEmptyRedefinition();
		buffer.print("");
		buffer.print("\n");
		context.characterMoveRedefinition();
		buffer.print("");
		buffer.print("\n");
		context.recordRedefinitions();
		buffer.print("");
		buffer.print("\n");
		buffer.popTemplateName();
	}

	/**
	 * Built the same way as the -H overlay. nullIndicatorRedefinitionItems supplies the 05 entries
	 * that overlay the record's bytes.
	 */
	public static final void genNullIndicatorItems( Interface context, COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("LinkageSectionRecordTemplates/genNullIndicatorItems");
		buffer.print("    ");
		context.recordLevel();
		buffer.print("  EZESQL-");
		context.alias();
		buffer.print("-I REDEFINES ");
		context.alias();
		buffer.print(".");
		buffer.print("\n");
		buffer.pushIndent("");
		context.nullIndicatorRedefinitionItems();
		buffer.popIndent();
		buffer.popTemplateName();
	}

	/**
	 * Each indicator is an S9(4) COMP halfword of two bytes, followed by nullItemLength filler
	 * bytes. With nullItemLength 6, each item takes 8 bytes of the overlay.
	 */
	public static final void genNullIndicatorRedefinitionItem( Interface context, COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("LinkageSectionRecordTemplates/genNullIndicatorRedefinitionItem");
		buffer.print("      05  ");
		context.dataItemAlias();
		buffer.print("             PIC S9(4) COMP.");
		buffer.print("\n");
		buffer.print("      05  FILLER                       PIC X(");
		context.nullItemLength();
		buffer.print(").");
		buffer.print("\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	/**
	 * The plain body is just dataItems followed by a newline, whereas genSQLRecordBody emits three
	 * groups.
	 */
	public static final void genRecordBody( Interface context, COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("LinkageSectionRecordTemplates/genRecordBody");
		context.dataItems();
		buffer.print("");
		buffer.print("\n");
		buffer.popTemplateName();
	}

	/**
	 * The EZE-INIT- overlay's entries from setEmptyRedefinitionItems go under a three-space
	 * indent.
	 */
	public static final void genSetEmptyRedefinition( Interface context, COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("LinkageSectionRecordTemplates/genSetEmptyRedefinition");
		context.recordLevel();
		buffer.print(" EZE-INIT-");
		context.alias();
		buffer.print(" REDEFINES ");
		context.alias();
		buffer.print(".");
		buffer.print("\n");
		buffer.pushIndent("   ");
		context.setEmptyRedefinitionItems();
		buffer.popIndent();
		buffer.popTemplateName();
	}

	/**
	 * The filler of hexPrependLength bytes comes before dataItem, so the data item starts past
	 * those bytes. dataItem is indented six spaces to line up with the 05 filler.
	 */
	public static final void genSQLDataItem( Interface context, COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("LinkageSectionRecordTemplates/genSQLDataItem");
		context.itemAliasComment();
		buffer.print("");
		buffer.print("\n");
		buffer.print("      05  FILLER           PIC X(");
		context.hexPrependLength();
		buffer.print(").");
		buffer.print("\n");
		buffer.pushIndent("      ");
		context.dataItem();
		buffer.popIndent();
		buffer.popTemplateName();
	}

	/**
	 * Prints in this order: data items, then host variables, then null indicators, each followed
	 * by a newline. The last two print the overlays that must come after the data items.
	 */
	public static final void genSQLRecordBody( Interface context, COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("LinkageSectionRecordTemplates/genSQLRecordBody");
		context.SQLDataItems();
		buffer.print("");
		buffer.print("\n");
		context.hostVariables();
		buffer.print("");
		buffer.print("\n");
		context.nullIndicators();
		buffer.print("");
		buffer.print("\n");
		buffer.popTemplateName();
	}

	/**
	 * Emits two 49-level entries: EZESQL-VAR-LENGTH as a two-byte S9(4) COMP field, then
	 * EZESQL-VAR-DATA. variableDataClauses supplies the data entry's picture and clauses, and the
	 * closing period is printed here.
	 */
	public static final void genVariableItemData( Interface context, COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("LinkageSectionRecordTemplates/genVariableItemData");
		buffer.print("        49  EZESQL-VAR-LENGTH        PIC S9(4) COMP.");
		buffer.print("\n");
		buffer.print("        49  EZESQL-VAR-DATA          ");
		context.variableDataClauses();
		buffer.print(".");
		buffer.print("\n");
		buffer.print("");
		buffer.popTemplateName();
	}

}
