package com.ibm.hpt.gateway;

/**
 * Data the gateway keeps for one browser session: its session id, the
 * request of its web transaction and the communications object serving it.
 */
public class GatewaySessionData {

	public static final String VERSION = "4.5";

	private String sessionId;
	private ServerRequest request;
	private CSOServerCommunications communications;

public GatewaySessionData(String sessionId) {
	this.sessionId = sessionId;
	communications = new CSOServerCommunications(this);
}

public CSOServerCommunications getCommunications() {
	return communications;
}

public ServerRequest getRequest() {
	return request;
}

public String getSessionId() {
	return sessionId;
}

public void setRequest(ServerRequest request) {
	this.request = request;
}

/**
 * Writes one line of the linkage trace, prefixed with the session id.
 */
public void trace(String text) {
	System.out.println("hptGateway " + sessionId + ": " + text);
}
}
