/*
 * Generates the COBOL text for a file's EZEOPEN section, its helper sections and small fragments.
 * Each gen method prints literal COBOL pieces into the COBOLWriter and calls back into the
 * Interface context wherever a file-specific or variant-specific piece belongs. genEzeopenSection
 * drives the rest: it emits the section header, then asks the context for XCB setup, native I/O
 * updates, location and destination moves and the open itself, and finally appends the helper
 * sections. Every method brackets its output with pushTemplateName/popTemplateName and each nested
 * callback with pushIndent/popIndent, so those pushes and pops must stay paired. Callback output
 * lands in place only through call order.
 */
package com.ibm.etools.egl.generation.cobol.io.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class EzeopenSectionTemplates {

  /**
   * The open status and open id are copied from the EZEFILEX- area to the EZEFILE- area, and the
   * use count is zeroed, all before PERFORM EZECLOSE-<name>-SOFT, so these moves run ahead of the
   * soft close.
   */
  public static final void genCloseCicsVsamFile(Interface context,
    COBOLWriter buffer) throws Exception {
    buffer.pushTemplateName("EzeopenSectionTemplates/genCloseCicsVsamFile");
    buffer.print("MOVE EZEFILEX-");
    context.fileName();
    buffer.print("-OPEN-STATUS TO\n     EZEFILE-");
    context.fileName();
    buffer.print("-OPEN-STATUS\nMOVE ZEROS TO EZEFILEX-");
    context.fileName();
    buffer.print("-USE-COUNT\nMOVE EZEFILEX-");
    context.fileName();
    buffer.print("-OPEN-ID TO\n     EZEFILE-");
    context.fileName();
    buffer.print("-OPEN-ID\nPERFORM EZECLOSE-");
    context.fileName();
    buffer.print("-SOFT\n");buffer.print("");
    buffer.popTemplateName();
  }

  /**
   * Emits a hard close followed at once by an EZERTS-TERMINATE check, which jumps to EZETERMINATE
   * instead of falling through.
   */
  public static final void genCloseFile(Interface context, COBOLWriter buffer)
    throws Exception {
    buffer.pushTemplateName("EzeopenSectionTemplates/genCloseFile");
    buffer.print("PERFORM EZECLOSE-");
    context.fileName();
    buffer.print("-HARD\nIF EZERTS-TERMINATE\n  GO TO EZETERMINATE\nEND-IF\n");buffer.print("");
    buffer.popTemplateName();
  }

  /**
   * Emits two IF blocks. The first builds the XCB only when the FIB pointer is NULL or the XCB is
   * flagged not valid. The second rebuilds it when the destination differs from the saved copy,
   * when the ezelocTest clause finds a different location, or when CLOSE-DEST is "Y". In both
   * blocks an EZESTA-<name>-ERR status after EZEOPENXCB jumps to EZEOPEN-<name>-X.
   */
  public static final void genEstablishDynamicAllocXcb(Interface context,
    COBOLWriter buffer) throws Exception {
    buffer.pushTemplateName("EzeopenSectionTemplates/genEstablishDynamicAllocXcb");
    buffer.print("IF EZEFILE-");
    context.fileName();
    buffer.print("-FIB-PTR = NULL\n   OR EZEFILEX-");
    context.fileName();
    buffer.print("-NOT-VALID\n  PERFORM EZEOPENXCB-");
    context.fileName();
    buffer.print("\n  IF EZESTA-");
    context.fileName();
    buffer.print("-ERR\n    GO TO EZEOPEN-");
    context.fileName();
    buffer.print("-X\n  END-IF\nEND-IF\nIF EZEFILE-");
    context.fileName();
    buffer.print("-EZEDEST-FLD NOT =\n  EZEFILEX-");
    context.fileName();
    buffer.print("-EZEDEST\n  OR EZEFILE-");
    context.fileName();
    buffer.print("-CLOSE-DEST = \"Y\"\n");
    // ezelocTest output is spliced into the middle of the IF condition, so it must be an OR clause
    // or nothing; genEzelocTest emits such a clause.
    buffer.pushIndent("  ");
    context.ezelocTest();
    buffer.popIndent();
    // CLOSE-DEST is reset to "N" before the rebuild, so the "Y" request is used up by this pass.
    buffer.print("  MOVE \"N\" TO EZEFILE-");
    context.fileName();
    buffer.print("-CLOSE-DEST\n  IF EZEFILEX-");
    context.fileName();
    buffer.print("-OPEN\n");
    // A file that is still open is closed through the context's closeFile before the XCB is
    // rebuilt.
    buffer.pushIndent("    ");
    context.closeFile();
    buffer.popIndent();
    buffer.print("  END-IF\n  PERFORM EZEOPENXCB-");
    context.fileName();
    buffer.print("\n  IF EZESTA-");
    context.fileName();
    buffer.print("-ERR\n    GO TO EZEOPEN-");
    context.fileName();
    buffer.print("-X\n  END-IF\nEND-IF\n");buffer.print("");
    buffer.popTemplateName();
  }

  /**
   * The common area is copied and its eyecatcher set only when the EZEFILEX- name differs from the
   * EZEFILE- name. Zeroing EZEFILEX-OPEN-ID makes the open-id test in EZEOPEN see a mismatch
   * unless EZEFILE-OPEN-ID is also zero.
   */
  public static final void genEstablishStaticAllocXcb(Interface context,
    COBOLWriter buffer) throws Exception {
    buffer.pushTemplateName("EzeopenSectionTemplates/genEstablishStaticAllocXcb");
    buffer.print("IF EZEFILEX-");
    context.fileName();
    buffer.print("-NAME NOT =\n  EZEFILE-");
    context.fileName();
    buffer.print("-NAME\n  MOVE EZEFILE-");
    context.fileName();
    buffer.print("-COMMON\n    TO EZEFILEX-");
    context.fileName();
    buffer.print("-COMMON\n  SET EZEXCB-ID-EYECATCHER\n    IN EZEFILEX-");
    context.fileName();
    buffer.print("-COMMON TO TRUE\n  MOVE 0 TO EZEFILEX-");
    context.fileName();
    buffer.print("-OPEN-ID\nEND-IF\n");buffer.print("");
    buffer.popTemplateName();
  }

  /**
   * The emitted text starts with OR, so it only works when appended to an existing condition.
   */
  public static final void genEzelocTest(Interface context, COBOLWriter buffer)
    throws Exception {
    buffer.pushTemplateName("EzeopenSectionTemplates/genEzelocTest");
    buffer.print("OR EZEFILE-");
    context.fileName();
    buffer.print("-EZELOC-FLD NOT =\nEZEFILEX-");
    context.fileName();
    buffer.print("-EZELOC\n");buffer.print("");
    buffer.popTemplateName();
  }

  public static final void genEzeopenSection(Interface context,
    COBOLWriter buffer) throws Exception {
    buffer.pushTemplateName("EzeopenSectionTemplates/genEzeopenSection");
    buffer.print("EZEOPEN-");
    context.fileName();
    buffer.print(" SECTION.\n");
    // The setup callbacks are emitted first, so the open condition below tests the state after XCB
    // setup and the native I/O checks.
    buffer.pushIndent("    ");
    context.establishXcb();
    buffer.popIndent();
    buffer.pushIndent("    ");
    context.updateForNativeIo();
    buffer.popIndent();
    // The open runs when the file is closed or the two open ids disagree. Afterwards the use count
    // is bumped (for example 2 becomes 3) and EZEFILEX-OPEN-ID is copied to EZEFILE-OPEN-ID. A
    // later call with nothing changed then finds matching ids and skips the open unless the file
    // is closed.
    buffer.print("    IF EZEFILEX-");
    context.fileName();
    buffer.print("-CLOSED\n      OR EZEFILEX-");
    context.fileName();
    buffer.print("-OPEN-ID NOT =\n      EZEFILE-");
    context.fileName();
    buffer.print("-OPEN-ID\n");
    buffer.pushIndent("      ");
    context.setEzelocDest();
    buffer.popIndent();
    buffer.pushIndent("      ");
    context.setEzedest();
    buffer.popIndent();
    buffer.pushIndent("      ");
    context.performOpen();
    buffer.popIndent();
    buffer.print("      COMPUTE EZEFILEX-");
    context.fileName();
    buffer.print("-USE-COUNT\n            = EZEFILEX-");
    context.fileName();
    buffer.print("-USE-COUNT + 1\n      MOVE EZEFILEX-");
    context.fileName();
    buffer.print("-OPEN-ID\n        TO EZEFILE-");
    context.fileName();
    // The period after END-IF ends the section's sentence before the EZEOPEN-<name>-X exit
    // paragraph, which the GO TO jumps in the XCB setup target.
    buffer.print("-OPEN-ID\n    END-IF.\nEZEOPEN-");
    context.fileName();
    buffer.print("-X.\n    EXIT.\n");
    buffer.pushIndent("    ");
    context.blankLine();
    buffer.popIndent();
    // The helper sections follow the main section in a fixed order: XCB open, then the input,
    // input-output and output opens, separated by newlines.
    context.openXcb();
    buffer.print("\n\n");
    buffer.pushIndent("");
    context.openI();
    buffer.popIndent();
    buffer.print("\n");
    buffer.pushIndent("");
    context.openIo();
    buffer.popIndent();
    buffer.print("\n");
    buffer.pushIndent("");
    context.openO();
    buffer.popIndent();
    buffer.popTemplateName();
  }

  /**
   * Presets status to OK, stores the location value and calls ELARSVCS with the handle-XCB service
   * and the file's control block. If the runtime requests termination and this is not already
   * inside EZETERMINATE, control jumps there. Otherwise the EZEFILEI control area is based at the
   * address in EZEFILE-<name>-FIB-PTR. The EZEFILEX control area is then based at
   * EZEFILEI-<name>-XCB-PTR. The second SET reads a pointer inside the area the first one maps, so
   * their order matters.
   */
  public static final void genOpenXcb(Interface context, COBOLWriter buffer)
    throws Exception {
    buffer.pushTemplateName("EzeopenSectionTemplates/genOpenXcb");
    buffer.print("EZEOPENXCB-");
    context.fileName();
    buffer.print(" SECTION.\n    SET EZESTA-");
    context.fileName();
    buffer.print("-OK TO TRUE\n");
    buffer.pushIndent("    ");
    context.setEzelocValue();
    buffer.popIndent();
    buffer.print("    MOVE EZERTS-HANDLE-XCB TO EZERTS-SVCS-NUM\n    CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                          EZERTS-REQUEST-BLOCK\n                          EZEFILE-");
    context.fileName();
    buffer.print("-CONTROL\n    IF EZERTS-TERMINATE AND EZECTL-NOT-IN-EZETERMINATE\n      GO TO EZETERMINATE\n    ELSE\n      SET ADDRESS OF EZEFILEI-");
    context.fileName();
    buffer.print("-CONTROL\n        TO EZEFILE-");
    context.fileName();
    buffer.print("-FIB-PTR\n      SET ADDRESS OF EZEFILEX-");
    context.fileName();
    buffer.print("-CONTROL\n        TO EZEFILEI-");
    context.fileName();
    buffer.print("-XCB-PTR\n    END-IF.\nEZEOPENXCB-");
    context.fileName();
    buffer.print("-X.\n    EXIT.\n");
    buffer.pushIndent("    ");
    context.blankLine();
    buffer.popIndent();
    buffer.popTemplateName();
  }

  /**
   * The three PERFORM emitters differ only in the section they name: EZEOPENI, EZEOPENIO or
   * EZEOPENO.
   */
  public static final void genPerformOpenForInput(Interface context,
    COBOLWriter buffer) throws Exception {
    buffer.pushTemplateName("EzeopenSectionTemplates/genPerformOpenForInput");
    buffer.print("PERFORM EZEOPENI-");
    context.fileName();
    buffer.print("\n");buffer.popTemplateName();
  }

  public static final void genPerformOpenForInputOutput(Interface context,
    COBOLWriter buffer) throws Exception {
    buffer.pushTemplateName("EzeopenSectionTemplates/genPerformOpenForInputOutput");
    buffer.print("PERFORM EZEOPENIO-");
    context.fileName();
    buffer.print("\n");buffer.popTemplateName();
  }

  public static final void genPerformOpenForOutput(Interface context,
    COBOLWriter buffer) throws Exception {
    buffer.pushTemplateName("EzeopenSectionTemplates/genPerformOpenForOutput");
    buffer.print("PERFORM EZEOPENO-");
    context.fileName();
    buffer.print("\n");buffer.popTemplateName();
  }

  /**
   * The open mode is chosen at run time: process option "SCAN" performs the input open, and any
   * other value performs the output open.
   */
  public static final void genPerformOpenWithScanCheck(Interface context,
    COBOLWriter buffer) throws Exception {
    buffer.pushTemplateName("EzeopenSectionTemplates/genPerformOpenWithScanCheck");
    buffer.print("IF EZERTS-PRC-OPT = \"SCAN\"\n");
    buffer.pushIndent("  ");
    genPerformOpenForInput(context,
      buffer);
    buffer.popIndent();
    buffer.print("ELSE\n");
    buffer.pushIndent("  ");
    genPerformOpenForOutput(context,
      buffer);
    buffer.popIndent();
    buffer.print("END-IF\n");buffer.print("");
    buffer.popTemplateName();
  }

  /**
   * genSetEzedest and genSetEzelocDest copy the requested destination or location into the
   * EZEFILEX- area. genEstablishDynamicAllocXcb later compares these saved copies to detect a
   * change.
   */
  public static final void genSetEzedest(Interface context, COBOLWriter buffer)
    throws Exception {
    buffer.pushTemplateName("EzeopenSectionTemplates/genSetEzedest");
    buffer.print("MOVE EZEFILE-");
    context.fileName();
    buffer.print("-EZEDEST-FLD\n  TO EZEFILEX-");
    context.fileName();
    buffer.print("-EZEDEST\n");buffer.print("");
    buffer.popTemplateName();
  }

  public static final void genSetEzelocDest(Interface context, COBOLWriter buffer)
    throws Exception {
    buffer.pushTemplateName("EzeopenSectionTemplates/genSetEzelocDest");
    buffer.print("MOVE EZEFILE-");
    context.fileName();
    buffer.print("-EZELOC-FLD\n  TO EZEFILEX-");
    context.fileName();
    buffer.print("-EZELOC\n");buffer.print("");
    buffer.popTemplateName();
  }

  /**
   * Copies the global EZELOC into the file's EZEFILE-<name>-EZELOC field; genOpenXcb emits this
   * just before its service call.
   */
  public static final void genSetEzelocValue(Interface context,
    COBOLWriter buffer) throws Exception {
    buffer.pushTemplateName("EzeopenSectionTemplates/genSetEzelocValue");
    buffer.print("MOVE EZELOC\n  TO EZEFILE-");
    context.fileName();
    buffer.print("-EZELOC\n");buffer.print("");
    buffer.popTemplateName();
  }

  /**
   * Emits the serial-record check, then the VSAM update check, each followed by a newline.
   */
  public static final void genUpdateForNativeIo(Interface context,
    COBOLWriter buffer) throws Exception {
    buffer.pushTemplateName("EzeopenSectionTemplates/genUpdateForNativeIo");
    context.updateSerialRecord();
    buffer.print("\n");
    context.updateVsamUsedForUpdate();
    buffer.print("\n");buffer.popTemplateName();
  }

  /**
   * Forces a hard close when the open mode conflicts with the process option: SCAN with the file
   * open for output or extend, or ADD with it open for input. Example: option "ADD" with
   * EZEFILEX-<name>-INPUT true closes the file, while "SCAN" with INPUT true leaves it open.
   */
  public static final void genUpdateSerialRecord(Interface context,
    COBOLWriter buffer) throws Exception {
    buffer.pushTemplateName("EzeopenSectionTemplates/genUpdateSerialRecord");
    buffer.print("IF (EZERTS-PRC-OPT = \"SCAN\"\n  AND (EZEFILEX-");
    context.fileName();
    buffer.print("-OUTPUT\n  OR EZEFILEX-");
    context.fileName();
    buffer.print("-EXTEND))\n  OR (EZERTS-PRC-OPT = \"ADD\"\n  AND EZEFILEX-");
    context.fileName();
    buffer.print("-INPUT)\n  PERFORM EZECLOSE-");
    context.fileName();
    buffer.print("-HARD\n  IF EZERTS-TERMINATE\n    GO TO EZETERMINATE\n  END-IF\nEND-IF\n");buffer.print("");
    buffer.popTemplateName();
  }

  /**
   * A file open for input is hard closed and reopened through EZEOPENIO. OPEN-ID is decremented
   * before the reopen and the use count incremented after it: OPEN-ID 7 becomes 6 before PERFORM
   * EZEOPENIO-<name>, and USE-COUNT 1 becomes 2 afterwards.
   */
  public static final void genUpdateVsamUsedForUpdate(Interface context,
    COBOLWriter buffer) throws Exception {
    buffer.pushTemplateName("EzeopenSectionTemplates/genUpdateVsamUsedForUpdate");
    buffer.print("IF EZEFILEX-");
    context.fileName();
    buffer.print("-INPUT\n  PERFORM EZECLOSE-");
    context.fileName();
    buffer.print("-HARD\n  IF EZERTS-TERMINATE\n    GO TO EZETERMINATE\n  END-IF\n  COMPUTE EZEFILEX-");
    context.fileName();
    buffer.print("-OPEN-ID\n        = EZEFILEX-");
    context.fileName();
    buffer.print("-OPEN-ID - 1\n  PERFORM EZEOPENIO-");
    context.fileName();
    buffer.print("\n  COMPUTE EZEFILEX-");
    context.fileName();
    buffer.print("-USE-COUNT\n        = EZEFILEX-");
    context.fileName();
    buffer.print("-USE-COUNT + 1\nEND-IF\n");buffer.print("");
    buffer.popTemplateName();
  }

  /**
   * Callbacks the templates invoke to fill in variant-specific text; they return nothing, so their
   * output is placed only by when they are called.
   */
  public interface Interface {
    void fileName() throws Exception;

    void establishXcb() throws Exception;

    void setEzedest() throws Exception;

    void ezelocTest() throws Exception;

    void closeFile() throws Exception;

    void updateForNativeIo() throws Exception;

    void updateSerialRecord() throws Exception;

    void updateVsamUsedForUpdate() throws Exception;

    void setEzelocDest() throws Exception;

    void performOpen() throws Exception;

    void openXcb() throws Exception;

    void setEzelocValue() throws Exception;

    void openI() throws Exception;

    void openIo() throws Exception;

    void openO() throws Exception;

    void blankLine() throws Exception;
  }
}
