/*
 * Generates the Java source of a wrapper bean that turns a CSO record into bytes and back. It
 * prints fixed text to a TabbedWriter and calls back into an Interface implementation for every
 * part that depends on the record. genDataStructureWrapper prints the class skeleton and hands
 * each section to a callback; the smaller templates emit per-field statements, converter method
 * names, descriptions, comparisons and array loops for use inside those sections. The templates
 * share no state here, but the emitted snippets share names in the generated code: they refer to
 * locals such as buffer, bytes, offset, eglTemp, encoding and byteOrder, which only the generated
 * getBytes, setFromBytes and getRecordDescription bodies declare. Array snippets also refer to a
 * loop index i. Fixed text and callbacks are interleaved, so the output reads in order only if
 * each callback writes its fragment at the moment it is called.
 */
package com.ibm.etools.egl.generation.java.wrappers.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

public class DataStructureWrapperTemplates
{
	/**
	 * Callbacks a template calls at each variable point; each is expected to print one fragment (a
	 * name, a length, a type constant or a whole group of statements) between the fixed text
	 * printed before and after the call. Every callback declares Exception, and every template
	 * passes it on unchanged.
	 */
	public interface Interface
	{
		public abstract void packageName() throws Exception;
		
		public abstract void beanInfoImports() throws Exception;

		public abstract void wrapperClassName() throws Exception;

		public abstract void wrapperName() throws Exception;
		
		public abstract void wrapperType() throws Exception;

		public abstract void innerClasses() throws Exception;

		public abstract void structWrapperClassName() throws Exception;

		public abstract void fieldDeclarations() throws Exception;

		public abstract void constructors() throws Exception;

		public abstract void descriptionMethods() throws Exception;

		public abstract void equalsMethod() throws Exception;

		public abstract void getBytesMethods() throws Exception;
	
		public abstract void setFromBytesMethods() throws Exception;

		public abstract void getMethods() throws Exception;

		public abstract void getMethodName() throws Exception;

		public abstract void setMethods() throws Exception;

		public abstract void setMethodName() throws Exception;
		
		public abstract void dataStructureLengthInBytes() throws Exception;

		public abstract void fieldLengthInBytes() throws Exception;
		
		public abstract void writeAllFieldsToBuffer() throws Exception;
				
		public abstract void setAllFieldsFromBytes() throws Exception;

		public abstract void writeFieldToBuffer() throws Exception;
				
		public abstract void writeAllFieldDescriptions() throws Exception;

		public abstract void writeAllFieldsComparisons() throws Exception;
		
		public abstract void itemComparison() throws Exception;

		public abstract void singleTest() throws Exception;
						
		public abstract void fieldEGLTypeConstant() throws Exception;

		public abstract void doubleEGLFieldLength() throws Exception;
				
		public abstract void fieldEGLLength() throws Exception;

		public abstract void setFieldFromBytes() throws Exception;
		
		public abstract void getBytesConverterMethod() throws Exception;

		public abstract void setFromBytesConverterMethod() throws Exception;
		
		public abstract void decimals() throws Exception;
		
		public abstract void fieldIndexWithBrackets() throws Exception;
		
		public abstract void fieldOffset() throws Exception;

		public abstract void fieldType() throws Exception;
		
		public abstract void fieldPrimitiveType() throws Exception;

		public abstract void fieldName() throws Exception;
		
		public abstract void converter() throws Exception;

		public abstract void fieldIndexComma() throws Exception;
		
		public abstract void fieldItemCount() throws Exception;
		
		public abstract void fieldOccurs() throws Exception;
		
		public abstract void singleFieldDescription() throws Exception;
		
		public abstract void arrayInitializers() throws Exception;
		
		public abstract void dataStructureType() throws Exception;
		
		/**
		 * Stamps for the generated Javadoc header: the record's author, date and time go on the
		 * Author and Version lines, and the generator's version, date and time go on the author
		 * and version tags.
		 */
		public abstract void version() throws Exception;
		public abstract void date() throws Exception;
		public abstract void time() throws Exception;
		public abstract void dataStructureAuthor() throws Exception;
		public abstract void dataStructureDate() throws Exception;
		public abstract void dataStructureTime() throws Exception;
	};


public DataStructureWrapperTemplates() 
{
	super();
}

/**
 * Emits the whole wrapper class in this order: package line, the fixed imports plus the
 * beanInfoImports fragment, a Javadoc header, a class extending CSORecord that implements
 * CSOParameter and Serializable, then inner classes, the description cache field, field
 * declarations, constructors, equals, description methods, getBytes, setFromBytes, getters and
 * setters. Sections appear in the output exactly in call order, separated by blank lines, and the
 * final print closes the class body.
 */
public static final void genDataStructureWrapper( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "package " );
	context.packageName(); 
	buffer.print( ";\n\nimport com.ibm.vgj.cso.*;\nimport java.io.*;\n" );
	context.beanInfoImports();
	buffer.print( "\n/**\n * " + "<br>\n * " + "EGL API Wrapper Beans for Java" + "<br>\n * " + "<br>" + "\n * " );
	context.wrapperType();
	buffer.print( ": " );
	context.wrapperName();
	buffer.print( "\n * Author:  " );
	context.dataStructureAuthor();
	buffer.print( "\n * Version: " );
	context.dataStructureDate();
	buffer.print( " " );
	context.dataStructureTime();
	buffer.print( "<br>\n * " + "<br>" + "\n *\n *" + " @" + "author EGL Version " );
	context.version();
	buffer.print( "\n * " + "@" + "version " );
	context.date();
	buffer.print( " " );
	context.time();
	buffer.print( "\n */\npublic class " );
	context.wrapperClassName();
	buffer.print( " extends CSORecord\n	implements CSOParameter, java.io.Serializable\n{\n" );
	context.innerClasses();
	// Cache for the parameter description; null means "not built yet", and the generated
	// getRecordDescription fills it on its first call.
	buffer.print( "private byte[] eze_description = null;\n" );
	context.fieldDeclarations();
	buffer.print( "\n\n" );
	context.constructors();
	buffer.print( "\n\n" );
	context.equalsMethod();
	buffer.print( "\n\n" );
	context.descriptionMethods();
	buffer.print( "\n\n" );
	context.getBytesMethods();
	buffer.print( "\n\n" );
	context.setFromBytesMethods();
	buffer.print( "\n\n" );
	context.getMethods();
	buffer.print( "\n\n" );
	context.setMethods();
	buffer.print( "\n}" );
}



/**
 * Prints the java.util and java.beans import lines; the context argument is not used.
 */
public static final void genBeanInfoImports( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "import java.util.*;\nimport java.beans.*;\n" );
}


/**
 * The generated constructor runs super() and then the arrayInitializers fragment, so array
 * elements hold empty strings or fresh substructure objects before any getBytes, equals or
 * getDescription call indexes into them.
 */
public static final void genDefaultConstructor( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "/** \n * " + "Default constructor." + "\n */ \npublic " );
	context.wrapperClassName();
	buffer.print( "( )\n{\n	super( );\n" );
	context.arrayInitializers();
	buffer.print( "\n}\n" );
}



/**
 * The emitted one-argument getBytes passes a null encoding, which the two-argument version treats
 * as "use local encoding for Strings".
 */
public static final void genGetBytesNoEncoding( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "/** \n * " + "DO NOT DIRECTLY CALL THIS METHOD. It should only be called by" + "\n * " + "classes of the " + "<CODE>" + "com.ibm.vgj.cso" + "</CODE>" + " package." + "\n * " + "\n * " + "Returns byte array of data structure data in CSO Power Server format using" + "\n * " + "the byte order specified by " + "<CODE>" + "byteOrder" + "</CODE>" + " and using the" + "\n * " + "local encoding for Strings." + "\n * " + "\n * " + "This method is required for implementing the " + "<CODE>" + "CSOParameter" + "</CODE>" + " interface." + "\n * " + "\n * " + "@param byteOrder   the byte order to use for numeric conversion." + "\n * " + "@return byte array containing data structure data." + "\n * " + "@see #getBytes" + "( int, java.lang.String )" + "\n */" );
	buffer.print( "\npublic byte[] getBytes" + "( int byteOrder )\n{" + "\n	return getBytes( byteOrder, null );" + "\n}\n" );
}


/**
 * The emitted body presizes a ByteArrayOutputStream to the record length (only an initial
 * capacity; the stream grows if more is written). It then picks the NUM and NUMC encoding
 * variables and the Unicode flag from the encoding, appends every field through
 * writeAllFieldsToBuffer, and returns the collected bytes.
 */
public static final void genGetBytesWithEncoding( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "/** \n * " + "DO NOT DIRECTLY CALL THIS METHOD. It should only be called by" + "\n * " + "classes of the " + "<CODE>" + "com.ibm.vgj.cso" + "</CODE>" + " package" + "\n * " + "\n * " + "Returns byte array of data structure data in CSO Power Server format using" + "\n * " + "the byte order specified by " + "<CODE>" + "byteOrder" + "</CODE>" + " and using the" + "\n * " + "encoding specified by " + "<CODE>" + "encoding" + "</CODE>" + " for Strings." + "\n * " + "\n * " + "This method is required for implementing the " + "<CODE>" + "CSOParameter" + "</CODE>" + " interface." + "\n * " + "\n * " + "@param byteOrder   the byte order to use for numeric conversion." + "\n * " + "@param encoding    the encoding to use for String conversion." + "\n * " + "@return byte array containing data structure data." + "\n * " + "@see #getBytes" + "( int )" + "\n */" );
	buffer.print( "\npublic byte[] getBytes( int byteOrder, String encoding )" + "\n{	" + "\n	ByteArrayOutputStream buffer = new ByteArrayOutputStream( " );
	context.dataStructureLengthInBytes();
	// The locals declared in this text are the names every field-write snippet below refers to. A
	// null encoding yields local defaults and remoteEncodingIsUnicode = false; otherwise the flag
	// is true exactly when the encoding name starts with CSOStrConverter.CSO_CONVERT_MASK.
	buffer.print( " );" + "\n	int eglTemp;                     //Used by " + "CHA" + " and " + "MIX" + " to calculate bytes on marshalling" + "\n	byte[] numEncodingVars;          // Pad character, positive sign, negative sign for " + "NUM" + "\n	byte[] numcEncodingVars;         // Pad character, positive sign, negative sign for " + "NUMC" + "\n	boolean remoteEncodingIsUnicode; // true if encoding is a CSO Unicode encoding." + "\n" + "\n	if " + "( encoding == null )  // If to use local encoding for Strings" + "\n	{" + "\n		numEncodingVars = CSONumConverter.getEncodingVariables( null, false );" + "\n		numcEncodingVars = CSONumConverter.getEncodingVariables( null, true );" + "\n		remoteEncodingIsUnicode = false;" + "\n	}" + "\n	else  // Use specified encoding" + "\n	{" + "\n		numEncodingVars = CSONumConverter.getEncodingVariables" + "( encoding, false );" + "\n		numcEncodingVars = CSONumConverter.getEncodingVariables" + "( encoding, true );" + "\n		remoteEncodingIsUnicode = encoding.startsWith" + "( CSOStrConverter.CSO_CONVERT_MASK );" + "\n	}" + "\n	" + "\n" );
	context.writeAllFieldsToBuffer();
	buffer.print( "\n	" + "\n	byte []bytes = buffer.toByteArray" + "();" + "\n	return bytes;" + "\n}\n" );
}



/**
 * The emitted two-argument setFromBytes forwards with a null encoding, meaning local encoding for
 * Strings.
 */
public static final void setFromBytesNoEncoding( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "/** \n * " + "DO NOT DIRECTLY CALL THIS METHOD. It should only be called by" + "\n * " + "classes of the " + "<CODE>" + "com.ibm.vgj.cso" + "</CODE>" + " package" + "\n * " + "\n * " + "Set the data item values from a byte array of data structure data in" + "\n * " + "CSO Power Server format using the byte order specified by" + "\n * " + "<CODE>" + "byteOrder" + "</CODE>" + " and using the local encoding for Strings." + "\n * " + "\n * " + "This method is required for implementing the " + "<CODE>" + "CSOParameter" + "</CODE>" + " interface." + "\n * " + "\n * " + "@param bytes       the byte array containing the data." + "\n * " + "@param byteOrder   the byte order to use for numeric conversion." + "\n * " + "@see #setFromBytes" + "( byte[], int, java.lang.String )" + "\n */" );
	buffer.print( "\npublic void setFromBytes( byte []bytes, int byteOrder )" + "\n{" + "\n	setFromBytes( bytes, byteOrder, null)" + ";" + "\n}	" + "\n" );
}






public static final void setFromBytesWithEncoding( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "/** \n * " + "DO NOT DIRECTLY CALL THIS METHOD. It should only be called by" + "\n * " + "classes of the " + "<CODE>" + "com.ibm.vgj.cso" + "</CODE>" + " package" + "\n * " + "\n * " + "Set the data item values from a byte array of data structure data in" + "\n * " + "CSO Power Server format using the byte order specified by" + "\n * " + "<CODE>" + "byteOrder" + "</CODE>" + " and the encoding specified by" + "\n * " + "<CODE>" + "encoding" + "</CODE>" + " for Strings." + "\n * " + "\n * " + "This method is required for implementing the " + "<CODE>" + "CSOParameter" + "</CODE>" + " interface." + "\n * " + "\n * " + "@param bytes       the byte array containing the data." + "\n * " + "@param byteOrder   the byte order to use for numeric conversion." + "\n * " + "@param encoding    the encoding to use for String conversion." + "\n * " + "@see #setFromBytes" + "( byte[], int )" + "\n */" );
	// offset starts at 0, and each field snippet emitted by setAllFieldsFromBytes advances it by
	// the bytes that field consumed. setAllFieldsFromBytes must therefore visit fields in the same
	// order, with the same byte lengths, as writeAllFieldsToBuffer; otherwise every later field is
	// read from the wrong position. hexBytes is extra here because HEX fields are copied out
	// rather than converted.
	buffer.print( "\npublic void setFromBytes" + "( byte []bytes, int byteOrder, String encoding )" + "\n{" + "\n	int offset = 0;                  // Current offset into bytes" + "\n	int eglTemp;                     // Used by " + "CHA" + " and " + "MIX" + " to calculate length on marshalling" + "\n	byte[] hexBytes;                 // Used for " + "HEX" + " data items" + "\n	byte[] numEncodingVars;          // Pad character, positive sign, negative sign for " + "NUM" + "\n	byte[] numcEncodingVars;         // Pad character, positive sign, negative sign for " + "NUMC" + "\n	boolean remoteEncodingIsUnicode; // true if encoding is a CSO Unicode encoding." + "\n" + "\n	if " + "( encoding == null )  // If to use local encoding for Strings" + "\n	{" + "\n		numEncodingVars = CSONumConverter.getEncodingVariables( null, false );" + "\n		numcEncodingVars = CSONumConverter.getEncodingVariables( null, true );" + "\n		remoteEncodingIsUnicode = false;" + "\n	}" + "\n	else  // Use specified encoding" + "\n	{" + "\n		numEncodingVars = CSONumConverter.getEncodingVariables" + "( encoding, false );" + "\n		numcEncodingVars = CSONumConverter.getEncodingVariables" + "( encoding, true );" + "\n		remoteEncodingIsUnicode = encoding.startsWith" + "( CSOStrConverter.CSO_CONVERT_MASK );" + "\n	}" + "\n	" + "\n" );
	context.setAllFieldsFromBytes();
	buffer.print( "\n}	" + "\n" );
}

/**
 * The emitted public getDescription only forwards to the private cached builder emitted by
 * genGetRecordDescription.
 */
public static final void genGetDescription( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "/** \n * " + "Returns a byte array describing this data structure as a CSO parameter." + "\n * " + "\n * " + "This method is required for implementing the " + "<CODE>" + "CSOParameter" + "</CODE>" + " interface." + "\n * " + "\n * " + "@param byteOrder   byte order to use for description." + "\n * " + "@return byte array describing this data structure." + "\n */" );
	buffer.print( "\npublic byte[] getDescription" + "( int byteOrder )\n{" + "\n	return getRecordDescription( byteOrder )" + ";" + "\n}\n" );
}



public static final void genGetRecordDescription( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "/** \n * " + "Returns a byte array describing this data structure as a CSO parameter." + "\n * " + "\n * " + "@param byteOrder   byte order to use for description." + "\n * " + "@return byte array describing this data structure." + "\n * " + "@see #getDescription" + "( int )" + "\n */" );
	// Description layout: one CONV_MAX_LENGTH byte, the 4-byte record length from get4Bytes in the
	// given byte order, each field's description, then END_DESC. The array is built only while
	// eze_description is null and is returned as is afterwards, so it reflects the byteOrder of
	// the first call.
	buffer.print( "\nprivate final byte[] getRecordDescription" + "( int byteOrder )" + "\n{" + "\n	if " + "( eze_description == null )" + "\n	{" + "\n		ByteArrayOutputStream buffer = new ByteArrayOutputStream(  );" + "\n" + "\n		buffer.write( CSOParameter.CONV_MAX_LENGTH ); " + "// Parameter length indicator" + "\n		buffer.write" + "( CSOIntConverter.get4Bytes( " );
	context.dataStructureLengthInBytes();
	buffer.print( ", byteOrder), 0, 4" + ")" + ";" + " // Record length in bytes" + "\n" + "\n	" );
	context.writeAllFieldDescriptions();
	buffer.print( "\n		" + "\n		buffer.write" + "( CSOParameter.END_DESC )" + "; " + "\n		eze_description = buffer.toByteArray" + "();" + "\n	} " + "// End if null descriptor" + "\n" + "\n	return eze_description;" + "\n}	" + "\n" );
}






/**
 * Writes one CHA or MIX field. eglTemp is the doubled EGL length when the remote encoding is
 * Unicode and the plain EGL length otherwise. For example, with fieldEGLLength 10 and
 * doubleEGLFieldLength 20, a Unicode remote writes 20 bytes and any other encoding writes 10.
 */
public static final void genWriteChaAndMixToBuffer( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "eglTemp = ( remoteEncodingIsUnicode ) ? " );
	context.doubleEGLFieldLength();
	buffer.print( " : " );
	context.fieldEGLLength();
	buffer.print( ";" + "\n" + "buffer.write( CSOPrimitiveItemConverter." );
	context.getBytesConverterMethod();
	buffer.print( "( " );
	context.getMethodName();
	buffer.print( "() " );
	context.fieldIndexWithBrackets();
	buffer.print( ", " );
	context.fieldEGLLength();
	buffer.print( ", encoding ), " );
	context.fieldOffset();
	// The three-argument write copies eglTemp bytes of the converted array, starting at the index
	// printed by fieldOffset. The snippet ends inside a // comment naming wrapperName.fieldName
	// with no newline, so whatever follows must begin on a new line or it becomes part of that
	// comment.
	buffer.print( ", eglTemp" + " ); //" );
	context.wrapperName();
	buffer.print( "." );
	context.fieldName();
}





/**
 * DBCS write: the converter still receives the encoding, but the byte count written is always
 * fieldLengthInBytes, whatever the remote encoding is.
 */
public static final void genWriteDBCSToBuffer( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "buffer.write( CSOPrimitiveItemConverter." );
	context.getBytesConverterMethod();
	buffer.print( "( " );
	context.getMethodName();
	buffer.print( "() " );
	context.fieldIndexWithBrackets();
	buffer.print( ", " );
	context.fieldEGLLength();
	buffer.print( ", encoding ), " );
	context.fieldOffset();
	buffer.print( ", " );
	context.fieldLengthInBytes();
	buffer.print( " ); //" );
	context.wrapperName();
	buffer.print( "." );
	context.fieldName();
}



/**
 * Unicode write: the conversion call takes only value and EGL length, with no encoding argument,
 * and fieldLengthInBytes bytes are written.
 */
public static final void genWriteUnicodeToBuffer( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "buffer.write( CSOPrimitiveItemConverter." );
	context.getBytesConverterMethod();
	buffer.print( "( " );
	context.getMethodName();
	buffer.print( "() " );
	context.fieldIndexWithBrackets();
	buffer.print( ", " );
	context.fieldEGLLength();
	buffer.print( "), " );
	context.fieldOffset();
	buffer.print( ", " );
	context.fieldLengthInBytes();
	buffer.print( " ); //" );
	context.wrapperName();
	buffer.print( "." );
	context.fieldName();
}





/**
 * HEX write: the getter's byte array goes straight into the stream without any converter, copying
 * fieldLengthInBytes bytes from fieldOffset.
 */
public static final void genWriteHexToBuffer( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "buffer.write( " );
	context.getMethodName();
	buffer.print( "() " );
	context.fieldIndexWithBrackets();
	buffer.print( ", " );
	context.fieldOffset();
	buffer.print( ", " );
	context.fieldLengthInBytes();
	buffer.print( " );  //" );
	context.wrapperName();
	buffer.print( "." );
	context.fieldName();
}



/**
 * Integer numeric write: the converter call receives the value, the EGL length and whatever the
 * converter callback prints as its last argument; fieldLengthInBytes bytes of the result are
 * written.
 */
public static final void genNumericIntToBuffer( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "buffer.write( CSOPrimitiveItemConverter." );
	context.getBytesConverterMethod();
	buffer.print( "( " );
	context.getMethodName();
	buffer.print( "() " );
	context.fieldIndexWithBrackets();
	buffer.print( ", " );
	context.fieldEGLLength();
	buffer.print( ", " );
	context.converter();
	buffer.print( " ), " );
	context.fieldOffset();
	buffer.print( ", " );
	context.fieldLengthInBytes();
	buffer.print( " );  //" );
	context.wrapperName();
	buffer.print( "." );
	context.fieldName();
}



/**
 * Decimal numeric write: same as the integer form but with the decimals fragment between the
 * length and the converter argument, so the chosen getBytes…Dec method must accept that argument
 * order.
 */
public static final void genNumericDecToBuffer( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "buffer.write( CSOPrimitiveItemConverter." );
	context.getBytesConverterMethod();
	buffer.print( "( " );
	context.getMethodName();
	buffer.print( "() " );
	context.fieldIndexWithBrackets();
	buffer.print( ", " );
	context.fieldEGLLength();
	buffer.print( ", " );
	context.decimals();
	buffer.print( ", " );
	context.converter();
	buffer.print( " ), " );
	context.fieldOffset();
	buffer.print( ", " );
	context.fieldLengthInBytes();
	buffer.print( " );  //" );
	context.wrapperName();
	buffer.print( "." );
	context.fieldName();
}



/**
 * Prints the name of the eglTemp local, letting a length slot in an emitted statement use the
 * value computed at run time by the CHA and MIX snippets.
 */
public static final void genEGLTempConstant( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "eglTemp" );
}



/**
 * Each genBytesTo…Converter prints only a CSOPrimitiveItemConverter method name, for the
 * getBytesConverterMethod slot that follows "CSOPrimitiveItemConverter." in the write snippets.
 * Choosing the emitter chooses the conversion for the field's type.
 */
public static final void genBytesToChaConverter( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "getBytesCha" );
}





public static final void genBytesToMixConverter( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "getBytesMix" );
}



public static final void genBytesToDBCSConverter( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "getBytesDbcs" );
}



public static final void genBytesToUnicodeConverter( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "getBytesUnicode" );
}





public static final void genBytesToBinIntConverter( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "getBytesBinInt" );
}





/**
 * The Dec names pair with genNumericDecToBuffer, whose call carries the extra decimals argument;
 * the Int names fit the shorter argument list of genNumericIntToBuffer.
 */
public static final void genBytesToBinDecConverter( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "getBytesBinDec" );
}






public static final void genBytesToNumIntConverter( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "getBytesNumInt" );
}





public static final void genBytesToNumDecConverter( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "getBytesNumDec" );
}






public static final void genBytesToNumcIntConverter( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "getBytesNumcInt" );
}





public static final void genBytesToNumcDecConverter( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "getBytesNumcDec" );
}






public static final void genBytesToPackIntConverter( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "getBytesPackInt" );
}





public static final void genBytesToPackDecConverter( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "getBytesPackDec" );
}






public static final void genBytesToPacfIntConverter( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "getBytesPacfInt" );
}





public static final void genBytesToPacfDecConverter( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "getBytesPacfDec" );
}



/**
 * Writes one element of an array of substructures. The element's own getBytes appends into the
 * same stream with the same byte order and encoding variables, so its fields land in line with the
 * parent's. The index i comes from the loop emitted by genArrayFieldToBuffer.
 */
public static final void genWriteSubstructuredArrayToBuffer( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "	" );
	context.getMethodName();
	buffer.print( "()[ i ].getBytes" + "( buffer, byteOrder, encoding, numEncodingVars, numcEncodingVars, remoteEncodingIsUnicode );" + "\n" );
}




/**
 * Wraps the writeFieldToBuffer fragment in a loop from 0 to fieldOccurs - 1. With occurs 3,
 * elements 0, 1 and 2 are written back to back in index order.
 */
public static final void genArrayFieldToBuffer( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "	for " + "( " );
	buffer.print( "int i = 0; i <" );
	buffer.print( " " );
	context.fieldOccurs();
	buffer.print( "; i++ )" + "\n	{" + "\n	" );
	context.writeFieldToBuffer();
	buffer.print( "\n	}" + "\n" );
}






/**
 * Reads one CHA field with the same eglTemp rule as the write side, then advances offset by
 * eglTemp. For example, 10 characters from a Unicode remote read 20 bytes and move offset from 0
 * to 20. fieldIndexComma prints the leading setter argument for an array element, if any.
 */
public static final void genSetChaFromBytes( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "eglTemp = ( remoteEncodingIsUnicode ) ? " );
	context.doubleEGLFieldLength();
	buffer.print( " : " );
	context.fieldEGLLength();
	buffer.print( ";" + "\n" );
	context.setMethodName();
	buffer.print( "( " );
	context.fieldIndexComma();
	buffer.print( "CSOPrimitiveItemConverter.setChaFromBytes" + "( bytes, offset, eglTemp, encoding ) );  //" );
	context.wrapperName();
	buffer.print( "." );
	context.fieldName();
	buffer.print( "\n" + "offset += eglTemp;" + "\n" );
}





/**
 * MIX read, identical in shape to the CHA read but calling setMixFromBytes.
 */
public static final void genSetMixFromBytes( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "eglTemp = ( remoteEncodingIsUnicode ) ? " );
	context.doubleEGLFieldLength();
	buffer.print( " : " );
	context.fieldEGLLength();
	buffer.print( ";" + "\n" );
	context.setMethodName();
	buffer.print( "( " );
	context.fieldIndexComma();
	buffer.print( "CSOPrimitiveItemConverter.setMixFromBytes" + "( bytes, offset, eglTemp, encoding ) );  //" );
	context.wrapperName();
	buffer.print( "." );
	context.fieldName();
	buffer.print( "\n" + "offset += eglTemp;" + "\n" );
}



/**
 * DBCS read: the converter receives the EGL length, and offset advances by the doubled length. For
 * example, 5 characters consume 10 bytes. For a round trip, that count must equal the
 * fieldLengthInBytes used by genWriteDBCSToBuffer.
 */
public static final void genSetDBCSFromBytes( Interface context, TabbedWriter buffer ) throws Exception
{
	context.setMethodName();
	buffer.print( "( " );
	context.fieldIndexComma();
	buffer.print( "CSOPrimitiveItemConverter.setDbcsFromBytes" + "( bytes, offset, " );
	context.fieldEGLLength();
	buffer.print( ", encoding ) );   //" );
	context.wrapperName();
	buffer.print( "." );
	context.fieldName();
	buffer.print( "\n" + "offset += " );
	context.doubleEGLFieldLength();
	buffer.print( ";" + "\n" );
}





/**
 * Unicode read: offset moves by the doubled EGL length, matching the two bytes per character
 * counted on the write side.
 */
public static final void genSetUnicodeFromBytes( Interface context, TabbedWriter buffer ) throws Exception
{
	context.setMethodName();
	buffer.print( "( " );
	context.fieldIndexComma();
	buffer.print( "CSOPrimitiveItemConverter.setUnicodeFromBytes" + "( bytes, offset, " );
	context.fieldEGLLength();
	buffer.print( " ) );   //" );
	context.wrapperName();
	buffer.print( "." );
	context.fieldName();
	buffer.print( "\n" + "offset += " );
	context.doubleEGLFieldLength();
	buffer.print( ";" + "\n" );
}





/**
 * HEX read: a new array of fieldLengthInBytes is allocated for each field and filled with
 * System.arraycopy from bytes at offset. Because hexBytes is reassigned each time, earlier stored
 * arrays are never overwritten. The copy throws IndexOutOfBoundsException if bytes is shorter than
 * offset plus that length.
 */
public static final void genSetHexFromBytes( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "hexBytes = new byte[" );
	context.fieldLengthInBytes();
	buffer.print( "];" + "\n" + "System.arraycopy( bytes, \toffset, hexBytes, 0, " );
	context.fieldLengthInBytes();
	buffer.print( " );" + "\n" );
	context.setMethodName();
	buffer.print( "( " );
	context.fieldIndexComma();
	buffer.print( "hexBytes );   //" );
	context.wrapperName();
	buffer.print( "." );
	context.fieldName();
	buffer.print( "\n" + "offset += " );
	context.fieldLengthInBytes();
	buffer.print( ";" + "\n" );
}



/**
 * Integer numeric read: the converter result is cast to the type printed by fieldPrimitiveType so
 * that it fits the setter's parameter. offset then advances by fieldLengthInBytes, the same count
 * the write side emits.
 */
public static final void genSetNumericFromBytes( Interface context, TabbedWriter buffer ) throws Exception
{
	context.setMethodName();
	buffer.print( "( " );
	context.fieldIndexComma();
	buffer.print( "(" );
	context.fieldPrimitiveType();
	buffer.print( ")CSOPrimitiveItemConverter." );
	context.setFromBytesConverterMethod();
	buffer.print( "( bytes, offset, " );
	context.fieldEGLLength();
	buffer.print( ", " );
	context.converter();
	buffer.print( " ) );  //" );
	context.wrapperName();
	buffer.print( "." );
	context.fieldName();
	buffer.print( "\n" + "offset += " );
	context.fieldLengthInBytes();
	buffer.print( ";" + "\n" );
}

/**
 * Decimal numeric read: adds the decimals argument in the same position as genNumericDecToBuffer,
 * so both directions use the same scale.
 */
public static final void genSetNumericDecFromBytes( Interface context, TabbedWriter buffer ) throws Exception
{
	context.setMethodName();
	buffer.print( "( " );
	context.fieldIndexComma();
	buffer.print( "(" );
	context.fieldPrimitiveType();
	buffer.print( ")CSOPrimitiveItemConverter." );
	context.setFromBytesConverterMethod();
	buffer.print( "( bytes, offset, " );
	context.fieldEGLLength();
	buffer.print( ", " );
	context.decimals();
	buffer.print( ", " );
	context.converter();
	buffer.print( " ) );  //" );
	context.wrapperName();
	buffer.print( "." );
	context.fieldName();
	buffer.print( "\n" + "offset += " );
	context.fieldLengthInBytes();
	buffer.print( ";" + "\n" );
}



/**
 * The set…FromBytes names fill the setFromBytesConverterMethod slot of the two numeric read
 * snippets, mirroring the getBytes… names used for writing.
 */
public static final void genBinIntFromBytesConverter( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "setBinIntFromBytes" );
}




public static final void genBinDecFromBytesConverter( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "setBinDecFromBytes" );
}





public static final void genNumIntFromBytesConverter( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "setNumIntFromBytes" );
}




public static final void genNumDecFromBytesConverter( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "setNumDecFromBytes" );
}





public static final void genNumcIntFromBytesConverter( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "setNumcIntFromBytes" );
}




public static final void genNumcDecFromBytesConverter( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "setNumcDecFromBytes" );
}




public static final void genPackIntFromBytesConverter( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "setPackIntFromBytes" );
}




public static final void genPackDecFromBytesConverter( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "setPackDecFromBytes" );
}




public static final void genPacfIntFromBytesConverter( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "setPacfIntFromBytes" );
}




public static final void genPacfDecFromBytesConverter( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "setPacfDecFromBytes" );
}




/**
 * The element's setFromBytes consumes its own fields and returns the position after them, which
 * replaces offset so the parent continues from there. It relies on the loop index i from
 * genSetArrayFieldFromBytes.
 */
public static final void genSetSubstructuredArrayFromBuffer( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "offset = " );
	context.getMethodName();
	buffer.print( "()[ i ].setFromBytes" + "( bytes, offset, byteOrder, encoding, numEncodingVars, numcEncodingVars, remoteEncodingIsUnicode );" );
}

/**
 * Read-side loop over fieldOccurs elements, running the setFieldFromBytes fragment for each index
 * in ascending order to match the write loop.
 */
public static final void genSetArrayFieldFromBytes( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "for " + "( " );
	buffer.print( "int i = 0; i <" );
	buffer.print( " " );
	context.fieldOccurs();
	buffer.print( "; i++ )" + "\n{" + "\n" );
	context.setFieldFromBytes();
	buffer.print( "\n}" + "\n" );
}

/**
 * Prints the name of the generated methods' encoding parameter, so the fragment resolves only
 * inside getBytes or setFromBytes.
 */
public static final void genEncodingLiteral( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "encoding" );
}

/**
 * Prints the name of the byteOrder parameter; like the encoding literal, it resolves only inside
 * the generated methods that declare it.
 */
public static final void genByteOrderLiteral( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "byteOrder" );
}

/**
 * One field's description: the CSOParameter constant named DATA_ followed by whatever
 * fieldEGLTypeConstant prints, then the field's byte length as 2 bytes in byteOrder. The trailing
 * newline ends the emitted // comment.
 */
public static final void genSingleFieldDescription( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "buffer.write" + "( CSOParameter.DATA_" );
	context.fieldEGLTypeConstant();
	buffer.print( " );" + "\n" + "buffer.write( CSOIntConverter.get2Bytes( " );
	context.fieldLengthInBytes();
	buffer.print( ", byteOrder ), 0, 2" + " )" + ";" + "  // " );
	context.wrapperName();
	buffer.print( "." );
	context.fieldName();
	buffer.print( "\n" );
}

/**
 * An array of simple items is described by an OCC_STR marker, a 2-byte item count and a 2-byte
 * occurs count, followed by a single element description. With occurs 5, the header says 5 and the
 * element type appears only once.
 */
public static final void genArrayFieldDescription( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "buffer.write( CSOParameter.OCC_STR" + " ); " + " // Structure indicator" + "\n" + "buffer.write" + "( CSOIntConverter.get2Bytes( " );
	context.fieldItemCount();
	buffer.print( ", byteOrder ), 0, 2" + " )" + ";" + "  // Number items" + "\n" + "buffer.write( CSOIntConverter.get2Bytes( " );
	context.fieldOccurs();
	buffer.print( ", byteOrder ), 0, 2" + " )" + ";" + "  // Number occurs" + "\n" );
	context.singleFieldDescription();
	buffer.print( "\n" );
}

/**
 * An array of substructures is described by asking element 0 to describe itself for fieldOccurs
 * repetitions, so that element must exist; the default constructor's genArrayStructureInitializer
 * loop creates every element.
 */
public static final void genSubstructuredArrayDescription( Interface context, TabbedWriter buffer ) throws Exception
{
	context.getMethodName();
	buffer.print( "()[0].getDescription( buffer, " );
	context.fieldOccurs();
	buffer.print( ", byteOrder ); // " + " " );
	context.wrapperName();
	buffer.print( "." );
	context.fieldName();
	buffer.print( "\n" );
}

/**
 * The emitted equals returns false for null and for objects of any other class, through
 * instanceof. It then runs the writeAllFieldsComparisons tests, each returning false at the first
 * differing field. Reaching return true means every test passed.
 */
public static final void genEqualsMethod( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "/**" + "\n * " + "Compares two" + " " );
	context.wrapperClassName();
	buffer.print( " " + "objects for equality." + "\n" + " * " + "<P>" + "\n" + " * " + "This method overrides the Object.equals(Object) method so that the values of the data items" + "\n" + " * " + "must all be equal in order to return a value of " + "<CODE>" + "true" + "</CODE>" + "." + "\n " + "* " + "\n" + " * " + "@param otherStructureObject   the reference object with which to compare." + "\n" + " * " + "@return " + "<CODE>" + "true" + "</CODE>" + " if this object is equal to " + "<CODE>" + "otherStructureObject" + "</CODE>" + "," + "\n" + " * " + "<CODE>" + "false" + "</CODE>" + " otherwise." + "\n" + " */" );
	buffer.print( "\npublic boolean equals( Object otherStructureObject )" + "\n" + "{	" + "\n" + "	if" + "( !" + "( otherStructureObject instanceof " );
	context.wrapperClassName();
	buffer.print( " ) )" + "\n" + "	{" + "\n" + "		return false" + ";" + "\n" + "	}" + "\n" + "\n" + "	" );
	context.wrapperClassName();
	buffer.print( " otherStructure = (" );
	context.wrapperClassName();
	buffer.print( ")otherStructureObject" + ";" + "\n" + "\n	" );
	context.writeAllFieldsComparisons();
	buffer.print( "\n	return true" + ";" + "\n}\n" );
}

/**
 * itemComparison must print an expression that is true when the items differ, because the emitted
 * if returns false on it.
 */
public static final void genSingleTest( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "if " + "( " );
	context.itemComparison();
	buffer.print( " )" + "\n" + "{" + "\n	return false" + ";" + "\n}" );
}

/**
 * Compares primitive getter values with !=, so a true result means the values differ.
 */
public static final void genNumericComparison( Interface context, TabbedWriter buffer ) throws Exception
{
	context.getMethodName();
	buffer.print( "() != otherStructure." );
	context.getMethodName();
	buffer.print( "()" );
}

/**
 * String fields are compared with equals and negated, giving a "differs" expression for
 * genSingleTest.
 */
public static final void genStringComparison( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "!" + "( " );
	context.getMethodName();
	buffer.print( "().equals( otherStructure." );
	context.getMethodName();
	buffer.print( "()"  +		 " )" + " )" );
}

/**
 * Loops over this object's array length and tests element i of both objects with the singleTest
 * fragment, returning false on the first differing element.
 */
public static final void genArrayTest( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "for " + "( " );
	buffer.print( "int i = 0; i <" );
	buffer.print( " " );
	context.getMethodName();
	buffer.print( "().length; i++ )" + "\n" + "{" + "\n	" );
	context.singleTest();
	buffer.print( "\n" + "}" + "\n" );
}

/**
 * Element form of the string comparison; it uses the index i from the genArrayTest loop.
 */
public static final void genStringElementComparison( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "!" + "( " );
	context.getMethodName();
	buffer.print( "()[i].equals" + "( otherStructure." );
	context.getMethodName();
	buffer.print( "()[i] )" + " )" );
}

/**
 * Element form of the numeric comparison, again using i from the genArrayTest loop.
 */
public static final void genNumericElementComparison( Interface context, TabbedWriter buffer ) throws Exception
{
	context.getMethodName();
	buffer.print( "()[i] != otherStructure." );
	context.getMethodName();
	buffer.print( "()[i]" );
}

/**
 * For each index below fieldOccurs, sets the element to an empty string through the indexed
 * setter, so no element is left unset after construction.
 */
public static final void genArrayStringItemInitializer( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "for " + "( " );
	buffer.print( "int i = 0; i <" );
	buffer.print( " " );
	context.fieldOccurs();
	buffer.print( "; i++ )" + "\n" + "{" + "\n	" );
	context.setMethodName();
	buffer.print( "( i, \"\" );" + "\n}\n" );
}

/**
 * For each index below fieldOccurs, stores a new substructure instance created with its
 * no-argument constructor, so getBytes, setFromBytes and getDescription can call methods on every
 * element.
 */
public static final void genArrayStructureInitializer( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "for " + "( " );
	buffer.print( "int i = 0; i <" );
	buffer.print( " " );
	context.fieldOccurs();
	buffer.print( "; i++ )" + "\n" + "{" + "\n	" );
	context.setMethodName();
	buffer.print( "( i, new " );
	context.structWrapperClassName();
	buffer.print( "() );" + "\n}\n" );
}
}
