/*
 * Generates COBOL text for an assignment whose source is a remainder of a division, writing
 * straight to the context's writer. doPerform caches the expression, its AssignmentExpressionInfo,
 * the target item and the compiler options in fields. processRemainder then walks the expression,
 * resolves each operand to a COBOL name and emits a DIVIDE ... GIVING into the result temporary.
 * The rest of the text comes from the AssignmentRemainderExpressionTemplates generators, which
 * receive this object as their Interface. The public print and fix-up methods here read the fields
 * doPerform set, so doPerform must run before any of them.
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
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.TemporaryVariable;
import com.ibm.etools.egl.generation.cobol.info.AssignmentExpressionInfo;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.template.AssignmentRemainderExpressionTemplates;

import java.util.List;

public class ArithmeticRemainderExpressionGenerator extends
                                                   COBOLGenerator
	implements Action, AssignmentRemainderExpressionTemplates.Interface {
	
	private Context context;
	private AssignmentExpressionInfo expressionInfo;
	/**
	 * Receives the quotient of the generated DIVIDE statement; taken from the expression info in
	 * doPerform.
	 */
	private TemporaryVariable resultTemporaryVariable = null;
	/**
	 * Stays null unless numeric overflow checking is on and the target type is 0.
	 */
	private TemporaryVariable binaryResultTemporaryVariable = null;
	private DataItemInfo targetInfo;
	private DataItem target;
	private List subscriptList;
	private ArithmeticExpression arithmeticExpression;
	private CompilerOptions compilerOptions;
	/**
	 * Prints the binary result temporary's name, which exists only on the overflow-checking, type
	 * 0 path.
	 */
	public void binaryResultVariable() throws Exception {
		context.getWriter().print(binaryResultTemporaryVariable.getName());
	}
	public void doPerform(Object theTarget, Object theContext) throws Exception {
		arithmeticExpression = (ArithmeticExpression) theTarget;
		context = (Context) theContext;
		compilerOptions = context.getOptions();
		expressionInfo = (AssignmentExpressionInfo) context.getInfo(arithmeticExpression);
		target = expressionInfo.getTarget();
		resultTemporaryVariable = expressionInfo.getResultTemporaryVariable();

		// Determine if we need to do binary overflow processing, we need this
		// temporary variable
		if (compilerOptions.getCheckNumericOverflow() && target.getType() == 0) {
			binaryResultTemporaryVariable = expressionInfo.getBinaryResultTemporaryVariable();
		}
		
		// Must be set before processRemainder, which prints it in the REMAINDER clause and in the
		// overflow comparison.
		targetFullName = expressionInfo.getTargetName();
		processRemainder(arithmeticExpression);
		
		
	}
	/**
	 * Wraps the function name in double quotes, so a name ABC prints as "ABC".
	 */
	public void functionBlockName() throws Exception {
		context.getWriter().print("\"" + expressionInfo.getFunctionName() + "\"");
	}
	/**
	 * Builds the printed text of an integer or real literal from its unsigned value and its sign.
	 * For the left operand it also applies the negation of the whole expression.
	 */
	public String getLiteralFullName(
		ArithmeticExpression ae,
		boolean leftExpression)
		throws Exception {
		    
		ArithmeticExpression arithmeticExpression = ae;
		String literalValue = "";
		String literalSign = "";
		String operandFullName = "";
	
		int literalType = ((AssignmentSource)arithmeticExpression).getType();
		switch (literalType) {
			case 3 : // integer literal
				literalValue = ((IntegerLiteral) arithmeticExpression).getUnsignedValue();
				literalSign = ((IntegerLiteral) arithmeticExpression).getSign();
				break;
			case 4 : // real number literal
				literalValue = ((RealNumberLiteral) arithmeticExpression).getUnsignedValue();
				literalSign = ((RealNumberLiteral) arithmeticExpression).getSign();
				break;
			// Any other type leaves both value and sign empty, so the method returns an empty
			// string.
			default :
				break;
		}
		if (leftExpression) {
			// With isNegated true, a left literal -5 prints as 5, while 7 (sign empty or "+")
			// prints as -7, because the unsigned value gets a fresh minus.
			if (expressionInfo.isNegated()) {
				if (literalSign.equals("-")) {
					operandFullName = literalValue;
				} else {
					operandFullName = "-" + literalValue;
				}
			} else {
				operandFullName = literalSign + literalValue;
			}
		} else {
			// The right operand keeps its own sign; negation of the whole expression is carried
			// only by the dividend.
			operandFullName = literalSign + literalValue;
		}
		return operandFullName;
	}
	/**
	 * Strips any number of parentheses, so ((a)) yields a. A type 200 expression is returned as
	 * is, and any other type yields null.
	 */
	public ArithmeticExpression getOperand(ArithmeticExpression ae) throws Exception {
	    
		ArithmeticExpression arithmeticExpression = ae;
		ArithmeticExpression returnArithmeticExpression = null;
		
		int expressionType = arithmeticExpression.getExpressionType();
		switch (expressionType) {
			case 200 :
				returnArithmeticExpression = arithmeticExpression;
				break;
			case 202 : // parenthesized expression
				returnArithmeticExpression = 
					getOperand(((ParenthesizedArithmeticExpression) arithmeticExpression).getExpression());
				
				break;
			default :
				break;
		}
		return returnArithmeticExpression;
	}
	private String targetFullName = "";
	/**
	 * Prints the same target name as targetName.
	 */
	public void itemName() throws Exception {
		context.getWriter().print(targetFullName) ;
	}
	public void numFixUp() throws Exception {
		// Emits the NUM fix-up only for a target of type 5.
		if (target.getType() == 5) {
			AssignmentRemainderExpressionTemplates.genNumFixUp(this,context.getWriter());
		}
	}
	public void packFFixUp() throws Exception {
		// Emits the PACKF fix-up only for a target of type 7.
		if (target.getType() == 7) {

			AssignmentRemainderExpressionTemplates.genPackFFixUp(this,context.getWriter());

		}
	}
	/**
	 * Emits the DIVIDE and the remainder handling for one expression. Parentheses are handled by
	 * recursing, and a leading minus on them is applied afterwards.
	 */
	public void processRemainder(ArithmeticExpression ae) throws Exception {
		ArithmeticExpression arithmeticExpression = ae;
	
		int expressionType = arithmeticExpression.getExpressionType();
		String sign = "";
		String temp = "";
		String literalValue = "";
		String literalSign = "";
		String leftTemporaryName = "";
		String rightTemporaryName = "";
		DataRef targetDataRef = new DataRef();
		targetDataRef.setBinding(target);
		List leftSubscriptList = null;
		List rightSubscriptList = null;
		
		switch (expressionType) {
			case 201 : // binary expression
				BinaryArithmeticExpression binaryMathExpression =
					(BinaryArithmeticExpression) arithmeticExpression;
				// Only operator code 4 produces output; any other binary operator emits nothing.
				if (binaryMathExpression.getOperator() == 4) {
					ArithmeticExpression leftSideExpression = binaryMathExpression.getLeftSide();
					ArithmeticExpression returnedLeftSideExpression = getOperand(leftSideExpression);
					if (((AssignmentSource)returnedLeftSideExpression).getType() == 0) {
						AssignmentExpressionInfo leftExpressionInfo;
						// A minus-signed reference is first computed into its own temporary by the
						// math expression generator. It is given the original, possibly
						// parenthesized, side, while the temporary comes from the info of the
						// stripped operand.
						if (((DataRef) returnedLeftSideExpression).getSign().equals("-")) {
							leftExpressionInfo =
								(AssignmentExpressionInfo) context.getInfo(returnedLeftSideExpression);
							leftTemporaryName = leftExpressionInfo.getTemporaryVariable().getName();
							context.getWriter().print(
								"\nCOMPUTE " + leftTemporaryName + " = ");
							Action generator =
								context.getFactory().getAction(
									"ARITHMETIC_COBOL_MATH_EXPRESSION_GENERATOR");
							// generate the code necessary to set up tempory variable (setting of sign)
							generator.perform(leftSideExpression, context);
							context.getWriter().print("\n");
						} else {
							// An unsigned reference is used directly by its qualified name, with
							// its subscripts, and needs no temporary.
							DataItem leftItem = (DataItem)((DataRef) returnedLeftSideExpression).getBinding();
							DataItemInfo leftInfo = (DataItemInfo) context.getInfo(leftItem);
							leftSubscriptList = ((DataRef) returnedLeftSideExpression).getSubscripts();
							leftTemporaryName = leftInfo.getFullName(leftSubscriptList,context);
						}
					} else {
						// Passing true lets a literal dividend absorb the negation of the whole
						// expression.
						leftTemporaryName = getLiteralFullName(returnedLeftSideExpression,true);
					}
					
					ArithmeticExpression rightSideExpression = binaryMathExpression.getRightSide();
					ArithmeticExpression returnedRightSideExpression = getOperand(rightSideExpression);
					if (((AssignmentSource)returnedRightSideExpression).getType() == 0) {
						AssignmentExpressionInfo rightExpressionInfo;
						if (((DataRef) returnedRightSideExpression).getSign().equals("-")) {
							rightExpressionInfo =
								(AssignmentExpressionInfo) context.getInfo(returnedRightSideExpression);
								
							rightTemporaryName = rightExpressionInfo.getTemporaryVariable().getName();
							context.getWriter().print("\nCOMPUTE " + rightTemporaryName + " = ");
							Action generator =
								context.getFactory().getAction(
									"ARITHMETIC_COBOL_MATH_EXPRESSION_GENERATOR");
							// generate the code necessary to set up tempoary variable
							// (setting of sign)
							generator.perform(rightSideExpression, context);
							context.getWriter().print("\n");
						} else {
							DataItem rightItem = (DataItem) ((DataRef) returnedRightSideExpression).getBinding();
							DataItemInfo rightInfo = (DataItemInfo) context.getInfo(rightItem);
							rightSubscriptList = ((DataRef) returnedRightSideExpression).getSubscripts();
							rightTemporaryName = rightInfo.getFullName(rightSubscriptList, context);
						}
					} else {
						// Passing false keeps the divisor literal's own sign.
						rightTemporaryName = getLiteralFullName(returnedRightSideExpression,false);
					}				
					// If binary then need to ensure that don't get 0 as the divisor. If it is
				    // then code continues and gives overflow. 
					if (compilerOptions.getCheckNumericOverflow() && target.getType() == 0 &&
					    ((AssignmentSource)returnedRightSideExpression).getType() == 0) {
							context.getWriter().print("IF " + rightTemporaryName + " NOT = ZERO\n");
					}				
					// This DIVIDE statement is left open. The non-overflow branch below appends a
					// REMAINDER clause to it, while the overflow branch leaves the remainder to
					// the template.
					context.getWriter().print(
						"DIVIDE " + leftTemporaryName + "\n" + 
						"  BY " + rightTemporaryName + "\n" +
						"  GIVING " + resultTemporaryVariable.getName() + 
						 "\n");	
					if (compilerOptions.getCheckNumericOverflow() && target.getType() == 0) {
						AssignmentRemainderExpressionTemplates.genBinaryRemainderResult(this,context.getWriter());					
						if (((AssignmentSource)returnedRightSideExpression).getType() == 0) {
							// Closes the zero guard opened above. The next IF then treats a zero
							// divisor as an overflow, as well as any mismatch between the binary
							// temporary and the target.
							context.getWriter().print("END-IF\n");
							context.getWriter().print("IF " + rightTemporaryName + " = ZERO " + "\n" +
							    "OR " + binaryResultTemporaryVariable.getName() + " NOT = " + targetFullName + "\n");
						} else {
							context.getWriter().print(
								"IF " + binaryResultTemporaryVariable.getName() + " NOT = " + targetFullName + "\n");
						}
						AssignmentRemainderExpressionTemplates.genBinaryOverflow(this,context.getWriter());
					} else {
						context.getWriter().print(
							"REMAINDER " + targetFullName + "\n");									
						AssignmentRemainderExpressionTemplates.genNonBinaryRemainderExpression(this,context.getWriter());					
					}
					// Runs on both branches, after the remainder has reached the target.
					AssignmentRemainderExpressionTemplates.genPostAssign(this,context.getWriter());					
				}
				break;

			case 202 : // parenthesized expression
				ParenthesizedArithmeticExpression parenthesizedExpression =
					(ParenthesizedArithmeticExpression) arithmeticExpression;
				// The inner expression stores its remainder in the target first, so the negation
				// below works on that value. For example, a stored 3 becomes -3.
				processRemainder(parenthesizedExpression.getExpression());
				//  Must process "- (-a/b)", this test handles this
				if (parenthesizedExpression.hasMinus()) {
						context.getWriter().print(
							"\nCOMPUTE " + targetFullName + " = "
								+ "-1 * "
								+ targetFullName
								+ "\n");
				}
				break;
			// Other expression types emit nothing.
			default :
	
			break;
		}
	}
	/**
	 * Unlike the NUM and PACKF fix-ups, this one is emitted for every target type.
	 */
	public void signFixUp() throws Exception {
		AssignmentRemainderExpressionTemplates.genSignFixUp(this,context.getWriter());
	}
	public void stmtLineNumber() throws Exception {
		// Prints the statement number recorded in the expression info.
		context.getWriter().print(expressionInfo.getStatementNumber());
	}
	public void targetName() throws Exception {
		context.getWriter().print(targetFullName);
	}
	/**
	 * The limit is compared as maximumDigits + 1, so targets with 18 or more integer digits take
	 * the GtEq template.
	 */
	private static int maximumDigits = 17;
	/**
	 * With length 19 and 2 decimals, 17 integer digits fall below 18, so the Lt template is used.
	 */
	public void targetSigDigitsGtEqOrLtMaxPlusOne() throws Exception {
		// Integer digits are length minus decimals. With length 20 and 2 decimals, 18 reaches
		// 18, so the GtEq template is used. With length 21 and 2 decimals, 19 takes the GtEq
		// template.
		if (target.getLength() - ((Data) target).getDecimals() >= maximumDigits + 1) {

			AssignmentRemainderExpressionTemplates.genTargetSigDigitsGtEqMaxPlusOne(this,context.getWriter());

		} else {

			AssignmentRemainderExpressionTemplates.genTargetSigDigitsLtMaxPlusOne(this,context.getWriter());
		}
	}
	public void useOverflow() throws Exception {
		// Nothing is emitted unless the numeric overflow option is on.
		if (compilerOptions.getCheckNumericOverflow()) {

			AssignmentRemainderExpressionTemplates.genUseOverflow(this,context.getWriter());
		}
	}
}
