/*
 * Generates COBOL for condition comparisons whose operands cannot simply be compared by COBOL,
 * such as hex against hex or character, or numeric against character. These templates move literal
 * values into the EZESTRING1 or EZESTRING2 temporaries, set the service number and length fields,
 * and call ELARSVCS with a request block. After each call, a set EZERTS-TERMINATE flag sends
 * control to EZETERMINATE. The Moves templates print the setup steps that
 * genCompareNumWithCharacter asks for through its callbacks. Those steps have to be printed before
 * the CALL that reads those fields. genCompareStringLiteralWithStringLiteral prints only an
 * opening IF, and the caller must close it.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class ConditionExprTemplates
{

    /**
     * Callbacks that print operand values, names, lengths and nested templates. Values such as
     * leftValue are printed inside double quotes, so they must print text that is legal inside a
     * COBOL literal.
     */
    public static interface Interface
    {
        void leftValue() throws Exception;

        void rightValue() throws Exception;

        void leftFullName() throws Exception;

        void rightFullName() throws Exception;

        void operator() throws Exception;

        void functionName() throws Exception;

        void leftLength() throws Exception;

        void rightLength() throws Exception;

        void characterIsLiteralMoveToTemp() throws Exception;

        void stringIsLeftOrRightNum() throws Exception;

        void numericIsLeftOrRightNum() throws Exception;

        void characterIsLiteralTempArgument() throws Exception;

        void hexLength() throws Exception;

        void stringLength() throws Exception;

        void hexFullName() throws Exception;

        void characterLiteralValue() throws Exception;

        void numericLiteralOrDataItemMoves() throws Exception;

        void stringLiteralOrDataItemMoves() throws Exception;

        void numericIsLiteralTempArgument() throws Exception;

        void stringIsLiteralTempArgument() throws Exception;

        void numericLiteralValue() throws Exception;

        void numericLiteralLength() throws Exception;

        void numericDataItemLength() throws Exception;

        void numericDataItemDecimals() throws Exception;

        void stringLiteralValue() throws Exception;

        void stringLiteralLength() throws Exception;

        void stringDataItemName() throws Exception;

        void noOp() throws Exception;

    }

    public static final void genCharacterIsLiteralMoveToTemp(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("ConditionExprTemplates/genCharacterIsLiteralMoveToTemp");

        buffer.print("MOVE \"");

        context.characterLiteralValue();

        buffer.print("\" TO EZESTRING");

        // The callback's output is appended directly to "EZESTRING", so it has to print the suffix
        // that picks the temporary. For example, with the literal A and the suffix 1, this prints
        // MOVE "A" TO EZESTRING1.
        context.stringIsLeftOrRightNum();

        buffer.print("\n");
        buffer.popTemplateName();
    }

    public static final void genCompareHexWithCharacter(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("ConditionExprTemplates/genCompareHexWithCharacter");

        // The character operand's move to its temporary is printed first, so that the temporary
        // already holds the value when characterIsLiteralTempArgument names it as the second CALL
        // argument.
        context.characterIsLiteralMoveToTemp();

        buffer.print("\nMOVE \"");

        context.functionName();

        buffer.print("\" TO EZERTS-PRC-NAME\nMOVE EZERTS-HEX-CHA-COMPARE TO EZERTS-HEX-SVCS-NUM\nMOVE ");

        // The hex operand's length becomes the source length and the character operand's length
        // becomes the target length. This follows the order of the two arguments in the CALL.
        context.hexLength();

        buffer.print(" TO EZERTS-HEX-SRC-STR-LEN\nMOVE ");

        context.stringLength();

        buffer.print(" TO EZERTS-HEX-TGT-STR-LEN\nCALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                      EZERTS-HEX-REQUEST-BLOCK\n");

        // In COBOL, BY REFERENCE stays in effect for the arguments that follow it, so the
        // character argument printed next is also passed by reference.
        buffer.print("                      BY REFERENCE ");

        context.hexFullName();

        context.noOp();

        buffer.print("\n");

        buffer.print("                      ");

        context.characterIsLiteralTempArgument();

        context.noOp();

        // The terminate check comes after END-CALL, so it runs once the service has returned and
        // before the caller's own condition test.
        buffer.print("\nEND-CALL\nIF EZERTS-TERMINATE\n  GO TO EZETERMINATE\nEND-IF\n");

        buffer.print("");
        buffer.popTemplateName();
    }

    public static final void genCompareNumericLiteralWithNumericLiteral(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("ConditionExprTemplates/genCompareNumericLiteralWithNumericLiteral");

        // Both literals are passed as quoted text. For example, with left 12 and right 7 this
        // prints MOVE "12" TO EZESTRING1 and MOVE "7" TO EZESTRING2. Their lengths go into IN-LEN
        // and OUT-LEN for the NUM-CHA-CHA compare.
        buffer.print("MOVE \"");

        context.leftValue();

        buffer.print("\" TO EZESTRING1\nMOVE \"");

        context.rightValue();

        buffer.print("\" TO EZESTRING2\nMOVE \"");

        context.functionName();

        buffer.print("\" TO EZERTS-PRC-NAME\nMOVE EZERTS-NUM-CHA-CHA-COMPARE TO EZERTS-NUM-SVCS-NUM\nMOVE ");

        context.leftLength();

        buffer.print(" TO EZERTS-NUM-IN-LEN\nMOVE ");

        context.rightLength();

        buffer.print(" TO EZERTS-NUM-OUT-LEN\nCALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                      EZERTS-NUM-REQUEST-BLOCK\n                      EZESTRING1\n                      EZESTRING2\nEND-CALL\nIF EZERTS-TERMINATE\n  GO TO EZETERMINATE\nEND-IF\n");

        buffer.print("");
        buffer.popTemplateName();
    }

    public static final void genCompareNumWithCharacter(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("ConditionExprTemplates/genCompareNumWithCharacter");

        // The numeric-side moves fill EZERTS-NUM-IN-LEN and the service number, and the
        // string-side moves fill EZERTS-NUM-OUT-LEN. Both must be printed before the CALL below
        // uses them.
        context.numericLiteralOrDataItemMoves();

        buffer.print("\n");

        context.stringLiteralOrDataItemMoves();

        buffer.print("\nMOVE \"");

        context.functionName();

        buffer.print("\" TO EZERTS-PRC-NAME\nCALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                      EZERTS-NUM-REQUEST-BLOCK\n");

        buffer.print("                      ");

        context.numericIsLiteralTempArgument();

        context.noOp();

        buffer.print("\n");

        buffer.print("                      ");

        context.stringIsLiteralTempArgument();

        context.noOp();

        buffer.print("\nEND-CALL\nIF EZERTS-TERMINATE\n  GO TO EZETERMINATE\nEND-IF\n");

        buffer.print("");
        buffer.popTemplateName();
    }

    public static final void genCompareStringLiteralWithStringLiteral(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("ConditionExprTemplates/genCompareStringLiteralWithStringLiteral");

        buffer.print("MOVE \"");

        context.leftValue();

        buffer.print("\" TO EZESTRING1\nMOVE \"");

        context.rightValue();

        // No service call is needed here, because both operands are character text that COBOL
        // compares with the given operator. The template stops after the condition, and the caller
        // prints the branch and END-IF.
        buffer.print("\" TO EZESTRING2\nIF EZESTRING1 ");

        context.operator();

        buffer.print(" EZESTRING2\n");

        buffer.print("");
        buffer.popTemplateName();
    }

    public static final void genCompareUnlikeLengthHexWithHex(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("ConditionExprTemplates/genCompareUnlikeLengthHexWithHex");

        // Two separate lengths are passed because the two hex operands differ in length, and the
        // service receives both.
        buffer.print("MOVE ");

        context.leftLength();

        buffer.print(" TO EZERTS-HEX-SRC-STR-LEN\nMOVE ");

        context.rightLength();

        buffer.print(" TO EZERTS-HEX-TGT-STR-LEN\nMOVE \"");

        context.functionName();

        buffer.print("\" TO EZERTS-PRC-NAME\nMOVE EZERTS-HEX-HEX-COMPARE TO EZERTS-HEX-SVCS-NUM\nCALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                      EZERTS-HEX-REQUEST-BLOCK\n");

        buffer.print("                      ");

        context.leftFullName();

        context.noOp();

        buffer.print("\n");

        buffer.print("                      ");

        context.rightFullName();

        context.noOp();

        buffer.print("\nEND-CALL\nIF EZERTS-TERMINATE\n  GO TO EZETERMINATE\nEND-IF\n");

        buffer.print("");
        buffer.popTemplateName();
    }

    public static final void genNumericDataItemMoves(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("ConditionExprTemplates/genNumericDataItemMoves");

        // A numeric data item selects NUM-CHA-COMPARE and also passes its decimal places. A
        // numeric literal selects NUM-CHA-CHA-COMPARE instead and puts its text in an EZESTRING
        // temporary.
        buffer.print("MOVE EZERTS-NUM-CHA-COMPARE TO EZERTS-NUM-SVCS-NUM\nMOVE ");

        context.numericDataItemLength();

        buffer.print(" TO EZERTS-NUM-IN-LEN\nMOVE ");

        context.numericDataItemDecimals();

        buffer.print(" TO EZERTS-NUM-DECIMAL-PLACES\n");

        buffer.print("");
        buffer.popTemplateName();
    }

    public static final void genNumericLiteralMoves(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("ConditionExprTemplates/genNumericLiteralMoves");

        // The literal is moved as text and its printed length goes into IN-LEN. No decimal-places
        // field is set on this path.
        buffer.print("MOVE EZERTS-NUM-CHA-CHA-COMPARE TO EZERTS-NUM-SVCS-NUM\nMOVE \"");

        context.numericLiteralValue();

        buffer.print("\" TO EZESTRING");

        context.numericIsLeftOrRightNum();

        buffer.print("\nMOVE ");

        context.numericLiteralLength();

        buffer.print(" TO EZERTS-NUM-IN-LEN\n");

        buffer.print("");
        buffer.popTemplateName();
    }

    public static final void genStringDataItemMoves(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("ConditionExprTemplates/genStringDataItemMoves");

        buffer.print("MOVE ");

        context.stringDataItemName();

        buffer.print(" TO EZERTS-NUM-OUT-LEN\n");

        buffer.print("");
        buffer.popTemplateName();
    }

    public static final void genStringLiteralMoves(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("ConditionExprTemplates/genStringLiteralMoves");

        buffer.print("MOVE \"");

        context.stringLiteralValue();

        buffer.print("\" TO EZESTRING");

        // This uses the same suffix callback as genCharacterIsLiteralMoveToTemp, so a string
        // literal lands in EZESTRING1 or EZESTRING2 by the same rule.
        context.stringIsLeftOrRightNum();

        buffer.print("\nMOVE ");

        context.stringLiteralLength();

        // This OUT-LEN pairs with the IN-LEN set by the numeric-side moves, giving the service
        // both lengths for one compare.
        buffer.print(" TO EZERTS-NUM-OUT-LEN\n");

        buffer.print("");
        buffer.popTemplateName();
    }

}
