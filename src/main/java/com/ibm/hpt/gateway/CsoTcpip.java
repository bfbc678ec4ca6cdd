package com.ibm.hpt.gateway;

import com.ibm.vgj.cso.CSOException;
import com.ibm.vgj.cso.CSOIntConverter;
import com.ibm.vgj.cso.CSOStrConverter;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Random;

/**
 * Sends a web transaction request over TCP/IP to the UI listener (the
 * CSOTCPUI transaction). The first request of a transaction opens a port,
 * tells the listener where to connect back (notifyServer) and sends the
 * request on the connection the server makes. Each later request goes to
 * the address and key the server put into its last reply. Either way the
 * reply is read from the same connection and acknowledged.
 */
public class CsoTcpip {

	public static final String VERSION = "4.5";

	static final byte[] CSOTCPUI2 = {'C','S','O','T','C','P','U','I', 2};
	static final byte[] CSOTCPUI3 = {'C','S','O','T','C','P','U','I', 3};
	static final byte[] OK = {16, 4};

	private static Random rand = new SecureRandom();

public CsoTcpip() {
}

public void callServer(ServerRequest sr, byte[] headerData, ApplicationLinkage linkage, byte[] beandata,
		int max, GatewaySessionData sessiondata) throws CSOException {

	Object[] arglist = {" "," "," "," ", ","};
	int byteOrder = linkage.getByteOrder();
	String remoteCodePage = CSOStrConverter.getRemoteCodePage(linkage.getCodePage());
	Socket socket = null;

	try {
		DataInputStream in;
		DataOutputStream out;
		if (sr.getSsm() == 0) {
			// A new transaction: the server connects back to this port with the key.
			ServerSocket serverSocket = new ServerSocket(linkage.getGatewayPort(), 1);
			try {
				sr.setGatewayPort(serverSocket.getLocalPort());
				sr.setSecurityKey(rand.nextInt());
				sessiondata.getCommunications().notifyServer(sr);
				socket = serverSocket.accept();
			} finally {
				serverSocket.close();
			}
			in = new DataInputStream(socket.getInputStream());
			out = new DataOutputStream(socket.getOutputStream());
			byte[] request = new byte[CSOTCPUI3.length];
			in.readFully(request);
			if (!Arrays.equals(request, CSOTCPUI3) || in.readInt() != sr.getSecurityKey())
				throw new IOException("CsoTcpip: bad data request from server");
			out.write(headerData, 0, 128 + sr.getDataLength());
			out.flush();
			in.readFully(new byte[OK.length]);
		} else {
			// The server waits at the address and key of its last reply.
			byte[] last = sr.getBeanData();
			String host = CSOIntConverter.intFrom2Bytes(last, 68, 3) + "." + CSOIntConverter.intFrom2Bytes(last, 70, 3) + "."
				+ CSOIntConverter.intFrom2Bytes(last, 72, 3) + "." + CSOIntConverter.intFrom2Bytes(last, 74, 3);
			socket = new Socket(host, CSOIntConverter.intFrom2Bytes(last, 76, 3));
			in = new DataInputStream(socket.getInputStream());
			out = new DataOutputStream(socket.getOutputStream());
			out.write(CSOTCPUI2);
			out.write(last, 78, 4);
			out.write(headerData, 0, 128 + sr.getDataLength());
			out.flush();
		}
		if (linkage.getTrace()) sessiondata.trace("CsoTcpip: sent " + (128 + sr.getDataLength()) + " bytes");

		in.readFully(beandata, 0, 128);
		in.readFully(beandata, 128, CSOIntConverter.intFrom4Bytes(beandata, 12, byteOrder));
		out.write(OK);
		out.flush();
		socket.close();
	} catch (IOException e) {
		System.err.println("CsoTcpip: Error calling server. " + e);
		if (linkage.getTrace()) sessiondata.trace("CsoTcpip: Error calling server. " + e);
		arglist[0] = e;
		arglist[1] = "CsoTcpip:callServer() to " + linkage.getLocation();
		throw new CSOException("CSO7819E", arglist);
	} finally {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}

	sr.setReply(beandata, byteOrder, remoteCodePage);
}
}
