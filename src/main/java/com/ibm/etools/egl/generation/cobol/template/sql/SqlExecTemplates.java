/*
 * Generates COBOL for an EGL-style SQL exec statement. genSqlExec wraps whichever main logic the
 * context supplies with the "SQLEXEC" error check and an EZESQL-<statement>-ERR label.
 * dynamicSqlMainLogic executes the text held in EZETPL-<statement> immediately, with no separate
 * prepare. staticSqlMainLogic emits length calculations, temp moves and then the static EXEC SQL
 * block from genStaticClauses.
 */
package com.ibm.etools.egl.generation.cobol.template.sql;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class SqlExecTemplates 
{
	public interface Interface {
		void sqlLikeMoves() throws Exception;
		void mainLogic() throws Exception;
		void dynamicSqlSetup() throws Exception;
		void statementName() throws Exception;
		void variableLengthCalculations() throws Exception;
		void moveToTemps() throws Exception;
		void staticClauses() throws Exception;
		void errorLabel() throws Exception;
		void sqlStaticClause() throws Exception;
		void statusLabel() throws Exception;
	}
	public static final void dynamicSqlMainLogic(final Interface context, final COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("SqlExecTemplates/dynamicSqlMainLogic");
		context.dynamicSqlSetup();
		buffer.print("\nEXEC SQL\n  EXECUTE IMMEDIATE :EZETPL-");
		context.statementName();
		buffer.print("\nEND-EXEC\n");
		buffer.print("");
		buffer.popTemplateName();
	}
	public static final void genErrorLabel(final Interface context, final COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("SqlExecTemplates/genErrorLabel");
		buffer.print("EZESQL-");
		context.statementName();
		buffer.print("-ERR.\n");
		buffer.print("");
		buffer.popTemplateName();
	}
	public static final void genSqlExec(final Interface context, final COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("SqlExecTemplates/genSqlExec");
		context.sqlLikeMoves();
		buffer.print("\n");
		context.mainLogic();
		// The status lands in EZESTA-<statusLabel>-RC. The period closes the sentence so the error
		// label printed next begins a new paragraph.
		buffer.print("\nMOVE \"SQLEXEC\" TO EZERTS-SQL-COMMAND\nPERFORM EZESQL-ERROR-ROUTINE\nMOVE EZERTS-SQLERR-STATUS TO EZESTA-");
		context.statusLabel();
		buffer.print("-RC.\n");
		buffer.pushIndent("");
		context.errorLabel();
		buffer.popIndent();
		buffer.popTemplateName();
	}
	public static final void genStaticClauses(final Interface context, final COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("SqlExecTemplates/genStaticClauses");
		// The clause is indented two spaces inside the EXEC SQL ... END-EXEC pair.
		buffer.print("EXEC SQL\n");
		buffer.pushIndent("  ");
		context.sqlStaticClause();
		buffer.popIndent();
		buffer.print("END-EXEC\n");
		buffer.print("");
		buffer.popTemplateName();
	}
	public static final void staticSqlMainLogic(final Interface context, final COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("SqlExecTemplates/staticSqlMainLogic");
		// Lengths and temp moves are emitted before the statement so its host variables are ready
		// when it runs.
		context.variableLengthCalculations();
		buffer.print("\n");
		context.moveToTemps();
		buffer.print("\n");
		context.staticClauses();
		buffer.print("\n");
		buffer.popTemplateName();
	}
}
