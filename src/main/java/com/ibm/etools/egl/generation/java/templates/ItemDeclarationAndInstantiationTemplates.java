/*
 * Writes Java source that declares and constructs data item fields, locals and function result
 * items, printing the fixed syntax itself and calling back into Interface for the class, alias,
 * name, level, offsets and other values. The callbacks get no writer, so each must print to the
 * same TabbedWriter at the moment it is called. Several constant templates (levels, containers,
 * "this", "app") print a fixed word and ignore iface. Optional arguments come from genLength and
 * genDecimal, which print their own leading comma, so the argument list stays well formed whether
 * or not they are used.
 */
package com.ibm.etools.egl.generation.java.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

public class ItemDeclarationAndInstantiationTemplates
{
	public static final void genAliasComment( final Interface iface, final TabbedWriter buffer ) throws Exception
	{
		buffer.print( "  // " );
		iface.name();
		buffer.print( " -> " );
		iface.alias();
		buffer.print( "\n" );
	}

	/**
	 * Prints a fixed word; iface is not used.
	 */
	public static final void genAppString( final Interface iface, final TabbedWriter buffer ) throws Exception
	{
		buffer.print( "app" );
	}

	public static final void genDecimal( final Interface iface, final TabbedWriter buffer ) throws Exception
	{
		buffer.print( ", " );
		iface.decimal();
	}

	/**
	 * Unlike genLocalItem this prints no initializer, so genItemInstantiation must assign the
	 * field separately.
	 */
	public static final void genItemDeclaration( final Interface iface, final TabbedWriter buffer ) throws Exception
	{
		iface.classSpecForItem();
		buffer.print( "    " );
		iface.alias();
		buffer.print( ";   " );
		iface.aliasComment();
		buffer.print( "\n" );
	}

	/**
	 * The second parameter name is "$index" joined directly to the alias, so alias "amt" gives
	 * "Cls amt, int $indexamt".
	 */
	public static final void genItemFunctionParmDeclaration( final Interface iface, final TabbedWriter buffer ) throws Exception
	{
		iface.classSpecForItem();
		buffer.print( " " );
		iface.alias();
		buffer.print( ", int $index" );
		iface.alias();
	}

	/**
	 * Arguments are written in the order name, object, container, level constant, occur,
	 * occurOffset, physicalOffset, logicalOffset, then the optional length and decimal; the
	 * constructor called must take them in that order. E.g. name A, level SINGLE, occur 1 and
	 * offsets 0 give "alias = new Cls ( \"A\", obj, this, VGJDataItem.SINGLE, 1, 0, 0, 0 );".
	 */
	public static final void genItemInstantiation( final Interface iface, final TabbedWriter buffer ) throws Exception
	{
		iface.alias();
		buffer.print( " = new " );
		iface.classSpecForItem();
		buffer.print( " ( " );
		buffer.print( "\"" );
		iface.name();
		buffer.print( "\"" );
		buffer.print( ", " );
		iface.object();
		buffer.print( ", " );
		iface.container();
		buffer.print( ", " );
		// level must print one of the names from the genLevelFor templates so that this becomes a
		// constant reference such as VGJDataItem.GROUP.
		buffer.print( "VGJDataItem." );
		iface.level();
		buffer.print( ", " );
		iface.occur();
		buffer.print( ", " );
		iface.occurOffset();
		buffer.print( ", " );
		iface.physicalOffset();
		buffer.print( ", " );
		iface.logicalOffset();
		// No comma precedes these, so each callback prints nothing or a leading-comma fragment
		// such as genLength's ", 10".
		iface.lengthOption();
		iface.decimalOption();
		buffer.print( " );\n" );
		// Runs after the statement ends, so any genSetupMultiDimensionalArray call it prints
		// follows the construction.
		iface.checkForMultiDimensionalArray();
		buffer.print( "\n" );
	}

	public static final void genLength( final Interface iface, final TabbedWriter buffer ) throws Exception
	{
		buffer.print( ", " );
		iface.length();
	}

	public static final void genLevelForGROUP( final Interface iface, final TabbedWriter buffer ) throws Exception
	{
		buffer.print( "GROUP" );
	}

	public static final void genLevelForLEVEL77( final Interface iface, final TabbedWriter buffer ) throws Exception
	{
		buffer.print( "LEVEL_77" );
	}

	public static final void genLevelForMEMBER( final Interface iface, final TabbedWriter buffer ) throws Exception
	{
		buffer.print( "MEMBER" );
	}

	public static final void genLevelForSHARED_SINGLE( final Interface iface, final TabbedWriter buffer ) throws Exception
	{
		buffer.print( "SHARED_SINGLE" );
	}

	public static final void genLevelForSINGLE( final Interface iface, final TabbedWriter buffer ) throws Exception
	{
		buffer.print( "SINGLE" );
	}

	public static final void genLevelForUNION( final Interface iface, final TabbedWriter buffer ) throws Exception
	{
		buffer.print( "UNION" );
	}

	/**
	 * Same constructor call as genItemInstantiation, but declared as a local in the same
	 * statement, and with no multi-dimensional array step after it.
	 */
	public static final void genLocalItem( final Interface iface, final TabbedWriter buffer ) throws Exception
	{
		iface.classSpecForItem();
		buffer.print( " " );
		iface.alias();
		
		buffer.print( " = new " );
		iface.classSpecForItem();
		buffer.print( " ( " );
		
		buffer.print( "\"" );
		iface.name();
		buffer.print( "\"" );
		
		buffer.print( ", " );
		iface.object();
		buffer.print( ", " );
		iface.container();
		buffer.print( ", " );
		buffer.print( "VGJDataItem." );
		iface.level();
		buffer.print( ", " );
		iface.occur();
		buffer.print( ", " );
		iface.occurOffset();
		buffer.print( ", " );
		iface.physicalOffset();
		buffer.print( ", " );
		iface.logicalOffset();
		iface.lengthOption();
		iface.decimalOption();
		buffer.print( " );\n" );
	}

	/**
	 * Printed as the container argument when the item has no enclosing record.
	 */
	public static final void genNullContainer( final Interface iface, final TabbedWriter buffer ) throws Exception
	{
		buffer.print( "null" );
	}

	/**
	 * Printed as the container argument so the enclosing generated record is passed as itself.
	 */
	public static final void genRecordContainer( final Interface iface, final TabbedWriter buffer ) throws Exception
	{
		buffer.print( "this" );
	}

	/**
	 * Uses a fixed argument list: name "funcResult", level SINGLE, one occurrence and all offsets
	 * 0; only the length and decimal options vary. The item is emptied right after construction.
	 */
	public static final void genReturnItem( final Interface iface, final TabbedWriter buffer ) throws Exception
	{
		iface.classSpecForItem();
		buffer.print( " funcResult = new " );
		iface.classSpecForItem();
		buffer.print( "( \"funcResult\", this, null, VGJDataItem.SINGLE, 1, 0, 0, 0" );
		iface.lengthOption();
		iface.decimalOption();
		buffer.print( " );\n" );
		buffer.print( "funcResult.setEmpty();\n" );
	}

	/**
	 * setupArrayArguments prints the whole argument text; the item named by alias must already be
	 * constructed.
	 */
	public static final void genSetupMultiDimensionalArray(final Interface iface, final TabbedWriter buffer) throws Exception
	{
		iface.alias();
		buffer.print( ".setupMultiDimensionalArray( " );
		iface.setupArrayArguments();
		buffer.print( " );\n" );
	}

	public static final void genThisString( final Interface iface, final TabbedWriter buffer ) throws Exception
	{
		buffer.print( "this" );
	}

	
	public interface Interface
	{
		public void classSpecForItem() throws Exception;
		public void alias() throws Exception;
		
		public void aliasComment() throws Exception;
		public void name() throws Exception;
		public void object() throws Exception;	
		public void container() throws Exception;
		public void level() throws Exception;
		public void occur() throws Exception;
		public void occurOffset() throws Exception;
		public void physicalOffset() throws Exception;
		public void logicalOffset() throws Exception;
		public void lengthOption() throws Exception;
		public void length() throws Exception;
		public void decimalOption() throws Exception;
		public void decimal() throws Exception;
		public void checkForMultiDimensionalArray() throws Exception;
		public void setupArrayArguments() throws Exception;
	}
}
