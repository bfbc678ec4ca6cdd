/*
 * Assembles a COBOL program from its four divisions in the required order (identification,
 * environment, data, procedure), handing each one to the context. Each division is written under a
 * pushed seven-space indent, and a line of seven spaces separates consecutive divisions.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class COBOLApplicationTemplates
{

public static final void genCOBOLApplication( Interface context, COBOLWriter buffer ) throws Exception
{
    //---------------------------------------
    // template: genCOBOLApplication
    //---------------------------------------

    buffer.pushTemplateName( "COBOLApplicationTemplates/genCOBOLApplication" );

    // Seven spaces cover the sequence area (columns 1-6) and the indicator column 7 of
    // fixed-format COBOL, so division text starts in column 8, Area A.
    buffer.pushIndent( "       " );

        context.identificationDivision();

    buffer.popIndent();

    buffer.print( "       \n" );

    buffer.pushIndent( "       " );

        context.environmentDivision();

    buffer.popIndent();

    buffer.print( "       \n" );

    buffer.pushIndent( "       " );

        context.dataDivision();

    buffer.popIndent();

    buffer.print( "       \n" );

    buffer.pushIndent( "       " );

        context.procedureDivision();

    buffer.popIndent();

    buffer.popTemplateName();
}

public interface Interface
{
    void identificationDivision() throws Exception;
    void environmentDivision() throws Exception;
    void dataDivision() throws Exception;
    void procedureDivision() throws Exception;
}

}
