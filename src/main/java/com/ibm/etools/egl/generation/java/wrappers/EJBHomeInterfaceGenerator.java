/*
 * Writes the home interface source of a session EJB for one program into its own .java file.
 * perform derives the home, remote and bean class names from the program class name and swaps a
 * new writer into the shared context. It then runs the home interface template and restores the
 * previous writer. The template calls back into the print methods here, which read the program,
 * context and names that perform stored, so they rely on perform having run first.
 */
package com.ibm.etools.egl.generation.java.wrappers;

import com.ibm.etools.egl.compiler.ast.Declaration;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.CommonUtilities;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.JavaGenerator;
import com.ibm.etools.egl.generation.java.TabbedWriter;
import com.ibm.etools.egl.generation.java.wrappers.templates.EJBHomeInterfaceTemplates;

/*
 * Generator for writing the HomeInterface to the a session EJB.
 */
public class EJBHomeInterfaceGenerator extends JavaGenerator implements Action, EJBHomeInterfaceTemplates.Interface
{
	private Context context;
	private Program program;
	private String homeInterfaceClassName;
	private String remoteInterfaceClassName;
	private String beanClassName;
	
	public void applicationDescription() throws Exception
	{		
		Declaration decl = (Declaration)((Part)program).getDeclaration();
		String desc = decl.getDescription();		
		out.print(desc);
	}	
	
	public void beanClassName() throws Exception {
		out.print(beanClassName);
	}
	
	/**
	 * Upper-cases only the first character, e.g. "myProg" gives "MyProg"; an empty string makes
	 * substring(0, 1) throw StringIndexOutOfBoundsException.
	 */
	protected String firstLetterToUpper( String sourceString ) {

		String firstChar = sourceString.substring(0, 1); 
		String restOfString = sourceString.substring(1);
		firstChar = firstChar.toUpperCase();
		return firstChar + restOfString;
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
		String ejbRootClassName = programClassName + "EJB";
		homeInterfaceClassName = ejbRootClassName + "Home";
		remoteInterfaceClassName = ejbRootClassName;
		beanClassName = ejbRootClassName + "Bean";
		
		// Saved so the caller's writer is restored after the home interface file is closed;
		// otherwise later output would go to this file's writer.
		TabbedWriter oldOut = context.getWriter();
		// The file is named after the home interface, so a program class Foo writes
		// FooEJBHome.java.
		String newTabbedWriterFileName = this.homeInterfaceClassName + ".java";
		context.addGeneratedFile(newTabbedWriterFileName);
		out = CommonUtilities.createTabbedWriter(newTabbedWriterFileName, context.getOptions());
		context.setWriter(out);
		
		EJBHomeInterfaceTemplates.genEJBHomeInterface(this, out);
		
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
}
