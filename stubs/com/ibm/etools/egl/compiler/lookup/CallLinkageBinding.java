/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.lookup;

/**
 * The linkage options of a called program.
 */
public class CallLinkageBinding extends LinkageBinding {

	private String programName;

	public String getProgramName() {
		return programName;
	}

	public void setProgramName(String programName) {
		this.programName = programName;
	}

	private String linkType;

	public String getLinkType() {
		return linkType;
	}

	public void setLinkType(String linkType) {
		this.linkType = linkType;
	}

	private String parmForm;

	public String getParmForm() {
		return parmForm;
	}

	public void setParmForm(String parmForm) {
		this.parmForm = parmForm;
	}

	private String externalName;

	public String getExternalName() {
		return externalName;
	}

	public void setExternalName(String externalName) {
		this.externalName = externalName;
	}

	private String conversionTable;

	public String getConversionTable() {
		return conversionTable;
	}

	public void setConversionTable(String conversionTable) {
		this.conversionTable = conversionTable;
	}

	private String remotePgmType;

	public String getRemotePgmType() {
		return remotePgmType;
	}

	public void setRemotePgmType(String remotePgmType) {
		this.remotePgmType = remotePgmType;
	}

	private String remoteComType;

	public String getRemoteComType() {
		return remoteComType;
	}

	public void setRemoteComType(String remoteComType) {
		this.remoteComType = remoteComType;
	}

	private String remoteBind;

	public String getRemoteBind() {
		return remoteBind;
	}

	public void setRemoteBind(String remoteBind) {
		this.remoteBind = remoteBind;
	}

	private String location;

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	private String serverID;

	public String getServerID() {
		return serverID;
	}

	public void setServerID(String serverID) {
		this.serverID = serverID;
	}

	private String luwControl;

	public String getLuwControl() {
		return luwControl;
	}

	public void setLuwControl(String luwControl) {
		this.luwControl = luwControl;
	}

	private String packageName;

	public String getPackage() {
		return packageName;
	}

	public void setPackage(String packageName) {
		this.packageName = packageName;
	}

	private String providerURL;

	public String getProviderURL() {
		return providerURL;
	}

	public void setProviderURL(String providerURL) {
		this.providerURL = providerURL;
	}
}
