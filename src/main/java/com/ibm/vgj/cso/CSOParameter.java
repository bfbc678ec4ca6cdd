package com.ibm.vgj.cso;

/**
 * Interface implemented by every parameter passed on a call through a CSOPowerServer.
 * <p>
 * A parameter gives its data as bytes in a byte order (0 = Intel, 1 = Motorola, 2 = EBCDIC,
 * 3 = Java) and, optionally, an encoding for its character items, and takes the returned
 * bytes back in the same form. Its description tells the middleware how to convert it:
 * CONV_MAX_LENGTH, a 4-byte total length, one entry per item (a DATA_ type byte and a
 * 2-byte length, arrays preceded by OCC_STR, a 2-byte item count and a 2-byte occurs
 * count) and END_DESC.
 * @see CSOPowerServer
 */
public interface CSOParameter {

	/** Parameter length indicator that starts a description. */
	public static final byte CONV_MAX_LENGTH = (byte) 0xF3;
	/** Marks an array (structure) entry in a description. */
	public static final byte OCC_STR = (byte) 0xFD;
	/** Ends a description. */
	public static final byte END_DESC = (byte) 0xFF;

	/** Item types in a description. */
	public static final byte DATA_BIN = 1;
	public static final byte DATA_CHA = 2;
	public static final byte DATA_DBCS = 3;
	public static final byte DATA_HEX = 4;
	public static final byte DATA_MIX = 5;
	public static final byte DATA_NUM = 6;
	public static final byte DATA_NUMC = 7;
	public static final byte DATA_PACK = 8;
	public static final byte DATA_PACKF = 9;
	public static final byte DATA_UNICODE = 10;

	/**
	 * Returns the data of the parameter in the given byte order.
	 */
	public byte[] getBytes(int byteOrder) throws Exception;

	/**
	 * Returns the data of the parameter in the given byte order, with character items in the
	 * given encoding (a Java code page or one of the CSOStrConverter encodings).
	 */
	public byte[] getBytes(int byteOrder, String encoding) throws Exception;

	/**
	 * Returns the description of the parameter, with its lengths in the given byte order.
	 */
	public byte[] getDescription(int byteOrder) throws Exception;

	/**
	 * Sets the parameter from data in the given byte order.
	 */
	public void setFromBytes(byte[] data, int byteOrder) throws Exception;

	/**
	 * Sets the parameter from data in the given byte order and encoding.
	 */
	public void setFromBytes(byte[] data, int byteOrder, String encoding) throws Exception;
}
