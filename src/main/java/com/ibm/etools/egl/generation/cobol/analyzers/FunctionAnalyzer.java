package com.ibm.etools.egl.generation.cobol.analyzers;

import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Function;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.compiler.parts.Structure;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.FunctionInfo;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;

import java.util.LinkedList;

/**
 * Builds the FunctionInfo for one function. This covers its parameters, local storage, return item
 * and statements, and its parameter count and embedded name.
 */
public class FunctionAnalyzer implements Analyzer {
	Context context;
/**
 * @param function com.ibm.etools.egl.compiler.parts.Function
 * @param context com.ibm.etools.egl.generation.cobol.Context
 */
protected void analyzeStatements(Function function, Context context) throws Exception {
	
	Statement[] statements = function.getStatements();
	
	// Statements without a matching analyzer are skipped.
	for (int x = 0; x < statements.length; x++) {
		Analyzer analyzer = StatementAnalyzerFactory.getAnalyzer(statements[x]);
		if (analyzer != null) {
			analyzer.doAnalysis(statements[x], context);		
		}
	}
}
/**
 * @param target java.lang.Object
 * @param aContext com.ibm.etools.egl.generation.cobol.Context
 * @throws Exception 
 */
public void doAnalysis(Object target, Context aContext) throws Exception  {

	context = aContext;
	Function function = (Function) target;
	FunctionInfo info = new FunctionInfo();
	ProgramInfo programInfo = (ProgramInfo) context.getInfo(context.getProgram());
	Data[] parameters = function.getParameters();
	int parameterCount = 0;
	int statementNumber = 1;
	
	context.setInfo(function, info);
		
	info.setAlias(context.getAliaser().createAlias(function));

	// Handle the function's parameters;
	//    -set a flag in the info that the function
	//     has parms.
	//    -Use the matching analyzer to generate additional
	//     info on each of the parameters.
	if (parameters.length > 0) {
		info.setParameters(true);
	}
	
	/*
	 * Parameter count starts at the number of parameters
	 * and is incremented for each SQL parameter.
	 */
	parameterCount = parameters.length; 	
	
	Analyzer parameterAnalyzer = null;
	// Parameters that are neither data items nor structures are analyzed as working storage
	// records.
	for(int x = 0; x < parameters.length; x++) {
		if (((Part)parameters[x]).isDataItem()) {
			 parameterAnalyzer = new DataItemAnalyzer();
				
		} else if (((Part)parameters[x]).isStructure()){
			parameterAnalyzer = new StructureAnalyzer();
		} else {
			parameterAnalyzer = new WorkingStorageRecordAnalyzer();
		}		
		
		parameterAnalyzer.doAnalysis(parameters[x], context);
		
		// Each SQL parameter takes one extra slot. Three parameters, one of them SQL, plus local
		// storage give a count of 5.
		if (((Part)parameters[x]).isDataItem()) { 
			if (((DataItemInfo) context.getInfo(parameters[x])).isSqlParameter()) {
				parameterCount++; 
			}
		}
	}
		
	/*
	 * A function with local items, structures or records
	 * gets local storage, which counts as one more parameter.
	 */
	if (function.getItems().length > 0 || 
		function.getStructures().length > 0 ||
		function.getRecords().length > 0) {
			
		// All local storage counts as a single extra parameter.
		info.setLocalStorage(true);
		parameterCount++;
		
		/*
		 * Analyze each local item, structure and record,
		 * sum up the storage size and remember them
		 * as the program's function local storage.
		 */
		int storageSize = 0;
		DataItem[] items = function.getItems();
		Structure[] structures = function.getStructures();
		Record[] records = function.getRecords();
		LinkedList functionLocalStorage = programInfo.getFunctionLocalStorage();
		Analyzer localAnalyzer = null;
	
		localAnalyzer = new DataItemAnalyzer();
		for(int x = 0; x < items.length; x++) {
			// call code to fill in the info record
			localAnalyzer.doAnalysis(items[x], context);
						
			// Items count their bytes; structures and records count their maximum bytes.
			storageSize += ((Data) items[x]).getBytes();
			functionLocalStorage.add(items[x]);
			// Only local data items set this flag.
			programInfo.setLocalStorageDataItems(true);
		}
		
		localAnalyzer = new StructureAnalyzer();
		for(int x = 0; x < structures.length; x++) {
			
			localAnalyzer.doAnalysis(structures[x], context);
							
			storageSize += ((Data) structures[x]).getMaximumBytes();
			functionLocalStorage.add(structures[x]);
		}
						
		localAnalyzer = new WorkingStorageRecordAnalyzer();
		for (int x = 0; x < records.length; x++) {
			localAnalyzer.doAnalysis(records[x], context);
						
			storageSize += ((Data) records[x]).getMaximumBytes();
			functionLocalStorage.add(records[x]);
		}
									
		info.setLocalStorageBytes(storageSize);	

	}
	
	info.setParameterCount(parameterCount);

	LinkedList parameterList = programInfo.getFunctionParameters();
	// Appended to the program-wide list in declaration order.
	for (int y = 0; y < parameters.length; y++) {		
		parameterList.add(parameters[y]);
	}

	// add the return item before we analyze the statements
	DataItem returnItem = function.getReturnItem();
	// Analyzed before the statements so their analyzers find the return item's info.
	if (returnItem != null) {
		programInfo.getFunctionReturnItems().add(returnItem);
		DataItemAnalyzer dataItemAnalyzer = new DataItemAnalyzer();
		dataItemAnalyzer.doAnalysis(returnItem, context);
	}
	
	/* 
	 * Analyze the statements of the function.
	 */
	analyzeStatements(function, context);

	/*
	 *   Finally, add the next function number to the info
	 */
	info.setEmbeddedName("FN" + context.getFunctionNumber()) ;
	// The name uses the number before the increment, so each function gets a distinct "FN" number.
	context.incrementFunctionNumber();
	
}
}
