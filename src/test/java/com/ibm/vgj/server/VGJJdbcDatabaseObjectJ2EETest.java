/*
 * Runs the S1SQLJ program with its DataSource found through JNDI, using the in-memory naming
 * factory. The setup binds an embedded Derby DataSource, plus a name pointing to it, before any
 * test runs. Afterwards the naming property is cleared. A separate check reads the provider URL
 * from an EJB run unit's naming context.
 */
package com.ibm.vgj.server;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.derby.jdbc.EmbeddedDataSource;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * J2EE mode, with the properties and the DataSource found through JNDI (the
 * in-memory naming stand-in).
 */
public class VGJJdbcDatabaseObjectJ2EETest
{
    @BeforeClass
    public static void bindDataSource() throws Exception
    {
        // Applies the same Derby log and lock-timeout settings as VGJJdbcRecordTest.
        VGJJdbcRecordTest.derby();
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "jndi.memory.MemoryContextFactory");
        EmbeddedDataSource ds = new EmbeddedDataSource();
        // This is the same in-memory database as VGJJdbcRecordTest's URL, so createTable below
        // prepares the table this DataSource serves. "create" makes it on first connect.
        ds.setDatabaseName("memory:s1emp");
        ds.setCreateDatabase("create");
        InitialContext ctx = new InitialContext();
        ctx.rebind("jdbc/EmpDS", ds);
        // The environment entry holds the DataSource's JNDI name, not the DataSource itself.
        ctx.rebind("java:comp/env/vgj.jdbc.default.database", "jdbc/EmpDS");
    }

    @AfterClass
    public static void noNaming()
    {
        // Cleared so test classes run later do not get the in-memory naming factory.
        System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
    }

    @Test
    public void addAndInquiryThroughDataSource() throws Exception
    {
        Connection db = VGJJdbcRecordTest.createTable(false);
        try {
            // This is the same expected record as the non-J2EE ADDINQ test, reached through the
            // DataSource.
            assertEquals("ADDINQ  BOB       005000000000" + "0002000N   " + "                ",
                         VGJJdbcRecordTest.run(new VGJInvoker(), "S1SQLJ", "ADDINQ"));
        } finally {
            db.close();
        }
    }

    /** The EJB run unit's naming context uses the provider URL it was given. */
    @Test
    public void ejbRunUnitProviderUrl() throws Exception
    {
        VGJServerRunUnitEJB sru = new VGJServerRunUnitEJB("S1EJB", "iiop://localhost:2809");
        assertEquals("iiop://localhost:2809", sru.getInitialContext().getEnvironment().get(Context.PROVIDER_URL));
    }
}
