/*
 * Exception that VGJInvoker throws when a called program ends with a nonzero return code; each
 * constructor builds its message from a message ID and inserts or takes ready text.
 */
package com.ibm.vgj.server;

import com.ibm.vgj.wgs.VGJ4GLPart;
import com.ibm.vgj.wgs.VGJException;
import com.ibm.vgj.wgs.VGJRunUnit;

public class VGJCalledResultException extends VGJException { 
public VGJCalledResultException (VGJ4GLPart newPart, String newMsgID, Object[] subs) {
	super(newPart, newMsgID, subs, null);
}
public VGJCalledResultException (VGJRunUnit ru, String newMsgID, Object[] subs) {
	super(ru,  newMsgID, subs, null);
}
public VGJCalledResultException (String message) {
	super(message);
}
}
