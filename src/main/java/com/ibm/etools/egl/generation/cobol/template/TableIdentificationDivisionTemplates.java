package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class TableIdentificationDivisionTemplates {

public interface Interface  {
	public void tableName() throws Exception;
	public void authorName() throws Exception;
	public void instValue() throws Exception;
	public void genDate() throws Exception;
}

/**
 * Only PROGRAM-ID and DATE-WRITTEN get a period here. authorName and instValue must supply any
 * terminator they need.
 */
public static final void genIdentificationDivision (Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("TableIdentificationDivisionTemplates/genIdentificationDivision");
	
	buffer.print("IDENTIFICATION DIVISION.\n");
	buffer.print("PROGRAM-ID.             ");
	context.tableName();buffer.print(".\n");
	buffer.print("AUTHOR.                 ");
	context.authorName();buffer.print("\n");
	buffer.print("    INSTALLATION.       ");
	context.instValue();buffer.print("\n");
	buffer.print("    DATE-WRITTEN.       ");
	context.genDate();buffer.print(".\n");
	// Left without a value; the COBOL compiler fills in DATE-COMPILED.
	buffer.print("    DATE-COMPILED.\n");buffer.print("");
	
	buffer.popTemplateName();
}
}
