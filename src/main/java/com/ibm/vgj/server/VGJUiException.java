package com.ibm.vgj.server;

import com.ibm.vgj.wgs.VGJ4GLPart;
import com.ibm.vgj.wgs.VGJException;
import com.ibm.vgj.wgs.VGJRunUnit;

/**
 * This class is used to instantiate a UI exception
 */
public class VGJUiException extends VGJException
{

    // copyright string
    public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2000";

    // version string
    public static final String VERSION = "4.5";

    //--------------------------------------------------------------

    /**
     * Instantiates a VGJUiException
     * 
     * @param vgPart the part that caused this exception
     * @param msgNumber the message number
     * @param msgSubst the substitution values for a message
     */
    public VGJUiException(VGJ4GLPart vgPart, String msgNumber, Object[] msgSubst)
    {
        // For failures tied to a record part, such as VGJ0052E from building or reading segments.
        super(vgPart, msgNumber, msgSubst, null);
    }

    //--------------------------------------------------------------

    /**
     * Instantiates a VGJUiException
     * 
     * @param vgRunUnit runUnit that caused this exception
     * @param msgNumber the message number
     * @param msgSubst the substitution values for a message
     */
    public VGJUiException(VGJRunUnit vgRunUnit, String msgNumber, Object[] msgSubst)
    {
        // For socket and protocol failures in sendBuffer, VGJ0053E and VGJ0054E, where only the
        // run unit is at hand.
        super(vgRunUnit, msgNumber, msgSubst, null);
    }
    //--------------------------------------------------------------
}
