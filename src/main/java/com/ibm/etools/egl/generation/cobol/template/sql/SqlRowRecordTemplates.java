/*
 * Builds the working-storage declaration of an SQL row record. An 01 group EZESTA-<alias>-GP holds
 * an ID literal, the record length, a return code with 88-level conditions, and the alias text,
 * followed by the record data, its redefinitions and an "*END" filler. genSQLRowRecord lays out
 * the group. Each nested piece is written by a context callback, and the other gen methods here
 * supply the text for those pieces. The group is wrapped in BEGIN and END DECLARE SECTION.
 */
package com.ibm.etools.egl.generation.cobol.template.sql;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

// Generates the 01-level SQL row structure of a record: status codes, data items,
// host variable and null indicator redefinitions.
public class SqlRowRecordTemplates {
	/**
	 * BEGIN DECLARE follows the 01 line, and END DECLARE follows the "*END" filler. Several
	 * conditions overlap. -ERR covers every nonzero code from -99 to 99, -SFT only 01 to 99, and
	 * -HRD only -99 to -01. A code of 07 sets both -EOF and -NRF, and -05 sets both -DUP and -UNQ.
	 */
	public static final void genSQLRowRecord(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("SqlRowRecordTemplates/genSQLRowRecord");
		context.blankLine();
		buffer.print("\n01  EZESTA-");
		context.alias();
		buffer.print("-GP");
		// genGlobal's " GLOBAL" is written before the period, so it becomes a clause of the 01
		// entry.
		context.global();
		buffer.print(".\n");
		buffer.pushIndent("  ");
		context.SQLBeginDeclare();
		buffer.popIndent();
		buffer.print("    02  EZESTA-ID               PIC X(8) VALUE \"ELAASGSR\".\n    02  EZESTA-");
		context.alias();
		// recordLength is written after a literal plus sign, and genCharacterMoveRedefinition uses
		// the same callback to size the EZEMOVE- field.
		buffer.print("-LL       PIC S9(8) COMP VALUE +");
		context.recordLength();
		buffer.print(".\n    02  EZESTA-");
		context.alias();
		buffer.print("-RC       PIC S9(2) VALUE 00.\n      88  EZESTA-");
		context.alias();
		buffer.print("-OK     VALUE 00.\n      88  EZESTA-");
		context.alias();
		buffer.print("-ERR    VALUES ARE\n                                       -99 THRU -01\n                                        01 THRU 99.\n      88  EZESTA-");
		context.alias();
		buffer.print("-SFT    VALUES ARE\n                                        01 THRU 99.\n      88  EZESTA-");
		context.alias();
		buffer.print("-DED    VALUE -01.\n      88  EZESTA-");
		context.alias();
		buffer.print("-DUP    VALUE -05.\n      88  EZESTA-");
		context.alias();
		buffer.print("-EOF    VALUE 03 07.\n      88  EZESTA-");
		context.alias();
		buffer.print("-NRF    VALUE 04 07.\n      88  EZESTA-");
		context.alias();
		buffer.print("-UNQ    VALUE -05.\n      88  EZESTA-");
		context.alias();
		buffer.print("-HRD    VALUES ARE\n                                       -99 THRU -01.\n      88  EZESTA-");
		context.alias();
		buffer.print("-FUL    VALUE -06.\n      88  EZESTA-");
		context.alias();
		buffer.print("-FNA    VALUE -07.\n      88  EZESTA-");
		context.alias();
		buffer.print("-FMT    VALUE -08.\n      88  EZESTA-");
		context.alias();
		buffer.print("-FNF    VALUE -09.\n      88  EZESTA-");
		context.alias();
		buffer.print("-LOK    VALUE -10.\n    02  FILLER");
		// ansiName follows FILLER directly, as a suffix before the PIC clause. The 18-byte field
		// holds the alias text.
		context.ansiName();
		buffer.print("         PIC X(18) VALUE \"");
		context.alias();
		buffer.print("\".\n");
		buffer.pushIndent("");
		context.aliasComment();
		buffer.popIndent();
		// The 02 <alias> group holds the column data. The EZEMOVE- view and the -H and -I views
		// written by genCharacterMoveRedefinition, genHostVariableItems and genNullIndicatorItems
		// all REDEFINE this group.
		buffer.print("    02  ");
		context.alias();
		buffer.print(".\n");
		buffer.pushIndent("");
		context.SQLRecordLayout();
		buffer.popIndent();
		context.characterMoveRedefinition();
		buffer.print("\n");
		context.recordRedefinitions();
		buffer.print("\n");
		// endLevel writes the level number of the closing four-byte "*END" filler.
		context.endLevel();
		buffer.print(" FILLER");
		context.ansiEnd();
		buffer.print("    PIC X(4) VALUE \"*END\".\n");
		buffer.pushIndent("  ");
		context.SQLEndDeclare();
		buffer.popIndent();
		buffer.popTemplateName();
	}
	public static final void genGlobal(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("SqlRowRecordTemplates/genGlobal");
		buffer.print(" GLOBAL");
		buffer.popTemplateName();
	}
	public static final void genSQLBeginDeclare(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("SqlRowRecordTemplates/genSQLBeginDeclare");
		buffer.print("EXEC SQL BEGIN DECLARE SECTION END-EXEC.\n");
		buffer.print("");
		buffer.popTemplateName();
	}
	/**
	 * Data items, host variables and null indicators are written in that order, each followed by a
	 * newline.
	 */
	public static final void genSQLRecordLayout(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("SqlRowRecordTemplates/genSQLRecordLayout");
		context.SQLDataItems();
		buffer.print("\n");
		context.hostVariables();
		buffer.print("\n");
		context.nullIndicators();
		buffer.print("\n");
		buffer.popTemplateName();
	}
	/**
	 * Each data item is preceded by a filler of hexPrependLength bytes, so the item begins after
	 * that prefix. The item itself is indented six spaces.
	 */
	public static final void genSQLDataItem(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("SqlRowRecordTemplates/genSQLDataItem");
		context.itemAliasComment();
		buffer.print("\n      05  FILLER");
		context.ansiFillerNumber();
		buffer.print(" PIC X(");
		context.hexPrependLength();
		buffer.print(").\n");
		buffer.pushIndent("      ");
		context.dataItem();
		buffer.popIndent();
		buffer.popTemplateName();
	}
	/**
	 * EZESQL-<alias>-H redefines the <alias> group, so the same storage is described again with
	 * each column written as a host variable behind its own filler of hostPrependLength bytes.
	 */
	public static final void genHostVariableItems(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("SqlRowRecordTemplates/genHostVariableItems");
		buffer.print("    02  EZESQL-");
		context.alias();
		buffer.print("-H REDEFINES ");
		context.alias();
		buffer.print(".\n");
		buffer.pushIndent("");
		context.hostRedefinitionItems();
		buffer.popIndent();
		buffer.popTemplateName();
	}
	public static final void genHostRedefinitionItem(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("SqlRowRecordTemplates/genHostRedefinitionItem");
		buffer.print("      05  FILLER");
		context.ansiFillerNumber();
		buffer.print(" PIC X(");
		context.hostPrependLength();
		buffer.print(").\n");
		buffer.pushIndent("      ");
		context.hostDataItem();
		buffer.popIndent();
		buffer.popTemplateName();
	}
	/**
	 * hostItemClauses supplies the item's clauses. variableItemData writes any subordinate items
	 * under it, such as the 49-level pair from genVariableItemData.
	 */
	public static final void genHostDataItem(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("SqlRowRecordTemplates/genHostDataItem");
		buffer.print("      05  ");
		context.dataItemAlias();
		buffer.print("          ");
		context.hostItemClauses();
		buffer.print(".\n");
		buffer.pushIndent("");
		context.variableItemData();
		buffer.popIndent();
		buffer.popTemplateName();
	}
	/**
	 * A 49-level PIC S9(4) COMP length followed by the data is the layout SQL uses for a
	 * varying-length host variable.
	 */
	public static final void genVariableItemData(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("SqlRowRecordTemplates/genVariableItemData");
		buffer.print("        49  EZESQL-VAR-LENGTH        PIC S9(4) COMP.\n        49  EZESQL-VAR-DATA          ");
		context.variableDataClauses();
		buffer.print(".\n");
		buffer.print("");
		buffer.popTemplateName();
	}
	/**
	 * EZESQL-<alias>-I is another redefinition of the <alias> group, in which each column is
	 * described as a null indicator plus padding.
	 */
	public static final void genNullIndicatorItems(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("SqlRowRecordTemplates/genNullIndicatorItems");
		buffer.print("    02  EZESQL-");
		context.alias();
		buffer.print("-I REDEFINES ");
		context.alias();
		buffer.print(".\n");
		buffer.pushIndent("");
		context.nullIndicatorRedefinitionItems();
		buffer.popIndent();
		buffer.popTemplateName();
	}
	/**
	 * Each entry is a two-byte S9(4) COMP indicator followed by a filler of nullItemLength bytes.
	 * For example, if nullItemLength writes 8, each entry spans 2 + 8 = 10 bytes.
	 */
	public static final void genNullIndicatorRedefinitionItem(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("SqlRowRecordTemplates/genNullIndicatorRedefinitionItem");
		buffer.print("      05  ");
		context.dataItemAlias();
		buffer.print("             PIC S9(4) COMP.\n      05  FILLER");
		context.ansiFillerNumber();
		buffer.print("    PIC X(");
		context.nullItemLength();
		buffer.print(").\n");
		buffer.print("");
		buffer.popTemplateName();
	}
	/**
	 * EZEMOVE-<alias> views the whole data group as one alphanumeric field of recordLength bytes,
	 * so the record can be moved as a single character string.
	 */
	public static final void genCharacterMoveRedefinition(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("SqlRowRecordTemplates/genCharacterMoveRedefinition");
		buffer.print("02 EZEMOVE-");
		context.alias();
		buffer.print(" REDEFINES ");
		context.alias();
		buffer.print(".\n   05 ");
		context.alias();
		buffer.print("-MV             PIC X(");
		context.recordLength();
		buffer.print(").\n");
		buffer.print("");
		buffer.popTemplateName();
	}
	public static final void genSQLEndDeclare(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("SqlRowRecordTemplates/genSQLEndDeclare");
		buffer.print("EXEC SQL END DECLARE SECTION END-EXEC.\n");
		buffer.print("");
		buffer.popTemplateName();
	}
	/**
	 * alias is called many times per record and must write the same text each call, or the
	 * REDEFINES and condition names will not match the group they refer to.
	 */
	public interface Interface {
		void alias() throws Exception;
		void global() throws Exception;
		void SQLBeginDeclare() throws Exception;
		void ansiName() throws Exception;
		void aliasComment() throws Exception;
		void SQLRecordLayout() throws Exception;
		void characterMoveRedefinition() throws Exception;
		void recordRedefinitions() throws Exception;
		void endLevel() throws Exception;
		void ansiEnd() throws Exception;
		void SQLDataItems() throws Exception;
		void hostVariables() throws Exception;
		void nullIndicators() throws Exception;
		void itemAliasComment() throws Exception;
		void ansiFillerNumber() throws Exception;
		void hexPrependLength() throws Exception;
		void hostPrependLength() throws Exception;
		void dataItem() throws Exception;
		void hostRedefinitionItems() throws Exception;
		void hostDataItem() throws Exception;
		void nullIndicatorRedefinitionItems() throws Exception;
		void dataItemAlias() throws Exception;
		void hostItemClauses() throws Exception;
		void variableItemData() throws Exception;
		void variableDataClauses() throws Exception;
		void nullItemLength() throws Exception;
		void recordLength() throws Exception;
		void SQLEndDeclare() throws Exception;
		void blankLine() throws Exception;
	}
}
