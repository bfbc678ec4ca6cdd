package com.ibm.etools.egl.generation.cobol.io.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class MoveFromTempItemTemplates
{
	public interface Interface
	{
		void relativeKeyName() throws Exception;

		void fileName() throws Exception;
	}

	/**
	 * Copies the file's -ITEM work field back into the relative key item. This is the inverse of
	 * genMoveToTempItem.
	 */
	public static final void genMoveFromTempItem(Interface context, COBOLWriter buffer) throws Exception
	{
		/*== From TempItem ==*/
		buffer.pushTemplateName("MoveFromTempItemTemplates/genMoveFromTempItem");
		buffer.print("MOVE EZEFILEX-");
		context.fileName();
		buffer.print("-ITEM\n  TO ");
		context.relativeKeyName();
		buffer.print("   \n");
		buffer.print("");
		buffer.popTemplateName();
	}
}
