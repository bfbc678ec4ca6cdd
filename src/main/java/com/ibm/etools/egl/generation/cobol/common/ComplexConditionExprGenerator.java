/*
 * Turns a condition expression into COBOL that branches to labels. Each node's info holds a true
 * label, a false label and a nesting level. Node types 500, 502 and 503 assign labels to their
 * children's infos and recurse through the COMPLEX_CONDITION_EXPR_GENERATOR action, so the labels
 * must be set before each child is performed. A leaf writes an IF that jumps to the true label,
 * then a jump to the false label when that label's level allows it. IN conditions loop over the
 * searched item with EZEWORK-INDEX and copy the result to EZETST, while template callbacks read
 * the fields that genInExpression sets.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.ast.statements.BooleanExpr;
import com.ibm.etools.egl.compiler.ast.statements.Condition;
import com.ibm.etools.egl.compiler.ast.statements.ConditionExpr;
import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.DataRefOrLiteral;
import com.ibm.etools.egl.compiler.ast.statements.Literal;
import com.ibm.etools.egl.compiler.ast.statements.ParenthesizedCondition;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Table;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.CobolLabel;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.ConditionExprInfo;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.Info;
import com.ibm.etools.egl.generation.cobol.template.InConditionTemplates;

import java.util.List;

public class ComplexConditionExprGenerator extends ConditionExprGenerator implements InConditionTemplates.Interface, Action {

	/**
	 * Set by genInExpression before the IN templates run. index, indexLimit, initialIndex and
	 * statement read them, so they describe the most recent IN condition.
	 */
	DataItem dataItem;
	DataItemInfo dataItemInfo;
	List subscripts;
	DataItem parent;
	/**
	 * The occurs count found by findIndexNumber. indexLimit prints it and then resets it to 1.
	 */
	int indexLimit;

	public void doPerform(Object target, Object theContext) throws Exception {
		
		ConditionExpr conditionExpr = (ConditionExpr) target;
		
		// Sets the inherited fields that genDataRefOrLiteral, genIsOrNotExpression and
		// genSqlNullIndicator write through.
		super.context = (Context) theContext;
		super.writer = context.getWriter();
		
		ConditionExprInfo conditionExprInfo = (ConditionExprInfo) context.getInfo(conditionExpr);
		CobolLabel trueLabel = conditionExprInfo.getTrueLabel();
		CobolLabel falseLabel = conditionExprInfo.getFalseLabel();
		int level = conditionExprInfo.getLevel();
		
		// A complex node branches by its expression type, and any other type writes nothing. A
		// non-complex node writes a single IF around the whole expression.
		if (conditionExprInfo.isComplex()) {
			switch (conditionExpr.getExpressionType()) {
				case 500:
				case 502:
					genComplexBooleanExpr(conditionExpr, trueLabel, falseLabel, level);
					break;
				case 501:
					genComplexCondition(conditionExpr, trueLabel, falseLabel);
					break;
				case 503:
					genComplexPAREN(conditionExpr, trueLabel, falseLabel, level);
					break;
				default:
					break;
			}		
		} else {
			if (context.getOptions().getSpacesZero()) {
				genTemporaryNumericMoves(conditionExpr);
			}
			writer.print("IF "); 
			
			ConditionExpr conditionExprCache = conditionExpr;
			Action generator = context.getFactory().getAction("SIMPLE_CONDITION_EXPR_GENERATOR");
			// The simple generator writes the condition text between the IF already printed and
			// the newline below.
			generator.perform(conditionExpr, context);
			conditionExpr = conditionExprCache;
			writer.print("\n");
			writer.pushIndent("  ");
			trueLabel.generateGOTO(writer);
			writer.popIndent();
			writer.print("END-IF\n");
			// The false jump is written only when the false label's level is 0 or lower than the
			// true label's. For example, a true level of 1 and a false level of 2 write no GO TO,
			// so control falls through to whatever follows.
			if (falseLabel.getLevel() == 0 || falseLabel.getLevel() < trueLabel.getLevel()) {
				falseLabel.generateGOTO(writer);
			}
		}
	}		
	
	/**
	 * Returns the EZEIDX number for dataItem: its own when it occurs more than once, else that of
	 * the nearest ancestor that does. 0 means no array was found. indexLimit is set to the occurs
	 * count of the array found, and when an ancestor is used parent is left at its parent.
	 */
	private int findIndexNumber() throws Exception {
		
		int number = 0;
		
		if (dataItem.getOccurs() > 1) {
			number = dataItemInfo.getIndexNumber();
			indexLimit = dataItem.getOccurs();
		} else {
		
			  parent = (DataItem) dataItem.getParent();
		
			  // Look for an array in the parent chain
			  while (parent != null && number == 0) {
				 if (parent.getOccurs() > 1) {
					DataItemInfo parentInfo = (DataItemInfo) context.getInfo(parent);
					number = parentInfo.getIndexNumber();
					indexLimit = parent.getOccurs();
				}
				parent = (DataItem) parent.getParent();
			}
		}
		
		return number;
	}

	/**
	 * Writes the left side, then a new label at this level, then the right side, with both
	 * children at level + 1. For type 500 the left side jumps to the new label when true, so the
	 * right side is tested next, and to falseLabel when false. For type 502 it jumps to trueLabel
	 * when true and to the new label when false. The right side always gets the parent's labels,
	 * so it decides the result whenever it is reached.
	 */
	void genComplexBooleanExpr(ConditionExpr conditionExpr,
			 CobolLabel trueLabel,
			CobolLabel falseLabel,
			int level) throws Exception {

		CobolLabel label = new CobolLabel(level);
		BooleanExpr booleanExpr = (BooleanExpr) conditionExpr;
		ConditionExprInfo argumentInfo = (ConditionExprInfo) context.getInfo(booleanExpr.getLeftSide());
		
		if (booleanExpr.getExpressionType() == 500) {
			argumentInfo.setLevelAndLabels(level + 1, label, falseLabel);
		} else {			
			argumentInfo.setLevelAndLabels(level + 1, trueLabel, label);
		}

		Action generator = context.getFactory().getAction("COMPLEX_CONDITION_EXPR_GENERATOR");
		generator.perform(booleanExpr.getLeftSide(), context);
		
		// The label must sit between the two sides, because the left side's jumps or fall-through
		// target it.
		label.generateLabel(writer);
		
		argumentInfo = (ConditionExprInfo) context.getInfo(booleanExpr.getRightSide());
		argumentInfo.setLevelAndLabels(level + 1, trueLabel, falseLabel);
		generator = context.getFactory().getAction("COMPLEX_CONDITION_EXPR_GENERATOR");
		generator.perform(booleanExpr.getRightSide(), context);
	}

	/**
	 * Writes a leaf. Operators 6 and 7 go through genIsOrNotExpression, and 8 through
	 * genInExpression, after which a non-zero EZETST counts as true. Any other operator goes
	 * through EXPANDED_CONDITION_GENERATOR. No IF is printed in that last case, so the END-IF
	 * written here closes whatever that generator wrote.
	 */
	void genComplexCondition(
		ConditionExpr conditionExpr,
		CobolLabel trueLabel,
		CobolLabel falseLabel)
		throws Exception {
		Condition condition = (Condition) conditionExpr;
				
		// The temporary moves are written ahead of the IF so that genDataRefOrLiteral can name the
		// temporaries inside it.
		if (context.getOptions().getSpacesZero()) {
			genTemporaryNumericMoves(conditionExpr);
		}
		
		switch (condition.getOperator()) {
			case 6 :
			case 7 :		
				writer.print("IF ");
				this.genIsOrNotExpression(condition);
				writer.print("\n");
				writer.pushIndent("  ");
				trueLabel.generateGOTO(writer);
				writer.popIndent();
				writer.print("END-IF\n");
				if (falseLabel.getLevel() == 0 ||
				falseLabel.getLevel() < trueLabel.getLevel()) {
					falseLabel.generateGOTO(writer);
				}	
				break;
							
			case 8 :
				this.genInExpression(conditionExpr, trueLabel, falseLabel);
				writer.print("IF (EZETST NOT = ZERO)\n");
				writer.pushIndent("  ");
				trueLabel.generateGOTO(writer);
				writer.popIndent();
				writer.print("END-IF\n");
				if (falseLabel.getLevel() == 0 ||
				falseLabel.getLevel() < trueLabel.getLevel()) {
					falseLabel.generateGOTO(writer);
				}	
				break;
							
			default :
				
				Action generator = context.getFactory().getAction("EXPANDED_CONDITION_GENERATOR");
				generator.perform(condition, context);
				writer.pushIndent("  ");
				trueLabel.generateGOTO(writer);
				writer.popIndent();
				writer.print("END-IF\n");
				if (falseLabel.getLevel() == 0 ||
				falseLabel.getLevel() < trueLabel.getLevel()) {
					falseLabel.generateGOTO(writer);
				}	
				
		} // end switch
	}

	/**
	 * Passes its own level and labels unchanged to the inner expression, so parentheses add no
	 * label and no nesting level.
	 */
	void genComplexPAREN(
		ConditionExpr conditionExpr,
		CobolLabel trueLabel,
		CobolLabel falseLabel, int level)
		throws Exception {

		ParenthesizedCondition paren = (ParenthesizedCondition)conditionExpr;
		ConditionExprInfo argumentInfo = (ConditionExprInfo) context.getInfo(paren.getConditionExpr());
		
		argumentInfo.setLevelAndLabels(level, trueLabel, falseLabel);	
		Action generator = context.getFactory().getAction("COMPLEX_CONDITION_EXPR_GENERATOR");
		generator.perform(paren.getConditionExpr(), context);
	}

	/**
	 * An item outside a table that occurs once gets a zero move to EZEWORK-INDEX, one expanded
	 * test, a move of one and the copy to EZETST. Any other item gets the expanded test wrapped in
	 * the PERFORM loop templates before the copy to EZETST.
	 */
	private void genInExpression(ConditionExpr conditionExpr, CobolLabel trueLabel, CobolLabel falseLabel) throws Exception {
		
		Condition condition = (Condition) conditionExpr;
		DataRefOrLiteral dataRefOrLiteral = null;
		DataRef leftDataRef = null;
		DataRef rightDataRef = null;
		DataItem leftDataItem = null;
		DataItem rightDataItem = null;
		Literal leftLiteral = null;
		DataItemInfo rightDataItemInfo;
		DataItemInfo leftDataItemInfo;
		
		Action generator = context.getFactory().getAction("EXPANDED_CONDITION_GENERATOR");
		
		dataRefOrLiteral = (DataRefOrLiteral) condition.getLeftSide();
		
		// Type 0 is a data reference and anything else is treated as a literal; only a data
		// reference can trigger the ezetst2 template.
		if (dataRefOrLiteral.getType() == 0) {
			leftDataRef = (DataRef) dataRefOrLiteral;
			leftDataItem = (DataItem) leftDataRef.getBinding();
			leftDataItemInfo = (DataItemInfo) context.getInfo(leftDataItem);
		} else { 
			leftLiteral = (Literal) dataRefOrLiteral;
		}
		
		dataRefOrLiteral = (DataRefOrLiteral)condition.getRightSide();
		// The right side is cast to DataRef without checking its type, so an IN condition needs a
		// data reference on the right.
		rightDataRef = (DataRef)			dataRefOrLiteral;
		
		subscripts = rightDataRef.getSubscripts();
		rightDataItem = (DataItem) rightDataRef.getBinding();
		rightDataItemInfo = (DataItemInfo) context.getInfo(rightDataItem);
		
		// The ezetst2 template is written only when the left item's name is exactly ezetst2.
		if (leftDataItem != null && ((Part)leftDataItem).getName().equals("ezetst2")) {
			InConditionTemplates.genUsingEzetst2(this, writer);		 
		}
		
		if (!(rightDataItem.getContainer() instanceof Table) &&
			   rightDataItem.getActualOccurs() == 1) {					
				
			InConditionTemplates.genZeroToEzeworkIndex(this, writer);
			generator.perform(conditionExpr, context);
			InConditionTemplates.genOneToEzeworkIndex(this, writer);
			InConditionTemplates.genEzeworkIndexToEzetst(this, writer);
			
		} else {

			// These fields must be set before the loop template, because index, indexLimit and
			// initialIndex read them.
			this.dataItem = rightDataItem;
			this.dataItemInfo = rightDataItemInfo;
			InConditionTemplates.genZeroToEzeworkIndex(this, writer);
			InConditionTemplates.genPerformLoop(this, writer);
			writer.pushIndent("  ");

			// Records on the item's info which EZEIDX the expanded test subscripts with. The value
			// is 0 when neither the item nor any ancestor occurs more than once.
			rightDataItemInfo.setEzeidx(findIndexNumber());

			generator.perform(conditionExpr, context);
			writer.popIndent();
			InConditionTemplates.genEndPerformLoop(this, writer);
			InConditionTemplates.genEzeworkIndexToEzetst(this, writer);
		}
	}

	/**
	 * genTemporaryNumericMoves
	 * Write move statements for the "Blanks Zero Defines" option
	 * for all DataItems referenced in the statement.
	 */
	private void genTemporaryNumericMoves(ConditionExpr conditionExpr) throws Exception {
		
		Action generator = context.getFactory().getAction("TEMPORARY_NUMERIC_MOVE_GENERATOR");
		
		// Recurses through types 500, 502 and 503 until it reaches each leaf condition. Literals
		// and bindings that are not data items produce no move.
		switch (conditionExpr.getExpressionType()) {
			case 500:
			case 502:
				BooleanExpr booleanExpr = (BooleanExpr) conditionExpr;
				genTemporaryNumericMoves(booleanExpr.getLeftSide());
				genTemporaryNumericMoves(booleanExpr.getRightSide());
				break;

			case 503:
				ParenthesizedCondition paren = (ParenthesizedCondition) conditionExpr;
				genTemporaryNumericMoves(paren.getConditionExpr());
				break;
			case 501:
				Condition condition = (Condition) conditionExpr;
				// Each side is checked for node type 1 and data type 0 before the casts, so only
				// data references reach the generator.
				if (condition.getLeftSide().getNodeType() == 1) {
					DataRefOrLiteral leftSide = (DataRefOrLiteral) condition.getLeftSide();
					if (leftSide.getType() == 0) {
						DataRef dataRef = (DataRef) leftSide;
						Part part = dataRef.getBinding();
						if (part.isDataItem()) {
							generator.perform(part, context);
						}
					}
				}
				
				if (condition.getRightSide().getNodeType() == 1) {
					DataRefOrLiteral rightSide = (DataRefOrLiteral)condition.getRightSide();
					if (rightSide.getType() == 0) {
						DataRef dataRef = (DataRef) rightSide;
						Part part = dataRef.getBinding();
						if (part.isDataItem()) {
							generator.perform(part, context);
						}
					}
				}
				break;

			default:
				break;
		}
	}

	/**
	 * A table item uses the table's index, e.g. alias T1 gives EZETBL-T1-INDEX. Other items use
	 * EZEIDX followed by findIndexNumber's result, e.g. EZEIDX3, or EZEIDX0 when no array is
	 * found. That call also updates indexLimit and parent.
	 */
	private String getIndex() throws Exception {
		StringBuffer buffer = new StringBuffer();
	
		if (((Part)dataItem.getContainer()).isTable()) {
			Info tableInfo = context.getInfo(dataItem.getContainer());
			buffer.append("EZETBL-" + tableInfo.getAlias() + "-INDEX");	
		} else {
			buffer.append("EZEIDX" + findIndexNumber());
		}
		return buffer.toString();
	}

	public void index() throws Exception {
		writer.print(getIndex());
	}
	
	/**
	 * A table prints its count field, e.g. EZETBL-T1-COUNT. Otherwise this prints the occurs count
	 * from the last findIndexNumber call. Because of the reset to 1, getIndex must run before this
	 * for a non-table item, or the limit printed is 1.
	 */
	public void indexLimit() throws Exception {
		StringBuffer buffer = new StringBuffer();
		if (((Part)dataItem.getContainer()).isTable()) {
			buffer.append("EZETBL-" + context.getInfo(dataItem.getContainer()).getAlias() + "-COUNT");
		} else {
			buffer.append(indexLimit);
		}
		writer.print(buffer.toString());
		indexLimit = 1;
	}
	/**
	 * With no subscripts the loop starts at 1. Otherwise it starts at the last subscript: a data
	 * item prints its full name and a literal prints its value. For example, subscripts (2, I)
	 * start at I's full name.
	 */
	public void initialIndex() throws Exception {
		if (subscripts.size() == 0) {
			writer.print("1");
		} else {
			DataRefOrLiteral dataRefOrLiteral = (DataRefOrLiteral)subscripts.get(subscripts.size() - 1);
			if (dataRefOrLiteral.getType() == 0) {
				DataItem item = (DataItem) ((DataRef)dataRefOrLiteral).getBinding();
				writer.print(((DataItemInfo)context.getInfo(item)).getFullName());
			} else {
				writer.print(((Literal)dataRefOrLiteral).getValue());
			}
		}
	}
	
	/**
	 * Calling getIndex here also refreshes indexLimit for a non-table item.
	 */
	public void statement() throws Exception {
		writer.print("SET EZEWORK-INDEX TO " + getIndex() + "\n");

	}
}
