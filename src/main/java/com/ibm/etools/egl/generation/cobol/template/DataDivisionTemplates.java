/*
 * Prints the DATA DIVISION header, then has the context fill in the file, working-storage and
 * linkage sections in that order, the order COBOL requires. A newline is written after the last
 * two hooks, and the name push and pop bracket the whole division.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class DataDivisionTemplates {

	public static final void genDataDivision(Interface context, COBOLWriter buffer)
		throws Exception {
		
		buffer.pushTemplateName("DataDivisionTemplates/genDataDivision");
		context.blankLine();
		buffer.print("\n");
		buffer.print("DATA DIVISION.\n"); // DATA DIVISION.
		// The indent is pushed and popped around the file section only.
		buffer.pushIndent("");
		context.fileSection();
		buffer.popIndent();
		context.workingStorageSection();
		buffer.print("\n");
		context.linkageSection();
		buffer.print("\n");
		buffer.popTemplateName();
	}

	/**
	 * Hooks called by genDataDivision, in the order listed in that method.
	 */
	public interface Interface {

		void fileSection() throws Exception;

		void workingStorageSection() throws Exception;

		void linkageSection() throws Exception;

		void blankLine() throws Exception;
	}

}
