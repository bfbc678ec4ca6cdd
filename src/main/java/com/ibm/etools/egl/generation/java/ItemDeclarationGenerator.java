/*
 * Declares an EGL data item as a Java member variable, then recursively does the same for each of
 * its top-level sub-items. Each recursive call overwrites the inherited item, context and info
 * fields, so when perform returns they describe the last item declared.
 */
package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.generation.java.info.DataItemInfo;
import com.ibm.etools.egl.generation.java.templates.ItemDeclarationAndInstantiationTemplates;

/**
 * Generate the Java member variable declaration representing an EGL Data Item
**/

public class ItemDeclarationGenerator extends ItemGenerator {
	/**
	 * @see Action.perform
	 */
	public void perform(Object caller, Object callerInfo) throws Exception {
		super.item = (DataItem) caller;
		super.context = (Context) callerInfo;
		out = super.context.getWriter();		// get our output writer

		super.dataItemInfo = (DataItemInfo) super.context.getInfo(super.item);

		ItemDeclarationAndInstantiationTemplates.genItemDeclaration(this, out);

		Data[] subDataItems = ((Data)super.item).getTopLevelItems();

		// Depth-first: a parent's declaration is always written before its children's.
		for (int count = 0; count < subDataItems.length; count++) {
			perform(subDataItems[count], super.context);
		}
	}
}
