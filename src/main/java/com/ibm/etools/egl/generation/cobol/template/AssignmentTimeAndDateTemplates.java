/*
 * Writes the COBOL for assigning EZETIM. genIfEZETIM delegates to typeCharOrOther, and the two
 * branch templates either move EZETIM straight into the target or report a runtime error through
 * ELASVC.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class AssignmentTimeAndDateTemplates {

	public static interface Interface{
		void functionBlockName() throws Exception;
		void getQualTarget() throws Exception;
		void stmtLineNumber() throws Exception;
		void typeCharOrOther() throws Exception;
	}

	public static final void genIfEZETIM(Interface context, COBOLWriter newWriter) throws Exception{
		newWriter.pushTemplateName("AssignmentTimeAndDateTemplates/genIfEZETIM");
		context.typeCharOrOther();
		newWriter.print("\n");
		newWriter.popTemplateName();
	}

	public static final void genTypeChar(Interface context, COBOLWriter newWriter) throws Exception{
		newWriter.pushTemplateName("AssignmentTimeAndDateTemplates/genTypeChar");
		newWriter.print("MOVE EZETIM TO ");
		context.getQualTarget();
		newWriter.print("\n");
		newWriter.popTemplateName();
	}

	public static final void genTypeOther(Interface context, COBOLWriter newWriter) throws Exception{
		newWriter.pushTemplateName("AssignmentTimeAndDateTemplates/genTypeOther");
		// Unlike the other templates, this one wraps the function block name in quotes, making it
		// a literal. After error number 27 is set and ELASVC is called, the code jumps to
		// EZETERMINATE if EZERTS-TERMINATE holds; otherwise execution continues after END-IF.
		newWriter.print("MOVE \"");
		context.functionBlockName();
		newWriter.print("\" TO EZERTS-PRC-NAME\nMOVE ");
		context.stmtLineNumber();
		newWriter.print(" TO EZERTS-PRC-NUM\nMOVE 27 TO EZERTS-ERROR-NUM\nCALL \"ELASVC\" USING EZERTS-CONTROL-BLOCK\n                    EZERTS-ERROR-REQUEST-BLOCK\nIF EZERTS-TERMINATE\n  GO TO EZETERMINATE\nEND-IF\n");
		newWriter.print("");
		newWriter.popTemplateName();
	}
}
