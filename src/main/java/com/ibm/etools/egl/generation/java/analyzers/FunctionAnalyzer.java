/*
 * Fills a FunctionInfo for one function and analyzes its return item, parameters, local items,
 * records and structures, storing each result in the Context. Parameter and local structures are
 * also collected in the FunctionInfo lists. Last, the statements are scanned so dummy SQL records
 * get renamed and analyzed. That scan needs the containing program's ProgramInfo already in the
 * Context.
 */
package com.ibm.etools.egl.generation.java.analyzers;

import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.DataStructure;
import com.ibm.etools.egl.compiler.parts.Function;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.compiler.parts.Structure;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.info.DataItemInfo;
import com.ibm.etools.egl.generation.java.info.FunctionInfo;
import com.ibm.etools.egl.generation.java.info.ProgramInfo;

import java.util.ArrayList;

/**
 * FunctionAnalyzer for Java gen
 */
public class FunctionAnalyzer extends Analyzer {
	/**
	 * doAnalysis
	 * 
	 * @param function
	 *            Function
	 * @param context
	 *            Context
	 */
	public void doAnalysis(Function function, Context context) throws Exception {
		FunctionInfo functionInfo = new FunctionInfo();
		DataItemAnalyzer dia = new DataItemAnalyzer();
		DataStructureAnalyzer dsa = new DataStructureAnalyzer();

		// The shared Aliaser keeps names unique per declaration: a second, different function
		// named F gets F$v2, while the same one gets F again.
		functionInfo.setAlias(context.getAliaser().getFunctionAlias(function));

		if (function.getReturnItem() != null) {
			functionInfo.setReturnType(classSpecForItem(function.getReturnItem()));
		}

		functionInfo.setDataStructureParms(new ArrayList());
		functionInfo.setDataStructureLocals(new ArrayList());
		functionInfo.setTempItemIndex(0);
		functionInfo.setTempVariableIndex(0);

		if (function.getReturnItem() != null) {
			dia.setQualifier("");
			dia.doAnalysis(function.getReturnItem(), context);
		}

		Data[] params = function.getParameters();
		if (params != null && params.length > 0) {
			for (int i = 0; i < params.length; i++) {
				if (((Part) params[i]).isDataItem()) {
					dia.setQualifier("");
					// The info exists only after analysis, so the parameter flag is set
					// afterwards.
					dia.doAnalysis((DataItem) params[i], context);
					((DataItemInfo) context.getInfo(params[i]))
						.setIsParameter(true);
				} else {
					functionInfo.getDataStructureParms().add(params[i]);
					// With isParam true the class name gets the Eze$param prefix, unless the
					// structure is a table with an external name or a dummy SQL record.
					dsa.doAnalysis((DataStructure) params[i], context, true);
				}
			}
		}

		context.setInfo(function, functionInfo);

		// The shared filler counter is not reset here, so fillers among these items continue its
		// current numbering; each record or structure below resets it to 0.
		DataItem[] localList = function.getItems();
		if (localList != null && localList.length > 0) {
			for (int i = 0; i < localList.length; i++) {
				dia.setQualifier("");
				dia.doAnalysis(localList[i], context);
			}
		}

		Record[] recordList = function.getRecords();
		if (recordList != null && recordList.length > 0) {
			for (int i = 0; i < recordList.length; i++) {
				functionInfo.getDataStructureLocals().add(recordList[i]);
				dsa.doAnalysis(recordList[i], context);
			}
		}

		Structure[] structList = function.getStructures();
		if (structList != null && structList.length > 0) {
			for (int i = 0; i < structList.length; i++) {
				functionInfo.getDataStructureLocals().add(structList[i]);
				dsa.doAnalysis(structList[i], context);
			}
		}
		Statement[] stmtList = function.getStatements();
		ProgramInfo program = (ProgramInfo) context
			.getInfo(function.getContainingProgram());
		// === Process the statements in this unit
		processStatements(stmtList, program, context);
	}
}
