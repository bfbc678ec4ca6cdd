/*
 * Writes the COBOL scaffolding for an assignment over occurring items: first a table-address
 * lookup, then a loop header that steps EZEFRO through the elements. genMainAssignmentTemplate
 * calls tblCheck and then simpleOperation, each followed by a newline. Whether genTblMsg or
 * genTblOther is written is decided inside the Interface implementation, through tblMsgOrOther.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class AssignmentMainTemplates {

	public static interface Interface{
		void cspName() throws Exception;
		void simpleOperation() throws Exception;
		void sourceGetOccurs() throws Exception;
		void targetGetOccurs() throws Exception;
		void tblCheck() throws Exception;
		void tblIndex() throws Exception;
		void tblMsgOrOther() throws Exception;
	}

	public static final void genMainAssignmentTemplate(Interface context, COBOLWriter newWriter) throws Exception {
		newWriter.pushTemplateName("AssignmentMainTemplates/genMainAssignmentTemplate");
		context.tblCheck();
		newWriter.print("\n");
		context.simpleOperation();
		newWriter.print("\n");
		newWriter.popTemplateName();
	}

	public static final void genSimpleOperation(Interface context, COBOLWriter newWriter) throws Exception {
		newWriter.pushTemplateName("AssignmentMainTemplates/genSimpleOperation");
		// Only the loop header is written. Because UNTIL tests both bounds joined by OR, the loop
		// runs as many times as the smaller occurs count. For example, with source 5 and target 3,
		// EZEFRO takes 1, 2 and 3, and the loop stops at 4.
		newWriter.print("PERFORM WITH TEST BEFORE\n  VARYING EZEFRO FROM 1 BY 1\n  UNTIL EZEFRO > ");
		context.sourceGetOccurs();
		newWriter.print("\n  OR EZEFRO > ");
		context.targetGetOccurs();
		newWriter.print("\n");
		newWriter.popTemplateName();
	}

	public static final void genTblCheck(Interface context, COBOLWriter newWriter) throws Exception {
		newWriter.pushTemplateName("AssignmentMainTemplates/genTblCheck");
		context.tblMsgOrOther();
		newWriter.print("\n");
		newWriter.popTemplateName();
	}

	/**
	 * Always loads the index and performs EZETBL-GET-ADDRESS, with no guard.
	 */
	public static final void genTblMsg(Interface context, COBOLWriter newWriter) throws Exception {
		newWriter.pushTemplateName("AssignmentMainTemplates/genTblMsg");
		newWriter.print("MOVE ");
		context.tblIndex();
		newWriter.print(" TO EZETBL-INDEX\nPERFORM EZETBL-GET-ADDRESS\n");
		newWriter.print("");
		newWriter.popTemplateName();
	}

	public static final void genTblOther(Interface context, COBOLWriter newWriter) throws Exception {
		newWriter.pushTemplateName("AssignmentMainTemplates/genTblOther");
		// Does the same lookup as genTblMsg, but only when the EZETBL-<cspName>-ACCESSED condition
		// is false. cspName must therefore write text that, with the prefix and suffix, forms a
		// defined condition name.
		newWriter.print("IF NOT EZETBL-");
		context.cspName();
		newWriter.print("-ACCESSED           \n  MOVE ");
		context.tblIndex();
		newWriter.print(" TO EZETBL-INDEX\n  PERFORM EZETBL-GET-ADDRESS\nEND-IF\n");
		newWriter.print("");
		newWriter.popTemplateName();
	}
}
