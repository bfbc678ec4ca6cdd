/*
 * Generates the Java source for one comparison condition. perform reads both operands, turns item
 * and arithmetic operands into their value types, and picks a template from
 * ComparisonExpressionTemplates. The template then calls back into the operand, subscript and
 * operator methods, and these read the fields that perform set, so perform must run first. When
 * both operands are numeric literals, or both are string literals, the result is computed here and
 * emitted as always-true or always-false code.
 */
package com.ibm.etools.egl.generation.java.statements;

import com.ibm.etools.egl.compiler.ast.statements.ArithmeticExpression;
import com.ibm.etools.egl.compiler.ast.statements.AssignmentSource;
import com.ibm.etools.egl.compiler.ast.statements.Condition;
import com.ibm.etools.egl.compiler.ast.statements.ConditionExpr;
import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.IntegerLiteral;
import com.ibm.etools.egl.compiler.ast.statements.Literal;
import com.ibm.etools.egl.compiler.ast.statements.NumericLiteral;
import com.ibm.etools.egl.compiler.ast.statements.StringLiteral;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.CommonUtilities;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.JavaGenerator;
import com.ibm.etools.egl.generation.java.info.DataItemInfo;
import com.ibm.etools.egl.generation.java.statements.templates.ComparisonExpressionTemplates;
import com.ibm.vgj.wgs.VGJBigNumber;
import com.ibm.vgj.wgs.VGJUtil;

/**
 * The fields hold the condition currently being generated, so the template callbacks only produce
 * meaningful output during a perform call.
 */
public class ComparisonExpressionGenerator extends JavaGenerator implements Action,
		ComparisonExpressionTemplates.Interface {
	Condition condition;
	Context context;
	AssignmentSource leftSide;
	AssignmentSource rightSide;
	/**
	 * This starts as the operand's AST type code and is then replaced by the item's expression
	 * type or the arithmetic expression's type, so the branches in perform compare value types.
	 */
	int op1Type;
	int op2Type;
	/**
	 * This is true only when the left operand is a data reference, and it decides between alias
	 * and subscript output and literal or math output.
	 */
	boolean op1IsItem;
	boolean op2IsItem;
	/**
	 * perform sets this only for a data item operand, so operand1() is only meaningful in that
	 * case.
	 */
	DataItemInfo op1Info;
	DataItemInfo op2Info;

	public ComparisonExpressionGenerator() {}
	
	/**
	 * Parses both literal values into VGJBigNumber and maps compareTo through the operator code,
	 * using the same codes that operator() prints. For example, "5" against "12" with operator 0
	 * gives comp < 0, which is true. Any exception and any operator outside 0–5 give false.
	 */
	public boolean trueLiteralComparison(NumericLiteral lit1, NumericLiteral lit2) {
		try {
			VGJBigNumber bn1 = new VGJBigNumber(((Literal) lit1).getValue());
			VGJBigNumber bn2 = new VGJBigNumber(((Literal) lit2).getValue());
			int comp = bn1.compareTo(bn2);
			switch (condition.getOperator()) {
				case 0:
					return comp < 0;
				case 1:
					return comp > 0;
				case 2:
					return comp == 0;
				case 3:
					return comp <= 0;
				case 4:
					return comp >= 0;
				case 5:
					return comp != 0;
			}
		} catch (Exception ex) {	
		}
		return false;
	}

	/**
	 * Chooses the comparison from the two literal type codes: byte arrays when both are 0, plain
	 * char arrays when neither is 1, and otherwise char arrays with the shorter one blank-padded,
	 * so "AB" equals "AB  " in that case.
	 */
	public boolean trueLiteralComparison(StringLiteral lit1, StringLiteral lit2) {
		int comp;
		int stringType1 = lit1.getStringLiteralType();
		int stringType2 = lit2.getStringLiteralType();
		if (stringType1 == 0 && stringType2 == 0)
			comp = VGJUtil.compareByteArrays(lit1.getValue().getBytes(), lit2.getValue().getBytes());
		else if (stringType1 != 1 && stringType2 != 1)
			comp = VGJUtil.compareCharArrays(lit1.getValue().toCharArray(), lit2.getValue().toCharArray());
		else
			// pad the shorter value with blanks
			comp = VGJUtil.compareCharArrays(lit1.getValue().toCharArray(), lit2.getValue().toCharArray(), ' ');
		// The comparison result is mapped to a boolean with the same operator codes as the numeric
		// overload, and any other operator gives false.
		switch (condition.getOperator()) {
			case 0:
				return comp < 0;
			case 1:
				return comp > 0;
			case 2:
				return comp == 0;
			case 3:
				return comp <= 0;
			case 4:
				return comp >= 0;
			case 5:
				return comp != 0;
		}
		return false;
	}

	/**
	 * This prints the item's qualified alias, so it applies only when the left operand is a data
	 * item.
	 */
	public void operand1() throws Exception {
		out.print(op1Info.getQualifiedAlias());
	}

	/**
	 * A type 5 operand is cast to StringLiteral and emitted as an escaped Java string. Any other
	 * operand is cast to IntegerLiteral and quoted, using getValue when it has a minus sign and
	 * getUnsignedValue otherwise.
	 */
	public void operand1AsString() throws Exception {
		if (op1Type == 5) {
			String str = ((StringLiteral) leftSide).getValue();
			out.print('"' + CommonUtilities.addStringEscapes(str) + '"');
		} else {
			IntegerLiteral literal = (IntegerLiteral) leftSide;
			String str;
			if (literal.hasMinus())
				str = literal.getValue();
			else
				str = literal.getUnsignedValue();
			out.print('"' + str + '"');
		}
	}

	/**
	 * Non-item operands get the fixed subscript "0".
	 */
	public void operand1Subscript() throws Exception {
		if (op1IsItem) {
			Action subscriptGenerator = context.getFactory().getAction("DATA_ITEM_SUBSCRIPT_GENERATOR");
			subscriptGenerator.perform(leftSide, context);
		} else
			out.print("0");
	}

	/**
	 * An item prints as alias.longValue(subscript) for type 3 and as
	 * alias.toVGJBigNumber(subscript) otherwise. A type 5 literal prints as a quoted, escaped
	 * string, and anything else goes to the math expression generator.
	 */
	public void operand1Value() throws Exception {
		if (op1IsItem) {
			out.print(op1Info.getQualifiedAlias());
			if (op1Type == 3)
				out.print(".longValue(");
			else
				out.print(".toVGJBigNumber(");
			operand1Subscript();
			out.print(")");
		} else if (op1Type == 5) {
			String str = ((StringLiteral) leftSide).getValue();
			out.print('"' + CommonUtilities.addStringEscapes(str) + '"');
		} else {
			Action mathExprGen = context.getFactory().getAction("MATH_EXPRESSION_GENERATOR");
			mathExprGen.perform(leftSide, context);
		}
	}

	/**
	 * This mirrors operand1 for the right side and needs op2Info to be set.
	 */
	public void operand2() throws Exception {
		out.print(op2Info.getQualifiedAlias());
	}

	/**
	 * This mirrors operand1AsString on the right side, with the same IntegerLiteral cast for
	 * non-strings.
	 */
	public void operand2AsString() throws Exception {
		if (op2Type == 5) {
			String str = ((StringLiteral) rightSide).getValue();
			out.print('"' + CommonUtilities.addStringEscapes(str) + '"');
		} else {
			IntegerLiteral literal = (IntegerLiteral) rightSide;
			String str;
			if (literal.hasMinus())
				str = literal.getValue();
			else
				str = literal.getUnsignedValue();
			out.print('"' + str + '"');
		}
	}

	/**
	 * This mirrors operand1Subscript on the right side.
	 */
	public void operand2Subscript() throws Exception {
		if (op2IsItem) {
			Action subscriptGenerator = context.getFactory().getAction("DATA_ITEM_SUBSCRIPT_GENERATOR");
			subscriptGenerator.perform(rightSide, context);
		} else
			out.print("0");
	}

	/**
	 * This mirrors operand1Value on the right side.
	 */
	public void operand2Value() throws Exception {
		if (op2IsItem) {
			out.print(op2Info.getQualifiedAlias());
			if (op2Type == 3)
				out.print(".longValue(");
			else
				out.print(".toVGJBigNumber(");
			operand2Subscript();
			out.print(")");
		} else if (op2Type == 5) {
			String str = ((StringLiteral) rightSide).getValue();
			out.print('"' + CommonUtilities.addStringEscapes(str) + '"');
		} else {
			Action mathExprGen = context.getFactory().getAction("MATH_EXPRESSION_GENERATOR");
			mathExprGen.perform(rightSide, context);
		}
	}

	/**
	 * Prints the Java relational operator for codes 0–5, and prints nothing for any other code.
	 */
	public void operator() throws Exception {
		switch (condition.getOperator()) {
			case 0 :
				out.print("<");
				break;
			case 1 :
				out.print(">");
				break;
			case 2 :
				out.print("==");
				break;
			case 3 :
				out.print("<=");
				break;
			case 4 :
				out.print(">=");
				break;
			case 5 :
				out.print("!=");
				break;
		}
	}

	/**
	 * Prints the constant name for the same six operator codes.
	 */
	public void operatorName() throws Exception {
		switch (condition.getOperator()) {
			case 0 :
				out.print("LESS_THAN");
				break;
			case 1 :
				out.print("GREATER_THAN");
				break;
			case 2 :
				out.print("EQUAL");
				break;
			case 3 :
				out.print("LESS_OR_EQUAL");
				break;
			case 4 :
				out.print("GREATER_OR_EQUAL");
				break;
			case 5 :
				out.print("NOT_EQUAL");
				break;
		}
	}
	/**
	 * Sets every field that the callbacks read, then wraps the chosen template in "!(" ... ")"
	 * when the condition is negated.
	 */
	public void perform(Object target, Object newContext) throws Exception {
		condition = (Condition) target;
		context = (Context) newContext;
		out = context.getWriter();

		leftSide = (AssignmentSource) condition.getLeftSide();
		rightSide = (AssignmentSource) condition.getRightSide();

		op1Type = leftSide.getType();
		op2Type = rightSide.getType();

		// type 0 is a data item reference, type 2 an arithmetic expression
		if (op1Type == 0) {
			op1IsItem = true;
			op1Info = (DataItemInfo) context.getInfo(((DataRef) leftSide).getBinding());
			// The AST type code is replaced by the item's expression type, so an item holding a
			// string is treated like a string literal below.
			op1Type = op1Info.getExpressionType();
		} else {
			op1IsItem = false;
			if (op1Type == 2) {
				// The arithmetic expression's computed type replaces its AST type code.
				op1Type = CommonUtilities.mathExpressionType((ArithmeticExpression) leftSide);
			}
		}
		
		if (op2Type == 0) {
			op2IsItem = true;
			op2Info = (DataItemInfo) context.getInfo(((DataRef) rightSide).getBinding());
			op2Type = op2Info.getExpressionType();
		} else {
		    op2IsItem = false;
			if (op2Type == 2) {
				op2Type = CommonUtilities.mathExpressionType((ArithmeticExpression) rightSide);
			}
		}

		// This opening parenthesis is closed by the matching check at the end of perform, so both
		// checks must test the same flag.
		if (((ConditionExpr) condition).isNegated())
			out.print("!(");

		// operator 8 is the "in" test
		if (condition.getOperator() != 8) {
			// Neither operand has type 5, so one of the numeric templates is used.
			if (op1Type != 5 && op2Type != 5) {
				if (leftSide instanceof NumericLiteral && rightSide instanceof NumericLiteral) {
					// Both operands are numeric literals, so the result is folded at generation
					// time.
					if (trueLiteralComparison((NumericLiteral) leftSide, (NumericLiteral) rightSide))
						ComparisonExpressionTemplates.genAlwaysTrue(this, out);
					else
						ComparisonExpressionTemplates.genAlwaysFalse(this, out);
				} else if (op1Type == 3 && op2Type == 3) {
					// Both operands have type 3, so the integer template is used.
					ComparisonExpressionTemplates.genCompareIntValues(this, out);
				} else if (op1Type == 4) {
					// A type-4 left operand is a data item or a non-item value, and each case has
					// its own template.
					if (op1IsItem)
						ComparisonExpressionTemplates.genCompareItemAndObject(this, out);
					else
						ComparisonExpressionTemplates.genCompareToBigNumber(this, out);
				} else {
					// Every other numeric pairing falls through to genCompareToInt.
					ComparisonExpressionTemplates.genCompareToInt(this, out);
				}
			} else if (op1Type == 5 && op2Type == 5) {
				if (leftSide instanceof StringLiteral && rightSide instanceof StringLiteral) {
					// Both operands are string literals, so the result is folded at generation
					// time.
					if (trueLiteralComparison((StringLiteral) leftSide, (StringLiteral) rightSide))
						ComparisonExpressionTemplates.genAlwaysTrue(this, out);
					else
						ComparisonExpressionTemplates.genAlwaysFalse(this, out);
				} else if (op1IsItem) {
					// A left string item is compared with a right string item, or else with a
					// right string literal or value.
					if (op2IsItem)
						ComparisonExpressionTemplates.genCompareStringValues(this, out);
					else
						ComparisonExpressionTemplates.genCompareItemAndObject(this, out);
				} else
					ComparisonExpressionTemplates.genCompareToStringLiteral(this, out);
			} else if (op1IsItem) {
				// one operand is a string, the other is not
				if (op2IsItem)
					ComparisonExpressionTemplates.genCompareStringValues(this, out);
				else if (((DataItem) ((DataRef) leftSide).getBinding()).getType() == 5)
					ComparisonExpressionTemplates.genCompareNumAndStringLiteral(this, out);
				else
					ComparisonExpressionTemplates.genCompareStringAndStringLiteral(this, out);
			} else
				ComparisonExpressionTemplates.genCompareStringAndNumericItem(this, out);
		} else {
			// For the in test, the template depends only on whether a string is involved and
			// whether the left operand is a data item.
			if (op1Type != 5 && op2Type != 5) {
				ComparisonExpressionTemplates.genInNumericItem(this, out);
			} else if (op1IsItem)
				ComparisonExpressionTemplates.genInStringItem(this, out);
			else
				ComparisonExpressionTemplates.genStringLiteralInStringItem(this, out);
		}
		// This closes the "!(" opened above for negated conditions.
		if (((ConditionExpr) condition).isNegated())
			out.print(")");
	}

}
