package com.ibm.vgj.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Class VGJRandomAccessByteArrayOutputStream is like a
 * ByteArrayOutputStream, except that it allows positioning
 * (over-write) of the data stored within it's internal buffer.
 */
public class VGJRandomAccessByteArrayOutputStream extends ByteArrayOutputStream
{
  /**
   * The current position within this array.
   */
  protected int offset;
public VGJRandomAccessByteArrayOutputStream() {
	super();
	// count is 0 for a new stream, so writing starts at the beginning.
	offset = count;
}
public VGJRandomAccessByteArrayOutputStream(int size) {
	super(size);
	offset = count;
}
/**
 * Resets the count and offset fields of this byte array
 * output stream to zero, so that all currently accumulated
 * output in the output stream is discarded. The output
 * stream can be used again, reusing the already allocated
 * buffer space.
 * @see java.io.ByteArrayOutputStream#count
 */
public synchronized void reset() {
	super.reset();
	// Keeps offset in step with count after the parent clears count, so the next write goes to
	// position 0.
	offset = count;
}
/**
 * Sets the offset to the requested absolute number of
 * bytes from the beginning of this stream.
 * @exception IOException if pos is less than 0
 */
public synchronized void seek(int pos) throws IOException
{
  if (pos < 0)
    throw new IOException(pos + " is less than zero.");

  // Positions beyond count are allowed. The next write there extends count to the new end.
  offset = pos;
}
/**
 * Moves ahead the requested number of bytes from
 * the current byte offset.
 */
public synchronized void skip(int numBytes) throws IOException
{
  // A negative numBytes moves backwards, and seek rejects any result below zero.
  seek(offset + numBytes);
}
/**
 * Returns the byte position within the stream
 * that will be written next.  Note that the "next" position
 * is actually the end of the stream when the offset is
 * pointing just beyond the end of the stream.
 * @return Returns the current offset into this output stream.
 */
public synchronized int tell()
{
  return offset;
}
/**
 * Writes len bytes from the specified array to this byte array
 * output stream's buffer at the current absolute position.
 *
 * Override the write method in ByteArrayOutputStream
 * to insure that all components of the ByteArrayOutputStream
 * are positioned correctly.
 * <p>
 * @param b the data
 * @param off the start offset in the data
 * @param len the number of bytes to write
 */
public synchronized void write(byte[] b, int off, int len)
{
  int newoffset = offset + len;

  if (newoffset > buf.length)
  {
    // The buffer grows to twice its size or to just enough, whichever is larger. A 32-byte buffer
    // with offset 30 and len 10 becomes 64 bytes. Only count bytes are copied, since nothing past
    // count belongs to the stream.
    byte[] newbuf = new byte[Math.max(buf.length << 1, newoffset)];
    System.arraycopy(buf, 0, newbuf, 0, count);
    buf = newbuf;
  }
  if (offset > count)
    Arrays.fill(buf, count, offset, (byte) 0);
  System.arraycopy(b, off, buf, offset, len);
  offset = newoffset;
  // count only moves forward, so overwriting in the middle leaves the stream length unchanged.
  if (offset > count)
    count = offset;
}
/**
 * Writes the specified byte to this byte array output stream's
 * buffer at the current absolute position.
 * <p>
 * Override the write method in ByteArrayOutputStream
 * to insure that all components of the ByteArrayOutputStream
 * are positioned correctly.
 *
 * @param b the byte to be written
 */
public synchronized void write(int b)
{
  int newoffset = offset + 1;

  if (newoffset > buf.length)
  {
    byte[] newbuf = new byte[Math.max(buf.length << 1, newoffset)];
    System.arraycopy(buf, 0, newbuf, 0, count);
    buf = newbuf;
  }
  if (offset > count)
    Arrays.fill(buf, count, offset, (byte) 0);
  buf[offset] = (byte) b;
  offset = newoffset;
  if (offset > count)
    count = offset;
}
}
