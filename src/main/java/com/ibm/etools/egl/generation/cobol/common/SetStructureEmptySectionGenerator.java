/*
 * Reuses the record-empty generation for a structure. doPerform fills the inherited context,
 * writer and items from the structure. recordName prints the structure's alias, and setRecordEmpty
 * always uses the plain fragment, never the SQL one. The other callbacks are inherited unchanged.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.Structure;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.StructureInfo;
import com.ibm.etools.egl.generation.cobol.template.SetRecordEmptySectionTemplates;

public class SetStructureEmptySectionGenerator extends SetRecordEmptySectionGenerator {
	private Structure structure;
	private StructureInfo structureInfo;
	
	public void doPerform(Object target, Object aContext) throws Exception {
		super.context = (Context) aContext;
		super.writer = super.context.getWriter();
		structure = (Structure) target;
		structureInfo = (StructureInfo) super.context.getInfo(structure);	
		super.items = ((Data) structure).getTopLevelItems();		
	
		SetRecordEmptySectionTemplates.genSetRecordEmptySection(this, super.writer);		
	}

	public void recordName() throws Exception {
		super.writer.print(structureInfo.getAlias());
	}
	
	public void setRecordEmpty() throws Exception {
		SetRecordEmptySectionTemplates.genSetRecordEmpty(this, super.writer);
	}
}
