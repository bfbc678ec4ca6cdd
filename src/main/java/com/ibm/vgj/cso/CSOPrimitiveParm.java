/*
 * Holds one value with its item type, length and decimals, and turns it into item bytes and back
 * by switching on the type and calling CSOPrimitiveItemConverter. getDescription builds a 9-byte
 * descriptor using the same getLengthInBytes size. The value's class must fit the type: a String
 * for character items, a byte array for HEX, and a Number for numeric items, or the cast throws
 * ClassCastException. setFromBytes replaces the value and keeps the boxed class of the previous
 * one.
 */
package com.ibm.vgj.cso;

import java.io.Serializable;

/**
 * A parameter holding one Java value (a String, a byte array for HEX, or a boxed number) of a
 * generated server program wrapper, passed as an item of the given type and item length.
 * @see CSOPrimitiveItemConverter
 */
public class CSOPrimitiveParm implements CSOParameter, Serializable {
	/**
	 * Replaced by setFromBytes, where its current class decides the boxed type of the new number.
	 */
	private Object value;
	private byte type;
	/**
	 * Item length in characters or digits, not bytes.
	 */
	private int length;
	/**
	 * Decimal places; 0 makes a BIN be written as a whole number.
	 */
	private int decimals;

	public CSOPrimitiveParm(Object value, byte type, int length, int decimals) {
		this.value = value;
		this.type = type;
		this.length = length;
		this.decimals = decimals;
	}

	public Object getValue() {
		return value;
	}

	public byte[] getBytes(int byteOrder) throws Exception {
		return getBytes(byteOrder, null);
	}

	public byte[] getBytes(int byteOrder, String encoding) throws Exception {
		switch (type) {
			case DATA_CHA :
				return CSOPrimitiveItemConverter.getBytesCha((String) value, length, encoding);
			case DATA_MIX :
				return CSOPrimitiveItemConverter.getBytesMix((String) value, length, encoding);
			case DATA_DBCS :
				return CSOPrimitiveItemConverter.getBytesDbcs((String) value, length, encoding);
			case DATA_UNICODE :
				return CSOPrimitiveItemConverter.getBytesUnicode((String) value, length);
			case DATA_HEX :
				// HEX bytes are copied into an item-sized array, so a shorter value leaves
				// trailing zero bytes and a longer one is cut.
				byte[] hex = new byte[CSOPrimitiveItemConverter.getLengthInBytes(type, length, encoding)];
				System.arraycopy((byte[]) value, 0, hex, 0, Math.min(hex.length, ((byte[]) value).length));
				return hex;
			case DATA_BIN :
				// Only BIN has a whole-number path. NUM, NUMC, PACK and PACKF always use the
				// decimal converters, even with 0 decimals.
				return (decimals == 0)
					? CSOPrimitiveItemConverter.getBytesBinInt(((Number) value).longValue(), length, byteOrder)
					: CSOPrimitiveItemConverter.getBytesBinDec(((Number) value).doubleValue(), length, decimals, byteOrder);
			case DATA_NUM :
				return CSOPrimitiveItemConverter.getBytesNumDec(((Number) value).doubleValue(), length, decimals, encoding);
			case DATA_NUMC :
				return CSOPrimitiveItemConverter.getBytesNumcDec(((Number) value).doubleValue(), length, decimals, encoding);
			case DATA_PACK :
				return CSOPrimitiveItemConverter.getBytesPackDec(((Number) value).doubleValue(), length, decimals, encoding);
			case DATA_PACKF :
				return CSOPrimitiveItemConverter.getBytesPacfDec(((Number) value).doubleValue(), length, decimals, encoding);
			default :
				// Any other type code fails with CSO7961E, with the type as the third
				// substitution.
				throw new CSOException("CSO7961E", new Object[] { "", "", String.valueOf(type), "" });
		}
	}

	/**
	 * One item: CONV_MAX_LENGTH, the 4-byte length, the type, the 2-byte length, END_DESC.
	 */
	public byte[] getDescription(int byteOrder) {
		// Because the encoding is null, CHA and MIX sizes are never doubled here.
		int bytes = CSOPrimitiveItemConverter.getLengthInBytes(type, length, null);
		byte[] description = new byte[9];
		description[0] = CONV_MAX_LENGTH;
		// The same size is written twice in byteOrder: as 4 bytes at offsets 1 to 4, and as 2
		// bytes at offsets 6 and 7.
		CSOIntConverter.get4Bytes(bytes, byteOrder, description, 1);
		description[5] = type;
		CSOIntConverter.get2Bytes(bytes, byteOrder, description, 6);
		description[8] = END_DESC;
		return description;
	}

	public void setFromBytes(byte[] data, int byteOrder) throws Exception {
		setFromBytes(data, byteOrder, null);
	}

	/**
	 * The new value keeps the Java type of the old one.
	 */
	public void setFromBytes(byte[] data, int byteOrder, String encoding) throws Exception {
		// This byte size is used only by CHA, MIX and HEX; the other types pass the item length to
		// their converters.
		int bytes = CSOPrimitiveItemConverter.getLengthInBytes(type, length, encoding);
		double number;
		switch (type) {
			case DATA_CHA :
			case DATA_MIX :
				value = CSOPrimitiveItemConverter.setChaFromBytes(data, 0, bytes, encoding);
				return;
			case DATA_DBCS :
				value = CSOPrimitiveItemConverter.setDbcsFromBytes(data, 0, length, encoding);
				return;
			case DATA_UNICODE :
				value = CSOPrimitiveItemConverter.setUnicodeFromBytes(data, 0, length);
				return;
			case DATA_HEX :
				byte[] hex = new byte[bytes];
				// data must hold at least bytes bytes from offset 0, or arraycopy throws.
				System.arraycopy(data, 0, hex, 0, bytes);
				value = hex;
				return;
			case DATA_BIN :
				// Every numeric type is first read as a double already scaled down by decimals,
				// and is boxed after the switch.
				number = CSOPrimitiveItemConverter.setBinDecFromBytes(data, 0, length, decimals, byteOrder);
				break;
			case DATA_NUM :
				number = CSOPrimitiveItemConverter.setNumDecFromBytes(data, 0, length, decimals, encoding);
				break;
			case DATA_NUMC :
				number = CSOPrimitiveItemConverter.setNumcDecFromBytes(data, 0, length, decimals, encoding);
				break;
			case DATA_PACK :
				number = CSOPrimitiveItemConverter.setPackDecFromBytes(data, 0, length, decimals, encoding);
				break;
			case DATA_PACKF :
				number = CSOPrimitiveItemConverter.setPacfDecFromBytes(data, 0, length, decimals, encoding);
				break;
			default :
				throw new CSOException("CSO7961E", new Object[] { "", "", String.valueOf(type), "" });
		}
		// Whole-number classes are rounded, so 12.5 read into an Integer becomes 13. Any value
		// that is not a Short, Integer, Long or Float, null included, becomes a Double.
		if (value instanceof Short)
			value = Short.valueOf((short) Math.round(number));
		else if (value instanceof Integer)
			value = Integer.valueOf((int) Math.round(number));
		else if (value instanceof Long)
			value = Long.valueOf(Math.round(number));
		else if (value instanceof Float)
			value = Float.valueOf((float) number);
		else
			value = Double.valueOf(number);
	}
}
