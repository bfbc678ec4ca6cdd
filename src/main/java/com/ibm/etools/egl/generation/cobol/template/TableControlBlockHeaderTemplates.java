/*
 * Writes the fixed 01-level EZEAPP-PROFILE record that opens a generated table program's working
 * storage. Each callback prints only the bare text placed between the double quotes of one VALUE
 * clause. The callbacks run in this order: element type, table name, date, time, version and
 * target system.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class TableControlBlockHeaderTemplates {

public interface Interface  {
	public void elaType() throws Exception;
	public void tableName() throws Exception;
	public void date() throws Exception;
	public void time() throws Exception;
	public void version() throws Exception;
	public void targSys() throws Exception;
}

public static final void genTableControlBlockHeader (Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("TableControlBlockHeaderTemplates/genTableControlBlockHeader");
	
	// SYNCHRONIZED aligns elementary items such as the EZEAPP-RTS-PTR pointer on their natural
	// storage boundaries.
	buffer.print("01  EZEAPP-PROFILE SYNCHRONIZED.\n");
	buffer.print("   05  FILLER                  PIC X(8)\n");
	buffer.print("                              VALUE \"");
	// The callback prints inside a quoted literal, so it must emit no double quote of its own.
	// Text longer than the PIC X(8) width would not fit the item.
	context.elaType();buffer.print("\".\n");
	buffer.print("   05  EZEAPP-APPL-NAME        PIC X(8)\n");
	buffer.print("                              VALUE \"");
	context.tableName();buffer.print("\".\n");
	buffer.print("   05  EZEAPP-PGM-VERSION.\n");
	buffer.print("     10  EZEAPP-GEN-DATE       PIC X(8)\n");
	buffer.print("                               VALUE \"");
	context.date();buffer.print("\".              \n");
	buffer.print("     10  EZEAPP-GEN-TIME       PIC X(8)\n");
	buffer.print("                               VALUE \"");
	context.time();buffer.print("\". \n");
	// The pointer starts as NULL rather than taking a value from the context.
	buffer.print("   05  EZEAPP-RTS-PTR          USAGE IS POINTER\n");
	buffer.print("                               VALUE NULL.\n");
	// The version field is twice as wide as the other text fields, so version may print up to 16
	// characters.
	buffer.print("   05  EZEAPP-GEN-VERSION      PIC X(16)\n");
	buffer.print("                               VALUE \"");
	context.version();buffer.print("\".\n");
	buffer.print("   05  EZEAPP-COB-SYS          PIC X(8)\n");
	buffer.print("                               VALUE \"");
	context.targSys();buffer.print("\".\n");buffer.print("");
	
	buffer.popTemplateName();
}
}
