package com.ibm.vgj.cso;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Calls a generated Java server program through the TCP/IP listener (CSOTcpipListener). The
 * location of the call options names the listener's host and the server id its port. The
 * parameters travel as Java Unicode (conversion table CSOJAVA); each call has its own
 * connection, and the server commits its own unit of work.
 * @see com.ibm.vgj.cso.listener.CSOTcpipRequestHandler
 */
public class CSOJavaTcpipDriver implements CSOPowerServerDriver {
	/** Request indicator of a Java client. */
	static final byte JAVA_SERVER_REQUEST = 2;
	/** Replies of the listener. */
	static final byte ACK = 1;
	static final byte LOAD_FAILED = 2;
	static final byte CALL_FAILED = 3;

public CSOJavaTcpipDriver() {
	super();
}

public void call(String pgmName, byte[][] parameters, byte[][] descriptions, CSOCallOptions callOptions) throws CSOException {
	String serverName = pgmName;
	String externalName = callOptions.getExternalName();
	if (externalName != null && externalName.length() > 0)
		serverName = externalName;
	String packageName = callOptions.getPackage();
	if (packageName != null && packageName.length() > 0)
		serverName = packageName + "." + serverName;

	String host = callOptions.getLocation();
	if (host != null && host.length() == 0)
		host = null;
	int port = -1;
	try {
		port = Integer.parseInt(callOptions.getServerID().trim());
	}
	catch (Exception e) {
		CSOException.throwException("CSO7489E", null);
	}

	Socket socket = null;
	DataInputStream in = null;
	DataOutputStream out = null;
	try {
		socket = new Socket(host, port);
		in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
		out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));

		int dataLength = 0;
		for (int i = 0; i < parameters.length; i++)
			dataLength += parameters[i].length;
		CSOJavaCommHeader header = new CSOJavaCommHeader(JAVA_SERVER_REQUEST,
			(short) serverName.length(), (short) parameters.length, dataLength);
		out.write(header.getBytes());
		out.write(CSOStrConverter.toBytes(serverName, CSOStrConverter.UNICODE_BIG_A));
		for (int i = 0; i < parameters.length; i++)
			out.writeInt(parameters[i].length);
		for (int i = 0; i < parameters.length; i++)
			out.write(parameters[i]);
		out.flush();
	}
	catch (UnknownHostException e) {
		close(socket);
		CSOException.throwException("CSO7488E", new Object[] { host });
	}
	catch (IOException e) {
		close(socket);
		CSOException.throwException("CSO7886E", new Object[] { host + ":" + port, callOptions.getUserId(), e });
	}

	try {
		byte reply = in.readByte();
		if (reply != ACK) {
			int returnCode = in.readInt();
			close(socket);
			if (reply == LOAD_FAILED)
				CSOException.throwException("CSO7836E", new Object[] { String.valueOf(returnCode) });
			else
				CSOException.throwException("CSO7840E", new Object[] { String.valueOf(returnCode) });
		}
		// The output parameters have the lengths of the input ones.
		for (int i = 0; i < parameters.length; i++)
			in.readFully(parameters[i]);
		// Shake hands: the listener echoes the byte back.
		out.writeByte(ACK);
		out.flush();
		in.readByte();
	}
	catch (IOException e) {
		close(socket);
		CSOException.throwException("CSO7885E", new Object[] { host + ":" + port, callOptions.getUserId(), e });
	}
	close(socket);
}

private void close(Socket socket) {
	try {
		if (socket != null)
			socket.close();
	}
	catch (IOException e) {
	}
}

/**
 * The Java server commits its own unit of work.
 */
public void close() throws CSOException {
}

public void commit() throws CSOException {
}

public int descriptorByteOrder() {
	return 3;
}

public void rollBack() throws CSOException {
}

/**
 * The table is CSOJAVA, the Java Unicode form the listener reads, whatever the linkage names.
 */
public CSOCallOptions validateCallOptions(CSOCallOptions callOptions) {
	callOptions.setConversionTable(CSOUtil.JAVA_UNICODE_CONTABLE);
	return callOptions;
}
}
