package com.ibm.vgj.cso;

import java.io.UnsupportedEncodingException;

/**
 * Completion message.  The data received back from the runtime
 * passing back a completion code, a reason code and an error
 * message will be bundled into this object.
 */
class CSOcmcomp {

	/**
	 * The wire layout is this fullword at offset 0, the reason code at offset 4, and the message
	 * at offset 12. Bytes 8 to 11 are never read.
	 */
	private long	_cmcc	   = 0;		// fullword
	private long	_reason	   = 0;		// fullword
	private String	_cmemsg	   = null;	// 720 bytes

	/**
	 * 12 header bytes plus the 720-byte message: 12 + 720 = 732.
	 */
	public static final int CMCOMP_LENGTH = 732;
	
	// Return codes

	public static final long CMCC_OK = 0;
	
	// General warning
	public static final long CMCC_WARN = 4;
	
	// General error
	public static final long CMCC_ERROR = 8;
	
	public static final long CMCC_12BYTE_ERROR = 12;
	
	// Security-related error
	public static final long CMCC_SECURITY = 16;

	public static final String COPYRIGHT
		= "(C) Copyright Example Corp. 1999";

	
	/**
	 * Private constructor for the CSOcmcomp class
	 */
	
	@SuppressWarnings("unused")
	private CSOcmcomp() {
		super();
	}

	
	/**
	 * Construct a CSOcmcomp object.
	 * 
	 * @param		srcBuffer			byte array containing the received
	 * 										cmcomp data
	 * @param		srcBufferType		identifies the byte order of the cmcomp
	 * 										data in the src buffer
	 */
	
	public CSOcmcomp(byte[] srcBuffer, int srcBufferType) {
		super();
		_cmcc = CSOIntConverter.longFrom4Bytes(srcBuffer, 0, srcBufferType);
		_reason = CSOIntConverter.longFrom4Bytes(srcBuffer, 4, srcBufferType);
		// Decodes with the platform default charset, so the text depends on the JVM locale.
		_cmemsg = new String(srcBuffer, 12, 720);
		// The message is kept only up to its first NUL. If the 720 bytes hold no NUL, the whole
		// field is kept.
		_cmemsg = _cmemsg.indexOf(0) < 0 ? _cmemsg : _cmemsg.substring(0, _cmemsg.indexOf(0));
	}

	
	/**
	 * Construct a CSOcmcomp object.
	 * 
	 * @param		srcBuffer			byte array containing the received
	 * 										cmcomp data
	 * @param		srcBufferType		identifies the byte order of the cmcomp
	 * 										data in the src buffer
	 * @param		charsetName			name of the character set of the message
	 */
	
	public CSOcmcomp(byte[] srcBuffer, int srcBufferType, String charsetName) {
		super();
		_cmcc = CSOIntConverter.longFrom4Bytes(srcBuffer, 0, srcBufferType);
		_reason = CSOIntConverter.longFrom4Bytes(srcBuffer, 4, srcBufferType);
		try {
			// If charsetName is unsupported, the exception is only printed and the message stays
			// null.
			_cmemsg = new String(srcBuffer, 12, 720, charsetName);
			_cmemsg = _cmemsg.indexOf(0) < 0 ? _cmemsg : _cmemsg.substring(0, _cmemsg.indexOf(0));
		} catch(java.io.UnsupportedEncodingException e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
	}

	
	/**
	 * Get the CSOcmcomp completion code.
	 * 
	 * @return		completion code
	 */
	
	public long getCompletionCode() {
		return _cmcc;
	}

	
	/**
	 * Get the CSOcmcomp error message.
	 * 
	 * @return		error message
	 */
	
	public String getErrorMessage() {
		return _cmemsg;
	}

	
	/**
	 * Get the CSOcmcomp reason code.
	 * 
	 * @return		reason code
	 */
	
	public long getReasonCode() {
		return _reason;
	}

}
