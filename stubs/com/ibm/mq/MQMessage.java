/*
 * Stand-in for the message queue manager's client library (com.ibm.mq): a message, its
 * descriptor fields and its data. Data is written at the end and read from a cursor that
 * starts at the first byte.
 */
package com.ibm.mq;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;

public class MQMessage extends MQMD
{
    private ByteArrayOutputStream data = new ByteArrayOutputStream();
    private int readPosition = 0;

    public void clearMessage()
    {
        data.reset();
        readPosition = 0;
    }

    public int getMessageLength()
    {
        return data.size();
    }

    public void readFully(byte[] buffer, int offset, int length) throws EOFException
    {
        byte[] bytes = data.toByteArray();
        if (readPosition + length > bytes.length)
        {
            throw new EOFException();
        }
        System.arraycopy(bytes, readPosition, buffer, offset, length);
        readPosition += length;
    }

    public void write(byte[] buffer, int offset, int length)
    {
        data.write(buffer, offset, length);
    }

    byte[] getData()
    {
        return data.toByteArray();
    }
}
