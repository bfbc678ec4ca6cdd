/*
 * Drives CSOSessionManager, started in this JVM through its main method, by way of a remote proxy,
 * and opens its trace and session windows. Each test that makes a call starts a TCP/IP listener
 * first, then the manager, then calls CSOTPGM through the proxy. The GUI tests are skipped in a
 * headless environment. The last test compares the manager's session list, the session it names
 * and the called-program view before and after the proxy closes.
 */
package com.ibm.vgj.cso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;

import org.junit.Test;

/**
 * CSOSessionManager serves a CSORemotePowerServerProxy over RMI (init, call,
 * commit, close) through its sessions and the native library; with --gui its windows show the
 * live sessions.
 */
public class CSOSessionManagerTest
{
    /** Starts a session manager and returns a proxy working through it. */
    static CSORemotePowerServerProxy start(String gui) throws Exception
    {
        // A throwaway log file for the manager. It is handed to main with --logFile and deleted
        // when the JVM exits.
        java.io.File log = java.io.File.createTempFile("CSOJava", ".log");
        log.deleteOnExit();
        CSOSessionManager.main(new String[] { gui, "--logFile=" + log });
        // The proxy is addressed as localhost plus the default RMI registry port, 1099.
        return new CSORemotePowerServerProxy("localhost:" + java.rmi.registry.Registry.REGISTRY_PORT);
    }

    static void call(CSORemotePowerServerProxy proxy, CSOTPGM client, int listenerPort) throws Exception
    {
        CSOCallOptions cod = new CSOCallOptions(
            CSOCallOptions.CMST_TCPIP, CSOCallOptions.CMLUW_CLIENT,
            CSOCallOptions.CMLUW_NATIVE, CSOCallOptions.CMPF_COMMPTR,
            "CSOJ1252", "localhost",
            String.valueOf(listenerPort), "",
            "com.ibm.vgj.cso", "",
            "", "" );
        // NAME and COUNT are set on each call, so any CSOTPGM instance works. With COUNT 1, MAIN
        // returns 1 * 2 + 1 = 3.
        client.NAME.assign(0, "WORLDWIDE");
        client.COUNT.assign(0, 1L);
        // The proxy fills the same parameter objects in place, which is why the assertions below
        // read them from the client.
        proxy.call("CSOTPGM", new CSOParameter[] { client.NAME, client.COUNT }, cod);
        assertEquals("HELLO WORL", client.NAME.toString(0));
        assertEquals(3, client.COUNT.longValue(0));
    }

    @Test
    public void remoteSessionWithoutGui() throws Exception
    {
        int listener = CSOTcpipListenerTest.startListener(null);
        // The listener must be up before the manager, because the call goes from the manager to
        // the listener's port.
        CSORemotePowerServerProxy proxy = start("--nogui");
        call(proxy, new CSOTPGM(), listener);
        // Commit, roll back, then close. The test passes as long as none of them throws.
        proxy.commit();
        proxy.rollBack();
        proxy.close();
    }

    /** A trace settings panel set to the file type gives back the file name set in it. */
    @Test
    public void traceSettingsGiveFileName()
    {
        assumeFalse(GraphicsEnvironment.isHeadless());
        CSOTraceSettingsPanel panel = new CSOTraceSettingsPanel();
        panel.setTraceType(CSOTrace.TRACE_TO_FILE);
        panel.setTraceSpec("trace.log");
        assertEquals("trace.log", panel.getTraceSpec());
    }

    /** A trace window is titled with the program it traces. */
    @Test
    public void traceWindowTitledWithProgram() throws Exception
    {
        assumeFalse(GraphicsEnvironment.isHeadless());
        // The window is found by its title, "Trace " plus the program name. It is closed before
        // the assertion, so it goes away even when the check fails.
        CSOTrace trace = new CSOTrace(null, CSOTrace.TRACE_TO_WINDOW, null, CSOTrace.TRACE_ALL, "PAYCALC");
        boolean shown = false;
        for (Frame f : Frame.getFrames())
            shown |= f.isShowing() && "Trace PAYCALC".equals(f.getTitle());
        trace.close();
        assertTrue(shown);
    }

    /**
     * Depth-first search by component name. It returns the first match in component order, looking
     * into nested containers, and null when nothing matches.
     */
    static Component find(Container c, String name)
    {
        for (Component child : c.getComponents()) {
            if (name.equals(child.getName()))
                return child;
            if (child instanceof Container) {
                Component found = find((Container) child, name);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    @Test
    public void windowsShowLiveSessions() throws Exception
    {
        assumeFalse(GraphicsEnvironment.isHeadless());
        int listener = CSOTcpipListenerTest.startListener(null);
        CSORemotePowerServerProxy proxy = start("--gui");
        call(proxy, new CSOTPGM(), listener);

        CSOSessionManagerView view = null;
        // Keeps the last showing manager view in the order Frame.getFrames gives.
        for (Frame f : Frame.getFrames())
            if (f instanceof CSOSessionManagerView && f.isShowing())
                view = (CSOSessionManagerView) f;
        assertNotNull(view);
        java.awt.List sessions = (java.awt.List) find(view, "SessionsList");
        assertEquals(1, sessions.getItemCount());
        // Each list entry begins with the session id and a space, so the first token is the id.
        int id = Integer.parseInt(sessions.getItem(0).split(" ")[0]);
        CSOSession session = view.getManager().getSession(id);
        assertEquals(1, session.getCallCount());

        // the details of the session and of the program it called
        CSOSessionView details = new CSOSessionView(session, view.getManager());
        assertTrue(details.isShowing());
        CSOCalledAppView app = new CSOCalledAppView(view.getManager().getCalledApp("CSOTPGM"), view.getManager());
        // The label lists active session ids in brackets, for example id 4 gives "[4]".
        assertEquals("[" + id + "]", app.getActiveSessionsDisplayLabel().getText());

        proxy.close();
        // Closing the proxy ends its session, and the list empties.
        assertEquals(0, sessions.getItemCount());
        // (disposing the manager's own window ends the JVM)
        details.dispose();
        app.dispose();
    }
}
