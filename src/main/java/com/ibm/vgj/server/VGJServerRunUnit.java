package com.ibm.vgj.server;

import com.ibm.vgj.wgs.VGJException;
import com.ibm.vgj.wgs.VGJInitException;
import com.ibm.vgj.wgs.VGJMissingResourceException;
import com.ibm.vgj.wgs.VGJRunUnit;
import com.ibm.vgj.wgs.VGJStartupInfo;
import com.ibm.vgj.wgs.VGJTrace;
import com.ibm.vgj.wgs.VGJUiRecord;
import com.ibm.vgj.wgs.VGJUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Run unit for server programs. It loads apps by reflection, keeps the process return code and
 * creates the JDBC database object on demand.
 */
public class VGJServerRunUnit extends VGJRunUnit
{
    private int     returnCode      = 0;
    private boolean isWebTrans      = false;
    protected VGJJdbcDatabaseObject jdbcDBM = null;
    private VGJDatabaseLogonProvider logonProvider;
    private VGJUiDriver uiDriver = null;
    private Object  jsfInterfaceObject = null;
    private Object  jsfSessionData = null;

/**
 * VGJServerRunUnit constructor.
 */
public VGJServerRunUnit(VGJStartupInfo startupInfo)
    throws VGJInitException, VGJMissingResourceException
{
    super(startupInfo);
}
/**
 * Ends this run unit without terminating the JVM.
 * Ends the current segment and releases any recoverable resources.
 * This method is called for normal run unit termination
 */
public void endRunUnit() {

    VGJTrace trace = getTrace();

    if (trace.traceIsOn(1))
        trace.put(" endRunUnit (normal termination)");

    VGJServerApp app = (VGJServerApp) appPeek();

    if (app != null) {
        // A failure to set EZESEGM is ignored so that the segment still ends.
        try { app.EZESEGM.assign(0, 1L); } catch (VGJException vgjx) { }
        try { app.endSegment(); } catch (VGJException vgjx) {
            // The error path rolls back, cleans up and closes the trace. Returning here keeps the
            // normal cleanup and trace close from running a second time.
            endRunUnit(vgjx);
            return;
        }
    }

    // make sure any remaining recoverable resources (like sqlio databases)
    // are closed

    try { getRecoverableResourceManager().exitCleanup(); }
        catch (com.ibm.vgj.wgs.VGJException ex) { }

    trace.close();
}
/**
 * Ends this run unit without terminating the JVM.
 * Prints the error message to standard output, rolls back and then
 * releases any recoverable resources.
 * This method is called when a fatal error has caused run unit termination
 */
public void endRunUnit(VGJException error) {

    VGJTrace trace = getTrace();

    if (trace.traceIsOn(1))
        trace.put(" endRunUnit (error termination)");

    System.out.println(error.getMessage());
    // Any error termination leaves return code 1, which exit later passes to System.exit.
    setReturnCode(1);

    // Any error for Java is a fatal error.  So we need to force a rollback.

    VGJServerApp app = (VGJServerApp) appPeek();
    // Rollback and cleanup failures are swallowed so the trace is always closed.
    try { if (app != null) app.rollBack(); } catch (VGJException vgjx) { }
    try { getRecoverableResourceManager().exitCleanup(); } catch
    (com.ibm.vgj.wgs.VGJException ex) { }

    trace.close();
}
public void exit() {
    int returnCode = getReturnCode();
    // Terminates the JVM. The code is 0 unless setReturnCode or an error ended the run unit.
    System.exit(returnCode);
}
public String getDefaultTraceDevice() {
    return Integer.toString(2);
}
public VGJJdbcDatabaseObject getJdbcDBM() {
    // Built once and cached.
    if (jdbcDBM == null) { 
        if (isJ2EE()) {
            jdbcDBM = new VGJJdbcDatabaseObjectJ2EE(
                    getProperties().getProgramProperties(),
                    getInitialContext(),
                    getLogonProvider());           
        } else {
            jdbcDBM = new VGJJdbcDatabaseObject( 
                getProperties().getProgramProperties(),
                getLogonProvider());
        }
        jdbcDBM.setTrace(getTrace());


        //loadJDBCDrivers
        try {
            jdbcDBM.loadJdbcDrivers();
        } catch (Exception e) {
            if (getTrace().traceIsOn()) {
                getTrace().put("   *** Failed to load JDBC drivers:  " +e);
            }
        }
        // Registered even without a driver list (JDBC 4 drivers register themselves), so commit,
        // rollback and exitCleanup reach the connections.
        getRecoverableResourceManager().register("JDBC_DBM", jdbcDBM);
    }
    return jdbcDBM;
}
/**
 * @return int
 */
public int getReturnCode() {
    return returnCode;
}
/**
 * @return boolean
 */
public boolean isWebTrans()
{
    return isWebTrans;
}
/**
 * @param programName java.lang.String
 *
 * This variant is used when a main application that produces I/O
 * is loaded. It must be executed in the same RU.
 */

static Class serverRunUnitClass;

public VGJServerApp loadAppByName(String programName) throws VGJException {

    try {
        Class       appClass      = Class.forName(programName);

        Class[]     argTypes      =
            { serverRunUnitClass == null ?
              serverRunUnitClass =
              classForName("com.ibm.vgj.server.VGJServerRunUnit") :
              serverRunUnitClass };

        // The app class must declare a constructor whose single parameter type is exactly
        // VGJServerRunUnit.
        Constructor ctor          = appClass.getDeclaredConstructor(argTypes);

        Object[]    args          = new Object[1];
                    args[0]       = this;

        VGJServerApp appInstance      = (VGJServerApp) ctor.newInstance(args);

        return appInstance;

    } catch (Throwable t) {

        Throwable   appException = t;

        // Unwrap so the report shows what the app constructor threw, not the reflection wrapper.
        if (appException instanceof InvocationTargetException) {
            appException =
                ((InvocationTargetException) appException).getTargetException();
        }

        // Every Throwable, including Errors, becomes VGJ0050E with the program name, exception
        // text and message. The message is empty when it is null.
        String appExceptionMessage = appException.getMessage();

        if (appExceptionMessage == null) {
            appExceptionMessage = "";
        }

        Object[]    subs2          = new Object[3];

        subs2[0] = programName;
        subs2[1] = appException.toString();
        subs2[2] = appExceptionMessage;

        throw new VGJMissingResourceException(this, "VGJ0050E", subs2);
    }
}
/**
 * This method is used to load the main application in a new 
 * server run unit.
 * 
 * @param programName Name of the Main App
 * @return VGJServerApp representing the Main App
 * @throws VGJException
 */
public static VGJServerApp loadAppByNameInNewSRU(String programName) throws VGJException {

    VGJServerApp appInstance = null;
    VGJServerRunUnit runUnit = null;
    String appName           = VGJUtil.removePackageName(programName);
    
    try 
    {
        Class appClass         = Class.forName(programName);
        
        /**
         *  We are going to determine if this is j2ee via reflection
         */
        Method j2eeMethod      = appClass.getMethod("isJ2EE");
        // isJ2EE must be a public static method of the app class because it is invoked with no
        // instance.
        Boolean j2ee = (Boolean)j2eeMethod.invoke(null);

        VGJStartupInfo info = new VGJStartupInfo().ruName(appName).isJ2EE(
        		j2ee.booleanValue());
        // The run unit is created before the app because the app constructor receives it.
        runUnit = new VGJServerRunUnit(info);

        Class[]     argTypes   =
        { serverRunUnitClass == null ?
          serverRunUnitClass =
          classForName("com.ibm.vgj.server.VGJServerRunUnit") :
          serverRunUnitClass };
        
        Constructor ctor       = appClass.getDeclaredConstructor(argTypes);
        Object[]    args       = new Object[] { runUnit };

             appInstance = (VGJServerApp)ctor.newInstance(args);

        return appInstance;

    } catch (Throwable t) {

        Throwable appException = t;

        if (appException instanceof InvocationTargetException) {
            appException =
                ((InvocationTargetException) appException).getTargetException();
        }

        // The exception needs a run unit. If the failure happened before one was built, a default
        // one is used.
        if (runUnit == null) {
            runUnit = new VGJServerRunUnit(new VGJStartupInfo());
        }

        String appExceptionMessage = appException.getMessage();

        if (appExceptionMessage == null) {
            appExceptionMessage = "";
        }

        Object[]    subs2          = new Object[3];

        subs2[0] = programName;
        subs2[1] = appException.toString();
        subs2[2] = appExceptionMessage;

        throw new VGJMissingResourceException(runUnit, "VGJ0050E", subs2);
    }
}
/**
 * @param ReturnCode int
 */
public void setReturnCode(int ReturnCode)
{
    returnCode = ReturnCode;
}
/**
 * Runs the application. When the application completes or fails,
 * this method ends this run unit.
 *
 * @param   app VGJServerApp
 */
public void startApp(VGJServerApp app)
{

    try { 
        runApp(app);
        endRunUnit();

    } catch (VGJException vgjx) {
        endRunUnit(vgjx);
    }
}
/**
 * Starts the app and then each program it transfers to with XFER or DXFR, in this run unit,
 * until a program ends without a transfer. The target gets the working storage of the transfer;
 * a web transaction target also gets its UI record as its first UI, which it converses before it
 * starts.
 *
 * @return the UI record of an XFER to no program (shown as the last page of a web
 * transaction), otherwise null
 */
protected VGJUiRecord runApp(VGJServerApp app) throws VGJException
{
    while (true) {
        try {
            app.finishTransfer();
            app.start();
            return null;
        } catch (VGJProgramTransfer xfer) {

            if (getTrace().traceIsOn(1))
                getTrace().put(" " + xfer.getOperation() + " from " + app.getName()
                               + " to " + xfer.getTargetName());

            if (xfer.getTargetName().length() == 0) {
                return xfer.getUiRecord();
            }

            VGJServerApp target = loadAppByName(xfer.getTargetName());
            if (xfer.getWorkingStorage() != null) {
                target.setWorkingStorage(xfer.getWorkingStorage());
            }
            appPop();
            appPush(target);
            if (target instanceof VGJWebApp && xfer.getUiRecord() != null) {
                ((VGJWebApp) target).setFirstUI(xfer.getUiRecord());
                ((VGJWebApp) target).setTransferOp(VGJWebApp.XOP_CONVERSE_1ST_UI);
            }
            app = target;
        }
    }
}
/**
 * Runs a web transaction for the UI listener: the program converses its UI records through the
 * driver, and the driver's session is ended with the last UI record shown, the error record of a
 * failure, or an empty end.
 */
public void startWebApp(String className, VGJUiDriver driver) throws VGJException
{
    isWebTrans = true;
    uiDriver = driver;

    VGJUiRecord lastUI;
    try {
        VGJServerApp app = loadAppByName(className);
        appPush(app);

        // A request that submits a UI record fills the program's first UI; its edits run before
        // the program starts.
        if (app instanceof VGJWebApp) {
            VGJWebApp webApp = (VGJWebApp) app;
            webApp.updateWebTransEZEWords();
            VGJUiRecord firstUI = webApp.getFirstUI();
            if (firstUI != null && driver.getBeanName().length() > 0) {
                driver.updateRecordFromSegments(firstUI);
                webApp.setTransferOp(VGJWebApp.XOP_RUN_EDITS);
            }
        }

        lastUI = runApp(app);
    } catch (VGJException vgjx) {
        VGJServerApp failed = (VGJServerApp) appPeek();
        // A program that could not be loaded: an empty program of its name carries the error record.
        if (failed == null)
            failed = new VGJWebApp(this, VGJUtil.removePackageName(className), 0) { public void start() { } };
        endRunUnit(vgjx);
        uiDriver.terminate(failed, vgjx);
        return;
    }
    endRunUnit();
    if (lastUI != null)
        uiDriver.terminate(lastUI);
    else
        uiDriver.terminate(this);
}
/**
 * Creates and starts the main application in this run unit.
 */
public void startMainApp(String app, byte [] initialWorkingStorage)
{
    VGJServerApp appObject = null;
    try {
        appObject = loadAppByName(app);

        // A null buffer leaves the working storage as the constructor set it.
        if (initialWorkingStorage != null) {
            appObject.setWorkingStorage(initialWorkingStorage);
        }

    } catch (VGJException vgjx) {
        endRunUnit(vgjx);
        return;
    }

    // The app is pushed before starting so that endRunUnit can find it with appPeek. On a load
    // failure nothing is pushed.
    appPush(appObject);

    startApp(appObject);
}

/**
 * Creates the run unit of a main program started from its generated main method.
 */
public static VGJServerRunUnit getSRU(String ruName) throws VGJException
{
    return new VGJServerRunUnit(new VGJStartupInfo().ruName(ruName));
}

public VGJUiDriver getUiDriver()
{
    return uiDriver;
}

public Object getJsfInterfaceObject()
{
    return jsfInterfaceObject;
}

public void setJsfInterfaceObject(Object interfaceObject)
{
    jsfInterfaceObject = interfaceObject;
}

public Object getJsfSessionData()
{
    return jsfSessionData;
}

public void setJsfSessionData(Object sessionData)
{
    jsfSessionData = sessionData;
}

public VGJDatabaseLogonProvider getLogonProvider()
{
    return logonProvider;
}

public void setLogonProvider(VGJDatabaseLogonProvider provider)
{
    logonProvider = provider;
}

    /**
     * Turns a missing class into an Error so the lookup can be used inside array initializers
     * without a checked exception.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
