/*
 * Generates COBOL data entries that redefine a record under another alias. genRecordRedefinition
 * writes the REDEFINES header and then three parts from hooks, each indented three spaces: the
 * items, the padding filler, and an EZE-INIT- redefinition of the new alias. That redefinition has
 * its own items, followed by the same padding hook.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class RedefinedRecordsTemplates {

	public interface Interface {
		abstract void recordLevel() throws Exception;
		abstract void alias() throws Exception;
		abstract void redefinedRecordAlias() throws Exception;
		abstract void redefinedRecordItems() throws Exception;
		abstract void maximumSizeDifferencePadding() throws Exception;
		abstract void setRedefinedRecordEmpty() throws Exception;
		abstract void sizeDifference() throws Exception;
		abstract void setRedefinedRecordEmptyItems() throws Exception;
	}

	public static final void genMaximumSizeDifferencePadding(Interface context, COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("RedefinedRecordsTemplates/genMaximumSizeDifferencePadding");//$NON-NLS-1$

		// The hook supplies the byte count; if it writes 12, the line reads "05 FILLER ... PIC
		// X(12)." and pads the redefinition by 12 bytes.
		buffer.print("  05 FILLER                      PIC X(");
      context.sizeDifference();
		buffer.print(").\n");
		buffer.print("");

		buffer.popTemplateName();
	}

	public static final void genRecordRedefinition(Interface context, COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("RedefinedRecordsTemplates/genRecordRedefinition");//$NON-NLS-1$

		// The header has the form "level alias REDEFINES original-alias.", and each hook after it
		// is wrapped in a three-space indent.
		context.recordLevel();
		buffer.print(" ");
      context.redefinedRecordAlias();
		buffer.print(" REDEFINES ");
      context.alias();
		buffer.print(".\n");
		buffer.pushIndent("   ");
      context.redefinedRecordItems();
		buffer.popIndent();
		buffer.pushIndent("   ");
      // The padding comes after the items so that the FILLER is the last field of the
      // redefinition.
      context.maximumSizeDifferencePadding();
		buffer.popIndent();
		buffer.pushIndent("   ");
		context.setRedefinedRecordEmpty();
		buffer.popIndent();

		buffer.popTemplateName();
	}

	public static final void genSetRedefinedRecordEmpty(Interface context, COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("RedefinedRecordsTemplates/genSetRedefinedRecordEmpty");//$NON-NLS-1$

		// Declares EZE-INIT-<alias> as a redefinition of the alias itself; for example, alias R
		// gives "EZE-INIT-R REDEFINES R.".
		context.recordLevel();
		buffer.print(" EZE-INIT-");
		context.redefinedRecordAlias();
		buffer.print(" REDEFINES ");
		context.redefinedRecordAlias();
		buffer.print(".\n");
		buffer.pushIndent("   ");
      context.setRedefinedRecordEmptyItems();
		buffer.popIndent();
		buffer.pushIndent("   ");
		context.maximumSizeDifferencePadding();
		buffer.popIndent();

		buffer.popTemplateName();
	}
}
