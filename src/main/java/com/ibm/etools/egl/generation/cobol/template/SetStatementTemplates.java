/*
 * Emits single COBOL statements for set-style operations: a plain INITIALIZE of a record, a
 * PERFORM of the record's EZESETEMP section, turning on a file's scan switch, and setting an SQL
 * item to null. Each method prints fixed text around names taken from the context.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class SetStatementTemplates {

public interface Interface	
{
	public void initializerValue() throws Exception;
	public void sqlItem() throws Exception;
	public void sqlItemFullName() throws Exception;
	public void recordName() throws Exception;
	public void fileName() throws Exception;
	
}

public static final void genPerformInitializeEmptyRecord( Interface context, COBOLWriter buffer ) throws Exception
{
	buffer.pushTemplateName("SetStatementTemplates/genPerformInitializeEmptyRecord");
  buffer.print("INITIALIZE ");
  context.recordName();
  buffer.print("\n");
  buffer.popTemplateName();
}

/**
 * The target is the section emitted by SetRecordEmptySectionTemplates.genSetRecordEmptySection for
 * the same record name.
 */
public static final void genPerformSetRecordEmpty( Interface context, COBOLWriter buffer ) throws Exception
{
	buffer.pushTemplateName("SetStatementTemplates/genPerformSetRecordEmpty");
  buffer.print("PERFORM EZESETEMP-");
  context.recordName();
  buffer.print("\n");
  buffer.popTemplateName();
}

public static final void genSetIndexedRecordScan( Interface context, COBOLWriter buffer ) throws Exception
{
	buffer.pushTemplateName("SetStatementTemplates/genSetIndexedRecordScan");
  buffer.print("SET EZEFILE-");
  context.fileName();
  buffer.print("-SCAN-SW-ON TO TRUE\n");
  buffer.print("");
 	buffer.popTemplateName();
}

/**
 * A negative indicator marks an SQL host variable as null, so -1 goes into the item's indicator in
 * EZESQL-<record>-I. The item itself then gets initializerValue, so it holds a defined value too.
 */
public static final void genSetSqlNull( Interface context, COBOLWriter buffer ) throws Exception
{
	buffer.pushTemplateName("SetStatementTemplates/genSetSqlNull");
  buffer.print("MOVE -1 TO ");
  context.sqlItem();
  buffer.print(" IN EZESQL-");
  context.recordName();
  buffer.print("-I\nMOVE ");
  context.initializerValue();
  buffer.print(" TO ");
  context.sqlItemFullName();
  buffer.print("\n");
  buffer.popTemplateName();
}

  
}
