package com.ibm.vgj.cso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.connector2.cics.ECIConnectionFactory;
import com.ibm.connector2.cics.ECIProgram;
import com.ibm.vgj.wgs.VGJCSOException;

import java.util.Arrays;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.Test;

/**
 * A CALL with CICS J2C call options runs the program in a CICS region through
 * the ECI resource adapter, in the EBCDIC code page of the conversion table; commit and rollBack
 * of the caller reach the region's transaction.
 */
public class CSOCicsJ2CDriverTest
{
    /** The host program: it answers its CHA(10) in Cp037 and doubles its BIN(9), plus one. */
    static class HostProgram implements ECIProgram
    {
        public void run(byte[][] parms) throws Exception
        {
            String name = new String(parms[0], "Cp037");
            if (name.startsWith("ABEND"))
                throw new Exception("ASRA");
            System.arraycopy(("HELLO " + name.substring(0, 4)).getBytes("Cp037"), 0, parms[0], 0, 10);
            int count = ((parms[1][0] & 0xFF) << 24) | ((parms[1][1] & 0xFF) << 16) | ((parms[1][2] & 0xFF) << 8) | (parms[1][3] & 0xFF);
            count = count * 2 + 1;
            parms[1] = new byte[] { (byte) (count >> 24), (byte) (count >> 16), (byte) (count >> 8), (byte) count };
        }
    }

    static void call(CSOTPGM client, String name) throws Exception
    {
        CSOCallOptions cod = new CSOCallOptions(
            CSOCallOptions.CMST_CICSJ2C, CSOCallOptions.CMLUW_CLIENT,
            CSOCallOptions.CMLUW_EGL, CSOCallOptions.CMPF_COMMPTR,
            "CSOE037", "CICS1",
            "", "",
            "", "",
            "", "" );
        client.NAME.assign(0, name);
        client.COUNT.assign(0, 20L);
        client.callCSO("CSOTPGM", new CSOParameter[] { client.NAME, client.COUNT }, cod, false);
    }

    @Test
    public void callCommitRollbackAndAbend() throws Exception
    {
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "jndi.memory.MemoryContextFactory");
        ECIConnectionFactory region = new ECIConnectionFactory("Cp037");
        region.install("CSOTPGM", new HostProgram());
        new InitialContext().rebind("java:comp/env/CICS1", region);

        CSOTPGM client = new CSOTPGM();
        call(client, "WORLDWIDE");
        assertEquals("HELLO WORL", client.NAME.toString(0));
        assertEquals(41, client.COUNT.longValue(0));
        client.commit();
        call(client, "AGAIN");
        client.rollBack();
        assertEquals(Arrays.asList("LINK ELACSV", "COMMIT", "LINK ELACSV", "ROLLBACK"), region.getLog());

        try {
            call(client, "ABEND");
            fail();
        } catch (VGJCSOException e) {
            // the region reports the failure in the error block
            assertTrue(e.getMessage(), e.getMessage().indexOf("CSO7050E") >= 0);
        }
    }
}
