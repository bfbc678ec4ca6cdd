/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.parts;

public class BuildDescriptor extends Part {

	private LinkageOptions linkageOptions;

	public LinkageOptions getLinkageOptions() {
		return linkageOptions;
	}

	public void setLinkageOptions(LinkageOptions linkageOptions) {
		this.linkageOptions = linkageOptions;
	}
}
