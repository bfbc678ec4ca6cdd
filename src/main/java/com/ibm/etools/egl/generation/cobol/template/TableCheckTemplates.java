/*
 * Writes a guarded table lookup. genTableCheck wraps the MOVE and PERFORM from
 * genMessageTableCheck in an IF NOT EZETBL-<name>-ACCESSED test, so when tableName writes T1, the
 * lookup runs only while EZETBL-T1-ACCESSED is false.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class TableCheckTemplates {
	
	/**
	 * Generate template.
	 */
	public static final void genMessageTableCheck(Interface context, COBOLWriter out) throws Exception {
		out.pushTemplateName("TableCheckTemplates/genMessageTableCheck"); //$NON-NLS-1$
		// EZETBL-INDEX is set before the PERFORM, so the index from tableIndex is already in place
		// when the paragraph runs.
		out.print( "MOVE " );
		context.tableIndex();
		out.print( " TO EZETBL-INDEX\nPERFORM EZETBL-GET-ADDRESS\n" );
		out.print( "" ); //$NON-NLS-1$
		out.popTemplateName();
	}
	
	/**
	 * Generate template.
	 */
	public static final void genTableCheck(Interface context, COBOLWriter out) throws Exception {
		out.pushTemplateName("TableCheckTemplates/genTableCheck"); //$NON-NLS-1$
		out.print( "IF NOT EZETBL-" );
		context.tableName();
		out.print( "-ACCESSED\n" );
		out.pushIndent( "    " );
		TableCheckTemplates.genMessageTableCheck(context, out);
		out.popIndent();
		out.print( "END-IF\n" );
		out.print( "" ); //$NON-NLS-1$
		out.popTemplateName();
	}
  
  public interface Interface {
		public void tableIndex() throws Exception;
		public void tableName() throws Exception;
  }
}
