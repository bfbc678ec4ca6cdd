/*
 * Keeps one JDBC connection per server name in a table, plus a current and a default connection,
 * and commits or rolls back every stored connection together as a recoverable resource. connect
 * and getDefaultConnection resolve names through the "vgj.jdbc.database." properties before
 * opening a connection. Each disconnect path closes the connection first and then drops it from
 * the table and from the current and default references. setTrace must be called before any
 * tracing method, because those methods use trcObj without a null check. exitCleanup closes
 * everything and clears the trace and properties, so it must be the last call.
 */
package com.ibm.vgj.server;

import com.ibm.vgj.wgs.VGJApp;
import com.ibm.vgj.wgs.VGJRecoverableResource;
import com.ibm.vgj.wgs.VGJRecoverableResourceAccessException;
import com.ibm.vgj.wgs.VGJTrace;

import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;

public class VGJJdbcDatabaseObject implements VGJRecoverableResource
{
   /**
    * Shared with every connection this object creates, so that statement tracing goes to the same
    * sink.
    */
   VGJTrace              trcObj;

   /**
    * Keys differ by path: connect stores a connection under the logical server name, while
    * getDefaultConnection stores it under the name left after alias lookup.
    */
   Hashtable             connList;          // topLevel hash table for all connections.
   /**
    * Set by connect, setConnect and getDefaultConnection; cleared when its own connection is
    * disconnected.
    */
   VGJJdbcConnection     currConn;          // current connection.
   VGJJdbcConnection     dftConn;           // the default connection.
   Properties            jdbcINI;
   
   /**
    * May be null; credentials then come only from the properties.
    */
   protected VGJDatabaseLogonProvider logonProvider;

   /**
    * constructor
    */
   public VGJJdbcDatabaseObject( Properties ini, VGJDatabaseLogonProvider logonProvider )
   {
      jdbcINI = ini;
      this.logonProvider = logonProvider;
      connList = new Hashtable(7);
   }


   /**
    * commit all connections
    */
   public void commit() throws VGJRecoverableResourceAccessException
   {

      // Connections are committed one at a time, so if one fails, those already committed stay
      // committed and the rest are skipped.
      try
      {
         Enumeration e;
         VGJJdbcConnection con;

         for ( e = connList.elements() ; e.hasMoreElements() ; )
         {
            con = (VGJJdbcConnection) e.nextElement();
            con.commit();
         }
      }
      catch( SQLException e )
      {
         throw new VGJRecoverableResourceAccessException(e);
      }

   }

   /**
    * connect
    */
   public void connect( String srvName,
                        String id,
                        String psw,
                        String uow ) throws Exception
   {
      VGJJdbcConnection con;
      String            jdbcDSN;
      String            prpKey;

      if ( trcObj.traceIsOn(128) )
      {
         trcObj.put("    >>> connect()");
      }

      // An existing entry is reused as-is, and the id, password and uow passed on this call are
      // ignored.
      con = (VGJJdbcConnection) connList.get(srvName);
      if ( con == null )
      {

         // first see if there is an INI entry mapping this server name to a JDBC name.
         StringBuffer prpKeyBf = new StringBuffer( "vgj.jdbc.database.");
         prpKeyBf.append(srvName);
         prpKey = prpKeyBf.toString();
         // Example: for server "PAYROLL" with no "vgj.jdbc.database.PAYROLL" property, "PAYROLL"
         // itself is passed to DriverManager as the URL.
         jdbcDSN = jdbcINI.getProperty(prpKey);
         if ( jdbcDSN == null )
         {
            jdbcDSN = srvName;
         }

         if ( trcObj.traceIsOn(128) )
         {
            trcObj.put("        logicalName(" + srvName + ")  jdbcName(" +
                                             jdbcDSN  + ")  id(" + id + ").");
         }

         // create a new connection
         con = new VGJJdbcConnection( srvName, jdbcDSN, id, psw, uow );
         currConn = con;
         connList.put(srvName, con);
         con.setTrace(trcObj);
      }
      else
      {
         currConn = con;
         if ( trcObj.traceIsOn(128) )
         {
            trcObj.put("        Server(" + srvName + ")  already connected.");
         }
      }
      if ( trcObj.traceIsOn(128) )
      {
         trcObj.put("    <-- connect()");
      }
   }

   /**
    * connectionExist
    */
   public boolean connectionExist( String srv )
   {
      VGJJdbcConnection con;


      // A null result means no connection is stored under that exact key.
      con = (VGJJdbcConnection) connList.get(srv);

      return con!=null;
   }

   /**
    * currentConnectionExist
    */
   public boolean currentConnectionExist()
   {
      return currConn!=null;
   }

   /**
    * disconnect
    */
   public void disconnect( String srvName ) throws SQLException
   {
      VGJJdbcConnection con;


      if ( trcObj.traceIsOn(128) )
      {
         trcObj.put("    >>> disconnect( " + srvName + " )");
      }

      con = (VGJJdbcConnection) connList.get(srvName);
      if ( con != null )
      {
         // Closing comes first, so if close throws, the entry and the current and default
         // references all stay in place.
         con.close();
         if ( con == dftConn )
         {
            dftConn = null;
         }
         if ( con == currConn )
         {
            currConn = null;
         }
         connList.remove(srvName);

         if ( trcObj.traceIsOn(128) )
         {
            trcObj.put("    <-- disconnect( " + srvName + " )");
         }
      }
      else
      {
         if ( trcObj.traceIsOn(128) )
         {
            trcObj.put("    --- Disconnect ignored. Database name not found!!!");
         }
      }
   }

   /**
    * disconnect All
    */
   public void disconnectAll() throws SQLException
   {
      Enumeration e;
      VGJJdbcConnection con;

      // If any close throws, the table and both references are left uncleared.
      for ( e=connList.elements() ; e.hasMoreElements() ; )
      {
         con = (VGJJdbcConnection) e.nextElement();
         con.close();
      }
      connList.clear();
      currConn = null;
      dftConn = null;
   }

   /**
    * disconnect Current
    */
   public void disconnectCurrent() throws SQLException
   {
      if ( trcObj.traceIsOn(128) )
      {
         trcObj.put("    >>> disconnectCurrent()");
      }

      if ( currConn != null )
      {
         // Uses the connection's own logical name, which is the key it was stored under on both
         // the connect and default paths.
         disconnect(currConn.getServerName());

         if ( trcObj.traceIsOn(128) )
         {
            trcObj.put("    <-- disconnectCurrent()");
         }
      }
      else
      {
         if ( trcObj.traceIsOn(128) )
         {
            trcObj.put("    --- No current database connection!");
         }
      }
   }

   /**
    * exitCleanup
    */
   public void exitCleanup() throws SQLException
   {

      if ( trcObj.traceIsOn(128) )
      {
         trcObj.put("    >>> exitCleanup() for DatabaseObject.");
      }

      // Connections are closed without a commit first.
      disconnectAll();
      jdbcINI = null;


      if ( trcObj.traceIsOn(128) )
      {
         trcObj.put("    <-- exitCleanup() for DatabaseObject.");
      }
      // Cleared only after the last trace call, because the trace calls above still need it.
      trcObj = null;
   }

   /**
    * getCurrentConnection
    */
   public VGJJdbcConnection getCurrentConnection()
   {
      return currConn;
   }

   /**
    * getDefaultConnection
    */
   public VGJJdbcConnection getDefaultConnection(VGJApp program)
      throws Exception
   {
      String            dsn;
      String            jdbcDSN;
      String            prfKey;
      String            id;
      String            psw;
      VGJJdbcConnection con;
      String            info[];

      if ( trcObj.traceIsOn(128) )
      {
         trcObj.put("    >>> getDefaultConnection()");
      }


      // Built once; later calls skip this block and only make the cached connection current again.
      if ( dftConn == null )
      {
         dsn = jdbcINI.getProperty("vgj.jdbc.default.database");
         // Example: default "SAMPLE" with "vgj.jdbc.database.SAMPLE" set to a URL means dsn
         // becomes that URL; without the property, "SAMPLE" is used as it stands.
         if (dsn != null)
         {
            // check to see if there is an alias name.
            StringBuffer prfKeyBf = new StringBuffer("vgj.jdbc.database.");
            prfKeyBf.append(dsn);
            prfKey = prfKeyBf.toString();
            jdbcDSN = jdbcINI.getProperty(prfKey);
            if ( jdbcDSN != null )
            {
               dsn = jdbcDSN;
            }
         }

         id  = jdbcINI.getProperty("vgj.jdbc.default.database.user.id");
         psw = jdbcINI.getProperty("vgj.jdbc.default.database.user.password");

         if ( trcObj.traceIsOn(128) )
         {
            trcObj.put("        dsn(" + dsn + ")   " +
                                "id(" + id + ").");
         }

         // The provider is asked only when the id or the password is missing. Its result replaces
         // both values: index 0 is the id and index 1 the password.
         if ( ( id == null || psw == null ) &&
              ( logonProvider != null ) )
         {
        	// Let the logon provider have a shot at providing credentials
            info = logonProvider.getLogon(program, dsn);
            id = info[0];
            psw = info[1];
            
            if ( trcObj.traceIsOn(128) )
            {
               trcObj.put("        from LogonProvider: id(" + id + ").");
            }
         } 
         
         // With no default database configured, dftConn stays null and the method returns null.
         if (dsn != null )
         {
            // reuse a connection already open under this name, else create a new connection
            con = (VGJJdbcConnection) connList.get(dsn);
            if ( con == null )
            {
               // The resolved name serves as both the logical and the physical name, with a fixed
               // uow value.
               con = new VGJJdbcConnection(dsn, dsn, id, psw, "D1E");
               connList.put(dsn,con);
               con.setTrace(trcObj);
            }
            dftConn = con;
         }
      }
      if ( trcObj.traceIsOn(128) )
      {
         trcObj.put("    <-- getDefaultConnection()");
      }
      // Runs on every call, so when no default is configured, this also sets currConn to null.
      currConn = dftConn;

      return dftConn;
   }

   /**
    * loadJdbcDrivers
    */
   public void loadJdbcDrivers() throws NoSuchElementException, ClassNotFoundException
   {
      String drvList;
      String drv;


      drvList = jdbcINI.getProperty("vgj.jdbc.drivers");
      // Example: "a.Drv;b.Drv" loads a.Drv and then b.Drv; the first class that is not found stops
      // the loop with ClassNotFoundException.
      StringTokenizer parser=new StringTokenizer(drvList, ";");
      while (parser.hasMoreTokens()) {
         drv = parser.nextToken();
         Class.forName(drv);
      }
   }

   /**
    * transferCleanup
    */
    public void transferCleanup(int opt)
    {
    }


   /**
    * rollBack
    */
   public void rollBack() throws VGJRecoverableResourceAccessException
   {

      try
      {
         Enumeration e;
         VGJJdbcConnection con;

         // Rolls back in table order; a failure wraps the SQLException and leaves later
         // connections unrolled.
         for ( e = connList.elements() ; e.hasMoreElements() ; )
         {
            con = (VGJJdbcConnection) e.nextElement();
            con.rollBack();
         }
      } catch( SQLException e )
      {
         throw new VGJRecoverableResourceAccessException( e );
      }

   }

   /**
    * setConnect
    */
   public void setConnect(String srv)
   {
      VGJJdbcConnection con;

      con = (VGJJdbcConnection) connList.get(srv);
      // An unknown server name leaves the current connection unchanged.
      if ( con != null )
      {
         currConn = con;
      }
   }

   /**
    * setTrace
    */
   public void setTrace(VGJTrace trc)
   {
      trcObj = trc;
   }
}
