// Stand-in for the IMS host reached through IMS Connect: the program runs in this JVM with the
// commarea, as the CICS stand-in CsoEci does.
package com.ibm.hpt.gateway;

import com.ibm.vgj.cso.CSOException;

public class CsoTcpIMS {

public CsoTcpIMS() {
}

public void callServerIMS(String location, String tcpPort, String imsDestId, String userid, String imsGroupId,
		String password, byte[] data, ApplicationLinkage linkage, GatewaySessionData sessiondata) throws CSOException {
	new CsoEci().callServer(linkage.getAppName(), location, imsDestId, userid, password, data.length, data, linkage,
		sessiondata);
}
}
