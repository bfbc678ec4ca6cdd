package com.ibm.vgj.server;

import com.ibm.vgj.wgs.VGJ4GLPart;
import com.ibm.vgj.wgs.VGJException;

/**
 * This class is used to instantiate the exception of a page program for
 * the creation of a page or record bean
 */
public class EGLCreateFormBeanException extends VGJException
{
    /**
     * Instantiates a EGLCreateFormBeanException
     * 
     * @param vgPart the part that caused this exception
     * @param msgNumber the message number
     * @param msgSubst the substitution values for a message
     */
    public EGLCreateFormBeanException(VGJ4GLPart vgPart, String msgNumber, Object[] msgSubst)
    {
        super(vgPart, msgNumber, msgSubst, null);
    }
}
