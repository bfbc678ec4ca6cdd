/*
 * Emits the EZEPRP-RESET-ALL-PREPARES section, which sets every prepare-need switch to "Y" and
 * marks prepares as not destroyed. The IF ...-NEED tests then prepare each statement again. A
 * blank line indented four spaces follows.
 */
package com.ibm.etools.egl.generation.cobol.template.sql;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

// Generates the section that marks all prepared statements as needing to be prepared again.
public class SqlResetPreparesTemplates {
	public static final void genSqlResetPrepares(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("SqlResetPreparesTemplates/genSqlResetPrepares");
		buffer.print("EZEPRP-RESET-ALL-PREPARES SECTION.\n    MOVE ALL \"Y\" TO EZEPRP-PREP-NEED-SWITCHES\n    SET EZEPRP-PREP-NOT-DESTROYED TO TRUE.\nEZEPRP-RESET-ALL-PREPARES-X.\n    EXIT.\n");
		buffer.pushIndent("    ");
		context.blankLine();
		buffer.popIndent();
		buffer.popTemplateName();
	}
	public interface Interface {
		void blankLine() throws Exception;
	}
}
