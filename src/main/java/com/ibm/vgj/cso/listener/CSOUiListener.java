package com.ibm.vgj.cso.listener;

import com.ibm.javart.resources.RunUnit;
import com.ibm.javart.resources.StartupInfo;
import com.ibm.javart.webtrans.VGTcpipUiDriver;
import com.ibm.javart.webtrans.VGUiDriver;
import com.ibm.vgj.cso.CSOException;
import com.ibm.vgj.cso.CSOIntConverter;
import com.ibm.vgj.server.VGJServerRunUnit;
import com.ibm.vgj.server.VGJTcpipUiDriver;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * This class handles incoming RequestListener requests 
 * from ezeServer for servlet and user interface CSO 
 * connections.
 */
public class CSOUiListener extends CSOListener
{
    public static final String COPYRIGHT = 
        "(C) Copyright IBM Corp. 2000";

	/**
	 * Version constant.
	 */
	public static final String VERSION = "4.5";

	/**
	 * Default property set prefix. Each client application can
	 * have an associated set of properties that specify
	 * properties for a particular logical service. The
	 * "uilistener" prefixes each property in the base property
	 * set.
	 */
	public static final String PROP_PREFIX = "uilistener";
	
	/**
	 * Default value for the name of the property file
	 */
	public static final String DEFAULT_PROP_FILE = 
		"uilistener.properties";

	// Handshake value indicating successful transmission.
	static final byte[] OK;
	static
	{
		OK = new byte[] { 16, 4 };
	}
	
	// Server socket for handling remote requests.
	private ServerSocket serverSocket;

	// Gateway IP address and port.
	// This info is passed on the command line
	private int ip1;
	private int ip2;
	private int ip3;
	private int ip4;
	private int gatewayPort;

	// Security key and package name.
	// This info is passed on the command line
	private int key;
	private String pkg;

	// Request data handshake byte sequence.
	private static final byte[] DATA_REQUEST = {
                             67, 83, 79, 84, 67, 80, 85, 73, 3};

	// Request handler data handshake byte sequence.
	private static final byte[] WEBTRANS_REQUEST = {
							 67, 83, 79, 84, 67, 80, 85, 73, 1};	

	// Data receive buffer size.
	private static final int BUFFER_SIZE = 32500;

	// Message header size.
	private static final int HEADER_SIZE = 128;

	// Data length offset in header.
	private static final int DATA_LENGTH_OFFSET = 12;
	
	// Server name offset in header.
	private static final int SERVER_NAME_OFFSET = 38;
	
/**
 * Default constructor.
 */	
public CSOUiListener()  throws CSOException
{
	this (DEFAULT_PROP_FILE);
} 

	/**
	 * Constructor for a user interface transaction dispatched by the
	 * listener as a separate process. The arguments are the gateway
	 * address (four parts), the gateway port, the security key, the
	 * package name and the property file name.
	 */
public CSOUiListener(String [] commandLineArgs) throws CSOException
{
	// commandLineArgs[7] should be the property file name.
	// Let the superclass constructor handle that.
	this(commandLineArgs[7]);
	ip1 = Integer.parseInt(commandLineArgs[0]);
	ip2 = Integer.parseInt(commandLineArgs[1]);
	ip3 = Integer.parseInt(commandLineArgs[2]);
	ip4 = Integer.parseInt(commandLineArgs[3]);
	gatewayPort = Integer.parseInt(commandLineArgs[4]);
	key = Integer.parseInt(commandLineArgs[5]);
	pkg = commandLineArgs[6];	
}


	/**
	 * Constructor with properties and gateway information.
	 */

CSOUiListener(CSOListenerProperties properties, int ip1, int ip2, 
			int ip3, int ip4, int port, int key, String pkg) 
		throws CSOException
{
	super(properties);

	this.ip1 = ip1;
	this.ip2 = ip2;
	this.ip3 = ip3;
	this.ip4 = ip4;
	this.gatewayPort = port;
	this.key = key;
	this.pkg = pkg;
}

/**
 * Constructor with a property file name. The base
 * property set name ("uilistener") is passed on to the
 * CSOProperties constructor so that base properties for this
 * service can be loaded.
 */
public CSOUiListener(String propFileName) throws CSOException
{
	super(loadProperties(propFileName, PROP_PREFIX));

	
}

/**
 * Make sure the server socket is closed.
 */
protected void finalize()
{
	if (serverSocket != null)
	{
		try
		{
			serverSocket.close();
		}
		catch (IOException e) {};
		serverSocket = null;
	}
}	

/**
 *
 * Main method for command line execution.
 */
public static void main(String[] commandLineArgs)
{
	CSOUiListener requestListener = null;

	try
	{
		if (commandLineArgs.length==8) // This is a UI instance dispatched from the listener.
		{
			new CSOUiListener(commandLineArgs).startTransaction();
		}
		else if (commandLineArgs.length > 0)
		{
			new CSOUiListener(commandLineArgs[0]).startServer();
		}
		else
		{
			new CSOUiListener().startServer();
		}
	}
	catch (CSOException exception)
	{
		String propFileName = DEFAULT_PROP_FILE;
		if (commandLineArgs.length > 0)
			propFileName = commandLineArgs[commandLineArgs.length == 8 ? 7 : 0];

		writeFatalError(exception.getMessage(), propFileName, PROP_PREFIX);
	}
}
/**
 * The start method executes the main event loop for the listener, 
 * reading TCP/IP messages. If correctly
 * received, the listener starts a new thread to service the
 * request. In this way multiple requests for Java services
 * can be executed concurrently.
 */
	public void startServer()
	{
		if (tracingOn)
		{
			trace.put("**** CSOUiListener ****");
			trace.put("Version: " + VERSION);
			trace.put ("Port: " + port);
			trace.put("Java command: " + properties.getJavaCommand());
			trace.put("Properties file: " + properties.getPropertiesFileName());
			trace.put("Trace file: " + trace.getName());
			trace.put(" ");
		}

		// Open server socket.
		try
		{
			serverSocket = new ServerSocket(port, 5);
		}
		catch (IOException exception)
		{
			String message = exception.getMessage();
			if (message == null) message = "";
			fail("CSO7978E", new Object[] { exception, message }, null);
			return;
		}

		// Loop accepting connections until failure.
		while (true)
		{
			// Accept connection.
			Socket socket = null;
			try
			{
				socket = serverSocket.accept();
			}
			catch (IOException exception)
			{
				String message = exception.getMessage();
				if (message == null) message = "";
				fail("CSO7978E", new Object[] { exception, message }, null);
				break;
			}
			if (tracingOn) trace.put("UIL: Accepted connection");

			// Service the request.
			CSORequestHandler requestHandler = null;
			try
			{
				requestHandler = new CSOUiRequestHandler(socket,  trace, properties);
			}
			catch (IOException exception)
			{
				String message = exception.getMessage();
				if (message == null) message = "";
				fail("CSO7978E", new Object[] { exception, message }, socket);
				break;
			}
			if (tracingOn) trace.put("UIL: Made request handler " + requestHandler.hashCode());
			requestHandler.start();

		}

		// End listener.
		finalize();
	}



/**
 * This method handles a single transaction: it fetches the request
 * data from the gateway and runs the requested application with a
 * user interface driver on the gateway connection.
 */
public void startTransaction()
{
	Socket gatewaySocket = null;
	Object runUnit = null;	
	boolean isServlet = true;
	
	try
	{
		// Connect gateway socket.
   		String serverName = ip1 + "." + ip2 + "." + ip3 + "." + ip4;
		gatewaySocket = new Socket(InetAddress.getByName(serverName), gatewayPort);
		if (tracingOn) this.trace.put("UIL2: Connected socket to gateway");
		
		// Make I/O streams.
		DataInputStream in = new DataInputStream(new BufferedInputStream(
							gatewaySocket.getInputStream()));
		DataOutputStream out = new DataOutputStream(new BufferedOutputStream(
							gatewaySocket.getOutputStream()));

		// Send data request.
		out.write(DATA_REQUEST);
		out.flush();
		if (tracingOn) this.trace.put("UIL2: Sent request for data");
		out.writeInt(key);
		out.flush();
		if (tracingOn) this.trace.put("UIL2: Sent key");

		// Read header and data.
		byte[] buffer = new byte[BUFFER_SIZE];
		in.readFully(buffer, 0, HEADER_SIZE);
		if (tracingOn) this.trace.put("UIL2: Read header");
		int dataLength = CSOIntConverter.intFrom4Bytes(buffer, DATA_LENGTH_OFFSET, 3);
		in.readFully(buffer, HEADER_SIZE, dataLength);
		if (tracingOn)
		{
			this.trace.put("UIL2: Read data:");
			this.trace.putBytes(buffer, HEADER_SIZE + dataLength);
		}
		
		// Send reply.
		out.write(OK);
		out.flush();
		if (tracingOn) this.trace.put("UIL2: Sent OK");

		// get the local settings from the body of the requst	
		String serverBeanName = new String(buffer, SERVER_NAME_OFFSET, 8).trim();	
		String className;
		if(pkg != null && pkg.length() != 0)	
			className = pkg + "." + serverBeanName;
		else
			className = serverBeanName;
		try
		{
			// Web applications implement the VGJWebApp interface.
			isServlet = Class.forName( "com.ibm.vgj.server.VGJWebApp" ).isAssignableFrom(
				  Class.forName( className ) );
		}
		catch( ClassNotFoundException ice )
		{
			isServlet = false;
		}

		// Web applications run in a server run unit.
		if (isServlet == true)
			runUnit = VGJServerRunUnit.getSRU(serverBeanName);
		else
			runUnit = new RunUnit(new StartupInfo(className, "", false));
	
		
		if (tracingOn) trace.put("UIL2: Created run unit, finished");

		// Create user interface driver.
		VGJTcpipUiDriver uiDriver = null;
		VGTcpipUiDriver cRequestDriver = null;
		if (isServlet == true)
			uiDriver = new VGJTcpipUiDriver(gatewaySocket, buffer);
		else
			cRequestDriver = new VGTcpipUiDriver(gatewaySocket, buffer);
		if (tracingOn) trace.put("UIL2: Created UI driver");
		// Execute external run unit.

		if (isServlet == true )
		{
			VGJServerRunUnit ezeRunUnit = (VGJServerRunUnit)runUnit;
			ezeRunUnit.startWebApp(className, uiDriver);
		}
		else
		{
			((RunUnit)runUnit).startWebApp(className, (VGUiDriver)cRequestDriver);
		}
	}
	catch (Exception exception)
	{
		String message = exception.getMessage();
		if (message == null) message = "";
		fail("CSO7978E", new Object[] { exception, message }, gatewaySocket);

	}
	finally
	{
		if (runUnit != null)
		{
			if (isServlet)
			{
				VGJServerRunUnit ezeRunUnit = (VGJServerRunUnit)runUnit;
				ezeRunUnit.getTrace().close();
			}
			else
			{
				((RunUnit)runUnit).getTrace().close();
			}
		}
	}
}
}
