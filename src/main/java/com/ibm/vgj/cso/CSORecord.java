package com.ibm.vgj.cso;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

/**
 * Base class of the records passed as parameters to a CSOPowerServer (CSOEZEDLPSB and the
 * generated record wrappers). Setters fire a property change for each changed field once a
 * listener has been added.
 */
public abstract class CSORecord implements Serializable {
	/** True once a listener has been added: setters then fire property changes. */
	protected boolean notifyListeners = false;

	/** The listeners of the record's properties. */
	protected PropertyChangeSupport changes = new PropertyChangeSupport(this);

	public CSORecord() {
		super();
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
