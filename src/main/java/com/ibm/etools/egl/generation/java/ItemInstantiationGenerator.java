package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.generation.java.info.DataItemInfo;
import com.ibm.etools.egl.generation.java.templates.ItemDeclarationAndInstantiationTemplates;

/**
 * Generate the Java instantiation state that binds an EGL Data Item to an instance of
 * a class
**/

public class ItemInstantiationGenerator extends ItemGenerator {
	/**
	 * @see Action.perform
	 */
	public void perform(Object caller, Object callerInfo) throws Exception {
		// Takes a wrapper rather than a bare item, so the offset and occurs callbacks have values.
		// Unlike the declaration generator, it does not recurse into sub-items.
		super.dataItemWrapper = (DataItemWrapper) caller;
		super.item = super.dataItemWrapper.getDataItem();
		super.context = (Context) callerInfo;
		out = super.context.getWriter();	// get our output writer

		super.dataItemInfo = (DataItemInfo) super.context.getInfo(super.item);

		ItemDeclarationAndInstantiationTemplates.genItemInstantiation(this, out);
	}
}
