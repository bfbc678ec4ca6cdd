package com.ibm.vgj.server;

import com.ibm.vgj.wgs.VGJ4GLPart;
import com.ibm.vgj.wgs.VGJException;

/**
 * This class is used to instantiate the exception of a page program for
 * a request attribute
 */
public class EGLRequestException extends VGJException
{
    /**
     * Instantiates a EGLRequestException
     * 
     * @param vgPart the part that caused this exception
     * @param msgNumber the message number
     * @param msgSubst the substitution values for a message
     */
    public EGLRequestException(VGJ4GLPart vgPart, String msgNumber, Object[] msgSubst)
    {
        super(vgPart, msgNumber, msgSubst, null);
    }
}
