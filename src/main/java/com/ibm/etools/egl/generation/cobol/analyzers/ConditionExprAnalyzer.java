package com.ibm.etools.egl.generation.cobol.analyzers;

import com.ibm.etools.egl.compiler.ast.statements.AssignmentSource;
import com.ibm.etools.egl.compiler.ast.statements.BooleanExpr;
import com.ibm.etools.egl.compiler.ast.statements.Condition;
import com.ibm.etools.egl.compiler.ast.statements.ConditionExpr;
import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.DataRefOrLiteral;
import com.ibm.etools.egl.compiler.ast.statements.Literal;
import com.ibm.etools.egl.compiler.ast.statements.ParenthesizedCondition;
import com.ibm.etools.egl.compiler.ast.statements.StatementNode;
import com.ibm.etools.egl.compiler.ast.statements.StringLiteral;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.TemporaryVariable;
import com.ibm.etools.egl.generation.cobol.info.ConditionExprInfo;
import com.ibm.etools.egl.generation.cobol.info.LiteralInfo;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.info.StatementInfo;

import java.util.LinkedList;

/**
 * Recursively analyzes a condition tree: marks nodes complex, gathers every arithmetic operand up
 * into the enclosing node, adds operand tables to the owning statement's used tables, and sets
 * program service flags.
 */
public class ConditionExprAnalyzer implements Analyzer {
    public ConditionExprAnalyzer() {
	}
    
	public void doAnalysis(Object condExpr, Context context) throws Exception{		
		ConditionExpr conditionExpr = (ConditionExpr)condExpr;
		ConditionExprInfo conditionExprInfo = new ConditionExprInfo();
		ConditionExprInfo conditionExprInfo1;
    	// The info is registered before the switch, so every analyzed expression has an entry even
    	// when it breaks early or hits the default case.
    	context.setInfo(conditionExpr, conditionExprInfo);
		ProgramInfo programInfo = (ProgramInfo) context.getInfo(context.getProgram());
		ArithmeticExpressionAnalyzer arithmeticExpressionAnalyzer = new ArithmeticExpressionAnalyzer();	
	    // The owning statement's info must already be in the context; its used-table list is
	    // extended in place.
	    StatementInfo statementInfo = (StatementInfo) context.getInfo(((StatementNode) conditionExpr).getStatement());
   	    LinkedList tables = statementInfo.getUsedTables();
    	
		switch(conditionExpr.getExpressionType()){
			//if condition expression is a boolean expression
			case 500:
			// Codes 500 and 502 are both handled as a pair of sides: each side is analyzed first,
			// then its complexity and arithmetic expressions are merged into this node.
			case 502:
				BooleanExpr boolExpr = (BooleanExpr)conditionExpr;
				ConditionExpr leftSideConExpr = boolExpr.getLeftSide();
				this.doAnalysis(leftSideConExpr, context);
				conditionExprInfo1 = (ConditionExprInfo)context.getInfo(leftSideConExpr);		
				// A child is flagged non-top-level only after its own analysis has returned.
				conditionExprInfo1.setTopLevelConditionExpr(false);
				if(conditionExprInfo1.isComplex())
					conditionExprInfo.setComplex(true);
				conditionExprInfo.getArithmeticExpressions().addAll(conditionExprInfo1.getArithmeticExpressions());
						
				ConditionExpr rightSideConExpr = boolExpr.getRightSide();		
				this.doAnalysis(rightSideConExpr, context);
				conditionExprInfo1 = (ConditionExprInfo)context.getInfo(rightSideConExpr);		
				conditionExprInfo1.setTopLevelConditionExpr(false);
				if(conditionExprInfo1.isComplex())
					conditionExprInfo.setComplex(true);
				conditionExprInfo.getArithmeticExpressions().addAll(conditionExprInfo1.getArithmeticExpressions());
			  	break;
			//condition expression is a condition
			case 501:
				Condition condition = (Condition) conditionExpr;
				
				// Operators 6 and 7 skip operand analysis, so the node stays non-complex, collects
				// no arithmetic expressions and records no tables.
				if ((condition.getOperator() == 6) || (condition.getOperator() == 7))
					break;
		        DataRefOrLiteral op1;
		        DataRefOrLiteral op2;
		        DataRef ref1 = null;
		        DataRef ref2 = null;
		        DataItem item1 = null;
		        DataItem item2 = null;
		        int type1, type2;
		        Literal sop1 = null;
		        Literal sop2 = null;
		        StringLiteral sli1 = null;
		        StringLiteral sli2 = null;

	            //If we have an arithmetic expression we just add it to the 
	            //list of arithmetic expressions we have for this condition expression
	            //and then we do an analysis of the expression.
		        if(condition.getLeftSide().getNodeType() == 4) { 
		           conditionExprInfo.getArithmeticExpressions().add(condition.getLeftSide());
		           // Node type 4 is an arithmetic operand; -1 matches no pair below, so such an
		           // operand alone never makes the condition complex or sets a service flag.
		           type1 = -1;
		           arithmeticExpressionAnalyzer.doAnalysis(condition.getLeftSide(), context);
		        }else {
		           op1 = (DataRefOrLiteral) condition.getLeftSide();
		           if(op1.getType() == 0) { 
		        	   ref1 = (DataRef) op1;
		        	   item1 = (DataItem) ref1.getBinding();
		        	   type1 = item1.getType();
		        	   Data table = item1.getContainer();
		        	   if (table != null && ((Part) table).isTable()) {
		        		   if (!tables.contains(table)) tables.add(table);
		        	   }
		           }else {//operand is a literal
		        	   sop1 = (Literal) op1;

		        	   // Literal types 3 and 4 both become operand type 5; string literals become
		        	   // 2, 4 or 1 by their string literal type.
		        	   if(((AssignmentSource) sop1).getType() == 4 || ((AssignmentSource) sop1).getType() == 3){
		        		   type1 = 5;
		        	   }else {//to see what type it is.
		        		   sli1 = (StringLiteral)sop1;
		        		   // Only string literal types 2 and 1 get a temporary variable and a
		        		   // LiteralInfo; any other string literal becomes type 1 with neither.
		        		   if(sli1.getStringLiteralType() == 2){
		        			   type1 = 2;//hex is type
		        			   //since the values in temp var are populated by ezetemplate
		        			   //we must make sure a temp var is created for each rhs side of
		        			   //assignment
		        			   TemporaryVariable tem = new TemporaryVariable(sli1);
		                	   TemporaryVariable.getTemporaryVariableList().add(tem);
		                	   LiteralInfo literalInfo = new LiteralInfo(sli1, tem);
		                	   context.setInfo(sli1, literalInfo);
		        		   }else if(sli1.getStringLiteralType() == 1){
		        			   type1 = 4;//mixed is type
		        			   //since the values in temp var are populated by ezetemplate
		        			   //we must make sure a temp var is created for each rhs side of
		        			   //assignment
		        			   TemporaryVariable tem = new TemporaryVariable(sli1);
		                	   TemporaryVariable.getTemporaryVariableList().add(tem);
		                	   LiteralInfo literalInfo = new LiteralInfo(sli1, tem);
		                	   context.setInfo(sli1, literalInfo);
		        		   }else
		        			   type1 = 1;
		        	   }
				   }
				}
				
		        if(condition.getRightSide().getNodeType() == 4){
		           conditionExprInfo.getArithmeticExpressions().add(condition.getRightSide());
		           type2 = -1;
		           arithmeticExpressionAnalyzer.doAnalysis(condition.getRightSide(), context);
		        }else{
		           // Same classification as the left side; both sides must stay in step because
		           // the rules below compare type1 against type2.
		           op2 = (DataRefOrLiteral) condition.getRightSide();
		           if(op2.getType() == 0){ 
		        	   ref2 = (DataRef) op2;
		        	   item2 = (DataItem) ref2.getBinding();
		        	   type2 = item2.getType();
		        	   Data table = item2.getContainer();
		        	   if (table != null && ((Part) table).isTable()) {
		        		   if (!tables.contains(table)) tables.add(table);
		        	   }
		           }else{//it's a literal
		        	   sop2 = (Literal) op2;
		        	   if(((AssignmentSource) sop2).getType() == 4 || ((AssignmentSource) sop2).getType() == 3){
		        		   type2 = 5;
		        	   }else{//to see what type it is.
		        		   sli2 = (StringLiteral)sop2;
		        		   if(sli2.getStringLiteralType() == 2){
		        			   type2 = 2;//hex is type
		        			   //since the values in temp var are populated by ezetemplate
		        			   //we must make sure a temp var is created for each rhs side of
		        			   //assignment
		        			   TemporaryVariable tem = new TemporaryVariable(sli2);
		                	   TemporaryVariable.getTemporaryVariableList().add(tem);
		                	   LiteralInfo literalInfo2 = new LiteralInfo(sli2, tem);
		                	   context.setInfo(sli2, literalInfo2);
		        		   }else if(sli2.getStringLiteralType() == 1){
		        			   type2 = 4;//mixed is type
		        			   //since the values in temp var are populated by ezetemplate
		        			   //we must make sure a temp var is created for each rhs side of
		        			   //assignment
		        			   TemporaryVariable tem2 = new TemporaryVariable(sli2);
		                	   TemporaryVariable.getTemporaryVariableList().add(tem2);
		                	   LiteralInfo literalInfo2 = new LiteralInfo(sli2, tem2);
		                	   context.setInfo(sli2, literalInfo2);
		        		   }else
		        			   type2 = 1;
		        	   }
		           }
		        }
		        // Only the first matching rule applies, so LIKE and two-literal conditions become
		        // complex before any type pair is checked; two literals are complex whatever their
		        // types.
		        if(condition.getOperator() == 8){ //If we have a LIKE operator, assume the worst
		        	conditionExprInfo.setComplex(true);
		        }else if ((sop1 != null) && (sop2 != null)) { //If we have two literals, this expression is constant
			           conditionExprInfo.setComplex(true);
		        }else if((type1 == 3) && (type2 == 3)) { //If we have two hex operands, they need to be equal lengths
		        	// Type 3 comes only from data items, never from a literal, so item1 and item2
		        	// are set here. Example: lengths 4 and 8 make the condition complex and turn
		        	// on the hex service; equal lengths leave it simple.
		        	if(item1.getLength() != item2.getLength()){
				        conditionExprInfo.setComplex(true);
				        programInfo.setHexService(true);
		        	}
		        }else if((type1 == 3) && (type2 == 1)){ //If we have a hex and a non-hex we must complexify
			        conditionExprInfo.setComplex(true);
			        programInfo.setHexService(true);
		        }else if((type1 == 1) && (type2 == 3)){ //If we have a hex and a non-hex we must complexify
			        conditionExprInfo.setComplex(true);
			        programInfo.setHexService(true);
		        }else if((type1 == 5) && (type2 == 1)){
		        	conditionExprInfo.setComplex(true);
		        	programInfo.setNumService(true);
		        	
		        }else if((type1==1) && (type2 == 5)){
		        	conditionExprInfo.setComplex(true);
		        	programInfo.setNumService(true);
		        	
		        	/*since dbchar literal (mixed operand) will be treated as variable will need to complexified and set mix service
		        	we don't want to complex if both operand are dbchar literal*/
		        }else if((type1 == 4) && (type2 == 1)){ //If we have a mix and a non-mix we must complexify
			        conditionExprInfo.setComplex(true);
			        programInfo.setMixService(true);
		        }
		        else if((type1==1) && (type2 == 4)){
		        	conditionExprInfo.setComplex(true);
		        	programInfo.setMixService(true);
		        }
				
				break;
			//condition expression is a parenthesized expression
			case 503:
				ParenthesizedCondition parenCondition = (ParenthesizedCondition)conditionExpr;
				ConditionExpr cExpression = parenCondition.getConditionExpr();
				this.doAnalysis(cExpression, context);
				conditionExprInfo1 = (ConditionExprInfo)context.getInfo(cExpression);	
				conditionExprInfo1.setTopLevelConditionExpr(false);
				if(conditionExprInfo1.isComplex())
					conditionExprInfo.setComplex(true);
				conditionExprInfo.getArithmeticExpressions().addAll(conditionExprInfo1.getArithmeticExpressions());
				break;
			// Any other expression type leaves the info non-complex with no arithmetic
			// expressions.
			default:
				
		}//end switch
		
		// Negation is converted only when this expression is complex, negated and flagged
		// top-level.
		if(conditionExprInfo.isComplex() && conditionExpr.isNegated() && conditionExprInfo.isTopLevelConditionExpr())
				conditionExpr.convertNegation();
		
	}
}
