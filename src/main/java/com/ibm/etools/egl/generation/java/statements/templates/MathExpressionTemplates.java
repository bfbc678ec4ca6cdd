/*
 * Writes Java expressions for arithmetic through VGJMath, each taking this as the first argument
 * and carrying no semicolon, so the results can nest inside one another. The binary operators take
 * their text from operand1 and operand2, and negation is written as subtraction from zero:
 * VGJNumericItem.BIG_NUMBER_ZERO for decimal values and 0 for integer ones. Item values are read
 * from name and subscript, through toVGJBigNumber for decimals and longValue for integers.
 */
package com.ibm.etools.egl.generation.java.statements.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

public class MathExpressionTemplates
{
	public static final void genAdd( Interface context, TabbedWriter buffer )
		throws Exception
	{
		buffer.print( "VGJMath.add(this, " );
		context.operand1();
		buffer.print( ", " );
		context.operand2();
		buffer.print( ")" );
	}

	/**
	 * With name amt and subscript 0, the output is VGJMath.sub(this,
	 * VGJNumericItem.BIG_NUMBER_ZERO, amt.toVGJBigNumber(0)).
	 */
	public static final void genDecNegation( Interface context, TabbedWriter buffer )
		throws Exception
	{
		buffer.print( "VGJMath.sub(this, VGJNumericItem.BIG_NUMBER_ZERO, " );
		genDecValueOfItem( context, buffer );
		buffer.print( ")" );
	}

	/**
	 * Negates whatever operand1 writes, instead of reading an item value through name and
	 * subscript.
	 */
	public static final void genDecParenNegation( Interface context, TabbedWriter buffer )
		throws Exception
	{
		buffer.print( "VGJMath.sub(this, VGJNumericItem.BIG_NUMBER_ZERO, " );
		context.operand1();
		buffer.print( ")" );
	}

	public static final void genDecValueOfItem( Interface context, TabbedWriter buffer )
		throws Exception
	{
		context.name();
		buffer.print( ".toVGJBigNumber(" );
		context.subscript();
		buffer.print( ")" );
	}

	/**
	 * A decimal literal's text is passed through VGJUtil.toVGJBigNumber, whereas
	 * genIntValueOfLiteral writes an integer literal unchanged.
	 */
	public static final void genDecValueOfLiteral( Interface context, TabbedWriter buffer )
		throws Exception
	{
		buffer.print(	"VGJUtil.toVGJBigNumber(" );
		context.name();
		buffer.print(	")" );
	}

	public static final void genDiv( Interface context, TabbedWriter buffer )
		throws Exception
	{
		buffer.print( "VGJMath.div(this, " );
		context.operand1();
		buffer.print( ", " );
		context.operand2();
		buffer.print( ")" );
	}

	/**
	 * Integer counterpart of genDecNegation: with name n and subscript 1, the output is
	 * VGJMath.sub(this, 0, n.longValue(1)).
	 */
	public static final void genIntNegation( Interface context, TabbedWriter buffer )
		throws Exception
	{
		buffer.print( "VGJMath.sub(this, 0, " );
		genIntValueOfItem( context, buffer );
		buffer.print( ")" );
	}

	public static final void genIntParenNegation( Interface context, TabbedWriter buffer )
		throws Exception
	{
		buffer.print( "VGJMath.sub(this, 0, " );
		context.operand1();
		buffer.print( ")" );
	}

	public static final void genIntValueOfItem( Interface context, TabbedWriter buffer )
		throws Exception
	{
		context.name();
		buffer.print( ".longValue(" );
		context.subscript();
		buffer.print( ")" );
	}

	public static final void genIntValueOfLiteral( Interface context, TabbedWriter buffer )
		throws Exception
	{
		context.name();
	}

	public static final void genMod( Interface context, TabbedWriter buffer )
		throws Exception
	{
		buffer.print( "VGJMath.mod(this, " );
		context.operand1();
		buffer.print( ", " );
		context.operand2();
		buffer.print( ")" );
	}

	public static final void genMult( Interface context, TabbedWriter buffer )
		throws Exception
	{
		buffer.print( "VGJMath.mult(this, " );
		context.operand1();
		buffer.print( ", " );
		context.operand2();
		buffer.print( ")" );
	}

	public static final void genSub( Interface context, TabbedWriter buffer )
		throws Exception
	{
		buffer.print( "VGJMath.sub(this, " );
		context.operand1();
		buffer.print( ", " );
		context.operand2();
		buffer.print( ")" );
	}

	public static interface Interface
	{
		/**
		 * operand1 and operand2 feed the binary operators, genDecParenNegation and
		 * genIntParenNegation, while name and subscript feed the value-of and item-negation
		 * templates.
		 */
		void operand1() throws Exception;
		void operand2() throws Exception;
		void name() throws Exception;
		void subscript() throws Exception;
	}
}
