package com.ibm.hpt.gateway;

import com.ibm.vgj.cso.CSOIntConverter;
import com.ibm.vgj.cso.CSOStrConverter;

/**
 * One request of a gateway session to its server program. The input data
 * holds the 128-byte header followed by the data to send; the bean data holds
 * the reply, header first. The reply's ssm, bean name, hash code and length
 * are kept for the next request of the session.
 */
public class ServerRequest {

	public static final String VERSION = "4.5";

	private ApplicationLinkage linkage;
	private Object sessionId;
	private byte[] inputData = new byte[CSOServerCommunications.MAXCOMMAREA];
	private byte[] beanData = null;
	private GatewayAccess gatewayAccess = null;
	private int dataLength = 0;
	private byte ssm = 0;
	private String beanName = "";
	private int interfaceHashcode = 0;
	private Object EZEAID = " ";
	private byte bypassEdit = 0;
	private Object ezeusr = "";
	private String userid = null;
	private String password = null;
	/**
	 * Port and key on which the gateway waits for the server of a new web
	 * transaction to connect back (see notifyServer).
	 */
	private int gatewayPort = 0;
	private int securityKey = 0;

public ServerRequest(ApplicationLinkage linkage, Object sessionId) {
	this.linkage = linkage;
	this.sessionId = sessionId;
}

public byte[] getBeanData() {
	return beanData;
}

public String getBeanName() {
	return beanName;
}

public byte getBypassEdit() {
	return bypassEdit;
}

public int getDataLength() {
	return dataLength;
}

public Object getEZEAID() {
	return EZEAID;
}

public Object getEzeusr() {
	return ezeusr;
}

public GatewayAccess getGatewayAccess() {
	return gatewayAccess;
}

public int getGatewayPort() {
	return gatewayPort;
}

public byte[] getInputData() {
	return inputData;
}

public int getInterfaceHashcode() {
	return interfaceHashcode;
}

public ApplicationLinkage getLinkage() {
	return linkage;
}

public String getPassword() {
	return password;
}

public int getSecurityKey() {
	return securityKey;
}

public Object getSessionId() {
	return sessionId;
}

public byte getSsm() {
	return ssm;
}

public String getUserid() {
	return userid;
}

public void setBeanData(byte[] beanData) {
	this.beanData = beanData;
}

public void setBeanName(String beanName) {
	this.beanName = beanName;
}

public void setDataLength(int dataLength) {
	this.dataLength = dataLength;
}

public void setGatewayPort(int gatewayPort) {
	this.gatewayPort = gatewayPort;
}

public void setInterfaceHashcode(int interfaceHashcode) {
	this.interfaceHashcode = interfaceHashcode;
}

public void setSecurityKey(int securityKey) {
	this.securityKey = securityKey;
}

public void setSsm(byte ssm) {
	this.ssm = ssm;
}

/**
 * Keeps the reply a transport read into beanData: the length, bean name, ssm
 * and hash code from its header, and the reply itself.
 */
public void setReply(byte[] beanData, int byteOrder, String remoteCodePage) {
	dataLength = CSOIntConverter.intFrom4Bytes(beanData, 12, byteOrder);
	beanName = CSOStrConverter.toString(beanData, 46, 18, remoteCodePage);
	ssm = beanData[20];
	interfaceHashcode = CSOIntConverter.intFrom4Bytes(beanData, 64, byteOrder);
	this.beanData = beanData;
}
}
