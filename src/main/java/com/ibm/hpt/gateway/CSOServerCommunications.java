/*
 * Packs a request header into the first 128 bytes of the request's input buffer, sends it with the
 * request data over the transport named by the linkage's comm type, and copies reply header fields
 * back into the ServerRequest and ApplicationLinkage. invokeServer dispatches on "as400",
 * "cicseci", "tcpip", "tcpims" and "direct". For "cicseci" it reuses one CsoEci per location and
 * port key, held in a Hashtable shared by every call on this instance. notifyServer is a separate
 * tcpip-only exchange that tells the server where to connect back to the gateway. The session data
 * object receives trace output on all paths.
 */
package com.ibm.hpt.gateway;

import com.ibm.vgj.cso.CSOException;
import com.ibm.vgj.cso.CSOIntConverter;
import com.ibm.vgj.cso.CSOStrConverter;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Hashtable;

public class CSOServerCommunications {

	public static final String COPYRIGHT =
		"(C) Copyright IBM Corp. 1999, 2000";

	public static final String VERSION = "4.5";
	private GatewaySessionData sessionDataObject = null;
	/**
	 * Maps ctgLocation + "CSO" + ctgPort to a CsoEci. StringBuffer.append turns a null string into
	 * "null", so a linkage with neither value set uses the key "nullCSOnull".
	 */
	private Hashtable CsoEciObjects = null;
	/**
	 * Size of every send and reply buffer built here. It is also written into the header as the
	 * maximum length.
	 */
	public static final int MAXCOMMAREA = 32500;


public CSOServerCommunications(GatewaySessionData sessiondata) {
	sessionDataObject = sessiondata;
	CsoEciObjects = new Hashtable();
	System.out.println("CSOServerCommunications(GatewaySessionData)");
}

/**
 * Returns null when no CsoEci has been stored under the key. A null key would make Hashtable.get
 * throw.
 */
public CsoEci getCsoEciObjects(String key){
	System.out.println("getCsoEciObjects(String): passed ctgKey is: " +key);
	System.out.println("(CsoEci) CsoEciObjects.get(ctgKey)" + (CsoEci) CsoEciObjects.get(key));
	return (CsoEci) CsoEciObjects.get(key);
}

public GatewaySessionData getSessionDataObject() {
	return sessionDataObject;
}


/**
 * Fills the header and calls the server. The result is always 0; failures are thrown as
 * CSOException.
 */
public int invokeServer(ServerRequest sr) throws CSOException{
	//
	// Call the server.
	//

	int rc = 0;
	
	CsoTcpip mytcpip = null;
	CsoTcpIMS myTcpIMS = null;
	CsoAS400 myAs400 = null;
    CsoEci myEci = null;
	CsoJavaDirect myJavaDirect = null;
	CsoJavaTcpip myJavaTcpip = null;

	// Message arguments for CSOException, filled in only on the error path that throws.
	Object[] arglist = {" "," "," "," ", ","};

	ApplicationLinkage linkage = sr.getLinkage();
	// Converted once, then used for every string field written into the header or read from the
	// reply.
	String remoteCodePage = CSOStrConverter.getRemoteCodePage(linkage.getCodePage());
	int byteOrder = linkage.getByteOrder();

	// headerData must hold at least 128 + getDataLength() bytes, because the header is written at
	// offsets 0 to 127 and later copied out with the request data.
	byte[] headerData = sr.getInputData();
	byte[] beandata = sr.getBeanData();
	// A missing bean buffer is replaced by one of MAXCOMMAREA bytes, so the full-size reply copies
	// below fit.
	if (beandata == null) beandata = new byte[MAXCOMMAREA];
	boolean trace = linkage.getTrace();

	GatewaySessionData sessiondata = getSessionDataObject();

	//---------------------------------------
	// get the generator GatawayAccess object
	GatewayAccess generatorObj = sr.getGatewayAccess();
	//---------------------------------------

	if (trace) {
		String linkinfo = "==> CSOServerCommunications VZ-6.0";
		sessiondata.trace(linkinfo);
		linkinfo = linkage.toString();
		sessiondata.trace(linkinfo);
	}

	// The gateway hostname only names the address a tcpip server connects back to (notifyServer).
	{
		//Prepare data to be transmited to server.
		System.arraycopy(CSOIntConverter.get4Bytes(128, byteOrder), 0, headerData, 0, 4);
		// Taking 8 characters of the padded literal yields the 8-character gateway id "CSOGWS01".
		String gatewayid = "CSOGWS01        ".substring(0, 8);
		System.arraycopy(CSOStrConverter.toBytes(gatewayid, remoteCodePage), 0, headerData, 4, 8);
		// Request data length goes at bytes 12 to 15 and MAXCOMMAREA at 16 to 19, both in the
		// linkage's byte order.
		System.arraycopy(CSOIntConverter.get4Bytes(sr.getDataLength(), byteOrder), 0, headerData, 12, 4);
		System.arraycopy(CSOIntConverter.get4Bytes(MAXCOMMAREA, byteOrder), 0, headerData, 16, 4); 
		headerData[20] = sr.getSsm();
		headerData[21] = 0; // Reserved.
		// Each fixed-width text field is built the same way: String.valueOf (null becomes "null"),
		// pad with blanks, then cut to width. For example, session id 42 becomes "42" plus six
		// blanks, and values longer than 8 characters are truncated.
		String sessionid = (new StringBuffer(String.valueOf(sr.getSessionId()))).append("        ").toString().substring(0, 8);
		System.arraycopy(CSOStrConverter.toBytes(sessionid, remoteCodePage), 0, headerData, 22, 8);
		String serverid = (new StringBuffer(String.valueOf(linkage.getServerid()))).append("        ").toString().substring(0, 8);
		System.arraycopy(CSOStrConverter.toBytes(serverid, remoteCodePage), 0, headerData, 30, 8);
		String appname = (new StringBuffer(String.valueOf(linkage.getAppName()))).append("        ").toString().substring(0, 8);
		System.arraycopy(CSOStrConverter.toBytes(appname, remoteCodePage), 0, headerData, 38, 8);
		// Bean name is 18 characters wide at bytes 46 to 63, and the interface hash code follows
		// at 64.
		String beanname = (new StringBuffer(String.valueOf(sr.getBeanName()))).append("                  ").toString().substring(0, 18);
		System.arraycopy(CSOStrConverter.toBytes(beanname, remoteCodePage), 0, headerData, 46, 18);
		System.arraycopy(CSOIntConverter.get4Bytes(sr.getInterfaceHashcode(), byteOrder), 0, headerData, 64, 4); 
		// Bytes 68 to 81 are zeroed so no value left in this buffer from an earlier use goes out.
		for (int i = 68; i < 76; i++)
			headerData[i] = 0;		// clear out original int value
		headerData[76] = 0;
		headerData[77] = 0;
		headerData[78] = 0;
		headerData[79] = 0;
		headerData[80] = 0;
		headerData[81] = 0; // clear completion code high short value
		// One-character aid at byte 82; an empty aid is sent as a blank. Byte 83 holds the
		// bypass-edit flag and bytes 84 to 91 hold the user id.
		String aid = (new StringBuffer(String.valueOf(sr.getEZEAID()))).append(" ").toString().substring(0, 1);
		System.arraycopy(CSOStrConverter.toBytes(aid , remoteCodePage), 0, headerData, 82, 1);
		headerData[83] = sr.getBypassEdit();
		String userid = (new StringBuffer(String.valueOf(sr.getEzeusr()))).append("        ").toString().substring(0, 8);
		System.arraycopy(CSOStrConverter.toBytes(userid, remoteCodePage), 0, headerData, 84, 8);

		// Bytes 92 to 127 carry audit exit values only when a generator object has an audit
		// request pending. Otherwise the whole area is zeros.
		if (generatorObj != null) {
			if (generatorObj.hasAuditExitRequest()) {
				//-------------------------------------------------------------------
				// We have an audit exit request - setup values in HEADER
				//-------------------------------------------------------------------
				// set MY-INFO-INDEX field  byte 92-95
				System.arraycopy(CSOIntConverter.get4Bytes(generatorObj.getMyInfoIndex(), byteOrder), 0, headerData, 92, 4);
				// set HOST-EXIT-NAME field byte 96-103(8 bytes)
				String hostExitName = generatorObj.getHostExitName();
				// A null or all-blank exit name sends 8 zero bytes rather than blanks.
				if (hostExitName != null && hostExitName.trim().length() > 0) {
					// make sure it is 8 chars long (filled with blanks) 
					hostExitName = (new StringBuffer().append(hostExitName).append("        ").toString()).substring(0,8);
					System.arraycopy(CSOStrConverter.toBytes(hostExitName , remoteCodePage), 0, headerData, 96, 8);
				} else {
					for (int i = 96; i < 104; i++)
						headerData[i] = 0;
				}
				// set MY-INFO-DATA-TYPE field byte 104 (1 byte)
				
				String myInfoDataType = String.valueOf(generatorObj.getMyInfoDataType());
				// Only the first character is sent; an empty data type sends a blank.
				myInfoDataType = (new StringBuffer(myInfoDataType).append(" ").toString()).substring(0,1);
				System.arraycopy(CSOStrConverter.toBytes(myInfoDataType , remoteCodePage), 0, headerData, 104, 1);
				// zero unused bytes 105-127
				for (int i = 105; i < 128; i++)
					headerData[i] = 0;
				// now, reset audit exit fields for next time
				generatorObj.resetMyInfo();

			} else {
				//-------------------------------------------------------------------
				// We have a NoAudit request - setup values in HEADER
				//-------------------------------------------------------------------
				for (int i = 92; i < 128; i++)
					headerData[i] = 0;
			}
		} else {
			// no generatorAccessobj so
			// empty the audit exit area
			for (int i = 92; i < 128; i++)
			headerData[i] = 0;
		}

		// Compared case-insensitively, so "AS400" and "as400" take the same branch. A null comm
		// type throws NullPointerException.
		String commType = linkage.getCommType();
		//If we are setting our communications to AS/400.
		if (commType.equalsIgnoreCase("as400")) {

			// The as400 handler is given this fresh buffer and leaves its reply in the same array,
			// which is then copied into beandata.
			byte[] myCommArea = new byte[MAXCOMMAREA];
			if (trace) { 
				sessiondata.trace("==> CSO AS400");
				sessiondata.trace("Copying " + (128 + sr.getDataLength()) + " bytes");
				sessiondata.trace("header length = " + headerData.length);
				sessiondata.trace("commarea length = " + myCommArea.length);
			}

			// If 128 + data length exceeds MAXCOMMAREA or the header buffer, arraycopy throws
			// IndexOutOfBoundsException before any send.
			System.arraycopy(headerData, 0, myCommArea, 0, 128 + sr.getDataLength());
			for (int i = 128 + sr.getDataLength(); i < MAXCOMMAREA; i++)
				myCommArea[i] = 0; // clear out the rest of the buffer in case previous data is longer than this data
			myAs400 = new CsoAS400();

			myAs400.callServer(linkage.getAppName(), linkage.getLocation(), linkage.getServerid(), sr.getUserid(),
					 sr.getPassword(), MAXCOMMAREA, myCommArea, linkage, getSessionDataObject());

			System.arraycopy(myCommArea, 0, beandata, 0, MAXCOMMAREA);
			
			// The reply header is read at the same offsets used for the request: length 12, ssm
			// 20, server id 30, app name 38, bean name 46, hash code 64.
			sr.setDataLength(CSOIntConverter.intFrom4Bytes(beandata, 12, byteOrder));
			sr.setBeanName(CSOStrConverter.toString(beandata, 46, 18,remoteCodePage));
			sr.setSsm(beandata[20]);
			appname = CSOStrConverter.toString(beandata, 38, 8, remoteCodePage);
			if (appname != null) linkage.setAppName(appname);
			serverid = CSOStrConverter.toString(beandata, 30, 8, remoteCodePage);
			// Only a server id that is not eight blanks replaces the linkage's value. Otherwise
			// the linkage manager is asked for the linkage of the current app name.
			if (serverid != null && !serverid.equals("        "))
			  linkage.setServerid(serverid);
			else
				{
				linkage.getAppLinkageManger().getLinkage(linkage.getAppName());
				}
			
			int hashcode = CSOIntConverter.intFrom4Bytes (beandata, 64, byteOrder);
			sr.setInterfaceHashcode(hashcode);
			sr.setBeanData(beandata);

			myAs400 = null;

		} else if (commType.equalsIgnoreCase("cicseci")) {

			byte[] allDataToSend = new byte[MAXCOMMAREA];

			if (trace) {
				sessiondata.trace("Data length: " + (128 + sr.getDataLength()));
			    }

			System.arraycopy(headerData, 0, allDataToSend, 0, 128 + sr.getDataLength());
			for (int i = 128 + sr.getDataLength(); i < MAXCOMMAREA; i++)
				allDataToSend[i] = 0; // clear out the rest of the buffer in case previous data is longer than this data

			String ctgLocation = linkage.getCtgLocation();
			String ctgPort = linkage.getCtgPort();

			// Location "L" and port "P" give the key "LCSOP".
			String ctgKey = new StringBuffer().append(ctgLocation).append("CSO").append(ctgPort).toString();
			// Exactly one of location and port being set throws CSO7816E. Both null selects the
			// default CsoEci, and both set builds one for that location and port.
			if (ctgLocation == null && ctgPort != null){
				System.err.println("Error getting ctgLocation");
				if (trace) sessiondata.trace("getCtgLocation(): Error getting ctgLocation - no entry");
				arglist[0] = ctgLocation;
				arglist[1] = ctgPort;
				arglist[2] = "Error getting ctgLocation";
				arglist[3] = sr.getUserid();
				throw new CSOException("CSO7816E", arglist);
			} else if (ctgLocation != null && ctgPort == null){
				System.err.println("Error getting ctgPort");
				if (trace) sessiondata.trace("getCtgPort(): Error getting ctgPort - no entry");
				arglist[0] = ctgLocation;
			    	arglist[1] = ctgPort;
				arglist[2] = "Error getting ctgPort";
				arglist[3] = sr.getUserid();
				throw new CSOException("CSO7816E", arglist);
			}

			// Locking the shared table makes concurrent requests with the same key find one stored
			// CsoEci instead of each creating its own.
			synchronized (CsoEciObjects) {

				myEci = getCsoEciObjects(ctgKey);

				if (myEci == null) { // a new ECI object has to be created

					if (CsoEciObjects.containsKey(ctgKey))
					{
						myEci = getCsoEciObjects(ctgKey);
					} else {
						if (ctgLocation == null){
							if (trace) sessiondata.trace("ctgLocation and ctgPort parameters were not set");
							myEci = new CsoEci();
						} else {
							if (trace) {
								sessiondata.trace("ctgLocation and ctgPort parameters were set");
								sessiondata.trace("ctgLocation is:" + ctgLocation);
								sessiondata.trace("ctgPort is:" + ctgPort);
							  	}
							
							 // A non-numeric port throws NumberFormatException from parseInt, not
							 // a CSOException.
							 myEci = new CsoEci(ctgLocation , Integer.parseInt(ctgPort));
							}
						setCsoEciObjects(ctgKey, myEci);
						}
				}
			}
	
			// Runs outside the lock, so requests sharing a key may call the same CsoEci at the
			// same time.
			myEci.callServer(linkage.getAppName(), linkage.getLocation(), linkage.getServerid(), sr.getUserid(),
												sr.getPassword(), MAXCOMMAREA, allDataToSend, linkage, getSessionDataObject());
												
			System.arraycopy(allDataToSend, 0, beandata, 0, MAXCOMMAREA);

			sr.setDataLength(CSOIntConverter.intFrom4Bytes(beandata, 12, byteOrder));
			sr.setBeanName(CSOStrConverter.toString(beandata, 46, 18,remoteCodePage));
			sr.setSsm(beandata[20]);
			appname = CSOStrConverter.toString(beandata, 38, 8, remoteCodePage);
			if (appname != null) linkage.setAppName(appname);
			serverid = CSOStrConverter.toString(beandata, 30, 8, remoteCodePage);
			if (serverid != null && !serverid.equals("        "))
			  linkage.setServerid(serverid);
			else
				{
				linkage.getAppLinkageManger().getLinkage(linkage.getAppName());
				}
			
			int hashcode = CSOIntConverter.intFrom4Bytes (beandata, 64, byteOrder);
			sr.setInterfaceHashcode(hashcode);
			sr.setBeanData(beandata);
			allDataToSend = null;

		} else if (commType.equalsIgnoreCase("tcpip")) {

					// App type 0 uses CsoTcpip and 3 uses CsoJavaTcpip. Any other value sends
					// nothing, and the method still returns 0.
					if (linkage.getAppType() == 0) {
						mytcpip = new CsoTcpip();
						// The tcpip and direct handlers get the header and bean buffers directly
						// and do their own copying; invokeServer reads no reply fields for them.
						mytcpip.callServer(sr, headerData, linkage, beandata, MAXCOMMAREA, getSessionDataObject());
					} else if (linkage.getAppType() == 3) {
						myJavaTcpip = new CsoJavaTcpip();
						myJavaTcpip.callServer(sr, headerData, linkage, beandata, MAXCOMMAREA, getSessionDataObject());
					}

		} else if (commType.equalsIgnoreCase("tcpims")) {

			byte[] allDataToSend = new byte[MAXCOMMAREA];

			System.arraycopy(headerData, 0, allDataToSend, 0, 128 + sr.getDataLength());
			for (int i = 128 + sr.getDataLength(); i < MAXCOMMAREA; i++)
				allDataToSend[i] = 0; // clear out the rest of the buffer in case previous data is longer than this data

			myTcpIMS = new CsoTcpIMS();

			// The tcpims handler takes the TCP port and the IMS destination and group ids from the
			// linkage, not the server id.
			myTcpIMS.callServerIMS(linkage.getLocation(), linkage.getTcpPort(), linkage.getIMSDestId(),
				sr.getUserid(), linkage.getIMSGroupId(), sr.getPassword(), allDataToSend, linkage, getSessionDataObject());

			System.arraycopy(allDataToSend, 0, beandata, 0, MAXCOMMAREA);

			sr.setDataLength(CSOIntConverter.intFrom4Bytes(beandata, 12, byteOrder));
			sr.setBeanName(CSOStrConverter.toString(beandata, 46, 18,remoteCodePage));
			sr.setSsm(beandata[20]);
			appname = CSOStrConverter.toString(beandata, 38, 8, remoteCodePage);
			if (appname != null) linkage.setAppName(appname);
			serverid = CSOStrConverter.toString(beandata, 30, 8, remoteCodePage);
			// Unlike the as400 and cicseci branches, any non-null server id from the reply
			// replaces the linkage's, even a blank one.
			if (serverid != null) linkage.setServerid(serverid);
			int hashcode = CSOIntConverter.intFrom4Bytes (beandata, 64, byteOrder);
			sr.setInterfaceHashcode(hashcode);
			sr.setBeanData(beandata);

			allDataToSend = null;
			myTcpIMS = null;

		} else if (commType.equalsIgnoreCase("direct")) {

			myJavaDirect = new CsoJavaDirect();
			myJavaDirect.callServer(sr, headerData, linkage, beandata, MAXCOMMAREA, getSessionDataObject());
		} else {

			// An unrecognized comm type throws CSO7080E with that type as the first argument.
			arglist[0] = commType;
			throw new CSOException("CSO7080E", arglist);
		}
	}

	return rc;
}


/**
 * Acts only for tcpip; other communication types return without sending. Sends the CSOTCPUI
 * request with the gateway's address, port and key and the java package, and reads the server's
 * reply. Connection failures return quietly, while write or close failures throw CSO7819E.
 */
public void notifyServer(ServerRequest request) throws CSOException {

	//
	// Notify the server under the CSOTCPUI transaction.
	//

	Object[] arglist = {" "," "," "," ", ","};
	Object errtext = null;
	String errmsg = null;

	ApplicationLinkage linkage = request.getLinkage();

	// Nine bytes: the eight-character transaction name and a byte 1. Char literals cast to their
	// low byte, which for these letters is the ASCII value.
	byte[] reqBytes = new byte[] {'C','S','O','T','C','P','U','I', 1}; //"CSOTCPUI" + X"01"

	//If we are setting our communications to TCP.
	if (linkage.getCommType().equalsIgnoreCase("tcpip")) {

		Socket clientSocket = null;
		BufferedOutputStream dataOutStream = null;

		try {
	    	// The linkage's server id is read as the port number. A non-numeric value throws
	    	// NumberFormatException, which this catch does not handle.
	    	clientSocket = new Socket(linkage.getLocation(), (new Integer(linkage.getServerid())).intValue());
	  	} catch (IOException e) {
			// A failed connection returns without a message, so the caller gets no signal that the
			// server was not notified.
			return;
	  	}
 
	  	try {
	  		dataOutStream = new BufferedOutputStream(clientSocket.getOutputStream(), 1024);
	  	} catch (IOException e) {
			try { clientSocket.close(); } catch (IOException ce) { }
			return;
	  	}

	  	try {
		dataOutStream.write(reqBytes, 0, 9);
		// Then where the server connects back: gateway address, port, key and java package.
		DataOutputStream dataOut = new DataOutputStream(dataOutStream);
		// Uses the configured gateway hostname if set, otherwise the local address of this socket.
		// Each address byte is masked to 0 to 255 and sent as a 2-byte short, so byte -64 goes out
		// as 192.
		byte[] ip = (linkage.getGatewayHostname() == null) ? clientSocket.getLocalAddress().getAddress()
			: InetAddress.getByName(linkage.getGatewayHostname()).getAddress();
		for (int i = 0; i < 4; i++)
			dataOut.writeShort(ip[i] & 0xFF);
		// DataOutputStream writes big-endian: the port as 2 bytes, the key as 4, then the package
		// length as 4 followed by the package bytes in the platform default charset.
		dataOut.writeShort(request.getGatewayPort());
		dataOut.writeInt(request.getSecurityKey());
		byte[] pkg = linkage.getJavaPackage().getBytes();
		dataOut.writeInt(pkg.length);
		dataOut.write(pkg);
		dataOut.flush();
		// Blocks until exactly 2 reply bytes arrive and does not check their value. End of stream
		// before 2 bytes throws EOFException, which becomes CSO7819E below.
		new DataInputStream(clientSocket.getInputStream()).readFully(new byte[2]); // the server's OK
	  	} catch (Exception e) {
			 try { clientSocket.close(); } catch (IOException ce) { }
			 errtext = e;
			 errmsg = "CsoTcpip: Error writing REQ1 to CSOTCPUI. " + e;
			 System.err.println(errmsg);
			 if (linkage.getTrace()) sessionDataObject.trace("CsoTcpip: Error writing REQ1CSOTCPUI. " + e);
			 arglist[0] = errtext;
			 arglist[1] = "CsoTcpip:write() to CSOTCPUI";
			 throw new CSOException("CSO7819E", arglist);
	  	}

		try {
			// The socket is closed on success as well; a close failure is reported with the same
			// CSO7819E code.
			clientSocket.close();
		} catch (IOException e) {
			 errtext = e;
			 errmsg = "CsoTcpip: Error closing clientSocket. " + e;
			 System.err.println(errmsg);
			 if (linkage.getTrace()) sessionDataObject.trace(errmsg);
			 arglist[0] = errtext;
			 arglist[1] = "CsoTcpip:close(clientSocket)";
			 throw new CSOException("CSO7819E", arglist);
		}
	}
}

/**
 * Hashtable.put throws NullPointerException for a null key or CsoEci.
 */
public void setCsoEciObjects(String ctgKey, CsoEci cs) {
	CsoEciObjects.put(ctgKey, cs);
}

public void setSessionDataObject(GatewaySessionData sessiondata) {
	sessionDataObject = sessiondata;
}

/**
 * Accepts every request; the argument is not examined.
 */
public boolean validateUser(ServerRequest sr) {
    return true; // default
}
}
