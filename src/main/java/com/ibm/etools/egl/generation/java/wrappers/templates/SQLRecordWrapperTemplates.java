/*
 * Emits the Java statements a generated SQL record wrapper uses to describe, read and write each
 * null indicator and SQL length field. The two templates of each pair print identical text. Which
 * field is handled therefore depends only on what the getMethodName, setMethodName and
 * fieldDescription callbacks print.
 */
package com.ibm.etools.egl.generation.java.wrappers.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

/**
 * Templates for the two fields an SQL record wrapper adds beside each top-level item: the null
 * indicator and the SQL length. Each is a 2 byte binary value, which is why the record length
 * grows by 4 bytes per top-level item.
 */
public class SQLRecordWrapperTemplates
{
	public interface Interface
	{
		public abstract void dataStructureLengthInBytes() throws Exception;

		public abstract void fieldDescription() throws Exception;

		public abstract void setFieldFromBytes() throws Exception;

		public abstract void writeAllFieldDescriptions() throws Exception;

		public abstract void writeFieldToBuffer() throws Exception;

		public abstract void getMethodName() throws Exception;

		public abstract void setMethodName() throws Exception;
	};


public SQLRecordWrapperTemplates() 
{
	super();
}

public static final void genNullIndicatorDescription( Interface context, TabbedWriter buffer ) throws Exception
{
	// fieldDescription follows a // line comment in the generated code, so it must print a single
	// line; a line break would turn the rest of the description into code.
	buffer.print( "buffer.write" + "( CSOParameter.DATA_BIN );" + "\n" + "buffer.write( CSOIntConverter.get2Bytes( 2, byteOrder ), 0, 2" + " )" + ";" + "  // " );
	context.fieldDescription();
	buffer.print( "\n" );
}

public static final void genSQLLengthDescription( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "buffer.write" + "( CSOParameter.DATA_BIN );" + "\n" + "buffer.write( CSOIntConverter.get2Bytes( 2, byteOrder ), 0, 2" + " )" + ";" + "  // " );
	context.fieldDescription();
	buffer.print( "\n" );
}

/**
 * A 2 byte binary item holds 4 digits.
 */
public static final void genSetNullIndicatorFromBytes( Interface context, TabbedWriter buffer ) throws Exception
{
	context.setMethodName();
	buffer.print( "( " + "(short)CSOPrimitiveItemConverter.setBinIntFromBytes" + "( bytes, offset, 4, byteOrder ) );  // " );
	context.fieldDescription();
	// Advancing offset by 2 keeps the generated reader in step with the 2 bytes each field takes,
	// so the next field reads from the right place.
	buffer.print( "\n" + "offset += 2;" + "\n" );
}

public static final void genSetSQLLengthFromBytes( Interface context, TabbedWriter buffer ) throws Exception
{
	context.setMethodName();
	buffer.print( "( " + "(short)CSOPrimitiveItemConverter.setBinIntFromBytes" + "( bytes, offset, 4, byteOrder ) );  // " );
	context.fieldDescription();
	buffer.print( "\n" + "offset += 2;" + "\n" );
}

public static final void genWriteNullIndicatorToBuffer( Interface context, TabbedWriter buffer ) throws Exception
{
	// Unlike the description and read templates, these end without a newline, so the caller must
	// print the line break. Only the first 2 bytes of the converted value are written.
	buffer.print( "buffer.write( CSOPrimitiveItemConverter.getBytesBinInt" + "( " );
	context.getMethodName();
	buffer.print( "(), 4, byteOrder ), 0, 2 );  // " );
	context.fieldDescription();
}

public static final void genWriteSQLLengthToBuffer( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "buffer.write( CSOPrimitiveItemConverter.getBytesBinInt" + "( " );
	context.getMethodName();
	buffer.print( "(), 4, byteOrder ), 0, 2 );  // " );
	context.fieldDescription();
}
}
