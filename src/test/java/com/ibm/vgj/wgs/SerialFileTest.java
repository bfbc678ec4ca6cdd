package com.ibm.vgj.wgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

import com.ibm.vgj.server.VGJInvoker;

public class SerialFileTest {

	private static final File DATA = new File("target/r1-serial.dat");
	private static final File TRACE = new File("target/r1-trace.out");

	@After
	public void cleanUp() {
		System.clearProperty("vgj.properties.file");
		DATA.delete();
		TRACE.delete();
	}

	private String runR1FILE(String propertiesFile, int returnCode) throws Exception {
		System.setProperty("vgj.properties.file", propertiesFile);
		VGJInvoker invoker = new VGJInvoker();
		byte[][] result = invoker.call("com.ibm.vgj.wgs.testpgm.R1FILE", new byte[][] { "000000       ".getBytes() }, 3, null);
		assertEquals(returnCode, invoker.getServerRunUnit().getReturnCode());
		return new String(result[0]);
	}

	/**
	 * Job 5: records added through the vgj.ra association are scanned back until end of file.
	 */
	@Test
	public void addThenScanUntilEndOfFile() throws Exception {
		DATA.delete();
		assertEquals("030006NAME3  ", runR1FILE("wgs/R1FILE.properties", 0));
		assertEquals("001NAME1  002NAME2  003NAME3  ", new String(Files.readAllBytes(DATA.toPath())));
	}

	/**
	 * A file that cannot be opened fails the add with VGJ0450E while EZEFEC is 0.
	 */
	@Test
	public void addToAFileThatCannotBeOpenedEndsTheProgram() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			runR1FILE("wgs/R1NOFILE.properties", 1);
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString(), printed.toString().startsWith("VGJ0450E I/O operation ADD with I/O object FREC failed"));
	}

	/**
	 * Job 7: the vgj.trace.* properties send the run unit's trace to a file.
	 */
	@Test
	public void traceGoesToTheFileThePropertiesName() throws Exception {
		TRACE.delete();
		// the records of a text file end in line separators, which the scans pass over
		assertEquals("030006NAME3  ", runR1FILE("wgs/R1TRACE.properties", 0));
		String trace = new String(Files.readAllBytes(TRACE.toPath()));
		assertTrue(trace, trace.contains("to physical file \"target/r1-serial.dat\" for record FREC"));
		assertTrue(trace, trace.contains("--> write()"));
		assertTrue(trace, trace.contains("endRunUnit (normal termination)"));
	}
}
