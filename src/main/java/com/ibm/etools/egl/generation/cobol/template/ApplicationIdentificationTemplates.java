/*
 * Emits the EZEAPPL-IDENTIFY section. When EZERTS-SET is false, this section blanks EZELTERM and
 * fills EZEUSR and EZEUSRID with asterisks. It then nulls six profile pointers, sets process and
 * program names, and passes several data items to ELAASADR. The section template hands off to
 * callbacks at fixed points, and the smaller gen methods each emit a short statement group with no
 * leading spaces. The pointer and name fields it touches are declared in EZEAPP-PROFILE by
 * ApplicationProfileBlockTemplates, so the two files must agree on those names.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class ApplicationIdentificationTemplates {

	public static interface Interface {

		public void workingStorageRecordName() throws Exception;
		public void setApplicationName() throws Exception;
		public void setProcessName() throws Exception;
		public void setWorkingStorageRecordAddress() throws Exception;
		public void setLocalTableBlockAddress() throws Exception;
		public void setParmValidationAddress() throws Exception;
	}

	public static final void genApplicationIdentificationSection(Interface ctx, COBOLWriter out) throws Exception {
		out.pushTemplateName("ApplicationIdentificationTemplates/genApplicationIdentificationSection");

			/* Application framework runtime section */
			out.print("EZEAPPL-IDENTIFY SECTION.");
			out.print("\n");
			out.print("    IF NOT EZERTS-SET");
			out.print("\n");
			out.print("      MOVE SPACES TO EZELTERM");
			out.print("\n");
			out.print("      MOVE ALL \"*\" TO EZEUSR EZEUSRID");
			out.print("\n");
			out.print("    END-IF");
			out.print("\n");
			// These six pointers are EZEAPP-PROFILE fields declared with VALUE NULL, and setting
			// them here returns them to NULL every time the section runs, not only at first load.
			out.print("    SET EZEAPP-CURS-BLK-PTR TO NULL    ");
			out.print("\n");
			out.print("    SET EZEAPP-LAST-MAPBUF-PTR TO NULL ");
			out.print("\n");
			out.print("    SET EZEAPP-FIRST-MAPBUF-PTR TO NULL");
			out.print("\n");
			out.print("    SET EZEAPP-ROWS-USED-PTR TO NULL   ");
			out.print("\n");
			out.print("    SET EZEAPP-MAPG-MOD-PTR TO NULL    ");
			out.print("\n");
			out.print("    SET EZEAPP-HELPG-MOD-PTR TO NULL   ");
			out.print("\n");
			// Fixed lines carry their four leading spaces in the literal, while callback lines get
			// theirs from the pushed four-space indent.
			out.pushIndent("    ");
			// The process-name callback runs before the application-name callback, so its
			// statements precede the program-name MOVE in the emitted section.
			ctx.setProcessName();
			out.popIndent();
			out.pushIndent("    ");
			ctx.setApplicationName();
			out.popIndent();
			// The continuation line is indented 26 spaces: 4 for the section indent plus 22 for
			// CALL "ELAASADR" USING and its trailing space, so the second operand lines up under
			// EZEWORDS.
			out.print("    CALL \"ELAASADR\" USING EZEWORDS");
			out.print("\n");
			out.print("                          EZEAPP-EZE-WORDS-PTR");
			out.print("\n");
			out.pushIndent("    ");
			ctx.setWorkingStorageRecordAddress();
			out.popIndent();
			out.pushIndent("    ");
			ctx.setLocalTableBlockAddress();
			out.popIndent();
			out.pushIndent("    ");
			ctx.setParmValidationAddress();
			out.popIndent();
			// The period after EZERTS-CURR-PROFILE ends the section body's sentence before the
			// EZEAPPL-IDENTIFY-X exit paragraph begins.
			out.print("    CALL \"ELAASADR\" USING EZEAPP-PROFILE");
			out.print("\n");
			out.print("                          EZERTS-CURR-PROFILE.");
			out.print("\n");
			out.print("EZEAPPL-IDENTIFY-X.");
			out.print("\n");
			out.print("    EXIT.");
			out.print("\n");
			out.print("");

		out.popTemplateName();
	}

	public static final void genSetApplicationName(Interface ctx, COBOLWriter out) throws Exception {
		out.pushTemplateName("ApplicationIdentificationTemplates/genSetApplicationName");

			// EZEAPP-APPL-NAME is the PIC X(8) profile field that ApplicationProfileBlockTemplates
			// fills from programName.
			out.print("MOVE EZEAPP-APPL-NAME TO EZERTS-PGM-NAME");
			out.print("\n");

		out.popTemplateName();
	}

	public static final void genSetLocalTableBlockAddress(Interface ctx, COBOLWriter out) throws Exception {
		out.pushTemplateName("ApplicationIdentificationTemplates/genSetLocalTableBlockAddress");

			// The 22-space continuation equals the width of CALL "ELAASADR" USING plus its
			// trailing space, so EZEAPP-LTB-ARRAY-ADDRESS lines up under EZETBL-ARRAY.
			out.print("CALL \"ELAASADR\" USING EZETBL-ARRAY");
			out.print("\n");
			out.print("                      EZEAPP-LTB-ARRAY-ADDRESS");
			out.print("\n");

		out.popTemplateName();
	}

	public static final void genSetParmValidationAddress(Interface ctx, COBOLWriter out) throws Exception {
		out.pushTemplateName("ApplicationIdentificationTemplates/genSetParmValidationAddress");

			out.print("CALL \"ELAASADR\" USING EZEPARM-VALIDATION");
			out.print("\n");
			out.print("                      EZEAPP-PARM-VAL-PTR");
			out.print("\n");

		out.popTemplateName();
	}

	public static final void genSetProcessName(Interface ctx, COBOLWriter out) throws Exception {
		out.pushTemplateName("ApplicationIdentificationTemplates/genSetProcessName");

			// The literal EZEINITIALIZE fills EZERTS-PRC-NAME, the same field the call templates
			// fill from functionName.
			out.print("SET EZERTS-IDENTIFY-APPL TO TRUE");
			out.print("\n");
			out.print("MOVE \"EZEINITIALIZE\" TO EZERTS-PRC-NAME");
			out.print("\n");

		out.popTemplateName();
	}

	public static final void genSetWorkingStorageRecordAddress(Interface ctx, COBOLWriter out) throws Exception {
		out.pushTemplateName("ApplicationIdentificationTemplates/genSetWorkingStorageRecordAddress");

			// workingStorageRecordName must print only the bare name with no newline, because -GP
			// is appended directly; for example, a name WSREC yields WSREC-GP as the first CALL
			// operand.
			out.print("CALL \"ELAASADR\" USING ");
			ctx.workingStorageRecordName();
			out.print("-GP");
			out.print("\n");
			out.print("                      EZEAPP-WSR-PTR");
			out.print("\n");

		out.popTemplateName();
	}
}
