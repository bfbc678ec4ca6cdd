package com.ibm.vgj.cso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.etools.egl.compiler.api.Result;
import com.ibm.etools.egl.compiler.example.JavaExample;
import com.ibm.etools.egl.generation.java.EGLJavaGenerator;
import com.ibm.vgj.cso.listener.CSOTcpipListener;
import com.ibm.vgj.wgs.VGJCSOException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Properties;

import javax.naming.Context;

import jndi.memory.Launcher;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A CALL with TCP/IP Java call options reaches CSOTcpipListener, which runs the
 * server program in its thread or in a child JVM, and the same through CSOTcpipListenerJ2EE.
 */
public class CSOTcpipListenerTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void naming()
    {
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "jndi.memory.MemoryContextFactory");
    }

    public static int freePort() throws Exception
    {
        ServerSocket s = new ServerSocket(0);
        int port = s.getLocalPort();
        s.close();
        return port;
    }

    public static void waitFor(int port) throws Exception
    {
        for (int i = 0; i < 100; i++) {
            try {
                // a request the listener does not serve: it closes the connection
                Socket s = new Socket("localhost", port);
                s.getOutputStream().write(0);
                s.close();
                return;
            } catch (java.io.IOException e) {
                Thread.sleep(100);
            }
        }
        fail("listener did not start on " + port);
    }

    /** The settings the README starts the listener with. */
    static Properties shipped(String settings) throws Exception
    {
        Properties p = new Properties();
        InputStream in = CSOTcpipListenerTest.class.getResourceAsStream("/" + settings);
        p.load(in);
        in.close();
        return p;
    }

    /** Starts the listener's main with the shipped settings on a free port. */
    static int startListener(String javaCommand) throws Exception
    {
        return start(CSOTcpipListener.class, "tcpiplistener.properties", "tcpiplistener.port", javaCommand);
    }

    /** Starts main of the class with a copy of the shipped settings file, its port set to a free one. */
    static int start(final Class main, String settings, String portKey, String javaCommand) throws Exception
    {
        Properties p = shipped(settings);
        int port = freePort();
        p.setProperty(portKey, String.valueOf(port));
        if (javaCommand != null)
            p.setProperty("tcpiplistener.java.command", javaCommand);
        File file = File.createTempFile("tcpiplistener", ".properties");
        file.deleteOnExit();
        FileOutputStream out = new FileOutputStream(file);
        p.store(out, null);
        out.close();
        final String[] args = { file.getPath() };
        Thread t = new Thread() { public void run() {
            try {
                main.getMethod("main", String[].class).invoke(null, (Object) args);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } };
        t.setDaemon(true);
        t.start();
        waitFor(port);
        return port;
    }

    /**
     * The generated CALL statement: options for a TCP/IP call to a generated Java program, with
     * the conversion table the linkage names.
     */
    static void call(CSOTPGM client, String program, int port, String table) throws Exception
    {
        CSOCallOptions cod = new CSOCallOptions(
            CSOCallOptions.CMST_TCPIP, CSOCallOptions.CMLUW_CLIENT,
            CSOCallOptions.CMLUW_EGL, CSOCallOptions.CMPF_COMMPTR,
            table, "localhost",
            String.valueOf(port), "",
            "", "",
            "", "com.ibm.vgj.cso" );
        CSOParameter[] parms = { client.NAME, client.COUNT };
        client.callCSO(program, parms, cod, false);
    }

    static void assertCalled(int port, String table) throws Exception
    {
        CSOTPGM client = new CSOTPGM();
        client.NAME.assign(0, "WORLDWIDE");
        client.COUNT.assign(0, 20L);
        call(client, "CSOTPGM", port, table);
        assertEquals("HELLO WORL", client.NAME.toString(0));
        assertEquals(41, client.COUNT.longValue(0));
    }

    @Test
    public void callInListenerAndMissingProgram() throws Exception
    {
        int port = startListener(null);
        assertCalled(port, "");
        // A table named for the host is not what the Java listener reads: the call goes in its form.
        assertCalled(port, "CSOE037");
        try {
            call(new CSOTPGM(), "NOSUCH", port, "");
            fail();
        } catch (VGJCSOException e) {
            // the listener cannot load the program
            assertTrue(e.getMessage(), e.getMessage().indexOf("CSO7836E") >= 0);
        }
    }

    /**
     * The child writes more to its standard error than a pipe holds (its trace and the JVM's class
     * log), which the listener passes on to its own.
     */
    @Test(timeout = 60000)
    public void callInChildJvm() throws Exception
    {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator
            + "java -Xlog:class+load:stderr -Dvgj.properties.file=server/S1TRACE.properties -cp " + System.getProperty("java.class.path");
        PrintStream err = System.err;
        System.setErr(new PrintStream(new ByteArrayOutputStream()));
        try {
            assertCalled(startListener(java), "");
        } finally {
            System.setErr(err);
        }
    }

    /**
     * The README example's generated linkage names the shipped listener's port, and a call bound
     * by it at run time reaches the listener (moved here to a free port), which has no TAXCALC.
     */
    @Test
    public void exampleLinkageReachesListener() throws Exception
    {
        File gen = tmp.newFolder("gen");
        new EGLJavaGenerator().generate(JavaExample.payProgram(), JavaExample.options(gen.getPath()), new Result());
        File file = new File(gen, "PAYLINK.properties");
        Properties linkage = new Properties();
        FileInputStream in = new FileInputStream(file);
        linkage.load(in);
        in.close();
        assertEquals(shipped("tcpiplistener.properties").getProperty("tcpiplistener.port"), linkage.getProperty("cso.serverLinkage.TAXCALC.serverID"));
        linkage.setProperty("cso.serverLinkage.TAXCALC.serverID", String.valueOf(startListener(null)));
        FileOutputStream out = new FileOutputStream(file);
        linkage.store(out, null);
        out.close();

        Properties props = new Properties();
        props.setProperty("cso.linkageOptions.PAYLINK", new File(gen, "PAYLINK").getPath());
        try {
            new CSOLocalPowerServerProxy(null, props).call("TAXCALC", new CSOParameter[0], new CSOCallOptions("TAXCALC", "PAYLINK", ""));
            fail();
        } catch (CSOException e) {
            assertEquals("CSO7836E", e.getMessageID());
        }
    }

    /** The J2EE form, started through the container's part with its shipped settings file. */
    @Test
    public void callThroughJ2eeListener() throws Exception
    {
        assertCalled(start(Launcher.class, "tcpiplistenerJ2EE.properties", "Integer.tcpiplistener.port", null), "");
    }
}
