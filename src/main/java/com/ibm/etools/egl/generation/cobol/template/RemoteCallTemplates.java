/*
 * Generates the COBOL for a remote program call over CICS: an EXEC CICS LINK of EZEPROGM with
 * EZECOMMAREA, followed by a check of EIBRESP. The optional LINK options and the failure handling
 * come from Interface hooks, and genSysid, genUnitOfWorkControl, genTransid and genReply print the
 * text for those points. genSetRemoteCallError reports an error number through ELARSVCS.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class RemoteCallTemplates {

	public interface Interface {
		abstract void sysId() throws Exception;

		abstract void remoteCommareaLength() throws Exception;

		abstract void systemIdValue() throws Exception;

		abstract void unitOfWorkControl() throws Exception;

		abstract void serverId() throws Exception;

		abstract void transId() throws Exception;

		abstract void reply() throws Exception;

		abstract void messageNumber() throws Exception;
	}

	public static final void genRemoteCall(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("RemoteCallTemplates/genRemoteCall");//$NON-NLS-1$

		// EZERTS-REMOTE and EZERTS-LINK-COMMDATA are set before the LINK, and LENGTH takes its
		// value from the hook.
		buffer.print("SET EZERTS-REMOTE TO TRUE\n"
						+ "SET EZERTS-LINK-COMMDATA TO TRUE\n"
						+ "EXEC CICS LINK\n"
						+ "  PROGRAM(EZEPROGM)\n"
						+ "  COMMAREA(EZECOMMAREA)\n"
						+ "  LENGTH(");
		context.remoteCommareaLength();
		buffer.print(")\n");
		// Each option hook is indented two spaces so its line sits with PROGRAM and COMMAREA
		// inside the EXEC CICS block; a hook that prints nothing leaves that option out.
		buffer.pushIndent("  ");
		context.sysId();
		buffer.popIndent();
		buffer.pushIndent("  ");
		context.unitOfWorkControl();
		buffer.popIndent();
		buffer.pushIndent("  ");
		context.transId();
		buffer.popIndent();
		// Any response other than NORMAL sets EZEAPP-BAD-RESP to "Y" and then runs the reply hook;
		// otherwise the flag is set to "N".
		buffer.print("END-EXEC\n" + "IF EIBRESP NOT = DFHRESP(NORMAL)\n"
						+ "  MOVE \"Y\" TO EZEAPP-BAD-RESP\n");
		buffer.pushIndent("  ");
		context.reply();
		buffer.popIndent();
		buffer.print("ELSE\n" + "  MOVE \"N\" TO EZEAPP-BAD-RESP\n" + "END-IF\n");
		buffer.print("");

		buffer.popTemplateName();
	}

	public static final void genReply(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("RemoteCallTemplates/genReply");//$NON-NLS-1$

		// Maps the failed response to an eight-character code in EZERT8. The SYSIDERR test that
		// also checks whether the second EIBRCODE byte is X"08" must come before the plain
		// SYSIDERR test, or its code would never be set. For any other response, the first byte of
		// EIBFN goes to position 1 of EZECHRWK8 and EIBRCODE to positions 2 to 4. That gives 4
		// source bytes, and expanded to hex they fill 8 characters, hence the lengths 4 and 8.
		buffer.print("IF EIBRESP = DFHRESP(PGMIDERR)\n"
						+ "  MOVE \"00000204\" TO EZERT8\n"
						+ "ELSE\n"
						+ "  IF EIBRESP = DFHRESP(SYSIDERR)\n"
						+ "    AND EIBRCODE(2:1) = X\"08\"\n"
						+ "    MOVE \"00000208\" TO EZERT8\n"
						+ "  ELSE\n"
						+ "    IF EIBRESP = DFHRESP(SYSIDERR)\n"
						+ "      MOVE \"00000207\" TO EZERT8\n"
						+ "    ELSE\n"
						+ "      MOVE EIBFN(1:1) TO EZECHRWK8(1:1)\n"
						+ "      MOVE EIBRCODE TO EZECHRWK8(2:3)\n"
						+ "      MOVE 4 TO EZERTS-HEX-SRC-STR-LEN\n"
						+ "      MOVE 8 TO EZERTS-HEX-TGT-STR-LEN\n"
						+ "      MOVE EZERTS-HEX-EXPAND-STR TO     \n"
						+ "        EZERTS-HEX-SVCS-NUM            \n"
						+ "      CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n"
						+ "                            EZERTS-HEX-REQUEST-BLOCK\n"
						+ "                            EZECHRWK8\n"
						+ "                            EZERT8\n"
						+ "      END-CALL\n"
						+ "    END-IF\n"
						+ "  END-IF\n"
						+ "END-IF\n");
		buffer.print("");

		buffer.popTemplateName();
	}

	public static final void genSetRemoteCallError(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("RemoteCallTemplates/genSetRemoteCallError");//$NON-NLS-1$

		// Moves the message number from the hook into EZERTS-ERROR-NUM and passes EZEPROGM as an
		// extra parameter of the error request.
		buffer.print("MOVE ");
		context.messageNumber();
		buffer.print(" TO EZERTS-ERROR-NUM\n"
						+ "CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n"
						+ "                      EZERTS-ERROR-REQUEST-BLOCK\n"
						+ "                      EZEPROGM\n");
		buffer.print("");

		buffer.popTemplateName();
	}

	public static final void genSysid(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("RemoteCallTemplates/genSysid");//$NON-NLS-1$

		// Prints SYSID with the hook's value in parentheses, on its own line.
		buffer.print("SYSID(");
		context.systemIdValue();
		buffer.print(")\n");
		buffer.print("");

		buffer.popTemplateName();
	}

	public static final void genUnitOfWorkControl(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("RemoteCallTemplates/genUnitOfWorkControl");//$NON-NLS-1$

		// A fixed option line with trailing spaces; it uses no hook value.
		buffer.print("SYNCONRETURN        \n");
		buffer.print("");

		buffer.popTemplateName();
	}

	public static final void genTransid(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("RemoteCallTemplates/genTransid");//$NON-NLS-1$

		// The server id is written between double quotes, so the hook must supply it unquoted.
		buffer.print("TRANSID(\"");
		context.serverId();
		buffer.print("\")        \n");
		buffer.print("");

		buffer.popTemplateName();
	}

}
