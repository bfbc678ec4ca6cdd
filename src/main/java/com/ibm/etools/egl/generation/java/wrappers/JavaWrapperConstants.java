/*
 * Integer codes shared by the wrapper generators: 0 to 15 name the Java type a wrapper field maps
 * to, and 20 and 21 are compared against eglType to mark the null indicator and SQL length fields
 * of SQL records.
 */
package com.ibm.etools.egl.generation.java.wrappers;

public interface JavaWrapperConstants
{
	/* wrapper field types */
	static final int SHORT_PRIMITIVE = 0;
	static final int INTEGER_PRIMITIVE = 1;
	static final int LONG_PRIMITIVE = 2;
	static final int FLOAT_PRIMITIVE = 3;
	static final int DOUBLE_PRIMITIVE = 4;
	static final int STRING_PRIMITIVE = 5;
	static final int BYTE_ARRAY_PRIMITIVE = 6;
	static final int SHORT_OBJECT = 7;
	static final int INTEGER_OBJECT = 8;
	static final int LONG_OBJECT = 9;
	static final int FLOAT_OBJECT = 10;
	static final int DOUBLE_OBJECT = 11;
	static final int RECORD = 12;
	static final int SQL_RECORD = 13;
	static final int STRUCTURE = 14;
	static final int STRUCT_ARRAY = 15;
	static final int NULL_INDICATOR = 20;
	static final int SQL_LENGTH_FIELD = 21;

}
