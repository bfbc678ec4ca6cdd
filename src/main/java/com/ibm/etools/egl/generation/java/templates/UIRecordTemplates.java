/*
 * Supplies the text pieces of a generated UI record class: a constructor argument, the setUp call,
 * and the getHashCode and getInputItemList methods, whose item list is filled by inputItems.
 */
package com.ibm.etools.egl.generation.java.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

/**
 * Contains UI Record generator templates
 */
public class UIRecordTemplates
{
    public interface Interface
    {
        public void uiHashCode() throws Exception;
        public void inputItemCount() throws Exception;
        public void inputItems() throws Exception;
        public void inputItemAlias() throws Exception;
    }

    /**
     * Starts with ", " like genMQRecordArgs: the passedByContent argument of VGJUiRecord.
     */
    public static final void genUIRecordArgs(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print( ", true" ); 
    }

    /**
     * Ends the constructor once the items exist: setUp sets the record up and clears the
     * selections.
     */
    public static final void genUIRecordSetUp(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print( "setUp( 0 );" ); 
    }

    public static final void genUIRecordMethods(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
// For example, inputItemCount printing 3 gives new java.util.Vector( 3 ). inputItems then prints
// the addElement lines, which refer to the local items declared here.
buffer.print( "public int getHashCode()\n        {\n                return " ); context.uiHashCode(); buffer.print( ";\n        }\n        public java.util.Vector getInputItemList()\n        {\n                java.util.Vector items = new java.util.Vector( " ); context.inputItemCount(); buffer.print( " );\n                " ); context.inputItems(); buffer.print( "return items;\n        }" ); 
    }

    public static final void genInputItem(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
// Ends with a newline and the method body indentation, so the next addElement, or the return items
// written by genUIRecordMethods, starts aligned on its own line.
buffer.print( "items.addElement( " ); context.inputItemAlias(); buffer.print( " );\n                " ); 
    }
}
