/*
 * Static templates that print the COBOL test of EIBRESP after a file command. genCheckEibresp
 * starts with the eibrespCheck slot, and its output carries an ELSE and END-IF but no IF of its
 * own. The IF and its success lines therefore come from that slot, which genEibrespCheck and
 * genEndBrowseEibrespCheck fit. The ELSE path passes the file's control block to ELARSVCS, can
 * jump to EZETERMINATE, and then runs the exception-handler slot.
 */
package com.ibm.etools.egl.generation.cobol.io.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class CheckEibrespTemplates  {

  public interface Interface {
    void eibrespCheck() throws Exception;
    void fileName() throws Exception;
    void setFileLockSwitch() throws Exception;
    void callConvert() throws Exception;
    void performExceptionHandler() throws Exception;
    void errorLabel() throws Exception;
  }

/**
 * The ELSE and END-IF here close an IF that this template never prints. eibrespCheck must
 * therefore supply the opening IF, and setFileLockSwitch and callConvert land inside that success
 * branch at a two-space indent.
 */
public static final void genCheckEibresp(Interface context,COBOLWriter buffer) throws Exception {

	buffer.pushTemplateName("CheckEibrespTemplates/genCheckEibresp");	

			context.eibrespCheck();
		buffer.print("\n");
		buffer.pushIndent( "  ");
				context.setFileLockSwitch();
				buffer.popIndent();
				buffer.pushIndent( "  ");
				context.callConvert();
				buffer.popIndent();
		buffer.print("ELSE\n");
		buffer.print("  MOVE EZERTS-CICS-FILE TO EZERTS-SVCS-NUM\n");
		buffer.print("  CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n");
		buffer.print("                        EZERTS-REQUEST-BLOCK\n");
		buffer.print("                        EZEFILE-");
		context.fileName();
		buffer.print("-CONTROL\n");
		buffer.print("  IF EZERTS-TERMINATE\n");
		buffer.print("  AND EZECTL-NOT-IN-EZETERMINATE\n");
		buffer.print("    GO TO EZETERMINATE\n");
		buffer.print("  END-IF\n");
		buffer.pushIndent( "  ");
				context.performExceptionHandler();
				buffer.popIndent();
		buffer.print("END-IF\n");
		buffer.print("");
		buffer.popTemplateName();
	
}

/**
 * Prints the IF head and its success lines, zeroing EZERT8 and the file's EZESTA-...-RC. It has no
 * END-IF, so the caller must close it.
 */
public static final void genEibrespCheck(Interface context,COBOLWriter buffer) throws Exception {

	buffer.pushTemplateName("CheckEibrespTemplates/genEibrespCheck");	

		buffer.print("IF EIBRESP = DFHRESP(NORMAL)\n");
		buffer.print("  MOVE ZEROES TO EZERT8\n");
		buffer.print("  MOVE ZEROES TO EZESTA-");
		context.fileName();
		buffer.print("-RC\n");
		buffer.print("");
		buffer.popTemplateName();
	
}

/**
 * Also counts INVREQ as success, but only while EZECTL-IN-EZETERMINATE holds; every other response
 * fails the test.
 */
public static final void genEndBrowseEibrespCheck(Interface context,COBOLWriter buffer) throws Exception {

	buffer.pushTemplateName("CheckEibrespTemplates/genEndBrowseEibrespCheck");	

		buffer.print("IF EIBRESP = DFHRESP(NORMAL) OR\n");
		buffer.print("  (EIBRESP = DFHRESP(INVREQ) AND\n");
		buffer.print("   EZECTL-IN-EZETERMINATE)\n");
		buffer.print("  MOVE ZEROES TO EZERT8\n");
		buffer.print("  MOVE ZEROES TO EZESTA-");
		context.fileName();
		buffer.print("-RC\n");
		buffer.print("");
		buffer.popTemplateName();
	
}

/**
 * Jumps to the errorLabel target only when the file's EZESTA-...-ERR condition is true at run
 * time. Otherwise execution falls through past END-IF.
 */
public static final void genPerformExceptionHandler(Interface context,COBOLWriter buffer) throws Exception {

	buffer.pushTemplateName("CheckEibrespTemplates/genPerformExceptionHandler");	

		buffer.print("IF EZESTA-");
		context.fileName();
		buffer.print("-ERR\n");
		buffer.print("  GO TO ");
		context.errorLabel();
		buffer.print("\n");
		buffer.print("END-IF\n");
		buffer.print("");
		buffer.popTemplateName();
	
}

/**
 * Sets the file's EZEFILEX-...-LOCK-ON condition, and fits the setFileLockSwitch slot inside
 * genCheckEibresp's success branch.
 */
public static final void genSetFileLockSwitch(Interface context,COBOLWriter buffer) throws Exception {

	buffer.pushTemplateName("CheckEibrespTemplates/genSetFileLockSwitch");	

		buffer.print("SET EZEFILEX-");
		context.fileName();
		buffer.print("-LOCK-ON TO TRUE\n");
		buffer.print("");
		buffer.popTemplateName();
	
}
}
