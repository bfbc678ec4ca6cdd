/*
 * Emits COBOL that runs after a remote call returns: it checks the response, converts returned
 * data back, and copies arguments from EZECOMMAREA into their own storage. genCallAreaTeardown
 * orders the three phases as teardown, restore, cleanup. genDoRemoteTeardown opens an IF on
 * EZEAPP-BAD-RESP without closing it, and genDoRemoteCleanup writes the matching END-IF. So when
 * the context routes to both, the restore statements fall inside that IF. Names and offsets come
 * from Interface callbacks placed between literal text.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class CallareaTeardownTemplates {

	public interface Interface {
	   void doRemoteTeardown() throws Exception;
	   void setupReturnArea() throws Exception;
	   void returnCodeOffset() throws Exception;
	   void errorNumber() throws Exception;
	   void convertArguments() throws Exception;
	   void conversionTableName() throws Exception;
	   void arguments() throws Exception;
	   void conversionDescriptorNumber() throws Exception;
	   void offset() throws Exception;
	   void literalName() throws Exception;
	   void restoreArguments() throws Exception;
	   void parameterName() throws Exception;
	   void parameterLength() throws Exception;
	   void doRemoteCleanup() throws Exception;
	}
	
	/**
	 * Writes one conversion descriptor pair: EZEBDESC- with the descriptor number, then a one-byte
	 * EZECOMMAREA reference at the offset. genLiteralArgument does the same with a literal name as
	 * the suffix.
	 */
	public static final void genArgument(Interface context, COBOLWriter out) throws Exception { 
		out.pushTemplateName("CallareaTeardownTemplates/genArgument");
		out.print("EZEBDESC-");
		context.conversionDescriptorNumber();
		out.print("\nEZECOMMAREA(");
		context.offset();
		out.print(":1)\n");
		out.print("");
		out.popTemplateName();
	}

	/**
	 * Order matters here: the teardown phase opens the IF that the cleanup phase closes.
	 */
	public static final void genCallAreaTeardown(Interface context, COBOLWriter out) throws Exception { 
		out.pushTemplateName("CallareaTeardownTemplates/genCallAreaTeardown");
		context.doRemoteTeardown();
		out.print("\n");
		context.restoreArguments();
		out.print("\n");
		context.doRemoteCleanup();
		out.print("\n");
		out.popTemplateName();
	}

	public static final void genConvertArguments(Interface context, COBOLWriter out) throws Exception { 
		out.pushTemplateName("CallareaTeardownTemplates/genConvertArguments");
		out.print("MOVE EZERTS-CONVERT TO EZERTS-CVT-SVCS-NUM\nMOVE ");
		context.conversionTableName();
		// Same request as the setup's conversion, except that the direction flag is
		// remote-to-local.
		out.print(" TO EZERTS-CVT-TABLE-NAME\nSET EZERTS-CVT-REMOTE-TO-LOCAL TO TRUE\nCALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                      EZERTS-CVT-REQUEST-BLOCK\n");
		// Argument descriptors are indented under the USING operands until popIndent.
		out.pushIndent("                      ");
		context.arguments();
		out.popIndent();
		out.print("IF EZERTS-TERMINATE\n  GO TO EZETERMINATE\nEND-IF\n");
		out.print("");
		out.popTemplateName();
	}

	public static final void genDoRemoteCleanup(Interface context, COBOLWriter out) throws Exception { 
		out.pushTemplateName("CallareaTeardownTemplates/genDoRemoteCleanup");
		out.print("END-IF\n");
		out.print("");
		out.popTemplateName();
	}

	public static final void genDoRemoteTeardown(Interface context, COBOLWriter out) throws Exception { 
		out.pushTemplateName("CallareaTeardownTemplates/genDoRemoteTeardown");
		// Return-area checks and conversion are generated only under the "N" branch of
		// EZEAPP-BAD-RESP; the END-IF comes from genDoRemoteCleanup.
		out.print("IF EZEAPP-BAD-RESP = \"N\"\n");
		out.pushIndent("");
		context.setupReturnArea();
		out.popIndent();
		context.convertArguments();
		out.print("\n");
		out.popTemplateName();
	}

	public static final void genLiteralArgument(Interface context, COBOLWriter out) throws Exception { 
		out.pushTemplateName("CallareaTeardownTemplates/genLiteralArgument");
		out.print("EZEBDESC-");
		context.literalName();
		out.print("\nEZECOMMAREA(");
		context.offset();
		out.print(":1)\n");
		out.print("");
		out.popTemplateName();
	}

	/**
	 * Reverse of the setup's item move: bytes at the offset go back into the first parameterLength
	 * bytes of the parameter.
	 */
	public static final void genRestoreArgument(Interface context, COBOLWriter out) throws Exception { 
		out.pushTemplateName("CallareaTeardownTemplates/genRestoreArgument");
		out.print("MOVE EZECOMMAREA(");
		context.offset();
		out.print(":");
		context.parameterLength();
		out.print(") TO ");
		context.parameterName();
		out.print("(1:");
		context.parameterLength();
		out.print(") \n");
		out.print("");
		out.popTemplateName();
	}

	public static final void genRestoreArgumentFromEzepointer(Interface context, COBOLWriter out) throws Exception { 
		out.pushTemplateName("CallareaTeardownTemplates/genRestoreArgumentFromEzepointer");
		// Bases the linkage item at the address ELAASADR gives for the parameter, then copies the
		// call-area bytes into it.
		out.print("CALL \"ELAASADR\" USING ");
		context.parameterName();
		out.print("\n                      EZEPOINTER-PTR\nSET ADDRESS OF EZEWRK-LINKAGE-ITEM TO EZEPOINTER-PTR\nMOVE EZECOMMAREA(");
		context.offset();
		out.print(":");
		context.parameterLength();
		out.print(")\n  TO EZEWRK-LINKAGE-ITEM(1:");
		context.parameterLength();
		out.print(")\n");
		out.print("");
		out.popTemplateName();
	}

	public static final void genSetupReturnArea(Interface context, COBOLWriter out) throws Exception { 
		out.pushTemplateName("CallareaTeardownTemplates/genSetupReturnArea");
		// A positive EZECOMMAREA-REMOTE-RETURN-DEC at the return-code offset is reported with
		// errorNumber, the program name and the remote date and time, then control goes to
		// EZETERMINATE. Zero or a negative value falls through.
		out.print("SET ADDRESS OF EZECOMMAREA-REMOTE-RETURN\n  TO ADDRESS OF DFHCOMMAREA(");
		context.returnCodeOffset();
		out.print(":1)\nIF EZECOMMAREA-REMOTE-RETURN-DEC ");
		out.print(">");
		out.print(" ZERO\n  MOVE ");
		context.errorNumber();
		out.print(" TO EZERTS-ERROR-NUM\n  CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                        EZERTS-ERROR-REQUEST-BLOCK\n                        EZEPROGM\n                        EZECOMMAREA-REMOTE-RETURN-DATE\n                        EZECOMMAREA-REMOTE-RETURN-TIME\n  GO TO EZETERMINATE\nEND-IF\n");
		out.print("");
		out.popTemplateName();
	}
}
