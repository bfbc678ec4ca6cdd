/*
 * Generates the static main method of a program class; the method gets a server run unit for the
 * program name, starts the application class through it and then exits.
 */
package com.ibm.etools.egl.generation.java.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

/**
 * Contains the main program method template
 */
public class MainProgramTemplates
{
    public interface Interface
    {
        public void progName() throws Exception;
        public void fullClassName() throws Exception;
    }
            
    public static final void genMainMethod(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
// The program name and the fully qualified class name go into the generated code as string
// literals; null is passed as the second argument to startMainApp.
buffer.print( "public static void main( String[] args ) throws VGJException\n{\n	VGJServerRunUnit sru = VGJServerRunUnit.getSRU( \"" ); context.progName(); buffer.print( "\" );\n	sru.startMainApp( \"" ); context.fullClassName(); buffer.print( "\", null );\n	sru.exit();\n}\n"); 
    }
}
