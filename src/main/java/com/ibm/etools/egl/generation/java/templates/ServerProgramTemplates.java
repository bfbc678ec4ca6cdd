/*
 * Emits Java source for a server program class through a TabbedWriter, mixing fixed text printed
 * directly with callbacks on Interface whose implementation prints the variable parts to the same
 * output. genClass lays out the whole class in a fixed order: a pre-generation comment, package,
 * imports, class header, the member sections, a debug main, and a post-generation comment. The
 * other gen methods print smaller fragments such as the import list, one bare superclass name, a
 * working-storage accessor, debug constants and a debug-support field. The callbacks return
 * nothing, so the emitted text follows call order exactly.
 */
package com.ibm.etools.egl.generation.java.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

/**
 * This class represents the server program generation templates
 */
public class ServerProgramTemplates {

	/**
	 * Each callback writes straight into out between the fixed text, so reordering these calls
	 * reorders the sections of the generated class. The eight spaces printed before a section only
	 * indent its first line.
	 */
	public static final void genClass( Interface _this, TabbedWriter out ) throws Exception
	{
		_this.preGenComment();
		out.print( "\n" );
		out.print( "package " );
		_this.packageName();
		out.print( ";\n" );
		// importStatements follows the package semicolon with no newline of its own;
		// genImportStatements ends every import with a newline.
		_this.importStatements();
		out.print( "\n" );
		out.print( "\n" );
		out.print( "public class " );
		_this.className();
		out.print( " extends " );
		// appSuperClass supplies the name after extends; the three super-class methods below each
		// print a bare name with no spacing or newline so that it fits here.
		_this.appSuperClass();
		out.print( "\n" );
		out.print( "{\n" );
		out.print( "        " );
		_this.dataMembers();
		out.print( "\n" );
		out.print( "        " );
		_this.constructors();
		out.print( "\n" );
		out.print( "        " );
		_this.initialization();
		out.print( "\n" );
		out.print( "        " );
		_this.serverMethods();
		out.print( "\n" );
		out.print( "        " );
		_this.functionMethods();
		out.print( "\n" );
		out.print( "        " );
		_this.flowStateDeclarations();
		out.print( "\n" );
		out.print( "        " );
		_this.startMethod();
		out.print( "\n" );
		out.print( "        " );
		_this.mainMethodForDebug();
		out.print( "\n" );
		out.print( "}\n" );
		_this.postGenComment();
		out.print( "\n" );
	}

	public static final void genImportStatements( Interface _this, TabbedWriter out ) throws Exception
	{
		out.print( "import com.ibm.vgj.cso.*;\n" );
		out.print( "import com.ibm.vgj.server.*;\n" );
		out.print( "import com.ibm.vgj.wgs.*;\n" );
		out.print( "import com.ibm.vgj.eji.*;\n" );
		out.print( "import java.util.*;\n" );
	}

	public static final void genMainSuperClass( Interface _this, TabbedWriter out ) throws Exception
	{
		out.print( "VGJMainApp" );
	}

	public static final void genCalledSuperClass( Interface _this, TabbedWriter out ) throws Exception
	{
		out.print( "VGJCalledApp" );
	}

	public static final void genWebSuperClass( Interface _this, TabbedWriter out ) throws Exception
	{
		out.print( "VGJWebApp" );
	}

	/**
	 * Generates the getWorkingStorage() method of a server program.
	 *
	 *	public VGJWorkingStorageRecord getWorkingStorage()
	 *	{
	 *		return this->workingStorageRecordName ();
	 *	}
	 */
	public static final void genGetWorkingStorage( Interface _this, TabbedWriter out ) throws Exception
	{
		// The generated method returns whatever expression workingStorageRecordName prints, so
		// that text must be a VGJWorkingStorageRecord for the output to compile.
		out.print( "public VGJWorkingStorageRecord getWorkingStorage()\n" );
		out.print( "{\n" );
		out.print( "        return " );
		_this.workingStorageRecordName();
		out.print( ";\n" );
		out.print( "}\n" );
	}

	public static final void genIsJ2EE( Interface _this, TabbedWriter out ) throws Exception
	{
		// The generated isJ2EE is static and always returns true.
		out.print( "public static boolean isJ2EE()\n" );
		out.print( "{\n" );
		out.print( "	return true;\n" );	
		out.print( "}\n" );
	}

	public static final void debugMapFileNameMember ( Interface _this, TabbedWriter out ) throws Exception
	{
		// The callback's text goes between literal quotes unchanged, so it must already be valid
		// inside a Java string literal.
		out.print( "public static final String EZE_DEBUG_MAP_FILE = " );
		out.print( "\"" );
		_this.debugMapFileName();
		out.print( "\"" );
		out.print( ";\n" );	
	}
	public static final void debugTimeStampMember ( Interface _this, TabbedWriter out ) throws Exception
	{
		// The same quoting rule applies to the timestamp text.
		out.print( "public static final String EZE_DEBUG_TIMESTAMP = " );
		out.print( "\"" );
		_this.debugTimestamp();
		out.print( "\"" );
		out.print( ";\n" );	
	}

	
	/**
	 * The generated main builds the program with its no-argument constructor, pushes it on its run
	 * unit, calls start and ends the run unit. If construction throws, ezeProgram is still null
	 * and no run unit is ended. Once it exists, the run unit is ended with the exception. The
	 * exception is rethrown in both cases.
	 */
	public static final void genMainMethodForDebug( Interface _this, TabbedWriter out ) throws Exception
	{
		out.print( "public static void main( String[] args ) throws VGJException\n" );
		out.print( "{\n" );
		out.print( "	" );
		_this.className();
		out.print( " ezeProgram = null;\n" );
		out.print( "\n" );
		out.print( "	try\n" );
		out.print( "	{\n" );
		out.print( "		ezeProgram = new " );
		_this.className();
		out.print( "();\n" );	
		out.print( "		VGJServerRunUnit ezeRU = ezeProgram.getServerRunUnit();\n" );	
		out.print( "		ezeRU.appPush( ezeProgram );\n" );
		out.print( "		ezeProgram.start();\n" );
		out.print( "		ezeRU.endRunUnit();\n" );
		out.print( "	}\n" );
		out.print( "	catch ( VGJException ezex )\n" );
		out.print( "	{\n" );
		out.print( "		if ( ezeProgram != null )\n" );
		out.print( "		{\n" );
		out.print( "			ezeProgram.getServerRunUnit().endRunUnit( ezex );\n" );
		out.print( "		}\n" );
		out.print( "		throw ezex;\n" );
		out.print( "	}\n" );
		out.print( "}\n" );
	}

	public static final void genDebugSupportField( Interface _this, TabbedWriter out ) throws Exception
	{
		
		// The field initializer hands this to VGJServerEzeWords, so the support object is built
		// during construction of the generated program.
		out.print( "public VGJDebugSupport ezeDebugSupport = new VGJDebugSupport( new VGJServerEzeWords( this ) );\n" );
	}

	/**
	 * Each method prints its fragment to the writer held by the implementation instead of
	 * returning a value.
	 */
	public interface Interface
	{

		void packageName( ) throws Exception ;

		void importStatements( ) throws Exception ;

		void className( ) throws Exception ;

		void appSuperClass( ) throws Exception ;

		void dataMembers( ) throws Exception ;

		void constructors( ) throws Exception ;

		void initialization( ) throws Exception ;

		void debugMapFileName( ) throws Exception ;

		void debugTimestamp( ) throws Exception ;

		void serverMethods( ) throws Exception ;

		void functionMethods( ) throws Exception ;

		void flowStateDeclarations( ) throws Exception ;

		void startMethod( ) throws Exception ;

		void preGenComment( ) throws Exception ;

		void postGenComment( ) throws Exception ;

		void workingStorageRecordName( ) throws Exception ;

		void mainMethodForDebug( ) throws Exception ;


	} // end interface Interface

} // end class ServerProgramTemplates
