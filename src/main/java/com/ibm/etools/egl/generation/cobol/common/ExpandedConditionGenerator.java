/*
 * Generates the COBOL IF for one relational condition, choosing between a plain IF and a
 * template-driven runtime comparison based on the operand types. doPerform classifies each side
 * into a type code and fills the side fields. It then either prints the IF directly or passes
 * itself to a ConditionExprTemplates generator. Those templates call back into the public methods
 * here, which read the same fields to print names, lengths, values and temp arguments, so each
 * callback depends on the fields set by the latest doPerform. The runtime path ends with
 * genRTSCondition, which prints an IF on an EZERTS- name built from the type pair and the
 * operator.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.ast.statements.ArithmeticExpression;
import com.ibm.etools.egl.compiler.ast.statements.Condition;
import com.ibm.etools.egl.compiler.ast.statements.ConditionExpr;
import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.DataRefOrLiteral;
import com.ibm.etools.egl.compiler.ast.statements.Literal;
import com.ibm.etools.egl.compiler.ast.statements.StatementNode;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.ConditionExprInfo;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.Info;
import com.ibm.etools.egl.generation.cobol.template.ConditionExprTemplates;

import java.util.List;

// Operand type codes used below: 1 character, 3 hex, 5 numeric, -1 arithmetic expression.
public class ExpandedConditionGenerator extends COBOLGenerator implements
	ConditionExprTemplates.Interface, Action {
	/**
	 * The condition being generated; set by doPerform and read by the operator, function-name and
	 * RTS callbacks.
	 */
	private Condition condition;

	/**
	 * The context and writer come from doPerform's arguments and are shared with every callback.
	 */
	private Context context;

	private COBOLWriter writer;

	/**
	 * Bound data items for each side; null when that side is a literal or an arithmetic
	 * expression, and reset at the start of every doPerform.
	 */
	private DataItem leftDataItem = null;

	private DataItem rightDataItem = null;

	/**
	 * Info for each side's data item; doPerform does not clear these, so they only match the
	 * current condition while the corresponding data item field is non-null.
	 */
	private DataItemInfo rightDataItemInfo = null;

	private DataItemInfo leftDataItemInfo = null;

	/**
	 * Literal operands; both are reset to null at the start of doPerform, so non-null means that
	 * side is a literal in the current condition.
	 */
	private Literal leftLiteral = null;

	private Literal rightLiteral = null;

	/**
	 * Subscript lists from each side's DataRef, passed to getFullName; like the info fields, they
	 * are only overwritten when that side is a data item.
	 */
	private List leftSubscript;

	private List rightSubscript;

	/**
	 * Type code of each side, always assigned by doPerform. Most callbacks pick the left side when
	 * leftType matches the type they handle, and otherwise use the right side.
	 */
	private int leftType;

	private int rightType;

	public ExpandedConditionGenerator() {
		super();
	}

	/**
	 * Emits the character-literal move template only when at least one side is a literal whose
	 * type code is 1. For example, a character data item compared with a numeric literal returns
	 * without printing anything.
	 */
	public void characterIsLiteralMoveToTemp() throws Exception
    {
        if (leftLiteral == null || leftType != 1)
        {
            if(rightLiteral == null  || rightType != 1)
            return;
        }

        ConditionExprTemplates.genCharacterIsLiteralMoveToTemp(this, writer);

}	

	/**
	 * Prints the operand for the character side: EZESTRING1 or EZESTRING2 when that side is a
	 * literal, otherwise the data item's subscripted full name. The left side is chosen whenever
	 * leftType is 1, even if the right side is also type 1.
	 */
	public void characterIsLiteralTempArgument() throws Exception
    {
        String argument;
        if(leftType == 1)
        {
            if(leftLiteral != null)
            {
                argument = "EZESTRING1";
            }
            else
            {
                argument = leftDataItemInfo.getFullName(leftSubscript, context);
            }
        }
        else
        {
            if(rightLiteral != null)
            {
                argument = "EZESTRING2";
            }
            else
            {
                argument = rightDataItemInfo.getFullName(rightSubscript, context);
            }
        }
        writer.print(argument);

    }	


	/**
	 * Prints the bidi-converted value of the literal on the character side; the literal field is
	 * dereferenced without a null check, so that side must be a literal.
	 */
	public void characterLiteralValue() throws Exception
    {	
        if(leftType == 1)
            writer.print( writer.convertBidi( leftLiteral.getValue() ) );
        else
            writer.print(writer.convertBidi( rightLiteral.getValue() ) );

}	


	/**
	 * The target must be a Condition and theContext a Context. Each side is classified as follows:
	 * node type 4 becomes an arithmetic expression with type -1; a DataRefOrLiteral of type 0 is a
	 * data item, and the item's own type is used; anything else is a literal, mapped to 5 when its
	 * literal type is 3 or 4 and to 1 otherwise.
	 */
	public void doPerform(Object target, Object theContext) throws Exception
    {
        condition = (Condition) target;
        context = (Context) theContext;
        writer = context.getWriter();

        ConditionExprInfo info = (ConditionExprInfo) context.getInfo(condition);

        DataRefOrLiteral dataRefOrLiteral = null;
        DataRef dataRef = null;
        
        leftDataItem = null;
        rightDataItem = null;

        leftLiteral = null;
        rightLiteral = null;

        ArithmeticExpression leftExpression = null;
        ArithmeticExpression rightExpression = null;

        //LHS
        
        if( condition.getLeftSide().getNodeType() == 4)
        {
            leftExpression = (ArithmeticExpression)condition.getLeftSide();
            leftType = -1;
        }
        else
        {
            dataRefOrLiteral = (DataRefOrLiteral) condition.getLeftSide();
            
            if (dataRefOrLiteral.getType() == 0)
            {
                // The binding is cast to DataItem, so a reference bound to any other kind of part
                // fails the cast here.
                dataRef = (DataRef) dataRefOrLiteral;
    
                leftDataItem = (DataItem) dataRef.getBinding();
                leftSubscript = dataRef.getSubscripts();
                leftDataItemInfo = (DataItemInfo) context.getInfo(leftDataItem);
                
                leftType = leftDataItem.getType();
            }
            else
            {
                leftLiteral = (Literal) dataRefOrLiteral;
                // Literal types 3 and 4 become numeric (5). Every other literal type, including
                // type 5, which leftFullName quotes, is treated as character (1).
                if (leftLiteral.getType() == 4 || leftLiteral.getType() == 3)
                    leftType = 5;
                else
                    leftType = 1;
            }
        }
        //RHS

        if( condition.getRightSide().getNodeType() == 4)
        {
            rightExpression = (ArithmeticExpression)condition.getRightSide();
            rightType = -1;
        }
        else
        {
            dataRefOrLiteral = (DataRefOrLiteral) condition.getRightSide();
    
            if (dataRefOrLiteral.getType() == 0)
            {
                dataRef = (DataRef) dataRefOrLiteral;
    
                rightDataItem = (DataItem) dataRef.getBinding();
                rightSubscript = dataRef.getSubscripts();
                rightDataItemInfo = (DataItemInfo) context.getInfo(rightDataItem);
                
    
                rightType = rightDataItem.getType();
            }
            else
            {
                rightLiteral = (Literal) dataRefOrLiteral;
    
                if (rightLiteral.getType() == 4 || rightLiteral.getType() == 3)
                    rightType = 5;
                else
                    rightType = 1;
            }
        }

        // Runs when at least one side is not a literal. The type pairs are tested in order, so
        // pairs such as hex with numeric, numeric with numeric, or any pair involving an
        // expression (-1) reach the plain IF.
        if( leftLiteral == null || rightLiteral == null )
        {
            // Type 3 comes only from data items, since literals map to 1 or 5, so both items are
            // set here. Hex items of equal length fall through to the plain IF below.
            if( leftType == 3 && rightType == 3 && leftDataItem.getLength() != rightDataItem.getLength() )
            {
                // Example: hex items of lengths 4 and 6 take this path. The template emits the
                // comparison code, and genRTSCondition then prints the IF on the HEX-...-HEX
                // condition.
                ConditionExprTemplates.genCompareUnlikeLengthHexWithHex(this, writer);
                genRTSCondition("HEX-", "-HEX");
            }
            else if (leftType == 3 && rightType == 1 ||
                     leftType == 1 && rightType == 3)
            {
                // Prefix and suffix follow operand order, so a hex left side gives HEX-...-CHA and
                // a hex right side gives CHA-...-HEX.
                ConditionExprTemplates.genCompareHexWithCharacter(this, writer);
                if (leftType == 3)
                    genRTSCondition("HEX-", "-CHA");
                else
                    genRTSCondition("CHA-", "-HEX");
            }
            
            else if (leftType == 5 && rightType == 1 ||
                     leftType == 1 && rightType == 5)
            {
                // Numeric with character uses the same ordering rule, yielding NUM-...-CHA or
                // CHA-...-NUM.
                ConditionExprTemplates.genCompareNumWithCharacter(this, writer);
                if (leftType == 5)
                    genRTSCondition("NUM-", "-CHA");
                else
                    genRTSCondition("CHA-", "-NUM");
            }
            else // no runtime condition for any other combinations of types
            {
                // Prints IF, the left operand, the operator and the right operand on one line. An
                // expression side is handed, as the original side node, to the action registered
                // as ARITHMETIC_EXPRESSION_GENERATOR.
                writer.print("IF ");

                if(leftExpression != null)
                {
                    Action action = context.getFactory().getAction("ARITHMETIC_EXPRESSION_GENERATOR");
                    action.perform(condition.getLeftSide(),context);
                }
                else
                {
                    leftFullName();    
                }

                operator();
                
                if(rightExpression != null)
                {
                    Action action = context.getFactory().getAction("ARITHMETIC_EXPRESSION_GENERATOR");
                    action.perform(condition.getRightSide(),context);
                }
                else
                {
                    rightFullName();    
                }
                writer.print("\n");


                
            }
        }
        else
        {
            
            // Both sides are literals. Only a numeric-numeric pair uses the numeric template and
            // an RTS condition. A mixed pair, such as numeric with character, goes to the
            // string-literal template, and no RTS line is printed here.
            if(leftType == 5 && rightType == 5)
            {
                ConditionExprTemplates.genCompareNumericLiteralWithNumericLiteral(this, writer);
                genRTSCondition("NUM-", "-CHA");
            }
            else
            {
                ConditionExprTemplates.genCompareStringLiteralWithStringLiteral(this, writer);
            }   
        }
    }

	/**
	 * Prints the alias of the Info registered for the function that contains this condition
	 * statement.
	 */
	public void functionName() throws Exception
    {
        writer.print(context.getInfo(((StatementNode) condition).getFunction()).getAlias());
    }	


	/**
	 * Builds "IF [NOT ]EZERTS-" + prefix + operator code + suffix. For example, a negated
	 * condition with operator 0, prefix HEX- and suffix -CHA gives IF NOT EZERTS-HEX-LT-CHA. An
	 * operator outside the listed codes adds nothing, so the prefix runs straight into the suffix.
	 */
	void genRTSCondition(String prefix, String suffix) throws Exception
    {
        int operator = condition.getOperator();

        writer.print("IF ");

        if (((ConditionExpr)condition).isNegated())
            writer.print("NOT ");

        writer.print("EZERTS-" + prefix);

		// operator codes 2 and 8 both test for equality
		switch(operator)
        {
		case 2:
			writer.print("EQ");
			break;
		case 5:
			writer.print("NE");
			break;
		case 0:
			writer.print("LT");
			break;
		case 1:
			writer.print("GT");
			break;
		case 3:
			writer.print("LE");
			break;
		case 4:
			writer.print("GE");
			break;
		case 8:
			writer.print("EQ");
			break;
		default:
		}
		writer.print(suffix + "\n");
	}	


	/**
	 * Picks the left item when leftType is 3 and the right item otherwise; the chosen side must be
	 * a data item, since its info is used without a check.
	 */
	public void hexFullName() throws Exception
    {
        if (leftType == 3)
            writer.print( leftDataItemInfo.getFullName(leftSubscript, context) );
        else
            writer.print( rightDataItemInfo.getFullName(rightSubscript, context) );

}	


	/**
	 * Same side selection as hexFullName, with the name prefixed by LENGTH OF.
	 */
	public void hexLength() throws Exception
    {	
        String length = "LENGTH OF ";

        if (leftType == 3)
            length += leftDataItemInfo.getFullName(leftSubscript, context);
        else
            length += rightDataItemInfo.getFullName(rightSubscript, context);

        writer.print(length);

	}	


	/**
	 * A literal of type 5 is wrapped in double quotes around its bidi-converted value. Other
	 * literals are printed converted but unquoted, and a data item prints its subscripted full
	 * name.
	 */
	public void leftFullName() throws Exception
    {
        if(leftLiteral != null)
        {
            if(leftLiteral.getType() == 5)
            {
                writer.print("\"");
            }
            writer.print(writer.convertBidi(leftLiteral.getValue()));
            if(leftLiteral.getType() == 5)
            {
                writer.print("\"");
            }
        }
        else
            writer.print(leftDataItemInfo.getFullName(leftSubscript, context));

	}	


	/**
	 * Prints a literal's length as the character count of its value string, or the data item's
	 * declared length; for a literal ABC this prints 3.
	 */
	public void leftLength() throws Exception
    {
        String length;

        if (leftLiteral != null)
            length = Integer.toString(leftLiteral.getValue().length());
        else
            length = Integer.toString(leftDataItem.getLength());

        writer.print(length);
    }	


	/**
	 * Dereferences the left literal directly, so it is only usable when the left side is a
	 * literal; rightValue has the same rule for the right side.
	 */
	public void leftValue() throws Exception
    {
		writer.print(writer.convertBidi( leftLiteral.getValue() ) );
	}	


	public void noOp() throws Exception
    {
		
	}	


	/**
	 * Prints the decimal count of the numeric side's data item, or 0 when that side is a literal.
	 */
	public void numericDataItemDecimals() throws Exception
    {
		int size = 0;

        if (leftType == 5)
        {
            if (leftDataItem != null)
                size = ((Data)leftDataItem).getDecimals();
        }
        else
        {
            if (rightDataItem != null)
                size = ((Data)rightDataItem).getDecimals();
        }

        writer.print( Integer.toString( size ) );

	}	


	/**
	 * When the numeric side is a literal, only the "LENGTH OF " prefix is printed, because no data
	 * item name is appended.
	 */
	public void numericDataItemLength() throws Exception
    {
        String length = "LENGTH OF ";

        if (leftType == 5)
        {
            if (leftDataItem != null)
                length += leftDataItemInfo.getFullName(leftSubscript, context);
        }
        else
        {
            if (rightDataItem != null)
                length += rightDataItemInfo.getFullName(rightSubscript, context);
        }

        writer.print(length);

	}	


	/**
	 * Prints 1 when the left side is numeric and 2 otherwise, including when neither side is
	 * numeric.
	 */
	public void numericIsLeftOrRightNum() throws Exception
    {
        String result;
        if(leftType == 5)
            result = "1";
        else
            result = "2";

        writer.print(result);
	}	


	/**
	 * Same selection rule as characterIsLiteralTempArgument, but keyed on numeric type 5.
	 */
	public void numericIsLiteralTempArgument() throws Exception
    {
        String argument;
        if(leftType == 5)
        {
            if(leftLiteral != null)
            {
                argument = "EZESTRING1";
            }
            else
            {
                argument = leftDataItemInfo.getFullName(leftSubscript, context);
            }
        }
        else
        {
            if(rightLiteral != null)
            {
                argument = "EZESTRING2";
            }
            else
            {
                argument = rightDataItemInfo.getFullName(rightSubscript, context);
            }
        }
        writer.print(argument);
    }	


	/**
	 * Prints the character count of the numeric literal's value, or 0 when the numeric side is a
	 * data item.
	 */
	public void numericLiteralLength() throws Exception
    {
        int length = 0;
        if (leftType == 5)
        {
            if (leftLiteral != null)
                length = leftLiteral.getValue().length();
        }
        else
        {
            if (rightLiteral != null)
                length = rightLiteral.getValue().length();
        }        

        writer.print(Integer.toString(length));

	}	


	/**
	 * Chooses between the literal-move and data-item-move templates for the numeric side; the
	 * chosen template calls back into this object.
	 */
	public void numericLiteralOrDataItemMoves() throws Exception
    {
        if (leftType == 5)
        {
            if (leftLiteral != null)
                ConditionExprTemplates.genNumericLiteralMoves(this, writer);
            else
                ConditionExprTemplates.genNumericDataItemMoves(this, writer);
        }
        else
        {
            if (rightLiteral != null)
                ConditionExprTemplates.genNumericLiteralMoves(this, writer);
            else
                ConditionExprTemplates.genNumericDataItemMoves(this, writer);
        }

	}	


	/**
	 * Prints the numeric literal's raw value without bidi conversion; prints nothing when the
	 * numeric side is a data item.
	 */
	public void numericLiteralValue() throws Exception
    {
        if (leftType == 5)
        {
            if (leftLiteral != null)
                writer.print(leftLiteral.getValue());
        }
        else
        {
            if (rightLiteral != null)
                writer.print(rightLiteral.getValue());
        }

	}	


	/**
	 * Maps the operator code to a spaced COBOL relational symbol, using the same codes as
	 * genRTSCondition; an unlisted code prints nothing.
	 */
	public void operator() throws Exception
    {
		int operator = condition.getOperator();

		switch(operator)
        {
		case 2:
			writer.print(" = ");
			break;
		case 5:
			writer.print(" NOT = ");
			break;
		case 0:
			writer.print(" < ");
			break;
		case 1:
			writer.print(" > ");
			break;
		case 3:
			writer.print(" <= ");
			break;
		case 4:
			writer.print(" >= ");
			break;
		case 8:
			writer.print(" = ");
			break;
		default:
		}
	}	


	/**
	 * Works like leftFullName, except when the operator is 8 and the right item is a table item.
	 * In that case the subscripts are replaced by an index named from the container's alias: a
	 * container alias T gives the item name followed by (EZETBL-T-INDEX).
	 */
	public void rightFullName() throws Exception
    {
        if(rightLiteral != null)
        {
            if(rightLiteral.getType() == 5)
            {
                writer.print("\"");
            }
            writer.print(writer.convertBidi( rightLiteral.getValue() ) );
            if(rightLiteral.getType() == 5)
            {
                writer.print("\"");
            }
        }
        else if(condition.getOperator() == 8 && rightDataItemInfo.isTableItem())
        {
            Info tableInfo = context.getInfo(rightDataItem.getContainer());
            writer.print(rightDataItemInfo.getFullName(" (EZETBL-" + tableInfo.getAlias() + "-INDEX)"));
        }
        else
            writer.print(rightDataItemInfo.getFullName(rightSubscript, context));

	}	


	/**
	 * Mirror of leftLength: the literal's character count, or the right data item's declared
	 * length.
	 */
	public void rightLength() throws Exception
    {
        String length;

        if (rightLiteral != null)
            length = Integer.toString(rightLiteral.getValue().length());
        else
            length = Integer.toString(rightDataItem.getLength());

        writer.print(length);

	}	


	public void rightValue() throws Exception
    {
		writer.print(writer.convertBidi( rightLiteral.getValue() ) );
	}	


	/**
	 * Prints LENGTH OF the character side's data item; that side must be a data item.
	 */
	public void stringDataItemName() throws Exception
    {
        if (leftType == 1)
            writer.print("LENGTH OF " + leftDataItemInfo.getFullName(leftSubscript, context));
        else
            writer.print("LENGTH OF " + rightDataItemInfo.getFullName(rightSubscript, context));

	}	


	/**
	 * Like numericIsLeftOrRightNum, but keyed on character type 1.
	 */
	public void stringIsLeftOrRightNum() throws Exception
    {
        if(leftType == 1)
            writer.print("1");
        else
            writer.print("2");
	}	


	/**
	 * Same selection as characterIsLiteralTempArgument: the EZESTRING name for a literal,
	 * otherwise the subscripted item name.
	 */
	public void stringIsLiteralTempArgument() throws Exception
    {
        String argument;
        if(leftType == 1)
        {
            if(leftLiteral != null)
            {
                argument = "EZESTRING1";
            }
            else
            {
                argument = leftDataItemInfo.getFullName(leftSubscript, context);
            }
        }
        else
        {
            if(rightLiteral != null)
            {
                argument = "EZESTRING2";
            }
            else
            {
                argument = rightDataItemInfo.getFullName(rightSubscript, context);
            }
        }
        writer.print(argument);
    }	


	/**
	 * With no literal on either side, prints LENGTH OF the character item. Otherwise prints the
	 * character count of the literal on the side chosen by leftType; a left literal AB with
	 * leftType 1 prints 2. That chosen side must therefore be the literal one.
	 */
	public void stringLength() throws Exception
    {
		if (leftLiteral == null && rightLiteral == null)
        {
            String length = "LENGTH OF ";
            if (leftType == 1)
                length += leftDataItemInfo.getFullName(leftSubscript, context);
            else
                length += rightDataItemInfo.getFullName(rightSubscript, context);
    
            writer.print(length);
        }
        else
        {
            int length;

            if (leftType == 1)
                length = leftLiteral.getValue().length();
            else
                length = rightLiteral.getValue().length();

            writer.print(length);
        }

	}	


	/**
	 * Prints the character literal's length, or 0 when the character side is a data item.
	 */
	public void stringLiteralLength() throws Exception
    {
        int length = 0;

        if (leftType == 1)
        {
            if (leftLiteral != null)
                length = leftLiteral.getValue().length();
        }
        else
        {
            if (rightLiteral != null)
                length = rightLiteral.getValue().length();
        }

        writer.print(Integer.toString(length));

	}	


	/**
	 * Chooses between the string literal-move and data-item-move templates for the character side.
	 */
	public void stringLiteralOrDataItemMoves() throws Exception
    {
        if (leftType == 1)
        {
            if (leftLiteral != null)
                ConditionExprTemplates.genStringLiteralMoves(this, writer);
            else
                ConditionExprTemplates.genStringDataItemMoves(this, writer);
        }
        else
        {
            if (rightLiteral != null)
                ConditionExprTemplates.genStringLiteralMoves(this, writer);
            else
                ConditionExprTemplates.genStringDataItemMoves(this, writer);
        }
	}	


	/**
	 * Prints the bidi-converted character literal, unlike numericLiteralValue, and prints nothing
	 * when that side is a data item.
	 */
	public void stringLiteralValue() throws Exception
    {
        if (leftType == 1)
        {
            if (leftLiteral != null)
                writer.print(writer.convertBidi( leftLiteral.getValue() ) );
        }
        else
        {
            if (rightLiteral != null)
                writer.print(writer.convertBidi( rightLiteral.getValue() ) );
        }
	}	


}
