package com.ibm.etools.egl.generation.cobol.io.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class UpdateVariableLengthItemTemplates
{
	public interface Interface
	{
		void fileName() throws Exception;

		void variableLengthItemName() throws Exception;

		void fixupSign() throws Exception;
	}

	/**
	 * Copies the file's -LL length into the record's variable-length item, then appends fixupSign
	 * output with no indent.
	 */
	public static final void genUpdateVariableLengthItem(Interface context, COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("UpdateVariableLengthItemTemplates/genUpdateVariableLengthItem");
		buffer.print("MOVE EZEFILEX-");
		context.fileName();
		buffer.print("-LL \n  TO ");
		context.variableLengthItemName();
		buffer.print(" \n");
		buffer.pushIndent("");
		context.fixupSign();
		buffer.popIndent();
		buffer.popTemplateName();
	}
}
