package com.ibm.vgj.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.vgj.cso.CSOParameter;
import com.ibm.vgj.server.testpgm.S1CALL;
import com.ibm.vgj.wgs.VGJDataItem;
import com.ibm.vgj.wgs.VGJDbcs;
import com.ibm.vgj.wgs.VGJException;

import java.io.File;
import java.nio.ByteBuffer;

import org.junit.Test;

/**
 * A called program run through VGJInvoker, in a child JVM and in process.
 */
public class VGJInvokerTest
{
    private static final String PGM = "com.ibm.vgj.server.testpgm.S1CALL";

    private static byte[][] count(int value)
    {
        return new byte[][] { ByteBuffer.allocate(4).putInt(value).array() };
    }

    /**
     * The child JVM reads the parameters framed on its standard input and writes the updated ones
     * on its standard output, which its trace (on standard output here) must not break into.
     */
    @Test
    public void callInChildJvm() throws Exception
    {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator
            + "java -Dvgj.properties.file=server/S1TRACE.properties -cp "
            + System.getProperty("java.class.path");
        byte[][] result = VGJInvoker.call(java, PGM, count(20));
        assertEquals(41, ByteBuffer.wrap(result[0]).getInt());
    }

    /**
     * A DBCS parameter comes in and goes out in the "CSO BIG UNICODE " form unchanged (its 6 local
     * bytes hold the two characters in UTF-8 as in a double-byte code page).
     */
    @Test
    public void dbcsParameterRoundTripsInUnicodeForm() throws Exception
    {
        VGJDbcs name = new VGJDbcs("NAME", new S1CALL(), null, VGJDataItem.LEVEL_77, 1, 6, 0, 0, 3);
        CSOParameter[] parms = { name };
        byte[] in = "\u65e5\u672c\u3000".getBytes("UTF-16BE");
        VGJInvoker.setBytesOfParameters(parms, new byte[][] { in });
        assertTrue(name.toString(0), name.toString(0).startsWith("\u65e5\u672c"));
        assertArrayEquals(in, VGJInvoker.getBytesFromParameters(parms)[0]);
    }

    @Test
    public void callInProcessAndMissingProgram() throws Exception
    {
        VGJInvoker invoker = new VGJInvoker();
        byte[][] result = invoker.call(PGM, count(-3));
        assertEquals(-5, ByteBuffer.wrap(result[0]).getInt());
        assertEquals(0, invoker.getServerRunUnit().getReturnCode());

        try {
            new VGJInvoker().call("com.ibm.vgj.server.testpgm.NOSUCH", new byte[0][]);
            fail();
        } catch (VGJException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("VGJ0050E"));
        }
    }
}
