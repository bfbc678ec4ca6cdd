/*
 * Writes linkage-section content for table programs. genCallingTableLinkage only adds a newline
 * after the context's section text, and genNeedRTB writes the fixed EZERTB-CONTROL layout.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class TableLinkageTemplates {

public interface Interface  {
	public void callingLinkageSection() throws Exception;
}

public static final void genCallingTableLinkage (Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("TableLinkageTemplates/genCallingTableLinkage");
	
	context.callingLinkageSection();buffer.print("\n");
	
	buffer.popTemplateName();
}

public static final void genNeedRTB (Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("TableLinkageTemplates/genNeedRTB");
	
	// TableHandlingRoutinesTemplates addresses this record with SET ADDRESS OF and uses
	// EZERTB-USE-COUNT and EZERTB-TCBPTR. Renaming either field breaks that generated code.
	buffer.print("01  EZERTB-CONTROL.\n");
	buffer.print("    05  EZERTB-PREVPTR          USAGE IS POINTER.\n");
	buffer.print("    05  EZERTB-RESOURCE-NAME.\n");
	// The 1-byte prefix and the 7-byte name together form the 8-byte EZERTB-RESOURCE-NAME.
	buffer.print("      10   EZERTB-NAME-PREFIX   PIC X(1).\n");
	buffer.print("      10   EZERTB-NAME          PIC X(7).\n");
	buffer.print("    05  EZERTB-TCBPTR           USAGE IS POINTER.\n");
	buffer.print("    05  EZERTB-USE-COUNT        PIC 9(4) BINARY.\n");
	buffer.print("    05  EZERTB-READ-ONLY-STORAGE PIC X(1).\n");
	buffer.print("    05  EZERTB-RESERVED         PIC X(19).\n");buffer.print("");
	
	buffer.popTemplateName();
}
}
