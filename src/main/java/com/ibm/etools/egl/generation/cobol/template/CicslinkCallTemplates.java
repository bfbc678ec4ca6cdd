/*
 * Generates the COBOL text for a dynamic CICS LINK to the program in EZEPROGM and for checking the
 * EIBRESP response code afterwards. genCicslinkCall prints the fixed statements and calls back
 * into the Interface at set points. The other gen methods print pieces that fit those points: the
 * COMMAREA arguments, a default error call, an EIBRESP-to-EZERT8 conversion and an ELSE branch for
 * a normal return. Each method pushes its template name on entry and pops it on exit, and each
 * indent push is matched by a pop.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class CicslinkCallTemplates
{

    /**
     * Callbacks supplied by the caller. Each one prints its piece into the same writer at the
     * moment the template calls it.
     */
    public static interface Interface
    {
        void rtsParmType() throws Exception;

        void linkArguments() throws Exception;

        void commareaLength() throws Exception;

        void errorHandler() throws Exception;

        void handlerStatements() throws Exception;

        void normalTerminationHandler() throws Exception;

    }

    public static final void genCicslinkCall(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("CicslinkCallTemplates/genCicslinkCall");

        buffer.print("SET EZERTS-DYNAMIC-LINK TO TRUE\nSET ");

        // This is printed between "SET " and " TO TRUE", so it must print a single condition name
        // with no line break.
        context.rtsParmType();

        buffer.print(" TO TRUE\nEXEC CICS LINK\n  PROGRAM(EZEPROGM)\n");

        // The link arguments are indented two spaces under EXEC CICS LINK. The indent is popped
        // before END-EXEC so that END-EXEC lines up with EXEC.
        buffer.pushIndent("  ");

        context.linkArguments();

        buffer.popIndent();

        buffer.print("END-EXEC\nIF EIBRESP NOT = DFHRESP(NORMAL)\n");

        buffer.pushIndent("  ");

        context.errorHandler();

        buffer.popIndent();

        // This runs outside the indent. genNormalTerminationHandler prints its own "ELSE" and
        // indents its body itself.
        context.normalTerminationHandler();

        // The leading newline ends whatever line the last handler left open before END-IF is
        // printed.
        buffer.print("\nEND-IF\n");

        buffer.print("");
        buffer.popTemplateName();
    }

    public static final void genDefaultErrorHandler(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("CicslinkCallTemplates/genDefaultErrorHandler");

        buffer.print("MOVE 9031 TO EZERTS-ERROR-NUM\nCALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                      EZERTS-ERROR-REQUEST-BLOCK\n                      EZEPROGM\n");

        buffer.print("");
        buffer.popTemplateName();
    }

    public static final void genExceptionHandler(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("CicslinkCallTemplates/genExceptionHandler");

        // A PGMIDERR response sets EZERT8 to a fixed code. Any other response puts the first byte
        // of EIBFN and three bytes of EIBRCODE into the first four positions of EZECHRWK8. The
        // service is then asked to expand those 4 source bytes into an 8-long target in EZERT8.
        buffer.print("IF EIBRESP = DFHRESP(PGMIDERR)\n  MOVE \"00000204\" TO EZERT8\nELSE\n  MOVE EIBFN(1:1) TO EZECHRWK8(1:1)\n  MOVE EIBRCODE TO EZECHRWK8(2:3)\n  MOVE 4 TO EZERTS-HEX-SRC-STR-LEN\n  MOVE 8 TO EZERTS-HEX-TGT-STR-LEN\n  MOVE EZERTS-HEX-EXPAND-STR TO     \n    EZERTS-HEX-SVCS-NUM            \n  CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                        EZERTS-HEX-REQUEST-BLOCK\n                        EZECHRWK8\n                        EZERT8\n  END-CALL\nEND-IF\n");

        // An empty indent leaves handlerStatements at the current indentation, after the END-IF.
        buffer.pushIndent("");

        context.handlerStatements();

        buffer.popIndent();

        buffer.popTemplateName();
    }

    public static final void genLinkArguments(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("CicslinkCallTemplates/genLinkArguments");

        // The commarea name is fixed, so only the length comes from the context.
        buffer.print("COMMAREA(EZECOMMAREA)\nLENGTH(");

        context.commareaLength();

        buffer.print(")\n");

        buffer.print("");
        buffer.popTemplateName();
    }

    public static final void genNormalTerminationHandler(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("CicslinkCallTemplates/genNormalTerminationHandler");

        buffer.print("ELSE \n  MOVE ZEROES TO EZERT8\n");

        buffer.print("");
        buffer.popTemplateName();
    }

}
