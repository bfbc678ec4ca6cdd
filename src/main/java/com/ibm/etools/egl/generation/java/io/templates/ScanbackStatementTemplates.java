package com.ibm.etools.egl.generation.java.io.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

public class ScanbackStatementTemplates {
	
	/* Interface defined for communication between templates
	 * and the class instantiating these templates
	 */
	public interface Interface {
		public void recordName() throws Exception;
		public void exceptionHandler() throws Exception;
		}

	/**
	 * Emits "<record>.scanback();" with the context's handler code directly after it.
	 */
	public static final void genScanbackStatement(Interface context, TabbedWriter buffer)
		throws Exception
	{
		// recordName
		context.recordName();
		
		// scanback()
		buffer.print( ".scanback();\n" );
		
		// exceptionHandler
		context.exceptionHandler();
	}
	
}
