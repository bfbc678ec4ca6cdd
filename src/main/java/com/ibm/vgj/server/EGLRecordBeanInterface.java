package com.ibm.vgj.server;

/**
 * A bean that holds a copy of an EGL record for a JSF page: the page program
 * stores it in the session or request and reads the record bytes back.
 */
public interface EGLRecordBeanInterface
{
    public byte[] getBytes(int byteOrder, String encoding);

    public void setFromBytes(byte[] bytes, int byteOrder, String encoding);
}
