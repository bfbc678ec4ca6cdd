/*
 * Writes the remote interface source of a session EJB for one program, reusing the program,
 * context and fields state of the program wrapper generator. perform derives the home, remote and
 * bean names from one root and writes the remote interface through a new writer in the shared
 * context. It runs the template and then puts the caller's writer back.
 */
package com.ibm.etools.egl.generation.java.wrappers;

import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.CommonUtilities;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.TabbedWriter;
import com.ibm.etools.egl.generation.java.wrappers.templates.EJBRemoteInterfaceTemplates;

/*
 * Generator for writing the RemoteInterface to the a session EJB.
 */
public class EJBRemoteInterfaceGenerator
	extends ProgramWrapperGenerator
	implements Action, EJBRemoteInterfaceTemplates.Interface
{
	
	private String homeInterfaceClassName;
	private String remoteInterfaceClassName;
	private String beanClassName;
	
	public void beanClassName() throws Exception {
		out.print(beanClassName);
	}
	
	/**
	 * @see com.ibm.etools.egl.generation.base.Action#perform(Object, Object)
	 */
	public void perform(Object target, Object newContext) throws Exception {

		program = (Program) target;
		context = (Context) newContext;
		
		String programClassName = JavaWrapperUtility.getProgramClassName(program);
		String ejbRootClassName = programClassName + "EJB";
		homeInterfaceClassName = ejbRootClassName + "Home";
		remoteInterfaceClassName = ejbRootClassName;
		beanClassName = ejbRootClassName + "Bean";
		
		TabbedWriter oldOut = context.getWriter();
		// The remote interface name is the root with no suffix, so a program class Foo writes
		// FooEJB.java.
		String newTabbedWriterFileName = this.remoteInterfaceClassName + ".java";
		context.addGeneratedFile(newTabbedWriterFileName);
		out = CommonUtilities.createTabbedWriter(newTabbedWriterFileName, context.getOptions());
		context.setWriter(out);
		
		EJBRemoteInterfaceTemplates.genEJBRemoteInterface(this, out);
		
		CommonUtilities.closeTabbedWriter(out, context.getOptions());
		
		context.setWriter(oldOut);
			
	}
		
	public void remoteInterfaceClassName() throws Exception{								
		out.print(remoteInterfaceClassName);		
	}
	
	/**
	 * Replaces the inherited field list with the given array itself, not a copy, so the template
	 * callbacks read that array.
	 */
	public void setFieldInfoList(FieldInformation[] fieldList)
	{
		fields = fieldList;
	}
}
