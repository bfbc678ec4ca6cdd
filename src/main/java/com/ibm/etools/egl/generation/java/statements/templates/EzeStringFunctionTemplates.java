/*
 * Writes Java source text for calls to VGJString routines and their arguments into a TabbedWriter.
 * Each gen method prints fixed text itself and calls back into an Interface implementation for
 * every variable part, so the order of the callback calls is the order the pieces appear in the
 * output. The statement templates open with the routine name and "this", separate arguments with
 * ", " and close with " );" plus a newline. The literal and item helpers write bare expressions
 * with no semicolon, so they can sit inside an argument list.
 */
package com.ibm.etools.egl.generation.java.statements.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

public class EzeStringFunctionTemplates
{
	/**
	 * The templates in this class are for the common
	 * string-and-character functions.
	 */

	public static interface Interface
	{
		/**
		 * Each itemN callback is paired with its itemNSubscript callback, and every template calls
		 * the two back to back, joined either by ", " or, in the AsInt helpers, by ".intValue( ".
		 */
		void item1() throws Exception;
		void item1Subscript() throws Exception;
		void item2() throws Exception;
		void item2Subscript() throws Exception;
		void item3() throws Exception;
		void item3Subscript() throws Exception;
		void item4() throws Exception;
		void item4Subscript() throws Exception;
		void item5() throws Exception;
		void item5Subscript() throws Exception;
		void item6() throws Exception;
		void item6Subscript() throws Exception;
		void result() throws Exception;
		void resultSubscript() throws Exception;
		/**
		 * The itemOrString and intN callbacks each fill a single argument position, and no
		 * subscript is written after them.
		 */
		void itemOrString1() throws Exception;
		void itemOrString2() throws Exception;
		void itemOrString3() throws Exception;
		void itemOrString4() throws Exception;
		void itemOrString5() throws Exception;
		void int2() throws Exception;
		void int3() throws Exception;
		void int5() throws Exception;
		void int6() throws Exception;
		/**
		 * Only the two literal templates call string(), and each places its text as the sole
		 * constructor argument.
		 */
		void string() throws Exception;
	}

	/**
	 * If string() writes AB in quotes, the output is new VGJDbcsLiteral( "AB" ) with no trailing
	 * semicolon, so it can be used inside an expression.
	 */
	public static final void genDbcsLiteral( Interface context, TabbedWriter buffer )
		throws Exception
	{
		buffer.print( "new VGJDbcsLiteral( " );
		context.string();
		buffer.print( " )" );
	}

	/**
	 * With item1 writing x and item1Subscript writing 0, the output is VGJString.EZESBLKT( this,
	 * x, 0 ); followed by a newline, and genEZESNULT has the same shape.
	 */
	public static final void genEZESBLKT( Interface context, TabbedWriter buffer )
		throws Exception
	{
		buffer.print( "VGJString.EZESBLKT( this, " );
		context.item1();
		buffer.print( ", " );
		context.item1Subscript();
		buffer.print( " );\n" );
	}

	/**
	 * The item pair is followed by two item-or-string values, and the result item and its
	 * subscript come last.
	 */
	public static final void genEZESCCWS( Interface context, TabbedWriter buffer )
		throws Exception
	{
		buffer.print( "VGJString.EZESCCWS( this, " );
		context.item1();
		buffer.print( ", " );
		context.item1Subscript();
		buffer.print( ", " );
		context.itemOrString2();
		buffer.print( ", " );
		context.itemOrString3();
		buffer.print( ", " );
		context.result();
		buffer.print( ", " );
		context.resultSubscript();
		buffer.print( " );\n" );
	}

	/**
	 * Writes nine arguments after this, in the order item pair, int2, int3, itemOrString4, int5,
	 * int6, result pair.
	 */
	public static final void genEZESCMPR( Interface context, TabbedWriter buffer )
		throws Exception
	{
		buffer.print( "VGJString.EZESCMPR( this, " );
		context.item1();
		buffer.print( ", " );
		context.item1Subscript();
		buffer.print( ", " );
		context.int2();
		buffer.print( ", " );
		context.int3();
		buffer.print( ", " );
		context.itemOrString4();
		buffer.print( ", " );
		context.int5();
		buffer.print( ", " );
		context.int6();
		buffer.print( ", " );
		context.result();
		buffer.print( ", " );
		context.resultSubscript();
		buffer.print( " );\n" );
	}

	public static final void genEZESCNCT( Interface context, TabbedWriter buffer )
		throws Exception
	{
		buffer.print( "VGJString.EZESCNCT( this, " );
		context.item1();
		buffer.print( ", " );
		context.item1Subscript();
		buffer.print( ", " );
		context.itemOrString2();
		buffer.print( ", " );
		context.result();
		buffer.print( ", " );
		context.resultSubscript();
		buffer.print( " );\n" );
	}

	/**
	 * Uses the same first seven arguments as genEZESCMPR but writes no result pair.
	 */
	public static final void genEZESCOPY( Interface context, TabbedWriter buffer )
		throws Exception
	{
		buffer.print( "VGJString.EZESCOPY( this, " );
		context.item1();
		buffer.print( ", " );
		context.item1Subscript();
		buffer.print( ", " );
		context.int2();
		buffer.print( ", " );
		context.int3();
		buffer.print( ", " );
		context.itemOrString4();
		buffer.print( ", " );
		context.int5();
		buffer.print( ", " );
		context.int6();
		buffer.print( " );\n" );
	}

	/**
	 * Unlike the other routines, the first argument is an item-or-string with no subscript and the
	 * subscripted item comes second. It is followed by int3, itemOrString4 and the result pair.
	 */
	public static final void genEZESFIND( Interface context, TabbedWriter buffer )
		throws Exception
	{
		buffer.print( "VGJString.EZESFIND( this, " );
		context.itemOrString1();
		buffer.print( ", " );
		context.item2();
		buffer.print( ", " );
		context.item2Subscript();
		buffer.print( ", " );
		context.int3();
		buffer.print( ", " );
		context.itemOrString4();
		buffer.print( ", " );
		context.result();
		buffer.print( ", " );
		context.resultSubscript();
		buffer.print( " );\n" );
	}

	public static final void genEZESNULT( Interface context, TabbedWriter buffer )
		throws Exception
	{
		buffer.print( "VGJString.EZESNULT( this, " );
		context.item1();
		buffer.print( ", " );
		context.item1Subscript();
		buffer.print( " );\n" );
	}

	/**
	 * Stops after itemOrString4, so its output matches genEZESCOPY without the trailing int5 and
	 * int6 arguments.
	 */
	public static final void genEZESSET( Interface context, TabbedWriter buffer )
		throws Exception
	{
		buffer.print( "VGJString.EZESSET( this, " );
		context.item1();
		buffer.print( ", " );
		context.item1Subscript();
		buffer.print( ", " );
		context.int2();
		buffer.print( ", " );
		context.int3();
		buffer.print( ", " );
		context.itemOrString4();
		buffer.print( " );\n" );
	}

	/**
	 * Only one input argument comes before the result pair.
	 */
	public static final void genEZESTLEN( Interface context, TabbedWriter buffer )
		throws Exception
	{
		buffer.print( "VGJString.EZESTLEN( this, " );
		context.itemOrString1();
		buffer.print( ", " );
		context.result();
		buffer.print( ", " );
		context.resultSubscript();
		buffer.print( " );\n" );
	}

	/**
	 * Has the longest list, ten arguments after this: subscripted items 1, 3 and 4, item-or-string
	 * values in positions 2 and 5, and the result pair last.
	 */
	public static final void genEZESTOKN( Interface context, TabbedWriter buffer )
		throws Exception
	{
		buffer.print( "VGJString.EZESTOKN( this, " );
		context.item1();
		buffer.print( ", " );
		context.item1Subscript();
		buffer.print( ", " );
		context.itemOrString2();
		buffer.print( ", " );
		context.item3();
		buffer.print( ", " );
		context.item3Subscript();
		buffer.print( ", " );
		context.item4();
		buffer.print( ", " );
		context.item4Subscript();
		buffer.print( ", " );
		context.itemOrString5();
		buffer.print( ", " );
		context.result();
		buffer.print( ", " );
		context.resultSubscript();
		buffer.print( " );\n" );
	}

	/**
	 * Writes just the pair with no surrounding text, so the caller supplies any comma before or
	 * after it, and genItem2 through genItem5 follow the same pattern.
	 */
	public static final void genItem1( Interface context, TabbedWriter buffer )
		throws Exception
	{
		context.item1();
		buffer.print( ", " );
		context.item1Subscript();
	}

	public static final void genItem2( Interface context, TabbedWriter buffer )
		throws Exception
	{
		context.item2();
		buffer.print( ", " );
		context.item2Subscript();
	}

	/**
	 * With item2 writing n and item2Subscript writing 2, the output is n.intValue( 2 ), and
	 * genItem3AsInt, genItem5AsInt and genItem6AsInt do the same for their items.
	 */
	public static final void genItem2AsInt( Interface context, TabbedWriter buffer )
		throws Exception
	{
		context.item2();
		buffer.print( ".intValue( " );
		context.item2Subscript();
		buffer.print( " )" );
	}

	public static final void genItem3( Interface context, TabbedWriter buffer )
		throws Exception
	{
		context.item3();
		buffer.print( ", " );
		context.item3Subscript();
	}

	public static final void genItem3AsInt( Interface context, TabbedWriter buffer )
		throws Exception
	{
		context.item3();
		buffer.print( ".intValue( " );
		context.item3Subscript();
		buffer.print( " )" );
	}

	public static final void genItem4( Interface context, TabbedWriter buffer )
		throws Exception
	{
		context.item4();
		buffer.print( ", " );
		context.item4Subscript();
	}

	public static final void genItem5( Interface context, TabbedWriter buffer )
		throws Exception
	{
		context.item5();
		buffer.print( ", " );
		context.item5Subscript();
	}

	public static final void genItem5AsInt( Interface context, TabbedWriter buffer )
		throws Exception
	{
		context.item5();
		buffer.print( ".intValue( " );
		context.item5Subscript();
		buffer.print( " )" );
	}

	/**
	 * The only template that calls item6 and item6Subscript.
	 */
	public static final void genItem6AsInt( Interface context, TabbedWriter buffer )
		throws Exception
	{
		context.item6();
		buffer.print( ".intValue( " );
		context.item6Subscript();
		buffer.print( " )" );
	}

	/**
	 * Same shape as genDbcsLiteral, but the output constructs a VGJSbcsLiteral.
	 */
	public static final void genSbcsLiteral( Interface context, TabbedWriter buffer )
		throws Exception
	{
		buffer.print( "new VGJSbcsLiteral( " );
		context.string();
		buffer.print( " )" );
	}

}
