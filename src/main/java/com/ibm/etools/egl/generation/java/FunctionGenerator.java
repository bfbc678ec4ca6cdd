/*
 * Generates the Java method for one EGL function. perform stores the function, the shared context
 * and its writer, then passes this generator to FunctionTemplates.genFunction; each public
 * no-argument method writes one fragment (name, parameters, locals, body, return) to that writer
 * and relies on the fields perform set first. Local structures and items are handed to other
 * actions fetched from the context's factory by key. When the debug option is on, perform also
 * records the function in the program's map info and processes its statements once generation
 * ends.
 */
package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Function;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.info.DataItemInfo;
import com.ibm.etools.egl.generation.java.info.DataStructureInfo;
import com.ibm.etools.egl.generation.java.info.FunctionInfo;
import com.ibm.etools.egl.generation.java.mapfile.info.FunctionMapInfo;
import com.ibm.etools.egl.generation.java.mapfile.info.ProgramMapInfo;
import com.ibm.etools.egl.generation.java.templates.FunctionTemplates;

import java.util.Iterator;
import java.util.List;

/**
 * Generate the Java code representing an EGL function
**/

public class FunctionGenerator extends JavaGenerator implements Action, FunctionTemplates.Interface, JavaConstants {
	/**
	 * Variable storing the function to be generated
	**/
	protected Function function;

	/**
	 * Object storing the data elements needed by the generators
	**/
	protected Context context;


	/**
	 * Writes the function prefix fragment, then the alias kept in the context's info for this
	 * function, not the EGL name.
	 */
	public void alias() throws Exception {
		FunctionTemplates.genFuncPrefix(this, out);
		out.print(context.getInfo(function).getAlias());
	}

	/**
	 * Declares the return item through the LOCAL_ITEM_GENERATOR action, wrapping it with physical
	 * and logical offsets of zero.
	 */
	public void constructFuncResult() throws Exception {
		Action localItemGen = context.getFactory().getAction("LOCAL_ITEM_GENERATOR");

    	DataItemWrapper dataItemWrapper;

		dataItemWrapper = new DataItemWrapper();

		DataItem returnItem;

		returnItem = function.getReturnItem();
		dataItemWrapper.setDataItem(returnItem);
		dataItemWrapper.setPhysicalOffset(0);
		dataItemWrapper.setLogicalOffset(0);

		localItemGen.perform(dataItemWrapper, context);
	}

	/**
	 * Runs in two passes: first every structure local listed in the function's FunctionInfo, then
	 * every plain item from function.getItems().
	 */
	public void declareLocalStorage() throws Exception {
		Action
			localDataStructGen,
			recordSetupGen,
			localItemGen;

		localDataStructGen = context.getFactory().getAction("LOCAL_DATA_STRUCTURE_GENERATOR");
		recordSetupGen = context.getFactory().getAction("RECORD_SETUP_GENERATOR");
		localItemGen = context.getFactory().getAction("LOCAL_ITEM_GENERATOR");

    	DataItemWrapper dataItemWrapper;

		dataItemWrapper = new DataItemWrapper();

		DataItem[] items;
		List locals;

		DataStructureInfo dataStructInfo;

		locals = ((FunctionInfo) context.getInfo(function)).getDataStructureLocals();
		for (Iterator iterator = locals.iterator(); iterator.hasNext();) {
			Data localData = (Data) iterator.next();
			// Structure declaration comes before record setup for the same local, the same order
			// used for structure parameters in declareRecordRedefinitions.
			localDataStructGen.perform(localData, context);
			recordSetupGen.perform(localData, context);

			dataStructInfo = (DataStructureInfo) context.getInfo(localData);

			// The alias is printed right before the genSetLocal output, so the two make one
			// fragment for that local.
			out.print(dataStructInfo.getAlias());
			FunctionTemplates.genSetLocal(this, out);
		}

		items = function.getItems();
		// Structure locals have already been written when this returns, so a function with only
		// structure locals still gets them.
		if (items == null || items.length <= 0) {
			return;
		}

		for (int i = 0; i < items.length; i++) {
			// One wrapper is reused; only its data item changes per iteration, and no offsets are
			// set on it in this method.
			dataItemWrapper.setDataItem(items[i]);
			localItemGen.perform(dataItemWrapper, context);
		}
	}

	/**
	 * Only parameters that are data structures get a structure declaration and record setup; item
	 * parameters are skipped.
	 */
	public void declareRecordRedefinitions() throws Exception {
		Action localDataStructGen, recordSetupGen;

		localDataStructGen = context.getFactory().getAction("LOCAL_DATA_STRUCTURE_GENERATOR");
		recordSetupGen = context.getFactory().getAction("RECORD_SETUP_GENERATOR");

		Data[] parameters;
		parameters = function.getParameters();
		if (parameters == null || parameters.length <= 0) {
			return;
		}

		for (int i = 0; i < parameters.length; i++) {
			if (((Part) parameters[i]).isDataStructure()) {
				localDataStructGen.perform(parameters[i], context);
				recordSetupGen.perform(parameters[i], context);
			}
		}
	}

	public void declareReturnItem() throws Exception {
		// Functions without a return item get no return-item declaration.
		if (function.getReturnItem() == null) {
			return;
		}

		FunctionTemplates.genReturnItem(this, out);
	}

	public void functionBody() throws Exception {
		Action stmtGenDel = context.getFactory().getAction("STATEMENT_GENERATOR");

		Statement[] stmts;
		stmts = function.getStatements();
		// A function with no statements still gets the implicit return.
		if (stmts == null || stmts.length <= 0) {
			FunctionTemplates.genImplicitEZERTN(this, out);
			return;
		}

		int i;
		// After the loop i equals stmts.length, so stmts[i - 1] below is the last statement.
		for (i = 0; i < stmts.length; i++)
			stmtGenDel.perform(stmts[i], context);

		// add an implicit return unless the last statement already transfers control
		if (!CommonUtilities.isEzeControlStmt(stmts[i - 1]))
			FunctionTemplates.genImplicitEZERTN(this, out);
	}

	/**
	 * Writes the EGL part name, unlike alias(), which writes the generated alias.
	 */
	public void name() throws Exception {
		out.print(((Part) function).getName());
	}

	/**
	 * For each parameter whose name differs from its alias, writes a Java line comment such as "//
	 * name --> alias" so the mapping is visible in the output.
	 */
	public void parameterAliases() throws Exception {
		Data[] parameters;
		parameters = function.getParameters();
		if (parameters == null || parameters.length <= 0) {
			return;
		}

		for (int i = 0; i < parameters.length; i++) {
			if (!((Part) parameters[i]).getName().equals(context.getInfo(parameters[i]).getAlias())) {
				out.println("// " + ((Part) parameters[i]).getName() + " --> " + context.getInfo(parameters[i]).getAlias());
			}
		}
	}

	/**
	 * Item parameters become two Java parameters (value plus an index), and structure parameters
	 * become one. Example: item alias a of type T followed by record alias r yields "T a, <int
	 * type>$indexa, <record type>$paramr", with ", " written before every parameter but the first.
	 */
	public void parameterList() throws Exception {
		Data[] parameters;
		parameters = function.getParameters();
		if (parameters == null || parameters.length <= 0) {
			return;
		}

		DataItemInfo info;

		for (int i = 0; i < parameters.length; i++) {
			if (i > 0) {
				out.print(", ");
			}

			if (((Part) parameters[i]).isDataItem()) {
				info = (DataItemInfo) context.getInfo(parameters[i]);

				out.print(info.getType() + " " + info.getAlias() + ", " );
				FunctionTemplates.genIntParamType(this, out);
				out.print("$index" + info.getAlias());
			} else if (((Part) parameters[i]).isDataStructure()) {
				FunctionTemplates.genVGJRecordParamType(this, out);
				out.print("$param" + context.getInfo(parameters[i]).getAlias());
			}
		}
	}

	/**
	 * TemplatePerformer method; our entry point
	 *
	 * @param caller - holds the function part
	 * @param callerInfo - holds the objects sharing information between generators
	 */
	public void perform(Object caller, Object callerInfo) throws Exception {
		// Must be set before anything else, because every other method reads function and context.
		function = (Function) caller;
		context = (Context) callerInfo;

		// ++ start of map generation specific code
		FunctionMapInfo functionInfo = null;
		// The debug setting in the context's options decides whether map info is built for this
		// function.
		boolean genMapInfo = CommonUtilities.generateForDebug(context.getOptions()); 
		if (genMapInfo) {
			ProgramMapInfo programInfo = context.getMapInfo();
			functionInfo = new FunctionMapInfo(function, context);
			programInfo.functions.add(functionInfo);
			// Points the context at this function's script and statement list before the body is
			// generated.
			context.setScriptInfo(functionInfo.script);
			context.setStatementInfoList(functionInfo.script.statements); // set each list of statements for tracking in context
		}
		// -- end of map generation specific code

		out = context.getWriter();

		// The writer must already be in out, since the template writes through it and calls back
		// into this generator.
		FunctionTemplates.genFunction(this, out);		// generate the function
		
		// genMapInfo true guarantees functionInfo was created above; statements are processed only
		// after the whole function has been generated.
		if (genMapInfo) {
			// now all statements have been seen, process them
			functionInfo.script.processStatements();
		}
	}

	/**
	 * Writes the void fragment when there is no return item, otherwise the return type from the
	 * function's FunctionInfo.
	 */
	public void returnType() throws Exception {
		if (function.getReturnItem() == null) {
			FunctionTemplates.genVoid(this, out);
		} else {
			FunctionInfo info;
			info = (FunctionInfo) context.getInfo(function);

			out.print(info.getReturnType());
		}
	}

	public void returnValueItem() throws Exception {
		// No result fragment is written for functions without a return item.
		if (function.getReturnItem() == null) {
			return;
		}

		FunctionTemplates.genFuncResult(this, out);
	}
}
