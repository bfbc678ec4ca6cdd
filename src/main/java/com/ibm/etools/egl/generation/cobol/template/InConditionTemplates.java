/*
 * Emits pieces of a COBOL loop that walks an index up to a limit and stops early once
 * EZEWORK-INDEX is set. EZEWORK-INDEX acts as a found flag: it is zeroed before the loop and set
 * to 1 inside an IF in the body. The loop condition ends the PERFORM once the flag is above zero.
 * The pieces must be emitted in order so that each END-IF and END-PERFORM closes what the earlier
 * pieces opened.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class InConditionTemplates
{
    public interface Interface
    {
        void index() throws Exception;
        void indexLimit() throws Exception;
        void initialIndex() throws Exception;
        void statement() throws Exception;
    }
    
    public static final void genEndPerformLoop(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("InConditionTemplates/genEndPerformLoop");
        // The statement callback is indented four spaces, deeper than the two-space END-IF that
        // follows, so its output lands inside the IF in the loop body.
        buffer.pushIndent("    ");
        context.statement();
        buffer.popIndent();
        buffer.print("  END-IF\n" +
			"END-PERFORM\n");
        buffer.print("");
        buffer.popTemplateName();
    }
    
    public static final void genEzeworkIndexToEzetst(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("InConditionTemplates/genEzeworkIndexToEzetst");
        buffer.print("MOVE EZEWORK-INDEX TO EZETST\n");
        buffer.print("");
        buffer.popTemplateName();
    }
    
    public static final void genOneToEzeworkIndex(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("InConditionTemplates/genOneToEzeworkIndex");
        // Setting 1 makes the loop's OR EZEWORK-INDEX > 0 test true, so the PERFORM stops after
        // the current pass; the END-IF closes the matching IF.
        buffer.print("  MOVE 1 TO EZEWORK-INDEX\n" +
			"END-IF\n");
        buffer.print("");
        buffer.popTemplateName();
    }
    
    public static final void genPerformLoop(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("InConditionTemplates/genPerformLoop");
        // With TEST BEFORE the condition is checked ahead of every pass, so a leftover 1 in
        // EZEWORK-INDEX means the body never runs; genZeroToEzeworkIndex must come first. With
        // FROM 1 and limit 5, the loop runs at most five passes.
        buffer.print("PERFORM WITH TEST BEFORE\n" +
			"  VARYING ");
        context.index();
        buffer.print(" FROM ");
        context.initialIndex();
        buffer.print(" BY 1\n" +
			"  UNTIL ");
        context.index();
        buffer.print(" > ");
        context.indexLimit();
        buffer.print("\n" +
			"  OR EZEWORK-INDEX > 0\n");
        buffer.print("");
        buffer.popTemplateName();
    }
    
    public static final void genUsingEzetst2(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("InConditionTemplates/genUsingEzetst2");
        buffer.print("MOVE EZETST TO EZETST2\n");
        buffer.print("");
        buffer.popTemplateName();
    }
    
    public static final void genZeroToEzeworkIndex(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("InConditionTemplates/genZeroToEzeworkIndex");
        // Resets the flag that the loop's UNTIL clause tests.
        buffer.print("MOVE 0 TO EZEWORK-INDEX\n");
        buffer.print("");
        buffer.popTemplateName();
    }
    
}
