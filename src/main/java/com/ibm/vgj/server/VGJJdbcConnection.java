package com.ibm.vgj.server;

import com.ibm.vgj.wgs.VGJTrace;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.naming.InitialContext;
import javax.sql.DataSource;

/**
 * Wraps one JDBC connection with auto-commit turned off. Caches statements by key and tracks the
 * statements that have an open result set.
 */
public class VGJJdbcConnection
{
   VGJTrace        trcObj;
   private String  dbName;              // logical database name
   private String  jdbcDbName;          // JDBC physical database name
   private String  userID;              // userID used at connect time
   private String  userPassword;        // user password used at connect time
   private String  iUOW;                // UOW used at connect time

   Connection                  hConnection;

   DatabaseMetaData            dbMetaData;

   /**
    * Statement cache keyed by statement ID, '.' and record ID.
    */
   Hashtable                   stmtList = new Hashtable(23);


   // Keeps track of the statements which have open cursors.
   Hashtable                   cursorList;


   /**
    * constructor
    */
   public VGJJdbcConnection( String logicalName,
                             String physicalName,
                             String id,
                             String psw,
                             String uow ) throws SQLException
   {

      // connect to the database.
      if ( (id != null) && (psw != null) )
      {
         // Credentials are passed only when both id and password are non-null; otherwise only the
         // URL is used. Auto-commit is then disabled, so changes persist only through commit().
         hConnection = DriverManager.getConnection(physicalName,id,psw);
      }
      else
      {
         hConnection = DriverManager.getConnection(physicalName);
      }

      dbName = logicalName;
      jdbcDbName = physicalName;
      userID = id;
      userPassword = psw;
      iUOW = uow;

      cursorList = new Hashtable(7);

      // do not do auto commit
      hConnection.setAutoCommit(false);
   }

   /**
    * constructor
    */
   public VGJJdbcConnection( String dataSourceName,
                             InitialContext sessionBeanInitialContext,
                             String id,
                             String psw,
                             String uow ) throws Exception
   {
      // The data source name is looked up in the given context and serves as both logical and
      // physical name.
      hConnection = getDataSourceConnection( dataSourceName, sessionBeanInitialContext, id, psw );

      dbName = dataSourceName;
      jdbcDbName = dataSourceName;
      userID = id;
      userPassword = psw;
      iUOW = uow;

      cursorList = new Hashtable(7);

      // do not do auto commit
      hConnection.setAutoCommit(false);
   }


   /**
    * add statement to the ResultSet cursor list
    */
   public void addResultSetStatement( String key,
                                      VGJJdbcStatementObject hStmt )
   {

      // setTrace must be called before this, since trcObj is used without a null check.
      if ( trcObj.traceIsOn(128) )
      {
         trcObj.put("     >>> addResultSetStatement( " + key + " )   count:" + cursorList.size());
      }


      // Hashtable rejects a null key or statement. A second put under the same key replaces the
      // first entry without closing it.
      cursorList.put(key, hStmt);


      if ( trcObj.traceIsOn(128) )
      {
         trcObj.put("     <--- addResultSetStatement()   count:" + cursorList.size());
      }
   }

   /**
    * close the connection
    */
   public void close() throws SQLException
   {
      // call removeAllStatements() to invoke the close method on all statements.
      removeAllStatements();
      // Statements are closed before the connection.
      hConnection.close();
   }

   /**
    * Commit the current database connection
    */
   public void commit() throws SQLException
   {
      hConnection.commit();
   }

   /**
    * get database product name
    */
   public String getDatabaseProductName() throws SQLException
   {
      // The metadata is fetched on first use and reused afterwards.
      DatabaseMetaData dbMetaData = getMetaData();
      return dbMetaData.getDatabaseProductName();
   }

   /**
    * get database product version
    */
   public String getDatabaseReleaseInfo() throws SQLException
   {
      DatabaseMetaData dbMetaData = getMetaData();
      return dbMetaData.getDatabaseProductVersion();
   }

   /**
    * get the connection to a DataSource
    */
   private Connection getDataSourceConnection( String dataSourceName,
                                               InitialContext initialContext,
                                               String id,
                                               String psw ) throws Exception
   {
      DataSource dataSource = null;
      Connection connection = null;

      dataSource = (DataSource) initialContext.lookup( dataSourceName );

      if ( (id != null) && (psw != null) )
      {
         connection = dataSource.getConnection(id,psw);
      }
      else
      {
         connection = dataSource.getConnection();
      }

      return connection;
   }

   /**
    * Get the meta data for the database connection
    */
   public DatabaseMetaData getMetaData() throws SQLException
   {
      if ( dbMetaData == null )
      {
         dbMetaData = hConnection.getMetaData();
      }
      return dbMetaData;
   }

   /**
    * get the statement object from the ResultSet cursor list
    */
   public Object getResultSetStatement( String key )
   {

      return cursorList.get(key);
   }

   /**
    * getServerName
    */
   public String getServerName()
   {
      return dbName;
   }

   /**
    * get the VGJJdbcStatementObject class for the specified statement ID
    */
   public VGJJdbcStatementObject getStatement( int    recdID,
                                               String stmtID,
                                               String stmt,
                                               int    mode,
                                               int    iParms,
                                               int    oParms,
                                               String sType ) throws SQLException
   {
      VGJJdbcStatementObject stmtObj;
      String stmtKey;


      // The record ID is appended as decimal text after a '.', which it never holds, so no two
      // pairs share a key. Example: "S1" with 12 gives "S1.12", "S11" with 2 "S11.2".
      stmtKey = stmtID + "." + recdID;
      stmtObj = (VGJJdbcStatementObject) stmtList.get(stmtKey);
      // if not found then create a statement prepare and add it to the hash table
      if ( stmtObj == null )
      {
         // If bit 1 of mode is set, a plain statement object is created; otherwise a prepared
         // statement.
         if ( (mode & 1 ) != 0 )
         {
            stmtObj = new VGJJdbcStatement( stmtKey,
                                            stmt,
                                            mode,
                                            hConnection,
                                            iParms,
                                            oParms,
                                            sType );
         }
         else
         {
            stmtObj = new VGJJdbcPreparedStatement( stmtKey,
                                                    stmt,
                                                    mode,
                                                    hConnection,
                                                    iParms,
                                                    oParms,
                                                    sType );
         }

         // add statement to the hash table for future usage
         stmtList.put(stmtKey, stmtObj);

      }
      // if its an immediate execute the statement then just retrieve the statement
      // else check if the SQL statement has changed.
      else
      {
         // Plain statements just take the new SQL text. Prepared ones are re-prepared only when
         // the text differs, so identical text reuses the existing preparation.
         if ( (mode & 1) != 0 )
         {
            stmtObj.setSqlStatement(stmt);
         }
         else
         {
            if ( ! stmt.equals(stmtObj.getSqlStatement()) )
            {
               // SQL statement has changed, so re-prepare
               VGJJdbcPreparedStatement pStmt = (VGJJdbcPreparedStatement )stmtObj;
               pStmt.rePrepStatement(stmt);
            }
         }
      }

      return stmtObj;
   }

   /**
    * remove all statements from the statement list
    */
   public void removeAllStatements() throws SQLException
   {
      Enumeration e;
      VGJJdbcStatementObject hStmt;

      // close every statement before the hash tables are cleared.
      for ( e=stmtList.elements() ; e.hasMoreElements() ; )
      {
        // Closes every cached statement. cursorList entries are cleared without a separate
        // closeResultSet call.
        hStmt = (VGJJdbcStatementObject) e.nextElement();
        hStmt.close();
      }

      // clear the hash tables
      stmtList.clear();
      cursorList.clear();

   }


   /**
    * remove statement from the ResultSet cursor list
    */
   public void removeResultSetStatement( String key ) throws SQLException
   {
      VGJJdbcStatementObject hStmt;


      if ( trcObj.traceIsOn(128) )
      {
         trcObj.put("     >>> removeResultSetStatement(" + key + ")   count:" + cursorList.size());
      }


      hStmt = (VGJJdbcStatementObject) cursorList.get(key);

      if ( hStmt != null )
      {
         // Closes only the result set. The statement stays cached in stmtList for reuse.
         hStmt.closeResultSet();
         cursorList.remove(key);
      }


      if ( trcObj.traceIsOn(128) )
      {
         trcObj.put("     <--- removeResultSetStatement()   count:" + cursorList.size());
      }

   }

   /**
    * remove the specified statement from the statement list
    */
   public void removeStatement( String key ) throws SQLException
   {
      VGJJdbcStatementObject hStmt;


      // key is the composite statement ID plus record ID. An unknown key does nothing.
      hStmt = (VGJJdbcStatementObject ) stmtList.get(key);

      if ( hStmt != null )
      {
         hStmt.close();
         stmtList.remove(key);
      }


   }


   /**
    * Roll back the current connection.
    */
   public void rollBack() throws SQLException
   {
      hConnection.rollback();
   }

   /**
    * setTrace
    */
   public void setTrace(VGJTrace trc)
   {
      trcObj = trc;

   }
}
