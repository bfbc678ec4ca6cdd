/*
 * Converts a PSB-name parameter to and from the 12-byte form passed on a server call: an 8-byte
 * blank-padded name, then 4 reserved bytes carried through unchanged. CSOLocalPowerServerProxy
 * calls getBytes and getDescription before the driver call and setFromBytes after it. It passes
 * the byte order as chunkSize, and passes a null encoding when the conversion table is NO CONVERT.
 */
package com.ibm.vgj.cso;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;

/**
 * Parameter record holding an 8-character PSB name followed by
 * 4 reserved bytes.
 */
public class CSOEZEDLPSB extends CSORecord implements CSOParameter, Serializable {
	public static final String		changeLevel		= "A0";
	/**
	 * Built on the first getDescription(int) call and then kept, so every later call gets the
	 * layout encoded with that first call's byte order.
	 */
	private static byte[] description = null;


	public String 		ezedlpsb 		= new String("");                // length(8)

	private byte[] 		reservedUse 		= new byte[4];

	public static final String	COPYRIGHT	= "(C) Copyright IBM Corp. 1999";



	public byte[] getBytes (int chunkSize) {
		return getBytes(chunkSize, null);
	}
	
	public byte[] getBytes (int chunkSize, String encoding) {
		ByteArrayOutputStream b = new ByteArrayOutputStream(12);

		if (encoding==null) {
			CSONumConverter.getEncodingVariables(null, false);
			CSONumConverter.getEncodingVariables(null, true);
		} else {
			CSONumConverter.getEncodingVariables(encoding, false);
			CSONumConverter.getEncodingVariables(encoding, true);
		}

		// Pad the name with blanks to its full length of 8
		for (int i = ezedlpsb.length(); i < 8; i++)
			ezedlpsb += " ";

		// The padding above changes the field itself, so getEzedlpsb returns the padded name
		// afterwards, and a longer name is cut to its first 8 bytes.
		if (encoding==null) {
			// With no encoding, the name is encoded with the platform default charset.
			b.write(this.ezedlpsb.getBytes(), 0, 8);
		} else {
			// Use specified encoding ...
			// From ezedlpsb
			b.write(CSOStrConverter.toBytes(this.ezedlpsb, encoding), 0, 8);
		}

		b.write(this.reservedUse, 0, 4);

		return b.toByteArray();
	}

	/**
	 * Returns no layout; the proxy calls the int overload instead.
	 */
	public byte[] getDescription() {
		return null;
	}

	public byte[] getDescription(int chunkSize) {
		return getRecordDescription(chunkSize);
	}

	public String getEzedlpsb() {
		return this.ezedlpsb;
	}

	private static final byte[] getRecordDescription(int chunkSize) {

		if (description == null) {
			ByteArrayOutputStream b = new ByteArrayOutputStream(11);

			b.write(0xf3);

			/* Total record length... */
			b.write(CSOIntConverter.get4Bytes(12, chunkSize), 0, 4);

			/* Item descriptions: the 8-byte name, then the 4 reserved bytes... */
			b.write(2);

			b.write(CSOIntConverter.get2Bytes(8, chunkSize), 0, 2);

			b.write(4);

			b.write(CSOIntConverter.get2Bytes(4, chunkSize), 0, 2);

			b.write(0xFF);
			description = b.toByteArray();
		}

		return description;
	}

	public void setEzedlpsb(String value) {

		// The field is compared by reference, so a different String with the same text still
		// reaches firePropertyChange.
		if (notifyListeners == true) {
			// The value has changed.
			if (this.ezedlpsb != value) {
				String oldValue = this.ezedlpsb;
				this.ezedlpsb = value;
				changes.firePropertyChange("ezedlpsb", oldValue, ezedlpsb);
			}
		} else {
			this.ezedlpsb = value;
		}
	}

	public void setFromBytes (byte []b, int chunkSize) {
		setFromBytes (b, chunkSize, null);
	}
	
	public void setFromBytes (byte []b, int chunkSize, String encoding) {
		int offset = 0;
		
		if( encoding == null) {
			CSONumConverter.getEncodingVariables(null, false);
			CSONumConverter.getEncodingVariables(null, true);
		} else {
			CSONumConverter.getEncodingVariables(encoding, false);
			CSONumConverter.getEncodingVariables(encoding, true);
		}

		/* Now set each item from the array, based on offset and length ... */
		if (encoding == null)
			this.setEzedlpsb(new String(b, offset, 8));
		else
			this.setEzedlpsb(CSOStrConverter.toString(b, offset, 8, encoding));
		offset += 8;

		byte[] tmpRes = new byte[4];
		// b must hold at least 12 bytes; the reserved bytes are copied into a new array rather
		// than kept as a view of b.
		System.arraycopy(b, offset, tmpRes, 0, 4);
		this.reservedUse = tmpRes;
		offset += 4;
	}
}
