/*
 * Keeps the EJB deployment descriptor of the generation project in step with generated EGL
 * programs. It can create the EAR and EJB projects when the target project is missing. It then
 * either registers a stateful, container-managed session bean or rewrites the class, interface and
 * JNDI names of an existing one, and makes sure the bean's remote "call" methods sit in a method
 * transaction. Environment entries are merged into a named bean. Each method that touches the
 * descriptor gets an edit model from the project's EJB nature, edits the jar model, saves it and
 * releases the model in a finally block.
 */
package com.ibm.etools.egl.generation.java;

import com.ibm.ejs.models.base.bindings.ejbbnd.EJBJarBinding;
import com.ibm.etools.common.mof2dom.XMLDOMResource;
import com.ibm.etools.ear.earproject.EARProjectCreationOperation;
import com.ibm.etools.ear.earproject.EARProjectInfo;
import com.ibm.etools.egl.compiler.CompilerOptions;
import com.ibm.etools.egl.compiler.lookup.CallLinkage;
import com.ibm.etools.egl.compiler.lookup.CallLinkageBinding;
import com.ibm.etools.egl.compiler.lookup.EJBCallLinkageBinding;
import com.ibm.etools.egl.compiler.lookup.LinkageManager;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.ejb.AssemblyDescriptor;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.MethodElement;
import com.ibm.etools.ejb.MethodTransaction;
import com.ibm.etools.ejb.creation.EJBCreationModel;
import com.ibm.etools.ejb.creation.EJBCreationOperation;
import com.ibm.etools.ejb.ejbproject.AbstractEJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejb.ejbproject.EJBProjectInfo;
import com.ibm.etools.ejb.impl.EjbFactoryImpl;
import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.j2ee.common.EnvEntry;
import com.ibm.etools.j2ee.j2eeproject.J2EEJavaProjectInfo;
import com.ibm.etools.j2ee.operations.HeadlessJ2EEOperation;
import com.ibm.etools.j2ee.workbench.AbstractEditModel;
import com.ibm.etools.j2ee.workbench.J2EEEditModel;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.XMLModel;
import com.ibm.sed.undo.StructuredTextUndoManager;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class EJBUtilities extends EclipseUtilities{

		
	/**
	 * Merges the entries into every bean whose name exactly equals the compiler's session bean ID,
	 * or eglPartName when that ID is null. If no bean matches, nothing is edited but
	 * saveIfNecessary still runs. Each matching bean's edit is recorded as one undo step when the
	 * XML model has an undo manager. Any exception, including a failed cast, is rethrown as
	 * InvocationTargetException.
	 */
	public static void addEntriesToEJBJarXML(IProject p, ArrayList entries, String eglPartName, CompilerOptions compilerOptions) 
			throws InvocationTargetException{
		
		EJBNatureRuntime ejbNature = EJBNatureRuntime.getRuntime(p);
		EJBJar ejbJar = null;
		XMLModel xmlModel = null;

		EJBEditModel ejbEditModel = null;
			String sessioBeanName = compilerOptions.getSessionBeanID();
		if(sessioBeanName == null){
			sessioBeanName = eglPartName;
		}
		try{
			ejbEditModel = ejbNature.getEJBEditModelForWrite();
			ejbJar = ((AbstractEJBEditModel) ejbEditModel).getEJBJar();
			
			// The XML model is fetched only to reach its undo manager; the casts assume the XMI
			// resource is an XMLDOMResource.
			xmlModel = (XMLModel) ((XMLDOMResource)((AbstractEJBEditModel)ejbEditModel).getEjbXmiResource()).getXMLModel();
			
			List entBeanList = ejbJar.getEnterpriseBeans();	
			Iterator enterpriseLoop = entBeanList.iterator();
			while(enterpriseLoop.hasNext()){
				EnterpriseBean bean = (EnterpriseBean) enterpriseLoop.next();
				if(((ENamedElement)bean).getName().equals(sessioBeanName)){
					StructuredTextUndoManager undoManager = ((StructuredModel) xmlModel).getUndoManager();
					if (undoManager != null) {
						undoManager.beginRecording(p, "Add Environment Entry to Deployment Descriptor", "Add Environment Entry to Deployment Descriptor");
					} 
					addEnvEntry(bean, entries);

					if (undoManager != null) {
						undoManager.endRecording(p);
					}
				}
			}
			ejbEditModel.saveIfNecessary(); 
		}catch(Exception e){
			throw new InvocationTargetException(e, e.getMessage());
		}finally {
			// The edit model is null here only when getEJBEditModelForWrite itself failed, so a
			// model that was acquired is released even after an error.
			if (ejbEditModel != null) {
				((J2EEEditModel)ejbEditModel).release();
			}			
		}		
	}
	
	/**
	 * Each entry is first offered to EclipseUtilities.updateEntry together with the bean's current
	 * list; only when that call returns false is the entry appended. Entries must be EnvEntry
	 * instances or the cast fails.
	 */
	private static void addEnvEntry(EnterpriseBean bean, ArrayList entries) {

		List oldEnvEntries = bean.getEnvironmentProperties();
		
		Iterator it = entries.iterator();
		while (it.hasNext()) {
			EnvEntry ee = (EnvEntry)it.next();
			if (!EclipseUtilities.updateEntry(ee, oldEnvEntries))
				((List)bean.getEnvironmentProperties()).add(ee);
		}
	}
	
	/**
	 * Decides between update and create by looking for the name with "Bean" appended. For example,
	 * "Pay" checks for "PayBean": if found, that bean is updated with the package name; otherwise
	 * createSessionBean receives "Pay" and adds the suffixes itself. Callers must pass the name
	 * without the suffix.
	 */
	public static void addSessionBeanInformation(String sessionBeanNameWithoutBean, CompilerOptions compilerOptions, IProgressMonitor monitor) 
	throws CoreException, InvocationTargetException, InterruptedException {

		//update the session bean if it is already in the deployment descriptor,
		//otherwise create it
		IWorkspaceRoot dev = ResourcesPlugin.getWorkspace().getRoot();
		IProject p = dev.getProject(compilerOptions.getGenProject());
		if(!p.isOpen()){
			// A closed project must be opened before its EJB nature and descriptor can be read; no
			// progress monitor is passed here.
			p.open(null);
		}
		
		String sessionBeanNameWithBean = sessionBeanNameWithoutBean + "Bean";
		String sessionBeanNameSpace = compilerOptions.getPackageName();
		if(sessionBeanFoundInDeploymentDesc(p, sessionBeanNameWithBean)){
			updateSessionBeanInformation(p, sessionBeanNameWithBean, sessionBeanNameSpace);
		}else{
			createSessionBean(sessionBeanNameWithoutBean, compilerOptions, p, monitor);
		}
	}

	/**
	 * Does nothing unless generation targets a project and that project does not exist yet.
	 * Otherwise it reports a status to the generation listener and runs one operation that creates
	 * both an EAR project and the EJB project, both at the workspace root location. For a project
	 * "Gen", the EAR name comes from getNonExistingEARProjectName("GenEAR").
	 */
	public static void createEJBProjectIfNecessary(CompilerOptions compilerOptions) throws Exception{

		// Only create the ear and ejb projects when generating into a project
		if(CommonUtilities.generateInProject(compilerOptions)) {
			IWorkspaceRoot dev = ResourcesPlugin.getWorkspace().getRoot();
			IProject p = dev.getProject(compilerOptions.getGenProject());

			if(!p.exists()){
				CommonUtilities.updateGenerationListenerStatus("1002",compilerOptions);
				
				String ejbName = compilerOptions.getGenProject();
				EARProjectInfo earInfo = new EARProjectInfo();
				earInfo.setProjectName(
				   EclipseUtilities.getNonExistingEARProjectName(ejbName + "EAR"));
				earInfo.setProjectLocation(dev.getLocation());
				EJBProjectInfo ejbInfo = new EJBProjectInfo();
				ejbInfo.setProjectName(ejbName);
				ejbInfo.setProjectLocation(dev.getLocation());
				EARProjectCreationOperation op = new EARProjectCreationOperation(earInfo);
				op.setCreateEJBProjectFlag(true);
				op.setEjbProjectInfo(ejbInfo);
				op.run(null);
			}		
		}
	}

	/**
	 * Registers the bean in the descriptor only: every setMustCreate flag is false, so no Java
	 * source is produced here. For part "Pay" in package "p", the names are bean class p.PayBean,
	 * home p.PayHome, remote p.Pay, bean name "PayBean" and JNDI name "Pay". The same scheme is
	 * rebuilt by updateSessionBeanEntries, so the two must change together.
	 */
	private static void createSessionBean(String eglPartName, CompilerOptions compilerOptions, IProject p,
		IProgressMonitor monitor)
		throws InterruptedException, InvocationTargetException, CoreException {

		EJBCreationModel createModel = new EJBCreationModel();
		EJBNatureRuntime ejbNature = EJBNatureRuntime.getRuntime(p);
		String sessionBeanNameSpace = compilerOptions.getPackageName();

		// Acquired outside the try, so releaseAccess in the finally block runs only once a model
		// exists.
		EJBEditModel editModel = (EJBEditModel) ejbNature.getEJBEditModelForWrite();
		try {
		createModel.beanClassNamePackage = sessionBeanNameSpace;
		createModel.homeNamePackage = sessionBeanNameSpace;
		createModel.remoteNamePackage = sessionBeanNameSpace;
		createModel.beanClassName = eglPartName + "Bean";
		createModel.homeName = eglPartName + "Home";
		createModel.remoteName = eglPartName;
		createModel.sourceFolderName = compilerOptions.getGenDirectory();
		createModel.beanName = eglPartName + "Bean";
		createModel.setMustCreateEJBClass(false);
		createModel.setMustCreateGeneralization(false);
		createModel.setMustCreatePrimaryKeyClass(false);
		createModel.setMustCreateRemoteInterface(false);
		createModel.setMustCreateHomeInterface(false);
		createModel.setUsePrimKeyClass(false);
		createModel.beanType = 0;
		createModel.isStatefull = true;
		createModel.jndiName = eglPartName;
		createModel.isContainerManaged = true;

		EJBCreationOperation creationOperation = 
			new EJBCreationOperation(createModel, editModel, null);
		creationOperation.run(monitor);
		EnterpriseBean ejbBean = creationOperation.getNewEnterpriseBean();

		// Runs after creation because the transaction setting reaches the descriptor through the
		// new bean's EJB jar.
		updateTransactionSetting(ejbBean);
		editModel.saveIfNecessary();
		} finally {
		((J2EEEditModel)editModel).releaseAccess();
		}
	}

	/**
	 * Returns the first method transaction in the assembly descriptor that lists a method element
	 * named "call" with a non-null parameter list for this bean, or null if none does. The
	 * assembly descriptor must already exist; updateTransactionSetting creates it before calling
	 * here.
	 */
	private static MethodTransaction getMethodTransactionForBean(EnterpriseBean ejbBean) {	
		AssemblyDescriptor ad = 
			(AssemblyDescriptor) ejbBean.getEjbJar().getAssemblyDescriptor();
		Iterator it = ad.getMethodTransactions().iterator();
		MethodTransaction returnVal = null;
		Iterator elementIt;
		MethodElement current;
		if(it == null)
			return null;
		
		outer:		
		while (it.hasNext()) {
			returnVal = (MethodTransaction) it.next();
			elementIt = returnVal.getMethodElements(ejbBean).iterator();			
			if(elementIt == null){
				continue outer;				
			}
			
			while(elementIt.hasNext()){
				current = (MethodElement) elementIt.next();
				if(current.getName().equals("call") && current.getParms() != null)
					return returnVal;
			}			
		}
		return null;
	}

	/**
	 * Looks up the call linkage registered under the program's own name and reports whether its
	 * binding is an EJB call binding.
	 */
	public static boolean isEJBCall(Program program) {
		boolean isEJBCall = false;
		LinkageManager li = program.getLinkageManager();
		CallLinkage callLinkage = li.getCallLinkage(
				program.getName());
		if (callLinkage.getCallLinkageBinding() instanceof EJBCallLinkageBinding) {
			isEJBCall = true;
		}
		return isEJBCall;
	}
	
	/**
	 * Read-only lookup that stops at the first bean whose name exactly equals the given name.
	 * Callers pass the full bean name, "Bean" suffix included. CoreException and runtime errors
	 * propagate unwrapped; the model is still released.
	 */
	public static boolean sessionBeanFoundInDeploymentDesc(IProject p, String eglPartName) throws CoreException{
		EJBNatureRuntime ejbNature = EJBNatureRuntime.getRuntime(p);
		EJBJar ejbJar = null;
		EJBEditModel ejbEditModel = null;
		boolean foundBean = false;
		try{
			ejbEditModel = (EJBEditModel) ejbNature.getEJBEditModelForRead();
			ejbJar = ((AbstractEJBEditModel) ejbEditModel).getEJBJar();

			List entBeanList = ejbJar.getEnterpriseBeans();	
			Iterator enterpriseLoop = entBeanList.iterator();
			while(enterpriseLoop.hasNext() && !foundBean){
				EnterpriseBean bean = (EnterpriseBean) enterpriseLoop.next();
				if(((ENamedElement)bean).getName().equals(eglPartName)){
					foundBean = true;
				}
			}
		}finally {
			if (ejbEditModel != null) {
				((J2EEEditModel)ejbEditModel).release();
			}			
		}
		return foundBean;
	}

	/**
	 * Drops the last four characters, the "Bean" suffix, so the bean name must be at least four
	 * characters long. Example: "PayBean" in package "gen" sets class gen.PayBean, home
	 * gen.PayHome and remote gen.Pay.
	 */
	private static void updateSessionBeanEntries(EnterpriseBean bean, String sessionBeanNameSpace){
		String sessionBeanName = ((ENamedElement)bean).getName();
		String eglPartName = sessionBeanName.substring(0,(sessionBeanName.length() - 4));		
		bean.setEjbClassName(sessionBeanNameSpace + "." + sessionBeanName);
		bean.setHomeInterfaceName(sessionBeanNameSpace + "." + eglPartName + "Home");
		bean.setRemoteInterfaceName(sessionBeanNameSpace + "." + eglPartName);		
	}
	
	/**
	 * Opens the descriptor for writing and updates only the first bean with an exact name match:
	 * its class names, its transaction setting and its JNDI binding. It saves with save() whether
	 * or not a bean matched, and wraps any failure in InvocationTargetException.
	 */
	private static void updateSessionBeanInformation(IProject p, String sessionBeanName, String sessionBeanNameSpace) throws InvocationTargetException{
		EJBNatureRuntime ejbNature = EJBNatureRuntime.getRuntime(p);
		EJBJar ejbJar = null;
		EJBEditModel ejbEditModel = null;
		boolean foundBean = false;
		String eglPartName = sessionBeanName.substring(0,(sessionBeanName.length() - 4));
		try{
			ejbEditModel = (EJBEditModel) ejbNature.getEJBEditModelForWrite();
			EJBJarBinding bind = ((AbstractEJBEditModel) ejbEditModel).getEJBJarBinding();
			ejbJar = ((AbstractEJBEditModel) ejbEditModel).getEJBJar();

			List entBeanList = ejbJar.getEnterpriseBeans();	
			Iterator enterpriseLoop = entBeanList.iterator();
			while(enterpriseLoop.hasNext() && !foundBean){
				EnterpriseBean bean = (EnterpriseBean) enterpriseLoop.next();
				if(((ENamedElement)bean).getName().equals(sessionBeanName)){
					foundBean = true;
					updateSessionBeanEntries(bean, sessionBeanNameSpace);
					updateTransactionSetting(bean);
					// The JNDI name is the bean name without "Bean", matching what
					// createSessionBean sets for a new bean.
					bind.getEJBBinding(bean).setJndiName(eglPartName);
				}
			}
			((AbstractEditModel)ejbEditModel).save();
		}catch(Exception e){
			throw new InvocationTargetException(e, e.getMessage());
		}finally{			
			if (ejbEditModel != null) {
				((J2EEEditModel)ejbEditModel).release();
			}			
		}		
	}
	
	/**
	 * Ensures an assembly descriptor exists, then finds an existing method transaction for the
	 * bean's "call" methods or creates one with transaction attribute 2. It then puts every remote
	 * method element named "call" with a non-null parameter list into that transaction. A new
	 * transaction simply receives every such element; an existing one has matching entries
	 * replaced in place.
	 */
	private static void updateTransactionSetting(EnterpriseBean ejbBean){
		EjbFactoryImpl factory = new EjbFactoryImpl();
		AssemblyDescriptor ad = 
			(AssemblyDescriptor) ejbBean.getEjbJar().getAssemblyDescriptor();
		MethodTransaction mt = null;
		boolean isNew = false;
		Iterator it = ejbBean.getAvailableRemoteMethodElements().iterator();
		MethodElement me;
		if(ad == null){
			ad = factory.createAssemblyDescriptor();
			ejbBean.getEjbJar().setAssemblyDescriptor(ad);
		}
		
		mt = getMethodTransactionForBean(ejbBean);
		if(mt == null){
			isNew = true;
			mt = factory.createMethodTransaction();
			mt.setTransactionAttribute(2);
			((List)ad.getMethodTransactions()).add(mt);
		}	
		List methodList = mt.getMethodElements();

		// The index carries over between remote elements, so each search resumes after the last
		// replaced slot. Example: an existing list [call, call] and three remote call elements
		// give replacements at 0 and 1, and the third is appended.
		int index = 0;
		while(it.hasNext()){	
			me = (MethodElement) it.next();
			if(me.getName().equals("call") && me.getParms() != null){
				if(isNew){
					methodList.add(me);							
				}else{
					boolean foundMethod = false;	
					for(;index < methodList.size();++index){
						MethodElement mInTran = (MethodElement)methodList.get(index);
						if(mInTran.getName().equals(me.getName())){
							foundMethod = true;
							methodList.set(index, me);
							// The explicit increment is needed because break skips the loop's own
							// ++index; without it the next element would overwrite the same slot.
							++index;
							break;
						}
					}			
					if(!foundMethod){
						methodList.add(me);
					}
				}
			}
		}				
	}	
}
