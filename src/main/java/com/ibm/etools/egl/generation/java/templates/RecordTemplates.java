/*
 * Generates the Java source of a record class and the fixed name of the base class that each kind
 * of record extends. genRecord writes the package, the imports, and a class that extends the
 * context's base class name. The class holds item declarations and a constructor that passes the
 * item count and logical size to super and then instantiates the items. Record-specific
 * constructor arguments and UI record methods are filled in through callbacks. The genBaseSpec
 * methods and genImportServer print fixed text without calling the context.
 */
package com.ibm.etools.egl.generation.java.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

/**
 * Contains the generator templates for Records
 */
public class RecordTemplates
{
    /**
     * Callbacks for the pieces of the record class; genRecord calls all of them except alias.
     */
    public interface Interface
    {
        public void packageName() throws Exception;
        public void importServer() throws Exception;
        public void className() throws Exception;
        public void baseClassName() throws Exception;
        public void itemDeclarations() throws Exception;
        public void itemCount() throws Exception;
        public void logicalSize() throws Exception;
        public void recordSpecificArgs() throws Exception;
        public void itemInstantiations() throws Exception;
        public void alias() throws Exception;
        public void uiRecordMethods() throws Exception;
    }

    /**
     * Each genBaseSpec method prints a constant class name and ignores the context; record
     * parameters and redefined records both get VGJRedefinedRecord.
     */
    public static final void genBaseSpecForMQRecord(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print( "VGJMQSeriesMessageRecord" ); 
    }

    public static final void genBaseSpecForRecordParam(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print( "VGJRedefinedRecord" ); 
    }

    public static final void genBaseSpecForRedefinedRecord(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print( "VGJRedefinedRecord" ); 
    }

    public static final void genBaseSpecForSQLRecord(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print( "VGJJdbcRecord" ); 
    }

    public static final void genBaseSpecForUIRecord(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print( "VGJUiRecord" ); 
    }
    
    public static final void genBaseSpecForWorkingStorage(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print( "VGJWorkingStorageRecord" ); 
    }

    public static final void genImportServer(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
// Adds a wildcard import of the server package; genRecord prints it at the importServer slot after
// the two fixed imports.
buffer.print( "import com.ibm.vgj.server.*;" ); 
    }
        
    public static final void genRecord(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
// recordSpecificArgs follows logicalSize after only a space, so any extra arguments must bring
// their own leading comma, as genMQRecordArgs does; the constructor takes (VGJApp app, String
// ezeName) and passes ezeName first to super, and uiRecordMethods is printed after the
// constructor, inside the class.
buffer.print(
	"package " ); context.packageName(); buffer.print( ";\nimport com.ibm.vgj.cso.*;\nimport com.ibm.vgj.wgs.*;\n" ); context.importServer(); buffer.print( "\n\npublic class " ); context.className(); buffer.print( " extends " ); context.baseClassName(); buffer.print( "\n{\n        " ); context.itemDeclarations(); buffer.print( "\n        public " ); context.className(); buffer.print( "( VGJApp app, String ezeName ) throws VGJException\n        {\n                super( ezeName, app, " ); context.itemCount(); buffer.print( ", " ); context.logicalSize(); buffer.print( " " ); context.recordSpecificArgs(); buffer.print( " );\n                // ----------  Instantiate Data Items  ---------------\n                " ); context.itemInstantiations(); buffer.print( "\n        }\n        " ); context.uiRecordMethods(); buffer.print( "\n}\n" ); 
    }
}
