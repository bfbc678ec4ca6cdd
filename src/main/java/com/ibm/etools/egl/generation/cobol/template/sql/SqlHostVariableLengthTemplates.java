/*
 * Generates COBOL that measures a host variable and hands it to the ELARSVCS service.
 * genSetLengthValue emits the moveLength block first, which the two genMoveLength variants can
 * fill. It then sets the type, chooses EZERTS-LEN-SQL-ITEM and calls the service with the host
 * variable as its last argument.
 */
package com.ibm.etools.egl.generation.cobol.template.sql;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class SqlHostVariableLengthTemplates 
{
	public interface Interface {
        void hostVariableName() throws Exception;
        void typeIndicator() throws Exception;
        void hostVariableArgument() throws Exception;
        void moveLength() throws Exception;
        void noop() throws Exception;
    }
	public static final void genMoveLength(final Interface context, final COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("SqlHostVariableLengthTemplates/genMoveLength");
		buffer.print("MOVE LENGTH OF ");
		context.hostVariableName();
		buffer.print(" TO EZERTS-SQI-CHARS\n");
		buffer.print("");
		buffer.popTemplateName();
	}
	public static final void genMoveLengthWithoutStandin(final Interface context, final COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("SqlHostVariableLengthTemplates/genMoveLengthWithoutStandin");
		// Measures only the EZESQL-VAR-DATA subfield of the host variable, not the whole item.
		buffer.print("MOVE LENGTH OF EZESQL-VAR-DATA IN ");
		context.hostVariableName();
		buffer.print(" TO EZERTS-SQI-CHARS\n");
		buffer.print("");
		buffer.popTemplateName();
	}
	public static final void genSetLengthValue(final Interface context, final COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("SqlHostVariableLengthTemplates/genSetLengthValue");
		context.moveLength();
		buffer.print("\nMOVE \"");
		context.typeIndicator();
		buffer.print("\" to EZERTS-SQI-TYPE\nMOVE EZERTS-LEN-SQL-ITEM TO EZERTS-SQI-SVCS-NUM\nCALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                      EZERTS-SQI-REQUEST-BLOCK\n");
		// These 22 spaces equal the width of CALL "ELARSVCS" USING, so the host variable argument
		// lines up under EZERTS-CONTROL-BLOCK.
		buffer.print("                      ");
		context.hostVariableArgument();
		context.noop();
		buffer.print("\n\n");
		buffer.print("");
		buffer.popTemplateName();
	}
}
