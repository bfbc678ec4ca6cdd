/*
 * Generates a local item declaration. The target is a wrapper: perform unwraps the data item,
 * looks up its info by the item rather than by the wrapper, and fills these fields before the
 * template reads them.
 */
package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.generation.java.info.DataItemInfo;
import com.ibm.etools.egl.generation.java.templates.ItemDeclarationAndInstantiationTemplates;

public class LocalItemGenerator extends ItemGenerator {

	public LocalItemGenerator() {}

	public void perform(Object target, Object newContext) throws Exception {
		super.dataItemWrapper = (DataItemWrapper) target;
		super.item = super.dataItemWrapper.getDataItem();
		super.context = (Context) newContext;
		out = super.context.getWriter();
		super.dataItemInfo = (DataItemInfo) super.context.getInfo(super.item);
		ItemDeclarationAndInstantiationTemplates.genLocalItem(this, out);
	}
}
