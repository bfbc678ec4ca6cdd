/*
 * Generates the EZEREFRESH-STORAGE section. It resets runtime work fields to zero, spaces or
 * low-values and sets fixed values for EZESQNAM and EZESQABC. It then runs the UIR flag hook,
 * clears the transfer fields when a condition holds, and ends with the EZEREFRESH-STORAGE-X exit
 * paragraph.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class RefreshStorageTemplates {

	public interface Interface {
		abstract void refreshUIRFlags() throws Exception;
		abstract void blankLine() throws Exception;
	}

	public static final void genRefreshStorage(Interface context, COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("RefreshStorageTemplates/genRefreshStorage");//$NON-NLS-1$

		buffer.print("EZEREFRESH-STORAGE SECTION.\n" +
						"    MOVE ZERO TO EZEDLCER EZEDLCON\n" +
						"    MOVE ZERO TO EZEREPLY\n" +
						"    MOVE ZERO TO EZETST EZEDLLEV EZEDLSSG\n" +
						"    MOVE ZERO TO EZEMNO EZEDLKYL\n" +
						"    MOVE SPACES TO EZEDLSTC EZEDLDBD EZEDLKEY EZEDLPRO EZEDLSEG\n" +
						"    MOVE SPACES TO EZEMSG IN EZEWORDS\n" +
						"    MOVE \"N\" TO EZEMNO-MSG-FILE-SW\n" +
						"    MOVE LOW-VALUES TO EZESQLCA\n" +
						"    MOVE \"SQLCA\" TO EZESQNAM\n" +
						"    MOVE +136 TO EZESQABC\n" +
						"    MOVE ZERO TO EZESQCOD EZESQRRL\n" +
						"    MOVE ZERO TO EZESQRD1 EZESQRD2 EZESQRD3\n" +
						"    MOVE ZERO TO EZESQRD4 EZESQRD5 EZESQRD6\n");
		// The four-space indent places the hook's lines in the section body, alongside the
		// statements printed above.
		buffer.pushIndent("    ");
      	context.refreshUIRFlags();
		buffer.popIndent();
		// The condition is false only when both EZERTS-SET and EZERTS-TERMINATE hold. In every
		// other case the transfer application id is blanked, both pointers are set to NULL and the
		// record length is zeroed.
		buffer.print("    IF NOT EZERTS-SET OR NOT EZERTS-TERMINATE\n" +
						"      MOVE SPACES TO EZERTS-DXFR-APPLID\n" +
						"      SET EZERTS-XFER-MAP-PTR TO NULL\n" +
						"      SET EZERTS-DXFR-XFER-REC-PTR TO NULL\n" +
						"      MOVE ZERO TO EZERTS-DXFR-XFER-REC-LEN\n" +
						"    END-IF.\n" +
						"EZEREFRESH-STORAGE-X.\n" +
						"    EXIT.\n");
		buffer.pushIndent("    ");
		context.blankLine();
		buffer.popIndent();

		buffer.popTemplateName();
	}
	
	public static final void genRefreshUIRFlags(Interface context, COBOLWriter buffer)
		throws Exception {
		buffer.pushTemplateName("RefreshStorageTemplates/genRefreshUIRFlags");//$NON-NLS-1$

		// Prints one SET statement with its own line end and no indent of its own.
		buffer.print("SET EZEUIR-NOERROR TO TRUE\n");
		buffer.print("");

		buffer.popTemplateName();
	}

}
