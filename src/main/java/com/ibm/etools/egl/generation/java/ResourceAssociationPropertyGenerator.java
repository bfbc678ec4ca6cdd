/*
 * Emits the resource-association properties of one logical file. perform stores the
 * ResourceAssociationBinding and the context's writer, then passes this object, which implements
 * the templates' interface, to genResourceAssociation. Each ...Property method builds a key of the
 * form vgj.ra.<logical file name>.<attribute>. It returns without output when
 * propertyExistsWithSameValue reports the same value for that key, and otherwise runs the matching
 * template; the plain methods print the value itself. Every callback reads the association field,
 * so perform must run first.
 */
package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.compiler.ast.FileTypeConstants;
import com.ibm.etools.egl.compiler.lookup.ResourceAssociationBinding;
import com.ibm.etools.egl.generation.java.templates.ResourceAssociationPropertyTemplates;

import java.util.Properties;

public class ResourceAssociationPropertyGenerator extends PropertyFileGenerator
	implements FileTypeConstants, ResourceAssociationPropertyTemplates.Interface {

	/**
	 * Assigned by perform on each call and null before that, so a callback made before perform
	 * throws a NullPointerException.
	 */
	private ResourceAssociationBinding association;

	/**
	 * Prints nothing when the table name is null, empty or only blanks; otherwise printValue gets
	 * the untrimmed string.
	 */
	public void conversionTable() throws Exception {
		String conversionTable = association.getConversionTable();
		if (conversionTable != null && conversionTable.trim().length() > 0)
			printValue(out, conversionTable);
	}

	public void conversionTableProperty() throws Exception {
		// For logical file CUSTF the key is vgj.ra.CUSTF.conversionTable; the raw value, possibly
		// null, is what gets compared.
		String name = "vgj.ra." + association.getLogicalFileName() + ".conversionTable";
		String value = association.getConversionTable();
		if (propertyExistsWithSameValue(name, value))
			return;
		ResourceAssociationPropertyTemplates.genConversionTable(this, out);			
	}

	public void fileName() throws Exception {
		printValue(out, association.getLogicalFileName());
	}
	
	/**
	 * File type codes other than the two mapped ones print nothing.
	 */
	public void fileType() throws Exception {
		String fileType = fileTypeAsString(association.getFileType());
		if (fileType != null)
			out.print(fileType);
	}

	public void fileTypeProperty() throws Exception {
		String name = "vgj.ra." + association.getLogicalFileName() + ".fileType";
		String value = fileTypeAsString(association.getFileType());
		if (propertyExistsWithSameValue(name, value))
			return;
		ResourceAssociationPropertyTemplates.genFileType(this, out);			
	}

	/**
	 * Code 1 maps to MQ and 2 to SEQWS; any other code yields null, which fileTypeProperty passes
	 * on as the value to compare.
	 */
	public String fileTypeAsString(int fileType) {
		String fileTypeAsString = null;
		switch (fileType) {
			case 1 :
				fileTypeAsString = "MQ";
				break;
			case 2 :
				fileTypeAsString = "SEQWS";
			    break;
		}
		return fileTypeAsString;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.base.Action#perform(java.lang.Object, java.lang.Object)
	 */
	public void perform(Object target, Object ctxt) throws Exception {
		// All three fields are assigned before the template runs, because the callbacks it may
		// invoke read association and write to out.
		association = (ResourceAssociationBinding) target;
		context = (Context) ctxt;
		out = context.getWriter();
		ResourceAssociationPropertyTemplates.genResourceAssociation(this, out);
	}

	public void replace() throws Exception {
		out.print(booleanAsString(association.isReplace()));
	}

	/**
	 * Booleans appear as 1 or 0, both when printed and in the values compared by replaceProperty
	 * and textProperty.
	 */
	public String booleanAsString(boolean bool) {
		return bool ? "1" : "0";
	}

	public void replaceProperty() throws Exception {
		String name = "vgj.ra." + association.getLogicalFileName() + ".replace";
		String value = booleanAsString(association.isReplace());
		if (propertyExistsWithSameValue(name, value))
			return;
		ResourceAssociationPropertyTemplates.genReplace(this, out);			
	}

	/**
	 * Keeps the given Properties object itself in the inherited originalProperties field.
	 */
	public void setOriginalProperties(Properties props) {
		this.originalProperties = props;
	}

	public void systemName() throws Exception {
		printValue(out, association.getSystemName());
	}

	public void systemNameProperty() throws Exception {
		String name = "vgj.ra." + association.getLogicalFileName() + ".systemName";
		String value = association.getSystemName();
		if (propertyExistsWithSameValue(name, value))
			return;
		ResourceAssociationPropertyTemplates.genSystemName(this, out);			
	}

	public void text() throws Exception {
		out.print(booleanAsString(association.isText()));
	}

	public void textProperty() throws Exception {
		String name = "vgj.ra." + association.getLogicalFileName() + ".text";
		String value = booleanAsString(association.isText());
		if (propertyExistsWithSameValue(name, value))
			return;
		ResourceAssociationPropertyTemplates.genText(this, out);			
	}
}
