/*
 * Writes variable entries of a debug map, mapping a source variable name to its generated target
 * name. genItemVariable prints a variable element whose optional numberRepetitions and
 * parameterTargetIndexVariable attributes come from the numberRepetitions() and indexVariable()
 * callbacks. Those callbacks can delegate to genNumberRepetitions and genIndexVariable or print
 * nothing at all. genStructureVariable always marks its entry non-editable and names a target
 * source instead. Both methods write child content through subItems() before closing the element.
 */
package com.ibm.etools.egl.generation.java.mapfile.templates;

import com.ibm.etools.egl.generation.java.JavaGenStringWriter;

public class MapFileVariableTemplates {
	public static interface Interface {
		public void eglName() throws Exception;
		public void javaName() throws Exception;
		public void numberRepetitions() throws Exception;
		public void editableItem() throws Exception;
		public void indexVariable() throws Exception;
		public void indexVariableName() throws Exception;
		public void subItems() throws Exception;
		public void targetSourceName() throws Exception;
		public void occurs() throws Exception;
	} //Interface
/*
	<variable name="<getEglName>" targetVariableName="<getJavaName>"<getNumberRepetitions>
			  editable="<getEditableItem>"<getIndexVariable>>
		%invoke(Interface.subItems())
	</variable>
*/
	public static final void genItemVariable(Interface mainContext, JavaGenStringWriter out)
		throws Exception
	{
		out.print("\t<variable name=\""); 	mainContext.eglName();
			out.print("\" targetVariableName=\""); mainContext.javaName(); out.print("\"");
		// The optional attribute fragments carry their own leading space, so the tag stays well
		// formed when a callback prints nothing; for example, occurs() printing 10 through
		// genNumberRepetitions adds ' numberRepetitions="10"'.
		mainContext.numberRepetitions(); out.print(" editable=\"");mainContext.editableItem(); out.print("\"");
		mainContext.indexVariable(); out.print(">\n");
		mainContext.subItems();
		out.print("\t</variable>\n");
	}

	public static final void genNumberRepetitions(Interface mainContext, JavaGenStringWriter out) 
		throws Exception 
	{
		out.print(" numberRepetitions=\""); mainContext.occurs(); out.print("\"");
	}

	public static final void genIndexVariable(Interface mainContext, JavaGenStringWriter out) 
		throws Exception 
	{
		out.print(" parameterTargetIndexVariable=\"");
		mainContext.indexVariableName();
		out.print("\"");
	}

/*
	<variable name="<getEglName>" targetVariableName="<getJavaName>" editable="NO" targetSourceName="<getSourceType>">
	</variable>
*/		
	public static final void genStructureVariable(Interface mainContext, JavaGenStringWriter out) 
		throws Exception 
	{
		// Unlike genItemVariable, editable is the literal NO here and no repetition or index
		// attributes are offered.
		out.print("\t<variable name=\""); 	mainContext.eglName();
			out.print("\" targetVariableName=\""); mainContext.javaName();
			out.print("\" editable=\"NO\" targetSourceName=\""); mainContext.targetSourceName();
			out.print("\">\n");
		mainContext.subItems();
		out.print("\t</variable>\n");
	}

} // MapFileVariableTemplates
