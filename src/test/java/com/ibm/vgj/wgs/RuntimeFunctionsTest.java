package com.ibm.vgj.wgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Test;

import com.ibm.vgj.server.VGJInvoker;

public class RuntimeFunctionsTest {

	@After
	public void clearProperties() {
		System.clearProperty("vgj.properties.file");
	}

	private static String field(byte[] b, int from, int to) throws Exception {
		return new String(b, from, to - from, "ISO8859_1");
	}

	/**
	 * String, math and EZE functions of a called program, the date in the mask its
	 * properties give.
	 */
	@Test
	public void calledProgramRunsStringMathAndEzeFunctions() throws Exception {
		System.setProperty("vgj.properties.file", "wgs/R2STRPGM.properties");
		String in = "HELLO               " + "WORLD     " + "\0\0\0\0" + "00" + "01" + "\0\0\0\0"
			+ "002" + "000000" + "79927398713" + "11" + "9" + "          ";
		byte[][] out = new VGJInvoker().call("com.ibm.vgj.wgs.testpgm.R2STRPGM",
			new byte[][] { in.getBytes("ISO8859_1") }, 3, "ISO8859_1");
		byte[] b = out[0];
		assertEquals("HELLOWORLD          ", field(b, 0, 20));
		assertEquals(0, b[33]);                        // EZESCNCT rc 0
		assertEquals("10", field(b, 34, 36));         // EZESTLEN
		assertEquals("09", field(b, 36, 38));         // "LD" found at 9
		assertEquals(0, b[41]);                        // EZESFIND rc 0
		assertEquals("007", field(b, 42, 45));        // 2 * 3 + 1
		assertEquals("014142", field(b, 45, 51));     // EZESQRT(2) rounded to 4 decimals
		assertEquals("0", field(b, 64, 65));          // EZEC10: 3 is the check digit
		assertEquals(LocalDate.now().toString(), field(b, 65, 75));
	}

	/**
	 * The rules under the string functions: an index outside the string is error 8, which
	 * EZEREPLY turns into a return code.
	 */
	@Test
	public void stringIndexErrorsRaiseOrReturnTheirCode() throws Exception {
		com.ibm.vgj.wgs.testpgm.R2STRPGM app = new com.ibm.vgj.wgs.testpgm.R2STRPGM();
		com.ibm.vgj.wgs.testpgm.R2STRPGMParms p = app.PARMS;
		p.IDX.assign(0, 25L);
		try {
			VGJString.EZESFIND(app, p.TEXT, 0, p.IDX, 0, 20, new VGJSbcsLiteral("X"), p.FRC, 0);
			assertTrue("no error", false);
		} catch (VGJEZEException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("VGJ0200E String function EZESFIND failed"));
		}
		app.EZEREPLY.assign(0, 1L);
		VGJString.EZESFIND(app, p.TEXT, 0, p.IDX, 0, 20, new VGJSbcsLiteral("X"), p.FRC, 0);
		assertEquals(8, p.FRC.intValue(0));
	}

	/**
	 * The program layer: EZEAID starts as the ENTER key; commit runs each registered resource
	 * once and opens no CSO session when the program made no CSO call.
	 */
	@Test
	public void programStartsWithEnterAndCommitsEachResourceOnce() throws Exception {
		com.ibm.vgj.wgs.testpgm.R2STRPGM app = new com.ibm.vgj.wgs.testpgm.R2STRPGM();
		assertTrue(app.EZEAID.isEnter());
		final int[] commits = new int[1];
		VGJRecoverableResourceManager rm = app.getRunUnit().getRecoverableResourceManager();
		rm.register("R2RES", new VGJRecoverableResource() {
			public void commit() { commits[0]++; }
			public void exitCleanup() {}
			public void rollBack() {}
			public void transferCleanup(int opt) {}
		});
		app.commit();
		assertEquals(1, commits[0]);
		assertFalse(rm.contains("CSO_POWER_SERVER"));
	}

	/** Date masks: field order free, one separator between fields. */
	@Test
	public void dateMasksAreChecked() {
		assertTrue(VGJUtil.isGregorianDateMask("DD.MM.YYYY", false));
		assertTrue(VGJUtil.isGregorianDateMask("YY/MM/DD", true));
		assertFalse(VGJUtil.isGregorianDateMask("DD.MM.YY", false));
		assertFalse(VGJUtil.isGregorianDateMask("DDMMYYYY", false));
		assertTrue(VGJUtil.isJulianDateMask("YYYY-DDD", false));
		assertFalse(VGJUtil.isJulianDateMask("YYYY-DD", false));
	}
}
