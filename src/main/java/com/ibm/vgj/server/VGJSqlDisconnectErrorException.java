package com.ibm.vgj.server;

import com.ibm.vgj.wgs.VGJ4GLPart;
import com.ibm.vgj.wgs.VGJException;
import com.ibm.vgj.wgs.VGJRunUnit;

/** A VGJSqlDisconnectErrorException is thrown when a disconnect from a
 * database fails
 */
public class VGJSqlDisconnectErrorException extends VGJException
{
    /** Copyright statement */
    public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2000";
    /** Version number */
    public static final String VERSION   = "4.5";

    /** Instantiate an exception identifying the source.
     * @param   part  4GL Part that is sourcing the exception
     * @param   id    Message id for the message(i.e. VGJ0064E)
     * @param   source  Source of exception, if different from 'part'
     */
protected VGJSqlDisconnectErrorException
(
    VGJ4GLPart part,
    String id,
    Object[] fields,
    Object source
)
{
    // Protected constructors: only this package and subclasses can create it; fields holds the
    // message inserts.
    super(part, id, fields, source);
}

/** Instantiate an exception identifying the source.
 * @param   runUnit  GS or AS subclass of VGJRunUnit that was executing
 *                     when exception occurred
 * @param   id       Message id for the message(i.e. VGJ0064E)
 * @param   source  Source of exception, if different from 'runUnit'
 */
protected VGJSqlDisconnectErrorException
(
    VGJRunUnit runUnit,
    String id,
    Object[] fields,
    Object source
)
{
    // Identifies the executing run unit rather than a part as the origin.
    super(runUnit, id, fields, source);
}

/** Instantiate an exception identifying the source.
 * @param   id  Message id for the message(i.e. VGJ0064E)
 */
protected VGJSqlDisconnectErrorException(String id)
{
    super(id);
}

}
