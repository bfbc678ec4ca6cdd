/*
 * Writes statement-level COBOL for assignments: a PERFORM of an EZEGET- paragraph, and group MOVEs
 * between records or structures whose names get a -MV suffix. genSourceOrTargetTypes runs
 * getTimOrDate, determineTypes and ifEZEWordTypes in that order, with nothing written between
 * them.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class AssignmentStatementTemplates {

	public static interface Interface{
		void blockCspName() throws Exception;
		void determineTypes() throws Exception;
		void getTimOrDate() throws Exception;
		void ifEZEWordTypes() throws Exception;
		void qualTarget() throws Exception;
		void sourceCspName() throws Exception;
		void sourceRecName() throws Exception;
		void sourceStructName() throws Exception;
		void stmtLineNumber() throws Exception;
		void targetRecName() throws Exception;
		void targetStructName() throws Exception;
	}

	public static final void genGetTimOrDate(Interface context, COBOLWriter newWriter) throws Exception {
		newWriter.pushTemplateName("AssignmentStatementTemplates/genGetTimOrDate");
		// The paragraph name is EZEGET- followed by what sourceCspName writes, so the hook must
		// complete a defined paragraph name.
		newWriter.print("PERFORM EZEGET-");
		context.sourceCspName();
		newWriter.print("\n");
		newWriter.popTemplateName();
	}

	public static final void genHighLevelRecordMove(Interface context, COBOLWriter newWriter) throws Exception {
		newWriter.pushTemplateName("AssignmentStatementTemplates/genHighLevelRecordMove");
		// The -MV suffix is added to both names. If sourceRecName writes A and targetRecName
		// writes B, the line is "MOVE A-MV TO B-MV". genHighLevelStructureMove builds its line the
		// same way from the structure names.
		newWriter.print("MOVE ");
		context.sourceRecName();
		newWriter.print("-MV TO ");
		context.targetRecName();
		newWriter.print("-MV\n");
		newWriter.print("");
		newWriter.popTemplateName();
	}

	public static final void genHighLevelStructureMove(Interface context, COBOLWriter newWriter) throws Exception {
		newWriter.pushTemplateName("AssignmentStatementTemplates/genHighLevelStructureMove");
		newWriter.print("MOVE ");
		context.sourceStructName();
		newWriter.print("-MV TO ");
		context.targetStructName();
		newWriter.print("-MV\n");
		newWriter.print("");
		newWriter.popTemplateName();
	}

	public static final void genSourceOrTargetTypes(Interface context, COBOLWriter newWriter) throws Exception {
		newWriter.pushTemplateName("AssignmentStatementTemplates/genSourceOrTargetTypes");
		// The three hooks run back to back with no separator, so each must end its own lines. A
		// single newline follows all of them.
		context.getTimOrDate();
		context.determineTypes();
		context.ifEZEWordTypes();
		newWriter.print("\n");
		newWriter.popTemplateName();
	}

}
