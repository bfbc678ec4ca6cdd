/*
 * Emits a single unconditional GO TO EZETERMINATE; the Interface declares no hooks, so the context
 * argument is never used.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class EzeClosFunctionStatementTemplates {
	
	public interface Interface {

	}
	
	public static final void genEzeClos ( Interface context, COBOLWriter buffer ) throws Exception {
	    buffer.pushTemplateName( "EZECLOSFunctionStatementTemplates/genEZECLOS" );
	    buffer.print( "GO TO EZETERMINATE\n" );
	    buffer.print( "" );
	    buffer.popTemplateName();
	}

}
