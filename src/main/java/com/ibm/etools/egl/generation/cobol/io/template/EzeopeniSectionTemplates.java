/*
 * Generates the EZEOPENI section, which opens a file for input, plus open fragments for CICS,
 * native COBOL and runtime-service files. The section opens the file only when it is closed. On
 * every pass it copies EZEFILEX-<name>-OPEN-STATUS into the EZEFILE- area before its exit
 * paragraph.
 */
package com.ibm.etools.egl.generation.cobol.io.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class EzeopeniSectionTemplates {

  public static final void genEzeopeniSection(Interface context,
    COBOLWriter buffer) throws Exception {
    buffer.pushTemplateName("EzeopeniSectionTemplates/genEzeopeniSection");
    buffer.print("EZEOPENI-");
    context.fileName();
    // The REQ-OPENI flag is set before the initializeKey and performOpen output, and USE-COUNT is
    // reset to zero only on a fresh open.
    buffer.print(" SECTION.\n    IF EZEFILEX-");
    context.fileName();
    buffer.print("-CLOSED\n      SET EZEFILEX-");
    context.fileName();
    buffer.print("-REQ-OPENI TO TRUE\n");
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
    buffer.print("-OPEN-STATUS.\nEZEOPENI-");
    context.fileName();
    buffer.print("-X.\n    EXIT.\n");
    buffer.pushIndent("    ");
    context.blankLine();
    buffer.popIndent();
    buffer.popTemplateName();
  }

  /**
   * Only sets the INPUT mode flag; this path emits no COBOL OPEN statement.
   */
  public static final void genOpenCicsIo(Interface context, COBOLWriter buffer)
    throws Exception {
    buffer.pushTemplateName("EzeopeniSectionTemplates/genOpenCicsIo");
    buffer.print("SET EZEFILEX-");
    context.fileName();
    buffer.print("-INPUT TO TRUE\n");buffer.print("");
    buffer.popTemplateName();
  }

  /**
   * A return code of ZEROES or 05 counts as success: EZERT8 and the EZESTA- code are cleared and
   * INPUT is set. Any other code goes to ELARSVCS with the EZERTS-FILE service and both control
   * blocks, then to EZETERMINATE if termination is requested.
   */
  public static final void genOpenCobolIo(Interface context, COBOLWriter buffer)
    throws Exception {
    buffer.pushTemplateName("EzeopeniSectionTemplates/genOpenCobolIo");
    buffer.print("OPEN INPUT EZEFILE-");
    context.fileName();
    buffer.print("\nIF EZEFILEX-");
    context.fileName();
    buffer.print("-RC = ZEROES\n  OR EZEFILEX-");
    context.fileName();
    buffer.print("-RC = 05\n  MOVE ZEROES TO EZERT8\n  MOVE ZEROES TO EZESTA-");
    context.fileName();
    buffer.print("-RC\n  SET EZEFILEX-");
    context.fileName();
    buffer.print("-INPUT TO TRUE\nELSE\n  MOVE EZERTS-FILE TO EZERTS-SVCS-NUM\n  CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                        EZERTS-REQUEST-BLOCK\n                        EZEFILEX-");
    context.fileName();
    buffer.print("-CONTROL\n                        EZEFILE-");
    context.fileName();
    buffer.print("-CONTROL\n  IF EZERTS-TERMINATE\n    GO TO EZETERMINATE\n  END-IF\nEND-IF\n");buffer.print("");
    buffer.popTemplateName();
  }

  /**
   * The service number comes from the context. recordName is called twice: once indented as its
   * own USING argument, and once inside that argument's IN EZERCD-<record>-GP qualifier.
   */
  public static final void genOpenRsIo(Interface context, COBOLWriter buffer)
    throws Exception {
    buffer.pushTemplateName("EzeopeniSectionTemplates/genOpenRsIo");
    buffer.print("MOVE ");
    context.setServiceNumber();
    buffer.print(" TO EZERTS-SVCS-NUM\nCALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                      EZERTS-REQUEST-BLOCK\n                      EZEFILE-");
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
   * Callbacks supplying the file name, record name, service number, key initialization, open
   * fragment and trailing blank line.
   */
  public interface Interface {
    void fileName() throws Exception;

    void recordName() throws Exception;

    void setServiceNumber() throws Exception;

    void initializeKey() throws Exception;

    void performOpen() throws Exception;

    void blankLine() throws Exception;
  }
}
