/*
 * Exception for SQL I/O setup errors, built from a message ID with substitutions for a program
 * part, or from a plain message string.
 */
package com.ibm.vgj.server;

import com.ibm.vgj.wgs.VGJ4GLPart;
import com.ibm.vgj.wgs.VGJException;

public class VGJSqlIOSetupErrorException extends VGJException {

protected VGJSqlIOSetupErrorException(VGJ4GLPart newPart, String newMsgID, Object[] subs, Object newAdditionalInfo)
{
    super(newPart, newMsgID, subs, newAdditionalInfo);
}

protected VGJSqlIOSetupErrorException(String msg)
{
    super(msg);
}

}
