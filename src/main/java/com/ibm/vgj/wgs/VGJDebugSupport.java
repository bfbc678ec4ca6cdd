package com.ibm.vgj.wgs;

/**
 * Debugger hook of a generated program. The program calls doStart before its
 * main flow and doExit after it; the EZE words give a debugger the view of the
 * program's system words. Without a debugger attached nothing is done.
 */
public class VGJDebugSupport
{
	private VGJEzeWords ezeWords;

	public VGJDebugSupport(VGJEzeWords words)
	{
		ezeWords = words;
	}

	public void doExit()
	{
	}

	public void doStart()
	{
	}
}
