/*
 * Analyzes a whole program before generation. It sets tracing from the options, aliases the
 * program, computes call depth, and analyzes tables, every function and all statements. It then
 * fills the ProgramInfo with parameter size, output file name, traceback and stack sizes, and an
 * embedded name. The recursive call-graph walks share instance state, and functionMap is cleared
 * between the two stack calculations.
 */
package com.ibm.etools.egl.generation.cobol.analyzers;

import com.ibm.etools.egl.compiler.CompilerOptions;
import com.ibm.etools.egl.compiler.lookup.CallLinkageBinding;
import com.ibm.etools.egl.compiler.lookup.LinkageBinding;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.DataStructure;
import com.ibm.etools.egl.compiler.parts.Function;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.compiler.parts.Table;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.FunctionInfo;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;

public class ProgramAnalyzer extends FunctionAnalyzer implements CobolConstants, Analyzer {
	private Program program;
	private Context context;
	/**
	 * Maps a function to its cached result for the stack calculation currently running; -1 marks a
	 * function whose walk is still in progress, which stops a call cycle from recursing without
	 * end.
	 */
	private HashMap functionMap;
	/**
	 * Holds the callers on the current call chain during calculateMaxCallDepth; each call removes
	 * its own function before returning.
	 */
	private HashSet functionSet = new HashSet();

	/**
	 * Returns the depth of the deepest call chain, counting this function at depth plus one. For
	 * example, a program calling A, which calls B, gives 3 from a start of 0. A callee equal to
	 * this function or to a caller on the current chain, or repeated in its list, is not visited
	 * again.
	 */
	public int calculateMaxCallDepth(Function function, int depth) {
		int maxDepth = 0;
		int workDepth = 0;
		HashSet functionSet = new HashSet();
		functionSet.add(function);
		this.functionSet.add(function);
		depth++;
		workDepth = depth;
		maxDepth = workDepth;
		Function[] functions = function.getFunctions();
		for (int x = 0; x < functions.length; x++) {
			if (!functionSet.contains(functions[x]) && !this.functionSet.contains(functions[x])) {
				workDepth = this.calculateMaxCallDepth(functions[x], depth);
				functionSet.add(functions[x]);
			}
			if (workDepth > maxDepth)
				maxDepth = workDepth;
		}
		// Removing the function on the way out lets another branch of the call graph visit it
		// again, so only the current chain is excluded.
		this.functionSet.remove(function);
		return maxDepth;
	}

	private int calculateMaxLocalStorageStack(Function function) throws Exception {
		int maxPath = 0;
		int workPath = 0;
		Function[] functions = function.getFunctions();
		// A cached total above zero is returned as is, while a function still in progress (-1), or
		// one cached at zero, contributes only its own storage size.
		if (functionMap.containsKey(function)) {
			workPath = ((Integer) functionMap.get(function)).intValue();
			if (workPath > 0)
				return workPath;
			else
				return getFunctionStorageSize(function);
		}
		functionMap.put(function, new Integer(-1));
		workPath = getFunctionStorageSize(function);
		maxPath = workPath;
		// Each callee's result is added to a running total rather than compared on its own: own
		// size 100 with callees of 40 and 60 gives 140, then 200, so 200 is returned.
		for (int x = 0; x < functions.length; x++) {
			workPath += calculateMaxLocalStorageStack(functions[x]);
			if (workPath > maxPath)
				maxPath = workPath;
		}
		functionMap.put(function, new Integer(maxPath));
		return maxPath;
	}

	private int calculateMaxParmStack(Function function) throws Exception {
		int maxPath = 0;
		int workPath = 0;
		Function[] functions = function.getFunctions();
		FunctionInfo functionInfo = (FunctionInfo) context.getInfo(function);
		if (functionMap.containsKey(function)) {
			workPath = ((Integer) functionMap.get(function)).intValue();
			if (workPath > 0) {
				return workPath;
			}
			else {
				return functionInfo.getParameterCount();
			}
		}
		functionMap.put(function, new Integer(-1));
		// The program itself adds no parameters, while a function adds its parameter count; callee
		// results are then summed the same way as in the local storage walk.
		if (((Part) function).isProgram()) {
			workPath = 0;
		}
		else {
			workPath = functionInfo.getParameterCount();
		}
		maxPath = workPath;
		for (int x = 0; x < functions.length; x++) {
			workPath = workPath + calculateMaxParmStack(functions[x]);
			if (workPath > maxPath) {
				maxPath = workPath;
			}
		}
		functionMap.put(function, new Integer(maxPath));
		return maxPath;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.cobol.analyzers.FunctionAnalyzer#doAnalysis(java.lang.Object, com.ibm.etools.egl.generation.cobol.Context)
	 */
	public void doAnalysis(Object anObject, Context aContext) throws Exception {
		program = (Program) anObject;
		context = aContext;
		ProgramInfo programInfo = (ProgramInfo) context.getInfo(program);
		Table[] tables = program.getTables();
		Function[] functions = program.getFunctions();
		int stackSize = 0;
		int statementNumber = 1;
		functionMap = new HashMap();
		//do option overrides
		CompilerOptions options = context.getOptions();
		context.setStatementTracing(options.getStatementTrace());
		context.setSqlIoTracing(options.getSqlIOTrace());
		context.setSqlErrorTracing(options.getSqlErrorTrace());
		//create an alias for the program
		programInfo.setAlias(context.getAliaser().createAlias(program));
		//set function call depth
		programInfo.setMaxCallDepth(calculateMaxCallDepth(program, 0));
		//set remote call
		CallLinkageBinding linkage = program
			.getLinkageManager()
			.getCallLinkage(((Part) program).getName())
			.getCallLinkageBinding();
		if (((LinkageBinding) linkage).isRemote()) {
			programInfo.setRemoteCall(true);
		}
		for (int x = 0; x < tables.length; x++) {
			TableAnalyzer tableAnalyzer = new TableAnalyzer();
			tableAnalyzer.doAnalysis(tables[x], context);
			if (!tables[x].isKeepAfterUse()) {
				programInfo.setNoKeepAfterUseTable(true);
			}
		}
		List allFunctions = program.getAllFunctions();
		ListIterator listIt = allFunctions.listIterator();
		while (listIt.hasNext()) {
			Function nextFunction = (Function) listIt.next();
			FunctionAnalyzer functionAnalyzer = new FunctionAnalyzer();
			functionAnalyzer.doAnalysis(nextFunction, context);
		}
		//Analyze all statements
		analyzeStatements(program, context);
		//See if there's a need for a primary ws record
		if (program.getWorkingStorage() != null)
			programInfo.setPrimaryWorkingStorageRecord(true);
		programInfo.setParameterSize(parmSize());
		COBOLGenerator.needsWorkSanjay();
		//Create a suggested file name.
		String programFileName = new StringBuffer().append(programInfo.getAlias()).append(".cbl").toString();
		// Set the output file list
		ArrayList outputFileList = programInfo.getOutputFileList();
		// The output name is the program alias plus .cbl, so the alias has to be set earlier, as
		// it is above.
		outputFileList.add(programFileName);
		programInfo.setOutputFileList(outputFileList);
		programInfo.setRequiresTraceback(program.isRecursive());
		// The size grows with the function count as the header plus one entry per function, so
		// four functions take the header plus four entries.
		programInfo.setTracebackStackSize(TRACEBACK_HEADER_SIZE + TRACEBACK_ENTRY_SIZE * program.getAllFunctions().size());
		// The stack walks read the FunctionInfo that the function analyses above registered for
		// each function, so they must run after those analyses.
		programInfo.setMaxParameterStackSize(calculateMaxParmStack(program));
		// Both stack walks use functionMap; without this clear, the local storage walk would
		// return cached parameter counts.
		functionMap.clear();
		programInfo.setMaxLocalStorageStackSize(calculateMaxLocalStorageStack(program));
		// The name is FN followed by the context's function number, such as FN3, after which the
		// counter is advanced.
		programInfo.setEmbeddedName(new StringBuffer().append("FN").append(context.getFunctionNumber()).toString());
		context.incrementFunctionNumber();
		// SQL I/O and error tracing are switched off when the analyses found no SQL I/O in the
		// program.
		if (!programInfo.hasSqlIO()) {
			context.setSqlIoTracing(false);
			context.setSqlErrorTracing(false);
		}
	}

	int getFunctionStorageSize(Function aFunction) throws Exception {
		FunctionInfo functionInfo = (FunctionInfo) context.getInfo(aFunction);
		return functionInfo.getLocalStorageBytes();
	}

	/**
	 * Sizes the program's parameter area from the parameter form of its call linkage. COMMPTR
	 * gives four bytes per parameter, so three parameters take 12. COMMDATA sums each item's bytes
	 * times its occurs and each structure's maximum bytes, so an item of 10 bytes occurring 5
	 * times adds 50. A remote linkage also adds the return area. Any other form gives 0.
	 */
	public long parmSize() {
		CallLinkageBinding linkage =
			program
				.getLinkageManager()
				.getCallLinkage(((Part) program).getName())
				.getCallLinkageBinding();
		Data[] parms = program.getParameters();
		long parmSize = 0;
		String parmForm = linkage.getParmForm();
		if (parmForm.equalsIgnoreCase("COMMPTR")) {
			parmSize = 4 * parms.length;
		}
		else if (parmForm.equalsIgnoreCase("COMMDATA")) {
			DataItem item;
			for (int x = 0; x < parms.length; x++) {
				if (parms[x] instanceof DataItem) {
					item = (DataItem) parms[x];
					parmSize += (long) (((Data) item).getBytes() * item.getOccurs());
				}
				else {
					parmSize += (long) (((DataStructure) parms[x]).getMaximumBytes());
				}
			}
			if (((LinkageBinding) linkage).isRemote()) {
				parmSize += REMOTE_RETURN_AREA_LENGTH;
			}
			return parmSize;
		}
		return parmSize;
	}

}
