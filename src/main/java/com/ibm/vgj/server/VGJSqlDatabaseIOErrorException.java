/*
 * Exception for SQL database I/O errors, reported against a program part; creation is limited to
 * this package and subclasses.
 */
package com.ibm.vgj.server;

import com.ibm.vgj.wgs.VGJ4GLPart;
import com.ibm.vgj.wgs.VGJException;

public class VGJSqlDatabaseIOErrorException extends VGJException {

protected VGJSqlDatabaseIOErrorException(VGJ4GLPart newPart, String newMsgID, Object[] subs, Object newAdditionalInfo)
{
    super(newPart, newMsgID, subs, newAdditionalInfo);
}

}
