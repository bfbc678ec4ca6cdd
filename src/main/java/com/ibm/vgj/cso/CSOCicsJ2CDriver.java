/*
 * Sends a program call to a CICS server over a J2C ECI connection found through JNDI. It packs the
 * byte-array parameters into one commarea buffer and copies the reply back into the same arrays.
 * For a server unit of work, call opens a connection, uses it once and closes it. Otherwise call
 * reuses or creates one connection per location, begins a local transaction on it and keeps it in
 * the transactions map until commit or rollBack ends it. setupInitialContext must run before any
 * lookup, since it also loads the timeout every interaction uses. inputParameters and
 * outputParameters share one layout: an optional header, the parameters in order, then a trailing
 * 12-byte error block.
 */
package com.ibm.vgj.cso;

import com.ibm.connector2.cics.ECIConnectionSpec;
import com.ibm.connector2.cics.ECIInteractionSpec;

import java.util.HashMap;
import java.util.Iterator;

import javax.naming.NamingException;
import javax.resource.cci.Connection;
import javax.resource.cci.ConnectionFactory;
import javax.resource.cci.Interaction;
import javax.resource.cci.LocalTransaction;

public class CSOCicsJ2CDriver implements CSOPowerServerDriver {
	private javax.naming.InitialContext ctx;	//to look up server info
	/**
	 * Keyed by call location; each value holds the open connection, interaction and begun local
	 * transaction of a client unit of work. Entries are added only in call and removed by commit
	 * or rollBack.
	 */
	private HashMap transactions = new HashMap();

	class TransactionInfo {
		private Connection eciConn;
		private Interaction eciInt;
		private LocalTransaction transaction;
		private String systemName;
		TransactionInfo(Connection eciConn, Interaction eciInt, LocalTransaction transaction, String systemName) {
			this.eciConn = eciConn;
			this.eciInt = eciInt;
			this.transaction =  transaction;
			this.systemName = systemName;
		}
	};
	/**
	 * Set only on the first run of setupInitialContext, from JNDI or TIMEOUT_DEFAULT, and passed
	 * to every interaction spec.
	 */
	private int timeout;
	private static final String TIMEOUT_VARIABLE_NAME = "java:comp/env/cso.cicsj2c.timeout";
	private static final int TIMEOUT_DEFAULT = 30000;	//30 seconds


public CSOCicsJ2CDriver( ) {
	super( );
}

public void call(String applName, byte[][] parameters, byte[][] descriptions, CSOCallOptions callOptions) throws CSOException {
	//Determine the server name if it's not provided in the application name
	String serverName;
	String externalName = callOptions.getExternalName();
	// A non-empty external name overrides the application name; the result is upper-cased, so
	// "payroll" becomes "PAYROLL".
	if (externalName != null && externalName.length() > 0) {
		serverName = externalName;
	}
	else {
		serverName = applName;
	}
	serverName = serverName.toUpperCase();

	Connection eciConn = null;
	Interaction eciInt = null;
	TransactionInfo info = null;
	boolean serverUOW = callOptions.getLuwType() == CSOCallOptions.CMLUW_SERVER;
	String location = callOptions.getLocation();
	// A fresh connection is made for every server unit of work, or when no transaction is stored
	// yet for this location; otherwise the stored connection and interaction are reused.
	if (serverUOW || transactions.get(location) == null) {
		//Set up the initial context if it has not already been done
		setupInitialContext();
	
		//Look up the server in question

			ConnectionFactory cf = null;
			try {
				// With location "CICSA" the name looked up is "java:comp/env/CICSA".
				cf = (ConnectionFactory)ctx.lookup(new StringBuffer().append("java:comp/env/").append(callOptions.getLocation()).toString());
			}
			catch(Exception ne) {
				CSOException.throwException("CSO8100E", new Object[] {ne.getMessage()});
			}	
	
		ECIConnectionSpec eciSpec = null;
		// A connection spec is built only when a user id or password is supplied; otherwise the
		// factory's default connection is used.
		if (callOptions.getUserId() != null || callOptions.getPassword() != null) {
			eciSpec = new ECIConnectionSpec();
			if (callOptions.getUserId() != null) {
				eciSpec.setUserName(callOptions.getUserId());
			}
			if (callOptions.getPassword() !=  null) {
				eciSpec.setPassword(callOptions.getPassword());
			}
		}

		//Create the connection
		try {
			if (eciSpec == null) {
				eciConn = cf.getConnection();
			}
			else {
				eciConn = cf.getConnection(eciSpec);
			}
		}
		catch (Exception e) {
			CSOException.throwException("CSO8101E", new Object[] {e.getMessage()});
		}

		//Create the interaction
		try {
			eciInt = eciConn.createInteraction();
		}
		catch (Exception e) {
			// Closing here with throwOnError false releases the connection without letting a close
			// failure hide the original error; eciInt is still null at this point.
			closeConnection( eciConn, eciInt, false);
			CSOException.throwException("CSO8102E", new Object[] {e.getMessage()});
		}

		//Begin the transaction
		if (!serverUOW) {
			LocalTransaction transaction = null;
			try {
				transaction = eciConn.getLocalTransaction();
				transaction.begin( );
			}
			catch (Exception e) {
				closeConnection( eciConn, eciInt, false);
				CSOException.throwException( "CSO8106E" , new Object[] { e.getMessage( ) } );
			}

			// applName is kept as the system name shown in commit and rollback error messages.
			info = new TransactionInfo(eciConn, eciInt, transaction, applName);
			transactions.put(location, info);
		
		}
	}
	else {
		info = (TransactionInfo)transactions.get(location);
		eciConn = info.eciConn;
		eciInt = info.eciInt;
	}

	// create header as appropriate.
	// append data
	CSOCicsJ2CRecord ioRecord = new CSOCicsJ2CRecord( );
	byte[] inputParms = null;
	try {
		inputParms = inputParameters( serverName, parameters, callOptions);
	}
	catch (CSOException csoe) {
		// Only a server unit of work closes on failure; a client unit of work keeps its stored
		// connection open for a later commit or rollBack.
		if (serverUOW) {
			closeConnection(eciConn, eciInt, false);
		}
		throw csoe;
	}
	
	// set up the record size. -- Record and Streamable in same object.
	// create the interaction spec.
	// set up the function metadata
	ioRecord.setContents(inputParms);
	ECIInteractionSpec iSpec = new ECIInteractionSpec();
	// Commarea and reply lengths both equal the whole request buffer, so the reply must fit the
	// same layout that outputParameters reads.
	iSpec.setCommareaLength(ioRecord.getContents().length);
	iSpec.setReplyLength(ioRecord.getContents().length);
	// COMMDATA calls the server program directly; the other form calls the fixed program "ELACSV"
	// with the header that inputParameters puts in front.
	if (callOptions.getParmForm() == CSOCallOptions.CMPF_COMMDATA) {
		iSpec.setFunctionName(serverName);
	}
	else {
		iSpec.setFunctionName("ELACSV");
	}

	try {
		iSpec.setInteractionVerb(ECIInteractionSpec.SYNC_SEND_RECEIVE);
	}
	catch (Exception e) {
		if (serverUOW) {
			closeConnection(eciConn, eciInt, false);
		}
		CSOException.throwException("CSO8103E", new Object[] {e.getMessage()});
	}
	try {
		iSpec.setExecuteTimeout(timeout);
	}
	catch (Exception e) {
		if (serverUOW) {
			closeConnection(eciConn, eciInt, false);
		}
		CSOException.throwException("CSO8107E", new Object[] {e.getMessage()});
	}

	// invoke call, call must return true.
	// close the interaction, connection.
	// return the values in the record.
	boolean success = true;
	try {
		// The same record is both input and output, so its contents become the reply that
		// outputParameters reads.
		success = eciInt.execute(iSpec, ioRecord, ioRecord);
	}
	catch (Exception e) {
		if (serverUOW) {
			closeConnection(eciConn, eciInt, false);
		}
		CSOException.throwException("CSO8104E", new Object[] {e.getMessage()});
	}
	if (!success) {
		if (serverUOW) {
			closeConnection(eciConn, eciInt, false);
		}
		CSOException.throwException("CSO8108E", new Object[] {});
	}

	//Get the results back
	try {
		outputParameters(serverName, ioRecord.getContents(), parameters, callOptions);
	}
	catch (CSOException csox) {
		if (serverUOW) {
			closeConnection(eciConn, eciInt, false);
		}
		throw csox;
	}

	if (serverUOW) {
		// Only the successful path closes with throwOnError true, so a close failure there is
		// reported as CSO8105E.
		closeConnection(eciConn, eciInt, true);
	}
}
public void checkErrorBlock(String program, byte[] buffer, int offset) throws CSOException {
	int i;
	// Scans the 12-byte block starting at offset; if all bytes are zero the call returned no
	// error.
	for (i = offset; i < offset + 12 && buffer[i] == 0; i++) {
		;
	}
	if (i == offset + 12) {
		return;
	}
	else {
		String storedError = String.valueOf(CSOPackConverter.setIntFromBytes(buffer, offset + 1, 5, false));
		// The date and time are decoded from positions 4 and 8 inside the block and reported with
		// the program name.
		String errorDate = String.valueOf(CSOPackConverter.setIntFromBytes(buffer, offset + 4, 7, false));
		String errorTime = String.valueOf(CSOPackConverter.setIntFromBytes(buffer, offset + 8, 7, false));
		CSOException.throwException("CSO7050E", new Object[] { program, errorDate, errorTime});
	}
}
public void close() throws CSOException {
	// Closing commits, not rolls back, every open client transaction.
	commit();
}
/**
 * eciInt may be null when interaction creation failed, but the connection is always closed; close
 * errors are dropped unless throwOnError is set.
 */
private void closeConnection(Connection eciConn, Interaction eciInt, boolean throwOnError) throws CSOException {
	try {
		if (eciInt != null) {
			eciInt.close();
		}
		eciConn.close();
	}
	catch (Exception ex) {
		if (throwOnError) {
			CSOException.throwException( "CSO8105E" , new Object[] { ex.getMessage( ) } );
		}	
	}
}
public void commit() throws CSOException {
	if (transactions.size() > 0) {
		// Each entry is committed and then closed. The first failure is thrown after that entry is
		// closed, and it leaves that entry and any later ones in the map. A commit error takes
		// precedence over a close error.
		Iterator transList = transactions.values().iterator();
		while (transList.hasNext()) {
			TransactionInfo info = (TransactionInfo)transList.next();
			CSOException error = null;
			try {
				info.transaction.commit();
			}
			catch (Exception e1) {
				try {
					// throwException is called only to capture the exception it builds, so that
					// closing still happens before it is rethrown.
					CSOException.throwException("CSO7165E", new Object[] {info.systemName, e1.getMessage()});
				}
				catch (CSOException csox) {
					error = csox;
				}
			}
			try {
				info.eciInt.close();
				info.eciConn.close();
			}
			catch (Exception e2) {
				if (error == null) {
					try {
						CSOException.throwException("CSO8105E", new Object[]{e2.getMessage( )});
					}
					catch (CSOException csox) {
						error = csox;
					}
				}
			}
			if (error != null) {
				throw error;
			}
			// The entry is removed through the iterator, and only after a clean commit and close.
			transList.remove();
		}
	}

}
public int descriptorByteOrder () {
	return 3;
}
/**
 * For three parameters of 10, 20 and 30 bytes in the header form, offset is 56 + 12 = 68 and the
 * buffer is 60 + 68 + 12 = 140 bytes. The last 12 bytes are left zero for the error block.
 */
public byte[] inputParameters( String appName, byte[][] parameters, CSOCallOptions callOptions) throws CSOException {
	int parmCount = parameters.length;
	int offset = 0;
	int dataLength = 0;
	int[] lengths = new int[parmCount];
	for (int i = 0; i < parmCount; i++) {
		dataLength += parameters[i].length;
		lengths[i] = parameters[i].length;
	}
	// The limit counts parameter bytes only, not the header or the error block.
	if (dataLength > 32567) {
		CSOException.throwException("CSO7831E", new Object[]{});
	}

	byte[] data;
	if (callOptions.getParmForm() == CSOCallOptions.CMPF_COMMDATA) {
		data = new byte[dataLength + 12];
	}
	else {
		offset = 14 * 4 + 4 * parameters.length;
		data = new byte[dataLength + offset + 12];
		CSOCommPtrHeader commptrHeader = new CSOCommPtrHeader( callOptions, appName, parameters);
		// The header fills the front of the buffer, and the parameters are copied in after it,
		// starting at offset.
		commptrHeader.getBytes(data);
	}

	for (int i = 0; i < parmCount; i++) {
		System.arraycopy(parameters[i], 0, data, offset, lengths[i]);
		offset += lengths[i];
	}
	return data;
}
	
public void outputParameters(String program, byte[] data, byte[][] parameters, CSOCallOptions callOptions) throws CSOException{
	// The trailing error block is checked unless the app type equals CMLUW_NATIVE.
	if(callOptions.getAppType() != CSOCallOptions.CMLUW_NATIVE) {
		checkErrorBlock(program, data, data.length - 12);
	}
	int parmCount = parameters.length;
	int offset = 0;
	// The header is skipped only for the COMMPTR form. Each parameter then takes back exactly its
	// original length, overwriting the caller's arrays in place.
	if (callOptions.getParmForm() == CSOCallOptions.CMPF_COMMPTR) {
		offset = 14 * 4 + 4 * parmCount;
	}
	for (int i = 0; i < parmCount; i++) {
		System.arraycopy(data, offset, parameters[i], 0, parameters[i].length);
		offset += parameters[i].length;
	}	
}
public void rollBack() throws CSOException {
	if (transactions.size() > 0) {
		Iterator transList = transactions.values().iterator();
		// Unlike commit, every entry is rolled back and closed even after a failure. Only the
		// first error is kept and thrown once the map is cleared.
		CSOException error = null;
		while (transList.hasNext()) {
			TransactionInfo info = (TransactionInfo)transList.next();
			try {
				info.transaction.rollback();
			}
			catch (Exception e1) {
				if (error == null) {
					try {
						CSOException.throwException("CSO7166E", new Object[] {info.systemName, e1.getMessage()});
					}
					catch (CSOException csox) {
						error = csox;
					}
				}
			}
			try {
				info.eciInt.close();
				info.eciConn.close();
			}
			catch (Exception e2) {
				if (error == null) {
					try {
						CSOException.throwException("CSO8105E", new Object[] {e2.getMessage( )});
					}
					catch (CSOException csox) {
						error = csox;
					}
				}
			}

		}
		transactions.clear();
		if (error != null) {
			throw error;
		}
	}
}
private void setupInitialContext() throws CSOException {
	// Only the first call creates the context and reads the timeout; later calls reuse both.
	if (ctx == null) {
		try {
			ctx = CSOUtil.getInitialContext( );
		}
		catch (javax.naming.NamingException ne) {
			CSOException.throwException("CSO7979E", new Object[] {ne.getMessage()});
		}
		//Now find timeout setting
		try {
			Integer timeoutSetting = (Integer) ctx.lookup(TIMEOUT_VARIABLE_NAME);
			timeout = timeoutSetting.intValue();
		}
		catch (NamingException nx) {
			//Doesn't exist: use the default
			timeout = TIMEOUT_DEFAULT;
		}
	}
}
public CSOCallOptions validateCallOptions(CSOCallOptions callOptions) {

	// A null or empty conversion table is replaced with the system default; the same options
	// object is changed and returned.
	if (callOptions.getConversionTable() == null || callOptions.getConversionTable().length() == 0) {
		callOptions.setConversionTable(CSOCallOptions.getDefaultConversionTableForSystem());
	}
	return callOptions;
}
}
