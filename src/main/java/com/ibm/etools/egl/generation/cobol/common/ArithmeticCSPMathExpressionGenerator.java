package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.CompilerOptions;
import com.ibm.etools.egl.compiler.ast.statements.ArithmeticExpression;
import com.ibm.etools.egl.compiler.ast.statements.AssignmentSource;
import com.ibm.etools.egl.compiler.ast.statements.BinaryArithmeticExpression;
import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.ParenthesizedArithmeticExpression;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.AssignmentExpressionInfo;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.template.AssignmentCSPExpressionTemplates;

import java.util.List;

/**
 * Writes an arithmetic expression as a series of COMPUTE statements, one per operator, each into a
 * temporary variable held in the expression info, innermost first. doPerform fills the fields that
 * the template callbacks read, so the callbacks are valid only after doPerform has run on this
 * instance.
 */
public class ArithmeticCSPMathExpressionGenerator extends COBOLGenerator implements Action,
	AssignmentCSPExpressionTemplates.Interface {

	private Context context;

	private AssignmentExpressionInfo arithmeticExpressionInfo;

	private DataItemInfo targetInfo;

	/**
	 * Digit limit that the target's integer places, plus decimals, are compared against when
	 * choosing between the Gt and Lt templates.
	 */
	private static int maximumDigits = 17;

	private int modifiedDecimals;

	private DataItem target;

	private CompilerOptions compilerOptions;

	private int significantDigits;

	/*************************************************************************************************************************************************************************************
	 * TOP LEVEL PROCEDURE
	 ************************************************************************************************************************************************************************************/
	public void doPerform(Object theTarget, Object theContext) throws Exception {
		
		ArithmeticExpression arithmeticExpression = (ArithmeticExpression) theTarget;

		context = (Context) theContext;
		compilerOptions = context.getOptions();

		// Determine information for current assignment
		arithmeticExpressionInfo = (AssignmentExpressionInfo) context.getInfo(arithmeticExpression);
		target = arithmeticExpressionInfo.getTarget();
		targetInfo = (DataItemInfo) context.getInfo(target);

		/*
		 * If rounding has been indicated, the target is treated as having one additional decimal place. For example, if the target has 2 decimal places, it will be treated as having 3.
		 */

		if (arithmeticExpressionInfo.isRounded())
			modifiedDecimals = ((Data) target).getDecimals() + 1;
		else
			modifiedDecimals = ((Data) target).getDecimals();

		/*
		 * Compute the number of leading digits of the target. Significant digits refer to places in the value to the left of the decimal place(s).
		 */

		significantDigits = target.getLength() - ((Data) target).getDecimals();

		// Generate the complex expression.

		generateCSPMathExpression(arithmeticExpression);
	}

	/**
	 * Writes an arithmetic function block name in quotes
	 */
	public void functionBlockName() throws Exception {
		// Template callback; the name is wrapped in double quotes so it is written as a COBOL
		// literal.
		context.getWriter().print("\"" + arithmeticExpressionInfo.getFunctionName() + "\"");
	}

	/**
	 * Recursive method processes nested mathematical expressions to produce nested compute statements. The first statement produced is the one that computes the results for the inner-most
	 * parentheses, and the last statement produced is the one that computes the results for the outer-most parentheses.
	 * 
	 * @return <code>boolean</code> true if a temporary variable has been assigned to the returned operand; otherwise, false
	 */
	public boolean generateCSPMathExpression(ArithmeticExpression expression) throws Exception {

		ArithmeticExpression arithmeticExpression = expression;
		boolean addSubtractFlag = false;

		AssignmentExpressionInfo expressionInfo = null;
		AssignmentExpressionInfo leftExpressionInfo = null;
		AssignmentExpressionInfo rightExpressionInfo = null;
		AssignmentExpressionInfo binaryExpressionInfo = null;
		AssignmentExpressionInfo lowerLevelParenInfo = null;
		

		// Get the information for the current expression to be processed
		expressionInfo = (AssignmentExpressionInfo) context.getInfo(arithmeticExpression);

		// get the boolean, true if its an addition or subtraction expression
		addSubtractFlag = expressionInfo.getAdditionOrSubtractionFlag();

		/*
		 * Indicate that no temporary variable has yet been assigned to the result of this method
		 */

		boolean tempVariableFlag = false;

		// Determine the type of expression in which we are currently interested

		int expressionType = arithmeticExpression.getExpressionType();

		String literalValue = "";
		String literalSign = "";
		String sign = "";
		String operatorSymbol = "";

		String binaryExpressionName = "";
		String leftExpressionName = "";
		String rightExpressionName = "";
		String operandFullName = "";
		String operandTemporaryName = "";
		String parenName = "";

		// Take action based on type of arithmetic expression causing this recursion

		switch (expressionType) {

			// A literal operand needs nothing further; it is used as is.

			case 200:

			// Only data references write code here. A literal writes nothing, and its parent
			// COMPUTE uses getDataItemOrLiteralName instead.
			if (((AssignmentSource) arithmeticExpression).getType() == 0) {

				/*
				 * The reference is to a data item, so resolve it.
				 */

				DataItem operandItem = (DataItem) ((DataRef) arithmeticExpression).getBinding();

				/*
				 * Use the name of the temporary variable assigned to this operand, if any.
				 */

				if (expressionInfo.getTemporaryVariable() != null) {
					// operandTemporaryName stays empty when no temporary was assigned, yet the
					// COMPUTE statements below use it as the receiving field, so they rely on one
					// being present whenever they are reached.
					operandTemporaryName = expressionInfo.getTemporaryVariable().getName();
				}

				/* Perform reference resolution on the name of the data item */

				DataItemInfo operandInfo = (DataItemInfo) context.getInfo(operandItem);

				// generate name without modulus
				List subscriptList = ((DataRef) arithmeticExpression).getSubscripts();

				// Subscripts are passed so that an array element is referenced with its own index.
				operandFullName = operandInfo.getFullName(subscriptList, context);

				/*
				 * An addition or subtraction operand with more decimals than the target, or a parenthesized operand, is first assigned to its temporary variable.
				 */

				if (expressionInfo.getAdditionOrSubtractionFlag() && ((Data) operandItem).getDecimals() > ((Data)target).getDecimals()
					|| expressionInfo.isParenthesized()) {

					// && binds tighter than ||, so a parenthesized operand is always copied,
					// whatever its decimals. An addition or subtraction operand is copied only
					// when it has more decimals than the target.
					context.getWriter().print("\nCOMPUTE " + operandTemporaryName + " = " + operandFullName + "\n");

					// The overflow check is written between COMPUTE and END-COMPUTE, so it must
					// stay ahead of the END-COMPUTE line.
					if (compilerOptions.getCheckNumericOverflow()) {
						/*
						 * Generate the numeric overflow error check
						 */

						AssignmentCSPExpressionTemplates.genUseNumOverflow(this, context.getWriter());

						/*
						 * Compare the number of significant digits to the maximum number allowed.
						 */

						if (significantDigits + 1 + modifiedDecimals > maximumDigits) {

							// Taken when the integer places, plus one, plus the modified decimals
							// exceed the maximum, as in sigDigitsPlusModDecimalsGtOrLtMax.
							AssignmentCSPExpressionTemplates.genSigDigitsPlusModDecimalsGtMax(this, context.getWriter());
						} else {

							AssignmentCSPExpressionTemplates.genSigDigitsPlusModDecimalsLtMax(this, context.getWriter());
						}

					}
					context.getWriter().print("END-COMPUTE" + "\n");
					/*
					 * Indicate that the value which was returned as an operand for use in evaluating the next higher level of parentheses has had a temporary variable assigned to it.
					 */

					tempVariableFlag = true;
				}

				/*
				 * If the data item has a minus sign, negate it into the temporary variable.
				 */

				if (((DataRef) arithmeticExpression).getSign().equals("-")) {
					// If the operand was already copied, negate the temporary in place; otherwise
					// negate straight from the data item.
					if (!tempVariableFlag) {
						context.getWriter().print(
							"COMPUTE " + operandTemporaryName + " = -1 * " + operandFullName + "\n");
					} else {
						context.getWriter().print(
							"COMPUTE " + operandTemporaryName + " = -1 * " + operandTemporaryName + "\n");

					}
				}

			}

			break;

			case 201:

			// The left and right side are either literals, or they are temporary variables
			// which are output-ready operands. We need to perform the operation indicated
			// and assign it to a temporary variable which can be used as an operand in the
			// next-higher level.

			// Get the expression references out of the BinaryArithmeticExpression object

			BinaryArithmeticExpression binaryMathExpression = (BinaryArithmeticExpression) arithmeticExpression;
			// Operator codes 0 to 3 map to +, -, * and /; any other code leaves the operator text
			// empty.
			int binaryExpressionOperator = binaryMathExpression.getOperator();
			ArithmeticExpression leftSideExpression = binaryMathExpression.getLeftSide();
			ArithmeticExpression rightSideExpression = binaryMathExpression.getRightSide();

			// Get the expression information, including the temporary variables
			// which have been assigned to the sides of the expression

			binaryExpressionInfo = (AssignmentExpressionInfo) context.getInfo(binaryMathExpression);
			leftExpressionInfo = (AssignmentExpressionInfo) context.getInfo(leftSideExpression);
			rightExpressionInfo = (AssignmentExpressionInfo) context.getInfo(rightSideExpression);

			/*
			 * Set the operator based on the value in binaryExpressionOperator
			 */

			switch (binaryExpressionOperator) {
				case 0:
				operatorSymbol = " + ";
				break;
				case 1:
				operatorSymbol = " - ";
				break;
				case 2:
				operatorSymbol = " * ";
				break;
				case 3:
				operatorSymbol = " / ";
				break;
			}

			/*
			 * Get the name of the left operand data item or previously assigned temporary variable, or as a special case, an unsigned integer literal.
			 */
			if (leftExpressionInfo.getTemporaryVariable() == null) {
				leftExpressionName = leftExpressionInfo.getDataItemOrLiteralName();
			} else {
				leftExpressionName = leftExpressionInfo.getTemporaryVariable().getName();
			}

			/*
			 * Get the name of the right operand data item or previously assigned temporary variable, or as a special case, an unsigned integer literal.
			 */

			if (rightExpressionInfo.getTemporaryVariable() == null) {
				rightExpressionName = rightExpressionInfo.getDataItemOrLiteralName();
			} else {
				rightExpressionName = rightExpressionInfo.getTemporaryVariable().getName();
			}

			/* Get the result temporary variable name */

			binaryExpressionName = binaryExpressionInfo.getTemporaryVariable().getName();

			// Generate code which generates code to compute results of the left and right
			// sides of the straight-line expression, if any
			
			generateCSPMathExpression(leftSideExpression);
			generateCSPMathExpression(rightSideExpression);

			// The children's statements are written first, so both operand temporaries are filled
			// before this statement reads them; e.g. (A + B) * C writes the A + B statement, then
			// the multiplication.
			context.getWriter().print(
				"\nCOMPUTE " + binaryExpressionName + " = " + leftExpressionName + operatorSymbol + rightExpressionName
					+ "\n");

			/*
			 * Indicate that a temporary variable has been assigned to the result of this method.
			 */

			tempVariableFlag = true;
			/*
			 * Generate code to check for intermediate results that cannot be stored in the temp.
			 */
			
			AssignmentCSPExpressionTemplates.genCSPChecks(this, context.getWriter());
			
			break;

			case 202:

			/*
			 * Generate the contained expression first.
			 */

			ParenthesizedArithmeticExpression parenthesizedExpression = (ParenthesizedArithmeticExpression) arithmeticExpression;

			// A parenthesized expression reports the flag of the expression it contains; the
			// negation below does not change it.
			tempVariableFlag = generateCSPMathExpression(parenthesizedExpression.getExpression());

			/*
			 * Obtain the information for the lower level expression, if any.
			 */

			ArithmeticExpression lowerLevelParenExpression = parenthesizedExpression.getExpression();
			
			lowerLevelParenInfo = (AssignmentExpressionInfo) context.getInfo(lowerLevelParenExpression);

			/*
			 * If the parentheses had a minus sign, multiply the contained result by -1 into the temporary variable of the parenthesized expression.
			 */

			if (parenthesizedExpression.hasMinus()) {

				// A parenthesized expression with a minus must have a temporary variable in its
				// info, since getName is called on it here.
				parenName = expressionInfo.getTemporaryVariable().getName();

				/*
				 * Use the temporary variable of the contained expression if it has one, otherwise the name of the data item or literal.
				 */

				if (lowerLevelParenInfo.getTemporaryVariable() != null) {
					operandTemporaryName = lowerLevelParenInfo.getTemporaryVariable().getName();
					context.getWriter().print("COMPUTE " + parenName + " = -1 * " + operandTemporaryName + "\n");

				} else {
					operandFullName = lowerLevelParenInfo.getDataItemOrLiteralName();
					context.getWriter().print("COMPUTE " + parenName + " = -1 * " + operandFullName + "\n");
					
				}
			}

			// Do nothing more.
			break;

		}
		// Only the parenthesized branch uses this result; the binary branch ignores what its
		// children return.
		return tempVariableFlag;
	}

	/**
	 * Generate code to compare the number of significant digits plus the number of decimals to the maximum number of digits to 17.
	 */

	public void sigDigitsPlusModDecimalsGtOrLtMax() throws Exception {

		// Example: length 15 with 2 decimals, rounded so modifiedDecimals is 3, gives 15 - 2 + 1 +
		// 3 = 17, which is not above 17, so the Lt template is used. Length 16 gives 18 and the Gt
		// template.
		if (target.getLength() - ((Data) target).getDecimals() + 1 + modifiedDecimals > maximumDigits) {
			AssignmentCSPExpressionTemplates.genSigDigitsPlusModDecimalsGtMax(this, context.getWriter());
		} else {
			AssignmentCSPExpressionTemplates.genSigDigitsPlusModDecimalsLtMax(this, context.getWriter());
		}
	}

	/**
	 * Write the statement number.
	 */
	public void stmtLineNumber() throws Exception {
		context.getWriter().print(arithmeticExpressionInfo.getStatementNumber());
	}

	/**
	 * Generate an error block for numeric overflow if required
	 */

	public void useOverflow() throws Exception {
		// Writes nothing when numeric overflow checking is off.
		if (compilerOptions.getCheckNumericOverflow()) {
			AssignmentCSPExpressionTemplates.genUseNumOverflow(this, context.getWriter());
		}
	}
}
