/*
 * Writes COBOL data descriptions for a file record. genFileRecord builds the 01 EZERCD-<alias>-GP
 * group: header fields, the record itself as an 02-level item, several optional parts from
 * callbacks, and a closing "*END" filler. genSetEmptyRedefinition and genCharacterMoveRedefinition
 * each write a second 02-level view of the record. Because it uses the same 02 level as the record
 * item, a REDEFINES of it is valid COBOL. recordLength() feeds both the record-length value and
 * the size of the character-move field, so both reflect the same length.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class FileRecordTemplates {

public static interface Interface {

	void alias() throws Exception;

	void aliasComment() throws Exception;

	void blankLine() throws Exception;

	void characterMoveRedefinition() throws Exception;

	void dataItems() throws Exception;

	void endLevel() throws Exception;

	void recordLength() throws Exception;

	void recordRedefinitions() throws Exception;

	void setEmptyRedefinition() throws Exception;

	void setEmptyRedefinitionItems() throws Exception;

}

/**
 * Overlays the record with one alphanumeric field. For example, if recordLength() prints 80, the
 * output is <alias>-MV PIC X(80).
 */
public static final void genCharacterMoveRedefinition( Interface context, COBOLWriter buffer ) throws Exception {
  buffer.pushTemplateName( "FileRecordTemplates/genCharacterMoveRedefinition" );
  buffer.print( "02 EZEMOVE-" );
  context.alias();
  buffer.print( " REDEFINES " );
  context.alias();
  buffer.print( ".\n   05 " );
  context.alias();
  buffer.print( "-MV             PIC X(" );
  context.recordLength();
  buffer.print( ").\n" );
  buffer.print( "" );
  buffer.popTemplateName();
}

/**
 * Each callback runs under its own push/pop of indentation. The items it prints therefore sit four
 * spaces deeper than the header lines, while the fixed text keeps its literal spacing.
 */
public static final void genFileRecord( Interface context, COBOLWriter buffer ) throws Exception {
  buffer.pushTemplateName( "FileRecordTemplates/genFileRecord" );
  context.blankLine();
  buffer.print( "\n01  EZERCD-" );
  context.alias();
  buffer.print( "-GP.\n    02 EZERCD-ID                     PIC X(8) VALUE \"ELAASGNR\".\n    02 EZERCD-" );
  context.alias();
  // The length field is declared S9(8) COMP, and its VALUE is whatever recordLength() prints.
  buffer.print( "-LL            PIC S9(8) COMP VALUE " );
  context.recordLength();
  // The alias is stored as a literal in an 18-character FILLER, so an alias longer than 18
  // characters would exceed the field.
  buffer.print( ".\n    02 FILLER                        PIC X(2).\n    02 FILLER                        PIC X(18) VALUE \"" );
  context.alias();
  buffer.print( "\".\n" );
  // An empty indent keeps aliasComment() at column zero, unlike the other callbacks.
  buffer.pushIndent( "" );
  context.aliasComment();
  buffer.popIndent();
  buffer.print( "    02 " );
  context.alias();
  buffer.print( ".\n" );
  buffer.pushIndent( "    " );
  context.dataItems();
  buffer.popIndent();
  buffer.pushIndent( "    " );
  context.setEmptyRedefinition();
  buffer.popIndent();
  buffer.pushIndent( "    " );
  context.characterMoveRedefinition();
  buffer.popIndent();
  buffer.pushIndent( "    " );
  context.recordRedefinitions();
  buffer.popIndent();
  // endLevel() supplies the level number for the closing FILLER. The fixed text follows on the
  // same line.
  buffer.print( "    " );
  context.endLevel();
  buffer.print( " FILLER               PIC X(4) VALUE \"*END\".\n" );
  buffer.print( "" );
  buffer.popTemplateName();
}

/**
 * The redefining items come from setEmptyRedefinitionItems() and are indented three spaces under
 * the 02 line. Unlike the other methods, this one prints nothing after the callback.
 */
public static final void genSetEmptyRedefinition( Interface context, COBOLWriter buffer ) throws Exception {
  buffer.pushTemplateName( "FileRecordTemplates/genSetEmptyRedefinition" );
  buffer.print( "02 EZE-INIT-" );
  context.alias();
  buffer.print( " REDEFINES " );
  context.alias();
  buffer.print( ".\n" );
  buffer.pushIndent( "   " );
  context.setEmptyRedefinitionItems();
  buffer.popIndent();
  buffer.popTemplateName();
}

}
