/*
 * Writes Java source text for wrapper classes: field declarations, javadoc'd getters and setters,
 * change-test expressions, property-change notify blocks and type-name constants. Each static
 * method prints fixed fragments to the TabbedWriter and calls back into the Interface context for
 * the variable parts, such as names, types and sizes. The output is therefore the interleaving of
 * those prints and callbacks, in call order. The comparison and notify-block methods emit bare
 * fragments, with no leading indent or trailing newline, shaped to fill the fieldChangeComparison
 * and notifyBlock slots inside the generated setters.
 */
package com.ibm.etools.egl.generation.java.wrappers.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

public class JavaWrapperTemplates {

	/**
	 * Every callback returns void, so any text it contributes must be written as a side effect
	 * while the template runs.
	 */
	public interface Interface {
		void fieldAlias() throws Exception;
		void fieldLengthInBytes() throws Exception;
		void fieldType() throws Exception;
		void fieldPrimitiveType() throws Exception;
		void fieldObjectType() throws Exception;
		void fieldOccurs() throws Exception;
		void getMethodName() throws Exception;
		void setMethodName() throws Exception;
		void modifier() throws Exception;
		void newFieldAlias() throws Exception;
		void oldFieldAlias() throws Exception;
		void fieldChangeComparison() throws Exception;
		void fieldChangeComparisonForElementItems() throws Exception;
		void notifyBlock() throws Exception;
		void fieldWrapperClassName() throws Exception;
	}

	/**
	 * No initializer is emitted, so the generated field starts at the Java default; fieldType int
	 * and alias amount give "private int amount;".
	 */
	public static final void genNumericDeclaration( Interface context, TabbedWriter buffer )
	throws Exception
	{
		buffer.print("private ");
		context.fieldType();
		buffer.print(" ");
		context.fieldAlias();
		buffer.print(";\n");
	}

	/**
	 * The array is sized by fieldLengthInBytes; a length of 4 for alias code yields "private
	 * byte[] code = new byte[ 4 ];".
	 */
	public static final void genHexDeclaration( Interface context, TabbedWriter buffer )
	throws Exception
	{
		buffer.print("private byte[] ");
		context.fieldAlias();
		buffer.print(" = new byte[ ");
		context.fieldLengthInBytes();
		buffer.print(" ];\n");
	}

	/**
	 * The field starts as an empty string rather than null, so the generated getter returns a
	 * usable String before any set.
	 */
	public static final void genStringDeclaration( Interface context, TabbedWriter buffer )
	throws Exception
	{
		buffer.print("private String ");
		context.fieldAlias();
		buffer.print(" = \"\";\n");
	}

	/**
	 * fieldType is printed twice, as the declared type and the constructor, so it must name a
	 * class with an accessible no-argument constructor.
	 */
	public static final void genRecordDeclaration( Interface context, TabbedWriter buffer )
	throws Exception
	{
		buffer.print("private ");
		context.fieldType();
		buffer.print(" ");
		context.fieldAlias();
		buffer.print(" = new ");
		context.fieldType();
		buffer.print("( );\n");
	}

	/**
	 * The declared type comes from fieldType but the allocation uses fieldPrimitiveType and
	 * fieldOccurs, so fieldType must be the matching array type; int[], int and 10 give "private
	 * int[] a = new int[ 10 ];".
	 */
	public static final void genNumericAndStringArrayDeclaration( Interface context, TabbedWriter buffer )
	throws Exception
	{
		buffer.print("private ");
		context.fieldType();
		buffer.print(" ");
		context.fieldAlias();
		buffer.print(" = new ");
		context.fieldPrimitiveType();
		buffer.print("[ ");
		context.fieldOccurs();
		buffer.print(" ];\n");
	}

	/**
	 * Occurs sets the outer dimension and the byte length sets the inner one; 3 and 2 produce "new
	 * byte[ 3 ][ 2 ]".
	 */
	public static final void genHexArrayDeclaration( Interface context, TabbedWriter buffer )
	throws Exception
	{
		buffer.print("private byte[][] ");
		context.fieldAlias();
		buffer.print(" = new byte[ ");
		context.fieldOccurs();
		buffer.print(" ][ ");
		context.fieldLengthInBytes();
		buffer.print(" ];\n");
	}

	/**
	 * modifier() comes first, so the context decides the generated getter's visibility; the body
	 * returns the field directly.
	 */
	public static final void genGetMethod( Interface context, TabbedWriter buffer )
	throws Exception
	{
		buffer.print("/**\n * Get value for data item ");
		buffer.print("<CODE>");
		context.fieldAlias();
		buffer.print("</CODE>");
		buffer.print(".\n *\n * @return\tvalue for data item ");
		buffer.print("<CODE>");
		context.fieldAlias();
		buffer.print("</CODE>");
		buffer.print(".\n */\n");

		context.modifier();
		buffer.print(" ");
		context.fieldType();
		buffer.print(" ");
		context.getMethodName();
		buffer.print("( )\n{\n\treturn ");
		context.fieldAlias();
		buffer.print(";\n}\n");
	}

	/**
	 * The generated method returns one element of fieldPrimitiveType and does not check the index,
	 * so an out-of-range index throws ArrayIndexOutOfBoundsException at run time.
	 */
	public static final void genGetMethodForElementItems( Interface context, TabbedWriter buffer )
	throws Exception
	{
		buffer.print("/**\n * Get value for a single element of data item array ");
		buffer.print("<CODE>");
		context.fieldAlias();
		buffer.print("</CODE>.\n");

		buffer.print(" *\n");
		buffer.print(" * @return\tsingle element of data item ");

		buffer.print("<CODE>");
		context.fieldAlias();
		buffer.print("</CODE>");
		buffer.print(".\n */\n");

		context.modifier();
		buffer.print(" ");

		context.fieldPrimitiveType();
		buffer.print(" ");

		context.getMethodName();
		buffer.print("( int index )\n{\n\treturn ");
		context.fieldAlias();
		buffer.print("[index];\n}\n");
	}

	/**
	 * The generated setter relies on a notifyListeners field in the target class. When it is true,
	 * the field is assigned only inside notifyBlock and only if the comparison reports a change,
	 * so the notify block must do the assignment itself. When it is false, the value is assigned
	 * directly.
	 */
	public static final void genSetMethodForItems( Interface context, TabbedWriter buffer )
	throws Exception
	{
		buffer.print("/**\n * Set value for data item ");
		buffer.print("<CODE>");
		context.fieldAlias();
		buffer.print("</CODE>");
		buffer.print(".\n *\n * @param ");
		context.newFieldAlias();
		buffer.print("\tnew value for data item ");
		buffer.print("<CODE>");
		context.fieldAlias();
		buffer.print("</CODE>");
		buffer.print(".\n */\n");

		context.modifier();
		buffer.print(" void ");
		context.setMethodName();
		buffer.print("( ");
		context.fieldType();
		buffer.print(" ");
		context.newFieldAlias();
		buffer.print(" )\n{\n\tif ( notifyListeners )\n\t{\n\t\tif ( ");
		context.fieldChangeComparison();
		buffer.print(" )\n\t\t{\n\t\t\t");
		context.notifyBlock();
		buffer.print("\t\n\t\t}\n\t}\n\telse\n\t{\n\t\t");
		context.fieldAlias();
		buffer.print(" = ");
		context.newFieldAlias();
		buffer.print(";\n\t}\n}\n");
	}

	/**
	 * Unlike the item setter, notification is written inline here rather than taken from
	 * notifyBlock.
	 */
	public static final void genSetMethodForElementItems( Interface context, TabbedWriter buffer )
	throws Exception
	{
		buffer.print("/**\n * Set value for single element of data item array ");
		buffer.print("<CODE>");
		context.fieldAlias();
		buffer.print("</CODE>");
		buffer.print(".\n *\n * @param index\tindex of array element to set.\n * @param ");
		context.newFieldAlias();

		buffer.print("\tnew value for index ");
		buffer.print("<CODE>");
		buffer.print("index");
		buffer.print("</CODE>");
		buffer.print(" of data item ");
		buffer.print("<CODE>");
		context.fieldAlias();
		buffer.print("</CODE>");
		buffer.print(".\n */\n");

		context.modifier();
		buffer.print(" void ");
		context.setMethodName();
		buffer.print("( int index, ");
		context.fieldPrimitiveType();
		buffer.print(" ");
		context.newFieldAlias();
		// The array is cloned before the element is overwritten, so the event carries a snapshot
		// of the old contents and the live, updated array.
		buffer.print(" )\n{\n\tif ( notifyListeners )\n\t{\n\t\tif ( ");
		context.fieldChangeComparisonForElementItems();
		buffer.print(" )\n\t\t{\n\t\t\t");
		context.fieldType();
		buffer.print(" ");
		context.oldFieldAlias();
		buffer.print(" = (");
		context.fieldType();
		buffer.print(") ");
		context.fieldAlias();
		buffer.print(".clone();\n\t\t\t");
		context.fieldAlias();
		buffer.print("[index] = ");
		context.newFieldAlias();
		// The property name in the event is the field alias in quotes, so listeners filter on the
		// same name the field has.
		buffer.print(";\n\t\t\tchanges.firePropertyChange( \"");
		context.fieldAlias();
		buffer.print("\", ");
		context.oldFieldAlias();
		buffer.print(", ");
		context.fieldAlias();
		buffer.print(" );\n\t\t}\n\t}\n\telse\n\t{\n\t\t");
		context.fieldAlias();
		buffer.print("[index] = ");
		context.newFieldAlias();
		buffer.print(";\n\t}\n}\n");
	}

	/**
	 * Record setters emit no change test or event and are always public, whatever modifier() would
	 * give; the javadoc links to fieldWrapperClassName.
	 */
	public static final void genSetMethodForRecords( Interface context, TabbedWriter buffer )
	throws Exception
	{
		buffer.print("/**\n * Set value for record ");
		context.fieldAlias();
		buffer.print(".\n *\n * @param ");
		context.newFieldAlias();
		buffer.print("   new value for record ");
		buffer.print("<CODE>");
		context.fieldAlias();
		buffer.print("</CODE>");
		buffer.print(".\n");
		buffer.print(" * @see ");
		context.fieldWrapperClassName();
		buffer.print("\n");
		buffer.print(" */\n");
		buffer.print("public void ");
		context.setMethodName();
		buffer.print("( ");
		context.fieldType();
		buffer.print(" ");
		context.newFieldAlias();
		buffer.print(" )\n{\n\t");
		context.fieldAlias();
		buffer.print(" = ");
		context.newFieldAlias();
		buffer.print(";\n}\n");
	}

	/**
	 * The fragment reads through the getter rather than the field; for a getter getAmount and
	 * parameter newAmount it reads "getAmount() != newAmount".
	 */
	public static final void genNumericComparison( Interface context, TabbedWriter buffer )
	throws Exception
	{
		context.getMethodName();
		buffer.print("() != ");
		context.newFieldAlias();
	}

	/**
	 * equals compares contents rather than references; a null new value makes equals return false,
	 * so the setter treats null as a change.
	 */
	public static final void genStringComparison( Interface context, TabbedWriter buffer )
	throws Exception
	{
		buffer.print("!( ");

		context.getMethodName();
		buffer.print("().equals( ");

		context.newFieldAlias();
		buffer.print(" ) )");
	}

	/**
	 * The getter returns the whole array, and the generated code then indexes it with the setter's
	 * index parameter.
	 */
	public static final void genNumericComparisonForElementItems( Interface context, TabbedWriter buffer )
	throws Exception
	{
		context.getMethodName();
		buffer.print("()[index] != ");
		context.newFieldAlias();
	}

	public static final void genStringComparisonForElementItems( Interface context, TabbedWriter buffer )
	throws Exception
	{
		buffer.print("!( ");
		context.getMethodName();
		buffer.print("()[index].equals( ");
		context.newFieldAlias();
		buffer.print(" ) )");
	}

	/**
	 * The old value is read through the getter before the assignment, then both old and new are
	 * wrapped with the fieldObjectType constructor, such as a primitive's wrapper class, so the
	 * event receives objects.
	 */
	public static final void genNumericSingleNotifyBlock( Interface context, TabbedWriter buffer )
	throws Exception
	{
		context.fieldObjectType();
		buffer.print(" ");
		context.oldFieldAlias();
		buffer.print(" = new ");
		context.fieldObjectType();
		buffer.print("( ");
		context.getMethodName();
		buffer.print("() );\n");
		context.fieldAlias();
		buffer.print(" = ");
		context.newFieldAlias();
		buffer.print(";\nchanges.firePropertyChange( \"");
		context.fieldAlias();
		buffer.print("\", ");
		context.oldFieldAlias();
		buffer.print(", new ");
		context.fieldObjectType();
		buffer.print("( ");
		context.fieldAlias();
		buffer.print(" ) );");
	}

	/**
	 * No wrapping is done, so this form fits fields whose type is already an object, such as
	 * String; the old reference is captured before it is replaced.
	 */
	public static final void genNotifyBlock( Interface context, TabbedWriter buffer )
	throws Exception
	{
		context.fieldType();
		buffer.print(" ");
		context.oldFieldAlias();
		buffer.print(" = ");
		context.getMethodName();
		buffer.print("();\n");
		context.fieldAlias();
		buffer.print(" = ");
		context.newFieldAlias();
		buffer.print(";\nchanges.firePropertyChange( \"");
		context.fieldAlias();
		buffer.print("\", ");
		context.oldFieldAlias();
		buffer.print(", ");
		context.fieldAlias();
		buffer.print(" );");
	}

	/**
	 * This and the following constant templates ignore the context and print a fixed type tag.
	 */
	public static final void genChaConstant( Interface context, TabbedWriter buffer )
	throws Exception
	{
		buffer.print("CHA");
	}

	public static final void genMixConstant( Interface context, TabbedWriter buffer )
	throws Exception
	{
		buffer.print("MIX");
	}

	public static final void genDBCSConstant( Interface context, TabbedWriter buffer )
	throws Exception
	{
		buffer.print("DBCS");
	}

	public static final void genUnicodeConstant( Interface context, TabbedWriter buffer )
	throws Exception
	{
		buffer.print("UNICODE");
	}

	public static final void genHexConstant( Interface context, TabbedWriter buffer )
	throws Exception
	{
		buffer.print("HEX");
	}

	public static final void genBinConstant( Interface context, TabbedWriter buffer )
	throws Exception
	{
		buffer.print("BIN");
	}

	public static final void genNumConstant( Interface context, TabbedWriter buffer )
	throws Exception
	{
		buffer.print("NUM");
	}

	public static final void genNumcConstant( Interface context, TabbedWriter buffer )
	throws Exception
	{
		buffer.print("NUMC");
	}

	public static final void genPackConstant( Interface context, TabbedWriter buffer )
	throws Exception
	{
		buffer.print("PACK");
	}

	public static final void genPacfConstant( Interface context, TabbedWriter buffer )
	throws Exception
	{
		// The emitted tag is PACKF, not a spelling of the method name.
		buffer.print("PACKF");
	}
}
