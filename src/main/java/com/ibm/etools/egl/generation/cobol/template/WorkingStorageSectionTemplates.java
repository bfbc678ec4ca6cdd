/*
 * Assembles the WORKING-STORAGE SECTION of a generated COBOL program by calling one context
 * callback per block in a fixed order. Two helpers wrap the data items and the select-statement
 * temporaries in their own 01 groups. Indents are pushed only around nested item callbacks, and
 * each generator brackets its output with a template name on the COBOLWriter.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class WorkingStorageSectionTemplates {
public interface Interface {
	void applicationProfileBlock() throws Exception;
	void staticDataBlocks() throws Exception;
	void ezewordControlBlock() throws Exception;
	void controlLogicFields() throws Exception;
	void externalParameterControlBlock() throws Exception;
	void temporaryVariables() throws Exception;
	void nativeFileControlBlocks() throws Exception;
	void records() throws Exception;
	void structures() throws Exception;
	void dataItemsSection() throws Exception;
	void bufferDescriptors() throws Exception;
	void sqlWorkingStorage() throws Exception;
	void functionReturnItems() throws Exception;
	void functionStackWorkingStorage() throws Exception;
	void dataItems() throws Exception;
	void selectStatementTemporaryVariables() throws Exception;
	void selectTemporaryVariables() throws Exception;
	void externalTableControlBlock() throws Exception;
	void blankLine() throws Exception;
}
/**
 * The data items go five spaces in, beneath the 02 EZEITEMS entry, and blankLine's output is
 * always followed by a newline.
 */
public static final void genDataItems(Interface context, COBOLWriter buffer) throws Exception {
	buffer.pushTemplateName("WorkingStorageSectionTemplates/genDataItems");
	// 01   EZEITEMS-GP.
	//      02 EZEITEMS.
	//    dataItems
	// blankLine
	//
	buffer.print( "01   EZEITEMS-GP.\n" );
	buffer.print( "     02 EZEITEMS.\n" );
	buffer.pushIndent( "     " );
	context.dataItems();
	buffer.popIndent();
	context.blankLine();
	buffer.print( "\n" );
	buffer.popTemplateName();
}
/**
 * Same shape as genDataItems, but no 02 level sits between the 01 EZESELECT-ITEMS group and its
 * items.
 */
public static final void genSelectStatementTemporaryVariables(Interface context, COBOLWriter buffer) throws Exception {
	buffer.pushTemplateName("WorkingStorageSectionTemplates/genSelectStatementTemporaryVariables");
	// 01   EZESELECT-ITEMS.
	//    selectTemporaryVariables
	// blankLine
	//
	buffer.print( "01   EZESELECT-ITEMS.\n" );
	buffer.pushIndent( "     " );
	context.selectTemporaryVariables();
	buffer.popIndent();
	context.blankLine();
	buffer.print( "\n" );
	buffer.popTemplateName();
}
/**
 * The callbacks run in this order and each is followed by a newline even when it prints nothing,
 * so reordering the calls reorders the emitted storage entries. selectStatementTemporaryVariables
 * sits after temporaryVariables, and externalTableControlBlock comes before
 * functionStackWorkingStorage.
 */
public static final void genWorkingStorageSection(Interface context, COBOLWriter buffer) throws Exception {
	buffer.pushTemplateName("WorkingStorageSectionTemplates/genWorkingStorageSection");
	// blankLine
	// WORKING-STORAGE SECTION.
	//     applicationProfileBlock
	// staticDataBlocks 
	//   ezewordControlBlock 
	//   controlLogicFields 
	//   externalParameterControlBlock 
	//   temporaryVariables 
	//   selectStatementTemporaryVariables 
	//   nativeFileControlBlocks 
	//   records 
	//   structures 
	//   dataItemsSection 
	//   bufferDescriptors 
	//   sqlWorkingStorage 
	//   functionReturnItems 
	//   externalTableControlBlock 
	//   functionStackWorkingStorage 
	// 
	//
	context.blankLine();
	buffer.print( "\n" );
	buffer.print( "WORKING-STORAGE SECTION.\n" );
	// applicationProfileBlock runs under an empty pushed indent and, unlike the blocks after it,
	// gets no newline of its own.
	buffer.pushIndent( "" );
	context.applicationProfileBlock();
	buffer.popIndent();
	context.staticDataBlocks();
	buffer.print( "\n" );
	context.ezewordControlBlock();
	buffer.print( "\n" );
	context.controlLogicFields();
	buffer.print( "\n" );
	context.externalParameterControlBlock();
	buffer.print( "\n" );
	context.temporaryVariables();
	buffer.print( "\n" );
	context.selectStatementTemporaryVariables();
	buffer.print( "\n" );
	context.nativeFileControlBlocks();
	buffer.print( "\n" );
	context.records();
	buffer.print( "\n" );
	context.structures();
	buffer.print( "\n" );
	context.dataItemsSection();
	buffer.print( "\n" );
	context.bufferDescriptors();
	buffer.print( "\n" );
	context.sqlWorkingStorage();
	buffer.print( "\n" );
	context.functionReturnItems();
	buffer.print( "\n" );
	context.externalTableControlBlock();
	buffer.print( "\n" );
	context.functionStackWorkingStorage();
	// The last block ends with two newlines where every other block gets one.
	buffer.print( "\n\n" );
	buffer.print(  "" );
	buffer.popTemplateName();
}
}
