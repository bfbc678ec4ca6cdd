/*
 * Builds a DataItemInfo for each data item, stores it in the Context keyed by the item, then
 * recurses into nested items so each child's alias is prefixed by its parent's. A second entry
 * point handles a record's destination item with a fixed character type. Both read the container's
 * info from the Context, so the containing structure must be analyzed first.
 */
package com.ibm.etools.egl.generation.java.analyzers;

import com.ibm.etools.egl.compiler.lookup.EzeDestBinding;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.JavaConstants;
import com.ibm.etools.egl.generation.java.info.DataItemInfo;

public class DataItemAnalyzer extends Analyzer implements JavaConstants {

	/**
	 * Prefix for the alias; top-level callers set it to the empty string.
	 */
	private String qualifier;

	public void doAnalysis(EzeDestBinding ezedestItem, Context context) throws Exception {
		DataItemInfo diInfo = new DataItemInfo();
		diInfo.setAlias(ezedestItem.getName().toUpperCase());
		diInfo.setType("VGJCha");
		diInfo.setQualifiedAlias(context.getInfo(ezedestItem.getContainer())
			.getAlias()
			+ '.'
			+ diInfo.getAlias());
		diInfo.setExpressionType(5);
		diInfo.setLevelId("SINGLE");
		context.setInfo(ezedestItem, diInfo);
	}

	/**
	 * DataItemAnalyzer Analyzes an item, then calls itself for each of its
	 * nested items.
	 * 
	 * @param item
	 *            DataItem
	 * @param context
	 *            Context
	 */
	public void doAnalysis(DataItem item, Context context) throws Exception {
		DataItem[] nextLevel = ((Data) item).getTopLevelItems();
		DataItemAnalyzer dia = new DataItemAnalyzer();

		DataItemInfo diInfo = new DataItemInfo();

		if (item.isFunctionReturnItem()) {
			diInfo.setAlias("$func$Result");
		} else if (((Part) item).getName().equals("*")) {
			// A name of * is a filler: aliases run $filler0, $filler1 and so on, from the counter
			// shared by all analyzers, which DataStructureAnalyzer resets per structure.
			diInfo.setAlias("$filler" + Integer.toString(getFillerIndex()));
			setFillerIndex(getFillerIndex() + 1);
		} else {
			if (getQualifier() == "") {
				diInfo.setAlias(Aliaser.getAlias(((Part) item).getName()));
			} else {
				// For item B nested in A the alias becomes A$_B, and a child C of B becomes
				// A$_B$_C.
				diInfo.setAlias(getQualifier() + "$_" + Aliaser.getAlias(((Part) item).getName()));
			}
		}
		diInfo.setType(classSpecForItem(item));
		if (item.getContainer() != null) {
			// The qualified alias joins the container's alias with a dot, e.g. S.A when A's
			// container has alias S.
			diInfo.setQualifiedAlias(context.getInfo(item.getContainer()).getAlias()
				+ '.'
				+ diInfo.getAlias());
		} else {
			diInfo.setQualifiedAlias(diInfo.getAlias());
		}
		diInfo.setExpressionType(expressionTypeForItem(item));
		diInfo.setLevelId("SINGLE");
		context.setInfo(item, diInfo);

		for (int i = 0; i < nextLevel.length; i++) {
			dia.setQualifier(diInfo.getAlias());
			dia.doAnalysis(nextLevel[i], context);
		}
	}

	/**
	 * getQualifier Return the qualifier
	 * 
	 * @return String
	 */
	public String getQualifier() {
		return qualifier;
	}

	/**
	 * setQualifier Set the qualifier
	 * 
	 * @param qualifier
	 *            The qualifier to set
	 */
	public void setQualifier(String qualifier) {
		this.qualifier = qualifier;
	}
}
