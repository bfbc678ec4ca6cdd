/*
 * Generates the BeanInfo class for a structure wrapper by running the structure bean info template
 * on the context's current writer, keeping any wrapper class name already set or else deriving one
 * from the structured item's name.
 */
package com.ibm.etools.egl.generation.java.wrappers;

import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.generation.java.CommonUtilities;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.wrappers.templates.StructureWrapperBeanInfoTemplates;

public class StructureWrapperBeanInfoGenerator
	extends DataStructureWrapperBeanInfoGenerator 
{

	public StructureWrapperBeanInfoGenerator() {
		super();
	}

	public void perform(Object target, Object newContext)
		throws Exception {

		DataItem structuredItem = (DataItem) target;

		context = (Context) newContext;
		// A null or empty class name is derived from the part name; one set beforehand, as
		// StructureWrapperGenerator does, is kept.
		if (wrapperClassName == null || wrapperClassName.equals("")) {
			wrapperClassName =
				CommonUtilities.wrapperClassName(((Part) structuredItem).getName());
		}
		out = context.getWriter();

		StructureWrapperBeanInfoTemplates.genStructureBeanInfo(this, out);
	}
}
