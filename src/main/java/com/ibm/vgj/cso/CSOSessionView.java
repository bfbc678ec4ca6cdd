/*
 * Shows one session's details in a fixed-size AWT window and keeps them current: ID, state,
 * last-change time, and call, commit and rollback counts. The two-argument constructor registers
 * the view on the session before building the window. Each later property change makes
 * propertyChange read the session's values again and rewrite the labels. Lazy getters create each
 * component once and cache it in its field; initialize places them and initConnections wires them
 * to the single inner handler. Close, Delete and Trace actions pass through connEtoC wrappers, and
 * dispose removes the view from the session's listeners.
 */
package com.ibm.vgj.cso;

import java.awt.Button;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.util.ResourceBundle;

public class CSOSessionView
	extends Frame
	implements PropertyChangeListener
{
	/**
	 * Public constant string; nothing in this class reads it.
	 */
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";

    /**
     * Loaded once when the class initializes and shared by every view. A missing key makes
     * getString throw MissingResourceException, which the getters' Throwable catches absorb. The
     * component is then left without its text.
     */
    private static ResourceBundle rescsomessages =
        ResourceBundle.getBundle("com.ibm.vgj.cso.CSOResourceBundle");

    /**
     * Both stay null when the no-argument constructor is used, as in main; dispose and
     * getContentsPane check _session for that case.
     */
    private CSOSession _session = null;
    private CSOSessionManager _manager = null;
    
	private Panel ivjContentsPane = null;
	private Label ivjModificationLabel = null;
	private Button ivjCloseButton = null;
	private MenuItem ivjCloseMenuItem = null;
	private MenuBar ivjCSOSessionViewMenuBar = null;
	private Button ivjDeleteButton = null;
	private MenuItem ivjDeleteMenuItem = null;
	private Label ivjModificationDisplayLabel = null;
	private Menu ivjSessionMenu = null;
	private Label ivjStateLabel = null;
	private Label ivjIDDisplayLabel = null;
	private Label ivjIDLabel = null;
	private Label ivjStateDisplayLabel = null;
	/**
	 * Created during field initialization, before either constructor body runs, so initConnections
	 * always finds it. One instance serves as the listener for the frame and for all five action
	 * sources.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private MenuItem ivjTraceMenuItem = null;
	private Label ivjCallCountDisplayLabel = null;
	private Label ivjCallCountLabel = null;
	private Label ivjCommitCountDisplayLabel = null;
	private Label ivjCommitCountLabel = null;
	private Label ivjRollbkCountDisplayLabel = null;
	private Label ivjRollbkCountLabel = null;
	/**
	 * Cache of the java.awt.Window class, filled by main on first use so the lookup by name runs
	 * at most once.
	 */
	static Class windowClass;
	
	/**
	 * Dispatches by comparing the event source by identity with the cached components. Each getter
	 * returns the same instance once built, so calling it here finds the object already registered
	 * rather than creating a new one.
	 */
	class IvjEventHandler
		implements ActionListener, WindowListener
	{
		public void actionPerformed(java.awt.event.ActionEvent e)
		{
			// The checks are independent ifs, but each source is a distinct object, so an event
			// matches at most one branch.
			if (e.getSource() == CSOSessionView.this.getCloseMenuItem())
				connEtoC2();
			if (e.getSource() == CSOSessionView.this.getCloseButton())
				connEtoC3();
			if (e.getSource() == CSOSessionView.this.getDeleteButton())
				connEtoC4();
			if (e.getSource() == CSOSessionView.this.getDeleteMenuItem())
				connEtoC5();
			if (e.getSource() == CSOSessionView.this.getTraceMenuItem())
				connEtoC6();
		};
		public void windowActivated(WindowEvent e) {
		}
		public void windowClosed(WindowEvent e) {
		}
		/**
		 * An AWT Frame does nothing by itself when its close box is clicked. Without this dispose
		 * call the window would stay open.
		 */
		public void windowClosing(WindowEvent e) {
			if (e.getSource() == CSOSessionView.this)
				connEtoC1(e);
		};
		public void windowDeactivated(WindowEvent e) {
		}
		public void windowDeiconified(WindowEvent e) {
		}
		public void windowIconified(WindowEvent e) {
		}
		public void windowOpened(WindowEvent e) {
		}
	}
public CSOSessionView()
{
	super();
	initialize();
}
/**
 * The session must be non-null because it is dereferenced at once. The listener is added before
 * initialize, so the session can notify this view as soon as it is registered.
 */
public CSOSessionView(CSOSession session, CSOSessionManager manager)
{
	_session = session;
	_manager = manager;
	_session.addPropertyChangeListener(this);
	initialize();
	show();
}
/**
 * Each connEtoC method wraps one action so that any Throwable goes to handleException and never
 * reaches the AWT event thread.
 */
private void connEtoC1(WindowEvent arg1)
{
	try {	
		this.dispose();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}	
}
private void connEtoC2()
{
	try {
		dispose();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}	
}
private void connEtoC3()
{
	try {
		dispose();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}	
}
private void connEtoC4()
{
	try {
		deleteButton_ActionEvents();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}	
}
private void connEtoC5()
{
	try {
		deleteButton_ActionEvents();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}	
}
private void connEtoC6()
{
	try {
		traceMenuItem_ActionEvents();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Asks the manager to delete this session by its ID, then disposes the window whether or not that
 * succeeded. A CSOException is reported as two TRACE_ERRORS events, a failure line and then the
 * exception message. Without a manager trace the same two lines go to standard error. Any other
 * exception skips the dispose and ends in connEtoC4 or connEtoC5.
 */
public void deleteButton_ActionEvents()
{	
	try {
		_manager.deleteSession(_session.getSessionId());
	} catch (CSOException e) {
		if (_manager.getTrace() != null) { 
			_manager.getTrace().trace(
				new CSOTraceEvent(
					"Session " + _session.getSessionId() + " failed to close!",
					CSOTrace.TRACE_ERRORS,
					null,
					_session.getSessionId()));
			_manager.getTrace().trace(
				new CSOTraceEvent(
					e.getMessage(),
					CSOTrace.TRACE_ERRORS,
					null,
					_session.getSessionId()));
		} else {
			System.err.println(
				"Session " + _session.getSessionId() + " failed to close!");
			System.err.println(e.getMessage());
		}	
	}
	this.dispose();
}
/**
 * Unregisters from the session before releasing the frame, so later session changes no longer call
 * propertyChange on this view. The null check covers views built without a session.
 */
public void dispose() {
	if (_session != null)
		_session.removePropertyChangeListener(this);
	super.dispose();
}
/**
 * Value labels start with a centered "-" placeholder until getContentsPane or propertyChange fills
 * them.
 */
private Label getCallCountDisplayLabel()
{
	if (ivjCallCountDisplayLabel == null)
	{
		try
		{
			ivjCallCountDisplayLabel = new Label();
			ivjCallCountDisplayLabel.setName("CallCountDisplayLabel");
			ivjCallCountDisplayLabel.setAlignment(Label.CENTER);
			ivjCallCountDisplayLabel.setText("-");
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjCallCountDisplayLabel;
}
private Label getCallCountLabel()
{
	if (ivjCallCountLabel == null)
	{
		try
		{
			ivjCallCountLabel = new Label();
			ivjCallCountLabel.setName("CallCountLabel");
			ivjCallCountLabel.setText(rescsomessages.getString("cso.CalledAppView.CallCountLabel_text"));
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjCallCountLabel;
}
private java.awt.Button getCloseButton()
{
	if (ivjCloseButton == null)
	{
		try
		{
			ivjCloseButton = new java.awt.Button();
			ivjCloseButton.setName("CloseButton");
			ivjCloseButton.setLabel(rescsomessages.getString("cso.generic.Close"));
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjCloseButton;
}
/**
 * Unlike the buttons, the menu items get no component name; the handler matches them by reference.
 */
private MenuItem getCloseMenuItem()
{
	if (ivjCloseMenuItem == null)
	{
		try
		{
			ivjCloseMenuItem = new MenuItem();
			ivjCloseMenuItem.setLabel(rescsomessages.getString("cso.generic.Close"));
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjCloseMenuItem;
}
private Label getCommitCountDisplayLabel()
{
	if (ivjCommitCountDisplayLabel == null)
	{
		try
		{
			ivjCommitCountDisplayLabel = new Label();
			ivjCommitCountDisplayLabel.setName("CommitCountDisplayLabel");
			ivjCommitCountDisplayLabel.setAlignment(Label.CENTER);
			ivjCommitCountDisplayLabel.setText("-");
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjCommitCountDisplayLabel;
}
private Label getCommitCountLabel()
{
	if (ivjCommitCountLabel == null)
	{
		try
		{
			ivjCommitCountLabel = new Label();
			ivjCommitCountLabel.setName("CommitCountLabel");
			ivjCommitCountLabel.setText(rescsomessages.getString("cso.CalledAppView.CommitCountLabel_text"));
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjCommitCountLabel;
}
/**
 * Builds a two-column GridBag form. Column 0 holds the captions in rows 0 to 5 and column 1 their
 * values; row 6 holds the Close and Delete buttons. Every component is given weighty 1.0, so the
 * rows share spare height evenly.
 */
private java.awt.Panel getContentsPane()
{
	if (ivjContentsPane == null)
	{
		try
		{
			ivjContentsPane = new java.awt.Panel();
			ivjContentsPane.setName("ContentsPane");
			ivjContentsPane.setLayout(new java.awt.GridBagLayout());

			java.awt.GridBagConstraints constraintsIDLabel = new java.awt.GridBagConstraints();
			constraintsIDLabel.gridx = 0; constraintsIDLabel.gridy = 0;
			constraintsIDLabel.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintsIDLabel.weightx = 1.0;
			constraintsIDLabel.weighty = 1.0;
			// Only the first row gets a 7-pixel top inset; the captions below get just the 7-pixel
			// left margin.
			constraintsIDLabel.insets = new java.awt.Insets(7, 7, 0, 0);
			// ivjContentsPane is already assigned at this point, so this call returns the same
			// panel instead of recursing.
			getContentsPane().add(getIDLabel(), constraintsIDLabel);

			java.awt.GridBagConstraints constraintsStateLabel = new java.awt.GridBagConstraints();
			constraintsStateLabel.gridx = 0; constraintsStateLabel.gridy = 1;
			constraintsStateLabel.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintsStateLabel.weightx = 1.0;
			constraintsStateLabel.weighty = 1.0;
			constraintsStateLabel.insets = new java.awt.Insets(0, 7, 0, 0);
			getContentsPane().add(getStateLabel(), constraintsStateLabel);

			java.awt.GridBagConstraints constraintsModificationLabel = new java.awt.GridBagConstraints();
			constraintsModificationLabel.gridx = 0; constraintsModificationLabel.gridy = 2;
			constraintsModificationLabel.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintsModificationLabel.weightx = 1.0;
			constraintsModificationLabel.weighty = 1.0;
			constraintsModificationLabel.insets = new java.awt.Insets(0, 7, 0, 0);
			getContentsPane().add(getModificationLabel(), constraintsModificationLabel);

			java.awt.GridBagConstraints constraintsIDDisplayLabel = new java.awt.GridBagConstraints();
			constraintsIDDisplayLabel.gridx = 1; constraintsIDDisplayLabel.gridy = 0;
			// The ID value spans two grid columns and has weightx 5.0, more than any other cell.
			// GridBagLayout therefore gives that column the larger share of extra width.
			constraintsIDDisplayLabel.gridwidth = 2;
			constraintsIDDisplayLabel.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintsIDDisplayLabel.weightx = 5.0;
			constraintsIDDisplayLabel.weighty = 1.0;
			constraintsIDDisplayLabel.insets = new java.awt.Insets(7, 0, 0, 0);
			getContentsPane().add(getIDDisplayLabel(), constraintsIDDisplayLabel);

			java.awt.GridBagConstraints constraintsStateDisplayLabel = new java.awt.GridBagConstraints();
			constraintsStateDisplayLabel.gridx = 1; constraintsStateDisplayLabel.gridy = 1;
			constraintsStateDisplayLabel.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintsStateDisplayLabel.weightx = 1.0;
			constraintsStateDisplayLabel.weighty = 1.0;
			getContentsPane().add(getStateDisplayLabel(), constraintsStateDisplayLabel);

			java.awt.GridBagConstraints constraintsModificationDisplayLabel = new java.awt.GridBagConstraints();
			constraintsModificationDisplayLabel.gridx = 1; constraintsModificationDisplayLabel.gridy = 2;
			constraintsModificationDisplayLabel.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintsModificationDisplayLabel.weightx = 1.0;
			constraintsModificationDisplayLabel.weighty = 1.0;
			getContentsPane().add(getModificationDisplayLabel(), constraintsModificationDisplayLabel);

			java.awt.GridBagConstraints constraintsCloseButton = new java.awt.GridBagConstraints();
			constraintsCloseButton.gridx = 0; constraintsCloseButton.gridy = 6;
			constraintsCloseButton.anchor = java.awt.GridBagConstraints.SOUTH;
			constraintsCloseButton.weightx = 1.0;
			constraintsCloseButton.weighty = 1.0;
			constraintsCloseButton.insets = new java.awt.Insets(0, 0, 7, 0);
			getContentsPane().add(getCloseButton(), constraintsCloseButton);

			java.awt.GridBagConstraints constraintsDeleteButton = new java.awt.GridBagConstraints();
			constraintsDeleteButton.gridx = 1; constraintsDeleteButton.gridy = 6;
			constraintsDeleteButton.anchor = java.awt.GridBagConstraints.SOUTHWEST;
			constraintsDeleteButton.weightx = 1.0;
			constraintsDeleteButton.weighty = 1.0;
			constraintsDeleteButton.insets = new java.awt.Insets(0, 0, 7, 0);
			getContentsPane().add(getDeleteButton(), constraintsDeleteButton);

			java.awt.GridBagConstraints constraintsCallCountLabel = new java.awt.GridBagConstraints();
			constraintsCallCountLabel.gridx = 0; constraintsCallCountLabel.gridy = 3;
			constraintsCallCountLabel.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintsCallCountLabel.weightx = 1.0;
			constraintsCallCountLabel.weighty = 1.0;
			constraintsCallCountLabel.insets = new java.awt.Insets(0, 7, 0, 0);
			getContentsPane().add(getCallCountLabel(), constraintsCallCountLabel);

			java.awt.GridBagConstraints constraintsCallCountDisplayLabel = new java.awt.GridBagConstraints();
			constraintsCallCountDisplayLabel.gridx = 1; constraintsCallCountDisplayLabel.gridy = 3;
			constraintsCallCountDisplayLabel.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintsCallCountDisplayLabel.weightx = 1.0;
			constraintsCallCountDisplayLabel.weighty = 1.0;
			getContentsPane().add(getCallCountDisplayLabel(), constraintsCallCountDisplayLabel);

			java.awt.GridBagConstraints constraintsCommitCountLabel = new java.awt.GridBagConstraints();
			constraintsCommitCountLabel.gridx = 0; constraintsCommitCountLabel.gridy = 4;
			constraintsCommitCountLabel.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintsCommitCountLabel.weightx = 1.0;
			constraintsCommitCountLabel.weighty = 1.0;
			constraintsCommitCountLabel.insets = new java.awt.Insets(0, 7, 0, 0);
			getContentsPane().add(getCommitCountLabel(), constraintsCommitCountLabel);

			java.awt.GridBagConstraints constraintsCommitCountDisplayLabel = new java.awt.GridBagConstraints();
			constraintsCommitCountDisplayLabel.gridx = 1; constraintsCommitCountDisplayLabel.gridy = 4;
			constraintsCommitCountDisplayLabel.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintsCommitCountDisplayLabel.weightx = 1.0;
			constraintsCommitCountDisplayLabel.weighty = 1.0;
			getContentsPane().add(getCommitCountDisplayLabel(), constraintsCommitCountDisplayLabel);

			java.awt.GridBagConstraints constraintsRollbkCountLabel = new java.awt.GridBagConstraints();
			constraintsRollbkCountLabel.gridx = 0; constraintsRollbkCountLabel.gridy = 5;
			constraintsRollbkCountLabel.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintsRollbkCountLabel.weightx = 1.0;
			constraintsRollbkCountLabel.weighty = 1.0;
			constraintsRollbkCountLabel.insets = new java.awt.Insets(0, 7, 0, 0);
			getContentsPane().add(getRollbkCountLabel(), constraintsRollbkCountLabel);

			java.awt.GridBagConstraints constraintsRollbkCountDisplayLabel = new java.awt.GridBagConstraints();
			constraintsRollbkCountDisplayLabel.gridx = 1; constraintsRollbkCountDisplayLabel.gridy = 5;
			constraintsRollbkCountDisplayLabel.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintsRollbkCountDisplayLabel.weightx = 1.0;
			constraintsRollbkCountDisplayLabel.weighty = 1.0;
			getContentsPane().add(getRollbkCountDisplayLabel(), constraintsRollbkCountDisplayLabel);
			// Fills the values once at build time. The fields can be used directly because the
			// getters above have already created them. Without a session the placeholders remain.
			if (_session != null) {
				ivjIDDisplayLabel.setText(
					Integer.toString(_session.getSessionId()));
				ivjStateDisplayLabel.setText(
					_session.getState());
				// getLastChange is passed to the Date(long) constructor, so it is read as
				// milliseconds since the epoch. DateFormat.getInstance formats it with the default
				// locale's SHORT date and time style.
				java.util.Date d = new java.util.Date(_session.getLastChange());
				DateFormat df = DateFormat.getInstance();
				ivjModificationDisplayLabel.setText(df.format(d));
				
				ivjCallCountDisplayLabel.setText(
					Integer.toString(_session.getCallCount()));
				ivjCommitCountDisplayLabel.setText(
					Integer.toString(_session.getCommitCount()));
				ivjRollbkCountDisplayLabel.setText(
					Integer.toString(_session.getRollbkCount()));
			}
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjContentsPane;
}
private MenuBar getCSOSessionViewMenuBar() {
	if (ivjCSOSessionViewMenuBar == null) {
		try {
			ivjCSOSessionViewMenuBar = new java.awt.MenuBar();
			ivjCSOSessionViewMenuBar.add(getSessionMenu());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCSOSessionViewMenuBar;
}
private Button getDeleteButton()
{
	if (ivjDeleteButton == null)
	{
		try
		{
			ivjDeleteButton = new java.awt.Button();
			ivjDeleteButton.setName("DeleteButton");
			ivjDeleteButton.setLabel(rescsomessages.getString("cso.generic.Delete"));
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjDeleteButton;
}
private MenuItem getDeleteMenuItem()
{
	if (ivjDeleteMenuItem == null)
	{
		try
		{
			ivjDeleteMenuItem = new MenuItem();
			ivjDeleteMenuItem.setLabel(rescsomessages.getString("cso.generic.Delete"));
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjDeleteMenuItem;
}
private Label getIDDisplayLabel()
{
	if (ivjIDDisplayLabel == null)
	{
		try
		{
			ivjIDDisplayLabel = new java.awt.Label();
			ivjIDDisplayLabel.setName("IDDisplayLabel");
			ivjIDDisplayLabel.setAlignment(Label.CENTER);
			ivjIDDisplayLabel.setText("-");
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjIDDisplayLabel;
}
private Label getIDLabel()
{
	if (ivjIDLabel == null)
	{
		try
		{
			ivjIDLabel = new java.awt.Label();
			ivjIDLabel.setName("IDLabel");
			ivjIDLabel.setText(rescsomessages.getString("cso.CSOSessionView.IDLabel_text"));
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjIDLabel;
}
private Label getModificationDisplayLabel()
{
	if (ivjModificationDisplayLabel == null)
	{
		try
		{
			ivjModificationDisplayLabel = new Label();
			ivjModificationDisplayLabel.setName("ModificationDisplayLabel");
			ivjModificationDisplayLabel.setAlignment(Label.CENTER);
			ivjModificationDisplayLabel.setText("-");
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjModificationDisplayLabel;
}
private Label getModificationLabel()
{
	if (ivjModificationLabel == null)
	{
		try
		{
			ivjModificationLabel = new Label();
			ivjModificationLabel.setName("ModificationLabel");
			ivjModificationLabel.setText(rescsomessages.getString("cso.CSOSessionView.ModificationLabel_text"));
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjModificationLabel;
}
private Label getRollbkCountDisplayLabel()
{
	if (ivjRollbkCountDisplayLabel == null)
	{
		try
		{
			ivjRollbkCountDisplayLabel = new Label();
			ivjRollbkCountDisplayLabel.setName("RollbkCountDisplayLabel");
			ivjRollbkCountDisplayLabel.setAlignment(Label.CENTER);
			ivjRollbkCountDisplayLabel.setText("-");
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjRollbkCountDisplayLabel;
}
private Label getRollbkCountLabel()
{
	if (ivjRollbkCountLabel == null)
	{
		try
		{
			ivjRollbkCountLabel = new Label();
			ivjRollbkCountLabel.setName("RollbkCountLabel");
			ivjRollbkCountLabel.setText(rescsomessages.getString("cso.CalledAppView.RollbackCountLabel_text"));
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjRollbkCountLabel;
}
/**
 * Items appear in the order Trace, Delete, Close. Each item is built through its own getter, so it
 * is the same instance that initConnections registers.
 */
private Menu getSessionMenu()
{
	if (ivjSessionMenu == null)
	{
		try
		{
			ivjSessionMenu = new Menu();
			ivjSessionMenu.setLabel(rescsomessages.getString("cso.generic.Session"));
			ivjSessionMenu.add(getTraceMenuItem());
			ivjSessionMenu.add(getDeleteMenuItem());
			ivjSessionMenu.add(getCloseMenuItem());
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjSessionMenu;
}
private Label getStateDisplayLabel()
{
	if (ivjStateDisplayLabel == null)
	{
		try
		{
			ivjStateDisplayLabel = new Label();
			ivjStateDisplayLabel.setName("StateDisplayLabel");
			ivjStateDisplayLabel.setAlignment(Label.CENTER);
			// Starts empty, unlike the other value labels, which start with "-".
			ivjStateDisplayLabel.setText("");
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjStateDisplayLabel;
}
private Label getStateLabel()
{
	if (ivjStateLabel == null)
	{
		try
		{
			ivjStateLabel = new Label();
			ivjStateLabel.setName("StateLabel");
			ivjStateLabel.setText(rescsomessages.getString("cso.CSOSessionView.StateLabel_text"));
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjStateLabel;
}
private MenuItem getTraceMenuItem()
{
	if (ivjTraceMenuItem == null)
	{
		try
		{
			ivjTraceMenuItem = new MenuItem();
			// The handler matches this item by source, not by this action command string.
			ivjTraceMenuItem.setActionCommand("Trace");
			ivjTraceMenuItem.setLabel(rescsomessages.getString("cso.generic.Trace"));
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjTraceMenuItem;
}
/**
 * Receives every Throwable caught by the getters, initialize and the connEtoC wrappers; its body
 * is empty, so none of them is reported.
 */
private void handleException(Throwable exception) {
}
/**
 * Registers each source exactly once; calling this again would add the handler twice and run each
 * action twice per event.
 */
private void initConnections() throws java.lang.Exception {
	this.addWindowListener(ivjEventHandler);
	getCloseMenuItem().addActionListener(ivjEventHandler);
	getCloseButton().addActionListener(ivjEventHandler);
	getDeleteButton().addActionListener(ivjEventHandler);
	getDeleteMenuItem().addActionListener(ivjEventHandler);
	getTraceMenuItem().addActionListener(ivjEventHandler);
}
/**
 * Steps run in one try block, so a throw stops everything after it. For example, a missing title
 * key skips the layout, menu bar, size, contents and connections. The frame is made visible before
 * the size and contents are set and is fixed at 319 by 227 pixels.
 */
private void initialize() {
	try {
		setName("CSOSessionView");
		setTitle(rescsomessages.getString("cso.CSOSessionView.title"));
		setLayout(new java.awt.BorderLayout());
		setVisible(true);
		setMenuBar(getCSOSessionViewMenuBar());
		setSize(319, 227);
		setResizable(false);
		add(getContentsPane(), "Center");
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Uses the no-argument constructor, so no session or manager is attached and the values show their
 * placeholders.
 */
public static void main(String[] args) {
	try
	{
		java.awt.Frame f = new CSOSessionView();
		// Attach com.ibm.uvm.abt.edit.WindowCloser when it is available
		try {
			// Attaches the optional WindowCloser by reflection through a constructor taking a
			// Window. Any failure, including the class being absent, is caught by the empty
			// handler below and the frame is shown anyway.
			Class cl = Class.forName("com.ibm.uvm.abt.edit.WindowCloser");
			Class[] parmTypes = new Class[1];
			Class c = windowClass;
			if (c == null) {
				try {
					c = Class.forName("java.awt.Window");
				}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				windowClass = c;
			}
			parmTypes[0]=  c;
			java.lang.reflect.Constructor ct = cl.getConstructor(parmTypes);
			Object[] args1 = new Object[1];
			args1[0] = f;
			ct.newInstance(args1);
		}
		catch (Throwable exc) {}
		f.setVisible(true);
	}
	catch (Throwable exception)
	{
		System.err.println("Exception occurred in main() of java.awt.Frame");
		exception.printStackTrace(System.out);
	}
}
/**
 * Ignores the event's contents and rereads every displayed value from the session; the ID label is
 * left alone. Synchronized so that two notifications do not interleave their label updates. The
 * final show makes the frame visible again and brings it forward.
 */
public synchronized void propertyChange(PropertyChangeEvent e) {
	ivjStateDisplayLabel.setText(
		_session.getState());
	java.util.Date d = new java.util.Date(_session.getLastChange());
	DateFormat df = DateFormat.getInstance();
	ivjModificationDisplayLabel.setText(df.format(d));
	
	getCallCountDisplayLabel().setText(
		Integer.toString(_session.getCallCount()));
	getCommitCountDisplayLabel().setText(
		Integer.toString(_session.getCommitCount()));
	getRollbkCountDisplayLabel().setText(
		Integer.toString(_session.getRollbkCount()));		
	show();
}
/**
 * Opens the trace settings for this session's own trace, not the manager's. The title joins the
 * bundle's Session text and the ID, e.g. "Session 42" for ID 42 if the bundle value is "Session".
 */
public void traceMenuItem_ActionEvents()
{
	CSOTraceSettingsDialog dl =
		new CSOTraceSettingsDialog(
			this,
			_manager,
			_session.getTrace(),
			rescsomessages.getString("cso.generic.Session") + " " + Integer.toString(_session.getSessionId()));
	// A modal AWT dialog's show blocks the calling thread until the dialog is closed.
	dl.setModal(true);
	dl.show();	
}
}
