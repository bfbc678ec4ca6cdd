/*
 * Emits the COBOL text of one I/O section, plus the small snippets that can fill its slots. Every
 * varying piece comes from an Interface callback that prints into the same COBOLWriter.
 * genIoRoutine fixes the section's order: it fills the EZERTS fields, sets the trace name and
 * error-routine flag, zeroes the return code, runs the I/O logic and tests for an error, then adds
 * an exit paragraph. Each method pushes its template name first and pops it last, so a callback
 * that throws leaves that name on the writer's stack.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class IoRoutineGeneratorTemplates
{
	public interface Interface
	{
		public void abbreviatedStatementType( ) throws Exception;
		public void statementName( ) throws Exception;
		public void functionName( ) throws Exception;
		public void fullStatementType( ) throws Exception;
		public void rtsStatementObjectName( ) throws Exception;
		public void setErrorRoutineFlag( ) throws Exception;
		public void callErrorRoutineAfterLogic( ) throws Exception;
		public void flagName( ) throws Exception;
		public void ioLogic( ) throws Exception;
		public void gotoTraceback( ) throws Exception;
		public void clearRt8( ) throws Exception;
		public void initialValue( ) throws Exception;
		public void handlerStatements( ) throws Exception;
		public void establishTraceName( ) throws Exception;
	}

	/**
	 * Example: if abbreviatedStatementType prints XX and statementName prints S1, the header is
	 * EZEXX-S1 SECTION. and the exit paragraph is EZEXX-S1-X. Both callbacks are called twice, so
	 * they must print the same text each time for the two names to pair up.
	 */
	public static final void genIoRoutine( Interface context, COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("IoRoutineGeneratorTemplates/genIoRoutine");
		buffer.print("EZE");
		context.abbreviatedStatementType();
		buffer.print("-");
		context.statementName();
		buffer.print(" SECTION.");
		buffer.print("\n");
		buffer.print("    MOVE \"");
		context.functionName();
		buffer.print("\" TO EZERTS-PRC-NAME");
		buffer.print("\n");
		buffer.print("    MOVE \"");
		context.fullStatementType();
		buffer.print("\" TO EZERTS-PRC-OPT");
		buffer.print("\n");
		buffer.print("    MOVE ");
		context.rtsStatementObjectName();
		buffer.print(" TO EZERTS-PRC-OBJ");
		buffer.print("\n");
		// Each callback in the body gets its own four-space indent push and pop, which lines its
		// output up with the literal "    " lines printed here.
		buffer.pushIndent("    ");
		context.establishTraceName();
		buffer.popIndent();
		buffer.pushIndent("    ");
		context.setErrorRoutineFlag();
		buffer.popIndent();
		// flagName builds both this EZESTA-...-RC name and the EZESTA-...-ERR name tested in
		// genCallErrorRoutineAfterLogic, so both refer to one EZESTA prefix.
		buffer.print("    MOVE ZEROES TO EZESTA-");
		context.flagName();
		buffer.print("-RC");
		buffer.print("\n");
		buffer.pushIndent("    ");
		context.clearRt8();
		buffer.popIndent();
		buffer.pushIndent("    ");
		context.ioLogic();
		buffer.popIndent();
		buffer.pushIndent("    ");
		context.callErrorRoutineAfterLogic();
		buffer.popIndent();
		// The period after CONTINUE ends the sentence, so the -X label that follows starts a new
		// paragraph.
		buffer.print("    CONTINUE.");
		buffer.print("\n");
		buffer.print("EZE");
		context.abbreviatedStatementType();
		buffer.print("-");
		context.statementName();
		buffer.print("-X.");
		buffer.print("\n");
		buffer.pushIndent("    ");
		context.gotoTraceback();
		buffer.popIndent();
		buffer.print("    EXIT.");
		buffer.print("\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	/**
	 * END-IF, not a period, closes the handler block, so the block does not end the surrounding
	 * sentence; handlerStatements gets a two-space indent under the IF.
	 */
	public static final void genCallErrorRoutineAfterLogic( Interface context, COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("IoRoutineGeneratorTemplates/genCallErrorRoutineAfterLogic");
		buffer.print("IF EZESTA-");
		context.flagName();
		buffer.print("-ERR");
		buffer.print("\n");
		buffer.pushIndent("  ");
		context.handlerStatements();
		buffer.popIndent();
		buffer.print("END-IF");
		buffer.print("\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	/**
	 * GO TO EZETERMINATE hands control away, so nothing after it in the same block runs. Neither
	 * line ends in a period, which lets the pair sit inside an IF ... END-IF.
	 */
	public static final void genDefaultHandlerLogic( Interface context, COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("IoRoutineGeneratorTemplates/genDefaultHandlerLogic");
		buffer.print("SET EZERTS-EZECLOS TO TRUE");
		buffer.print("\n");
		buffer.print("GO TO EZETERMINATE");
		buffer.print("\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	/**
	 * Emits a single SET; genSetErrorRoutineFlagFalse is the matching form for
	 * EZERTS-NO-ERROR-ROUTINE.
	 */
	public static final void genSetErrorRoutineFlagTrue( Interface context, COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("IoRoutineGeneratorTemplates/genSetErrorRoutineFlagTrue");
		buffer.print("SET EZERTS-ERROR-ROUTINE TO TRUE");
		buffer.print("\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	public static final void genSetErrorRoutineFlagFalse( Interface context, COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("IoRoutineGeneratorTemplates/genSetErrorRoutineFlagFalse");
		buffer.print("SET EZERTS-NO-ERROR-ROUTINE TO TRUE");
		buffer.print("\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	public static final void genGotoTraceback( Interface context, COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("IoRoutineGeneratorTemplates/genGotoTraceback");
		buffer.print("GO TO EZETRACEBACK.");
		buffer.print("\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	/**
	 * The initialValue text is printed unquoted, so it must already be a valid COBOL sending item
	 * or literal.
	 */
	public static final void genClearEzert8( Interface context, COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("IoRoutineGeneratorTemplates/genClearEzert8");
		buffer.print("MOVE ");
		context.initialValue();
		buffer.print(" TO EZERT8");
		buffer.print("\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	/**
	 * statementName is wrapped in double quotes here, making it an alphanumeric literal rather
	 * than a data name.
	 */
	public static final void genEstablishTraceName( Interface context, COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("IoRoutineGeneratorTemplates/genEstablishTraceName");
		buffer.print("MOVE \"");
		context.statementName();
		buffer.print("\" TO EZESTMT-NAME");
		buffer.print("\n");
		buffer.print("");
		buffer.popTemplateName();
	}

}
