/*
 * Generates the COBOL statements for one function invocation. Fixed text is printed to a
 * COBOLWriter, and every variable part, such as counts, names and nested fragments, comes from
 * callbacks on an Interface context. genFunctionInvocation fixes the order: traceback entry,
 * parameter setup, local storage setup, the call itself, stack teardown, then the EZERTS-PRC-NAME
 * move. The other gen methods are static and take the same context and writer, so a context's
 * callbacks can route back into them, and output keeps building in one writer. Every method pushes
 * its template name on entry and pops it before returning.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class FunctionInvocationTemplates{
	/**
	 * Each callback returns void, so any text it contributes is produced as a side effect rather
	 * than handed back to the template, and each may throw.
	 */
	public interface Interface{
		void parameterCount() throws Exception;
		void literalParameterBytes() throws Exception;
		void currentParameterNumber() throws Exception;
		void literalParameterNumber() throws Exception;
		void currentArgument() throws Exception;
		void temporaryVariableName() throws Exception;
		void temporaryVariableBytes() throws Exception;
		void setupParameters() throws Exception;
		void setupLocalStorage() throws Exception;
		void localStorageByteCount() throws Exception;
		void performLiteralStackCheck() throws Exception;
		void setParameterAddress() throws Exception;
		void teardownStacks() throws Exception;
		void literalValue() throws Exception;
		void currentFunctionName() throws Exception;
		void nullIndicatorName() throws Exception;
		void performFunctionCall() throws Exception;
		void tracebackLabel() throws Exception;
		void tracebackCount() throws Exception;
		void functionName() throws Exception;		
		void incrementTracebackPointer() throws Exception;
		void updateLiteralStackPointer() throws Exception;
		void updateLocalStorageStackPointer() throws Exception;
		void resetFunctionAddresses() throws Exception;
		void setNullIndicatorAddress() throws Exception;
		void localStorageStackLocation() throws Exception;
	}
/**
 * Teardown subtracts parameterCount, literalParameterBytes and localStorageByteCount from the
 * stack pointers, so those callbacks must give the same answers here as they gave during setup.
 */
public static final void genFunctionInvocation(Interface context, COBOLWriter buffer) throws Exception{
		buffer.pushTemplateName( "FunctionInvocationTemplates/genFunctionInvocation" );

		context.incrementTracebackPointer();
buffer.print("\n");

		context.setupParameters();
buffer.print("\n");

		context.setupLocalStorage();
buffer.print("\n");

		context.performFunctionCall();
buffer.print("\n");

		context.teardownStacks();
// The name is wrapped in the quotes printed around it, so currentFunctionName must emit bare text;
// for example, MAINFN produces MOVE "MAINFN" TO EZERTS-PRC-NAME.
buffer.print("\nMOVE \"");

		context.currentFunctionName();
buffer.print("\" TO EZERTS-PRC-NAME\n");

buffer.print("");
		buffer.popTemplateName();
	}	

	/**
	 * Stores the parameter count in EZEPARM-CNT and performs the stack check first, so the literal
	 * check and address setup that follow run after it.
	 */
	public static final void genSetupParameter(Interface context, COBOLWriter buffer) throws Exception{
		buffer.pushTemplateName( "FunctionInvocationTemplates/genSetupParameter" );
buffer.print("MOVE ");

		context.parameterCount();
buffer.print(" TO EZEPARM-CNT\nPERFORM EZEPARMSTACK-CHECK    \n");

buffer.pushIndent("");
		context.performLiteralStackCheck();
buffer.popIndent();
		context.setParameterAddress();
buffer.print("\n");

		buffer.popTemplateName();
	}	

	public static final void genPerformLiteralStackCheck(Interface context, COBOLWriter buffer) throws Exception{
		buffer.pushTemplateName( "FunctionInvocationTemplates/genPerformLiteralStackCheck" );
buffer.print("MOVE ");

		context.literalParameterBytes();
buffer.print(" TO EZELIT-BYTECOUNT\nPERFORM EZELITSTACK-CHECK\n");

buffer.print("");
		buffer.popTemplateName();
	}	

	/**
	 * ELAASADR is called with the next free literal element (EZELIT-CUR + 1) and the parameter
	 * slot currentParameterNumber back from EZEPARM-CURRENT. EZETEMPORARY-ITEM is then based on a
	 * slot, and the literal is moved into it. EZELIT-CUR then grows by the literal's size: at 10
	 * with 4 bytes, the literal goes to element 11 and EZELIT-CUR becomes 14. The SET uses
	 * literalParameterNumber, so it reaches the element just addressed only when both callbacks
	 * print the same offset.
	 */
	public static final void genSetLiteralParameterAddress(Interface context, COBOLWriter buffer) throws Exception{
		buffer.pushTemplateName( "FunctionInvocationTemplates/genSetLiteralParameterAddress" );
buffer.print("CALL \"ELAASADR\" USING                         \n    EZELIT-ELEMENT(EZELIT-CUR + 1)                      \n    EZEPARM-ELEMENT(EZEPARM-CURRENT - ");

		context.currentParameterNumber();
buffer.print(")        \nSET ADDRESS OF EZETEMPORARY-ITEM TO                     \n    EZEPARM-ELEMENT(EZEPARM-CURRENT - ");

		context.literalParameterNumber();
buffer.print(")              \nMOVE ");

		context.literalValue();
buffer.print(" TO ");

		context.temporaryVariableName();
buffer.print("\nADD ");

		context.temporaryVariableBytes();
buffer.print(" TO EZELIT-CUR                      \n");

buffer.print("");
		buffer.popTemplateName();
	}	

	/**
	 * Slots are counted back from EZEPARM-CURRENT; for example, currentParameterNumber 2 with
	 * EZEPARM-CURRENT at 7 targets element 5.
	 */
	public static final void genSetParameterAddress(Interface context, COBOLWriter buffer) throws Exception{
		buffer.pushTemplateName( "FunctionInvocationTemplates/genSetParameterAddress" );
buffer.print("CALL \"ELAASADR\" USING                      \n");

buffer.print("         ");

		context.currentArgument();
buffer.print("               \n         EZEPARM-ELEMENT(EZEPARM-CURRENT - ");

		context.currentParameterNumber();
buffer.print(")\n");

buffer.pushIndent("");
		context.setNullIndicatorAddress();
buffer.popIndent();
		buffer.popTemplateName();
	}	

	/**
	 * Unlike the parameter addresses, the local storage element's address goes into
	 * EZEPARM-ELEMENT(EZEPARM-CURRENT) itself, with no offset. Its source is
	 * localStorageStackLocation below EZELSSTACK-CUR.
	 */
	public static final void genSetupLocalStorage(Interface context, COBOLWriter buffer) throws Exception{
		buffer.pushTemplateName( "FunctionInvocationTemplates/genSetupLocalStorage" );
buffer.print("MOVE ");

		context.localStorageByteCount();
buffer.print(" TO EZELSSTACK-BYTECOUNT\nPERFORM EZELSSTACK-CHECK            \nCALL \"ELAASADR\" USING\n         EZELSSTACK-ELEMENT(EZELSSTACK-CUR - ");

		context.localStorageStackLocation();
buffer.print(")\n         EZEPARM-ELEMENT(EZEPARM-CURRENT)\nEND-CALL                                \n");

buffer.print("");
		buffer.popTemplateName();
	}	

	/**
	 * The period ends the COBOL sentence before the label paragraph. GO TO does not return the way
	 * PERFORM does in genPerformFunction, so code after it runs only when control jumps to the
	 * label.
	 */
	public static final void genFunctionCallWithTraceback(Interface context, COBOLWriter buffer) throws Exception{
		buffer.pushTemplateName( "FunctionInvocationTemplates/genFunctionCallWithTraceback" );

		genGotoFunction(context, buffer);
buffer.print(".\n");

buffer.pushIndent("");
		context.tracebackLabel();
buffer.popIndent();
		buffer.popTemplateName();
	}	

	/**
	 * Builds a paragraph name from tracebackCount, so 3 gives EZELABEL-3.
	 * genIncrementTracebackPointer moves that same count into the traceback entry.
	 */
	public static final void genTracebackLabel(Interface context, COBOLWriter buffer) throws Exception{
		buffer.pushTemplateName( "FunctionInvocationTemplates/genTracebackLabel" );
buffer.print("EZELABEL-");

		context.tracebackCount();
buffer.print(".\n");

buffer.print("");
		buffer.popTemplateName();
	}	

	/**
	 * No newline or period is printed, so the caller must terminate the statement, as
	 * genFunctionCallWithTraceback does with its period.
	 */
	public static final void genGotoFunction(Interface context, COBOLWriter buffer) throws Exception{
		buffer.pushTemplateName( "FunctionInvocationTemplates/genGotoFunction" );
buffer.print("GO TO ");

		context.functionName();
		buffer.popTemplateName();
	}	

	public static final void genPerformFunction(Interface context, COBOLWriter buffer) throws Exception{
		buffer.pushTemplateName( "FunctionInvocationTemplates/genPerformFunction" );
buffer.print("PERFORM ");

		context.functionName();
buffer.print("\n");

		buffer.popTemplateName();
	}	

	/**
	 * Releases the parameter slots, lets the context print the local storage and literal pointer
	 * updates, performs EZESTACK-UPDATE, and then lets the context re-establish addresses.
	 */
	public static final void genTeardownStacks(Interface context, COBOLWriter buffer) throws Exception{
		buffer.pushTemplateName( "FunctionInvocationTemplates/genTeardownStacks" );
buffer.print("SUBTRACT ");

		context.parameterCount();
buffer.print(" FROM EZEPARM-CURRENT\n");

buffer.pushIndent("");
		context.updateLocalStorageStackPointer();
buffer.popIndent();
		context.updateLiteralStackPointer();
buffer.print("\nPERFORM EZESTACK-UPDATE\n");

buffer.pushIndent("");
		context.resetFunctionAddresses();
buffer.popIndent();
		buffer.popTemplateName();
	}	

	/**
	 * Uses the same localStorageByteCount callback as genSetupLocalStorage; 200 bytes gives
	 * SUBTRACT 200 FROM EZELSSTACK-CUR.
	 */
	public static final void genUpdateLocalStorageStackPointer(Interface context, COBOLWriter buffer) throws Exception{
		buffer.pushTemplateName( "FunctionInvocationTemplates/genUpdateLocalStorageStackPointer" );
buffer.print("SUBTRACT ");

		context.localStorageByteCount();
buffer.print(" FROM EZELSSTACK-CUR\n");

buffer.print("");
		buffer.popTemplateName();
	}	

	/**
	 * For EZELIT-CUR to return to its value from before the call, literalParameterBytes must equal
	 * the sum of temporaryVariableBytes added per literal; two literals of 4 and 8 bytes need 12.
	 */
	public static final void genUpdateLiteralStackPointer(Interface context, COBOLWriter buffer) throws Exception{
		buffer.pushTemplateName( "FunctionInvocationTemplates/genUpdateLiteralStackPointer" );
buffer.print("SUBTRACT ");

		context.literalParameterBytes();
buffer.print(" FROM EZELIT-CUR\n");

buffer.print("");
		buffer.popTemplateName();
	}	

	/**
	 * The paragraph name is EZESETA- followed by the current function name, for example
	 * EZESETA-MAINFN.
	 */
	public static final void genResetFunctionAddresses(Interface context, COBOLWriter buffer) throws Exception{
		buffer.pushTemplateName( "FunctionInvocationTemplates/genResetFunctionAddresses" );
buffer.print("PERFORM EZESETA-");

		context.currentFunctionName();
buffer.print("\n");

		buffer.popTemplateName();
	}	

	/**
	 * The PERFORM runs first, so the MOVE writes tracebackCount into the entry at the pointer's
	 * updated value.
	 */
	public static final void genIncrementTracebackPointer(Interface context, COBOLWriter buffer) throws Exception{
		buffer.pushTemplateName( "FunctionInvocationTemplates/genIncrementTracebackPointer" );
buffer.print("PERFORM EZEINCR-TRACEBACK-PTR\nMOVE ");

		context.tracebackCount();
buffer.print(" to EZETRACEBACK-ENTRY(EZETRACEBACK-PTR)\n");

buffer.print("");
		buffer.popTemplateName();
	}	

	public static final void genSetNullIndicatorAddress(Interface context, COBOLWriter buffer) throws Exception{
		buffer.pushTemplateName( "FunctionInvocationTemplates/genSetNullIndicatorAddress" );
buffer.print("CALL \"ELAASADR\" USING\n");

// The four-space indent lines nullIndicatorName up with the parameter element printed below it.
buffer.pushIndent("    ");
		context.nullIndicatorName();
buffer.popIndent();
buffer.print("    EZEPARM-ELEMENT(EZEPARM-CURRENT - ");

		context.currentParameterNumber();
buffer.print(")\n");

buffer.print("");
		buffer.popTemplateName();
	}	

}
