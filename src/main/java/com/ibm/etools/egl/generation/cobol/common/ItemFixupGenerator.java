/*
 * Writes the sign fixup COBOL for one data item. Item type 5 selects the genFixupNum template and
 * type 7 selects genFixPacf, while any other type writes nothing. The templates call back
 * itemName, which prints the fixup name held by the context rather than the item's own name.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.template.ItemSignFixupTemplates;

public class ItemFixupGenerator extends COBOLGenerator implements Action, ItemSignFixupTemplates.Interface, CobolConstants
{
	DataItem currentItem;
	Context context;

	public void doPerform (Object target, Object aContext) throws Exception {
		this.context = (Context) aContext;
		currentItem = (DataItem) target;
		
		if (currentItem.getType() == 5) {
			ItemSignFixupTemplates.genFixupNum(this, context.getWriter());
		}
		else if (currentItem.getType() == 7) {
			ItemSignFixupTemplates.genFixPacf(this, context.getWriter());
		}		
	}

	public void itemName() throws Exception {
		context.getWriter().print(context.getFixupName());
	}
}
