package com.ibm.vgj.server;

import com.ibm.vgj.cso.CSOCallOptions;
import com.ibm.vgj.cso.CSOParameter;
import com.ibm.vgj.wgs.VGJApp;
import com.ibm.vgj.wgs.VGJBin4Int;
import com.ibm.vgj.wgs.VGJCha;
import com.ibm.vgj.wgs.VGJChaItem;
import com.ibm.vgj.wgs.VGJDataFormatException;
import com.ibm.vgj.wgs.VGJException;
import com.ibm.vgj.wgs.VGJHex;
import com.ibm.vgj.wgs.VGJInvalidIndexException;
import com.ibm.vgj.wgs.VGJJavaException;
import com.ibm.vgj.wgs.VGJNumInt;
import com.ibm.vgj.wgs.VGJResourceAccessException;
import com.ibm.vgj.wgs.VGJStartupInfo;
import com.ibm.vgj.wgs.VGJTrace;
import com.ibm.vgj.wgs.VGJUserOverflowException;
import com.ibm.vgj.wgs.VGJWorkingStorageRecord;

import java.sql.SQLException;
import java.sql.SQLWarning;

/**
 * Base for server programs run inside a VGJServerRunUnit. It owns the well-known EZE words and the
 * SQLCA record.
 */
public abstract class VGJServerApp extends VGJApp{

	// The server rununit running this transaction
	protected VGJServerRunUnit sru;
	// Indicates whether the program to implement is segmented or not
	private boolean segmented;
	
	// Well known EZE words
	public VGJNumInt EZECNVCM;
	public VGJCha EZEDLPSB;
	public VGJCha EZELTERM;
	public VGJBin4Int EZERCODE;
	public VGJCha EZESEGTR;
	public VGJNumInt EZESEGM;
	
	public VGJSQLCA recdSQLCA; //Working Storage Record
	public VGJHex EZESQLCA;

	public VGJBin4Int EZESQCOD;
	public VGJCha EZESQRRM;
	public VGJBin4Int EZESQRD3;
	public VGJCha EZESQWN1;
	public VGJCha EZESQWN6;
	public VGJCha EZESQSTA;
	
	public VGJNumInt EZESQISL;
	public VGJCha EZEUSR;
	public VGJCha EZEUSRID;
protected VGJServerApp(VGJServerRunUnit ru, String name, int numRecords)
{
	this(ru, name, numRecords, false);
}
protected VGJServerApp
		(VGJServerRunUnit ru, String name, int numRecords, boolean segmented) {
    super(ru, name, numRecords);
    sru = ru;
    setSegmented(segmented);
}
/**
 * @exception VGJException 
 */
protected VGJServerApp(String name, VGJStartupInfo s, int numRecords, boolean segmented)
	throws VGJException
{
	// Each program built this way gets a new run unit created from the startup info.
	this(new VGJServerRunUnit(s), name, numRecords, segmented);
}
// This function simply calls the specified server application. 
public void callLocalServer(String appName, CSOParameter[] parms, CSOCallOptions cod, boolean reply)
	throws VGJException
{
	// Runs the named program in this run unit. A null or empty external name falls back to
	// appName.
	String programName; // Name of the program the application points to
    boolean tracing;
    
    // Get the name to look for in the registry
    String externalName = cod.getExternalName();
    if ((externalName == null) || (externalName.length() == 0))
    {
    	programName = appName;
    } else {
    	programName = externalName;
    }
    
	// isOn is called here to save time at the expense of a little source complexity
	tracing = appTrace.traceIsOn(1);
	if (tracing)
	{
		appTrace.put("       CALL("+appName+":"+externalName+")"+" REPLY("+reply+")");
	}

	// Get the package name
	// Combine the package and program to find the class to load
	String packageName = cod.getPackage();
	String className;
	// For example, package "a.b" and program "P" give class "a.b.P".
	if ((packageName == null) || (packageName.length() == 0))
	{
		className = programName;
	} else {
		className = (new StringBuffer(packageName)).append(".").append(programName).toString();
	}
	try {
		// Copy the parms before the call so that parameters of probable incorrect type
		// do not wipe out the original values before being rejected.
		// Find the program connect to it and call the program
		VGJServerApp s = sru.loadAppByName(className);
		// Transfer parms
		int pcount = parms.length;

		// Get the parameters
		byte parmBytes[][] = new byte[pcount][];
		// Every parameter is converted before the called program sees any of them, so a bad
		// parameter fails before anything is changed.
		try { // Protect against incompatible parameters.
		    for (int i=0; i<pcount; i++)
		    {		
				parmBytes[i] = parms[i].getBytes(3);
		    }
		} catch (Exception ex) { // Deal with the incompatible parameters exception
		    // First gather the info required for the error message
		    String messageID = "VGJ0057E";
			String msg = ex.getMessage(); // Get the java exception msg
			if (msg == null) msg = ""; // Make sure it isn't null
			Object [] subs = {s.getName(), ex, msg};

		    // Now create and throw the exception
		    VGJParameterException vex = new VGJParameterException(this, messageID, subs);
			// This VGJException is caught by the outer handler below, so with reply set it ends as
			// a return code in EZERT8.
			throw vex;				
		}
		// Pass the parameters to the transaction
		s.inputParameters(parmBytes);

		// Push the app onto the stack so any subordinate CALLs work
		sru.appPush(s);

		// Run the transaction
		try {
			s.start();
		
		} finally {
			// Pop the called application off the stack
			sru.appPop();
		}

		// Now copy back the parameters
		s.outputParameters(parmBytes);

		// Set external data
		int i = 0;
		// Writes results back into the caller's parameters in order. A failure part way leaves the
		// earlier parameters already updated.
		try { // Protect against incompatible parameters.
		    for (; i<pcount; i++)
		    {		
				parms[i].setFromBytes(parmBytes[i], 3);
		    }
		} catch (Exception ex) { // Deal with the incompatible parameters exception
		    // First gather the info required for the error message
		    String messageID = "VGJ0057E";
			String msg = ex.getMessage(); // Get the java exception msg
			if (msg == null) msg = ""; // Make sure it isn't null
			Object [] subs = {s.getName(), ex, msg};


		    // Now create and throw the exception
		    VGJParameterException vex = new VGJParameterException(this, messageID, subs);
			throw vex;				
		}
		
	} catch (VGJException vgjx) {
		// Report the failure if reply is turned on
		String code = vgjx.getMessageID();
		String msg = vgjx.getMessage();
		if (tracing) appTrace.put("       CALL("+appName+")"+" failed: "+msg);
		if (reply)
		{
			EZERT8.assign(0, code);
			return;
		} else {
			String m[] = {appName, code, vgjx.toString()};
			VGJJavaException e =
				new VGJJavaException (this, 
					 "VGJ0055E", m, null, vgjx);
			throw e;
		}
	}
	if (tracing) appTrace.put("       CALL("+appName+")"+" returned OK.");
	// "00000000" in EZERT8 marks a successful call when reply is requested.
	if (reply) EZERT8.assign(0, "00000000");
}
    /**
	 * Protected routine to construct all of the well known EZE words
     */
	protected void constructEZEWords()
	{
		super.constructEZEWords();
			
		EZECNVCM = new VGJNumInt 	("EZECNVCM", this, null, 
						1, 1,  
						0, 0, 0, 1);
			
		EZEDLPSB = new VGJCha 	("EZEDLPSB", this, null,  
						1, 1,  
						0, 0, 0, 8);
						
		EZELTERM = new VGJCha 	("EZELTERM", this, null,  
						1, 1,  
						0, 0, 0, 8);
						
		EZERCODE = new VGJBin4Int 	("EZERCODE", this, null,  
						1, 1,  
						0, 0, 0);
						
		EZESEGM = new VGJNumInt 	("EZESEGM", this, null,  
						1, 1,  
						0, 0, 0, 1);
						
		EZESEGTR = new VGJCha 	("EZESEGTR", this, null,  
						1, 1,  
						0, 0, 0, 8);
		
		// Handle the working storage of the sqlca
		recdSQLCA = new VGJSQLCA(this);
			
		// Covers the whole 136-byte record; at two hex digits per byte that gives 272.
		EZESQLCA = new VGJHex 	("EZESQLCA", this, recdSQLCA,  
						3, 1,  
						136, 0, 0, 272);
						
		// The SQLCA fields sit at offsets 12, 18, 104, 121, 126 and 131. EZESQSTA (5 bytes at 131)
		// ends exactly at byte 136.
		EZESQCOD = new VGJBin4Int 	("EZESQCOD", this, recdSQLCA,  
						5, 1,  
						4, 12, 12);

		EZESQRRM = new VGJCha 	("EZESQRRM", this, recdSQLCA,  
						5, 1,  
						70, 18, 18, 70);
						
		EZESQRD3 = new VGJBin4Int 	("EZESQRD3", this, recdSQLCA,  
						5, 1,  
						4, 104, 104);
		
		EZESQWN1 = new VGJCha 	("EZESQWN1", this, recdSQLCA,  
						5, 1,  
						1, 121, 121, 1);
						
		EZESQWN6 = new VGJCha 	("EZESQWN6", this, recdSQLCA,  
						5, 1,  
						1, 126, 126, 1);
						
		EZESQSTA = new VGJCha 	("EZESQSTA", this, recdSQLCA,  
						5, 1,  
						5, 131, 131, 5);
						
		// Runs after all the fields of the record have been created.
		recdSQLCA.setup(136);
		
		EZESQISL   = new VGJNumInt 	("EZESQISL", this, null,  
						1, 1,  
						0, 0, 0, 1);
		
		EZEUSR = new VGJCha 	("EZEUSR", this, null,  
						1, 1,  
						0, 0, 0, 8);
						
		EZEUSRID = new VGJCha 	("EZEUSRID", this, null,  
						1, 1,  
						0, 0, 0, 8);

	}    
	// Commits the unit of work at the end of a segment or conversation
	public void endSegment() throws VGJException
	{
		// Commits when either the segment flag or the conversation flag is nonzero. The unsaved
		// EZE words are reset only in the segment case.
		if ((EZESEGM.intValue(0) != 0) ||
			(EZECNVCM.intValue(0) != 0))
		{
			if (EZESEGM.intValue(0) != 0) initUnsavedEZEWords();
			commit();
		}
	}
 /**
 * Connect to (or disconnect from) a data source.
 * @exception com.ibm.vgj.wgs.VGJException
 */
  public void EZECONCT(String id, String pwd, java.lang.String server, VGJChaItem product, int iproduct, VGJChaItem version, int iversion, java.lang.String connProperties) throws com.ibm.vgj.wgs.VGJException {
  	  // Option dispatch: DALL, DCURRENT, DISC and SET act on existing connections. A blank server
  	  // or RESET/reset uses the default connection. Anything else connects with the given
  	  // properties. A null server throws NullPointerException at trim.
  	  VGJTrace trc = sru.getTrace();
	  if(trc.traceIsOn(128)) {
		  trc.put("    >>> EZECONCT()   srv<"+server+">   id<"+id+">   option<"+connProperties+">");
	  }
	  
	  VGJJdbcDatabaseObject dbmObj = getServerRunUnit().getJdbcDBM();
	  
	  
	  // connProperties can't be null
	  if (connProperties == null)
	    connProperties = "D1E";
	  else
	    connProperties = connProperties.trim();
	  server = server.trim();
	  
	  // conn issues will end up here
	  String messageID =  null;
	  Object [] msgSubst = null;
	  Exception ee = null;

	  if (connProperties.equals("DALL")) {
	    try {
	      dbmObj.disconnectAll();
	    } catch (SQLException e) {
	      messageID = "VGJ0705E";
	      Object [] m = {server,e};
	      msgSubst = m;
	      ee = e;
	    }
	  }
	  else if (connProperties.equals("DCURRENT")) {
	    try {
	      dbmObj.disconnectCurrent();
	    } catch (SQLException e) {
	      messageID = "VGJ0705E";
	      Object [] m = {server,e};
	      msgSubst = m;
	      ee = e;
	    }
	  }
	  else if (connProperties.equals("DISC")) {
	    try {
	      dbmObj.disconnect(server);
	    } catch (SQLException e) {
	      messageID = "VGJ0705E";
	      Object [] m = {server,e};
	      msgSubst = m;
	      ee = e;
	    }
	  }
	  else if (connProperties.equals("SET")) {
	    if (dbmObj.connectionExist(server))
		dbmObj.setConnect(server);
	    else {
		messageID =  "VGJ0706E";
		Object [] m = {server};
		msgSubst = m;
	    }
	  }
	  else if (server.length() == 0) {
	  	
	  	// CONNECT without a database should use the default connection
	  	try {
	    	// The default connection is requested only when no current connection exists.
	    	if (!dbmObj.currentConnectionExist()) {
	    		VGJJdbcConnection con = dbmObj.getDefaultConnection(this);
	    		if (con == null )
					messageID =  "VGJ0701E";
	    	}
	  	} catch (Exception e) {
	  			messageID =  "VGJ0700E";
	      			Object [] m = {e};
	      			msgSubst = m;
	      			ee = e;
	  	}
	  }
	  else {
	    try {
		
	   	// server = RESET or reset uses the default connection
		if (server.equals("RESET") ||  server.equals("reset") ) {
	   		VGJJdbcConnection con = dbmObj.getDefaultConnection(this);
      			if (con == null )
				messageID =  "VGJ0701E";
		}
		else {
			
		    	// Blank user IDs and passwords are passed to connect as null.
		    	if (id != null && id.trim().length() == 0) id = null;
		    	if (pwd != null && pwd.trim().length() == 0) pwd = null;
		    	dbmObj.connect(server, id, pwd, connProperties);
		}
	    } catch (Exception e) {
		messageID =  "VGJ0700E";
		Object []m = {e};
		msgSubst = m;
		ee = e;
	    }
	  }

	  String sqlState = "00000";
	  int errorCode = 0;
	  // Product and release info are filled in only when no error occurred and a current
	  // connection exists.
	  if ( messageID == null && dbmObj.currentConnectionExist() == true)
	    {    
	    //connected
	    try {
	      if(product !=null) {
		product.assign(iproduct, dbmObj.getCurrentConnection().getDatabaseProductName());
	      }
	      if(version !=null) {
		version.assign(iversion, dbmObj.getCurrentConnection().getDatabaseReleaseInfo());
	      }
	    } catch (Exception e) {
	      messageID =  "VGJ0700E";
	      Object []m = {e};
	      msgSubst = m;
	      ee = e;
	    }
	  }

	  if (messageID == null) {
	    // everything went well
		if(trc.traceIsOn(128)) trc.put("    <-- EZECONCT()");
	  }
	  else {
	    //
	    // There was an error. An exception is thrown unless it is a warning or EZEFEC
	    // indicates not to throw one
	    //
	    // If this is treated as a warning, the exception that needs to be put into EZESQLCA is needed
	    //
		if(trc.traceIsOn(128)) trc.put("    X-- EZECONCT() failed: "+ ee);
		// With a warning or a nonzero EZEFEC, the error is recorded in the SQLCA instead of
		// thrown. Errors with no SQLException behind them, such as VGJ0706E, leave state "00000"
		// and code 0.
		if (ee instanceof SQLWarning || getEZEFEC() != 0) {
		    if (ee instanceof SQLException) {
			sqlState = ((SQLException)ee).getSQLState();
			errorCode = ((SQLException)ee).getErrorCode();
			if (sqlState == null) sqlState = "00000";
		    }
		    setEZESQSTA(sqlState);
		    setEZESQCOD(errorCode);
		    setEZESQWN1(" ");
		    setEZESQRD3(0);
		  } else {
		    throw new VGJSqlConnectionException(this, messageID, msgSubst, null);
		  }
	  }

	} //end connect
/**
 *  Generic code executed at the end of the transfer. 
 * @exception com.ibm.vgj.wgs.VGJException 
 */
public void finishTransfer() throws VGJException {
	}
/**
 * By default a program takes no parameters, so inputParameters accepts only an empty list unless a
 * subclass overrides this.
 */
public CSOParameter[] getCalledParameters()
{
	CSOParameter[] parms;
	parms = new CSOParameter [0]; //Called routine takes no args
	return parms;
}
	protected String getLineBreak()
	{
		// Web transactions get an HTML break appended after the normal line break.
		if (sru.isWebTrans())
		{
			return super.getLineBreak() + "<BR>";
		} else {
			return super.getLineBreak();
		}

	}

/**
 *  Return the sru field value.
 *  Returns the value of the 'sru' field.
 *  @return VGJServerRunUnit
 */
public VGJServerRunUnit getServerRunUnit() {
	return sru;
}
public VGJWorkingStorageRecord getWorkingStorage()
	{
		return null;
	}
	protected void initSavedEZEWords()
	{
		super.initSavedEZEWords();
		String userName = "";
		try {
		    // If the property cannot be read, user name stays empty; EZELTERM, EZEUSR and EZEUSRID
		    // all receive it.
		    userName = System.getProperty ("user.name", "");
		} catch (SecurityException sx) {}
		try {
			if (isSegmented()) // Assumes 0 and 1 are false and true respectively
				EZECNVCM.assign(0, 1L);
			else
				EZECNVCM.assign(0, 0L);
			// These are zeroed out for simple programs
			EZEDLPSB.assign(0, "        ");
			EZELTERM.assign(0, userName);
			EZERCODE.assign(0, 0L);
			EZESEGTR.assign(0, "        ");
			EZESQCOD.assign(0, 0L);
			EZESQRD3.assign(0, 0L);
			EZESQSTA.assign(0, "00000");
			EZESQISL.assign(0, 0L);
			EZEUSR.assign(0, userName);
			EZEUSRID.assign(0, userName);
		} catch (VGJInvalidIndexException iix) {
		} catch (VGJResourceAccessException rax) {
		} catch (VGJUserOverflowException uoe) {
		}			
	}
	protected void initUnsavedEZEWords()
	{
		super.initUnsavedEZEWords();
		try {
			if (isSegmented()) // Assumes 0 and 1 are false and true respectively
				EZESEGM.assign(0, 1L);
			else
				EZESEGM.assign(0, 0L);
		} catch (VGJInvalidIndexException ioobe) {
		} catch (VGJResourceAccessException rae) {
		} catch (VGJUserOverflowException uoe) {
		}
			
	}
/**
 * The counts must match exactly, otherwise VGJ0056E reports the expected count and then the given
 * one.
 */
public void inputParameters(byte[][] parms) throws VGJException
{
	CSOParameter[] programParms = this.getCalledParameters();
	// Make sure the parameters and data definitions make sense
	int pdnl = parms.length; // Number of parm data definitions
	int pl = programParms.length; // Number of parameters
	if (pdnl != pl)
	{
        // First gather the info required for the error message
        String messageID = "VGJ0056E";
		Object [] subs = {this.getName(), Integer.toString(pl), Integer.toString(pdnl)};

        // Now create and throw the exception
        VGJParameterException vex = new VGJParameterException(this, messageID, subs);
		throw vex;				
	}
	// Copy in each parameter, protect against incompatibilities
	try {
		for (int i=0; i<pdnl; i++)
		{
			programParms[i].setFromBytes(parms[i], 3);
		}
	} catch (Exception ex) { // Deal with the incompatible parameters exception
	    // First gather the info required for the error message
	    String messageID = "VGJ0057E";
		String msg = ex.getMessage(); // Get the java exception msg
		if (msg == null) msg = ""; // Make sure it isn't null
		Object [] subs = {this.getName(), ex, msg};

	    // Now create and throw the exception
	    VGJParameterException vex = new VGJParameterException(this, messageID, subs);
		throw vex;				
	}
}
/**
 * Return 'true' if the transaction is segmented, otherwise false
 */
public boolean isSegmented() {
	return segmented;
}
public void outputParameters(byte[][] parms) throws VGJException
{
	CSOParameter[] programParms = this.getCalledParameters();
	// Make sure the parameters and data definitions make sense
	int pdnl = parms.length; // Number of parm data definitions
	int pl = programParms.length; // Number of parameters
	if (pdnl != pl)
	{
        // First gather the info required for the error message
        String messageID = "VGJ0056E";
		Object [] subs = {this.getName(), Integer.toString(pl), Integer.toString(pdnl)};

        // Now create and throw the exception
        VGJParameterException vex = new VGJParameterException(this, messageID, subs);
		throw vex;				
	}
	// Copy out each parameter, protect against incompatibilities
	try {
		for (int i=0; i<pdnl; i++)
		{
			byte[] newparm = programParms[i].getBytes(3); // Get the new parm
			byte[] oldparm = parms[i]; // Get the original
			// For example, 10 new bytes into an 8-byte original copy only 8. A shorter new value
			// leaves the original's trailing bytes in place.
			System.arraycopy(newparm, 0, oldparm, 0, Math.min(newparm.length, oldparm.length)); // Copy back
		}
	} catch (Exception ex) { // Deal with the incompatible parameters exception
	    // First gather the info required for the error message
	    String messageID = "VGJ0057E";
		String msg = ex.getMessage(); // Get the java exception msg
		if (msg == null) msg = ""; // Make sure it isn't null
		Object [] subs = {this.getName(), ex, msg};

	    // Now create and throw the exception
	    VGJParameterException vex = new VGJParameterException(this, messageID, subs);
		throw vex;				
	}
}
    // Write integer to SQLCOD.
	public void setEZESQCOD(int code) 
	{
		// These setters drop assignment failures, so updating the SQLCA never throws.
		try { EZESQCOD.assign(0, code); } catch (VGJException e) {};
	}
	public void setEZESQRD3(int rd3) 
	{
		try { EZESQRD3.assign(0, rd3); } catch (VGJException e) {};
	}
	public void setEZESQRRM(String erm)
	{
		try { EZESQRRM.assign(0, erm); } catch (VGJException e) {};
	}
	public void setEZESQSTA(String sta)
	{
		try { EZESQSTA.assign(0, sta); } catch (VGJException e) {};
	}
	public void setEZESQWN1(String wn1)
	{
		try { EZESQWN1.assign(0, wn1); } catch (VGJException e) {};
	}
/**
 *  Set whether this program is segmented or not.
 * @param newSegmented boolean
 */
protected void setSegmented(boolean newSegmented) {
	segmented = newSegmented;
}
public void setWorkingStorage(byte[] wsData) throws VGJDataFormatException
{
	VGJWorkingStorageRecord ws = this.getWorkingStorage();
	// Does nothing when there is no working storage, which is the default here.
	if (ws != null)
	{
		// Short input is padded with the record's current bytes. For example, 50 bytes into an
		// 80-byte record keep the last 30 bytes as they were.
		if (wsData.length < ws.getLengthInBytes())
		{
			byte[] newData = ws.getBytes(3);
			System.arraycopy(wsData, 0, newData, 0, wsData.length);
			wsData = newData;
		}

		ws.setFromBytes(wsData, 3);
	}
}
public abstract void start() throws VGJException;
/**
 *  Generic code executed at the start of the transfer.
 *  No work is done here.
 * @exception com.ibm.vgj.wgs.VGJException 
 */
public void startSegment() throws VGJException {
}
}
