package com.ibm.hpt.gateway;

import com.ibm.vgj.cso.CSOException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * Manage application linkage information from the gateway properties file.
 */
public class ApplicationLinkageManager extends Thread {

    public static final String COPYRIGHT =
        "(C) Copyright Example Corp. 1999, 2000";
    public static final String VERSION = "4.5";

    /**
     * The refresh thread replaces this whole object through setLinkageProperties rather than
     * reloading it.
     */
    Properties      linkageProperties;
   public String 	linkageFile;   

    /**
     * Constructor
     */
    public ApplicationLinkageManager()
      {
        linkageProperties = new Properties();
      }

    /**
     * Constructor
     * @param linkageFile name of linkage file to use.
     */
    public ApplicationLinkageManager(String linkageFile)
       throws CSOException {
        Object [] tokens = {" ", " "};
           linkageProperties = new Properties();
        try {
            FileInputStream t_in = new FileInputStream(linkageFile);
            try {
                linkageProperties.load(t_in);
            } finally {
	        t_in.close();
            }
        } catch(FileNotFoundException t_exc) {
            System.err.println("ApplicationLinkageManager: Error: gateway properties file, " +
                linkageFile + ", not found." + t_exc);
            tokens[0] = t_exc;
            tokens[1] = "ApplicationLinkageManager:gateway properties file, " + linkageFile;
            throw new CSOException("CSO7819E", tokens);
        } catch(IOException t_exc) {
            System.err.println("ApplicationLinkageManager: Error loading or closing gateway properties file. " + t_exc);
            tokens[0] = t_exc;
            tokens[1] = "ApplicationLinkageManager:gateway properties file, " + linkageFile;
            throw new CSOException("CSO7819E", tokens);
        }

	// save the name of the linkage file
	setLinkageFile(linkageFile);

        // The thread starts only after the file has loaded and its name is saved, since run reads
        // both. The no-argument constructor never starts it.
        start();  // We want the thread to refresh the properties periodically.
    }


    /**
     * Get ApplicationLinkage object for the specified application.
     * @param appName application name
     * @return ApplicationLinkage object for the specified application.
     * @see setLinkageProperties
     */
    public synchronized ApplicationLinkage getLinkage(String appName)
        throws CSOException {
        String t_keyPattern = null, t_keyResult = "CSOKEYNOTFOUND";

        // Search application key in progressively vaguer variations.
        boolean bExactString = true;
        // The first pass uses appName exactly, so substring never sees length+1. Later passes try
        // ever shorter prefixes plus "*"; for "PAY": "PAY", "PAY*", "PA*", "P*", "*". Setting i to
        // -1 stops at the first hit, leaving t_keyPattern as the matched pattern and t_keyResult
        // as its value.
        for (int i=(appName.length()+1); i>= 0; i--) {
            if (bExactString == true) {
                t_keyPattern = appName;
                bExactString = false;
            } else
                t_keyPattern = (appName.substring(0,i)) + "*";
            t_keyResult = 
                linkageProperties.getProperty("application." + t_keyPattern,
                "CSOKEYNOTFOUND");
            // A property whose value is literally CSOKEYNOTFOUND is treated as absent.
            if (t_keyResult.equals("CSOKEYNOTFOUND") == false)
                i = -1;
        }

        if (t_keyResult.equals("CSOKEYNOTFOUND")) {
            return null;
        }

        ApplicationLinkage linkage = new ApplicationLinkage();

        linkage.setAppName(appName);
        // Each lookup tries the matched application pattern first, then the serverLinkage entry
        // named by its value.
        linkage.setCommType(getLinkageProperty("commtype", t_keyPattern, t_keyResult));
        // setContable may throw CSOException, which ends the lookup.
        linkage.setContable(getLinkageProperty("contable", t_keyPattern, t_keyResult));

	linkage.setGatewayHostname(getLinkageProperty("gatewayhostname", t_keyPattern,
            t_keyResult));

        // A non-numeric gatewayport throws NumberFormatException, not CSOException.
        String gatewayPort = getLinkageProperty("gatewayport", t_keyPattern, t_keyResult);
	if (gatewayPort != null)
	    linkage.setGatewayPort(new Integer(gatewayPort));
	else
	    linkage.setGatewayPort(null);

        linkage.setCtgLocation(getLinkageProperty("ctgLocation", t_keyPattern, t_keyResult));
        linkage.setCtgPort(getLinkageProperty("ctgPort", t_keyPattern, t_keyResult));
        linkage.setLocation(getLinkageProperty("location", t_keyPattern, t_keyResult));

        String t_serverid =
            getLinkageProperty("serverid", t_keyPattern, t_keyResult);
        // A serverid of "*" means the application name itself; a missing serverid becomes empty.
        if (t_serverid != null && t_serverid.equals("*") == true)
            linkage.setServerid(appName);
        else
        {
            if (t_serverid == null)
                t_serverid = new String();
            linkage.setServerid(t_serverid);
        }

        // Get java property and if not found default to "".
        String javaProperty = getLinkageProperty("javaProperty", t_keyPattern,
            t_keyResult);
        if (javaProperty != null)
            linkage.setJavaPackage(javaProperty);
        else
            linkage.setJavaPackage("");

        linkage.setURL(getLinkageProperty("URL", t_keyPattern, t_keyResult));
        linkage.setIMSDestId(getLinkageProperty("imsdestid", t_keyPattern, t_keyResult));
        linkage.setIMSGroupId(getLinkageProperty("imsgroupid", t_keyPattern, t_keyResult));
        linkage.setTcpPort(getLinkageProperty("tcpport", t_keyPattern, t_keyResult));
        linkage.setLibrary(getLinkageProperty("library", t_keyPattern, t_keyResult));

        String appType = getLinkageProperty("remoteapptype", t_keyPattern, t_keyResult);
        // Only VGJAVA is recognized, in any case; any other value leaves the type at 0.
        if (appType != null)
        {
            if (appType.equalsIgnoreCase("VGJAVA")) {
                linkage.setAppType(3L);
            }
        }

        linkage.setAppLinkageManger(this);

        // Look up a per-application trace flag with the same key search.
        bExactString = true;
        // This search is independent of the one above. The flag may come from another pattern, for
        // example application.PAY*.traceFlag while the linkage matched application.*. With no
        // match the flag stays "0".
        t_keyPattern = t_keyResult = null;
        for (int i=(appName.length()+1); i>= 0; i--) {
            if (bExactString == true) {
                t_keyPattern = appName;
                bExactString = false;
            } else
                t_keyPattern = (appName.substring(0,i)) + "*";
            t_keyResult = 
                linkageProperties.getProperty("application." + t_keyPattern +
                ".traceFlag", "CSOKEYNOTFOUND");
            if (t_keyResult.equals("CSOKEYNOTFOUND") == false)
                i = -1;
        }

        if (t_keyResult.equals("CSOKEYNOTFOUND") == false)
            linkage.setTraceFlag(t_keyResult);

        // validate may throw or fill in defaults; the caller gets the linkage only after it
        // passes.
        linkage.validate();

        return linkage;
    }


    /**
     * Get linkage manager's linkage file.
    **/
    public String getLinkageFile() {
        return this.linkageFile;
    }

    public Properties getLinkageProperties() {
        return linkageProperties;
    }

    /**
     * keyPattern is the matched key pattern and serverLinkageName the value it mapped to. Returns
     * the trimmed value, or null if neither key exists.
     */
    String getLinkageProperty(String key, String keyPattern, String serverLinkageName)
    {
        String retString = null;

        // first try and use the application name from the key search.
        retString = linkageProperties.getProperty("application." + keyPattern + "." + key);
        if (retString == null)
        {
          // otherwise use the server linkage name from the key search.
          retString = linkageProperties.getProperty("serverLinkage." + serverLinkageName + "." + key);
        }
          // trim the value if one was found
        if (retString != null) {
            return retString.trim();
        } else {
            return retString;
        }
    }


    /**
     * Periodically reloads the gateway properties file, at the
     * interval (in minutes) given by
     * hptGateway.propertiesRefreshInterval.
     */
    public void run()
    {
	String refreshInterval;
	boolean bExit = false;
	Properties currGWProperties = null;

	while (!bExit) 
	{
	  //check for refresh value...
	  if ((refreshInterval = 
	       linkageProperties.getProperty("hptGateway.propertiesRefreshInterval")) 
	     !=  null && ! refreshInterval.equals("0")) 
	    {
	      try 
		{
                  // Print out something for a trace...
                  System.out.println("hptGateway properties file, " + this.linkageFile + ", refresh interval: " + refreshInterval + " minute(s).");
		  // Minutes to milliseconds: "5" sleeps 300000 ms. A non-numeric value ends the thread.
		  // The interval is read again from each newly loaded set, so changing it, removing it or
		  // setting it to 0 takes effect after the current sleep.
		  Thread.sleep(Long.valueOf(refreshInterval.trim()).longValue() * 60 * 1000);
                  System.out.println("Starting refresh of gateway properties file, " + this.linkageFile + ".");
		} 
	      catch(Exception x)
		{
		  System.err.println("ApplicationLinkageManager:run(): Error: " + x);
		  bExit = true;
		  continue;
		}

	      // Get properties
	      currGWProperties = new Properties();
	      try 
		{
		  FileInputStream t_in = new FileInputStream(getLinkageFile());
		  try {
		    currGWProperties.load(t_in);
		  } finally {
		    t_in.close();
		  }
		} 
	      catch (Exception e)
		{
		  System.err.println("ApplicationLinkageManager: Error: " + e);
		  continue;
		}
              // Replace properties
              this.setLinkageProperties(currGWProperties);
	    } // if properties file refresh is required.
	  else {
            // Print out something for a trace...
            System.out.println("No more refreshing of gateway properties file, " + this.linkageFile + ".");
            bExit = true;
          }
	} // while
  return;
    }


    /**
     * Set linkage manager's linkage file.
    **/
    public void setLinkageFile(String linkageFile) {
        this.linkageFile = linkageFile;
    }


    /**
     * Set linkage manager's underlying properties.
    **/
    synchronized public void setLinkageProperties(Properties linkageProperties) {
        // Synchronized like getLinkage, so a lookup in progress keeps using one Properties object.
        this.linkageProperties = linkageProperties;
    }

}
