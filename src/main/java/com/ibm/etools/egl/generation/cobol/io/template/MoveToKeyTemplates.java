package com.ibm.etools.egl.generation.cobol.io.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class MoveToKeyTemplates
{
	public interface Interface
	{
		void fileName() throws Exception;

		void keyName() throws Exception;
	}

	/**
	 * Copies the file's relative key out to the record key item. This is the reverse of
	 * genMoveFromRelativeKey.
	 */
	public static final void genMoveToRelativeKey(Interface context, COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("MoveToKeyTemplates/genMoveToRelativeKey");
		buffer.print("MOVE EZEFILEX-");
		context.fileName();
		buffer.print("-REL-KEY\n  TO ");
		context.keyName();
		buffer.print("\n");
		buffer.popTemplateName();
	}
}
