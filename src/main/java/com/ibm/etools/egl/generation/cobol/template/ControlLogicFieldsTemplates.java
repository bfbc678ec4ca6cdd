/*
 * Writes the COBOL working-storage groups used by generated control logic. Fixed data entries (01,
 * 05, 10, 15 and 88 levels) are printed straight into the shared COBOLWriter. Variable parts are
 * delegated to hook methods on the caller's Interface, so the context decides what, if anything,
 * appears at each point. genControlLogicFieldsTemplates is the top-level sequence: it calls the
 * hooks for main, online, call, terminate, function-return-code and DXFR fields in that fixed
 * order, and that order becomes the order of the groups in the output. Every method brackets its
 * output with pushTemplateName and popTemplateName on the writer, and the two must stay paired.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

/**
 * Holds only static generators and keeps no state of its own. All state lives in the writer passed
 * in and in the context.
 */
public class ControlLogicFieldsTemplates {

	/**
	 * Prints a standalone 01 group holding a halfword return code and index. The blankLine hook
	 * runs first, and the text starts with a newline so the 01 level begins on its own line.
	 */
	public static final void genBatchFields(Interface context, COBOLWriter buffer)
		throws Exception {
		
		buffer.pushTemplateName("ControlLogicFieldsTemplates/genBatchFields");
		context.blankLine();
		buffer.print("\n01  EZECTL-BATCH-FIELDS.\n"); // 01  EZECTL-BATCH-FIELDS.
		// S9(4) COMP is signed binary with a picture range of -9999 to 9999. The same declaration
		// is reused for the index on the next line.
		buffer.print("    05  EZECTL-RETURN-CODE               PIC S9(4) COMP.\n"); // 05  EZECTL-RETURN-CODE               PIC S9(4) COMP.
		buffer.print("    05  EZECTL-INDEX                     PIC S9(4) COMP.\n"); // 05  EZECTL-INDEX                     PIC S9(4) COMP.
		buffer.print("");
		buffer.popTemplateName();
	}

	/**
	 * Declares the same return code and index as genBatchFields plus five save slots: one 8-byte
	 * area and four single-character flags. That gives a group of 2+2+8+1+1+1+1 = 16 bytes.
	 */
	public static final void genCallFields(Interface context, COBOLWriter buffer)
		throws Exception {
		
		buffer.pushTemplateName("ControlLogicFieldsTemplates/genCallFields");
		context.blankLine();
		buffer.print("\n01  EZECTL-CALL-FIELDS.\n"); // 01  EZECTL-CALL-FIELDS.
		buffer.print("    05  EZECTL-RETURN-CODE               PIC S9(4) COMP.\n"); // 05  EZECTL-RETURN-CODE               PIC S9(4) COMP.
		buffer.print("    05  EZECTL-INDEX                     PIC S9(4) COMP.\n"); // 05  EZECTL-INDEX                     PIC S9(4) COMP.
		buffer.print("    05  EZECTL-HOLD-EZEDLPSB             PIC X(8).\n"); // 05  EZECTL-HOLD-EZEDLPSB             PIC X(8).
		buffer.print("    05  EZECTL-HOLD-CTL-MODE             PIC X(1).\n"); // 05  EZECTL-HOLD-CTL-MODE             PIC X(1).
		buffer.print("    05  EZECTL-HOLD-CTL-REQUEST          PIC X(1).\n"); // 05  EZECTL-HOLD-CTL-REQUEST          PIC X(1).
		buffer.print("    05  EZECTL-HOLD-CALL-LINK-TYPE       PIC X(1).\n"); // 05  EZECTL-HOLD-CALL-LINK-TYPE       PIC X(1).
		buffer.print("    05  EZECTL-HOLD-CALL-PARM-FORM       PIC X(1).\n"); // 05  EZECTL-HOLD-CALL-PARM-FORM       PIC X(1).
		buffer.print("");
		buffer.popTemplateName();
	}

	/**
	 * Prints no COBOL of its own. Each hook is followed by a newline, so a blank line separates
	 * the sections even when a hook writes nothing.
	 */
	public static final void genControlLogicFieldsTemplates(
		Interface context,
		COBOLWriter buffer)
		throws Exception {
		
		buffer.pushTemplateName("ControlLogicFieldsTemplates/genControlLogicFieldsTemplates");
		context.mainBatchOrOnlineFields();
		buffer.print("\n");
		context.onlineFields();
		buffer.print("\n");
		context.callFields();
		buffer.print("\n");
		context.terminateFields();
		buffer.print("\n");
		context.functionReturnCodeFields();
		buffer.print("\n");
		context.DXFRFields();
		buffer.print("\n");
		buffer.popTemplateName();
	}

	/**
	 * Emits only 05 and 88 entries and no 01 header. Its output must therefore follow an open
	 * group, such as the one genTerminateFields prints just before its controlUiFields hook.
	 */
	public static final void genControlUiFields(Interface context, COBOLWriter buffer)
		throws Exception {
		
		buffer.pushTemplateName("ControlLogicFieldsTemplates/genControlUiFields");
		context.uiXferControlFields();
		buffer.print("\n");
		// The flag starts at "N", so EZEUIR-NO-ERROR is true at program start. SET EZEUIR-ERROR TO
		// TRUE moves "Y" into the flag.
		buffer.print("    05  EZEUIR-ERROR-FLAG                     PIC X(1) VALUE \"N\".\n"); // 05  EZEUIR-ERROR-FLAG                     PIC X(1) VALUE "N".
		buffer.print("      88  EZEUIR-ERROR                        VALUE \"Y\".\n"); // 88  EZEUIR-ERROR                        VALUE "Y".
		buffer.print("      88  EZEUIR-NO-ERROR                     VALUE \"N\".\n"); // 88  EZEUIR-NO-ERROR                     VALUE "N".
		buffer.print("");
		buffer.popTemplateName();
	}

	/**
	 * Uses fullword S9(9) COMP counters (range up to ±999,999,999), a pointer and an 8-byte
	 * handle. These sit in a group that is separate from the other control groups.
	 */
	public static final void genDxfrFields(Interface context, COBOLWriter buffer)
		throws Exception {
		
		buffer.pushTemplateName("ControlLogicFieldsTemplates/genDxfrFields");
		context.blankLine();
		buffer.print("\n01  EZECTL-DXFR-FIELDS.\n"); // 01  EZECTL-DXFR-FIELDS.
		buffer.print("    05  EZECTL-GET-DXFR-BYTES            PIC S9(9) COMP.\n"); // 05  EZECTL-GET-DXFR-BYTES            PIC S9(9) COMP.
		buffer.print("    05  EZECTL-DXFR-SAVE-BYTES           PIC S9(9) COMP.\n"); // 05  EZECTL-DXFR-SAVE-BYTES           PIC S9(9) COMP.
		buffer.print("    05  EZECTL-DXFR-SAVE-PTR             USAGE IS POINTER.\n"); // 05  EZECTL-DXFR-SAVE-PTR             USAGE IS POINTER.
		buffer.print("    05  EZECTL-DXFR-SAVE-HANDLE          PIC X(8).\n"); // 05  EZECTL-DXFR-SAVE-HANDLE          PIC X(8).
		buffer.print("");
		buffer.popTemplateName();
	}

	/**
	 * The SSMStatusText hook runs between the status number and the REDEFINES. COBOL requires a
	 * redefining entry to follow the entry it redefines directly at the same level. The hook must
	 * therefore print a 32-byte 05 EZECTL-SSM-STATUS-TEXT, which genSSMStatusText and
	 * genWebMainSSMStatusText both do.
	 */
	public static final void genFMCFields(Interface context, COBOLWriter buffer)
		throws Exception {
		
		buffer.pushTemplateName("ControlLogicFieldsTemplates/genFMCFields");
		context.blankLine();
		buffer.print("\n01  EZECTL-FMC-FIELDS.\n"); // 01  EZECTL-FMC-FIELDS.
		buffer.print("    05  EZECTL-RETURN-CODE               PIC S9(4) COMP.\n"); // 05  EZECTL-RETURN-CODE               PIC S9(4) COMP.
		buffer.print("    05  EZECTL-INDEX                     PIC S9(4) COMP.\n"); // 05  EZECTL-INDEX                     PIC S9(4) COMP.
		buffer.print("    05  EZECTL-SSM-STATUS-N              PIC S9(4) COMP.\n"); // 05  EZECTL-SSM-STATUS-N              PIC S9(4) COMP.
		// The indent is pushed only around the hook and popped right after, which keeps the
		// writer's indent stack balanced.
		buffer.pushIndent("");
		context.SSMStatusText();
		buffer.popIndent();
		buffer.print("    05  EZECTL-SSM-STATUS-TABLE REDEFINES\n"); // 05  EZECTL-SSM-STATUS-TABLE REDEFINES
		buffer.print("           EZECTL-SSM-STATUS-TEXT.\n"); // EZECTL-SSM-STATUS-TEXT.
		// Splits the 32-byte text into 32 one-byte entries. With EZECTL-SSM-SUB set to 3, the
		// entry is the third byte, which is "C" when genSSMStatusText supplied the text.
		buffer.print("      10  EZECTL-SSM-STATUS-ENTRY PIC X OCCURS 32 TIMES INDEXED BY EZECTL-SSM-SUB.\n"); // 10  EZECTL-SSM-STATUS-ENTRY PIC X OCCURS 32 TIMES INDEXED BY EZECTL-SSM-SUB.
		buffer.print("    05  EZECTL-OUTBOUND-MAP              PIC X(8).\n"); // 05  EZECTL-OUTBOUND-MAP              PIC X(8).
		buffer.print("    05  EZECTL-INBOUND-MAP               PIC X(8).\n"); // 05  EZECTL-INBOUND-MAP               PIC X(8).
		buffer.print("    05  EZECTL-MAP-AREA-LEN              PIC S9(9) COMP.\n"); // 05  EZECTL-MAP-AREA-LEN              PIC S9(9) COMP.
		buffer.print("");
		buffer.popTemplateName();
	}

	/**
	 * Holds one return code in three forms: a halfword (±9999), a fullword (±999,999,999), and an
	 * 8-digit unsigned display field. Because the display field is unsigned, a negative code moved
	 * into it keeps only its magnitude.
	 */
	public static final void genFunctionReturnCode(Interface context, COBOLWriter buffer)
		throws Exception {
		
		buffer.pushTemplateName("ControlLogicFieldsTemplates/genFunctionReturnCode");
		context.blankLine();
		buffer.print("\n01  EZECTL-FUNCTION-RETURN-CODE.\n"); // 01  EZECTL-FUNCTION-RETURN-CODE.
		buffer.print("    05  EZECTL-FUNCTION-RC-BIN-2          PIC S9(4) COMP.\n"); // 05  EZECTL-FUNCTION-RC-BIN-2          PIC S9(4) COMP.
		buffer.print("    05  EZECTL-FUNCTION-RC-BIN-4          PIC S9(9) COMP.\n"); // 05  EZECTL-FUNCTION-RC-BIN-4          PIC S9(9) COMP.
		buffer.print("    05  EZECTL-FUNCTION-RC-NUM-8          PIC 9(8).\n"); // 05  EZECTL-FUNCTION-RC-NUM-8          PIC 9(8).
		buffer.print("");
		buffer.popTemplateName();
	}

	/**
	 * Emits only a COPY statement. The contents of the copybook come from the COBOL compiler's
	 * library, not from this generator.
	 */
	public static final void genMessageFormattingRequestBlock(Interface context, COBOLWriter buffer)
		throws Exception {
		
		buffer.pushTemplateName("ControlLogicFieldsTemplates/genMessageFormattingRequestBlock");
		buffer.print("    COPY ELAMHMSG.\n"); // COPY ELAMHMSG.
		buffer.print("");
		buffer.popTemplateName();
	}

	/**
	 * Chains three hooks in order, each followed by a newline.
	 */
	public static final void genOnlineFields(Interface context, COBOLWriter buffer)
		throws Exception {
		
		buffer.pushTemplateName("ControlLogicFieldsTemplates/genOnlineFields");
		context.standardOrWebOnlineFields();
		buffer.print("\n");
		context.messageFormattingRequestBlock();
		buffer.print("\n");
		context.FMCFields();
		buffer.print("\n");
		buffer.popTemplateName();
	}

	/**
	 * Prints the complete EZECTL-ONLINE-FIELDS group in one block. Its status text is written
	 * inline, with the same two fillers as genWebMainSSMStatusText, instead of going through a
	 * hook.
	 */
	public static final void genOnlineWebMainFields(Interface context, COBOLWriter buffer)
		throws Exception {
		
		buffer.pushTemplateName("ControlLogicFieldsTemplates/genOnlineWebMainFields");
		context.blankLine();
		buffer.print("\n01  EZECTL-ONLINE-FIELDS.\n"); // 01  EZECTL-ONLINE-FIELDS.
		buffer.print("    05  EZECTL-GET-FUNC           PIC X(4).\n"); // 05  EZECTL-GET-FUNC           PIC X(4).
		buffer.print("    05  EZECTL-EZEAID             PIC 9(2).\n"); // 05  EZECTL-EZEAID             PIC 9(2).
		buffer.print("    05  EZECTL-INDEX              PIC S9(4) COMP.\n"); // 05  EZECTL-INDEX              PIC S9(4) COMP.
		buffer.print("    05  EZECTL-SSM-STATUS-N       PIC S9(4) COMP.\n"); // 05  EZECTL-SSM-STATUS-N       PIC S9(4) COMP.
		buffer.print("    05  EZECTL-SSM-STATUS-TEXT.\n"); // 05  EZECTL-SSM-STATUS-TEXT.
		// The two 16-byte fillers together make the 32 bytes that the 32-entry table below
		// redefines.
		buffer.print("      10  FILLER                         PIC X(16) VALUE X\"000102030405060708090A0B0C0D0E0F\".\n"); // 10  FILLER                         PIC X(16) VALUE X"000102030405060708090A0B0C0D0E0F".
		buffer.print("      10  FILLER                         PIC X(16) VALUE X\"101112131415161718191A1B1C1D1E1F\".\n"); // 10  FILLER                         PIC X(16) VALUE X"101112131415161718191A1B1C1D1E1F".
		buffer.print("    05  EZECTL-SSM-STATUS-TABLE   REDEFINES\n"); // 05  EZECTL-SSM-STATUS-TABLE   REDEFINES
		buffer.print("                                    EZECTL-SSM-STATUS-TEXT.\n"); // EZECTL-SSM-STATUS-TEXT.
		buffer.print("      10  EZECTL-SSM-STATUS-ENTRY PIC X OCCURS 32 TIMES\n"); // 10  EZECTL-SSM-STATUS-ENTRY PIC X OCCURS 32 TIMES
		buffer.print("                                  INDEXED BY EZECTL-SSM-SUB.\n"); // INDEXED BY EZECTL-SSM-SUB.
		buffer.print("    05  EZECTL-WORK-PCB-NUM       PIC S9(9) COMP.\n"); // 05  EZECTL-WORK-PCB-NUM       PIC S9(9) COMP.
		buffer.print("    05  EZECTL-MAP-AREA-LEN       PIC S9(9) COMP.\n"); // 05  EZECTL-MAP-AREA-LEN       PIC S9(9) COMP.
		buffer.print("    05  EZECTL-BYPASS-DATA        PIC X(6)\n"); // 05  EZECTL-BYPASS-DATA        PIC X(6)
		buffer.print("                                  VALUE X\"F5C311404013\".\n"); // VALUE X"F5C311404013".
		buffer.print("    05  EZECTL-MFS-MOD-NAME       PIC X(8).\n"); // 05  EZECTL-MFS-MOD-NAME       PIC X(8).
		// The area is a 2-byte length followed by 255 data bytes, 257 bytes in all. The overlay
		// skips 1 byte and maps the next 256 bytes, ending on the same last byte (1+256 = 257).
		buffer.print("    05  EZECTL-MSG-PASS.\n"); // 05  EZECTL-MSG-PASS.
		buffer.print("      10  EZECTL-MSG-PASS-AREA.\n"); // 10  EZECTL-MSG-PASS-AREA.
		buffer.print("        15  EZECTL-MSG-PASS-LL    PIC S9(4) COMP.\n"); // 15  EZECTL-MSG-PASS-LL    PIC S9(4) COMP.
		buffer.print("        15  EZECTL-MSG-PASS-DATA  PIC X(255).\n"); // 15  EZECTL-MSG-PASS-DATA  PIC X(255).
		buffer.print("      10  EZECTL-MSG-PASS-OVERLAY REDEFINES EZECTL-MSG-PASS-AREA.\n"); // 10  EZECTL-MSG-PASS-OVERLAY REDEFINES EZECTL-MSG-PASS-AREA.
		buffer.print("        15  FILLER                PIC X(1).\n"); // 15  FILLER                PIC X(1).
		buffer.print("        15  EZECTL-MSG-PASS-CALL  PIC X(256).\n"); // 15  EZECTL-MSG-PASS-CALL  PIC X(256).
		buffer.print("    05  EZECTL-ERR-PTR            USAGE IS POINTER.\n"); // 05  EZECTL-ERR-PTR            USAGE IS POINTER.
		buffer.print("    05  EZECTL-ERR-TEST-PTR       USAGE IS POINTER.\n"); // 05  EZECTL-ERR-TEST-PTR       USAGE IS POINTER.
		buffer.print("    05  EZECTL-ERR-MSG-CNT        PIC S9(4) COMP.\n"); // 05  EZECTL-ERR-MSG-CNT        PIC S9(4) COMP.
		// No VALUE clause is given, so neither condition name can be relied on until the switch is
		// set.
		buffer.print("    05  EZECTL-ERR-BLANK-FILL-SW  PIC X(1).\n"); // 05  EZECTL-ERR-BLANK-FILL-SW  PIC X(1).
		buffer.print("      88  EZECTL-ERR-BLANK-FILL   VALUE \"Y\".\n"); // 88  EZECTL-ERR-BLANK-FILL   VALUE "Y".
		buffer.print("      88  EZECTL-ERR-NO-BLANK-FILL VALUE \"N\".\n"); // 88  EZECTL-ERR-NO-BLANK-FILL VALUE "N".
		buffer.print("    05  EZECTL-CONTINUE-MESSAGE   PIC X(80) VALUE SPACES.\n"); // 05  EZECTL-CONTINUE-MESSAGE   PIC X(80) VALUE SPACES.
		// Lays out 41+8+20 = 69 bytes, with the 8-byte destination starting at byte offset 41.
		buffer.print("    05  EZECTL-DUMMY-FILE-CONTROL.\n"); // 05  EZECTL-DUMMY-FILE-CONTROL.
		buffer.print("      10  FILLER                  PIC X(41).\n"); // 10  FILLER                  PIC X(41).
		buffer.print("      10  EZECTL-DUMMY-DEST       PIC X(8).\n"); // 10  EZECTL-DUMMY-DEST       PIC X(8).
		buffer.print("      10  FILLER                  PIC X(20).\n"); // 10  FILLER                  PIC X(20).
		buffer.print("    05  EZECTL-DUMMY-LEN          PIC S9(9) COMP.\n"); // 05  EZECTL-DUMMY-LEN          PIC S9(9) COMP.
		buffer.print("    05  EZECTL-DUMMY-AREA         PIC X(1).\n"); // 05  EZECTL-DUMMY-AREA         PIC X(1).
		buffer.print("    05  EZECTL-RETURN-CODE        PIC S9(4) COMP.\n"); // 05  EZECTL-RETURN-CODE        PIC S9(4) COMP.
		buffer.print("");
		buffer.popTemplateName();
	}

	/**
	 * The literal is exactly 32 characters, filling PIC X(32) with no padding. Each character
	 * becomes one entry of the 32-entry table in genFMCFields.
	 */
	public static final void genSSMStatusText(Interface context, COBOLWriter buffer)
		throws Exception {
		
		buffer.pushTemplateName("ControlLogicFieldsTemplates/genSSMStatusText");
		buffer.print("    05  EZECTL-SSM-STATUS-TEXT           PIC X(32) VALUE \"ABCDEFGHIJKLMNOPQRSTUVWXYZ123456\".\n"); // 05  EZECTL-SSM-STATUS-TEXT           PIC X(32) VALUE "ABCDEFGHIJKLMNOPQRSTUVWXYZ123456".
		buffer.print("");
		buffer.popTemplateName();
	}

	/**
	 * Emits only a COPY statement, so the fields themselves are defined in the copybook.
	 */
	public static final void genStandardOnlineFields(Interface context, COBOLWriter buffer)
		throws Exception {
		
		buffer.pushTemplateName("ControlLogicFieldsTemplates/genStandardOnlineFields");
		buffer.print("    COPY ELARHCOF.\n"); // COPY ELARHCOF.
		buffer.print("");
		buffer.popTemplateName();
	}

	/**
	 * Opens the EZECTL-CONTROL-FIELDS group with its flag, then calls the controlUiFields hook so
	 * that any 05 entries it prints fall inside this group. Unlike the other hook calls, no
	 * newline follows it.
	 */
	public static final void genTerminateFields(Interface context, COBOLWriter buffer)
		throws Exception {
		
		buffer.pushTemplateName("ControlLogicFieldsTemplates/genTerminateFields");
		context.blankLine();
		buffer.print("\n01  EZECTL-CONTROL-FIELDS.\n"); // 01  EZECTL-CONTROL-FIELDS.
		buffer.print("    05  EZECTL-IN-EZETERMINATE-FLAG           PIC X(1) VALUE \"N\".\n"); // 05  EZECTL-IN-EZETERMINATE-FLAG           PIC X(1) VALUE "N".
		buffer.print("      88  EZECTL-IN-EZETERMINATE              VALUE \"Y\".\n"); // 88  EZECTL-IN-EZETERMINATE              VALUE "Y".
		buffer.print("      88  EZECTL-NOT-IN-EZETERMINATE          VALUE \"N\".\n"); // 88  EZECTL-NOT-IN-EZETERMINATE          VALUE "N".
		buffer.pushIndent("");
		context.controlUiFields();
		buffer.popIndent();
		buffer.popTemplateName();
	}

	/**
	 * Prints two fullword lengths with no 01 header. genControlUiFields calls the
	 * uiXferControlFields hook while a group is still open.
	 */
	public static final void genUiXferControlFields(Interface context, COBOLWriter buffer)
		throws Exception {
		
		buffer.pushTemplateName("ControlLogicFieldsTemplates/genUiXferControlFields");
		buffer.print("    05  EZECTL-UIR-LENGTH                     PIC S9(9) COMP.\n"); // 05  EZECTL-UIR-LENGTH                     PIC S9(9) COMP.
		buffer.print("    05  EZECTL-WSR-LENGTH                     PIC S9(9) COMP.\n"); // 05  EZECTL-WSR-LENGTH                     PIC S9(9) COMP.
		buffer.print("");
		buffer.popTemplateName();
	}

	/**
	 * Its two 16-byte fillers give the same 32-byte length as genSSMStatusText, so either one can
	 * precede the 32-entry REDEFINES in genFMCFields.
	 */
	public static final void genWebMainSSMStatusText(Interface context, COBOLWriter buffer)
		throws Exception {
		
		buffer.pushTemplateName("ControlLogicFieldsTemplates/genWebMainSSMStatusText");
		buffer.print("    05  EZECTL-SSM-STATUS-TEXT.\n"); // 05  EZECTL-SSM-STATUS-TEXT.
		buffer.print("      10  FILLER                         PIC X(16) VALUE X\"000102030405060708090A0B0C0D0E0F\".\n"); // 10  FILLER                         PIC X(16) VALUE X"000102030405060708090A0B0C0D0E0F".
		buffer.print("      10  FILLER                         PIC X(16) VALUE X\"101112131415161718191A1B1C1D1E1F\".\n"); // 10  FILLER                         PIC X(16) VALUE X"101112131415161718191A1B1C1D1E1F".
		buffer.print("");
		buffer.popTemplateName();
	}

	/**
	 * Hooks the generators call on the context. Each is called for its effect on the output,
	 * returns nothing, and may throw, which propagates out of the calling generator.
	 */
	public interface Interface {

		void mainBatchOrOnlineFields() throws Exception;

		void onlineFields() throws Exception;

		void callFields() throws Exception;

		void terminateFields() throws Exception;

		void functionReturnCodeFields() throws Exception;

		void DXFRFields() throws Exception;

		void standardOrWebOnlineFields() throws Exception;

		void messageFormattingRequestBlock() throws Exception;

		void FMCFields() throws Exception;

		void SSMStatusText() throws Exception;

		void controlUiFields() throws Exception;

		void uiXferControlFields() throws Exception;

		void blankLine() throws Exception;
	}

}
