/*
 * Generates COBOL that handles a fetched column's null indicator. genIndicatorCheck opens the IF,
 * and its moveValueToHostVariable callback supplies the ELSE branch, which the two other methods
 * print, before END-IF and the sign fixup follow. A plain MOVE is used for ordinary items, and a
 * padding ELARSVCS call for variable-length ones.
 */
package com.ibm.etools.egl.generation.cobol.template.sql;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class SqlIndicatorCheckTemplates 
{
	public interface Interface {
		void validIndicatorName() throws Exception;
		void initializer() throws Exception;
        void hostVariableName() throws Exception;
        void moveValueToHostVariable() throws Exception;
        void validHostVariableName() throws Exception;
        void typeIndicator() throws Exception;
        void signFixup() throws Exception;
    }
	public static final void genIndicatorCheck(final Interface context, final COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("SqlIndicatorCheckTemplates/genIndicatorCheck");
		buffer.print("IF ");
		context.validIndicatorName();
		// A negative indicator marks SQL NULL, so the host variable is set to the initializer
		// instead of the fetched value.
		buffer.print(" NEGATIVE\n  MOVE ");
		context.initializer();
		buffer.print(" TO ");
		context.hostVariableName();
		buffer.print("\n");
		context.moveValueToHostVariable();
		buffer.print("\nEND-IF\n");
		buffer.pushIndent("");
		context.signFixup();
		buffer.popIndent();
		buffer.popTemplateName();
	}
	public static final void genMoveValueToHostVariableStandin(final Interface context, final COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("SqlIndicatorCheckTemplates/genMoveValueToHostVariableStandin");
		// Begins with ELSE, so it is valid only between genIndicatorCheck's IF and END-IF.
		buffer.print("ELSE\n  MOVE ");
		context.validHostVariableName();
		buffer.print(" TO ");
		context.hostVariableName();
		buffer.print("\n");
		buffer.popTemplateName();
	}
	public static final void genMoveValueToVariableHostVariable(final Interface context, final COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("SqlIndicatorCheckTemplates/genMoveValueToVariableHostVariable");
		// Uses the length of the EZESQL-VAR-DATA subfield and EZERTS-PAD-SQL-ITEM, so the service
		// pads the variable-length value.
		buffer.print("ELSE\n  MOVE LENGTH OF EZESQL-VAR-DATA IN ");
		context.validHostVariableName();
		buffer.print("\n    TO EZERTS-SQI-CHARS\n  MOVE \"");
		context.typeIndicator();
		buffer.print("\" TO EZERTS-SQI-TYPE\n  MOVE EZERTS-PAD-SQL-ITEM TO EZERTS-SQI-SVCS-NUM\n  CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                        EZERTS-SQI-REQUEST-BLOCK\n");
		// The 24-space indent aligns the argument with the other USING arguments of the indented
		// CALL.
		buffer.pushIndent("                        ");
		context.validHostVariableName();
		buffer.popIndent();
		buffer.popTemplateName();
	}
}
