package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.CompilerOptions;
import com.ibm.etools.egl.compiler.ast.statements.ArithmeticExpression;
import com.ibm.etools.egl.compiler.ast.statements.AssignmentStatement;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.TemporaryVariable;
import com.ibm.etools.egl.generation.cobol.info.AssignmentExpressionInfo;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.template.AssignmentExpressionTemplates;
import com.ibm.etools.egl.generation.cobol.template.AssignmentPostAssignTemplates;

/**
 * Entry point for an arithmetic assignment. doPerform stores the expression state in fields and
 * calls genArithAssign, which calls back the public methods below. Several of those read target
 * with no null check, so they require a target.
 */
public class ArithmeticExpressionGenerator extends COBOLGenerator implements Action,
        AssignmentExpressionTemplates.Interface, AssignmentPostAssignTemplates.Interface {

	private Context context;

	private AssignmentStatement assignmentStatement;

	private boolean noTemporaryResultVariableFlag = false;

	/**
	 * Static, so one value is shared by every instance.
	 */
	static String finalTemporaryStringName = "";

	private TemporaryVariable temporaryResultVariable;

	private ArithmeticExpression arithmeticExpression;

	private AssignmentExpressionInfo expressionInfo;

	private Action generator;

	private CompilerOptions compilerOptions;

	private DataItem target;

	private DataItemInfo targetInfo;

	private String targetName;

	private String rounding;

	private int modifiedDecimals;

	/*
	 * The maximum number of digits is 17.
	 */

	private static int maximumDigits = 17;

	/*************************************************************************************************************************************************************************************
	 * TOP LEVEL PROCEDURE
	 ************************************************************************************************************************************************************************************/
	public void doPerform(Object theTarget, Object theContext) throws Exception {

		arithmeticExpression = (ArithmeticExpression) theTarget;
		context = (Context) theContext;

		// Determine information for current assignment
		expressionInfo = (AssignmentExpressionInfo) context.getInfo(arithmeticExpression);
		target = expressionInfo.getTarget();

		/*
		 * If rounding is indicated, the target is treated as having one additional decimal place. For example, if the target has 2 decimal places, it will be treated as having 3.
		 */

		if (expressionInfo.isRounded() && target != null) {
			// Example: a target with 2 decimals is treated as having 3. When there is no rounding,
			// modifiedDecimals is the target's own number of decimals.
			modifiedDecimals = ((Data) target).getDecimals() + 1;
		} else if (target != null) {
			modifiedDecimals = ((Data) target).getDecimals();
		}

		compilerOptions = context.getOptions();

		// Temporaries are generated only when the modulus map, key list and target are all
		// present. This runs before genArithAssign, so its output comes ahead of the assignment
		// code.
		if (expressionInfo.getModulusMap() != null && expressionInfo.getKeyList() != null && target != null) {

			generator = context.getFactory().getAction("ARITHMETIC_EXPRESSION_TEMPORARY_VARIABLES_GENERATOR");
			generator.perform(arithmeticExpression, context);

		}

		AssignmentExpressionTemplates.genArithAssign(this, context.getWriter());
	}

	/**
	 * Writes the expression as nested COMPUTE statements into its temporary variables (CSP math).
	 */
	public void complexExpression() throws Exception {

		generator = context.getFactory().getAction("ARITHMETIC_CSPMATH_EXPRESSION_GENERATOR");
		generator.perform(arithmeticExpression, context);
	}

	/**
	 * Writes an arithmetic function block name in quotes
	 */
	public void functionBlockName() throws Exception {
		context.getWriter().print("\"" + expressionInfo.getFunctionName() + "\"");
	}

	/**
	 * Write the name of the temporary variable appropriate to the current assignment.
	 */
	public void getQualTemp() throws Exception {

		// Requires a temporary variable in the expression info.
		context.getWriter().print(expressionInfo.getTemporaryVariable().getName());
	}

	public void itemName() throws Exception {

		qualTarget();
	}

	public void mathCSPOrSimple() throws Exception {

		/*
		 * Remainder expressions are handled separately.
		 */

		if (!expressionInfo.isRemainderExpression()) {
			// The comparison is exact and case-sensitive; any other math option value takes the
			// simple path.
			if (compilerOptions.getMath().equals("CSPAE") && expressionInfo.getModulusMap() == null
					&& expressionInfo.getKeyList() == null && target != null) {

				/*
				 * The CSP method is used when CSPAE math is requested, there is no modulus information and there is a target.
				 */

				AssignmentExpressionTemplates.genMathCSP(this, context.getWriter());
			} else {

				// The simple method is used in all other cases.
				AssignmentExpressionTemplates.genMathSimple(this, context.getWriter());
			}
		}
	}

	public void numFixUp() throws Exception {

		// Dereferences target, so this requires a non-null target.
		if (target.getType() == 5) {

			// Fix up the sign of the target.
			AssignmentPostAssignTemplates.genNumFixUp(this, context.getWriter());
		}
	}

	public void packFFixUp() throws Exception {

		if (target.getType() == 7) {

			// Packed target - fix up the sign.
			AssignmentPostAssignTemplates.genPackFFixUp(this, context.getWriter());
		}
	}

	public void postAssign() throws Exception {

		if (!expressionInfo.isRemainderExpression() && target != null) {

			AssignmentPostAssignTemplates.genPostAssign(this, context.getWriter());
		}
	}

	/**
	 * Write the qualified name of the target data item
	 */
	public void qualTarget() throws Exception {

		String targetFullName = expressionInfo.getTargetName();

		context.getWriter().print(targetFullName);
	}

	/**
	 * Handle remainder expressions here.
	 */
	public void remainderExpression() throws Exception {

		if (expressionInfo.isRemainderExpression()) {
			generator = context.getFactory().getAction("ARITHMETIC_REMAINDER_EXPRESSION_GENERATOR");
			generator.perform(arithmeticExpression, context);
		}
	}

	/**
	 * return the name of the result temp data structure, or the target name
	 */

	public void resultTargetName() throws Exception {

		// The result goes through the result temporary only under the same condition
		// useOverflowAndTargetBinary tests: overflow checking on and a type 0 target. Keep the two
		// conditions in step.
		if (compilerOptions.getCheckNumericOverflow() && target.getType() == 0) {
			temporaryResultVariable = expressionInfo.getResultTemporaryVariable();
			targetName = temporaryResultVariable.getName();
		} else {
			noTemporaryResultVariableFlag = true;
			targetName = expressionInfo.getTargetName();
		}

		context.getWriter().print(targetName);
	}

	/**
	 * Write the name of the result temporary variable or the target.
	 */
	public void retFullName() throws Exception {

		// Same output as resultTargetName, which also sets targetName and may set
		// noTemporaryResultVariableFlag.
		resultTargetName();
	}

	public void rounded() throws Exception {

		if (expressionInfo.isRounded()) {
			// The leading space lets the keyword follow the receiving name directly; an empty
			// string keeps the plain form.
			rounding = " ROUNDED";
		} else {
			rounding = "";
		}

		context.getWriter().print(rounding);
	}

	/**
	 * Generate code to compare the number of significant digits plus the number of decimals to the maximum number of digits to 17.
	 */

	public void sigDigitsPlusModDecimalsGtOrLtMax() throws Exception {

		/*
		 * Compare the number of significant digits plus the modified number of decimals to the maximum number allowed.
		 */

		if (target.getLength() - ((Data) target).getDecimals() + 1 + modifiedDecimals > maximumDigits) {
			AssignmentExpressionTemplates.genSigDigitsPlusModDecimalsGtMax(this, context.getWriter());
		} else {

			AssignmentExpressionTemplates.genSigDigitsPlusModDecimalsLtMax(this, context.getWriter());
		}
	}

	public void signFixUp() throws Exception {
		AssignmentPostAssignTemplates.genSignFixUp(this, context.getWriter());
	}

	/**
	 * Generate COMPUTE statements that calculates a simple arithmetic expression and moves it to the target.
	 */
	public void simpleCompute() throws Exception {

		/*
		 * Generate the COMPUTE statement only if there is a target.
		 */

		if (target != null) {
			AssignmentExpressionTemplates.genSimpleCompute(this, context.getWriter());
		}
	}

	public void simpleExpression() throws Exception {

		generator = context.getFactory().getAction("ARITHMETIC_MODULUS_EXPRESSION_GENERATOR");
		generator.perform(arithmeticExpression, context);
	}

	/**
	 * Write the statement number.
	 */
	public void stmtLineNumber() throws Exception {

		context.getWriter().print(expressionInfo.getStatementNumber());
	}

	/**
	 * Generate an on error exception block if required.
	 */
	public void useOverflow() throws Exception {
		// Skipped for remainder expressions and when there is no target, the same cases that
		// postAssign and simpleCompute skip.
		if (!expressionInfo.isRemainderExpression() && target != null && compilerOptions.getCheckNumericOverflow())
			AssignmentExpressionTemplates.genUseNumOverflow(this, context.getWriter());
	}

	/**
	 * Generate an on error exception block if required.
	 */
	public void useOverflowAndTargetBinary() throws Exception {

		// Same conditions as useOverflow plus a type 0 target, which is also when resultTargetName
		// writes the result temporary.
		if (!expressionInfo.isRemainderExpression() && target != null && compilerOptions.getCheckNumericOverflow()
				&& target.getType() == 0) {
			AssignmentExpressionTemplates.genUseOverflowAndTargetBinary(this, context.getWriter());
		}
	}
}
