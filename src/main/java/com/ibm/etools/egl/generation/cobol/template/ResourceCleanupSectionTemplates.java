/*
 * Static templates that write the COBOL text of a resource cleanup section through a COBOLWriter.
 * Each gen method pushes its template name, prints fixed COBOL text and calls back into an
 * Interface implementation for the variable parts, such as file names, link names or nested
 * template sections. Those callbacks write to the same output, so the order of prints and
 * callbacks fixes the order of the emitted text. genResourceCleanup is the outermost template and
 * runs the other cleanup steps in turn. Opening and closing pairs, such as testForDxfr with
 * endTestForDxfr, must both be emitted so that every IF gets its END-IF.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class ResourceCleanupSectionTemplates {
public ResourceCleanupSectionTemplates() {}
/**
 * Emits the terminate call for one resource-table entry. A dynamic call goes either through the
 * MSP request block or with the EIB and commarea; otherwise the program is reached by EXEC CICS
 * LINK. The text subscripts by EZECTL-INDEX, so it is only valid inside a loop that sets that
 * index, such as the one genMsrCleanup emits.
 */
public static final void genCicsMspCleanup(Interface ctx, COBOLWriter out) throws Exception {
	out.pushTemplateName("ResourceCleanupSectionTemplates/genCicsMspCleanup");
	out.print("IF EZERTS-DYNAMIC-CALL\n  IF EZERTS-CALL-MSP\n    SET EZEMSR-TERMINATE TO TRUE\n    SET EZEMSR-RTS-CB-PTR\n      TO ADDRESS OF EZERTS-CONTROL-BLOCK\n    CALL EZERSC-APPL-ID(EZECTL-INDEX)\n      USING EZEMSR-REQUEST-BLOCK\n  ELSE\n    CALL EZERSC-APPL-ID(EZECTL-INDEX)\n      USING DFHEIBLK DFHCOMMAREA\n  END-IF\nELSE");
	out.print("\n  EXEC CICS LINK\n    PROGRAM(EZERSC-APPL-ID(EZECTL-INDEX))\n  END-EXEC\nEND-IF\n");
	out.print("");
	out.popTemplateName();
}
public static final void genCleanupMq(Interface ctx, COBOLWriter out) throws Exception {
	out.pushTemplateName("ResourceCleanupSectionTemplates/genCleanupMq");
	// Opens a condition around the MQ calls, which endTestForDxfr closes below.
	ctx.testForDxfr();
	out.print("\nCALL \"ELAASADR\" USING EZERTS-CONTROL-BLOCK\n                      EZEMQ-EZERTS-PTR\nCALL \"ELAASADR\" USING EZEMQ-CMCOMP\n                      EZEMQ-CMCOMP-PTR\nMOVE \"");
	// Writes the entry point name between the quote opened just above and the quote that starts
	// the next print, so the MOVE gets a complete literal.
	ctx.mqEntryPoint();
	out.print("\" TO EZEPROGM\nCALL EZEPROGM USING\n              BY VALUE EZEMQ-EZERTS-PTR\n              BY VALUE EZEMQ-CMCOMP-PTR\n");
	// An empty indent keeps the closing END-IF at the same level as its IF.
	out.pushIndent("");
	ctx.endTestForDxfr();
	out.popIndent();
	out.popTemplateName();
}
public static final void genCleanupStaticCalls(Interface ctx, COBOLWriter out) throws Exception {
	out.pushTemplateName("ResourceCleanupSectionTemplates/genCleanupStaticCalls");
	// The period ends the sentence before the label paragraph that closeStaticLabel writes next.
	out.print("CONTINUE.\n");
	out.pushIndent("");
	ctx.closeStaticLabel();
	out.popIndent();
	// Picks where the walk over static control blocks starts: with a current RSCT index of 0 it
	// starts at the main static chain, otherwise at that entry's first block.
	out.print("IF EZEAPP-CURRENT-RSCT-IDX = 0\n  SET EZEWRK-NEXT-SCB-PTR TO EZERTS-MAIN-STATIC-PTR\nELSE");
	out.print("\n  SET ADDRESS OF EZERSC-CONTROL-TABLE TO EZERTS-RSCT-PTR\n  SET EZEWRK-NEXT-SCB-PTR\n   TO EZERSC-FIRST-SCB-PTR(EZEAPP-CURRENT-RSCT-IDX)\nEND-IF");
	// Follows the chain of control blocks until a NULL next pointer, checking only blocks that are
	// open.
	out.print("\nPERFORM UNTIL EZEWRK-NEXT-SCB-PTR = NULL\n  SET ADDRESS OF EZESCB-CONTROL-BLOCK TO EZEWRK-NEXT-SCB-PTR\n  IF EZESCB-OPEN\n    EVALUATE EZESCB-APPL-ID");
	out.print("\n");
	// Six spaces line up the WHEN branches from closeStaticCalledPrograms with the WHEN OTHER
	// printed after them.
	out.pushIndent("      ");
	ctx.closeStaticCalledPrograms();
	out.popIndent();
	out.print("      WHEN OTHER\n        CONTINUE\n    END-EVALUATE\n  END-IF");
	out.print("\n  SET EZEWRK-NEXT-SCB-PTR TO EZESCB-NEXT-SCB-PTR\nEND-PERFORM.\n");
	out.pushIndent("");
	ctx.endCloseStaticLabel();
	out.popIndent();
	out.popTemplateName();
}
/**
 * Unlike genCloseProgram, this call passes the CICS EIB and commarea.
 */
public static final void genCloseCicsProgram(Interface ctx, COBOLWriter out) throws Exception {
	out.pushTemplateName("ResourceCleanupSectionTemplates/genCloseCicsProgram");
	out.print("CALL \"");
	ctx.callLinkName();
	out.print("\" USING DFHEIBLK\n                                   DFHCOMMAREA\n");
	out.print("");
	out.popTemplateName();
}
public static final void genCloseCursors(Interface ctx, COBOLWriter out) throws Exception {
	out.pushTemplateName("ResourceCleanupSectionTemplates/genCloseCursors");
	out.print("PERFORM EZERESRC-CLOSE-CURSORS\n");
	out.print("");
	out.popTemplateName();
}
/**
 * Runs the EZEOPENXCB paragraph before comparing the open ids. The close paragraph suffix comes
 * from closeType, whereas genCloseFile always uses HARD.
 */
public static final void genCloseDynamicallyAllocatedFile(Interface ctx, COBOLWriter out) throws Exception {
	out.pushTemplateName("ResourceCleanupSectionTemplates/genCloseDynamicallyAllocatedFile");
	out.print("IF EZEFILE-");
	ctx.fileName();
	out.print("-OPEN\n  PERFORM EZEOPENXCB-");
	ctx.fileName();
	out.print("\n  IF EZEFILE-");
	ctx.fileName();
	out.print("-OPEN-ID =\n    EZEFILEX-");
	ctx.fileName();
	out.print("-OPEN-ID\n    PERFORM EZECLOSE-");
	ctx.fileName();
	out.print("-");
	ctx.closeType();
	out.print("\n  END-IF\nEND-IF\n");
	out.print("");
	out.popTemplateName();
}
public static final void genCloseFile(Interface ctx, COBOLWriter out) throws Exception {
	out.pushTemplateName("ResourceCleanupSectionTemplates/genCloseFile");
	out.print("IF EZEFILE-");
	ctx.fileName();
	out.print("-OPEN\n  AND EZEFILE-");
	ctx.fileName();
	out.print("-OPEN-ID =\n  EZEFILEX-");
	ctx.fileName();
	out.print("-OPEN-ID\n    PERFORM EZECLOSE-");
	ctx.fileName();
	out.print("-HARD\nEND-IF\n");
	out.print("");
	out.popTemplateName();
}
/**
 * Differs from genCloseFile in one place: the EZEFILEX name comes from fileLiteral, not fileName.
 */
public static final void genCloseGsamFile(Interface ctx, COBOLWriter out) throws Exception {
	out.pushTemplateName("ResourceCleanupSectionTemplates/genCloseGsamFile");
	out.print("IF EZEFILE-");
	ctx.fileName();
	out.print("-OPEN\n  AND EZEFILE-");
	ctx.fileName();
	out.print("-OPEN-ID\n  = EZEFILEX-");
	ctx.fileLiteral();
	out.print("-OPEN-ID\n  PERFORM EZECLOSE-");
	ctx.fileName();
	out.print("-HARD\nEND-IF\n");
	out.print("");
	out.popTemplateName();
}
public static final void genCloseProgram(Interface ctx, COBOLWriter out) throws Exception {
	out.pushTemplateName("ResourceCleanupSectionTemplates/genCloseProgram");
	out.print("CALL \"");
	ctx.callLinkName();
	out.print("\"\n");
	out.print("");
	out.popTemplateName();
}
/**
 * Emits one WHEN branch per static program. It marks the block as closing, inserts the close call
 * two spaces deeper, then marks it closed.
 */
public static final void genCloseStaticCalledPrograms(Interface ctx, COBOLWriter out) throws Exception {
	out.pushTemplateName("ResourceCleanupSectionTemplates/genCloseStaticCalledPrograms");
	out.print("WHEN \"");
	ctx.callLinkName();
	out.print("\"\n  SET EZESCB-CLOSE-PROCESS TO TRUE\n");
	out.pushIndent("  ");
	ctx.closeCalledProgram();
	out.popIndent();
	out.print("  SET EZESCB-CLOSED TO TRUE\n");
	out.print("");
	out.popTemplateName();
}
public static final void genCloseStaticLabel(Interface ctx, COBOLWriter out) throws Exception {
	out.pushTemplateName("ResourceCleanupSectionTemplates/genCloseStaticLabel");
	out.print("EZELABEL-CLOSE-STATIC-START.\n");
	out.print("");
	out.popTemplateName();
}
public static final void genEndCloseStaticLabel(Interface ctx, COBOLWriter out) throws Exception {
	out.pushTemplateName("ResourceCleanupSectionTemplates/genEndCloseStaticLabel");
	out.print("EZELABEL-CLOSE-STATIC-END.\n");
	out.print("");
	out.popTemplateName();
}
public static final void genEndTestCallerProfile(Interface ctx, COBOLWriter out) throws Exception {
	out.pushTemplateName("ResourceCleanupSectionTemplates/genEndTestCallerProfile");
	out.print("END-IF\n");
	out.print("");
	out.popTemplateName();
}
public static final void genEndTestForDxfr(Interface ctx, COBOLWriter out) throws Exception {
	out.pushTemplateName("ResourceCleanupSectionTemplates/genEndTestForDxfr");
	out.print("END-IF\n");
	out.print("");
	out.popTemplateName();
}
public static final void genMspCleanup(Interface ctx, COBOLWriter out) throws Exception {
	out.pushTemplateName("ResourceCleanupSectionTemplates/genMspCleanup");
	out.print("IF EZERTS-CALL-MSP\n  SET EZEMSR-TERMINATE TO TRUE");
	out.print("\n  SET EZEMSR-RTS-CB-PTR TO EZEAPP-RTS-PTR\n  CALL EZERSC-APPL-ID(EZECTL-INDEX)\n    USING EZEMSR-REQUEST-BLOCK\nELSE\n  CALL EZERSC-APPL-ID(EZECTL-INDEX)\nEND-IF\n");
	out.print("");
	out.popTemplateName();
}
/**
 * Guarded by the caller-profile test and a non-NULL table pointer, the emitted loop visits entries
 * 1 through EZERSC-CNT. For example, a count of 3 visits entries 1, 2 and 3 and stops when the
 * index reaches 4, while a count of 0 skips the body.
 */
public static final void genMsrCleanup(Interface ctx, COBOLWriter out) throws Exception {
	out.pushTemplateName("ResourceCleanupSectionTemplates/genMsrCleanup");
	ctx.testCallerProfile();
	out.print("\nIF EZERTS-RSCT-PTR NOT = NULL\n  SET ADDRESS OF EZERSC-CONTROL-TABLE TO EZERTS-RSCT-PTR\n  PERFORM VARYING EZECTL-INDEX FROM 1 BY 1\n          UNTIL EZECTL-INDEX "); //$NON-NLS-1$
	out.print(">"); //$NON-NLS-1$
	out.print(" EZERSC-CNT");
	// For each open entry, copies its parm form and link type into the EZERTS fields before the
	// mspCleanup text.
	out.print("\n    IF EZERSC-OPEN(EZECTL-INDEX)\n      MOVE EZERSC-CALL-PARM-FORM(EZECTL-INDEX)\n        TO EZERTS-CALL-PARM-FORM\n      MOVE EZERSC-CALL-LINK-TYPE(EZECTL-INDEX)\n        TO EZERTS-CALL-LINK-TYPE\n");
	out.pushIndent("      ");
	ctx.mspCleanup();
	out.popIndent();
	// Setting the count to zero after the loop means a later pass over the table finds no entries.
	out.print("    END-IF\n  END-PERFORM\n  MOVE ZERO TO EZERSC-CNT\nEND-IF\n");
	out.pushIndent("");
	ctx.endTestCallerProfile();
	out.popIndent();
	out.popTemplateName();
}
/**
 * Fixes the order of the section: files, cursors, MQ, termination flag, static calls, then MSR
 * entries. Each step's text is indented four spaces inside the section.
 */
public static final void genResourceCleanup(Interface ctx, COBOLWriter out) throws Exception {
	out.pushTemplateName("ResourceCleanupSectionTemplates/genResourceCleanup");
	out.print("EZERESRC-CLEANUP SECTION.\n    SET EZECTL-IN-EZETERMINATE TO TRUE       \n    MOVE \"EZERESRC-CLEAN\" TO EZERTS-PRC-NAME \n");
	out.pushIndent("    ");
	ctx.closeFiles();
	out.popIndent();
	out.pushIndent("    ");
	ctx.closeCursors();
	out.popIndent();
	out.pushIndent("    ");
	ctx.cleanupMq();
	out.popIndent();
	out.pushIndent("    ");
	ctx.setTerminationFlag();
	out.popIndent();
	out.pushIndent("    ");
	ctx.cleanupStaticCalls();
	out.popIndent();
	out.pushIndent("    ");
	ctx.msrCleanup();
	out.popIndent();
	// CONTINUE with a period ends the last sentence before the exit paragraph.
	out.print("    CONTINUE.\nEZERESRC-CLEANUP-X.\n    EXIT.\n");
	out.pushIndent("    ");
	ctx.blankLine();
	out.popIndent();
	out.popTemplateName();
}
public static final void genSetTerminationFlag(Interface ctx, COBOLWriter out) throws Exception {
	out.pushTemplateName("ResourceCleanupSectionTemplates/genSetTerminationFlag");
	// Sets the flag only when it is not already set.
	out.print("IF NOT EZERTS-TERMINATE\n  SET EZERTS-TERMINATE TO TRUE");
	out.print("\nEND-IF\n");
	out.print("");
	out.popTemplateName();
}
public static final void genTestCallerProfile(Interface ctx, COBOLWriter out) throws Exception {
	out.pushTemplateName("ResourceCleanupSectionTemplates/genTestCallerProfile");
	// Opens an IF that genEndTestCallerProfile must close.
	out.print("IF EZEAPP-CALLER-PROFILE = NULL\n");
	out.print("");
	out.popTemplateName();
}
public static final void genTestForDxfr(Interface ctx, COBOLWriter out) throws Exception {
	out.pushTemplateName("ResourceCleanupSectionTemplates/genTestForDxfr");
	// Opens an IF that genEndTestForDxfr must close.
	out.print("IF NOT EZERTS-DXFR\n");
	out.print("");
	out.popTemplateName();
}
// Template interface
public interface Interface {
	/**
	 * Each method writes its piece of text into the output at the point where a template calls it.
	 */
	void fileLiteral() throws Exception;
	void fileName() throws Exception;
	void closeFiles() throws Exception;
	void closeType() throws Exception;
	void testForDxfr() throws Exception;
	void mqEntryPoint() throws Exception;
	void endTestForDxfr() throws Exception;
	void setTerminationFlag() throws Exception;
	void closeStaticLabel() throws Exception;
	void closeStaticCalledPrograms() throws Exception;
	void callLinkName() throws Exception;
	void closeCalledProgram() throws Exception;
	void endCloseStaticLabel() throws Exception;
	void msrCleanup() throws Exception;
	void mspCleanup() throws Exception;
	void closeCursors() throws Exception;
	void cleanupMq() throws Exception;
	void cleanupStaticCalls() throws Exception;
	void testCallerProfile() throws Exception;
	void blankLine() throws Exception;
	void endTestCallerProfile() throws Exception;
}
}
