/*
 * Exception for SQL connection failures, reported against a program part or, with no part at hand,
 * the run unit; its protected constructors limit creation to this package and subclasses.
 */
package com.ibm.vgj.server;

import com.ibm.vgj.wgs.VGJ4GLPart;
import com.ibm.vgj.wgs.VGJException;
import com.ibm.vgj.wgs.VGJRunUnit;

public class VGJSqlConnectionException extends VGJException {

protected VGJSqlConnectionException(VGJ4GLPart newPart, String newMsgID, Object[] subs, Object newAdditionalInfo)
{
    super(newPart, newMsgID, subs, newAdditionalInfo);
}

protected VGJSqlConnectionException(VGJRunUnit ru, String newMsgID, Object[] subs, Object newAdditionalInfo)
{
    super(ru, newMsgID, subs, newAdditionalInfo);
}

}
