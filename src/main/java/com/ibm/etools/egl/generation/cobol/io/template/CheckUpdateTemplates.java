/*
 * Static templates that print the COBOL guard for an update on a file. The first IF NOT (...)
 * requires the file's REQ-READU condition and EZEFILEX-...-CURRENT holding the record name. The
 * fileChecks and returnCodeCheck slots add further ANDed tests. If the guard fails, the generated
 * code raises an error through ELARSVCS and goes to EZETERMINATE. A second IF jumps to the
 * function's end label when the file is not open.
 */
package com.ibm.etools.egl.generation.cobol.io.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class CheckUpdateTemplates  {

  public interface Interface {
    void fileName() throws Exception;
    void recordName() throws Exception;
    void fileChecks() throws Exception;
    void keyName() throws Exception;
    void relativeComparisonKey() throws Exception;
    void returnCodeCheck() throws Exception;
    void errorNumber() throws Exception;
    void functionName() throws Exception;
  }

public static final void genCheckUpdate(Interface context,COBOLWriter buffer) throws Exception {

	buffer.pushTemplateName("CheckUpdateTemplates/genCheckUpdate");	

				// The parenthesis opened here stays open through the fileChecks slot. It is closed
				// only by what returnCodeCheck prints, and genReturnCodeCheck and
				// genTempStorageReturnCodeCheck both end with ")".
				buffer.print("IF NOT (EZEFILEX-");
		context.fileName();
		buffer.print("-REQ-READU\n");
		buffer.print("  AND EZEFILEX-");
		context.fileName();
		// The record name is printed inside double quotes, so CURRENT is compared with a literal
		// of that name.
		buffer.print("-CURRENT = \"");
		context.recordName();
		buffer.print("\"\n");
		buffer.pushIndent( "  ");
				context.fileChecks();
				buffer.popIndent();
				buffer.pushIndent( "  ");
				context.returnCodeCheck();
				buffer.popIndent();
		buffer.print("  MOVE ");
		context.errorNumber();
		buffer.print(" TO EZERTS-ERROR-NUM\n");
		buffer.print("  CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n");
		buffer.print("                        EZERTS-ERROR-REQUEST-BLOCK\n");
		buffer.print("  GO TO EZETERMINATE\n");
		buffer.print("END-IF\n");
		// Reached only after the first guard passes. A file that is not open jumps to the
		// EZEIOPR-...-END label built from functionName.
		buffer.print("IF NOT EZEFILEX-");
		context.fileName();
		buffer.print("-OPEN\n");
		buffer.print("  GO TO EZEIOPR-");
		context.functionName();
		buffer.print("-END\n");
		buffer.print("END-IF\n");
		buffer.print("");
		buffer.popTemplateName();
	
}

/**
 * Adds a test that the key field equals the file's EZEFILEX-...-KEY-VALUE. It prints no
 * parenthesis, because genCheckUpdate's is still open.
 */
public static final void genIndexedFileChecks(Interface context,COBOLWriter buffer) throws Exception {

	buffer.pushTemplateName("CheckUpdateTemplates/genIndexedFileChecks");	

			buffer.print("AND ");
		context.keyName();
		buffer.print("\n");
		buffer.print(" = EZEFILEX-");
		context.fileName();
		buffer.print("-KEY-VALUE\n");
		buffer.print("");
		buffer.popTemplateName();
	
}

/**
 * Relative-file counterpart: the key is compared with whatever relativeComparisonKey prints
 * instead of the stored key value.
 */
public static final void genRelativeFileChecks(Interface context,COBOLWriter buffer) throws Exception {

	buffer.pushTemplateName("CheckUpdateTemplates/genRelativeFileChecks");	

				buffer.print("AND ");
		context.keyName();
		buffer.print("\n");
		buffer.print("  = ");
		context.relativeComparisonKey();
		buffer.print("\n");
		buffer.popTemplateName();
	
}

public static final void genReturnCodeCheck(Interface context,COBOLWriter buffer) throws Exception {

	buffer.pushTemplateName("CheckUpdateTemplates/genReturnCodeCheck");	

		buffer.print("AND EZEFILEX-");
		context.fileName();
		buffer.print("-VSAM-RC ");
		// The "<" is printed separately, so the generated test reads VSAM-RC < 5. A return code of
		// 4 passes and 8 fails.
		buffer.print("<");
		buffer.print(" 5)\n");
		buffer.print("");
		buffer.popTemplateName();
	
}

/**
 * Alternative closing test that compares the CICS-RC1 field with DFHRESP(NORMAL). Like
 * genReturnCodeCheck, it ends the condition with ")".
 */
public static final void genTempStorageReturnCodeCheck(Interface context,COBOLWriter buffer) throws Exception {

	buffer.pushTemplateName("CheckUpdateTemplates/genTempStorageReturnCodeCheck");	

		buffer.print("AND EZEFILEX-");
		context.fileName();
		buffer.print("-CICS-RC1 = DFHRESP(NORMAL))\n");
		buffer.print("");
		buffer.popTemplateName();
	
}
}
