package com.ibm.vgj.wgs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import com.ibm.vgj.server.VGJInvoker;

public class DataItemTest {

	private static byte[] bytes(int... values) {
		byte[] b = new byte[values.length];
		for (int i = 0; i < values.length; i++)
			b[i] = (byte) values[i];
		return b;
	}

	/**
	 * The parameters come in and go out in Intel byte order and the EBCDIC code page;
	 * the program computes on them and ends on a subscript out of range.
	 */
	@Test
	public void calledProgramWorksOnItsParameterItems() throws Exception {
		byte[] in = bytes(
			0xF0, 0xF0, 0xF1, 0xF0, 0xF0,            // NUMA NUM(5) 100
			0x00, 0x00, 0x00, 0x0C,                  // PACKB PACK(7,2) 0
			0x05, 0x00, 0x00, 0x00,                  // BINC BIN(9) 5
			0x00, 0x00, 0x00, 0x00,                  // HEXD HEX(8)
			0xC1, 0xC2, 0xC3, 0x40, 0x40, 0x40, 0x40, 0x40, 0x40, 0x40, // CHAE "ABC"
			0x20, 0x00, 0x20, 0x00, 0x20, 0x00,      // UNIF UNICODE(3) blanks
			0xF0, 0xF0, 0xF0, 0xF0, 0xF0, 0xF0,      // ARR NUM(2)[3]
			0xF0);                                   // CMP NUM(1)
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		VGJInvoker invoker = new VGJInvoker();
		byte[][] result;
		System.setOut(new PrintStream(printed, true));
		try {
			result = invoker.call("com.ibm.vgj.wgs.testpgm.R1ITEMS", new byte[][] { in }, 0, "Cp1047");
		} finally {
			System.setOut(out);
		}
		byte[] expected = bytes(
			0xF0, 0xF0, 0xF1, 0xF0, 0xF7,            // 100 + 7; 123456 overflowed
			0x00, 0x01, 0x33, 0x8C,                  // 107 / 8 = 13.375 rounded to 13.38
			0xF1, 0xFF, 0xFF, 0xFF,                  // 5 * -3
			0x0A, 0xFF, 0x00, 0x00,                  // "0aFf", padded with zero digits
			0xC1, 0xC2, 0xC3, 0x40, 0x40, 0x40, 0x40, 0x40, 0x40, 0x40,
			0x41, 0x00, 0x42, 0x00, 0x43, 0x00,      // "ABC" low byte first
			0xF0, 0xF0, 0xF0, 0xF0, 0xF4, 0xF2,      // ARR[3] = 42
			0xF1);                                   // CHAE == "ABC"
		assertArrayEquals(expected, result[0]);
		assertEquals(1, invoker.getServerRunUnit().getReturnCode());
		assertTrue(printed.toString(), printed.toString().contains("4 is not a valid index for PARMS.ARR."));
	}

	/** A math result too large for a decimal item is an overflow. */
	@Test(expected = VGJUserOverflowException.class)
	public void mathResultTooLargeForDecimalItemOverflows() throws Exception {
		new com.ibm.vgj.wgs.testpgm.R1ITEMS().PARMS.PACKB.assignMathResult(0, new VGJBigNumber(100000000000000000L));
	}

	/** A product of two integers too large for a long is an overflow, as it is for decimals. */
	@Test(expected = VGJUserOverflowException.class)
	public void integerProductTooLargeOverflows() throws Exception {
		VGJMath.mult(new com.ibm.vgj.wgs.testpgm.R1ITEMS(), 9876543210L, 1234567890L);
	}

	/** A product of more than 18 digits keeps its whole part and gives up fraction digits. */
	@Test
	public void longProductKeepsItsWholePart() throws Exception {
		assertEquals("31006748842881.3726",
			new VGJBigNumber("77207513.952").multiply(new VGJBigNumber("401602.736")).toString());
	}

	/** A character item holding a number compares with a numeric item by value. */
	@Test
	public void characterNumberComparesWithNumericItemByValue() throws Exception {
		com.ibm.vgj.wgs.testpgm.R1ITEMSParms parms = new com.ibm.vgj.wgs.testpgm.R1ITEMS().PARMS;
		parms.NUMA.assign(0, 100L);
		parms.CHAE.assign(0, " 100");
		assertEquals(0, parms.CHAE.compareTo(0, parms.NUMA, 0, VGJApp.EQUAL));
		parms.CHAE.assign(0, "99.5");
		assertTrue(parms.CHAE.compareTo(0, parms.NUMA, 0, VGJApp.LESS_THAN) < 0);
		assertTrue(parms.NUMA.compareTo(0, parms.CHAE, 0, VGJApp.GREATER_THAN) > 0);
	}

	/** A subscript past its dimension is refused, not taken into the next row. */
	@Test(expected = VGJInvalidIndexException.class)
	public void subscriptPastItsDimensionIsRefused() throws Exception {
		com.ibm.vgj.wgs.testpgm.R1ITEMS app = new com.ibm.vgj.wgs.testpgm.R1ITEMS();
		VGJNumInt table = new VGJNumInt("TABLE", app, app.PARMS, VGJDataItem.SINGLE, 6, 1, 0, 0, 1);
		table.setupMultiDimensionalArray(new int[] {3, 2}, new int[] {1, 3});
		table.computeSubscript(0, 3);
	}
}
