package com.ibm.etools.egl.generation.java.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

/**
 * This class represents the server program generation templates
 */
public class ServerProgramConstructorTemplates {

	/**
	 * Generates constructors for the VGJ server program
	 *
	 *	this->className() ( ) throws VGJException
	 *	{
	 *		super( this->progName(), this->isJ2EE(), this->recordsAndTablesCount() );
	 *		init<<className>>();
	 *	}
	 *
	 *	this->className() ( VGJServerRunUnit sru ) throws VGJException
	 *	{
	 *		super( sru, this->progName(), this->recordsAndTablesCount() );
	 *		init<<className>>();
	 *	}
	 */
	public static final void genConstructors( Interface _this, TabbedWriter out ) throws Exception
	{
		// Both constructors end by calling init plus the class name, which must match the method
		// printed by ServerProgramInitializationTemplates.genInitialization.
		out.print( "public " );
		_this.className();
		out.print( "() throws VGJException\n" );
		out.print( "{\n" );
		// The program name is printed inside quotes, so progName must print the bare name with any
		// quote or backslash already escaped.
		out.print( "	super( \"" );
		_this.progName();
		out.print( "\", " );
		_this.isJ2EE();
		out.print( ", " );
		_this.recordsAndTablesCount();
		out.print( " );\n" );
		out.print( "	init" );
		_this.className();
		out.print( "();\n" );
		out.print( "}\n" );
		out.print( "\n" );
		out.print( "public " );
		_this.className();
		out.print( "( VGJServerRunUnit sru ) throws VGJException\n" );
		out.print( "{\n" );
		// Unlike the no-argument form, this super call passes no J2EE flag.
		out.print( "	super( sru, \"" );
		_this.progName();
		out.print( "\", " );
		_this.recordsAndTablesCount();
		out.print( " );\n" );
		out.print( "	init" );
		_this.className();
		out.print( "();\n" );
		out.print( "}\n" );
	}

	public interface Interface
	{
		void className( ) throws Exception;
		void progName( ) throws Exception;
		void isJ2EE( ) throws Exception;
		void recordsAndTablesCount( ) throws Exception;
	} // end interface Interface

} // end class ServerProgramConstructorTemplates
