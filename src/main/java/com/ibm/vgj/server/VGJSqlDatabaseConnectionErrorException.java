package com.ibm.vgj.server;

import com.ibm.vgj.wgs.VGJ4GLPart;
import com.ibm.vgj.wgs.VGJException;

/** A VGJSqlDatabaseConnectionErrorException is thrown when a database connect fails
 */
public class VGJSqlDatabaseConnectionErrorException extends VGJException
{
    /** Copyright statement */
    public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2000";
    /** Version number */
    public static final String VERSION   = "4.5";

    /** Instantiate an exception identifying the source.
     * @param   part    4GL Part that is sourcing the exception
     * @param   id      Message id for the message(i.e. VGJ0064E)
     * @param   source  Source of exception, if different from 'part'
     */
protected VGJSqlDatabaseConnectionErrorException
(
    VGJ4GLPart part,
    String id,
    Object[] fields,
    Object source
)
{
    // There is no run unit form here: the source is given as a part, or only a message id is
    // passed. Protected, so only this package and subclasses create it.
    super(part, id, fields, source);
}

/** Instantiate an exception identifying the source.
 * @param   id  Message id for the message(i.e. VGJ0064E)
 */
protected VGJSqlDatabaseConnectionErrorException(String id)
{
    super(id);
}

}
