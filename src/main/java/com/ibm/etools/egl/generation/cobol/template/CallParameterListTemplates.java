/*
 * Builds the USING part of a COBOL CALL statement. genNativeParameterList writes the context's
 * using clause and then the context's parameter list, indented six spaces. genParameter and
 * genLiteralParameter each write one argument line, while the CICS and MQ variants write fixed
 * text.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class CallParameterListTemplates
{

public static final void genCicsUsingClause( Interface context, COBOLWriter buffer ) throws Exception
{
    //---------------------------------------
    // template: genCicsUsingClause
    //---------------------------------------

    buffer.pushTemplateName( "CallParameterListTemplates/genCicsUsingClause" );

    // The six spaces before DFHCOMMAREA line it up under DFHEIBLK, which starts six characters in,
    // after "USING ".
    buffer.print( "USING DFHEIBLK\n      DFHCOMMAREA\n" );
    buffer.print( "" );

    buffer.popTemplateName();
}

public static final void genLiteralParameter( Interface context, COBOLWriter buffer ) throws Exception
{
    //---------------------------------------
    // template: genLiteralParameter
    //---------------------------------------

    buffer.pushTemplateName( "CallParameterListTemplates/genLiteralParameter" );

    // CONTENT is padded to ten characters to match "REFERENCE ", so parameter names line up in one
    // column whichever passing mode a line uses. Passing BY CONTENT hands the callee a copy, so it
    // cannot change the caller's item.
    buffer.print( "CONTENT   " );
    context.parameterName();
    buffer.print( "\n" );

    buffer.popTemplateName();
}

public static final void genMqParameters( Interface context, COBOLWriter buffer ) throws Exception
{
    //---------------------------------------
    // template: genMqParameters
    //---------------------------------------

    buffer.pushTemplateName( "CallParameterListTemplates/genMqParameters" );

    // Passes EZEAPP-RTS-PTR BY VALUE, so the callee receives the pointer's value rather than its
    // address.
    buffer.print( "BY VALUE  EZEAPP-RTS-PTR\n" );
    buffer.print( "" );

    buffer.popTemplateName();
}

public static final void genNativeParameterList( Interface context, COBOLWriter buffer ) throws Exception
{
    //---------------------------------------
    // template: genNativeParameterList
    //---------------------------------------

    buffer.pushTemplateName( "CallParameterListTemplates/genNativeParameterList" );

    // The using clause comes first, and the parameter list is then indented six spaces, the width
    // of "USING ", so the entries align after the keyword.
    context.usingClause();

    buffer.print( "\n" );
    buffer.pushIndent( "      " );

    context.parameterList();

    buffer.popIndent();

    buffer.popTemplateName();
}

public static final void genParameter( Interface context, COBOLWriter buffer ) throws Exception
{
    //---------------------------------------
    // template: genParameter
    //---------------------------------------

    buffer.pushTemplateName( "CallParameterListTemplates/genParameter" );

    // BY REFERENCE passes the argument's address, so any change the called program makes is
    // visible to the caller.
    buffer.print( "REFERENCE " );
    context.parameterName();
    buffer.print( "\n" );

    buffer.popTemplateName();
}

public static final void genUsingClause( Interface context, COBOLWriter buffer ) throws Exception
{
    //---------------------------------------
    // template: genUsingClause
    //---------------------------------------

    buffer.pushTemplateName( "CallParameterListTemplates/genUsingClause" );

    buffer.print( "USING\n" );
    buffer.print( "" );

    buffer.popTemplateName();
}

public interface Interface
{

    void usingClause() throws Exception;
    void parameterList() throws Exception;
    void parameterName() throws Exception;
}

}
