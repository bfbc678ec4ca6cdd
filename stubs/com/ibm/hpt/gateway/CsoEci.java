// Stand-in for the CICS host the gateway reaches through the CICS Transaction Gateway (ECI):
// instead of a CICS region, the program named by the linkage runs in this JVM with the commarea.
package com.ibm.hpt.gateway;

import com.ibm.vgj.cso.CSOException;
import com.ibm.vgj.server.VGJInvoker;

public class CsoEci {

	private String ctgLocation;
	private int ctgPort;

public CsoEci() {
}

public CsoEci(String ctgLocation, int ctgPort) {
	this.ctgLocation = ctgLocation;
	this.ctgPort = ctgPort;
}

/**
 * Runs program appName of the linkage's java package with commArea as its one parameter and
 * copies the parameter it leaves back into commArea.
 */
public void callServer(String appName, String location, String serverid, String userid, String password,
		int max, byte[] commArea, ApplicationLinkage linkage, GatewaySessionData sessiondata) throws CSOException {
	String pkg = linkage.getJavaPackage();
	String className = (pkg.length() == 0) ? appName.trim() : pkg + "." + appName.trim();
	try {
		VGJInvoker invoker = new VGJInvoker();
		byte[][] reply = invoker.call(className, new byte[][] { commArea }, linkage.getByteOrder(), linkage.getCodePage());
		if (invoker.getServerRunUnit().getReturnCode() != 0)
			throw new Exception("return code " + invoker.getServerRunUnit().getReturnCode());
		System.arraycopy(reply[0], 0, commArea, 0, Math.min(reply[0].length, max));
	} catch (Exception e) {
		throw new CSOException("CSO7819E", new Object[] { e, "CsoEci:callServer() to " + location + " " + serverid });
	}
}
}
