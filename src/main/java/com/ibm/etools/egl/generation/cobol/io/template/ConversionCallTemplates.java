/*
 * Emits COBOL statements that convert a record's data through the ELARSVCS runtime service, along
 * with the length bookkeeping around it. Each generator pushes its template name on the writer,
 * prints fixed COBOL text and calls back into the Interface implementation wherever a name or a
 * nested fragment is needed, then pops the name. Callbacks can print plain names or choose further
 * generators from this class, so one top-level call such as genConversionCall assembles several of
 * these fragments into one statement sequence. Push and pop calls must stay paired on each path so
 * the writer's template stack and indent stack stay balanced.
 */
package com.ibm.etools.egl.generation.cobol.io.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class ConversionCallTemplates {
	
	/**
	 * Callbacks through which the caller supplies names and picks the sub-fragments; each one
	 * prints its output straight into the writer at the point where the generator calls it.
	 */
	public interface Interface {
		void ezeconvtUsageCheck() throws Exception;
		void typeOfConversionCheck() throws Exception;
		void recordName() throws Exception;
		void fileCBCheck() throws Exception;
		void conversionTableName() throws Exception;
		void outputVariableLengthItemNotInRcd() throws Exception;
		void outputAdjustVariableItemLength() throws Exception;
		void variableLengthItemName() throws Exception;
		void adjustLengthOutputVariableLengthItemInRcdCheck() throws Exception;
		void adjustLengthOutputDestinationFileCBCheck() throws Exception;
		void fileName() throws Exception;
		void inputVariableLengthItemNotInRcdAndFileCBCheck() throws Exception;
		void inputAdjustVariableItemLength() throws Exception;
		void adjustLengthInputVariableLengthItemInRcdCheck() throws Exception;
		void adjustLengthInputDestinationFileCB() throws Exception;
		
	}
	
	/**
	 * With recordName printing REC1 and fileName printing F1, this writes "MOVE EZECNV-REC1-LL TO
	 * EZEFILEX-F1-LL", copying the converted length back to the file's length field.
	 */
	public static final void genAdjustLengthInputDestinationFileCBFILEX(Interface irCallback, COBOLWriter writer) throws Exception {
		writer.pushTemplateName("ConversionCallTemplates/genAdjustLengthInputDestinationFileCBFILEX");
writer.print("MOVE EZECNV-");
irCallback.recordName();
writer.print("-LL TO EZEFILEX-");
irCallback.fileName();
writer.print("-LL\n");
writer.print("");
		writer.popTemplateName();
	}
	/**
	 * Same length copy as the FILEX variant, but the target is the fixed EZEWORK-TDQ-LENGTH field,
	 * so fileName is not used.
	 */
	public static final void genAdjustLengthInputDestinationFileCBWORK(Interface irCallback, COBOLWriter writer) throws Exception {
		writer.pushTemplateName("ConversionCallTemplates/genAdjustLengthInputDestinationFileCBWORK");
writer.print("MOVE EZECNV-");
irCallback.recordName();
writer.print("-LL TO EZEWORK-TDQ-LENGTH\n");
writer.print("");
		writer.popTemplateName();
	}
	public static final void genAdjustLengthInputVariableLengthItemInRcd(Interface irCallback, COBOLWriter writer) throws Exception {
		writer.pushTemplateName("ConversionCallTemplates/genAdjustLengthInputVariableLengthItemInRcd");
writer.print("MOVE EZECNV-");
irCallback.recordName();
writer.print("-LL TO EZEFILEX-");
irCallback.fileName();
writer.print("-LL\n");
writer.print("");
		writer.popTemplateName();
	}
	public static final void genAdjustLengthInputVariableLengthItemNotInRcd(Interface irCallback, COBOLWriter writer) throws Exception {
		writer.pushTemplateName("ConversionCallTemplates/genAdjustLengthInputVariableLengthItemNotInRcd");
irCallback.adjustLengthInputDestinationFileCB();
writer.print("\n");		
		writer.popTemplateName();
	}
	/**
	 * Output starts with TO and has no source operand, so it only makes a complete MOVE when it
	 * follows output that ends with a MOVE source, such as that of
	 * genAdjustLengthOutputVariableLengthItemInRcd or
	 * genAdjustLengthOutputVariableLengthItemNotInRcd.
	 */
	public static final void genAdjustLengthOutputDestinationFileCBFILEX(Interface irCallback, COBOLWriter writer) throws Exception {
		writer.pushTemplateName("ConversionCallTemplates/genAdjustLengthOutputDestinationFileCBFILEX");
writer.print("  TO EZEFILEX-");
irCallback.fileName();
writer.print("-LL\n");
writer.print("");
		writer.popTemplateName();
	}
	public static final void genAdjustLengthOutputDestinationFileCBWORK(Interface irCallback, COBOLWriter writer) throws Exception {
		writer.pushTemplateName("ConversionCallTemplates/genAdjustLengthOutputDestinationFileCBWORK");
writer.print("  TO EZEWORK-TDQ-LENGTH\n");
writer.print("");
		writer.popTemplateName();
	}
	/**
	 * Prints only the source half of a MOVE, the return length from the record's B descriptor; the
	 * TO target comes from a following destination fragment.
	 */
	public static final void genAdjustLengthOutputVariableLengthItemInRcd(Interface irCallback, COBOLWriter writer) throws Exception {
		writer.pushTemplateName("ConversionCallTemplates/genAdjustLengthOutputVariableLengthItemInRcd");
writer.print("MOVE EZEDESC-RETURN-LENGTH OF EZEBDESC-");
irCallback.recordName();
writer.print("\n");
		writer.popTemplateName();
	}
	/**
	 * Source half of a MOVE using the record's EZECNV length field; the TO target comes from a
	 * following destination fragment.
	 */
	public static final void genAdjustLengthOutputVariableLengthItemNotInRcd(Interface irCallback, COBOLWriter writer) throws Exception {
		writer.pushTemplateName("ConversionCallTemplates/genAdjustLengthOutputVariableLengthItemNotInRcd");
writer.print("MOVE EZECNV-");
irCallback.recordName();
writer.print("-LL\n");
writer.print("");
		writer.popTemplateName();
	}
	/**
	 * Remote-to-local conversion: the input length is first copied into EZECNV-rec-LL by the
	 * callback, then ELARSVCS converts the record in place using its B descriptor, and afterwards
	 * the converted length is moved back to its destination.
	 */
	public static final void genConversionAfterInput(Interface irCallback, COBOLWriter writer) throws Exception {
		writer.pushTemplateName("ConversionCallTemplates/genConversionAfterInput");
writer.print("SET EZERTS-CVT-REMOTE-TO-LOCAL TO TRUE \n");
writer.pushIndent("");
irCallback.inputVariableLengthItemNotInRcdAndFileCBCheck();
writer.popIndent();
// The record name is printed twice, once to build the EZEBDESC- descriptor name and once as the
// data area itself.
writer.print("CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                      EZERTS-CVT-REQUEST-BLOCK      \n                      EZEBDESC-");
irCallback.recordName();
writer.print("          \n                      ");
irCallback.recordName();
writer.print("                   \n");
writer.pushIndent("");
irCallback.inputAdjustVariableItemLength();
writer.popIndent();
		writer.popTemplateName();
	}
	/**
	 * Converts only the file's key value, not the record, and uses the record's A descriptor
	 * instead of the B descriptor used by the record conversions.
	 */
	public static final void genConversionBeforeInput(Interface irCallback, COBOLWriter writer) throws Exception {
		writer.pushTemplateName("ConversionCallTemplates/genConversionBeforeInput");
writer.print("SET EZERTS-CVT-LOCAL-TO-REMOTE TO TRUE                       \nCALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK         \n                      EZERTS-CVT-REQUEST-BLOCK               \n                      EZEADESC-");
irCallback.recordName();
writer.print("                   \n                      EZEFILEX-");
irCallback.fileName();
writer.print("-KEY-VALUE\n");
writer.print("");
		writer.popTemplateName();
	}
	/**
	 * The record is copied into EZECNV-COMMON-BUFFER and that buffer is converted, so the
	 * program's record itself keeps its local form after the call.
	 */
	public static final void genConversionBeforeOutput(Interface irCallback, COBOLWriter writer) throws Exception {
		writer.pushTemplateName("ConversionCallTemplates/genConversionBeforeOutput");
irCallback.outputVariableLengthItemNotInRcd();
writer.print("\nSET EZERTS-CVT-LOCAL-TO-REMOTE TO TRUE              \nMOVE ");
irCallback.recordName();
writer.print(" TO EZECNV-COMMON-BUFFER            \nCALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                      EZERTS-CVT-REQUEST-BLOCK      \n                      EZEBDESC-");
irCallback.recordName();
writer.print("          \n                      EZECNV-COMMON-BUFFER          \n");
writer.pushIndent("");
irCallback.outputAdjustVariableItemLength();
writer.popIndent();
		writer.popTemplateName();
	}
	/**
	 * Generate the conversion call.
	 */
	public static final void genConversionCall(Interface irCallback, COBOLWriter writer) throws Exception {
		// EZERTS-CVT-SVCS-NUM must be set before the table name and direction that the callbacks
		// supply, because they all go into the same request block read by ELARSVCS.
		writer.pushTemplateName("ConversionCallTemplates/genConversionCall");
writer.print("MOVE EZERTS-CONVERT TO EZERTS-CVT-SVCS-NUM \n");
writer.pushIndent("");
irCallback.ezeconvtUsageCheck();
writer.popIndent();
irCallback.typeOfConversionCheck();
// fileCBCheck prints between the IF and the GO TO, so any text it emits, such as genFileCBCheck's
// AND clause, extends this condition.
writer.print("\nIF EZERTS-TERMINATE\n");
writer.pushIndent("");
irCallback.fileCBCheck();
writer.popIndent();
writer.print("  GO TO EZETERMINATE\nEND-IF \n");
writer.print("");
		writer.popTemplateName();
	}
	/**
	 * The table name is printed inside a COBOL string literal, so the callback's output must not
	 * contain a double quote or a line break.
	 */
	public static final void genEZECONVTNotUsed(Interface irCallback, COBOLWriter writer) throws Exception {
		writer.pushTemplateName("ConversionCallTemplates/genEZECONVTNotUsed");
writer.print("MOVE \"");
irCallback.conversionTableName();
writer.print("\" TO EZERTS-CVT-TABLE-NAME\n");
writer.print("");
		writer.popTemplateName();
	}
	public static final void genEZECONVTUsed(Interface irCallback, COBOLWriter writer) throws Exception {
		writer.pushTemplateName("ConversionCallTemplates/genEZECONVTUsed");
writer.print("MOVE EZECONVT TO EZERTS-CVT-TABLE-NAME\n");
writer.print("");
		writer.popTemplateName();
	}
	/**
	 * Begins with AND so it only makes sense inside the open IF EZERTS-TERMINATE condition printed
	 * by genConversionCall; with it, the jump to EZETERMINATE is skipped when control is already
	 * there.
	 */
	public static final void genFileCBCheck(Interface irCallback, COBOLWriter writer) throws Exception {
		writer.pushTemplateName("ConversionCallTemplates/genFileCBCheck");
writer.print("  AND EZECTL-NOT-IN-EZETERMINATE\n");
writer.print("");
		writer.popTemplateName();
	}
	public static final void genInputAdjustVariableItemLength(Interface irCallback, COBOLWriter writer) throws Exception {
		writer.pushTemplateName("ConversionCallTemplates/genInputAdjustVariableItemLength");
irCallback.adjustLengthInputVariableLengthItemInRcdCheck();
writer.print("\n");		
		writer.popTemplateName();
	}
	/**
	 * Reverse of the FILEX length copy after input: the file's current length goes into
	 * EZECNV-rec-LL before the conversion call reads it.
	 */
	public static final void genInputVariableLengthItemNotInRcdFileCBFILEX(Interface irCallback, COBOLWriter writer) throws Exception {
		writer.pushTemplateName("ConversionCallTemplates/genInputVariableLengthItemNotInRcdFileCBFILEX");
writer.print("MOVE EZEFILEX-");
irCallback.fileName();
writer.print("-LL TO EZECNV-");
irCallback.recordName();
writer.print("-LL\n");
writer.print("");
		writer.popTemplateName();
	}
	public static final void genInputVariableLengthItemNotInRcdFileCBWORK(Interface irCallback, COBOLWriter writer) throws Exception {
		writer.pushTemplateName("ConversionCallTemplates/genInputVariableLengthItemNotInRcdFileCBWORK");
writer.print("MOVE EZEWORK-TDQ-LENGTH TO EZECNV-");
irCallback.recordName();
writer.print("-LL\n");
writer.print("");
		writer.popTemplateName();
	}
	/**
	 * The two callbacks print one after the other with line breaks in between, so a MOVE source
	 * from the first can be completed by a TO target from the second.
	 */
	public static final void genOutputAdjustVariableItemLength(Interface irCallback, COBOLWriter writer) throws Exception {
		writer.pushTemplateName("ConversionCallTemplates/genOutputAdjustVariableItemLength");
irCallback.adjustLengthOutputVariableLengthItemInRcdCheck();
writer.print("\n");
irCallback.adjustLengthOutputDestinationFileCBCheck();
writer.print("\n");		
		writer.popTemplateName();
	}
	/**
	 * Copies the caller-named length item into the record's EZECNV length field before output
	 * conversion, so the service sees the current length.
	 */
	public static final void genOutputVariableLengthItemNotInRcd(Interface irCallback, COBOLWriter writer) throws Exception {
		writer.pushTemplateName("ConversionCallTemplates/genOutputVariableLengthItemNotInRcd");
writer.print("MOVE ");
irCallback.variableLengthItemName();
writer.print(" TO EZECNV-");
irCallback.recordName();
writer.print("-LL\n");
writer.print("");
		writer.popTemplateName();
	}
}
