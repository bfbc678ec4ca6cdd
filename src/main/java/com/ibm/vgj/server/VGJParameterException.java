package com.ibm.vgj.server;

import com.ibm.vgj.wgs.VGJ4GLPart;
import com.ibm.vgj.wgs.VGJException;

/**
 *
 * This exception is thrown while calling a server program.
 * 
 */

public class VGJParameterException extends VGJException
{

/**
 * No cause is attached; the message ID and substitutions describe the problem.
 */
public VGJParameterException(VGJ4GLPart part, String msgID, Object[] subs)
{
	super(part, msgID, subs, null);
}

}
