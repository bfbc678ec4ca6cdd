/*
 * Builds COBOL data description entries from pieces supplied by context hooks. genDataItem
 * assembles an optional enclosing OCCURS group, an alias comment, and the entry itself. The other
 * methods emit REDEFINES entries, OCCURS and INDEXED clauses, and the "-OC" wrapper group.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class DataItemTemplates {

	/**
	 * The picture, occurs and usage hooks are printed back to back with no separator, so each must
	 * supply its own leading space, as genOccursClause does. For example, hooks printing "05",
	 * "CUST-ID" and " PIC X(8)", with nothing for occurs and usage, give "05 CUST-ID" followed by
	 * padding, then " PIC X(8).".
	 */
	public static final void genDataItem(Interface context, COBOLWriter buffer)
		throws Exception {
		
		buffer.pushTemplateName("DataItemTemplates/genDataItem");
		context.occursWithSublevels();
		buffer.print("\n");
		context.aliasComment();
		buffer.print("\n");
		context.itemLevel();
		buffer.print(" ");
		context.itemName();
		buffer.print("               ");
		context.picture();
		context.occurs();
		context.usage();
		buffer.print(".\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	/**
	 * Calls itemName twice. Whatever itemRedef prints is appended only to the first name, so for
	 * name A the line reads "<level> A<suffix> REDEFINES A.".
	 */
	public static final void genDataItemRedefinition(Interface context, COBOLWriter buffer)
		throws Exception {
		
		buffer.pushTemplateName("DataItemTemplates/genDataItemRedefinition");
		context.itemLevel();
		buffer.print(" ");
		context.itemName();
		context.itemRedef();
		buffer.print(" REDEFINES ");
		context.itemName();
		buffer.print(".\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	/**
	 * Leaves it to the indexedValue hook to print what follows the INDEXED keyword.
	 */
	public static final void genIndexClause(Interface context, COBOLWriter buffer)
		throws Exception {
		
		buffer.pushTemplateName("DataItemTemplates/genIndexClause");
		buffer.print(" INDEXED ");
		context.indexedValue();
		buffer.popTemplateName();
	}

	/**
	 * Prints the count from occursValue, then delegates any index clause to the indexed hook.
	 */
	public static final void genOccursClause(Interface context, COBOLWriter buffer)
		throws Exception {
		
		buffer.pushTemplateName("DataItemTemplates/genOccursClause");
		buffer.print(" OCCURS ");
		context.occursValue();
		buffer.print(" ");
		context.indexed();
		buffer.popTemplateName();
	}

	/**
	 * Declares a wrapper group named after the item with "-OC" appended, for example ORDERS-OC for
	 * ORDERS. The group's level comes from occursItemLevel and its OCCURS text comes from
	 * groupOccurs.
	 */
	public static final void genOccursWithSublevel(Interface context, COBOLWriter buffer)
		throws Exception {
		
		buffer.pushTemplateName("DataItemTemplates/genOccursWithSublevel");
		context.occursItemLevel();
		buffer.print(" ");
		context.itemName();
		buffer.print("-OC            ");
		context.groupOccurs();
		buffer.print(".\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	public interface Interface {

		void occursWithSublevels() throws Exception;

		void aliasComment() throws Exception;

		void occursItemLevel() throws Exception;

		void groupOccurs() throws Exception;

		void itemName() throws Exception;

		void picture() throws Exception;

		void occurs() throws Exception;

		void usage() throws Exception;

		void itemLevel() throws Exception;

		void occursValue() throws Exception;

		void indexed() throws Exception;

		void indexedValue() throws Exception;

		void itemRedef() throws Exception;
	}

}
