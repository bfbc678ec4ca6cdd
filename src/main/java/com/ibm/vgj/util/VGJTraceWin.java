/*
 * Shows trace messages in an AWT frame with a read-only text area, a Clear button and an optional
 * Save As button. Button labels, the window title and the save-failure texts come from the
 * Properties set, with the class's English constants as defaults and keyFor mapping each constant
 * to its property key. The constructor builds the widgets, applies the properties, sets the Save
 * As state and then shows the frame. Saving writes the whole text area to the chosen file, and a
 * modal dialog reports any IOException.
 */
package com.ibm.vgj.util;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextArea;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;

public class VGJTraceWin extends VGJTraceObject {
	public static final String COPYRIGHT = "(C) Copyright Example Corp. 1999";
	public static final String VERSION = "4.0 fp 1";
	private String name;
	private Frame frame;
	private TextArea output;
	private Panel panel;
	private Button clearButton;
	private Button saveButton;
	private Properties properties;
	private boolean saveAs;
	
	public static final String TITLE = "Trace";
	public static final String CLEAR_LABEL = "Clear";
	public static final String SAVE_LABEL = "Save As...";
	
	public static final String OK_LABEL = "OK";
	public static final String SAVE_DIALOG_TITLE = "Save As";
	public static final String SAVE_FAILED_TITLE = "Save Failed";
	public static final String SAVE_FAILED_MESSAGE = 
		"Unable to save to the file.  Make sure the path is correct, the disk is not full, and you have permission to write to the file.";

	// Ensures that Window is closed
	static class Closer extends WindowAdapter implements ActionListener {
		VGJTraceWin owner;
		Window window;
		public Closer(VGJTraceWin owner, Window window) {
			super();
			this.owner = owner;
			this.window = window;
		}

		public void actionPerformed(ActionEvent e) {
			close();
		}
	
		public void windowClosing(WindowEvent e) {
			close();
		}

		private void close()
		{
			window.setVisible(false);
			window.dispose();
		}
		
	}

	public VGJTraceWin(Properties properties) {
		this(properties, false);
	}
	
	public VGJTraceWin(Properties properties, boolean enableSaveAs) {
		super();
		// The inherited flag starts true so the first close() call disposes the frame and later
		// calls do nothing.
		isOpen = true;
		frame = new Frame();
		frame.addWindowListener(new Closer(this, frame));
		setSize(300, 200);
		output = new TextArea();
		output.setEditable(false);
		frame.add(output, BorderLayout.CENTER);
		panel = new Panel();
		frame.add(panel, BorderLayout.SOUTH);
		clearButton = new Button();
		panel.add(clearButton);
		clearButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				output.setText("");
			}
		});
		saveButton = new Button();
		saveButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// FileDialog is modal, so show() returns only once the user has picked a file or
				// cancelled; getFile() is null on cancel, and then nothing is saved.
				FileDialog dia = new FileDialog(frame, getProperty(SAVE_DIALOG_TITLE), FileDialog.SAVE);
				dia.show();
				String file = dia.getFile();
				if(file != null)
					saveTrace(dia.getDirectory(), file);
			}
		});
		// Must run after both buttons exist, because it sets their labels; enableSaveAs runs next,
		// and with false it returns at once because saveAs is still false, so the button is never
		// added.
		setProperties(properties);
		enableSaveAs(enableSaveAs);
		frame.show();
	}
	
	/**
	 * @see VGJTraceObject#close
	 */
	public void close() {
		if(isOpen) {
			frame.setVisible(false);
			frame.dispose();
			isOpen = false;
		}
	}
	/**
	 * Turn on/off the ability to save the trace to a file.
	 */
	public void enableSaveAs(boolean on) {
		// Returning early on an unchanged state keeps the button from being added twice or removed
		// when absent.
		if(on == saveAs)
			return;
		saveAs = on;
		if(saveAs)
			panel.add(saveButton);
		else
			panel.remove(saveButton);
		// Re-lays out the panel so the added or removed button shows at once.
		panel.validate();
	}
	/**
	 * @see VGJTraceObject#getLocation
	 */
	public Point getLocation() {
		return frame.getLocation();
	}
	/**
	 * @see VGJTraceObject#getName
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the current property set.
	 */
	public Properties getProperties() {
			return properties;
	}

	/**
	 * The default text also picks the key: getProperty(CLEAR_LABEL) looks up
	 * "trace.window.clear.label" and falls back to "Clear" when no properties are set or the key
	 * is absent.
	 */
	private String getProperty(String defaultValue) {
		if(properties == null)
			return defaultValue;
		else
			return properties.getProperty(keyFor(defaultValue), defaultValue);
	}
	
	/**
	 * @see VGJTraceObject#getSize
	 */
	public Dimension getSize() {
		return frame.getSize();
	}
	/**
	 * @see VGJTraceObject#getTitle
	 */
	public String getTitle() {
		return name;
	}
	/**
	 * @see VGJTraceObject#getWindow
	 */
	public Window getWindow() {
		return frame;
	}
	/**
	 * Get key for the specified text.
	 */
	static public String keyFor(String text) {
		// Matches only the class's own constant strings; any other text maps to the empty key.
		if(text == CLEAR_LABEL)
			return "trace.window.clear.label";
		if(text == OK_LABEL)
			return "trace.window.ok.label";
		if(text == SAVE_DIALOG_TITLE)
			return "trace.window.save.dialog.title";
		if(text == SAVE_FAILED_MESSAGE)
			return "trace.window.save.failed.message";
		if(text == SAVE_FAILED_TITLE)
			return "trace.window.save.failed.title";
		if(text == SAVE_LABEL)
			return "trace.window.save.label";
		if(text == TITLE)
			return "trace.window.title";
		return "";
	}
	/**
	 * @see VGJTraceObject#put
	 */
	public void put(String s) 
	{
		// Each message gets a header from the inherited addHeaderToText and ends with a newline,
		// so every put() adds one line.
		output.append(addHeaderToText(s)+"\n");
	}
	/**
	 * @return <B>true</B> if the Save As... button is visible; 
	 * <B>false</B> otherwise.
	 */
	public boolean saveAsEnabled() {
		return saveAs;
	}
	/**
	 * Save the trace to the specified file.
	 */
	public void saveTrace(String path, String file) {
		// The finally block closes the writer even when write fails; an IOException from opening,
		// writing or closing all lead to the same error dialog.
		try {
			File f = new File(path, file);
			FileWriter w = new FileWriter(f);
			try {
				w.write(output.getText());
			}
			finally {
				w.close();
			}
		}
		catch(IOException e) {
			// The dialog is modal, blocking the trace window until the user dismisses it; the
			// single Closer handles both OK and the close box.
			Dialog d = new Dialog(frame, getProperty(SAVE_FAILED_TITLE), true);
			d.add(new Label(getProperty(SAVE_FAILED_MESSAGE)), BorderLayout.NORTH);
			Closer closer = new Closer(this, d);
			Button ok = new Button(getProperty(OK_LABEL));
			ok.addActionListener(closer);
			Panel p = new Panel();
			p.add(ok);
			d.add(p, BorderLayout.SOUTH);
			d.addWindowListener(closer);
			d.pack();
			d.setLocation(100, 100);
			d.show();
		}
	}
	/**
	 * @see VGJTraceObject#setLocation
	 */
	public void setLocation(Point p) {
		frame.setLocation(p);
	}
	/**
	 * @param properties - the new property set.
	 */
	public void setProperties(Properties properties) {
		// A null set is allowed: every label then falls back to its default constant.
		this.properties = properties;
		clearButton.setLabel(getProperty(CLEAR_LABEL));
		saveButton.setLabel(getProperty(SAVE_LABEL));
		setTitle(getProperty(TITLE));
	}
	/**
	 * @see VGJTraceObject#setSize
	 */
	public void setSize(int w, int h) {
		frame.setSize(w, h);
	}
	/**
	 * @see VGJTraceObject#setTitle
	 */
	public void setTitle(String s) {
		// The title is also kept in name, so getName and getTitle both return it.
		name = s;
		frame.setTitle(s);
	}
}
