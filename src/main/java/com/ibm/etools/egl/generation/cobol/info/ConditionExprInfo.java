/*
 * Carries the state for generating one condition expression: its nesting level, the labels to
 * branch to when the condition is true or false, and a list of arithmetic expressions gathered for
 * it. A new instance counts as top level and starts with an empty list; the labels stay null until
 * set.
 */
package com.ibm.etools.egl.generation.cobol.info;

import com.ibm.etools.egl.generation.cobol.CobolLabel;

import java.util.LinkedList;

public class ConditionExprInfo extends ComplexInfo {
	private int level;
	private LinkedList arithmeticExpressions;
	private CobolLabel trueLabel;
	private CobolLabel falseLabel;
	private boolean topLevelConditionExpr; // true for a top-level condition expression

	public ConditionExprInfo() {
		super();
		topLevelConditionExpr = true;
		arithmeticExpressions = new LinkedList();
	}

	public LinkedList getArithmeticExpressions() {
		return arithmeticExpressions;
	}

	public CobolLabel getFalseLabel() {
		return falseLabel;
	}

	public int getLevel() {
		return level;
	}

	public CobolLabel getTrueLabel() {
		return trueLabel;
	}

	public boolean isTopLevelConditionExpr() {
		return topLevelConditionExpr;
	}

	public void setArithmeticExpressions(LinkedList newArithmeticExpressions) {
		arithmeticExpressions = newArithmeticExpressions;
	}

	public void setFalseLabel(CobolLabel newFalseLabel) {
		falseLabel = newFalseLabel;
	}

	public void setLevel(int newLevel) {
		level = newLevel;
	}
	
	/**
	 * Sets the level and both labels together, overwriting all three. A null label argument clears
	 * the label stored before.
	 */
	public void setLevelAndLabels(int level, CobolLabel trueLabel, CobolLabel falseLabel) {
		this.level = level;
		this.trueLabel = trueLabel;
		this.falseLabel = falseLabel;
	}

	public void setTopLevelConditionExpr(boolean newTopLevelConditionExpr) {
		// setArithmeticExpressions replaces the list the constructor made, so passing null makes
		// getArithmeticExpressions return null.
		topLevelConditionExpr = newTopLevelConditionExpr;
	}
	
	public void setTrueLabel(CobolLabel newTrueLabel) {
		trueLabel = newTrueLabel;
	}

}
