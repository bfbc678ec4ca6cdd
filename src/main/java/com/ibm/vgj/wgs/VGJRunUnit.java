/*
 * Holds the state of one run unit. The constructor settles its properties first: properties passed
 * in the startup info, else JNDI-backed properties under J2EE, else a properties file. The trace,
 * NLS environment, messages, localized text, table loader and recoverable resource manager are
 * then built lazily from those properties on first use. setProperties and setNlsEnvironment null
 * those cached objects so the next getter rebuilds them. A stack of VGJApp records the current
 * app, and getFile caches one VGJFile per logical file name until removeFiles or
 * transferCleanup(1) drops them.
 */
package com.ibm.vgj.wgs;

import com.ibm.vgj.cso.CSOUtil;

import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.Stack;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class VGJRunUnit
{
	/**
	 * Written to the trace header by initRunUnit.
	 */
	public static final String VERSION = "5.0";

	private String						ruName					= null;

	private VGJProperties				ruProperties			= null;
	private VGJNlsEnvironment			ruNlsEnvironment		= null;
	private VGJMessage					ruMessages				= null;
	private VGJTrace					ruTrace					= null;

	/**
	 * The top of the stack is the current app; getFile reports creation errors against it.
	 */
	private Stack                       appStack                = null;

	private VGJTableLoader				tableLoader				= null;
	private VGJLocalizedText			ruText					= null;
	
	/**
	 * Maps a logical file name to its VGJFile. It is shared by every app pushed on this run unit,
	 * and entries stay until removeFiles clears them.
	 */
	private Hashtable					fileRegistry			= null;
	private VGJFileIODriverFactory  	driverFactory           = null;
	
	private VGJRecoverableResourceManager	recoverableResourceManager	= null;
	private VGJPowerServerSession		csoPowerServerSession	= null;
	private boolean						isJ2EE					= false;
	protected InitialContext			initialContext			= null;
	private HashMap						namespace				= null;	
	
	public VGJRunUnit(VGJStartupInfo startupInfo) throws VGJInitException, VGJMissingResourceException
	{
		ruName = startupInfo.ruName();
        // The default name also feeds the fallback properties file name, giving "--unnamed
        // RU--.properties".
        if (ruName == null)
            ruName = "--unnamed RU--";
        
        isJ2EE=startupInfo.isJ2EE();
        

				
		if (startupInfo.properties() != null) {
			ruProperties = startupInfo.properties();
		}
		else {
			if (isJ2EE) {
		        try {
					// The context is stored in the field before VGJPropertiesJ2EE reads it back. A
					// NamingException becomes VGJ0770E, with the exception text as its insert.
					createInitialContext();
					ruProperties = new VGJPropertiesJ2EE(getInitialContext());
				} catch (NamingException nx) {
					String[] sub = {nx.toString()};
					throw new VGJInitException("VGJ0770E", sub);
				}
			}
			else {
				String programPropFileName = null;
				boolean fileMustExist = true;
		
				try {
					// The system property takes priority over the startup info; a
					// SecurityException is ignored so the fallbacks still run.
					programPropFileName = System.getProperty("vgj.properties.file");
				}
				catch (SecurityException sx) {}

				// Fall back to the startup info, then to a file named after the run unit
				if (programPropFileName == null) {
					programPropFileName = startupInfo.programPropFileName();
					if (programPropFileName == null) {
						programPropFileName = ruName + ".properties";
						fileMustExist = false;
					}
				}
		
				// The name is prefixed with "/". For example, a run unit named PAYROLL with
				// neither override reads "/PAYROLL.properties".
				ruProperties = new VGJPropertiesFile("/" + programPropFileName);
			}
		}
		
		// This must come after ruProperties is set, because initRunUnit calls getTrace, which
		// reads its settings from the properties.
		initRunUnit();
	}

	/**
	 * Creates a new run unit with the given name; its properties come from the file named after
	 * the run unit (or the vgj.properties.file system property).
	 */
	public static VGJRunUnit getRU(String m_ruName)
	{
		VGJRunUnit ruInstance;
		try {
			// Each call builds a new run unit rather than returning a shared one. Any VGJException
			// is rethrown unchecked, keeping only its message.
			ruInstance = new VGJRunUnit(new VGJStartupInfo().ruName(m_ruName));
		} catch (VGJException vx) {
			throw new IllegalStateException(vx.getMessage());
		}

		VGJTrace runUnitTrace = ruInstance.getTrace();
		if (runUnitTrace.traceIsOn()) {
			runUnitTrace.put(" getRU() called for:" + ruInstance.getName());
		}
		return ruInstance;
	}

	public VGJApp appPeek()
	{
		// An empty stack gives null here instead of an EmptyStackException.
		if (appStack.empty())
			return null;
			
		return (VGJApp) appStack.peek(); 		
	}
	
	public VGJApp appPop()
	{
		if (appStack.empty())
			return null;
		
		return (VGJApp) appStack.pop(); 
	}
	
	public void appPush(VGJApp app)
	{
		appStack.push(app); 
	}
	
    protected void createInitialContext() throws NamingException
    {
        initialContext = CSOUtil.getInitialContext();
    }

	public void echoFreeMemory(String prefixText)
	{
		if (prefixText == null)
			prefixText = " Free Memory ===>  ";

		getTrace().put(prefixText + " " + Runtime.getRuntime().freeMemory());
	}
	
	public VGJPowerServerSession getCsoPowerServerSession()
	{
		// The session is built once and registered as "CSO_POWER_SERVER", so resource-manager
		// cleanup covers it. transferCleanup(1) nulls the field, so the next call builds a fresh
		// session.
		if (csoPowerServerSession == null)
		{
			if (getTrace().traceIsOn())
			{
				// ruTrace is non-null here because getTrace() ran on the line above.
				ruTrace.put("   new PowerServerSession (null)");
			}			
			csoPowerServerSession = new VGJPowerServerSession(ruTrace, getProperties().getProgramProperties());
			getRecoverableResourceManager().register("CSO_POWER_SERVER", csoPowerServerSession);
		}
		return csoPowerServerSession;
	}	
	
	public String getDefaultTraceDevice()
	{
		// Used only when vgj.trace.device.option is absent.
		return Integer.toString(VGJTrace.TRACE_TO_SYSTEM_OUT); 
	}

	public VGJFile getFile(VGJFileRecord fileObject)
		throws VGJResourceAccessException
	{
		VGJApp	 app 				= fileObject.getApp();
		VGJTrace trc				= getTrace(); 
		String   logicalFileName	= fileObject.getLogicalFileName();
		VGJFile  file				= null;
		
		// Trace level 256 gates file-access tracing here and in the I/O drivers.
		if (trc.traceIsOn(256))
		{
		    trc.put("   " + app.getFunctionIndent() + "Looking up file object for record " 
		    			  + fileObject.getName() 
		    			  + " using logical file name \""
		    			  + logicalFileName + "\"...");
		}   
		
		// Records sharing a logical file name get the same VGJFile, and so share its driver and
		// open state.
		file = (VGJFile)fileRegistry.get(logicalFileName);
		
		if (file == null)
		{
			/*
			 * We need to create and add the file.  VGJ properties are consulted to 
			 * get the association between the logical file name and the physical
			 * resource (file path, table name, etc).
			 */
			
			Properties resourceAssociations = getProperties().getResourceAssociations(logicalFileName);
			
			if (trc.traceIsOn(256))
			{
			    trc.put("   " + app.getFunctionIndent() + "File object for record " 
			    			  + fileObject.getName() 
			    			  + " could not be found.");
			    			  
			    trc.put("   " + app.getFunctionIndent() + "Creating new file object for record " 
			    			  + fileObject.getName() 
			    			  + " using logical file name \""
			    			  + logicalFileName + "\"...");
			}   

			try
			{
				// If creation fails, nothing is registered and the next call tries again. The
				// error becomes VGJ0750E, with the logical name and cause message as inserts.
				file = fileObject.createFile(driverFactory, resourceAssociations);
			}
			catch (VGJException ioExc)
			{
				Object[] subs = {logicalFileName, ioExc.getMessage()};
				throw new VGJResourceAccessException(appPeek(), "VGJ0750E", subs);
			}

			// The file is registered only after createFile succeeds.
			fileRegistry.put(logicalFileName, file);
		}

		if (trc.traceIsOn(256))
		{
		    trc.put("   " + app.getFunctionIndent() + "Mapping logical file " 
		    			  + logicalFileName + " to physical file \""
		    			  + file.getPhysicalName() + "\""
		    			  + " for record " 
		    			  + fileObject.getName() + ".");
		}   
		
		return file;
	}
	
	public String getInfo()
	{
		return null;
	}
    public InitialContext getInitialContext()
    {
        return initialContext;
    }
    
	public VGJLocalizedText getLocalizedText()
	{
		if (ruText == null) 
		{
			// Built from the current NLS environment; setNlsEnvironment and setProperties null it
			// so it is rebuilt.
			ruText = new VGJLocalizedText(getNlsEnvironment(), getProperties());
		}
		
		return ruText;
	}

	public String getName()
	{
		return ruName;
	}

	public VGJNlsEnvironment getNlsEnvironment()
	{
		if (ruNlsEnvironment == null) 
		{
			// The environment comes from vgj.nls.code unless setNlsEnvironment has already
			// installed one.
			ruNlsEnvironment = new VGJNlsEnvironment(getProperties().get("vgj.nls.code"));
		}
		
		return ruNlsEnvironment;
	}
	
	public VGJProperties getProperties()
	{
		return ruProperties;
	}

	public VGJRecoverableResourceManager getRecoverableResourceManager()
	{
		if (recoverableResourceManager == null) 
		{
			recoverableResourceManager = new VGJRecoverableResourceManager();
		}
		
		return recoverableResourceManager;
	}


	public String getRTMessage(String msgID, Object[] msgInserts)
		throws MissingResourceException
	{
		if (ruMessages == null)
			ruMessages = new VGJMessage(getNlsEnvironment().getLocale());

		return ruMessages.getLocalizedMessage(msgID, msgInserts);
	}

	public VGJTableLoader getTableLoader()
	{
		if (tableLoader == null)
			tableLoader = new VGJTableLoader();
			
		return tableLoader;
	}
	
	public VGJTrace getTrace()
	{
		if (ruTrace == null) 
		{
			// All three settings come from the current properties; setProperties closes and nulls
			// the trace so these are re-read.
			String traceType    = getProperties().get("vgj.trace.type");
			String traceDevice  = getProperties().get("vgj.trace.device.option");
			String traceSpec    = getProperties().get("vgj.trace.device.spec");
			
			if (traceDevice == null)
			{
				traceDevice = getDefaultTraceDevice(); 
			}
			ruTrace = new VGJTrace(traceType, traceDevice, traceSpec);
		}
		
		return ruTrace;
	}
	
	private void initRunUnit()
	{
		// The stack must exist before any appPush or appPeek; the constructor guarantees this by
		// calling initRunUnit.
		appStack = new Stack();
		
		if (getTrace().traceIsOn())
		{
			ruTrace.put(" *** " + DateFormat.getDateInstance().format(new Date()) + " ***");
			ruTrace.put(" ");
			ruTrace.put(" RU Name: (" + ruName + ")");
			ruTrace.put(" " + getProperties().getInfo()); 

			// Level 512 additionally dumps every program property.
			if (ruTrace.traceIsOn(512))
			{
				traceProperties();
			}
			
			ruTrace.put(" " + getNlsEnvironment().getInfo());
			ruTrace.put(" Version: (" + VERSION + ")");
			ruTrace.put(" " + getTrace().getInfo());
			ruTrace.put(" ");
		}

		// Created after the trace header, with an initial capacity of 10.
		fileRegistry  = new Hashtable(10);
		driverFactory = new VGJFileIODriverFactory();		
	}
	
	public boolean isJ2EE()
	{
		return isJ2EE;
	}
	
	/**
	 * Each logical name is unregistered from the resource manager before the registry is cleared,
	 * so later getFile calls create new file objects.
	 */
	public void removeFiles()
	{
		Enumeration fileNames = fileRegistry.keys();
		
		while (fileNames.hasMoreElements())
		{
			String fileName = (String)fileNames.nextElement();
			
			recoverableResourceManager.unregister(fileName);
		}
		
		fileRegistry.clear();
	}
	

	public void setNlsEnvironment(String languageCode, String countryCode)
	{
		Locale lc = new Locale(languageCode, countryCode);
			
		// The trace is kept, but messages and localized text are dropped so they are rebuilt in
		// the new locale.
		ruNlsEnvironment = new VGJNlsEnvironment(lc);
		
		ruMessages = null;
		ruText     = null;
	}
	
	/**
	 * Switches to new properties and resets the trace, messages, localized
	 * text and NLS environment so they are rebuilt from them.
	 */
	protected void setProperties(VGJProperties newProps)
	{
		if (getTrace().traceIsOn())
		{
			// The switch is logged to the old trace before it is closed.
			ruTrace.put(" Switch to: " + newProps.getInfo());
		}
		
		ruProperties   = newProps;
        // The old trace is closed and nulled so that the getTrace call below builds one from the
        // new properties.
        if (ruTrace != null)	
            ruTrace.close();
		ruTrace        = null;
		ruMessages     = null;
		ruText         = null;
		ruNlsEnvironment = null; 
  
		if (getTrace().traceIsOn(512))
		{
			traceProperties();
		}
	}

	protected void traceProperties()
	{
		Properties props = getProperties().getProgramProperties();
		
		if (props != null)
		{
			String key;
			String val;
			
			Enumeration e = props.propertyNames();
			while ( e.hasMoreElements())
			{
				key = (String)e.nextElement();
				val = props.getProperty(key);
				
				// The database password value is traced as "?" instead of its value.
				if (key.equals("vgj.jdbc.default.database.user.password"))
				{
					val = "?";
				}
				
				getTrace().put("  > " + key + "=" + val);
			}
		}
	}

	
	public void transferCleanup(int opt)
		throws VGJException
	{
		// The resource manager cleans up its registered resources first. Option 1 then also drops
		// the cached files and the server session.
		getRecoverableResourceManager().transferCleanup(opt);

		if (opt == 1) {
			removeFiles();
			csoPowerServerSession = null;
		}
	}

	public HashMap getNamespace()
	{
		// Created on first access and kept for the life of the run unit.
		if (namespace == null)
			namespace = new HashMap();

		return namespace;
	}
}
