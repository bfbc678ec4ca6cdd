/*
 * Exception reported against a program part when no database connection exists, built from a
 * message ID, substitutions and extra information.
 */
package com.ibm.vgj.server;

import com.ibm.vgj.wgs.VGJ4GLPart;
import com.ibm.vgj.wgs.VGJException;

public class VGJSqlNoDatabaseConnectionException extends VGJException {

protected VGJSqlNoDatabaseConnectionException(VGJ4GLPart newPart, String newMsgID, Object[] subs, Object newAdditionalInfo)
{
    super(newPart, newMsgID, subs, newAdditionalInfo);
}

}
