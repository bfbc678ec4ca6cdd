/*
 * Emits LINKAGE SECTION entries for a function alias in the fixed order of
 * genFunctionLinkageSection: local storage, parameters, literal arguments, stack linkage. A
 * template prints its own COBOL level lines and pushes an indent around the callback that fills
 * the next level. As output nests, the level numbers rise through 01, 02, 03 and 04. Literal
 * arguments share one 01 EZETEMPORARY-ITEM, whose PIC X length comes from size, and each literal
 * gets its own group redefining it.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class LinkageSectionFunctionTemplates
{
	public interface Interface
	{
		public void functionLocalStorage( ) throws Exception;
		public void functionParameters( ) throws Exception;
		public void functionLiteralArguments( ) throws Exception;
		public void functionStackLinkage( ) throws Exception;
		public void functionLocalStorageDataItems( ) throws Exception;
		public void functionLocalStorageRecords( ) throws Exception;
		public void localStorageDataItems( ) throws Exception;
		public void functionRecordParameters( ) throws Exception;
		public void dataItemParameters( ) throws Exception;
		public void size( ) throws Exception;
		public void literalArguments( ) throws Exception;
		public void literalName( ) throws Exception;
		public void clause( ) throws Exception;
		public void leftOverFiller( ) throws Exception;
		public void leftOverBytes( ) throws Exception;
		public void functionLocalStorageStructures( ) throws Exception;
		public void functionStructureParameters( ) throws Exception;
		public void functionAlias( ) throws Exception;
		public void blankLine( ) throws Exception;
		public void dataItemAlias( ) throws Exception;
	}

	/**
	 * Each part is followed by its own newline, so parts that print nothing still leave an empty
	 * line.
	 */
	public static final void genFunctionLinkageSection( Interface context, COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("LinkageSectionFunctionTemplates/genFunctionLinkageSection");
		context.functionLocalStorage();
		buffer.print("");
		buffer.print("\n");
		context.functionParameters();
		buffer.print("");
		buffer.print("\n");
		context.functionLiteralArguments();
		buffer.print("");
		buffer.print("\n");
		context.functionStackLinkage();
		buffer.print("");
		buffer.print("\n");
		buffer.popTemplateName();
	}

	/**
	 * Example: with functionAlias F1 this prints 01   EZE-F1-GP. and 02  EZE-F1.; records,
	 * structures and data items then each print inside a five-space indent beneath the 02 entry.
	 */
	public static final void genFunctionLocalStorage( Interface context, COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("LinkageSectionFunctionTemplates/genFunctionLocalStorage");
		context.blankLine();
		buffer.print("");
		buffer.print("\n");
		buffer.print("01   EZE-");
		context.functionAlias();
		buffer.print("-GP.");
		buffer.print("\n");
		buffer.print("     02  EZE-");
		context.functionAlias();
		buffer.print(".");
		buffer.print("\n");
		buffer.pushIndent("     ");
		context.functionLocalStorageRecords();
		buffer.popIndent();
		buffer.pushIndent("     ");
		context.functionLocalStorageStructures();
		buffer.popIndent();
		buffer.pushIndent("     ");
		context.functionLocalStorageDataItems();
		buffer.popIndent();
		buffer.popTemplateName();
	}

	/**
	 * The 03 and 04 lines carry five and nine literal spaces. The nine-space indent around
	 * localStorageDataItems aligns those items with the 04 group EZE-<alias>-ITEMS.
	 */
	public static final void genFunctionLocalStorageDataItems( Interface context, COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("LinkageSectionFunctionTemplates/genFunctionLocalStorageDataItems");
		buffer.print("     03  EZE-");
		context.functionAlias();
		buffer.print("-ITMS-GP.");
		buffer.print("\n");
		buffer.print("         04  EZE-");
		context.functionAlias();
		buffer.print("-ITEMS.");
		buffer.print("\n");
		buffer.pushIndent("         ");
		context.localStorageDataItems();
		buffer.popIndent();
		buffer.popTemplateName();
	}

	public static final void genFunctionParameters( Interface context, COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("LinkageSectionFunctionTemplates/genFunctionParameters");
		context.functionRecordParameters();
		buffer.print("");
		buffer.print("\n");
		context.functionStructureParameters();
		buffer.print("");
		buffer.print("\n");
		context.dataItemParameters();
		buffer.print("");
		buffer.print("\n");
		buffer.popTemplateName();
	}

	/**
	 * All literal groups redefine this one item, so they overlay the same bytes; if size prints
	 * 20, it becomes PIC X(20).
	 */
	public static final void genFunctionLiteralArguments( Interface context, COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("LinkageSectionFunctionTemplates/genFunctionLiteralArguments");
		context.blankLine();
		buffer.print("");
		buffer.print("\n");
		buffer.print("01   EZETEMPORARY-ITEM          PIC X(");
		context.size();
		buffer.print(").");
		buffer.print("\n");
		buffer.pushIndent("");
		context.literalArguments();
		buffer.popIndent();
		buffer.popTemplateName();
	}

	/**
	 * Example: for literal name L1 this prints 01  L1-GP REDEFINES EZETEMPORARY-ITEM. and 02  L1
	 * followed by the clause. leftOverFiller then adds its 02 FILLER under a four-space indent, in
	 * line with the 02 entry.
	 */
	public static final void genLiteralArguments( Interface context, COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("LinkageSectionFunctionTemplates/genLiteralArguments");
		context.blankLine();
		buffer.print("");
		buffer.print("\n");
		buffer.print("01  ");
		context.literalName();
		buffer.print("-GP REDEFINES EZETEMPORARY-ITEM.");
		buffer.print("\n");
		buffer.print("    02  ");
		context.literalName();
		buffer.print("     ");
		context.clause();
		buffer.print(".");
		buffer.print("\n");
		buffer.pushIndent("    ");
		context.leftOverFiller();
		buffer.popIndent();
		buffer.popTemplateName();
	}

	/**
	 * Level 02 keeps the filler a sibling of the literal item, padding the group by leftOverBytes
	 * characters; 12 gives PIC X(12).
	 */
	public static final void genLeftOverFiller( Interface context, COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("LinkageSectionFunctionTemplates/genLeftOverFiller");
		buffer.print("02  FILLER                      PIC X(");
		context.leftOverBytes();
		buffer.print(").");
		buffer.print("\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	/**
	 * Emits one 01-level item named <alias>-NI as PIC S9(4) BINARY, a signed halfword of two
	 * bytes.
	 */
	public static final void genSqlParameterState( Interface context, COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("LinkageSectionFunctionTemplates/genSqlParameterState");
		buffer.print("01  ");
		context.dataItemAlias();
		buffer.print("-NI          PIC S9(4) BINARY.");
		buffer.print("\n");
		buffer.print("");
		buffer.popTemplateName();
	}

}
