/*
 * Wraps one byte array as a J2C record that the connector can stream out as a request and fill
 * back with a reply. Equality and hash depend only on the byte contents, not on the name or
 * description.
 */
package com.ibm.vgj.cso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import javax.resource.cci.Record;
import javax.resource.cci.Streamable;

public class CSOCicsJ2CRecord implements Streamable, Record {
	private String recordName;
	private String desc; // in case our users need this.
	/**
	 * Null until setContents or read assigns it. read replaces the whole array, not part of it.
	 */
	private byte[] contents; // actual values of the record

	private String enc;
	
/*
 * 	Dummy blank constructor in case some body needs it.
 */
public CSOCicsJ2CRecord() {
}
/**
 * Object.clone makes a shallow copy, so the clone shares the same contents array.
 */
public Object clone() throws CloneNotSupportedException {
	return super.clone();
}


/**
 * Two records with equal bytes are equal whatever their names or descriptions.
 */
public boolean equals(Object comp) {
	if (!(comp instanceof CSOCicsJ2CRecord)) {
		return false;
	}
	if (comp == this) {
		return true;
	}
	CSOCicsJ2CRecord realComp = (CSOCicsJ2CRecord) comp;
	return Arrays.equals(realComp.getContents(), getContents());
}
public byte[] getContents() {
	return contents;
}
public String getRecordName() {
	return recordName;
}
public String getRecordShortDescription() {
	return desc;
}
public int hashCode() {
	if (contents != null) {
		return Arrays.hashCode(contents);
	}
	return 0;
}
/**
 * The stream is read to its end; available() only sizes the initial buffer.
 */
public void read(InputStream is) throws IOException {
	int total = is.available();
	ByteArrayOutputStream buf = new ByteArrayOutputStream(total);
	// Copies the stream in 4096-byte chunks until read returns -1, so the buffer grows past the
	// available() estimate as needed.
	byte[] bytes = new byte[4096];
	int n;
	while ((n = is.read(bytes)) != -1) {
		buf.write(bytes, 0, n);
	}
	contents = buf.toByteArray();
}
public void setContents(byte[] newBytes) {
	contents = newBytes;
}
public void setRecordName(String newName) {
	recordName = newName;
}
public void setRecordShortDescription(String newDesc) {
	desc = newDesc;
}
public void write(OutputStream os) throws IOException {
	os.write(contents);
}
}
