/*
 * Writes the COBOL statements for a data conversion service call to a COBOLWriter, with each
 * template printing fixed text and calling back into the context to fill the variable parts.
 * genEzeConvCall sets the sequence: procedure name and number, reply reset, service number,
 * direction, table name, length copy-in, the CALL to "ELARSVCS", the terminate check, and the
 * length copy-out. The smaller templates supply the alternatives that those callbacks can print.
 * Each template pushes its name on the writer before printing and pops it after.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class EzeConvTemplates
{

	/**
	* Template context for the templates in this class
	*/
	public static interface Interface
	{
		void functionBlockName() throws Exception;

		void stmtLineNumber() throws Exception;

		void reply() throws Exception;

		void directionCheck() throws Exception;

		void conversionTableNameCheck() throws Exception;

		void varLengthItemNameToConvNameMove() throws Exception;

		void targetItemOrOtherCheck() throws Exception;

		void targetName() throws Exception;

		void convNameToVarLengthItemNameMove() throws Exception;

		void conversionTableName() throws Exception;

		void variableLengthItemName() throws Exception;

		void recordName() throws Exception;

		void getConversionNumber() throws Exception;

	}



	/**
	 * genConversionTableNameOther and genDefaultConversionTableName also fill
	 * EZERTS-CVT-TABLE-NAME: this one from EZECONVT, the second from the context's table name, the
	 * third with the literal "*".
	 */
	public static final void genConversionTableEzeConvt(Interface context, COBOLWriter out) throws Exception
	{
	  out.pushTemplateName("EzeConvTemplates/genConversionTableEzeConvt");out.print("MOVE EZECONVT TO EZERTS-CVT-TABLE-NAME\n"); out.print("");
		out.popTemplateName();
	}


	public static final void genConversionTableNameOther(Interface context, COBOLWriter out) throws Exception
	{
	  out.pushTemplateName("EzeConvTemplates/genConversionTableNameOther");out.print("MOVE "); context.conversionTableName(); out.print(" TO EZERTS-CVT-TABLE-NAME\n"); out.print("");
		out.popTemplateName();
	}


	/**
	 * Copies the length back out of EZECNV-<record>-LL into the variable length item after the
	 * call, undoing genVarLengthItemNameToConvNameMove.
	 */
	public static final void genConvNameToVarLengthItemNameMove(Interface context, COBOLWriter out) throws Exception
	{
	  out.pushTemplateName("EzeConvTemplates/genConvNameToVarLengthItemNameMove");out.print("MOVE EZECNV-"); context.recordName(); out.print("-LL TO "); context.variableLengthItemName(); out.print("\n");
		out.popTemplateName();
	}


	public static final void genDefaultConversionTableName(Interface context, COBOLWriter out) throws Exception
	{
	  out.pushTemplateName("EzeConvTemplates/genDefaultConversionTableName");out.print("MOVE \"*\" TO EZERTS-CVT-TABLE-NAME\n"); out.print("");
		out.popTemplateName();
	}


	/**
	 * The template adds "\n" after conversionTableNameCheck and varLengthItemNameToConvNameMove,
	 * so a callback that ends with its own newline, such as genVarLengthItemNameToConvNameMove,
	 * leaves a blank line. pushIndent("") adds no indent. The 22 spaces are printed only before
	 * the first line of the targetItemOrOtherCheck and targetName output, which keeps those two
	 * CALL arguments lined up under EZERTS-CONTROL-BLOCK. The length copy-back is emitted after
	 * the terminate check, so it runs only when the service did not request termination.
	 */
	public static final void genEzeConvCall(Interface context, COBOLWriter out) throws Exception
	{
	  out.pushTemplateName("EzeConvTemplates/genEzeConvCall");out.print("MOVE \""); context.functionBlockName(); out.print("\" TO EZERTS-PRC-NAME\nMOVE "); context.stmtLineNumber(); out.print(" TO EZERTS-PRC-NUM\n");out.pushIndent(""); context.reply(); out.popIndent();out.print("MOVE EZERTS-CONVERT TO EZERTS-CVT-SVCS-NUM\n");out.pushIndent(""); context.directionCheck(); out.popIndent(); context.conversionTableNameCheck(); out.print("\n"); context.varLengthItemNameToConvNameMove(); out.print("\nCALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                      EZERTS-CVT-REQUEST-BLOCK\n                      "); context.targetItemOrOtherCheck(); out.print(" \n                      "); context.targetName(); out.print(" \nIF EZERTS-TERMINATE \n  GO TO EZETERMINATE\nEND-IF\n");out.pushIndent(""); context.convNameToVarLengthItemNameMove(); out.popIndent();
		out.popTemplateName();
	}


	/**
	 * genRemoteToLocal is the opposite direction flag; each sets one condition name to TRUE.
	 */
	public static final void genLocalToRemote(Interface context, COBOLWriter out) throws Exception
	{
	  out.pushTemplateName("EzeConvTemplates/genLocalToRemote");out.print("SET EZERTS-CVT-LOCAL-TO-REMOTE TO TRUE\n"); out.print("");
		out.popTemplateName();
	}


	public static final void genRemoteToLocal(Interface context, COBOLWriter out) throws Exception
	{
	  out.pushTemplateName("EzeConvTemplates/genRemoteToLocal");out.print("SET EZERTS-CVT-REMOTE-TO-LOCAL TO TRUE\n"); out.print("");
		out.popTemplateName();
	}


	/**
	 * Sets EZERT8 to zero before the service call.
	 */
	public static final void genReply(Interface context, COBOLWriter out) throws Exception
	{
	  out.pushTemplateName("EzeConvTemplates/genReply");out.print("MOVE ZEROS TO EZERT8\n"); out.print("");
		out.popTemplateName();
	}


	/**
	 * genTargetItem and genTargetOther both name an EZEBDESC- descriptor. This one adds the
	 * conversion number, so number 3 gives "EZEBDESC-3". genTargetOther adds the target name
	 * instead.
	 */
	public static final void genTargetItem(Interface context, COBOLWriter out) throws Exception
	{
	  out.pushTemplateName("EzeConvTemplates/genTargetItem");out.print("EZEBDESC-"); context.getConversionNumber(); out.print("\n");
		out.popTemplateName();
	}


	public static final void genTargetOther(Interface context, COBOLWriter out) throws Exception
	{
	  out.pushTemplateName("EzeConvTemplates/genTargetOther");out.print("EZEBDESC-"); context.targetName(); out.print("\n");
		out.popTemplateName();
	}


	/**
	 * Copies the variable length item into EZECNV-<record>-LL before the service call.
	 */
	public static final void genVarLengthItemNameToConvNameMove(Interface context, COBOLWriter out) throws Exception
	{
	  out.pushTemplateName("EzeConvTemplates/genVarLengthItemNameToConvNameMove");out.print("MOVE "); context.variableLengthItemName(); out.print(" TO EZECNV-"); context.recordName(); out.print("-LL\n"); out.print("");
		out.popTemplateName();
	}


}
