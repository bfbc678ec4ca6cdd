/*
 * Renders one assignment as a call on the target object, ending with a semicolon and newline; the
 * Interface callbacks print the target, source and their subscripts. For example, target a,
 * targetSubscript 0 and source b give a.assign(0, b); through genBasicAssignment.
 */
package com.ibm.etools.egl.generation.java.statements.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

public class DataItemAssignmentStatementTemplates
{
	public interface Interface
	{
		//
		// template parms (used as part of an assignment stmt)
		//
		public void target() throws Exception;
		public void source() throws Exception;
		public void targetSubscript() throws Exception;
		public void sourceSubscript() throws Exception;
	}

	//
	// template methods (the methodname includes an argument, some literal text, and [maybe] a parameterized snippet)
	//

	// snippet-based methods
	public static final void genBasicAssignment(Interface parmObj, TabbedWriter out) throws Exception
	{
		parmObj.target();
		out.print(".assign(");
		parmObj.targetSubscript();
		out.print(", ");
		parmObj.source();
		out.print(");\n");
	}
	public static final void genRoundedAssignment(Interface parmObj, TabbedWriter out) throws Exception
	{
		parmObj.target();
		out.print(".assignRounded(");
		parmObj.targetSubscript();
		out.print(", ");
		parmObj.source();
		out.print(");\n");
	}
	public static final void genStringAssignmentFromItem(Interface parmObj, TabbedWriter out) throws Exception
	{
		parmObj.target();
		out.print(".assign(");
		parmObj.targetSubscript();
		out.print(", ");
		parmObj.source();
		out.print(", ");
		parmObj.sourceSubscript();
		out.print(");\n");
	}
	public static final void genStructureAssignment(Interface parmObj, TabbedWriter out) throws Exception
	{
		// No subscripts are printed here, so assign receives only the source.
		parmObj.target();
		out.print(".assign(");
		parmObj.source();
		out.print(");\n");
	}
	public static final void genItemToStructureAssignment(Interface parmObj, TabbedWriter out) throws Exception
	{
		// The target gets no subscript argument while the source keeps one, so only the source is
		// indexed.
		parmObj.target();
		out.print(".assign(");
		parmObj.source();
		out.print(", ");
		parmObj.sourceSubscript();
		out.print(");\n");
	}
}
