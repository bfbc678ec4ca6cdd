/*
 * Makes one call to a remote Java server over a new socket each time. callServer builds a max-byte
 * buffer from the header and data, then sends a request header, the server class name, the length
 * and the buffer. It waits for an ACK byte, reads max bytes back as the reply and acknowledges
 * them before closing. The reply is copied to beandata and passed to sr.setReply; an IOException
 * becomes CSOException CSO7819E.
 */
package com.ibm.hpt.gateway;

import com.ibm.vgj.cso.CSOException;
import com.ibm.vgj.cso.CSOJavaCommHeader;
import com.ibm.vgj.cso.CSOStrConverter;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * Calls a Java server program (remote application type VGJAVA) through the
 * TCP/IP listener at the linkage's location and port (serverid): the request,
 * header and data, goes as the program's one parameter and the parameter it
 * leaves is the reply.
 */
public class CsoJavaTcpip {

	public static final String VERSION = "4.5";

	static final byte JAVA_SERVER_REQUEST = 2;
	static final byte ACK = 1;

public CsoJavaTcpip() {
}

public void callServer(ServerRequest sr, byte[] headerData, ApplicationLinkage linkage, byte[] beandata,
		int max, GatewaySessionData sessiondata) throws CSOException {

	Object[] arglist = {" "," "," "," ", ","};
	int byteOrder = linkage.getByteOrder();
	String remoteCodePage = CSOStrConverter.getRemoteCodePage(linkage.getCodePage());
	String pkg = linkage.getJavaPackage();
	String serverName = (pkg.length() == 0) ? linkage.getAppName() : pkg + "." + linkage.getAppName();

	byte[] commArea = new byte[max];
	System.arraycopy(headerData, 0, commArea, 0, 128 + sr.getDataLength());
	try {
		// The serverid holds the port as text, and surrounding blanks are trimmed before it is
		// parsed.
		Socket socket = new Socket(linkage.getLocation(), Integer.parseInt(linkage.getServerid().trim()));
		try {
		DataInputStream in = new DataInputStream(socket.getInputStream());
		DataOutputStream out = new DataOutputStream(socket.getOutputStream());
		// The header carries the name length in chars and the buffer size; writeChars then sends
		// the name at two bytes per char.
		out.write(new CSOJavaCommHeader(JAVA_SERVER_REQUEST, (short) serverName.length(), (short) 1, max).getBytes());
		out.writeChars(serverName);
		out.writeInt(max);
		out.write(commArea);
		out.flush();
		// Any byte other than ACK means failure, and the next int is read as the return code for
		// the message.
		if (in.readByte() != ACK)
			throw new IOException("CsoJavaTcpip: call failed with return code " + in.readInt());
		// The reply fills the whole max-byte buffer and overwrites the request.
		in.readFully(commArea);
		out.writeByte(ACK);
		out.flush();
		// The server answers the client's ACK with one more byte, which is read and discarded
		// before the socket closes.
		in.readByte();
		} finally {
			socket.close();
		}
		System.arraycopy(commArea, 0, beandata, 0, max);
	} catch (IOException e) {
		System.err.println("CsoJavaTcpip: Error calling " + serverName + ". " + e);
		if (linkage.getTrace()) sessiondata.trace("CsoJavaTcpip: Error calling " + serverName + ". " + e);
		arglist[0] = e;
		arglist[1] = "CsoJavaTcpip:call() to " + linkage.getLocation() + ":" + linkage.getServerid();
		throw new CSOException("CSO7819E", arglist);
	}

	sr.setReply(beandata, byteOrder, remoteCodePage);
}
}
