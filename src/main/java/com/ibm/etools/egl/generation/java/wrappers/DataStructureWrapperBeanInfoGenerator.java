/*
 * Writes the BeanInfo companion source file for a data structure wrapper. perform opens
 * "<wrapper>BeanInfo.java", swaps it in as the context's writer, runs the BeanInfo template, then
 * closes it and restores the previous writer. The template calls back into the property descriptor
 * methods, which read the fields array; that array must be supplied through setFieldInformation
 * before perform, because this perform does not call init.
 */
package com.ibm.etools.egl.generation.java.wrappers;

import com.ibm.etools.egl.compiler.lookup.DataStructureBinding;
import com.ibm.etools.egl.compiler.parts.DataStructure;
import com.ibm.etools.egl.generation.java.CommonUtilities;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.TabbedWriter;
import com.ibm.etools.egl.generation.java.wrappers.templates.StructureWrapperBeanInfoTemplates;

/**
 * The generator will generate AdvancedEGL BeanInfo data structure wrapper source file
 * 
 */
public class DataStructureWrapperBeanInfoGenerator
	extends DataStructureWrapperGenerator
	implements StructureWrapperBeanInfoTemplates.Interface {

	public void perform(Object target, Object newContext) throws Exception {
		dataStructure = (DataStructure) target;
		context = (Context) newContext;
		// A name already set through setWrapperClassName is kept; only a null or empty name falls
		// back to one derived from the declaration.
		if (wrapperClassName == null
			|| wrapperClassName.equals("")) {
			wrapperClassName =
				CommonUtilities.wrapperClassName(
					((DataStructureBinding) dataStructure).getDeclaration().getName());
		}

		// Set up out for writing

		TabbedWriter previousOut = context.getWriter();

		String fileName = wrapperClassName + "BeanInfo.java";
		context.addGeneratedFile(fileName);
		out =
			CommonUtilities.createTabbedWriter(fileName, context.getOptions());
		context.setWriter(out);

		StructureWrapperBeanInfoTemplates.genDataStructureBeanInfo(this, out);

		CommonUtilities.closeTabbedWriter(out, context.getOptions());
		// Restoring the saved writer lets an enclosing generator keep writing its own file; an
		// exception before this point leaves the context on this writer.
		context.setWriter(previousOut);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.java.wrappers.templates.StructureWrapperBeanInfoTemplates.Interface#propertyDescriptorsAddBlock()
	 */
	public void propertyDescriptorsAddBlock() throws Exception {
		// With zero fields the add block is left out entirely rather than emitted empty.
		if (fields.length > 0) {
			StructureWrapperBeanInfoTemplates.genPropertyDescriptorsAddBlock(this, out);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.java.wrappers.templates.StructureWrapperBeanInfoTemplates.Interface#propertyDescriptorsAddStatements()
	 */
	public void propertyDescriptorsAddStatements() throws Exception {
		// The template reads the shared currentIndex through callbacks, so it must hold the field
		// being emitted during each call.
		for (currentIndex = 0; currentIndex < fields.length; currentIndex++) {
	
			// Fields named "*" get no property descriptor.
			if (!fields[currentIndex].name.equals("*")) {
				// A type string containing "[]", such as "String[]", selects the array descriptor
				// statement.
				if (fields[currentIndex]
					.getFieldTypeAsString()
					.indexOf("[]")
					== -1) {
					StructureWrapperBeanInfoTemplates.genPropertyDescriptorAddStatement(this, out);
				} else {
					StructureWrapperBeanInfoTemplates.genPropertyDescriptorArrayAddStatement(this, out);
				}
			}
	
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.java.wrappers.templates.StructureWrapperBeanInfoTemplates.Interface#setFieldInformation(com.ibm.etools.egl.generation.java.wrappers.FieldInformation[])
	 */
	public void setFieldInformation(FieldInformation[] _fields) {
		fields = _fields;
	}
}
