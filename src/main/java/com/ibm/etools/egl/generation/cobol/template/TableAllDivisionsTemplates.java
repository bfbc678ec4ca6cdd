/*
 * Assembles a complete COBOL program for a table: identification, environment and data divisions,
 * then a linkage section and a fixed procedure division, in that order. genAllDivisions drives the
 * sequence, mixing context callbacks for the table-specific parts with direct calls to the fixed
 * templates here, each under a seven-space indent. The procedure division passes EZETBL-DEFINITION
 * and EZETBL-ADDRESS to a called program, sets the new-format flag in the linkage record and
 * returns with GOBACK.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class TableAllDivisionsTemplates {
	
	/**
	 * Generate template.
	 */
	public static final void genAllDivisions(Interface context, COBOLWriter out) throws Exception {
		out.pushTemplateName("TableAllDivisionsTemplates/genAllDivisions"); //$NON-NLS-1$
		{
			{
				{
					out.pushIndent( "       " );
					context.identificationDivision();
					out.popIndent();
					out.pushIndent( "       " );
					TableAllDivisionsTemplates.genTableEnvironmentDivision(context, out);
					out.popIndent();
					out.pushIndent( "       " );
					// The decimal-point callback runs right after the CONFIGURATION SECTION header
					// and before the data division, which is where COBOL requires a SPECIAL-NAMES
					// paragraph such as the one genifDecimalPointIsComma writes.
					context.ifDecimalpointIsComma();
					out.popIndent();
					out.pushIndent( "       " );
					context.tableDataDivision();
					out.popIndent();
					out.pushIndent( "       " );
					TableAllDivisionsTemplates.genTableLinkageSection(context, out);
					out.popIndent();
					// No indent is pushed for this text, so it carries its own seven and eleven
					// leading spaces. EZETBL-DEFINITION is declared by no template here, so the
					// tableDataDivision output has to declare it.
					out.print( "       PROCEDURE DIVISION USING EZETBL-LINKAGE.\n           CALL \"ELAASADR\" USING EZETBL-DEFINITION\n                                           EZETBL-ADDRESS.\n           SET EZETBL-TBL-NEW-FORMAT TO TRUE\n           GOBACK.\n" );
				}
			}
		}
		out.print( "" ); //$NON-NLS-1$
		out.popTemplateName();
	}
	
	/**
	 * Generate template.
	 */
	public static final void genifDecimalPointIsComma(Interface context, COBOLWriter out) throws Exception {
		out.pushTemplateName("TableAllDivisionsTemplates/genifDecimalPointIsComma"); //$NON-NLS-1$
		out.print( "SPECIAL-NAMES.\n    DECIMAL-POINT IS COMMA.\n" );
		out.print( "" ); //$NON-NLS-1$
		out.popTemplateName();
	}
	
	/**
	 * Generate template.
	 */
	public static final void genTableEnvironmentDivision(Interface context, COBOLWriter out) throws Exception {
		out.pushTemplateName("TableAllDivisionsTemplates/genTableEnvironmentDivision"); //$NON-NLS-1$
		out.print( "ENVIRONMENT DIVISION.\nCONFIGURATION SECTION.\n" );
		out.print( "" ); //$NON-NLS-1$
		out.popTemplateName();
	}
	
	/**
	 * Generate template.
	 */
	public static final void genTableLinkageSection(Interface context, COBOLWriter out) throws Exception {
		// Lays out the record the procedure division receives: an eight-character name, a pointer
		// passed to the CALL, and a one-character format flag whose 88-level condition is true
		// when it holds Y.
		out.pushTemplateName("TableAllDivisionsTemplates/genTableLinkageSection"); //$NON-NLS-1$
		out.print( "LINKAGE SECTION.\n01  EZETBL-LINKAGE.\n    05  EZETBL-NAME             PIC X(8).\n    05  EZETBL-ADDRESS          USAGE IS POINTER.\n    05  EZETBL-TBL-FORMAT       PIC X(1).\n      88  EZETBL-TBL-NEW-FORMAT VALUE \"Y\".\n" );
		out.print( "" ); //$NON-NLS-1$
		out.popTemplateName();
	}
  
  public interface Interface {
		public void identificationDivision() throws Exception;
		public void ifDecimalpointIsComma() throws Exception;
		public void tableDataDivision() throws Exception;
  }
}
