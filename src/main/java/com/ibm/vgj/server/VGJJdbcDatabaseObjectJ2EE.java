package com.ibm.vgj.server;

import com.ibm.vgj.wgs.VGJApp;

import java.util.Properties;

import javax.naming.InitialContext;

//-----------------------------------------------------------------------------
//
//  File: VGJJdbcDatabaseObjectJ2EE.java
//
//  Description:  	Data base object for the JDBC conversion layer, using
//                  data sources looked up through an initial context.
//
//-----------------------------------------------------------------------------

public class VGJJdbcDatabaseObjectJ2EE extends VGJJdbcDatabaseObject {

   //-----------------------------------------------------------------------------
   //-----------------------------------------------------------------------------
   //
   //                  L O C A L   A T T R I B U T E S
   //
   //-----------------------------------------------------------------------------
   //-----------------------------------------------------------------------------


   //-----------------------------------------------------------------------------
   // initialContext passed to every connection created by this object.
   //-----------------------------------------------------------------------------
   private InitialContext initialContext     = null;

   //-----------------------------------------------------------------------------
   // Public Methods
   //-----------------------------------------------------------------------------


   //*******************************************************************************
   // remark: VGJJdbcDatabaseObjectJ2EE constructor
   //
   // @param         ini              Initialization properties
   // @param         initialContext   Initial context for data source lookup
   // @param         logonProvider    Provider of user id and password, may be null
   //
   //*******************************************************************************
      public VGJJdbcDatabaseObjectJ2EE(
         Properties                  ini,
         InitialContext              initialContext,
         VGJDatabaseLogonProvider    logonProvider)
      {
      	super(ini,
      		  logonProvider);

		this.initialContext = initialContext;

      }


   //*******************************************************************************
   // remark: Connect to a given database.
   //
   //
   //*******************************************************************************
      public void connect(
         String      dataSourceName,
         String      id,
         String      psw,
         String      uow)
         throws Exception
      {
         if (trcObj.traceIsOn(128))
            trcObj.put("    >>> connect()");

         // Connections are cached under the caller's data source name. A repeated connect() reuses
         // the cached connection and ignores the id, psw and uow it is given.
         VGJJdbcConnection    con      = (VGJJdbcConnection)connList.get(dataSourceName);
         if (con == null)
         {
		    // The key is vgj.jdbc.database.<name>. For example, SAMPLE looks up
		    // vgj.jdbc.database.SAMPLE and falls back to SAMPLE itself when that key is absent.
		    StringBuffer prpKey = new StringBuffer("vgj.jdbc.database.");
            prpKey.append(dataSourceName);
            String   jdbcDSN  = jdbcINI.getProperty(prpKey.toString());

		    if (jdbcDSN == null)
               jdbcDSN = dataSourceName;  // no JDBC defined name found.

            if (trcObj.traceIsOn(128))
            	trcObj.put("        EJS data source name (" + dataSourceName +") " +
                        " jdbcName(" + jdbcDSN + ") " +
                        " id(" + id + ").");

            con = new VGJJdbcConnection(jdbcDSN, initialContext, id, psw, uow);
		    // Both branches make the requested connection current, so later statements run on it.
		    currConn = con;
            connList.put(dataSourceName, con);
            con.setTrace(trcObj);
         }
         else
         {
		    currConn = con;
            if (trcObj.traceIsOn(128))
               trcObj.put("        Server(" + dataSourceName + ") " +
                          " already connected.");
         }
         if (trcObj.traceIsOn(128))
            trcObj.put("    <-- connect()");
      }


   //*******************************************************************************
   // remark: Retrieves the default database connection for the program.
   //         If no default data source is defined, null is returned.
   //
   // @return        The default connection as VGJJdbcConnection object.
   //*******************************************************************************
      public VGJJdbcConnection getDefaultConnection(
         VGJApp      program)
         throws Exception
      {
         if (trcObj.traceIsOn(128))
            trcObj.put("    >>> getDefaultConnection()");

         // The default connection is built only once, and later calls return the cached one. If no
         // default data source is configured, it stays null and the properties are read again on
         // the next call.
         if (dftConn == null)
         {
            String      dataSourceName = jdbcINI.getProperty("vgj.jdbc.default.database");
            String      id             = jdbcINI.getProperty("vgj.jdbc.default.database.user.id");
            String      psw            = jdbcINI.getProperty("vgj.jdbc.default.database.user.password");


            if (trcObj.traceIsOn(128))
               trcObj.put("        data source(" + dataSourceName + ")   " +
                          "id(" + id + ").");

            // The logon provider is asked only when a credential is missing from the properties.
            // Its answer replaces both id and psw, even one that was configured.
            if ((id == null ||
                 psw == null) &&
                 logonProvider != null)
            {
               String[]    logonInfo      = logonProvider.getLogon(program, dataSourceName);
               id                         = logonInfo[0];
               psw                        = logonInfo[1];
            	if (trcObj.traceIsOn(128))
                  trcObj.put("        from LogonProvider: id(" + id + ").");
            }
            // With no default data source name, null is returned and nothing is added to connList.
            if (dataSourceName != null)
            {
               // A connection already open under this name is reused. Unlike connect(), the name is
               // not mapped through vgj.jdbc.database.* properties, and no unit of work is given.
               VGJJdbcConnection    con = (VGJJdbcConnection)connList.get(dataSourceName);
               if (con == null)
               {
                  con = new VGJJdbcConnection(  dataSourceName,
                                                                 initialContext,
                                                                 id,
                                                                 psw,
                                                                 null);
                  // Registered under its data source name, so a later connect() with the same name
                  // reuses this connection instead of creating another.
                  connList.put(dataSourceName, con);
                  con.setTrace(trcObj);
               }

               dftConn = con;
            }
         }
         if (trcObj.traceIsOn(128))
            trcObj.put("    <-- getDefaultConnection()");
		 // currConn is set even when dftConn is null, which clears any earlier current connection.
		 currConn = dftConn;
         return  dftConn;
      }


   //*******************************************************************************
   // remark: Does nothing; no JDBC drivers are loaded by this object.
   //*******************************************************************************
      public void loadJdbcDrivers()
      {
	  }



}
