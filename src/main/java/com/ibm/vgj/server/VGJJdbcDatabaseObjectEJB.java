/*
 * Database object for code running in a session bean: it looks up data sources through the given
 * initial context and leaves rollback to the container. No logon provider is passed, so ids and
 * passwords come from the properties or from callers.
 */
package com.ibm.vgj.server;

import java.util.Properties;

import javax.ejb.SessionContext;
import javax.naming.InitialContext;

public class VGJJdbcDatabaseObjectEJB extends VGJJdbcDatabaseObjectJ2EE
{

   private SessionContext ejsSessionContext = null;

   public VGJJdbcDatabaseObjectEJB(
      Properties      ini,
      InitialContext  initialContext,
      SessionContext  sessionContext)
   {
      super(ini,
            initialContext,
            null);  // no logon provider

      ejsSessionContext = sessionContext;
   }

   //*******************************************************************************
   // remark: Marks the current container transaction for rollback.
   //*******************************************************************************
      public void rollBack()
      {
      	// With no session context, rollBack does nothing.
      	if (ejsSessionContext != null)
        {
			ejsSessionContext.setRollbackOnly();
        }
	  }
	  

}
