/*
 * Stores what a COBOL generator needs for an assignment statement: the source and target data
 * items with their occurs values and subscripts, the assignment source node, a list of further
 * assignment statements, a temporary variable, the byte count to move, and flags for record-level
 * moves, literals, generated moves, remainders and rounding. Each working method sets or returns
 * one field. Values stay on the instance until they are overwritten, and the complex flag is
 * inherited from ComplexInfo.
 */
package com.ibm.etools.egl.generation.cobol.info;

import com.ibm.etools.egl.compiler.ast.statements.AssignmentSource;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.generation.cobol.TemporaryVariable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Generation data kept for an assignment statement.
 */
public class AssignmentStatementInfo extends ComplexInfo { 
	/**
	 * source and target are protected, so subclasses can read or replace them without going
	 * through the setters. Both are null until set.
	 */
	protected DataItem source = null;
	protected DataItem target = null;

	protected boolean recordLevelMoveFlag = false;
	/**
	 * This is the only flag in the class that starts true. Every other flag starts false.
	 */
	private boolean nonLiteralFlag = true; //indicator doesn't allow it to be a literal. If flag is false it is a literal. 
	private boolean moveGeneratedFlag = false;
	private boolean remainderExpressionFlag = false;
	private boolean complexRemainderExpressionFlag = false;
	private boolean isRoundedFlag = false;
	private AssignmentSource assignmentSource;
	/**
	 * Occurs values start at 0 and subscript lists start at null, so reading them before the
	 * setters run gives 0 or null.
	 */
	private int sourceOccursValue = 0;
	private int targetOccursValue = 0;
	private List sourceSubscriptList = null;
	private List targetSubscriptList = null;
	/**
	 * The list setters keep the caller's list itself, so entries the caller adds afterwards appear
	 * through the getter.
	 */
	private ArrayList assignmentStatementList = null;
	private ArrayList keyList = null;
	private TemporaryVariable temporaryVariable = null;
	private HashMap remainderMap = null; //if remainder processed flag is true, this needs to be set to show which values are saved to the temp remainder values
	private int totalByteValue = 0; //total bytes for statement 

	public AssignmentStatementInfo() {
		super();
	}

	public AssignmentSource getAssignmentSource() throws Exception {
		return assignmentSource;
	}

	public ArrayList getAssignmentStatementList() {
		return assignmentStatementList;
	}

	/**
	 * Returns totalByteValue, which is 0 until setBytesToBeMoved runs.
	 */
	public int getBytesToBeMoved() throws Exception {
		return totalByteValue;
	}

	/**
	 * The setters that pair with these remainder getters are named setComplexRemainderExpression
	 * and setRemainderExpression.
	 */
	public boolean getComplexRemainderExpressionFlag() throws Exception {
		return complexRemainderExpressionFlag;
	}

	public boolean getMoveGeneratedFlag() throws Exception {
		return moveGeneratedFlag;
	}

	public boolean getNonLiteralFlag() throws Exception {
		return nonLiteralFlag;
	}

	public boolean getRemainderExpressionFlag() throws Exception {
		return remainderExpressionFlag;
	}

	public DataItem getSourceDataItem() {
		return source;
	}

	public int getSourceOccursValue() throws Exception {
		return sourceOccursValue;
	}

	public List getSourceSubscripts() throws Exception {
		return sourceSubscriptList;
	}

	public DataItem getTargetDataItem() {
		return target;
	}

	public int getTargetOccursValue() throws Exception {
		return targetOccursValue;
	}

	public List getTargetSubscripts() throws Exception {
		return targetSubscriptList;
	}

	public TemporaryVariable getTemporaryVariable() {
		return temporaryVariable;
	}

	public boolean isRounded() throws Exception {
		return isRoundedFlag;
	}

	/**
	 * Reads recordLevelMoveFlag. Because the field is protected, subclasses can set it directly as
	 * well as through setRecordLevelMoveFlag.
	 */
	public boolean isRecordLevelMove() throws Exception {
		return recordLevelMoveFlag;
	}

	public void setAssignmentSource(AssignmentSource as) throws Exception {
		assignmentSource = as;
	}

	public void setAssignmentStatementList(ArrayList alist) {
		assignmentStatementList = alist;
	}

	public void setBytesToBeMoved(int totalBytes) throws Exception {
		totalByteValue = totalBytes;
	}

	public void setComplexRemainderExpression(boolean remainderFlag) throws Exception {
		complexRemainderExpressionFlag = remainderFlag;
	}

	public void setIsDataItem(boolean value) {}

	/**
	 * setMoveGeneratedFlag and setNonLiteralFlag declare no checked exception, unlike most setters
	 * here.
	 */
	public void setMoveGeneratedFlag(boolean moveFlag) {
		moveGeneratedFlag = moveFlag;
	}

	public void setNonLiteralFlag(boolean nonLiteralFlag) {
		this.nonLiteralFlag = nonLiteralFlag;
	}

	public void setRecordLevelMoveFlag(boolean recordLevelMove) throws Exception {
		recordLevelMoveFlag = recordLevelMove;
	}

	public void setRemainderExpression(boolean remainderFlag) throws Exception {
		remainderExpressionFlag = remainderFlag;
	}

	public void setRoundedFlag(boolean value) throws Exception {
		isRoundedFlag = value;
	}

	public void setSourceAndTargetDataItems(boolean value) {}

	public void setSourceDataItem(DataItem theSource) {
		source = theSource;
	}

	public void setSourceOccursValue(int sourceOccurs) throws Exception {
		sourceOccursValue = sourceOccurs;
	}

	public void setSourceSubscript(List subscript) {
		sourceSubscriptList = subscript;
	}

	public void setTargetDataItem(DataItem theTarget) {
		target = theTarget;
	}

	public void setTargetOccursValue(int targetOccurs) throws Exception {
		targetOccursValue = targetOccurs;
	}

	public void setTargetSubscript(List subscript) {
		targetSubscriptList = subscript;
	}

	public void setTemporaryRemainderHashMap(HashMap remainderMap) throws Exception {}

	public void setTemporaryVariable(TemporaryVariable tv) {
		temporaryVariable = tv;
	}
}
