/*
 * Stand-in for the CICS ECI resource adapter and the CICS region behind it: a
 * javax.resource.cci.ConnectionFactory, bound in JNDI by the test, the host or the naming
 * stand-in's launcher (no-argument constructor and String setters), whose interactions run the
 * named program installed with install(). The program ELACSV is the region's catcher for
 * COMMPTR calls: it reads the request header (program name, header length and parameter lengths),
 * runs the named program with the parameters and reports a failure in the 12-byte error block at
 * the end of the commarea (packed decimal error code, date and time). A program not installed is
 * the generated Java program of that name in the package set by setPackage: the runtime's
 * VGJInvoker runs it on the parameters in the region's code page and the header's byte order.
 */
package com.ibm.connector2.cics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.ibm.vgj.server.VGJInvoker;

import javax.naming.Reference;
import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.ConnectionFactory;
import javax.resource.cci.ConnectionMetaData;
import javax.resource.cci.ConnectionSpec;
import javax.resource.cci.Interaction;
import javax.resource.cci.InteractionSpec;
import javax.resource.cci.LocalTransaction;
import javax.resource.cci.Record;
import javax.resource.cci.RecordFactory;
import javax.resource.cci.ResourceAdapterMetaData;
import javax.resource.cci.ResourceWarning;
import javax.resource.cci.ResultSetInfo;
import javax.resource.cci.Streamable;

public class ECIConnectionFactory implements ConnectionFactory
{
    private Map programs = new HashMap();
    private String codePage;
    /** Package of the generated Java programs the region runs, or null. */
    private String packageName;
    private Reference reference;
    /** What reached the region: "LINK pgm", "COMMIT", "ROLLBACK", in order. */
    private List log = Collections.synchronizedList(new ArrayList());

    /**
     * A region whose header texts are in the given code page (Cp037 for an EBCDIC region).
     */
    public ECIConnectionFactory(String codePage)
    {
        this.codePage = codePage;
    }

    public ECIConnectionFactory()
    {
    }

    public void setCodePage(String codePage)
    {
        this.codePage = codePage;
    }

    public void setPackage(String packageName)
    {
        this.packageName = packageName;
    }

    public void install(String name, ECIProgram program)
    {
        programs.put(name.toUpperCase(), program);
    }

    public List getLog()
    {
        return log;
    }

    public Connection getConnection() throws ResourceException
    {
        return new ECIConnection(null);
    }

    public Connection getConnection(ConnectionSpec spec) throws ResourceException
    {
        return new ECIConnection((ECIConnectionSpec) spec);
    }

    public RecordFactory getRecordFactory() throws ResourceException
    {
        throw new NotSupportedException("RecordFactory");
    }

    public ResourceAdapterMetaData getMetaData() throws ResourceException
    {
        throw new NotSupportedException("ResourceAdapterMetaData");
    }

    public void setReference(Reference reference)
    {
        this.reference = reference;
    }

    public Reference getReference()
    {
        return reference;
    }

    /** Runs program name on the commarea, which it updates. */
    void link(String name, byte[] commarea) throws ResourceException
    {
        log.add("LINK " + name);
        if (name.equals("ELACSV"))
        {
            elacsv(commarea);
            return;
        }
        ECIProgram program = (ECIProgram) programs.get(name);
        if (program == null)
            throw new ResourceException("Program " + name + " is not defined in the region", "PGMIDERR");
        try
        {
            program.run(new byte[][] { commarea });
        }
        catch (Exception e)
        {
            throw new ResourceException("Program " + name + " abended: " + e, "AEI0");
        }
    }

    private void elacsv(byte[] commarea) throws ResourceException
    {
        try
        {
            String name = new String(commarea, 0, 8, codePage).trim();
            boolean little = commarea[8] != 0;
            int headerLength = fullword(commarea, 8, little);
            int count = fullword(commarea, 12, little);
            byte[][] parms = new byte[count][];
            int offset = headerLength;
            for (int i = 0; i < count; i++)
            {
                parms[i] = new byte[fullword(commarea, 56 + 4 * i, little)];
                System.arraycopy(commarea, offset, parms[i], 0, parms[i].length);
                offset += parms[i].length;
            }
            ECIProgram program = (ECIProgram) programs.get(name.toUpperCase());
            try
            {
                if (program != null)
                    program.run(parms);
                else if (packageName != null)
                    // byte order 0 is little-endian, 2 big-endian (as the conversion tables CSOI and CSOE)
                    parms = new VGJInvoker().call(packageName + "." + name, parms, little ? 0 : 2, codePage);
                else
                    throw new ResourceException("Program " + name + " is not defined in the region");
            }
            catch (Exception e)
            {
                // error block: code, date (yymmdd) and time (hhmmss) as packed decimals
                Calendar now = Calendar.getInstance();
                int block = commarea.length - 12;
                pack(program == null && packageName == null ? 1 : 2, commarea, block + 1, 3);
                pack(now.get(Calendar.YEAR) % 100 * 10000 + (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH), commarea, block + 4, 4);
                pack(now.get(Calendar.HOUR_OF_DAY) * 10000 + now.get(Calendar.MINUTE) * 100 + now.get(Calendar.SECOND), commarea, block + 8, 4);
                return;
            }
            offset = headerLength;
            for (int i = 0; i < count; i++)
            {
                System.arraycopy(parms[i], 0, commarea, offset, parms[i].length);
                offset += parms[i].length;
            }
        }
        catch (java.io.UnsupportedEncodingException e)
        {
            throw new ResourceException(e.toString());
        }
    }

    /** A header length is at least 56, so its first byte tells the byte order. */
    private static int fullword(byte[] b, int off, boolean little)
    {
        int v = 0;
        for (int i = 0; i < 4; i++)
            v = (v << 8) | (b[off + (little ? 3 - i : i)] & 0xFF);
        return v;
    }

    private static void pack(long value, byte[] b, int off, int length)
    {
        b[off + length - 1] = (byte) ((value % 10) << 4 | 0xC);
        value /= 10;
        for (int i = length - 2; i >= 0; i--)
        {
            b[off + i] = (byte) ((value / 10 % 10) << 4 | value % 10);
            value /= 100;
        }
    }

    class ECIConnection implements Connection
    {
        private ECIConnectionSpec spec;
        private boolean closed;

        ECIConnection(ECIConnectionSpec spec)
        {
            this.spec = spec;
        }

        public Interaction createInteraction() throws ResourceException
        {
            if (closed)
                throw new ResourceException("Connection is closed");
            return new ECIInteraction(this);
        }

        public LocalTransaction getLocalTransaction() throws ResourceException
        {
            return new ECILocalTransaction();
        }

        public ConnectionMetaData getMetaData() throws ResourceException
        {
            throw new NotSupportedException("ConnectionMetaData");
        }

        public ResultSetInfo getResultSetInfo() throws ResourceException
        {
            throw new NotSupportedException("ResultSetInfo");
        }

        public void close() throws ResourceException
        {
            closed = true;
        }
    }

    class ECIInteraction implements Interaction
    {
        private ECIConnection connection;

        ECIInteraction(ECIConnection connection)
        {
            this.connection = connection;
        }

        public boolean execute(InteractionSpec ispec, Record input, Record output) throws ResourceException
        {
            ECIInteractionSpec spec = (ECIInteractionSpec) ispec;
            try
            {
                ByteArrayOutputStream request = new ByteArrayOutputStream();
                ((Streamable) input).write(request);
                byte[] commarea = request.toByteArray();
                link(spec.getFunctionName().trim().toUpperCase(), commarea);
                byte[] reply = new byte[Math.min(spec.getReplyLength(), commarea.length)];
                System.arraycopy(commarea, 0, reply, 0, reply.length);
                ((Streamable) output).read(new ByteArrayInputStream(reply));
            }
            catch (java.io.IOException e)
            {
                throw new ResourceException(e.toString());
            }
            return true;
        }

        public Record execute(InteractionSpec ispec, Record input) throws ResourceException
        {
            throw new NotSupportedException("execute without an output record");
        }

        public Connection getConnection()
        {
            return connection;
        }

        public ResourceWarning getWarnings() throws ResourceException
        {
            return null;
        }

        public void clearWarnings() throws ResourceException
        {
        }

        public void close() throws ResourceException
        {
        }
    }

    class ECILocalTransaction implements LocalTransaction
    {
        public void begin() throws ResourceException
        {
        }

        public void commit() throws ResourceException
        {
            log.add("COMMIT");
        }

        public void rollback() throws ResourceException
        {
            log.add("ROLLBACK");
        }
    }
}
