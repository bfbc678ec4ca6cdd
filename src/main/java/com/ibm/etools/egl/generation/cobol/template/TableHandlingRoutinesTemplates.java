/*
 * Emits the COBOL sections through which a generated program reaches shared tables, with a
 * reference count kept in EZERTB-USE-COUNT. EZETBL-GET-ADDRESS calls ELARSVCS with the load
 * request when the count is zero, counts this program as a user once, then branches on
 * EZETBL-INDEX through WHEN clauses of the shape genSetTableAddresses writes. EZETBL-PROCESS-NKAU
 * drops the program's hold on each referenced table not flagged keep-after-use, and requests a
 * release when the count reaches zero. Both sections address EZERTB-CONTROL through EZELTB-RTBPTR
 * before touching the count.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class TableHandlingRoutinesTemplates {

public interface Interface  {
	public void setTableAddresses() throws Exception;
	public void tableName() throws Exception;
	public void referencedTableIndex() throws Exception;
}

public static final void genGetTableAddress (Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("TableHandlingRoutinesTemplates/genGetTableAddress");
	
	buffer.print("EZETBL-GET-ADDRESS SECTION.\n");
	// EZERTB-CONTROL must be addressed first, because the use count tested and changed below lives
	// in it.
	buffer.print("    SET ADDRESS OF EZERTB-CONTROL\n");
	buffer.print("      TO EZELTB-RTBPTR(EZETBL-INDEX)\n");
	// The referenced flag lets the count rise at most once per program per table. A repeated call
	// for the same index skips straight to the EVALUATE.
	buffer.print("    IF EZELTB-NOT-REFERENCED(EZETBL-INDEX)  \n");
	// Only the first holder triggers a load. For example, a count of 0 loads the table and becomes
	// 1, while a table already at 1 just becomes 2.
	buffer.print("      IF EZERTB-USE-COUNT = ZERO\n");
	buffer.print("        MOVE EZERTS-LOAD-TABLE TO EZERTS-SVCS-NUM\n");
	buffer.print("        CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n");
	buffer.print("                              EZERTS-REQUEST-BLOCK\n");
	buffer.print("                              EZELTB-CONTROL(EZETBL-INDEX)\n");
	// On a terminate result, control leaves through EZETERMINATE before the count or the flag is
	// changed.
	buffer.print("        IF EZERTS-TERMINATE\n");
	buffer.print("          GO TO EZETERMINATE\n");
	buffer.print("        END-IF\n");
	buffer.print("      END-IF\n");
	buffer.print("      COMPUTE EZERTB-USE-COUNT = EZERTB-USE-COUNT + 1\n");
	buffer.print("      SET EZELTB-REFERENCED(EZETBL-INDEX) TO TRUE\n");
	buffer.print("    END-IF\n");
	// The WHEN clauses from setTableAddresses are indented six spaces so they sit inside the
	// EVALUATE.
	buffer.print("    EVALUATE EZETBL-INDEX\n");buffer.pushIndent("      ");
	context.setTableAddresses();buffer.popIndent();
	buffer.print("    END-EVALUATE.\n");
	buffer.print("EZETBL-GET-ADDRESS-X.\n");
	buffer.print("    EXIT.\n");buffer.print("\n");buffer.print("");
	
	buffer.popTemplateName();
}

public static final void genNoKeepAfterUseProcessing (Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("TableHandlingRoutinesTemplates/genNoKeepAfterUseProcessing");
	
	buffer.print("EZETBL-PROCESS-NKAU SECTION.\n");
	// WITH TEST AFTER runs the body before checking the exit test, so the table whose index equals
	// EZETBL-NO-OF-TABLES is still processed. With 3 tables the body runs for 1, 2 and 3.
	buffer.print("    PERFORM WITH TEST AFTER\n");
	buffer.print("      VARYING EZETBL-INDEX FROM 1 BY 1\n");
	buffer.print("      UNTIL EZETBL-INDEX = EZETBL-NO-OF-TABLES\n");
	buffer.print("        IF EZELTB-NOT-KAU(EZETBL-INDEX)\n");
	// Only tables this program counted are given back. The flag is reset at once, so a later pass
	// cannot decrement the same table twice.
	buffer.print("          IF NOT (EZELTB-NOT-REFERENCED(EZETBL-INDEX))\n");
	buffer.print("            SET ADDRESS OF EZERTB-CONTROL\n");
	buffer.print("              TO EZELTB-RTBPTR(EZETBL-INDEX)\n");
	buffer.print("            COMPUTE EZERTB-USE-COUNT = EZERTB-USE-COUNT - 1\n");
	buffer.print("            SET EZELTB-NOT-REFERENCED(EZETBL-INDEX) TO TRUE\n");
	// Release mirrors the load in EZETBL-GET-ADDRESS: the last holder to drop out, taking the
	// count from 1 to 0, requests EZERTS-RELS-TABLE.
	buffer.print("            IF EZERTB-USE-COUNT = ZERO\n");
	buffer.print("              MOVE EZERTS-RELS-TABLE TO EZERTS-SVCS-NUM\n");
	buffer.print("              CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n");
	buffer.print("                                    EZERTS-REQUEST-BLOCK\n");
	buffer.print("                                    EZELTB-CONTROL(EZETBL-INDEX)\n");
	buffer.print("              IF EZERTS-TERMINATE\n");
	buffer.print("                GO TO EZETERMINATE\n");
	buffer.print("              END-IF\n");
	buffer.print("            END-IF\n");
	buffer.print("          END-IF\n");
	buffer.print("        END-IF\n");
	buffer.print("    END-PERFORM.\n");
	buffer.print("EZETBL-PROCESS-NKAU-X.\n");
	buffer.print("    EXIT.\n");buffer.print("\n");buffer.print("");
	
	buffer.popTemplateName();
}

/**
 * Writes one WHEN branch of the EVALUATE in EZETBL-GET-ADDRESS. It takes the table's address from
 * EZERTB-TCBPTR, so it relies on EZERTB-CONTROL having just been addressed there.
 */
public static final void genSetTableAddresses (Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("TableHandlingRoutinesTemplates/genSetTableAddresses");
	
	buffer.print("WHEN ");
	context.referencedTableIndex();buffer.print("\n");
	buffer.print("  SET ADDRESS OF EZETBL-");
	// tableName is printed twice and must give the same text both times, because it names both the
	// table record and its -ACCESSED condition.
	context.tableName();buffer.print(" TO EZERTB-TCBPTR\n");
	buffer.print("  SET EZETBL-");
	context.tableName();buffer.print("-ACCESSED TO TRUE\n");buffer.print("");
	
	buffer.popTemplateName();
}
}
