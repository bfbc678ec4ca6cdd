/*
 * Generates the EZEREPORT-ERRS-ON-TERMINATN section. It first issues the rollback service once,
 * then runs three hooks in order (end UI, error map, return code), each indented four spaces. When
 * a terminal is attached it then calls the display-error-map service, and it closes with the exit
 * paragraph. genSendEndUI, genSendErrorMap and genSetReturnCode print the text for those hook
 * points.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class ReportErrorsTemplates
{

  public interface Interface
  {
    abstract void sendEndUI() throws Exception;

    abstract void sendErrorMap() throws Exception;

    abstract void setReturnCode() throws Exception;

    abstract void blankLine() throws Exception;
  }

  public static final void genReportErrors(Interface context, COBOLWriter buffer)
    throws Exception
  {
    buffer.pushTemplateName("ReportErrorsTemplates/genReportErrors");//$NON-NLS-1$

    // EZERTS-ROLLBACK-TAKEN is set before the rollback call, so a later pass through the section
    // skips the rollback.
    buffer.print("EZEREPORT-ERRS-ON-TERMINATN SECTION.\n"
      + "    IF NOT EZERTS-ROLLBACK-TAKEN\n"
      + "      SET EZERTS-ROLLBACK-TAKEN TO TRUE\n"
      + "      MOVE EZERTS-ROLLBACK TO EZERTS-SVCS-NUM\n"
      + "      CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n"
      + "                            EZERTS-REQUEST-BLOCK\n"
      + "    END-IF\n");
    buffer.pushIndent("    ");
    context.sendEndUI();
    buffer.popIndent();
    buffer.pushIndent("    ");
    context.sendErrorMap();
    buffer.popIndent();
    buffer.pushIndent("    ");
    context.setReturnCode();
    buffer.popIndent();
    buffer.print("    IF EZERTS-TERMINAL-ATTACHED\n"
      + "      MOVE EZERTS-DISPLAY-ERROR-MAP TO EZERTS-SVCS-NUM\n"
      + "      CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n"
      + "                            EZERTS-REQUEST-BLOCK\n"
      + "    END-IF\n    CONTINUE.\n"
      + "EZEREPORT-ERRS-ON-TERMINATN-X.\n    EXIT.\n");
    buffer.pushIndent("    ");
    context.blankLine();
    buffer.popIndent();

    buffer.popTemplateName();
  }

  public static final void genSendEndUI(Interface context,
                                        COBOLWriter buffer)
    throws Exception
  {
    buffer.pushTemplateName("ReportErrorsTemplates/genSendEndUI");//$NON-NLS-1$

    // Requests the end-UI service with EZECSO-GWS-OUT-BLOCK, then places EZECTL-IO-AREA at that
    // block's address. The SET must come before the MOVE, which copies the first
    // EZECSO-GWS-OUT-COMMAREA-LN bytes of EZECTL-IO-DATA into EZECOMMAREA; a length of 100 copies
    // positions 1 to 100.
    buffer.print("MOVE EZERTS-SEND-END-UI TO EZERTS-SVCS-NUM       \n"
      + "CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK       \n"
      + "                      EZERTS-REQUEST-BLOCK       \n"
      + "                      EZECSO-GWS-OUT-BLOCK       \n"
      + "SET ADDRESS OF EZECTL-IO-AREA                                 \n"
      + " TO ADDRESS OF EZECSO-GWS-OUT-BLOCK                           \n"
      + "MOVE EZECTL-IO-DATA(1:EZECSO-GWS-OUT-COMMAREA-LN)             \n"
      + "  TO EZECOMMAREA(1:EZECSO-GWS-OUT-COMMAREA-LN)                \n");
    buffer.print("");

    buffer.popTemplateName();
  }

  public static final void genSendErrorMap(Interface context,
                                           COBOLWriter buffer)
    throws Exception
  {
    buffer.pushTemplateName("ReportErrorsTemplates/genSendErrorMap");//$NON-NLS-1$

    // The same display-error-map request that genReportErrors prints, guarded by
    // EZERTS-TERMINAL-ATTACHED.
    buffer.print("IF EZERTS-TERMINAL-ATTACHED\n"
      + "  MOVE EZERTS-DISPLAY-ERROR-MAP TO EZERTS-SVCS-NUM\n"
      + "  CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n"
      + "                        EZERTS-REQUEST-BLOCK\n"
      + "END-IF\n");
    buffer.print("");

    buffer.popTemplateName();
  }

  public static final void genSetReturnCode(Interface context,
                                            COBOLWriter buffer)
    throws Exception
  {
    buffer.pushTemplateName("ReportErrorsTemplates/genSetReturnCode");//$NON-NLS-1$

    // Moves a fixed return code into EZECTL-RETURN-CODE, and the line ends with a period.
    buffer.print("MOVE 693 TO EZECTL-RETURN-CODE.\n");
    buffer.print("");

    buffer.popTemplateName();
  }
}
