/*
 * Emits the COBOL that copies one host variable into the data part of its numbered EZELIKE- entry.
 * It then fills the SQI request fields with that entry's length and a type code, and calls
 * ELARSVCS with the entry.
 */
package com.ibm.etools.egl.generation.cobol.template.sql;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

// Generates the moves between a host variable and its EZELIKE- record in the framework variable list.
public class SqlLikeMoveTemplates {
	/**
	 * likeNumber is called three times, so it must write the same number each time for the MOVE,
	 * LENGTH OF and CALL to name one entry.
	 */
	public static final void genHostLikeMove(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("SqlLikeMoveTemplates/genHostLikeMove");
		buffer.print("MOVE ");
		context.hostVariableName();
		buffer.print("\n  TO EZESQL-VAR-DATA IN EZELIKE-");
		context.likeNumber();
		buffer.print(" IN EZELIKE-VARS\nMOVE LENGTH OF EZESQL-VAR-DATA IN EZELIKE-");
		context.likeNumber();
		buffer.print(" IN EZELIKE-VARS\n  TO EZERTS-SQI-CHARS\nMOVE \"");
		context.typeCode();
		buffer.print("\" TO EZERTS-SQI-TYPE\nMOVE EZERTS-LEN-SQL-ITEM TO EZERTS-SQI-SVCS-NUM\nCALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                      EZERTS-SQI-REQUEST-BLOCK\n                      EZELIKE-");
		context.likeNumber();
		buffer.print(" IN EZELIKE-VARS\n");
		buffer.print("");
		buffer.popTemplateName();
	}
	public interface Interface {
		void hostVariableName() throws Exception;
		void likeNumber() throws Exception;
		void typeCode() throws Exception;
	}
}
