package com.ibm.vgj.cso;

/**
 * Fixed header of a call to a Java server over TCP/IP: a request indicator (2 from a Java
 * client, 3 from a C client), the length of the server name (2 bytes), the parameter count
 * (2 bytes) and the total length of the parameter data (4 bytes), all big endian.
 * @see CSOJavaTcpipDriver
 */
public class CSOJavaCommHeader {
    /** Length of the header in bytes. */
    public static final int LENGTH = 9;

    private byte indicator;
    private short nameLength;
    private short parmCount;
    private int dataLength;

    /**
     * Reads a header from its 9 bytes.
     */
    public CSOJavaCommHeader(byte[] buffer) {
        indicator = buffer[0];
        nameLength = CSOIntConverter.shortFrom2Bytes(buffer, 1, 3);
        parmCount = CSOIntConverter.shortFrom2Bytes(buffer, 3, 3);
        dataLength = CSOIntConverter.intFrom4Bytes(buffer, 5, 3);
    }

    /**
     * Makes a header to be sent.
     */
    public CSOJavaCommHeader(byte indicator, short nameLength, short parmCount, int dataLength) {
        this.indicator = indicator;
        this.nameLength = nameLength;
        this.parmCount = parmCount;
        this.dataLength = dataLength;
    }

    public byte[] getBytes() {
        byte[] buffer = new byte[LENGTH];
        buffer[0] = indicator;
        CSOIntConverter.get2Bytes(nameLength, 3, buffer, 1);
        CSOIntConverter.get2Bytes(parmCount, 3, buffer, 3);
        CSOIntConverter.get4Bytes(dataLength, 3, buffer, 5);
        return buffer;
    }

    public int getDataLength() {
        return dataLength;
    }

    public byte getIndicator() {
        return indicator;
    }

    public short getNameLength() {
        return nameLength;
    }

    public short getParmCount() {
        return parmCount;
    }
}
