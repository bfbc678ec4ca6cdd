package com.ibm.vgj.server;

import com.ibm.vgj.wgs.VGJ4GLPart;
import com.ibm.vgj.wgs.VGJException;
import com.ibm.vgj.wgs.VGJRunUnit;

/** A VGJSqlConnectionErrorException is thrown when
 *    a CONNECT TO ... encounters and invalid value
 */
public class VGJSqlConnectionErrorException extends VGJException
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
protected VGJSqlConnectionErrorException
(
    VGJ4GLPart part,
    String id,
    Object[] fields,
    Object source
)
{
    // Constructors are protected, so only this package and subclasses can raise it; fields holds
    // the inserts for the message id.
    super(part, id, fields, source);
}

/** Instantiate an exception identifying the source.
 * @param   runUnit  GS or AS subclass of VGJRunUnit that was executing
 *                     when exception occurred
 * @param   id       Message id for the message(i.e. VGJ0064E)
 * @param   source   Source of exception, if different from 'runUnit'
 */
protected VGJSqlConnectionErrorException
(
    VGJRunUnit runUnit,
    String id,
    Object[] fields,
    Object source
)
{
    // Same as above, but names the executing run unit instead of a part as the origin.
    super(runUnit, id, fields, source);
}

/** Instantiate an exception identifying the source.
 * @param   id  Message id for the message(i.e. VGJ0064E)
 */
protected VGJSqlConnectionErrorException(String id)
{
    super(id);
}

}
