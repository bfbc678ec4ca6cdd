/*
 * Stand-in for the distributed build client (not available).
 */
package com.ibm.etools.egl.distributedbuild;

/**
 * The outcome of a build, as read
 * back from its results document.
 */
public interface ICommandOutputList {

	/**
	 * The return code of the whole build ("0" when every command ended well).
	 */
	public String getReturnCode();
}
