/*
 * Generates the EZEOPENIO section, which opens a file for input-output, plus open fragments for
 * CICS, native COBOL and runtime-service files. It follows the EZEOPENI templates, using I-O in
 * place of INPUT and REQ-OPENIO as the request flag.
 */
package com.ibm.etools.egl.generation.cobol.io.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class EzeopenioSectionTemplates {

  /**
   * Sets the I-O mode flag only; this fragment opens nothing.
   */
  public static final void genCicsIoOpen(Interface context, COBOLWriter buffer)
    throws Exception {
    buffer.pushTemplateName("EzeopenioSectionTemplates/genCicsIoOpen");
    buffer.print("SET EZEFILEX-");
    context.fileName();
    buffer.print("-I-O TO TRUE\n");buffer.print("");
    buffer.popTemplateName();
  }

  /**
   * Handles the result like the input open. RC ZEROES or 05 clears EZERT8 and the EZESTA- return
   * code and sets I-O. Any other RC goes to ELARSVCS with the file service, then to EZETERMINATE
   * if termination is requested.
   */
  public static final void genCobolIoOpen(Interface context, COBOLWriter buffer)
    throws Exception {
    buffer.pushTemplateName("EzeopenioSectionTemplates/genCobolIoOpen");
    buffer.print("OPEN I-O EZEFILE-");
    context.fileName();
    buffer.print("\nIF EZEFILEX-");
    context.fileName();
    buffer.print("-RC = ZEROES\n  OR EZEFILEX-");
    context.fileName();
    buffer.print("-RC = 05\n  MOVE ZEROES TO EZERT8\n  MOVE ZEROES TO EZESTA-");
    context.fileName();
    buffer.print("-RC\n  SET EZEFILEX-");
    context.fileName();
    buffer.print("-I-O TO TRUE\nELSE\n  MOVE EZERTS-FILE TO EZERTS-SVCS-NUM\n  CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                        EZERTS-REQUEST-BLOCK\n                        EZEFILEX-");
    context.fileName();
    buffer.print("-CONTROL\n                        EZEFILE-");
    context.fileName();
    buffer.print("-CONTROL\n  IF EZERTS-TERMINATE\n    GO TO EZETERMINATE\n  END-IF\nEND-IF\n");buffer.print("");
    buffer.popTemplateName();
  }

  public static final void genEzeopenioSection(Interface context,
    COBOLWriter buffer) throws Exception {
    buffer.pushTemplateName("EzeopenioSectionTemplates/genEzeopenioSection");
    buffer.print("EZEOPENIO-");
    context.fileName();
    // The open fragment runs only when the file is closed and then resets USE-COUNT to zero; the
    // open status is copied to the EZEFILE- area on every pass.
    buffer.print(" SECTION.\n    IF EZEFILEX-");
    context.fileName();
    buffer.print("-CLOSED\n      SET EZEFILEX-");
    context.fileName();
    buffer.print("-REQ-OPENIO TO TRUE\n");
    buffer.pushIndent("      ");
    context.initializeKey();
    buffer.popIndent();
    buffer.pushIndent("      ");
    context.performOpen();
    buffer.popIndent();
    buffer.print("      MOVE ZEROES TO EZEFILEX-");
    context.fileName();
    buffer.print("-USE-COUNT\n    END-IF\n    MOVE EZEFILEX-");
    context.fileName();
    buffer.print("-OPEN-STATUS TO\n      EZEFILE-");
    context.fileName();
    buffer.print("-OPEN-STATUS.\nEZEOPENIO-");
    context.fileName();
    buffer.print("-X.\n    EXIT.\n");
    buffer.pushIndent("    ");
    context.blankLine();
    buffer.popIndent();
    buffer.popTemplateName();
  }

  /**
   * Unlike the input variant, the service number is fixed to EZERTS-VSAM-OPEN. The record name
   * appears both as its own argument and in the IN EZERCD-<record>-GP qualifier.
   */
  public static final void genRsIoOpen(Interface context, COBOLWriter buffer)
    throws Exception {
    buffer.pushTemplateName("EzeopenioSectionTemplates/genRsIoOpen");
    buffer.print("MOVE EZERTS-VSAM-OPEN TO EZERTS-SVCS-NUM\nCALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                      EZERTS-REQUEST-BLOCK\n                      EZEFILE-");
    context.fileName();
    buffer.print("-CONTROL\n");
    buffer.pushIndent("                      ");
    context.recordName();
    buffer.popIndent();
    buffer.print("                      IN EZERCD-");
    context.recordName();
    buffer.print("-GP\nIF EZERTS-TERMINATE\n  GO TO EZETERMINATE\nEND-IF\n");buffer.print("");
    buffer.popTemplateName();
  }

  /**
   * Callbacks for the file name, key initialization, open fragment, record name and trailing blank
   * line; their output is placed only by call order.
   */
  public interface Interface {
    void fileName() throws Exception;

    void initializeKey() throws Exception;

    void performOpen() throws Exception;

    void recordName() throws Exception;

    void blankLine() throws Exception;
  }
}
