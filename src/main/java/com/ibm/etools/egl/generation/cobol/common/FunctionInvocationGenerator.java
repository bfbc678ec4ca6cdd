/*
 * Generates the COBOL for one function invocation and handles two special names on their own
 * paths. doPerform stores the invocation, context and writer. It then does one of three things:
 * emits a jump to termination, emits a return through genEzertn, or looks up the callee's
 * FunctionInfo and this call's FunctionInvocationInfo and hands this object to the invocation
 * templates. The other public methods are callbacks the templates reach through the implemented
 * interfaces, and they read state that earlier callbacks set. setupParameters seeds passCount,
 * setupLocalStorage seeds localStorageBytes, and setParameterAddress walks the arguments, setting
 * argument and currentParameterPosition for the per-argument callbacks.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.ast.statements.AssignmentStatement;
import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.DataRefOrLiteral;
import com.ibm.etools.egl.compiler.ast.statements.FunctionInvocation;
import com.ibm.etools.egl.compiler.ast.statements.Literal;
import com.ibm.etools.egl.compiler.ast.statements.StatementNode;
import com.ibm.etools.egl.compiler.lookup.PartBinding;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Function;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.TemporaryVariable;
import com.ibm.etools.egl.generation.cobol.analyzers.AssignmentStatementAnalyzer;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.FunctionInfo;
import com.ibm.etools.egl.generation.cobol.info.FunctionInvocationInfo;
import com.ibm.etools.egl.generation.cobol.info.Info;
import com.ibm.etools.egl.generation.cobol.info.LiteralInfo;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.template.FunctionInvocationTemplates;
import com.ibm.etools.egl.generation.cobol.template.FunctionStatementTemplates;

import java.util.List;
import java.util.ListIterator;

public class FunctionInvocationGenerator
	extends COBOLGenerator
	implements Action, FunctionInvocationTemplates.Interface, FunctionStatementTemplates.Interface {
	
	/**
	 * The call being generated: getFunction gives the function that contains it and getBinding the
	 * function being called.
	 */
	private FunctionInvocation functionInvocation;
	private Context context;
	private FunctionInfo functionInfo;
	private FunctionInvocationInfo invocationInfo;
	private COBOLWriter writer;
	
	/**
	 * Seeded with the callee's parameter count by setupParameters and counted down by
	 * currentParameterNumber.
	 */
	private int passCount;
	/**
	 * Zero-based index of the argument setParameterAddress is on; setNullIndicatorAddress uses it
	 * to pick the matching callee parameter.
	 */
	private int currentParameterPosition;
	
	/**
	 * Argument currently visited by setParameterAddress; the name, literal, null-indicator and
	 * temporary-variable callbacks read it, so they only make sense inside that loop.
	 */
	private DataRefOrLiteral argument;
	/**
	 * Callee's local storage size, captured by setupLocalStorage and read by the local storage
	 * callbacks.
	 */
	private int localStorageBytes;
	
	
	/**
	 * Writes the name of the current argument.
	 */
	public void currentArgument() throws Exception {
		// Assumes the current argument is a data reference (type 0); data items get a full name
		// built with the reference's subscripts, other bindings just their alias.
		Data binding = ((DataRef) argument).getBinding();
		String name = null;
		if (binding.isDataItem()) {
			DataItemInfo info = (DataItemInfo) context.getInfo(binding);	
			name = info.getFullName(((DataRef) argument).getSubscripts(), context);	
		} else {
			Info info = context.getInfo(binding);
			name = info.getAlias();
		}
		
		writer.print(name);
	}
	
	/**
	 * Writes the name of the current function.
	 */
	public void currentFunctionName() throws Exception {
		Function function = functionInvocation.getFunction();
		String name = context.getInfo(function).getAlias();
		writer.print(name);
	}
	
	/**
	 * Decrements and writes the current parameter number.
	 */
	public void currentParameterNumber() throws Exception {
		// Decrements before printing, so a callee with 3 parameters yields 2, 1, 0 over successive
		// calls.
		passCount--;
		writer.print(Integer.toString(passCount));
	}
	
	/**
	 * Prints passCount without changing it, so it repeats the number last written by
	 * currentParameterNumber, or the full count if none was written yet.
	 */
	public void literalParameterNumber() throws Exception {
		writer.print( passCount );
	}
	
	public void doPerform(Object target, Object aContext) throws Exception {		
		functionInvocation = (FunctionInvocation) target;
		context = (Context) aContext;
		writer = context.getWriter();
		
		String name = functionInvocation.getName();
		
		// ezeclos always becomes a jump to termination, and so does ezertn when the enclosing
		// function binding reports it is a program.
		if ( name.equals("ezeclos") || (name.equals("ezertn") && ((PartBinding)functionInvocation.getFunction()).isProgram()))   {
			FunctionStatementTemplates.genGotoEzeTerminate (this, context.getWriter());
		}
		else if (name.equals("ezertn")) { 
			// Any other ezertn is a return from a function.
			genEzertn(); 
		} else { 
			// These two infos are set only on this path, and callbacks that read functionInfo or
			// invocationInfo depend on it.
			functionInfo = (FunctionInfo) context.getInfo(functionInvocation.getBinding());
			invocationInfo = (FunctionInvocationInfo) context.getInfo(functionInvocation);
			
			FunctionInvocationTemplates.genFunctionInvocation(this, writer);
		}		
	}	
		
	/**
	 * Writes the exit location.
	 */
	public void exitLocation() throws Exception {
		// Writes the alias of the enclosing function, not the callee.
		writer.print(context.getInfo(functionInvocation.getFunction()).getAlias());
	}
	
	/**
	 * Writes the name of the invoked function.
	 */
	public void functionName() throws Exception {
		Info info = context.getInfo(functionInvocation.getBinding());
		writer.print(info.getAlias());
	}
	
	/**
	 * With no argument this only jumps to the block end. Otherwise it builds an assignment of the
	 * first argument to the enclosing function's return item, analyzes and generates it, then
	 * writes GO TO EZE-alias-X; for example, alias FN1 gives GO TO EZE-FN1-X.
	 */
	public void genEzertn() throws Exception {
		if (functionInvocation.getArgumentList().isEmpty()) {
			FunctionStatementTemplates.genGotoBlockEnd (this, context.getWriter());
			return;
		}

		Function container = functionInvocation.getFunction();
		DataRef targetRef = new DataRef ();
		targetRef.setBinding( container.getReturnItem() );
		DataRefOrLiteral refOrLit;		
		DataRef source = new DataRef ();
		// Only the first argument is used; any further ones are ignored.
		refOrLit = (DataRefOrLiteral) functionInvocation.getArgumentList().get(0);
		
		AssignmentStatement assign = null;
		// type 0 is a data reference
		if ( refOrLit.getType() == 0 ) {
			DataItem item = (DataItem) ((DataRef) refOrLit).getBinding();
			source.setBinding( item );
			assign = new AssignmentStatement (source, targetRef);
		} else {
			Literal item = (Literal) refOrLit;
			assign = new AssignmentStatement (item, targetRef);
		}

		// The built statement is tied to the enclosing function, both for its function bindings
		// and as its owning function, before analysis.
		assign.bindFunctions( functionInvocation.getFunction() );
		assign.setFunction( functionInvocation.getFunction() );

		AssignmentStatementAnalyzer analyzer = new AssignmentStatementAnalyzer( );
		// Analysis comes first, and then the factory's assignment generator performs the same
		// statement with the same context.
		analyzer.doAnalysis( assign, context );
		
		Action generator = context.getFactory().getAction( "ASSIGNMENT_STATEMENT_GENERATOR" );
		generator.perform( assign, context );
		
		writer.print("GO TO EZE-"+context.getInfo(container).getAlias()+"-X\n");
	}
	
	public void incrementTracebackPointer() throws Exception {	
		// Traceback is a program-wide setting; when it is off, nothing is written and the count
		// stays unchanged.
		ProgramInfo programInfo = (ProgramInfo) context.getInfo(context.getProgram());
		if (programInfo.requiresTraceback()) {
			// The count is raised before the template runs, so a tracebackCount callback inside it
			// prints the new value, for example 5 at the fifth such call site.
			programInfo.incrementTracebackEntryCount();	
			FunctionInvocationTemplates.genIncrementTracebackPointer(this, writer);	
		}
	}
	
	/**
	 * Writes the number of literal parameter bytes.
	 */
	public void literalParameterBytes() throws Exception {
		writer.print(Integer.toString(invocationInfo.getLiteralBytes()));
	}
	
	public void literalValue ()  throws Exception {
		String value = ((Literal)argument).getValue();
		// type 5 literals are written quoted
		if (argument.getType() == 5) {
			// Type 5 literals are wrapped in double quotes after bidi conversion; types 3 and 4
			// are printed as they are.
			writer.print(new StringBuffer().append("\"").append(writer.convertBidi(value)).append("\"").toString());
		} else {
			writer.print(value);
		}
	}

	/**
	 * Writes the local storage byte count.
	 */
	public void localStorageByteCount() throws Exception {
		writer.print(Integer.toString(localStorageBytes));
	}	
	
	public void localStorageStackLocation() throws Exception {
		// Prints one less than the byte count; for example, 40 bytes prints 39.
		writer.print(Integer.toString(localStorageBytes-1));
	}
	
	/**
	 * Writes the parameter count.
	 */
	public void parameterCount() throws Exception {
		writer.print(Integer.toString(functionInfo.getParameterCount()));
	}
	
	public void performFunctionCall() throws Exception {
		// Chooses between two call forms based on the program's traceback setting.
		ProgramInfo info =  (ProgramInfo) context.getInfo(context.getProgram());
		
		if (info.requiresTraceback()) {
			FunctionInvocationTemplates.genFunctionCallWithTraceback(this, writer);
		} else {
			FunctionInvocationTemplates.genPerformFunction(this, writer);
		}
	}
	
	public void performLiteralStackCheck() throws Exception {
		// Literal stack code is written only when this call passes literal bytes;
		// updateLiteralStackPointer applies the same test.
		if (invocationInfo.getLiteralBytes() > 0) {
			FunctionInvocationTemplates.genPerformLiteralStackCheck(this, writer);
		}
	}
	
	public void resetFunctionAddresses() throws Exception {
		Function function = functionInvocation.getFunction();
		FunctionInfo info = (FunctionInfo) context.getInfo(function);
		// Tests the enclosing function, not the callee: its addresses are reset only if it has
		// local storage or parameters.
		if (info.hasLocalStorage() || info.hasParameters()) {
			FunctionInvocationTemplates.genResetFunctionAddresses(this, writer);	
		}
	}
	
	public void setParameterAddress() throws Exception {
		List arguments = functionInvocation.getArgumentList();
		ListIterator iterator = arguments.listIterator();
		
		// Restarts at zero for each call so it stays in step with the callee's parameter array.
		currentParameterPosition = 0;
		
		while (iterator.hasNext()) {
			argument = (DataRefOrLiteral) iterator.next();                     
			
			// Types 0 and 3 to 5 get a template; any other type writes nothing but still advances
			// the position. For example, with arguments of types 0, 4 and 1, positions 0, 1 and 2
			// are visited and only the first two produce output.
			switch (argument.getType()) {
				// data reference
				case 0:
					FunctionInvocationTemplates.genSetParameterAddress(this, writer);
					break;
				// literals
				case 3: 
				case 4:
				case 5:
					FunctionInvocationTemplates.genSetLiteralParameterAddress(this, writer);	
			}
			
			currentParameterPosition++;
		}
	}
	
	
		
	public void setNullIndicatorAddress() throws Exception {
		// Reads currentParameterPosition from the setParameterAddress loop, so it must run inside
		// it; a null indicator address is set only when the matching callee parameter is an SQL
		// data item.
		Data[] parameters = functionInvocation.getBinding().getParameters();
		
		if (parameters[currentParameterPosition] instanceof DataItem 
			&& ((DataItem)parameters[currentParameterPosition]).isSQLItem()) {
			FunctionInvocationTemplates.genSetNullIndicatorAddress(this, writer);
		}		
		
	}
	
	/**
	 * Writes the null indicator name for the current argument.
	 */
	public void nullIndicatorName() throws Exception {
		// Assumes the current argument is a data reference whose binding has DataItemInfo.
		Data binding = ((DataRef) argument).getBinding();
	
		DataItemInfo argumentInfo = (DataItemInfo)context.getInfo(binding);
		writer.print(argumentInfo.getNullIndicatorName());
	}
	
	public void setupLocalStorage() throws Exception {
		// Stored even when zero, so the later local storage callbacks see this call's value and
		// not a previous one.
		localStorageBytes = functionInfo.getLocalStorageBytes();
		if (localStorageBytes > 0) {
			FunctionInvocationTemplates.genSetupLocalStorage(this, writer);
		}
	}
	
	public void setupParameters() throws Exception {
		// Seeds the countdown used by currentParameterNumber; with no parameters the setup
		// template is skipped.
		passCount = functionInfo.getParameterCount();
		if (passCount > 0) {
			FunctionInvocationTemplates.genSetupParameter(this, writer);
		}
	}
	
	public void teardownStacks() throws Exception {
		// Teardown depends only on the parameter count, not on local storage size.
		int parameterCount = functionInfo.getParameterCount();
		if (parameterCount > 0) {
			FunctionInvocationTemplates.genTeardownStacks(this, writer);
		}
	}
	
	public void temporaryVariableBytes() throws Exception {
		// A literal argument carries a temporary variable in its LiteralInfo; this method writes
		// its size and temporaryVariableName writes its name.
		LiteralInfo info = (LiteralInfo)context.getInfo(argument);
		TemporaryVariable variable = info.getTemporaryVariable();
		writer.print(Integer.toString(variable.getBytes()));
	}

	public void temporaryVariableName() throws Exception {
		LiteralInfo info = (LiteralInfo)context.getInfo(argument);
		TemporaryVariable variable = info.getTemporaryVariable();
		writer.print(variable.getName());
	}
	
	public void tracebackCount() throws Exception {
		ProgramInfo programInfo = (ProgramInfo) context.getInfo(context.getProgram());
		writer.print(Integer.toString(programInfo.getTracebackEntryCount()));				
	}
	
	public void tracebackLabel() throws Exception {
		// Switches the writer to area A indentation before the label template is emitted.
		writer.setAreaAIndent(true);
		FunctionInvocationTemplates.genTracebackLabel(this, writer);	
	}
	
	public void updateLiteralStackPointer() throws Exception {
		if (invocationInfo.getLiteralBytes() > 0) {
			FunctionInvocationTemplates.genUpdateLiteralStackPointer(this, writer);
		}
	}
	
	public void updateLocalStorageStackPointer() throws Exception {
		if (localStorageBytes > 0) {
			FunctionInvocationTemplates.genUpdateLocalStorageStackPointer(this, writer);
		}
	}
}
