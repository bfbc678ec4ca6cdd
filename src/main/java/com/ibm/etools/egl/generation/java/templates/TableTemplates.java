/*
 * Emits Java source for a table class through a TabbedWriter, with Interface callbacks printing
 * the variable parts. genTable writes the package, two fixed imports, a class extending whatever
 * tableTypeName prints, the item declarations, a constructor, and then any other methods. The
 * remaining methods print fragments meant for those callbacks: a true or false keep flag, one of
 * five base class names, and accessors that return table columns for validation and message
 * tables.
 */
package com.ibm.etools.egl.generation.java.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

/**
 * This class represents the table generation templates
 */
public class TableTemplates {

	public static final void genTable( Interface _this, TabbedWriter out ) throws Exception
	{
		out.print( "package " );
		_this.packageName();
		out.print( ";\n" );
		out.print( "\n" );
		out.print( "import com.ibm.vgj.wgs.*;\n" );
		out.print( "import com.ibm.vgj.cso.*;\n" );
		out.print( "\n" );
		out.print( "public class " );
		_this.className();
		out.print( " extends " );
		_this.tableTypeName();
		out.print( "\n" );
		out.print( "{\n" );
		out.print( "    " );
		_this.itemDeclarations();
		out.print( "\n" );
		out.print( "    public " );
		_this.className();
		// The generated constructor takes the owning app and the table name, and passes the name
		// to super before the app.
		out.print( " ( VGJApp app, String ezeName )\n" );
		out.print( "    {\n" );
		// The super arguments are ezeName, app, the column count, the row length and the keep
		// flag. genKeepAfterUse and genNoKeepAfterUse print that flag as a bare literal.
		out.print( "        super( ezeName, app, " );
		_this.numColumns();
		out.print( ", " );
		_this.rowLength();
		out.print( ", " );
		_this.keepAfterUse();
		out.print( " );\n" );
		out.print( "        setContentName( " );
		// contentName is printed as a bare expression without quotes, so the callback must add its
		// own quotes if it means a string literal.
		_this.contentName();
		out.print( " );\n" );
		out.print( "        " );
		// The items are instantiated only after super and setContentName have run.
		_this.itemInstantiations();
		out.print( "\n" );
		out.print( "    }\n" );
		out.print( "    " );
		_this.otherMethods();
		out.print( "\n" );
		out.print( "}\n" );
	}

	public static final void genKeepAfterUse( Interface _this, TabbedWriter out ) throws Exception
	{
		out.print( "true" );
	}

	public static final void genNoKeepAfterUse( Interface _this, TabbedWriter out ) throws Exception
	{
		out.print( "false" );
	}

	public static final void genUnspecifiedTableTypeName( Interface _this, TabbedWriter out ) throws Exception
	{
		out.print( "VGJTable" );
	}

	public static final void genMatchValidTableTypeName( Interface _this, TabbedWriter out ) throws Exception
	{
		out.print( "VGJMatchValidTable" );
	}

	public static final void genMatchInvalidTableTypeName( Interface _this, TabbedWriter out ) throws Exception
	{
		out.print( "VGJMatchInvalidTable" );
	}

	public static final void genRangeMatchValidTableTypeName( Interface _this, TabbedWriter out ) throws Exception
	{
		out.print( "VGJRangeMatchValidTable" );
	}

	public static final void genMessageTableTypeName( Interface _this, TabbedWriter out ) throws Exception
	{
		out.print( "VGJMessageTable" );
	}

	public static final void genMatchValidMethod( Interface _this, TabbedWriter out ) throws Exception
	{
		// firstColumn must print an expression of type VGJDataItem for the generated accessor to
		// compile.
		out.print( "protected VGJDataItem getFirstValidationColumn() \n" );
		out.print( "{\n" );
		out.print( "    return " );
		_this.firstColumn();
		out.print( ";\n" );
		out.print( "}\n" );
	}

	public static final void genMatchInvalidMethod( Interface _this, TabbedWriter out ) throws Exception
	{
		// Match-invalid tables get exactly the same single accessor as match-valid tables.
		genMatchValidMethod ( _this, out );
	}

	public static final void genRangeMatchValidMethod( Interface _this, TabbedWriter out ) throws Exception
	{
		// Range-match tables get the first-column accessor, then a blank line, then a second
		// accessor backed by secondColumn.
		genMatchValidMethod ( _this, out );

		out.print( "\n" );
		out.print( "protected VGJDataItem getSecondValidationColumn() \n" );
		out.print( "{\n" );
		out.print( "    return " );
		_this.secondColumn();
		out.print( ";\n" );
		out.print( "}\n" );
	}

	public static final void genMessageMethod ( Interface _this, TabbedWriter out ) throws Exception
	{
		// Message tables reuse the firstColumn and secondColumn callbacks but declare the narrower
		// types VGJNumInt and VGJChaItem, so those columns must have those types.
		out.print( "protected VGJNumInt getMessageNumberColumn() \n" );
		out.print( "{\n" );
		out.print( "    return " );
		_this.firstColumn();
		out.print( ";\n" );
		out.print( "}\n" );
		out.print( "\n" );
		out.print( "protected VGJChaItem getMessageTextColumn() \n" );
		out.print( "{\n" );
		out.print( "    return " );
		_this.secondColumn();
		out.print( ";\n" );
		out.print( "}\n" );
	}

	public interface Interface
	{
		void packageName() throws Exception;
		void className() throws Exception;
		void tableTypeName() throws Exception;
		void itemDeclarations() throws Exception;
		void numColumns() throws Exception;
		void rowLength() throws Exception;
		void keepAfterUse() throws Exception;
		void contentName() throws Exception;
		void itemInstantiations() throws Exception;
		void otherMethods() throws Exception;
		void firstColumn() throws Exception;
		void secondColumn() throws Exception;
	} // end interface Interface

} // end class TableTemplates
