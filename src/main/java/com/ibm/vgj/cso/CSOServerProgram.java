package com.ibm.vgj.cso;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

/**
 * Base class of the generated server program wrappers: a wrapper calls its server program
 * through the CSOPowerServer set here, and its setters fire property changes once a listener
 * has been added.
 */
public abstract class CSOServerProgram implements Serializable {
	/** The power server the calls go through. */
	protected CSOPowerServer powerServer = null;

	/** True once a listener has been added: setters then fire property changes. */
	protected boolean notifyListeners = false;

	/** The listeners of the wrapper's properties. */
	protected PropertyChangeSupport changes = new PropertyChangeSupport(this);

	public CSOServerProgram() {
		super();
	}

	public CSOPowerServer getPowerServer() {
		return powerServer;
	}

	public void setPowerServer(CSOPowerServer newPowerServer) {
		powerServer = newPowerServer;
	}

	public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
		changes.addPropertyChangeListener(listener);
		notifyListeners = true;
	}

	public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
		changes.removePropertyChangeListener(listener);
		notifyListeners = changes.hasListeners(null);
	}
}
