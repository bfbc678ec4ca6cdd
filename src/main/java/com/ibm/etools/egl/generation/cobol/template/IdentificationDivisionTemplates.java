/*
 * Writes the COBOL IDENTIFICATION DIVISION header, placing the programName callback's text after
 * the padded PROGRAM-ID label and closing it with a period.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class IdentificationDivisionTemplates
{
    public interface Interface
    {
        void programName() throws Exception;
    }
    
    public static final void genIdentificationDivision(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("IdentificationDivisionTemplates/genIdentificationDivision");
        buffer.print("IDENTIFICATION DIVISION.\n" +
			"PROGRAM-ID.    ");
        context.programName();
        buffer.print(".\n");
        buffer.print("");
        buffer.popTemplateName();
    }
    
}
