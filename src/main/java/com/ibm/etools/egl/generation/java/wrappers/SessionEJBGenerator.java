/*
 * Generates a session EJB bean class around a program, together with its home and remote
 * interfaces and wrappers for structured parameters. perform derives the names, opens a writer for
 * the bean file and installs it as the context writer, then picks one of two routes and restores
 * the earlier writer. The in-project route registers session bean information when the target
 * project is an EJB project, and otherwise generates a deployment descriptor. The directory route
 * also packs the generated sources and the descriptor into a jar. The static jar is shared with
 * the nested wrapper generators.
 */
package com.ibm.etools.egl.generation.java.wrappers;

import com.ibm.etools.egl.compiler.lookup.CallLinkage;
import com.ibm.etools.egl.compiler.lookup.LinkageManager;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.java.CommonUtilities;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.EJBUtilities;
import com.ibm.etools.egl.generation.java.EclipseUtilities;
import com.ibm.etools.egl.generation.java.TabbedWriter;
import com.ibm.etools.egl.generation.java.wrappers.templates.EJBBeanClassTemplates;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;

public class SessionEJBGenerator
	extends ProgramWrapperGenerator 
	implements EJBBeanClassTemplates.Interface {
	
    /**
     * Static, so every instance shares the current archive; it is reset at the start of each
     * route, and stays null in the in-project route.
     */
    private static SessionEJBJarUtility jar;
    
	
	public void setFieldInfoList(FieldInformation[] newFields) {
		this.fields = newFields;
	}

	public void beanClassName() throws Exception {
	    out.print(wrapperClassName);
	} 	 
	
	public void callMethod() throws Exception {	
	    EJBBeanClassTemplates.genEJBCallMethod(this, out);
	}
	
	private void generateEJBFiles() throws Exception {
	    EJBHomeInterfaceGenerator ejbHomeInterfaceGenerator = 
	        (EJBHomeInterfaceGenerator) context.getFactory().getAction("EJB_HOME_INTERFACE_GENERATOR");
	    ejbHomeInterfaceGenerator.perform(program, context);
	    
	    EJBRemoteInterfaceGenerator ejbRemoteInterfaceGenerator = 
	        (EJBRemoteInterfaceGenerator) context.getFactory().getAction("EJB_REMOTE_INTERFACE_GENERATOR");
	    // The remote interface generator is given the same field list that this bean works from.
	    ejbRemoteInterfaceGenerator.setFieldInfoList(fields);
	    ejbRemoteInterfaceGenerator.perform(program, context);
	} 	
	
    private void generateDeploymentDescriptor() throws Exception {
        EJBDeploymentDescriptorGenerator ejbDeploymentDescriptorGenerator = 
            (EJBDeploymentDescriptorGenerator) context.getFactory().getAction("EJB_DEPLOYMENT_DESCRIPTOR_GENERATOR");
        ejbDeploymentDescriptorGenerator.perform(program, context);
    } 	       
	
 	public void innerClasses() throws Exception {
 
		// Fields with primitive type 12 or 14 get a data structure wrapper, type 13 gets an SQL
		// record wrapper, and other types produce nothing here; each wrapper is named from the
		// field's className and receives the shared jar.
		for (int i = 0; i < fields.length; i++) {
 			if (fields[i].primitiveType == 12 || fields[i].primitiveType == 14) {
				EJBDataStructureWrapperGenerator dataStructureWrapperGenerator = (EJBDataStructureWrapperGenerator) context.getFactory().getAction("EJB_DATA_STRUCTURE_WRAPPER_GENERATOR");			
				dataStructureWrapperGenerator.setJar(jar);
				dataStructureWrapperGenerator.setWrapperClassName(fields[i].className);
				dataStructureWrapperGenerator.perform(fields[i].reference, context);
			}
 			if (fields[i].primitiveType == 13) {
 			    EJBSQLRecordWrapperGenerator sqlRecordWrapperGenerator = (EJBSQLRecordWrapperGenerator) context.getFactory().getAction("EJB_SQL_RECORD_WRAPPER_GENERATOR");
 			    sqlRecordWrapperGenerator.setJar(jar);
 			    sqlRecordWrapperGenerator.setWrapperClassName(fields[i].className);
 			    sqlRecordWrapperGenerator.perform(fields[i].reference, context);
 			}
	    }
	}
 	
	public void perform(Object target, Object newContext) throws Exception {
		program = (Program) target;
		context = (Context) newContext;
		
		String programClassName = JavaWrapperUtility.getProgramClassName(program);
		String jndiName = programClassName + "EJB";
		// For a program class name "Payroll" the JNDI name is "PayrollEJB", the bean class is
		// "PayrollEJBBean", and the file is "PayrollEJBBean.java".
		wrapperClassName = jndiName + "Bean";
		
		LinkageManager linkMgr = program.getLinkageManager();
		// The call linkage is looked up by the program's part name, and its binding is kept in
		// callLinkBinding for the templates.
		CallLinkage callLink = linkMgr.getCallLinkage(((Part) program).getName());
		callLinkBinding = callLink.getCallLinkageBinding();
		// The earlier writer is saved so it can be put back once the bean file and the files that
		// depend on it are done.
		TabbedWriter previousOut = context.getWriter();
		
		String fileName = wrapperClassName + ".java";
		context.addGeneratedFile(fileName);		
		out = CommonUtilities.createTabbedWriter(fileName, context.getOptions());
	
		context.setWriter(out); 
		if (CommonUtilities.generateInProject(context.getOptions()))
			generateInProject(jndiName);
		else 	
			generateToDirectory();
		context.setWriter(previousOut);    
	}	
	
	public void setPrimitiveParametersFromCSO() throws Exception {
 
		currentIndex = 0;
		
		// Emits one block per field, each followed by a newline; a type with no case emits only
		// the newline.
		while (currentIndex < fields.length) {
		
			switch(fields[currentIndex].primitiveType) {
				// primitive types
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
					EJBBeanClassTemplates.genPrimitiveFromCSO(this, out);
					break;
				// structured types
				case 12:
				case 13:
				case 14:
				case 15:
					EJBBeanClassTemplates.genDataStructureFromCSO(this, out);
					break;
				default:
					break;
			}
			out.print("\n");
			currentIndex++;
		}
 	}		
	
	private void generateInProject(String jndiName) throws Exception {
	    
	    // No archive in this route, so the inner generators receive null.
	    jar = null;	    
	    innerClasses();
        EJBBeanClassTemplates.genEJBBeanClass(this, out);
        // The bean writer is closed before the interface generators run.
        CommonUtilities.closeTabbedWriter(out, context.getOptions());
        generateEJBFiles(); 
        IWorkspaceRoot myWorkspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
        IProject myProject = myWorkspaceRoot.getProject(context.getOptions().getGenProject());
        // The project named by the gen-project option decides whether bean information is added to
        // an EJB project or a deployment descriptor is generated instead.
        if (EclipseUtilities.isEJBProject(myProject)) {
			EJBUtilities.addSessionBeanInformation(jndiName, context.getOptions(), null);
        } else {
        	generateDeploymentDescriptor();
        }         
        
	}
	
	private void generateToDirectory() throws Exception {    
	    final String DEPLOYMENT_DESCRIPTOR = "ejb-jar.xml";
	    
		// Created before innerClasses so the archive already exists when it is handed to the inner
		// wrapper generators.
		jar = new SessionEJBJarUtility(context.getOptions().getPackageName(), ((Part) program).getName(), JavaWrapperUtility.getProgramClassName(program), context.getOptions().getGenDirectory());
		innerClasses();
        EJBBeanClassTemplates.genEJBBeanClass(this, out);
		CommonUtilities.closeTabbedWriter(out, context.getOptions());
		generateEJBFiles();  
		generateDeploymentDescriptor();		
		// These entries read the files just written to the generation directory, so they must
		// follow generateEJBFiles and generateDeploymentDescriptor.
		jar.homeInterfaceEntry();
		jar.remoteInterfaceEntry();
		jar.beanClassEntry();
		// The descriptor is stored under META-INF in the archive.
		jar.newJarEntry(context.getOptions().getGenDirectory(), DEPLOYMENT_DESCRIPTOR, "META-INF/" + DEPLOYMENT_DESCRIPTOR);    		
		// Closing finishes the jar, so no entry can be added after this.
		jar.close(); 		
	}
 }
