package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.generation.java.templates.RecordTemplates;
import com.ibm.etools.egl.generation.java.templates.UIRecordTemplates;

/**
 * Callbacks for UI record templates. The class extends VGJUiRecord, sets itself up at the end of
 * its constructor and supplies the hash code and input item list the user interface asks for.
 */
public class UIRecordGenerator extends RecordGenerator implements UIRecordTemplates.Interface {

	/**
	 * The top-level item being written by inputItems.
	 */
	private DataItem inputItem;

	public UIRecordGenerator() {}

	public void baseClassName() throws Exception {
		RecordTemplates.genBaseSpecForUIRecord(this, out);
	}

	public void inputItemAlias() throws Exception {
		out.print(context.getInfo(inputItem).getAlias());
	}

	public void inputItemCount() throws Exception {
		out.print(Integer.toString(((Data) dataStructure).getTopLevelItems().length));
	}

	/**
	 * The model holds no input or output kind for an item, so every top-level item is listed.
	 */
	public void inputItems() throws Exception {
		DataItem[] items = ((Data) dataStructure).getTopLevelItems();
		for (int i = 0; i < items.length; i++) {
			inputItem = items[i];
			UIRecordTemplates.genInputItem(this, out);
		}
	}

	public void itemInstantiations() throws Exception {
		super.itemInstantiations();
		UIRecordTemplates.genUIRecordSetUp(this, out);
	}

	public void recordSpecificArgs() throws Exception {
		UIRecordTemplates.genUIRecordArgs(this, out);
	}

	/**
	 * Prints a number worked out from the record's name and the name, type, length, decimals and
	 * occurs of each item, so a record whose layout changes gets another number.
	 */
	public void uiHashCode() throws Exception {
		StringBuffer layout = new StringBuffer(((Part) dataStructure).getName());
		DataItem[] items = ((Data) dataStructure).getAllItems();
		for (int i = 0; i < items.length; i++) {
			layout.append(' ').append(((Part) items[i]).getName());
			layout.append(' ').append(items[i].getType());
			layout.append(' ').append(((Data) items[i]).getBytes());
			layout.append(' ').append(((Data) items[i]).getDecimals());
			layout.append(' ').append(items[i].getOccurs());
		}
		out.print(Integer.toString(layout.toString().hashCode()));
	}

	public void uiRecordMethods() throws Exception {
		UIRecordTemplates.genUIRecordMethods(this, out);
	}
}
