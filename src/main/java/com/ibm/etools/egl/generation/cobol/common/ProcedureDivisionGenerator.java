/*
 * Emits the COBOL procedure division for one program. doPerform caches the program, context,
 * writer and program info, then passes itself to the procedure division template as its callback
 * interface, so the template can call the hook methods here to fill each section. Most hooks test
 * a flag on the program info or generation options and then either call a template directly or
 * fetch a named action from the context's factory and perform it on the program, its records,
 * logical files, functions or statements. Subclasses supply the abstract hooks. Every hook reads
 * the fields set in doPerform.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.ast.statements.IoStatement;
import com.ibm.etools.egl.compiler.ast.statements.SqlexecStatement;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataStructure;
import com.ibm.etools.egl.compiler.parts.Function;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.compiler.parts.Structure;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.LogicalFileInfo;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.info.SqlRecordInfo;
import com.ibm.etools.egl.generation.cobol.info.StructureInfo;
import com.ibm.etools.egl.generation.cobol.info.WorkingStorageRecordInfo;
import com.ibm.etools.egl.generation.cobol.template.ProcedureDivisionTemplates;

import java.util.List;
import java.util.ListIterator;

public abstract class ProcedureDivisionGenerator
	extends COBOLGenerator
	implements ProcedureDivisionTemplates.Interface, Action {
	
	protected Context context;
	protected Program program;
	protected COBOLWriter writer;
	/**
	 * Program info is looked up once in doPerform; most hooks below read its flags to decide
	 * whether their section is needed at all.
	 */
	ProgramInfo programInfo;
	
	/**
	 * Writes the call error routine only when the program info reports call statements; programs
	 * without calls get no such routine.
	 */
	public void callErrorRoutine() throws Exception {
		if (programInfo.hasCallStatements())
			ProcedureDivisionTemplates.genCallErrorRoutine(this, writer);
	}
	
	public void closeCursorSection() throws Exception {
		// The program is cast to Function to reach its records. Only records that are both SQL
		// records and I/O objects, and whose info lists at least one cursor, get a close-cursor
		// section; a record with zero cursors is skipped.
		Record[] records = ((Function) program).getRecords();
		Action generator = context.getFactory().getAction("CLOSE_CURSOR_GENERATOR");
		for (int x = 0; x < records.length; x++){
			if (records[x].isSQLRecord() && records[x].isIOObject()){
				SqlRecordInfo info = (SqlRecordInfo) context.getInfo(records[x]);
				if (info.getCursors().size() > 0)
					generator.perform(records[x], context);
			}
		}
	}
	
	public abstract void cicsQueueCloseRoutine() throws Exception;
	
	public abstract void cicsQueueOpenRoutine() throws Exception;
	
	public void controlApplication() throws Exception {
		Action generator = context.getFactory().getAction(
			"CONTROL_APPLICATION_GENERATOR");
		generator.perform(program, context);
	}
	
	/**
	 * The order of steps matters: writer and programInfo are derived from the context and program,
	 * and all of them must be set before genProcedureDivision starts calling the hooks.
	 */
	public void doPerform(Object target, Object aContext) throws Exception {
		program = (Program) target;
		context = (Context) aContext;
		writer = context.getWriter();
		programInfo = (ProgramInfo) context.getInfo(program);
		ProcedureDivisionTemplates.genProcedureDivision(this, writer);
	}
	
	/**
	 * Performs the function generator on each function from getAllFunctions, in list order; the
	 * action is fetched anew for every function, and an empty list emits nothing.
	 */
	public void functions() throws Exception {
		List functionList = program.getAllFunctions();
		ListIterator iterator = functionList.listIterator();
		Function currentFunction = null;
		while (iterator.hasNext()) {
			currentFunction = (Function) iterator.next();
			Action generator = context.getFactory().getAction("FUNCTION_GENERATOR");
			generator.perform(currentFunction, context);	
		}
	}
	
	public void functionStackRoutines() throws Exception {
		// A stack section is needed if either the parameter stack maximum or the local storage
		// stack maximum is positive; when both are zero no stack routines are written.
		if (programInfo.getMaxParameterStackSize() > 0
			|| programInfo.getMaxLocalStorageStackSize() > 0) {
			Action generator = context.getFactory().getAction("STACK_SECTION_GENERATOR");
			generator.perform(program, context);
		}
	}
	
	/**
	 * Emits a set-empty section only for a data structure whose info marks it as used in a
	 * set-empty operation; plain data items return at once. A structure's section is followed by a
	 * blank line, a record's is not.
	 */
	void generateEmptyRoutine(Data data) throws Exception {
		Action generator = null;
		if (!((Part) data).isDataStructure())
			return;
		
		if (((Part) data).isStructure()) {
			StructureInfo info = (StructureInfo) context.getInfo(data);
			if (info.isUsedInSetEmpty()) {
				generator =
					context.getFactory().getAction("SET_STRUCTURE_EMPTY_SECTION_GENERATOR");
				generator.perform(data, context);
				writer.insertBlankLine();
			}
		} else if (((Part) data).isRecord()) {
			RecordInfo info = (RecordInfo) context.getInfo(data);
			if (info.isUsedInSetEmpty()) {
				generator = context.getFactory().getAction("SET_RECORD_EMPTY_SECTION_GENERATOR");
				generator.perform(data, context);
			}
		}
	}
	
	public abstract void initializeStorage() throws Exception;
	
	public void ioProcedures() throws Exception {
		// Each statement in the native statement list gets one section from the same I/O section
		// generator, in list order.
		ListIterator statements = programInfo.getNativeStatementList().listIterator();
		Action generator = context.getFactory().getAction("IO_SECTION_GENERATOR");
		while (statements.hasNext()) {
			generator.perform(statements.next(), context);
		}
	}
	
	public abstract void mainFunction() throws Exception;
	
	public abstract void mainFunctionStatements() throws Exception;
	
	public void mqInitializationRoutines() throws Exception {
		Record[] records = ((Function) program).getRecords();
		Action generator = context.getFactory().getAction("MQ_INITIALIZE_ROUTINE_GENERATOR");
		for (int i = 0; i < records.length; i++) {
			// Only records that are both MQ records and I/O objects get an MQ initialization
			// routine.
			if (records[i].isMQRecord() && records[i].isIOObject())
				generator.perform(records[i], context);
		}
	}
	
	/**
	 * Only logical files whose info flags CICS I/O get a close section; all other files in the
	 * logical file list are skipped.
	 */
	public void nativeFileClose() throws Exception {
		Action generator = context.getFactory().getAction("NATIVE_FILE_CLOSE_SECTION_GENERATOR");
		ListIterator files = program.getLogicalFileManager().getLogicalFileList().listIterator();
		while (files.hasNext()) {
			LogicalFile file = (LogicalFile) files.next();
			if (((LogicalFileInfo) context.getInfo(file)).isCicsIo())
				generator.perform(file, context);
		}
	}
	
	public void nativeFileOpen() throws Exception {
		ListIterator files = program.getLogicalFileManager().getLogicalFileList().listIterator();
		Action generator = context.getFactory().getAction("NATIVE_FILE_OPEN_SECTION_GENERATOR");
		while (files.hasNext()) {
			LogicalFile file = (LogicalFile) files.next();
			LogicalFileInfo fileInfo = (LogicalFileInfo) context.getInfo(file);
			// Same filter as nativeFileClose, so open and close sections are written for the same
			// set of files.
			if (fileInfo.isCicsIo())
				generator.perform(file, context);
		}
	}
	
	public void overflowRoutines() throws Exception {
		// Both overflow routines are written together, and only when numeric overflow checking is
		// on in the options.
		if (context.getOptions().getCheckNumericOverflow()) {
			ProcedureDivisionTemplates.genEzeoverRoutine(this, context.getWriter());
			ProcedureDivisionTemplates.genEzeoverMaxValueRoutine(this, context.getWriter());
		}
	}
	
	/**
	 * Appends a USING clause only for a called batch program whose parameters are not passed in a
	 * commarea and that has at least one parameter. Structures and records are named by alias, and
	 * other items by their full name; for example a record aliased A followed by an item with full
	 * name B gives " USING EZERCD-A-GP B".
	 */
	public void parameterList() throws Exception {
		if (program.isCalledBatch() && !context.isPassedParametersInCommarea()){
		Data[] parameters = ((Function)program).getParameters();
		if (parameters.length>0) {
			StringBuffer usingClause = new StringBuffer(" USING");
			for (int count = 0; count < parameters.length; count++) {
				usingClause.append(" ");
				if (parameters[count] instanceof Structure){
					usingClause.append("EZESTR-"+context.getInfo(parameters[count]).getAlias()+"-GP");
				}else if(parameters[count] instanceof Record){
					usingClause.append("EZERCD-"+context.getInfo(parameters[count]).getAlias()+"-GP");
				}else{
					usingClause.append(((DataItemInfo)context.getInfo(parameters[count])).getFullName());
				}
			}
			writer.print(usingClause.toString());
		}
		}
	}
	
	public void programName() throws Exception {
		writer.print(programInfo.getAlias());
	}
	
	public abstract void receiveCommareaParms() throws Exception;
	
	public abstract void externalInitialization() throws Exception;

	public void refreshStorage() throws Exception {
		Action generator = context.getFactory().getAction("REFRESH_STORAGE_GENERATOR");
		generator.perform(program, context);
	}
	
	public abstract void resourceCleanup() throws Exception;
	
	public void reportErrors() throws Exception {
		Action generator = context.getFactory().getAction("REPORT_ERRORS_GENERATOR");
		generator.perform(program, context);
	}
	
	public void resetPrepSwitchSection() throws Exception {
		if (programInfo.requiresSqlPrepare()) {
			Action generator = context.getFactory().getAction("RESET_PREP_SWITCH_GENERATOR");
			generator.perform(program, context);
		}
	}
	
	/**
	 * Collects every candidate for a set-empty section: program working storage, the program's
	 * records, structures and parameters, then the parameters, records and structures of each
	 * function in getAllFunctions. generateEmptyRoutine does the filtering, so this method only
	 * chooses candidates.
	 */
	public void setEmptyRoutines() throws Exception {
		
		Record[] records = ((Function) program).getRecords();
		Structure[] structures = ((Function) program).getStructures();
		Action generator = null;
		DataStructure pws = program.getWorkingStorage();
		Data[] parameters = ((Function) program).getParameters();
		
		// Working storage is optional; when the program has none it is simply skipped.
		if (pws != null)
			generateEmptyRoutine(pws);
		
		for (int x = 0; x < records.length; x++) {
			RecordInfo info = (RecordInfo) context.getInfo(records[x]);
			// A working storage record qualifies only if its info reports items other than level
			// 77 items; every other record is passed to generateEmptyRoutine.
			if (!records[x].isWorkingStorageRecord()
				|| records[x].isWorkingStorageRecord() && ((WorkingStorageRecordInfo) info).hasNonLevel77Items())
				generateEmptyRoutine(records[x]);
		}
		
		for (int x = 0; x < structures.length; x++) {
			StructureInfo info = (StructureInfo) context.getInfo(structures[x]);
			generateEmptyRoutine(structures[x]);
		}
		
		for (int x = 0; x < parameters.length; x++) {
			generateEmptyRoutine(parameters[x]);
		}
		
		ListIterator functions = program.getAllFunctions().listIterator();
		while (functions.hasNext()) {
			Function function = (Function) functions.next();
			Data[] params = function.getParameters();
			for (int y = 0; y < params.length; y++) {
				generateEmptyRoutine(params[y]);
			}
			
			// The records and structures locals are reused for each function's members once the
			// program-level arrays have been processed.
			records = function.getRecords();
			for (int y = 0; y < records.length; y++) {
				generateEmptyRoutine(records[y]);
			}
			
			structures = function.getStructures();
			for (int y = 0; y < structures.length; y++) {
				generateEmptyRoutine(structures[y]);
			}
		}
	}
	
	public void sqlErrorChecking() throws Exception {
		// SQL error checking is generated when the program has SQL I/O or uses EZECONCT.
		if (programInfo.hasSqlIO()
			|| programInfo.usesEzeconct()) {
			Action generator = context.getFactory().getAction("SQL_ERROR_CHECKING_GENERATOR");
			generator.perform(program, context);
		}
	}
	
	public void sqlIoSections() throws Exception {
		Action generator = context.getFactory().getAction("IO_SECTION_GENERATOR");
		// All SQL statements share one I/O section generator and are processed in list order.
		ListIterator sqlStatements = programInfo.getSqlStatementList().listIterator();
		while (sqlStatements.hasNext()) {
			IoStatement statement = (IoStatement) sqlStatements.next();
			
			// SQL exec statements without an exec statement get no section
			if (((Statement) statement).getStatementType() == 24
				&& ((SqlexecStatement) statement).getExecStatement() == null)
				continue;
			
			generator.perform(statement, context);
		}
	}
	
	public void sqlLogicSection() throws Exception {
		// Reads the program info from the context again rather than the cached field; the SQL
		// logic section is written only when it reports SQL I/O.
		ProgramInfo info = (ProgramInfo) context.getInfo(program);	
		if (info.hasSqlIO())
			ProcedureDivisionTemplates.genSqlLogicSection(this, writer);
	}
	
	public abstract void tableHandlingRoutines() throws Exception;
	
	public abstract void terminationLogic() throws Exception;
	
	public void traceback() throws Exception {
		// traceback and tracebackSetup share the same requiresTraceback test, so both are written
		// or neither is.
		if (programInfo.requiresTraceback())
			ProcedureDivisionTemplates.genTraceback(this, writer);
	}
	
	public void tracebackLogic() throws Exception {
		// Traceback logic depends on a positive traceback entry count rather than on
		// requiresTraceback.
		if (programInfo.getTracebackEntryCount() > 0) {
			Action generator = context.getFactory().getAction("TRACEBACK_LOGIC_GENERATOR");
			generator.perform(program, context);
		}
	}
	
	public void tracebackSetup() throws Exception {
		if (programInfo.requiresTraceback())
			ProcedureDivisionTemplates.genTracebackSetup(this, writer);
	}
	
	public abstract void applicationIdentification() throws Exception;
	
	public abstract void controlSection() throws Exception;
	
	public abstract void timeDateRoutines() throws Exception;
	
	public void traceSubprogram() throws Exception {
		// The trace subprogram is written if either SQL I/O tracing or SQL error tracing is on.
		if (context.hasSqlIoTracing() || context.hasSqlErrorTracing()) {
			Action generator = context.getFactory().getAction("TRACE_SUBPROGRAM_GENERATOR");
			generator.perform(program, context);
		}
	}
	
	/**
	 * Walks getAllFunctions in the same way as functions(), fetching the function generator afresh
	 * for each function.
	 */
	public void userFunctions() throws Exception {
		List functions = program.getAllFunctions();
		ListIterator iterator = functions.listIterator();
		Action generator = null;
		while (iterator.hasNext()) {
			Function function = (Function) iterator.next();
			generator = context.getFactory().getAction("FUNCTION_GENERATOR");
			generator.perform(function, context);
		}
	}
	

}
