/*
 * Holds the per-expression state a COBOL generator records while emitting an assignment
 * expression: the target item with its name and subscripts, four temporary variables for
 * intermediate values, a bound function, two maps and a key list, and flags for rounding, addition
 * or subtraction, remainder, modulus, negation and parentheses. Every method reads or writes one
 * field, so nothing is computed here and no call order is enforced. A caller gets back exactly
 * what an earlier step stored, and a field that was never set keeps its default of null, false or
 * the empty string.
 */
package com.ibm.etools.egl.generation.cobol.info;

import com.ibm.etools.egl.compiler.lookup.FunctionBinding;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.generation.cobol.TemporaryVariable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AssignmentExpressionInfo extends StatementInfo {

	/**
	 * Four separate temporary variables let the general, result, binary-result and remainder-left
	 * values be held at the same time. Each starts null, and its getter returns null until the
	 * matching setter runs.
	 */
	private TemporaryVariable temporaryVariable = null;
	private TemporaryVariable resultTemporaryVariable = null;
	private TemporaryVariable binaryResultTemporaryVariable = null;
	private TemporaryVariable leftTemporaryVariable = null;
	/**
	 * These names default to the empty string rather than null, so callers can append or compare
	 * them without a null check even before they are set.
	 */
	private String dataItemOrLiteralName = "";
	private String functionName = "";
	private String targetFullName = "";
	/**
	 * All flags start false. Setters overwrite them outright, so a flag set true for one step
	 * stays true until a caller sets it back.
	 */
	private boolean additionSubtractionFlag = false;
	private boolean isRoundedFlag = false;
	private boolean remainderExpressionFlag = false;
	private boolean complexRemainderExpressionFlag = false;
	private boolean modulusFlag = false;
	private boolean remainderNegatedFlag = false;
	private boolean parenthesizedOperand = false; //a parenthesized operand such as a binaryExpression
	private boolean needsParen = false;
	private DataItem targetItem = null;
	private HashMap remainderMap = null; //if remainder processed flag is true, this needs to be set to show which values are saved to the temp remainder values      
	/**
	 * These three collections start null. The setters store the caller's own collection reference,
	 * so later changes the caller makes to it show through the getters.
	 */
	private HashMap printedExpressionMap = null;
	private ArrayList keyList = null;
	private List targetSubscriptList = null;
	/**
	 * function has no initializer, so it is null until setFunction is called.
	 */
	private FunctionBinding function;

	public AssignmentExpressionInfo() {
		super();
	}

	/**
	 * Most accessors declare throws Exception even though their bodies only read or write a field,
	 * so callers must still catch or declare it.
	 */
	public boolean getAdditionOrSubtractionFlag() throws Exception {
		return additionSubtractionFlag;
	}

	public TemporaryVariable getBinaryResultTemporaryVariable() {
		return binaryResultTemporaryVariable;
	}

	public String getDataItemOrLiteralName() throws Exception {
		return dataItemOrLiteralName;
	}

	public FunctionBinding getFunction() throws Exception {
		return function;
	}

	public String getFunctionName() throws Exception {
		return functionName;
	}

	public ArrayList getKeyList() throws Exception {
		return keyList;
	}

	/**
	 * The modulus accessors read and write remainderMap. getModulusMap returns whatever map
	 * setModulusMap last stored.
	 */
	public HashMap getModulusMap() throws Exception {
		return remainderMap;
	}

	public HashMap getPrintedExpressionMap() throws Exception {
		return printedExpressionMap;
	}

	public TemporaryVariable getRemainderLeftTemporaryVariable() throws Exception {
		return leftTemporaryVariable;
	}

	public TemporaryVariable getResultTemporaryVariable() {
		return resultTemporaryVariable;
	}

	public DataItem getTarget() throws Exception {
		return targetItem;
	}

	public String getTargetName() throws Exception {
		return targetFullName;
	}

	public List getTargetSubscripts() throws Exception {
		return targetSubscriptList;
	}

	public TemporaryVariable getTemporaryVariable() {
		return temporaryVariable;
	}

	/*
	 * negated flag is set if the either operand
	 * of remainder processing is negated
	 */
	public boolean isNegated() throws Exception {
		return remainderNegatedFlag;
	}

	public boolean isParenthesized() throws Exception {
		return parenthesizedOperand;
	}

	public boolean needsParenthesis() throws Exception {
		return needsParen;
	}

	public boolean isComplexRemainderExpression() throws Exception {
		return complexRemainderExpressionFlag;
	}

	public boolean isRemainderExpression() throws Exception {
		return remainderExpressionFlag;
	}

	public boolean isRounded() throws Exception {
		return isRoundedFlag;
	}

	public boolean modulusProcessedFlag() throws Exception {
		return modulusFlag;
	}

	public void setAdditionOrSubtractionFlag(boolean addsubFlag) throws Exception {
		additionSubtractionFlag = addsubFlag;
	}

	public void setBinaryResultTemporaryVariable(TemporaryVariable btv) {
		binaryResultTemporaryVariable = btv;
	}

	public void setDataItemOrLiteralName(String dlName) throws Exception {
		dataItemOrLiteralName = dlName;
	}

	public void setFunction(FunctionBinding func) throws Exception {
		function = func;
	}

	public void setFunctionName(String fname) throws Exception {
		functionName = fname;
	}

	public void setIsNegated(boolean negatedFlag) throws Exception {
		remainderNegatedFlag = negatedFlag;
	}

	public void setIsParenthesized(boolean parenOperand) throws Exception {
		parenthesizedOperand = parenOperand;
	}

	public void setNeedsParenthesis(boolean needParen) throws Exception {
		needsParen = needParen;
	}

	public void setKeyList(ArrayList al) throws Exception {
		keyList = al;
	}

	public void setModulusMap(HashMap hashMap) throws Exception {
		remainderMap = hashMap;
	}

	public void setModulusProcessedFlag(boolean modFlag) throws Exception {
		modulusFlag = modFlag;
	}

	public void setPrintedExpressionMap(HashMap expMap) throws Exception {
		printedExpressionMap = expMap;
	}

	public void setRemainderExpressionFlag(boolean value) throws Exception {
		remainderExpressionFlag = value;
	}

	public void setComplexRemainderExpressionFlag(boolean value) throws Exception {
		complexRemainderExpressionFlag = value;
	}

	public void setRemainderLeftTemporaryVariable(TemporaryVariable leftTemp) throws Exception {
		leftTemporaryVariable = leftTemp;
	}

	public void setResultTemporaryVariable(TemporaryVariable tv) {
		resultTemporaryVariable = tv;
	}

	public void setRoundedFlag(boolean value) throws Exception {
		isRoundedFlag = value;
	}

	public void setTarget(DataItem tgt) throws Exception {
		targetItem = tgt;
	}

	public void setTargetName(String name) throws Exception {
		targetFullName = name;
	}

	/**
	 * setTargetSubscript, like the temporary variable setters, declares no checked exception.
	 */
	public void setTargetSubscript(List subscript) {
		targetSubscriptList = subscript;
	}

	public void setTemporaryVariable(TemporaryVariable tempVar) {
		temporaryVariable = tempVar;
	}

}
