package com.ibm.etools.egl.generation.java;

import com.ibm.etools.appclient.appclientproject.AppClientEditModel;
import com.ibm.etools.appclient.appclientproject.ApplicationClientNatureRuntime;
import com.ibm.etools.client.ApplicationClient;
import com.ibm.etools.common.mof2dom.XMLDOMResource;
import com.ibm.etools.j2ee.common.EnvEntry;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.XMLModel;
import com.ibm.sed.undo.StructuredTextUndoManager;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;

public class ApplicationClientUtilities extends EclipseUtilities {
/**
 * Add environment entries to an application client deployment descriptor.
 * Existing entries are updated; entries that do not exist yet are added.
 * @param projectName the application client project
 * @param envEntries the environment entries to update or add
 */
public static void addEntriesToApplicationClientXML(
	IProject projectName,
	ArrayList envEntries)
	throws InvocationTargetException {
	ApplicationClientNatureRuntime appClientNature =
		ApplicationClientNatureRuntime.getRuntime(projectName);
	ApplicationClient appClient = null;
	XMLModel xmlModel = null;
	AppClientEditModel appClientEditModel = null;
	try {
		// An edit model taken for write is released in the finally block, whether or not the
		// update succeeds.
		appClientEditModel = appClientNature.getAppClientEditModelForWrite();
		appClient = appClientEditModel.getApplicationClient();
		xmlModel = ((XMLDOMResource) appClientEditModel.getAppClientXmiResource()).getXMLModel();
		StructuredTextUndoManager undoManager = (((StructuredModel)xmlModel).getUndoManager());
		// The undo manager may be null. When it is present, the whole update is recorded as one
		// undoable step.
		if (undoManager != null ) undoManager.beginRecording(projectName, "Add Environment Entry to Deployment Descriptor","Add Environment Entry to Deployment Descriptor");
		
		if (appClient != null) {
			//add parameters to project xml
			addEnvEntry(appClient, envEntries);
		}
		if (undoManager != null ) undoManager.endRecording(projectName);
		
		// Saving happens after recording ends, so the saved model includes every added or updated
		// entry.
		appClientEditModel.saveIfNecessary();
	}
	catch (Exception e) {
		// Any failure, including a failed cast of the resource, is rethrown as
		// InvocationTargetException with the same message.
		throw new java.lang.reflect.InvocationTargetException(e, e.getMessage());
	}
	finally {
		if (appClientEditModel != null)
			appClientEditModel.release();
	}
	return;
}
/**
 * Update each given entry in the application client, or add it if it does not exist.
 * @param appClient
 * @param newEnvEntries
 */
private static void addEnvEntry(ApplicationClient appClient, ArrayList newEnvEntries) {
	List oldEnvEntries = (List) appClient.getEnvironmentProps();
	EnvEntry envEntry;
	for(Iterator it=newEnvEntries.iterator();it.hasNext();){
		envEntry= (EnvEntry)it.next();
		// name of new environment entry not found in deployment descriptor list
		if (!EclipseUtilities.updateEntry(envEntry,oldEnvEntries)){
			((List) appClient.getEnvironmentProps()).add(envEntry);
		}
	}
	return;
}


	
}
