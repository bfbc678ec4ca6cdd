/*
 * Emits single COBOL GO TO statements: one jumps to the EZE-<exitLocation>-X exit paragraph of an
 * enclosing block, and the other jumps to EZETERMINATE.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class FunctionStatementTemplates {
	
public static final void genGotoBlockEnd(Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("FunctionStatementTemplates/genGotoBlockEnd");
	
buffer.print("GO TO EZE-");

	context.exitLocation();
buffer.print("-X\n");
buffer.print("");
	
buffer.popTemplateName();
	}
	
public static final void genGotoEzeTerminate(Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("FunctionStatementTemplates/genGotoEzeTerminate");
	
buffer.print("GO TO EZETERMINATE\n");
buffer.print("");
	
buffer.popTemplateName();
	}
	/**
	 * exitLocation prints the label text that goes between EZE- and -X.
	 */
	public static interface Interface {
		public void exitLocation() throws Exception;
	}
	
	
}
