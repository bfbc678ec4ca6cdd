/*
 * Writes linkage-editor statements that include the table's object module and ELARSINT, then name
 * the load module after the table, with (R) replacing an existing member.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.GenericWriter;

public class TableLEDTemplate {

public interface Interface  {
	public void printName() throws Exception;
}

public static final void genLED(Interface context, GenericWriter buffer) throws Exception{
	buffer.print(" INCLUDE OBJLIB(");
	context.printName();buffer.print(")\n");
	buffer.print(" INCLUDE SELALMD(ELARSINT)\n");
	buffer.print(" NAME ");
	context.printName();buffer.print("(R)\n");buffer.print("");
}
}
