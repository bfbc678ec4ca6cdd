/*
 * Builds COBOL expression text for each intermediate arithmetic subexpression recorded in an
 * expression's info, and emits the temporary-variable assignment for each one through a template.
 * doPerform walks the info's key list from the last entry to the first. For each entry,
 * printTemporaryExpression renders the subexpression as a string and writes a separate COMPUTE
 * line for any modulus node it meets. genTempAssign is then called with this object, so the
 * template can call back into the output methods below. The rendered strings are kept in a map
 * keyed by expression node and stored back on the info, where ArithmeticModulusExpressionGenerator
 * reads them.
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
import com.ibm.etools.egl.generation.cobol.template.AssignmentTemporaryVariablesTemplates;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the template callback interface, so the template calls made in doPerform receive this
 * instance and the per-call state held in the fields below.
 */
public class ArithmeticExpressionTemporaryVariableGenerator extends COBOLGenerator implements Action, AssignmentTemporaryVariablesTemplates.Interface {
	private Context context;
	private AssignmentExpressionInfo arithmeticExpressionInfo;
	private CompilerOptions compilerOptions;
	private int significantDigits;
	/**
	 * Set to the target's decimals plus one, and only when the assignment is rounded: a target
	 * with 2 decimals gives 3. Nothing resets it, so a non-rounded call keeps whatever an earlier
	 * call on the same instance left here.
	 */
	private int modifiedDecimals;
	/**
	 * Maps each modulus BinaryArithmeticExpression to the TemporaryVariable that receives its
	 * quotient, and is read when that node is rendered.
	 */
	private HashMap modulusMap;
	private ArrayList arrayList;
	private TemporaryVariable temporaryVariable;
	/**
	 * Holds the rendered text per expression node. It contains key-list entries and the operands
	 * of modulus nodes, and lets a modulus node that was already handled reuse its text.
	 */
	private HashMap printedExpressionMap;
	private com.ibm.etools.egl.compiler.parts.DataItem target;
	private static int maximumDigits = 17;

	public ArithmeticExpressionTemporaryVariableGenerator() {}

	public void doPerform(Object theTarget, Object theContext) throws Exception {
		ArithmeticExpression arithmeticExpression = (ArithmeticExpression) theTarget;
		context = (Context) theContext;
		compilerOptions = context.getOptions();
		// A fresh map on each call, so renderings from one call never carry over to the next.
		printedExpressionMap = new HashMap();
		StringBuffer printedExpressionBuffer = new StringBuffer();

		int i = -1;

		arithmeticExpressionInfo = (AssignmentExpressionInfo) context.getInfo(arithmeticExpression);
		arrayList = arithmeticExpressionInfo.getKeyList();
		modulusMap = arithmeticExpressionInfo.getModulusMap();
		target = arithmeticExpressionInfo.getTarget();

		if (arithmeticExpressionInfo.isRounded()) {
			modifiedDecimals = ((Data) target).getDecimals() + 1;
		}

		// With no key list, nothing is written and the info's printed-expression map is left
		// unset.
		if (arrayList != null) {
			// Entries are processed from the end of the list down to index 0, so text stored for a
			// higher index is already in the map when lower indices are rendered.
			for (i = arrayList.size() - 1; i != -1; i--) {
				ArithmeticExpression lowLevelExpression = (ArithmeticExpression) arrayList.get(i);
				// Rendering comes before the template call because rendering a modulus node prints
				// its COMPUTE line to the writer, and that line must appear ahead of the
				// assignment output.
				printedExpressionBuffer = printTemporaryExpression(lowLevelExpression);
				AssignmentTemporaryVariablesTemplates.genTempAssign(this, context.getWriter());
				// Stored only after the template has run, keyed by the key-list node itself.
				printedExpressionMap.put(lowLevelExpression, printedExpressionBuffer);
			}
			arithmeticExpressionInfo.setPrintedExpressionMap(printedExpressionMap);
		}

	}

	public void functionBlockName() throws Exception {
		// Prints the function name wrapped in double quotes, e.g. "calc" for a function named
		// calc.
		context.getWriter().print("\"" + arithmeticExpressionInfo.getFunctionName() + "\"");
	}

	/**
	 * Joins a literal's sign and unsigned digits: sign "-" and value "12.5" give "-12.5". An empty
	 * sign leaves the digits alone, and any literal type other than 3 or 4 yields an empty string.
	 */
	public String getLiteralFullName(ArithmeticExpression expression) throws Exception
	{
		ArithmeticExpression arithmeticExpression = expression;
		String literalValue = "";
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
	 * Recursively renders an expression tree into COBOL expression text and returns it. Operands
	 * are rendered by their parent binary node, so a bare operand passed here yields an empty
	 * buffer. Modulus nodes also write a COMPUTE line to the writer as a side effect.
	 */
	public StringBuffer printTemporaryExpression(ArithmeticExpression expression) throws Exception {
		ArithmeticExpression arithmeticExpression = expression;
		BinaryArithmeticExpression binaryMathExpression;
		ParenthesizedArithmeticExpression parenExpression;
		AssignmentExpressionInfo expressionInfo;
		ArithmeticExpression rightExpression;
		ArithmeticExpression leftExpression;
		TemporaryVariable modulusTemporaryVariable;
		int binaryExpressionOperator;
		int binaryExpressionType = arithmeticExpression.getExpressionType();
		int leftExpressionType;
		int rightExpressionType;
		String operatorSymbol = "";
		String dataItemName = "";
		String literalName = "";
		String leftItemName = "";
		String rightItemName = "";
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
				// Modulus (4) gets no symbol here because its own branch below renders it.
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
				// Only add and subtract nodes can need parentheses. The closing one is appended
				// after both sides have been rendered.
				switch (binaryExpressionOperator) {
					case 0:
					case 1:
						expressionInfo = (AssignmentExpressionInfo) context.getInfo(binaryMathExpression);
						if (expressionInfo.needsParenthesis()) {
							printedExpressionBuffer.append("(");
						}
				}
				switch (binaryExpressionOperator) {
					case 0:
					case 1:
					case 2:
					case 3:
						// An operand is either a data reference (type 0) or a literal. A data
						// reference holds its sign apart from its name, so a negated one becomes
						// (-1 * name).
						if (leftExpressionType == 200) {
							if (((AssignmentSource) leftExpression).getType() == 0) {
								dataItemName = returnDataItemName(leftExpression);
								if (((DataRef) leftExpression).getSign().equals("-"))
									printedExpressionBuffer.append("(-1 * " + dataItemName + ") ");
								else
									printedExpressionBuffer.append(dataItemName);
							}
							else {
								literalName = getLiteralFullName(leftExpression);
								printedExpressionBuffer.append(literalName);
							}
						}
						else {
								// A compound left side is rendered by recursion, and its text is
								// spliced in as is.
								printedExpressionBuffer.append(printTemporaryExpression(leftExpression));
						}
						// The symbol already carries spaces, so a + b renders as "a  +  b", with
						// two spaces on either side.
						printedExpressionBuffer.append(" " + operatorSymbol + " ");
						if (rightExpressionType == 200) {
							if (((AssignmentSource) rightExpression).getType() == 0) {
								dataItemName = returnDataItemName(rightExpression);
								if (((DataRef) rightExpression).getSign().equals("-"))
									printedExpressionBuffer.append("(-1 * " + dataItemName + ") ");
								else
									printedExpressionBuffer.append(dataItemName);
							}
							else {
								literalName = getLiteralFullName(rightExpression);
								printedExpressionBuffer.append(literalName);
							}
						}
						else {
							printedExpressionBuffer.append(printTemporaryExpression(rightExpression));
						}
						break;
					// A modulus a % b with temporary T is split in two. The line COMPUTE T = a / b
					// goes straight to the writer, and the returned text is (a - b * T). That text
					// equals the remainder when T holds only the integer part of the quotient.
					case 4:
						expressionInfo = (AssignmentExpressionInfo) context.getInfo(binaryMathExpression);
						// The info flag marks the node as done, so a second visit reuses the
						// stored text instead of printing a second COMPUTE.
						if (!expressionInfo.modulusProcessedFlag()) { //prevent duplicates
							modulusTemporaryVariable = ((TemporaryVariable) (modulusMap.get(binaryMathExpression)));
							context.getWriter().print("COMPUTE " + modulusTemporaryVariable.getName() + " = ");
							if (leftExpression.getExpressionType() == 200) {
								if (((AssignmentSource) leftExpression).getType() == 0) {
									leftItemName = returnDataItemName(leftExpression);
									if (((DataRef) leftExpression).getSign().equals("-"))
										leftItemName = "(-1 * " + leftItemName + ")";
								}
								else {
									leftItemName = getLiteralFullName(leftExpression);
								}
								context.getWriter().print(leftItemName);
								leftBuffer.append(leftItemName);
								// Operand text is also stored under its own node so that later
								// lookups by node find it.
								printedExpressionMap.put(leftExpression, leftBuffer);
								printedExpressionBuffer = printedExpressionBuffer.append("(" + leftItemName + " - ");
								if (rightExpression.getExpressionType() == 200) {
									if (((AssignmentSource) rightExpression).getType() == 0) {
										rightItemName = returnDataItemName(rightExpression);
									}
									else {
										rightItemName = getLiteralFullName(rightExpression);
									}
									context.getWriter().print(" / " + rightItemName + "\n");
									rightBuffer.append(rightItemName);
									printedExpressionMap.put(rightExpression, rightBuffer);
									printedExpressionBuffer = printedExpressionBuffer.append(rightItemName + " * " + modulusTemporaryVariable.getName() + ")");
								}
								else {
									// A compound divisor is rendered by recursion, and the same
									// text is used both in the division and in the returned
									// expression.
									rightBuffer = printTemporaryExpression(rightExpression);
									printedExpressionMap.put(rightExpression, rightBuffer);
									context.getWriter().print(" / " + rightBuffer.toString() + "\n");
									printedExpressionBuffer = printedExpressionBuffer.append(rightBuffer + " * " + modulusTemporaryVariable.getName() + ")");
								}
							} /*End if*/
							else {
								// Same steps as the operand branch above, but here the dividend is
								// a compound expression rendered by recursion.
								leftBuffer = printTemporaryExpression(leftExpression);
								printedExpressionMap.put(leftExpression, leftBuffer);
								context.getWriter().print(leftBuffer.toString());
								printedExpressionBuffer = printedExpressionBuffer.append("(" + leftBuffer.toString() + " - ");
								if (rightExpression.getExpressionType() == 200) {
									if (((AssignmentSource) rightExpression).getType() == 0) {
										rightItemName = returnDataItemName(rightExpression);
									}
									else {
										rightItemName = getLiteralFullName(rightExpression);
									}
									context.getWriter().print(" / " + rightItemName + "\n");
									rightBuffer.append(rightItemName);
									printedExpressionMap.put(rightExpression, rightBuffer);
									printedExpressionBuffer = printedExpressionBuffer.append(rightItemName + " * " + modulusTemporaryVariable.getName() + ")");
								}
								else {
									rightBuffer = printTemporaryExpression(rightExpression);
									printedExpressionMap.put(rightExpression, rightBuffer);
									context.getWriter().print(" / " + rightBuffer.toString() + "\n");
									printedExpressionBuffer = printedExpressionBuffer.append(rightBuffer + " * " + modulusTemporaryVariable.getName() + ")");
								}
							}/* End else */
							// Set only after the COMPUTE and the returned text are complete.
							expressionInfo.setModulusProcessedFlag(true);
						}//ends if for processed flag
						else {
							// Reads the text that an earlier step stored under this node, either
							// as a key-list entry or as an operand of another modulus.
							printedExpressionBuffer = (StringBuffer) printedExpressionMap.get(binaryMathExpression);
						}
						break;
				}
				switch (binaryExpressionOperator) {
					case 0:
					case 1:
						expressionInfo = (AssignmentExpressionInfo) context.getInfo(binaryMathExpression);
						if (expressionInfo.needsParenthesis()) {
							printedExpressionBuffer.append(")");
						}
				}
				/* End of the BinaryArithmeticExpression switches */
				break;
			/* end of binaryExpressionType case */
			case 202:
				// A negated group becomes (-1 * (...)): -(a * b) gives (-1 * (a  *  b)).
				parenExpression = (ParenthesizedArithmeticExpression) arithmeticExpression;
				if (parenExpression.hasMinus()) {
					printedExpressionBuffer.append("(-1 * (" + printTemporaryExpression(parenExpression.getExpression()) + "))");
				}
				else {
					printedExpressionBuffer.append("(" + printTemporaryExpression(parenExpression.getExpression()) + ")");
				}
				break;
		}
		/*end of expressionType switch */
		return printedExpressionBuffer;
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



	public void sigDigitsPlusModDecimalsGtOrLtMax() throws Exception {
		// Template callback; all of its output comes from the matching template, which receives
		// this instance.
		AssignmentTemporaryVariablesTemplates.genSigDigitsPlusModDecimalsGtMax(this, context.getWriter());
	}

	public void stmtLineNumber() throws Exception {
		// Prints the statement number held on the expression info.
		context.getWriter().print(arithmeticExpressionInfo.getStatementNumber());
	}

	public void useOverflow() throws Exception {
		// The overflow template is emitted only when numeric overflow checking is on in the
		// compiler options; otherwise this callback writes nothing.
		if (compilerOptions.getCheckNumericOverflow())
			AssignmentTemporaryVariablesTemplates.genUseNumOverflow(this, context.getWriter());
	}
}
