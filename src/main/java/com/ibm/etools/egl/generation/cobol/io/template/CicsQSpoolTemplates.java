/*
 * Emits the COBOL for adding a record to a CICS spool file or scanning one, entirely through
 * callbacks. An add writes the record-length calculation, the write command and a response check.
 * A scan writes the read command, a response check and the variable-length item update. Each part
 * is followed by a newline.
 */
package com.ibm.etools.egl.generation.cobol.io.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class CicsQSpoolTemplates {

public static final void genAddCicsQSpool(Interface context, COBOLWriter out) throws Exception {

	out.pushTemplateName("CICSQSpoolTemplates/genAddCICSQSpool");


		context.calculateRecordLength();

	out.print("\n");

	context.CicsCommandSpoolWrite();

		out.print("\n");

	context.checkEIBRESP();


		out.print("\n");


	out.popTemplateName();
}
public static final void genScanCicsQSpool(Interface context, COBOLWriter out) throws Exception {

	out.pushTemplateName("CICSQSpoolTemplates/genScanCICSQSpool");


		context.CicsCommandSpoolRead();

	out.print("\n");

	context.checkEIBRESP();


		out.print("\n");

	context.updateVariableLengthItem();

		out.print("\n");


	out.popTemplateName();
}
/**
 * Callbacks that emit the variable parts of this template.
 */
public interface Interface {

void calculateRecordLength() throws Exception;

void CicsCommandSpoolWrite() throws Exception;

void checkEIBRESP() throws Exception;

void CicsCommandSpoolRead() throws Exception;

void updateVariableLengthItem() throws Exception;
}
}
