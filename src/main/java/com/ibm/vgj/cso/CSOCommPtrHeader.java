package com.ibm.vgj.cso;

/**
 * Header that precedes the parameters of a COMMPTR call through the CICS catcher program
 * ELACSV. It is 14 fullwords followed by one fullword per parameter, in the byte order of the
 * conversion table:
 * <pre>
 *  0  server program name, 8 characters, blank padded, in the code page of the table
 *  8  header length (56 + 4 * parameter count)
 * 12  parameter count
 * 16  total length of the parameter data
 * 20  type of unit of work
 * 24  application type
 * 28  - 55 reserved (zero)
 * 56  length of each parameter
 * </pre>
 * @see CSOCicsJ2CDriver
 */
public class CSOCommPtrHeader {
    private byte[] header;

    public CSOCommPtrHeader(CSOCallOptions options, String appName, byte[][] parameters) {
        int byteOrder = options.getByteOrder();
        String encoding = options.getEncoding();
        int headerLength = 14 * 4 + 4 * parameters.length;
        header = new byte[headerLength];

        String name = CSOUtil.getStringOfLength(appName, ' ', 8);
        byte[] nameBytes = null;
        if (encoding != null)
            nameBytes = CSOStrConverter.toBytes(name, encoding);
        if (nameBytes == null)
            nameBytes = name.getBytes();
        System.arraycopy(nameBytes, 0, header, 0, Math.min(8, nameBytes.length));

        int dataLength = 0;
        for (int i = 0; i < parameters.length; i++) {
            CSOIntConverter.get4Bytes(parameters[i].length, byteOrder, header, 56 + 4 * i);
            dataLength += parameters[i].length;
        }
        CSOIntConverter.get4Bytes(headerLength, byteOrder, header, 8);
        CSOIntConverter.get4Bytes(parameters.length, byteOrder, header, 12);
        CSOIntConverter.get4Bytes(dataLength, byteOrder, header, 16);
        CSOIntConverter.get4Bytes((int) options.getLuwType(), byteOrder, header, 20);
        CSOIntConverter.get4Bytes((int) options.getAppType(), byteOrder, header, 24);
    }

    /**
     * Writes the header at the start of dest.
     */
    public void getBytes(byte[] dest) {
        System.arraycopy(header, 0, dest, 0, header.length);
    }
}
