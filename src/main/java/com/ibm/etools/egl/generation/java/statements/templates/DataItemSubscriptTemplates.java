/*
 * Writes Java source fragments for subscript expressions into a TabbedWriter by mixing fixed text
 * with callbacks on a generator that implements the nested Interface. The output order is exactly
 * the order of the print and callback calls in each method. The generator writes every variable
 * piece, such as item names and indexes, at the moment it is called.
 */
package com.ibm.etools.egl.generation.java.statements.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

public class DataItemSubscriptTemplates {

	public interface Interface {
		void subValue() throws Exception;
		void subItem() throws Exception;
		void subParamIndex() throws Exception;
		void baseSubscript() throws Exception;
		void paramIndex() throws Exception;
		void multiDimensionalSubscripts() throws Exception;
		void itemName() throws Exception;
		
	}
	
	/**
	 * Prints the literal 0 without calling the generator, so it works even when no subscript
	 * information is available.
	 */
	public static final void genDefaultSubscript( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "0" );
	}

	/**
	 * Produces subItem.subscript( 0 ), which asks the item for its subscript at index 0.
	 */
	public static final void genItemSubscript( Interface __generator, TabbedWriter out ) throws Exception {
		__generator.subItem();
		out.print( ".subscript( 0 )" );
	}

	public static final void genLiteralSubscript( Interface __generator, TabbedWriter out ) throws Exception {
		__generator.subValue();
	}

	/**
	 * Output takes the form itemName.computeSubscript(subscripts), and the generator writes the
	 * whole subscript list, including any commas, between the parentheses.
	 */
	public static final void genMultiDimensionalSubscript( Interface __generator, TabbedWriter out ) throws Exception {
		__generator.itemName();
		out.print( ".computeSubscript(" );
		__generator.multiDimensionalSubscripts();
		out.print( ")" );
	}

	public static final void genParamSubscript( Interface __generator, TabbedWriter out ) throws Exception {
		__generator.subItem();
		out.print( ".subscript( " );
		__generator.subParamIndex();
		out.print( " )" );
	}

	public static final void genSubscript( Interface __generator, TabbedWriter out ) throws Exception {
		__generator.baseSubscript();
	}

	/**
	 * Produces a sum, base + paramIndex, so the base subscript is offset by the parameter's index
	 * in the emitted code.
	 */
	public static final void genSubscriptOfParam( Interface __generator, TabbedWriter out ) throws Exception {
		__generator.baseSubscript();
		out.print( " + " );
		__generator.paramIndex();
	}

}
