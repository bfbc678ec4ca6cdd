package com.ibm.vgj.cso;

import com.ibm.vgj.util.VGJTraceFile;
import com.ibm.vgj.util.VGJTraceObject;
import com.ibm.vgj.util.VGJTraceStderr;
import com.ibm.vgj.util.VGJTraceStdout;
import com.ibm.vgj.util.VGJTraceWin;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.Observable;
import java.util.Observer;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * CSOTrace is the class that implements tracing in CSO.
 * Trace objects can be directed to trace to different trace consumers.
 * These implemented trace consumers are:
 * <ul>
 * <li>System.out
 * <li>System.err
 * <li>/dev/null
 * <li>A file
 * <li>A window
 * </ul>
 * In addition, traces can be filtered based on trace level and other
 * trace attributes.
 * When visual feedback is required, usually a trace object registers itself
 * so it is called when a trace event gets dispatched.
 * Trace objects are managed by a dispatcher of type
 * <a href="com.ibm.vgj.cso.CSOTraceEventDispatcher.html">CSOTraceEventDispatcher</a>.
 */

public class CSOTrace implements Observer {

    // The following members reflect destination and characteristics
    // of the trace.
    private VGJTraceObject traceImp;  // Trace implementation
    private String deviceType;        // Trace device
    private String deviceSpec;        // Trace specification
    private int traceLevel;           // Trace level
    private Object condition;         // Trace condition: an Integer session ID
                                      //                  or a String procName
    private CSOTraceEventDispatcher dispatcher; // TraceEvent dispatcher
    private Properties properties;    // Properties (e.g., for VGJTraceWin)

    private static ResourceBundle rescsomessages = ResourceBundle.getBundle(
        "com.ibm.vgj.cso.CSOResourceBundle");

    /**
     * Possible trace devices
     */
    public static final String TRACE_TO_SYSTEM_OUT = "Trace to system out";
    public static final String TRACE_TO_SYSTEM_ERR = "Trace to system error";
    public static final String TRACE_TO_FILE = "Trace to a file";
    public static final String TRACE_TO_WINDOW = "Trace to a Window";
    public static final String TRACE_TO_NULL = "Trace to /dev/null";
    /**
     * Possible trace levels
     */
    public static final int TRACE_NOTHING = 0;
    public static final int TRACE_ERRORS = 1;
    public static final int TRACE_REQUESTS = 2;
    public static final int TRACE_PARAMETERS = 4;
    public static final int TRACE_CALL_OPTIONS = 8;
    public static final int TRACE_ALL = -1;

    public static final String COPYRIGHT =
        "(C) Copyright IBM Corp. 1999";

    private CSOTrace() {
    }

    /**
     * Create a trace object that traces to system out.
     * The trace level is TRACE_NOTHING and no condition is set.
     * @param dispatcher is the dispatcher handling this trace.
     */
    public CSOTrace(CSOTraceEventDispatcher dispatcher) throws CSOException {
        this(dispatcher, TRACE_TO_SYSTEM_OUT, null, TRACE_NOTHING, (String)null);
        // This instance of CSOTrace is a kind of default, and is unlikely
        // to have a Dispatcher of its own to perform localization;
        // therefore, the Properties list is initialized here.
        initializeTraceWinProperties();
    }

    /**
     * Create a trace object that traces to the defined device.
     * The trace level is TRACE_NOTHING and no condition filter is used.
     * No message localization is performed.
     * @param dispatcher is the dispatcher handling this trace.
     * @param device is the trace device.
     * @param deviceInfo is optional device information.
     *                   in most cases it's a file name
     */
    public CSOTrace(CSOTraceEventDispatcher dispatcher, String device,
        String deviceInfo) throws CSOException {
        this(dispatcher, device, deviceInfo, TRACE_NOTHING, (String)null);
        // Even with a Dispatcher available, this CSOTrace instance is
        // unlikely to belong to a CSOSession instance and therefore does
        // not have an associated localization Dispatcher; a Properties
        // list is initialized here and might or might not be used.
        // Use setProperties if localization is required.
        initializeTraceWinProperties();
    }

    /**
     * Create a trace object that traces to the defined device.
     * The trace level and the condition are used for filtering and
     * message localization is performed.
     * @param dispatcher is the dispatcher handling this trace.
     * @param device is the trace device.
     * @param deviceInfo is optional device information.
     *                   For most devices it is a file name
     *                   but to output to a window it is ignored.
     * @param traceLevel is used for filtering purpose.
     * @param condition is used for filtering purpose.
     */
    public CSOTrace(CSOTraceEventDispatcher dispatcher, String device,
        String deviceInfo, int traceLevel, int condition)
        throws CSOException {

        setTraceLevel(traceLevel);
        setCondition(condition);
        // In general, this CSOTrace instance does not have an associated
        // localization Dispatcher, but the ControlCondition is int;
        // therefore a Properties list is created, before the device so a
        // trace window gets it, and might or might not be used.
        initializeTraceWinProperties();
        setDevice(device, deviceInfo);
        setDispatcher(dispatcher);
    }

    /**
     * Create a trace object that traces to the defined device.
     * The trace level and the condition are used for filtering and
     * message localization is performed.
     * @param dispatcher is the dispatcher handling this trace.
     * @param device is the trace device.
     * @param deviceInfo is optional device information.
     *                   For most devices it is a file name
     *                   but to output to a window it is ignored.
     * @param traceLevel is used for filtering purpose.
     * @param condition is the name of the REMOTE-CALL procedure
     *                  used for filtering purposes.
     */
    public CSOTrace(CSOTraceEventDispatcher dispatcher, String device,
        String deviceInfo, int traceLevel, String condition)
        throws CSOException {

        setTraceLevel(traceLevel);
        setCondition(condition);
        // In general, this CSOTrace instance does not have an associated
        // localization Dispatcher, but the ControlCondition is a String;
        // therefore a Properties list is created, before the device so a
        // trace window gets it, and might or might not be used.
        initializeTraceWinProperties();
        setDevice(device, deviceInfo);
        setDispatcher(dispatcher);
    }


    /**
     * Free any resources tied to this trace instance
     */
    public void close() {
        if (traceImp != null) {
            traceImp.close();
            traceImp = null;
        }
    }

    /**
     * Create a new trace object based on the current device information.
     */
    private void createNewTraceObject() throws CSOException {
        if (deviceType.equals(TRACE_TO_SYSTEM_OUT)) {
            traceImp = new VGJTraceStdout();
        }
        else if (deviceType.equals(TRACE_TO_SYSTEM_ERR)) {
            traceImp = new VGJTraceStderr();
        }
        else if (deviceType.equals(TRACE_TO_FILE)) {
            try {
                traceImp = new VGJTraceFile(deviceSpec);
            }
            catch (IOException ioe) {
                throw new CSOException(ioe.getMessage());
            }
        }
        else if (deviceType.equals(TRACE_TO_WINDOW)) {
            VGJTraceWin traceWin;

            traceWin = new VGJTraceWin(properties, true);

            traceWin.getWindow().addWindowListener(
                new WindowAdapter() {
                    public void windowClosed(WindowEvent e) {
                        traceImp = null;
                        e.getWindow().removeWindowListener(this);
                    }
                }
            );
            traceImp = traceWin;
        }
        else if (deviceType.equals(TRACE_TO_NULL)) {
            traceImp = null;
        }
    }

    /**
     * Get the condition associated to this trace.
     * @return the condition for a trace.
     */
    public Object getCondition() {
        return condition;
    }

    /**
     * Get the current deviceSpec information.
     * @return the current device specification info
     */
    public String getDeviceSpecification() {
        return deviceSpec;
    }

    /**
     * Get the current device type.
     * @return the current device type.
     */
    public String getDeviceType() {
        return deviceType;
    }

    /**
     * Returns the dispatcher handling this trace instance.
     * @return the dispatcher.
     */
    public CSOTraceEventDispatcher getDispatcher() {
        return dispatcher;
    }

    /**
     * Get the current properties.
     * @return the current properties.
     */
    public Properties getProperties() {
        return properties;
    }

    /**
     * Get the current trace level.
     * @return the current trace level.
     */
    public int getTraceLevel() {
        return traceLevel;
    }

    /**
     * This is called by the observerable.
     * Trace events that meet the condition and trace level are
     * dispatched to the trace objects.
     * @param traceEvent is the event to be traced.
     */
    protected void handleEvent(CSOTraceEvent traceEvent) {
        if (traceImp == null || (traceEvent.getTraceLevel() & traceLevel) == 0) {
            return;
        }
        if (condition == null ||
            condition.equals(new Integer(traceEvent.getSessionID())) ||
            condition.equals(traceEvent.getApplicationName())) {
            traceImp.put(traceEvent.getMessage());
        }
    }

    /**
     * Provide a convenience method initializing VGJTraceWin properties,
     * in particular to localize the New Trace Window.  Note: using
     * other destinations has a side effect of initializing the Properties
     * but these Properties are not associated with a localizing Dispatcher
     * unless explicitly assigned.
     */
    private void initializeTraceWinProperties() {
        properties = new Properties();
        properties.put("trace.window.clear.label",
            rescsomessages.getString("cso.generic.Clear"));
        properties.put("trace.window.ok.label",
            rescsomessages.getString("cso.generic.OK"));
        properties.put("trace.window.save.dialog.title",
            rescsomessages.getString("cso.generic.SaveAs"));
        properties.put("trace.window.save.failed.message",
            rescsomessages.getString("cso.generic.SaveFailureMsgText"));
        properties.put("trace.window.save.failed.title",
            rescsomessages.getString("cso.generic.SaveFailed"));
        properties.put("trace.window.save.label",
            rescsomessages.getString("cso.generic.SaveAs_label"));

        String title = rescsomessages.getString("cso.generic.Trace");

        // Possible control conditions include int Session IDs or
        // String Remote Call Names.  Anything else is ignored.
        if (condition instanceof Integer) {
            title = title + " " + condition.toString();
        }
        else if (condition instanceof String) {
            title = title + " " + condition;
        }
        properties.put("trace.window.title", title);
    }


    /**
     * Set the condition associated to this trace.
     * @param level is the condition for a trace based on the session ID.
     */
    public void setCondition(int level) {
        condition = new Integer(level);
    }

    /**
     * Set a condition associated to this trace.
     * If the condition is null then no remote call level conditions are applied.
     * @param condition is the condition for a trace based on a string.
     */
    public void setCondition(String condition) {
        this.condition = condition;
    }

    /**
     * Set the trace devices
     * @param deviceType is one of the TRACE_TO_XX values
     * @param deviceSpec optional information needed by the trace device.
     *                   in particular a file name
     * @throws CSOException if the trace file cannot be opened
     */
    public void setDevice(String deviceType, String deviceSpec)
        throws CSOException {

        // If we already have the same device, don't bother with it.
        if (traceImp != null && deviceType.equals(this.deviceType) &&
            ((deviceSpec == null && this.deviceSpec == null) ||
            (deviceSpec != null && deviceSpec.equals(this.deviceSpec)))) {
            return;
        }

        close();                         // Close the current trace
        this.deviceType = deviceType;    // new settings
        this.deviceSpec = deviceSpec;
        createNewTraceObject();          // Create an appropriate trace object
    }

    /**
     * Set the dispatcher handling this trace.  Un-register to the
     * current dispatcher and register with the new one.
     * @param dispatcher is the dispatcher.
     */
    public void setDispatcher(CSOTraceEventDispatcher dispatcher) {
        if (this.dispatcher != null) {
            this.dispatcher.deleteObserver(this);
        }
        this.dispatcher = dispatcher;
        if (this.dispatcher != null) {
            this.dispatcher.addObserver(this);
        }
    }

    /**
     * Set the current properties.
     * @param properties are the current properties.
     */
    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    /**
     * Set the trace level.
     * @param traceLevel is the trace level.
     */
    public void setTraceLevel(int traceLevel) {
        this.traceLevel = traceLevel;
    }

    /**
     * Trace the given event.  This method basically delegates
     * to the dispatcher handling this trace instance so the event
     * will eventually get out.
     * @param event is the event to be traced.
     */
    public void trace(CSOTraceEvent event) {
        dispatcher.trace(event);
    }

    public void update(Observable o, Object e) {
        handleEvent((CSOTraceEvent)e);
    }
}
