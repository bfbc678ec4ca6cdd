package com.ibm.etools.egl.generation.java;

import com.ibm.etools.common.mof2dom.XMLDOMResource;
import com.ibm.etools.j2ee.common.EnvEntry;
import com.ibm.etools.j2ee.workbench.J2EEEditModel;
import com.ibm.etools.webapplication.WebApp;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebEditModel;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.XMLModel;
import com.ibm.sed.undo.StructuredTextUndoManager;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

/**
 * Helpers that update a web project's deployment descriptor and its WEB-INF/lib directory.
 */
public class WebUtilities extends EclipseUtilities {


	/*
	 * Used by addEntriesToWebXML
	 *
	 */
	static private void addEnvEntry(WebApp webApp,ArrayList newEnvEntries) {
		EnvEntry envEntry;
		List oldEnvEntries = webApp.getEnvEntries();

		// Iterate through each envEntry that will be added.
		Iterator iterator = newEnvEntries.iterator();
		while (iterator.hasNext()) {
			envEntry = (EnvEntry)iterator.next();

			// If envEntry already exists, update it's value.
			if (!EclipseUtilities.updateEntry(envEntry,oldEnvEntries)) {
				// Add the envEntry to the webApp.
				webApp.getEnvEntries().add(envEntry);
			}

		}

	}


	/*
	 * Add each entry in the envEntries to the web.xml file of the deployProjectName.
	 * 
	 * If an envEntry already exists in it's deployment descriptor,
	 * then the value it updated.
	 * 
	 * envEntries - contains the env entries that will be added to the web.xml file
	 * of the deployProjectName.
	 * 
	 */
	static public void addEntriesToWebXML(IProject deployProjectName, 
		ArrayList envEntries) throws java.lang.reflect.InvocationTargetException 
	{
		J2EEWebNatureRuntime localProjectRuntime = J2EEWebNatureRuntime.getRuntime(deployProjectName);
		WebApp webApp = null;
		XMLModel xmlModel = null;
		WebEditModel wem = null;
		try {
			// The edit model is opened for write, so the finally block must release it, even when
			// saving fails.
			wem = localProjectRuntime.getWebAppEditModelForWrite();
			webApp = wem.getWebApp();
			xmlModel = (XMLModel)((XMLDOMResource)wem.getWebXmiResource()).getXMLModel();
			StructuredTextUndoManager undoMgr =  (StructuredTextUndoManager)((StructuredModel)xmlModel).getUndoManager();

			// The whole change is recorded as one undo step. Without an undo manager, the entries
			// are still added but cannot be undone as a unit.
			if (undoMgr != null) {
				undoMgr.beginRecording(deployProjectName,"Add Environment Entry to Deployment Descriptor","Add Environment Entry to Deployment Descriptor");
			}
			// With no WebApp, nothing is added, but the model is still saved if necessary.
			if (webApp != null) {
				addEnvEntry(webApp,envEntries);
			}
			if (undoMgr != null) {
				undoMgr.endRecording(deployProjectName);
			}
			wem.saveIfNecessary();
		}
		catch(Exception e) {
			// Every failure, runtime exceptions included, reaches callers as one checked type with
			// the cause kept.
			throw new InvocationTargetException(e,e.getMessage());
		}
		finally {
			if (wem != null) {
				((J2EEEditModel)wem).release();
			}
		}
	}




	/* Adds fda.jar, and fdaj.jar when requested, to the WEB-INF/lib
	 * directory if they are not already there
	 * @param projectName - the project name of the project
	 * @param addFdaj - whether fdaj.jar is added too
	 * 
	 */
	static public void addJarsToLibDirectory(IProject projectName, boolean addFdaj) 
								throws java.lang.reflect.InvocationTargetException 
	{
		
		
		J2EEWebNatureRuntime localWebProjectRuntime = J2EEWebNatureRuntime.getRuntime(projectName);;
		IPath libDir = localWebProjectRuntime.getWEBINFPath().append("lib");
		
		// fda.jar is always added
		EclipseUtilities.copyRuntimeJarIfNecessary(projectName, libDir.append("fda.jar"));
		
		// add fdaj.jar only when requested
		if (addFdaj == true) {
	        EclipseUtilities.copyRuntimeJarIfNecessary(projectName, libDir.append("fdaj.jar"));
		}
		
	}


}
