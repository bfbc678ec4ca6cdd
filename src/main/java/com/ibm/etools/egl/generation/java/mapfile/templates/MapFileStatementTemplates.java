/*
 * Writes one statement entry of a debug map, linking a source statement's line and column range to
 * a span of generated target lines, with optional step-into and branch child elements.
 * genStatement prints the opening tag with six position attributes, then calls stepIntoScript()
 * and branches(), whose implementations can call genStepIntoScript or a genTypeNBranch method to
 * write children. The tab indentation places statements one level in and their children two levels
 * in. Every value is printed by an Interface callback while the templates supply only the
 * surrounding markup.
 */
package com.ibm.etools.egl.generation.java.mapfile.templates;

import com.ibm.etools.egl.generation.java.JavaGenStringWriter;

public class MapFileStatementTemplates {
	public static interface Interface {
		public void sourceStmtStartLine() throws Exception;
		public void sourceStmtStartColumn() throws Exception;
		public void sourceStmtEndLine() throws Exception;
		public void sourceStmtEndColumn() throws Exception;
		public void targetStartLine() throws Exception;
		public void numberTargetLines() throws Exception;
		public void stepIntoScript() throws Exception;
		public void branches() throws Exception;
		public void stepIntoType() throws Exception;
		public void stepIntoSourceName() throws Exception;
		public void targetStepIntoStartLine() throws Exception;
		public void numberStepIntoTargetLines() throws Exception;
		public void sourceBranchStmtLine() throws Exception;
		public void sourceBranchStmtColumn() throws Exception;
	} //Interface
/*
	<statement sourceStmtStartLine="<getSourceStartLine>" sourceStmtStartColumn="<getSourceStartColumn>" 
			   sourceStmtEndLine="<getSourceEndLine>" sourceStmtEndColumn="<getSourceEndColumn>" 
			   targetStartLine="<getTargetStartLine>" numberTargetLines="<getNumberTargetLines>">
		%invoke(Interface.stepIntoScript())
		%invoke(Interface.branches())
	</statement>
*/
	public static final void genStatement(Interface mainContext, JavaGenStringWriter out) 
		throws Exception 
	{
		// The source start and end line and column come first, then the target span as a start
		// line plus a count of lines, so a statement generated on a single target line has a count
		// of 1.
		out.print("\t<statement sourceStmtStartLine=\""); 			mainContext.sourceStmtStartLine(); 
			out.print("\" sourceStmtStartColumn=\"");					mainContext.sourceStmtStartColumn();
			out.print("\" sourceStmtEndLine=\"");						mainContext.sourceStmtEndLine();
			out.print("\" sourceStmtEndColumn=\"");					mainContext.sourceStmtEndColumn();
			out.print("\" targetStartLine=\""); 						mainContext.targetStartLine();
			out.print("\" numberTargetLines=\"");						mainContext.numberTargetLines();
			out.print("\">\n");
		// stepIntoScript() runs before branches(), so a step-into element always precedes any
		// branch elements inside the statement.
		mainContext.stepIntoScript();
		mainContext.branches();
		out.print("\t</statement>\n");
	}

/*
<stepIntoScript stepIntoType="<stepIntoType>" stepIntoSourceName="<stepIntoSourceName>"
  targetStartLine="<targetStartLine>" numberTargetLines="<numberTargetLines>"/>
*/
	public static final void genStepIntoScript(Interface mainContext, JavaGenStringWriter out) 
		throws Exception 
	{
		// Self-closing element whose target line attributes come from the separate
		// targetStepIntoStartLine() and numberStepIntoTargetLines() callbacks, not from the
		// statement's own target span.
		out.print("\t\t<stepIntoScript stepIntoType=\"");		mainContext.stepIntoType();
			out.print("\" stepIntoSourceName=\"");			mainContext.stepIntoSourceName();
			out.print("\" targetStartLine=\"");				mainContext.targetStepIntoStartLine();
			out.print("\" numberTargetLines=\"");			mainContext.numberStepIntoTargetLines();
			out.print("\"/>\n");
	}

/*
	<branch branchType="1" sourceStmtLine="<sourceBranchLine>" sourceStmtColumn="<sourceBranchColumn>"/>
*/
	public static final void genType1Branch(Interface mainContext, JavaGenStringWriter out) 
		throws Exception 
	{
		// Only branch type 1 carries a source line and column; types 2 and 3 are written with the
		// type attribute alone.
		out.print("\t\t<branch branchType=\"1\" sourceStmtLine=\"");		mainContext.sourceBranchStmtLine();
			out.print("\" sourceStmtColumn=\"");							mainContext.sourceBranchStmtColumn();
			out.print("\"/>\n");
	}

/*
	<branch branchType="2"/>
*/
	public static final void genType2Branch(Interface mainContext, JavaGenStringWriter out) 
		throws Exception 
	{
		// Ignores mainContext; the whole element is a constant string.
		out.print("\t\t<branch branchType=\"2\"/>\n");
	}

/*
	<branch branchType="3"/>
*/
	public static final void genType3Branch(Interface mainContext, JavaGenStringWriter out) 
		throws Exception 
	{
		out.print("\t\t<branch branchType=\"3\"/>\n");
	}
} // MapFileStatementTemplates
