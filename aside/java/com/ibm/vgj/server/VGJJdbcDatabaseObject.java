package com.ibm.vgj.server;

import com.ibm.vgj.wgs.VGJRecoverableResource;
import com.ibm.vgj.wgs.VGJRecoverableResourceAccessException;
import com.ibm.vgj.wgs.VGJTrace;

import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * This class maps local database names to JDBC names and manages
 * the JDBC connections, keyed by local name, along with the current
 * and default connection.
 */

public class VGJJdbcDatabaseObject implements VGJRecoverableResource {
	public static final String COPYRIGHT =
		"(C) Copyright IBM Corp. 2000";
	public static final String VERSION = "4.5";

	// db connections keyed by localName, String
	Hashtable connList;

	// Current Connection
	VGJJdbcConnection currConn = null;

	// Default Connection
	VGJJdbcConnection dftConn = null;

	// JDBC properties
	//	- vgj.jdbc.database.<localName> = jdbc name of the database
	//	- vgj.jdbc.drivers = jdbc drivers to load, separated by ;
	//	- vgj.jdbc.default.database
	//	- vgj.jdbc.default.database.user.id
	// 	- vgj.jdbc.default.database.user.password
	Properties jdbcINI;
	/**
	 * Null until setTrace. Most methods dereference it, and exitCleanup resets it to null, so
	 * calls after exitCleanup throw NullPointerException.
	 */
	VGJTrace trcObj = null;	

	public VGJJdbcDatabaseObject(Properties prop) {
		jdbcINI = prop;
		// Instantiate the connect list
		connList = new Hashtable(7);	
	}

	/**
	 * commit. Commit UOW for all connection in connList
	 */
	public void commit() throws VGJRecoverableResourceAccessException {
		// Connections are committed one by one. The first SQLException stops the loop, leaving
		// later connections uncommitted.
		try {
			Enumeration elements = connList.elements();
			while (elements.hasMoreElements()) {
				((VGJJdbcConnection )elements.nextElement()).commit();
			}
		} catch (SQLException ex) {
			throw new VGJRecoverableResourceAccessException(ex);
		}
	}

	/**
	 * connect.  
	 * Connects to the given database and makes it the current connection;
	 * an existing connection with that name is reused.
	 */
	public void connect(
		String localName,
		String userID,
		String userPassword,
		String userDefinedA )
			throws Exception {

		if( trcObj.traceIsOn(128))
			trcObj.put("    >>> connect()  ");
			
		VGJJdbcConnection jdbcConn = (VGJJdbcConnection) connList.get(localName);		

		// if( not connected)
		if (jdbcConn == null) {
			// build the jdbc database real name
			StringBuffer realname = new StringBuffer("vgj.jdbc.database.");
			realname.append(localName);
			// Without a vgj.jdbc.database mapping, the local name itself is handed to the driver
			// as the URL.
			String remoteName = jdbcINI.getProperty(realname.toString());
			
			// in case mapping not available default to same name	
			remoteName = (remoteName != null)?remoteName:localName;													
			
			if( trcObj.traceIsOn(128))
			{
				trcObj.put("        logicalName("+localName+")  jdbcName("+remoteName+")"+
					"  id("+userID+").");
			}

			// If construction throws, neither currConn nor connList is changed.
			VGJJdbcConnection newDBConn = new VGJJdbcConnection(localName, remoteName, 
						userID, userPassword,userDefinedA);			
						
			// mark this connection as current connection
			currConn = newDBConn;
			
			// register this connection
			connList.put(localName, newDBConn);	
			// Trace is set only after construction, and the constructor does not use it.
			newDBConn.setTrace(trcObj);									
			
		} else {
			currConn = jdbcConn;
			
			if( trcObj.traceIsOn(128))
			{
				trcObj.put("        Server("+localName+")" + "  already connected.");	
			}
		}
	}
	
	/**
	 * Only the name is checked. User and password are not compared.
	 */
	public boolean connectionExist(
		String localName,
		String userName,
		String userPassword) {
			
		VGJJdbcConnection jdbcConn = (VGJJdbcConnection) connList.get(localName);
		
		if (jdbcConn == null) 
		{
			return false;
		}
		else return true;
	}
	
	public boolean currentConnectionExist() {
		if (currConn != null)
			return true;
		else return false;
	}

	/**
	 * disconnect.
	 */
	public void disconnect( String localName ) throws SQLException {
		
		if( trcObj.traceIsOn(128))
			trcObj.put("    >>> disconnect( "+localName+" ) ");
		
		// The key is the name given to connect, or the mapped JDBC name for the default
		// connection.
		VGJJdbcConnection theConn = (VGJJdbcConnection) connList.get( localName);
		
		if (theConn != null) {
		
			// close all statements and resultSet objects
			theConn.close();

			// remove from default and current connection
			if( theConn == dftConn )
				dftConn = null;

			if( theConn == currConn )
				currConn = null;
			
			// delete from connect list
			connList.remove( localName );
		} 
		else
		{
			if( trcObj.traceIsOn(128))
				trcObj.put("    --- Disconnect ignored. Database name not found !!!");	
		}	
	}

	/**
	 * disconnectAll. Close all database connections.			
	 */
	public void disconnectAll() throws SQLException {
		// If one close throws, the list and the current and default references stay as they were.
		Enumeration elements = connList.elements();
		while (elements.hasMoreElements()) {
			((VGJJdbcConnection)elements.nextElement()).close();
		}
		
		connList.clear();
		currConn = null;
		dftConn  = null;
	}

	/**
	 * disconnectCurrent. Disconnect the current database connection.
	 */
	public void disconnectCurrent() throws SQLException {
		if( trcObj.traceIsOn(128))
			trcObj.put("    >>> disconnectCurrent() ");
		
		if( currConn != null )
		{
			// getServerName returns the key this connection was registered under, so the lookup in
			// disconnect finds it.
			disconnect( currConn.getServerName());
		}
		else 
		{
			if( trcObj.traceIsOn(128))
				trcObj.put("    --- No current database connection ! ");
		}
	}
	
	/**
	 * exitCleanup.
	 * - Disconnect all connections.
	 * - Releases the properties and the trace object.
	 */
	public void exitCleanup() throws SQLException {
		
		if( trcObj.traceIsOn(128))
		{
			trcObj.put( "    >>> exitCleanup() for DatabaseObject.  ");
		}
		// disconnect all sql connections.
		disconnectAll();

		jdbcINI = null;
		
		if( trcObj.traceIsOn(128))
		{
			trcObj.put( "    <-- exitCleanup() for DatabaseObject.  ");			
		}
		
		trcObj = null;
	}

	/**
	 * getCurrentConnection. Get the current connection, or null if there is none.
	 */
	public VGJJdbcConnection getCurrentConnection() {
		return currConn;
	}
	
	/**
	 * getDefaultConnection. Return the dftConn if one has been set, 
	 * otherwise set the default connection from the setting in 
	 * the jdbc properties
	 */
	public VGJJdbcConnection getDefaultConnection() throws Exception {
		
		if( trcObj.traceIsOn(128))
			trcObj.put("    >>> getDefaultConnection()  ");
			
		if (dftConn == null) {
			
			// The default connection is keyed by its mapped JDBC name, not the logical name. A
			// later connect with the logical name therefore opens a second connection.
			String dftName = jdbcINI.getProperty("vgj.jdbc.default.database");
			
			// only if a default db is specified in the properties
			if (dftName != null ) {
				// use the mapped jdbc name if one exists
				StringBuffer realname = new StringBuffer("vgj.jdbc.database.");
				realname.append(dftName);
				String remoteName = jdbcINI.getProperty(realname.toString());
				
				dftName = remoteName != null?remoteName:dftName;
			}

			String id   = jdbcINI.getProperty("vgj.jdbc.default.database.user.id");
			String pwd  = jdbcINI.getProperty("vgj.jdbc.default.database.user.password");
			
			if( trcObj.traceIsOn(128))
				trcObj.put("        dsn("+dftName+")   "+ "id("+id+").");						
						
			// With no default configured, dftConn stays null and currConn is cleared below.
			if ( dftName != null ) 
			{				
					dftConn = (VGJJdbcConnection) connList.get(dftName);
					if (dftConn == null) {
						dftConn = new VGJJdbcConnection( dftName, dftName, id, pwd,"R");
						connList.put(dftName, dftConn);
						dftConn.setTrace(trcObj);
					}
			}			
		}		
		
		// always set to default		
		currConn = dftConn;
				
		return dftConn;
	}
	
	public void loadJdbcDrivers() throws NoSuchElementException, ClassNotFoundException {
		String drivers = jdbcINI.getProperty("vgj.jdbc.drivers");						

		// The drivers property must be set, because StringTokenizer throws NullPointerException on
		// null. Empty entries are skipped, so "a;;b" loads a and b.
		StringTokenizer driverList = new StringTokenizer(drivers, ";");
		while(driverList.hasMoreTokens()) {
			Class.forName(driverList.nextToken());
		}
	}

	/**
	 * rollBack. Write a Rollback for all connections in dbConnection collection
	 */
	public void rollBack() throws VGJRecoverableResourceAccessException {
		try {
			Enumeration elements = connList.elements();
			while (elements.hasMoreElements()) {
				((VGJJdbcConnection)elements.nextElement()).rollBack();
			}
		} catch (SQLException ex) {
			throw new VGJRecoverableResourceAccessException(ex);
		}
	}
    
	/**
	 * An unknown name leaves the current connection unchanged, without any error.
	 */
	public void setConnect(String localName, String userID, String userPassword) 
	{
		VGJJdbcConnection jdbcConn = (VGJJdbcConnection) connList.get(localName);
		
		if (jdbcConn != null) 
		{
			currConn = jdbcConn;
		}
	}    
    
    public void setTrace( VGJTrace tracer )
    {
    	trcObj = tracer;
    }
        
    /**
     * transferCleanup.
	 *		- Close all statements of every connection before a transfer.
     */	 	 	
	public void transferCleanup( int transferType ) throws SQLException 
	{    	
		// Connections stay open across a transfer. Only their statements and result sets are
		// closed.
		Enumeration elements = connList.elements();
		
		while ( elements.hasMoreElements() )
		{
			((VGJJdbcConnection)elements.nextElement()).removeAllStatements();			
		}
		
		if( trcObj.traceIsOn(128))
		{
			trcObj.put( "    >>> transferCleanup() for DatabaseObject." );						 
			trcObj.put( "    <-- transferCleanup() for DatabaseObject." );	
		}
	}	
}
