package com.ibm.vgj.server;

import com.ibm.vgj.wgs.VGJ4GLPart;
import com.ibm.vgj.wgs.VGJException;

/**
 * This class is used to instantiate the exception of a page program for
 * a session attribute
 */
public class EGLSessionException extends VGJException
{
    /**
     * Instantiates a EGLSessionException
     * 
     * @param vgPart the part that caused this exception
     * @param msgNumber the message number
     * @param msgSubst the substitution values for a message
     */
    public EGLSessionException(VGJ4GLPart vgPart, String msgNumber, Object[] msgSubst)
    {
        super(vgPart, msgNumber, msgSubst, null);
    }
}
