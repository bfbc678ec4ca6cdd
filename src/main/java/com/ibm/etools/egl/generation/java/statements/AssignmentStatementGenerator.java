/*
 * Generates the Java text of a single assignment statement. perform stores the statement and
 * context in fields and optionally records a debug map entry. It then inspects the source's kind
 * and binding to pick one DataItemAssignmentStatementTemplates method. That template calls back
 * into source(), target() and the subscript methods, which read the same fields and print
 * expression text to the context's writer. The callbacks therefore give meaningful output only
 * after perform has set the fields for the statement being generated.
 */
package com.ibm.etools.egl.generation.java.statements;

import com.ibm.etools.egl.compiler.ast.statements.ArithmeticExpression;
import com.ibm.etools.egl.compiler.ast.statements.AssignmentSource;
import com.ibm.etools.egl.compiler.ast.statements.AssignmentStatement;
import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.IntegerLiteral;
import com.ibm.etools.egl.compiler.ast.statements.StatementNode;
import com.ibm.etools.egl.compiler.ast.statements.StringLiteral;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.CommonUtilities;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.JavaGenerator;
import com.ibm.etools.egl.generation.java.info.DataItemInfo;
import com.ibm.etools.egl.generation.java.mapfile.info.StatementMapInfo;
import com.ibm.etools.egl.generation.java.statements.templates.DataItemAssignmentStatementTemplates;

public class AssignmentStatementGenerator
	extends JavaGenerator
	implements Action, DataItemAssignmentStatementTemplates.Interface 
{
	private AssignmentStatement assignmentStatement;
	private Context	context;
	public void perform(Object target, Object newContext) throws Exception {
		assignmentStatement = (AssignmentStatement) target;
		context = (Context) newContext;
		out = context.getWriter();
		
		// A statement map entry is added only when the options request debug output and the
		// statement came from a parsed source assignment; the entry records a span of exactly one
		// line, starting at the writer's current line number.
		if (CommonUtilities.generateForDebug(context.getOptions()) &&
		    ((StatementNode)assignmentStatement).getSourceNode() instanceof com.ibm.etools.egl.parsers.eglparser.statements.AssignmentStatement) 
		{
			StatementMapInfo stmtInfo = StatementMapInfo.makeInfo(assignmentStatement);
			stmtInfo.targetStartLine = out.getLineNumber();
			stmtInfo.numberTargetLines = 1;
			context.getStatementInfoList().add(stmtInfo);
		}

		AssignmentSource sourceValue = assignmentStatement.getSource();
		Data targetBinding = assignmentStatement.getTarget().getBinding();


		// The source kind is compared as a plain number, and a kind with no case below emits no
		// assignment at all.
		switch (sourceValue.getType()) {

			case 0:
			{
				// data reference
				Data sourceBinding = ((DataRef)sourceValue).getBinding();
				
				// Item sources and EZE-word sources share this branch; the template is chosen from
				// the item's expression type code, and rounding is considered only for code 4.
				if (((Part)sourceBinding).isDataItem() || ((DataRef)sourceValue).isEzeWord()) {
					
					DataItem sourceItem = (DataItem)sourceBinding;
					DataItemInfo itemInfo = (DataItemInfo)context.getInfo(sourceItem);
					int sourceType = itemInfo.getExpressionType();		
					// Expression type 3 takes the basic form unless the target item's type code is
					// 1; in that case it falls through to the structure and string-item checks
					// further down.
					if (sourceType == 3 &&
						((DataItem)assignmentStatement.getTarget().getBinding()).getType() != 1)
					{
						DataItemAssignmentStatementTemplates.genBasicAssignment(this, out);
					}
					else if (sourceType == 4) {
						if (!assignmentStatement.isRounded()) {
							DataItemAssignmentStatementTemplates.genBasicAssignment(this, out);
						}
						else  {
							DataItemAssignmentStatementTemplates.genRoundedAssignment(this, out);
						}
					}									
					else if (((Part)targetBinding).isStructure() || ((Part)targetBinding).isRecord()) {
						
						// Three EZE names, recognised by isEzeImplementedAsString, use the plain
						// structure template when assigned to a structure or record; every other
						// item source uses the item-to-structure template.
						if (((Part)sourceBinding).isEZE() && isEzeImplementedAsString(((Part)sourceBinding).getName())) {
							DataItemAssignmentStatementTemplates.genStructureAssignment(this, out);						
						}
						else {
							DataItemAssignmentStatementTemplates.genItemToStructureAssignment(this, out);													
						}					
					}
					else {
						// Every remaining item source, including an expression type 3 source
						// assigned to a type-1 target, uses the string-from-item template.
						DataItemAssignmentStatementTemplates.genStringAssignmentFromItem(this, out);						
					}								
				}
				else if (((Part)sourceBinding).isStructure() || ((Part)sourceBinding).isRecord()) {
					// A structure or record source gets the structure template only when the
					// target is also a structure or record; source bindings that are neither items
					// nor structures nor records write nothing.
					if (((Part)targetBinding).isStructure() || ((Part)targetBinding).isRecord()) {
						DataItemAssignmentStatementTemplates.genStructureAssignment(this, out);	
					}
					else {
						DataItemAssignmentStatementTemplates.genBasicAssignment(this, out);
					}
				}
				
				break;
			}

			case 2 :
			{
				// arithmetic expression
				int sourceType =  CommonUtilities.mathExpressionType((ArithmeticExpression)sourceValue);
		
				// mathExpressionType classifies the whole arithmetic expression, and only code 4
				// with rounding requested gets the rounded template, matching the item case above.
				if (sourceType == 4 && assignmentStatement.isRounded()) {
					DataItemAssignmentStatementTemplates.genRoundedAssignment(this, out);
				}
				else {
					DataItemAssignmentStatementTemplates.genBasicAssignment(this, out);					
				}
				
				break;
			}
			
			case 3 :
			{
				// integer literal
				DataItemAssignmentStatementTemplates.genBasicAssignment(this, out);
				break;
			}
			
			case 4 :
			{
				if (!assignmentStatement.isRounded()) {
					DataItemAssignmentStatementTemplates.genBasicAssignment(this, out);
				}
				else {
					DataItemAssignmentStatementTemplates.genRoundedAssignment(this, out);
				}
				break;
			}
			
			case 5 :
				// string literal
				if (((Part)targetBinding).isStructure() || ((Part)targetBinding).isRecord()) {
					DataItemAssignmentStatementTemplates.genStructureAssignment(this, out);
				}
				else {
					DataItemAssignmentStatementTemplates.genBasicAssignment(this, out);
				}				
				break;
		}		
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.java.statements.templates.DataItemAssignmentStatementTemplates.Interface#source()
	 */
	public void source() throws Exception {
		// source() prints the right-hand side for the chosen template, and its case split mirrors
		// the one in perform, so a change to one needs the same change in the other.
		Action exprGen;
		
		AssignmentSource sourceValue = assignmentStatement.getSource();
		switch (sourceValue.getType()) {

			case 0:
			{
				Data sourceBinding = ((DataRef)sourceValue).getBinding();
				if (((Part)sourceBinding).isDataItem() || ((DataRef)sourceValue).isEzeWord()) {
					DataItem sourceItem = (DataItem)sourceBinding;
					DataItemInfo itemInfo = (DataItemInfo)context.getInfo(sourceItem);
					// Items with expression type 5, or any item assigned to a type-1 target, are
					// printed as their qualified alias; all other items go through the math
					// expression generator.
					if (itemInfo.getExpressionType() == 5 ||
					    ((DataItem)assignmentStatement.getTarget().getBinding()).getType() == 1) 
					{
						out.print(itemInfo.getQualifiedAlias());
					}
					else {
						exprGen = context.getFactory().getAction("MATH_EXPRESSION_GENERATOR");
						exprGen.perform(sourceValue, context);						
					}				
				}			
				else {
					// Non-item sources, such as the structures and records handled in perform, are
					// printed by their plain alias.
					out.print(context.getInfo(sourceBinding).getAlias());
				}
				
				break;
			}

			case 3 :
			{
				// For a type-1 target an integer literal becomes a double-quoted Java string: the
				// full value is used when hasMinus() is true, and the unsigned value otherwise.
				if (((DataItem)assignmentStatement.getTarget().getBinding()).getType() != 1) {
					exprGen = context.getFactory().getAction("MATH_EXPRESSION_GENERATOR");
					exprGen.perform(sourceValue, context);
				}
				else {
					String value = (((IntegerLiteral)sourceValue)).hasMinus() ?
												((IntegerLiteral)sourceValue).getValue() :
												((IntegerLiteral)sourceValue).getUnsignedValue();

					out.print('"' + value + '"');
				}
				break;
			}

			case 2 :

				exprGen = context.getFactory().getAction("MATH_EXPRESSION_GENERATOR");
				exprGen.perform(sourceValue, context);
				break;

			case 5 :
			{
				// escape any special chars
				String value = CommonUtilities.addStringEscapes(((StringLiteral)sourceValue).getValue());
				// The escaped text is wrapped in double quotes so that it forms a Java string
				// literal.
				out.print('"' + value + '"');
				break;
			}

			case 4:
			
				exprGen = context.getFactory().getAction("MATH_EXPRESSION_GENERATOR");
				exprGen.perform(sourceValue, context);				
				break;
		}
	}

	public void sourceSubscript() throws Exception {    
		// The whole source node is passed to the subscript generator, which writes any subscript
		// text for it.
		Action exprGen = context.getFactory().getAction("DATA_ITEM_SUBSCRIPT_GENERATOR");
		exprGen.perform(assignmentStatement.getSource(), context);
	}

	public void target() throws Exception {
		DataRef targetRef = assignmentStatement.getTarget();
		Data targetBinding = targetRef.getBinding();
		// Item and EZE-word targets print their qualified alias, structures and records their
		// plain alias, and any other binding prints nothing.
		if (((Part)targetBinding).isDataItem() || targetRef.isEzeWord()) {
			DataItemInfo itemInfo = (DataItemInfo)context.getInfo(targetBinding);
			out.print(itemInfo.getQualifiedAlias());
		}		
		else if (((Part)targetBinding).isStructure() || ((Part)targetBinding).isRecord()) {
			out.print(context.getInfo(targetBinding).getAlias());			
		}
	}

	public void targetSubscript() throws Exception {    
		Action exprGen = context.getFactory().getAction("DATA_ITEM_SUBSCRIPT_GENERATOR");
		// The target reference is passed to the same subscript generator used for the source.
		exprGen.perform(assignmentStatement.getTarget(), context);
	}	
	
	private boolean isEzeImplementedAsString(String ezeName) {
		// Lowercasing first makes the match case-insensitive, so EZETIM and ezeTim both return
		// true, and any other name returns false.
		ezeName = ezeName.toLowerCase();
		return ezeName.equals("ezetim") ||
		       ezeName.equals("ezedaylc") ||
			   ezeName.equals("ezedtelc");
	}
}
