/*
 * Turns a program's parameters into the FieldInformation records the wrapper generators use. Each
 * parameter gets a Java variable name, a primitive type, and either an EGL item type or, for
 * records and structures, a wrapper class name. buildFieldsArray returns a flat array, while
 * buildEGLPartHierarchy returns one EGLPartInformation per parameter with data-structure children
 * attached. Both use a map from structure declaration to class name, so parameters of the same
 * declaration reuse one class, and both reject class-name clashes and repeated variable names by
 * throwing GeneratorException.
 */
package com.ibm.etools.egl.generation.java.wrappers;

import com.ibm.etools.egl.compiler.ast.PartDeclaration;
import com.ibm.etools.egl.compiler.lookup.DataStructureBinding;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Function;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.compiler.parts.Structure;
import com.ibm.etools.egl.compiler.utils.EGLMessage;
import com.ibm.etools.egl.compiler.utils.GeneratorException;
import com.ibm.etools.egl.generation.java.CommonUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * This class contains convenience methods that help to generate the Java
 * wrapper for a program.
 */

public class ProgramWrapperUtility implements JavaWrapperConstants {

	/**
	 * In this file it only sets the initial capacity of the declaration-to-class-name maps; it
	 * does not limit how many parameters are processed.
	 */
	public final static int MAX_NUMBER_OF_PARAMS = 30;
	/**
	 * Names that getValidProgramFieldName keeps a parameter from taking unchanged.
	 */
	public final static String PROGRAM_NAME = "programName";
	public final static String CALL_OPTIONS = "callOptions";


/*
 * create the array of FieldInformation
 */
public static FieldInformation[] buildFieldsArray(Program program) throws Exception {

	Data[] theParameters = ((Function)program).getParameters();
	Vector fieldInfoList = new Vector();

	// Shared across all parameters of this program, so later ones can reuse, or collide with,
	// class names chosen for earlier ones.
	HashMap parameterClasses = new HashMap(MAX_NUMBER_OF_PARAMS);
	String programClassName = JavaWrapperUtility.getProgramClassName(program);

	for (int i = 0; i < theParameters.length; i++)
		buildLowLevelItemsList(fieldInfoList, theParameters[i], parameterClasses, programClassName);

	// create array
	FieldInformation[] fields = new FieldInformation[fieldInfoList.size()];
	fieldInfoList.toArray(fields);

	// Throws if two fields share a variable name; otherwise the array is returned in parameter
	// order.
	renameRepeated(fields);

	return fields;
}
/*
 * generate low level items for records/structures
 */
public static void buildLowLevelItemsList(
	Vector fieldInfoList, 
	Data part,
	HashMap parameterClasses,
	String programClassName) throws Exception {

	FieldInformation fieldInfo = new FieldInformation();

	String eglDataName = ((Part)part).getName();

	fieldInfo.primitiveType = JavaWrapperUtility.getPrimitiveType(part);
	fieldInfo.name = eglDataName;
	fieldInfo.varName = getValidProgramFieldName(eglDataName);
	fieldInfo.reference = part;

	// Is this part a data structure? 
	if (part instanceof Record || part instanceof Structure)
		putInClassTable(fieldInfo, fieldInfoList, parameterClasses, programClassName);
	else
		fieldInfo.eglType = ((DataItem)part).getType();


	// Added after putInClassTable has run, so the clash lookup in getDataWithDeclaration sees only
	// earlier parameters.
	fieldInfoList.add(fieldInfo);
}
/**
 * Assigns className for a record or structure field and records it in parameterClasses. eglType is
 * set to -1 because such fields have no item type.
 */
public static void putInClassTable(
	FieldInformation fieldInfo, 
	Vector fieldInfoList,
	HashMap parameterClasses, 
	String programClassName) throws Exception {

	String wrapperClassName = programClassName + "Wrapper";

	// Reference is either a Record or Structure
	Data part = fieldInfo.reference;

	PartDeclaration structureDecl = ((DataStructureBinding)part).getDeclaration();

	fieldInfo.eglType = -1;

	// If the same declaration was seen before, its class name is reused with no clash check.
	if (parameterClasses.containsKey(structureDecl))
		fieldInfo.className = (String)parameterClasses.get(structureDecl);
	else {
		fieldInfo.className = CommonUtilities.wrapperClassName(((DataStructureBinding)part).getDeclaration().getName());
		// A name equal, ignoring case, to the program class or its wrapper class gets a Record or
		// Structure suffix; with program class Pay, a record whose derived name is Pay becomes
		// PayRecord.
		if (fieldInfo.className.equalsIgnoreCase(wrapperClassName)
			|| fieldInfo.className.equalsIgnoreCase(programClassName)) {
			if (part instanceof Record )
				fieldInfo.className += "Record";

			else if (part instanceof Structure )
				fieldInfo.className += "Structure";
		}
		// This check is case-sensitive, unlike the suffix test above. A different declaration that
		// already owns the name is an error: the loop stops at the first key mapped to this name,
		// and message 8002 names that declaration's parameter together with the current one.
		if (parameterClasses.containsValue(fieldInfo.className))
		{
			// find the declaration that already uses this class name
			Iterator iterator = parameterClasses.keySet().iterator();
			PartDeclaration key = null;
			boolean isDuplicateRecord = false;
			while( iterator.hasNext() == true && isDuplicateRecord == false)
			{
				key = (PartDeclaration) iterator.next();
				isDuplicateRecord = ((String)parameterClasses.get(key)).equals( fieldInfo.className );
			}

			Data conflictingField = getDataWithDeclaration( key, fieldInfoList );

			EGLMessage message =
				EGLMessage.createEGLValidationErrorMessage(
					"8002",
					null,
					new String[] { fieldInfo.name, ((Part) conflictingField).getName() } );
			throw new GeneratorException(message);
		}
		parameterClasses.put(structureDecl, fieldInfo.className);
	}
}
/**
 * Returns the first record or structure field whose declaration name equals the given
 * declaration's name, or null when none matches.
 */
public static Data getDataWithDeclaration( PartDeclaration declaration, Vector fieldInfoList )
{
	FieldInformation fieldInformation;

	for( Iterator iterator = fieldInfoList.iterator(); iterator.hasNext(); )
	{
		fieldInformation = (FieldInformation)iterator.next();
		if( fieldInformation.reference instanceof Record || fieldInformation.reference instanceof Structure )
		{
			if( ((Part)fieldInformation.reference).getDeclaration().getName().equals( declaration.getName() ) )
				return fieldInformation.reference;
		}
	}
	return null;
}
/**
 * Reports an error when two fields end up with the same Java variable name.
 */
public static void renameRepeated(FieldInformation[] fields) throws Exception {
	for (int i = 0; i < fields.length; i++) {
		for (int j = i + 1; j < fields.length; j++) {
			if (fields[i].varName.equals(fields[j].varName)) {
				EGLMessage message =
					EGLMessage.createEGLValidationErrorMessage(
						"8002",
						null,
						new String[] { fields[i].name, fields[j].name });
				throw new GeneratorException(message);
			}
		}
	}
}
/*
 * create the array of EGLPartInformation
 */
public static EGLPartInformation[] buildEGLPartHierarchy(Program program) throws Exception {
	// Follows the same steps as buildFieldsArray, but wraps each parameter in a top-level
	// EGLPartInformation with no parent. The flat FieldInformation list only feeds the class-name
	// clash search and the duplicate-name check, and it is not returned.
	Data[] theParameters = ((Function)program).getParameters();
	ArrayList eglPartInfoList = new ArrayList();
	EGLPartInformation newInformation;
	
	Vector fieldInfoList = new Vector();

	HashMap parameterClasses = new HashMap(MAX_NUMBER_OF_PARAMS);
	String programClassName = JavaWrapperUtility.getProgramClassName(program);

	for (int i = 0; i < theParameters.length; i++){
		newInformation = new EGLPartInformation();
		newInformation.setParent(null);
		newInformation.setPart(theParameters[i]);
				
		buildLowLevelItemsListForPart(newInformation, fieldInfoList, theParameters[i], parameterClasses, programClassName);
		eglPartInfoList.add(newInformation);
	}
	
	// create array
	FieldInformation[] fields = new FieldInformation[fieldInfoList.size()];
	fieldInfoList.toArray(fields);
	renameRepeated(fields);

	// create EGLPartInfo array
	EGLPartInformation[] eglPartInfoArray = new EGLPartInformation[eglPartInfoList.size()];
	eglPartInfoList.toArray(eglPartInfoArray);
		
	return eglPartInfoArray;
}
/*
 * generate low level items for records/structures
 */
public static void buildLowLevelItemsListForPart(
	EGLPartInformation partInformation,
	Vector fieldInfoList, 
	Data part,
	HashMap parameterClasses,
	String programClassName) throws Exception {

	FieldInformation fieldInfo = new FieldInformation();

	String eglDataName = ((Part)part).getName();

	fieldInfo.primitiveType = JavaWrapperUtility.getPrimitiveType(part);
	fieldInfo.name = eglDataName;
	fieldInfo.varName = getValidProgramFieldName(eglDataName);
	fieldInfo.reference = part;

	// Is this part a data structure? 
	if (part instanceof Record || part instanceof Structure)
		putInClassTable(fieldInfo, fieldInfoList, parameterClasses, programClassName);
	else
		fieldInfo.eglType = ((DataItem)part).getType();


	// Children are built only after putInClassTable has set className, which is passed to the
	// child builder.
	if(fieldInfo.primitiveType == RECORD ||
		fieldInfo.primitiveType == SQL_RECORD ||
		fieldInfo.primitiveType == STRUCTURE) 
			
		partInformation.setChildren(DataStructureWrapperUtility.buildFieldsArray(partInformation, part, fieldInfo.className));
		
	fieldInfoList.add(fieldInfo);
	partInformation.setFieldInformation(fieldInfo);
}

/**
 * First makes the name a valid Java variable, then prefixes an underscore if it equals
 * PROGRAM_NAME or CALL_OPTIONS, so callOptions becomes _callOptions; all other names pass through
 * unchanged.
 */
public static String getValidProgramFieldName(String eglDataName) {
	eglDataName = JavaWrapperUtility.getValidVariableName(eglDataName);
	if (eglDataName.equals(ProgramWrapperUtility.PROGRAM_NAME)
		|| eglDataName.equals(ProgramWrapperUtility.CALL_OPTIONS))
		return "_" + eglDataName;
	else
		return eglDataName;
}
}
