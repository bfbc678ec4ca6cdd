package com.ibm.etools.egl.generation.java.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

/**
 * This class represents the server program generation templates
 */
public class ServerProgramInitializationTemplates {

	/**
	 * Generates initialization code for the VGJ program
	 *
	 *	public void init<<className>>() throws VGJException
	 *	{
	 *		this->initializingStatements()
	 *	}
	 */
	public static final void genInitialization( Interface _this, TabbedWriter out ) throws Exception
	{
		// The name init plus class name must match the call printed in both constructors by
		// ServerProgramConstructorTemplates, or the generated class will not compile.
		out.print( "public void init" );
		_this.className();
		out.print( "() throws VGJException\n" );
		out.print( "{\n" );
		out.print( "        " );
		_this.initializingStatements();
		out.print( "\n" );
		out.print( "}\n" );
	}

	public interface Interface
	{
		void className( ) throws Exception;
		void initializingStatements( ) throws Exception;
	} // end interface Interface

} // end class ServerProgramInitializationTemplates
