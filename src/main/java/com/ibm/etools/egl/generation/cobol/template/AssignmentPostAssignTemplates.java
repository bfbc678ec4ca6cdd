/*
 * Writes the COBOL calls that follow a numeric assignment. genPostAssign defers to signFixUp, and
 * genSignFixUp writes numFixUp and then packFFixUp, each followed by a newline. Both call
 * templates name the item twice through itemName, so that hook must write the same name each time.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class AssignmentPostAssignTemplates {

	public static interface Interface{
		void itemName() throws Exception;
		void numFixUp() throws Exception;
		void packFFixUp() throws Exception;
		void signFixUp() throws Exception;
	}

	public static final void genNumFixUp(Interface context, COBOLWriter newWriter) throws Exception {
		newWriter.pushTemplateName("AssignmentPostAssignTemplates/genNumFixUp");
		// Passes item(LENGTH OF item:1), a reference modification that selects only the item's
		// last byte. For an 8-byte item this becomes item(8:1).
		newWriter.print("CALL \"ELAFXNUM\" USING ");
		context.itemName();
		newWriter.print("(LENGTH OF ");
		context.itemName();
		newWriter.print(":1)\n");
		newWriter.print("");
		newWriter.popTemplateName();
	}

	public static final void genPackFFixUp(Interface context, COBOLWriter newWriter) throws Exception {
		newWriter.pushTemplateName("AssignmentPostAssignTemplates/genPackFFixUp");
		// The "P" literal is passed BY CONTENT, while the item is passed BY REFERENCE along with
		// its length. This lets ELAASSGN act on the item's storage directly.
		newWriter.print("CALL \"ELAASSGN\" USING CONTENT \"P\"\n     LENGTH OF ");
		context.itemName();
		newWriter.print("\n     REFERENCE ");
		context.itemName();
		newWriter.print("\nEND-CALL\n");
		newWriter.print("");
		newWriter.popTemplateName();
	}

	public static final void genPostAssign(Interface context, COBOLWriter newWriter) throws Exception {
		newWriter.pushTemplateName("AssignmentPostAssignTemplates/genPostAssign");
		context.signFixUp();
		newWriter.print("\n");
		newWriter.popTemplateName();
	}

	public static final void genSignFixUp(Interface context, COBOLWriter newWriter) throws Exception {
		newWriter.pushTemplateName("AssignmentPostAssignTemplates/genSignFixUp");
		context.numFixUp();
		newWriter.print("\n");
		context.packFFixUp();
		newWriter.print("\n");
		newWriter.popTemplateName();
	}
}
