package com.ibm.etools.egl.generation.java.wrappers;

import com.ibm.etools.egl.compiler.lookup.DataStructureBinding;
import com.ibm.etools.egl.compiler.parts.DataStructure;
import com.ibm.etools.egl.generation.java.CommonUtilities;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.TabbedWriter;
import com.ibm.etools.egl.generation.java.wrappers.templates.DataStructureWrapperTemplates;

/**
 * Writes each data structure wrapper to its own .java file and, when a jar utility is set, also
 * adds that file to the jar.
 */
public class EJBDataStructureWrapperGenerator
	extends DataStructureWrapperGenerator
{
	/**
	 * Stays null unless setJar is called; while null, no jar entry is made.
	 */
	protected SessionEJBJarUtility jar = null;	
	// Recursively visits and generates all structure wrappers referenced by this
	// structure.
	public void innerClasses() throws Exception
	{
		StructureWrapperGenerator structWrapGen = null;
		for (int i = 0; i < fields.length; i++)
		{
			// Only structure-array fields get a separate wrapper, named by the field's className
			// and built by a new factory generator.
			if (fields[i].primitiveType == JavaWrapperConstants.STRUCT_ARRAY)
			{
				structWrapGen = (StructureWrapperGenerator) context.getFactory().getAction(
					"STRUCTURE_WRAPPER_GENERATOR");
				structWrapGen.setWrapperClassName(fields[i].className);
				structWrapGen.perform(fields[i].reference, context);
			}
		}
		out.print("\n");
		
	}
	
	/**
	 * @see com.ibm.etools.egl.generation.base.Action#perform(Object, Object)
	 */
	public void perform(Object target, Object newContext) throws Exception
	{
		dataStructure = (DataStructure) target;
		context = (Context) newContext;
		String packageDirName = context.getOptions().getPackageName().replace('.', '/');

		// If a subclass has not initialized this yet, generate from the declaration name
		if (wrapperClassName == null || wrapperClassName.equals(""))
			wrapperClassName = CommonUtilities.wrapperClassName(((DataStructureBinding) dataStructure).getDeclaration().getName());

		init();

		callBeanInfoGeneratorIfNecessary();

		// make sure we set the variables back because the innerClasses() method
		// could change them.
		// do this if this wrapper needs its own writer.
		TabbedWriter oldOut = context.getWriter();
		// Example: wrapper "CustRec" in package a.b gives file "CustRec.java" and jar entry path
		// "a/b/CustRec.java".
		String buildPathName = wrapperClassName + ".java";
		context.addGeneratedFile(buildPathName);
		out = CommonUtilities.createTabbedWriter(buildPathName, context.getOptions());
		context.setWriter(out);

		DataStructureWrapperTemplates.genDataStructureWrapper(this, out);

		// The writer is closed before the jar entry is added from the gen directory, so keep this
		// order.
		CommonUtilities.closeTabbedWriter(out, context.getOptions());		
		if (jar != null)
		{
			jar.newJarEntry(context.getOptions().getGenDirectory(), buildPathName, packageDirName+"/"+buildPathName);
		}
		// Puts back the caller's writer. If an exception is thrown earlier, the context keeps the
		// new one.
		context.setWriter(oldOut);

	}
	public void setJar(SessionEJBJarUtility newJar)
	{
		jar = newJar;
	}
}
