/*
 * Generates a local data structure declaration into the context's existing writer. perform fills
 * the inherited fields with the structure, the context and the structure's info before the
 * template runs, since the template's callbacks read those fields.
 */
package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.compiler.parts.DataStructure;
import com.ibm.etools.egl.generation.java.info.DataStructureInfo;
import com.ibm.etools.egl.generation.java.templates.DataStructureDeclarationAndInstantiationTemplates;

public class LocalDataStructureGenerator extends DataStructureGenerator {

	public LocalDataStructureGenerator() {}

	public void perform(Object target, Object newContext) throws Exception {
		super.dataStructure = (DataStructure) target;
		super.context = (Context) newContext;
		out = super.context.getWriter();
		super.dataStructureInfo = (DataStructureInfo) super.context.getInfo(super.dataStructure);
		
		DataStructureDeclarationAndInstantiationTemplates.genLocalDataStructure(this, out);
	}
}
