/*
 * Dialog that loads the session manager's check interval, trace device and log device into its
 * fields in initialize, and writes them back when Accept is pressed. Cancel and closing the window
 * dispose of the dialog and change nothing. Changes are applied directly to the CSOSessionManager
 * passed in.
 */
package com.ibm.vgj.cso;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

/**
 * Edits the session manager's settings: the interval at which idle sessions are checked, and
 * whether its trace and log are written (the log to the named file).
 */
public class CSOSessionManagerSettingsView extends Dialog {
	/**
	 * One message bundle, loaded once and shared by every instance, supplies the title and all the
	 * labels.
	 */
	private static ResourceBundle rescsomessages =
		ResourceBundle.getBundle("com.ibm.vgj.cso.CSOResourceBundle");

	/**
	 * Must be non-null, because the constructor reads from it through initialize.
	 */
	private CSOSessionManager _manager = null;
	private TextField ivjIntervalTextField = new TextField(6);
	private Checkbox ivjTracingCheckbox = null;
	private Checkbox ivjLoggingCheckbox = null;
	private TextField ivjLogFileTextField = new TextField(30);

public CSOSessionManagerSettingsView(Frame owner, CSOSessionManager manager) {
	super(owner, rescsomessages.getString("cso.CSOSessionManagerSettingsView.title"));
	_manager = manager;
	// initialize reads _manager, so _manager has to be set before this call.
	initialize();
}
/**
 * Applies the settings and closes the dialog.
 */
void acceptButton_ActionEvents() {
	try {
		// Text that is not a number leaves the interval unchanged; " 15 " is trimmed and applied
		// as 15.
		_manager.setSessionCheckIntervalMinutes(Long.parseLong(ivjIntervalTextField.getText().trim()));
	} catch (NumberFormatException e) {
		// the interval stays as it was
	}
	try {
		CSOTrace trace = _manager.getTrace();
		// Tracing can only be switched off here: a checked box leaves the trace device as it is.
		if (trace != null && !ivjTracingCheckbox.getState())
			trace.setDevice(CSOTrace.TRACE_TO_NULL, null);
		CSOTrace log = _manager.getLog();
		if (log != null) {
			// When the box is checked the log goes to the file named in the field, otherwise to no
			// device. With no log, nothing changes.
			if (ivjLoggingCheckbox.getState())
				log.setDevice(CSOTrace.TRACE_TO_FILE, ivjLogFileTextField.getText().trim());
			else
				log.setDevice(CSOTrace.TRACE_TO_NULL, null);
		}
	} catch (CSOException e) {
		// A failed device change is printed to standard error and skips any change after it, and
		// the dialog still closes.
		System.err.println(e.getMessage());
	}
	dispose();
}
private void initialize() {
	// Ten cells fill five rows of two, and the empty label keeps the grid aligned.
	Panel contents = new Panel(new GridLayout(5, 2, 5, 5));
	contents.add(new Label(rescsomessages.getString("cso.CSOSessionManagerSettingsView.SessionRefreshIntervalLabel_text")));
	ivjIntervalTextField.setText(String.valueOf(_manager.getSessionCheckIntervalMinutes()));
	contents.add(ivjIntervalTextField);

	CSOTrace trace = _manager.getTrace();
	// The box is shown checked when the trace device is anything other than TRACE_TO_NULL.
	ivjTracingCheckbox = new Checkbox(rescsomessages.getString("cso.generic.EnableTracing"),
		trace != null && !CSOTrace.TRACE_TO_NULL.equals(trace.getDeviceType()));
	contents.add(ivjTracingCheckbox);
	contents.add(new Label());

	CSOTrace log = _manager.getLog();
	// The box is shown checked only when the log goes to a file.
	ivjLoggingCheckbox = new Checkbox(rescsomessages.getString("cso.generic.EnableLogging"),
		log != null && CSOTrace.TRACE_TO_FILE.equals(log.getDeviceType()));
	contents.add(ivjLoggingCheckbox);
	contents.add(new Label(rescsomessages.getString("cso.generic.LogOptions")));
	contents.add(new Label(rescsomessages.getString("cso.generic.LogFilename")));
	if (log != null && log.getDeviceSpecification() != null)
		ivjLogFileTextField.setText(log.getDeviceSpecification());
	contents.add(ivjLogFileTextField);

	Button acceptButton = new Button(rescsomessages.getString("cso.generic.Accept"));
	acceptButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			acceptButton_ActionEvents();
		}
	});
	Button cancelButton = new Button(rescsomessages.getString("cso.generic.Cancel"));
	cancelButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			dispose();
		}
	});
	contents.add(acceptButton);
	contents.add(cancelButton);
	add(contents);
	addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e) {
			dispose();
		}
	});
	// pack sizes the dialog to its grid, but the dialog is not shown here.
	pack();
}
}
