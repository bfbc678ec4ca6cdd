/*
 * Emits the shared COBOL routines that maintain the parameter, local storage and literal stacks
 * for a program's functions. doPerform caches the program, its ProgramInfo, the context and the
 * writer, and writes the routines only if at least one of the three stacks is required. Template
 * callbacks then emit each stack's pieces, each guarded by that stack's own requirement flag.
 * setFunctionAddressSections walks every function, setting currentFunction and parmCount, and
 * setParameterAddresses walks that function's parameters, setting currentParameter for the name
 * callbacks nested under it.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Function;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.FunctionInfo;
import com.ibm.etools.egl.generation.cobol.info.Info;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.template.FunctionStackRoutineTemplates;

import java.util.ListIterator;

public class FunctionStackMaintenanceGenerator
	extends COBOLGenerator
	implements Action, FunctionStackRoutineTemplates.Interface {
	
	private Program program;
	private Context context;
	private COBOLWriter writer;
	/**
	 * Program-level info; several methods declare a local named info that shadows it.
	 */
	private ProgramInfo info;
	/**
	 * Function and parameter the nested callbacks refer to; they only hold meaningful values while
	 * the walking loops run.
	 */
	private Function currentFunction;
	private Data currentParameter;
	private int parmCount;
	
	
	/**
	 * Decrements first, counting down from the function's parameter count: with 2 parameters it
	 * prints 1, then 0.
	 */
	public void currentParameterNumber() throws Exception {
		parmCount--;
		writer.print(parmCount);	
	}
	
	public void doPerform(Object target, Object aContext) throws Exception {
		program = (Program) target;
		context = (Context) aContext;
		info = (ProgramInfo) context.getInfo(program);
		writer = context.getWriter();
		
		if (info.requiresLiteralStack() 
			|| info.requiresLocalStorageStack() 
			|| info.requiresParameterStack()) {
			FunctionStackRoutineTemplates.genFunctionMaintenanceRoutines(this, writer);
		}
	}
	
	public void functionName() throws Exception {
		String name = context.getInfo(currentFunction).getAlias();
		writer.print(name);
	}
	
	public void literalStackRoutines() throws Exception {
		if (info.requiresLiteralStack()) {
			FunctionStackRoutineTemplates.genLiteralStackRoutines(this, writer);
		}

	}
	
	public void localStorageName() throws Exception {
		FunctionInfo info = (FunctionInfo) context.getInfo(currentFunction);
		// Prefixes the function alias with EZE-; for example, FN1 gives EZE-FN1.
		writer.print( new StringBuffer().append( "EZE-" ).append( info.getAlias() ).toString());
	}
	
	public void localStorageStackRoutines() throws Exception {
		if (info.requiresLocalStorageStack()) {
			FunctionStackRoutineTemplates.genLocalStorageStackRoutines(this, writer);
		}
	}
	
	public void parameterName() throws Exception {
		Info info = context.getInfo(currentParameter);
		String name = null;
		
		if (currentParameter.isDataItem()) {
			name = ((DataItemInfo)info).getFullName();
		} else {
			name = info.getAlias();
		}
		
		writer.print(name);
	}
	
	public void parameterStackRoutines() throws Exception {
		if (info.requiresParameterStack()) {
			FunctionStackRoutineTemplates.genParameterStackRoutines(this, writer);
		}
	}
	
	public void recordName() throws Exception {
		String name = context.getInfo(currentParameter).getAlias();
		writer.print(name);
	}
	
	public void setFunctionAddressSections() throws Exception {
		ListIterator functions = program.getAllFunctions().listIterator();
		FunctionInfo info;
		
		while (functions.hasNext()) {
			currentFunction = (Function) functions.next();	
			info = (FunctionInfo) context.getInfo(currentFunction);
			// Reset for each function so the countdown in currentParameterNumber starts again.
			parmCount = info.getParameterCount();
			
			// Functions with neither parameters nor local storage get no address section.
			if (info.hasParameters() || info.hasLocalStorage()) {
				FunctionStackRoutineTemplates.genSetFunctionAddressSection(this, writer);
			}
		}
	}
	
	public void setLiteralClear() throws Exception {
		if (info.requiresLiteralStack()) {
			FunctionStackRoutineTemplates.genSetLiteralClear(this, writer);
		}
	}
	
	public void setLocalStorageAddress() throws Exception {
		FunctionInfo functionInfo = (FunctionInfo) context.getInfo(currentFunction);
		if (functionInfo.hasLocalStorage()) {
			FunctionStackRoutineTemplates.genSetLocalStorageAddress(this, writer);
		}
	}
	
	public void setLocalStorageClear() throws Exception {
		if (info.requiresLocalStorageStack()) {
			FunctionStackRoutineTemplates.genSetLocalStorageClear(this, writer);
		}
	}
	
	public void setParameterAddresses() throws Exception {	
		Data parameters[] = currentFunction.getParameters();
		for (int x=0; x<parameters.length; x++) {
			currentParameter = parameters[x];
			
			// SQL data items, other data items and all remaining parameters each take a different
			// address template.
			if (parameters[x].isDataItem()) {
				
				if (((DataItem)parameters[x]).isSQLItem()) {
					FunctionStackRoutineTemplates.genSetSQLItemParameterAddress(this, writer);
				} else {
					FunctionStackRoutineTemplates.genSetItemParameterAddress(this, writer);
				}
			} else {
				FunctionStackRoutineTemplates.genSetRecordParameterAddress(this, writer);
			}
		}
	}
	
	public void setParameterClear() throws Exception {
		if (info.requiresParameterStack()) {
			FunctionStackRoutineTemplates.genSetParameterClear(this, writer);
		}
	}
	
	/**
	 * Clears the required stacks in the order parameter, local storage, literal; updateStacks
	 * keeps the same order.
	 */
	public void setStacksClear() throws Exception {
		if (info.requiresParameterStack()) {
			FunctionStackRoutineTemplates.genSetParameterClear(this, writer);
		}
		if (info.requiresLocalStorageStack()) {
			FunctionStackRoutineTemplates.genSetLocalStorageClear(this, writer);
		}
		if (info.requiresLiteralStack()) {
			FunctionStackRoutineTemplates.genSetLiteralClear(this, writer);
		}
	}
	
	public void stateItem() throws Exception {
		String name;
		DataItemInfo info = (DataItemInfo) context.getInfo(currentParameter);
		
		// Appends -NI to the parameter's full name; for example, CUST-ID gives CUST-ID-NI.
		name = info.getFullName()+"-NI";
		writer.print(name);
	}
	
	public void structureType() throws Exception {
		// Records print EZERCD and any other parameter prints EZESTR.
		if (currentParameter.isRecord()) {
			writer.print("EZERCD");
		} else {
			writer.print("EZESTR");
		}
	}
	
	public void updateStacks() throws Exception {
		if (info.requiresParameterStack()) {
			FunctionStackRoutineTemplates.genUpdateParameterStack(this, writer);
		}
		if (info.requiresLocalStorageStack()) {
			FunctionStackRoutineTemplates.genUpdateLocalStorageStack(this, writer);
		}
		if (info.requiresLiteralStack()) {
			FunctionStackRoutineTemplates.genUpdateLiteralStack(this, writer);
		}
	}
}
