/*
 * Emits CALL statements that hand a named data item to ELAASSGN or to ELAFXNUM. Each method prints
 * itemName twice, and both times must name the same item.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class ItemSignFixupTemplates
{
	public interface Interface
	{
		public void itemName( ) throws Exception;
	}

	/**
	 * ELAASSGN receives the literal "P" by content, LENGTH OF the item, and the item itself by
	 * reference.
	 */
	public static final void genFixPacf( Interface context, COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("ItemSignFixupTemplates/genFixPacf");
		buffer.print("CALL \"ELAASSGN\" USING CONTENT \"P\"");
		buffer.print("\n");
		buffer.print("     LENGTH OF ");
		context.itemName();
		buffer.print("");
		buffer.print("\n");
		buffer.print("     REFERENCE ");
		context.itemName();
		buffer.print("");
		buffer.print("\n");
		buffer.print("END-CALL");
		buffer.print("\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	/**
	 * The reference modification item(LENGTH OF item:1) selects the item's last byte; for a 5-byte
	 * item it is item(5:1).
	 */
	public static final void genFixupNum( Interface context, COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("ItemSignFixupTemplates/genFixupNum");
		buffer.print("CALL \"ELAFXNUM\" USING ");
		context.itemName();
		buffer.print("(LENGTH OF ");
		context.itemName();
		buffer.print(":1)");
		buffer.print("\n");
		buffer.print("");
		buffer.popTemplateName();
	}

}
