package com.ibm.javart.resources;

import com.ibm.vgj.wgs.VGJStartupInfo;
import com.ibm.vgj.wgs.VGJUtil;

/**
 * What a run unit of a web transaction is started with: the program it is
 * named after, the program properties file ("" for the default one) and
 * whether it runs under J2EE.
 */
public class StartupInfo extends VGJStartupInfo
{
	public StartupInfo(String programName, String propertiesFile, boolean isJ2EE)
	{
		ruName(VGJUtil.removePackageName(programName));
		isJ2EE(isJ2EE);
		if (propertiesFile.length() > 0)
			programPropFileName(propertiesFile);
	}
}
