/*
 * Emits the Java declaration of a data structure. perform fills the inherited dataStructure,
 * context, writer and info fields, then hands itself to the declaration template, which calls back
 * the inherited methods to print each piece.
 */
package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.compiler.parts.DataStructure;
import com.ibm.etools.egl.generation.java.info.DataStructureInfo;
import com.ibm.etools.egl.generation.java.templates.DataStructureDeclarationAndInstantiationTemplates;

public class DataStructureDeclarationGenerator
	extends DataStructureGenerator
{
	public void perform(Object target, Object newContext)
		throws Exception
	{
		dataStructure = (DataStructure) target;
		context = (Context) newContext;
		out = context.getWriter();

		// Throws UnresolvedInfoException if analysis did not store an Info for this structure.
		dataStructureInfo =
			(DataStructureInfo) context.getInfo(dataStructure);

		DataStructureDeclarationAndInstantiationTemplates.genDataStructureDeclaration(this, out);
	}
}
