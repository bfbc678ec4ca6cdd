package com.ibm.vgj.cso.listener;

import com.ibm.vgj.cso.CSOException;
import com.ibm.vgj.cso.CSOIntConverter;
import com.ibm.vgj.cso.CSOJavaCommHeader;
import com.ibm.vgj.cso.CSOStrConverter;
import com.ibm.vgj.cso.CSOUtil;
import com.ibm.vgj.server.VGJCalledResultException;
import com.ibm.vgj.server.VGJInvoker;
import com.ibm.vgj.server.VGJServerRunUnit;
import com.ibm.vgj.util.VGJTraceFile;
import com.ibm.vgj.wgs.VGJException;
import com.ibm.vgj.wgs.VGJInitException;
import com.ibm.vgj.wgs.VGJMissingResourceException;
import com.ibm.vgj.wgs.VGJRunUnit;
import com.ibm.vgj.wgs.VGJStartupInfo;
import com.ibm.vgj.wgs.VGJUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * This subclass of {@link com.ibm.vgj.cso.listener.CSORequestHandler CSORequestHandler}
 * implements the TCP/IP specific protocol for the CSO listener.
 */
public class CSOTcpipRequestHandler
    extends CSORequestHandler
{
    //Request indicator for a call to a Java server.
    protected static final byte[] JAVA_SERVER_REQUEST = new byte[] { 2 };

    //Request indicator for a call to a Java server made by a C client.
    protected static final byte[] C_CLIENT_JAVA_SERVER_REQUEST = new byte[] { 3 };

    //The call succeeded
    protected static final byte ACK = 1;

    //Property file could not be loaded
    protected static final byte LOAD_FAILED = 2;

    //The call failed
    protected static final byte CALL_FAILED = 3;

    protected static final int ERROR_RETURN_CODE = 321;

    //Space needed by the prolog request for indicator (1), a name
    //length (2), a parmCount (2), and a dataLength (4).
    protected static final int FIXED_HEADER_SIZE = 9;

    //Signals that the socket should be closed.
    protected static final byte JAVA_SERVER_CLOSE_COMMUNICATION = 9;

    //Parm lengths from a C client arrive in a fixed buffer sized for this many parms.
    private static final int MAX_PARM_COUNT = 30; 

    //Size of the chunks in which parm data is read from the socket.
    private static final int READ_CHUNK_SIZE = 8192;
    
    /**
     * Creates a TCP/IP request handler using the given 'socket', and 'trace', 
     * and 'properties'.  Note the trace file may be undefined.
     *
     * @param s The TCP/IP socket for this request handler.
     * @param t The trace file for this request handler, or <code>null</code>.
     * @param p The listener's properties.
     */
    public CSOTcpipRequestHandler(Socket s, VGJTraceFile t, CSOListenerProperties p) throws IOException
    {
	//Let the superclass set the socket/trace/properties
	super(s, t, p);
    }

    protected byte[] getServerRequest()
    {
	return JAVA_SERVER_REQUEST;
    }

    protected byte[] getCClientServerRequest()
    {
	return C_CLIENT_JAVA_SERVER_REQUEST;
    }

    protected void handleServerRequest()
    {
	VGJServerRunUnit sru = null;

	try {	    
	    //Read the rest of the fixed header (the indicator byte is already known)
	    byte buffer[] = new byte[FIXED_HEADER_SIZE];
	    buffer[0] = JAVA_SERVER_REQUEST[0];
	    in.readFully(buffer, 1, FIXED_HEADER_SIZE - 1);
	    
	    CSOJavaCommHeader header = new CSOJavaCommHeader(buffer);

	    //From the Java header, get values for the length of the name, and
	    //the number of parms.
	    short lengthInBytes = header.getNameLength();
	    short parmCount = header.getParmCount();

	    //Now read the name of the server.
	    buffer = new byte[lengthInBytes * 2];
	    in.readFully(buffer);

	    char[] name = new char[lengthInBytes];
	    for (int i = 0, j = 0; i < lengthInBytes; i++, j += 2) {
		name[i] = (char) (buffer[j] << 8);
		name[i] |= (buffer[j+1] & 0xFF);
	    }
	    String serverName = new String(name);

	    if (tracingOn) {
		trace.put(idString + "Server is " + serverName);
	    }

	    //Now read the parm lengths
	    int intBuffLength = parmCount * 4; //At 4 bytes per int
	    buffer = new byte[intBuffLength];
	    in.readFully(buffer);

	    int[] parmLengths = new int[parmCount];
	    if (parmCount > 0) {
		for (int i = 0; i < parmCount; i++) {
		    parmLengths[i] = CSOIntConverter.intFrom4Bytes(buffer, i * 4, 3); 
		}
	    }

	    if (tracingOn) {
		trace.put(idString + "Read lengths of " + parmCount + " parms");
	    }

	    //.. and finally the parms themselves.
	    byte[][] serverInput = new byte[parmCount][];
	    if (parmCount > 0) {
		for (int i = 0; i < parmCount; i++) {
		    serverInput[i] = readParm(parmLengths[i]);
		}
	    }

	    if (tracingOn) {
		trace.put(idString + "Read parameter data");
	    }

	    //We are done with these variables, let them be GC'd
	    buffer = null;
	    header = null;
	    name = null;
	    parmLengths = null;

	    byte[][] serverOutput; //The parameters returned from the Java server.

	    String javaCommand = properties.getJavaCommand();

	    //If no Java command is configured, call the server within this listener
	    //process (via the VGJInvoker class); otherwise run it in a new process.
	    if (javaCommand == null) {
		if (tracingOn) {
		    trace.put(idString + "Making call in thread to " + serverName);
		}
		VGJInvoker vgji = new VGJInvoker();
		serverOutput = vgji.call(serverName, serverInput);

		sru = vgji.getServerRunUnit();

		if (sru.getReturnCode() != 0) {
		    String[] inserts = new String[] { serverName, String.valueOf(sru.getReturnCode()), "" };
		    String msg = VGJUtil.buildMessage(sru, "VGJ0055E", inserts);
		    throw new VGJCalledResultException(msg);
		}
	    }
	    else {
		if (tracingOn) {
		    trace.put(idString + "Making call in process to " + serverName);
		}
		serverOutput = VGJInvoker.call(javaCommand, serverName, serverInput);

		if (serverOutput == null) {
		    makeCalledResultError(javaCommand, serverName);
		}
	    }

	    //The exception handling is done at the termination of this method
	    //Otherwise, return the server's output to the client.
	    out.writeByte(ACK);

	    //Write out the actual parm data
	    if (parmCount > 0) {
		for (int i=0; i < parmCount; i++) {
		    out.write(serverOutput[i]);
		}
	    }

	    out.flush();

	    if (tracingOn) {
		trace.put(idString + "Sent output");
	    }

	    //Wait for the client to respond, then echo its byte back.
	    out.writeByte(in.readByte());
	    out.flush();

	    if (tracingOn) {
		trace.put(idString + "Shook hands, finished");
	    }
	    
	    closeSocket();
	    return;
	}
	catch (CSOException csox) {
	    try {
		// Send a reply back to the client since an error
		// has occurred
		out.writeByte(CALL_FAILED);
		out.writeInt(ERROR_RETURN_CODE);
		out.flush();
	    }
	    catch (IOException iox) {
		// Ignore, we are cleaning up from an exception
	    }

	    fail(csox);
	    return;
	}
	catch (VGJException vgjx) {
	    byte type;

	    //If there was a problem loading the properties file, let the 
	    //listener know.
	    if ("VGJ0050E".equals(vgjx.getMessageID())) {
		type = LOAD_FAILED;
	    }
	    else {
		type = CALL_FAILED;
	    }

	    try {
		// Send a reply back to the client since an error
		// has occurred
		out.writeByte(type);
		out.writeInt(ERROR_RETURN_CODE);
		out.flush();
	    }
	    catch (IOException iox) {
		// Ignore, we are cleaning up from an exception
	    }

	    fail(vgjx);
	    return;
	}
	catch (Exception ex) {
	    try {
		// Send a reply back to the client since an error
		// has occurred
		out.writeByte(CALL_FAILED);
		out.writeInt(ERROR_RETURN_CODE);
		out.flush();
	    }
	    catch (IOException iox) {
		// Ignore, we are cleaning up from an exception
	    }

	    String msg = ex.getMessage();

	    if (msg == null) {
		msg = "";
	    }

	    Object[] data = new Object[] { ex, msg };
	    fail("CSO7978E", data);
	    return;
	}
	finally {
	    if (sru != null) {
		sru.getTrace().close();
	    }
	}
    }

    protected void handleCClientServerRequest()
    {
	VGJServerRunUnit sru = null;

	try {
	    //Read the rest of the fixed header (the indicator byte is already known)
	    byte buffer[] = new byte[FIXED_HEADER_SIZE];
	    buffer[0] = C_CLIENT_JAVA_SERVER_REQUEST[0];
	    in.readFully(buffer, 1, FIXED_HEADER_SIZE - 1);

	    CSOJavaCommHeader header = new CSOJavaCommHeader(buffer);

	    //From the Java header, get values for the length of the name, and
	    //the number of parms.
	    short lengthInBytes = header.getNameLength();
	    short parmCount = header.getParmCount();
	    header.getDataLength();

	    if (parmCount < 0 || parmCount > MAX_PARM_COUNT) {
		throw new IOException("Parm count out of range: " + parmCount);
	    }

	    //Now read the name of the server.
	    buffer = new byte[lengthInBytes];
	    in.readFully(buffer);

	    //The values sent from a C Client will always use these specific
	    //local encoding and byte order values.
	    String encoding = CSOUtil.getLocalEncoding();
	    String serverName = CSOStrConverter.toString(buffer, encoding).trim();

	    if (tracingOn) {
		trace.put(idString + "Server is " + serverName);
	    }

	    //The parm lengths are in a fixed length buffer
	    int intBuffLength = MAX_PARM_COUNT * 4;
	    buffer = new byte[intBuffLength]; // At 4 bytes per int
	    in.readFully(buffer);

	    int[] parmLengths = new int[parmCount];
	    if (parmCount > 0) {
		for (int i = 0; i < parmCount; i++) {
		    parmLengths[i] = CSOIntConverter.intFrom4Bytes(buffer, i * 4, 3); 
		}
	    }

	    if (tracingOn) {
		trace.put(idString + "Read lengths of " + parmCount + " parms");
	    }

	    //.. and finally the parms themselves.
	    byte[][] serverInput = new byte[parmCount][];
	    if (parmCount > 0) {
		for (int i = 0; i < parmCount; i++) {
		    serverInput[i] = readParm(parmLengths[i]);
		}
	    }

	    if (tracingOn) {
		trace.put(idString + "Read parameter data");
	    }

	    //We are done with these variables, let them be GC'd
	    buffer = null;
	    header = null;
	    parmLengths = null;

	    byte[][] serverOutput; // The parameters returned from the Java server.

	    String javaCommand = properties.getJavaCommand();

	    if (javaCommand == null) {
		if (tracingOn) {
		    trace.put(idString + "Making call in thread to " + serverName);
		}
		VGJInvoker vgji = new VGJInvoker();
		serverOutput = vgji.call(
			serverName, 
			serverInput, 
			CSOUtil.getLocalByteOrder(),
			CSOUtil.getLocalEncoding());
		
		sru = vgji.getServerRunUnit();

		if (sru.getReturnCode() != 0) {
		    String[] inserts = new String[] { serverName, String.valueOf(sru.getReturnCode()), "" };
		    String msg = VGJUtil.buildMessage(sru, "VGJ0055E", inserts);
		    throw new VGJCalledResultException(msg);
		}
	    }
	    else {
		if (tracingOn) {
		    trace.put(idString + "Making call in process to " + serverName);
		}
		serverOutput = VGJInvoker.call(javaCommand, serverName, serverInput);

		if (serverOutput == null) {
		    makeCalledResultError(javaCommand, serverName);
		}
	    }

	    // The exception handling is done at the termination of this method
	    // Otherwise, return the server's output to the client.
	    out.writeByte(ACK);

	    // Write out the actual parm data
	    if (parmCount > 0) {
		for (int i = 0; i < parmCount; i++) {
		    out.write(serverOutput[i]);
		}
	    }

	    out.flush();

	    if (tracingOn) {
		trace.put(idString + "Sent output");
	    }

	    // Write a byte of data - just to
	    // handshake with the client
	    out.writeByte(JAVA_SERVER_CLOSE_COMMUNICATION);
	    out.flush();

	    if (tracingOn) {
		trace.put(idString + "Shook hands, finished");
	    }
	    
	    closeSocket();
	}
	catch (CSOException csox) {
	    try {
		// Send a reply back to the client since an error
		// has occurred
		out.writeByte(CALL_FAILED);
		out.writeInt(ERROR_RETURN_CODE);
		out.flush();
	    }
	    catch (IOException iox) {
		// Ignore, we are cleaning up from an exception
	    }

	    fail(csox);
	    return;
	}
	catch (VGJException vgjx) {
	    byte type;

	    // If there was a problem loading the properties file, let the
	    // listener know.
	    if ("VGJ0050E".equals(vgjx.getMessageID())) {
		type = LOAD_FAILED;
	    }
	    else {
		type = CALL_FAILED;
	    }

	    try {
		// Send a reply back to the client since an error
		// has occurred
		out.writeByte(type);
		out.writeInt(ERROR_RETURN_CODE);
		out.flush();
	    }
	    catch (IOException iox) {
		// Ignore, we are cleaning up from an exception
	    }

	    fail(vgjx);
	    return;
	}
	catch (Exception ex) {
	    try {
		// Send a reply back to the client since an error
		// has occurred
		out.writeByte(CALL_FAILED);
		out.writeInt(ERROR_RETURN_CODE);
		out.flush();
	    }
	    catch (IOException iox) {
		// Ignore, we are cleaning up from an exception
	    }

	    String msg = ex.getMessage();

	    if (msg == null) {
		msg = "";
	    }

	    Object[] data = new Object[] { ex, msg };
	    fail("CSO7978E", data);
	    return;
	}
	finally {
	    if (sru != null) {
		sru.getTrace().close();
	    }
	}
    }

    private byte[] readParm(int length) throws IOException
    {
	if (length < 0) {
	    throw new IOException("Invalid parm length: " + length);
	}
	ByteArrayOutputStream bytes = new ByteArrayOutputStream(Math.min(length, READ_CHUNK_SIZE));
	byte[] chunk = new byte[Math.min(length, READ_CHUNK_SIZE)];
	int remaining = length;
	while (remaining > 0) {
	    int n = Math.min(remaining, chunk.length);
	    in.readFully(chunk, 0, n);
	    bytes.write(chunk, 0, n);
	    remaining -= n;
	}
	return bytes.toByteArray();
    }

    private void makeCalledResultError(String javaCommand, String serverName) throws VGJCalledResultException, VGJInitException, VGJMissingResourceException
    {
	String propFileName = null;
	String propPrefix = "vgj.properties.file=";
	int prefixIndex = javaCommand.indexOf(propPrefix);

	if (prefixIndex > 0) {
	    int spaceIndex = javaCommand.indexOf(" ", prefixIndex);
	    if (spaceIndex == -1) {
		spaceIndex = javaCommand.length();
	    }
	    propFileName = javaCommand.substring(prefixIndex + propPrefix.length(), spaceIndex);
	}
	
	String progName = VGJUtil.removePackageName(serverName);
	VGJStartupInfo startup = new VGJStartupInfo();

	//no trace, no locale
	startup.ruName(progName);
	startup.programPropFileName(propFileName);
	VGJRunUnit ru = new VGJRunUnit(startup);
	String[] inserts = new String[] { progName, "1", "" };
	String msg = VGJUtil.buildMessage(ru, "VGJ0055E", inserts);
	throw new VGJCalledResultException(msg);
    }
}
