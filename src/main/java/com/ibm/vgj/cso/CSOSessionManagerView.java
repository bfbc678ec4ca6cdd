package com.ibm.vgj.cso;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.util.Date;
import java.util.ResourceBundle;

/**
 * This class implements a viewer for a CSOSessionManager.
*/

public class CSOSessionManagerView extends java.awt.Frame implements PropertyChangeListener 
{
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999"; 
	
    /**
     * Holds the session id shown on each row of the sessions list, in the same order, so row i of
     * that list is the session at position i here. Every add, remove and flush must change both
     * together to keep them aligned.
     */
    private java.util.Vector _indexList = null;

    private CSOSessionManager   _manager;
    private MenuBar ivjCSOSessionManagerViewMenuBar = null;
    private Label ivjSessionsListLabel = null;
    private List ivjSessionsList = null;
    private MenuItem ivjExitMenuItem = null;
    private Menu ivjFileMenu = null;
    private MenuItem ivjDeleteSessionMenuItem = null;
    private MenuItem ivjDetailsSessionMenuItem = null;
    private Menu ivjSessionsMenu = null;
    private MenuItem ivjSettingsMenuItem = null;
    private List ivjCalledAppList = null;
    private Label ivjCalledAppListLabel = null;
    private Menu ivjCalledAppsMenu = null;
    private MenuItem ivjFlushSessionsMenuItem = null;
    private MenuItem ivjDeleteCalledAppsMenuItem = null;
    private MenuItem ivjDetailsCalledAppsMenuItem = null;
    private MenuItem ivjFlushCalledAppsMenuItem = null;
    
    private static ResourceBundle rescsomessages =
       ResourceBundle.getBundle("com.ibm.vgj.cso.CSOResourceBundle");


    class IvjEventHandler implements ActionListener, WindowListener {
  	    public void actionPerformed(ActionEvent e) {
                // Each menu item is compared against its lazily built getter, which returns the
                // same instance registered in initConnections.
                if (e.getSource() == CSOSessionManagerView.this.getExitMenuItem()) 
                                                       connEtoC2();
                if (e.getSource() == CSOSessionManagerView.this.getDeleteSessionMenuItem()) 
                                                       connEtoC5();
                if (e.getSource() == CSOSessionManagerView.this.getDetailsSessionMenuItem()) 
                                                       connEtoC6();
		if (e.getSource() == CSOSessionManagerView.this.getFlushSessionsMenuItem()) 
			               connEtoC3();
		if (e.getSource() == CSOSessionManagerView.this.getSettingsMenuItem()) 
			               connEtoC4();
		if (e.getSource() == CSOSessionManagerView.this.getDetailsCalledAppsMenuItem()) 
	                               connEtoC7();
		if (e.getSource() == CSOSessionManagerView.this.getDeleteCalledAppsMenuItem()) 
	                               connEtoC8();
		if (e.getSource() == CSOSessionManagerView.this.getFlushCalledAppsMenuItem()) 
	                               connEtoC9();
		if (e.getSource() == CSOSessionManagerView.this.getNewCalledApplicationMenuItem()) 
	                               connEtoC10(e);
	    }
	    // Window events
	    public void windowOpened(WindowEvent e) {}
	    public void windowIconified(WindowEvent e) {}
	    public void windowDeiconified(WindowEvent e) {}
	    public void windowDeactivated(WindowEvent e){}
	    public void windowClosing(WindowEvent e) {
		// Only closing this frame triggers disposal. Events from other windows are ignored.
		if (e.getSource() == CSOSessionManagerView.this) connEtoC1(e);
	    }
	    public void windowClosed(WindowEvent e) {}
	    public void windowActivated(WindowEvent e) {}
    };
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    private MenuItem ivjNewCalledApplicationMenuItem = null;
/**
 * CSOSessionManagerView constructor without a session manager.
 */
public CSOSessionManagerView() {
	super();
	initialize();
}
/**
 * CSOSessionManagerView constructor; registers the view as a listener
 *  of the given session manager and shows it.
 */
public CSOSessionManagerView(CSOSessionManager mgr) {
	super();
	this._manager = mgr;
	// Registering as a listener makes this view receive the manager's create, delete and flush
	// events in propertyChange.
	this._manager.addPropertyChangeListener(this);
	this._indexList = new java.util.Vector();
	initialize();
	show();
}

/**
 * This method is used to add a called application to the list when
 *   a calledApp has been created. This method is invoked when a
 *   property change event occurs.
 */

public void addCalledAppToList(String name) {
	synchronized (getCalledAppList()) {
	   // No duplicate check is made, so the same name can appear on more than one row.
	   getCalledAppList().addItem(name);
	}
	show();
}

/**
 * This method is used to add a new session to the list. This method
 *  is invoked when a property change event occurs.
 */
 
public void addSessionToList(int sessionId) {
	// The id is appended before the row is added to the list, so both end up at the same position.
	synchronized (_indexList) {
 	   _indexList.addElement(new Integer(sessionId));
	}	
	CSOSession sess = this._manager.getSession(sessionId);
	// Registering here is what routes this session's later state changes into the first branch of
	// propertyChange.
	sess.addPropertyChangeListener(this);
	// getLastChange is read as milliseconds since the epoch. Each row reads "id date state", for
	// example "42 " followed by the short date and time and then the state.
	Date date = new Date(sess.getLastChange());
	DateFormat formatter = DateFormat.getInstance();
	synchronized (getSessionsList()) {
	   getSessionsList().add(Integer.toString(sessionId)+" "+
		                 formatter.format(date)+" "+
		                 sess.getState());
	}
	show();
}
/**
 * Disposes the view when the window is closing.
 */
private void connEtoC1(java.awt.event.WindowEvent arg1) {
	try {
		this.dispose();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC10(java.awt.event.ActionEvent arg1) {
  try {
	  newCalledApplicationMenuItem_ActionPerformed(arg1);
  } catch (java.lang.Throwable ivjExc) {
   	  handleException(ivjExc);
  }
}
/**
 * Comment exit menu item
 */
private void connEtoC2() {
	try {
		this.dispose();    // Force the main panel to dispose.
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * Comment flush sessions
 */
private void connEtoC3() {
  try {
    this.flushSessionsMenuItem_ActionEvents();
  } catch (java.lang.Throwable ivjExc) {
   	handleException(ivjExc);
  }
}
/**
 * Connection to provide settings menu dialog 
 */
private void connEtoC4() {
  try {
     this.settingsMenuItem_ActionEvents();
  } catch (java.lang.Throwable ivjExc) {
     handleException(ivjExc);
  }
}
/**
 * Comment DeleteSession event
 */
private void connEtoC5() {
  try {
     this.deleteSessionMenuItem_ActionEvents();	 
  } catch (java.lang.Throwable ivjExc) {
	 handleException(ivjExc);
  }
}
/**
 * Comment DetailsSession event
 */
private void connEtoC6() {
  try {
	 this.detailsSessionMenuItem_ActionEvents();
  } catch (java.lang.Throwable ivjExc) {
	 handleException(ivjExc);
  }
}
/**
 * Comment CalledDetails event 
 */
private void connEtoC7()
{
	try
	{
		this.detailsCalledAppsMenuItem_ActionEvents();
	} catch (java.lang.Throwable ex)
	{
		handleException(ex);
	}
}
/**
* Comment invoke delete method for CalledApps list
*/

private void connEtoC8()
{
	try
	{
		this.deleteCalledAppsMenuItem_ActionEvents();
	} catch (java.lang.Throwable ex)
	{
		handleException(ex);
	}
}
/**
* Comment invoke flush method for CalledApps list
*/
private void connEtoC9() 
{
	try
	{
		this.flushCalledAppsMenuItem_ActionEvents();
	} catch (java.lang.Throwable ex)
	{
		handleException(ex);
	}
}
/**
 * This method is invoked to delete the selected called application.
 */

public void deleteCalledAppsMenuItem_ActionEvents() {
	// getSelectedItem returns null when nothing is selected, and in that case nothing is deleted.
	String selected = this.getCalledAppList().getSelectedItem();
	if (selected != null && this._manager != null) {
             this._manager.deleteApplication(selected);
	}
} 
/**
 * This method is invoked when the delete session menu item is selected.
 */
 
public void deleteSessionMenuItem_ActionEvents() {
    // With no row selected, getSelectedIndex returns -1 and elementAt throws. connEtoC5 passes
    // that to handleException, which ignores it, so the action does nothing.
    Integer sessionId = (Integer)_indexList.elementAt(this.getSessionsList().getSelectedIndex());
    if (sessionId != null && this._manager != null) 
         try {
           this._manager.deleteSession(sessionId);
         } catch (CSOException e) {
           // When the manager has no trace, the failure goes to standard error instead.
           if (this._manager.getTrace() != null) {
             _manager.getTrace().trace (new CSOTraceEvent("Session "+sessionId.toString()+" failed to close!",CSOTrace.TRACE_ERRORS, null, sessionId.intValue()));
	     this._manager.getTrace().trace(new CSOTraceEvent(e.getMessage(),CSOTrace.TRACE_ERRORS,null, sessionId.intValue()));
           } else {
             System.err.println("Session "+sessionId.toString()+" failed to close!");
	     System.err.println(e.getMessage());
           }
         }
} 
/**
 * This method is invoked when the details menu item for CalledApps menu is selected.
 */
 
public void detailsCalledAppsMenuItem_ActionEvents() {
	// With no selection nothing is shown.
	String selected = this.getCalledAppList().getSelectedItem();
	if (selected != null && this._manager != null) {
             CSOCalledApp thisApp = this._manager.getCalledApp(selected);
	     new CSOCalledAppView(thisApp, _manager);
	}
} 
/**
 * This method displays the session details in a dialog for the selected session.
 */
 
public void detailsSessionMenuItem_ActionEvents() {
    // An empty selection is treated as in deleteSessionMenuItem_ActionEvents: the exception is
    // dropped and no dialog opens.
    Integer sessionId = (Integer)_indexList.elementAt(this.getSessionsList().getSelectedIndex());
    if (sessionId != null && this._manager != null) {
         CSOSession sess = this._manager.getSession(sessionId);
	 new CSOSessionView(sess, this._manager);
    }
} 
/**
 * Ends all sessions if a manager is present, then disposes the main panel
 *  and exits the application.
 */

public void dispose() {
    // Every session is flushed before the frame goes away. Closing the window and the Exit item
    // both end up here.
    if (_manager != null) { 
       flushSessionsMenuItem_ActionEvents();
    }
    super.dispose();
    // This ends the whole JVM, not just this frame, so any detail or settings windows close as
    // well.
    System.exit(0);
}
/**
 * This method is invoked to flush the calledApp list. The list contents are removed so
 *  that structure is reset to initial state (empty).
 */
 
public void flushCalledAppsList() {
   synchronized (getCalledAppList()) {
      getCalledAppList().removeAll();
   }
}
/**
 * This method asks the manager to flush all called applications.
 */

public void flushCalledAppsMenuItem_ActionEvents() {
	if (this._manager != null) {
           this._manager.flushApplications();
	}
} 
/**
 * This method is invoked to flush the the sessions list. The sessions are removed
 *  from the list.
 */

public void flushSessionsList() {
  // Both structures are cleared so that a later add starts at position 0 in each.
  synchronized (getSessionsList()) {
       getSessionsList().removeAll();
   }
  synchronized(_indexList) {
       _indexList.removeAllElements();
   }
}
/**
 * Comment flush menu item -- user requested takedown of all sessions.  
 */

public void flushSessionsMenuItem_ActionEvents() {
    try {
       if (this._manager != null) { 
             this._manager.flushSessions();
       } 
    } catch (CSOException e) {
            if (this._manager.getTrace() != null) {
              // Flushing covers all sessions, so 0 is passed where a session id would go.
              _manager.getTrace().trace (new CSOTraceEvent("A session failed to close!",CSOTrace.TRACE_ERRORS, null, 0));
	      this._manager.getTrace().trace(new CSOTraceEvent(e.getMessage(),CSOTrace.TRACE_ERRORS,null, 0));
            } else {
              System.err.println("A session failed to close!");
	      System.err.println(e.getMessage());
            }

    }
}
/**
 * Return the CalledAppList property value.
 * @return java.awt.List
 */
private java.awt.List getCalledAppList() {
	if (ivjCalledAppList == null) {
		try {
			ivjCalledAppList = new java.awt.List();
			ivjCalledAppList.setName("CalledAppList");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCalledAppList;
}
/**
 * Return the CalledAppListLabel property value.
 * @return java.awt.Label
 */
private java.awt.Label getCalledAppListLabel() {
	if (ivjCalledAppListLabel == null) {
		try {
			ivjCalledAppListLabel = new java.awt.Label();
			ivjCalledAppListLabel.setName("CalledAppListLabel");
			ivjCalledAppListLabel.setText(rescsomessages.getString("cso.generic.CalledApplications"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCalledAppListLabel;
}
/**
 * Return the CalledAppsMenu property value.
 * @return java.awt.Menu
 */
private java.awt.Menu getCalledAppsMenu() {
	if (ivjCalledAppsMenu == null) {
		try {
			ivjCalledAppsMenu = new java.awt.Menu();
			ivjCalledAppsMenu.setActionCommand("Called Apps");
			ivjCalledAppsMenu.setLabel(rescsomessages.getString("cso.generic.CalledApplications"));
			ivjCalledAppsMenu.add(getNewCalledApplicationMenuItem());
			ivjCalledAppsMenu.add(getDetailsCalledAppsMenuItem());
			ivjCalledAppsMenu.add(getDeleteCalledAppsMenuItem());
			ivjCalledAppsMenu.add(getFlushCalledAppsMenuItem());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCalledAppsMenu;
}
/**
 * Return the CSOSessionManagerViewMenuBar property value.
 * @return java.awt.MenuBar
 */
private java.awt.MenuBar getCSOSessionManagerViewMenuBar() {
	if (ivjCSOSessionManagerViewMenuBar == null) {
		try {
			ivjCSOSessionManagerViewMenuBar = new java.awt.MenuBar();
			ivjCSOSessionManagerViewMenuBar.add(getFileMenu());
			ivjCSOSessionManagerViewMenuBar.add(getSessionsMenu());
			ivjCSOSessionManagerViewMenuBar.add(getCalledAppsMenu());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCSOSessionManagerViewMenuBar;
}
/**
 * Return the DeleteCalledAppsMenuItem property value.
 * @return java.awt.MenuItem
 */
private java.awt.MenuItem getDeleteCalledAppsMenuItem() {
	if (ivjDeleteCalledAppsMenuItem == null) {
		try {
			ivjDeleteCalledAppsMenuItem = new java.awt.MenuItem();
			ivjDeleteCalledAppsMenuItem.setActionCommand("DeleteCalledApps");
			ivjDeleteCalledAppsMenuItem.setLabel(rescsomessages.getString("cso.generic.Delete"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDeleteCalledAppsMenuItem;
}
/**
 * Return the DeleteSessionMenuItem property value.
 * @return java.awt.MenuItem
 */
private java.awt.MenuItem getDeleteSessionMenuItem() {
	if (ivjDeleteSessionMenuItem == null) {
		try {
			ivjDeleteSessionMenuItem = new java.awt.MenuItem();
			ivjDeleteSessionMenuItem.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
			ivjDeleteSessionMenuItem.setActionCommand("DeleteSession");
			ivjDeleteSessionMenuItem.setLabel(rescsomessages.getString("cso.generic.Delete"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDeleteSessionMenuItem;
}
/**
 * Return the DetailsCalledAppsMenuItem property value.
 * @return java.awt.MenuItem
 */
private java.awt.MenuItem getDetailsCalledAppsMenuItem() {
	if (ivjDetailsCalledAppsMenuItem == null) {
		try {
			ivjDetailsCalledAppsMenuItem = new java.awt.MenuItem();
			ivjDetailsCalledAppsMenuItem.setActionCommand("DetailsCalledApps");
			ivjDetailsCalledAppsMenuItem.setLabel(rescsomessages.getString("cso.generic.Details"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDetailsCalledAppsMenuItem;
}
/**
 * Return the DetailsSessionMenuItem property value.
 * @return java.awt.MenuItem
 */
private java.awt.MenuItem getDetailsSessionMenuItem() {
	if (ivjDetailsSessionMenuItem == null) {
		try {
			ivjDetailsSessionMenuItem = new java.awt.MenuItem();
			ivjDetailsSessionMenuItem.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
			ivjDetailsSessionMenuItem.setActionCommand("DetailsSession");
			ivjDetailsSessionMenuItem.setLabel(rescsomessages.getString("cso.generic.Details"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDetailsSessionMenuItem;
}
/**
 * Return the ExitMenuItem property value.
 * @return java.awt.MenuItem
 */
private java.awt.MenuItem getExitMenuItem() {
	if (ivjExitMenuItem == null) {
		try {
			ivjExitMenuItem = new java.awt.MenuItem();
			ivjExitMenuItem.setLabel(rescsomessages.getString("cso.generic.Exit"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjExitMenuItem;
}
/**
 * Return the FileMenu property value.
 * @return java.awt.Menu
 */
private java.awt.Menu getFileMenu() {
	if (ivjFileMenu == null) {
		try {
			ivjFileMenu = new java.awt.Menu();
			ivjFileMenu.setLabel(rescsomessages.getString("cso.generic.File"));
			ivjFileMenu.add(getSettingsMenuItem());
			ivjFileMenu.add(getExitMenuItem());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFileMenu;
}
/**
  * Return the FlushCalledAppsMenuItem property value.
  * @return java.awt.MenuItem
  */							
private MenuItem getFlushCalledAppsMenuItem() {
	if (ivjFlushCalledAppsMenuItem == null) {
		try {
			ivjFlushCalledAppsMenuItem = new java.awt.MenuItem();
			ivjFlushCalledAppsMenuItem.setActionCommand("FlushCalledApps");
			ivjFlushCalledAppsMenuItem.setLabel(rescsomessages.getString("cso.CSOSessionManagerView.FlushCalledAppsMenuItem_label"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFlushCalledAppsMenuItem;
}

/**
 * Return the FlushSessionsMenuItem property value.
 * @return java.awt.MenuItem
 */
private java.awt.MenuItem getFlushSessionsMenuItem() {
	if (ivjFlushSessionsMenuItem == null) {
		try {
			ivjFlushSessionsMenuItem = new java.awt.MenuItem();
			ivjFlushSessionsMenuItem.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
			ivjFlushSessionsMenuItem.setActionCommand("Flush Sessions");
			ivjFlushSessionsMenuItem.setLabel(rescsomessages.getString("cso.CSOSessionManagerView.FlushSessionsMenuItem_label"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFlushSessionsMenuItem;
}
/**
 * Return the session manager shown by this view.
 * @return CSOSessionManager
 */
public CSOSessionManager getManager() {
    return this._manager;
}
/**
 * Return the NewCalledApplicationMenuItem property value.
 * @return java.awt.MenuItem
 */
private java.awt.MenuItem getNewCalledApplicationMenuItem() {
	if (ivjNewCalledApplicationMenuItem == null) {
		try {
			ivjNewCalledApplicationMenuItem = new java.awt.MenuItem();
			ivjNewCalledApplicationMenuItem.setActionCommand("NewCalledApplication");
			ivjNewCalledApplicationMenuItem.setLabel("New");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjNewCalledApplicationMenuItem;
}
/**
 * Return the SessionsList property value.
 * @return java.awt.List
 */
private java.awt.List getSessionsList() {
	if (ivjSessionsList == null) {
		try {
			ivjSessionsList = new java.awt.List();
			ivjSessionsList.setName("SessionsList");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSessionsList;
}
/**
 * Return the SessionsListLabel property value.
 * @return java.awt.Label 
 */
private Label getSessionsListLabel() {
	if (ivjSessionsListLabel == null) {
		try {
			ivjSessionsListLabel = new java.awt.Label();
			ivjSessionsListLabel.setName("SessionsListLabel");
			ivjSessionsListLabel.setAlignment(java.awt.Label.LEFT);
			ivjSessionsListLabel.setText(rescsomessages.getString("cso.generic.Sessions"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSessionsListLabel;
}
/**
 * Return the SessionsMenu property value.
 * @return java.awt.Menu
 */
private java.awt.Menu getSessionsMenu() {
	if (ivjSessionsMenu == null) {
		try {
			ivjSessionsMenu = new java.awt.Menu();
			ivjSessionsMenu.setLabel(rescsomessages.getString("cso.generic.Sessions"));
			ivjSessionsMenu.add(getDetailsSessionMenuItem());
			ivjSessionsMenu.add(getDeleteSessionMenuItem());
			ivjSessionsMenu.add(getFlushSessionsMenuItem());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSessionsMenu;
}
/**
 * Return the SettingsMenuItem property value.
 * @return java.awt.MenuItem
 */
private java.awt.MenuItem getSettingsMenuItem() {
	if (ivjSettingsMenuItem == null) {
		try {
			ivjSettingsMenuItem = new java.awt.MenuItem();
			ivjSettingsMenuItem.setLabel(rescsomessages.getString("cso.generic.Settings"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSettingsMenuItem;
}
/**
 * Called whenever the part throws an exception; the exception is ignored.
 * @param exception java.lang.Throwable
 */

private void handleException(java.lang.Throwable exception) {
}
/**
 * Registers the event handler with the menu items and the window.
 */
private void initConnections() throws java.lang.Exception {
    getExitMenuItem().addActionListener(ivjEventHandler);
    getDeleteSessionMenuItem().addActionListener(ivjEventHandler);
    getDetailsSessionMenuItem().addActionListener(ivjEventHandler);
    this.addWindowListener(ivjEventHandler);
    getFlushSessionsMenuItem().addActionListener(ivjEventHandler);
    getSettingsMenuItem().addActionListener(ivjEventHandler);
    getDetailsCalledAppsMenuItem().addActionListener(ivjEventHandler);
    getDeleteCalledAppsMenuItem().addActionListener(ivjEventHandler);
    getFlushCalledAppsMenuItem().addActionListener(ivjEventHandler);
    getNewCalledApplicationMenuItem().addActionListener(ivjEventHandler);
}
/**
 * Initializes the layout, the components and the connections.
 */

private void initialize() {
	try {
		setName("CSOSessionManagerView");
		setMenuBar(getCSOSessionManagerViewMenuBar());
		setLayout(new java.awt.GridBagLayout());
		setSize(444, 215);
		setVisible(true);
		setTitle(rescsomessages.getString("cso.CSOSessionManagerView.title"));
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.WEST;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.insets= new Insets(0,10,0,0);
		add(getSessionsListLabel(),c);
		GridBagConstraints c1 = new GridBagConstraints();
		c1.gridx = 0; 
		c1.gridy = 1;
		c1.fill = GridBagConstraints.BOTH;
		c1.anchor = GridBagConstraints.SOUTHWEST;
		c1.weightx = 1.0;
		// Row 1 has weight 5 and row 0 has weight 1, so extra height is split 5 to 1. For example,
		// 60 extra pixels give 50 to the lists and 10 to the labels.
		c1.weighty = 5.0;
		c1.insets = new Insets(0,10,10,10);
		add(getSessionsList(),c1);
		GridBagConstraints c2 = new GridBagConstraints();
		c2.gridx = 1; 
		c2.gridy = 1; 
		c2.fill = GridBagConstraints.BOTH;
		c2.anchor = GridBagConstraints.SOUTHWEST;
		c2.weightx = 1.0;
		c2.weighty = 5.0;
		// The left inset is 0 because the sessions list already keeps 10 pixels on its right.
		c2.insets = new Insets(0,0,10,10);
		add(getCalledAppList(),c2);
		GridBagConstraints c3 = new GridBagConstraints();
		c3.gridx = 1;
		c3.gridy = 0;
		c3.anchor = GridBagConstraints.WEST;
		c3.weightx = 1.0;
		c3.weighty = 1.0;
		add(getCalledAppListLabel(),c3);
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Starts the application.
 * @param args java.lang.String[] An array of command-line arguments
 */

public static void main(String[] args) {
	try {
	    new CSOSessionManagerView();
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of java.lang.Object");
		exception.printStackTrace(System.out);
	}
}
/**
 * Shows the NewCalledApplication dialog box
 */
public void newCalledApplicationMenuItem_ActionPerformed(java.awt.event.ActionEvent arg) {
   // The second argument requests a modal dialog owned by this frame.
   new CSONewCalledApplicationDialog(this,true);
}
/**
 * Property change event generated by the session manager.
 *
 */

public synchronized void propertyChange(PropertyChangeEvent e) {
   String type = e.getPropertyName();
   String itemString;

   // Property names are compared with ==, so a branch matches only when the event carries the
   // identical interned string, such as the same literal. The spacing inside each name must match
   // exactly.
   if (type == "com.ibm.vgj.cso.CSOSession property change" ) {
     // a session property change has occured. Need to update the
     //  state.
     CSOSession sess = (CSOSession)e.getNewValue();
     Integer indexLocator = new Integer(sess.getSessionId());
     // The row to update is found through _indexList, so this relies on the session having been
     // added by addSessionToList first.
     int index = _indexList.indexOf(indexLocator);
     Date date = new Date(sess.getLastChange());
     DateFormat formatter = DateFormat.getInstance();
     itemString = indexLocator.toString()+" "+
 		    formatter.format(date)+" "+
		    sess.getState();
     getSessionsList().replaceItem(itemString,index);
     return;
   }


   if (type == "com.ibm.vgj.cso.CSOSessionManager Create Session      Property Change Event") {
      addSessionToList(((Integer)e.getNewValue()).intValue());
   } else if (type == "com.ibm.vgj.cso.CSOSessionManager Create Application  Property Change Event") {
     addCalledAppToList((String)e.getNewValue());
   } else if (type == "com.ibm.vgj.cso.CSOSessionManager Delete Session      Property Change Event") {
     removeSessionFromList(((Integer)e.getNewValue()).intValue());
   } else if (type == "com.ibm.vgj.cso.CSOSessionManager Delete Application  Property Change Event") {
      removeCalledAppFromList((String)e.getNewValue());
   } else if (type == "com.ibm.vgj.cso.CSOSessionManager Flush  Sessions     Property Change Event") {   
      flushSessionsList();
   } else if (type == "com.ibm.vgj.cso.CSOSessionManager Flush  Applications Property Change Event") {
      flushCalledAppsList();
   } 

}
/**
 * This method is used to remove a called application from the list
 *  when a called app has been removed.
 */

public void removeCalledAppFromList(String name) {
	synchronized (getCalledAppList()) {
	   // AWT List.remove(String) removes only the first row with this text and throws if no row
	   // matches.
	   getCalledAppList().remove(name);
        }
	show();
}

/**
 * This method is used to remove a closed session from the display list.
 */

public synchronized void removeSessionFromList(int sessionId) {
	// The id must be present. If it is not, posn is -1 and removeElementAt throws. The same
	// position is then removed from the visible list to keep the two aligned.
	int posn = _indexList.indexOf(new Integer(sessionId));
	_indexList.removeElementAt(posn);
	getSessionsList().remove(posn);
}
/**
 * Comment settings
 */

public void settingsMenuItem_ActionEvents() {
       Dialog dlg = new CSOSessionManagerSettingsView(this,
		_manager);
       // A modal dialog makes show block until it is closed.
       dlg.setModal(true);
       dlg.show();    
}
}
