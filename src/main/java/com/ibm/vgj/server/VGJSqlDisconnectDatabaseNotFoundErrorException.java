package com.ibm.vgj.server;

import com.ibm.vgj.wgs.VGJ4GLPart;

/** A VGJSqlDisconnectDatabaseNotFoundErrorException is thrown when a
 * DISCONNECT specifies a database not yet connected
 */
public class VGJSqlDisconnectDatabaseNotFoundErrorException extends
    VGJSqlIOSetupErrorException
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
protected VGJSqlDisconnectDatabaseNotFoundErrorException
(
    VGJ4GLPart part,
    String id,
    Object[] fields,
    Object source
)
{
    // Extends VGJSqlIOSetupErrorException, so a handler for setup errors also catches this one;
    // all arguments pass straight to it.
    super(part, id, fields, source);
}

/** Instantiate an exception identifying the source.
 * @param   id  Message id for the message(i.e. VGJ0064E)
 */
protected VGJSqlDisconnectDatabaseNotFoundErrorException(String id)
{
    super(id);
}

}
