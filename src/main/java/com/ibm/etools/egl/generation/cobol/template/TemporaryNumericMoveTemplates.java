/*
 * Emits COBOL that copies a data item into a numeric temporary byte for byte, then turns an
 * all-blank result into zero.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class TemporaryNumericMoveTemplates {

public interface Interface  {
	public void dataItem() throws Exception;
	public void temporaryVariable() throws Exception;
}

public static final void genTemporaryNumericMove (Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("TemporaryNumericMoveTemplates/genTemporaryNumericMove");
	
	buffer.print("MOVE ");
	// Reference modification from position 1 over LENGTH OF treats both sides as alphanumeric, so
	// bytes move with no numeric conversion. dataItem and temporaryVariable are each printed
	// several times and must give the same name every time.
	context.dataItem();buffer.print("(1:LENGTH OF ");
	context.dataItem();buffer.print(")\n");
	buffer.print("  TO ");
	context.temporaryVariable();buffer.print("(1:LENGTH OF ");
	context.temporaryVariable();buffer.print(")\n");
	// A blank 5-byte source leaves 5 spaces in the temporary, and this IF replaces them with
	// zeros.
	buffer.print("IF ");
	context.temporaryVariable();buffer.print("(1:LENGTH OF ");
	context.temporaryVariable();buffer.print(") = SPACES\n");
	buffer.print("  MOVE ZEROS TO ");
	context.temporaryVariable();buffer.print("\n");
	buffer.print("END-IF\n");buffer.print("");
	
	buffer.popTemplateName();
}
}
