/*
 * Generates the Java class for one program part. perform stores the program and context in fields
 * and, for debug generation, creates the map info. It then runs the record, table and structure
 * generators for the program's data, opens a writer named after the program alias and hands itself
 * to ServerProgramTemplates.genClass. The other public methods write pieces of the class to
 * super.out and read the program, context and writer that perform set. preGenComment must run
 * before postGenComment, because they share startTime.
 */
package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.compiler.CompilerOptions;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.DataStructure;
import com.ibm.etools.egl.compiler.parts.Function;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.compiler.parts.SQLRecord;
import com.ibm.etools.egl.compiler.parts.Structure;
import com.ibm.etools.egl.compiler.parts.Table;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.info.DataItemInfo;
import com.ibm.etools.egl.generation.java.info.FunctionInfo;
import com.ibm.etools.egl.generation.java.info.ProgramInfo;
import com.ibm.etools.egl.generation.java.mapfile.info.ProgramMapInfo;
import com.ibm.etools.egl.generation.java.mapfile.info.ScriptMapInfo;
import com.ibm.etools.egl.generation.java.templates.ServerProgramConstructorTemplates;
import com.ibm.etools.egl.generation.java.templates.ServerProgramInitializationTemplates;
import com.ibm.etools.egl.generation.java.templates.ServerProgramTemplates;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * The program passed to perform is cast to Function and to Part throughout, so it must implement
 * both or a ClassCastException follows.
 */
public abstract class ProgramGenerator extends JavaGenerator implements Action, ServerProgramTemplates.Interface, ServerProgramConstructorTemplates.Interface, ServerProgramInitializationTemplates.Interface, JavaConstants {
	
	// The program part being generated.
	protected Program program;
	
	// The generation context. Only valid during the perform()
	// method.
	protected Context context;
	
	// Generation start/end times.
	private long startTime;
	/**
	 * preGenComment sets startTime and postGenComment sets endTime. If preGenComment never ran,
	 * startTime stays 0 and the printed figure is the whole epoch time in milliseconds.
	 */
	private long endTime;
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.java.templates.ServerProgramTemplates.Interface#className()
	 */
	public void className() throws Exception {
		// The alias comes from the program's info, the same alias perform uses to build the .java
		// file name, so the class name matches the file name.
		super.out.print(context.getInfo(program).getAlias());
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.java.templates.ServerProgramTemplates.Interface#constructors()
	 */
	public void constructors() throws Exception {
		// Constructor text comes from the constructor templates, which receive this generator as
		// their ServerProgramConstructorTemplates.Interface.
		ServerProgramConstructorTemplates.genConstructors(this, super.out);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.java.templates.ServerProgramTemplates.Interface#dataMembers()
	 */
	public void dataMembers() throws Exception {
		// get instances of the declaration gen actions
		Action itemDeclGen = context.getFactory().getAction("ITEM_DECLARATION_GENERATOR");
		Action structDeclGen = context.getFactory().getAction("DATA_STRUCTURE_DECLARATION_GENERATOR");
		
		// Declarations are written in a fixed order: parameters, records, tables, working storage,
		// structures, items, then dummy SQL records.
		Data[] parameters = ((Function)program).getParameters();
		// A null or empty array is skipped; every array read in this class is guarded the same
		// way.
		if (parameters != null && parameters.length > 0) {
			for (int i=0; i < parameters.length; i++) {
				// Data-item parameters get an item declaration and data-structure parameters a
				// structure declaration; any other kind of parameter is declared nowhere.
				if (((Part)parameters[i]).isDataItem()) {
					itemDeclGen.perform(parameters[i], context);
				} else if (((Part)parameters[i]).isDataStructure()) {
					structDeclGen.perform(parameters[i], context);
				}    
			}
		}
		
		Record[] records = ((Function)program).getRecords();
		if (records != null && records.length > 0) {
			for (int i=0; i < records.length; i++) {
				structDeclGen.perform(records[i], context);
			}
		}
		
		Table[] tables = program.getTables();
		if (tables != null && tables.length > 0) {
			for (int i=0; i < tables.length; i++) {
				structDeclGen.perform(tables[i], context);
			}
		}
		
		if (program.getWorkingStorage() != null) {
			structDeclGen.perform(program.getWorkingStorage(), context);
		}
		
		Structure[] structures = ((Function)program).getStructures();
		if (structures != null && structures.length > 0) {
			for (int i=0; i < structures.length; i++) {
				structDeclGen.perform(structures[i], context);
			}
		}
		
		DataItem[] items = ((Function)program).getItems();
		if (items != null && items.length > 0) {
			for (int i=0; i < items.length; i++) {
				itemDeclGen.perform(items[i], context);
			}
		}
		
		// declare the dummy SQL records, then the debug support members.
		List dummySqlRecs = ((ProgramInfo) context.getInfo(program))
				.getDummySqlRecords();
		// The dummy SQL records list is iterated without a null check, so getDummySqlRecords must
		// return a list, even an empty one.
		Iterator iterator = dummySqlRecs.iterator();
		while (iterator.hasNext()) {
			structDeclGen.perform(iterator.next(), context);
		}
		// debugMapFileName and debugTimestamp read context.getMapInfo(), which perform creates
		// only under this same debug condition.
		if (CommonUtilities.generateForDebug(context.getOptions())) {
			ServerProgramTemplates.debugMapFileNameMember(this, super.out);
			ServerProgramTemplates.debugTimeStampMember(this, super.out);
			ServerProgramTemplates.genDebugSupportField(this, super.out);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.java.templates.ServerProgramTemplates.Interface#debugMapFileName()
	 */
	public void debugMapFileName() throws Exception {
		super.out.print(CommonUtilities.addStringEscapes(context.getMapInfo().mapFileName));
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.java.templates.ServerProgramTemplates.Interface#debugTimestamp()
	 */
	public void debugTimestamp() throws Exception {
		super.out.print(context.getMapInfo().timestamp);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.java.templates.ServerProgramTemplates.Interface#flowStateDeclarations()
	 */
	public void flowStateDeclarations() throws Exception {
		// Intentionally blank.
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.java.templates.ServerProgramTemplates.Interface#functionMethods()
	 */
	public void functionMethods() throws Exception {
		// The function generator runs once per function, in the order getAllFunctions returns
		// them.
		Action funcGen = context.getFactory().getAction("FUNCTION_GENERATOR");
		List functions = program.getAllFunctions();
		
		for (Iterator funcs = functions.listIterator(); funcs.hasNext(); ) {
			// Each element is cast to Function, so the list must hold only functions.
			funcGen.perform((Function) funcs.next(), context);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.java.templates.ServerProgramTemplates.Interface#importStatements()
	 */
	public void importStatements() throws Exception {
		ServerProgramTemplates.genImportStatements(this, super.out);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.java.templates.ServerProgramTemplates.Interface#initialization()
	 */
	public void initialization() throws Exception {
		ServerProgramInitializationTemplates.genInitialization(this, super.out);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.java.templates.ServerProgramTemplates.Interface#initializingStatements()
	 */
	public void initializingStatements() throws Exception {
		// One wrapper is reused for every data item, and setDataItem swaps its contents before
		// each perform. An action that kept the wrapper after perform would later see a different
		// item.
		DataItemWrapper dataItemWrapper = new DataItemWrapper();
		
		Action itemInstGen = context.getFactory().getAction("ITEM_INSTANTIATION_GENERATOR");
		Action structInstGen = context.getFactory().getAction("DATA_STRUCTURE_INSTANTIATION_GENERATOR");
		// Record setup follows each structure instantiation, except for tables, which are only
		// instantiated.
		Action recordSetupGen = context.getFactory().getAction("RECORD_SETUP_GENERATOR");
		
		Data[] parameters = ((Function)program).getParameters();
		if (parameters != null && parameters.length > 0) {
			for (int i=0; i < parameters.length; i++) {
				if (((Part)parameters[i]).isDataItem()) {
					DataItemInfo itemInfo = (DataItemInfo)context.getInfo(parameters[i]);
					// The level id is set on the item's shared info object before instantiation,
					// so the change persists after this method returns.
					itemInfo.setLevelId("SINGLE");
					dataItemWrapper.setDataItem((DataItem) parameters[i]);
					itemInstGen.perform(dataItemWrapper, context);
				} else if (((Part)parameters[i]).isDataStructure()) {
					structInstGen.perform(parameters[i], context);
					recordSetupGen.perform(parameters[i], context);
				}
			}
		}
		
		DataItem[] items = ((Function)program).getItems();
		if (items != null && items.length > 0) {
			for (int i=0; i < items.length; i++) {
				DataItemInfo itemInfo = (DataItemInfo)context.getInfo(items[i]);
				itemInfo.setLevelId("SINGLE");
				dataItemWrapper.setDataItem(items[i]);
				itemInstGen.perform(dataItemWrapper, context);
			}
		}
		
		// Instantiation order differs from declaration order: parameters, items, working storage,
		// records, tables, structures, then dummy SQL records.
		if (program.getWorkingStorage() != null) {
			structInstGen.perform(program.getWorkingStorage(), context);
			recordSetupGen.perform(program.getWorkingStorage(), context);
		}
		
		// Records are split into three groups. Ordinary records go first, then MQ records, then
		// redefined records. For example, the list [R1 MQ, R2, R3 redefined, R4] is instantiated
		// as R2, R4, R1, R3. The MQ test is made first, so a record that is both MQ and redefined
		// lands in the MQ group.
		List records = program.getRecordsList();
		Iterator recdIterator = records.iterator();
		Record currentRecd;
		List mqRecds = new ArrayList();
		List redefRecds = new ArrayList();
		while(recdIterator.hasNext()){
			currentRecd = (Record) recdIterator.next();
			if (currentRecd.isMQRecord()) {
				mqRecds.add(currentRecd);
			} else if (currentRecd.isRedefinedRecord()){
				redefRecds.add(currentRecd);
			} else {
				structInstGen.perform(currentRecd, context);
			recordSetupGen.perform(currentRecd, context);
			}
		}
		recdIterator = mqRecds.iterator();
		while(recdIterator.hasNext()){
			currentRecd = (Record) recdIterator.next();
			structInstGen.perform(currentRecd, context);
			recordSetupGen.perform(currentRecd, context);
		}
		recdIterator = redefRecds.iterator();
		while(recdIterator.hasNext()){
			currentRecd = (Record) recdIterator.next();
			structInstGen.perform(currentRecd, context);
			recordSetupGen.perform(currentRecd, context);
		}
		// Tables get no record setup step, unlike the records and structures around them.
		Table[] tables = program.getTables();
		if (tables != null && tables.length > 0) {
			for (int i=0; i < tables.length; i++) {
				structInstGen.perform(tables[i], context);
			}
		}
		
		Structure[] structs = ((Function)program).getStructures();
		if (structs != null && structs.length > 0) {
			for (int i=0; i < structs.length; i++) {
				structInstGen.perform(structs[i], context);
				recordSetupGen.perform(structs[i], context);
			}
		}
		
		List dummySqlRecs = ((ProgramInfo) context.getInfo(program)).getDummySqlRecords();
		Iterator iterator = dummySqlRecs.iterator();
		while (iterator.hasNext()) {
			// Here the dummy entries are cast to SQLRecord, so that list must hold only SQL
			// records.
			SQLRecord dummy = (SQLRecord)iterator.next();
			structInstGen.perform(dummy, context);
			recordSetupGen.perform(dummy, context);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.java.templates.ServerProgramTemplates.Interface#isJ2EE()
	 */
	public void isJ2EE() throws Exception {
		CompilerOptions options = context.getOptions();
		// The method prints "true" unless debug generation is on and the J2EE option is off. With
		// debug on and J2EE off it prints "false"; with debug off it prints "true" whatever the
		// J2EE option says.
		if (!CommonUtilities.generateForDebug(options) || options.getJ2EE())
			super.out.print("true");
		else
			super.out.print("false");
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.java.templates.ServerProgramTemplates.Interface#mainMethodForDebug()
	 */
	public void mainMethodForDebug() throws Exception {
		// The main method is only emitted for debug generation.
		if (CommonUtilities.generateForDebug(context.getOptions()))
			ServerProgramTemplates.genMainMethodForDebug(this, super.out);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.java.templates.ServerProgramTemplates.Interface#packageName()
	 */
	public void packageName() throws Exception {
		super.out.print(context.getOptions().getPackageName());
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.base.Action#perform(java.lang.Object, java.lang.Object)
	 */
	public void perform(Object target, Object newContext)
	throws Exception {
		// Obtain the generation context and the current program.
		program = (Program)target;
		// These fields are overwritten on every call, so the template callbacks always see the
		// program currently being generated.
		context = (Context)newContext;
		
		// Map info is created before any generator or template runs, so startMethod and the debug
		// callbacks find it in the context.
		if (CommonUtilities.generateForDebug(context.getOptions()))
			context.setMapInfo(new ProgramMapInfo(program, context));
		
		// Update the listener status.
		CommonUtilities.updateGenerationListenerStatus("1003",
				new String[] {((Part)program).getName()},
				context.getOptions());
		
		// Generate the dynamic records.
		List functions = program.getAllFunctions();
		
		// For each function, record classes are generated for its data-structure parameters and
		// locals before the program class itself.
		for (Iterator funcs = functions.listIterator(); funcs.hasNext(); ) {
			Function function = (Function)funcs.next();
			
			FunctionInfo funcInfo = (FunctionInfo)context.getInfo(function);
			
			for (Iterator parms = funcInfo.getDataStructureParms().iterator(); parms.hasNext(); ) {
				// A fresh lookup of the record generator is done on each iteration rather than
				// once per method.
				Action recGen = context.getFactory().getAction("RECORD_GENERATOR");
				recGen.perform(parms.next(), context);
			}
			
			for (Iterator locals = funcInfo.getDataStructureLocals().iterator(); locals.hasNext(); ) {
				Action recGen = context.getFactory().getAction("RECORD_GENERATOR");
				recGen.perform(locals.next(), context);
			}
		}
		
		DataStructure workingStorage = program.getWorkingStorage();
		if (workingStorage != null) {
			// Generate WorkingStorage contents.
			Action wsGen = context.getFactory().getAction("RECORD_GENERATOR");
			wsGen.perform(workingStorage, context);
		}
		
		Table[] tables = program.getTables();
		// Tables are generated only when the genTables option is on. Each table gets both a table
		// class and a table-content pass.
		if (context.getOptions().getGenTables() && tables!=null && tables.length > 0) {
			for (int i=0; i < tables.length; i++) {
				Action tabGen = context.getFactory().getAction("TABLE_GENERATOR");
				tabGen.perform(tables[i], context);
				Action tableContentGen = context.getFactory().getAction("TABLE_CONTENT_GENERATOR");
				tableContentGen.perform(tables[i], context);
			}
		}
		
		Record[] records = ((Function)program).getRecords();
		if (records != null && records.length > 0) {
			for (int i=0; i < records.length; i++) {
				Action recGen = context.getFactory().getAction("RECORD_GENERATOR");
				recGen.perform(records[i], context);
			}
		}
		
		Structure[] structures = ((Function)program).getStructures();
		if (structures != null && structures.length > 0) {
			for (int i=0; i < structures.length; i++) {
				Action structGen = context.getFactory().getAction("STRUCTURE_GENERATOR");
				structGen.perform(structures[i], context);
			}
		}
		
		// Only data-structure parameters need a record class here; data-item parameters are just
		// declared and instantiated inside the program class.
		Data[] parameters = ((Function)program).getParameters();
		if (parameters != null && parameters.length > 0) {
			for (int i=0; i < parameters.length; i++) {
				if (((Part)parameters[i]).isDataStructure()) {
					Action dsGen = context.getFactory().getAction("RECORD_GENERATOR");
					dsGen.perform(parameters[i], context);
				}    		
			}
		}
		
		// Generate the class file.
		String fileName = ((ProgramInfo)context.getInfo(program)).getAlias() + ".java";    	
		// The file is registered with the context before the writer is opened.
		context.addGeneratedFile(fileName);
		// super.out is replaced with the new file's writer, and setWriter shares that writer
		// through the context while genClass runs.
		super.out = CommonUtilities.createTabbedWriter(fileName, context.getOptions());
		context.setWriter(super.out);
		// genClass writes the whole class, calling back into this generator's template methods.
		ServerProgramTemplates.genClass(this, super.out);
		// If genClass throws, the exception propagates before this close runs.
		CommonUtilities.closeTabbedWriter(super.out, context.getOptions());
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.java.templates.ServerProgramTemplates.Interface#postGenComment()
	 */
	public void postGenComment() throws Exception {
		endTime = System.currentTimeMillis();
		// The figure is endTime minus startTime. For example, a start of 1000 and an end of 1250
		// prints "Generation took 250 msec".
		super.out.println("// Generation took " + (endTime - startTime) + " msec");
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.java.templates.ServerProgramTemplates.Interface#preGenComment()
	 */
	public void preGenComment() throws Exception {
		startTime = System.currentTimeMillis();
		// java.util.Date's default toString format is used for the timestamp.
		super.out.println("// Generated at " + new Date(startTime));
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.java.templates.ServerProgramTemplates.Interface#progName()
	 */
	public void progName() throws Exception {
		// A non-null external name takes precedence over the part name.
		if (program.getExternalName() == null) {
			super.out.print(((Part)program).getName());
		} else {
			super.out.print(program.getExternalName());
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.java.templates.ServerProgramTemplates.Interface#recordsAndTablesCount()
	 */
	public void recordsAndTablesCount() throws Exception {
		// The count is records, plus tables, plus one for working storage, plus data-structure
		// parameters. Structures and dummy SQL records are not counted. For example, 2 records, 1
		// table, working storage and one structure parameter alongside one item parameter gives
		// 2+1+1+1 = 5.
		int count = 0;
		if (((Function)program).getRecords() != null) {
			count = ((Function)program).getRecords().length;
		}
		
		if (program.getTables()!=null) {
			count += program.getTables().length;
		}
		
		if (program.getWorkingStorage()!=null) {
			count ++;
		}
		
		Data[] parameters = ((Function)program).getParameters();
		if (parameters != null && parameters.length > 0) {
			for (int i=0; i < parameters.length; i++) {
				if (((Part)parameters[i]).isDataStructure()) {
					count++;
				}    		
			}
		}
		
		super.out.print(Integer.toString(count));
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.java.templates.ServerProgramTemplates.Interface#serverMethods()
	 */
	public void serverMethods() throws Exception {
		// The working storage getter is written only when the program has working storage.
		if (program.getWorkingStorage()!=null) {
			ServerProgramTemplates.genGetWorkingStorage(this, super.out);
		}
		
		CompilerOptions options = context.getOptions();
		// This is the same condition isJ2EE uses, so the isJ2EE method is omitted exactly when
		// isJ2EE would print "false".
		if (!CommonUtilities.generateForDebug(options) || options.getJ2EE())
			ServerProgramTemplates.genIsJ2EE(this, super.out);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.java.templates.ServerProgramTemplates.Interface#startMethod()
	 */
	public void startMethod() throws Exception {
		// In debug mode the script info and its statement list must be placed in the context
		// before the start method is generated. processStatements then runs on that script after
		// generation.
		if (CommonUtilities.generateForDebug(context.getOptions())) {
			// Save statement information before generating statements.
			ScriptMapInfo scriptInfo = context.getMapInfo().script;
			context.setScriptInfo(scriptInfo);
			context.setStatementInfoList(scriptInfo.statements);
		}
		
		Action startGen = context.getFactory().getAction("PROGRAM_START_METHOD");
		startGen.perform(program, context);
		
		if (CommonUtilities.generateForDebug(context.getOptions()))
		context.getMapInfo().script.processStatements();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.java.templates.ServerProgramTemplates.Interface#workingStorageRecordName()
	 */
	public void workingStorageRecordName() throws Exception {
		// There is no null check, so getWorkingStorage() must be non-null here; serverMethods
		// checks this before writing the getter.
		super.out.print(context.getInfo(program.getWorkingStorage()).getAlias());
	}
	
	/**
	 * Subclasses supply the superclass text for the generated class.
	 */
	public abstract void appSuperClass() throws Exception;
}
