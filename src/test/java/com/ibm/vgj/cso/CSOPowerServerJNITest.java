/*
 * Calls the test program CSOTPGM through the native CSO path and checks what comes back. A
 * listener is started on a free port, and each call builds its own TCP/IP call options aimed at
 * it. One call passes the program's two parameters by reference and reads them back, and a call to
 * a program that does not exist must fail with a message id. The second test only checks that call
 * options survive a round trip through their byte form.
 */
package com.ibm.vgj.cso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.vgj.wgs.VGJCSOException;

import org.junit.Test;

/**
 * A CALL to a native (not generated) server goes through the JNI driver and the native
 * CSO library, whose TCP/IP client reaches the listener as a C client.
 */
public class CSOPowerServerJNITest
{
    static void call(CSOTPGM client, String program, int port) throws Exception
    {
        // The port goes in as text. Apart from the program name, every call in this class uses
        // these same options.
        CSOCallOptions cod = new CSOCallOptions(
            CSOCallOptions.CMST_TCPIP, CSOCallOptions.CMLUW_CLIENT,
            CSOCallOptions.CMLUW_NATIVE, CSOCallOptions.CMPF_COMMPTR,
            "CSOJ1252", "localhost",
            String.valueOf(port), "",
            "com.ibm.vgj.cso", "",
            "", "" );
        // The order NAME, COUNT matches what CSOTPGM.getCalledParameters returns, so each value
        // lands in the matching field of the server program.
        CSOParameter[] parms = { client.NAME, client.COUNT };
        client.callCSO(program, parms, cod, false);
    }

    @Test
    public void callThroughNativeLibraryAndMissingProgram() throws Exception
    {
        // Passing null leaves the listener's Java command as shipped, so the program runs in the
        // listener's own thread.
        int port = CSOTcpipListenerTest.startListener(null);
        CSOTPGM client = new CSOTPGM();
        client.NAME.assign(0, "WORLDWIDE");
        client.COUNT.assign(0, 7L);
        // MAIN gives NAME = "HELLO " + "WORL" = "HELLO WORL", which fills CHA(10), and COUNT = 7 *
        // 2 + 1 = 15.
        call(client, "CSOTPGM", port);
        assertEquals("HELLO WORL", client.NAME.toString(0));
        assertEquals(15, client.COUNT.longValue(0));
        // Commits the first call's work before the failing call.
        client.commit();

        try {
            call(client, "NOSUCH", port);
            fail();
        } catch (VGJCSOException e) {
            // the completion block of the library names the message
            assertTrue(e.getMessage(), e.getMessage().indexOf("CSO7836E") >= 0);
        }
    }

    @Test
    public void callOptionsWithFieldsThatFillTheirWidth()
    {
        String nameServer = "iiop://" + "n".repeat(73);
        CSOCallOptions cod = new CSOCallOptions(
            CSOCallOptions.CMST_TCPIP, CSOCallOptions.CMLUW_CLIENT,
            CSOCallOptions.CMLUW_NATIVE, CSOCallOptions.CMPF_COMMPTR,
            "CSOJ1252", "payroll.example.corp", "2001", "", "com.ibm.vgj.cso", "",
            "", "", nameServer);
        CSOCallOptions read = new CSOCallOptions(cod.getBytes(0), 0);
        assertEquals("payroll.example.corp", read.getLocation());
        assertEquals("com.ibm.vgj.cso", read.getLibrary());
        assertEquals(nameServer, read.getNameServer());
    }
}
