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
	private static final File RELATIVE = new File("target/r1-relative.dat");
	private static final File INDEXED = new File("target/r1-indexed.dat");

	@After
	public void cleanUp() {
		System.clearProperty("vgj.properties.file");
		DATA.delete();
		TRACE.delete();
		RELATIVE.delete();
		INDEXED.delete();
	}

	private static final String BLANK_PARMS = "00000    00        0                ";

	private String runR1FILE(String propertiesFile, int returnCode) throws Exception {
		return run("R1FILE", propertiesFile, "000000       ", returnCode);
	}

	private String run(String program, String propertiesFile, String parms, int returnCode) throws Exception {
		System.setProperty("vgj.properties.file", propertiesFile);
		VGJInvoker invoker = new VGJInvoker();
		byte[][] result = invoker.call("com.ibm.vgj.wgs.testpgm." + program, new byte[][] { parms.getBytes() }, 3, null);
		assertEquals(returnCode, invoker.getServerRunUnit().getReturnCode());
		return new String(result[0]);
	}

	/**
	 * Records added through the vgj.ra association are scanned back until end of file.
	 */
	@Test
	public void addThenScanUntilEndOfFile() throws Exception {
		DATA.delete();
		assertEquals("030006NAME3  ", runR1FILE("wgs/R1FILE.properties", 0));
		assertEquals("001NAME1  002NAME2  003NAME3  ", new String(Files.readAllBytes(DATA.toPath())));
	}

	/**
	 * Relative and indexed records: adds (one a duplicate), a missing and a found record, a replace,
	 * a delete, a scan to the end of file and a scanback, a close and a scan from the first record;
	 * the files hold a flag byte and the record per slot.
	 */
	@Test(timeout = 60000) // a scan that never reaches the end of file loops
	public void relativeAndIndexedRecordsAddReadReplaceDeleteAndScan() throws Exception {
		// 2 duplicates, 4 not found, RFOUND, RNUM 1 + 4 scanned ending with R4, IFOUND, 2 scanned in
		// key order, 1 scanned back; after the closes record 1 and key AAA
		assertEquals("00124R2  05R4  N2  2N4  N1X R1X N1X ", run("R1KEYS", "wgs/R1KEYS.properties", BLANK_PARMS, 0));
		assertEquals("\1R1X \0\0\0\0\0\0\0\0\0\0\1R4  ", new String(Files.readAllBytes(RELATIVE.toPath())));
		assertEquals("\1AAAN1X \1DDDN4  ", new String(Files.readAllBytes(INDEXED.toPath())));
	}

	/**
	 * Records already in the files are read: number 3 and key CCC are found and scanned.
	 */
	@Test(timeout = 60000) // a scan that never reaches the end of file loops
	public void relativeAndIndexedRecordsAreReadFromTheFiles() throws Exception {
		Files.write(RELATIVE.toPath(), "\0\0\0\0\0\0\0\0\0\0\1R3  ".getBytes());
		Files.write(INDEXED.toPath(), "\1CCCN3  ".getBytes());
		assertEquals("00122R2  08R4  N2  3N4  N3  R1X N1X ", run("R1KEYS", "wgs/R1KEYS.properties", BLANK_PARMS, 0));
	}

	/**
	 * A file that cannot be opened fails the add with VGJ0450E while EZEFEC is 0, for serial as
	 * for relative records.
	 */
	@Test
	public void addToAFileThatCannotBeOpenedEndsTheProgram() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			runR1FILE("wgs/R1NOFILE.properties", 1);
			run("R1KEYS", "wgs/R1NOKEYS.properties", BLANK_PARMS, 1);
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString(), printed.toString().startsWith("VGJ0450E I/O operation ADD with I/O object FREC failed"));
		assertTrue(printed.toString(), printed.toString().contains("VGJ0450E I/O operation ADD with I/O object REL failed"));
	}

	/**
	 * The vgj.trace.* properties send the run unit's trace to a file.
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
