/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast;

public class NonLocalCallDeclarataion extends CallDeclaration {

	private String conversionTable;

	public String getConversionTable() {
		return conversionTable;
	}

	public void setConversionTable(String conversionTable) {
		this.conversionTable = conversionTable;
	}

	private String location;

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	private String remoteBind;

	public String getRemoteBind() {
		return remoteBind;
	}

	public void setRemoteBind(String remoteBind) {
		this.remoteBind = remoteBind;
	}

	private String remoteComType;

	public String getRemoteComType() {
		return remoteComType;
	}

	public void setRemoteComType(String remoteComType) {
		this.remoteComType = remoteComType;
	}

	private String remotePgmType;

	public String getRemotePgmType() {
		return remotePgmType;
	}

	public void setRemotePgmType(String remotePgmType) {
		this.remotePgmType = remotePgmType;
	}

	private String serverID;

	public String getServerID() {
		return serverID;
	}

	public void setServerID(String serverID) {
		this.serverID = serverID;
	}
}
