/*
 * Emits the EZERUN-PROCESSES section and its exit paragraph, plus two single-line templates that
 * set not-saved flags. The section sets EZECTL-NOT-IN-EZETERMINATE, lets the two flag callbacks
 * add their lines, and then branches to EZEBEGIN-PROCESSES.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class ApplicationControlTemplates {

	public static interface Interface {

		public void setMapNotSavedFlag() throws Exception;
		public void setWSRNotSavedFlag() throws Exception;
		public void blankLine() throws Exception;
	}

	public static final void genControlApplication(Interface ctx, COBOLWriter out) throws Exception {
		out.pushTemplateName("ApplicationControlTemplates/genControlApplication");

			/* Application framework control logic */
			out.print("EZERUN-PROCESSES SECTION.");
			out.print("\n");
			out.print("    SET EZECTL-NOT-IN-EZETERMINATE TO TRUE");
			out.print("\n");
			// Callback output goes under a pushed four-space indent that matches the four spaces
			// hard-coded in the fixed lines, and genSetMapNotSavedFlag and genSetWSRNotSavedFlag
			// print no leading spaces of their own.
			out.pushIndent("    ");
			ctx.setMapNotSavedFlag();
			out.popIndent();
			out.pushIndent("    ");
			ctx.setWSRNotSavedFlag();
			out.popIndent();
			// The period here ends the sentence begun after the section header, so any callback
			// lines above it fall inside that sentence.
			out.print("    GO TO EZEBEGIN-PROCESSES.");
			out.print("\n");
			out.print("EZERUN-PROCESSES-X.");
			out.print("\n");
			out.print("    EXIT.");
			out.print("\n");
			out.pushIndent("    ");
			ctx.blankLine();
			out.popIndent();

		out.popTemplateName();
	}

	public static final void genSetMapNotSavedFlag(Interface ctx, COBOLWriter out) throws Exception {
		out.pushTemplateName("ApplicationControlTemplates/genSetMapNotSavedFlag");

			out.print("SET EZERTS-XFER-MAP-NOT-SAVED TO TRUE");
			out.print("\n");

		out.popTemplateName();
	}

	public static final void genSetWSRNotSavedFlag(Interface ctx, COBOLWriter out) throws Exception {
		out.pushTemplateName("ApplicationControlTemplates/genSetWSRNotSavedFlag");

			out.print("SET EZERTS-WSR-NOT-SAVED TO TRUE");
			out.print("\n");

		out.popTemplateName();
	}
}
