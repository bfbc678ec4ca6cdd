package com.ibm.vgj.cso;

import java.util.Locale;
import java.util.MissingResourceException;

/**
 * CSOException is an exception that can be thrown by API calls.
 * It carries a message ID and a completion code.
 */

public class CSOException extends java.lang.Exception  
{
	/** COPYRIGHT contains copyright information for the product. */
	public static final String	COPYRIGHT	= "(C) Copyright IBM Corp. 1999";

	private String	_messageID;
	private long _completionCode;
	private static CSOMessage	_messages	= null;		// Reference to the national-language message object

	public CSOException() {
		super();
		_messageID = "";
		// Completion code -1 is set by every constructor except the CSOcmcomp and (messageID,
		// message) ones.
		_completionCode = -1;
	}
/**
 * CSOException constructor comment.
 * @param e com.ibm.vgj.cso.CSOcmcomp
 */
public CSOException(CSOcmcomp e) 
{
	// Fallback text when the component carries no error message.
	super((e.getErrorMessage() != null ? e.getErrorMessage() : "Message not found!"));

	_messageID = "CSO";
	// A reason code of 123 gives the ID "CSO123E".
	_messageID = _messageID
		.concat(String.valueOf(e.getReasonCode()));
	_messageID = _messageID.concat("E");
	_completionCode = e.getCompletionCode();
}

	/**
	 * CSOException constructor comment.
	 */
	public CSOException(Exception e) {
		// For example "class java.io.IOException,  msg", since Class.toString prefixes "class ".
		super(e.getClass().toString() + ",  " + e.getMessage());

		_messageID = CSOMessage.EXCEPTION_CAUGHT;
		_completionCode = -1;
	}

	/**
	 * CSOException constructor comment.
	 * @param message java.lang.String
	 */
	public CSOException(String message) {
		super(message);
		_messageID = "";
		_completionCode = -1;
	}

	/**
	 * CSOException constructor comment.
	 * @param messageID java.lang.String
	 * @param args java.lang.Object[]
	 */
	public CSOException(String messageID, Object[] args) {
		super(CSOException.buildMessage(messageID, args));
		_messageID = messageID;
		_completionCode = -1;
	}

	/**
	 * CSOException constructor comment.
	 * @param messageID java.lang.String
	 * @param message java.lang.String
	 */
	public CSOException(String messageID, String message) {
		super(message);
		_messageID = messageID;
		// The only constructor that sets completion code 8.
		_completionCode = 8;
	}

	/**
	 * buildMessage method comment.
	 */
	private static String buildMessage(String messageID, Object[] args) {
		String message = "";

		if (CSOException._messages == null) {
			// Created once and shared, with the default locale at first use. Later changes to the
			// default locale are not picked up.
			CSOException._messages = new CSOMessage(Locale.getDefault());
		}
		try {
			message = CSOException._messages.getLocalizedMessage(messageID, args);
		} catch (MissingResourceException e) {
			// An unknown ID still yields a message: the ID followed by this fallback text.
			message = "Message not found!";
		}

		// For example "CSO7956E Server unit of work for applet was cancelled."
		return messageID + " " + message;
	}

	/**
	 * Throws a CSOException for the message ID, with the inserts put into its text.
	 */
	public static void throwException(String messageID, Object[] inserts) throws CSOException {
		throw new CSOException(messageID, inserts);
	}

	/**
	 * Throws the exception itself if it is a CSOException, else a CSOException wrapping it.
	 */
	public static void throwException(Exception e) throws CSOException {
		if (e instanceof CSOException)
			throw (CSOException) e;
		throw new CSOException(e);
	}

	/**
	 * Throws the CSOException a remote call carried back, else one wrapping the remote exception.
	 */
	public static void throwException(java.rmi.RemoteException re) throws CSOException {
		if (re.detail instanceof CSOException)
			throw (CSOException) re.detail;
		throw new CSOException(re);
	}

	public long getCompletionCode() {
		return _completionCode;
	}

	public String getMessageID() {
		return this._messageID;
	}

}
