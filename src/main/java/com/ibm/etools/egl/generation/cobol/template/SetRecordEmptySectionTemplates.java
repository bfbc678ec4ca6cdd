/*
 * Emits the COBOL that resets a record to its empty state. genSetRecordEmptySection wraps whatever
 * setRecordEmpty emits in a section named EZESETEMP-<record> with an -X exit paragraph. The body
 * can be an INITIALIZE ... REPLACING statement, or for SQL records a LOW-VALUES move followed by
 * per-item MOVEs. The section name matches the PERFORM emitted by
 * SetStatementTemplates.genPerformSetRecordEmpty.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class SetRecordEmptySectionTemplates  
{

public interface Interface	
{
	public void recordName() throws Exception;
	public void setRecordEmpty() throws Exception;
	public void recordType() throws Exception;
	public void initializeItems() throws Exception;
	public void initializer() throws Exception;
	public void itemName() throws Exception;
	public void unicodeInitializer() throws Exception;
  
}

public static final void genSetRecordEmptySection( Interface context, COBOLWriter buffer ) throws Exception
{
	buffer.pushTemplateName("SetRecordEmptySectionTemplates/genSetRecordEmptySection");
  buffer.print("EZESETEMP-");
  context.recordName();
  buffer.print(" SECTION.\n");
  buffer.pushIndent("    ");
  context.setRecordEmpty();
  buffer.popIndent();
  buffer.print("    CONTINUE.\nEZESETEMP-");
  context.recordName();
  buffer.print("-X.\n    EXIT.\n");
  buffer.print("");
 	buffer.popTemplateName();
}

/**
 * Fills the group <type>-<record>-GP with LOW-VALUES, then initializeItems adds per-item MOVEs
 * such as genInitializeItem's. With type SQL and record CUST, the target reads CUST OF
 * SQL-CUST-GP.
 */
public static final void genSetSqlRecordEmpty( Interface context, COBOLWriter buffer ) throws Exception
{
	buffer.pushTemplateName("SetRecordEmptySectionTemplates/genSetSqlRecordEmpty");
  buffer.print("MOVE LOW-VALUES TO ");
  context.recordName();
  buffer.print(" OF ");
  context.recordType();
  buffer.print("-");
  context.recordName();
  buffer.print("-GP\n");
  buffer.pushIndent("");
  context.initializeItems();
  buffer.popIndent();
  buffer.popTemplateName();
}

public static final void genInitializeItem( Interface context, COBOLWriter buffer ) throws Exception
{
	buffer.pushTemplateName("SetRecordEmptySectionTemplates/genInitializeItem");
  buffer.print("MOVE ");
  context.initializer();
  buffer.print(" TO ");
  context.itemName();
  buffer.print("\n");
  buffer.popTemplateName();
}

/**
 * Sets numeric fields of EZE-INIT-<record> to zero, alphabetic and DBCS fields to spaces, and
 * alphanumeric fields to low-values. The unicodeInitializer callback may add a further category at
 * the 24-space REPLACING column, or nothing.
 */
public static final void genSetRecordEmpty( Interface context, COBOLWriter buffer ) throws Exception
{
	buffer.pushTemplateName("SetRecordEmptySectionTemplates/genSetRecordEmpty");
  buffer.print("INITIALIZE EZE-INIT-");
  context.recordName();
  buffer.print("\n                        REPLACING\n                        NUMERIC      BY ZERO\n                        ALPHABETIC   BY SPACE\n                        DBCS         BY SPACE\n                        ALPHANUMERIC BY LOW-VALUE\n");
  buffer.pushIndent("                        ");
  context.unicodeInitializer();
  buffer.popIndent();
  buffer.popTemplateName();
}

/**
 * Adds the NATIONAL category to the REPLACING list, so national fields are set to spaces.
 */
public static final void genUnicodeInitializer( Interface context, COBOLWriter buffer ) throws Exception
{
	buffer.pushTemplateName("SetRecordEmptySectionTemplates/genUnicodeInitializer");
  buffer.print("NATIONAL     BY SPACE\n");
  buffer.print("");
 	buffer.popTemplateName();
}




	  
}
