package com.ibm.javart.resources;

import com.ibm.javart.webtrans.VGUiDriver;
import com.ibm.vgj.server.VGJServerRunUnit;
import com.ibm.vgj.server.VGJUiDriver;
import com.ibm.vgj.wgs.VGJException;

/**
 * Run unit of a web transaction started by the UI listener.
 */
public class RunUnit extends VGJServerRunUnit
{
	public RunUnit(StartupInfo startupInfo) throws VGJException
	{
		super(startupInfo);
	}

	/**
	 * Runs the program with its UI records conversed through the driver.
	 */
	public void startWebApp(String className, VGUiDriver driver) throws VGJException
	{
		startWebApp(className, (VGJUiDriver) driver);
	}
}
