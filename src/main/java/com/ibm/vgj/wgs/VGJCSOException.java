/*
 * Wraps a CSOException as a VGJException and answers getMessageID from the wrapped exception. The
 * constructors taking a part or a run unit reuse the wrapped message and write it to the run
 * unit's trace when tracing is on. The constructor taking a message ID builds its message through
 * the superclass and does not trace.
 */
package com.ibm.vgj.wgs;

import com.ibm.vgj.cso.CSOException;

public class VGJCSOException extends VGJException
{
  private CSOException exception;

  public VGJCSOException(VGJ4GLPart part, CSOException exception)
  {
    super(exception.getMessage());
    this.exception = exception;
    VGJTrace trace = part.getApp().getRunUnit().getTrace();
    if (trace.traceIsOn())
      trace.put(getMessage());
  }

  public VGJCSOException(VGJ4GLPart part, 
                         String msgID, 
                         Object[] subs, 
                         CSOException exception)
  {
    super(part, msgID, subs, null);
    this.exception = exception;
  }

  public VGJCSOException(VGJRunUnit ru, CSOException exception)
  {
    super(exception.getMessage());
    this.exception = exception;
    VGJTrace trace = ru.getTrace();
    if (trace.traceIsOn())
      trace.put(getMessage());
  }

  public String getMessageID()
  {
    return exception.getMessageID();
  }

} // End VGJCSOException
