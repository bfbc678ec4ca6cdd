package com.ibm.vgj.server;

import com.ibm.vgj.cso.CSOCallOptions;
import com.ibm.vgj.cso.CSOIntConverter;
import com.ibm.vgj.cso.CSOParameter;
import com.ibm.vgj.forms.VGJ3270PrintJob;
import com.ibm.vgj.server.sql.VGJPreparedStatement;
import com.ibm.vgj.server.sql.VGJResultSet;
import com.ibm.vgj.wgs.VGJApp;
import com.ibm.vgj.wgs.VGJBin4Int;
import com.ibm.vgj.wgs.VGJCha;
import com.ibm.vgj.wgs.VGJChaItem;
import com.ibm.vgj.wgs.VGJDataFormatException;
import com.ibm.vgj.wgs.VGJDataItem;
import com.ibm.vgj.wgs.VGJException;
import com.ibm.vgj.wgs.VGJHex;
import com.ibm.vgj.wgs.VGJInvalidIndexException;
import com.ibm.vgj.wgs.VGJItemContainer;
import com.ibm.vgj.wgs.VGJJavaException;
import com.ibm.vgj.wgs.VGJMessageTable;
import com.ibm.vgj.wgs.VGJMissingResourceException;
import com.ibm.vgj.wgs.VGJNumInt;
import com.ibm.vgj.wgs.VGJNumIntItem;
import com.ibm.vgj.wgs.VGJPrinterAssociation;
import com.ibm.vgj.wgs.VGJRecord;
import com.ibm.vgj.wgs.VGJResourceAccessException;
import com.ibm.vgj.wgs.VGJRunUnit;
import com.ibm.vgj.wgs.VGJStartupInfo;
import com.ibm.vgj.wgs.VGJTable;
import com.ibm.vgj.wgs.VGJTrace;
import com.ibm.vgj.wgs.VGJUserOverflowException;
import com.ibm.vgj.wgs.VGJUtil;
import com.ibm.vgj.wgs.VGJWorkingStorageRecord;

import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.HashMap;
import java.util.Map;

/**
 * Base class of server side applications. It provides the support behavior
 * common to them: EZE words, local calls, database connections, SQL
 * statement bookkeeping and message tables.
 */

public abstract class VGJServerApp extends VGJApp {
    // the VGJServerRunUnit object to which this application runs under
    protected VGJServerRunUnit sru;

    // message table used by this application
    protected VGJMessageTable messageTable;
    /**
     * Base class name of the message table. getMessageTable appends the NLS code to it.
     */
    protected String messageTableName;
    protected boolean messageTableIsKeepAfterUse;

    // segmented mode flag
    private boolean segmented;

    public VGJNumInt EZECNVCM;
    public VGJCha EZEDLPSB;
    public VGJCha ezeFormConversionTable;
    public VGJCha EZELTERM;
    public VGJBin4Int EZERCODE;
    public VGJCha EZESEGTR;
    public VGJNumInt EZESEGM;
    public VGJSQLCA recdSQLCA;
    public VGJHex EZESQLCA;
    public VGJBin4Int EZESQCOD;
    public VGJCha EZESQRRM;
    public VGJBin4Int ezeSqlerrd;
    public VGJBin4Int EZESQRD3;
    public VGJCha ezeSqlwarn;
    public VGJCha EZESQWN1;
    public VGJCha EZESQWN6;
    public VGJCha ezeSqlstate;
    public VGJNumInt EZESQISL;
    public VGJCha EZEUSR;
    public VGJCha EZEUSRID;
    public VGJPrinterAssociation ezePrinterAssociation;
    /**
     * Both arrays are sized by setupSql and used from index 1, and they are null until it runs.
     */
    private VGJResultSet[] resultSets;
    private VGJPreparedStatement[] statements;
    /**
     * Keys are the names exactly as passed to setupSql. Lookups upper-case the name first.
     */
    private Map resultSetNamesMap;
    private Map statementNamesMap;

    // constructors

    /**
     * Constructs a non-segmented VGJServerApp. This method should be called by
     * subclasses to properly initialize the object.
     *
     * @param sru
     *            the VGJServerRunUnit to which this application runs under.
     * @param name
     *            the name of this application.
     * @param trace
     *            passed on to the VGJApp constructor.
     */

    protected VGJServerApp(VGJServerRunUnit sru, String name, int trace) {
        this(sru, name, trace, false);
    }

    /**
     * Constructs a VGJServerApp. This method should be called by subclasses to
     * properly initialize the object.
     *
     * @param sru
     *            the VGJServerRunUnit to which this application runs under.
     * @param name
     *            the name of this application.
     * @param trace
     *            passed on to the VGJApp constructor.
     * @param vgj
     *            true if this application runs in segmented mode.
     */

    protected VGJServerApp(VGJServerRunUnit sru,
                           String name,
                           int trace,
                           boolean vgj) {
        super(sru,
              name,
              trace);
        // Keeps the run unit under its server type so server-only methods can be called on it.
        this.sru = sru;
        setSegmented(vgj);
    }

    /**
     * Builds a new run unit from the startup info for an application started on its own.
     */
    protected VGJServerApp(String name,
                           VGJStartupInfo startupInfo,
                           int traceID,
                           boolean vgjInLink)
            throws VGJException {
        this(new VGJServerRunUnit(startupInfo),
             name,
             traceID,
             vgjInLink);
    }

    /**
     * Calls a server application local to this server.
     *
     * @param externalAppName
     *            the name of the called server application; it is used unless
     *            the options specify an external name.
     * @param callableParms
     *            a list of parameters which will be processed by the called
     *            application.
     * @param options
     *            options used in resolving the target of the call: an external
     *            name replacing externalAppName and a package name prefixed to
     *            the application name.
     * @param replyIsExpected
     *            if true, the result of the call is recorded in EZERT8 and a
     *            failed call does not throw. If false, a VGJJavaException is
     *            thrown when the call fails.
     */
    public void callLocalServer(String externalAppName,
                                CSOParameter[] callableParms,
                                CSOCallOptions options,
                                boolean replyIsExpected)
            throws VGJException {
        // get the external name, if it is specified
        String optionName = options.getExternalName();
        String appName;

        // An external name in the options replaces externalAppName. An empty external name counts
        // as absent.
        if (optionName != null && optionName.length() != 0) {
            appName = optionName;
        }
        else {
            appName = externalAppName;
        }

        boolean traceActive = super.appTrace.traceIsOn(1);

        if (traceActive) {
            // The trace shows the names as they were passed, not the resolved, package-qualified
            // name.
            super.appTrace.put("       CALL(" + externalAppName
                               + ":"
                               + optionName
                               + ")"
                               + " REPLY("
                               + replyIsExpected
                               + ")");
        }

        String pkg = options.getPackage();

        // The package prefix is added after the name is chosen, so it also prefixes an external
        // name.
        if (pkg != null && pkg.length() != 0) {
            appName = pkg
                      + "."
                      + appName;
        }

        // Order matters. Parameters go in before the called application is pushed, it runs while
        // on top of the run unit's stack, and its outputs are read only after it is popped. Those
        // outputs are then copied back into the caller's parameters.
        try {
            // Fetch the application object to be called.
            VGJServerApp calledApp = sru.loadAppByName(appName);

            // convert each CSOParameter parameter into a byte array
            int numParms = callableParms.length;
            // Parameters cross the call as byte arrays in format 3. The called application's
            // inputParameters and outputParameters use the same format.
            byte[][] appParms = new byte[numParms][];
            try {
                for (int i = 0; i < numParms; i++) {
                    appParms[i] = callableParms[i].getBytes(3);
                }
            }
            catch (Exception e) {
                String reason = e.getMessage();
                if (reason == null) {
                    reason = ""; //$NON-NLS-1$
                }
                // Conversion fails before the called application receives any input or runs.
                Object[] msgInserts = new Object[]{calledApp.getName(),
                                                   e,
                                                   reason};
                throw new VGJParameterException(this,
                                                "VGJ0057E",
                                                msgInserts); //$NON-NLS-1$
            }

            // pass the parameter byte array to the called object
            calledApp.inputParameters(appParms);

            // push the called application onto server_run_unit's application
            // stack
            ((VGJRunUnit) sru).appPush(calledApp);

            // start the application
            try {
                calledApp.start();
            }
            finally {
                // pop the application off of server_run_unit's app stack
                sru.appPop();
            }

            // let the called application write its parameters back
            calledApp.outputParameters(appParms);

            // Retrieve each byte array from appParms and set each callParms
            // element.
            try {
                // Each caller parameter is rebuilt from the bytes the called application wrote
                // back.
                for (int i = 0; i < numParms; i++) {
                    callableParms[i].setFromBytes(appParms[i],
                                                  3);
                }
            }
            catch (Exception e) {
                String reason = e.getMessage();
                if (reason == null) {
                    reason = ""; //$NON-NLS-1$
                }
                Object[] msgInserts = new Object[]{calledApp.getName(),
                                                   e,
                                                   reason};
                throw new VGJParameterException(this,
                                                "VGJ0057E",
                                                msgInserts); //$NON-NLS-1$
            }
        }
        catch (VGJException e) {
            // Only VGJException failures are turned into EZERT8 values or VGJ0055E. Other
            // exception types pass through and leave EZERT8 unchanged.
            String msgCode = e.getMessageID();
            String reason = e.getMessage();

            if (traceActive) {
                super.appTrace.put("       CALL("
                                   + externalAppName
                                   + ")"
                                   + " failed: "
                                   + reason);
            }

            // if a reply is expected, set EZERT8
            // User code in the No-Error path will check its value.
            if (replyIsExpected == true) {
                // When a reply is expected, EZERT8 holds the failing message ID and the caller
                // continues.
                EZERT8.assign(0,
                              msgCode);
                return;
            }
            // no reply is expected, so throw an exception wrapping the failure
            String[] msgInserts = {externalAppName,
                                   msgCode,
                                   e.toString()};
            throw new VGJJavaException(this,
                                       "VGJ0055E",
                                       msgInserts,
                                       null,
                                       e);
        }

        // log the fact that the called object returned to the caller
        if (traceActive) {
            super.appTrace.put("       CALL("
                               + externalAppName
                               + ")"
                               + " returned OK.");
        }

        // if a reply is expected, set EZERT8
        if (replyIsExpected == true) {
            // "00000000" in EZERT8 means the call returned normally.
            EZERT8.assign(0,
                          "00000000");
        }
    }

    /**
     * Must call super first so the inherited EZE words exist. The one-digit flags hold 0 or 1, and
     * the name words are 8 characters.
     */
    protected void constructEZEWords() {
        super.constructEZEWords();

        EZECNVCM = new VGJNumInt("commitOnConverse",
                                 this,
                                 null,
                                 1,
                                 1,
                                 0,
                                 0,
                                 0,
                                 1);
        EZEDLPSB = new VGJCha("dliPsbName",
                              this,
                              null,
                              1,
                              1,
                              0,
                              0,
                              0,
                              8);
        ezeFormConversionTable = new VGJCha("formConversionTable",
                                            this,
                                            null,
                                            1,
                                            1,
                                            0,
                                            0,
                                            0,
                                            8);
        EZELTERM = new VGJCha("terminalId",
                              this,
                              null,
                              1,
                              1,
                              0,
                              0,
                              0,
                              8);
        EZERCODE = new VGJBin4Int("returnCode",
                                  this,
                                  null,
                                  1,
                                  1,
                                  0,
                                  0,
                                  0);
        EZESEGM = new VGJNumInt("segmentedMode",
                                this,
                                null,
                                1,
                                1,
                                0,
                                0,
                                0,
                                1);
        EZESEGTR = new VGJCha("transactionId",
                              this,
                              null,
                              1,
                              1,
                              0,
                              0,
                              0,
                              8);
        EZESQISL = new VGJNumInt("sqlIsolationLevel",
                                 this,
                                 null,
                                 1,
                                 1,
                                 0,
                                 0,
                                 0,
                                 1);
        EZEUSR = new VGJCha("sessionId",
                            this,
                            null,
                            1,
                            1,
                            0,
                            0,
                            0,
                            8);
        EZEUSRID = new VGJCha("userId",
                              this,
                              null,
                              1,
                              1,
                              0,
                              0,
                              0,
                              8);
        ezePrinterAssociation = new VGJPrinterAssociation(this);

        // The items below overlay one 136-byte SQLCA record at the offsets of the standard SQLCA
        // layout. EZESQLCA views the whole record as 272 hex digits, two per byte.
        recdSQLCA = new VGJSQLCA(this);
        EZESQLCA = new VGJHex("sqlca",
                              this,
                              recdSQLCA,
                              3,
                              1,
                              136,
                              0,
                              0,
                              272);

        // sqlcode: a 4-byte binary value at offset 12.
        EZESQCOD = new VGJBin4Int("sqlcode",
                                  this,
                                  recdSQLCA,
                                  5,
                                  1,
                                  4,
                                  12,
                                  12);

        // sqlerrmc: 70 characters at offset 18.
        EZESQRRM = new VGJCha("sqlerrmc",
                              this,
                              recdSQLCA,
                              5,
                              1,
                              70,
                              18,
                              18,
                              70);
        // sqlerrd: six 4-byte integers at offsets 96 to 119.
        ezeSqlerrd = new VGJBin4Int("sqlerrd",
                                    this,
                                    recdSQLCA,
                                    5,
                                    6,
                                    4,
                                    96,
                                    96);
        // The third sqlerrd element sits at 96 + 2 × 4 = 104.
        EZESQRD3 = new VGJBin4Int("sqlerrd[3]",
                                  this,
                                  recdSQLCA,
                                  5,
                                  1,
                                  4,
                                  104,
                                  104);

        // sqlwarn: eleven 1-byte flags at offsets 120 to 130.
        ezeSqlwarn = new VGJCha("sqlwarn",
                                this,
                                recdSQLCA,
                                5,
                                11,
                                1,
                                120,
                                120,
                                1);
        // The second flag sits at 120 + 1 = 121.
        EZESQWN1 = new VGJCha("sqlwarn[2]",
                              this,
                              recdSQLCA,
                              5,
                              1,
                              1,
                              121,
                              121,
                              1);
        // The seventh flag sits at 120 + 6 = 126.
        EZESQWN6 = new VGJCha("sqlwarn[7]",
                              this,
                              recdSQLCA,
                              5,
                              1,
                              1,
                              126,
                              126,
                              1);

        // sqlstate: 5 characters at offset 131, ending exactly at byte 136.
        ezeSqlstate = new VGJCha("sqlstate",
                                 this,
                                 recdSQLCA,
                                 5,
                                 1,
                                 5,
                                 131,
                                 131,
                                 5);
        // Called last, once every item has been attached to the record.
        recdSQLCA.setup(136);

    }

    // EZE API

    public void endSegment()
            throws VGJException {
        // Commits whenever segmented mode or commit-on-converse is on. Only segmented mode also
        // resets the unsaved EZE words, releases non-resident tables and closes all print jobs
        // before the commit.
        if (((VGJNumIntItem) EZESEGM).intValue(0) != 0
            || ((VGJNumIntItem) EZECNVCM).intValue(0) != 0) {
            if (((VGJNumIntItem) EZESEGM).intValue(0) != 0) {
                // Initialize unsaved EZE words
                initUnsavedEZEWords();

                // Release all application tables that were loaded and are not
                // resident
                releaseTables(((VGJApp) this).tablesToDelete());

                // Close all print jobs.
                VGJ3270PrintJob.closeAll();
            }

            // Execute call to commit.
            ((VGJApp) this).commit();
        }

        // EZESEGM is reset from the segmented flag at every segment end, so a value the program
        // assigns lasts only until then.
        if (isSegmented() == true) {
            ((VGJNumIntItem) EZESEGM).assign(0,
                                             1L);
        }
        else {
            ((VGJNumIntItem) EZESEGM).assign(0,
                                             0L);
        }
    }

    /**
     * Connects to a database, or disconnects from or selects a database
     * connection, depending on the option. Errors are thrown unless EZEFEC is
     * set or the error is a warning; otherwise they are recorded in the SQLCA.
     *
     * @param userid
     *            (option) input user ID
     * @param password
     *            (option) input password
     * @param target
     *            (required) specify either connection name or data source name
     * @param productNameItem
     *            (option) output product name
     * @param productNameSubscript
     * @param releaseInfoItem
     *            (option) output data-base release info
     * @param releaseInfoSubscript
     * @param disconnect_option
     *            (option) input disconnect_option; default is D1E
     *
     */
    public void EZECONCT(String userid,
                         String password,
                         String target,
                         VGJChaItem productNameItem,
                         int productNameSubscript,
                         VGJChaItem releaseInfoItem,
                         int releaseInfoSubscript,
                         String disconnect_option)
            throws VGJException {
        // Get the run unit's trace
        VGJTrace apptrace = ((VGJRunUnit) sru).getTrace();

        // The trace shows the target, user ID and option. This method never writes the password to
        // it.
        if (apptrace.traceIsOn(128)) {
            apptrace.put("    >>> "
                         + "EZECONCT()   srv<"
                         + target
                         + ">   id<"
                         + userid
                         + ">   option<"
                         + disconnect_option
                         + ">");
        }

        VGJJdbcDatabaseObject pcbJDBC = getServerRunUnit().getJdbcDBM();
        int retCode_SQLCA = 0;
        String sqlWN6 = " ";
        String sqlState = "00000";
        // Local string identifying the connection name
        String connectionName = target.trim();

        // Saved message ID when an exception occurs
        String messageID = null;
        // Replaceable parameters for message ID
        Object[] inserts = null;
        Exception tex = null;

        // If a String for "disconnect_option" is not found,
        // then set "disconnect_option" to "D1E"
        if (disconnect_option == null) {
            // With no option, "D1E" is used, and it is passed on to the connect request below.
            disconnect_option = "D1E";
        }
        else {
            disconnect_option = disconnect_option.trim();
        }
        // disconnect_option equals "DALL"
        if (disconnect_option.equals("DALL")) {
            try {
                // Drop all connections
                pcbJDBC.disconnectAll();
            }
            catch (SQLException e) {
                messageID = "VGJ0705E";
                inserts = new Object[2];
                inserts[0] = connectionName;
                inserts[1] = e;
                tex = e;
            }
        }
        // disconnect_option equals "DCURRENT"
        else if (disconnect_option.equals("DCURRENT")) {
            try {
                // Drop the current connection
                pcbJDBC.disconnectCurrent();
            }
            catch (SQLException e) {
                messageID = "VGJ0705E";
                inserts = new Object[2];
                inserts[0] = connectionName;
                inserts[1] = e;
                tex = e;
            }
        }
        // disconnect_option equals "DISC"
        else if (disconnect_option.equals("DISC")) {
            try {
                // Drop the target connection
                pcbJDBC.disconnect(connectionName);
            }
            catch (SQLException e) {
                messageID = "VGJ0705E";
                inserts = new Object[2];
                inserts[0] = connectionName;
                inserts[1] = e;
                tex = e;
            }
        }
        // disconnect_option equals "SET"
        else if (disconnect_option.equals("SET")) {
            // Check if the target connection name exists in the list
            boolean doesExist = pcbJDBC.connectionExist(connectionName);
            // if it exists
            if (doesExist) {
                // Set this as current connection
                pcbJDBC.setConnect(connectionName);
            }
            // else return an error
            else {
                messageID = "VGJ0706E";
                inserts = new Object[1];
                inserts[0] = connectionName;
            }
        }
        // connectionName is not empty
        else if (connectionName.length() != 0) {
            try {
                // The target connection name indicates use of a default connection
                if (connectionName.equals("RESET")
                    || connectionName.equals("reset")) {
                    // A default connection object does not exist
                    if (pcbJDBC.getDefaultConnection(this) == null) {
                        // This error carries no exception and no inserts. When it is not thrown,
                        // the SQLCA gets code -99999 and state "00000".
                        messageID = "VGJ0701E";
                    }
                }
                // Connect to a data-base
                else {
                    // Set "userid" to null if it is empty
                    if (userid != null) {
                        if (userid.trim().length() == 0) {
                            userid = null;
                        }
                    }
                    // Set "password" to null if it is empty
                    if (password != null) {
                        if (password.trim().length() == 0) {
                            password = null;
                        }
                    }
                    // Issue the connection request
                    pcbJDBC.connect(connectionName,
                                    userid,
                                    password,
                                    disconnect_option);
                }
            }
            // Get an exception while performing the connection request
            catch (Exception e) {
                messageID = "VGJ0700E";
                inserts = new Object[1];
                inserts[0] = e;
                tex = e;
            }
        }
        // connectionName is empty
        else {
            try {
                // An empty target keeps the current connection, or else falls back to the default
                // connection. VGJ0701E is raised only when neither exists.
                boolean doesExist = pcbJDBC.currentConnectionExist();
                // A current connection object does not exist
                if (!doesExist) {
                    // A default connection object does not exist
                    if (pcbJDBC.getDefaultConnection(this) == null) {
                        messageID = "VGJ0701E";
                    }
                }
            }
            // Get an exception while performing the connection request
            catch (Exception e) {
                messageID = "VGJ0700E";
                inserts = new Object[1];
                inserts[0] = e;
                tex = e;
            }
        }
        // Did not get an error message so far
        if (messageID == null) {
            // Current connection object exists
            if (pcbJDBC.currentConnectionExist()) {
                try {
                    // Obtain database product name
                    if (productNameItem != null) {
                        String dbName = pcbJDBC.getCurrentConnection()
                                                 .getDatabaseProductName();
                        ((VGJDataItem) productNameItem).assign(productNameSubscript,
                                                               dbName);
                    }

                    // Obtain database version or release info.
                    if (releaseInfoItem != null) {
                        String releaseInfo = pcbJDBC.getCurrentConnection()
                                                      .getDatabaseReleaseInfo();
                        ((VGJDataItem) releaseInfoItem).assign(releaseInfoSubscript,
                                                               releaseInfo);
                    }
                }
                catch (Exception e) {
                    messageID = "VGJ0700E";
                    inserts = new Object[1];
                    inserts[0] = e;
                    tex = e;
                }
            }
        }

        // Successful
        if (messageID == null) {
            if (apptrace.traceIsOn(128)) {
                apptrace.put("    <-- EZECONCT()");
            }
        }
        // Get an exception
        else {
            if (apptrace.traceIsOn(128)) {
                apptrace.put("    X-- EZECONCT() failed: " + tex);
            }

            // throw a local exception if the exception is not a warning and
            // EZEFEC is 0
            if (!(tex instanceof SQLWarning) && ((VGJApp) this).getEZEFEC() == 0) {
                // An SQLWarning is never thrown. Any other failure is thrown while EZEFEC is 0;
                // otherwise it is recorded in the SQLCA and the call returns normally.
                throw new VGJSqlConnectionException(this,
                                                    messageID,
                                                    inserts,
                                                    null);
            }
            if (tex instanceof SQLException) {
                // the exception is a SQL error
                sqlState = ((SQLException) tex).getSQLState();

                if (sqlState == null) {
                    sqlState = "00000";
                }

                // error code from SQLException
                retCode_SQLCA = ((SQLException) tex).getErrorCode();
            }

            // error code not set, so set to SQL error code
            if (retCode_SQLCA == 0) {
                // A zero error code would read as success, so -99999 marks the failure in
                // EZESQCOD.
                retCode_SQLCA = -99999;
            }

            // update current SQLCA
            setEzeSqlstate(sqlState);
            setEZESQCOD(retCode_SQLCA);
            setEZESQWN1(sqlWN6);
            setEZESQRD3(0);
        }
    }

    public void finishTransfer()
            throws VGJException {
        // Nothing to do.
    }

    /**
     * By default the application takes no parameters. Applications that take parameters override
     * this method.
     */
    public CSOParameter[] getCalledParameters() {
        return new CSOParameter[0];
    }

    /**
     * The direct data is the run unit itself.
     */
    public Object getDirectData() {
        return sru;
    }

    /**
     * Returns the line break string.
     */
    protected String getLineBreak() {
        return super.getLineBreak();
    }

    /**
     * Returns a reference to the VGJServerRunUnit object to which this app runs
     * under.
     */

    public VGJServerRunUnit getServerRunUnit() {
        return sru;
    }

    /**
     * Gets this application's working storage record. VGJServerApp defaults to
     * returning null. To use this feature, subclasses of this class must
     * override this method and return a non-null object.
     */
    public VGJWorkingStorageRecord getWorkingStorage() {
        return null;
    }

    public VGJCalledApp lookupLibrary(String library)
            throws VGJException {
        return getServerRunUnit().lookupLibrary(library);
    }

    protected void initSavedEZEWords() {
        super.initSavedEZEWords();

        String userId = ""; //$NON-NLS-1$
        // The terminal, session and user ID words all take the JVM's user.name. When that property
        // cannot be read, they stay empty.
        try {
            userId = System.getProperty("user.name",
                                        ""); //$NON-NLS-1$
        }
        catch (SecurityException e) {
            // Do nothing.
        }

        try {
            if (isSegmented()) {
                ((VGJNumIntItem) EZECNVCM).assign(0,
                                                  1L);
            }
            else {
                ((VGJNumIntItem) EZECNVCM).assign(0,
                                                  0L);
            }
            // The 8-character words start as eight blanks.
            EZEDLPSB.assign(0,
                            "        "); //$NON-NLS-1$
            ezeFormConversionTable.assign(0,
                                          "        "); //$NON-NLS-1$
            EZELTERM.assign(0,
                            userId);
            // Default to a successful return code.
            EZERCODE.assign(0,
                            0L);
            EZESEGTR.assign(0,
                            "        "); //$NON-NLS-1$
            EZESQCOD.assign(0,
                            0L);
            EZESQRD3.assign(0,
                            0L);

            ezeSqlstate.assign(0,
                               "00000"); //$NON-NLS-1$
            // All eleven sqlwarn flags (0 to 10) start blank, matching the eleven-entry item built
            // in constructEZEWords.
            ezeSqlwarn.assign(0,
                              " "); //$NON-NLS-1$
            ezeSqlwarn.assign(1,
                              " "); //$NON-NLS-1$
            ezeSqlwarn.assign(2,
                              " "); //$NON-NLS-1$
            ezeSqlwarn.assign(3,
                              " "); //$NON-NLS-1$
            ezeSqlwarn.assign(4,
                              " "); //$NON-NLS-1$
            ezeSqlwarn.assign(5,
                              " "); //$NON-NLS-1$
            ezeSqlwarn.assign(6,
                              " "); //$NON-NLS-1$
            ezeSqlwarn.assign(7,
                              " "); //$NON-NLS-1$
            ezeSqlwarn.assign(8,
                              " "); //$NON-NLS-1$
            ezeSqlwarn.assign(9,
                              " "); //$NON-NLS-1$
            ezeSqlwarn.assign(10,
                              " "); //$NON-NLS-1$
            ((VGJNumIntItem) EZESQISL).assign(0,
                                              0L);
            EZEUSR.assign(0,
                          userId);

            EZEUSRID.assign(0,
                            userId);
            // The printer association comes from the run unit's print-file "systemName" property,
            // or a single blank when that property is unset.
            ezePrinterAssociation.assign(0,
                                         ((VGJServerRunUnit) ((VGJApp) this).getRunUnit())
                                                                                           .getPrintFileAssociation()
                                                                                           .getProperty("systemName",
                                                                                                        " ")); //$NON-NLS-1$ //$NON-NLS-2$
        }
        catch (VGJInvalidIndexException e) {
            // Should not happen
        }
        catch (VGJResourceAccessException e) {
            // Should not happen
        }
        catch (VGJUserOverflowException e) {
            // Should not happen
        }

    }

    /**
     * Resets EZESEGM from the segmented flag. endSegment calls this in segmented mode.
     */
    protected void initUnsavedEZEWords() {
        super.initUnsavedEZEWords();
        try {
            if (isSegmented()) {
                ((VGJNumIntItem) EZESEGM).assign(0,
                                                 1L);
            }
            else {
                ((VGJNumIntItem) EZESEGM).assign(0,
                                                 0L);
            }
        }
        catch (VGJInvalidIndexException e) {
            // Should not happen
        }
        catch (VGJResourceAccessException e) {
            // Should not happen
        }
        catch (VGJUserOverflowException e) {
            // Should not happen
        }
    }

    /**
     * The parameter count must match exactly. getCalledParameters returns none by default, so an
     * application that does not override it accepts only an empty list.
     */
    public void inputParameters(byte[][] inputParms)
            throws VGJException {
        CSOParameter[] calledParms = getCalledParameters();

        // check that the number of parameters matches
        if (inputParms.length != calledParms.length) {
            Object[] msgInserts = new Object[]{getName(),
                                               Integer.toString(calledParms.length),
                                               Integer.toString(inputParms.length)};

            throw new VGJParameterException(this,
                                            "VGJ0056E",
                                            msgInserts); //$NON-NLS-1$
        }

        try {
            // Format 3 matches the conversion the caller applies in callLocalServer.
            for (int i = 0; i < inputParms.length; i++) {
                calledParms[i].setFromBytes(inputParms[i],
                                            3);

            }
        }
        catch (Exception e) {
            String reason = e.getMessage();
            reason = (reason == null) ? ""
                                     : reason; //$NON-NLS-1$

            Object[] msgInserts = new Object[]{getName(),
                                               e,
                                               reason};

            throw new VGJParameterException(this,
                                            "VGJ0057E",
                                            msgInserts); //$NON-NLS-1$
        }
    }

    public boolean isSegmented() {
        return segmented;
    }

    /**
     * Fills the caller's array in place, replacing each entry with fresh bytes. Counts must match,
     * as in inputParameters.
     */
    public void outputParameters(byte[][] outputParms)
            throws VGJException {
        CSOParameter[] calledParms = getCalledParameters();

        // check that the number of parameters matches
        if (outputParms.length != calledParms.length) {
            Object[] msgInserts = new Object[]{getName(),
                                               Integer.toString(calledParms.length),
                                               Integer.toString(outputParms.length)};

            throw new VGJParameterException(this,
                                            "VGJ0056E",
                                            msgInserts); //$NON-NLS-1$
        }

        try {
            for (int i = 0; i < outputParms.length; i++) {
                outputParms[i] = calledParms[i].getBytes(3);
            }
        }
        catch (Exception e) {
            String reason = e.getMessage();
            reason = (reason == null) ? ""
                                     : reason; //$NON-NLS-1$

            Object[] msgInserts = new Object[]{getName(),
                                               e,
                                               reason};

            throw new VGJParameterException(this,
                                            "VGJ0057E",
                                            msgInserts); //$NON-NLS-1$
        }
    }

    /**
     * Updates the EZESQCOD data location.
     */
    public void setEZESQCOD(int value) {
        // This setter and the ones below discard assignment errors, so a failed update leaves the
        // old value in place.
        try {
            EZESQCOD.assign(0,
                            value);
        }
        catch (VGJException e) {
            // Should not happen.
        }
    }

    /**
     * Updates EZESQRD3 using the input value.
     */
    public void setEZESQRD3(int value) {
        try {
            EZESQRD3.assign(0,
                            value);
        }
        catch (VGJException e) {
            // Should not happen.
        }
    }

    /**
     * Updates EZESQRRM using the input string.
     */
    public void setEZESQRRM(String value) {
        try {
            EZESQRRM.assign(0,
                            value);
        }
        catch (VGJException e) {
            // Should not happen.
        }
    }

    /**
     * Updates ezeSqlstate using the input string.
     */
    public void setEzeSqlstate(String value) {
        try {
            ezeSqlstate.assign(0,
                               value);
        }
        catch (VGJException e) {
            // Should not happen.
        }
    }

    /**
     * Updates EZESQWN1 using the input string.
     */
    public void setEZESQWN1(String value) {
        try {
            EZESQWN1.assign(0,
                            value);
        }
        catch (VGJException e) {
            // Should not happen.
        }
    }

    /**
     * Set this application to be segmented/not segmented.
     *
     * @param state
     *            true if in segmented mode, false if not in segmented mode
     */
    protected void setSegmented(boolean state) {
        // The flag is stored before the EZE words are set. EZECNVCM and EZESEGM must already exist
        // when this runs.
        segmented = state;

        // Set values accordingly
        try {
            if (segmented) {
                ((VGJNumIntItem) EZECNVCM).assign(0,
                                                  1L);
                ((VGJNumIntItem) EZESEGM).assign(0,
                                                 1L);
            }
            else {
                ((VGJNumIntItem) EZECNVCM).assign(0,
                                                  0L);
                ((VGJNumIntItem) EZESEGM).assign(0,
                                                 0L);
            }
        }
        catch (VGJInvalidIndexException e) {
            // Should not happen
        }
        catch (VGJResourceAccessException e) {
            // Should not happen
        }
        catch (VGJUserOverflowException e) {
            // Should not happen
        }
    }

    /**
     * Data shorter than the working storage is padded with the record's current bytes, not zeros.
     * With a 100-byte record and 60 bytes of data, bytes 60 to 99 keep their values. Longer data
     * is passed on as is. Nothing happens when there is no working storage.
     */
    public void setInputRecordData(byte[] recordData)
            throws VGJDataFormatException {
        VGJRecord workingStorage = (VGJRecord) getWorkingStorage();

        if (workingStorage != null) {
            // if necessary, expand the input record data to match the generated
            // record length
            if (recordData.length < workingStorage.getLengthInBytes()) {
                byte[] correctLengthData = workingStorage.getBytes(3);
                System.arraycopy(recordData,
                                 0,
                                 correctLengthData,
                                 0,
                                 recordData.length);
                recordData = correctLengthData;
            }
            // set the working storage from the record data
            workingStorage.setFromBytes(recordData,
                                        3);
        }
    }

    public abstract void start()
            throws VGJException;

    public void startSegment()
            throws VGJException {}

    /**
     * Starts a transaction: the target named in the record's header is
     * invoked through VGJInvoker with the data that follows the 10-byte
     * header. The result is recorded in EZERT8.
     */
    public void creatx(VGJWorkingStorageRecord pcommarea,
                       VGJCreatxLinkage gllinkage,
                       boolean ignoreErrors)
            throws VGJException {
        boolean trace = super.appTrace.traceIsOn();
        if (trace) {
            super.appTrace.put("   --> startTransaction("
                               + ((VGJItemContainer) pcommarea).getName()
                               + ")");
        }

        // The record starts with a 10-byte header: a 2-byte length that counts the header itself,
        // then an 8-character target name. The payload follows at byte 10.
        byte[] data = ((VGJRecord) pcommarea).getBytes(3);
        int transactionLength = CSOIntConverter.intFrom2Bytes(data,
                                                              0,
                                                              3);
        // Take the header off the length. A length field of 50 means 40 payload bytes are
        // expected.
        transactionLength -= 10;
        // The target is trimmed and upper-cased before any package prefix is added. The prefix
        // keeps its own case.
        String target = new String(data,
                                   2,
                                   8).trim().toUpperCase();
        // The package name must not be null. An empty one adds no prefix.
        String pkg = gllinkage.getPackageName();
        if (pkg.length() > 0) {
            target = pkg
                     + "."
                     + target;
        }

        if (trace) {
            super.appTrace.put("       "
                               + transactionLength
                               + " bytes to "
                               + target);
        }

        // Never copy more than the record holds and never a negative count. A length field of 50
        // with a 40-byte record sends 30 bytes, and a length field below 10 sends 0 bytes.
        int certifiedLength = Math.min(transactionLength,
                                       data.length - 10);
        certifiedLength = Math.max(certifiedLength,
                                   0);

        byte[] outputOffData = new byte[certifiedLength];
        System.arraycopy(data,
                         10,
                         outputOffData,
                         0,
                         certifiedLength);
        String result;
        String option;
        // The transaction is started with the command in the "vgj.java.command" property, or
        // "java" when that property is not set.
        option = ((VGJRunUnit) sru).getProperties().get("vgj.java.command",
                                                        "java");
        // EZERT8 stays "00000000" unless the start fails and the failure is not thrown.
        result = "00000000";
        try {
            VGJInvoker.creatx(option,
                              target,
                              outputOffData);
        }
        catch (Exception e) {
            // A failed start throws only when the caller did not ask to ignore errors and
            // system-library error handling is off. Otherwise EZERT8 gets "00000001" and execution
            // continues.
            if (ignoreErrors == false && ((VGJApp) this).handleSystemLibraryErrors() == false) {
                String[] parms = {target,
                                  e.toString()};
                throw new VGJJavaException(this,
                                           "VGJ0060E",
                                           parms,
                                           null,
                                           e);
            }
            result = "00000001";
        }
        super.EZERT8.assign(0,
                            result);
        if (trace) {
            super.appTrace.put("   <-- startTransaction rc=" + result);
        }
    }

    /**
     * The class name is the table name followed by the NLS code. The table is loaded once and
     * cached, so a later NLS change does not reload it.
     */
    public VGJMessageTable getMessageTable() throws VGJException {
        String baseName = messageTableName
                          + ((VGJApp) this).getRunUnit().getNlsEnvironment().getNlsCode();
        if (messageTable == null) {
            Class cls;
            try {
                cls = Class.forName(baseName,
                                    true,
                                    VGJUtil.classLoader);
            }
            catch (Exception ex) {
                throw new VGJMissingResourceException(this,
                                                      "VGJ0331E",
                                                      new Object[] {baseName});
            }

            // A missing class, or a class with neither constructor, gives VGJ0331E.
            try {
                // prefer the (VGJApp, String, boolean) constructor, fall back
                // to the (VGJApp) constructor
                messageTable = (VGJMessageTable) cls.getConstructor(new Class[] {VGJApp.class,
                                                                                String.class,
                                                                                boolean.class})
                                                    .newInstance(new Object[] {this,
                                                                               baseName,
                                                                               Boolean.valueOf(messageTableIsKeepAfterUse)});

            }
            catch (Exception ex) {
                // The fallback constructor does not receive the keep-after-use flag.
                try {
                    messageTable = (VGJMessageTable) cls.getConstructor(new Class[] {VGJApp.class})
                                                        .newInstance(new Object[]{this});
                }
                catch (Exception ex2) {
                    throw new VGJMissingResourceException(this, "VGJ0331E", new Object[] {baseName});
                }
            }
        }

        return messageTable;
    }

    public String getMessageTableName() {
        return messageTableName;
    }

    public void setMessageTableName(String messageTableName,
                                    boolean keepAfterUse) {
        // Takes effect only before the first getMessageTable call, because the loaded table is
        // cached.
        this.messageTableName = messageTableName;
        messageTableIsKeepAfterUse = keepAfterUse;
    }

    /**
     * Sets up statement and result-set bookkeeping for this application. A later call replaces the
     * arrays and maps without closing what they held.
     */
    public void setupSql(int maxResultSets,
                         int maxStatements,
                         String[] resultSetNameArray,
                         String[] statementNameArray) {
        // A name lookup never yields slot 0, so each array has one extra entry and valid indexes
        // run from 1 to the maximum.
        resultSets = new VGJResultSet[maxResultSets + 1]; // we index from 1
        statements = new VGJPreparedStatement[maxStatements + 1]; // we index from 1
        if (resultSetNameArray != null) {
            // Each name maps to its 1-based position, so index 0 can mean "not found". The
            // capacity is at least 11: 2 names give 11 and 20 names give 23.
            resultSetNamesMap = new HashMap(Math.max(11,
                                                     resultSetNameArray.length + 3)); //prevent zero
            for (int i = 0; i < resultSetNameArray.length; i++) {
                resultSetNamesMap.put(resultSetNameArray[i],
                                      new Integer(i + 1)); //index from 1
            }
        }
        if (statementNameArray != null) {
            statementNamesMap = new HashMap(Math.max(11,
                                                     statementNameArray.length + 3)); //prevent zero
            for (int i = 0; i < statementNameArray.length; i++) {
                statementNamesMap.put(statementNameArray[i],
                                      new Integer(i + 1)); //index from 1
            }
        }
    }

    /**
     * Closes every result set and statement and ignores close failures, so one failure does not
     * stop the rest. Closed entries stay in the arrays. Does nothing when setupSql was never
     * called.
     */
    public void cleanupSql() {
        if (resultSets != null) {
            for (int i = 0; i < resultSets.length; i++) {
                VGJResultSet resultSet = resultSets[i];
                if (resultSet != null) {
                    try {
                        resultSet.close();
                    }
                    catch (SQLException ex) {}
                }
            }
        }
        if (statements != null) {
            for (int i = 0; i < statements.length; i++) {
                VGJPreparedStatement statement = statements[i];
                if (statement != null) {
                    try {
                        statement.close();
                    }
                    catch (SQLException ex) {}
                }
            }
        }
    }

    public VGJResultSet[] getResultSets() {
        return resultSets;
    }

    public VGJPreparedStatement[] getStatements() {
        return statements;
    }

    /**
     * The lookup upper-cases the name, so names given to setupSql must already be upper case to be
     * found. An unknown name returns 0, the unused slot. setupSql must have run with a non-null
     * name array before this is called.
     */
    public int resultSetIndex(String resultSetName) {
        Integer index = (Integer) resultSetNamesMap.get(resultSetName.toUpperCase());
        return index != null ? index.intValue() : 0; //return 0 if not found
    }

    /**
     * Same rules as resultSetIndex, applied to prepared statement names.
     */
    public int statementIndex(String statementName) {
        Integer index = (Integer) statementNamesMap.get(statementName.toUpperCase());
        return index != null ? index.intValue() : 0; //return 0 if not found
    }

    /**
     * A null list releases nothing. Only tables that are loaded and not resident are released;
     * resident tables stay loaded.
     */
    public void releaseTables(VGJTable[] list) throws VGJResourceAccessException {
        if (list == null) {
            return;
        }

        for (int i = 0; i < list.length; i++) {
            VGJTable table = list[i];
            if (table.isLoaded() && !table.isResident()) {
                table.release(false);
            }
        }
    }

}
