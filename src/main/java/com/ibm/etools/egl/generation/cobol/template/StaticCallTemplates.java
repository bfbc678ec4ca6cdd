/*
 * Writes COBOL text for a static program call through the shared COBOLWriter, with each method
 * bracketing its output in a pushTemplateName/popTemplateName pair. genPerformStaticCall passes
 * the handler step to the context's cicsHandlerSetup callback, then sets the call flags and writes
 * the CALL, taking both names from callbacks; genCicsHandlerSetup holds a fixed block of CICS
 * handler statements.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class StaticCallTemplates {
	
	/**
	 * Generate template.
	 */
	public static final void genCicsHandlerSetup(Interface context, COBOLWriter out) throws Exception {
		out.pushTemplateName("StaticCallTemplates/genCicsHandlerSetup"); //$NON-NLS-1$
		out.print( "EXEC CICS PUSH HANDLE\nEND-EXEC\nEXEC CICS HANDLE CONDITION\n  NOTAUTH(EZECALL-ERROR)\n  PGMIDERR(EZECALL-ERROR)\nEND-EXEC\nEXEC CICS HANDLE ABEND\n  PROGRAM(\"ELAESABD\") \nEND-EXEC              \n" );
		out.print( "" ); //$NON-NLS-1$
		out.popTemplateName();
	}
	
	/**
	 * Generate template.
	 */
	public static final void genPerformStaticCall(Interface context, COBOLWriter out) throws Exception {
		out.pushTemplateName("StaticCallTemplates/genPerformStaticCall"); //$NON-NLS-1$
		{
			{
				context.cicsHandlerSetup();
				out.print( "\nSET EZERTS-STATIC-CALL TO TRUE\nSET " );
				context.RTSLinkTypeFlag();
				// If RTSLinkTypeFlag writes X and applicationName writes P1, the output reads SET
				// X TO TRUE then CALL "P1", and no USING clause or period follows the name.
				out.print( " TO TRUE\nCALL \"" );
				context.applicationName();
				out.print( "\"\n" );
			}
		}
		out.print( "" ); //$NON-NLS-1$
		out.popTemplateName();
	}
  
  public interface Interface {
		public void applicationName() throws Exception;
		public void RTSLinkTypeFlag() throws Exception;
		public void cicsHandlerSetup() throws Exception;
  }
}
