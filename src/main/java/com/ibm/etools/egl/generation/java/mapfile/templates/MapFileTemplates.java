/*
 * Writes a complete debug map XML document for one program: the XML declaration, a DOCTYPE naming
 * eglDebugMap.dtd under a caller-supplied path, the root element, and a program element holding
 * the program's script followed by its functions. genMapFile drives its callbacks in a fixed
 * order. functions() can hand off to genFunctions, whose functionList() callback can emit
 * genFunction once per function. Each function reuses the script() callback for its own body.
 */
package com.ibm.etools.egl.generation.java.mapfile.templates;

import com.ibm.etools.egl.generation.java.JavaGenStringWriter;

public class MapFileTemplates {
	public static interface Interface {
		public void timestamp() throws Exception;
		public void programName() throws Exception;
		public void programTargetName() throws Exception;
		public void dtdPath() throws Exception;
		public void script() throws Exception;
		public void functions() throws Exception;
		public void functionList() throws Exception;
		public void functionName() throws Exception;
	} //Interface

/*
<?xml version="1.0" encoding="UTF-8"?>

<!DOCTYPE EGLDebugMap SYSTEM "<dtdPath>eglDebugMap.dtd">

<EGLDebugMap version="V1">

 <eglProgram name="<getLongName>" targetName="<getJavaName>" timestamp="<getTimestamp>">

  %invoke(Interface.script())

  %invoke(Interface.functions())

 </eglProgram>

</EGLDebugMap>
*/
	public static final void genMapFile(Interface mainContext, JavaGenStringWriter out) 
		throws Exception 
	{
		out.print("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n\n"
				  + "<!DOCTYPE EGLDebugMap SYSTEM \"");  	
				  // dtdPath() is printed directly before the file name with no separator added, so
				  // a path of "maps/" yields "maps/eglDebugMap.dtd" and a non-empty path must
				  // carry its own trailing separator.
				  mainContext.dtdPath();
				  out.print("eglDebugMap.dtd\">\n\n"
				  + "<EGLDebugMap version=\"V1\">\n\n"
				  + "<eglProgram name=\"");
			 	  mainContext.programName(); 
				  out.print("\" targetName=\"");
			 	  mainContext.programTargetName(); 
				  out.print("\" timestamp=\"");     
				  mainContext.timestamp(); 
				  out.print("\">\n\n");
		// Two newlines follow each delegated part because the script and functions templates end
		// without a line break.
		mainContext.script(); out.print("\n\n");
		mainContext.functions(); out.print("\n\n");
		out.print("</eglProgram>\n\n"
				  + "</EGLDebugMap>\n");
	} //genMapFile
/*
  <functions>
    %iterate(...)
  </functions>
*/
	public static final void genFunctions(Interface mainContext, JavaGenStringWriter out) 
		throws Exception 
	{
		out.print("<functions>\n");
		mainContext.functionList();
		// The leading newline closes the last function entry's line before the end tag.
		out.print("\n</functions>");
	}

/*
  	<function name="<getEglName>">
		%invoke(Interface.script())
	</function>
*/
	public static final void genFunction(Interface mainContext, JavaGenStringWriter out) 
		throws Exception 
	{
		out.print("\n<function name=\"");	mainContext.functionName();
			out.print("\">\n");
		// This uses the same script() callback name as genMapFile; which script gets written
		// depends on the mainContext passed to this call.
		mainContext.script();
		out.print("</function>\n");
	}

} // MapFileTemplates
