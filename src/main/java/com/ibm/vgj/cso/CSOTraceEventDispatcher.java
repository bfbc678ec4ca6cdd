package com.ibm.vgj.cso;

import java.util.Observable;

/**
 * CSOTraceEventDispatcher hands each trace event to every CSOTrace registered with it;
 * each trace then filters the event by its level and condition.
 * @see CSOTrace
 */
public class CSOTraceEventDispatcher extends Observable {
    public CSOTraceEventDispatcher() {
        super();
    }

    /**
     * Dispatch the event to the registered traces.
     * @param event is the event to be traced.
     */
    public void trace(CSOTraceEvent event) {
        setChanged();
        notifyObservers(event);
    }
}
