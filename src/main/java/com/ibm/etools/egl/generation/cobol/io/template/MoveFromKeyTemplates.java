/*
 * Generates one MOVE that copies a key item, named by keyName, into a file's key field: -KEY-VALUE
 * for indexed files and -REL-KEY for relative files.
 */
package com.ibm.etools.egl.generation.cobol.io.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class MoveFromKeyTemplates
{
	public interface Interface
	{
		void keyName() throws Exception;

		void recordName() throws Exception;

		void signFixup() throws Exception;

		void fileName() throws Exception;
	}

	/**
	 * signFixup runs under an empty indent, so anything it writes starts at the same column as the
	 * MOVE.
	 */
	public static final void genMoveFromIndexedKey(Interface context, COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("MoveFromKeyTemplates/genMoveFromIndexedKey");
		/*##### For INDEXED file ############*/
		buffer.print("MOVE ");
		context.keyName();
		buffer.print(" TO EZEFILEX-");
		context.fileName();
		buffer.print("-KEY-VALUE  \n");
		buffer.pushIndent("");
		context.signFixup();
		buffer.popIndent();
		buffer.popTemplateName();
	}

	/**
	 * Unlike the indexed form, this form has no sign fixup step.
	 */
	public static final void genMoveFromRelativeKey(Interface context, COBOLWriter buffer) throws Exception
	{
		/*### For Relative file ###*/
		buffer.pushTemplateName("MoveFromKeyTemplates/genMoveFromRelativeKey");
		buffer.print("MOVE ");
		context.keyName();
		buffer.print("\n  TO EZEFILEX-");
		context.fileName();
		buffer.print("-REL-KEY\n");
		buffer.print("");
		buffer.popTemplateName();
	}
}
