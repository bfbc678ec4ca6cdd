package com.ibm.etools.egl.generation.java;

/**
 * Thrown when the analysis Info of a part or other key cannot be found in the Context, or when a
 * key is registered twice.
 */
public class UnresolvedInfoException extends Exception
{
	public UnresolvedInfoException(String message)
	{
		super(message);
	}
}
