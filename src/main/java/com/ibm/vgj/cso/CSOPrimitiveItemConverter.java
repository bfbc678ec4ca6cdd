/*
 * Converts between Java values and item bytes in both directions. The getBytes methods pad or cut
 * strings and choose a byte width for numbers, and the set...FromBytes methods read the bytes
 * back, dividing by a power of ten for decimal places. String work goes through toBytes and
 * toString, which fall back to the default charset when no encoding is given or the string
 * converter returns null. BIN items are sized by binLength, which getLengthInBytes also uses, so
 * the written width and the reported size of a BIN agree.
 */
package com.ibm.vgj.cso;

/**
 * Conversion routines between the Java values of generated wrappers and the bytes of their
 * items in CSO PowerServer format. Lengths are item lengths: characters for CHA, MIX, DBCS and
 * UNICODE, digits for the numeric types (a BIN of 4, 9 or 18 digits takes 2, 4 or 8 bytes; a
 * PACK of n digits n / 2 + 1 bytes). A null encoding means the local one; a CSO Unicode
 * encoding takes two bytes per CHA or MIX character.
 */
public final class CSOPrimitiveItemConverter {
	private CSOPrimitiveItemConverter() {}

	/**
	 * If the encoding converter returns null, the default charset is used instead, so the result
	 * is never null for a non-null value.
	 */
	private static byte[] toBytes(String value, String encoding) {
		byte[] b = (encoding == null) ? value.getBytes() : CSOStrConverter.toBytes(value, encoding);
		return (b == null) ? value.getBytes() : b;
	}

	/**
	 * With no encoding, or when the converter gives null, the same offset and length are decoded
	 * with the default charset.
	 */
	private static String toString(byte[] bytes, int offset, int length, String encoding) {
		String s = (encoding == null) ? null : CSOStrConverter.toString(bytes, offset, length, encoding);
		return (s == null) ? new String(bytes, offset, length) : s;
	}

	/** Returns the value blank padded or cut to length characters, in byteLength bytes. */
	private static byte[] getBytesString(String value, int length, int byteLength, String blank, String encoding) {
		// A null value is written as an item made only of blanks.
		if (value == null)
			value = "";
		// Padding is done in characters first, so the encoded result can still be longer or
		// shorter than byteLength.
		byte[] b = toBytes(CSOUtil.getStringOfLength(value, blank.charAt(0), length), encoding);
		// When the encoding yields exactly byteLength bytes, that array is returned as it is.
		if (b.length == byteLength)
			return b;
		byte[] fill = toBytes(blank, encoding);
		byte[] out = new byte[byteLength];
		// Otherwise extra bytes are dropped and any shortfall is filled by repeating the encoded
		// blank. For example, with byteLength 6, 4 encoded bytes and a 2-byte blank, out[4] takes
		// fill[0] and out[5] takes fill[1].
		for (int i = 0; i < byteLength; i++)
			out[i] = (i < b.length) ? b[i] : fill[i % fill.length];
		return out;
	}

	/**
	 * An encoding counts as Unicode only if its name starts with CSO_CONVERT_MASK, and null never
	 * does.
	 */
	private static boolean isUnicode(String encoding) {
		return encoding != null && encoding.startsWith(CSOStrConverter.CSO_CONVERT_MASK);
	}

	/**
	 * Up to 4 digits take 2 bytes, 5 to 9 take 4, and anything above 9 takes 8. Zero or negative
	 * digit counts also give 2.
	 */
	private static int binLength(int digits) {
		return (digits <= 4) ? 2 : (digits <= 9) ? 4 : 8;
	}

	/**
	 * scale(2) is 100.0 and scale(0) is 1.0, so dividing by the result with no decimals leaves the
	 * value unchanged.
	 */
	private static double scale(int decimals) {
		return Math.pow(10, decimals);
	}

	public static byte[] getBytesCha(String value, int length, String encoding) {
		// A Unicode encoding doubles the byte length, so a 10-character CHA item takes 20 bytes.
		return getBytesString(value, length, isUnicode(encoding) ? 2 * length : length, " ", encoding);
	}

	public static byte[] getBytesMix(String value, int length, String encoding) {
		return getBytesCha(value, length, encoding);
	}

	public static byte[] getBytesDbcs(String value, int length, String encoding) {
		// DBCS always takes two bytes per character and is padded with DBCS_BLANK, whatever the
		// encoding.
		return getBytesString(value, length, 2 * length, CSOUtil.DBCS_BLANK, encoding);
	}

	public static byte[] getBytesUnicode(String value, int length) {
		// Unicode items always use UNICODE_BIG_A, and no encoding is taken from the caller.
		return getBytesString(value, length, 2 * length, " ", CSOStrConverter.UNICODE_BIG_A);
	}

	public static byte[] getBytesBinInt(long value, int length, int byteOrder) {
		// The width comes from binLength, the same as getLengthInBytes gives for DATA_BIN.
		switch (binLength(length)) {
			case 2 :
				return CSOIntConverter.get2Bytes((int) value, byteOrder);
			case 4 :
				return CSOIntConverter.get4Bytes(value, byteOrder);
			default :
				return CSOIntConverter.get8Bytes(value, byteOrder);
		}
	}

	public static byte[] getBytesBinDec(double value, int length, int decimals, int byteOrder) {
		// Decimals are folded in by scaling and rounding, so 12.34 with 2 decimals is written as
		// the integer 1234.
		return getBytesBinInt(Math.round(value * scale(decimals)), length, byteOrder);
	}

	public static byte[] getBytesNumInt(long value, int length, String encoding) {
		// The false flag selects the NUM encoding variables, and the NUMC methods below pass true.
		return CSONumConverter.getBytes(value, length, CSONumConverter.getEncodingVariables(encoding, false));
	}

	public static byte[] getBytesNumDec(double value, int length, int decimals, String encoding) {
		return CSONumConverter.getBytes(value, length, decimals, CSONumConverter.getEncodingVariables(encoding, false));
	}

	public static byte[] getBytesNumcInt(long value, int length, String encoding) {
		return CSONumConverter.getBytes(value, length, CSONumConverter.getEncodingVariables(encoding, true));
	}

	public static byte[] getBytesNumcDec(double value, int length, int decimals, String encoding) {
		return CSONumConverter.getBytes(value, length, decimals, CSONumConverter.getEncodingVariables(encoding, true));
	}

	public static byte[] getBytesPackInt(long value, int length, String encoding) {
		// The encoding is ignored for packed items; false marks PACK, and the PACF methods pass
		// true.
		return CSOPackConverter.getBytes(value, length, false);
	}

	public static byte[] getBytesPackDec(double value, int length, int decimals, String encoding) {
		return CSOPackConverter.getBytes(value, length, decimals, false);
	}

	public static byte[] getBytesPacfInt(long value, int length, String encoding) {
		return CSOPackConverter.getBytes(value, length, true);
	}

	public static byte[] getBytesPacfDec(double value, int length, int decimals, String encoding) {
		return CSOPackConverter.getBytes(value, length, decimals, true);
	}

	/** length is the byte length of the item. */
	public static String setChaFromBytes(byte[] bytes, int offset, int length, String encoding) {
		// CHA and MIX decode the same way, and for a Unicode encoding the caller must already have
		// doubled length.
		return toString(bytes, offset, length, encoding);
	}

	public static String setMixFromBytes(byte[] bytes, int offset, int length, String encoding) {
		return toString(bytes, offset, length, encoding);
	}

	public static String setDbcsFromBytes(byte[] bytes, int offset, int length, String encoding) {
		// Unlike setChaFromBytes, this takes a character count and doubles it into bytes.
		return toString(bytes, offset, 2 * length, encoding);
	}

	public static String setUnicodeFromBytes(byte[] bytes, int offset, int length) {
		// Unicode is decoded with UNICODE_BIG_A, without the default-charset fallback.
		return CSOStrConverter.toString(bytes, offset, 2 * length, CSOStrConverter.UNICODE_BIG_A);
	}

	public static long setBinIntFromBytes(byte[] bytes, int offset, int length, int byteOrder) {
		switch (binLength(length)) {
			case 2 :
				return CSOIntConverter.shortFrom2Bytes(bytes, offset, byteOrder);
			case 4 :
				return CSOIntConverter.intFrom4Bytes(bytes, offset, byteOrder);
			default :
				// An 8-byte BIN is read as two 4-byte halves. With byteOrder 0 the high half sits
				// at offset + 4 and the low half at offset; for any other order the high half
				// comes first.
				return (CSOIntConverter.longFrom4Bytes(bytes, byteOrder == 0 ? offset + 4 : offset, byteOrder) << 32)
					| CSOIntConverter.longFrom4Bytes(bytes, byteOrder == 0 ? offset : offset + 4, byteOrder);
		}
	}

	public static double setBinDecFromBytes(byte[] bytes, int offset, int length, int decimals, int byteOrder) {
		// The stored integer is divided by 10 to the power of decimals, so 1234 with 2 decimals
		// reads back as 12.34.
		return setBinIntFromBytes(bytes, offset, length, byteOrder) / scale(decimals);
	}

	public static long setNumIntFromBytes(byte[] bytes, int offset, int length, String encoding) {
		// The encoding is not passed on, so NUM and NUMC are read by the same call.
		return CSONumConverter.setLongFromBytes(bytes, offset, length);
	}

	public static double setNumDecFromBytes(byte[] bytes, int offset, int length, int decimals, String encoding) {
		return CSONumConverter.setLongFromBytes(bytes, offset, length) / scale(decimals);
	}

	public static long setNumcIntFromBytes(byte[] bytes, int offset, int length, String encoding) {
		return CSONumConverter.setLongFromBytes(bytes, offset, length);
	}

	public static double setNumcDecFromBytes(byte[] bytes, int offset, int length, int decimals, String encoding) {
		return CSONumConverter.setLongFromBytes(bytes, offset, length) / scale(decimals);
	}

	public static long setPackIntFromBytes(byte[] bytes, int offset, int length, String encoding) {
		return CSOPackConverter.setIntFromBytes(bytes, offset, length, false);
	}

	public static double setPackDecFromBytes(byte[] bytes, int offset, int length, int decimals, String encoding) {
		return CSOPackConverter.setIntFromBytes(bytes, offset, length, false) / scale(decimals);
	}

	public static long setPacfIntFromBytes(byte[] bytes, int offset, int length, String encoding) {
		return CSOPackConverter.setIntFromBytes(bytes, offset, length, true);
	}

	public static double setPacfDecFromBytes(byte[] bytes, int offset, int length, int decimals, String encoding) {
		return CSOPackConverter.setIntFromBytes(bytes, offset, length, true) / scale(decimals);
	}

	/** Returns the number of bytes an item of the type and length takes. */
	static int getLengthInBytes(byte type, int length, String encoding) {
		// HEX lengths count hex digits rounded up to whole bytes (5 digits take 3), and PACK of 5
		// digits takes 5 / 2 + 1 = 3. Types not listed, such as NUM, use their length as a byte
		// count.
		switch (type) {
			case CSOParameter.DATA_CHA :
			case CSOParameter.DATA_MIX :
				return isUnicode(encoding) ? 2 * length : length;
			case CSOParameter.DATA_DBCS :
			case CSOParameter.DATA_UNICODE :
				return 2 * length;
			case CSOParameter.DATA_HEX :
				return (length + 1) / 2;
			case CSOParameter.DATA_BIN :
				return binLength(length);
			case CSOParameter.DATA_PACK :
			case CSOParameter.DATA_PACKF :
				return length / 2 + 1;
			default :
				return length;
		}
	}
}
