package com.ibm.vgj.wgs;

/**
 * A part of a 4GL program (the program itself, its data items and records).
 * Every part knows the application it belongs to; runtime exceptions name
 * the part on which they occurred.
 */
public interface VGJ4GLPart
{
	/**
	 * Returns the application this part belongs to.
	 */
	public VGJApp getApp();

	/**
	 * Returns the name of the part.
	 */
	public String getName();
}
