/*
 * Runs the linkage's server program in this JVM and hands its reply back on the ServerRequest.
 * callServer copies the header and data into a buffer of max bytes, invokes the class with the
 * linkage's byte order and code page, copies the reply into beandata, then calls sr.setReply. Any
 * failure, including a nonzero run-unit return code, is printed, traced when the linkage traces,
 * and rethrown as CSOException CSO7819E.
 */
package com.ibm.hpt.gateway;

import com.ibm.vgj.cso.CSOException;
import com.ibm.vgj.cso.CSOStrConverter;
import com.ibm.vgj.server.VGJInvoker;

/**
 * Calls the server program in this JVM through VGJInvoker, passing the
 * request (header and data) as its one parameter and taking the reply from
 * the parameter it leaves.
 */
public class CsoJavaDirect {

	public static final String VERSION = "4.5";

public CsoJavaDirect() {
}

public void callServer(ServerRequest sr, byte[] headerData, ApplicationLinkage linkage, byte[] beandata,
		int max, GatewaySessionData sessiondata) throws CSOException {

	Object[] arglist = {" "," "," "," ", ","};
	int byteOrder = linkage.getByteOrder();
	String remoteCodePage = CSOStrConverter.getRemoteCodePage(linkage.getCodePage());
	String pkg = linkage.getJavaPackage();
	// An empty package gives the bare application name; otherwise, for example, package pkg and
	// application PGM give pkg.PGM.
	String className = (pkg.length() == 0) ? linkage.getAppName() : pkg + "." + linkage.getAppName();

	byte[] commArea = new byte[max];
	// The header takes 128 bytes ahead of the data, so 128 plus the data length are copied, and
	// max must be at least that.
	System.arraycopy(headerData, 0, commArea, 0, 128 + sr.getDataLength());
	try {
		if (linkage.getTrace()) sessiondata.trace("CsoJavaDirect: calling " + className);
		VGJInvoker invoker = new VGJInvoker();
		byte[][] reply = invoker.call(className, new byte[][] { commArea }, byteOrder, linkage.getCodePage());
		if (invoker.getServerRunUnit().getReturnCode() != 0)
			throw new Exception("return code " + invoker.getServerRunUnit().getReturnCode());
		// A reply longer than max is cut to max bytes.
		System.arraycopy(reply[0], 0, beandata, 0, Math.min(reply[0].length, max));
	} catch (Exception e) {
		System.err.println("CsoJavaDirect: Error calling " + className + ". " + e);
		if (linkage.getTrace()) sessiondata.trace("CsoJavaDirect: Error calling " + className + ". " + e);
		arglist[0] = e;
		arglist[1] = "CsoJavaDirect:call() to " + className;
		throw new CSOException("CSO7819E", arglist);
	}

	sr.setReply(beandata, byteOrder, remoteCodePage);
}
}
