/*
 * Holds what the wrapper generators know about one field: its names, its wrapper type code, its
 * EGL type code and the Data it came from. The package-private fields are set directly by the
 * generators. The two methods turn the wrapper type code into the Java type text used in generated
 * code. They add array brackets for items that occur more than once.
 */
package com.ibm.etools.egl.generation.java.wrappers;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;

class FieldInformation implements JavaWrapperConstants {
	
	String name = "";
	String varName = "";
	String className = "";
	int primitiveType = -1;
	int eglType = -1;
	String qualifiedFillerName = "";
	Data reference = null;
	
	/**
	 * The four structure kinds use className as the type; any other unlisted code, including the
	 * initial -1, returns null.
	 */
	public String getFieldPrimitiveTypeAsString() {

		String fieldType;
		switch (primitiveType) {
			case SHORT_PRIMITIVE :
				fieldType = "short";
				break;
			case INTEGER_PRIMITIVE :
				fieldType = "int";
				break;
			case LONG_PRIMITIVE :
				fieldType = "long";
				break;
			case FLOAT_PRIMITIVE :
				fieldType = "float";
				break;
			case DOUBLE_PRIMITIVE :
				fieldType = "double";
				break;
			case STRING_PRIMITIVE :
				fieldType = "java.lang.String";
				break;
			case BYTE_ARRAY_PRIMITIVE :
				fieldType = "byte[]";
				break;
			case SHORT_OBJECT :
				fieldType = "java.lang.Short";
				break;
			case INTEGER_OBJECT :
				fieldType = "java.lang.Integer";
				break;
			case LONG_OBJECT :
				fieldType = "java.lang.Long";
				break;
			case FLOAT_OBJECT :
				fieldType = "java.lang.Float";
				break;
			case DOUBLE_OBJECT :
				fieldType = "java.lang.Double";
				break;
			case RECORD :
			case SQL_RECORD :
			case STRUCTURE :
			case STRUCT_ARRAY :				
				fieldType = className;
				break;
			default :
				// unknown primitive type
				fieldType = null;
				break;
		}

		return fieldType;
	
	}
	
	/**
	 * For example, a STRING_PRIMITIVE item occurring 5 times gives "java.lang.String[]"; the three
	 * excluded kinds skip the DataItem cast through short-circuit evaluation.
	 */
	public String getFieldTypeAsString(){

		String fieldType = getFieldPrimitiveTypeAsString();
		if (primitiveType != RECORD
			&& primitiveType != SQL_RECORD
			&& primitiveType != STRUCTURE
			&& ((DataItem) reference).getOccurs() > 1) {
			fieldType = fieldType + "[]";
		}
		return fieldType;
	}
	
}
