/*
 * Runs a server app either in this JVM or in a child JVM, moving its parameters as byte arrays. On
 * the parent side, call and creatx start a child whose main class is this one, write parameter
 * blocks to its stdin with sendData, and (for call) read result blocks from its stdout with
 * readDataAfterCall. In the child, main, start and processArgs read those blocks from System.in
 * and look up the run unit; then the app either runs and its parameters are written back to
 * System.out, or the main app is started with the first block. On the wire, a big-endian int count
 * comes first, then for each block an int length and its bytes.
 */
package com.ibm.vgj.server;

import com.ibm.vgj.cso.CSOIntConverter;
import com.ibm.vgj.cso.CSOParameter;
import com.ibm.vgj.wgs.VGJDataItem;
import com.ibm.vgj.wgs.VGJException;
import com.ibm.vgj.wgs.VGJMissingResourceException;
import com.ibm.vgj.wgs.VGJRecord;
import com.ibm.vgj.wgs.VGJUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VGJInvoker {
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2000";
	public static final String VERSION = "4.5 fp 1";

	protected boolean call;
	protected byte[][] input;
	protected String qualifiedName;
	protected VGJServerRunUnit sru;

	public static byte[][] call(
		VGJServerRunUnit sru,
		String qualifiedName,
		byte[][] input)
		throws Exception, VGJException {
		// Parameters are filled before the app is pushed and started, so the app sees the caller's
		// data, and they are read back afterwards, so the result holds the app's changes.
		VGJServerApp app = sru.loadAppByName(qualifiedName);
		setBytesOfParameters(app.getCalledParameters(), input);
		sru.appPush(app);
		sru.startApp(app);
		return getBytesFromParameters(app.getCalledParameters());

	}
	public static byte[][] call(
		String javaCommand,
		String qualifiedName,
		byte[][] input)
		throws IOException, SecurityException, VGJCalledResultException {

		String finalCommand =
			javaCommand
				+ " com.ibm.vgj.server.VGJInvoker "
				+ qualifiedName;
		// Runtime.exec(String) splits the command on whitespace, so the command and name are
		// passed to the child as separate tokens.
		Process process = Runtime.getRuntime().exec(finalCommand);

		try {
			sendData(process.getOutputStream(), input);
			return readDataAfterCall(process.getInputStream());
		}
		finally {
			// Runs whether sending or reading succeeded or threw, so the child's pipes are
			// released in every case.
			closeStreams(process);
		}
	}
	private static void closeStreams(Process process) {
		try { process.getOutputStream().close(); } catch (IOException e) { }
		try { process.getInputStream().close(); } catch (IOException e) { }
		try { process.getErrorStream().close(); } catch (IOException e) { }
	}
	public static void creatx(
		String javaCommand,
		String qualifiedName,
		byte[] creatx)
		throws IOException, SecurityException {

		String finalCommand =
			javaCommand
				+ " com.ibm.vgj.server.VGJInvoker "
				+ qualifiedName
				+ " -creatx";
		Process process = Runtime.getRuntime().exec(finalCommand);
		// The creatx bytes travel as a single block, which the child's start receives as input[0].
		byte[][] outputData = new byte[1][];
		outputData[0] = creatx;
		try {
			sendData(process.getOutputStream(), outputData);
		}
		finally {
			closeStreams(process);
		}
	}
	protected static byte[][] getBytesFromParameters(CSOParameter[] parms)
		throws Exception {
		int parmCount = parms.length;
		byte[][] bytes = new byte[parmCount][];
		if (parmCount > 0) {
			for (int i = 0; i < parmCount; i++) {
				// The encoding scheme 3 and the name "CSO BIG UNICODE " are fixed here; the
				// overloads at the end take both from the caller.
				bytes[i] = parms[i].getBytes(3, "CSO BIG UNICODE ");
			}
		}

		return bytes;
	}

	public static void main(String[] args) {
		try {
			// Exceptions are reported on stderr only. The child then exits without writing a result, and the
			// parent's readInt hits end of stream.
			new VGJInvoker().start(args);
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}

	protected void processArgs(String[] args)
		throws IOException, VGJMissingResourceException {
		// Any second argument other than "-creatx" still selects call mode; args[0] must be
		// present.
		if (args.length > 1 && args[1].equals("-creatx")) {
			call = false;
		}
		else {
			call = true;
		}
		qualifiedName = args[0];
		// The run unit is found by the name without its package, while the full qualifiedName is
		// kept for loading the app.
		String appName = VGJUtil.removePackageName(qualifiedName);
		input = readDataBeforeCall(System.in);
		sru = VGJServerRunUnit.getSRU(appName);
	}

	protected static byte[][] readDataAfterCall(InputStream is)
		throws IOException {
		DataInputStream input =
			new DataInputStream(new BufferedInputStream(is));
		int count = input.readInt();
		// A count outside 0..30 makes this return null without reading any block, and call then
		// returns that null.
		if (count > 30 || count < 0) {
			// something is wrong
			return null;
		}
		byte[][] result = new byte[count][];
		if (count > 0) {
			for (int i = 0; i < count; i++) {
				int length = input.readInt();
				result[i] = new byte[length];
				input.readFully(result[i]);
			}
		}
		return result;
	}

	protected static byte[][] readDataBeforeCall(InputStream is)
		throws IOException {
		DataInputStream input =
			new DataInputStream(new BufferedInputStream(is));
		int count = input.readInt();
		byte[][] result = new byte[count][];
		if (count > 0) {
			for (int i = 0; i < count; i++) {
				int length = input.readInt();
				result[i] = new byte[length];
				input.readFully(result[i]);
			}
		}
		return result;
	}

	protected static void sendData(OutputStream os, byte[][] data)
		throws IOException {
		DataOutputStream output =
			new DataOutputStream(new BufferedOutputStream(os));
		int count = data.length;
		// write count first so easy to read;
		output.writeInt(count);

		if (count > 0) {
			for (int i = 0; i < count; i++) {
				// The length prefix lets the reader size each array exactly before readFully.
				output.writeInt(data[i].length);
				output.write(data[i]);
			}
		}
		// Output is buffered, so without this flush the blocks could stay in the buffer and the
		// other process would never receive them.
		output.flush();
	}

	protected static void setBytesOfParameters(
		CSOParameter[] parms,
		byte[][] bytes)
		throws Exception {
		// Only the first min(parms.length, bytes.length) parameters are set; surplus entries on
		// either side are ignored.
		int count = Math.min(parms.length, bytes.length);
		if (count == 0)
			return;
		for (int i = 0; i < count; i++) {
			CSOParameter parm = parms[i];
			byte[] bites = bytes[i];
			int specifiedLength;
			// The expected length comes from the record or data item, or otherwise is decoded from
			// the parameter's description starting at offset 1.
			if (parm instanceof VGJRecord)
				specifiedLength = ((VGJRecord) parm).getLengthInBytes();
			else if (parm instanceof VGJDataItem)
				specifiedLength = ((VGJDataItem) parm).getLengthInBytes();
			else
				specifiedLength =
					CSOIntConverter.intFrom4Bytes(
						parm.getDescription(3),
						1,
						3);

			// Blocks at least the expected length are applied directly. A shorter block overlays
			// the parameter's current bytes: for an expected length of 10 and a 4-byte block,
			// bytes 0-3 are replaced and 4-9 keep their present values.
			if (specifiedLength <= bites.length) {
				parm.setFromBytes(bites, 3, "CSO BIG UNICODE ");
			}
			else {
				byte[] tempBites = parm.getBytes(3, "CSO BIG UNICODE ");
				System.arraycopy(bites, 0, tempBites, 0, bites.length);
				parm.setFromBytes(tempBites, 3, "CSO BIG UNICODE ");
			}
		}
	}
	public void start(String[] args) throws Exception, IOException, VGJException {
		processArgs(args);
		if (call) {
			byte[][] outputData = call(sru, qualifiedName,input);
			// A nonzero return code throws here, before sendData, so no result blocks are written
			// to System.out.
			if (sru.getReturnCode() != 0) {
				String[] parms = new String[3];
				parms[0] = sru.getName();
				parms[1] = String.valueOf(sru.getReturnCode());
				parms[2] = "";
				String message = VGJUtil.buildMessage(sru, "VGJ0055E", parms);
				throw new VGJCalledResultException(message);
			}
			sendData(System.out,outputData);
		}
		else {
			// In creatx mode, the single block read from stdin is the data passed to the main app.
			sru.startMainApp(qualifiedName,input[0]);
		}
	}

	/**
	 * Follows the same steps as the fixed-encoding call, passing the caller's scheme and name to
	 * both conversions.
	 */
	public static byte[][] call(
		VGJServerRunUnit sru,
		String qualifiedName,
		byte[][] input, int encodingSchemeValue, String encodingName)
		throws Exception, VGJException {
		VGJServerApp app = sru.loadAppByName(qualifiedName);
		setBytesOfParameters(app.getCalledParameters(), input, encodingSchemeValue, encodingName);
		sru.appPush(app);
		sru.startApp(app);
		return getBytesFromParameters(app.getCalledParameters(), encodingSchemeValue, encodingName);

	}

	protected static byte[][] getBytesFromParameters(CSOParameter[] parms, int encodingSchemeValue, String encodingName)
		throws Exception {
		int parmCount = parms.length;
		byte[][] bytes = new byte[parmCount][];
		if (parmCount > 0) {
			for (int i = 0; i < parmCount; i++) {
				bytes[i] = parms[i].getBytes(encodingSchemeValue, encodingName);
			}
		}

		return bytes;
	}
	
	/**
	 * Applies the same overlay rule for short blocks, and the scheme value also selects how the
	 * length is decoded from the description.
	 */
	protected static void setBytesOfParameters(
		CSOParameter[] parms,
		byte[][] bytes, int encodingSchemeValue, String encodingName)
		throws Exception {
		int count = Math.min(parms.length, bytes.length);
		if (count == 0)
			return;
		for (int i = 0; i < count; i++) {
			CSOParameter parm = parms[i];
			byte[] bites = bytes[i];
			int specifiedLength;
			if (parm instanceof VGJRecord)
				specifiedLength = ((VGJRecord) parm).getLengthInBytes();
			else if (parm instanceof VGJDataItem)
				specifiedLength = ((VGJDataItem) parm).getLengthInBytes();
			else
				specifiedLength =
					CSOIntConverter.intFrom4Bytes(
						parm.getDescription(encodingSchemeValue),
						1,
						encodingSchemeValue);

			if (specifiedLength <= bites.length) {
				parm.setFromBytes(bites, encodingSchemeValue, encodingName);
			}
			else {
				byte[] tempBites = parm.getBytes(encodingSchemeValue, encodingName);
				System.arraycopy(bites, 0, tempBites, 0, bites.length);
				parm.setFromBytes(tempBites, encodingSchemeValue, encodingName);
			}
		}
	}

}
