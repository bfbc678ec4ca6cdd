/*
 * Writes COBOL procedure text for one function. genFunction lays out the whole SECTION: it stores
 * a name into EZERTS-PRC-NAME, then runs the callbacks for the set-address step, the statements
 * and the return-item initialization, closes the body with CONTINUE, and opens an EZE-<name>-X
 * exit paragraph that holds the traceback text before EXIT. The other methods produce single
 * pieces of text: a PERFORM of the set-address paragraph, MOVEs that reset the return item by
 * type, calls that fix up numeric return items, and the two traceback variants. Each method
 * brackets its output with a push and a pop of its template name.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class FunctionBodyTemplates {

public static interface Interface {

	void callSetAddress() throws Exception;

	void fixupNumericItem() throws Exception;

	void functionName() throws Exception;

	void initializeReturnItem() throws Exception;

	void radFunctionName() throws Exception;

	void returnItemName() throws Exception;

	void statements() throws Exception;

	void traceback() throws Exception;

}

/**
 * The PERFORM target EZESETA-<name> is built from the same functionName() text that genFunction
 * uses for the section label.
 */
public static final void genCallSetAddress( Interface context, COBOLWriter buffer ) throws Exception {
  buffer.pushTemplateName( "FunctionBodyTemplates/genCallSetAddress" );
  buffer.print( "PERFORM EZESETA-" );
  context.functionName();
  buffer.print( "\n" );
  buffer.popTemplateName();
}

/**
 * Passes a reference-modified slice holding the item's last byte. For example, a 5-byte item
 * yields ITEM(LENGTH OF ITEM:1), which is ITEM(5:1).
 */
public static final void genFixupNUM( Interface context, COBOLWriter buffer ) throws Exception {
  buffer.pushTemplateName( "FunctionBodyTemplates/genFixupNUM" );
  buffer.print( "CALL \"ELAFXNUM\" USING " );
  context.returnItemName();
  buffer.print( "(LENGTH OF " );
  context.returnItemName();
  buffer.print( ":1)\n" );
  buffer.print( "" );
  buffer.popTemplateName();
}

public static final void genFixupPACF( Interface context, COBOLWriter buffer ) throws Exception {
  buffer.pushTemplateName( "FunctionBodyTemplates/genFixupPACF" );
  // BY CONTENT stays in effect for LENGTH OF, so the length is passed by content and only the item
  // itself is passed by reference.
  buffer.print( "CALL \"ELAASSGN\" USING CONTENT \"P\"\n     LENGTH OF " );
  context.returnItemName();
  buffer.print( "\n     REFERENCE " );
  context.returnItemName();
  buffer.print( "\nEND-CALL\n" );
  buffer.print( "" );
  buffer.popTemplateName();
}

/**
 * returnItemName() is not called here. It is used by the helper templates that the callbacks may
 * invoke.
 */
public static final void genFunction( Interface context, COBOLWriter buffer ) throws Exception {
  buffer.pushTemplateName( "FunctionBodyTemplates/genFunction" );
  context.functionName();
  buffer.print( " SECTION.\n    MOVE \"" );
  context.radFunctionName();
  buffer.print( "\" TO EZERTS-PRC-NAME\n" );
  buffer.pushIndent( "    " );
  context.callSetAddress();
  buffer.popIndent();
  buffer.pushIndent( "    " );
  context.statements();
  buffer.popIndent();
  buffer.pushIndent( "    " );
  context.initializeReturnItem();
  buffer.popIndent();
  // CONTINUE with a period ends the last sentence of the section body. Without it, the exit
  // paragraph label would follow an unterminated statement.
  buffer.print( "    CONTINUE.\nEZE-" );
  context.functionName();
  buffer.print( "-X.\n" );
  buffer.pushIndent( "    " );
  // The traceback text goes inside the exit paragraph, so it runs on the way out before EXIT.
  context.traceback();
  buffer.popIndent();
  buffer.print( "    EXIT.\n" );
  buffer.print( "" );
  buffer.popTemplateName();
}

public static final void genInitializeCharacterItem( Interface context, COBOLWriter buffer ) throws Exception {
  buffer.pushTemplateName( "FunctionBodyTemplates/genInitializeCharacterItem" );
  buffer.print( "MOVE SPACES TO " );
  context.returnItemName();
  buffer.print( "\n" );
  buffer.popTemplateName();
}

public static final void genInitializeHexItem( Interface context, COBOLWriter buffer ) throws Exception {
  buffer.pushTemplateName( "FunctionBodyTemplates/genInitializeHexItem" );
  buffer.print( "MOVE LOW-VALUE TO " );
  context.returnItemName();
  buffer.print( "\n" );
  buffer.popTemplateName();
}

/**
 * The second newline is printed even when fixupNumericItem() prints nothing, which leaves an empty
 * line in that case.
 */
public static final void genInitializeNumericItem( Interface context, COBOLWriter buffer ) throws Exception {
  buffer.pushTemplateName( "FunctionBodyTemplates/genInitializeNumericItem" );
  buffer.print( "MOVE ZERO TO " );
  context.returnItemName();
  buffer.print( "\n" );
  context.fixupNumericItem();
  buffer.print( "\n" );
  buffer.popTemplateName();
}

/**
 * Produces "IF EZETRACEBACK-PTR > ZERO", which jumps to EZETRACEBACK only when the pointer is set.
 * Otherwise control falls through to the EXIT that genFunction prints next.
 */
public static final void genMainFunctionTraceback( Interface context, COBOLWriter buffer ) throws Exception {
  buffer.pushTemplateName( "FunctionBodyTemplates/genMainFunctionTraceback" );
  buffer.print( "IF EZETRACEBACK-PTR " );
  buffer.print( ">" );
  buffer.print( " ZERO\n   GO TO EZETRACEBACK\nEND-IF.\n" );
  buffer.print( "" );
  buffer.popTemplateName();
}

/**
 * Unlike the main-function variant, this jump is unconditional, so the EXIT after it in
 * genFunction's exit paragraph is never reached on this path.
 */
public static final void genTraceback( Interface context, COBOLWriter buffer ) throws Exception {
  buffer.pushTemplateName( "FunctionBodyTemplates/genTraceback" );
  buffer.print( "GO TO EZETRACEBACK.\n" );
  buffer.print( "" );
  buffer.popTemplateName();
}

}
