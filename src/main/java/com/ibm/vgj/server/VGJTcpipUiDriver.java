package com.ibm.vgj.server;

import com.ibm.vgj.cso.CSOIntConverter;
import com.ibm.vgj.wgs.VGJRunUnit;
import com.ibm.vgj.wgs.VGJTrace;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * UI driver that exchanges UI record buffers with a presentation client over
 * a TCP/IP socket.
 */
public class VGJTcpipUiDriver extends VGJUiDriver
{

    // copyright string
    public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2000";

    // version string
    public static final String VERSION = "4.5";

    // size of the UI buffer in bytes
    public static final int UIBUF_SIZE = 32500;

    // socket for read/write
    private Socket socket;

    // input stream from the socket
    private BufferedInputStream in;

    // output stream from the socket
    private BufferedOutputStream out;

    // The following ip fields hold the four parts of the local host address.
    protected int ip1, ip2, ip3, ip4;

    //-----------------------------------------------------------------------

    public VGJTcpipUiDriver(Socket socket, byte[] buffer) throws Exception
    {
        // A caller buffer of exactly UIBUF_SIZE bytes is kept and shared with the caller. Any
        // other size is copied into a new buffer, truncated or zero-filled past its end, so the
        // buffer always has UIBUF_SIZE bytes.
        if (buffer.length == UIBUF_SIZE)
            this.buffer = buffer;
        else
        {
            this.buffer = new byte[UIBUF_SIZE];
            int tmpSize = Math.min(buffer.length, this.buffer.length);
            System.arraycopy(buffer, 0, this.buffer, 0, tmpSize);
        }
        // The header is written only after the buffer is chosen, so it lands in the array actually
        // used, with 32500 as the buffer length.
        initUiHeader();

        this.socket = socket;
        // The streams must exist before the first sendBuffer writes to them.
        makeSocketStreams();

        // initialize the ip addresses: the local end of the (IPv4) connection
        // to the gateway, which the gateway can reach
        byte[] ip = socket.getLocalAddress().getAddress();
        this.ip1 = ip[0] & 0xFF;
        this.ip2 = ip[1] & 0xFF;
        this.ip3 = ip[2] & 0xFF;
        this.ip4 = ip[3] & 0xFF;
    }

    //-----------------------------------------------------------------------

    protected void close() throws IOException
    {
        // linger so that pending data is sent before the socket closes
        socket.setSoLinger(true, 5);
        // Buffered bytes are flushed before the streams and socket close so the last send reaches
        // the client.
        out.flush();
        out.close();
        in.close();
        socket.close();
    }

    //-----------------------------------------------------------------------

    public int getBufferLength()
    {
        // Fixed, because the constructor guarantees the buffer has exactly this many bytes.
        return UIBUF_SIZE;
    }

    //-----------------------------------------------------------------------

    protected void makeSocketStreams() throws IOException
    {
        in = new BufferedInputStream(socket.getInputStream());
        out = new BufferedOutputStream(socket.getOutputStream());
    }

    //-----------------------------------------------------------------------

    protected void sendBuffer(VGJRunUnit runUnit, boolean terminating)
        throws VGJUiException
    {
        // Writes the current buffer, waits for the acknowledgement and closes the connection. When
        // not terminating, it first puts a new listening address and key into the header, then
        // reads the client's reply from that port into the same buffer.
        ServerSocket ss = null;
        int keyValue;
        byte[] securityKey = null;

        try
        {
            int dataSize = getCurrentDataSize();

            if (!terminating)
            {
                // create server socket; let system choose port number
                ss = new ServerSocket(0, 1);

                // generate a random integer for the security key. rand is
                // initialized
                // by the base class.
                keyValue = rand.nextInt() * rand.nextInt();

                // These four bytes go into the header and must come back from the reconnecting
                // client.
                securityKey = new byte[4];
                CSOIntConverter.get4Bytes(keyValue, 3, securityKey,
                    0);

                // now we've got the server socket allocated, get the port
                // number
                int port = ss.getLocalPort();

                // copy them to the buffer
                CSOIntConverter.get2Bytes(ip1, 3, buffer,
                    IP1_OFFSET);
                CSOIntConverter.get2Bytes(ip2, 3, buffer,
                    IP2_OFFSET);
                CSOIntConverter.get2Bytes(ip3, 3, buffer,
                    IP3_OFFSET);
                CSOIntConverter.get2Bytes(ip4, 3, buffer,
                    IP4_OFFSET);
                CSOIntConverter.get2Bytes(port, 3, buffer,
                    PORT_OFFSET);
                // The port also goes in the 8-byte transaction name as decimal text, blank padded;
                // port 40123 gives "40123" and three blanks.
                setPaddedField(
                    TRANS_NAME_OFFSET,
                    8,
                    Integer.toString(port).getBytes());
                System
                    .arraycopy(securityKey, 0, buffer, SECURITY_KEY_OFFSET, 4);
            }

            VGJTrace trace = runUnit.getTrace();
            boolean traceIsOn = trace.traceIsOn(64);
            if (traceIsOn)
            {
                trace.put("Sending data:");
                trace.putBytes(buffer, RECORD_HEADER_OFFSET + dataSize);
            }

            // Sends the 128-byte header plus the record or error data built so far, and nothing
            // beyond it.
            out.write(buffer, 0, RECORD_HEADER_OFFSET + dataSize);
            out.flush();

            if (!verify(in, OK))
            {
                Object[] msgSubst1 = { "OK" };
                throw new VGJUiException(runUnit, "VGJ0054E", msgSubst1);
            }

            // The first connection ends once acknowledged; a terminating send stops here and reads
            // no reply.
            close();

            if (terminating)
                return;

            // Blocks until the client connects to the advertised port; the backlog is 1.
            socket = ss.accept();

            makeSocketStreams();
            // The listener is closed after the first connection, so only one reply connection is
            // taken.
            ss.close();

            // The reply must start with this identifier and then the same four key bytes that were
            // sent.
            if (!verify(in, CSOTCPUI2))
            {
                Object[] msgSubst1 = { "CSOTCPUI2" };
                throw new VGJUiException(runUnit, "VGJ0054E", msgSubst1);
            }
            if (!verify(in, securityKey))
            {
                Object[] msgSubst1 = { "security key" };
                throw new VGJUiException(runUnit, "VGJ0054E", msgSubst1);
            }

            // The reply header overwrites the outgoing header in the same buffer.
            new DataInputStream(in).readFully(buffer, 0, HEADER_SIZE);

            int datalen =
                CSOIntConverter.intFrom4Bytes(buffer, DATA_LENGTH_OFFSET,
                    3);

            // Keeps the body inside the buffer: at most 32500 - 128 = 32372 bytes.
            if (datalen > buffer.length - HEADER_SIZE)
            {
                Object[] msgSubst1 = { "data length" };
                throw new VGJUiException(runUnit, "VGJ0054E", msgSubst1);
            }

            if (datalen > 0)
                new DataInputStream(in).readFully(buffer, HEADER_SIZE, datalen);

            if (traceIsOn)
            {
                trace.put("Got data:");
                trace.putBytes(buffer, RECORD_HEADER_OFFSET + datalen);
            }

        }
        catch (IOException e)
        {
            String vgMsg = e.getMessage();
            // A null message becomes an empty substitution.
            Object[] msgSubst1 = { e.toString(), (vgMsg == null) ? "" : vgMsg };
            throw new VGJUiException(runUnit, "VGJ0053E", msgSubst1);
        }
        finally
        {
            if (ss != null)
            {
                try
                {
                    ss.close();
                }
                catch (IOException e)
                {
                }
            }
        }
    }

} // end of class VGJTcpipUiDriver
