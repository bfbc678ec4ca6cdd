/*
 * Runs the test program CSOTPGM in this process through direct call options, first given on the
 * call and then bound at run time from a linkage options file. In both cases the program's effect
 * shows in its parameters: NAME becomes HELLO and its first four letters, and COUNT becomes twice
 * itself plus one. A program that cannot be found fails with an error message.
 */
package com.ibm.vgj.cso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.vgj.wgs.VGJCSOException;

import java.io.File;
import java.io.FileWriter;
import java.util.Properties;

import org.junit.Test;

/**
 * A CALL with Java direct call options runs the server program in this process.
 */
public class CSOLocalJavaServerDriverTest
{
    static void call(CSOTPGM client, String program) throws Exception
    {
        // CMST_DIRECT runs the program in this JVM, and the last option names the package
        // com.ibm.vgj.cso, where CSOTPGM is.
        CSOCallOptions cod = new CSOCallOptions(
            CSOCallOptions.CMST_DIRECT, CSOCallOptions.CMLUW_CLIENT,
            CSOCallOptions.CMLUW_EGL, CSOCallOptions.CMPF_COMMPTR,
            "", "",
            "", "",
            "", "",
            "", "com.ibm.vgj.cso" );
        CSOParameter[] parms = { client.NAME, client.COUNT };
        client.callCSO(program, parms, cod, false);
    }

    @Test
    public void callInProcessAndMissingProgram() throws Exception
    {
        CSOTPGM client = new CSOTPGM();
        client.NAME.assign(0, "WORLDWIDE");
        client.COUNT.assign(0, -3L);
        call(client, "CSOTPGM");
        assertEquals("HELLO WORL", client.NAME.toString(0));
        // The count -3 becomes -3 * 2 + 1 = -5.
        assertEquals(-5, client.COUNT.longValue(0));

        try {
            call(client, "NOSUCH");
            fail();
        } catch (VGJCSOException e) {
            // VGJ0050E is the same message the gateway shows for a program it cannot find.
            assertTrue(e.getMessage(), e.getMessage().indexOf("VGJ0050E") >= 0);
        }
    }

    /**
     * A call bound at run time takes its options from the linkage options file the program
     * properties name, through the program's entry or a wildcard entry.
     */
    @Test
    public void runtimeBindingFromLinkageOptions() throws Exception
    {
        File file = File.createTempFile("LNK", ".properties");
        file.deleteOnExit();
        FileWriter w = new FileWriter(file);
        // CSOT* matches CSOTPGM but not OTHER, and the eze?1 linkage calls it directly from the
        // package com.ibm.vgj.cso.
        w.write("cso.application.CSOT*=eze?1\n"
            + "cso.serverLinkage.eze?1.type=remoteCall\n"
            + "cso.serverLinkage.eze?1.remoteComType=DIRECT\n"
            + "cso.serverLinkage.eze?1.package=com.ibm.vgj.cso\n");
        w.close();
        Properties props = new Properties();
        String path = file.getPath();
        // The linkage options set LNK is given as the file's path with .properties cut off.
        props.setProperty("cso.linkageOptions.LNK", path.substring(0, path.length() - ".properties".length()));
        CSOLocalPowerServerProxy proxy = new CSOLocalPowerServerProxy(null, props);

        CSOTPGM client = new CSOTPGM();
        client.COUNT.assign(0, 1L);
        proxy.call("CSOTPGM", new CSOParameter[] { client.NAME, client.COUNT }, new CSOCallOptions("CSOTPGM", "LNK", ""));
        // The count 1 becomes 1 * 2 + 1 = 3.
        assertEquals(3, client.COUNT.longValue(0));
        try {
            // OTHER matches no entry of the file, so the proxy fails with CSO7000E.
            proxy.call("OTHER", new CSOParameter[0], new CSOCallOptions("OTHER", "LNK", ""));
            fail();
        } catch (CSOException e) {
            assertEquals("CSO7000E", e.getMessageID());
        }
    }
}
