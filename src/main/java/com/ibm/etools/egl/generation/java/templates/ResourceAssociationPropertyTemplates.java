/*
 * Generates resource-association properties for one file. genResourceAssociation fills five
 * property slots in a fixed order between a leading and a trailing newline. Each property method
 * prints one line keyed by vgj.ra., the file name and the property name. The value of each line
 * comes from its own context callback.
 */
package com.ibm.etools.egl.generation.java.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

/**
 * Contains the resource association property generator templates
 */
public class ResourceAssociationPropertyTemplates
{
    /**
     * The *Property callbacks are the slots that genResourceAssociation fills; fileName and the
     * remaining callbacks supply the key part and values that the gen methods insert.
     */
    public interface Interface
    {
        public void systemNameProperty() throws Exception;
        public void fileTypeProperty() throws Exception;
        public void replaceProperty() throws Exception;
        public void conversionTableProperty() throws Exception;
        public void textProperty() throws Exception;
        public void fileName() throws Exception;
        public void systemName() throws Exception;
        public void fileType() throws Exception;
        public void replace() throws Exception;
        public void conversionTable() throws Exception;
        public void text() throws Exception;
    }

    public static final void genResourceAssociation(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
// No separators are added between the five slots, so each must end its own line, as every gen
// method in this class does.
buffer.print(
    "\n" ); 
	context.systemNameProperty(); 
	context.fileTypeProperty(); 
	context.replaceProperty();
    context.conversionTableProperty();   
    context.textProperty();
    buffer.print( "\n" ); 
    }

    public static final void genSystemName(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
// File F with system name S gives vgj.ra.F.systemName=S followed by a newline.
buffer.print(
	"vgj.ra." );
	context.fileName();
	buffer.print( ".systemName=" ); 
	context.systemName();
	buffer.print( "\n" );
    }

    public static final void genFileType(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print(
    "vgj.ra." );
    context.fileName(); 
    buffer.print( ".fileType=" ); 
    context.fileType();
    buffer.print( "\n" );
    }

    public static final void genReplace(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print(
    "vgj.ra." );
    // fileName is called again in each property method, so every line repeats the file name in its
    // key.
    context.fileName(); 
    buffer.print( ".replace=" ); 
    context.replace();
    buffer.print( "\n" );
    }

    public static final void genConversionTable(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print(
    "vgj.ra." );
    context.fileName(); 
    buffer.print( ".conversionTable=" ); 
    context.conversionTable();
    buffer.print( "\n" );
    }

    public static final void genText(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print(
    "vgj.ra." );
    context.fileName(); 
    buffer.print( ".text=" ); 
    context.text();
    buffer.print( "\n" );
    }
}
