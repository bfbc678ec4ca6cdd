package com.ibm.vgj.server;

import com.ibm.vgj.wgs.VGJ4GLPart;
import com.ibm.vgj.wgs.VGJException;

/**
 * This class is used to instantiate the exception for a first UI record
 * passed on a transfer that is not the first UI record of the target
 */
public class VGJFirstUiException extends VGJException
{

    // copyright string
    // version string
    public static final String VERSION = "4.5";

    //--------------------------------------------------------------

    /**
     * Instantiates a VGJFirstUiException
     * 
     * @param vgPart the part that caused this exception
     * @param msgNumber the message number
     * @param msgSubst the substitution values for a message
     */
    public VGJFirstUiException(VGJ4GLPart vgPart, String msgNumber, Object[] msgSubst)
    {
        super(vgPart, msgNumber, msgSubst, null);
    }
}
