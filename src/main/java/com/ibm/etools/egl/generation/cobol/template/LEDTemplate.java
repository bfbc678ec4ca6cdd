/*
 * Writes INCLUDE and NAME control statements through a GenericWriter, with no template-name push
 * or pop. genLED includes the printName member from OBJLIB and ELARSINC from SELALMD. It then lets
 * checkType add lines under a one-space indent and ends with NAME <name>(R).
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.GenericWriter;

public class LEDTemplate
{
	public interface Interface
	{
		public void printName( ) throws Exception;
		public void checkType( ) throws Exception;
		public void sqlParm( ) throws Exception;
	}

	/**
	 * sqlParm's text is appended directly after DFHEAI, inside the parentheses of the SYSLIB
	 * member.
	 */
	public static final void genCheckType( Interface context, GenericWriter buffer ) throws Exception
	{
		buffer.print("INCLUDE SYSLIB(DFHEAI");
		context.sqlParm();
		buffer.print(")");
		buffer.print("\n");
		buffer.print("");
	}

	public static final void genLED( Interface context, GenericWriter buffer ) throws Exception
	{
		buffer.print(" INCLUDE OBJLIB(");
		context.printName();
		buffer.print(")");
		buffer.print("\n");
		buffer.print(" INCLUDE SELALMD(ELARSINC)");
		buffer.print("\n");
		buffer.pushIndent(" ");
		context.checkType();
		buffer.popIndent();
		buffer.print(" NAME ");
		context.printName();
		buffer.print("(R)");
		buffer.print("\n");
		buffer.print("");
	}

}
