package com.ibm.vgj.wgs;

public class VGJRecoverableResourceAccessException extends VGJException
{
	/**
	*	This constructor takes an Exception which cause this exception to get thrown.
	*/
	public VGJRecoverableResourceAccessException(Exception exc)
	{
		// Keeps the cause's message and stores the cause as additional info.
		super(exc.getMessage());
		setAdditionalInfo(exc);
	}
}
