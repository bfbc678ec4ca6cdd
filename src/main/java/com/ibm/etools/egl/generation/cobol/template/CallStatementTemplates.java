/*
 * Writes a call site as the context's table check followed by the call statement itself, each
 * ended with a newline, so the check text comes before the call in the output.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class CallStatementTemplates
{

public static final void genCallStatement( Interface context, COBOLWriter buffer ) throws Exception
{
    //---------------------------------------
    // template: genCallStatement
    //---------------------------------------

    buffer.pushTemplateName( "CallStatementTemplates/genCallStatement" );

    context.tableCheck();

    buffer.print( "\n" );

    context.callStatement();

    buffer.print( "\n" );

    buffer.popTemplateName();
}

public interface Interface
{

    void tableCheck() throws Exception;
    void callStatement() throws Exception;

}

}
