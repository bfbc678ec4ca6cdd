package com.ibm.vgj.wgs;

/**
* Thrown when a requested property is not found.
*/
public class VGJPropertyNotFoundException extends VGJException
{
  //===========================================================================
 /** 
 * Construct an instance of the exception indicating that a property was not found.
 * 
 * @param newPart - Object executing the 4GL part in which to field the exception.
 * @param newMsgID -  Message ID.
 * @param subs - Substitutions for the message.
 */
  public VGJPropertyNotFoundException(VGJ4GLPart newPart, String newMsgID, Object[] subs) 
  {
    // The last superclass argument is always null in this constructor.
    super(newPart, newMsgID, subs, null);
  }
  //===========================================================================
 /** 
 * Construct an instance of the exception from another VGJException.
 * 
 * @param vgjExc - The exception from which to clone this one.
 */
  public VGJPropertyNotFoundException(VGJException vgjExc)
  {
    // All state is taken from vgjExc by the superclass constructor.
    super(vgjExc);
  }
  //===========================================================================
 /** 
 * Construct an instance of the exception indicating that a property was not found.
 * 
 * @param ru - Run Unit in which to field the exception.
 * @param newMsgID -  Message ID.
 * @param subs - Substitutions for the message.
 */
  public VGJPropertyNotFoundException(VGJRunUnit ru, String newMsgID, Object[] subs) 
  {
    // Same as the part constructor, but fielded in a run unit, with null as the last superclass
    // argument.
    super(ru, newMsgID, subs, null);
  }
}
