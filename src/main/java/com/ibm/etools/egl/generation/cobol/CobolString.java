/*
 * Records statistics for a string used in generated code: its character length, its size in host
 * bytes, and whether the local default encoding stores it as purely single-byte or purely
 * double-byte characters.
 */
package com.ibm.etools.egl.generation.cobol;

import java.io.OutputStreamWriter;

/**
 * A String pertaining to code generation.  This is a container
 * class for statistics relevant to strings.
 */

public class CobolString {

	private String string;
	private int length;
	private int byteSize;
	private boolean pureDBCS;
	private boolean pureSBCS;

	public CobolString(String aString) throws Exception {
		string = aString;
		length = string.length();
		byteSize = 0;
		pureDBCS = false;
		pureSBCS = false;

		String encoding = (new OutputStreamWriter(System.out)).getEncoding();
	
		// Compares the encoded byte count with the character count: "AB" encoding to 2 bytes is
		// pure SBCS, 4 bytes is pure DBCS, and 3 bytes is neither; an empty string counts as pure
		// SBCS.
		if (string.getBytes(encoding).length == string.length())  {
			pureSBCS = true;
		} else if (string.getBytes(encoding).length == (2*(string.length())))  {
			pureDBCS = true;	
		} 

		HostTextUtility utility = new HostTextUtility();
		byteSize=utility.getHostStringSize(string);
	}
	public int getByteSize() {
		return byteSize;
	}
	public int getLength() {
		return length;
	}
	public java.lang.String getString() {
		return string;
	}
	public boolean isPureDBCS() {
		return pureDBCS;
	}
	public boolean isPureSBCS() {
		return pureSBCS;
	}
	public void setByteSize(int newByteSize) {
		byteSize = newByteSize;
	}
	public void setLength(int newLength) {
		length = newLength;
	}
	public void setPureSBCS(boolean b) {
		pureSBCS = b;
	}
}
