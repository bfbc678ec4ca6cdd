package com.ibm.vgj.cso;

import com.ibm.vgj.server.VGJServerApp;
import com.ibm.vgj.server.VGJServerRunUnit;
import com.ibm.vgj.wgs.VGJException;

/**
 * Calls a generated Java server program directly, in this process: the program runs in a run unit
 * of its own, which commits its own unit of work. The parameters are passed as they are
 * (conversion table CSOJAVALOCAL), as a local call passes them.
 */
public class CSOLocalJavaServerDriver implements CSOPowerServerDriver {
public CSOLocalJavaServerDriver() {
	super();
}

public void call(String pgmName, byte[][] parameters, byte[][] descriptions, CSOCallOptions callOptions) throws CSOException {
	// The package and the external name, if given, name the class to run.
	String programName = pgmName;
	String externalName = callOptions.getExternalName();
	if (externalName != null && externalName.length() > 0)
		programName = externalName;
	String packageName = callOptions.getPackage();
	String className = programName;
	if (packageName != null && packageName.length() > 0)
		className = packageName + "." + programName;

	VGJServerRunUnit sru = null;
	try {
		VGJServerApp app = VGJServerRunUnit.loadAppByNameInNewSRU(className);
		sru = app.getServerRunUnit();
		app.inputParameters(parameters);
		sru.appPush(app);
		sru.startApp(app);
		// The output replaces the contents of the parameter arrays.
		app.outputParameters(parameters);
	}
	catch (VGJException e) {
		CSOException.throwException("CSO7955E", new Object[] { e.getMessageID(), e.getMessage() });
	}
	catch (Exception e) {
		CSOException.throwException(e);
	}
	finally {
		if (sru != null)
			sru.getTrace().close();
	}
	if (sru.getReturnCode() != 0)
		CSOException.throwException("CSO7840E", new Object[] { String.valueOf(sru.getReturnCode()) });
}

/**
 * The server program commits its own unit of work.
 */
public void close() throws CSOException {
}

public void commit() throws CSOException {
}

public int descriptorByteOrder() {
	return 3;
}

public void rollBack() throws CSOException {
}

/**
 * A missing table becomes CSOJAVALOCAL: the parameters are passed unconverted.
 */
public CSOCallOptions validateCallOptions(CSOCallOptions callOptions) {
	if (callOptions.getConversionTable() == null || callOptions.getConversionTable().length() == 0)
		callOptions.setConversionTable(CSOUtil.JAVA_LOCAL_CONTABLE);
	return callOptions;
}
}
