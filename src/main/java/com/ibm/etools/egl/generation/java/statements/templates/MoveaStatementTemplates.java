/*
 * Writes blocks that assign into a target array element by element, starting at the targetStart
 * index. The values come either from a source array or from one scalar repeated, optionally capped
 * by a limit. Each block ends by storing a count into EZETST at index 0. The loops use fixed local
 * names (occursT, occursS, iT, iS, count, maxCount), and each block is wrapped in braces so those
 * names stay local to it.
 */
package com.ibm.etools.egl.generation.java.statements.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

public class MoveaStatementTemplates
{
	public static interface Interface
	{
		void target() throws Exception;
		void source() throws Exception;
		void sourceItem() throws Exception;
		void sourceSubscript() throws Exception;
		void targetStart() throws Exception;
		void limit() throws Exception;
	}

	/**
	 * Copies until either array runs out, and EZETST gets min(occursT, occursS + targetStart). For
	 * example, occursT 10, occursS 4 and targetStart 2 copy source 0..3 into target 2..5 and store
	 * min(10, 6) = 6.
	 */
	public static final void genMoveaFromArray( Interface iface, TabbedWriter buffer )
		throws Exception
	{
		buffer.print( "{\n" );
		buffer.print( "\tint occursT = " );
	    	iface.target();
      	buffer.print( ".getOccurs();\n" );
		buffer.print( "\tint occursS = " );
	    	iface.source();
      	buffer.print( ".getOccurs();\n" );
		buffer.print( "\tfor ( int iT = " );
	    	iface.targetStart();
      	buffer.print( ", iS = 0; iT " );
		buffer.print( "<" );
		buffer.print( " occursT " );
		buffer.print( "&" );
		buffer.print( "&" );
		buffer.print( " iS " );
		buffer.print( "<" );
		buffer.print( " occursS; iT++, iS++ )\n\t{\n\t\t" );
	    	iface.target();
      	buffer.print( ".assign( iT, " );
	    	// sourceItem, not source, supplies the element read at iS, while source supplied only
	    	// the size.
	    	iface.sourceItem();
			buffer.print( ", iS );\n\t}\n" );
     	buffer.print( "\tEZETST.assign( 0, Math.min( occursT, occursS + " );
	    	iface.targetStart();
      	buffer.print( " ) );\n}\n" );
	}

	/**
	 * maxCount caps the copies at both the room left after targetStart and the limit, and EZETST
	 * gets targetStart + maxCount. For example, occursT 10, targetStart 2, limit 5 and occursS 8
	 * give maxCount 5, copy into target 2..6 and store 7.
	 */
	public static final void genMoveaFromArrayWithLimit( Interface iface, TabbedWriter buffer )
		throws Exception
	{
		buffer.print( "{\n" );
		buffer.print( "\tint occursT = " );
			iface.target();
      	buffer.print( ".getOccurs();\n" );
		buffer.print( "\tint occursS = " );
			iface.source();
      	buffer.print( ".getOccurs();\n" );
		buffer.print( "\tint maxCount = Math.min( occursT - " );
			iface.targetStart();
	      buffer.print( ", " );
	      iface.limit();
      	buffer.print( " );\n" );
		buffer.print( "\tfor ( int count = 0, iT = " );
	    	iface.targetStart();
      	buffer.print( ", iS = 0; count " );
		buffer.print( "<" );
		buffer.print( " maxCount " );
		buffer.print( "&" );
		buffer.print( "&" );
		buffer.print( " iS " );
		buffer.print( "<" );
		buffer.print( " occursS; iT++, iS++, count++ )\n\t{\n\t\t" );
      		iface.target();
      	buffer.print( ".assign( iT, " );
      		iface.sourceItem();
			buffer.print( ", iS );\n\t}\n" );
		buffer.print( "\tEZETST.assign( 0, " );
			iface.targetStart();
      	buffer.print( " + maxCount );\n}\n" );		
	}

	/**
	 * Every slot from targetStart to the end receives the source value, and EZETST is set to
	 * occursT.
	 */
	public static final void genMoveaFromScalar( Interface iface, TabbedWriter buffer )
		throws Exception
	{
		buffer.print( "{\n" );
		buffer.print( "\tint occursT = " );
			iface.target();
      	buffer.print( ".getOccurs();\n" );
		buffer.print( "\tfor ( int iT = " );
	    	iface.targetStart();
	    buffer.print( "; iT " );
		buffer.print( "<" );
		buffer.print( " occursT; iT++ )\n\t{\n\t\t" );
	      iface.target();
      	buffer.print( ".assign( iT, " );
	      iface.source();
	      buffer.print( " );\n\t}\n" );
		buffer.print( "\tEZETST.assign( 0, occursT );\n}\n" );
	}

	/**
	 * For example, occursT 10, targetStart 7 and limit 5 give maxCount min(3, 5) = 3, fill target
	 * 7..9 and store 10.
	 */
	public static final void genMoveaFromScalarWithLimit( Interface iface, TabbedWriter buffer )
		throws Exception
	{
		buffer.print( "{\n" );
		buffer.print( "\tint occursT = " );
			iface.target();
      	buffer.print( ".getOccurs();\n" );
		buffer.print( "\tint maxCount = Math.min( occursT - " );
			iface.targetStart();
	      buffer.print( ", " );
	      iface.limit();
      	buffer.print( " );\n" );
		buffer.print( "\tfor ( int count = 0, iT = " );
	    	iface.targetStart();
      	buffer.print( "; count " );
		buffer.print( "<" );
		buffer.print( " maxCount; iT++, count++ )\n\t{\n\t\t" );
      		iface.target();
      	buffer.print( ".assign( iT, " );
      		iface.source();
			buffer.print( " );\n\t}\n" );
		buffer.print( "\tEZETST.assign( 0, " );
			iface.targetStart();
      	buffer.print( " + maxCount );\n}\n" );
	}

	/**
	 * Writes the source item and its subscript as a comma-separated pair.
	 */
	public static final void genSourceItem( Interface iface, TabbedWriter buffer )
		throws Exception
	{
		iface.sourceItem();
  		buffer.print( ", " );
  		iface.sourceSubscript();
	}
}
