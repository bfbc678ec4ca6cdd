package com.ibm.etools.egl.generation.java.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

/**
 * This class represents the server program generation templates
 */
public class ServerProgramFlowTemplates {


	/**
	 * Generates flow state constant declaration
	 *
	 *	private static final int this->flowStateName() = this->flowStateValue();
	 */
	public static final void genFlowStateConstantDeclaration( Interface _this, TabbedWriter out ) throws Exception
	{
		// The value becomes a case label in the flow switch, so it must be a compile-time int
		// constant distinct from every other flow state value.
		out.print( "private static final int " );
		_this.flowStateName();
		out.print( " = " );
		_this.flowStateValue();
		out.print( ";\n" );
	}

	/**
	 * Generates flow state declaration
	 *
	 *	private int flowState = this->initialFlowStateValue();
	 */
	public static final void genFlowStateDeclaration( Interface _this, TabbedWriter out ) throws Exception
	{
		// The initial value selects which case runs on the first pass of the flow loop.
		out.print( "private int flowState = " );
		_this.initialFlowStateValue();
		out.print( ";\n" );
	}

	/**
	 * Generates start method
	 *
	 *	public void start() throws VGJException
	 *	{
	 *		funcPush("");
	 *		this->doStart();
	 *		this->initialStatements();
	 *		this->flowLoop();
	 *		this->funcPop();
	 *		this->doExit();
	 *	}
	 */
	public static final void genStartMethod( Interface _this, TabbedWriter out ) throws Exception
	{
		// The try opened by doStart closes only in doExit, so this order must hold; funcPop then
		// runs inside the try, and doExit runs even when a statement throws.
		out.print( "public void start() throws VGJException\n" );
		out.print( "{\n" );
		out.print( "	funcPush( \"\" );\n" );
		out.print( "	" );
		_this.doStart();
		out.print( "\n" );
		out.print( "	" );
		_this.initialStatements();
		out.print( "\n" );
		out.print( "	" );
		_this.flowLoop();
		out.print( "\n" );
		out.print( "	" );
		_this.funcPop();
		out.print( "\n" );
		out.print( "	" );
		_this.doExit();
		out.print( "\n" );
		out.print( "}\n" );
	}

	public static final void genFuncPop( Interface _this, TabbedWriter out ) throws Exception
	{
		out.print( "funcPop();\n" );
	}

	/**
	 * Generates a do-while statement that continues until program state is end.
	 */
	public static final void genFlowLoop( Interface _this, TabbedWriter out ) throws Exception
	{
		// A do-while runs the switch at least once before pgmStateIsEnd is tested; a continue
		// inside the switch jumps to that test, not to the next case.
		out.print( "do\n" );
		out.print( "{\n" );
		out.print( "        switch ( flowState )\n" );
		out.print( "        {\n" );
		out.print( "                " );
		_this.flowCases();
		out.print( "\n" );
		out.print( "        }\n" );
		out.print( "}\n" );
		out.print( "while ( !pgmStateIsEnd() );\n" );
	}

	/**
	 * Generates a case block for a flow statement, by which flow state
	 * determines the next function to be run in the flow.
	 */
	public static final void genFlowStateCase( Interface _this, TabbedWriter out ) throws Exception
	{
		out.print( "case " );
		_this.flowStateName();
		out.print( ":\n" );
		_this.mainFunctionName();
		out.print( "();\n" );
		out.print( "if ( pgmStateIsEnd() )\n" );
		out.print( "{\n" );
		out.print( "        continue;\n" );
		out.print( "}\n" );
		_this.flowControl();
		out.print( "\n" );

		// No break is printed for the case, so where control goes after these statements depends
		// on what followingStatements emits.
		_this.followingStatements();
		out.print( "\n" );
	}

	/**
	 * this block is embedded in the case block above
	 */
	public static final void genFlowControl( Interface _this, TabbedWriter out ) throws Exception
	{
		out.print( "try\n" );
		out.print( "{\n" );
		out.print( "        " );
		_this.flowMethodName();
		out.print( "();\n" );
		out.print( "}\n" );
		// A function transfer skips the rest of the case and returns to the loop test, so the
		// switch runs again with the current flowState unless the program state is end.
		out.print( "catch ( VGJFunctionTransfer ft )\n" );
		out.print( "{\n" );
		out.print( "        continue;\n" );
		out.print( "}\n" );
		out.print( "if ( pgmStateIsEnd() )\n" );
		out.print( "{\n" );
		out.print( "        continue;\n" );
		out.print( "}\n" );
	}

	public static final void genDoStart( Interface _this, TabbedWriter out ) throws Exception
	{
		out.print( "try \n{ \n" );
		out.print( "	ezeDebugSupport.doStart();\n" );		
	}

	public static final void genDoExit( Interface _this, TabbedWriter out ) throws Exception
	{
		out.print( "}\n" );
		out.print( "finally\n" );
		out.print( "{\n" );
		out.print( "	ezeDebugSupport.doExit(); \n" );
		out.print( "}\n" );
	}

	public interface Interface
	{

		void flowStateName( ) throws Exception;
		void flowStateValue( ) throws Exception;
		void initialFlowStateValue( ) throws Exception;
		void progName( ) throws Exception;
		void initialStatements( ) throws Exception;
		void flowLoop( ) throws Exception;
		void flowCases( ) throws Exception;
		void mainFunctionName( ) throws Exception;
		void flowControl( ) throws Exception;
		void followingStatements( ) throws Exception;	
		void flowMethodName( ) throws Exception;
		void funcPop( ) throws Exception;
		void doStart( ) throws Exception;
		void doExit( ) throws Exception;

	} // end inner class Interface


} // end class ServerProgramFlowTemplates
