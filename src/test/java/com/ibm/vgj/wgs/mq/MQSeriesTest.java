package com.ibm.vgj.wgs.mq;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Test;

import com.ibm.vgj.server.VGJInvoker;

/**
 * MQ records and MQ program calls of generated programs, run in process against the
 * in-memory queue manager.
 */
public class MQSeriesTest {

	private static final String EMPTY = "000000 " + "        " + "        " + "        ";

	@After
	public void cleanUp() {
		System.clearProperty("vgj.properties.file");
	}

	private String runR3MQ(String action) throws Exception {
		System.setProperty("vgj.properties.file", "mq/R3MQ.properties");
		VGJInvoker invoker = new VGJInvoker();
		byte[][] result = invoker.call("com.ibm.vgj.wgs.mq.testpgm.R3MQ", new byte[][] { (action + EMPTY).getBytes() }, 3, null);
		assertEquals(0, invoker.getServerRunUnit().getReturnCode());
		return new String(result[0]);
	}

	/**
	 * Three messages added are scanned back in order, with their descriptor fields.
	 */
	@Test
	public void addedMessagesAreScannedBackInOrder() throws Exception {
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		assertEquals("A3123" + "30Y00002033MQSTR   " + today, runR3MQ("A"));
	}

	/**
	 * A scan of an empty queue sets the EOF status the program loops on, and reason 2033.
	 */
	@Test
	public void scanOfAnEmptyQueueIsEndOfFile() throws Exception {
		assertEquals("S0000" + "00Y00002033" + "        " + "        ", runR3MQ("S"));
	}

	/**
	 * rollBack returns the message scanned to the queue (backout count 1) and drops the one
	 * added; commit makes both final, so a second run starts from an empty queue.
	 */
	@Test
	public void rollBackUndoesAndCommitKeepsTheUnitOfWork() throws Exception {
		String expected = "T2012" + "01 00002033" + "        " + "        ";
		assertEquals(expected, runR3MQ("T"));
		assertEquals(expected, runR3MQ("T"));
	}

	/**
	 * MQSET inhibits puts, the put fails with reason 2051, MQINQ returns the attributes,
	 * MQSET of an attribute that cannot be set fails with 2067, close makes the handle unusable,
	 * and a parameter of the wrong type sets EZERT8 under an exception handler.
	 */
	@Test
	public void mqCallsSetTheirCompletionAndReasonCodes() throws Exception {
		System.setProperty("vgj.properties.file", "mq/R3MQ.properties");
		VGJInvoker invoker = new VGJInvoker();
		byte[][] result = invoker.call("com.ibm.vgj.wgs.mq.testpgm.R3MQCALL", new byte[][] { new byte[44] }, 3, null);
		ByteBuffer parms = ByteBuffer.wrap(result[0]);
		assertEquals(2051, parms.getInt());
		assertEquals(2067, parms.getInt());
		assertEquals(1, parms.getInt());
		assertEquals(0, parms.getInt());
		assertEquals(-1, parms.getInt());
		assertEquals("R3.CALL.QUEUE   VGJ0062E", new String(result[0], 20, 24));
	}
}
