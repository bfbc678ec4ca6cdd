package com.ibm.vgj.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.vgj.server.testpgm.S1SQL;
import com.ibm.vgj.wgs.VGJException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The SQL record I/O of S1SQL on an embedded Derby database.
 */
public class VGJJdbcRecordTest
{
    static final String URL = "jdbc:derby:memory:s1emp;create=true";

    private Connection db;
    private VGJInvoker invoker;

    @BeforeClass
    public static void derby()
    {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        System.setProperty("derby.locks.waitTimeout", "5");
    }

    /** A fresh EMP table; with rows ANN, BOB and CY unless the test adds them itself. */
    static Connection createTable(boolean withRows) throws SQLException
    {
        Connection db = DriverManager.getConnection(URL);
        Statement s = db.createStatement();
        try { s.executeUpdate("DROP TABLE EMP"); } catch (SQLException notThere) { }
        s.executeUpdate("CREATE TABLE EMP (ID INTEGER PRIMARY KEY, NAME CHAR(10), SALARY BIGINT)");
        if (withRows)
            s.executeUpdate("INSERT INTO EMP VALUES (1, 'ANN', 1000), (2, 'BOB', 5000000000), (3, 'CY', 300)");
        return db;
    }

    /** Runs S1SQL (or its J2EE twin) with the option; returns its parameter record as text. */
    static String run(VGJInvoker invoker, String program, String option) throws Exception
    {
        String parm = String.format("%-8s%-10s%012d%02d%-5s%-4s%-12s%-4s", option, "", 0, 0, "", "", "", "");
        byte[][] result = invoker.call("com.ibm.vgj.server.testpgm." + program,
                                       new byte[][] { parm.getBytes() }, 3, null);
        assertEquals(0, invoker.getServerRunUnit().getReturnCode());
        return new String(result[0]);
    }

    private String rows() throws SQLException
    {
        StringBuffer text = new StringBuffer();
        ResultSet rs = db.createStatement().executeQuery("SELECT ID, NAME, SALARY FROM EMP ORDER BY ID");
        while (rs.next())
            text.append(rs.getInt(1)).append(' ').append(rs.getString(2).trim()).append(' ').append(rs.getLong(3)).append(';');
        return text.toString();
    }

    @Before
    public void setUp()
    {
        System.setProperty("vgj.properties.file", "server/S1SQL.properties");
        invoker = new VGJInvoker();
    }

    @After
    public void tearDown() throws SQLException
    {
        System.clearProperty("vgj.properties.file");
        db.close();
    }

    /** ADD three rows, INQUIRY one (BIGINT salary included), and a missing key is NRF 02000. */
    @Test
    public void addAndInquiry() throws Exception
    {
        db = createTable(false);
        assertEquals("ADDINQ  BOB       005000000000" + "0002000N   " + "                ",
                     run(invoker, "S1SQL", "ADDINQ"));
        assertEquals("1 ANN 1000;2 BOB 5000000000;3 CY 300;", rows());
    }

    /** SETINQ then SCAN to the end. */
    @Test
    public void setinqAndScan() throws Exception
    {
        db = createTable(true);
        assertTrue(run(invoker, "S1SQL", "SCAN").startsWith("SCAN    CY        00500000030002"));
    }

    /**
     * SETUPD/SCAN/REPLACE and UPDATE/DELETE are committed; UPDATE/REPLACE of CY is rolled
     * back. The commits reach the database without a vgj.jdbc.drivers list.
     */
    @Test
    public void replaceAndDeleteThenRollback() throws Exception
    {
        db = createTable(true);
        run(invoker, "S1SQL", "UPDATE");
        assertEquals("1 ANNA 1000;3 CY 300;", rows());
    }

    /**
     * SQLEXEC, a duplicate key with EZEFEC set, and EZECONCT connect, RESET, SET, DISC,
     * DCURRENT and DALL filling the product and release items.
     */
    @Test
    public void sqlexecDuplicateAndConnect() throws Exception
    {
        db = createTable(true);
        assertEquals("EXEC              000000000350" + "0123505D   " + "Apache Derby10.1",
                     run(invoker, "S1SQL", "EXEC"));
        assertEquals("1 ANN 1000;2 BOB 5000000000;3 CY 350;", rows());
    }

    /** Statement "S1" of record 12 and "S11" of record 2 are cached apart. */
    @Test
    public void statementsOfDifferentRecordsAreCachedApart() throws Exception
    {
        db = createTable(true);
        VGJJdbcConnection conn = new VGJJdbcConnection("S1EMP", URL, null, null, null);
        assertNotSame(conn.getStatement(12, "S1", "SELECT ID FROM EMP", 0, 0, 1, "INQUIRY"),
                      conn.getStatement(2, "S11", "SELECT NAME FROM EMP", 0, 0, 1, "INQUIRY"));
        conn.close();
    }

    /** A driver's SQLException without SQLSTATE is a hard error like any other. */
    @Test
    public void errorWithoutSqlState() throws Exception
    {
        db = createTable(true);
        run(invoker, "S1SQL", "SCAN");
        S1SQL program = (S1SQL) invoker.getServerRunUnit().appPeek();
        try {
            program.EMP.handleDatabaseIOError(new SQLException("connection lost"), "SCAN");
            fail();
        } catch (VGJException e) {
            assertEquals("VGJ0702E", e.getMessageID());
        }
        assertTrue(program.EMP.errIsHRD());
    }
}
