/*
 * Writes Java code for an arithmetic expression by walking its tree. perform picks a template by
 * the kind of expression, and the template calls back into name, operand1, operand2 and subscript
 * to fill in the pieces. The binary and negated-parenthesis cases save the operand fields, point
 * them at the sub-expressions, run the template and then restore them. This keeps an enclosing
 * template's operands intact after the recursive calls for inner expressions. The same instance
 * serves the whole tree, with name and operand1 acting as shared scratch state that the callouts
 * read back.
 */
package com.ibm.etools.egl.generation.java.statements;

import com.ibm.etools.egl.compiler.ast.statements.ArithmeticExpression;
import com.ibm.etools.egl.compiler.ast.statements.AssignmentSource;
import com.ibm.etools.egl.compiler.ast.statements.BinaryArithmeticExpression;
import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.IntegerLiteral;
import com.ibm.etools.egl.compiler.ast.statements.ParenthesizedArithmeticExpression;
import com.ibm.etools.egl.compiler.ast.statements.RealNumberLiteral;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.CommonUtilities;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.JavaGenerator;
import com.ibm.etools.egl.generation.java.info.DataItemInfo;
import com.ibm.etools.egl.generation.java.statements.templates.MathExpressionTemplates;

/**
 * Generates expressions that contain arithmetic.
 * 
 */
public class MathExpressionGenerator
	extends JavaGenerator
	implements Action, MathExpressionTemplates.Interface {
	/**
	 * Left operand for the current template. In the data-reference case it holds the reference
	 * itself, and the subscript callout reads it.
	 */
	private ArithmeticExpression operand1;

	private ArithmeticExpression operand2;

	private String name;

	private Context context;

	public MathExpressionGenerator() {
		super();
	}

	/**
	 * Handler template callout
	 */
	public void name() throws Exception {
		out.print(name);
	}

	/**
	 * Recurses into the current left operand with the same context, writing its code where the
	 * template calls this.
	 */
	public void operand1() throws Exception {
		perform(operand1, context);
	}

	public void operand2() throws Exception {
		perform(operand2, context);
	}

	public void perform(Object target, Object newContext) throws Exception {
		ArithmeticExpression expr = (ArithmeticExpression) target;
		context = (Context) newContext;
		out = context.getWriter();

		DataRef ref;
		DataItemInfo info;
		// 0: data reference, 2: compound expression, 3: integer literal, 4: real literal
		switch (((AssignmentSource) expr).getType()) {
			case 2 :
				if (expr.getExpressionType() == 201) {
					// Saved because the recursive perform calls for each operand overwrite these
					// fields while the enclosing expression still needs them.
					ArithmeticExpression oldOperand1 = operand1;
					ArithmeticExpression oldOperand2 = operand2;
					BinaryArithmeticExpression binExpr = (BinaryArithmeticExpression) expr;
					operand1 = binExpr.getLeftSide();
					operand2 = binExpr.getRightSide();
					switch (binExpr.getOperator()) {
						case 0 :
							MathExpressionTemplates.genAdd(this, out);
							break;
						case 1 :
							MathExpressionTemplates.genSub(this, out);
							break;
						case 2 :
							MathExpressionTemplates.genMult(this, out);
							break;
						case 3 :
							MathExpressionTemplates.genDiv(this, out);
							break;
						case 4 :
							MathExpressionTemplates.genMod(this, out);
							break;
					}
					// Restoring here lets an outer binary template that is still running see its
					// own operands again.
					operand1 = oldOperand1;
					operand2 = oldOperand2;

				} else if (expr.getExpressionType() == 202) {
					ParenthesizedArithmeticExpression parenExpr = (ParenthesizedArithmeticExpression) expr;
					if (parenExpr.hasMinus()) {
						ArithmeticExpression oldOperand1 = operand1;
						operand1 = parenExpr.getExpression();
						// The inner expression's math type decides between the integer and the
						// decimal negation template.
						if (CommonUtilities.mathExpressionType(operand1) == 3) {
							MathExpressionTemplates.genIntParenNegation(this, out);
						} else {
							MathExpressionTemplates.genDecParenNegation(this, out);
						}
						operand1 = oldOperand1;
					} else {
						// Without a minus sign, the parentheses are written around the recursively
						// generated inner expression.
						out.print("(");
						perform(parenExpr.getExpression(), context);
						out.print(")");
					}
				}
				break;

			case 3 :
				name = ((IntegerLiteral) expr).getValue();
				// The literal text goes through CommonUtilities.processInteger before the template
				// prints it through the name callout.
				name = CommonUtilities.processInteger(name);
				MathExpressionTemplates.genIntValueOfLiteral(this, out);
				break;

			case 4 :
				// A real literal's text is wrapped in double quotes, so a value of 1.5 makes name
				// the Java string literal "1.5" for the decimal template.
				name = new StringBuffer().append('"').append(((RealNumberLiteral) expr).getValue()).append('"').toString();
				MathExpressionTemplates.genDecValueOfLiteral(this, out);
				break;

			case 0 :
				ref = (DataRef) expr;
				// Pointing operand1 at the reference itself means a subscript callout from the
				// template generates this reference's subscripts.
				operand1 = expr;
				info = (DataItemInfo) context.getInfo(ref.getBinding());
				name = info.getQualifiedAlias();
				// Negation picks the integer or decimal form from the binding's decimal count. The
				// unsigned path uses the item info's expression type instead.
				if (ref.getSign().equals("-")) {
					if (ref.getBinding().getDecimals() == 0) {
						MathExpressionTemplates.genIntNegation(this, out);
					} else {
						MathExpressionTemplates.genDecNegation(this, out);
					}
				} else {
					if (info.getExpressionType() == 3) {
						MathExpressionTemplates.genIntValueOfItem(this, out);
					} else {
						MathExpressionTemplates.genDecValueOfItem(this, out);
					}
				}
				break;
		}
	}

	/**
	 * Handler template callout
	 */
	public void subscript() throws Exception {
		// Generates subscripts for whatever operand1 holds at the moment the template calls this.
		Action subscriptGenerator = context.getFactory().getAction("DATA_ITEM_SUBSCRIPT_GENERATOR");
		subscriptGenerator.perform(operand1, context);
	}
}
