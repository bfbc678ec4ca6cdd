/*
 * Writes the Java source of a generated function and the small fragments used inside it, calling
 * Interface callbacks for the return type, alias, parameters, local declarations and body. The
 * callbacks receive no writer, so each must print to the same TabbedWriter as it runs. genFunction
 * opens every function with a funcPush call, and genImplicitEZERTN writes the matching funcPop
 * just before a return, so a body ending in that fragment pops what the entry pushed. The
 * "$func$Result" text from genFuncResult and genReturnItem must agree so that the setEmpty call
 * refers to the declared result variable.
 */
package com.ibm.etools.egl.generation.java.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

public class FunctionTemplates {
	public static final void genAliasComment(
		final Interface iface,
		final TabbedWriter buffer)
		throws Exception {
		buffer.print("// ");
		iface.name();
		buffer.print(" --> ");
		iface.alias();
		buffer.print("\n");
	}

	public static final void genFuncPrefix(
		final Interface iface,
		final TabbedWriter buffer)
		throws Exception {
		// Prints a fixed prefix; iface is not used.
		buffer.print("$func");
	}

	public static final void genFuncResult(
		final Interface iface,
		final TabbedWriter buffer)
		throws Exception {
		buffer.print(" $func$Result");
	}

	/**
	 * Order matters: the signature must be complete before the opening brace, and funcPush comes
	 * first in the body so it runs before local declarations and the body; each callback is
	 * preceded by an eight-space indent.
	 */
	public static final void genFunction(
		final Interface iface,
		final TabbedWriter buffer)
		throws Exception {
		buffer.print("public ");
		iface.returnType();
		buffer.print(" ");
		iface.alias();
		buffer.print("( ");
		iface.parameterList();
		buffer.print(" ) throws VGJException\n");
		// Printed after the throws clause and before the opening brace.
		iface.parameterAliases();
		buffer.print("\n{\n");
		buffer.print("        funcPush( \"");
		iface.name();
		buffer.print("\" );\n");
		buffer.print("        ");
		iface.declareRecordRedefinitions();
		buffer.print("\n");
		buffer.print("        ");
		iface.declareLocalStorage();
		buffer.print("\n");
		buffer.print("        ");
		iface.declareReturnItem();
		buffer.print("\n");
		buffer.print("        ");
		iface.functionBody();
		buffer.print("\n");
		buffer.print("}\n");
	}

	/**
	 * returnValueItem supplies any text after "return", e.g. " $func$Result" yields "return
	 * $func$Result;"; printing nothing yields a bare "return;".
	 */
	public static final void genImplicitEZERTN(
		final Interface iface,
		final TabbedWriter buffer)
		throws Exception {
		buffer.print("funcPop();\n");
		buffer.print("return");
		iface.returnValueItem();
		buffer.print(";\n");
	}

	public static final void genIntParamType(
		final Interface iface,
		final TabbedWriter buffer)
		throws Exception {
		buffer.print("int ");
	}

	/**
	 * constructFuncResult must declare a variable literally named $func$Result, or the setEmpty
	 * line will not compile.
	 */
	public static final void genReturnItem(
		final Interface iface,
		final TabbedWriter buffer)
		throws Exception {
		iface.constructFuncResult();
		buffer.print("\n");
		buffer.print("$func$Result.setEmpty();\n");
	}

	/**
	 * Prints a call suffix with no receiver, so the caller must print the target expression first.
	 */
	public static final void genSetLocal(
		final Interface iface,
		final TabbedWriter buffer)
		throws Exception {
		buffer.print(".setLocal( );\n");
	}

	public static final void genVGJNumericItem(
		final Interface iface,
		final TabbedWriter buffer)
		throws Exception {
		buffer.print("VGJNumericItem");
	}

	public static final void genVGJRecordParamType(
		final Interface iface,
		final TabbedWriter buffer)
		throws Exception {
		buffer.print("VGJRecord ");
	}

	public static final void genVoid(
		final Interface iface,
		final TabbedWriter buffer)
		throws Exception {
		buffer.print("void");
	}
	public interface Interface {
		public void returnType() throws Exception;
		public void alias() throws Exception;
		public void parameterList() throws Exception;
		public void parameterAliases() throws Exception;
		public void name() throws Exception;
		public void declareRecordRedefinitions() throws Exception;
		public void declareLocalStorage() throws Exception;
		public void declareReturnItem() throws Exception;
		public void functionBody() throws Exception;
		public void constructFuncResult() throws Exception;
		public void returnValueItem() throws Exception;

	}
}
