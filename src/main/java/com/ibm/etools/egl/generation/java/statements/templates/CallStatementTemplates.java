/*
 * Emits the Java source for a program call as text. Fixed tokens come from the name-based methods,
 * and genCall builds the call block by alternating literal text with callbacks on an Interface
 * object. The callbacks take no writer, so an implementation prints through its own writer; that
 * writer must be the same one passed as out, or the pieces come out of order. genCall invokes
 * exceptionHandler once near its end. genExceptionHandler is a separate template whose body text
 * comes from exceptionHandlerCode.
 */
package com.ibm.etools.egl.generation.java.statements.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

public class CallStatementTemplates
{
	public interface Interface
	{
		//
		// normal parameterized statement snippets
		//
		public void newCodItem() throws Exception;
		public void remotecomtype() throws Exception;
		public void luwcontrol() throws Exception;
		public void remoteapptype() throws Exception;
		public void parmform() throws Exception;
		public void contable() throws Exception;
		public void location() throws Exception;
		public void serverid() throws Exception;
		public void linkagetable() throws Exception;
		public void library() throws Exception;
		public void externalname() throws Exception;
		public void providerURL() throws Exception;
		public void packageName() throws Exception;
		public void buildLiteralArguments() throws Exception;
		public void parms() throws Exception;
		public void callMethod() throws Exception;
		public void programName() throws Exception;
		public void parmsItem() throws Exception;
		public void codItem() throws Exception;
		public void reply() throws Exception;
		public void exceptionHandler() throws Exception;
		public void exceptionHandlerCode() throws Exception;
	}

	//
	// template methods (the methodname includes an argument, some literal text, and [maybe] a parameterized snippet)
	//

	// name-based methods
	public static final void genCallCSO(Interface parmObj, TabbedWriter out) throws Exception
	{
		out.print("callCSO");
	}
	public static final void genCallLocalServer(Interface parmObj, TabbedWriter out) throws Exception
	{
		out.print("callLocalServer");
	}
	/**
	 * These name-based methods each print a single CSOCallOptions constant reference with no
	 * separator, matching the single-value argument positions genCall leaves to its callbacks.
	 */
	public static final void genRemoteComTypeCICSJ2C(Interface parmObj, TabbedWriter out) throws Exception
	{
		out.print("CSOCallOptions.CMST_CICSJ2C");
	}
	public static final void genRemoteComTypeDIRECT(Interface parmObj, TabbedWriter out) throws Exception
	{
		out.print("CSOCallOptions.CMST_DIRECT");
	}
	public static final void genRemoteComTypeRUNTIME_BIND(Interface parmObj, TabbedWriter out) throws Exception
	{
		out.print("CSOCallOptions.CMST_RUNTIME_BIND");
	}
	public static final void genRemoteComTypeTCPIP(Interface parmObj, TabbedWriter out) throws Exception
	{
		out.print("CSOCallOptions.CMST_TCPIP");
	}
	public static final void genLuwControlCLIENT(Interface parmObj, TabbedWriter out) throws Exception
	{
		out.print("CSOCallOptions.CMLUW_CLIENT");
	}
	public static final void genLuwControlSERVER(Interface parmObj, TabbedWriter out) throws Exception
	{
		out.print("CSOCallOptions.CMLUW_SERVER");
	}
	public static final void genParmFormCOMMDATA(Interface parmObj, TabbedWriter out) throws Exception
	{
		out.print("CSOCallOptions.CMPF_COMMDATA");
	}
	public static final void genParmFormCOMMPTR(Interface parmObj, TabbedWriter out) throws Exception
	{
		out.print("CSOCallOptions.CMPF_COMMPTR");
	}
	public static final void genRemoteAppTypeEGL(Interface parmObj, TabbedWriter out) throws Exception
	{
		out.print("CSOCallOptions.CMLUW_EGL");
	}
	public static final void genRemoteAppTypeNATIVE(Interface parmObj, TabbedWriter out) throws Exception
	{
		out.print("CSOCallOptions.CMLUW_NATIVE");
	}
	public static final void genDefaultProviderURL(Interface parmObj, TabbedWriter out) throws Exception
	{
		// The quotes are escaped, so the generated code contains a Java string literal rather than
		// bare text.
		out.print("\"iiop:///\"");
	}
	public static final void genTrue(Interface parmObj, TabbedWriter out) throws Exception
	{
		out.print("true");
	}
	public static final void genFalse(Interface parmObj, TabbedWriter out) throws Exception
	{
		out.print("false");
	}
	public static final void genSubscriptedParm(Interface parmObj, TabbedWriter out) throws Exception
	{
		// Prints only a member-access suffix, so it has to follow an expression the caller has
		// already printed.
		out.print(".subscriptedParameter");
	}

	// snippet-based methods
	public static final void genCall(Interface parmObj, TabbedWriter out) throws Exception
	{
		out.print("{\n        CSOCallOptions ");
			// The options variable is declared under the name newCodItem prints and later passed
			// under the name codItem prints, so both must print the same identifier for the
			// generated code to compile.
			parmObj.newCodItem();
		// The twelve constructor arguments are positional, so the order of these callbacks fixes
		// which value lands in which parameter.
		out.print(" = new CSOCallOptions(\n                ");
			parmObj.remotecomtype();
		out.print(", ");
			parmObj.luwcontrol();
		out.print(",\n                ");
			parmObj.remoteapptype();
		out.print(", ");
			parmObj.parmform();
		out.print(",\n                ");
			parmObj.contable();
		out.print(", ");
			parmObj.location();
		out.print(",\n                ");
			parmObj.serverid();
		out.print(", ");
			parmObj.linkagetable();
		out.print(",\n                ");
			parmObj.library();
		out.print(", ");
			parmObj.externalname();
		out.print(",\n                ");
			parmObj.providerURL();
		out.print(", ");
			parmObj.packageName();
		out.print(" );\n\n        ");

			// buildLiteralArguments prints just before the parameter array, so whatever statements
			// it writes come ahead of the array declaration.
			parmObj.buildLiteralArguments();
		out.print("CSOParameter[] ");
			// parmsItem is printed twice, once to declare the CSOParameter array and once to pass
			// it to the call, so it must give the same name both times.
			parmObj.parmsItem();
		out.print(" = { ");
			parmObj.parms();
		out.print(" };\n\n        ");
			parmObj.callMethod();
		out.print("( ");
			parmObj.programName();
		out.print(", ");
			parmObj.parmsItem();
		out.print(", ");
			parmObj.codItem();
		out.print(", ");
			parmObj.reply();
		out.print(" );\n\t  ");
			parmObj.exceptionHandler();
		out.print("\n}\n");
	}

	public static final void genExceptionHandler(Interface parmObj, TabbedWriter out) throws Exception
	{
		// The handler code is emitted only inside a guard that holds when EZERT8.compareTo(0,
		// EZERT8_NORMAL_STRING) is nonzero.
		out.print("if ( EZERT8.compareTo( 0, EZERT8_NORMAL_STRING ) != 0 )\n{\n  ");
			parmObj.exceptionHandlerCode();
		out.print("}");
	}
}
