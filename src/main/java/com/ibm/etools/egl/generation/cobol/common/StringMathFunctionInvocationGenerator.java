/*
 * Generates the COBOL call for an EGL string or math system function. doPerform stores the
 * invocation, context and writer, then runs EzefunctionCallTemplates.genEzefunctionCall. That
 * template calls back for the function name, parameter list, return-status handling, return code
 * and map refresh flag; the two error-handler hooks write nothing. parameterList writes, in order,
 * a return parameter for math functions, each argument with an optional descriptor, and then the
 * assignment target when the call is the source of an assignment. The package-private setters let
 * other code in this package supply the same state without going through doPerform.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.ast.statements.AssignmentSource;
import com.ibm.etools.egl.compiler.ast.statements.AssignmentStatement;
import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.DataRefOrLiteral;
import com.ibm.etools.egl.compiler.ast.statements.FunctionInvocation;
import com.ibm.etools.egl.compiler.ast.statements.Literal;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.ast.statements.StatementNode;
import com.ibm.etools.egl.compiler.lookup.EzeMathFunctionBinding;
import com.ibm.etools.egl.compiler.lookup.EzeStringFunction;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.TemporaryVariable;
import com.ibm.etools.egl.generation.cobol.analyzers.StringMathFunctionInvocationAnalyzer;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.LiteralInfo;
import com.ibm.etools.egl.generation.cobol.template.EzefunctionCallTemplates;

import java.util.List;
import java.util.ListIterator;

/**
 * 
 * The StringMathFunctionInvocationGenerator generates calls to string and math system functions.
 * 
 * <code>perform</code> processes a FunctionInvocation, writing the function call.
 *    
 */
public class StringMathFunctionInvocationGenerator
	extends COBOLGenerator
	implements Action, EzefunctionCallTemplates.Interface {
	private FunctionInvocation invocation;

	private Context context;

	private COBOLWriter writer;

	/* 
	 * @see com.ibm.etools.egl.generation.cobol.template.EzefunctionCallTemplates.Interface#functionName()
	 */
	public void functionName() throws Exception {
		// Prints the name in upper case inside quotes, so invocation ezescnct prints "EZESCNCT".
		writer.print("\"" + invocation.getName().toUpperCase() + "\"");
	}

	/**
	 * @return Returns the context.
	 */
	public Context getContext() {
		return context;
	}

	/**
	 * @return Returns the invocation.
	 */
	public FunctionInvocation getInvocation() {
		return invocation;
	}

	/**
	 * @return Returns the writer.
	 */
	public COBOLWriter getWriter() {
		return writer;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.cobol.template.EzefunctionCallTemplates.Interface#handleReturnStatus()
	 */
	public void handleReturnStatus() throws Exception {
		// These four functions use genHandleReturnStatus; every other function uses
		// genHandleReturnStatusWithEzereply.
		if (invocation.getName().equals("ezesblkt")
			|| invocation.getName().equals("ezesccws")
			|| invocation.getName().equals("ezescnct")
			|| invocation.getName().equals("ezestlen")) {
			EzefunctionCallTemplates.genHandleReturnStatus(this, writer);
		} else {
			EzefunctionCallTemplates.genHandleReturnStatusWithEzereply(this, writer);
		}
	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.EzefunctionCallTemplates.Interface#parameterList()
	 */
	public void parameterList() throws Exception {
		String functionName = invocation.getName();
		int paramNumber = 0;
		// Every line printed until popIndent below gets this 16-space indent, so the push and the
		// pop must stay paired.
		writer.pushIndent("                ");
		// Math function bindings get the Bin4 return parameter written before any argument.
		if (invocation.getBinding() instanceof EzeMathFunctionBinding) {
			EzefunctionCallTemplates.genBin4ReturnParameter(this, writer);
		}
		List args = invocation.getArgumentList();
		for (ListIterator i = args.listIterator(); i.hasNext();) {
			DataRefOrLiteral arg = (DataRefOrLiteral) i.next();
			int argType = arg.getType();
			String argName = null;
			TemporaryVariable variable = null;
			// Arguments are numbered from 1 so needsDescriptor can be asked about each position.
			// The assignment target below is asked about as position 0.
			paramNumber++;
			// type 0 is a data reference, anything else is a literal
			if (argType != 0) {
				Literal literal = (Literal) arg;
				TemporaryVariable temp =
					((LiteralInfo) context.getInfo(literal)).getTemporaryVariable();
				argName = temp.getName();
				variable = ((LiteralInfo) context.getInfo(literal)).getParameterDescriptor();
				// A literal whose type is 5 is passed as CONTENT and any other literal as
				// REFERENCE. In both cases the name printed is the literal's temporary variable.
				if (((AssignmentSource) literal).getType() == 5) {
					writer.print("CONTENT ");
				} else {
					writer.print("REFERENCE ");
				}
			} else {
				DataRef dataRef = (DataRef) arg;
				DataItem item = (DataItem) dataRef.getBinding();
				List subscripts = dataRef.getSubscripts();
				DataItemInfo info = (DataItemInfo) context.getInfo(item);
				// The printed name comes from the item's info together with the reference's
				// subscripts.
				argName = info.getFullName(subscripts, context);
				variable = ((DataItemInfo) context.getInfo(item)).getParameterDescriptor();
				writer.print("REFERENCE ");
			}
	
			writer.print(argName + "\n");
	
			// does the function need the parameter descriptor added?
			if (StringMathFunctionInvocationAnalyzer.needsDescriptor(
				functionName,
				paramNumber)) {
				// A descriptor line follows only at the positions the analyzer selects. For
				// example, if position 2 needs one in a call with arguments A and B, the lines are
				// REFERENCE A, REFERENCE B, then REFERENCE and B's descriptor name.
				writer.print("REFERENCE " + variable.getName() + "\n");
			}
		}
		// The cast requires every invocation handled here to also be a StatementNode.
		Statement statement = ((StatementNode) invocation).getStatement();
		// statement type 0 is an assignment statement
		if (statement.getStatementType() == 0) {
			// For X = f(args), the target X is added as the last REFERENCE parameter, with its own
			// descriptor when position 0 needs one. Other statement kinds add no target.
			AssignmentStatement assignStmt = (AssignmentStatement) statement;
			DataRef dataRef = assignStmt.getTarget();
			DataItem item = (DataItem) dataRef.getBinding();
			DataItemInfo itemInfo = (DataItemInfo) context.getInfo(item);
			List subscripts = dataRef.getSubscripts();
			writer.print(
				"REFERENCE " + itemInfo.getFullName(subscripts, context) + "\n");
			TemporaryVariable variable = itemInfo.getParameterDescriptor();
			if (StringMathFunctionInvocationAnalyzer.needsDescriptor(functionName, 0)) {
				writer.print("REFERENCE " + variable.getName() + "\n");
			}
		}
		writer.popIndent();
	}

	/**
	 * @param context The context to set.
	 */
	void setContext(Context context) {
		this.context = context;
	}

	/**
	 * @param invocation The invocation to set.
	 */
	void setInvocation(FunctionInvocation invocation) {
		this.invocation = invocation;
	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.EzefunctionCallTemplates.Interface#setRefreshMapFlag()
	 */
	public void setRefreshMapFlag() throws Exception {
		EzefunctionCallTemplates.genRefreshMapFlag(this, writer);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.cobol.template.EzefunctionCallTemplates.Interface#setReturnCode()
	 */
	public void setReturnCode() throws Exception {
		// Only string-function bindings emit the return-code setting; math functions write nothing
		// here.
		if (invocation.getBinding() instanceof EzeStringFunction) {
			EzefunctionCallTemplates.genSetReturnCode(this, writer);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.cobol.template.EzefunctionCallTemplates.Interface#setupErrorHandlers()
	 */
	public void setupErrorHandlers() throws Exception {
	}

	/**
	 * @param writer The writer to set.
	 */
	void setWriter(COBOLWriter writer) {
		this.writer = writer;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.cobol.template.EzefunctionCallTemplates.Interface#teardownErrorHandlers()
	 */
	public void teardownErrorHandlers() throws Exception {
	}

	/* 
	 * @see com.ibm.etools.egl.generation.base.Action#doPerform(java.lang.Object, java.lang.Object)
	 */
	public void doPerform(Object target, Object aContext) throws Exception {

		// The three fields set here are read by every callback that genEzefunctionCall makes.
		this.invocation = (FunctionInvocation) target;

		this.context = (Context) aContext;
		this.writer = context.getWriter();

		EzefunctionCallTemplates.genEzefunctionCall(this, writer);
	}

}
