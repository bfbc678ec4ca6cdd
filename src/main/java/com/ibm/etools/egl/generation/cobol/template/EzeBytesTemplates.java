/*
 * Emits a MOVE of the byte value into the target name, then resets EZERT8 to "00000000" when
 * EZEREPLY-CONTINUE holds.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class EzeBytesTemplates {

	
	public interface Interface {
		void byteValue() throws Exception;
		void targetName() throws Exception;
	}
	
	public static final void genEzeByteMove(Interface context, COBOLWriter buffer) throws Exception{
		buffer.pushTemplateName( "EzeBytesTemplates/genEzeByteMove" );
		//    MOVE <info:byteValue/> to <info:targetName/>
		//    IF EZEREPLY-CONTINUE 
		//     MOVE "00000000"
		//       TO EZERT8   
		//    END-IF
	    buffer.print( "MOVE " );
	    context.byteValue();
	    buffer.print( " to " );
	    context.targetName();
	    buffer.print( "\n" );
	    // The reset is conditional, so EZERT8 is left unchanged unless the continue reply
	    // condition is true.
	    buffer.print( "IF EZEREPLY-CONTINUE\n" );
	    buffer.print( "   MOVE \"00000000\"\n" );
	    buffer.print( "    TO EZERT8\n" );
	    buffer.print( "END-IF\n" );		
	    buffer.print( "" );
		buffer.popTemplateName();
	}
}
