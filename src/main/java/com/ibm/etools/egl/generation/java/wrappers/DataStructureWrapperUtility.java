/*
 * Flattens an EGL data part into an ordered list of FieldInformation entries that name the fields
 * of a generated Java wrapper. A second form also builds a tree of EGLPartInformation nodes that
 * follows the part's nesting. Items are walked depth first from the top-level items. Structures
 * and non-array group items are descended into, array group items and leaf items each become one
 * entry, and unnamed "*" items get generated filler names. After collection, renameRepeated
 * requalifies clashing variable names and throws if any clash remains. In the tree form each node
 * holds the same FieldInformation object as the flat list, so renames show through the nodes.
 */
package com.ibm.etools.egl.generation.java.wrappers;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Structure;
import com.ibm.etools.egl.compiler.utils.EGLMessage;
import com.ibm.etools.egl.compiler.utils.GeneratorException;
import com.ibm.etools.egl.generation.java.CommonUtilities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

/**
 * Holds only static methods. Each build call keeps its state in the Vector passed down the
 * recursion, so filler numbering and clash checks see only entries added earlier in that call.
 */
public class DataStructureWrapperUtility implements JavaWrapperConstants {
	
	/**
	 * Returns one entry per leaf or array-group item in depth-first order, or an empty array when
	 * the part has no top-level items.
	 */
	public static FieldInformation[] buildFieldsArray(Data dataPart, String wrapperClassName) throws Exception {
		Data[] items = dataPart.getTopLevelItems();
		Vector fieldInfoList = new Vector();
		for (int i=0; i < items.length; i++){
			//In case of a SQL Record, an item has a null indicator, sql length and item field (in that order)
			if (JavaWrapperUtility.getPrimitiveType(dataPart) == 13) {
				buildLowLevelItemsListForSQLRecord(fieldInfoList, items[i]);
			}
			else {
				buildLowLevelItemsList(fieldInfoList, items[i], "", wrapperClassName);
			}

		}
		FieldInformation fields[] = new FieldInformation[fieldInfoList.size()];
		fieldInfoList.toArray(fields);
		// Renaming runs only after every entry is collected, so clashes between items from
		// different branches are found; it throws GeneratorException if names still collide.
		renameRepeated(fields);
		return fields;
	}
	
	/**
	 * Casts data to DataItem, so it expects an item rather than a Structure. Each item yields
	 * three entries sharing its name and reference, told apart by eglType and by the suffix on
	 * varName.
	 */
	public static void buildLowLevelItemsListForSQLRecord(Vector fieldInfoList, Data data) throws Exception {
		FieldInformation fieldInfo = new FieldInformation();
		FieldInformation nullIndicatorInfo = new FieldInformation();
		FieldInformation sqlLengthInfo = new FieldInformation();
		
		Data processType = data;
		
		//create sql item entry
		fieldInfo.primitiveType = JavaWrapperUtility.getPrimitiveType((DataItem)processType);
		fieldInfo.eglType = ((DataItem)processType).getType();
		fieldInfo.name = ((Part)processType).getName();
		fieldInfo.varName = JavaWrapperUtility.getValidVariableName(fieldInfo.name);
		fieldInfo.reference = (DataItem)processType;
		
		//create null indicator entry
		nullIndicatorInfo.primitiveType = SHORT_PRIMITIVE;
		nullIndicatorInfo.eglType = NULL_INDICATOR;
		nullIndicatorInfo.name = fieldInfo.name;
		nullIndicatorInfo.varName = JavaWrapperUtility.getValidVariableName(fieldInfo.name)+"NullIndicator";
		nullIndicatorInfo.reference = (DataItem)processType;

		//create sql length entry
		sqlLengthInfo.primitiveType = SHORT_PRIMITIVE;
		sqlLengthInfo.eglType = SQL_LENGTH_FIELD;
		sqlLengthInfo.name = fieldInfo.name;
		sqlLengthInfo.varName = JavaWrapperUtility.getValidVariableName(fieldInfo.name)+"SQLLength";
		sqlLengthInfo.reference = (DataItem)processType;
		
		fieldInfoList.add(nullIndicatorInfo);
		fieldInfoList.add(sqlLengthInfo);
		fieldInfoList.add(fieldInfo);

	}
	

	/**
	 * A Structure is descended into, an item with children and occurs above 1 becomes a single
	 * array entry, an item with children otherwise is flattened into its children, and an item
	 * without children becomes one entry. Any non-Structure is cast to DataItem.
	 */
	public static void buildLowLevelItemsList(Vector fieldInfoList, Data data, String fillerQualifier, String wrapperClassName) throws Exception {
		if (data instanceof Structure) {
			addStructureLeaves(fieldInfoList, (Structure)data, fillerQualifier, wrapperClassName);
		} else {
			DataItem item = (DataItem) data;
			Data[] topLevelItems = ((Data)item).getTopLevelItems();
			
			if (topLevelItems != null && topLevelItems.length > 0) {
				if (item.getOccurs() > 1) {
					addSubstructuredArrayItem(fieldInfoList, item, fillerQualifier, wrapperClassName);
				}else {
					addItemLeaves(fieldInfoList, item, fillerQualifier, wrapperClassName);
				}
			}
			else {
				addSimpleItem(fieldInfoList, item, fillerQualifier, wrapperClassName);
			}			
		}		
	}
	
	private static void addStructureLeaves(Vector fieldInfoList, Structure structure, String fillerQualifier, String wrapperClassName) throws Exception {
		Data[] topLevelItems = ((Data)structure).getTopLevelItems();
		for (int i = 0; i < topLevelItems.length; i++) {
			buildLowLevelItemsList(fieldInfoList, topLevelItems[i], fillerQualifier, wrapperClassName);
		}
	}
	

	private static void addSimpleItem(Vector fieldInfoList, DataItem item, String fillerQualifier, String wrapperClassName)  {
		// The filler name is computed before the new entry is added, so it is checked only against
		// earlier entries; it is used only when the item is unnamed.
		String fillerName = getValidFillerName(fieldInfoList, wrapperClassName);

		FieldInformation fieldInfo = new FieldInformation();
		fieldInfo.reference = item;
		fieldInfo.primitiveType = JavaWrapperUtility.getPrimitiveType(item);
		fieldInfo.eglType = item.getType();
		fieldInfo.name = ((Part)item).getName();
	
		// An unnamed item gets a filler varName plus a qualifiedFillerName, which renameRepeated
		// prefers over the part's qualified name if the varName clashes.
		if (fieldInfo.name.equals("*")) {
			fieldInfo.qualifiedFillerName = getQualifiedFillerName(fillerQualifier, fillerName);
			fieldInfo.varName = JavaWrapperUtility.firstLetterToLower(CommonUtilities.wrapperClassName(fillerName));
		} else {
			fieldInfo.varName = JavaWrapperUtility.getValidVariableName(fieldInfo.name);
		}

		fieldInfoList.add(fieldInfo);			
	}

	
	private static void addItemLeaves(Vector fieldInfoList, DataItem item, String fillerQualifier, String wrapperClassName) throws Exception {
		Data[] topLevelItems = ((Data)item).getTopLevelItems();
		
		// An unnamed group adds no entry of its own; its filler name only extends the qualifier
		// handed to its descendants.
		if (((Part)item).getName().equals("*")) {
			String fillerName = getValidFillerName(fieldInfoList, wrapperClassName);
			fillerQualifier = getQualifiedFillerName(fillerQualifier, fillerName);
		}
		
		for (int i = 0; i < topLevelItems.length; i++) {
			buildLowLevelItemsList(fieldInfoList, topLevelItems[i], fillerQualifier, wrapperClassName);
		}		
	}

	
	private static void addSubstructuredArrayItem(Vector fieldInfoList, DataItem item, String fillerQualifier, String wrapperClassName)  {
		FieldInformation fieldInfo = new FieldInformation();
		fieldInfo.reference = item;
		fieldInfo.primitiveType = JavaWrapperUtility.getPrimitiveType(item);
		fieldInfo.eglType = item.getType();
		fieldInfo.name = ((Part)item).getName();
		
		// An unnamed array group takes its filler name for both variable and class, and later
		// getValidFillerName scans compare against that className.
		if (((Part)item).getName().equals("*")) {
			String fillerName = getValidFillerName(fieldInfoList, wrapperClassName);
			fieldInfo.qualifiedFillerName = getQualifiedFillerName(fillerQualifier, fillerName);										
			fieldInfo.varName = JavaWrapperUtility.firstLetterToLower(CommonUtilities.wrapperClassName(fillerName));		
			fieldInfo.className = CommonUtilities.wrapperClassName(fillerName);
		} else {
			fieldInfo.varName = JavaWrapperUtility.getValidVariableName(fieldInfo.name);
			fieldInfo.className = CommonUtilities.wrapperClassName(fieldInfo.name);
			// Keeps the array's class name distinct from the wrapper class: if both would be
			// Order, the array class becomes OrderStructure.
			if (fieldInfo.className.equals(wrapperClassName))
				fieldInfo.className = fieldInfo.className + "Structure";
		}
		
		fieldInfoList.add(fieldInfo);					
	}

	
	private static String getQualifiedFillerName(String fillerQualifier, String fillerName) {
		// Joins with a dot unless the qualifier is null or empty: ("", "filler1") gives "filler1",
		// and ("filler1", "filler2") gives "filler1.filler2".
		if (fillerQualifier == null || fillerQualifier.length() == 0) {
			return fillerName;
		} else {
			return fillerQualifier + "." + fillerName;
		}
	}

	/**
	 * In case the data Item is unnamed "*", a filler name is obtained such that 
	 * the name is of the form 'fillerX' (where X is the smallest integer possible)
	 * and there is no repetition of names
	 */
	private static String getValidFillerName(Vector fieldsVector, String wrapperClassName) {
		String FILLER = "filler";
		int fillerNumber = 1;
		boolean foundRepeated = true;
		String fillerName = FILLER + new Integer(fillerNumber).toString();
		String eglFillerName = CommonUtilities.wrapperClassName(fillerName);

		// Tries filler1, filler2 and so on, returning the first candidate whose derived variable
		// and class names match no existing entry and whose class name differs from
		// wrapperClassName.
		while (foundRepeated) {
			Iterator iterator = fieldsVector.iterator();
			foundRepeated = false;
			// The wrapperClassName test sits inside this scan, so with an empty list filler1 is
			// returned without that test.
			while (iterator.hasNext() && !foundRepeated) {
				FieldInformation fieldInfo = (FieldInformation) iterator.next();
				if (fieldInfo.varName.equals(JavaWrapperUtility.firstLetterToLower(eglFillerName)) || fieldInfo.className.equals(eglFillerName)) {
					foundRepeated = true;
				}
				//check fillerName doesn't collide with the generated EGL class for the current wrapper Data Structure
				if (eglFillerName.equals(wrapperClassName)) {
					foundRepeated = true;
				}
			}
			if (foundRepeated == false)
				return fillerName;

			fillerNumber++;
			fillerName = FILLER + new Integer(fillerNumber).toString();
			eglFillerName = CommonUtilities.wrapperClassName(fillerName);
		}

		return eglFillerName;
	}
	
	/**
	 * For each i, every later entry with the same varName is renamed first, and i itself is
	 * renamed afterwards. This keeps fields[i].varName unchanged while the inner loop runs, so all
	 * later matches are found against the original name.
	 */
	public static void renameRepeated(FieldInformation[] fields) throws Exception {
		
		// rename fields whose variable names are repeated, using their qualified names
		for (int i = 0; i < fields.length; i++) {
			boolean repeatedName = false;
			for (int j = i + 1; j < fields.length; j++) {
				String qualifiedEGLName = "";
				if (fields[i].varName.equals(fields[j].varName)) {
					repeatedName = true;
					// The filler qualification wins over the part's qualified name. For example,
					// if two items named amount have qualified names A.in.amount and A.out.amount,
					// getValidVariableName receives in.amount and out.amount.
					if (fields[j].qualifiedFillerName != null && fields[j].qualifiedFillerName.length() > 0) {
						qualifiedEGLName = getQualifiedName(fields[j].qualifiedFillerName);
					} else {
						qualifiedEGLName = getQualifiedName(((Part)fields[j].reference).getQualifiedName());
					}
					fields[j].varName = JavaWrapperUtility.getValidVariableName(qualifiedEGLName);
					// Renamed array-group entries also take a class name from the same qualified
					// text, keeping variable and class names in step.
					if (fields[j].primitiveType == STRUCT_ARRAY)
						fields[j].className = CommonUtilities.wrapperClassName(qualifiedEGLName);
				}
			}
			if (repeatedName) {
				String qualifiedEGLName = "";
				if (fields[i].qualifiedFillerName != null && fields[i].qualifiedFillerName.length() > 0) {
					qualifiedEGLName = getQualifiedName(fields[i].qualifiedFillerName);
				} else {
					qualifiedEGLName = getQualifiedName(((Part)fields[i].reference).getQualifiedName());
				}
				fields[i].varName = JavaWrapperUtility.getValidVariableName(qualifiedEGLName);
				if (fields[i].primitiveType == STRUCT_ARRAY)
					fields[i].className = CommonUtilities.wrapperClassName(qualifiedEGLName);
			}
		}	
			//check again if names are repeated
			for (int i = 0; i < fields.length ; i++) {
				for (int j = i + 1; j < fields.length; j++) {
					// Generation stops at the first remaining pair, with error 8002 naming both
					// original item names.
					if (fields[i].varName.equals(fields[j].varName)) {
						//Error: same name generated for two or more Data Items (unnamed items included)
						EGLMessage message = EGLMessage.createEGLValidationErrorMessage("8002", null, new String[] {fields[i].name, fields[j].name});
						throw new GeneratorException(message);					
						
					}
				}
			}			
	}
	
	/**
	 * returns the qualified name without 
	 * its first segment
	 */
	private static String getQualifiedName(String qualifiedName) {
		// indexOf returns -1 when there is no dot, so the start index becomes 0 and the whole name
		// is kept; "A.b.c" gives "b.c".
		int startIndex = qualifiedName.indexOf('.')+1;
		qualifiedName = qualifiedName.substring(startIndex);
		return qualifiedName;
	}
	
	/**
	 * Builds one root node per top-level item and returns those roots. The flat list is kept only
	 * for filler numbering and renameRepeated, whose renames reach the nodes through the shared
	 * FieldInformation objects.
	 */
	public static EGLPartInformation[] buildFieldsArray(EGLPartInformation partInformation, Data dataPart, String wrapperClassName) throws Exception {
		Data[] items = dataPart.getTopLevelItems();
		ArrayList eglPartInfoList = new ArrayList();
		Vector fieldInfoList = new Vector();
		for (int i=0; i < items.length; i++){
			
			EGLPartInformation newInformation = new EGLPartInformation();
			// Roots get partInformation as parent but are not added to its children.
			newInformation.setParent(partInformation);
			newInformation.setPart(items[i]);
			//In case of a SQL Record, an item has a null indicator, sql length and item field (in that order)
			if (JavaWrapperUtility.getPrimitiveType(dataPart) == 13) {
				// This branch records a single entry for the item, with no null-indicator or
				// length entries, and attaches it to the node.
				buildLowLevelItemsListForSQLRecord(newInformation, fieldInfoList, items[i]);
			}
			else {
				buildLowLevelItemsList(newInformation, fieldInfoList, items[i], "", wrapperClassName);
			}
			eglPartInfoList.add(newInformation);
		}
		FieldInformation fields[] = new FieldInformation[fieldInfoList.size()];
		fieldInfoList.toArray(fields);
		renameRepeated(fields);
		EGLPartInformation[] eglPartInfoArray = new EGLPartInformation[eglPartInfoList.size()];
		eglPartInfoList.toArray(eglPartInfoArray);
		return eglPartInfoArray;
	}
	
	/**
	 * Same dispatch as the flat version, except that each entry is also set on the node for the
	 * current item and nested items get child nodes.
	 */
	public static void buildLowLevelItemsList(EGLPartInformation partInformation, Vector fieldInfoList, Data data, String fillerQualifier, String wrapperClassName) throws Exception {
		if (data instanceof Structure) {
			addStructureLeaves(partInformation, fieldInfoList, (Structure)data, fillerQualifier, wrapperClassName);
		} else {
			DataItem item = (DataItem) data;
			Data[] topLevelItems = ((Data)item).getTopLevelItems();
			
			if (topLevelItems != null && topLevelItems.length > 0) {
				if (item.getOccurs() > 1) {
					addSubstructuredArrayItem(partInformation, fieldInfoList, item, fillerQualifier, wrapperClassName);
				}else {
					addItemLeaves(partInformation, fieldInfoList, item, fillerQualifier, wrapperClassName);
				}
			}
			else {
				addSimpleItem(partInformation, fieldInfoList, item, fillerQualifier, wrapperClassName);
			}			
		}		
	}
	
	public static void buildLowLevelItemsListForSQLRecord(EGLPartInformation partInformation, Vector fieldInfoList, Data data) throws Exception {
		FieldInformation fieldInfo = new FieldInformation();		
		
		//create sql item entry
		DataItem item = (DataItem) data;
		fieldInfo.primitiveType = JavaWrapperUtility.getPrimitiveType(item);
		fieldInfo.eglType = item.getType();
		fieldInfo.name = ((Part)item).getName();
		fieldInfo.varName = JavaWrapperUtility.getValidVariableName(fieldInfo.name);
		fieldInfo.reference = (DataItem)data;
		fieldInfoList.add(fieldInfo);			
		
		partInformation.setFieldInformation(fieldInfo);		
	}
	
	private static void addStructureLeaves(EGLPartInformation partInformation, Vector fieldInfoList, Structure structure, String fillerQualifier, String wrapperClassName) throws Exception {
		Data[] topLevelItems = ((Data)structure).getTopLevelItems();
		for (int i = 0; i < topLevelItems.length; i++) {
			// Each child node gets its parent and part before the recursion and is appended
			// afterwards, so children keep source order.
			EGLPartInformation newInformation = new EGLPartInformation();
			newInformation.setParent(partInformation);
			newInformation.setPart(topLevelItems[i]);
			buildLowLevelItemsList(newInformation, fieldInfoList, topLevelItems[i], fillerQualifier, wrapperClassName);
			partInformation.addChild(newInformation);
		}
	}
	

	private static void addSimpleItem(EGLPartInformation partInformation, Vector fieldInfoList, DataItem item, String fillerQualifier, String wrapperClassName)  {
		String fillerName = getValidFillerName(fieldInfoList, wrapperClassName);

		FieldInformation fieldInfo = new FieldInformation();
		fieldInfo.reference = item;
		fieldInfo.primitiveType = JavaWrapperUtility.getPrimitiveType(item);
		fieldInfo.eglType = item.getType();
		fieldInfo.name = ((Part)item).getName();
	
		if (fieldInfo.name.equals("*")) {
			fieldInfo.qualifiedFillerName = getQualifiedFillerName(fillerQualifier, fillerName);
			fieldInfo.varName = JavaWrapperUtility.firstLetterToLower(CommonUtilities.wrapperClassName(fillerName));
		} else {
			fieldInfo.varName = JavaWrapperUtility.getValidVariableName(fieldInfo.name);
		}

		fieldInfoList.add(fieldInfo);
		partInformation.setFieldInformation(fieldInfo);			
	}

	
	/**
	 * An unnamed group node never gets a FieldInformation here, so its getter, setter and
	 * field-name lookups return null while its children carry the fields.
	 */
	private static void addItemLeaves(EGLPartInformation partInformation, Vector fieldInfoList, DataItem item, String fillerQualifier, String wrapperClassName) throws Exception {
		Data[] topLevelItems = ((Data)item).getTopLevelItems();
		
		if (((Part)item).getName().equals("*")) {
			String fillerName = getValidFillerName(fieldInfoList, wrapperClassName);
			fillerQualifier = getQualifiedFillerName(fillerQualifier, fillerName);
		}
		
		for (int i = 0; i < topLevelItems.length; i++) {
			EGLPartInformation newInformation = new EGLPartInformation();
			newInformation.setParent(partInformation);
			newInformation.setPart(topLevelItems[i]);
			buildLowLevelItemsList(newInformation, fieldInfoList, topLevelItems[i], fillerQualifier, wrapperClassName);
			partInformation.addChild(newInformation);
		}		
	}

	
	private static void addSubstructuredArrayItem(EGLPartInformation partInformation, Vector fieldInfoList, DataItem item, String fillerQualifier, String wrapperClassName) throws Exception {
		FieldInformation fieldInfo = new FieldInformation();
		fieldInfo.reference = item;
		fieldInfo.primitiveType = JavaWrapperUtility.getPrimitiveType(item);
		fieldInfo.eglType = item.getType();
		fieldInfo.name = ((Part)item).getName();
		
		if (((Part)item).getName().equals("*")) {
			String fillerName = getValidFillerName(fieldInfoList, wrapperClassName);
			fieldInfo.qualifiedFillerName = getQualifiedFillerName(fillerQualifier, fillerName);										
			fieldInfo.varName = JavaWrapperUtility.firstLetterToLower(CommonUtilities.wrapperClassName(fillerName));		
			fieldInfo.className = CommonUtilities.wrapperClassName(fillerName);
		} else {
			fieldInfo.varName = JavaWrapperUtility.getValidVariableName(fieldInfo.name);
			fieldInfo.className = CommonUtilities.wrapperClassName(fieldInfo.name);
			if (fieldInfo.className.equals(wrapperClassName))
				fieldInfo.className = fieldInfo.className + "Structure";
		}

		// Unlike the flat version, this also builds child nodes for the array's members.
		Data[] topLevelItems = ((Data)item).getTopLevelItems();
		for (int i = 0; i < topLevelItems.length; i++) {
			EGLPartInformation newInformation = new EGLPartInformation();
			newInformation.setParent(partInformation);
			newInformation.setPart(topLevelItems[i]);
			// Members are collected into a fresh Vector, so their entries are not in
			// fieldInfoList, renameRepeated never sees them, and their fillers number from filler1
			// again. They also receive the outer fillerQualifier rather than this array's filler
			// name.
			buildLowLevelItemsList(newInformation, new Vector(), topLevelItems[i], fillerQualifier, wrapperClassName);
			partInformation.addChild(newInformation);
		}

		// The array's own entry joins the outer list only after its member nodes are built.
		fieldInfoList.add(fieldInfo);		
		partInformation.setFieldInformation(fieldInfo);
	}
	

}
