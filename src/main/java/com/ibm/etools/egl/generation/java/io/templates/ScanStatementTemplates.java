package com.ibm.etools.egl.generation.java.io.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

public class ScanStatementTemplates {
	
	/* Interface defined for communication between templates
	 * and the class instantiating these templates
	 */
	public interface Interface {
		public void recordName() throws Exception;
		public void exceptionHandler() throws Exception;
		}

	/**
	 * Emits "<record>.scan();" with the context's handler code directly after it.
	 */
	public static final void genScanStatement(Interface context, TabbedWriter buffer)
		throws Exception
	{
		// recordName
		context.recordName();
		
		// scan()
		buffer.print( ".scan();\n" );
		
		// exceptionHandler
		context.exceptionHandler();
	}
		
}
