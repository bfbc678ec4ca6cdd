package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

/**
 * Builds the pieces of COBOL VALUE clauses for data items: a FILLER header line whose VALUE is
 * left open, quoted character literals closed either by a period or by USAGE DISPLAY-1,
 * single-byte hex FILLER entries and a binary VALUE line. Every variable part comes from a context
 * callback.
 */
public class ValueClauseTemplates {
public interface Interface {
	void valueBinary() throws Exception;
	void valueCharacter() throws Exception;
	void thisValue() throws Exception;
	void thisCharValue() throws Exception;
	void levelString() throws Exception;
	void picPrefix() throws Exception;
	void picLength() throws Exception;
	void valuePrefix() throws Exception;
}
/**
 * Prints eleven spaces, the prefix and the quoted character value on one line, then ends the entry
 * on a second line with USAGE DISPLAY-1 and the period.
 */
public static final void genAddSOSIForMixOrDBCS(Interface context, COBOLWriter buffer) throws Exception {
	buffer.pushTemplateName("ValueClauseTemplates/genAddSOSIForMixOrDBCS");
	// valuePrefix "thisCharValue"
	/**               USAGE DISPLAY-1.           **/
	//
	buffer.print( "           " );
	context.valuePrefix();
	buffer.print( "\"" );
	context.thisCharValue();
	buffer.print( "\"\n" );
	buffer.print( "           USAGE DISPLAY-1.\n" );
	buffer.print(  "" );
	buffer.popTemplateName();
}
/**
 * Same literal line as genAddSOSIForMixOrDBCS, but the period follows the closing quote at once,
 * so no USAGE clause is added.
 */
public static final void genNotSOSIandFold(Interface context, COBOLWriter buffer) throws Exception {
	buffer.pushTemplateName("ValueClauseTemplates/genNotSOSIandFold");
	// valuePrefix "thisCharValue".
	//
	buffer.print( "           " );
	context.valuePrefix();
	buffer.print( "\"" );
	context.thisCharValue();
	buffer.print( "\".\n" );
	buffer.print(  "" );
	buffer.popTemplateName();
}
/**
 * No period follows VALUE, so the entry stays open for a literal line printed after it; level 05,
 * prefix X and length 10 give "05  FILLER PIC X(10) VALUE".
 */
public static final void genProcessIfPicLengthGtZero(Interface context, COBOLWriter buffer) throws Exception {
	buffer.pushTemplateName("ValueClauseTemplates/genProcessIfPicLengthGtZero");
	// levelString FILLER PIC picPrefix(picLength) VALUE
	//
	context.levelString();
	buffer.print( "  FILLER PIC " );
	context.picPrefix();
	buffer.print( "(" );
	context.picLength();
	buffer.print( ") VALUE\n" );
	buffer.print(  "" );
	buffer.popTemplateName();
}
public static final void genShiftInGenForEndOfDBCS(Interface context, COBOLWriter buffer) throws Exception {
	buffer.pushTemplateName("ValueClauseTemplates/genShiftInGenForEndOfDBCS");
	// levelString FILLER PIC X(1) VALUE X"0F".
	//
	context.levelString();
	buffer.print( "  FILLER PIC X(1) VALUE X\"0F\".\n" );
	buffer.print(  "" );
	buffer.popTemplateName();
}
/**
 * Matches genShiftInGenForEndOfDBCS except for the hex literal; both write a complete one-byte
 * FILLER at the level the caller supplies.
 */
public static final void genShiftOutGenForDBCS(Interface context, COBOLWriter buffer) throws Exception {
	buffer.pushTemplateName("ValueClauseTemplates/genShiftOutGenForDBCS");
	// levelString FILLER PIC X(1) VALUE X"0E".
	//
	context.levelString();
	buffer.print( "  FILLER PIC X(1) VALUE X\"0E\".\n" );
	buffer.print(  "" );
	buffer.popTemplateName();
}
public static final void genValueBinary(Interface context, COBOLWriter buffer) throws Exception {
	buffer.pushTemplateName("ValueClauseTemplates/genValueBinary");
	//                             VALUE thisValue.
	//
	buffer.print( "                             VALUE " );
	context.thisValue();
	buffer.print( ".\n" );
	buffer.print(  "" );
	buffer.popTemplateName();
}
/**
 * Each of the two outputs gets a newline even when its callback prints nothing.
 */
public static final void genValueClause(Interface context, COBOLWriter buffer) throws Exception {
	buffer.pushTemplateName("ValueClauseTemplates/genValueClause");
	// valueBinary  
	//       valueCharacter  
	//
	context.valueBinary();
	buffer.print( "\n" );
	context.valueCharacter();
	buffer.print( "\n" );
	buffer.popTemplateName();
}
}
