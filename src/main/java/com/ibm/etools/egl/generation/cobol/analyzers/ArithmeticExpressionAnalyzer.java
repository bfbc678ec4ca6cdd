/*
 * Plans how an arithmetic expression on the right of an assignment or select statement is turned
 * into COBOL, by attaching AssignmentExpressionInfo records to expression nodes through the shared
 * Context. doAnalysis is the entry point: it records the tables read by operands, works out the
 * target item and its digit and decimal sizes, then picks a strategy. Expressions that mix a
 * modulus with other operators, use more than one modulus, or use a modulus in a rounded
 * assignment go through analyzeComplexRemainderExpression. A modulus at the top, possibly inside
 * parentheses, goes through analyzeRemainderExpression, and anything else goes through
 * analyzeCOBOLExpression or analyzeCSPExpression depending on the math option. The walkers read
 * instance fields that doAnalysis sets, so doAnalysis must run before any of them.
 */
package com.ibm.etools.egl.generation.cobol.analyzers;

import com.ibm.etools.egl.compiler.CompilerOptions;
import com.ibm.etools.egl.compiler.ast.statements.ArithmeticExpression;
import com.ibm.etools.egl.compiler.ast.statements.AssignmentSource;
import com.ibm.etools.egl.compiler.ast.statements.AssignmentStatement;
import com.ibm.etools.egl.compiler.ast.statements.BinaryArithmeticExpression;
import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.IntegerLiteral;
import com.ibm.etools.egl.compiler.ast.statements.ParenthesizedArithmeticExpression;
import com.ibm.etools.egl.compiler.ast.statements.RealNumberLiteral;
import com.ibm.etools.egl.compiler.ast.statements.SelectStatement;
import com.ibm.etools.egl.compiler.ast.statements.StatementNode;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.TemporaryVariable;
import com.ibm.etools.egl.generation.cobol.info.AssignmentExpressionInfo;
import com.ibm.etools.egl.generation.cobol.info.AssignmentStatementInfo;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.FunctionInfo;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.info.SelectStatementInfo;
import com.ibm.etools.egl.generation.cobol.info.StatementInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

// Expression types: 200 = operand (data reference or literal), 201 = binary expression, 202 = parenthesized group.
// Binary operators: 0 and 1 are additive, 2 and 3 multiplicative, 4 is modulus.
public class ArithmeticExpressionAnalyzer {
	
	/**
	 * Digit limit used when sizing temporaries: a modulus temporary gets maxDigits + 1 digits, and
	 * doAnalysis compares the target length + 1 against it.
	 */
	private int maxDigits=17;
	private int temporaryVariableCount = 0;
	/**
	 * Item that receives the result: the select statement's temporary item or the assignment
	 * target. When it is null, doAnalysis chooses the COBOL walker.
	 */
	private DataItem target = null;
	private Context context;
	/**
	 * significantDigits is 18 minus the target's decimals, so a temporary's integer and fraction
	 * digits total 18. decimals is the target's decimals, raised by one for a rounded assignment
	 * just before the COBOL or CSP walk.
	 */
	private int	significantDigits = 0;
	private int decimals = 0;
	private int binaryType = 0;
	private int operandType = 1;	
	private ArithmeticExpression arithmeticExpression;
	private AssignmentExpressionInfo expressionInfo;
	/**
	 * Maps each modulus node found by analyzeComplexRemainderExpression to its temporary. keyList
	 * holds the same nodes in visiting order (a parent before its operands, left before right),
	 * because a HashMap keeps no order.
	 */
	private HashMap modulusMap;
	private ArrayList keyList;
	/**
	 * Counts of non-modulus and modulus operators, plus the modulus-seen flag below, that
	 * complexRemainderExpressionCheck accumulates across its recursive calls so the root decision
	 * sees the whole tree.
	 */
	private int counter = 0;
	private int modulusCounter = 0;
	private boolean returnValue = false;
	

	/**
	 * Walks a tree that complexRemainderExpressionCheck judged complex, gives every modulus node
	 * its own temporary, and marks which binary subexpressions need parentheses.
	 * highLevelExpression true means the caller already registered an info for this node, so none
	 * is created here; false makes a fresh one. Example: for a * node whose left side is a % node,
	 * the * node keeps its info, and the % child gets an info from its parent, is visited with
	 * true, and receives a temporary of maxDigits + 1 = 18 digits with the current decimals.
	 */
	public void analyzeComplexRemainderExpression(ArithmeticExpression theTarget, boolean highLevelExpression)  throws Exception {
		ArithmeticExpression arithmeticExpression = theTarget;
		AssignmentExpressionInfo binaryExpressionInfo;
		
		ProgramInfo programInfo = null;
		TemporaryVariable temporaryVariable;
		
		int	expressionType = arithmeticExpression.getExpressionType();
		programInfo = (ProgramInfo) context.getInfo(context.getProgram());
		ArithmeticExpression leftSideExpression;
		ArithmeticExpression rightSideExpression;
		int	leftExpressionType;
		int rightExpressionType;
		int binaryExpressionOperator;
		BinaryArithmeticExpression binaryMathExpression;
		AssignmentExpressionInfo lowLevelExpressionInfo;
		
		
		
		switch (expressionType) {
			case 202 :
					// Parentheses get no info of their own here; the inner expression is visited
					// with false and so gets a fresh info.
					analyzeComplexRemainderExpression(((ParenthesizedArithmeticExpression)arithmeticExpression).getExpression(), false);
					break;
			case 201 :
					binaryMathExpression = (BinaryArithmeticExpression)arithmeticExpression;
					binaryExpressionOperator = binaryMathExpression.getOperator();		
					
					leftSideExpression = binaryMathExpression.getLeftSide();
					rightSideExpression = binaryMathExpression.getRightSide();
					leftExpressionType = leftSideExpression.getExpressionType();
					rightExpressionType = rightSideExpression.getExpressionType();
					if (!highLevelExpression){
						binaryExpressionInfo = new AssignmentExpressionInfo();
						context.setInfo(binaryMathExpression, binaryExpressionInfo);
					}					
					switch (binaryExpressionOperator) {
						// Only modulus nodes get a temporary. The map and key list are filled
						// before the operands are visited, so an outer modulus comes before inner
						// ones in keyList.
						case 4 :
								temporaryVariable = programInfo.getTemporaryVariable(maxDigits + 1, decimals);
								modulusMap.put(binaryMathExpression, temporaryVariable);
								keyList.add(binaryMathExpression);
								
								break;							
					}
					
					switch (binaryExpressionOperator) {
					// Operands of + and - need no parentheses, so each side is visited with false
					// and makes its own info.
					case 0 :
					case 1 :
							analyzeComplexRemainderExpression(leftSideExpression , false);
							analyzeComplexRemainderExpression(rightSideExpression, false);
							break;
									
						case 2 :
						case 3 :
						case 4 :
								// A binary child of *, / or % gets its info here so that an
								// additive child can be marked for parentheses. It is then visited
								// with true so that info is kept rather than replaced.
								if (leftExpressionType == 201){
								lowLevelExpressionInfo = new AssignmentExpressionInfo();
								context.setInfo(leftSideExpression, lowLevelExpressionInfo);
								if ((((BinaryArithmeticExpression)leftSideExpression).getOperator() == 0) ||
								(((BinaryArithmeticExpression)leftSideExpression).getOperator() == 1)){
									lowLevelExpressionInfo.setNeedsParenthesis(true);
								}
								analyzeComplexRemainderExpression(leftSideExpression, true);
							}
							else{
								analyzeComplexRemainderExpression(leftSideExpression, false);
							}
							if (rightExpressionType == 201){
								lowLevelExpressionInfo = new AssignmentExpressionInfo();
								context.setInfo(rightSideExpression, lowLevelExpressionInfo);
								if ((((BinaryArithmeticExpression)rightSideExpression).getOperator() == 0) ||
								(((BinaryArithmeticExpression)rightSideExpression).getOperator() == 1)){
									lowLevelExpressionInfo.setNeedsParenthesis(true);
								}
								analyzeComplexRemainderExpression(rightSideExpression, true);
							}
							else{
								analyzeComplexRemainderExpression(rightSideExpression, false);
							}
							break;							
			}
					
				break;		
			default : break;
		}
	}
	
	/**
	 * Prepares a non-modulus expression for COBOL-style evaluation. It only registers infos and
	 * marks additive subexpressions that sit under * or / as needing parentheses; it allocates no
	 * temporaries. It follows the same highLevelExpression convention as
	 * analyzeComplexRemainderExpression. Operator 4 matches no case in the inner switch, so a
	 * modulus node's operands are not visited.
	 */
	public void analyzeCOBOLExpression(ArithmeticExpression theTarget, boolean highLevelExpression) throws Exception {
		ArithmeticExpression arithmeticExpression = theTarget;
		AssignmentExpressionInfo binaryExpressionInfo;
		
		ProgramInfo programInfo = null;
		
		int	expressionType = arithmeticExpression.getExpressionType();
		programInfo = (ProgramInfo) context.getInfo(context.getProgram());
		ArithmeticExpression leftSideExpression;
		ArithmeticExpression rightSideExpression;
		int	leftExpressionType;
		int rightExpressionType;
		int binaryExpressionOperator;
		BinaryArithmeticExpression binaryMathExpression;
		AssignmentExpressionInfo lowLevelExpressionInfo;
		
		switch (expressionType) {
			case 201 :
					binaryMathExpression = (BinaryArithmeticExpression)arithmeticExpression;
					binaryExpressionOperator = binaryMathExpression.getOperator();					
					
					leftSideExpression = binaryMathExpression.getLeftSide();
					rightSideExpression = binaryMathExpression.getRightSide();
					leftExpressionType = leftSideExpression.getExpressionType();
					rightExpressionType = rightSideExpression.getExpressionType();
					if (!highLevelExpression){
						binaryExpressionInfo = new AssignmentExpressionInfo();
						context.setInfo(binaryMathExpression, binaryExpressionInfo);
					}
					switch (binaryExpressionOperator) {
						case 0 :
						case 1 :
								analyzeCOBOLExpression(leftSideExpression , false);
								analyzeCOBOLExpression(rightSideExpression, false);
								break;
						case 2 :
						case 3 :
								
								// Same parenthesis marking as in
								// analyzeComplexRemainderExpression: an additive binary child of *
								// or / is flagged, then visited with true so it keeps the flagged
								// info.
								if (leftExpressionType == 201){
									lowLevelExpressionInfo = new AssignmentExpressionInfo();
									context.setInfo(leftSideExpression, lowLevelExpressionInfo);
									
									
									if ((((BinaryArithmeticExpression)leftSideExpression).getOperator() == 0) ||
									(((BinaryArithmeticExpression)leftSideExpression).getOperator() == 1)){
										lowLevelExpressionInfo.setNeedsParenthesis(true);
									}
									
									analyzeCOBOLExpression(leftSideExpression, true);
								
								}									
								else{
									analyzeCOBOLExpression(leftSideExpression, false);
								}
								if (rightExpressionType == 201){
									lowLevelExpressionInfo = new AssignmentExpressionInfo();
									context.setInfo(rightSideExpression, lowLevelExpressionInfo);
									
									
									if ((((BinaryArithmeticExpression)rightSideExpression).getOperator() == 0) ||
									(((BinaryArithmeticExpression)rightSideExpression).getOperator() == 1)){
										lowLevelExpressionInfo.setNeedsParenthesis(true);
									}
									
									analyzeCOBOLExpression(rightSideExpression, true);
								}
								else{
									analyzeCOBOLExpression(rightSideExpression, false);
								}
								break;
							}
					
				
				break;
				
			case 202 :
					// A parenthesized group is handed to analyzeComplexRemainderExpression, which
					// applies the same parenthesis marking and also puts any modulus inside into
					// modulusMap and keyList.
					analyzeComplexRemainderExpression(((ParenthesizedArithmeticExpression)arithmeticExpression).getExpression(), false);
					break;
			
			default : break;
		}
		
	}
	
	/**
	 * Prepares an expression for CSP-style evaluation: each binary node, and some operands, get a
	 * temporary of significantDigits by decimals, so intermediate results are held at the target's
	 * precision. infoAlreadyCreated true means the caller registered this node's info, which is
	 * fetched and updated rather than replaced. Every branch leaves an info registered for the
	 * node, and the parenthesized case relies on that when it reads the child's info back. The
	 * method reads the target's decimals, so it needs target set.
	 */
	public void analyzeCSPExpression(ArithmeticExpression theTarget, boolean infoAlreadyCreated) throws Exception {
		ArithmeticExpression arithmeticExpression = theTarget;
		AssignmentExpressionInfo binaryExpressionInfo;
		AssignmentExpressionInfo childExpressionInfo;
		
		ProgramInfo programInfo = null;
		TemporaryVariable temporaryVariable;
		BinaryArithmeticExpression binaryMathExpression;
		int expressionOperator;
		String operandFullName = "";
		int leftExpressionType;
		int rightExpressionType;
		ArithmeticExpression leftSideExpression;
		ArithmeticExpression rightSideExpression;
		
		DataItem operandItem;
		DataItemInfo operandInfo;
		List subscriptList;
		
		AssignmentExpressionInfo lowLevelExpressionInfo;
		AssignmentExpressionInfo lowLevelUnaryExpressionInfo;
		
		
		programInfo = (ProgramInfo) context.getInfo(context.getProgram());		
		
		if (arithmeticExpression.getExpressionType() == 201){
			binaryMathExpression = (BinaryArithmeticExpression)arithmeticExpression;
			// Every binary node gets its own temporary, including + and - nodes.
			temporaryVariable = programInfo.getTemporaryVariable(significantDigits, decimals);
			expressionOperator = binaryMathExpression.getOperator();
			
			if (infoAlreadyCreated){
				binaryExpressionInfo = (AssignmentExpressionInfo) context.getInfo(arithmeticExpression);
				binaryExpressionInfo.setTemporaryVariable(temporaryVariable);
			}
			else{
				binaryExpressionInfo = new AssignmentExpressionInfo();
				binaryExpressionInfo.setTemporaryVariable(temporaryVariable);
				context.setInfo(binaryMathExpression, binaryExpressionInfo);
			}			
			
			
			switch (expressionOperator) {
				case 0 :
				case 1 :
						// An additive node and both of its sides are flagged. Each side's info is
						// created here before the side is examined, so a binary side is recursed
						// with true and keeps the flag.
						binaryExpressionInfo.setAdditionOrSubtractionFlag(true);
						
						leftSideExpression = binaryMathExpression.getLeftSide();
						lowLevelExpressionInfo = new AssignmentExpressionInfo();
						context.setInfo(leftSideExpression, lowLevelExpressionInfo);
						lowLevelExpressionInfo.setAdditionOrSubtractionFlag(true);
						leftExpressionType = leftSideExpression.getExpressionType();
						if (leftExpressionType == 200){
							if (((AssignmentSource) leftSideExpression).getType() == 0){
								
								operandItem = (DataItem)((DataRef)leftSideExpression).getBinding();
								
								
								// A field operand is used by name unless it is negated, or it has
								// no temporary yet and has more decimals than the target; in those
								// cases it is copied through a temporary. Example: a target with 2
								// decimals and an operand with 4 give a temporary of 18 - 2 = 16
								// integer digits and 2 decimals, or 3 decimals if rounded.
								if (!(((lowLevelExpressionInfo.getTemporaryVariable() == null) && (((Data)operandItem).getDecimals() > ((Data)target).getDecimals())) ||
								(((DataRef)leftSideExpression).getSign().equals("-")))){
									operandInfo = (DataItemInfo) context.getInfo(operandItem);
									subscriptList = ((DataRef)leftSideExpression).getSubscripts();
									operandFullName = operandInfo.getFullName(subscriptList, context);
									lowLevelExpressionInfo.setDataItemOrLiteralName(operandFullName);
								}								
								else{
									temporaryVariable = programInfo.getTemporaryVariable(significantDigits, decimals);
									lowLevelExpressionInfo.setTemporaryVariable(temporaryVariable);
								}
							}
							else{														
								// Integer and real literals are written inline as a sign followed
								// by digits.
								operandFullName = getLiteralFullName(leftSideExpression);
								lowLevelExpressionInfo.setDataItemOrLiteralName(operandFullName);
							}
						}
						else{
							// A binary or parenthesized side reuses the flagged info just
							// registered for it.
							analyzeCSPExpression(leftSideExpression, true);
						}
						rightSideExpression = binaryMathExpression.getRightSide();
						lowLevelExpressionInfo = new AssignmentExpressionInfo();
						context.setInfo(rightSideExpression, lowLevelExpressionInfo);
						lowLevelExpressionInfo.setAdditionOrSubtractionFlag(true);
						rightExpressionType = rightSideExpression.getExpressionType();
						if (rightExpressionType == 200){
							if (((AssignmentSource) rightSideExpression).getType() == 0){
								operandItem = (DataItem)((DataRef)rightSideExpression).getBinding();
								
								
								// Same naming rule as for the left side, applied to the right
								// operand.
								if (!(((lowLevelExpressionInfo.getTemporaryVariable() == null) && (((Data)operandItem).getDecimals() > ((Data)target).getDecimals())) ||
								(((DataRef)rightSideExpression).getSign().equals("-")))){
									operandInfo = (DataItemInfo) context.getInfo(operandItem);
									subscriptList = ((DataRef)rightSideExpression).getSubscripts();
									
									operandFullName = operandInfo.getFullName(subscriptList, context);
									
									lowLevelExpressionInfo.setDataItemOrLiteralName(operandFullName);
								}
								else{
									temporaryVariable = programInfo.getTemporaryVariable(significantDigits, decimals);
									lowLevelExpressionInfo.setTemporaryVariable(temporaryVariable);
								}
							}							
							else{
								
								operandFullName = getLiteralFullName(rightSideExpression);
								
								lowLevelExpressionInfo.setDataItemOrLiteralName(operandFullName);
							}
						}
						
						else{
							analyzeCSPExpression(rightSideExpression, true);
						}
						break;
				case 2 :
				case 3 :
						// Under * and /, the sides get no addition flag. Binary sides are recursed
						// with false so they make their own info. Operands go through
						// processOperand, which replaces a field name with a temporary only for a
						// negated reference.
						leftSideExpression = binaryMathExpression.getLeftSide();
						leftExpressionType = leftSideExpression.getExpressionType();
						
						if (leftExpressionType != 200){
							analyzeCSPExpression(leftSideExpression, false);
								
						}
						else{
							processOperand(leftSideExpression, false);
						}
						rightSideExpression = binaryMathExpression.getRightSide();
						rightExpressionType = rightSideExpression.getExpressionType();
						if (rightExpressionType != 200){
							analyzeCSPExpression(rightSideExpression, false);
								
						}
						else{
							processOperand(rightSideExpression, false);
						}					
						break;
			}	
		}
		// Reached for a bare operand, whether as the root or as the content of parentheses. It is
		// treated as parenthesized, so a field always gets a temporary while a literal keeps its
		// inline text.
		if (arithmeticExpression.getExpressionType() == 200){
			processOperand(arithmeticExpression, true);
			
		}
		if (arithmeticExpression.getExpressionType() == 202){
			ParenthesizedArithmeticExpression parenExpression = (ParenthesizedArithmeticExpression)arithmeticExpression;
			// The group reuses its content's temporary when the content has one (a binary node or
			// a copied field) and otherwise gets its own, so the parenthesized value always ends
			// up in a temporary.
			if (infoAlreadyCreated){
				lowLevelUnaryExpressionInfo = (AssignmentExpressionInfo) context.getInfo(parenExpression);
				lowLevelUnaryExpressionInfo.setIsParenthesized(true);
			}
			else{
				lowLevelUnaryExpressionInfo = new AssignmentExpressionInfo();
				lowLevelUnaryExpressionInfo.setIsParenthesized(true);
				context.setInfo(parenExpression, lowLevelUnaryExpressionInfo);
			}
			
			analyzeCSPExpression(parenExpression.getExpression(), false);
			// This lookup finds an info because each path of analyzeCSPExpression registers one
			// for the node it was given.
			childExpressionInfo = (AssignmentExpressionInfo) context.getInfo(parenExpression.getExpression());
			
			if (childExpressionInfo.getTemporaryVariable() != null){
				lowLevelUnaryExpressionInfo.setTemporaryVariable(childExpressionInfo.getTemporaryVariable());
			}
			else{
				temporaryVariable = programInfo.getTemporaryVariable(significantDigits, decimals);
				lowLevelUnaryExpressionInfo.setTemporaryVariable(temporaryVariable);
			}
			
		}
	}
		
	
	/**
	 * Handles an expression whose top operator is a modulus, possibly inside parentheses, and
	 * returns true in that case. For any other shape it does nothing and returns false, which
	 * sends doAnalysis on to the COBOL or CSP walker. The local returnValue hides the field of the
	 * same name, so this method leaves the field untouched.
	 */
	public boolean analyzeRemainderExpression(ArithmeticExpression theTarget) throws Exception {
		ArithmeticExpression arithmeticExpression = theTarget;
		TemporaryVariable temporaryResultVariable;
		TemporaryVariable binaryTemporaryResultVariable;
		boolean tempVariableForLeftCreated = false;
		TemporaryVariable temporaryVariable;
		AssignmentExpressionInfo lowLevelExpressionInfo;
		boolean returnValue = false;
		Data leftData = null;
		Data rightData = null;
		ProgramInfo programInfo = null;
		programInfo = (ProgramInfo) context.getInfo(context.getProgram());
		CompilerOptions compilerOptions = context.getOptions();
		
		if (arithmeticExpression.getExpressionType() == 201){
			BinaryArithmeticExpression binaryMathExpression = (BinaryArithmeticExpression)arithmeticExpression;
			if (binaryMathExpression.isModulus()){
				returnValue = true;
				// The result temporary holds 18 digits in all: with 2 target decimals it has 16
				// integer digits and 2 decimals.
				int significantDigits = 18 - ((Data) target).getDecimals();
				if (programInfo != null){
					temporaryResultVariable = programInfo.getTemporaryVariable(significantDigits, ((Data) target).getDecimals());
					
					expressionInfo.setResultTemporaryVariable(temporaryResultVariable);
				}
				
				// With overflow checking on and a target of type 0, a second temporary matching
				// the target's own length and decimals is also kept.
				if ((compilerOptions.getCheckNumericOverflow()) && (target.getType() == 0) && (programInfo != null)){							
					binaryTemporaryResultVariable = programInfo.getTemporaryVariable(target.getLength(), ((Data) target).getDecimals());
					expressionInfo.setBinaryResultTemporaryVariable(binaryTemporaryResultVariable);	
				}
				
				ArithmeticExpression leftSideExpression = binaryMathExpression.getLeftSide();
				// getOperand strips the surrounding parentheses. On the left side, each
				// parenthesized group with a minus flips expressionInfo's negation flag.
				if (leftSideExpression.getExpressionType() != 200){
					leftSideExpression = getOperand(leftSideExpression, true);
				}
				
				if (leftSideExpression.getExpressionType() == 200){
					String sign = "";
					if (((AssignmentSource) leftSideExpression).getType() == 0){
						sign = ((DataRef)leftSideExpression).getSign();
						
						// The negation gathered from parentheses combines with the reference's own
						// sign: a '-' reference inside one negated group ends up positive.
						if (expressionInfo.isNegated()){
							if (sign.equals("-")){
								sign = "";
							}
							else{
								sign = "-";
							}
						}						
						leftData = ((DataRef)leftSideExpression).getBinding();
						
						if (sign.equals("-")){
							// A negative field is copied to a temporary sized to the field: length
							// 7 with 2 decimals gives 5 integer digits and 2 decimals.
							if (((Part)leftData).isDataItem()){
								temporaryVariable = programInfo.getTemporaryVariable(((DataItem)leftData).getLength() - ((DataItem)leftData).getDecimals(),
								((DataItem)leftData).getDecimals());
								lowLevelExpressionInfo = new AssignmentExpressionInfo();
								lowLevelExpressionInfo.setTemporaryVariable(temporaryVariable);
								context.setInfo(leftSideExpression, lowLevelExpressionInfo);
								
							}							
						}											
					}
				}
				
				ArithmeticExpression rightSideExpression = binaryMathExpression.getRightSide();
				// The right side is unwrapped without touching the negation flag, so only the
				// reference's own sign counts.
				if (rightSideExpression.getExpressionType() != 200){
					rightSideExpression = getOperand(rightSideExpression, false);
				}
				
				if (rightSideExpression.getExpressionType() == 200){
					String sign = "";
					if (((AssignmentSource) rightSideExpression).getType() == 0){
						sign = ((DataRef)rightSideExpression).getSign();
						
						
						rightData = ((DataRef)rightSideExpression).getBinding();						
						
						
						if (sign.equals("-")){
							if (((Part)rightData).isDataItem()){
								temporaryVariable = programInfo.getTemporaryVariable(((DataItem)rightData).getLength() - ((DataItem)rightData).getDecimals(),
								((DataItem)rightData).getDecimals());
								lowLevelExpressionInfo = new AssignmentExpressionInfo();
								lowLevelExpressionInfo.setTemporaryVariable(temporaryVariable);
								context.setInfo(rightSideExpression, lowLevelExpressionInfo);
								
							}							
						}
						
					}
				}
			}
		}
		
		if (arithmeticExpression.getExpressionType() == 202){
			// A parenthesized root is judged by its content.
			returnValue = analyzeRemainderExpression(((ParenthesizedArithmeticExpression)arithmeticExpression).getExpression());
		}
		return returnValue;
	}
	
	/**
	 * Counts operators over the whole tree into counter and modulusCounter, and sets the
	 * returnValue field once any modulus is seen. Only for the call made with
	 * higherLevelExpression true does it flag that node's info as a complex remainder expression.
	 * The flag is set when a modulus appears with any +, -, * or /, when there is more than one
	 * modulus, or when a modulus appears in a rounded assignment. Example: a % b + c gives counter
	 * 1 and modulusCounter 1, so it is flagged; a lone unrounded a % b is not flagged.
	 */
	public boolean complexRemainderExpressionCheck(ArithmeticExpression theTarget, boolean higherLevelExpression) throws Exception {
		ArithmeticExpression arithmeticExpression = theTarget;
		int	expressionType = arithmeticExpression.getExpressionType();
		
		ArithmeticExpression leftSideExpression;
		ArithmeticExpression rightSideExpression;
		int binaryExpressionOperator;
		BinaryArithmeticExpression binaryMathExpression;
		AssignmentExpressionInfo flaggedExpressionInfo;

		switch (expressionType) {
			case 201 :
				binaryMathExpression = (BinaryArithmeticExpression)arithmeticExpression;						
					
				binaryExpressionOperator = binaryMathExpression.getOperator();
				
				leftSideExpression = binaryMathExpression.getLeftSide();
				rightSideExpression = binaryMathExpression.getRightSide();
				switch (binaryExpressionOperator) {
					case 0 :
					case 1 :
					case 2 :
					case 3 :
							counter++;
							break;	
					case 4 :
							modulusCounter++;
							returnValue = true;	
					break;		
				}
				
				complexRemainderExpressionCheck(leftSideExpression , false);
				complexRemainderExpressionCheck(rightSideExpression , false);	
				
				// Tested after both subtrees are walked, so at the root the counts cover the whole
				// tree. The two modulusCounter > 1 terms together hold for any count above one,
				// whatever counter is.
				if (((returnValue) && (counter > 0)) || ((modulusCounter > 1) && (counter > 0)) || ((modulusCounter > 1) && (counter == 0)) || 
					((returnValue) && expressionInfo.isRounded())){
					if (higherLevelExpression){
						// Only the root call passes true, and doAnalysis registered expressionInfo
						// for the root, so this lookup finds that info.
						flaggedExpressionInfo = (AssignmentExpressionInfo) context.getInfo(arithmeticExpression);
						flaggedExpressionInfo.setComplexRemainderExpressionFlag(true);
					}
				}
				break;	
				
			case 202 :
				// A parenthesized root takes its content's result. Nodes inside were visited with
				// false, so only this group's info can be flagged.
				returnValue = complexRemainderExpressionCheck(((ParenthesizedArithmeticExpression)arithmeticExpression).getExpression(), false);
				if (higherLevelExpression){
					if (((returnValue) && (counter > 0)) || ((modulusCounter > 1) && (counter > 0)) || ((modulusCounter > 1) && (counter == 0)) || 
					      ((returnValue) && expressionInfo.isRounded())){
						flaggedExpressionInfo = (AssignmentExpressionInfo) context.getInfo(arithmeticExpression);
						flaggedExpressionInfo.setComplexRemainderExpressionFlag(true);
					}					
				}
				break;
			default : break;
		}
		return returnValue;		
	}	
	
	/**
	 * Binds the expression and the Context, starts a new modulusMap, keyList and expressionInfo,
	 * and registers expressionInfo as the root's info, then derives the target details before
	 * choosing a strategy. Order matters: target, decimals and significantDigits must be set
	 * before any walker sizes temporaries, and complexRemainderExpressionCheck must run before
	 * isComplexRemainderExpression is read.
	 */
	public void doAnalysis(Object theTarget, Context theContext) throws Exception {
		AssignmentStatement assignmentStatement;
		List subscriptList = null;
		SelectStatement selectStatement = null;		
		SelectStatementInfo selectInfo = null;
		arithmeticExpression = (ArithmeticExpression) theTarget;
		context = theContext;
		CompilerOptions compilerOptions = context.getOptions();
		modulusMap = new HashMap();
		keyList = new ArrayList();
		expressionInfo = new AssignmentExpressionInfo();
		context.setInfo(arithmeticExpression, expressionInfo);		
		
		// Operands under +, -, *, / and modulus are visited and checked for tables.
		setTableCheckFlag(arithmeticExpression);	
		
		
		// Statement type 26 is a select statement whose temporary item is the target. Type 0 is an
		// assignment, which also supplies the rounded flag, the enclosing function and that
		// function's alias. For other types target is left as it was, which is null on a new
		// analyzer.
		if (((AssignmentSource) arithmeticExpression).getStatement().getStatementType() == 26){
			selectStatement = (SelectStatement)(((AssignmentSource) arithmeticExpression)).getStatement();
			
			selectInfo = (SelectStatementInfo) context.getInfo(selectStatement);
			target = (DataItem)(selectStatement.getTempItem().getBinding());
			subscriptList = selectStatement.getTempItem().getSubscripts();
		}
		else
			if (((AssignmentSource) arithmeticExpression).getStatement().getStatementType() == 0){
				assignmentStatement = (AssignmentStatement)(((AssignmentSource) arithmeticExpression).getStatement());							
				if (assignmentStatement.isRounded()){
					expressionInfo.setRoundedFlag(true);	
				}
				expressionInfo.setFunction(((StatementNode) assignmentStatement).getFunction());
				FunctionInfo functionInfo = (FunctionInfo) context.getInfo(((StatementNode) assignmentStatement).getFunction());				
				expressionInfo.setFunctionName(functionInfo.getAlias());				
				target = (DataItem)(assignmentStatement.getTarget().getBinding());
				subscriptList = assignmentStatement.getTarget().getSubscripts();
			}
		
		// Target name, subscripts and sizes are recorded only for a select used as an assignment
		// or for a plain assignment; otherwise decimals and significantDigits are not set here.
		if (((selectStatement != null) && (selectInfo.isSelectAssignmentStatement()))	|| 
				(((AssignmentSource) arithmeticExpression).getStatement().getStatementType() == 0)){
		
			DataItemInfo targetItemInfo = (DataItemInfo) context.getInfo(target);
					
			expressionInfo.setTargetName(targetItemInfo.getFullName(subscriptList, context));
			expressionInfo.setTargetSubscript(subscriptList);
			expressionInfo.setTarget(target);
			
			decimals = ((Data) target).getDecimals();
			// Example: a target with 2 decimals gives significantDigits 16.
			significantDigits = 18 - decimals;	
			
			// Result temporary for overflow checking: a rounded assignment reuses its statement's
			// temporary; otherwise one extra integer digit is added while the target length + 1
			// stays within maxDigits. Example: length 9 with 2 decimals gives 17 integer digits,
			// while length 17 gives only 16.
			if ((compilerOptions.getCheckNumericOverflow()) && (target.getType() == 0)){
				
				TemporaryVariable temporaryResultVariable;
				if (((AssignmentSource) arithmeticExpression).getStatement().getStatementType() == 0){
					if (((AssignmentStatement)(((AssignmentSource) arithmeticExpression).getStatement())).isRounded()){
						AssignmentStatementInfo as = (AssignmentStatementInfo)context.getInfo(((AssignmentSource) arithmeticExpression).getStatement());
						temporaryResultVariable = as.getTemporaryVariable();
					}
					else{				
						if ((target.getLength() + 1) > maxDigits){
							temporaryResultVariable = ((ProgramInfo) context.getInfo(context.getProgram())).getTemporaryVariable(significantDigits, decimals);
						}
						else{
							temporaryResultVariable = ((ProgramInfo) context.getInfo(context.getProgram())).getTemporaryVariable(significantDigits + 1, decimals);
						}
					}
				}
				else{
					if ((target.getLength() + 1) > maxDigits){
						temporaryResultVariable = ((ProgramInfo) context.getInfo(context.getProgram())).getTemporaryVariable(significantDigits, decimals);
					}
					else{
						temporaryResultVariable = ((ProgramInfo) context.getInfo(context.getProgram())).getTemporaryVariable(significantDigits + 1, decimals);
					}
				}
					

				expressionInfo.setResultTemporaryVariable(temporaryResultVariable);
			}
		}
		
		// Called for its side effect of flagging expressionInfo; the return value is not used.
		complexRemainderExpressionCheck(arithmeticExpression, true);

		
		if (expressionInfo.isComplexRemainderExpression()){
			analyzeComplexRemainderExpression(arithmeticExpression, true);
		}
		
		
		// Whether or not target is set, a flagged expression takes this branch and hands
		// modulusMap and keyList to the info.
		if (((target == null) && expressionInfo.isComplexRemainderExpression()) || ((target != null) && (expressionInfo.isComplexRemainderExpression()))){
			expressionInfo.setModulusMap(modulusMap);
			expressionInfo.setKeyList(keyList);
			returnValue = false;
		}
		else{
			// Without a top-level modulus, the general walkers run instead.
			if (analyzeRemainderExpression(arithmeticExpression) == false){
				
			
				if (expressionInfo.isRounded()){
					// Rounding makes the temporaries created by the walkers carry one more decimal
					// than the target.
					decimals++;	
				}
								
				// The COBOL walker is used when the math option is COBOL, and also when there is
				// no target, because analyzeCSPExpression reads the target's decimals.
				if (compilerOptions.getMath().equals("COBOL") || (target == null)){
					analyzeCOBOLExpression(arithmeticExpression, true);	
				}					
				else{					
					analyzeCSPExpression(arithmeticExpression, true);	
				}
			}
			else{
				expressionInfo.setRemainderExpressionFlag(true);	
			}
		}
	}
	
	/**
	 * Builds the text of an integer literal (type 3) or real literal (type 4) as its sign followed
	 * by its unsigned value; for example, sign '-' and value '12.5' give '-12.5'. Any other
	 * operand type yields an empty name.
	 */
	public String getLiteralFullName(ArithmeticExpression ae) throws Exception {
		ArithmeticExpression arithmeticExpression = ae;
		
		String literalValue = "";
		String literalSign = "";
		String operandFullName = "";
		
		int	literalType = ((AssignmentSource) arithmeticExpression).getType();					
		switch (literalType) {				
			case	3 : 
					literalValue = ((IntegerLiteral)arithmeticExpression).getUnsignedValue();
					literalSign = ((IntegerLiteral)arithmeticExpression).getSign();
					break;
					
			case	4 : 
					literalValue = ((RealNumberLiteral)arithmeticExpression).getUnsignedValue();
					literalSign = ((RealNumberLiteral)arithmeticExpression).getSign();
					break;
			default : break;
		}
		operandFullName = new StringBuffer().append(literalSign).append(literalValue).toString();
		return operandFullName;
	}
	
	/**
	 * Strips parenthesized groups down to the operand inside and returns it; a binary expression,
	 * whether at the top or inside the groups, yields null. For a left operand, each group with a
	 * minus flips expressionInfo's negation flag, so two such groups cancel out.
	 */
	public ArithmeticExpression getOperand(ArithmeticExpression ae, boolean isLeftExpression) throws Exception {
		ArithmeticExpression arithmeticExpression = ae;
		ArithmeticExpression returnArithmeticExpression = null;
		
		int	expressionType = arithmeticExpression.getExpressionType();			
						
		switch (expressionType) {
				
			case 200 :
					returnArithmeticExpression = arithmeticExpression;
					break;
					
			case 202 :
					if (((ParenthesizedArithmeticExpression)arithmeticExpression).hasMinus() && isLeftExpression)				
							expressionInfo.setIsNegated(!expressionInfo.isNegated());	
					
					returnArithmeticExpression = getOperand(((ParenthesizedArithmeticExpression)arithmeticExpression).getExpression(), isLeftExpression);
					break;

			default : break;
		}		
		return returnArithmeticExpression;
	}
	
	/**
	 * Registers a fresh info for an operand. A literal is named inline, and a field is named by
	 * its full name with subscripts. A negated field, or any field treated as parenthesized, gets
	 * a temporary of significantDigits by decimals instead. isParenthesizedOperand also sets the
	 * parenthesized flag on the info.
	 */
	public void processOperand(ArithmeticExpression ae, boolean isParenthesizedOperand) throws Exception {
		ArithmeticExpression arithmeticExpression = ae;
		
		DataItem operandItem;
		DataItemInfo operandInfo;
		String operandFullName = "";
		List subscriptList;
		AssignmentExpressionInfo lowLevelExpressionInfo;
		TemporaryVariable temporaryVariable;
		
		ProgramInfo programInfo = (ProgramInfo) context.getInfo(context.getProgram());
		
		lowLevelExpressionInfo = new AssignmentExpressionInfo();
		context.setInfo(arithmeticExpression, lowLevelExpressionInfo);
		
		if (((AssignmentSource) arithmeticExpression).getType() == 0){
			if (isParenthesizedOperand){				
				lowLevelExpressionInfo.setIsParenthesized(true);
			}
			if (!(((DataRef) arithmeticExpression).getSign().equals("-")) && !isParenthesizedOperand){
				operandItem = (DataItem)((DataRef)arithmeticExpression).getBinding();				
				operandInfo = (DataItemInfo) context.getInfo(operandItem);
				subscriptList = ((DataRef)arithmeticExpression).getSubscripts();				
				operandFullName = operandInfo.getFullName(subscriptList, context);
				lowLevelExpressionInfo.setDataItemOrLiteralName(operandFullName);
			}
			else{
				temporaryVariable = programInfo.getTemporaryVariable(significantDigits, decimals);
				lowLevelExpressionInfo.setTemporaryVariable(temporaryVariable);
			}
		}
		else{
			operandFullName = getLiteralFullName(arithmeticExpression);
			lowLevelExpressionInfo.setDataItemOrLiteralName(operandFullName);
		}				
	}
	
	/**
	 * Walks the operands under the five operators and through parentheses, adding the table that
	 * contains each referenced field to the statement's used-tables list. The statement info is
	 * looked up from each node's own statement.
	 */
	public void setTableCheckFlag(ArithmeticExpression ae) throws Exception {
		ArithmeticExpression arithmeticExpression = ae;
		StatementInfo statementInfo = (StatementInfo) context.getInfo(((AssignmentSource) arithmeticExpression).getStatement());	
		if (arithmeticExpression.getExpressionType() == 201){
			BinaryArithmeticExpression binaryMathExpression = (BinaryArithmeticExpression)arithmeticExpression;
			int expressionOperator = binaryMathExpression.getOperator();
			switch (expressionOperator) {
				case 0 :
				case 1 :
				case 2 :
				case 3 :
				case 4 :
					ArithmeticExpression leftSideExpression = binaryMathExpression.getLeftSide();
					setTableCheckFlag(leftSideExpression);
					ArithmeticExpression rightSideExpression = binaryMathExpression.getRightSide();
					setTableCheckFlag(rightSideExpression);
					break;
			}
		}
		
		if (arithmeticExpression.getExpressionType() == 200){
			if (((AssignmentSource) arithmeticExpression).getType() == 0){
				DataItem operandItem = (DataItem)((DataRef)arithmeticExpression).getBinding();
				
				if (operandItem.getContainer() != null){
					if (((Part)operandItem.getContainer()).isTable()){	
						// The contains check keeps each table in the list once, however many of
						// its fields appear.
						if (!statementInfo.getUsedTables().contains(operandItem.getContainer())){
							LinkedList tableList = statementInfo.getUsedTables();
							tableList.add(operandItem.getContainer());
							statementInfo.setUsedTables(tableList);						
						}
					}
				}					
			}
		}
			
		if (arithmeticExpression.getExpressionType() == 202){
			setTableCheckFlag(((ParenthesizedArithmeticExpression)arithmeticExpression).getExpression());
		}
	}
}
