/*
 * Writes Java source fragments that declare and construct data structure fields and locals,
 * printing the fixed syntax itself and calling back into Interface for the class name, alias and
 * name. The callbacks take no writer, so each one must print to the same TabbedWriter at the
 * moment it is called, or its text ends up out of place. Some templates call further callbacks,
 * aliasComment and nameArgument, which are expected to route back to genAliasComment and
 * genNameArgument.
 */
package com.ibm.etools.egl.generation.java.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

public class DataStructureDeclarationAndInstantiationTemplates
{
	public static final void genAliasComment( final Interface iface, final TabbedWriter buffer ) throws Exception
	{
		buffer.print( "  // " );
		iface.name();
		buffer.print( " --> " );
		iface.alias();
		buffer.print( "\n" );
	}

	/**
	 * Prints a fixed modifier and never consults iface.
	 */
	public static final void genDataItemVisibility( final Interface iface, final TabbedWriter buffer ) throws Exception
	{
		buffer.print( "public " );
	}

	/**
	 * Produces a field such as "public Cls alias;  " followed by the alias comment, then a
	 * newline; the comment template ends with its own newline, so a blank line may follow.
	 */
	public static final void genDataStructureDeclaration( final Interface iface, final TabbedWriter buffer ) throws Exception
	{
		buffer.print( "public " );
		iface.className();
		buffer.print( " " );
		iface.alias();
		buffer.print( ";  " );
		iface.aliasComment();
		buffer.print( "\n" );
	}

	/**
	 * Prints only the assignment, so the field must already be declared; nameArgument supplies the
	 * text after "this", e.g. ", \"NAME\"" from genNameArgument gives "alias = new Cls( this,
	 * \"NAME\" );".
	 */
	public static final void genDataStructureInstantiation( final Interface iface, final TabbedWriter buffer ) throws Exception
	{
		iface.alias();
		buffer.print( " = new " );
		iface.className();
		buffer.print( "( this" );
		iface.nameArgument();
		buffer.print( " );\n" );
	}

	/**
	 * Declares and constructs in one statement with the name quoted inline, so it needs no
	 * nameArgument callback.
	 */
	public static final void genLocalDataStructure( final Interface iface, final TabbedWriter buffer ) throws Exception
	{
		iface.className();
		buffer.print( " " );
		iface.alias();
		buffer.print( " = new " );
		iface.className();
		buffer.print( "( this, \"" );
		iface.name();
		buffer.print( "\" );\n" );
	}

	/**
	 * Starts with a comma so it can follow "( this" directly.
	 */
	public static final void genNameArgument( final Interface iface, final TabbedWriter buffer ) throws Exception
	{
		buffer.print( ", \"" );
		iface.name();
		buffer.print( "\"" );
	}
	
	public interface Interface
	{
		public void className() throws Exception;
		public void alias() throws Exception;
		public void name() throws Exception;
		
		public void aliasComment() throws Exception;
		public void nameArgument() throws Exception;
	}
}
