/*
 * Generates the COBOL statements for assigning between items of different data types, writing
 * literal text to a COBOLWriter and calling back into an Interface implementation for every
 * variable part: names, lengths, qualified references and nested choices. Each gen method brackets
 * its output with pushTemplateName and popTemplateName, so the writer's template-name stack stays
 * balanced even when a callback runs other gen methods from inside that bracket. Runtime-service
 * requests follow one pattern. The generated code fills request fields, calls ELARSVCS with the
 * control block, a request block and the source and target parameters, and then branches to
 * EZETERMINATE when EZERTS-TERMINATE is set. Numeric paths end with overflow checks and fix-up
 * calls on the target.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

/**
 * This cobol template contains the assignment generations for data type handling
 */
public class AssignmentDataTypeHandlingTemplates {

	/**
	 * Callbacks supplied by the caller of the gen methods. They all return void, so a callback's
	 * contribution reaches the output only by writing to the writer. The gen methods print literal
	 * text directly before and after each call, so whatever a callback writes lands at exactly
	 * that point in the statement.
	 */
	public interface Interface {

		public void sourceBytesGtOrLtTargetMixed() throws Exception;

		public void lengthOfSource() throws Exception;

		public void lengthOfTarget() throws Exception;

		public void functionBlockName() throws Exception;

		public void stmtLineNumber() throws Exception;

		public void getParmSource() throws Exception;

		public void getParmTarget() throws Exception;

		public void getQualSource() throws Exception;

		public void getQualTarget() throws Exception;

		public void sourceBytesGtOrLtTargetHex() throws Exception;

		public void sourceDataCharOrHex() throws Exception;

		public void symTypeDBCSOrOther() throws Exception;

		public void sourceGenName() throws Exception;

		public void ifTgtCharAndSourceNumOrOther() throws Exception;

		public void sourceSymTypeLitNumericOrOther() throws Exception;

		public void sourceFullName() throws Exception;

		public void getTargetDecimals() throws Exception;

		public void sigDigitAndDecimalsCheck() throws Exception;

		public void computeNumOverFlowCheck() throws Exception;

		public void moveNumOverFlowCheck() throws Exception;

		public void tgtBinary() throws Exception;

		public void src() throws Exception;

		public void tgt() throws Exception;

		public void tempVar() throws Exception;

		public void postAssign() throws Exception;

		public void signFixUp() throws Exception;

		public void numFixUp() throws Exception;

		public void packFFixUp() throws Exception;
	}

	/**
	 * Prints only a newline after the callback, so the content of this assignment comes entirely
	 * from sourceBytesGtOrLtTargetMixed.
	 */
	public static final void genTargetOrSourceMixed(Interface context,
			COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("AssignmentDataTypeHandlingTemplates/genTargetOrSourceMixed");
		context.sourceBytesGtOrLtTargetMixed();
		buffer.print("\n");
		buffer.popTemplateName();
	}

	/**
	 * Emits a service request on the mixed request block. All request fields, the conditional
	 * flag, both lengths, and the procedure name and number are moved before the CALL, because the
	 * CALL reads them.
	 */
	public static final void genSourceBytesGtTargetMixed(Interface context,
			COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("AssignmentDataTypeHandlingTemplates/genSourceBytesGtTargetMixed");
		buffer.print("MOVE EZERTS-MIX-VALIDATE TO EZERTS-MIX-SVCS-NUM");
		buffer.print("\n");
		buffer.print("MOVE \"N\" TO EZERTS-MIX-CONDITIONAL");
		buffer.print("\n");
		buffer.print("MOVE ");
		context.lengthOfSource();
		buffer.print(" TO EZERTS-MIX-SRC-STR-LEN");
		buffer.print("\n");
		buffer.print("MOVE ");
		context.lengthOfTarget();
		buffer.print(" TO EZERTS-MIX-TGT-STR-LEN");
		buffer.print("\n");
		// The function block name is printed between double quotes, making it an alphanumeric
		// literal, so the callback must write it without quotes of its own.
		buffer.print("MOVE \"");
		context.functionBlockName();
		buffer.print("\" TO EZERTS-PRC-NAME");
		buffer.print("\n");
		buffer.print("MOVE ");
		context.stmtLineNumber();
		buffer.print(" TO EZERTS-PRC-NUM");
		buffer.print("\n");
		buffer.print("CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK");
		buffer.print("\n");
		buffer.print("                      EZERTS-MIX-REQUEST-BLOCK");
		buffer.print("\n");
		// The 22-space indent equals the width of CALL "ELARSVCS" USING and of the literal
		// continuation line, so the source and target parameters line up under
		// EZERTS-MIX-REQUEST-BLOCK as further USING arguments.
		buffer.pushIndent("                      ");
		context.getParmSource();
		// Each callback gets its own push and pop, which keeps the indent stack at the same depth
		// it had before the CALL.
		buffer.popIndent();
		buffer.pushIndent("                      ");
		context.getParmTarget();
		buffer.popIndent();
		buffer.print("END-CALL");
		buffer.print("\n");
		// Without this check, the generated code would go on past the CALL even when the service
		// has set the terminate condition.
		buffer.print("IF EZERTS-TERMINATE");
		buffer.print("\n");
		buffer.print("  GO TO EZETERMINATE");
		buffer.print("\n");
		buffer.print("END-IF");
		buffer.print("\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	/**
	 * Emits a plain MOVE from source to target with no service call and no terminate check.
	 */
	public static final void genSourceBytesLtTargetMixed(Interface context,
			COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("AssignmentDataTypeHandlingTemplates/genSourceBytesLtTargetMixed");
		buffer.print("MOVE ");
		context.getQualSource();
		buffer.print(" TO ");
		context.getQualTarget();
		buffer.print(" ");
		buffer.print("\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	/**
	 * Prints only a newline after the callback, so sourceBytesGtOrLtTargetHex supplies the whole
	 * assignment.
	 */
	public static final void genTargetAndSourceHex(Interface context,
			COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("AssignmentDataTypeHandlingTemplates/genTargetAndSourceHex");
		context.sourceBytesGtOrLtTargetHex();
		buffer.print("\n");
		buffer.popTemplateName();
	}

	/**
	 * Like genSourceBytesLtTargetMixed, this emits a direct MOVE for the hex case.
	 */
	public static final void genSourceBytesGtTargetHex(Interface context,
			COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("AssignmentDataTypeHandlingTemplates/genSourceBytesGtTargetHex");
		buffer.print("MOVE ");
		context.getQualSource();
		buffer.print(" TO ");
		context.getQualTarget();
		buffer.print("\n");
		buffer.popTemplateName();
	}

	/**
	 * Follows the same request sequence as genSourceBytesGtTargetMixed, but on the hex request
	 * block with EZERTS-HEX-MOVE as the service number. No conditional flag is set here.
	 */
	public static final void genSourceBytesLtTargetHex(Interface context,
			COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("AssignmentDataTypeHandlingTemplates/genSourceBytesLtTargetHex");
		buffer.print("MOVE EZERTS-HEX-MOVE TO EZERTS-HEX-SVCS-NUM");
		buffer.print("\n");
		buffer.print("MOVE ");
		context.lengthOfSource();
		buffer.print(" TO EZERTS-HEX-SRC-STR-LEN");
		buffer.print("\n");
		buffer.print("MOVE ");
		context.lengthOfTarget();
		buffer.print(" TO EZERTS-HEX-TGT-STR-LEN");
		buffer.print("\n");
		buffer.print("MOVE \"");
		context.functionBlockName();
		buffer.print("\" TO EZERTS-PRC-NAME");
		buffer.print("\n");
		buffer.print("MOVE ");
		context.stmtLineNumber();
		buffer.print(" TO EZERTS-PRC-NUM");
		buffer.print("\n");
		buffer.print("CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK");
		buffer.print("\n");
		buffer.print("                      EZERTS-HEX-REQUEST-BLOCK");
		buffer.print("\n");
		buffer.pushIndent("                      ");
		context.getParmSource();
		buffer.popIndent();
		buffer.pushIndent("                      ");
		context.getParmTarget();
		buffer.popIndent();
		buffer.print("END-CALL");
		buffer.print("\n");
		buffer.print("IF EZERTS-TERMINATE");
		buffer.print("\n");
		buffer.print("  GO TO EZETERMINATE");
		buffer.print("\n");
		buffer.print("END-IF");
		buffer.print("\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	/**
	 * The service-number MOVE is left to the callback. The newline printed after it ends that
	 * line, which matters because genSourceDataChar and genSourceDataHex print no newline of their
	 * own.
	 */
	public static final void genTargetAndSourceHexOrChar(Interface context,
			COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("AssignmentDataTypeHandlingTemplates/genTargetAndSourceHexOrChar");
		context.sourceDataCharOrHex();
		buffer.print("");
		buffer.print("\n");
		buffer.print("MOVE ");
		context.lengthOfSource();
		buffer.print(" TO EZERTS-HEX-SRC-STR-LEN");
		buffer.print("\n");
		buffer.print("MOVE ");
		context.lengthOfTarget();
		buffer.print(" TO EZERTS-HEX-TGT-STR-LEN");
		buffer.print("\n");
		buffer.print("MOVE \"");
		context.functionBlockName();
		buffer.print("\" TO EZERTS-PRC-NAME");
		buffer.print("\n");
		buffer.print("MOVE ");
		context.stmtLineNumber();
		buffer.print(" TO EZERTS-PRC-NUM");
		buffer.print("\n");
		buffer.print("CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK");
		buffer.print("\n");
		buffer.print("                      EZERTS-HEX-REQUEST-BLOCK");
		buffer.print("\n");
		buffer.pushIndent("                      ");
		context.getParmSource();
		buffer.popIndent();
		buffer.pushIndent("                      ");
		context.getParmTarget();
		buffer.popIndent();
		buffer.print("END-CALL");
		buffer.print("\n");
		buffer.print("IF EZERTS-TERMINATE");
		buffer.print("\n");
		buffer.print("  GO TO EZETERMINATE");
		buffer.print("\n");
		buffer.print("END-IF");
		buffer.print("\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	/**
	 * Prints one statement with no line end, so whichever method called it must supply the
	 * newline.
	 */
	public static final void genSourceDataChar(Interface context,
			COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("AssignmentDataTypeHandlingTemplates/genSourceDataChar");
		buffer.print("MOVE EZERTS-HEX-COMPRESS-STR TO EZERTS-HEX-SVCS-NUM");
		buffer.popTemplateName();
	}

	public static final void genSourceDataHex(Interface context,
			COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("AssignmentDataTypeHandlingTemplates/genSourceDataHex");
		buffer.print("MOVE EZERTS-HEX-EXPAND-STR TO EZERTS-HEX-SVCS-NUM");
		buffer.popTemplateName();
	}

	/**
	 * Builds MOVE source TO target in pieces. The callback writes the MOVE and its sending item,
	 * and this method appends TO and the target without a newline. For example, genSymTypeDBCS
	 * with a source gen name of ABC yields MOVE "ABC-HOST" TO followed by the target.
	 */
	public static final void genIfNotNumBinAndPacOrEqual(Interface context,
			COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("AssignmentDataTypeHandlingTemplates/genIfNotNumBinAndPacOrEqual");
		context.symTypeDBCSOrOther();
		buffer.print(" TO ");
		context.getQualTarget();
		buffer.popTemplateName();
	}

	/**
	 * Appends -HOST to the generated name inside quotes, so the sending item is an alphanumeric
	 * literal rather than a data name.
	 */
	public static final void genSymTypeDBCS(Interface context,
			COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("AssignmentDataTypeHandlingTemplates/genSymTypeDBCS");
		buffer.print("MOVE \"");
		context.sourceGenName();
		buffer.print("-HOST\"");
		buffer.popTemplateName();
	}

	public static final void genSymTypeOther(Interface context,
			COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("AssignmentDataTypeHandlingTemplates/genSymTypeOther");
		context.ifTgtCharAndSourceNumOrOther();
		buffer.popTemplateName();
	}

	public static final void genIfTgtCharAndSourceNum(Interface context,
			COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("AssignmentDataTypeHandlingTemplates/genIfTgtCharAndSourceNum");
		context.sourceSymTypeLitNumericOrOther();
		buffer.popTemplateName();
	}

	/**
	 * Quotes the source's full name, so a numeric literal is sent as an alphanumeric literal.
	 */
	public static final void genSourceTypeLitNumeric(Interface context,
			COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("AssignmentDataTypeHandlingTemplates/genSourceTypeLitNumeric");
		buffer.print("MOVE \"");
		context.sourceFullName();
		buffer.print("\"");
		buffer.popTemplateName();
	}

	/**
	 * The reference modification (1:LENGTH OF source) spans the whole source from its first byte.
	 * In COBOL a reference-modified item is alphanumeric, so the MOVE copies the source's bytes
	 * rather than converting it by its declared type.
	 */
	public static final void genSourceTypeOther(Interface context,
			COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("AssignmentDataTypeHandlingTemplates/genSourceTypeOther");
		buffer.print("MOVE ");
		context.getQualSource();
		buffer.print("(1:LENGTH OF ");
		context.getQualSource();
		buffer.print(")");
		buffer.popTemplateName();
	}

	/**
	 * Emits only MOVE and the source, leaving TO and the target to genIfNotNumBinAndPacOrEqual.
	 */
	public static final void genIfTgtAndSourceOther(Interface context,
			COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("AssignmentDataTypeHandlingTemplates/genIfTgtAndSourceOther");
		buffer.print("MOVE ");
		context.getQualSource();
		buffer.popTemplateName();
	}

	/**
	 * Converts character data to a number through the runtime service. The location, both lengths,
	 * the target's decimal places, the conditional flag, the sign option and the EZERTS-CHA-TO-NUM
	 * service number are set before the CALL.
	 */
	public static final void genSourceCharTargetNum(Interface context,
			COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("AssignmentDataTypeHandlingTemplates/genSourceCharTargetNum");
		buffer.print("MOVE \"");
		context.functionBlockName();
		buffer.print("\" TO EZERTS-PRC-NAME");
		buffer.print("\n");
		buffer.print("MOVE ");
		context.stmtLineNumber();
		buffer.print(" TO EZERTS-PRC-NUM");
		buffer.print("\n");
		buffer.print("MOVE ");
		context.lengthOfSource();
		buffer.print(" TO EZERTS-NUM-IN-LEN");
		buffer.print("\n");
		buffer.print("MOVE ");
		context.lengthOfTarget();
		buffer.print(" TO EZERTS-NUM-OUT-LEN");
		buffer.print("\n");
		buffer.print("MOVE ");
		context.getTargetDecimals();
		buffer.print(" TO EZERTS-NUM-DECIMAL-PLACES");
		buffer.print("\n");
		buffer.print("MOVE \"N\" TO EZERTS-NUM-CONDITIONAL");
		buffer.print("\n");
		buffer.print("MOVE \"LEA\" TO EZERTS-NUM-SIGN                                    ");
		buffer.print("\n");
		buffer.print("MOVE EZERTS-CHA-TO-NUM TO EZERTS-NUM-SVCS-NUM");
		buffer.print("\n");
		buffer.print("CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK");
		buffer.print("\n");
		buffer.print("                      EZERTS-NUM-REQUEST-BLOCK");
		buffer.print("\n");
		buffer.pushIndent("                      ");
		context.getParmSource();
		buffer.popIndent();
		buffer.pushIndent("                      ");
		context.getParmTarget();
		buffer.popIndent();
		buffer.print("END-CALL");
		buffer.print("\n");
		buffer.print("IF EZERTS-TERMINATE");
		buffer.print("\n");
		buffer.print("    GO TO EZETERMINATE");
		buffer.print("\n");
		buffer.print("END-IF");
		buffer.print("\n");
		// Resetting the sign field after the call keeps the LEA value set for this request from
		// staying in the shared request block for the next request that uses it.
		buffer.print("MOVE SPACES TO EZERTS-NUM-SIGN");
		buffer.print("\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	/**
	 * Prints only a newline after the callback, so sigDigitAndDecimalsCheck decides what this
	 * numeric assignment emits.
	 */
	public static final void genIfNumBinOrPac(Interface context,
			COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("AssignmentDataTypeHandlingTemplates/genIfNumBinOrPac");
		context.sigDigitAndDecimalsCheck();
		buffer.print("\n");
		buffer.popTemplateName();
	}

	/**
	 * Emits a statement that sets the target to zero in place of copying the source.
	 */
	public static final void genSigDigitOrDecimalsZro(Interface context,
			COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("AssignmentDataTypeHandlingTemplates/genSigDigitOrDecimalsZro");
		buffer.print("MOVE 0 TO ");
		context.getQualTarget();
		buffer.print(" ");
		buffer.print("\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	/**
	 * Emits a direct MOVE, with no overflow check, from source to target.
	 */
	public static final void genSrcSigLtEqTgtSig(Interface context,
			COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("AssignmentDataTypeHandlingTemplates/genSrcSigLtEqTgtSig");
		buffer.print("MOVE ");
		context.getQualSource();
		buffer.print(" TO ");
		context.getQualTarget();
		buffer.print("\n");
		buffer.popTemplateName();
	}

	/**
	 * The ON SIZE ERROR phrase written by computeNumOverFlowCheck sits between the expression and
	 * END-COMPUTE. The newline printed after that callback ends the phrase, because
	 * genComputeNumOverFlowCheck prints none.
	 */
	public static final void genSigDigitCompares(Interface context,
			COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("AssignmentDataTypeHandlingTemplates/genSigDigitCompares");
		buffer.print("COMPUTE ");
		context.tgt();
		buffer.print(" = ");
		context.src();
		buffer.print("\n");
		context.computeNumOverFlowCheck();
		buffer.print("\n");
		buffer.print("END-COMPUTE");
		buffer.print("\n");
		// The empty indent is pushed and popped around tgtBinary, so the indent stack has the same
		// depth after the call as before it.
		buffer.pushIndent("");
		context.tgtBinary();
		buffer.popIndent();
		buffer.popTemplateName();
	}

	/**
	 * Emits the size-error phrase of a COMPUTE. The procedure name and statement number are moved
	 * first, so EZERTS-PRC-NAME and EZERTS-PRC-NUM hold this statement's location when
	 * EZEOVER-ROUTINE runs.
	 */
	public static final void genComputeNumOverFlowCheck(Interface context,
			COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("AssignmentDataTypeHandlingTemplates/genComputeNumOverFlowCheck");
		buffer.print("  ON SIZE ERROR");
		buffer.print("\n");
		buffer.print("    MOVE \"");
		context.functionBlockName();
		buffer.print("\" TO EZERTS-PRC-NAME");
		buffer.print("\n");
		buffer.print("    MOVE ");
		context.stmtLineNumber();
		buffer.print(" TO EZERTS-PRC-NUM");
		buffer.print("\n");
		buffer.print("    PERFORM EZEOVER-ROUTINE");
		buffer.popTemplateName();
	}

	/**
	 * Copies the temporary into the target and then emits the comparison that detects whether that
	 * MOVE lost digits.
	 */
	public static final void genTgtBinary(Interface context,
			COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("AssignmentDataTypeHandlingTemplates/genTgtBinary");
		buffer.print("MOVE ");
		context.tempVar();
		buffer.print(" TO ");
		context.getQualTarget();
		buffer.print("\n");
		context.moveNumOverFlowCheck();
		buffer.print("\n");
		buffer.popTemplateName();
	}

	/**
	 * A COBOL MOVE drops high-order digits that do not fit, so the target then differs from the
	 * temporary. For example, moving 12345 into a four-digit target leaves 2345, the IF finds the
	 * two unequal, and EZEOVER-ROUTINE is performed.
	 */
	public static final void genMoveNumOverFlowCheck(Interface context,
			COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("AssignmentDataTypeHandlingTemplates/genMoveNumOverFlowCheck");
		buffer.print("IF ");
		context.getQualTarget();
		buffer.print(" NOT EQUAL ");
		context.tempVar();
		buffer.print("");
		buffer.print("\n");
		buffer.print("  MOVE \"");
		context.functionBlockName();
		buffer.print("\" TO EZERTS-PRC-NAME");
		buffer.print("\n");
		buffer.print("  MOVE ");
		context.stmtLineNumber();
		buffer.print(" TO EZERTS-PRC-NUM");
		buffer.print("\n");
		buffer.print("  PERFORM EZEOVER-ROUTINE");
		buffer.print("\n");
		buffer.print("END-IF");
		buffer.print("\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	public static final void genPostAssign(Interface context,
			COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("AssignmentDataTypeHandlingTemplates/genPostAssign");
		context.signFixUp();
		buffer.print("\n");
		buffer.popTemplateName();
	}

	/**
	 * The numeric fix-up is emitted before the packed fix-up, and each is followed by its own
	 * newline.
	 */
	public static final void genSignFixUp(Interface context,
			COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("AssignmentDataTypeHandlingTemplates/genSignFixUp");
		context.numFixUp();
		buffer.print("\n");
		context.packFFixUp();
		buffer.print("\n");
		buffer.popTemplateName();
	}

	/**
	 * The reference modification (LENGTH OF target:1) selects the target's last byte. For a
	 * five-byte target it is (5:1), so ELAFXNUM receives only byte 5.
	 */
	public static final void genNumFixUp(Interface context,
			COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("AssignmentDataTypeHandlingTemplates/genNumFixUp");
		buffer.print("");
		buffer.print("\n");
		buffer.print("CALL \"ELAFXNUM\" USING ");
		context.getQualTarget();
		buffer.print("(LENGTH OF ");
		context.getQualTarget();
		buffer.print(":1)");
		buffer.print("\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	/**
	 * In a CALL, the BY CONTENT mode set with "P" carries over to LENGTH OF target. REFERENCE then
	 * passes the target itself, so the called program can change it in place.
	 */
	public static final void genPackFFixUp(Interface context,
			COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("AssignmentDataTypeHandlingTemplates/genPackFFixUp");
		buffer.print("CALL \"ELAASSGN\" USING CONTENT \"P\"");
		buffer.print("\n");
		buffer.print("     LENGTH OF ");
		context.getQualTarget();
		buffer.print("");
		buffer.print("\n");
		buffer.print("     REFERENCE ");
		context.getQualTarget();
		buffer.print("");
		buffer.print("\n");
		buffer.print("END-CALL");
		buffer.print("\n");
		buffer.print("");
		buffer.popTemplateName();
	}

}
