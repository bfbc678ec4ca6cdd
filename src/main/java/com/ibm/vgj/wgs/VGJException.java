package com.ibm.vgj.wgs;

import com.ibm.vgj.util.VGJRandomSequence;
import com.ibm.vgj.util.VGJSequenceEnumerator;

//************************************************************
/**
<b>VGJException</b> - Base 4GL Exception class of all VGJ exceptions.<P>

This exception is the base class of all runtime exceptions that
occur during the running of the VGJ application.
<P>The content of this class is not considered to be an external API.
Direct use of this class is not supported. Aspects of this class may
change without notice.
<P>
@see VGJApp
*/

public abstract class VGJException extends Exception {

	private VGJ4GLPart sourcePart;
	private String msgID;
	private VGJRandomSequence andFurthermore; 
	private Object additionalInfo; 
//----------------------------------------------
/**
Enhanced Constructor for VGJ exceptions.
<P>
@param newPart - the part which received the error.
@param newMsgID - The message ID.
@param subs - the substitutables in the ID.
@param newAdditionalInfo - additional description and information.
*/

protected VGJException (
	VGJ4GLPart newPart,
	String newMsgID,
	Object[] subs,
	Object newAdditionalInfo) {

	// buildMessage runs before any field is set, so newPart, its app and its run unit must be
	// non-null here, or construction fails with NullPointerException.
	super (buildMessage (newPart.getApp ().getRunUnit(), newMsgID, subs));
				
	sourcePart = newPart;
	msgID = newMsgID;
	andFurthermore = null;
	additionalInfo = newAdditionalInfo;
	// Do trace
	
	VGJTrace trace = newPart.getApp ().getRunUnit ().getTrace ();
	// Tracing uses getMessage, which already includes the current app's error information.
	if (trace.traceIsOn ()) {
		trace.put (this.getMessage ());
	}
}	
//----------------------------------------------
/**
Copy constructor.
<P>
@param vgjExc - the exception to copy.
*/

protected VGJException (VGJException vgjExc) {
    
	super (vgjExc.getMessage());
    
	this.sourcePart = vgjExc.sourcePart;
	this.msgID = vgjExc.msgID;
	// The additional-exception sequence is shared, not copied, so addException on either object is
	// seen by both.
	this.andFurthermore = vgjExc.andFurthermore;
	this.additionalInfo = vgjExc.additionalInfo;
}   

//----------------------------------------------
/**
Constructor for VGJException for errors without a part.
<P>
@param ru - run unit receiving the error
@param newMsgID - The message ID.
@param subs - the substitutables in the ID.
@param newAdditionalInfo - additional description and information
*/
protected VGJException (
	VGJRunUnit ru,
	String newMsgID,
	Object[] subs,
	Object newAdditionalInfo) {

	super (buildMessage (ru, newMsgID, subs));
				
	sourcePart = 	null;
	msgID = newMsgID;
	andFurthermore = null;
	additionalInfo = newAdditionalInfo;
	// Do trace

	
	VGJTrace trace = ru.getTrace ();
	if (trace.traceIsOn ()) {
		trace.put (this.getMessage ());
	}
}	
//----------------------------------------------------
  protected VGJException(String msg) {
	// This constructor neither traces nor sets a message ID or source part.
	super (msg);
									
	sourcePart = 	null;
	msgID = null;
	andFurthermore = null;
	additionalInfo = null;
	
  } 
 
 
/**
 *  Indicate that an additional exception has occurred.
 *
 * @param exc Additional exception that has also been thrown.
 */
public void addException(VGJException exc) {
    // The sequence is created on first use, so exceptions without extras hold none.
    if (andFurthermore == null)
	andFurthermore = new VGJRandomSequence();

    andFurthermore.addElement( exc );
}

//----------------------------------------------------
/**
 * Build message string for an exception, appending the
 * error information of the current application if there is one.
 * @param ru - the run unit.
 * @param msgID - a long message id.
 * @param subs - the substitutables for the long message id.
 * @return a string describing the error. 
 */


private static String buildMessage(
    VGJRunUnit ru,
    String msgID,
    Object[] subs) {

    String message = VGJUtil.buildMessage (
        ru,
        msgID,
        subs);

    
    // With no current app on the run unit, the message is returned without error information.
    VGJApp app =  ru.appPeek ();
    if (app == null)
	return message;


    String errorInfo = app.errorInfoMessage ();
    
    return message + errorInfo;
}
 	
//----------------------------------------------

public VGJSequenceEnumerator getAdditionalExceptions() {
	 
    // If there are no additional exceptions, return an enumeration of
    // an empty sequence.
    if (andFurthermore == null)
	andFurthermore = new VGJRandomSequence();

    // Never returns null; an empty sequence is created when nothing was added, and later
    // addException calls reuse it.
    return new VGJSequenceEnumerator( andFurthermore );
}

/**
Gets the additional information that is part
of this exception.
<P>
@return Any additional information that accompanies
        this exception.
*/

public Object getAdditionalInfo () {
	return additionalInfo;
}
//---------------------------------------
/**
Returns the message identifier of the message associated
with this exception.
<P>
@return The message identifier of the message associated
        with this exception.
 */

public String getMessageID () {
	return msgID;
}
/**
Gets the source object of this exception. Source object is the 
object on which the exception occurred.
<P>
@return The source object.
*/

public VGJ4GLPart getSource () {
	return sourcePart;
}
//----------------------------------------
/**
Sets additional information that is sent with this
exception.
<P>
@param newAdditionalInfo - additional information
*/

public void setAdditionalInfo (Object newAdditionalInfo) {
	additionalInfo = newAdditionalInfo;
}

} // VGJException
