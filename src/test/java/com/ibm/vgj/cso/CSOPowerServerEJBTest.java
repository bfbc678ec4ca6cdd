package com.ibm.vgj.cso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.vgj.wgs.VGJCSOException;

import ejb.container.SessionContainer;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.Test;

/**
 * A CALL with a provider URL goes through the EJB driver to the session bean of
 * the program, found in JNDI and created through its home, which calls the program through the
 * native library; commit and rollBack of the caller reach the driver.
 */
public class CSOPowerServerEJBTest
{
    static void call(CSOTPGM client, String program, int port) throws Exception
    {
        CSOCallOptions cod = new CSOCallOptions(
            CSOCallOptions.CMST_TCPIP, CSOCallOptions.CMLUW_CLIENT,
            CSOCallOptions.CMLUW_NATIVE, CSOCallOptions.CMPF_COMMPTR,
            "CSOJ1252", "localhost",
            String.valueOf(port), "",
            "com.ibm.vgj.cso", "",
            "iiop:///", "" );
        client.NAME.assign(0, "WORLDWIDE");
        client.COUNT.assign(0, 4L);
        client.callCSO(program, new CSOParameter[] { client.NAME, client.COUNT }, cod, false);
    }

    @Test
    public void callThroughSessionBeanAndMissingBean() throws Exception
    {
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "jndi.memory.MemoryContextFactory");
        new InitialContext().rebind("CsotpgmEJB", SessionContainer.deploy(CsotpgmEJBHome.class, CsotpgmEJB.class, CsotpgmEJBBean.class));
        int port = CSOTcpipListenerTest.startListener(null);

        CSOTPGM client = new CSOTPGM();
        call(client, "CSOTPGM", port);
        assertEquals("HELLO WORL", client.NAME.toString(0));
        assertEquals(9, client.COUNT.longValue(0));
        client.commit();
        client.rollBack();

        try {
            call(client, "NOSUCH", port);
            fail();
        } catch (VGJCSOException e) {
            // no home is bound under NosuchEJB
            assertTrue(e.getMessage(), e.getMessage().indexOf("NosuchEJB") >= 0);
        }
    }
}
