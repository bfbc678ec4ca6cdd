package com.ibm.etools.egl.generation.cobol.io.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class MoveToTempItemTemplates
{
	public interface Interface
	{
		void relativeKeyName() throws Exception;

		void fileName() throws Exception;
	}

	/**
	 * Saves the relative key item into the file's -ITEM field, which genMoveFromTempItem copies
	 * back.
	 */
	public static final void genMoveToTempItem(Interface context, COBOLWriter buffer) throws Exception
	{
		/*== To TempItem ==*/
		buffer.pushTemplateName("MoveToTempItemTemplates/genMoveToTempItem");
		buffer.print("MOVE ");
		context.relativeKeyName();
		buffer.print("\n  TO EZEFILEX-");
		context.fileName();
		buffer.print("-ITEM   \n");
		buffer.print("");
		buffer.popTemplateName();
	}
}
