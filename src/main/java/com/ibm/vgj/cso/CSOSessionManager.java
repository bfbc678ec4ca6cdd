package com.ibm.vgj.cso;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.rmi.Naming;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Holds the live sessions keyed by session id and the called applications keyed by component name,
 * reaps sessions idle longer than the check interval, and reports each create, delete and flush as
 * a property change.
 */
class CSOSessionManager
extends Thread
implements PropertyChangeListener {

	private SessionTimer _timer = null;
	private long _sessionCheckInterval = MAX_CHECK_INTERVAL;
	private Hashtable _sessionsList = null; /* OUR LIST OF CURRENT SESSIONS */
	private Hashtable _appsList = null;
	private PropertyChangeSupport _propertyChangeSupport = null;
	private CSOTrace _trace = null;
	private CSOTrace _log = null;
	private CSOTraceEventDispatcher _traceDispatcher = null;
	private Properties _properties = null;
	private CSOSessionManagerView _sessionManagerView = null;

	/* One day in milliseconds */
	static final long MAX_CHECK_INTERVAL = 86400000;

	public static final String ACTION_CREATE_SESSION =
		"com.ibm.vgj.cso.CSOSessionManager "
		+ "Create Session      Property Change Event";

	public static final String ACTION_CREATE_APPLICATION =
		"com.ibm.vgj.cso.CSOSessionManager "
		+ "Create Application  Property Change Event";

	public static final String ACTION_DELETE_SESSION =
		"com.ibm.vgj.cso.CSOSessionManager "
		+ "Delete Session      Property Change Event";

	public static final String ACTION_DELETE_APPLICATION =
		"com.ibm.vgj.cso.CSOSessionManager "
		+ "Delete Application  Property Change Event";

	public static final String ACTION_FLUSH_SESSIONS =
		"com.ibm.vgj.cso.CSOSessionManager "
		+ "Flush  Sessions     Property Change Event";

	public static final String ACTION_FLUSH_APPLICATIONS =
		"com.ibm.vgj.cso.CSOSessionManager "
		+ "Flush  Applications Property Change Event";

	/* Keys of the properties used to configure the session manager. */
	private final static String PROP_SHOW_GUI =
		"cso.sessionmanager.Gui";

	private final static String PROP_TRACE_LEVEL =
		"cso.sessionmanager.trace.Level";

	private final static String PROP_TRACE_TYPE =
		"cso.sessionmanager.trace.Type";

	private final static String PROP_TRACE_SPEC =
		"cso.sessionmanager.trace.Spec";

	private final static String PROP_LOG_LEVEL =
		"cso.sessionmanager.log.Level";

	private final static String PROP_LOG_TYPE =
		"cso.sessionmanager.log.Type";

	private final static String PROP_LOG_SPEC =
		"cso.sessionmanager.log.Spec";

	private final static String PROP_SESSION_CHECK_INTERVAL =
		"cso.sessionmanager.SessionCheckInterval";

	/* Default values, used unless the property file or the caller
	overrides them */
	private final static String DEFAULT_SHOW_GUI = "TRUE";
	private final static String DEFAULT_TRACE_LEVEL =
		Integer.toString(CSOTrace.TRACE_NOTHING);
	private final static String DEFAULT_TRACE_TYPE =
		"Trace to system out";
	private final static String DEFAULT_TRACE_SPEC = "";
	private final static String DEFAULT_LOG_LEVEL =
		Integer.toString(CSOTrace.TRACE_NOTHING);
	private final static String DEFAULT_LOG_TYPE =
		"Trace to a file";
	private final static String DEFAULT_LOG_SPEC = "CSOJava.log";

	private final static String DEFAULT_SESSION_CHECK_INTERVAL = "1440";

	/**
	 *Copyright notice
	 */
	public static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor"
		+ "5697-G98 VisualAge Generator Java Runtime Services"
		+ "(C) Copyright Example Vendor 1999.All Rights Reserved."
		+ "US Government Users Restricted Rights- Use, duplication or disclosure"
		+ " restricted  by GSA ADP Schedule Contract with Example Vendor";

	/**
	 *CSOSessionManager constructor comment.
	 *@param properties java.util.Properties
	 */
	public CSOSessionManager(Properties properties) {
		super();

		_sessionsList = new Hashtable();
		_appsList = new Hashtable();
		// The timer must exist before the check interval is set below, since both setters call
		// setDuration on it. It starts at one day and is shortened once the configured interval is
		// applied.
		_timer = new SessionTimer(this, _sessionCheckInterval);
		_timer.start();

		_properties = new Properties();

		_properties.put(PROP_SHOW_GUI, DEFAULT_SHOW_GUI);
		_properties.put(PROP_TRACE_LEVEL, DEFAULT_TRACE_LEVEL);
		_properties.put(PROP_TRACE_TYPE, DEFAULT_TRACE_TYPE);
		_properties.put(PROP_TRACE_SPEC, DEFAULT_TRACE_SPEC);
		_properties.put(PROP_LOG_LEVEL, DEFAULT_LOG_LEVEL);
		_properties.put(PROP_LOG_TYPE, DEFAULT_LOG_TYPE);
		_properties.put(PROP_LOG_SPEC, DEFAULT_LOG_SPEC);
		_properties.put(
			PROP_SESSION_CHECK_INTERVAL,
			DEFAULT_SESSION_CHECK_INTERVAL);

		// Precedence is code defaults, then sessionmanager.properties at the classpath root, then
		// the caller's properties. A read error stops loading, and keys already read stay in
		// place.
		try {
			/* Get the default properties out of the definition file */
			InputStream inStream =
				this.getClass().getResourceAsStream("/sessionmanager.properties");
			if (inStream != null) {
				try {
					_properties.load(new BufferedInputStream(inStream));
				} finally {
					inStream.close();
				}
			}
		} catch (IOException ioException) {
			/* Do Nothing - We will just ignore the default properties
			file and use the defaults already in _properties. */
		}

		/* Read in the properties passed in by the user - overriding any defaults */
		Enumeration propertyNames = properties.propertyNames();
		String property;
		while (propertyNames.hasMoreElements()) {
			property = (String) propertyNames.nextElement();
			_properties.put(property, properties.getProperty(property));
		}

		// Every key was preset above, so these fallbacks apply only if a preset is removed.
		String traceType = _properties.getProperty(
			PROP_TRACE_TYPE,
			DEFAULT_TRACE_TYPE);
		String traceLevel =
			_properties.getProperty(PROP_TRACE_LEVEL, DEFAULT_TRACE_LEVEL);
		String traceSpec = _properties.getProperty(PROP_TRACE_SPEC, null);
		String logType = _properties.getProperty(PROP_LOG_TYPE, DEFAULT_LOG_TYPE);
		String logLevel = _properties.getProperty(PROP_LOG_LEVEL, DEFAULT_LOG_LEVEL);
		String logSpec = _properties.getProperty(PROP_LOG_SPEC, DEFAULT_LOG_SPEC);

		// A non-numeric level throws NumberFormatException, which is not caught here. On
		// CSOException the manager is still built, with _trace or _log left null;
		// checkInactiveSessions allows for a null _trace.
		try {
			_traceDispatcher = new CSOTraceEventDispatcher();
			_trace = new CSOTrace(
				_traceDispatcher,
				traceType,
				traceSpec,
				Integer.parseInt(traceLevel),
				null);
			_log = new CSOTrace(
				_traceDispatcher,
				logType,
				logSpec,
				Integer.parseInt(logLevel),
				null);
		} catch (CSOException e) {
			System.err.println(e.getMessage());
			e.printStackTrace();
		}

		String checkIntervalProp =
			_properties.getProperty(PROP_SESSION_CHECK_INTERVAL);
		if (checkIntervalProp != null) {
			// The property is in minutes: the default 1440 gives 86,400,000 ms, one day. This
			// wakes the timer and runs a check.
			setSessionCheckIntervalMinutes(Long.parseLong(checkIntervalProp));
		} else {
			setSessionCheckInterval(
				Long.parseLong(DEFAULT_SESSION_CHECK_INTERVAL));
		}

		// Only the exact upper-case TRUE shows the view; "true" hides it.
		if ("TRUE".equals(_properties.getProperty(PROP_SHOW_GUI))) {
			_sessionManagerView = new CSOSessionManagerView(this);
		}

	}

	/**
	 *Adds a listener for the property changes fired by this session manager.
	 *@param listener PropertyChangeListener
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		// Created with the first listener; until then every fire in this class is skipped.
		if (_propertyChangeSupport == null)
			_propertyChangeSupport = new PropertyChangeSupport(this);
		_propertyChangeSupport.addPropertyChangeListener(listener);
	}

	/**
	 *Iterate through the list of  sessions and end any session which has not
	 *been touched in getSessionCheckInterval() milliseconds.
	 */
	private synchronized void checkInactiveSessions() {
		/* Iterate through the list of sessions removing all we should expire if they
			have been inactive for more than _sessionCheckInterval millis */
		Enumeration e = _sessionsList.elements();
		long curSystemTime = System.currentTimeMillis();
		CSOSession session;
		// oldestSession starts at now, so with no surviving sessions the next sleep is the full
		// interval. Example: an interval of 3,600,000 ms and an oldest surviving session last
		// changed 1,000,000 ms ago give a next wake-up in 2,600,000 ms. This runs on the timer's
		// own thread, so the interrupt from setDuration ends the timer's next sleep at once; that
		// wake-up only re-arms the check flag and then sleeps the new duration.
		long oldestSession = curSystemTime;

		while (e.hasMoreElements()) {
			session = (CSOSession) e.nextElement();
			try {
				if ((curSystemTime - session.getLastChange())
					> _sessionCheckInterval) {
					// A session whose close fails stays listed and is retried on the next pass.
					deleteSession(session.getSessionId());
				} else if (session.getLastChange() < oldestSession) {
					oldestSession = session.getLastChange();
				}
			} catch (CSOException ce) {
				if (_trace != null) {
					_trace.trace(
						new CSOTraceEvent(
							"Session "
								+ session.getSessionId()
								+ " failed to close!",
							CSOTrace.TRACE_ERRORS,
							null,
							session.getSessionId()));
					_trace.trace(
						new CSOTraceEvent(
							ce.getMessage(),
							CSOTrace.TRACE_ERRORS,
							null,
							session.getSessionId()));
				} else {
					System.err.println(
						"Session "
							+ session.getSessionId()
							+ " failed to close!");
					System.err.println(ce.getMessage());
				}
			}
		}
		/* Tell the timer to sleep longer because we know there is nothing we will clean
			up for a while. */
		_timer.setDuration(
			_sessionCheckInterval - (curSystemTime - oldestSession),
			true);
	}

	/**
	 *Create and return a new CSOCalledApp
	 *@return com.ibm.vgj.cso.CSOCalledApp
	 */
	public CSOCalledApp createCalledApp(String component) {
		// A second app with the same component replaces the first in the list.
		CSOCalledApp returnVal =
			new CSOCalledApp(component, _traceDispatcher);

		synchronized (_appsList) {
			_appsList.put(component, returnVal);
		}

		if (_propertyChangeSupport != null) {
			// A null old value keeps PropertyChangeSupport from dropping the event as unchanged;
			// the same holds for every fire in this class.
			_propertyChangeSupport.firePropertyChange(
				ACTION_CREATE_APPLICATION,
				null,
				component);
		}

		return returnVal;
	}

	/**
	 *Create and return a Session object and place it into the _sessionsList.
	 *@exception com.ibm.vgj.cso.CSOException The exception description.
	 */
	public CSOSession createSession() throws CSOException {
		CSOSession returnVal = new CSOSession(_traceDispatcher);

		synchronized (_sessionsList) {
			// Keyed by Integer so getSession and deleteSession find it by the boxed id.
			_sessionsList.put(
				new Integer(returnVal.getSessionId()),
				returnVal);
		}

		if (_propertyChangeSupport != null) {
			_propertyChangeSupport.firePropertyChange(
				ACTION_CREATE_SESSION,
				null,
				new Integer(returnVal.getSessionId()));
		}

		// Registered after the session is listed, so its change events only arrive for sessions
		// the manager holds.
		returnVal.addPropertyChangeListener(this);

		return returnVal;
	}

	/**
	 *Removes a called application from the list of called applications in memory
	 *@param component
	 */
	public void deleteApplication(String component) {
		synchronized (_appsList) {
			_appsList.remove(component);
		}

		if (_propertyChangeSupport != null) {
			_propertyChangeSupport.firePropertyChange(
				ACTION_DELETE_APPLICATION,
				null,
				component);
		}

	}

	/**
	 *Close the provided sessionId and remove it from the _sessionsList.
	 *@param sessionId
	 */
	public void deleteSession(int sessionId) throws CSOException {
		Integer sessionIdObj = new Integer(sessionId);

		// Precondition: sessionId is listed. Close runs before removal, so a session that fails to
		// close stays listed and is tried again on a later check.
		CSOSession flushedSession =
			(CSOSession) _sessionsList.get(sessionIdObj);
		flushedSession.close();

		removeSession(sessionIdObj);
	}

	/**
	 *Removes a closed session from the _sessionsList and tells the listeners.
	 *@param sessionIdObj
	 */
	private void removeSession(Integer sessionIdObj) {
		synchronized (_sessionsList) {
			_sessionsList.remove(sessionIdObj);
		}

		if (_propertyChangeSupport != null) {
			_propertyChangeSupport.firePropertyChange(
				ACTION_DELETE_SESSION,
				null,
				sessionIdObj);
		}
	}

	/**
	 *Flush all existing applications from memory
	 */
	public void flushApplications() {
		synchronized (_appsList) {
			_appsList.clear();
		}

		if (_propertyChangeSupport != null) {
			_propertyChangeSupport.firePropertyChange(
				ACTION_FLUSH_APPLICATIONS,
				null,
				"");
		}
	}

	/**
	 *Flush all existing sessions from memory
	 *@exception com.ibm.vgj.cso.CSOException The exception description.
	 */
	public synchronized void flushSessions() throws CSOException {
		// Two passes, so the list is not changed while it is being enumerated. Only sessions that
		// closed are deleted. Failed ones stay listed, and their messages, one per line, are
		// thrown together after the deletions. An empty list throws nothing.
		Enumeration e = _sessionsList.elements();
		String errors = null;
		CSOSession flushedSession;
		Vector flushedSessions = new Vector(_sessionsList.size());

		/* Try to cleanly end any existing connections */
		while (e.hasMoreElements()) {
			try {
				flushedSession = (CSOSession) e.nextElement();
				flushedSession.close();
				flushedSessions.addElement(
					new Integer(flushedSession.getSessionId()));
			} catch (CSOException csoException) {
				errors =
					((errors != null) ? errors : "")
						+ csoException.getMessage()
						+ "\n";
			}
		}

		/* Delete reference to all of these sessions from our session list. */
		e = flushedSessions.elements();
		while (e.hasMoreElements()) {
			removeSession((Integer) e.nextElement());
		}

		if (_propertyChangeSupport != null) {
			_propertyChangeSupport.firePropertyChange(
				ACTION_FLUSH_SESSIONS,
				null,
				"");
		}

		if (errors != null) {
			throw new CSOException(errors);
		}
	}

	/**
	 *Returns a com.ibm.vgj.cso.CSOCalledApp object to the caller
	 *@return CSOCalledApp
	 */
	public CSOCalledApp getCalledApp(String component) {
		return (CSOCalledApp) _appsList.get(component);
	}

	/**
	 *Returns the log for this server.
	 *@return CSOTrace
	 */
	public CSOTrace getLog() {
		return _log;
	}

	/**
	 *Return the associated Session in the _sessionsList. Return null if the
	 *Session is not present.
	 *@param sessionId
	 *@return com.ibm.vgj.cso.CSOSession
	 */
	public CSOSession getSession(int sessionId) {
		return (CSOSession) _sessionsList.get(new Integer(sessionId));
	}

	/**
	 *Return the amount of time used to decide if a session
	 *is ready to be thrown away in milliseconds
	 *@return long
	 */
	public long getSessionCheckInterval() {
		return _sessionCheckInterval;
	}

	/**
	 *Return the amount of time used to decide if a session
	 *is ready to be thrown away in minutes
	 *@return long
	 */
	public long getSessionCheckIntervalMinutes() {
		// Integer division truncates: 90,000 ms gives 1.
		return (_sessionCheckInterval / 1000 / 60);
	}

	/**
	 *Return the trace associated with this server.
	 *@return CSOTrace
	 */
	public CSOTrace getTrace() {
		return _trace;
	}

	/**
	 *Returns the trace dispatcher for this session
	 *manager.
	 *@return CSOTraceEventDispatcher
	 */
	public CSOTraceEventDispatcher getTraceDispatcher() {
		return _traceDispatcher;
	}

	/**
	 *Starts the session manager and binds the remote power server in the RMI registry
	 *@param args
	 */
	public static void main(String[] args) {
		Properties props = parseCommandLineArgs(args);

		try {
			CSOSessionManager sessionManager =
				new CSOSessionManager(props);
			// A name with no host binds in the RMI registry on the local host at the default port
			// 1099, which is started here when none runs there yet; rebind replaces any earlier
			// binding under that name.
			try {
				LocateRegistry.getRegistry(Registry.REGISTRY_PORT).list();
			} catch (java.rmi.RemoteException noRegistry) {
				LocateRegistry.createRegistry(Registry.REGISTRY_PORT);
			}
			Naming.rebind(
				"com.ibm.vgj.cso.CSORemotePowerServer",
				new CSORemotePowerServerImpl(sessionManager));
		} catch (Exception remoteExc) {
			System.out.println(remoteExc.getMessage());
			remoteExc.printStackTrace();
		}
	}

	/**
	 *This method parses the command line arguments and
	 *creates a set of properties from them for initialization.
	 *Accepted command line flags include:
	 *<p>   --gui   -> Show the gui
	 *<p>   --nogui -> Do not show the gui
	 *<p>   --help  -> Show help and exit
	 *@param commands
	 *@return Properties
	 */
	private static Properties parseCommandLineArgs(String[] commands) {
		Properties props = new Properties();

		String validTypes =
			"     Valid types are"
				+ "\n"
				+ "       STDOUT - to system out"
				+ "\n"
				+ "       STDERR - to system error"
				+ "\n"
				+ "       FILE   - to a file"
				+ "\n"
				+ "       WINDOW - to a window"
				+ "\n";

		String validLevels =
			"     Valid levels are:"
				+ "\n"
				+ "       0 - trace nothing"
				+ "\n"
				+ "       1 - trace errors"
				+ "\n"
				+ "       2 - trace all session requests"
				+ "\n"
				+ "       4 - dump parameter data as it is passed and returned"
				+ "\n"
				+ "       8 - trace calloptions passed from the clients"
				+ "\n"
				+ "       15 - trace all"
				+ "\n";

		String usage =
			"usage: [--nogui] [--gui] [--help] [--checkInterval=TIME] [--traceLevel=LEVEL]"
				+ "\n"
				+ "       [--traceType=TYPE [--traceSpec=SPEC]] [--logLevel=LEVEL]"
				+ "\n"
				+ "       [--logFile=FILENAME]"
				+ "\n"
				+ "   --nogui specify that the server should run without a graphical interface"
				+ "\n"
				+ "   --gui   (Default) specify that server should run with a graphical interface"
				+ "\n"
				+ "   --help  display this message"
				+ "\n"
				+ "   --checkInterval=TIME TIME in minutes to reap dead sessions"
				+ "\n"
				+ "   --traceLevel=LEVEL specify a level of tracing to execute"
				+ "\n"
				+ validLevels
				+ "   --traceType=TYPE specify TYPE of device to trace to"
				+ "\n"
				+ validTypes
				+ "   --traceSpec=SPEC used to specify a file if trace type is FILE"
				+ "\n"
				+ "     This is valid only if traceType is FILE"
				+ "\n"
				+ "   --logLevel=LEVEL specify a level of logging to execute"
				+ "\n"
				+ validLevels
				+ "   --logFile=FILENAME specify the file for the system log to write to"
				+ "\n";

		// Arguments apply left to right, so a later flag overrides an earlier one; --help prints
		// and exits at once. Each substring offset is its prefix length, e.g. "--checkInterval="
		// is 16 characters.
		for (int i = 0; i < commands.length; i++) {
			if (commands[i].equals("--nogui")) {
				props.put(PROP_SHOW_GUI, "FALSE");
			} else if (commands[i].equals("--gui")) {
				props.put(PROP_SHOW_GUI, "TRUE");
			} else if (commands[i].equals("--help")) {
				System.out.println(usage);
				System.exit(0);
			} else if (commands[i].startsWith("--checkInterval=")) {
				try {
					// Checked as an int but stored as given; the constructor reads it as minutes
					// with Long.parseLong.
					if (Integer.parseInt(commands[i].substring(16)) < 0) {
						throw new NumberFormatException();
					}
				} catch (NumberFormatException e) {
					System.out.println(
						"Invalid session check interval specified! "
							+ "\""
							+ commands[i]
							+ "\""
							+ "\n"
							+ "  TIME must be an integer >= 0"
							+ "\n");
					System.exit(-1);
				}
				props.put(
					PROP_SESSION_CHECK_INTERVAL,
					commands[i].substring(16));
			} else if (commands[i].startsWith("--traceLevel=")) {
				int level = 0;
				try {
					if (
						(
							level =
								Integer.parseInt(commands[i].substring(13)))
							< 0) {
						throw new NumberFormatException();
					}
				} catch (NumberFormatException e) {
					System.out.println(
						"Invalid trace level specified! "
							+ "\""
							+ commands[i]
							+ "\""
							+ "\n"
							+ validLevels);
					System.exit(-1);
				}
				// Stored reformatted, so "007" becomes "7".
				props.put(PROP_TRACE_LEVEL, Integer.toString(level));
			} else if (commands[i].startsWith("--logLevel=")) {
				int level = 0;
				try {
					if (
						(level = Integer.parseInt(commands[i].substring(11)))
							< 0) {
						throw new NumberFormatException();
					}
				} catch (NumberFormatException e) {
					System.out.println(
						"Invalid log level specified! "
							+ "\""
							+ commands[i]
							+ "\""
							+ "\n"
							+ validLevels);
					System.exit(-1);
				}
				props.put(PROP_LOG_LEVEL, Integer.toString(level));
			} else if (commands[i].startsWith("--traceType=")) {
				String type = commands[i].substring(12);
				// Each type maps to the descriptive text used for the defaults, e.g. FILE gives
				// the same text as DEFAULT_LOG_TYPE.
				if (type.equals("STDOUT")) {
					props.put(PROP_TRACE_TYPE, "Trace to system out");
				} else if (type.equals("STDERR")) {
					props.put(PROP_TRACE_TYPE, "Trace to system error");
				} else if (type.equals("FILE")) {
					props.put(PROP_TRACE_TYPE, "Trace to a file");
				} else if (type.equals("WINDOW")) {
					props.put(PROP_TRACE_TYPE, "Trace to a Window");
				} else {
					System.out.println(
						"Invalid trace type specified! "
							+ "\""
							+ commands[i]
							+ "\""
							+ "\n"
							+ validTypes);
					System.exit(-1);
				}
			} else if (commands[i].startsWith("--logFile=")) {
				// Sets only the log file; no flag changes the log type.
				props.put(PROP_LOG_SPEC, commands[i].substring(10));
			} else if (commands[i].startsWith("--traceSpec=")) {
				props.put(PROP_TRACE_SPEC, commands[i].substring(12));
			} else {
				System.out.println(
					"Invalid argument \""
						+ commands[i]
						+ "\""
						+ "\n");
				System.out.println(usage);
				System.exit(-1);
			}
		}
		return props;
	}

	/**
	 *Handles property changes the server might pick up
	 *@param event
	 */
	public void propertyChange(PropertyChangeEvent event) {
		// The event's new value is taken to be the session itself. An application not yet known is
		// created on first use, which fires ACTION_CREATE_APPLICATION.
		if (event.getPropertyName() == "com.ibm.vgj.cso.CSOSession property change") {
			CSOSession session = (CSOSession) event.getNewValue();

			if (session.getCurrentApplication() != null) {
				CSOCalledApp curApp;

				curApp =
					(CSOCalledApp) _appsList.get(
						session.getCurrentApplication());

				if (curApp == null) {
					curApp =
						createCalledApp(session.getCurrentApplication());
				}
				curApp.update(session);
			}
		}
	}

	/**
	 *Removes a listener previously added for property changes.
	 *@param listener PropertyChangeListener
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		if (_propertyChangeSupport != null) {
			_propertyChangeSupport.removePropertyChangeListener(listener);
		}
	}

	/**
	 *Set the amount of time used to decide if a session
	 *is ready to be thrown away in milliseconds
	 *@param newSessionCheckInterval
	 */
	public void setSessionCheckInterval(long newSessionCheckInterval) {
		_sessionCheckInterval = newSessionCheckInterval;
		// The value is in milliseconds, unlike the minutes setter. The timer wakes and runs a
		// check.
		_timer.setDuration(newSessionCheckInterval, false);
	}

	/**
	 *Set the amount of time used to decide if a session
	 *is ready to be thrown away in minutes
	 *@param newSessionCheckInterval
	 */
	public void setSessionCheckIntervalMinutes(long newSessionCheckInterval) {
		// Example: 60 minutes gives 3,600,000 ms. The timer wakes and runs a check.
		_sessionCheckInterval = newSessionCheckInterval * 60 * 1000;
		_timer.setDuration(_sessionCheckInterval, false);
	}

	/**
	 *Thread that periodically asks the session manager to reap inactive sessions.
	 */
	private static class SessionTimer extends Thread {
		/**
		 * This thread never ends. It inherits daemon status from the thread that creates it, so
		 * one started from main keeps the process running after main returns.
		 */
		CSOSessionManager manager;
		private long _setDuration;
		private long _sleepDuration;
		private long _timeFellAsleep;
		private long _curTime;
		private boolean _checkSessions;

		/**
		 *@param mgr com.ibm.vgj.cso.CSOSessionManager
		 *@param duration sleep time between checks in milliseconds
		 */
		SessionTimer(CSOSessionManager mgr, long duration) {
			manager = mgr;
			_setDuration = duration;
			_sleepDuration = _setDuration;
			_checkSessions = true;
		}

		/**
		 *Sleeps for the current duration and checks the sessions, forever.
		 */
		public void run() {
			for (;;) {
				try {
					_timeFellAsleep = System.currentTimeMillis();
					sleep(_sleepDuration);
				} catch (InterruptedException e) {
					_curTime = System.currentTimeMillis();
					// An interrupt means the duration changed, so sleep only what remains of the
					// new duration, counted from when this sleep began. Example: 20,000 ms asleep
					// and a new duration of 50,000 ms leave 30,000 ms. If the elapsed time already
					// exceeds the new duration, the previous sleep length is kept.
					if ((_curTime - _timeFellAsleep) < _setDuration) {
						_sleepDuration =
							_setDuration - (_curTime - _timeFellAsleep);
					}
					// With skipCheck set, this wake-up recomputes the sleep without checking
					// sessions and re-arms the flag for the next wake-up.
					if (_checkSessions) {
						manager.checkInactiveSessions();
					} else {
						_checkSessions = true;
					}
					continue;
				}
				/* We have reached the wanted duration. Reset our sleep duration and
					check sessions. */
				_sleepDuration = _setDuration;
				manager.checkInactiveSessions();
				continue;
			}
		}

		/**
		 *Changes the sleep duration and wakes the timer.
		 *@param newDuration
		 *@param skipCheck true to skip the session check on wake-up
		 */
		public synchronized void setDuration(
			long newDuration,
			boolean skipCheck) {
			// The interrupt is how run learns the new duration; without it a sleep under way would
			// run to its old end.
			_checkSessions = !skipCheck;
			_setDuration = newDuration;
			this.interrupt();
		}
	}
}
