/*
 * Writes the ejb-jar.xml deployment descriptor for one program. perform derives the EJB class
 * names from the program class name and swaps a new writer for the file into the shared context.
 * It then runs the descriptor template, which calls back into the no-argument methods here to
 * print each value through out. Those callbacks read fields that perform sets first. The caller's
 * writer is put back at the end.
 */
package com.ibm.etools.egl.generation.java.wrappers;

import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.CommonUtilities;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.JavaGenerator;
import com.ibm.etools.egl.generation.java.TabbedWriter;
import com.ibm.etools.egl.generation.java.wrappers.templates.EJBDeploymentDescriptorTemplates;

public class EJBDeploymentDescriptorGenerator extends JavaGenerator implements Action, EJBDeploymentDescriptorTemplates.Interface
{
	private Context context;
	private Program program;
	private String homeInterfaceClassName;
	private String remoteInterfaceClassName;
	private String beanClassName;
	
	
	public void beanClassName() throws Exception {
		out.print(beanClassName);
	}
	
	public void homeInterfaceClassName() throws Exception {								
		out.print(homeInterfaceClassName);		
	}
	
	public void packageName() throws Exception {								
		out.print(context.getOptions().getPackageName());		
	}
	
	/**
	 * @see com.ibm.etools.egl.generation.base.Action#perform(Object, Object)
	 */
	public void perform(Object target, Object newContext) throws Exception {

		program = (Program) target;
		context = (Context) newContext;
		
		String programClassName = JavaWrapperUtility.getProgramClassName(program);
		String EJBRootName = programClassName + "EJB";
		// All three names share one root, e.g. a program class Foo gives FooEJBHome, FooEJB and
		// FooEJBBean.
		homeInterfaceClassName = EJBRootName + "Home";
		remoteInterfaceClassName = EJBRootName;
		beanClassName = EJBRootName + "Bean";
		
		// Kept so later generation prints to the caller's writer again instead of the
		// descriptor's.
		TabbedWriter oldOut = context.getWriter();
		String buildPathName = "ejb-jar.xml";
		context.addGeneratedFile(buildPathName);
		out = CommonUtilities.createTabbedWriter(buildPathName, context.getOptions());
		context.setWriter(out);
		
		out.setAutoIndent(false);	
		EJBDeploymentDescriptorTemplates.genDeploymentDescriptor(this, out);
		out.setAutoIndent(true);	
		
		CommonUtilities.closeTabbedWriter(out, context.getOptions());
		
		context.setWriter(oldOut);
			
	}
		
	public void programName() throws Exception
	{
		out.print(((Part)program).getName());
	}
	
	
	public void remoteInterfaceClassName() throws Exception{								
		out.print(remoteInterfaceClassName);		
	}
	/**
	 * Prints each parameter type separated by one space, e.g. an int and a String occurring twice
	 * give "int java.lang.String[]"; trim drops the trailing space, and a program with no
	 * parameters prints nothing.
	 */
	public void parameterListAsString() throws Exception {
		FieldInformation[] fields = ProgramWrapperUtility.buildFieldsArray(program);
		String parmListString = "";
		for (int i = 0; i < fields.length; i++)	{			
			parmListString = parmListString + fields[i].getFieldTypeAsString() + " ";
		}
		out.print(parmListString.trim());	
	}	

}
