/*
 * Generates the EZEPARM-VALIDATION working-storage group: a fixed id, the parameter count, and one
 * single-character type entry per parameter. Control runs from genExternalParameterControlBlock
 * through the parameterTypes hook into genParameterTypes, then through the
 * parameterTypeFillerStatements hook, and typically into genParameterTypeFillerStatement once per
 * parameter, which in turn calls parameterType.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class ExternalParameterControlBlockTemplates {

	public interface Interface {
		void parameterCount() throws Exception;
		void parameterTypes() throws Exception;
		void parameterTypeFillerStatements() throws Exception;
		void parameterType() throws Exception;
		void blankLine() throws Exception;
	}

	public static final void genExternalParameterControlBlock ( Interface context, COBOLWriter buffer ) throws Exception {
		buffer.pushTemplateName( "ExternalParameterControlBlockTemplates/genExternalParameterControlBlock" );
		context.blankLine();
	    buffer.print("\n");
	    buffer.print("01  EZEPARM-VALIDATION.\n");
	    buffer.print("    05  EZEPARM-ID              PIC X(8) VALUE \"ELARHPRM\".\n");
	    // The count is printed after a literal plus sign, so the hook should print unsigned
	    // digits. For example, 3 yields "VALUE +3." and fits PIC S9(4).
	    buffer.print("    05  EZEPARM-COUNT           PIC S9(4) COMP VALUE +");
	    context.parameterCount();
	    buffer.print(".\n");
		buffer.pushIndent("");
		context.parameterTypes();
		buffer.popIndent();
		buffer.popTemplateName();
	}

	public static final void genParameterTypeFillerStatement ( Interface context, COBOLWriter buffer ) throws Exception {
		/*10 FILLER PIC X(01) VALUE "<info:parameterType/>" . 
*/
	    buffer.pushTemplateName( "ExternalParameterControlBlockTemplates/genParameterTypeFillerStatement" );
	    // The type is placed in PIC X(1), so parameterType must emit exactly one character between
	    // the quotes.
	    buffer.print( "        10  FILLER              PIC X(1) VALUE \"" );
		context.parameterType();
	    buffer.print( "\".\n" );
	    buffer.print( "" );
	    buffer.popTemplateName();
	}

	public static final void genParameterTypes ( Interface context, COBOLWriter buffer ) throws Exception {
		/*05 EZEPARM-TYPES.
			<parts:parameterTypeFillerStatements/>*/
	    buffer.pushTemplateName( "ExternalParameterControlBlockTemplates/genParameterTypes" );
	    buffer.print( "    05  EZEPARM-TYPES.\n" );
		buffer.pushIndent("");
		context.parameterTypeFillerStatements();
		buffer.popIndent();
	    buffer.popTemplateName();
	}
 
}
