/*
 * Shared base for generators that write Java for an EGL data item. A subclass's perform sets item,
 * context, the item's DataItemInfo and optionally a DataItemWrapper, then hands itself to an
 * ItemDeclarationAndInstantiationTemplates method. The public methods here each write one fragment
 * built from that state, such as alias, type, length, offsets or array setup. Offset methods fall
 * back to placeholder text when no wrapper has been set.
 */
package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.info.DataItemInfo;
import com.ibm.etools.egl.generation.java.templates.ItemDeclarationAndInstantiationTemplates;

import java.util.Iterator;

public abstract class ItemGenerator extends JavaGenerator implements Action, ItemDeclarationAndInstantiationTemplates.Interface, JavaConstants {
	/**
	 * Null unless the subclass's perform supplies a wrapper; the offset and array methods read it.
	 */
	protected DataItemWrapper dataItemWrapper;
	protected DataItem item;
	protected Context context;
	protected DataItemInfo dataItemInfo;

	public void alias() throws Exception {
		out.print(dataItemInfo.getAlias());
	}

	public void aliasComment() throws Exception {
		// An alias comment is written only when the generated alias differs from the EGL name.
		if (!((Part) item).getName().equals(dataItemInfo.getAlias())) {
			ItemDeclarationAndInstantiationTemplates.genAliasComment(this, out);
		}
	}

	public void checkForMultiDimensionalArray() throws Exception {
		// Only items with more than one dimension get the multi-dimensional array setup.
		if (item.getDimensions() > 1) {
			ItemDeclarationAndInstantiationTemplates.genSetupMultiDimensionalArray(this, out);
		}
	}

	public void classSpecForItem() throws Exception {
		out.print(dataItemInfo.getType());
	}

	public void container() throws Exception {
		// No container, or one that is not a data structure, gives the null-container fragment;
		// object() makes the opposite choice with its own fragments.
		if (item.getContainer() == null || !((Part) item.getContainer()).isDataStructure()) {
			ItemDeclarationAndInstantiationTemplates.genNullContainer(this, out);
		} else {
			ItemDeclarationAndInstantiationTemplates.genThisString(this, out);
		}
	}

	public void decimal() throws Exception {
		out.print(Integer.toString(((Data) item).getDecimals()));
	}

	public void decimalOption() throws Exception {
		// Written only for numeric types that have a positive number of decimals.
		if (!numericType())
			return;

		if (((Data) item).getDecimals() <= 0)
			return;

		ItemDeclarationAndInstantiationTemplates.genDecimal(this, out);
	}

	public void length() throws Exception {
		out.print(Integer.toString(item.getLength()));
	}

	public void lengthOption() throws Exception {
		// Items whose type code is 0 get no length fragment.
		if (item.getType() == 0) {
			return;
		}

		ItemDeclarationAndInstantiationTemplates.genLength(this, out);
	}

	public void level() throws Exception {
		// Picks the level template from the info's level id; LEVEL77 is chosen only when the id is
		// null and the item's level number is 77, and any other case falls back to SINGLE.
		if (dataItemInfo.getLevelId() == "SINGLE")
		{ ItemDeclarationAndInstantiationTemplates.genLevelForSINGLE(this, out);
		} else if (dataItemInfo.getLevelId() == "SHARED_SINGLE")
		{ ItemDeclarationAndInstantiationTemplates.genLevelForSHARED_SINGLE(this, out);
		} else if (dataItemInfo.getLevelId() == "UNION")
		{ ItemDeclarationAndInstantiationTemplates.genLevelForUNION(this, out);
		} else if (dataItemInfo.getLevelId() == "GROUP")
	    { ItemDeclarationAndInstantiationTemplates.genLevelForGROUP(this, out);
	    } else if (dataItemInfo.getLevelId() == "MEMBER")
	    { ItemDeclarationAndInstantiationTemplates.genLevelForMEMBER(this, out);
	    } else if (dataItemInfo.getLevelId() == null && item.getLevel() == 77)
		{ ItemDeclarationAndInstantiationTemplates.genLevelForLEVEL77(this, out);
		} else
		{ ItemDeclarationAndInstantiationTemplates.genLevelForSINGLE(this, out);
		}
	}

	public void logicalOffset() throws Exception {
		// With no wrapper (ItemDeclarationGenerator.perform sets none), placeholder text is
		// written instead of a number.
		if (dataItemWrapper != null)
			out.print(Integer.toString(dataItemWrapper.getLogicalOffset()));
		else
			out.print("Logical offset is unavailable");
	}

	public void name() throws Exception {
		// If this is the function return item, don't code the name
		if (!item.isFunctionReturnItem()) {
			// Builds a dotted path from the outermost parent down; for item c with parent b whose
			// parent is a, this prints "a.b.c".
			DataItem currentItem = this.item;

			String realName = ((Part) currentItem).getName();

			while (currentItem.getParent() != null) {
				currentItem = currentItem.getParent();
				realName = ((Part) currentItem).getName() + "." + realName;
			}

			out.print(realName);
		}
		else
			out.print("$func$Result");
	}

	// type codes that are treated as numeric
	public boolean numericType() throws Exception {
		// Returns true exactly for the five type codes tested here; lengthOption treats code 0
		// specially as well.
		if (item.getType() != 0 && item.getType() != 8 && item.getType() != 7
			&& item.getType() != 5 && item.getType() != 6)
			return false;
		else
			return true;
	}

	public void object() throws Exception {
		if (item.getContainer() == null || !((Part) item.getContainer()).isDataStructure()) {
			ItemDeclarationAndInstantiationTemplates.genThisString(this, out);
		} else {
			ItemDeclarationAndInstantiationTemplates.genAppString(this, out);
		}
	}

	public void occur() throws Exception {
		// Items inside a table always get an occurs value of 0.
		if (item.getContainer() != null && ((Part) item.getContainer()).isTable()) {
		    // indicate that we aren't interested in an occurs value
		    out.print("0");
		}
		else {
			out.print(Integer.toString(item.getActualOccurs()));
		}
	}

	public void occurOffset() throws Exception {
		// Dereferences the wrapper without a check, so this fragment needs a generator that
		// supplied one.
		out.print(Integer.toString(dataItemWrapper.firstOccursOffset()));
	}

	public void physicalOffset() throws Exception {
		if (dataItemWrapper != null)
			out.print(Integer.toString(dataItemWrapper.getPhysicalOffset()));
		else
			out.print("Physical offset is unavailable");
	}

	public void setupArrayArguments() throws Exception {
		out.print("new int[] { ");
		int[] sizes = item.getDimensionSizes();
		// Dimension sizes are written in reverse order; sizes {3, 4} print "new int[] { 4, 3, }",
		// and the trailing comma is legal in a Java array initializer.
		for (int i = sizes.length - 1; i >= 0; i--) {
			out.print(sizes[i] + ", ");
		}
		out.print("}, ");

		out.print("new int[] { ");
		// The second array lists the wrapper's occurs offsets in iteration order.
		for (Iterator ords = dataItemWrapper.getOccursOffsets().iterator(); ords.hasNext();) {
			Integer offset = (Integer) ords.next();
			out.print(offset.intValue() + ", ");
		}
		out.print("}");
	}

	/**
	 * @see Action.perform
	 */
	public abstract void perform(Object caller, Object callerInfo) throws Exception;
}
