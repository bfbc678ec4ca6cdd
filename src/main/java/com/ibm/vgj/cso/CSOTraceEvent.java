package com.ibm.vgj.cso;

/**
 * CSOTraceEvent is the class implementing trace events
 * having as associated the application name (procName),
 * a session ID, and the trace level, all used for filtering purposes.
 * @see CSOTraceEventDispatcher
 */
public class CSOTraceEvent {
    public static final String COPYRIGHT =
        "(C) Copyright IBM Corp. 1999";

    private String message;
    private int traceLevel;
    private String applicationName;
    private int sessionID;

    /**
     * CSOTraceEvent constructor
     * @param message is the message.
     * @param traceLevel is the trace level.
     * @param applicationName is the remote procName
     * @param sessionID is the session that generate this trace event.
     **/
    public CSOTraceEvent(String message, int traceLevel,
        String applicationName, int sessionID) {
        this.message = message;
        this.traceLevel = traceLevel;
        this.applicationName = applicationName;
        this.sessionID = sessionID;
    }

    /**
     * Get the application name related to this event.
     * @return the application name.
     */
    public String getApplicationName() {
        return applicationName;
    }

    /**
     * Get the message related to this event.
     * @return the message.
     */
    public String getMessage() {
        return message;
    }

    /**
     * Get the session ID that generated this event.
     * @return the session ID.
     */
    public int getSessionID() {
        return sessionID;
    }

    /**
     * Get the trace level related with this event.
     * @return the trace level.
     */
    public int getTraceLevel() {
        return traceLevel;
    }
}
