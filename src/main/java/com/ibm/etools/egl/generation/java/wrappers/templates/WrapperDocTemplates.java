/*
 * Static templates that print the Javadoc of generated wrappers into a TabbedWriter, mixing fixed
 * text with calls back into an Interface implementation that prints the pieces of the current
 * field. The two declaration-comment templates write the comment's frame, and fieldInformation
 * fills its middle. The information templates each print one whole line that starts with " * " and
 * ends with a line break, so they fit inside that frame. The constant templates print a single
 * bare word with no prefix or line break, so the word can sit inside a line that another template
 * has started.
 */
package com.ibm.etools.egl.generation.java.wrappers.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

/**
 * Javadoc text of the wrappers: the comments in front of field declarations, the parameter lines
 * of the call method's comment, and the names of the data structure kinds and record
 * organizations.
 */
public class WrapperDocTemplates
{
	/**
	 * Each callback prints a piece of the current field, the one the caller's currentIndex points
	 * at.
	 */
	public interface Interface
	{
		public abstract void fieldName() throws Exception;

		public abstract void fieldAlias() throws Exception;

		public abstract void newFieldAlias() throws Exception;

		public abstract void fieldType() throws Exception;

		public abstract void fieldDescription() throws Exception;

		public abstract void fieldInformation() throws Exception;

		public abstract void fieldWrapperClassName() throws Exception;

		public abstract void fieldEGLTypeConstant() throws Exception;

		public abstract void fieldEGLLength() throws Exception;

		public abstract void decimals() throws Exception;

		public abstract void dataStructureType() throws Exception;

		public abstract void organization() throws Exception;
	};


public WrapperDocTemplates() 
{
	super();
}

/**
 * Printed with auto-indent off, in front of the declaration of a record or structure field.
 */
public static final void genDataStructureDeclarationComment( Interface context, TabbedWriter buffer ) throws Exception
{
	// The opening ends right after " * " with no line break, so fieldDescription must print only
	// the text of the first line; the line break after it ends that line.
	buffer.print( "/**\n * " );
	context.fieldDescription();
	buffer.print( "\n" );
	context.fieldInformation();
	buffer.print( " */\n" );
}

/**
 * Printed with auto-indent off, in front of the declaration of a data item field.
 */
public static final void genItemDeclarationComment( Interface context, TabbedWriter buffer ) throws Exception
{
	// This prints exactly the same text as genDataStructureDeclarationComment; only what the
	// callbacks print for the field differs.
	buffer.print( "/**\n * " );
	context.fieldDescription();
	buffer.print( "\n" );
	context.fieldInformation();
	buffer.print( " */\n" );
}

public static final void genDataStructureType( Interface context, TabbedWriter buffer ) throws Exception
{
	// For example, if dataStructureType prints Record, the line reads " * Data structure type:
	// Record".
	buffer.print( " * " + "Data structure type: " );
	context.dataStructureType();
	buffer.print( "\n" );
}

public static final void genRecordOrganization( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( " * " + "Record organization: " );
	context.organization();
	buffer.print( "\n" );
}

/**
 * For example " * EGL type NUM, length 7, decimals 2".
 */
public static final void genNumericFieldInformation( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( " * " + "EGL type " );
	context.fieldEGLTypeConstant();
	buffer.print( ", length " );
	context.fieldEGLLength();
	buffer.print( ", decimals " );
	context.decimals();
	buffer.print( "\n" );
}

public static final void genStringFieldInformation( Interface context, TabbedWriter buffer ) throws Exception
{
	// Same as the numeric line but without decimals, for example " * EGL type CHA, length 10".
	buffer.print( " * " + "EGL type " );
	context.fieldEGLTypeConstant();
	buffer.print( ", length " );
	context.fieldEGLLength();
	buffer.print( "\n" );
}

/**
 * The parameter lines name the arguments of the generated call method, which are the new field
 * aliases.
 */
public static final void genCommentDataStructureParameterReceived( Interface context, TabbedWriter buffer ) throws Exception
{
	// Three spaces separate the alias from its description, the same as in the two item variants
	// below.
	buffer.print( " * " + "@param " );
	context.newFieldAlias();
	buffer.print( "   " );
	context.dataStructureType();
	buffer.print( " " );
	context.fieldName();
	buffer.print( " passed to the server application." + "\n" );
}

public static final void genCommentNumericItemParameterReceived( Interface context, TabbedWriter buffer ) throws Exception
{
	// With alias amt, field AMOUNT, type NUM, length 7 and decimals 2, this prints " * @param amt
	// value for numeric item parameter AMOUNT (NUM 7, 2).", a shorter form than
	// genNumericFieldInformation's.
	buffer.print( " * " + "@param " );
	context.newFieldAlias();
	buffer.print( "   " + "value for numeric item parameter " );
	context.fieldName();
	buffer.print( " (" );
	context.fieldEGLTypeConstant();
	buffer.print( " " );
	context.fieldEGLLength();
	buffer.print( ", " );
	context.decimals();
	buffer.print( ")." + "\n" );
}

public static final void genCommentStringItemParameterReceived( Interface context, TabbedWriter buffer ) throws Exception
{
	// Same form as the numeric line, with the decimals left out of the parentheses.
	buffer.print( " * " + "@param " );
	context.newFieldAlias();
	buffer.print( "   " + "value for character item parameter " );
	context.fieldName();
	buffer.print( " (" );
	context.fieldEGLTypeConstant();
	buffer.print( " " );
	context.fieldEGLLength();
	buffer.print( ")." + "\n" );
}

public static final void genCommentRecordReference( Interface context, TabbedWriter buffer ) throws Exception
{
	// The @see tag links the field to its wrapper class, so fieldWrapperClassName must print a
	// class name that Javadoc can resolve from the generated file.
	buffer.print( " * " + "@see " );
	context.fieldWrapperClassName();
	buffer.print( "\n" );
}

public static final void genRecordConstant( Interface context, TabbedWriter buffer ) throws Exception
{
	// This constant and the ones below print only the word, with no " * " or line break; the
	// surrounding line comes from the template that asked for it.
	buffer.print( "Record" );
}

public static final void genStructureConstant( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "Structure" );
}

public static final void genWorkingStorageConstant( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "Working Storage" );
}

public static final void genSerialConstant( Interface context, TabbedWriter buffer ) throws Exception
{
	// Serial, Relative, Indexed and the kinds that follow are names of record organizations, as
	// opposed to the data structure kinds above.
	buffer.print( "Serial" );
}

public static final void genRelativeConstant( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "Relative" );
}

public static final void genIndexedConstant( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "Indexed" );
}

public static final void genSQLConstant( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "SQL" );
}

public static final void genRedefinedConstant( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "Redefined" );
}

public static final void genMessageQueueConstant( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "Message Queue" );
}

public static final void genUIConstant( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "UI" );
}

public static final void genDL1Constant( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "DL1" );
}
}
