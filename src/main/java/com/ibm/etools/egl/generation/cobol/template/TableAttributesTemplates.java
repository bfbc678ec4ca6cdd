/*
 * Writes the level-02 attribute items of a table definition and fills each VALUE from a context
 * callback. genTableAttributes writes fold, resident, shared and type flags plus a row count, then
 * hands over to the msgTableItem callback; genMsgTableItem writes two length items.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class TableAttributesTemplates {
	
	/**
	 * Generate template.
	 */
	public static final void genMsgTableItem(Interface context, COBOLWriter out) throws Exception {
		out.pushTemplateName("TableAttributesTemplates/genMsgTableItem"); //$NON-NLS-1$
		// Both VALUE clauses are written unsigned, unlike the count in genTableAttributes, which
		// is prefixed with a plus sign.
		out.print( "02  EZETBL-ROW-LENGTH        PIC S9(9) BINARY\n                             VALUE " );
		context.getRowLength();
		out.print( ".\n02  EZETBL-MSG-TEXT-LENGTH   PIC S9(9) BINARY\n                             VALUE " );
		context.getBytes();
		out.print( ".\n" );
		out.print( "" ); //$NON-NLS-1$
		out.popTemplateName();
	}
	
	/**
	 * Generate template.
	 */
	public static final void genTableAttributes(Interface context, COBOLWriter out) throws Exception {
		out.pushTemplateName("TableAttributesTemplates/genTableAttributes"); //$NON-NLS-1$
		// Each flag callback writes inside quotes into a PIC X(1) item, so only one character
		// fits. When getNoRows writes 12, the count line ends VALUE +12 and then a period.
		out.print( "02  EZETBL-FOLD      PIC X(1)\n                     VALUE \"" );
		context.foldYorN();
		out.print( "\".\n02  EZETBL-RESIDENT  PIC X(1)\n                     VALUE \"" );
		context.resChar();
		out.print( "\".\n02  EZETBL-SHARED    PIC X(1)\n                     VALUE \"" );
		context.shareChar();
		out.print( "\".\n02  EZETBL-TYPE      PIC X(1)\n                     VALUE \"" );
		context.typeChar();
		out.print( "\".\n02  EZETBL-COUNT     PIC S9(9) BINARY\n                     VALUE +" );
		context.getNoRows();
		out.print( ".\n" );
		out.pushIndent( "" );
		context.msgTableItem();
		out.popIndent();
		out.popTemplateName();
	}
  
  /**
   * The first five callbacks supply literal values; msgTableItem supplies a whole block, written
   * under its own indent push.
   */
  public interface Interface {
		public void foldYorN() throws Exception;
		public void resChar() throws Exception;
		public void shareChar() throws Exception;
		public void typeChar() throws Exception;
		public void getNoRows() throws Exception;
		public void msgTableItem() throws Exception;
		public void getRowLength() throws Exception;
		public void getBytes() throws Exception;
  }
}
