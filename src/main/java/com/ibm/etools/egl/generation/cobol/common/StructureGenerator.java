/*
 * Writes the COBOL data description of an EGL structure. doPerform stores the structure, its
 * StructureInfo, the context and the writer, then runs StructureTemplates.genStructure. That
 * template calls back for level numbers, the alias, the length, the items and optional
 * redefinitions. Which level numbers are used, and whether the end section and the empty
 * redefinition appear, depend on whether StructureInfo marks the structure as function local
 * storage, an input parameter or a set empty argument. Each top-level item is written by the
 * action registered as DATA_ITEM_GENERATOR.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Structure;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.StructureInfo;
import com.ibm.etools.egl.generation.cobol.template.StructureTemplates;

import java.util.ListIterator;

public class StructureGenerator
	extends COBOLGenerator
	implements StructureTemplates.Interface, CobolConstants, Action {

	public void alias() throws Exception {
		writer.print(structureInfo.getAlias());
	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.StructureTemplates.Interface#aliasComment()
	 */
	public void aliasComment() throws Exception {
		// A comment line is printed only when the alias differs from the part name, ignoring case.
		// For example, name custRec with alias CUSTREC prints nothing, while alias CUST01 prints
		// // custRec -> CUST01.
		if (!structureInfo.getAlias().equalsIgnoreCase(((Part) structure).getName()))
			writer.print(
				"// " + ((Part) structure).getName() + " -> " + structureInfo.getAlias() + "\n");

	}

	/**
	 * @throws Exception
	 * @see com.ibm.etools.egl.generation.cobol.template.StructureTemplates.Interface#characterMoveRedefinition()
	 */
	public void characterMoveRedefinition() throws Exception {
		// A structure with no top-level items gets no character move redefinition.
		if (((Data) structure).getTopLevelItems().length > 0)
			StructureTemplates.genCharacterMoveRedefinition(this, writer);
	}

	/**
	 * @see com.ibm.etools.egl.generation.base.Action#doPerform(java.lang.Object, java.lang.Object)
	 */
	public void doPerform(Object target, Object theContext) throws Exception {

		this.structure = (Structure) target;

		this.context = (Context) theContext;
		this.writer = context.getWriter();

		this.structureInfo = (StructureInfo) context.getInfo(this.structure);

		StructureTemplates.genStructure(this, writer);

	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.StructureTemplates.Interface#endLevel()
	 */
	public void endLevel() throws Exception {
		// The end level is 03 when there are no top-level items, and 02 otherwise.
		if (((Data) structure).getTopLevelItemsList().isEmpty())
			writer.print("03");
		else
			writer.print("02");
	}

	public void gpLevel() throws Exception {
		// Function local storage shifts the level pair to 03 for the group and 04 for the
		// structure (see structureLevel), instead of 01 and 02.
		if (structureInfo.isUsedAsFunctionLocalStorage())
			writer.print("03");
		else
			writer.print("01");

	}

	public void structureEnd() throws Exception {
		// The end section is left out for structures used as function local storage or as input
		// parameters.
		if (structureInfo.isUsedAsFunctionLocalStorage() || structureInfo.isUsedAsInputParm()) {
		} else
			StructureTemplates.genStructureEnd(this, writer);
	}

	/**
	 * A set empty argument always gets the redefinition. The InitAdditionalWS option adds it only
	 * for structures that are not input parameters.
	 */
	public void setEmptyRedefinition() throws Exception {
		// generate this section either if the record is an argument to a set empty function,
		// or if an option demands the empty redefinition
		if (structureInfo.isUsedInSetEmpty()
			|| (context.getOptions().getInitAdditionalWS()
				&& !structureInfo.isUsedAsInputParm()))
			StructureTemplates.genSetEmptyRedefinition(this, writer);
	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.StructureTemplates.Interface#setEmptyRedefinitionItems()
	 */
	public void setEmptyRedefinitionItems() throws Exception {
		ListIterator iter = ((Data) structure).getTopLevelItemsList().listIterator();
		Action generator = context.getFactory().getAction("DATA_ITEM_GENERATOR");
		while (iter.hasNext()) {
			DataItem dataItem = (DataItem) iter.next();

			DataItemInfo itemInfo = (DataItemInfo) context.getInfo(dataItem);
			// Each item is flagged as a record-empty item before it is generated. The flag is not
			// cleared here, so it stays set on the item's info afterward.
			itemInfo.setRecordEmptyItem(true);
			generator.perform(dataItem, context);
		}
	}

	public void structureItems() throws Exception {
		ListIterator iter = ((Data) structure).getTopLevelItemsList().listIterator();
		Action generator = context.getFactory().getAction("DATA_ITEM_GENERATOR");
		while (iter.hasNext()) {
			generator.perform(iter.next(), context);
		}
	}

	public void structureLength() throws Exception {
		// Prints the structure's maximum byte count as a decimal integer.
		writer.print(Integer.toString(((Data) structure).getMaximumBytes()));
	}

	public void structureLevel() throws Exception {
		if (structureInfo.isUsedAsFunctionLocalStorage())
			writer.print("04");
		else
			writer.print("02");

	}

	protected Context context;

	protected COBOLWriter writer;

	protected Structure structure;

	protected StructureInfo structureInfo;
}
