package com.ibm.etools.egl.generation.java.wrappers;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Part;

import java.util.ArrayList;

/**
 * represents an object of the type
 * com.ibm.etools.egl.compiler.parts.Data 
 * or one of its children
 * This class is used to represent the tree of items in a data structure
 * that map to depth first search order getter/setter calls in the wrapper code
 */
public class EGLPartInformation {
	private Data part;
	private FieldInformation fieldInformation;
	private ArrayList children;
	private EGLPartInformation parent;
	
	/**
	 * returns the getMethodName associated with this part
	 * if no method is associated with this part, returns null
	 */
	public String getGetMethodName() {
		if (fieldInformation == null)
			return null;
		return JavaWrapperUtility.getGetMethodName(fieldInformation);
	}
	
	/**
	 * returns the name of the field associated with this part
	 * if no field is associated with this part, return null
	 */
	public String getFieldName() {
		if (fieldInformation == null)
			return null;
		return fieldInformation.varName;
	}
	
	/**
	 * returns the EGL type and length associated with the part
	 */
	public String getEGLTypeAndLength() {
		if (part == null)
			return null;
		String eglType = JavaWrapperUtility.getEGLType(part);
		String eglLength =  JavaWrapperUtility.getEGLLength(part);
		return eglType + "(" + eglLength + ")";
	}
	
	/**
	 * returns the setMethodName associated with this part
	 * if no method is associated with this part, returns null
	 */
	public String getSetMethodName() {
		if (fieldInformation == null)
			return null;
		return JavaWrapperUtility.getSetMethodName(fieldInformation);
	}
	
	/**
	 * returns the name of the EGL part associated 
	 * with this node
	 */
	public String getEGLName() {
		// Needs part to be set; unlike getEGLTypeAndLength there is no null check here.
		return ((Part)part).getName();
	}
		
	/**
	 * returns the qualified EGL name of the part associated 
	 * with this node
	 */
	public String getQualifiedEGLName() {
		return ((Part)part).getQualifiedName();
	}
	
	/**
	 * returns the children associated with this node.
	 * if no children are associated with this node, 
	 * it simply returns null
	 */
	public EGLPartInformation[] getChildren() {
		// Returns a fresh array on each call. Null means no child was ever added; setChildren with
		// an empty array yields an empty array instead.
		if (children == null)
			return null;
		EGLPartInformation[] childrenArray = new EGLPartInformation[children.size()];
		children.toArray(childrenArray);		
		return childrenArray;
	}
	
	/**
	 * returns the parent of this node, 
	 * if any. Else it returns null
	 */
	public EGLPartInformation getParent() {
		return parent;
	}
	
	/**
	 * returns true if this part is an array
	 * false otherwise
	 */
	public boolean isArray() {
		if (fieldInformation == null)
			return false;
		// Types 12, 13 and 14 are never arrays, whatever their occurs. For other types the
		// reference must be a DataItem.
		if (fieldInformation.primitiveType != 12 &&
			fieldInformation.primitiveType != 13 && 
			fieldInformation.primitiveType != 14)
			return (((DataItem)fieldInformation.reference).getOccurs() > 1);
		return false;
	}
	
	/**
	 * returns the occurs associated with this part
	 */
	public int getOccurs() {
		// Falls back to 1 in exactly the cases where isArray returns false by type or missing
		// field information.
		if (fieldInformation == null || fieldInformation.primitiveType == 12 ||
			fieldInformation.primitiveType == 13 || 
			fieldInformation.primitiveType == 14)
			return 1;
		return (((DataItem)fieldInformation.reference).getOccurs());
	}
	
	/**
	 * adds a child to this node
	 */
	public void addChild(EGLPartInformation newChild) {
		if (children == null)
			children = new ArrayList();
		children.add(newChild);
	}
	
	/**
	 * sets the list of children to a new list
	 */
	public void setChildren(EGLPartInformation[] newChildren) {
		// A null argument leaves the node with no children, so getChildren returns null.
		children = null;
		if (newChildren == null)
			return;
		children = new ArrayList();
		for (int i = 0; i < newChildren.length; i++) {
			addChild(newChildren[i]);
		}
	}
		
	/**
	 * sets the EGL part associated with this node
	 */
	public void setPart(Data newPart) {
		part = newPart;
	}
	
	/**
	 * sets the parent of this node
	 */	
	public void setParent(EGLPartInformation newParent) {
		// Only records the link; the parent's child list is filled separately through addChild.
		parent = newParent;
	}
	
	/**
	 * sets the field information associated with this node
	 */
	public void setFieldInformation(FieldInformation newFieldInformation) {
		fieldInformation = newFieldInformation;
	}
	
	/**
	 * returns the reference to the part on which the current instance of 
	 * EGLPartInformation has been built
	 */
	public Data getPartReference() {
		return part;
	}
	
	/**
	 * returns the class name of the wrapper implementation associated
	 * with the EGL part of this node, or null if this node has
	 * no field information
	 */
	public String getClassName() {
		if (fieldInformation == null)
			return null;
		return fieldInformation.className;
	}
	
	/**
	 * returns the field type of this part as text, or null
	 * if this part has no field information
	 */
	public String getReturnType() {
		if (fieldInformation == null) {
			return null;
		}
		return fieldInformation.getFieldTypeAsString();
	}	
	

}
