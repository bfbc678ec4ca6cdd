/*
 * Writes the script element of a debug map as XML text into a JavaGenStringWriter. Each gen method
 * prints fixed markup and calls back into an Interface implementation wherever a value or nested
 * content belongs. The callbacks return nothing, so attribute values and child content appear only
 * if the implementation writes them to the output during the call. genScript emits the element
 * frame and delegates the variables and statements parts, whose callbacks can choose between the
 * list templates and the placeholder-comment templates below.
 */
package com.ibm.etools.egl.generation.java.mapfile.templates;

import com.ibm.etools.egl.generation.java.JavaGenStringWriter;

public class MapFileScriptTemplates {
	public static interface Interface {
		public void targetScriptName() throws Exception;
		public void resourceName() throws Exception;
		public void startingLineNumber() throws Exception;
		public void endingLineNumber() throws Exception;
		public void variables() throws Exception;
		public void variableList() throws Exception;
		public void statements() throws Exception;
		public void statementList() throws Exception;
	} //Interface
/*
<script resourceName="<getLogicPartName>" startingLineNumber="<getStartLineNumber>" endingLineNumber="<getEndLineNumber>" targetScriptName="<getTargetName>">
  <variables>; or <!-- No variables -->
    %iterate(...)
  </variables>
  <statements>   ; or <!-- No statements -->
    %iterate(...)
  </statements>
</script>
*/
	public static final void genScript(Interface mainContext, JavaGenStringWriter out) 
		throws Exception 
	{
		// Attribute order is fixed as resourceName, startingLineNumber, endingLineNumber,
		// targetScriptName, and each callback runs between the opening and closing quote printed
		// around it.
		out.print("<script resourceName=\""); mainContext.resourceName();
			out.print("\" startingLineNumber=\""); mainContext.startingLineNumber();
			out.print("\" endingLineNumber=\""); mainContext.endingLineNumber();
			out.print("\" targetScriptName=\""); mainContext.targetScriptName();
			out.print("\">\n");
		// A newline follows each delegated section because genVariables, genStatements and both
		// placeholder methods end without one.
		mainContext.variables(); out.print("\n");
		mainContext.statements(); out.print("\n");
		out.print("</script>\n");
	}

/*
	<variables>
		%iterate(...)
 	</variables>
*/
	public static final void genVariables(Interface mainContext, JavaGenStringWriter out)
		throws Exception
	{
		out.print("<variables>\n");
		mainContext.variableList();
		out.print("</variables>");
	}

	/**
	 * Placeholder written in place of an empty variables element; like genVariables it ends
	 * without a newline and relies on genScript to add one.
	 */
	public static final void genNoVariables(Interface mainContext, JavaGenStringWriter out)
		throws Exception
	{
		out.print("<!-- No variables -->");
	}

/*
	<statements>
		%iterate(...)
	</statements>
*/
	public static final void genStatements(Interface mainContext, JavaGenStringWriter out) 
		throws Exception 
	{
		out.print("<statements>\n");
		mainContext.statementList();
		out.print("</statements>");
	}

	/**
	 * Placeholder written in place of an empty statements element; it also relies on genScript for
	 * the trailing newline.
	 */
	public static final void genNoStatements(Interface mainContext, JavaGenStringWriter out)
		throws Exception
	{
		out.print("<!-- No statements -->");
	}

} // MapFileScriptTemplates
