/*
 * Generates Java for item tests, record error tests and system-value tests. perform selects a
 * template by the condition's comparison type and, for item and record tests, stores the operand's
 * alias in name. The template then calls back into the name, test-name, subscript and not methods,
 * which read the condition that perform stored.
 */
package com.ibm.etools.egl.generation.java.statements;

import com.ibm.etools.egl.compiler.ast.statements.Condition;
import com.ibm.etools.egl.compiler.ast.statements.ConditionExpr;
import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.IoErrorValue;
import com.ibm.etools.egl.compiler.ast.statements.Keyword;
import com.ibm.etools.egl.compiler.ast.statements.SysValue;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.JavaGenerator;
import com.ibm.etools.egl.generation.java.info.DataItemInfo;
import com.ibm.etools.egl.generation.java.statements.templates.ConditionExpressionTemplates;

public class ConditionExpressionGenerator extends JavaGenerator implements Action,
	ConditionExpressionTemplates.Interface {
	
	Condition condition;
	Context context;
	/**
	 * perform sets this only for comparison types 123, 345 and 456.
	 */
	private String name;
	
	public ConditionExpressionGenerator() {}
	
	public void itemSubscript() throws Exception {
		Action subscriptGenerator = context.getFactory().getAction("DATA_ITEM_SUBSCRIPT_GENERATOR");
		subscriptGenerator.perform((DataRef)condition.getLeftSide(), context);
	}

	/**
	 * Maps the right-side keyword code to a runtime test method name, and any other code prints
	 * nothing.
	 */
	public void itemTestName() throws Exception {
		Keyword keyword = (Keyword)condition.getRightSide();
		switch (keyword.getKeyword()) {
			case 39 :
			out.print("isBlank");
			break;
			case 235 :
			out.print("isModified");
			break;
			case 264 :
			out.print("isNull");
			break;
			case 269 :
			out.print("isNumeric");
			break;
			case 429 :
			out.print("isTrunc");
			break;	
		}
	}

	public void name() throws Exception {
		out.print(name);
	}

	/**
	 * Exclusive-or prints "!" only when exactly one of negation and operator 7 holds, so a negated
	 * operator-7 test prints no "!".
	 */
	public void not() throws Exception {
		// operator 7 is a "not" test
		if(((ConditionExpr) condition).isNegated() ^ condition.getOperator() == 7) out.print("!");
	}

	public void perform(Object target, Object newContext) throws Exception {
		condition = (Condition) target;
		context = (Context) newContext;
		out = context.getWriter();
			
		DataRef partRef;
		DataItemInfo info;
		switch (condition.getComparisonType()) {
			// Types 123 and 456 both emit an item test on the item's qualified alias.
			case 123 :
				partRef = (DataRef)condition.getLeftSide();
				info = (DataItemInfo)context.getInfo(partRef.getBinding());
				name = info.getQualifiedAlias();
				ConditionExpressionTemplates.genItemTest(this, out);
				break;
			case 345 :
				partRef = (DataRef)condition.getLeftSide();
				// A record test uses the plain alias and reads it without a DataItemInfo cast.
				name = context.getInfo(partRef.getBinding()).getAlias();
				ConditionExpressionTemplates.genRecordTest(this, out);
				break;
			case 456 :
				partRef = (DataRef)condition.getLeftSide();
				info = (DataItemInfo)context.getInfo(partRef.getBinding());
				name = info.getQualifiedAlias();
				ConditionExpressionTemplates.genItemTest(this, out);
				break;
			case 567 :
				// A system test leaves name unchanged.
				ConditionExpressionTemplates.genSysTest(this, out);
				break;
		}
	}

	public void recordTestName() throws Exception {
		// Builds the method name from the error value in upper case, so "eof" becomes "errIsEOF".
		out.print("errIs" + ((IoErrorValue)condition.getRightSide())
			.getValue().toUpperCase());
	}

	public void sysValue() throws Exception {
		// The system value is printed in upper case.
		out.print(((SysValue)condition.getRightSide())
			.getValue().toUpperCase());
	}
}
