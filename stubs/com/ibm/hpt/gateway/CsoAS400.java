// Stand-in for the AS/400 host: the program runs in this JVM with the commarea, as the CICS
// stand-in CsoEci does.
package com.ibm.hpt.gateway;

import com.ibm.vgj.cso.CSOException;

public class CsoAS400 {

public CsoAS400() {
}

public void callServer(String appName, String location, String serverid, String userid, String password,
		int max, byte[] commArea, ApplicationLinkage linkage, GatewaySessionData sessiondata) throws CSOException {
	new CsoEci().callServer(appName, location, serverid, userid, password, max, commArea, linkage, sessiondata);
}
}
