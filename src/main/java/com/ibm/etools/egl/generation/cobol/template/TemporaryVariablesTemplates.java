/*
 * Builds the 01 EZETMP-ITEMS working-storage group and the 05-level entries inside it.
 * genTemporaryVariables writes the group header and a fixed eight-byte FILLER, then lets
 * temporaryVariables emit the entries under a four-space indent. Each entry routine covers one
 * kind: signed binary or display numerics, a numeric literal, a ten-byte operand descriptor, or an
 * SBCS, DBCS or mixed literal. The literal routines nest 10-level FILLER pieces, written by the
 * current-section and shift-character routines, under a named 05 group. The DBCS and mixed forms
 * add a -HOST item that redefines that group as one field.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class TemporaryVariablesTemplates {

public interface Interface  {
	public void temporaryVariables() throws Exception;
	public void name() throws Exception;
	public void picClause() throws Exception;
	public void totalDBCSLength() throws Exception;
	public void totalMixedBytes() throws Exception;
	public void numericLiteralData() throws Exception;
	public void hexValueBytes() throws Exception;
	public void hexValueDataType() throws Exception;
	public void hexValueDecimals() throws Exception;
	public void hexValueOccurs() throws Exception;
	public void SBCSDefinition() throws Exception;
	public void DBCSDefinition() throws Exception;
	public void mixedDefinition() throws Exception;
	public void DBCSString() throws Exception;
	public void DBCSStringLength() throws Exception;
	public void SBCSString() throws Exception;
	public void SBCSStringLength() throws Exception;
	public void blankLine() throws Exception;
}

public static final void genCurrentDBCSSection (Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("TemporaryVariablesTemplates/genCurrentDBCSSection");
	
	// DBCSStringLength must be a character count, because PIC G(n) with USAGE DISPLAY-1 holds n
	// characters in 2n bytes. For example, 3 characters take 6 bytes.
	buffer.print("   10  FILLER          PIC G(");
	context.DBCSStringLength();buffer.print(") USAGE DISPLAY-1 VALUE\n");
	// The G literal starts on the next line, and the text from DBCSString has to fit the declared
	// G(n) width.
	buffer.print("    G\"");
	context.DBCSString();buffer.print("\".\n");buffer.print("");
	
	buffer.popTemplateName();
}

public static final void genCurrentSBCSSection (Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("TemporaryVariablesTemplates/genCurrentSBCSSection");
	
	// Unlike the DBCS piece, the SBCS value stays on the same line, and SBCSStringLength is a
	// plain byte count.
	buffer.print("   10  FILLER          PIC X(");
	context.SBCSStringLength();buffer.print(") VALUE \"");
	context.SBCSString();buffer.print("\".\n");buffer.print("");
	
	buffer.popTemplateName();
}

public static final void genDBCSLiteralVariables (Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("TemporaryVariablesTemplates/genDBCSLiteralVariables");
	
	buffer.print("05  ");
	context.name();buffer.print(".\n");
	// The pieces get an extra four-space indent so their 10-level FILLERs sit under this 05 group.
	buffer.pushIndent("    ");
	context.DBCSDefinition();buffer.popIndent();
	buffer.print("05  ");
	context.name();buffer.print("-HOST REDEFINES ");
	// No parentheses follow PIC G here, unlike in genCurrentDBCSSection, so totalDBCSLength has to
	// supply the repeat factor with its parentheses, such as (12).
	context.name();buffer.print(" PIC G");
	context.totalDBCSLength();buffer.print(" USAGE DISPLAY-1.\n");buffer.print("");
	
	buffer.popTemplateName();
}

public static final void genDBCSShiftInCharacter (Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("TemporaryVariablesTemplates/genDBCSShiftInCharacter");
	
	// Writes a single one-byte FILLER whose hex value is fixed in the template; the context
	// supplies nothing.
	buffer.print("   10  FILLER          PIC X(1) VALUE X\"0F\".\n");buffer.print("");
	
	buffer.popTemplateName();
}

public static final void genDBCSShiftOutCharacter (Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("TemporaryVariablesTemplates/genDBCSShiftOutCharacter");
	
	buffer.print("   10  FILLER          PIC X(1) VALUE X\"0E\".\n");buffer.print("");
	
	buffer.popTemplateName();
}

public static final void genMixedLiteralVariables (Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("TemporaryVariablesTemplates/genMixedLiteralVariables");
	
	buffer.print("05  ");
	context.name();buffer.print(".\n");
	buffer.pushIndent("    ");
	context.mixedDefinition();buffer.popIndent();
	buffer.print("05  ");
	context.name();buffer.print("-HOST REDEFINES ");
	// PIC X is printed without a length, so totalMixedBytes supplies it with parentheses. If the
	// group held a 1-byte FILLER, a 3-character G piece (6 bytes) and another 1-byte FILLER, it
	// would print (8).
	context.name();buffer.print(" PIC X");
	context.totalMixedBytes();buffer.print(".\n");buffer.print("");
	
	buffer.popTemplateName();
}

public static final void genNumericLiteralVariables (Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("TemporaryVariablesTemplates/genNumericLiteralVariables");
	
	buffer.print("05  ");
	// Numeric literals here always get PIC S9(9) COMP, so numericLiteralData must fit nine signed
	// digits, -999999999 to 999999999.
	context.name();buffer.print("          PIC S9(9) COMP VALUE ");
	context.numericLiteralData();buffer.print(".\n");buffer.print("");
	
	buffer.popTemplateName();
}

/**
 * Builds a 10-byte descriptor from four hex FILLERs of 4, 2, 2 and 2 bytes. Each hex callback must
 * print twice as many hex digits as its field has bytes, such as 8 digits for the PIC X(4) field.
 */
public static final void genOperandDescriptors (Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("TemporaryVariablesTemplates/genOperandDescriptors");
	
	buffer.print("05 ");
	context.name();buffer.print(".\n");
	buffer.print("   10  FILLER             PIC X(4) VALUE X\"");
	context.hexValueBytes();buffer.print("\".\n");
	buffer.print("   10  FILLER             PIC X(2) VALUE X\"");
	context.hexValueDataType();buffer.print("\".\n");
	buffer.print("   10  FILLER             PIC X(2) VALUE X\"");
	context.hexValueDecimals();buffer.print("\".\n");
	buffer.print("   10  FILLER             PIC X(2) VALUE X\"");
	context.hexValueOccurs();buffer.print("\".\n");buffer.print("");
	
	buffer.popTemplateName();
}

/**
 * Unlike the DBCS and mixed forms, the SBCS literal gets no -HOST redefinition. Its 05 group holds
 * the value directly.
 */
public static final void genSBCSLiteralVariables (Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("TemporaryVariablesTemplates/genSBCSLiteralVariables");
	
	buffer.print("05  ");
	context.name();buffer.print(".\n");
	buffer.pushIndent("    ");
	context.SBCSDefinition();buffer.popIndent();
	
	buffer.popTemplateName();
}

public static final void genTemporaryBinaryVariables (Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("TemporaryVariablesTemplates/genTemporaryBinaryVariables");
	
	buffer.print("05  ");
	// picClause supplies everything after the S. For example, 9(4) gives PIC S9(4) COMP.
	context.name();buffer.print("          PIC S");
	context.picClause();buffer.print(" COMP.\n");buffer.print("");
	
	buffer.popTemplateName();
}

/**
 * Same as genTemporaryNumericVariables' binary sibling but without COMP, so the item uses the
 * default display usage.
 */
public static final void genTemporaryNumericVariables (Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("TemporaryVariablesTemplates/genTemporaryNumericVariables");
	
	buffer.print("05  ");
	context.name();buffer.print("          PIC S");
	context.picClause();buffer.print(".\n");buffer.print("");
	
	buffer.popTemplateName();
}

public static final void genTemporaryVariables (Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("TemporaryVariablesTemplates/genTemporaryVariables");
	
	// blankLine's output gets its own newline before the group header.
	context.blankLine();buffer.print("\n");
	buffer.print("01  EZETMP-ITEMS.\n");
	// This eight-byte constant is fixed at the front of the group, ahead of every temporary the
	// context adds.
	buffer.print("    05  FILLER                 PIC X(8) VALUE \"ELAASGWM\".\n");
	buffer.pushIndent("    ");
	context.temporaryVariables();buffer.popIndent();
	
	buffer.popTemplateName();
}
}
