package com.ibm.etools.egl.generation.cobol.io.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class InitializeKeyTemplates
{
	public interface Interface
	{
		void fileName() throws Exception;

		void initializationValue() throws Exception;
	}

	/**
	 * The starting value comes from the initializationValue callback and goes to the -KEY-VALUE-G
	 * field. The "TO" clause continues on a line indented two spaces.
	 */
	public static final void genInitializeIndexedKey(Interface context, COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("InitializeKeyTemplates/genInitializeIndexedKey");
		buffer.print("MOVE ");
		context.initializationValue();
		buffer.print("\n  TO EZEFILEX-");
		context.fileName();
		buffer.print("-KEY-VALUE-G\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	/**
	 * Uses a COMPUTE to store zero into -KEY-VALUE, which is a different target from the
	 * -KEY-VALUE-G field used by the plain indexed form.
	 */
	public static final void genInitializeIndexedPackKey(Interface context, COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("InitializeKeyTemplates/genInitializeIndexedPackKey");
		buffer.print("COMPUTE EZEFILEX-");
		context.fileName();
		buffer.print("-KEY-VALUE =\n  ZEROES\nEND-COMPUTE\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	public static final void genInitializeNativeRelativeKey(Interface context, COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("InitializeKeyTemplates/genInitializeNativeRelativeKey");
		buffer.print("MOVE ZEROES\n  TO EZEFILEX-");
		context.fileName();
		buffer.print("-REL-KEY\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	/**
	 * The relative key starts at +1 here, whereas the native relative form starts it at ZEROES.
	 */
	public static final void genInitializeVsamRelativeKey(Interface context, COBOLWriter buffer) throws Exception
	{
		/*#### For VS Virtual Storage Access Method (VSAM) ################*/
		buffer.pushTemplateName("InitializeKeyTemplates/genInitializeVsamRelativeKey");
		buffer.print("MOVE +1 TO EZEFILEX-");
		context.fileName();
		buffer.print("-REL-KEY\n");
		buffer.print("");
		buffer.popTemplateName();
	}
}
