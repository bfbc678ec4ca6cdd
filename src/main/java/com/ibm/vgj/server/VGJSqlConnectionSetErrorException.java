package com.ibm.vgj.server;

import com.ibm.vgj.wgs.VGJ4GLPart;
import com.ibm.vgj.wgs.VGJException;
import com.ibm.vgj.wgs.VGJRunUnit;

/**
 * Has the same three constructors as VGJSqlConnectionErrorException but is a separate subclass of
 * VGJException, so catching one does not catch the other.
 */
public class VGJSqlConnectionSetErrorException extends VGJException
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
protected VGJSqlConnectionSetErrorException
(
    VGJ4GLPart part,
    String id,
    Object[] fields,
    Object source
)
{
    // Protected: only this package and subclasses can create it.
    super(part, id, fields, source);
}

/** Instantiate an exception identifying the source.
 * @param   runUnit  GS or AS subclass of VGJRunUnit that was executing
 *                     when exception occurred
 * @param   id       Message id for the message(i.e. VGJ0064E)
 * @param   source   Source of exception, if different from 'runUnit'
 */
protected VGJSqlConnectionSetErrorException
(
    VGJRunUnit runUnit,
    String id,
    Object[] fields,
    Object source
)
{
    super(runUnit, id, fields, source);
}

/** Instantiate an exception identifying the source.
 * @param   id  Message id for the message(i.e. VGJ0064E)
 */
protected VGJSqlConnectionSetErrorException(String id)
{
    super(id);
}

}
