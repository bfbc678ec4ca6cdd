/*
 * Writes an arithmetic expression tree as one inline COBOL expression to the context's writer,
 * with no temporary variables or separate COMPUTE steps. doPerform stores the context and the
 * assignment target, then hands the root node to generateSimpleExpression. That method recurses
 * through operand, binary and parenthesized nodes in left-to-right order, printing as it goes. The
 * context field must be set by doPerform before the recursion runs, since every branch prints
 * through it. Grouping comes only from parenthesized nodes in the tree; binary nodes add no
 * parentheses of their own.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.ast.statements.ArithmeticExpression;
import com.ibm.etools.egl.compiler.ast.statements.AssignmentSource;
import com.ibm.etools.egl.compiler.ast.statements.BinaryArithmeticExpression;
import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.IntegerLiteral;
import com.ibm.etools.egl.compiler.ast.statements.ParenthesizedArithmeticExpression;
import com.ibm.etools.egl.compiler.ast.statements.RealNumberLiteral;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.AssignmentExpressionInfo;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;

import java.util.List;

public class ArithmeticCobolMathExpressionGenerator extends COBOLGenerator implements Action, CobolConstants {

	/**
	 * Set by doPerform and read by every recursive call, both for info lookups and for output.
	 */
	private Context context;

	private DataItemInfo targetInfo;

	private DataItem target;

	/*************************************************************************************************************************************************************************************
	 * TOP LEVEL PROCEDURE
	 ************************************************************************************************************************************************************************************/
	public void doPerform(Object theTarget, Object theContext) throws Exception {

		ArithmeticExpression arithmeticExpression = (ArithmeticExpression) theTarget;
		context = (Context) theContext;

		// Determine information for current assignment
		AssignmentExpressionInfo expressionInfo = (AssignmentExpressionInfo) context.getInfo(arithmeticExpression);

		target = expressionInfo.getTarget();
		// A null target skips only the info lookup; the expression is still written.
		if (target != null)
			targetInfo = (DataItemInfo) context.getInfo(target);

		generateSimpleExpression(arithmeticExpression);
	}

	/**
	 * Recursively writes the expression as a single COBOL arithmetic expression.
	 */
	public void generateSimpleExpression(ArithmeticExpression expression) throws Exception {

		ArithmeticExpression arithmeticExpression = expression;
		int expressionType = arithmeticExpression.getExpressionType();
		String sign = "";
		String temp = "";
		String literalValue = "";
		String literalSign = "";
		// Take action based on type of arithmetic expression causing this recursion

		switch (expressionType) {

			// Operand node: either a data item reference (source type 0) or a literal.
			case 200:

			if (((AssignmentSource) arithmeticExpression).getType() == 0) {

				/*
				 * The reference is to a data item, so resolve it. Also need to get the subscripts of the assignment source item
				 */
				DataItem sourceOperandItem = (DataItem) ((DataRef) arithmeticExpression).getBinding();

				// The subscripts are passed to getFullName so that an array element is written
				// together with its indexes.
				List subscriptList = ((DataRef) arithmeticExpression).getSubscripts();

				/* Perform reference resolution on the name of the data item */
				DataItemInfo operandDataRefInfo = (DataItemInfo) context.getInfo(sourceOperandItem);

				/*
				 * Output the operand; a negative operand is surrounded in parentheses
				 */

				sign = ((DataRef) arithmeticExpression).getSign();

				if ((sign.equals("")) || (sign.equals("+"))) {
					context.getWriter().print(operandDataRefInfo.getFullName(subscriptList, context));
				} else if (sign.equals("-")) {
					// Negation is written as a parenthesized multiplication so it stays bound to
					// this operand inside a larger expression, e.g. item AMT with sign - gives (-1
					// * AMT).
					context.getWriter().print(
						"(-1 * " + operandDataRefInfo.getFullName(subscriptList, context) + ")");
				}

			} else {

				int literalType = ((AssignmentSource) arithmeticExpression).getType();

				// Integer (3) and real (4) literals are printed as their sign followed by the
				// unsigned digits, e.g. sign - and value 2.5 give -2.5.
				switch (literalType) {

					case 3:
					literalValue = ((IntegerLiteral) arithmeticExpression).getUnsignedValue();
					literalSign = ((IntegerLiteral) arithmeticExpression).getSign();

					break;
					case 4:
					literalValue = ((RealNumberLiteral) arithmeticExpression).getUnsignedValue();
					literalSign = ((RealNumberLiteral) arithmeticExpression).getSign();
					break;

				}
				context.getWriter().print(literalSign + literalValue);

			}
			break;

			case 201:

			BinaryArithmeticExpression binaryMathExpression = (BinaryArithmeticExpression) arithmeticExpression;

			int binaryExpressionType = binaryMathExpression.getOperator();

			// Operator codes 0 to 3 map to +, -, * and /, each padded with spaces.
			switch (binaryExpressionType) {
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

			ArithmeticExpression leftSideExpression = binaryMathExpression.getLeftSide();
			// In-order traversal writes the left side, then the operator, then the right side. No
			// parentheses are added here, so A - (B + C) keeps its grouping only through its own
			// parenthesized node.
			generateSimpleExpression((leftSideExpression));
			context.getWriter().print(temp);
			ArithmeticExpression rightSideExpression = binaryMathExpression.getRightSide();
			generateSimpleExpression(rightSideExpression);

			break;

			case 202:
			ParenthesizedArithmeticExpression parenthesizedExpression = (ParenthesizedArithmeticExpression) arithmeticExpression;
			if (!(parenthesizedExpression.hasMinus())) {
				context.getWriter().print("(");
				generateSimpleExpression(parenthesizedExpression.getExpression());
				context.getWriter().print(")");
			} else {
				// A negated group wraps the inner text twice, e.g. -(A + B) becomes (-1 *(A + B)).
				context.getWriter().print("(-1 *(");
				generateSimpleExpression(parenthesizedExpression.getExpression());
				context.getWriter().print("))");

			}
			break;

		}
	}
}
