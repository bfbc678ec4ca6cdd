/*
 * Run unit for sessions inside an EJB container: it always marks itself J2EE, builds its JNDI
 * context from a stored provider URL, and builds its JDBC manager with the bean's session context.
 * setSessionContext has to run before the first getJdbcDBM call, because the manager is built once
 * and keeps whatever context was set at that point. The rollback flag is only stored and read
 * here.
 */
package com.ibm.vgj.server;

import com.ibm.vgj.wgs.VGJException;
import com.ibm.vgj.wgs.VGJInitException;
import com.ibm.vgj.wgs.VGJStartupInfo;

import java.util.Properties;

import javax.ejb.SessionContext;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class VGJServerRunUnitEJB extends VGJServerRunUnit {

    private String              ejsNameServer   = null;
    private SessionContext      sessionContext  = null;
    private boolean             rollbackFlag    = false;

    public VGJServerRunUnitEJB(String sessionName, String providerURL) throws VGJException
    {
        super(new VGJStartupInfo().ruName(sessionName).isJ2EE(true));

        this.ejsNameServer = providerURL;
        // The super constructor built the context before the provider URL was stored.
        try {
            // Rebuilding here replaces that first context, and a naming failure becomes a
            // VGJInitException that carries the exception text.
            createInitialContext();
        } catch (NamingException nx) {
            String[] sub = {nx.toString()};
            throw new VGJInitException("VGJ0770E", sub);
        }
    }

    /**
     * Sets initialContext, the field inherited from the base run unit.
     */
    protected void createInitialContext() 
        throws NamingException 
    {
        Properties p = new Properties();
        String     s = ejsNameServer;

        if (s == null) {
            s = "iiop:///";
        }
        p.put(javax.naming.Context.PROVIDER_URL,         s);


        String className = null;

        // A security manager may forbid reading system properties, and that case is treated the
        // same as the property being unset.
        try {
            className = System.getProperty("java.naming.factory.initial");
        } catch (SecurityException ex) {}

        // With the property unset or unreadable, the default factory class named below is used.
        if (className == null) {
            className = "com.ibm.websphere.naming.WsnInitialContextFactory";
        }

        p.put(javax.naming.Context.INITIAL_CONTEXT_FACTORY, className);


        initialContext = new InitialContext(p);
    }

    public VGJJdbcDatabaseObject getJdbcDBM() {
        // Built on the first call only; later calls return the cached manager even if the session
        // context has changed since.
        if (jdbcDBM == null) {
            jdbcDBM = new VGJJdbcDatabaseObjectEJB(
                    getProperties().getProgramProperties(),
                    getInitialContext(),
                    sessionContext);           
            jdbcDBM.setTrace(getTrace());
            //loadJDBCDrivers
            try {
                jdbcDBM.loadJdbcDrivers();
                // Registration runs only when loadJdbcDrivers returns without an exception.
                getRecoverableResourceManager().register("JDBC_DBM", jdbcDBM);
            } catch (Exception e) {
                if (getTrace().traceIsOn()) {
                    getTrace().put("   *** Failed to load JDBC drivers:  " +e);
                }
            }
        }
                  
        return jdbcDBM;
    }

    public String getNameServer()
    {
        return ejsNameServer;
    }

    public boolean getRollbackFlag()
    {
        return rollbackFlag;
    }

    public void setNameServer(String newNameServer)
    {
        ejsNameServer = newNameServer;
    }

    public void setRollbackFlag(boolean newRollbackFlag)
    {
        rollbackFlag = newRollbackFlag;
    }

    public void setSessionContext(SessionContext newSessionContext)
    {
        sessionContext = newSessionContext;
    }
}
