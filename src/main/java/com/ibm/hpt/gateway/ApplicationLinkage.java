/*
 * Holds the connection settings for one application as a mutable bean: communication type,
 * conversion table, host location, server id, gateway and CTG endpoints, IMS ids, TCP port,
 * library, trace switch and URL. ApplicationLinkageManager.getLinkage builds one with the no-arg
 * constructor, fills it through the setters from gateway properties, and then calls validate.
 * validate checks the required fields for the chosen communication type, and for direct calls it
 * may replace the code page and byte order. setContable works out byteOrder and codePage from the
 * table name, so later calls to setByteOrder or setCodePage override them. toString gives a
 * multi-line trace report.
 */
package com.ibm.hpt.gateway;

import com.ibm.vgj.cso.CSOException;
import com.ibm.vgj.cso.CSOUtil;

/**
 * Application linkage information Java bean.
 */
public class ApplicationLinkage
{
    public static final String   COPYRIGHT =
    "(C) Copyright Example Corp. 1999, 2000";
    public static final String   VERSION   =
    "4.5";

    /**
     * validate compares this value, ignoring case, against direct, tcpip, cicseci, tcpims and
     * as400, and the match decides which other fields must be non-blank.
     */
    private String commType;
    private String contable;
    public String library;
    private String gatewayHostname;
    /**
     * Boxed so it can hold null; getLinkageManager passes null when no gatewayport property
     * exists, and getGatewayPort turns null into 0.
     */
    private Integer gatewayPort;
    private String ctgLocation;
    private String ctgPort;
    private String IMSGroupId;
    private String appName;
    private String location;
    private String javaPackage;
    private ApplicationLinkageManager  appLinkageManger;
    /**
     * toString prints 0 to 3 as I, X, E and J; validate sets 3 for direct calls that do not use a
     * CSOB table.
     */
    private int byteOrder;
    private String codePage;
    private String IMSDestId;
    private String serverid;
    /**
     * toString maps 0 to 3 onto VG, NONVG, ITF and VGJAVA; getLinkage only ever sets 3, when
     * remoteapptype is VGJAVA, so otherwise it stays 0.
     */
    private long appType;
    private String tcpPort;
    /**
     * Public, so assigning it directly skips setTraceFlag and leaves bTrace out of step.
     */
    public String traceFlag;
    private String _url;
    /**
     * Kept in step with traceFlag by setTraceFlag; false matches the default traceFlag of "0".
     */
    private boolean bTrace = false;

    /**
     * No args constructor.
     */
    public ApplicationLinkage()
    {
        // Every string starts empty except the IMS ids and traceFlag, so getters return non-null
        // values until a setter stores null; _url and appLinkageManger stay null.
        this.appName = "";
        this.commType = "";
        this.contable = "";
        this.location = "";
        this.serverid = "";
        this.gatewayHostname = "";
        this.gatewayPort = new Integer(0);
        this.ctgLocation = "";
        this.ctgPort = "";
        this.byteOrder = 0;
        this.codePage = "";
        this.javaPackage = "";
        // Eight blanks trim to empty, so a tcpims linkage still fails the imsdestid check in
        // validate unless a real id is set.
        this.IMSDestId = "        ";
        this.IMSGroupId = "        ";
        this.tcpPort = "";
        this.traceFlag = "0";
        this.library = "";
        this.appType = 0;
    }

    public ApplicationLinkage(
        String appName, String commType, String contable,
        String location, String serverid)
    {
        this.appName = appName;
        this.commType = commType;
        this.contable = contable;
        this.location = location;
        this.serverid = serverid;
        // library starts empty, so an as400 linkage built with this constructor fails validate
        // until setLibrary is called.
        this.library = "";
        this.gatewayHostname = "";
        this.gatewayPort = new Integer(0);
        this.ctgLocation = "";
        this.ctgPort = "";
        this.byteOrder = 0;
        this.codePage = "";
        this.javaPackage = "";
        this.IMSDestId = "        ";
        this.IMSGroupId = "        ";
        this.tcpPort = "";
        this.traceFlag = "0";
        this.appType = 0;
    }

    public ApplicationLinkage(
        String appName, String commType, String contable,
        String location, String serverid, String library)
    {
        this.appName = appName;
        this.commType = commType;
        this.contable = contable;
        this.location = location;
        this.serverid = serverid;
        this.library = library;
        // ctgLocation and ctgPort are not assigned here and stay null; both null still passes the
        // cicseci pairing check in validate.
        this.gatewayHostname = "";
        this.gatewayPort = new Integer(0);
        this.byteOrder = 0;
        this.codePage = "";
        this.javaPackage = "";
        this.IMSDestId = "        ";
        this.IMSGroupId = "        ";
        this.tcpPort = "";
        this.traceFlag = "0";
        this.appType = 0;
    }

    public ApplicationLinkageManager getAppLinkageManger()
    {
        return appLinkageManger;
    }

    /**
     * getAppName
    **/
    public String getAppName()
    {
        return this.appName;
    }

    public long getAppType()
    {
        return this.appType;
    }


    /**
     * getByteOrder
    **/
    public int getByteOrder()
    {
        return this.byteOrder;
    }

    public String getCodePage()
    {
        return this.codePage;
    }

    /**
     * Returns communication type.
     * @return communication type.
     * @see setCommType
     */
    public String getCommType()
    {
        return this.commType;
    }

    /**
     * Returns Conversion table name.
     * @return Conversion table name.
     * @see setContable
     */
    public String getContable()
    {
        return this.contable;
    }

    public String   getCtgLocation()
    {
        return this.ctgLocation;
    }

    public String   getCtgPort()
    {
        return this.ctgPort;
    }

    public String getGatewayHostname()
    {
        return gatewayHostname;
    }

    public int getGatewayPort()
    {
        // A null port, as stored by setGatewayPort(null), reads as 0, and toString prints it that
        // way.
        if (gatewayPort == null)
            return 0;
        return gatewayPort.intValue();
    }

    public String getIMSDestId()
    {
        return this.IMSDestId;
    }

    public String getIMSGroupId()
    {
        return this.IMSGroupId;
    }

    public String getJavaPackage()
    {
        return this.javaPackage;
    }

    public String getLibrary()
    {
        return this.library;
    }

    /**
     * Returns Host location.
     * @return Host location.
     * @see setLocation
     */
    public String getLocation()
    {
        return this.location;
    }

    /**
     * Returns server id.
     * @return server id.
     * @see setServerid
     */
    public String getServerid()
    {
        return this.serverid;
    }


    public String getTcpPort()
    {
        return this.tcpPort;
    }

    public boolean getTrace()
    {
        return this.bTrace;
    }

    public String getTraceFlag()
    {
        return this.traceFlag;
    }

    public String getURL()
    {
        return this._url;
    }

    /**
     * setAppLinkageManger
    **/
    public void setAppLinkageManger(ApplicationLinkageManager  appLinkageManger)
    {
        this.appLinkageManger = appLinkageManger;
    }

    /**
     * setAppName
    **/
    public void setAppName(String appName)
    {
        this.appName = appName;
    }

    public void setAppType(long type)
    {
        this.appType = type;
    }

    /**
     * setByteOrder
    **/
    public void setByteOrder(int byteOrder)
    {
        this.byteOrder = byteOrder;
    }

    /**
     * setCodePage
    **/
    public void setCodePage(String codePage)
    {
        this.codePage = codePage;
    }


    /**
     * Set communication type.
     * @param commType communication type.
     * @see getCommType
     */
    public void setCommType(String commType)
    {
        this.commType = commType;
    }


    /**
     * Set Conversion table name.
     * @param contable Conversion table name.
     * @see getContable
     */
    public void setContable(String contable)
    throws CSOException
    {
        // The table name is stored before the derivation, so if CSOUtil fails the new name stays
        // while byteOrder and codePage keep their earlier values.
        this.contable = contable;
        try
        {
            this.setByteOrder(CSOUtil.getByteOrder(contable));
            this.setCodePage(CSOUtil.getCodePage(contable));
        }
        catch(Exception x)
        {
            // Placeholder array; its only slot is replaced with the table name as the message
            // argument before the throw.
            Object [] tokens = {" "};
            System.err.println("ApplicationLinkage: Error setting byteOrder or codePage with conversion table " +
            contable + ". " + x );
            tokens[0] = contable;
            // Any failure, including one caused by a null table name, is rethrown as a
            // CSOException naming the table; the cause appears only in the stderr line.
            throw new CSOException("CSO7020E", tokens);
        }
    }

    public void         setCtgLocation(String ctgLocation)
    {
        this.ctgLocation = ctgLocation;
    }

    public void         setCtgPort(String ctgPort)
    {
        this.ctgPort = ctgPort;
    }

    public void setGatewayHostname(String gatewayHostname) {
	this.gatewayHostname = gatewayHostname;
    }

    public void setGatewayPort(Integer gatewayPort) {
	this.gatewayPort = gatewayPort;
    }

    public void         setIMSDestId(String IMSDestId)
    {
        this.IMSDestId = IMSDestId;
    }

    public void         setIMSGroupId(String IMSGroupId)
    {
        this.IMSGroupId = IMSGroupId;
    }

    /**
     * setJavaPackage
    **/
    public void setJavaPackage(String javaPackage)
    {
        this.javaPackage = javaPackage;
    }

    public void setLibrary(String library)
    {
        this.library = library;
    }

    /**
     * Set Host location.
     * @param location Host location.
     * @see getLocation
     */
    public void setLocation(String location)
    {
        this.location = location;
    }

    /**
     * Set server id.
     * @param serverid server id.
     * @see getServerid
     */
    public void setServerid(String serverid)
    {
        this.serverid = serverid;
    }

    public void setTcpPort(String port)
    {
        this.tcpPort = port;
    }

    public void setTrace(boolean trace)
    {
        this.bTrace = trace;
    }

    public void setTraceFlag(String flag)
    {
        // Null counts as "0". The value is trimmed before comparing: " 1 " becomes "1" and turns
        // tracing on, while "yes" or "2" turns it off.
        if (flag == null)
            flag = "0";
        this.traceFlag = flag.trim();
        setTrace(traceFlag.equals("1"));
    }

    public void setURL(String URL)
    {
        this._url = URL;
    }

    /**
     * toString method for use in tracing.
     * @return Multi-line report of attributes.
     */
    public String toString()
    {
        // 200 is only a starting capacity; the buffer grows as needed.
        StringBuffer buffer = new StringBuffer(200);
        buffer.append("Linkage for ").append(getAppName()).append(":");
        buffer.append("\ncommtype=").append(getCommType());
        buffer.append("\njavaProperty=").append(getJavaPackage());
        buffer.append("\ncontable=").append(getContable()).append(" (codepage=");
        buffer.append(getCodePage()).append(" byteorder=");
        // A byteOrder outside 0 to 3 appends nothing, which gives "byteorder=)".
        switch(getByteOrder()) {
        case 0:
            {
                buffer.append('I');
                break;
            }
        case 1:
            {
                buffer.append('X');
                break;
            }
        case 2:
            {
                buffer.append('E');
                break;
            }
        case 3:
            {
                buffer.append('J');
                break;
            }
        }
        buffer.append(")");

        buffer.append("\nlocation=").append(getLocation());
        buffer.append("\nserverid=").append(getServerid());
        buffer.append("\nctgLocation=").append(getCtgLocation());
        buffer.append("\nctgPort=").append(getCtgPort());
        buffer.append("\nimsdestid=").append(getIMSDestId());
        buffer.append("\nimsgroupid=").append(getIMSGroupId());
        buffer.append("\ntcpport=").append(getTcpPort());
        buffer.append("\ntraceFlag=").append(getTraceFlag());
        buffer.append("\nlibrary=").append(getLibrary());
        buffer.append("\nremoteapptype=");
        // The long is narrowed to int, and values outside 0 to 3 append nothing after
        // "remoteapptype=".
        switch((int)getAppType()) {
            case 0:
            {
                buffer.append("VG");
                break;
            }
            case 1:
            {
                buffer.append("NONVG");
                break;
            }
            case 2:
            {
                buffer.append("ITF");
                break;
            }
            case 3:
            {
                buffer.append("VGJAVA");
                break;
            }
        }

	buffer.append("\ngatewayhostname=").append(getGatewayHostname());
	buffer.append("\ngatewayport=").append(getGatewayPort());

        // A URL that was never set is appended as the text "null".
        buffer.append("\nURL=").append(getURL());
        return buffer.toString();
    }

    /**
     * Validate linkage data.  Supply defaults if that is possible.
     * @return the ApplicationLinkage object that was validated
     * @throws CSOException if a required parameter is missing or the
     * commtype is invalid.
     */
    public ApplicationLinkage validate()
    throws CSOException
    {
        // validate comm type.
        if (this.getCommType() == null ||
            this.getCommType().trim().length() == 0)
        {
            // Checked first because every later branch depends on commType; a value of only
            // whitespace counts as missing.
            throw new CSOException("Required CSO Linkage parameter, commtype, was not specified");
        }

        // Direct calls skip the contable, location and per-type checks; only the code page and
        // byte order may change.
        if (this.getCommType().equalsIgnoreCase("direct"))
        {
		// Compared case-insensitively: "csobXYZ" keeps the values that setContable worked out,
		// while any other name, or null, gets the local encoding and byteOrder 3 instead.
		if (contable == null || ! contable.toUpperCase().startsWith("CSOB"))
            	{
                	// use local locale to set code page, if necessary.
                	this.setCodePage(CSOUtil.getLocalEncoding());
                	this.setByteOrder(3);
            	}
        }
        else
        {
            // validate conversion table.
            if (this.contable == null ||
                this.contable.trim().length() == 0)
            {
                // Every non-direct type needs a conversion table; a blank name fails here even
                // though setContable would already have tried it.
                throw new CSOException("Required CSO Linkage parameter, contable, was not specified");
            }

            // validate location
            if (this.location == null ||
                this.location.trim().length() == 0)
            {
                // location is required for every non-direct type, before the per-type checks run.
                throw new CSOException("Required CSO Linkage parameter, location, was not specified");
            }

            // based on the comm type, validate other parameters.
            if (this.getCommType().equalsIgnoreCase("tcpip"))
            {
                // TCPIP specific edits.

                // validate serverid
                if (this.serverid == null ||
                    this.serverid.trim().length() == 0)
                {
                    // tcpip adds only the serverid requirement; the manager fills serverid from
                    // the application name when the property is "*".
                    throw new CSOException("Required CSO Linkage parameter, serverid, was not specified");
                }
            }
            else
            if (this.getCommType().equalsIgnoreCase("cicseci"))
            {
                // CICS ECI specific edits.

                // validate serverid
                if (this.serverid == null ||
                    this.serverid.trim().length() == 0)
                {
                    throw new CSOException("Required CSO Linkage parameter, serverid, was not specified");
                }

                // validate ctgLocation
                if ((this.ctgLocation == null  &&
                    this.ctgPort != null )     ||
                    (this.ctgLocation != null  &&
                    this.ctgPort == null      ))
                {
                    throw new CSOException("Required CSO Linkage parameter, ctgLocation or ctgPort, was not specified");
                }

            }
            else
            if (this.getCommType().equalsIgnoreCase("tcpims"))
            {

                // validate tcpport
                if (this.tcpPort == null ||
                    this.tcpPort.trim().length() == 0)
                {
                    // tcpims needs a non-blank tcpport and imsdestid, but imsgroupid is not
                    // checked.
                    throw new CSOException("Required CSO Linkage parameter, tcpport, was not specified");
                }

                // validate imsdestid
                if (this.IMSDestId == null ||
                    this.IMSDestId.trim().length() == 0)
                {
                    throw new CSOException("Required CSO Linkage parameter, imsdestid, was not specified");
                }
            }
                    
            else
            if (this.getCommType().equalsIgnoreCase("as400"))
            {
                // as400 needs only a non-blank library on top of the shared contable and location
                // checks.
                if ((this.library == null) ||
                    (this.library.trim().length() == 0))
                {
                    throw new CSOException("Required CSO Linkage parameter, library, was not specified");
                }
            }
	    else
            {
                // The comparisons do not trim, so a value such as " tcpip" passed straight to
                // setCommType ends up here; getLinkageProperty trims property values, so they
                // avoid this.
                throw new CSOException("CommType, " + this.getCommType() + ", is invalid");
            }
        } // else (not direct call)

        // Linkage parameters validated (and possibly set with defaults...
        return this;
    }

}
