/*
 * Lays out a working-storage record as a COBOL 01 group: a header with an ID literal, the record
 * length and the alias name, then the record body, its REDEFINES views and a group of level-77
 * items, closed by an "*END" filler. The context supplies the alias, lengths, levels and nested
 * bodies through callbacks, and the generators nest them by pushing indents around those calls.
 * The alias callback runs several times per entry and must print the same name each time for the
 * names to line up.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class WorkingStorageRecordTemplates {
public interface Interface {
	void aliasComment() throws Exception;
	void alias() throws Exception;
	void workingStorageRecordBody() throws Exception;
	void endLevel() throws Exception;
	void level77ItemsSection() throws Exception;
	void recordLength() throws Exception;
	void characterMoveRedefinition() throws Exception;
	void recordItems() throws Exception;
	void setEmptyRedefinition() throws Exception;
	void setEmptyRedefinitionItems() throws Exception;
	void recordRedefinitions() throws Exception;
	void level77Length() throws Exception;
	void level77Items() throws Exception;
	void blankLine() throws Exception;
}
/**
 * Overlays the whole record with one character field sized by recordLength; with alias CUST and
 * length 120 the output is "02 EZEMOVE-CUST REDEFINES CUST." then "   05 CUST-MV             PIC
 * X(120).". It redefines the same 02 alias entry that genWorkingStorageRecordBody writes.
 */
public static final void genCharacterMoveRedefinition(Interface context, COBOLWriter buffer) throws Exception {
	buffer.pushTemplateName("WorkingStorageRecordTemplates/genCharacterMoveRedefinition");
	//  02 EZEMOVE-alias REDEFINES alias.
	//     05 alias-MV             PIC X(recordLength).
	//
	buffer.print( "02 EZEMOVE-" );
	context.alias();
	buffer.print( " REDEFINES " );
	context.alias();
	buffer.print( ".\n" );
	buffer.print( "   05 " );
	context.alias();
	buffer.print( "-MV             PIC X(" );
	context.recordLength();
	buffer.print( ").\n" );
	buffer.print(  "" );
	buffer.popTemplateName();
}
/**
 * The length callback follows a literal "+", so it must print an unsigned number. The level-77
 * items are written under EZE77-ITEMS-GROUP, three spaces further in.
 */
public static final void genLevel77ItemsSection(Interface context, COBOLWriter buffer) throws Exception {
	buffer.pushTemplateName("WorkingStorageRecordTemplates/genLevel77ItemsSection");
	//  05 EZE77-ID             PIC X(8) VALUE "ELAASGWS".
	//  05 EZE77-ITEMS-LL       PIC S9(8) BINARY VALUE +level77Length.
	//  05 EZE77-ITEMS-GROUP.
	//     level77Items
	//
	buffer.print( "05 EZE77-ID             PIC X(8) VALUE \"ELAASGWS\".\n" );
	buffer.print( "05 EZE77-ITEMS-LL       PIC S9(8) BINARY VALUE +" );
	context.level77Length();
	buffer.print( ".\n" );
	buffer.print( "05 EZE77-ITEMS-GROUP.\n" );
	buffer.pushIndent( "   " );
	context.level77Items();
	buffer.popIndent();
	buffer.popTemplateName();
}
public static final void genSetEmptyRedefinition(Interface context, COBOLWriter buffer) throws Exception {
	buffer.pushTemplateName("WorkingStorageRecordTemplates/genSetEmptyRedefinition");
	//  02 EZE-INIT-alias REDEFINES alias.
	//     setEmptyRedefinitionItems
	//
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
/**
 * recordLength is printed after "+" here and also sizes the character view in
 * genCharacterMoveRedefinition, so both agree only if the callback gives the same value on each
 * call.
 */
public static final void genWorkingStorageRecord(Interface context, COBOLWriter buffer) throws Exception {
	buffer.pushTemplateName("WorkingStorageRecordTemplates/genWorkingStorageRecord");
	// blankLine
	// 01  alias-GP.
	//     02 EZEWS-ID                PIC X(8)  VALUE "ELAASGWS".
	//     02 EZEWS-alias-LL  PIC S9(8) BINARY VALUE +recordLength.
	//     02 FILLER                  PIC X(2)  VALUE SPACES.
	//     02 FILLER                  PIC X(18) VALUE "alias".
	//         workingStorageRecordBody
	//         level77ItemsSection
	//         endLevel FILLER         PIC X(4) VALUE "*END".
	//
	context.blankLine();
	buffer.print( "\n" );
	buffer.print( "01  " );
	context.alias();
	buffer.print( "-GP.\n" );
	buffer.print( "    02 EZEWS-ID                PIC X(8)  VALUE \"ELAASGWS\".\n" );
	buffer.print( "    02 EZEWS-" );
	context.alias();
	buffer.print( "-LL  PIC S9(8) BINARY VALUE +" );
	context.recordLength();
	buffer.print( ".\n" );
	buffer.print( "    02 FILLER                  PIC X(2)  VALUE SPACES.\n" );
	buffer.print( "    02 FILLER                  PIC X(18) VALUE \"" );
	context.alias();
	buffer.print( "\".\n" );
	buffer.pushIndent( "    " );
	context.workingStorageRecordBody();
	buffer.popIndent();
	buffer.pushIndent( "    " );
	context.level77ItemsSection();
	buffer.popIndent();
	// endLevel supplies the level number of the closing filler, which is written four spaces in
	// like the header fields.
	buffer.print( "    " );
	context.endLevel();
	buffer.print( " FILLER         PIC X(4) VALUE \"*END\".\n" );
	buffer.print(  "" );
	buffer.popTemplateName();
}
/**
 * Every callback's output is followed by a newline, so a redefinition that prints nothing still
 * leaves a blank line. The record items sit three spaces under the 02 alias entry.
 */
public static final void genWorkingStorageRecordBody(Interface context, COBOLWriter buffer) throws Exception {
	buffer.pushTemplateName("WorkingStorageRecordTemplates/genWorkingStorageRecordBody");
	// aliasComment 
	// 02 alias.
	//     recordItems
	// setEmptyRedefinition   
	//   characterMoveRedefinition   
	//   recordRedefinitions   
	//
	context.aliasComment();
	buffer.print( "\n" );
	buffer.print( "02 " );
	context.alias();
	buffer.print( ".\n" );
	buffer.pushIndent( "   " );
	context.recordItems();
	buffer.popIndent();
	context.setEmptyRedefinition();
	buffer.print( "\n" );
	context.characterMoveRedefinition();
	buffer.print( "\n" );
	context.recordRedefinitions();
	buffer.print( "\n" );
	buffer.popTemplateName();
}
}
