/*
 * Writes the final COBOL expression for an arithmetic assignment straight to the context writer,
 * reusing the text that ArithmeticExpressionTemporaryVariableGenerator stored for modulus nodes.
 * doPerform loads the key list, modulus map, printed-expression map and target name from the
 * expression's info. printModulusExpression then walks the tree recursively, printing operands,
 * operators and parentheses as it goes. A modulus node is not expanded here: its stored (a - b *
 * T) text is printed instead. For that reason the printed map must already be on the info before
 * this runs.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.CompilerOptions;
import com.ibm.etools.egl.compiler.ast.statements.ArithmeticExpression;
import com.ibm.etools.egl.compiler.ast.statements.AssignmentSource;
import com.ibm.etools.egl.compiler.ast.statements.BinaryArithmeticExpression;
import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.IntegerLiteral;
import com.ibm.etools.egl.compiler.ast.statements.ParenthesizedArithmeticExpression;
import com.ibm.etools.egl.compiler.ast.statements.RealNumberLiteral;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.TemporaryVariable;
import com.ibm.etools.egl.generation.cobol.info.AssignmentExpressionInfo;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ArithmeticModulusExpressionGenerator extends COBOLGenerator implements Action {
	private Context context;
	private CompilerOptions compilerOptions;
	private int significantDigits;
	private HashMap modulusMap;
	private ArrayList arrayList;
	private TemporaryVariable temporaryVariable;
	/**
	 * Taken from the expression info in doPerform. It is the map filled by the temporary-variable
	 * generator, keyed by expression node.
	 */
	private HashMap printedExpressionMap;
	private String targetFullName = "";

	public ArithmeticModulusExpressionGenerator() {}

	public void doPerform(Object theTarget, Object theContext) throws Exception {
		ArithmeticExpression arithmeticExpression = (ArithmeticExpression) theTarget;
		context = (Context) theContext;

		AssignmentExpressionInfo expressionInfo = (AssignmentExpressionInfo) context.getInfo(arithmeticExpression);
		arrayList = expressionInfo.getKeyList();
		modulusMap = expressionInfo.getModulusMap();
		// Must be non-null for any tree that holds a modulus node, since the modulus branch reads
		// it without a check.
		printedExpressionMap = expressionInfo.getPrintedExpressionMap();
		expressionInfo.getTarget();
		targetFullName = expressionInfo.getTargetName();

		printModulusExpression(arithmeticExpression);

	}

	/**
	 * Joins a literal's sign and unsigned digits: sign "+" and value "3" give "+3". An empty sign
	 * leaves the digits alone, and literal types other than 3 or 4 yield an empty string.
	 */
	public String getLiteralFullName(ArithmeticExpression expression) throws Exception
	{
		ArithmeticExpression arithmeticExpression = expression;

		String literalValue = "";		// either the unsignedInteger or unsignedReal depending on the type of literal
		String literalSign = "";
		String operandFullName		= "";

		int literalType = ((AssignmentSource) arithmeticExpression).getType();
		switch ( literalType )
		{
			case 3 : /* integer literal */
				literalValue = ( ( IntegerLiteral ) arithmeticExpression ).getUnsignedValue( );
				literalSign = ( ( IntegerLiteral ) arithmeticExpression ).getSign( );
				break;
			case 4 : /* real number literal */
				literalValue = ( ( RealNumberLiteral ) arithmeticExpression ).getUnsignedValue( );
				literalSign = ( ( RealNumberLiteral ) arithmeticExpression ).getSign( );
				break;
		}

		operandFullName = literalSign + literalValue;

		return operandFullName;
	}


	/**
	 * Prints the tree in order straight to the writer instead of building a string. Unlike the
	 * temporary generator, it also handles a bare operand (200), so it can be called on a single
	 * data reference or literal.
	 */
	public void printModulusExpression(ArithmeticExpression expression) throws Exception {
		ArithmeticExpression arithmeticExpression = expression;

		BinaryArithmeticExpression binaryMathExpression;
		ParenthesizedArithmeticExpression parenExpression;
		AssignmentExpressionInfo expressionInfo;
		ArithmeticExpression rightExpression;
		ArithmeticExpression leftExpression;

		int binaryExpressionOperator;
		int binaryExpressionType = arithmeticExpression.getExpressionType();
		int literalType;
		int leftExpressionType;
		int rightExpressionType;

		String literalValue = "";
		String temp = "";
		String dataItemName = "";
		String literalName = "";
		String leftItemName = "";
		String rightItemName = "";


		String sign = "";
		String literalSign = "";

		StringBuffer printedExpressionBuffer = new StringBuffer("");
		StringBuffer leftBuffer = new StringBuffer("");
		StringBuffer rightBuffer = new StringBuffer("");

		// expression types: 200 operand, 201 binary, 202 parenthesized
		// operators: 0 add, 1 subtract, 2 multiply, 3 divide, 4 modulus
		// operand types: 0 data reference, otherwise a literal
		switch (binaryExpressionType) {
			case 201:
				binaryMathExpression = (BinaryArithmeticExpression) arithmeticExpression;
				binaryExpressionOperator = binaryMathExpression.getOperator();
				leftExpression = binaryMathExpression.getLeftSide();
				rightExpression = binaryMathExpression.getRightSide();
				leftExpressionType = leftExpression.getExpressionType();
				rightExpressionType = rightExpression.getExpressionType();
				// Operator text carries one space on either side, so a * b prints as "a * b".
				// Modulus gets no symbol because its branch prints stored text.
				switch (binaryExpressionOperator) {
					case 0:
						temp = " + ";
						break;
					case 1:
						temp = " - ";
						break;
					case 2:
						temp = " * ";
						break;
					case 3:
						temp = " / ";
						break;
				}
				// Only add and subtract nodes can need parentheses. The matching close is printed
				// after both sides.
				switch (binaryExpressionOperator) {
					case 0:
					case 1:
						expressionInfo = (AssignmentExpressionInfo) context.getInfo(binaryMathExpression);
						if (expressionInfo.needsParenthesis()) {
							context.getWriter().print("(");
						}
				}
				switch (binaryExpressionOperator) {
					case 0:
					case 1:
					case 2:
					case 3:
						// A data reference (type 0) holds its sign apart from its name, so a
						// negated one prints as (-1 * name). Literals already include their sign.
						if (leftExpressionType == 200) {
							if (((AssignmentSource) leftExpression).getType() == 0)
							{
								dataItemName = returnDataItemName(leftExpression);
								if (((DataRef) leftExpression).getSign().equals("-"))
									context.getWriter().print("(-1 * " + dataItemName + ") ");
								else
									context.getWriter().print(dataItemName);
							}
							else
							{
								literalName = getLiteralFullName(leftExpression);
								context.getWriter().print(literalName);
							}
						}
						else {
							// A compound left side is printed by recursion before the operator is
							// written.
							printModulusExpression(leftExpression);
						}
						context.getWriter().print(temp);
						if (rightExpressionType == 200) {
							if (((AssignmentSource) rightExpression).getType() == 0)
							{

								dataItemName = returnDataItemName(rightExpression);
								if (((DataRef) rightExpression).getSign().equals("-"))
									context.getWriter().print("(-1 * " + dataItemName + ") ");
								else
									context.getWriter().print(dataItemName);
							}
							else
							{
								literalName = getLiteralFullName(rightExpression);
								context.getWriter().print(literalName);
							}
						}
						else {
							printModulusExpression(rightExpression);
						}
						break;
					case 4:
						// The whole modulus subtree is replaced by the text rendered for it
						// earlier, e.g. (x - y * T) for x % y, so its operands are not visited
						// again here.
						printedExpressionBuffer = (StringBuffer) printedExpressionMap.get(binaryMathExpression);
						context.getWriter().print(printedExpressionBuffer.toString());
						break;
				}
				switch (binaryExpressionOperator) {
					case 0:
					case 1:
						expressionInfo = (AssignmentExpressionInfo) context.getInfo(binaryMathExpression);
						if (expressionInfo.needsParenthesis()) {
							context.getWriter().print(")");
						}
				}
				/* End of the BinaryArithmeticExpression switches */
				break;
			/* end of binaryExpressionType case */
			case 202:
				// A negated group prints with no space after the asterisk: -(a * b) prints as (-1
				// *(a * b)).
				parenExpression = (ParenthesizedArithmeticExpression) arithmeticExpression;
				if (parenExpression.hasMinus())
				{
					context.getWriter().print("(-1 *(");
					printModulusExpression(parenExpression.getExpression());
					context.getWriter().print("))");
				}
				else
				{
					context.getWriter().print("(");
					printModulusExpression(parenExpression.getExpression());
					context.getWriter().print(")");
				}
				break;

			// A bare data reference with an empty or "+" sign prints its plain full name, and "-"
			// wraps it as (-1 * name).
			case 200 :
				if (((AssignmentSource) arithmeticExpression).getType() == 0)
				{
					DataItem sourceOperandItem = (DataItem) ( ( DataRef ) arithmeticExpression ).getBinding( );
					List subscriptList = ( ( DataRef ) arithmeticExpression ).getSubscripts( );
					DataItemInfo operandDataRefInfo = ( DataItemInfo ) context.getInfo( sourceOperandItem );

					sign = ((DataRef)arithmeticExpression).getSign();
					if (!sign.equals("") && !sign.equals("+"))
					{
						if (sign.equals("-"))
							context.getWriter().print("(-1 * " + operandDataRefInfo.getFullName( subscriptList, context)+ ")");
					}
					else
						context.getWriter().print( operandDataRefInfo.getFullName( subscriptList, context ) );

				}

				else
				{
					// A bare literal prints its sign followed by its digits: sign "-" and value
					// "7" print -7.
					literalType = ((AssignmentSource) arithmeticExpression).getType();
					switch ( literalType )
					{
						case 3 : /* integer literal */
							literalValue = ( ( IntegerLiteral ) arithmeticExpression ).getUnsignedValue( );
							literalSign = ( ( IntegerLiteral ) arithmeticExpression ).getSign( );
							break;
						case 4 : /* real number literal */
							literalValue = ( ( RealNumberLiteral ) arithmeticExpression ).getUnsignedValue( );
							literalSign = ( ( RealNumberLiteral ) arithmeticExpression ).getSign( );
							break;
					}

					context.getWriter().print(literalSign + literalValue);
				}
				break;

		}
		/*end of expressionType switch */
	}

	/**
	 * Resolves the reference's bound data item to its info, then asks that info for the full COBOL
	 * name, passing the reference's subscripts.
	 */
	public String returnDataItemName(ArithmeticExpression expression) throws Exception {
		ArithmeticExpression arithmeticExpression = expression;
		String operandFullName = "";
		DataItem operandItem = (DataItem) ((DataRef) arithmeticExpression).getBinding();
		DataItemInfo operandInfo = (DataItemInfo) context.getInfo(operandItem);
		List subscriptList = ((DataRef) arithmeticExpression).getSubscripts();
		operandFullName = operandInfo.getFullName(subscriptList, context);
		return operandFullName;
	}
}
