/*
 * Keeps call statistics for one named program: first and last call times, last session id, call
 * count, total call duration and the ids of active sessions. update reads a session's state,
 * adjusts these values and then notifies property change listeners, passing this object as the new
 * value. update and the listener methods are synchronized; the getters are not.
 */
package com.ibm.vgj.cso;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

class CSOCalledApp {
    private String _name = null;
    private long _firstCall = 0;
    private long _lastCall = 0;
    private int _lastSession = 0;
    private long _callCount = 0;
    private long _callDuration = 0;
    private java.util.Vector _activeSessionsList = null;
    private CSOTrace _trace = null;
    private PropertyChangeSupport _propertyChangeSupport = null;
    public static final String PROPERTY_CHANGE = "com.ibm.vgj.cso.CSOCalledApp property change";
    public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";
    
    private CSOCalledApp () {
    }
    public CSOCalledApp (String name, CSOTraceEventDispatcher theTraceDispatcher) {
        _name = name;
        _propertyChangeSupport = new PropertyChangeSupport(this);
        _activeSessionsList = new java.util.Vector();
        try {
            // The trace starts at TRACE_NOTHING under this program's name. If CSOTrace
            // construction throws, the exception is dropped and getTrace returns null.
            _trace = new CSOTrace(theTraceDispatcher,"Trace to system out",null,CSOTrace.TRACE_NOTHING,_name);
        }
        catch (CSOException e) {
        }
    }
    public synchronized void addPropertyChangeListener(PropertyChangeListener l){
        _propertyChangeSupport.addPropertyChangeListener(l);
    }
    public java.util.Vector getActiveSessions() {
        // Returns a shallow copy holding Integer session ids, so callers cannot change the
        // internal list.
        return (java.util.Vector)_activeSessionsList.clone();
    }
    public long getCallCount() {
        return _callCount;
    }
    public long getCallDuration(){
        return _callDuration;
    }
    public long getFirstCall() {
        return _firstCall;
    }
    public long getLastCall() {
        return _lastCall;
    }
    public int getLastSession() {
        return _lastSession;
    }
    public String getName() {
        return _name;
    }
    public CSOTrace getTrace() {
        return _trace;
    }
    public synchronized void removePropertyChangeListener(PropertyChangeListener l){
        _propertyChangeSupport.removePropertyChangeListener(l);
    }
    public synchronized void update(CSOSession s){
        String sessionState = s.getState();
        // States are compared with ==, so only the identical string instances match; any other
        // state skips both branches and only fires the change event.
        if (sessionState == "closed" || sessionState == "closing") {
            // Removal uses Integer equality, so a new Integer with the same id finds the entry; an
            // id that is not present is ignored.
            _activeSessionsList.removeElement(new Integer(s.getSessionId()));
        }
        else if (sessionState == "active call") {
            _lastSession = s.getSessionId();
            Integer sessionID = new Integer(_lastSession);
            // Each id is added only once, so repeated calls in one session keep a single entry.
            if (!_activeSessionsList.contains(sessionID)) {
                _activeSessionsList.addElement(sessionID);
            }               
            _lastCall = System.currentTimeMillis();
            s.getState();
            // the first recorded call sets the first call time
            if (_firstCall == 0) {
                _firstCall = _lastCall;
            }
            // The duration adds up the session's reported call duration on each active call; for
            // example, durations 40 and 60 give 100 with a count of 2.
            _callDuration += s.getCallDuration();
            ++_callCount;
        }
        // Because the old value is null, PropertyChangeSupport fires on every update, even when
        // nothing changed.
        _propertyChangeSupport.firePropertyChange(PROPERTY_CHANGE,null,this);
    }
}
