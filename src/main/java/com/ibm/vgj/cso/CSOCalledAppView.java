/*
 * Shows one called application's statistics in a frame and keeps them current. The constructor
 * builds a grid of captions and value labels and fills them through update. It then registers the
 * frame as a property change listener of the called application, so each change event refreshes
 * the labels. Closing by button or window removes that listener before disposing the frame.
 */
package com.ibm.vgj.cso;

import java.awt.Button;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.util.Date;
import java.util.ResourceBundle;

/**
 * Shows the statistics of one called application and follows their changes.
 */
public class CSOCalledAppView extends Frame implements PropertyChangeListener {
	private static ResourceBundle rescsomessages =
		ResourceBundle.getBundle("com.ibm.vgj.cso.CSOResourceBundle");

	/**
	 * The application whose statistics are shown; the view listens to it from construction until
	 * close.
	 */
	private CSOCalledApp _calledApp = null;

	private Label ivjNameDisplayLabel = new Label();
	private Label ivjFirstCallDisplayLabel = new Label();
	private Label ivjLastCallDisplayLabel = new Label();
	private Label ivjLastSessionDisplayLabel = new Label();
	private Label ivjCallCountDisplayLabel = new Label();
	private Label ivjActiveSessionsDisplayLabel = new Label();
	private Label ivjAverageCallDurationDisplayLabel = new Label();

public CSOCalledAppView(CSOCalledApp calledApp, CSOSessionManager manager) {
	super(rescsomessages.getString("cso.CalledAppView.title"));
	_calledApp = calledApp;
	initialize();
	_calledApp.addPropertyChangeListener(this);
	show();
}
/**
 * Adds one grid row: the caption looked up by key in the resource bundle, then the value label.
 */
private void addRow(Panel panel, String key, Label display) {
	panel.add(new Label(rescsomessages.getString(key)));
	panel.add(display);
}
/**
 * Returns the label showing the active sessions.
 */
Label getActiveSessionsDisplayLabel() {
	return ivjActiveSessionsDisplayLabel;
}
private void initialize() {
	// Eight rows of two columns: seven caption and value rows, then an empty cell and the Close
	// button.
	Panel contents = new Panel(new GridLayout(8, 2, 5, 5));
	addRow(contents, "cso.CalledAppView.CalledAppNameLabel_text", ivjNameDisplayLabel);
	addRow(contents, "cso.CalledAppView.FirstCallLabel_text", ivjFirstCallDisplayLabel);
	addRow(contents, "cso.CalledAppView.LastCalledLabel_text", ivjLastCallDisplayLabel);
	addRow(contents, "cso.CalledAppView.LastCallingSessionLabel_text", ivjLastSessionDisplayLabel);
	addRow(contents, "cso.CalledAppView.CallCountLabel_text", ivjCallCountDisplayLabel);
	addRow(contents, "cso.CalledAppView.ActiveSessionsLabel_text", ivjActiveSessionsDisplayLabel);
	addRow(contents, "cso.CalledAppView.AverageCallDurationLabel_text", ivjAverageCallDurationDisplayLabel);
	Button closeButton = new Button(rescsomessages.getString("cso.generic.Close"));
	closeButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			close();
		}
	});
	contents.add(new Label());
	contents.add(closeButton);
	add(contents);
	addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e) {
			close();
		}
	});
	// Fills the labels before pack, so the frame is sized to their texts.
	update();
	pack();
}
private void close() {
	// Unregisters first, so the called application no longer notifies a disposed frame.
	_calledApp.removePropertyChangeListener(this);
	dispose();
}
public void propertyChange(PropertyChangeEvent e) {
	// Refreshes only on events named CSOCalledApp.PROPERTY_CHANGE; other events are ignored.
	if (e.getPropertyName() == CSOCalledApp.PROPERTY_CHANGE)
		update();
}
private void update() {
	DateFormat format = DateFormat.getDateTimeInstance();
	ivjNameDisplayLabel.setText(_calledApp.getName());
	// A time of 0 shows as empty rather than as a date.
	ivjFirstCallDisplayLabel.setText(_calledApp.getFirstCall() == 0 ? "" : format.format(new Date(_calledApp.getFirstCall())));
	ivjLastCallDisplayLabel.setText(_calledApp.getLastCall() == 0 ? "" : format.format(new Date(_calledApp.getLastCall())));
	ivjLastSessionDisplayLabel.setText(String.valueOf(_calledApp.getLastSession()));
	ivjCallCountDisplayLabel.setText(String.valueOf(_calledApp.getCallCount()));
	ivjActiveSessionsDisplayLabel.setText(_calledApp.getActiveSessions().toString());
	// The average is the total call duration divided by the call count; for example, 1500 over 3
	// calls shows 500 ms. With no calls the label stays empty instead of dividing by zero.
	long count = _calledApp.getCallCount();
	ivjAverageCallDurationDisplayLabel.setText(count == 0 ? "" : String.valueOf(_calledApp.getCallDuration() / count) + " ms");
}
}
