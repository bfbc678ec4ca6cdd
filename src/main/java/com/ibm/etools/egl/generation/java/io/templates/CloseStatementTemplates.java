package com.ibm.etools.egl.generation.java.io.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

public class CloseStatementTemplates {
	
	/* Interface defined for communication between templates
	 * and the class instantiating these templates
	 */
	public interface Interface {
		public void recordName() throws Exception;
		public void exceptionHandler() throws Exception;
		}

	/**
	 * Emits "<record>.close();" with the context's handler code directly after it.
	 */
	public static final void genCloseStatement(Interface context, TabbedWriter buffer)
		throws Exception
	{
		// recordName
		context.recordName();
		
		// close
		buffer.print( ".close();\n" );
		
		// exceptionHandler
		context.exceptionHandler();
	}
		
}
