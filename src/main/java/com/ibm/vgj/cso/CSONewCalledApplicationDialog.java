/*
 * Asks for a called application name in a small dialog. On OK, or Enter in the text field, it
 * creates that application in the manager of the owning session manager view. Cancel, the window
 * close box and OK all dispose the dialog.
 */
package com.ibm.vgj.cso;

import java.awt.Button;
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
 * Asks for the name of a called application and adds it to the session manager of the owning
 * session manager view.
 */
public class CSONewCalledApplicationDialog extends Dialog {
	private static ResourceBundle rescsomessages =
		ResourceBundle.getBundle("com.ibm.vgj.cso.CSOResourceBundle");

	private TextField ivjNameTextField = new TextField(20);

public CSONewCalledApplicationDialog(Frame owner, boolean modal) {
	super(owner, rescsomessages.getString("cso.generic.CalledApplication"), modal);
	initialize();
	show();
}
/**
 * Creates the called application and closes the dialog.
 */
void okButton_ActionEvents() {
	String name = ivjNameTextField.getText().trim();
	// A blank name, or an owner that is not a CSOSessionManagerView, creates nothing, yet the
	// dialog still closes.
	if (name.length() > 0 && getOwner() instanceof CSOSessionManagerView)
		((CSOSessionManagerView) getOwner()).getManager().createCalledApp(name);
	dispose();
}
private void initialize() {
	// Two rows of two columns: caption and name field, then OK and Cancel.
	Panel contents = new Panel(new GridLayout(2, 2, 5, 5));
	contents.add(new Label(rescsomessages.getString("cso.generic.CalledApplication")));
	contents.add(ivjNameTextField);
	Button okButton = new Button(rescsomessages.getString("cso.generic.OK"));
	// One listener serves the OK button and the text field, so pressing Enter in the field acts as
	// OK.
	ActionListener ok = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			okButton_ActionEvents();
		}
	};
	okButton.addActionListener(ok);
	ivjNameTextField.addActionListener(ok);
	Button cancelButton = new Button(rescsomessages.getString("cso.generic.Cancel"));
	cancelButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			dispose();
		}
	});
	contents.add(okButton);
	contents.add(cancelButton);
	add(contents);
	addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e) {
			dispose();
		}
	});
	pack();
}
}
