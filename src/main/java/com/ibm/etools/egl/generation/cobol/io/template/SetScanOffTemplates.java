package com.ibm.etools.egl.generation.cobol.io.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class SetScanOffTemplates
{
	public interface Interface
	{
		void fileName() throws Exception;
	}

	/**
	 * Emits the same statement as FileCloseSectionTemplates.genSetScanSwitch. Keep both in step if
	 * the switch name changes.
	 */
	public static final void genSetScanOff(Interface context, COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("SetScanOffTemplates/genSetScanOff");
		buffer.print("SET EZEFILE-");
		context.fileName();
		buffer.print("-SCAN-SW-OFF TO TRUE\n");
		buffer.print("");
		buffer.popTemplateName();
	}
}
