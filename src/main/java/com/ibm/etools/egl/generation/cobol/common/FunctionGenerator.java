/*
 * Generates the COBOL body of one function. doPerform caches the function, context, writer and
 * function info in package-visible fields, then starts the function body template. The template
 * calls back into the methods here to print names, initialize or fix up the return item, and add
 * address setup and traceback when needed. Statements are generated one by one through the
 * statement delegator action.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Function;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.FunctionInfo;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.template.FunctionBodyTemplates;

public class FunctionGenerator extends COBOLGenerator implements Action, FunctionBodyTemplates.Interface {

	Function function;
	Context context;
	COBOLWriter writer;
	FunctionInfo info;

	public FunctionGenerator() {
		super();
	}

	public void callSetAddress() throws Exception {
		// A function with no parameters, structures, records or items gets no address-setting
		// call.
		if( function.getParameters().length > 0
			|| function.getStructures().length > 0
			|| function.getRecords().length > 0
			|| function.getItems().length > 0){
				
			FunctionBodyTemplates.genCallSetAddress(this, writer);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.base.Action#doPerform(java.lang.Object, java.lang.Object)
	 */
	public void doPerform(Object target, Object aContext) throws Exception {
		function = (Function) target;
		context = (Context) aContext;

		writer = context.getWriter();
		info = (FunctionInfo) context.getInfo(function);

		FunctionBodyTemplates.genFunction(this, writer);

	}

	public void fixupNumericItem() throws Exception {
		DataItem returnItem = function.getReturnItem();
		// Types 5 and 7 each get their own fixup template, and any other type gets none.
		if( returnItem.getType() == 5)
			FunctionBodyTemplates.genFixupNUM(this, writer);
		else if( returnItem.getType() == 7)
			FunctionBodyTemplates.genFixupPACF(this, writer);		
	}


	public void functionName() throws Exception {
		writer.print(info.getAlias());
	}


	public void initializeReturnItem() throws Exception {
		DataItem returnItem = function.getReturnItem();
		// A function without a return item gets nothing, and a type outside 0 to 8 falls through
		// the switch with nothing emitted.
		if(returnItem != null){
			// numeric types first, then character types, then hex
			switch(returnItem.getType()){
				case 0:
				case 5:
				case 6:
				case 7:
				case 8:
					FunctionBodyTemplates.genInitializeNumericItem(this, writer);
					break;
				case 1:
				case 2:
				case 4:
					FunctionBodyTemplates.genInitializeCharacterItem(this, writer);
					break;
				case 3:
					FunctionBodyTemplates.genInitializeHexItem(this, writer);
					break;
			}		
		}
	}
	
	public void radFunctionName() throws Exception {
		// Prints the same alias as functionName.
		functionName();	
	}

	public void returnItemName() throws Exception {
		DataItem returnItem = function.getReturnItem();
		DataItemInfo dataInfo = (DataItemInfo)context.getInfo(returnItem);
		writer.print(dataInfo.getFullName());
	}


	public void statements() throws Exception {
		Statement[] statements = function.getStatements();
		for(int x = 0; x < statements.length; x++){
			// The delegator is looked up again on every pass, and statements are generated in
			// array order.
			Action delegator = context.getFactory().getAction("STATEMENT_GENERATOR_DELEGATOR");
			delegator.perform(statements[x], context);
		}
	}

	public void traceback() throws Exception {
		// Whether traceback is emitted depends on the program being generated, not on this
		// function.
		ProgramInfo programInfo = (ProgramInfo) context.getInfo(context.getProgram());

		if (programInfo.requiresTraceback())
			FunctionBodyTemplates.genTraceback(this, writer);
	}

}
