/*
 * Generates the COBOL section that receives a caller's parameters from DFHCOMMAREA, using EIBCALEN
 * as its length. The section first sets the remote return address. It then checks the length: on
 * failure it calls ELARSINT (unless EZERTS-SET holds), and, if not terminating, sets an error
 * number, calls ELARSVCS and jumps to the exit paragraph; on success it sets each parameter's
 * address. The length check has two shapes: an exact size, or a pointer list that may end in a
 * four-byte HIGH-VALUES trailer. Each address statement is built from a SET ADDRESS OF target
 * (item, record or structure) plus a TO clause (a byte offset or a pointer index).
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class ReceiveParametersTemplates {
	public static interface Interface {
		void setupRemoteReturnAddress() throws Exception;
		void parameterStart() throws Exception;
		void testCommareaLength() throws Exception;
		void parameterSize() throws Exception;
		void parameterSizePlus4() throws Exception;
		void setParameterAddresses() throws Exception;
		void parameterName() throws Exception;
		void offset() throws Exception;
		void parmIndex() throws Exception;
		void setInvalidParameterListMessage() throws Exception;
		void testCommarea() throws Exception;
	}
	
	/**
	 * testCommareaLength must leave an IF condition open. The fixed text that follows supplies the
	 * body and the closing END-IF. If the check fails, control goes straight to
	 * EZERECEIVE-COMMAREA-PARMS-X, so setParameterAddresses' output is skipped.
	 */
	public static final void genReceiveParameters(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("ReceiveParametersTemplates/genReceiveParameters");
		buffer.print("EZERECEIVE-COMMAREA-PARMS SECTION.\n");
		buffer.pushIndent("    ");
		context.setupRemoteReturnAddress();
		buffer.popIndent();
		buffer.pushIndent("    ");
		context.testCommareaLength();
		buffer.popIndent();
		// ELARSINT is called only when EZERTS-SET is false. The error number and the ELARSVCS call
		// are skipped when EZERTS-TERMINATE holds, but the GO TO to the exit paragraph still runs.
		buffer.print("      IF NOT EZERTS-SET\n        CALL \"ELARSINT\" USING EZERTS-CONTROL-BLOCK\n      " +
						"END-IF\n      IF NOT EZERTS-TERMINATE\n");
		buffer.pushIndent("        ");
		context.setInvalidParameterListMessage();
		buffer.popIndent();
		buffer.print("        CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                              " +
						"EZERTS-ERROR-REQUEST-BLOCK\n      END-IF\n      GO TO EZERECEIVE-COMMAREA-PARMS-X" +
						"\n    END-IF\n");
		buffer.pushIndent("    ");
		context.setParameterAddresses();
		buffer.popIndent();
		buffer.print("    CONTINUE.\nEZERECEIVE-COMMAREA-PARMS-X.\n    EXIT.\n");
		buffer.print("");
		buffer.popTemplateName();
	}
	
	public static final void genSetupRemoteReturnAddress(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("ReceiveParametersTemplates/genSetupRemoteReturnAddress");
		// Points EZECOMMAREA-REMOTE-RETURN at a one-byte reference-modified position of
		// DFHCOMMAREA. parameterStart must write a COBOL position, which counts from 1.
		buffer.print("SET ADDRESS OF EZECOMMAREA-REMOTE-RETURN\n TO ADDRESS OF DFHCOMMAREA(");
		context.parameterStart();
		buffer.print(":1)\n");
		buffer.print("");
		buffer.popTemplateName();
	}
	
	public static final void genTestCommareaLengthCommdata(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("ReceiveParametersTemplates/genTestCommareaLengthCommdata");
		// The error branch is taken whenever the length differs at all. For example, with
		// parameterSize 100, an EIBCALEN of 100 passes and 99 or 104 fails.
		buffer.print("IF EIBCALEN NOT = ");
		context.parameterSize();
		buffer.print("\n");
		buffer.popTemplateName();
	}
	
	public static final void genTestCommareaLengthCommptr(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("ReceiveParametersTemplates/genTestCommareaLengthCommptr");
		buffer.print("IF EIBCALEN ");
		buffer.print("<");
		// DFHCOMMAREA(EIBCALEN - 3:4) reads the last four bytes. Example with parameterSize 12 and
		// parameterSizePlus4 16: length 16 ending in HIGH-VALUES passes; length 12 not ending in
		// HIGH-VALUES passes; length 16 without the trailer, or any length below 4, fails.
		buffer.print(" 4 OR\n   (DFHCOMMAREA(EIBCALEN - 3:4) = HIGH-VALUES AND\n    EIBCALEN " +
						"NOT = ");
		context.parameterSizePlus4();
		buffer.print(") OR\n   (DFHCOMMAREA(EIBCALEN - 3:4) NOT = HIGH-VALUES AND\n    EIBCALEN " +
						"NOT = ");
		context.parameterSize();
		buffer.print(")\n");
		buffer.print("");
		buffer.popTemplateName();
	}
	
	public static final void genSetInvalidParmListMessageRemote(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("ReceiveParametersTemplates/genSetInvalidParmListMessageRemote");
		// Picks 9032 when EZEAPP-CALLER-PROFILE is NULL and 32 otherwise. The non-remote variant
		// always writes 32.
		buffer.print("IF EZEAPP-CALLER-PROFILE = NULL\n  MOVE 9032 TO EZERTS-ERROR-NUM\nELSE\n  " +
						"MOVE 32 TO EZERTS-ERROR-NUM\nEND-IF\n");
		buffer.print("");
		buffer.popTemplateName();
	}
	
	public static final void genSetInvalidParmListMessage(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("ReceiveParametersTemplates/genSetInvalidParmListMessage");
		buffer.print("MOVE 32 TO EZERTS-ERROR-NUM\n");
		buffer.print("");
		buffer.popTemplateName();
	}
	
	public static final void genSetItemParmAddress(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("ReceiveParametersTemplates/genSetItemParmAddress");
		// Writes only the target half of the statement. One of the genAddressFrom methods must
		// follow to supply the TO clause.
		buffer.print("SET ADDRESS OF ");
		context.parameterName();
		buffer.print("\n");
		buffer.popTemplateName();
	}
	
	public static final void genSetRecordParmAddress(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("ReceiveParametersTemplates/genSetRecordParmAddress");
		// Wraps the name as a group. For example, parameterName "CUST" produces "SET ADDRESS OF
		// EZERCD-CUST-GP".
		buffer.print("SET ADDRESS OF EZERCD-");
		context.parameterName();
		buffer.print("-GP\n");
		buffer.print("");
		buffer.popTemplateName();
	}
	
	public static final void genSetStructureParmAddress(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("ReceiveParametersTemplates/genSetStructureParmAddress");
		// Works the same way as the record form but with the EZESTR- prefix, so "CUST" becomes
		// EZESTR-CUST-GP.
		buffer.print("SET ADDRESS OF EZESTR-");
		context.parameterName();
		buffer.print("-GP\n");
		buffer.print("");
		buffer.popTemplateName();
	}
	
	public static final void genAddressFromCommdata(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("ReceiveParametersTemplates/genAddressFromCommdata");
		// The TO clause takes the address of the single byte at the given offset in EZECOMMAREA.
		// Here offset must be a 1-based position.
		buffer.print("TO ADDRESS OF EZECOMMAREA(");
		context.offset();
		buffer.print(":1)\n");
		buffer.print("");
		buffer.popTemplateName();
	}
	
	public static final void genAddressFromCommptr(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("ReceiveParametersTemplates/genAddressFromCommptr");
		// Uses the address held in element parmIndex of the EZECOMMAREA-PTR table, not a byte
		// position.
		buffer.print("TO EZECOMMAREA-PTR(");
		context.parmIndex();
		buffer.print(")\n");
		buffer.print("");
		buffer.popTemplateName();
	}
	
	/**
	 * Emits the same return-address setup and length check as genReceiveParameters, but with no
	 * section header and with two-space nesting. The GO TO still targets
	 * EZERECEIVE-COMMAREA-PARMS-X, so the output is only valid where that paragraph exists.
	 */
	public static final void genTestCommarea(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("ReceiveParametersTemplates/genTestCommarea");
		context.setupRemoteReturnAddress();
		buffer.print("\n");
		context.testCommareaLength();
		buffer.print("\n  IF NOT EZERTS-SET\n    CALL \"ELARSINT\" USING EZERTS-CONTROL-BLOCK\n  " +
						"END-IF\n  IF NOT EZERTS-TERMINATE\n");
		buffer.pushIndent("    ");
		context.setInvalidParameterListMessage();
		buffer.popIndent();
		buffer.print("    CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                          " +
						"EZERTS-ERROR-REQUEST-BLOCK\n  END-IF\n  GO TO EZERECEIVE-COMMAREA-PARMS-X\nEND-IF\n");
		buffer.print("");
		buffer.popTemplateName();
	}
	
}
