package com.ibm.etools.egl.generation.java.wrappers.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

/**
 * These static templates emit the nested class that wraps a substructured array item. The class
 * is written inside the wrapper of its record, which reads and writes each element through the
 * getDescription, getBytes and setFromBytes methods written here.
 */
public class StructureWrapperTemplates
{
	/**
	 * Each callback prints its piece into the writer of the enclosing wrapper at the moment it is
	 * called.
	 */
	public interface Interface
	{
		public abstract void wrapperClassName() throws Exception;

		public abstract void wrapperName() throws Exception;

		public abstract void containerName() throws Exception;

		public abstract void author() throws Exception;

		public abstract void date() throws Exception;

		public abstract void time() throws Exception;

		public abstract void innerClasses() throws Exception;

		public abstract void fieldDeclarations() throws Exception;

		public abstract void constructors() throws Exception;

		public abstract void equalsMethod() throws Exception;

		public abstract void descriptionMethods() throws Exception;

		public abstract void getBytesMethods() throws Exception;

		public abstract void setFromBytesMethods() throws Exception;

		public abstract void getMethods() throws Exception;

		public abstract void setMethods() throws Exception;

		public abstract void arrayInitializers() throws Exception;

		public abstract void fieldItemCount() throws Exception;

		public abstract void writeAllFieldDescriptions() throws Exception;

		public abstract void writeAllFieldsToBuffer() throws Exception;

		public abstract void setAllFieldsFromBytes() throws Exception;
	};


public StructureWrapperTemplates() 
{
	super();
}

/**
 * The class is an inner class of the record wrapper, so its set methods share the wrapper's
 * property change support.
 */
public static final void genStructureWrapper( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "\n/**\n * " + "Substructured item " );
	context.wrapperName();
	buffer.print( " of " );
	context.containerName();
	buffer.print( "<br>\n * Author:  " );
	context.author();
	buffer.print( "\n * Version: " );
	context.date();
	buffer.print( " " );
	context.time();
	buffer.print( "\n */\npublic class " );
	context.wrapperClassName();
	buffer.print( " implements java.io.Serializable\n{\n" );
	context.innerClasses();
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
	buffer.print( "\n}\n" );
}

public static final void genInnerDefaultConstructor( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "/** \n * " + "Default constructor." + "\n */ \npublic " );
	context.wrapperClassName();
	buffer.print( "( )\n{\n" );
	context.arrayInitializers();
	buffer.print( "\n}\n" );
}

/**
 * One description covers every element: the OCC_STR marker, a 2 byte item count, the 2 byte
 * occurs count the record passes in, and then one entry per field.
 */
public static final void genGetDescription( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "/** \n * " + "DO NOT DIRECTLY CALL THIS METHOD. It should only be called by the enclosing record." + "\n * " + "\n * " + "Writes the description of this substructured array to " + "<CODE>" + "buffer" + "</CODE>" + "." + "\n * " + "\n * " + "@param buffer      the description being built." + "\n * " + "@param occurs      the number of elements of the array." + "\n * " + "@param byteOrder   byte order to use for description." + "\n */" );
	buffer.print( "\npublic void getDescription( ByteArrayOutputStream buffer, int occurs, int byteOrder )" + "\n{" + "\n	buffer.write( CSOParameter.OCC_STR ); " + " // Structure indicator" + "\n	buffer.write( CSOIntConverter.get2Bytes( " );
	context.fieldItemCount();
	buffer.print( ", byteOrder ), 0, 2" + " )" + ";" + "  // Number items" + "\n	buffer.write( CSOIntConverter.get2Bytes( occurs, byteOrder ), 0, 2" + " )" + ";" + "  // Number occurs" + "\n" );
	context.writeAllFieldDescriptions();
	buffer.print( "\n}\n" );
}

/**
 * The encoding variables come from the record's getBytes, so they are worked out once for all
 * elements.
 */
public static final void genGetBytes( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "/** \n * " + "DO NOT DIRECTLY CALL THIS METHOD. It should only be called by the enclosing record." + "\n * " + "\n * " + "Writes the data of this element to " + "<CODE>" + "buffer" + "</CODE>" + " in CSO Power Server format." + "\n */" );
	buffer.print( "\npublic void getBytes( ByteArrayOutputStream buffer, int byteOrder, String encoding, byte[] numEncodingVars, byte[] numcEncodingVars, boolean remoteEncodingIsUnicode )" + "\n{" + "\n	int eglTemp;                     //Used by " + "CHA" + " and " + "MIX" + " to calculate bytes on marshalling" + "\n" );
	context.writeAllFieldsToBuffer();
	buffer.print( "\n}\n" );
}

/**
 * Reads the fields of this element from offset on and returns the offset after them, so the
 * record continues from there.
 */
public static final void setFromBytes( Interface context, TabbedWriter buffer ) throws Exception
{
	buffer.print( "/** \n * " + "DO NOT DIRECTLY CALL THIS METHOD. It should only be called by the enclosing record." + "\n * " + "\n * " + "Sets the data of this element from " + "<CODE>" + "bytes" + "</CODE>" + ", starting at " + "<CODE>" + "offset" + "</CODE>" + "." + "\n * " + "\n * " + "@return the offset after the data of this element." + "\n */" );
	buffer.print( "\npublic int setFromBytes( byte []bytes, int offset, int byteOrder, String encoding, byte[] numEncodingVars, byte[] numcEncodingVars, boolean remoteEncodingIsUnicode )" + "\n{" + "\n	int eglTemp;                     // Used by " + "CHA" + " and " + "MIX" + " to calculate length on marshalling" + "\n	byte[] hexBytes;                 // Used for " + "HEX" + " data items" + "\n" );
	context.setAllFieldsFromBytes();
	buffer.print( "\n	return offset;" + "\n}\n" );
}
}
