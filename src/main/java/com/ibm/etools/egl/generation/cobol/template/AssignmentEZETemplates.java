/*
 * Generates COBOL for assignments to special EZE items that belong to a file or to the
 * application. Per-file data names are built as EZEFILE-, then the name printed by the fileName
 * callback, then a suffix. The two file templates copy the assigned value into a -FLD field and
 * pass only that field to ELASVC with the fold-string service number. The destination templates
 * use a changed flag, so only the first change can request a close or a new open.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

/**
 * This cobol template contains the assignment generations for ez tag handling.
 */
public class AssignmentEZETemplates {
	
	/**
	 * fileName supplies the middle of every EZEFILE- data name, so it must print the bare name
	 * with no spaces.
	 */
	public interface Interface{ 

		public void fileName() throws Exception;
	}
	
	/**
	 * On the first assignment, DESTC is "N"; if DEST-DIFF is "Y", CLOSE-DEST becomes "Y". DESTC is
	 * then set to "Y", so later assignments leave CLOSE-DEST unchanged.
	 */
	public static final void genIfEZEDEST(Interface context, COBOLWriter buffer) 
		throws Exception 
	{
		buffer.pushTemplateName("AssignmentEZETemplates/genIfEZEDEST");
		
		buffer.print("   IF EZEFILE-");
		context.fileName();
		buffer.print("-DESTC = \"N\"");
		buffer.print("\n");
		buffer.print("     AND EZEFILE-");
		context.fileName();
		buffer.print("-DEST-DIFF = \"Y\"");
		buffer.print("\n");
		buffer.print("     MOVE \"Y\" TO EZEFILE-");
		context.fileName();
		buffer.print("-CLOSE-DEST");
		buffer.print("\n");
		buffer.print("   END-IF");
		buffer.print("\n");
		buffer.print("   MOVE \"Y\" TO EZEFILE-");
		context.fileName();
		buffer.print("-DESTC");
		buffer.print("\n");
		// Only the -EZEDEST-FLD copy is passed to the CALL, so the service can change the copy
		// while EZEDEST keeps its value.
		buffer.print("   MOVE EZEFILE-");
		context.fileName();
		buffer.print("-EZEDEST");
		buffer.print("\n");
		buffer.print("     TO EZEFILE-");
		context.fileName();
		buffer.print("-EZEDEST-FLD");
		buffer.print("\n");
		buffer.print("   MOVE EZERTS-FOLD-STRING TO EZERTS-FLD-SVCS-NUM");
		buffer.print("\n");
		buffer.print("   SET EZERTS-FLD-TYPE-SCHA TO TRUE");
		buffer.print("\n");
		buffer.print("   MOVE 65 TO EZERTS-FLD-BYTES");
		buffer.print("\n");
		buffer.print("   CALL \"ELASVC\" USING EZERTS-CONTROL-BLOCK");
		buffer.print("\n");
		buffer.print("                         EZERTS-FLD-REQUEST-BLOCK");
		buffer.print("\n");
		buffer.print("                   EZEFILE-");
		context.fileName();
		buffer.print("-EZEDEST-FLD");
		buffer.print("\n");
		buffer.print("   END-CALL");
		buffer.print("\n");
		buffer.print("");
		buffer.popTemplateName();
	}
	
	/**
	 * The service call is skipped when the copied EZELOC is all spaces, which leaves the
	 * -EZELOC-FLD field as it was.
	 */
	public static final void genIfRcdAndTrgtIsEZELOC(Interface context, COBOLWriter buffer) 
		throws Exception 
	{
		buffer.pushTemplateName("AssignmentEZETemplates/genIfRcdAndTrgtIsEZELOC");
		
		buffer.print("   MOVE EZELOC TO EZEFILE-");
		context.fileName();
		buffer.print("-EZELOC");
		buffer.print("\n");
		buffer.print("   IF EZEFILE-");
		context.fileName();
		buffer.print("-EZELOC NOT = SPACES");
		buffer.print("\n");
		buffer.print("       MOVE EZEFILE-");
		context.fileName();
		buffer.print("-EZELOC");
		buffer.print("\n");
		buffer.print("         TO EZEFILE-");
		context.fileName();
		buffer.print("-EZELOC-FLD");
		buffer.print("\n");
		buffer.print("       MOVE EZERTS-FOLD-STRING TO EZERTS-FLD-SVCS-NUM");
		buffer.print("\n");
		buffer.print("       SET EZERTS-FLD-TYPE-SCHA TO TRUE");
		buffer.print("\n");
		buffer.print("       MOVE 8 TO EZERTS-FLD-BYTES");
		buffer.print("\n");
		buffer.print("       CALL \"ELASVC\" USING EZERTS-CONTROL-BLOCK");
		buffer.print("\n");
		buffer.print("                           EZERTS-FLD-REQUEST-BLOCK");
		buffer.print("\n");
		buffer.print("               EZEFILE-");
		context.fileName();
		buffer.print("-EZELOC-FLD");
		buffer.print("\n");
		buffer.print("       END-CALL");
		buffer.print("\n");
		buffer.print("   END-IF");
		buffer.print("\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	/**
	 * Uses the same first-change rule at application level: OPEN-NEW-DESTP is set only while
	 * EZEDESTP-CHANGED is still "N" and EZEDESTP-DIFF is "Y".
	 */
	public static final void genIfTrgtIsEZEDESTP(Interface context, COBOLWriter buffer) 
		throws Exception 
	{
		buffer.pushTemplateName("AssignmentEZETemplates/genIfTrgtIsEZEDESTP");
		
		buffer.print("   IF EZEAPP-EZEDESTP-CHANGED = \"N\"");
		buffer.print("\n");
		buffer.print("     AND EZEAPP-EZEDESTP-DIFF = \"Y\"");
		buffer.print("\n");
		buffer.print("     MOVE \"Y\" TO EZEAPP-OPEN-NEW-DESTP");
		buffer.print("\n");
		buffer.print("   END-IF");
		buffer.print("\n");
		buffer.print("   MOVE \"Y\" TO EZEAPP-EZEDESTP-CHANGED");
		buffer.print("\n");
		buffer.print("");
		buffer.popTemplateName();
	}	
}
