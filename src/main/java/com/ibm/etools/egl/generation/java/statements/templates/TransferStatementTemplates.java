/*
 * Writes xfer or dxfr call statements from the newAppName, wsName and isCSP callbacks, and xfer
 * also takes uiName between wsName and isCSP. genTrue and genFalse write boolean literals, and
 * genNameFromEZEAPP writes EZEAPP.toString( 0 ), ready for callbacks that need those values.
 */
package com.ibm.etools.egl.generation.java.statements.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

public class TransferStatementTemplates
{
	public static interface Interface
	{
		void newAppName() throws Exception;
		void wsName() throws Exception;
		void uiName() throws Exception;
		void isCSP() throws Exception;
	}

	public static final void genDxfr( Interface iface, TabbedWriter buffer )
		throws Exception
	{
		buffer.print("dxfr( ");
		iface.newAppName();
		buffer.print(", ");
		iface.wsName();
		buffer.print(", ");
		iface.isCSP();
		buffer.print(" );\n");
	}

	public static final void genFalse( Interface iface, TabbedWriter buffer )
		throws Exception
	{
		buffer.print("false");
	}

	public static final void genNameFromEZEAPP( Interface iface, TabbedWriter buffer )
		throws Exception
	{
		buffer.print("EZEAPP.toString( 0 )");
	}

	public static final void genTrue( Interface iface, TabbedWriter buffer )
		throws Exception
	{
		buffer.print("true");
	}

	public static final void genXfer( Interface iface, TabbedWriter buffer )
		throws Exception
	{
		buffer.print("xfer( ");
		iface.newAppName();
		buffer.print(", ");
		iface.wsName();
		buffer.print(", ");
		iface.uiName();
		buffer.print(", ");
		iface.isCSP();
		buffer.print(" );\n");
	}


}
