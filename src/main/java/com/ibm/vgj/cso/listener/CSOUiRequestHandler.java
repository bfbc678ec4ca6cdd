package com.ibm.vgj.cso.listener;

import com.ibm.vgj.cso.CSOException;
import com.ibm.vgj.cso.CSOIntConverter;
import com.ibm.vgj.util.VGJTraceFile;
import com.ibm.vgj.wgs.VGJUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.StringTokenizer;

/**
 * This class handles incoming RequestListener requests 
 * from ezeserver for servlet and user interface CSO 
 * connections.
 */

public class CSOUiRequestHandler extends CSORequestHandler
{
    public static final String COPYRIGHT = 
        "(C) Copyright IBM Corp. 2000";

	/**
	 * Master request handler handshake byte sequence.
	 */
	protected static final byte[] WEBTRANS_REQUEST = {
							 67, 83, 79, 84, 67, 80, 85, 73, 1};


	/**
	 * Constructor.
	 */
public CSOUiRequestHandler(Socket socket, VGJTraceFile trace, CSOListenerProperties properties) 
	throws IOException
{
	super(socket, trace, properties);
}

	/**
	 * Called to make the handshake for a webtrans request.
	 */
protected byte[] getServerRequest()
{
	return WEBTRANS_REQUEST;
}

	/**
	 * Handle server user interface requests. Reads the gateway
	 * address, port, security key and package name.
	 * If a java command is configured, then this listener
	 * spawns a child process with that command to run the
	 * user interface. Otherwise, it is run directly in this thread.
	 * 
	 * <p>Either way, a hand-shake is made back to ezeserver.
	 */
protected void handleServerRequest()
{
	try
	{
		// Get gateway address and port.
		byte[] buffer = new byte[2];
		in.readFully(buffer);
		int ip1 = CSOIntConverter.intFrom2Bytes(buffer, 0, 3);
		in.readFully(buffer);
		int ip2 = CSOIntConverter.intFrom2Bytes(buffer, 0, 3);
		in.readFully(buffer);
		int ip3 = CSOIntConverter.intFrom2Bytes(buffer, 0, 3);
		in.readFully(buffer);
		int ip4 = CSOIntConverter.intFrom2Bytes(buffer, 0, 3);
		in.readFully(buffer);
		int port = CSOIntConverter.intFrom2Bytes(buffer, 0, 3);
		if (tracingOn) trace.put(idString + "Read gateway address: " + ip1 + "." +
							ip2 + "." + ip3 + "." + ip4 + "<" + port + ">");

		// Get security key for data request.
		buffer = new byte[4];
		in.readFully(buffer);
		int key = CSOIntConverter.intFrom4Bytes(buffer, 0, 3);
		if (tracingOn) trace.put(idString + "Read security key: " + key);

		// Get package name.
		in.readFully(buffer);
		String pkg = "";
		int size = CSOIntConverter.intFrom4Bytes(buffer, 0, 3);
		if (size > 0)
		{
			byte[] pkgNameBuffer = new byte[size];
			in.readFully(pkgNameBuffer);
			pkg = new String(pkgNameBuffer);
		}
		if (tracingOn) trace.put(idString + "Read package: " + pkg);

		// Handle user interface request as configured.
		boolean inProcess = (properties.getJavaCommand() == null);
		CSOUiListener uiListener = null;
		if (inProcess == true)
		{
			uiListener = new CSOUiListener(properties, ip1, ip2, ip3, ip4,
									port, key, pkg);
			if (tracingOn) trace.put(idString + "Using this thread");
		}
		else
		{
			// Construct process to handle user interface.
			StringTokenizer javaCommand = new StringTokenizer(properties.getJavaCommand());
			String[] cmd = new String[javaCommand.countTokens() + 9];
			int i = 0;
			while (javaCommand.hasMoreTokens())
				cmd[i++] = javaCommand.nextToken();
			cmd[i++] = "com.ibm.vgj.cso.listener.CSOUiListener";
			cmd[i++] = String.valueOf(ip1);
			cmd[i++] = String.valueOf(ip2);
			cmd[i++] = String.valueOf(ip3);
			cmd[i++] = String.valueOf(ip4);
			cmd[i++] = String.valueOf(port);
			cmd[i++] = String.valueOf(key);
			cmd[i++] = pkg;
			cmd[i++] = properties.getPropertiesFileName();
			Process process = Runtime.getRuntime().exec(cmd);
			process.getOutputStream().close();
			VGJUtil.copyInBackground(process.getInputStream(), OutputStream.nullOutputStream());
			VGJUtil.copyInBackground(process.getErrorStream(), OutputStream.nullOutputStream());
			if (tracingOn) trace.put(idString + "Created process");
		}
	
		// Reply to ezeServer.
		out.write(CSOUiListener.OK);
		out.flush();
		if (tracingOn) trace.put(idString + "Sent OK");

		// Close connection.
		this.closeSocket();

		// If using this thread, execute the user interface in the current connection.
		if (inProcess == true)
			uiListener.startTransaction();
	}
	catch (CSOException exception)
	{
		fail(exception);
	}
	catch (Exception exception)
	{
		String message = exception.getMessage();
		if (message == null) message = "";
		fail("CSO7978E", new Object[] { exception, message });
	}
}

	/**
	 * Handshake for requests from the c client. A user interface
	 * never needs to send a cserver request.
	 */
protected byte[] getCClientServerRequest()
{
	return WEBTRANS_REQUEST;
}

	/**
	 * Handle requests from the c client. Not used, since a user
	 * interface never needs to send a cserver request.
	 */
protected void handleCClientServerRequest()
{ 
	// No-op.
}
}
