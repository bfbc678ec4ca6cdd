/*
 * Emits the COBOL statements that load a remote call's arguments into EZECOMMAREA before the call.
 * Each static method brackets its output with pushTemplateName and popTemplateName. In between, it
 * mixes fixed COBOL text with Interface callbacks, which fill in names, offsets and sizes at the
 * marked spots. genSetupCallareas drives the sequence: clear the area, move the arguments in, set
 * up the pointers, then set up the remote call. genSetupRemoteCall in turn emits conversion and
 * then return-area setup. The per-argument methods write reference-modified moves of the form
 * EZECOMMAREA(offset:length).
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class CallareaSetupTemplates {

	/**
	 * Callbacks a template invokes at the exact point where their value belongs in the output;
	 * each template calls only the members it needs, so one implementation serves several
	 * templates with different subsets.
	 */
	public interface Interface {
	   void initializeCommareaForRemote() throws Exception;
	   void maxCommarea() throws Exception;
	   void moveArgumentsToCommarea() throws Exception;
	   void parameterName() throws Exception;
	   void parameterNumber() throws Exception;
	   void offset() throws Exception;
	   void recordSize() throws Exception;
	   void parameterLength() throws Exception;
	   void setupCommptrCommarea() throws Exception;
	   void setupRemoteCall() throws Exception;
	   void processConversionTable() throws Exception;
	   void setupRemoteReturnArea() throws Exception;
	   void conversionDescriptorBuffers() throws Exception;
	   void conversionTableName() throws Exception;
	   void conversionName() throws Exception;
	   void occurringItemOffset() throws Exception;
	   void numberOfOccurrencesItem() throws Exception;
	   void sizeOfOccurringItem() throws Exception;
	   void maximumRecordSize() throws Exception;
	   void variableLengthItemName() throws Exception;
	}
	
	/**
	 * Writes one descriptor pair for the conversion call: an EZEBDESC- name suffixed by the
	 * conversion name, then a one-byte reference into EZECOMMAREA at the argument's offset.
	 */
	public static final void genConversionBufferDescriptor(Interface context, COBOLWriter out) throws Exception { 
		out.pushTemplateName("CallareaSetupTemplates/genConversionBufferDescriptor");
		out.print("EZEBDESC-");
		context.conversionName();
		out.print("   \nEZECOMMAREA(");
		context.offset();
		out.print(":1)\n");
		out.print("");
		out.popTemplateName();
	}

	public static final void genInitializeCommareaForRemote(Interface context, COBOLWriter out) throws Exception { 
		out.pushTemplateName("CallareaSetupTemplates/genInitializeCommareaForRemote");
		// Fills bytes 1 through the size given by maxCommarea with LOW-VALUES, so unused bytes do
		// not carry earlier contents into the call.
		out.print("MOVE LOW-VALUES TO EZECOMMAREA(1:");
		context.maxCommarea();
		out.print(")\n");
		out.print("");
		out.popTemplateName();
	}

	public static final void genProcessConversionTable(Interface context, COBOLWriter out) throws Exception { 
		out.pushTemplateName("CallareaSetupTemplates/genProcessConversionTable");
		// Requests local-to-remote conversion through ELARSVCS; the teardown emits the same
		// request with the remote-to-local flag.
		out.print("MOVE EZERTS-CONVERT TO EZERTS-CVT-SVCS-NUM\nMOVE ");
		context.conversionTableName();
		out.print(" TO EZERTS-CVT-TABLE-NAME\nSET EZERTS-CVT-LOCAL-TO-REMOTE TO TRUE\nCALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                      EZERTS-CVT-REQUEST-BLOCK\n");
		// Descriptor buffers are indented to line up under the USING operands; popIndent must
		// follow so later lines return to the caller's indent.
		out.pushIndent("                      ");
		context.conversionDescriptorBuffers();
		out.popIndent();
		// When the service sets EZERTS-TERMINATE, the generated code branches to EZETERMINATE.
		out.print("IF EZERTS-TERMINATE\n  GO TO EZETERMINATE\nEND-IF\n");
		out.print("");
		out.popTemplateName();
	}

	public static final void genSetNumberOfOccurrencesValue(Interface context, COBOLWriter out) throws Exception { 
		out.pushTemplateName("CallareaSetupTemplates/genSetNumberOfOccurrencesValue");
		// The byte count is the occurring item's offset plus occurrences times item size, capped
		// at the maximum record size. For example, offset 10 with 3 occurrences of 20 bytes gives
		// 70, and with a maximum of 50 the MOVE uses 50.
		out.print("COMPUTE EZEBINWK = ");
		context.occurringItemOffset();
		out.print(" +\n  (");
		context.numberOfOccurrencesItem();
		out.print("\n   * ");
		context.sizeOfOccurringItem();
		out.print(")\nIF EZEBINWK ");
		out.print(">");
		out.print(" ");
		context.maximumRecordSize();
		out.print("\n  MOVE ");
		context.maximumRecordSize();
		out.print(" TO EZEBINWK\nEND-IF\nMOVE ");
		context.parameterName();
		out.print(" TO EZECOMMAREA(");
		context.offset();
		out.print(":EZEBINWK)\n");
		out.print("");
		out.popTemplateName();
	}

	public static final void genSetupCallareas(Interface context, COBOLWriter out) throws Exception { 
		out.pushTemplateName("CallareaSetupTemplates/genSetupCallareas");
		// The order of the four callbacks sets the order of the generated steps; clearing must
		// precede the argument moves or it would overwrite them.
		context.initializeCommareaForRemote();
		out.print("\n");
		context.moveArgumentsToCommarea();
		out.print("\n");
		context.setupCommptrCommarea();
		out.print("\n");
		context.setupRemoteCall();
		out.print("\n");
		out.popTemplateName();
	}

	/**
	 * Copies the first parameterLength bytes of the item into the same number of bytes at the
	 * offset; parameterLength is called twice, so it must yield the same value both times.
	 */
	public static final void genSetupCommdataItemArgument(Interface context, COBOLWriter out) throws Exception { 
		out.pushTemplateName("CallareaSetupTemplates/genSetupCommdataItemArgument");
		out.print("MOVE ");
		context.parameterName();
		out.print("(1:");
		context.parameterLength();
		out.print(") TO EZECOMMAREA(");
		context.offset();
		out.print(":");
		context.parameterLength();
		out.print(")\n");
		out.print("");
		out.popTemplateName();
	}

	public static final void genSetupCommdataItemWithEzepointer(Interface context, COBOLWriter out) throws Exception { 
		out.pushTemplateName("CallareaSetupTemplates/genSetupCommdataItemWithEzepointer");
		// For items reached through a pointer: ELAASADR is called with the parameter and
		// EZEPOINTER-PTR, the linkage item is based at that pointer, and its bytes are copied into
		// the call area.
		out.print("CALL \"ELAASADR\" USING ");
		context.parameterName();
		out.print("\n                      EZEPOINTER-PTR\nSET ADDRESS OF EZEWRK-LINKAGE-ITEM TO EZEPOINTER-PTR\nMOVE EZEWRK-LINKAGE-ITEM(1:");
		context.parameterLength();
		out.print(")\n  TO EZECOMMAREA(");
		context.offset();
		out.print(":");
		context.parameterLength();
		out.print(")\n");
		out.print("");
		out.popTemplateName();
	}

	/**
	 * Whole records use recordSize as the move length instead of a per-item length.
	 */
	public static final void genSetupCommdataStructureArgument(Interface context, COBOLWriter out) throws Exception { 
		out.pushTemplateName("CallareaSetupTemplates/genSetupCommdataStructureArgument");
		out.print("MOVE ");
		context.parameterName();
		out.print(" TO EZECOMMAREA(");
		context.offset();
		out.print(":");
		context.recordSize();
		out.print(")\n");
		out.print("");
		out.popTemplateName();
	}

	public static final void genSetupCommptrArgument(Interface context, COBOLWriter out) throws Exception { 
		out.pushTemplateName("CallareaSetupTemplates/genSetupCommptrArgument");
		// Passes the parameter and one EZECOMMAREA-PTR slot to ELAASADR; parameterNumber selects
		// the slot.
		out.print("CALL \"ELAASADR\" USING ");
		context.parameterName();
		out.print("\n                      EZECOMMAREA-PTR(");
		context.parameterNumber();
		out.print(")\n");
		out.print("");
		out.popTemplateName();
	}

	public static final void genSetupCommptrCommarea(Interface context, COBOLWriter out) throws Exception { 
		out.pushTemplateName("CallareaSetupTemplates/genSetupCommptrCommarea");
		// Calls ELAASSGN with the literal "A", the length of the numbered pointer slot and the
		// slot by reference. It then fills four bytes of EZECOMMAREA at the offset with
		// HIGH-VALUES.
		out.print("CALL \"ELAASSGN\" USING CONTENT \"A\"\n     CONTENT LENGTH OF EZECOMMAREA-PTR(");
		context.parameterNumber();
		out.print(")\n     REFERENCE EZECOMMAREA-PTR(");
		context.parameterNumber();
		out.print(")\nMOVE HIGH-VALUES TO EZECOMMAREA(");
		context.offset();
		out.print(":4)\n");
		out.print("");
		out.popTemplateName();
	}

	public static final void genSetupRemoteCall(Interface context, COBOLWriter out) throws Exception { 
		out.pushTemplateName("CallareaSetupTemplates/genSetupRemoteCall");
		// Conversion is emitted before the return-area setup.
		context.processConversionTable();
		out.print("\n");
		context.setupRemoteReturnArea();
		out.print("\n");
		out.popTemplateName();
	}

	public static final void genSetupRemoteReturnArea(Interface context, COBOLWriter out) throws Exception { 
		out.pushTemplateName("CallareaSetupTemplates/genSetupRemoteReturnArea");
		// Bases EZECOMMAREA-REMOTE-RETURN on DFHCOMMAREA at the offset, so the return fields
		// overlay the area from that byte on.
		out.print("SET ADDRESS OF EZECOMMAREA-REMOTE-RETURN\n  TO ADDRESS OF DFHCOMMAREA(");
		context.offset();
		out.print(":1)\n");
		out.print("");
		out.popTemplateName();
	}

	public static final void genSetVariableLengthItemValue(Interface context, COBOLWriter out) throws Exception { 
		out.pushTemplateName("CallareaSetupTemplates/genSetVariableLengthItemValue");
		// A length item above the maximum moves only the maximum size; otherwise the length item
		// itself is the move length. For example, a length of 120 with a maximum of 100 moves 100
		// bytes, and a length of 80 moves 80.
		out.print("IF ");
		context.variableLengthItemName();
		out.print(" ");
		out.print(">");
		out.print(" ");
		context.maximumRecordSize();
		out.print("\n  MOVE ");
		context.parameterName();
		out.print("\n    TO EZECOMMAREA(");
		context.offset();
		out.print(":");
		context.maximumRecordSize();
		out.print(")\nELSE\n  MOVE ");
		context.parameterName();
		out.print("\n    TO EZECOMMAREA(");
		context.offset();
		out.print(":");
		context.variableLengthItemName();
		out.print(")\nEND-IF\n");
		out.print("");
		out.popTemplateName();
	}
}
