/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast;

public class CallDeclaration extends Declaration {

	private String pgmName;

	public String getPgmName() {
		return pgmName;
	}

	public void setPgmName(String pgmName) {
		this.pgmName = pgmName;
	}

	private String externalName;

	public String getExternalName() {
		return externalName;
	}

	public void setExternalName(String externalName) {
		this.externalName = externalName;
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

	private String parmForm;

	public String getParmForm() {
		return parmForm;
	}

	public void setParmForm(String parmForm) {
		this.parmForm = parmForm;
	}

	private String providerURL;

	public String getProviderURL() {
		return providerURL;
	}

	public void setProviderURL(String providerURL) {
		this.providerURL = providerURL;
	}
}
