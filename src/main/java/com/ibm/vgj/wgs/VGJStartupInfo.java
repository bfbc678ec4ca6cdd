package com.ibm.vgj.wgs;

/**
 * What a run unit is started with: its name, whether it runs under J2EE, its
 * properties (if already loaded) and the name of the program properties file.
 * Each setter returns this object, so the settings can be chained.
 */
public class VGJStartupInfo
{
	private String			ruName				= null;
	private boolean			isJ2EE				= false;
	private VGJProperties	properties			= null;
	private String			programPropFileName	= null;

	public String ruName()
	{
		return ruName;
	}

	public VGJStartupInfo ruName(String name)
	{
		ruName = name;
		return this;
	}

	public boolean isJ2EE()
	{
		return isJ2EE;
	}

	public VGJStartupInfo isJ2EE(boolean j2ee)
	{
		isJ2EE = j2ee;
		return this;
	}

	public VGJProperties properties()
	{
		return properties;
	}

	public VGJStartupInfo properties(VGJProperties props)
	{
		properties = props;
		return this;
	}

	public String programPropFileName()
	{
		return programPropFileName;
	}

	public VGJStartupInfo programPropFileName(String fileName)
	{
		programPropFileName = fileName;
		return this;
	}
}
