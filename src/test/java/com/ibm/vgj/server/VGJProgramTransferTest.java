package com.ibm.vgj.server;

import static org.junit.Assert.assertEquals;

import com.ibm.vgj.server.testpgm.S1XFERC;

import org.junit.Test;

/**
 * XFER and DXFR from one program to another inside a run unit.
 */
public class VGJProgramTransferTest
{
    /**
     * S1XFERA transfers by XFER to S1XFERB, which transfers by DXFR to S1XFERC; each adds a digit
     * to the working storage it was handed.
     */
    @Test
    public void xferThenDxfr() throws Exception
    {
        VGJServerRunUnit sru = VGJServerRunUnit.getSRU("S1XFERA");
        sru.startMainApp("com.ibm.vgj.server.testpgm.S1XFERA", null);

        assertEquals(0, sru.getReturnCode());
        S1XFERC last = (S1XFERC) sru.appPeek();
        assertEquals(123, last.WS.STEPS.intValue(0));
    }
}
