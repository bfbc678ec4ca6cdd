package com.ibm.vgj.eji;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.ibm.vgj.server.VGJInvoker;

public class EjiTest {

	/**
	 * A called program creates Java objects in its run unit, calls their methods, sets and
	 * reads fields; with EZEREPLY a missing method leaves its error code in EZERT8.
	 */
	@Test
	public void calledProgramUsesJavaObjects() throws Exception {
		String in = "cd        " + "000" + "042" + "0000000000" + "        ";
		byte[][] out = new VGJInvoker().call("com.ibm.vgj.wgs.testpgm.R2EJIPGM",
			new byte[][] { in.getBytes("ISO8859_1") }, 3, "ISO8859_1");
		String result = new String(out[0], "ISO8859_1");
		assertEquals("012", result.substring(10, 13));        // "ab" + the 10 characters of TEXT
		assertEquals("042", result.substring(13, 16));        // x set, then read through getX
		assertEquals("2147483647", result.substring(16, 26));
		assertEquals("00001002", result.substring(26, 34)); // VGJ1002E: no such method
	}
}
