/*
 * Emits COBOL for adding to and scanning a CICS transient data queue. Each gen method prints
 * callback fragments in a fixed order, separated by newlines, between a template-name push and
 * pop.
 */
package com.ibm.etools.egl.generation.cobol.io.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class CicsQTransientFileTemplates {

	public static interface Interface {
		public void calculateRecordLength() throws Exception;
		public void convertCheck() throws Exception;
		public void CicsCommandWriteQTD() throws Exception;
		public void checkEIBRESP() throws Exception;
		public void fileName() throws Exception;
		public void CicsCommandReadQTD() throws Exception;
		public void updateVariableLengthItem() throws Exception;
	}

	/**
	 * The add sequence is length calculation, conversion check, the write command, then the
	 * EIBRESP check. The length fragment is printed before the write command, so the generated
	 * code sets the length before writing.
	 */
	public static final void genAddCicsQTransient(
		Interface ctx,
		COBOLWriter out) throws Exception {
		
		out.pushTemplateName("CICSQTransientFileTemplates/genAddCICSQTransient");

 		ctx.calculateRecordLength();
		out.print("\n");
		ctx.convertCheck();
		out.print("\n");
		ctx.CicsCommandWriteQTD();
		out.print("\n");
		ctx.checkEIBRESP();
		out.print("\n");
		out.popTemplateName();
	}

	/**
	 * Primes EZEWORK-TDQ-LENGTH with the full LRECL before the read command fragment. The
	 * variable-length item update comes only after the response check.
	 */
	public static final void genScanCicsQTransient(
		Interface ctx,
		COBOLWriter out) throws Exception {
		
		out.pushTemplateName("CICSQTransientFileTemplates/genScanCICSQTransient");

 		out.print("MOVE EZEFILE-");
		ctx.fileName();
		out.print("-LRECL TO EZEWORK-TDQ-LENGTH\n");
		out.pushIndent("");
		ctx.CicsCommandReadQTD();
		out.popIndent();
		ctx.checkEIBRESP();
		out.print("\n");
		ctx.updateVariableLengthItem();
		out.print("\n");
		out.popTemplateName();
	}
	
}
