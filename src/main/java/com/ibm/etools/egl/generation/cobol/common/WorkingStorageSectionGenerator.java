/*
 * Generates the COBOL WORKING-STORAGE section for a program. doPerform stores the program,
 * context, program info and writer in fields, then passes this object to the section template,
 * which calls back the methods of its interface. Most of those methods either delegate to a named
 * generator from the context factory or emit a sub-template. Many of them do so only when the
 * program or programInfo reports something to generate. records and structures both flag the
 * program's primary working storage before generating it, because WorkingStorageRecordGenerator
 * reads that flag to choose level numbers and to decide whether to emit the level-77 section.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.DataStructure;
import com.ibm.etools.egl.compiler.parts.Function;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.compiler.parts.Structure;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.TemporaryVariable;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.info.StructureInfo;
import com.ibm.etools.egl.generation.cobol.info.WorkingStorageRecordInfo;
import com.ibm.etools.egl.generation.cobol.template.EzewordControlBlockTemplates;
import com.ibm.etools.egl.generation.cobol.template.FunctionStorageTemplates;
import com.ibm.etools.egl.generation.cobol.template.WorkingStorageSectionTemplates;

import java.util.ListIterator;

public class WorkingStorageSectionGenerator extends COBOLGenerator implements WorkingStorageSectionTemplates.Interface, EzewordControlBlockTemplates.Interface, FunctionStorageTemplates.Interface, Action {
	protected Context context;
	protected Program program;
	protected ProgramInfo programInfo;
	protected COBOLWriter writer;

	/**
	 * This block has no guard and is generated for every program.
	 */
	public void applicationProfileBlock() throws Exception {
		Action generator = context.getFactory().getAction("APPLICATION_PROFILE_BLOCK_GENERATOR");
		generator.perform(program, context);
	}
	
	public void bufferDescriptors() throws Exception {
		Action generator = context.getFactory().getAction("BUFFER_DESCRIPTORS_GENERATOR");
		generator.perform(program, context);
	}

	public void controlLogicFields() throws Exception {
		Action generator = context.getFactory().getAction("CONTROL_LOGIC_FIELDS_GENERATOR");
		generator.perform(program, context);
	}

	/**
	 * Every item from the program, viewed as a Function, is generated with no filtering;
	 * dataItemsSection calls the template that uses this only when at least one item exists.
	 */
	public void dataItems() throws Exception {
		DataItem[] dataItems = ((Function) program).getItems();
		
		Action generator = context.getFactory().getAction("DATA_ITEM_GENERATOR");
		for ( int count = 0 ; count < dataItems.length ; count++ ) {
			generator.perform(dataItems[count], context);
		}
	}
	
	public void dataItemsSection() throws Exception {
		DataItem[] dataItems = ((Function) program).getItems();
		
		if ( dataItems.length > 0 ) {
			WorkingStorageSectionTemplates.genDataItems(this, writer);
		}
	}
	
	/**
	 * The fields are set before the template runs because every callback reads them.
	 */
	public void doPerform( Object target, Object theContext) throws Exception {
		program = (Program) target;
		context = (Context) theContext;
		programInfo = (ProgramInfo) context.getInfo(program);
		writer = context.getWriter();
		
		WorkingStorageSectionTemplates.genWorkingStorageSection( this, context.getWriter());
	}
	
	/**
	 * The external parameter block is generated only for programs that are called or called in
	 * batch.
	 */
	public void externalParameterControlBlock() throws Exception {
		if ( program.isCalled() || program.isCalledBatch() ) {
			Action generator =  context.getFactory().getAction("EXTERNAL_PARAMETER_CONTROL_BLOCK_GENERATOR");
			generator.perform(program, context);
		}
	}

	/**
	 * The table control block is generated only when the program has at least one table.
	 */
	public void externalTableControlBlock() throws Exception {
		if ( program.getTables().length > 0 ) {
			Action generator =  context.getFactory().getAction("EXTERNAL_TABLE_CONTROL_BLOCK_GENERATOR");
			generator.perform(program, context);
		}
	}
	
	public void ezewordControlBlock() throws Exception {
		EzewordControlBlockTemplates.genEZEwordControlBlock(this, context.getWriter());
	}
	
	/**
	 * This generator runs only when the program info lists function return items.
	 */
	public void functionReturnItems() throws Exception {	
		if ( programInfo.getFunctionReturnItems().size() > 0 ) {
			Action generator = context.getFactory().getAction("FUNCTION_RETURN_ITEMS_GENERATOR");
			generator.perform(program, context);
		}
	}

	/**
	 * Three stack areas are generated independently, each only when its maximum size is positive;
	 * the sizes are written by maxParameterStack, maxLiteralStack and maxLocalStorageStack.
	 */
	public void functionStackWorkingStorage() throws Exception {
		if ( programInfo.getMaxParameterStackSize() > 0 ) {
			FunctionStorageTemplates.genParameterStackStorage(this, writer);
		}
		
		if ( programInfo.getMaxLiteralStack() > 0 ) {
			FunctionStorageTemplates.genLiteralStackStorage(this, writer);
		}
		
		if ( programInfo.getMaxLocalStorageStackSize() > 0 ) {
			FunctionStorageTemplates.genLocalStorageStorage(this, writer);
		}
	}

	/**
	 * A GLOBAL clause is appended when either SQL error tracing or SQL I/O tracing is enabled.
	 */
	public void global() throws Exception {
		if ( context.hasSqlErrorTracing() || context.hasSqlIoTracing() ) {
			writer.print(" GLOBAL");
		}
	}

	public void maxLiteralStack() throws Exception {
		writer.print(Integer.toString(programInfo.getMaxLiteralStack()));
	}

	public void maxLocalStorageStack() throws Exception {
		writer.print(Integer.toString(programInfo.getMaxLocalStorageStackSize()));
	}

	public void maxParameterStack() throws Exception {
		writer.print(Integer.toString(programInfo.getMaxParameterStackSize()));
	}	
	
	/**
	 * Native file control blocks are generated only when the logical file manager holds at least
	 * one logical file.
	 */
	public void nativeFileControlBlocks() throws Exception {
		if ( program.getLogicalFileManager().getLogicalFiles().size() > 0 ) {
			Action generator =  context.getFactory().getAction("NATIVE_FILE_CONTROL_BLOCK_GENERATOR");
			generator.perform(program, context);
		}
	}

	/**
	 * A primary working storage that is a Record is generated first, directly through the
	 * working-storage record generator; a Structure is handled by structures instead. All of the
	 * program's records then go through the record definition delegator.
	 */
	public void records() throws Exception {
		DataStructure primaryWorkingStorage = program.getWorkingStorage();
		WorkingStorageRecordInfo info;

		if (primaryWorkingStorage != null && primaryWorkingStorage instanceof Record) {
			Action generator = context.getFactory().getAction("WORKING_STORAGE_RECORD_GENERATOR");
		
			info = (WorkingStorageRecordInfo) context.getInfo(primaryWorkingStorage);
			// The primary flag must be set before perform, because the record generator reads it
			// during generation.
			info.setPrimaryWorkingStorage(true);

			generator.perform(primaryWorkingStorage, context);
		}
		
		Record[] records = ((Function) program).getRecords();
		
		Action delegator = context.getFactory().getAction("RECORD_DEFINITION_DELEGATOR");
		for ( int count = 0 ; count < records.length ; count++ ) {
			delegator.perform(records[count], context);
		}
	}	
	
	/**
	 * The wrapper template is emitted only when there are select temporary items;
	 * selectTemporaryVariables then emits each one through the data-item generator.
	 */
	public void selectStatementTemporaryVariables() throws Exception {
		if ( programInfo.getSelectTemporaryItems().size() > 0 ) {
			WorkingStorageSectionTemplates.genSelectStatementTemporaryVariables(this, writer);
		}
	}

	public void selectTemporaryVariables() throws Exception {
		Action generator = context.getFactory().getAction("DATA_ITEM_GENERATOR");
		ListIterator selectTemps = programInfo.getSelectTemporaryItems().listIterator();
		
		while ( selectTemps.hasNext() ) {
			generator.perform(selectTemps.next(), context);
		}
	}
	
	/**
	 * The SQL working-storage section is generated only when the program info reports SQL I/O.
	 */
	public void sqlWorkingStorage() throws Exception {
		if ( programInfo.hasSqlIO() ) {
			Action generator = context.getFactory().getAction("SQL_WORKING_STORAGE_SECTION_GENERATOR");
			generator.perform(program, context);
		}
	}	

	public void staticDataBlocks() throws Exception {
		Action generator = context.getFactory().getAction("STATIC_DATA_BLOCK_DELEGATOR");
		generator.perform(program, context);	
	}
	
	/**
	 * This mirrors records: a primary working storage that is a Structure is flagged primary and
	 * generated first with the same STRUCTURE_GENERATOR, and then every structure from
	 * getStructures is generated.
	 */
	public void structures() throws Exception {
		Structure[] structures = ((Function) program).getStructures();
		Action generator = context.getFactory().getAction("STRUCTURE_GENERATOR");
		
		DataStructure primaryWorkingStorage = program.getWorkingStorage();
		StructureInfo info;
		if (primaryWorkingStorage != null && primaryWorkingStorage instanceof Structure) {			
			info = (StructureInfo) context.getInfo(primaryWorkingStorage);
			info.setPrimaryWorkingStorage(true);
			
			generator.perform(primaryWorkingStorage, context);	
		}

		for ( int count = 0 ; count < structures.length ; count++ ) {			
			generator.perform(structures[count], context);	
		}
	}
	
	/**
	 * The target system name comes from the generation options.
	 */
	public void targetSystem() throws Exception {
		writer.print(context.getOptions().getSystem());
	}
	
	/**
	 * The temporary variable list is read through a static accessor on TemporaryVariable rather
	 * than from programInfo, and the generator runs only when that list is non-empty.
	 */
	public void temporaryVariables() throws Exception {
		if ( TemporaryVariable.getTemporaryVariableList().size() > 0 ) {
			Action generator = context.getFactory().getAction("TEMPORARY_VARIABLES_GENERATOR");
			generator.perform(program, context);
		}
	}	
}
