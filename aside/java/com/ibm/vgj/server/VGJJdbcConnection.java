package com.ibm.vgj.server;

import com.ibm.vgj.wgs.VGJTrace;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * This class maintains a JDBC connection together with its
 * statements and open result sets.
 */

public class VGJJdbcConnection {
	public static final String COPYRIGHT =
		"(C) Copyright IBM Corp. 2004";
	public static final String VERSION = "4.5";

	private String dbName;
	private String jdbcDbName;
	private String userID;
	private String userPassword;
	private String iUOW;

	/**
	 * Both constructors turn autocommit off, so work stays pending until commit or rollBack.
	 */
	Connection hConnection;
	DatabaseMetaData dbMetaData = null;
	// Statements keyed by statementName
	Hashtable stmtList = new Hashtable(23);

	// ResultSet objects keyed by resultSetName
	Hashtable cursorList;
	
	/**
	 * Null until setTrace is called. The result-set methods dereference it, so setTrace must
	 * precede them.
	 */
	VGJTrace trcObj = null;	
	/**
	 * Constructor for SQL connection
	 */
	public VGJJdbcConnection(
		String     dbName,
		String     jdbcDbName,
		String     user,
		String     password,
		String     iUOW    )
			throws SQLException {
				
		// Credentials are used only when both are non-null, otherwise the URL alone is used.
		// jdbcDbName must not be null because it is trimmed.
		if (user != null && password != null)
		{
		   hConnection = DriverManager.getConnection(jdbcDbName.trim(),user.trim(),password.trim());
		}
		else 
		{
		   hConnection = DriverManager.getConnection(jdbcDbName.trim()); 
		}		
		this.dbName       = dbName;
		this.jdbcDbName   = jdbcDbName;
		this.userID       = user;
		this.userPassword = password;
		this.iUOW         = iUOW;		
		
		cursorList  = new Hashtable( 7 );
		hConnection.setAutoCommit( false ); 
	}
	
	/**
	 * Constructor for DataSource connection
	 */	
	public VGJJdbcConnection(
		String         dbName,		
		InitialContext initCtx,		
		String         user,
		String         password,
		String         iUOW    )
			throws Exception {
		
		// The DataSource name doubles as the server name and the JDBC name.
		hConnection = getDataSourceConnection(dbName, initCtx, user,password);
		this.dbName       = dbName;
		this.jdbcDbName   = dbName;
		this.userID       = user;
		this.userPassword = password;
		this.iUOW         = iUOW;		

		cursorList  = new Hashtable(7);
		hConnection.setAutoCommit(false);
	}

	/**
	 * addResultSetStatement.
	 * @param cursorName primary key in Hashtable
	 */
	public void addResultSetStatement(String cursorName, VGJJdbcStatementObject stmtObj)
	{
		if( trcObj.traceIsOn(128))
			trcObj.put("     >>> addResultSetStatement( "+cursorName+" )   count:"+cursorList.size());
			
		cursorList.put(cursorName, stmtObj );
		
		if( trcObj.traceIsOn(128))
			trcObj.put("     <--- addResultSetStatement()   count:"+cursorList.size());			
	}
	
	/**
	 * close. Close connection.
	 */
	public void close()throws SQLException
	{
		// Statements and result sets are closed before the connection they belong to.
		removeAllStatements();
		hConnection.close();		
	}
	
	/** 
	 * commit. Commit the UOW	
	 */
	public void commit() throws SQLException {
		hConnection.commit();
	}

	/** 
	 * getDatabaseProductName. return productName as a String
	 */
	public String getDatabaseProductName() throws SQLException {
		return getMetaData().getDatabaseProductName();				
	}
	
	/** 
	 * getDatabaseReleaseInfo. return the product version as a String
	 */
	public String getDatabaseReleaseInfo() throws SQLException {
		return getMetaData().getDatabaseProductVersion();
	}	
	
	/**
	 * Gets the DataSource connection.
	 */
	private Connection getDataSourceConnection(
		String         dataSourceName,
		InitialContext initCtx,
		String         user,
		String         password )
		throws Exception {

		DataSource        dataSource = null;
		Connection        conn = null;
		
		try
		{
		dataSource = (DataSource) initCtx.lookup(dataSourceName);
		} catch (NamingException nex){throw nex;}
		
		try
		{
			if ( user != null && password != null)
			{
			  conn = dataSource.getConnection(user,password);			   
			}
			else 
			{
			  conn = dataSource.getConnection();			  
			}
				  			    
	    } catch (Exception ex){throw ex;}		   
									
		return conn; 
	}

	public DatabaseMetaData getMetaData() throws SQLException 
	{
		// Fetched once and then reused for the life of this object.
		if ( dbMetaData == null )
		{
			dbMetaData = hConnection.getMetaData();
		}
		return dbMetaData ;
	}
	
	public Object getResultSetStatement( String cursorName) {
		return (Object) cursorList.get( cursorName );
	}

	/**
	 * getServerName
	 */
	public String getServerName() {
		return dbName;
	}
	
	public VGJJdbcStatementObject getStatement(
		int    initType,
		String cursorName,
		String statement,
		int    StatementFlag,
		int    traceFlag,
		int    LockFlag,
		String FetchCursorType) 
		throws SQLException {
			
		// The statement key joins cursor name and type with a '.', which the number never holds, so
		// no two pairs share a key. Example: "C1" with initType 2 gives "C1.2".
		String sqlStmtKey = cursorName + "." + initType;
		
		// Use cursorName as SQL Statement Name
		VGJJdbcStatementObject stmtObj =
			(VGJJdbcStatementObject) stmtList.get(sqlStmtKey);

		if (stmtObj == null) {
			//	Create the object and put the statement name
			if ((StatementFlag & 0x0001) != 0)
			{
				stmtObj = new VGJJdbcStatement(sqlStmtKey, statement, StatementFlag,
				                hConnection, traceFlag, LockFlag, FetchCursorType);
			}
			else
			{
				stmtObj = new VGJJdbcPreparedStatement(sqlStmtKey,statement,StatementFlag,
				                   hConnection, traceFlag, LockFlag, FetchCursorType);	
			}
				
			stmtList.put(sqlStmtKey, stmtObj);

		} 
		else {
			// Re-prepare the statement if it has changed - only if its a prepared statement
			if ((StatementFlag & 0x0001) != 0)
			{
				stmtObj.setSqlStatement(statement);
			}
			else if( !( statement.equals( stmtObj.getSqlStatement()))  )
			{
				((VGJJdbcPreparedStatement)stmtObj).rePrepStatement(statement);
			}
		}
		
		return( stmtObj);
	}
	
	/**
	 * removeAllStatements. Close all Statements and ResultSet objects for this connection
	 */
	public void removeAllStatements() throws SQLException
	{
		// Closes every cached statement, then empties both tables.
		Enumeration elements = stmtList.elements();

		while( elements.hasMoreElements() )
		{
			((VGJJdbcStatementObject)elements.nextElement()).close();			 			
		}
		stmtList.clear();
		cursorList.clear();
	}
	
	/**
	 * removeResultSetStatement. 
	 * @param cursorName, primary key in Hashtable
	 */
	 public void removeResultSetStatement(String cursorName)  throws SQLException {
		
		if( trcObj.traceIsOn(128))
			trcObj.put("     >>> removeResultSetStatement("+cursorName+")   count:"+cursorList.size());
			
		VGJJdbcStatementObject stmtObj =
			(VGJJdbcStatementObject) cursorList.get(cursorName);
		
		if (stmtObj !=  null)
		{
			// Only the result set is closed. The statement stays cached in stmtList for reuse.
			stmtObj.closeResultSet();
			cursorList.remove(cursorName);
		}
		
		if( trcObj.traceIsOn(128))
			trcObj.put("     <--- removeResultSetStatement()   count:"+cursorList.size());			
	}	
	
	public void removeStatement( String sqlStmtName) throws SQLException {
		 VGJJdbcStatementObject stmtObj = (VGJJdbcStatementObject) stmtList.get( sqlStmtName );		 		 
		 if ( stmtObj !=  null )
		 {			 
			 stmtObj.close();
			 stmtList.remove( sqlStmtName );	
		 }
	}

	/**
	 * rollBack. RollBack the UOW	
	 */
	public void rollBack() throws SQLException {
		hConnection.rollback();
	}
	
	public void setTrace(VGJTrace traceObj)
    {
    	trcObj = traceObj;
    }
}
