/*
 * Emits a temporary numeric move for one data item, but only when the item's info carries a
 * spaces/zero temporary variable. The template's callbacks print the item's full name and that
 * variable's name from the fields doPerform stores.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.template.TemporaryNumericMoveTemplates;

/**
 * Generates the temporary numeric move for a data item that has a
 * spaces/zero temporary variable.
 */
public class TemporaryNumericMoveGenerator extends COBOLGenerator
	implements TemporaryNumericMoveTemplates.Interface,
		CobolConstants, Action
{
	private DataItem dataItem;
	private Context context;
	private COBOLWriter writer;
	private DataItemInfo dataItemInfo;

public void dataItem() throws Exception
{
	writer.print(dataItemInfo.getFullName());
}

public void doPerform( Object target, Object theContext ) throws Exception
{
	dataItem = (DataItem) target;
	context = (Context) theContext;
	writer = context.getWriter();
	dataItemInfo = (DataItemInfo) context.getInfo(dataItem);

	if (dataItemInfo.getSpacesZeroTemporaryVariable() != null)
	{
		TemporaryNumericMoveTemplates.genTemporaryNumericMove(this,writer);
	}
}

public void temporaryVariable() throws Exception
{
	// Relies on the null check in doPerform: the template that calls this runs only when the
	// temporary variable exists.
	writer.print(dataItemInfo.getSpacesZeroTemporaryVariable().getName());
}

}
