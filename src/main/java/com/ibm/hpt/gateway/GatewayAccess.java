package com.ibm.hpt.gateway;

/**
 * Audit exit request of a gateway request: the MY-INFO index, the host exit
 * program and the MY-INFO data type sent once in the request header.
 */
public class GatewayAccess {

	public static final String VERSION = "4.5";

	private int myInfoIndex = 0;
	private String hostExitName = null;
	private char myInfoDataType = ' ';
	private boolean auditExitRequest = false;

public String getHostExitName() {
	return hostExitName;
}

public char getMyInfoDataType() {
	return myInfoDataType;
}

public int getMyInfoIndex() {
	return myInfoIndex;
}

public boolean hasAuditExitRequest() {
	return auditExitRequest;
}

/**
 * Clears the audit exit request after it has been sent.
 */
public void resetMyInfo() {
	myInfoIndex = 0;
	hostExitName = null;
	myInfoDataType = ' ';
	auditExitRequest = false;
}

/**
 * Requests the host audit exit for the next request.
 */
public void setMyInfo(int index, String exitName, char dataType) {
	myInfoIndex = index;
	hostExitName = exitName;
	myInfoDataType = dataType;
	auditExitRequest = true;
}
}
