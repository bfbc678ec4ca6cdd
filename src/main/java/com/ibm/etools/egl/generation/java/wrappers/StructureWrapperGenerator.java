/*
 * Generates a Java wrapper class for a structured data item, and one for each structure nested in
 * it. perform records the target and context, settles the class name, builds the field array and,
 * when the option asks for it, generates a BeanInfo. It then runs the structure wrapper template,
 * which calls back into the methods here. Those callbacks share the instance state: fields,
 * structuredItem, currentIndex and wrapperClassName. Nested wrappers are written through the same
 * context writer from innerClasses, so they appear where that callback is reached.
 */
package com.ibm.etools.egl.generation.java.wrappers;

import com.ibm.etools.egl.compiler.CompilerOptions;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.generation.java.CommonUtilities;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.wrappers.templates.DataStructureWrapperTemplates;
import com.ibm.etools.egl.generation.java.wrappers.templates.StructureWrapperTemplates;

public class StructureWrapperGenerator
	extends DataStructureWrapperGenerator
	implements StructureWrapperTemplates.Interface {

	protected DataItem structuredItem;

	public StructureWrapperGenerator() {
		super();
	}

	public void author() throws Exception {
		out.print(((Part) structuredItem).getAuthor());
	}

	protected void callBeanInfoGeneratorIfNecessary() throws Exception {
		CompilerOptions options = context.getOptions();

		// BeanInfo is generated only when the JavaBean wrapper option is on and the item's name is
		// not "*".
		if (options.getWrapperAsJavaBean()
			&& !((Part) structuredItem).getName().equals("*")) {
			StructureWrapperBeanInfoGenerator beanInfoGenerator =
				(StructureWrapperBeanInfoGenerator) context.getFactory().getAction("STRUCTURE_BEANINFO_GENERATOR");
			// The bean info generator is given this wrapper's field array and class name, so it
			// describes the same fields.
			beanInfoGenerator.setFieldInformation(fields);
			beanInfoGenerator.setWrapperClassName(wrapperClassName);
			beanInfoGenerator.perform(structuredItem, context);
		}
	}

	public void constructors() throws Exception {
		// A structure with no parent gets the ordinary default constructor, and a nested one gets
		// the inner form.
		if (structuredItem.getParent() == null) {
			DataStructureWrapperTemplates.genDefaultConstructor(this, out);
		} else
			StructureWrapperTemplates.genInnerDefaultConstructor(this, out);
	}

	public void containerName() throws Exception {
		out.print(
			((Part) structuredItem.getContainer()).getName());
	}

	public void date() throws Exception {
		out.print(((Part) structuredItem).getDate());
	}

	public void descriptionMethods() throws Exception {
		StructureWrapperTemplates.genGetDescription(this, out);
	}

	public void fieldItemCount() throws Exception {
		Integer numSubItems =
			new Integer(((Data) structuredItem).getTopLevelItems().length);
		// Prints the number of top-level items, not counting deeper levels.
		out.print(numSubItems.toString());
	}

	// Generate getBytes and related input and output methods for this data structure
	public void getBytesMethods() throws Exception {
		StructureWrapperTemplates.genGetBytes(this, out);
	}

	protected void init() throws Exception {
		fields =
			DataStructureWrapperUtility.buildFieldsArray(
				structuredItem,
				wrapperClassName);
	}

	/**
	 * Generate inner classes for all inner data structures
	 */
	public void innerClasses() throws Exception {

		// Rummage through field array looking for inner
		// structures and generate a wrapper for each
		for (int i = 0; i < fields.length; i++) {

			// The state is captured on each pass and restored afterwards, so the loop and later
			// callbacks keep this structure's values even if the nested generation changes them.
			FieldInformation[] tempFields = fields;
			DataItem tempStructuredItem = structuredItem;
			int tempIndex = currentIndex;
			String tempWrapperClassName = wrapperClassName;

			// If we hit an inner data structure then
			// generate its structure wrapper 

			if (fields[i].primitiveType == 15) {

				StructureWrapperGenerator structureWrapperGenerator =
					(StructureWrapperGenerator) context.getFactory().getAction(
						"STRUCTURE_WRAPPER_GENERATOR");
				structureWrapperGenerator.setWrapperClassName(
					fields[i].className);
				structureWrapperGenerator.perform(
					fields[i].reference,
					context);

			}

			//Restore all fields to their old values
			fields = tempFields;
			structuredItem = tempStructuredItem;
			currentIndex = tempIndex;
			wrapperClassName = tempWrapperClassName;
		}
		// A single newline follows all the nested wrappers, and it is printed even when there are
		// none.
		out.print("\n");
	}

	public void perform(Object target, Object newContext) throws Exception {

		structuredItem = (DataItem) target;
		context = (Context) newContext;

		// A name set beforehand, for example by a parent wrapper, is kept; only a null or empty
		// name is derived from the part name.
		if (wrapperClassName == null || wrapperClassName.equals("")) {
			wrapperClassName =
				CommonUtilities.wrapperClassName(
					((Part) structuredItem).getName());
		}

		// The field array is built from structuredItem and wrapperClassName, so both must be set
		// before this call.
		init();

		// ensure that the buildFieldsArray method
		// is called before the BeanInfoGenerator
		callBeanInfoGeneratorIfNecessary();

		// The writer is fetched only after BeanInfo generation and is the one shared with any
		// nested wrappers.
		out = context.getWriter();

		StructureWrapperTemplates.genStructureWrapper(this, out);
	}

	// Generate setFromBytes methods for this data structure
	public void setFromBytesMethods() throws Exception {
		StructureWrapperTemplates.setFromBytes(this, out);
	}

	public void time() throws Exception {
		out.print(((Part) structuredItem).getTime());
	}

	public void wrapperName() throws Exception {
		out.print(((Part) structuredItem).getName());
	}
}
