/*
 * Generates the COBOL for a native call statement. doPerform caches the statement, context, writer
 * and the call linkage binding for the called program, then hands this object to
 * NativeCallTemplates.performNativeCall, which calls back the public methods to fill in each part
 * of the call. Every callback reads those cached fields, so none of them can run before doPerform.
 * Condition handlers are set up and popped only when the target system is MVSCICS. An error
 * handler statement in the program replaces the default one.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.ast.statements.CallStatement;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.lookup.CallLinkageBinding;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.template.NativeCallTemplates;

public class NativeCallGenerator extends COBOLGenerator implements Action, NativeCallTemplates.Interface, CobolConstants {

	private Context context;
	private CallStatement statement;
	private COBOLWriter writer;
	private CallLinkageBinding linkage;

	/*
	 * Generates the call target: the dynamic call variable, or the quoted,
	 * upper-cased program name truncated to 8 characters.
	 */
	public void callTarget() throws Exception {
		String value = null;
		// The link type is matched case-insensitively, and a dynamic call names the variable
		// EZEPROGM without quotes rather than a literal program name.
		if (linkage.getLinkType().equalsIgnoreCase("DYNAMIC"))
			value = "EZEPROGM";
		else {
			// The external name from the linkage takes priority, and the statement's own program
			// name is the fallback when none is set.
			String programName = linkage.getExternalName();
			if (programName == null)
				programName = statement.getProgramName();
			// For example, "myLongProgram" is cut to "myLongPr" and then printed as "MYLONGPR" in
			// double quotes; upper-casing after quoting leaves the quotes unchanged.
			if (programName.length() > 8)
				programName = programName.substring(0,8);
			value = "\"" + programName + "\"";
			value = value.toUpperCase();
		}
		writer.print(value);
	}

	public void doPerform(Object target, Object context) throws Exception {
		this.statement = (CallStatement) target;
		this.context = (Context) context;
		writer = this.context.getWriter();
		// The linkage is looked up by the called program's name and kept for callTarget,
		// rtsCallTypeFlag and rtsLinkTypeFlag.
		linkage = (this.context.getProgram().getLinkageManager().getCallLinkage(statement.getProgramName())).getCallLinkageBinding();
		NativeCallTemplates.performNativeCall(this, writer);
	}

	/*
	 * Uses the default handler unless one is provided in the program.
	 */
	public void errorHandler() throws Exception {
		Statement exceptionHandler = statement.getHandler();
		if (exceptionHandler == null)
			NativeCallTemplates.genDefaultErrorHandler(this, writer);
		else {
			// The handler statements are generated through the general statement delegator with
			// the same context, so they are written into the same output.
			Action generator = context.getFactory().getAction("STATEMENT_GENERATOR_DELEGATOR");
			generator.perform(exceptionHandler, context);
		}
	}

	public void establishConditionHandlers() throws Exception {
		if (context.getOptions().getSystem().equals("MVSCICS")) {
			NativeCallTemplates.genEstablishConditionHandlers(this, writer);
		}
	}

	public void nativeParameterList() throws Exception {
		Action generator = context.getFactory().getAction("NATIVE_PARAMETER_GENERATOR");
		generator.perform(statement, context);
	}

	public void noExceptionClause() throws Exception {
		// The no-exception clause is emitted only when the program supplies its own handler, which
		// matches the branch that errorHandler takes.
		if (statement.getHandler() != null)
			NativeCallTemplates.genNoExceptionClause(this, writer);
	}

	public void popHandlers() throws Exception {
		if (context.getOptions().getSystem().equals("MVSCICS")) {
			NativeCallTemplates.genPopHandlers(this, writer);
		}
	}

	/**
	 * Generates either 'EZERTS-STATIC-CALL' or 'EZERTS-DYNAMIC-CALL', depending on 
	 * whether the link type of the call linkage is 'static' or not.
	 */
	public void rtsCallTypeFlag() throws Exception {
		// Any link type other than static, matched case-insensitively, gives the dynamic flag,
		// including "DYNAMIC".
		if (linkage.getLinkType().equalsIgnoreCase("static"))
			writer.print("EZERTS-STATIC-CALL");
		else writer.print("EZERTS-DYNAMIC-CALL");
	}

	public void rtsLinkTypeFlag() throws Exception {
		String value = null;
		String parmForm = linkage.getParmForm();
		// The parameter form is compared case-insensitively, and any value that is not commptr,
		// commdata or cicsoslink gives the OS linkage flag.
		if (parmForm.equalsIgnoreCase("commptr")) 
			value = "EZERTS-LINK-COMMPTR";
		else if (parmForm.equalsIgnoreCase("commdata"))
				value = "EZERTS-LINK-COMMDATA";
			else if (parmForm.equalsIgnoreCase("cicsoslink"))
					value = "EZERTS-CALL-CICSOSLINK";
				 else
					value = "EZERTS-CALL-OSLINKAGE";
		writer.print(value);
	}

}
