package com.ibm.vgj.cso;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

/**
 * This class provides a dialog, containing  a CSOTraceSettingsPanel object,
 * that the user can use to set or change tracing options.
 * @see CSOTraceSettingsPanel
 */
public class CSOTraceSettingsDialog extends java.awt.Dialog {
	private java.awt.Button ivjAcceptButton = null;
	private java.awt.Button ivjCancelButton = null;
	private java.awt.Panel ivjContentsPane = null;
	/**
	 * One handler instance serves the dialog's window events and both buttons, telling them apart
	 * by event source.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private com.ibm.vgj.cso.CSOTraceSettingsPanel ivjTraceSettingsPanel = null;
	
	/**
	 * Shared by all dialogs and loaded when the class is first used, so a missing bundle fails
	 * class initialization instead of one dialog.
	 */
	private static ResourceBundle resCSOResourceBundle = ResourceBundle.getBundle("com.ibm.vgj.cso.CSOResourceBundle");
	/**
	 * When null, Accept only closes the dialog and the panel keeps its default settings.
	 */
	private CSOTrace _trace = null;

class IvjEventHandler implements java.awt.event.ActionListener, java.awt.event.WindowListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == CSOTraceSettingsDialog.this.getAcceptButton()) 
				connEtoC2();
			if (e.getSource() == CSOTraceSettingsDialog.this.getCancelButton()) 
				connEtoC3();
		};
		public void windowActivated(java.awt.event.WindowEvent e) {};
		public void windowClosed(java.awt.event.WindowEvent e) {};
		public void windowClosing(java.awt.event.WindowEvent e) {
			// Only a close request on this dialog disposes it.
			if (e.getSource() == CSOTraceSettingsDialog.this) 
				connEtoC1(e);
		};
		public void windowDeactivated(java.awt.event.WindowEvent e) {};
		public void windowDeiconified(java.awt.event.WindowEvent e) {};
		public void windowIconified(java.awt.event.WindowEvent e) {};
		public void windowOpened(java.awt.event.WindowEvent e) {};
	};
/**
 * CSOTraceSettingsDialog constructor comment.
 * @param owner java.awt.Frame
 */
public CSOTraceSettingsDialog(java.awt.Frame owner) {
	super(owner);
	initialize();
}
/**
 * CSOTraceSettingsDialog constructor comment.
 * @param owner java.awt.Frame
 */
public CSOTraceSettingsDialog(java.awt.Frame owner, CSOSessionManager sessionManager, CSOTrace trace, String title) {
	// The title is the localized trace options text, then "  :  ", then the caller's title.
	super(owner, resCSOResourceBundle.getString("cso.generic.TraceOptions") + "  :  " + title);
	_trace = trace;
	// This must run after _trace is set, because building the contents pane copies the trace's
	// level, type and spec into the panel. It must also run before the panel setters below.
	initialize();
	// The level is taken from the session manager's trace, not from trace. setTraceLevel only
	// checks boxes, so boxes already checked from trace stay checked, and the result is the union
	// of both levels.
	getTraceSettingsPanel().setTraceLevel(sessionManager.getTrace().getTraceLevel());
	// This replaces the type copied from trace during initialize.
	getTraceSettingsPanel().setTraceType("Trace to a Window");
}
/**
 * CSOTraceSettingsDialog constructor comment.
 * @param owner java.awt.Frame
 */
public CSOTraceSettingsDialog(java.awt.Frame owner, CSOTrace trace) {
	super(owner, resCSOResourceBundle.getString("cso.generic.TraceOptions"));
	_trace = trace;
	initialize();
}
/**
 * CSOTraceSettingsDialog constructor comment.
 * @param owner java.awt.Frame
 * @param title java.lang.String
 */
public CSOTraceSettingsDialog(java.awt.Frame owner, java.lang.String title) {
	// This constructor and the two below skip initialize, so the dialog has no contents and no
	// listeners.
	super(owner, title);
}
/**
 * CSOTraceSettingsDialog constructor comment.
 * @param owner java.awt.Frame
 * @param title java.lang.String
 * @param modal boolean
 */
public CSOTraceSettingsDialog(java.awt.Frame owner, java.lang.String title, boolean modal) {
	super(owner, title, modal);
}
/**
 * CSOTraceSettingsDialog constructor comment.
 * @param owner java.awt.Frame
 * @param modal boolean
 */
public CSOTraceSettingsDialog(java.awt.Frame owner, boolean modal) {
	super(owner, modal);
}
/**
 * Applies the panel's settings to the trace, if any, and closes the dialog.
 */
public void acceptButton_ActionEvents() {
	// With no trace there is nothing to apply, but the dialog still closes.
	if (_trace != null) {
		// The device is set before the level. A CSOException from setDevice skips the level
		// change and leaves the dialog open so the user can correct the settings.
		try {
			// Set the new device
			_trace.setDevice(getTraceSettingsPanel().getTraceType(), getTraceSettingsPanel().getTraceSpec());

			// set the trace level
			_trace.setTraceLevel(getTraceSettingsPanel().getTraceLevel());
		}
		catch (CSOException e) {
			handleException(e);
			getToolkit().beep();
			return;
		}
	}
	dispose();
}
/**
 * connEtoC1:  (CSOTraceSettingsDialog.window.windowClosing(java.awt.event.WindowEvent) --> CSOTraceSettingsDialog.dispose()V)
 * @param arg1 java.awt.event.WindowEvent
 */
private void connEtoC1(WindowEvent arg1) {
	// Any Throwable from dispose goes to handleException, which does nothing, so it never reaches
	// the event thread.
	try {
		this.dispose();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC2:  (AcceptButton.action.actionPerformed(java.awt.event.ActionEvent) --> CSOTraceSettingsDialog.acceptButton_ActionEvents()V)
 */
private void connEtoC2() {
	// Any Throwable from applying the settings ends here, so Accept never propagates an error.
	try {
		this.acceptButton_ActionEvents();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC3:  (CancelButton.action.actionPerformed(java.awt.event.ActionEvent) --> CSOTraceSettingsDialog.dispose()V)
 */
private void connEtoC3() {
	try {
		this.dispose();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Return the AcceptButton property value.
 * @return java.awt.Button
 */
private java.awt.Button getAcceptButton() {
	// Created on first call and reused afterwards, so the layout code and the event handler
	// compare against the same button.
	if (ivjAcceptButton == null) {
		try {
			ivjAcceptButton = new java.awt.Button();
			ivjAcceptButton.setName("AcceptButton");
			ivjAcceptButton.setActionCommand("Accept");
			ivjAcceptButton.setLabel(resCSOResourceBundle.getString("cso.generic.Accept"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		};
	};
	return ivjAcceptButton;
}
/**
 * Return the CancelButton property value.
 * @return java.awt.Button
 */
private java.awt.Button getCancelButton() {
	if (ivjCancelButton == null) {
		try {
			ivjCancelButton = new java.awt.Button();
			ivjCancelButton.setName("CancelButton");
			ivjCancelButton.setActionCommand("Cancel");
			ivjCancelButton.setLabel(resCSOResourceBundle.getString("cso.generic.Cancel"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		};
	};
	return ivjCancelButton;
}
/**
 * Return the ContentsPane property value.
 * @return java.awt.Panel
 */
private java.awt.Panel getContentsPane() {
	if (ivjContentsPane == null) {
		try {
			ivjContentsPane = new java.awt.Panel();
			ivjContentsPane.setName("ContentsPane");
			ivjContentsPane.setLayout(new java.awt.GridBagLayout());
			java.awt.GridBagConstraints constraintsTraceSettingsPanel = new java.awt.GridBagConstraints();
			// The settings panel spans both columns of row 0 and takes all extra space. Accept
			// hugs the right of column 0 and Cancel the left of column 1, so the buttons meet in
			// the middle.
			constraintsTraceSettingsPanel.gridx = 0; constraintsTraceSettingsPanel.gridy = 0;
			constraintsTraceSettingsPanel.gridwidth = 2;
			constraintsTraceSettingsPanel.fill = java.awt.GridBagConstraints.BOTH;
			constraintsTraceSettingsPanel.weightx = 1.0;
			constraintsTraceSettingsPanel.weighty = 1.0;
			constraintsTraceSettingsPanel.insets = new java.awt.Insets(4, 4, 4, 4);
			// This calls back into this getter, which returns the pane being built because the
			// field was assigned above.
			getContentsPane().add(getTraceSettingsPanel(), constraintsTraceSettingsPanel);

			java.awt.GridBagConstraints constraintsAcceptButton = new java.awt.GridBagConstraints();
			constraintsAcceptButton.gridx = 0; constraintsAcceptButton.gridy = 1;
			constraintsAcceptButton.anchor = java.awt.GridBagConstraints.EAST;
			constraintsAcceptButton.weightx = 1.0;
			constraintsAcceptButton.insets = new java.awt.Insets(4, 4, 4, 4);
			getContentsPane().add(getAcceptButton(), constraintsAcceptButton);

			java.awt.GridBagConstraints constraintsCancelButton = new java.awt.GridBagConstraints();
			constraintsCancelButton.gridx = 1; constraintsCancelButton.gridy = 1;
			constraintsCancelButton.anchor = java.awt.GridBagConstraints.WEST;
			constraintsCancelButton.weightx = 1.0;
			constraintsCancelButton.insets = new java.awt.Insets(4, 4, 4, 4);
			getContentsPane().add(getCancelButton(), constraintsCancelButton);

			// This runs inside initialize, so the panel opens with the trace's current settings.
			// It does so only for constructors that set _trace first.
			if (_trace != null) {
				getTraceSettingsPanel().setTraceLevel(_trace.getTraceLevel());
				getTraceSettingsPanel().setTraceType(_trace.getDeviceType());
				getTraceSettingsPanel().setTraceSpec(_trace.getDeviceSpecification());
			}
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		};
	};
	return ivjContentsPane;
}
/**
 * Return the TraceSettingsPanel property value.
 * @return com.ibm.vgj.cso.CSOTraceSettingsPanel
 */
private CSOTraceSettingsPanel getTraceSettingsPanel() {
	if (ivjTraceSettingsPanel == null) {
		try {
			ivjTraceSettingsPanel = new com.ibm.vgj.cso.CSOTraceSettingsPanel();
			ivjTraceSettingsPanel.setName("TraceSettingsPanel");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		};
	};
	return ivjTraceSettingsPanel;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}
/**
 * Initializes connections
 * @exception java.lang.Exception The exception description.
 */
private void initConnections() throws java.lang.Exception {
	// Call this once only: each extra call registers the handler again, and every action would
	// then run once per registration.
	this.addWindowListener(ivjEventHandler);
	getAcceptButton().addActionListener(ivjEventHandler);
	getCancelButton().addActionListener(ivjEventHandler);
}
/**
 * Initializes the receiver
 */
private void initialize() {
	try {
		setName("CSOTraceSettingsDialog");
		setLayout(new java.awt.BorderLayout());
		setSize(426, 179);
		add(getContentsPane(), "Center");
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Starts the application.
 *
 */
public static void main(String[] args) {
	try {
		CSOTraceSettingsDialog aCSOTraceSettingsDialog;
		// With no trace, Accept here only closes the dialog.
		aCSOTraceSettingsDialog = new CSOTraceSettingsDialog(new Frame());
		aCSOTraceSettingsDialog.setModal(true);
		aCSOTraceSettingsDialog.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				// The handler disposes the dialog on the same event; this listener also ends the
				// VM.
				System.exit(0);
			};
		});
		aCSOTraceSettingsDialog.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of java.awt.Dialog");
		exception.printStackTrace(System.out);
	}
}
}
