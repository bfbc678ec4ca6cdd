package com.ibm.etools.egl.generation.java.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

/**
 * This class represents the web program generation templates
 */
public class WebProgramTemplates {


	/**
	 * Generates edit method call for a runRecordEdit() method for record level edits.
	 *
	 *	if ( ui == this->uiRecWithEdits() )
	 *	{
	 *		this->uiEditMethodName();
	 *		return;
	 *	}
	 */
	public static final void genEditMethodCall( Interface _this, TabbedWriter out ) throws Exception
	{
		// ui is the parameter of the generated runEditFunctions; the comparison is by reference,
		// and the return stops further checks once a record matches.
		out.print( "if ( ui == " );
		_this.uiRecWithEdits();
		out.print( " )\n" );
		out.print( "{\n" );
		out.print( "	" );
		_this.uiEditMethodName();
		// uiEditMethodName prints a bare name; the parentheses are appended here.
		out.print( "();\n" );
		out.print( "	return;\n" );
		out.print( "}\n" );
	}

	/**
	 * Generates false expression
	 *
	 *	false
	 */
	public static final void genFalse (Interface _this, TabbedWriter out ) throws Exception
	{
		out.print( "false" );
	}

	/**
	 * Generates getFirstUI method for a working storage record.
	 *
	 *	public VGJUiRecord getFirstUI()
	 *	{
	 *		return this->firstUIRecName ();
	 *	}
	 */
	public static final void genGetFirstUI( Interface _this, TabbedWriter out ) throws Exception
	{
		out.print( "public VGJUiRecord getFirstUI()\n" );
		out.print( "{\n" );
		out.print( "	return " );
		_this.firstUIRecName();
		out.print( ";\n" );
		out.print( "}\n" );
	}

	/**
	 * Generates statement to edit an item.
	 *
	 *	if ( this->uiRecWithEdits().this->uiItemWithEdits().isAnyModified() )
	 *	{
	 *		this->uiEditFunctionCall();
	 *	}
	 */
	public static final void genItemEdit( Interface _this, TabbedWriter out ) throws Exception
	{
		// The item edit runs only when the item reports a modification.
		out.print( "if ( " );
		_this.uiRecWithEdits();
		out.print( "." );
		_this.uiItemWithEdits();
		out.print( ".isAnyModified() )\n" );
		out.print( "{\n" );
		out.print( "	" );
		_this.uiEditFunctionCall();
		out.print( "\n" );
		out.print( "}\n" );
	}

	/**
	 * Generates statement to edit a record.
	 *
	 *	if ( !this->uiRecWithEdits().hasError() && this->uiRecWithEdits().isAnyModified() )
	 *	{
	 *		this->uiEditFunctionCall();
	 *	}
	 */
	public static final void genRecordEdit( Interface _this, TabbedWriter out ) throws Exception
	{
		out.print( "if ( !" );
		_this.uiRecWithEdits();
		out.print( ".hasError() ");
		// The two ampersands form &&, so isAnyModified is not evaluated when the record already
		// has an error.
		out.print("&");
		out.print("&");
		out.print(" " );
		_this.uiRecWithEdits();
		out.print( ".isAnyModified() )\n" );
		out.print( "{\n" );
		out.print( "	" );
		_this.uiEditFunctionCall();
		out.print( "\n" );
		out.print( "}\n" );
	}


	/**
	 * Generates runEditFunctions method for a working storage record.
	 *
	 *	public void runEditFunctions(VGJUiRecord ui) throws VGJException
	 *	{
	 *		this->runRecordEditMethod();
	 *	}
	 */
	public static final void genRunEditFunctions( Interface _this, TabbedWriter out ) throws Exception
	{
		out.print( "public void runEditFunctions( VGJUiRecord ui ) throws VGJException\n" );
		out.print( "{\n" );
		out.print( "	" );
		_this.runRecordEditMethod();
		out.print( "\n" );
		out.print( "}\n" );
	}

	/**
	 * Generates true expression
	 *
	 *	true
	 */
	public static final void genTrue (Interface _this, TabbedWriter out ) throws Exception
	{
		out.print( "true" );
	}

	/**
	 * Generates call in item edit to the modulus check routine.
	 *
	 *	modulusCheck( this->uiRecWithEdits().this->uiItemWithEdits(), this->isEZEC10() );
	 *
	 */
	public static final void genUiEditEzeCall( Interface _this, TabbedWriter out ) throws Exception
	{
		// isEZEC10 is printed as a bare argument expression.
		out.print( "modulusCheck( " );
		_this.uiRecWithEdits();
		out.print( "." );
		_this.uiItemWithEdits();
		out.print( ", " );
		_this.isEZEC10();
		out.print( " );\n" );
	}

	/**
	 * Generates call to an edit function
	 *
	 * this->editFunctionName ();
	 * if ( ! pgmStateIsNormal() )
	 * {
	 *         return;
	 * }
	 */
	public static final void genUiEditFunctionCall( Interface _this, TabbedWriter out ) throws Exception
	{
		_this.editFunctionName();
		out.print( "();\n" );
		// After every edit function, a non-normal program state returns at once, skipping any
		// later item edits and the record edit in the same method.
		out.print( "if ( ! pgmStateIsNormal() )\n" );
		out.print( "{\n" );
		out.print( "	return;\n" );
		out.print( "}\n" );
	}

	/**
	 * Generates the UI edit method
	 *
	 *	public void this->uiEditMethodName()() throws VGJException
	 *	{
	 *		this->itemEdits();
	 *		this->recordEdit();
	 *	}
	 */
	public static final void genUiEditMethod( Interface _this, TabbedWriter out ) throws Exception
	{
		// Item edits come before the record edit, so a failed item edit returns before the record
		// edit runs, and a record with an error skips it as well.
		out.print( "public void " );
		_this.uiEditMethodName();
		out.print( "() throws VGJException\n" );
		out.print( "{\n" );
		out.print( "	" );
		_this.itemEdits();
		out.print( "\n" );
		out.print( "	" );
		_this.recordEdit();
		out.print( "\n" );
		out.print( "}\n" );
	}

	public interface Interface
	{
		void firstUIRecName( ) throws Exception;
		void runRecordEditMethod( ) throws Exception;
		void uiRecWithEdits( ) throws Exception;
		void uiEditMethodName( ) throws Exception;
		void itemEdits( ) throws Exception;
		void recordEdit( ) throws Exception;
		void uiItemWithEdits( ) throws Exception;
		void uiEditFunctionCall( ) throws Exception;
		void editFunctionName( ) throws Exception;
		void isEZEC10( ) throws Exception;
	} // end interface Interface

} // end class WebProgramTemplates
