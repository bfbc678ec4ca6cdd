/*
 * Builds an AWT panel whose controls let a user pick where tracing goes and which trace categories
 * are on. Each private getter creates its component on first call, and initialize calls them to
 * place the controls in a four-row GridBagLayout. The public getters and setters translate between
 * the controls and plain values: the four checkboxes map to the CSOTrace level bits, the choice
 * holds the destination name, and the text field holds a file name. An item listener on the choice
 * shows the file name row only for the file destination, and getTraceSpec reads the field only
 * while that row is visible. Failures while building controls go to handleException, which
 * discards them.
 */
package com.ibm.vgj.cso;

import java.awt.Component;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ResourceBundle;

/**
 * This class presents a panel that the user can use to set or change tracing
 * options.
 */
public class CSOTraceSettingsPanel extends Panel {

    /**
     * Each component field stays null until its getter first runs, and all code in the class
     * reaches the components through those getters, so a component is built on first use and
     * reused afterwards.
     */
    private java.awt.Checkbox ivjTraceCallOptionsCheckbox = null;
    private java.awt.Checkbox ivjTraceErrorsCheckbox = null;
    private java.awt.Label ivjTraceOptionsLabel = null;
    private java.awt.Checkbox ivjTraceParametersCheckbox = null;
    private java.awt.Checkbox ivjTraceRequestsCheckbox = null;
    private java.awt.Label ivjTraceSpecLabel = null;
    /**
     * Holds the trace file name; it starts hidden and is shown while the file destination is
     * selected in the choice.
     */
    private java.awt.TextField ivjTraceSpecTextField = null;
    /**
     * Its selected item string is what getTraceType hands out, and the listener added in its
     * getter keys the spec row's visibility on that selection.
     */
    private java.awt.Choice ivjTraceTypeChoice = null;
    private java.awt.Label ivjTraceTypeLabel = null;

    /**
     * Shared by all instances and loaded when the class initializes, so a missing bundle makes
     * class initialization fail before any panel can be created.
     */
    private static ResourceBundle resCSOResourceBundle =
        ResourceBundle.getBundle("com.ibm.vgj.cso.CSOResourceBundle");

    /**
     * Creates a new instance of the CSOTraceSettingsPanel.
     */
    public CSOTraceSettingsPanel() {
        super();
        initialize();
    }

    /**
     * Creates a new instance of the CSOTraceSettingsPanel and specifies the layout manager.
     */
    public CSOTraceSettingsPanel(LayoutManager layout) {
        // Skips initialize, so no child controls are added to the panel and nothing is laid out;
        // the getters still create the controls on demand, so getTraceLevel and the setters work
        // on controls that are not displayed.
        super(layout);
    }

    /**
     * Gets the value of the  "Trace Call Options" general options checkbox.
     * @return java.awt.Checkbox
     */
    private java.awt.Checkbox getTraceCallOptionsCheckbox() {
        // Same pattern as every getter below: build, name and label the component only while the
        // field is null. If the resource key is missing, setLabel throws inside the try, and
        // because the field was assigned first, the component is still returned, without its
        // label.
        if (ivjTraceCallOptionsCheckbox == null) {
            try {
                ivjTraceCallOptionsCheckbox = new java.awt.Checkbox();
                ivjTraceCallOptionsCheckbox.setName("TraceCallOptionsCheckbox");
                ivjTraceCallOptionsCheckbox.setLabel(
                    resCSOResourceBundle.getString(
                        "cso.generic.TraceCallOptions"));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            };
        };
        return ivjTraceCallOptionsCheckbox;
    }

    /**
     * Gets the value of the "Trace Errors" general options checkbox.
     * @return java.awt.Checkbox
     */
    private java.awt.Checkbox getTraceErrorsCheckbox() {
        if (ivjTraceErrorsCheckbox == null) {
            try {
                ivjTraceErrorsCheckbox = new java.awt.Checkbox();
                ivjTraceErrorsCheckbox.setName("TraceErrorsCheckbox");
                ivjTraceErrorsCheckbox.setLabel(
                    resCSOResourceBundle.getString("cso.generic.TraceErrors"));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            };
        };
        return ivjTraceErrorsCheckbox;
    }

    /**
     * Returns the trace level that will result from the users selections
     * in this settings panel.
     * @see CSOTrace
     * @return int
     */
    public int getTraceLevel() {

        // Starts from zero so a panel with no boxes checked yields level 0; each checked box ORs
        // in its own CSOTrace bit, so errors plus parameters gives TRACE_ERRORS |
        // TRACE_PARAMETERS, and the order of the tests does not change the result.
        int traceLevel = 0;

        if (getTraceErrorsCheckbox().getState())
            traceLevel |= CSOTrace.TRACE_ERRORS;
        if (getTraceRequestsCheckbox().getState())
            traceLevel |= CSOTrace.TRACE_REQUESTS;
        if (getTraceParametersCheckbox().getState())
            traceLevel |= CSOTrace.TRACE_PARAMETERS;
        if (getTraceCallOptionsCheckbox().getState())
            traceLevel |= CSOTrace.TRACE_CALL_OPTIONS;

        return traceLevel;
    }

    /**
     * Gets the value of the Label.
     * @return java.awt.Label
     */
    private java.awt.Label getTraceOptionsLabel() {
        if (ivjTraceOptionsLabel == null) {
            try {
                ivjTraceOptionsLabel = new java.awt.Label();
                ivjTraceOptionsLabel.setName("TraceOptionsLabel");
                ivjTraceOptionsLabel.setText(
                    resCSOResourceBundle.getString("cso.generic.TraceOptions"));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            };
        };
        return ivjTraceOptionsLabel;
    }

    /**
     * Gets the value of the "Trace Parameters" general options checkbox.
     * @return java.awt.Checkbox
     */
    private java.awt.Checkbox getTraceParametersCheckbox() {
        if (ivjTraceParametersCheckbox == null) {
            try {
                ivjTraceParametersCheckbox = new java.awt.Checkbox();
                ivjTraceParametersCheckbox.setName(
                    "TraceParametersCheckbox");
                ivjTraceParametersCheckbox.setLabel(
                    resCSOResourceBundle.getString("cso.generic.TraceParameters"));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            };
        };
        return ivjTraceParametersCheckbox;
    }

    /**
     * Gets the value of the "Trace Requests" general options checkbox.
     * @return java.awt.Checkbox
     */
    private java.awt.Checkbox getTraceRequestsCheckbox() {
        if (ivjTraceRequestsCheckbox == null) {
            try {
                ivjTraceRequestsCheckbox = new java.awt.Checkbox();
                ivjTraceRequestsCheckbox.setName(
                    "TraceRequestsCheckbox");
                ivjTraceRequestsCheckbox.setLabel(
                    resCSOResourceBundle.getString("cso.generic.TraceRequests"));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            };
        };
        return ivjTraceRequestsCheckbox;
    }

    /**
     * Gets the value of the Spec, or null if the spec field is hidden.
     * @return java.lang.String
     */
    public String getTraceSpec() {
        // Visibility, not the choice's current item, decides the result, so a file name typed
        // earlier is ignored once another destination hides the field, and comes back if the file
        // destination is chosen again.
        if (getTraceSpecTextField().isVisible()) {
            return getTraceSpecTextField().getText();
        } else {
            // Null, rather than an empty string, marks a destination that takes no specification;
            // an empty visible field returns an empty string instead.
            return null;
        }
    }

    /**
     * Gets the value of the Label.
     * @return java.awt.Label
     */
    private java.awt.Label getTraceSpecLabel() {
        if (ivjTraceSpecLabel == null) {
            try {
                ivjTraceSpecLabel = new java.awt.Label();
                ivjTraceSpecLabel.setName("TraceSpecLabel");
                ivjTraceSpecLabel.setText(
                    resCSOResourceBundle.getString("cso.generic.TraceSpec"));
                // Starts hidden together with the text field so the spec row shows nothing until
                // the file destination is chosen.
                ivjTraceSpecLabel.setVisible(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            };
        };
        return ivjTraceSpecLabel;
    }

    /**
     * Gets the value of the TextField.
     * @return java.awt.TextField
     */
    private java.awt.TextField getTraceSpecTextField() {
        if (ivjTraceSpecTextField == null) {
            try {
                ivjTraceSpecTextField = new java.awt.TextField();
                ivjTraceSpecTextField.setName("TraceSpecTextField");
                ivjTraceSpecTextField.setBackground(
                    new java.awt.Color(255, 255, 255));
                // The field starts hidden, so getTraceSpec returns null until the file type is
                // picked or set.
                ivjTraceSpecTextField.setVisible(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            };
        };
        return ivjTraceSpecTextField;
    }

    /**
     * Gets the value of the Type.
     * @return java.lang.String
     */
    public String getTraceType() {
        // The display string itself is the value handed to callers, so the names added to the
        // choice below are also the values callers receive and setTraceType must be given.
        return getTraceTypeChoice().getSelectedItem();
    }

    /**
     * Gets the value of the Choice.
     * @return java.awt.Choice
     */
    private java.awt.Choice getTraceTypeChoice() {
        if (ivjTraceTypeChoice == null) {
            try {
                ivjTraceTypeChoice = new java.awt.Choice();
                ivjTraceTypeChoice.setName("TraceTypeChoice");
                ivjTraceTypeChoice.setBackground(
                    new java.awt.Color(255, 255, 255));
                // These four literal names fix the item order and are the only values the choice
                // can select; the listener below tests for the third, and setTraceType must pass
                // one of them exactly.
                ivjTraceTypeChoice.addItem("Trace to system out");
                ivjTraceTypeChoice.addItem("Trace to system error");
                ivjTraceTypeChoice.addItem("Trace to a file");
                ivjTraceTypeChoice.addItem("Trace to a Window");
                // Runs when the user changes the selection and when setTraceType dispatches its
                // event, keeping the spec label and field in step with the chosen destination.
                ivjTraceTypeChoice.addItemListener(new ItemListener() {
                    public void itemStateChanged(ItemEvent e) {
                        if (ivjTraceTypeChoice.getSelectedItem()
                            == "Trace to a file") {
                            // The label's caption is replaced with the file name caption each time
                            // the file destination is picked, overriding the generic spec caption
                            // set in getTraceSpecLabel.
                            getTraceSpecLabel().setText(
                                resCSOResourceBundle.getString(
                                    "cso.generic.Filename"));
                            getTraceSpecLabel().setVisible(true);
                            getTraceSpecTextField().setVisible(true);
                        } else {
                            getTraceSpecLabel().setVisible(false);
                            getTraceSpecTextField().setVisible(false);
                        };
                        // Lays the panel out again so GridBagLayout recomputes positions after the
                        // spec row's visibility changes; without it the shown or hidden row would
                        // not take effect until the next layout.
                        validate();
                    };
                });
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            };
        };
        return ivjTraceTypeChoice;
    }

    /**
     * Gets the value of the Label.
     * @return java.awt.Label
     */
    private java.awt.Label getTraceTypeLabel() {
        if (ivjTraceTypeLabel == null) {
            try {
                ivjTraceTypeLabel = new java.awt.Label();
                ivjTraceTypeLabel.setName("TraceTypeLabel");
                ivjTraceTypeLabel.setText(
                    resCSOResourceBundle.getString("cso.generic.TraceType"));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            };
        };
        return ivjTraceTypeLabel;
    }

    /**
     * Stub method.
     * @param exception java.lang.Throwable
     */
    private void handleException(java.lang.Throwable exception) {
    }

    /**
     * Initializes the receiver.
     */
    private void initialize() {
        try {
            setName("CSOTraceSettingsPanel");
            // setBounds and then setSize leave the panel 426 wide and 152 high, since the later
            // call wins; main sizes its frame from this final size.
            setBounds(new java.awt.Rectangle(0, 0, 426, 148));
            setLayout(new java.awt.GridBagLayout());
            setSize(426, 152);

            // Grid rows: 0 holds the destination label and choice, 1 the spec label and field, 2
            // the options label with the errors and requests boxes, and 3 the parameters and call
            // options boxes beneath them in columns 1 and 2.
            java.awt.GridBagConstraints constraintsTraceTypeLabel =
                new java.awt.GridBagConstraints();
            constraintsTraceTypeLabel.gridx = 0;
            constraintsTraceTypeLabel.gridy = 0;
            constraintsTraceTypeLabel.anchor =
                java.awt.GridBagConstraints.WEST;
            constraintsTraceTypeLabel.weightx = 1.0;
            constraintsTraceTypeLabel.weighty = 1.0;
            constraintsTraceTypeLabel.insets = new java.awt.Insets(0, 5, 0, 0);
            add(getTraceTypeLabel(), constraintsTraceTypeLabel);

            java.awt.GridBagConstraints constraintsTraceTypeChoice =
                new java.awt.GridBagConstraints();
            constraintsTraceTypeChoice.gridx = 1;
            constraintsTraceTypeChoice.gridy = 0;
            constraintsTraceTypeChoice.fill =
                java.awt.GridBagConstraints.HORIZONTAL;
            constraintsTraceTypeChoice.anchor =
                java.awt.GridBagConstraints.WEST;
            constraintsTraceTypeChoice.weightx = 1.0;
            constraintsTraceTypeChoice.weighty = 1.0;
            constraintsTraceTypeChoice.insets = new java.awt.Insets(0, 0, 4, 8);
            add(getTraceTypeChoice(), constraintsTraceTypeChoice);

            java.awt.GridBagConstraints constraintsTraceOptionsLabel =
                new java.awt.GridBagConstraints();
            constraintsTraceOptionsLabel.gridx = 0;
            constraintsTraceOptionsLabel.gridy = 2;
            constraintsTraceOptionsLabel.anchor =
                java.awt.GridBagConstraints.WEST;
            constraintsTraceOptionsLabel.weightx = 1.0;
            constraintsTraceOptionsLabel.weighty = 1.0;
            constraintsTraceOptionsLabel.insets =
                new java.awt.Insets(0, 5, 0, 0);
            add(getTraceOptionsLabel(), constraintsTraceOptionsLabel);

            java.awt.GridBagConstraints constraintsTraceErrorsCheckbox =
                new java.awt.GridBagConstraints();
            constraintsTraceErrorsCheckbox.gridx = 1;
            constraintsTraceErrorsCheckbox.gridy = 2;
            constraintsTraceErrorsCheckbox.anchor =
                java.awt.GridBagConstraints.WEST;
            constraintsTraceErrorsCheckbox.weightx = 1.0;
            constraintsTraceErrorsCheckbox.weighty = 1.0;

            // No insets are set here, so this box uses the default zero insets unlike the requests
            // and call options boxes, which keep 10 pixels on their right.
            add(getTraceErrorsCheckbox(), constraintsTraceErrorsCheckbox);

            java.awt.GridBagConstraints constraintsTraceRequestsCheckbox =
                new java.awt.GridBagConstraints();
            constraintsTraceRequestsCheckbox.gridx = 2;
            constraintsTraceRequestsCheckbox.gridy = 2;
            constraintsTraceRequestsCheckbox.anchor =
                java.awt.GridBagConstraints.WEST;
            constraintsTraceRequestsCheckbox.weightx = 1.0;
            constraintsTraceRequestsCheckbox.weighty = 1.0;
            constraintsTraceRequestsCheckbox.insets =
                new java.awt.Insets(0, 0, 0, 10);
            add(getTraceRequestsCheckbox(), constraintsTraceRequestsCheckbox);

            java.awt.GridBagConstraints constraintsTraceParametersCheckbox =
                new java.awt.GridBagConstraints();
            constraintsTraceParametersCheckbox.gridx = 1;
            constraintsTraceParametersCheckbox.gridy = 3;
            constraintsTraceParametersCheckbox.anchor =
                java.awt.GridBagConstraints.WEST;
            constraintsTraceParametersCheckbox.weightx = 1.0;
            constraintsTraceParametersCheckbox.weighty = 1.0;
            add(
                getTraceParametersCheckbox(),
                constraintsTraceParametersCheckbox);

            java.awt.GridBagConstraints constraintsTraceCallOptionsCheckbox =
                new java.awt.GridBagConstraints();
            constraintsTraceCallOptionsCheckbox.gridx = 2;
            constraintsTraceCallOptionsCheckbox.gridy = 3;
            constraintsTraceCallOptionsCheckbox.anchor =
                java.awt.GridBagConstraints.WEST;
            constraintsTraceCallOptionsCheckbox.weightx = 1.0;
            constraintsTraceCallOptionsCheckbox.weighty = 1.0;
            constraintsTraceCallOptionsCheckbox.insets =
                new java.awt.Insets(0, 0, 0, 10);
            add(
                getTraceCallOptionsCheckbox(),
                constraintsTraceCallOptionsCheckbox);

            // Added last but placed in row 1 by gridy, so the order of add calls does not decide
            // where the spec row appears.
            java.awt.GridBagConstraints constraintsTraceSpecLabel =
                new java.awt.GridBagConstraints();
            constraintsTraceSpecLabel.gridx = 0;
            constraintsTraceSpecLabel.gridy = 1;
            constraintsTraceSpecLabel.anchor = java.awt.GridBagConstraints.WEST;
            constraintsTraceSpecLabel.weightx = 1.0;
            constraintsTraceSpecLabel.weighty = 1.0;
            constraintsTraceSpecLabel.insets = new java.awt.Insets(0, 5, 0, 0);
            add(getTraceSpecLabel(), constraintsTraceSpecLabel);

            java.awt.GridBagConstraints constraintsTraceSpecTextField =
                new java.awt.GridBagConstraints();
            constraintsTraceSpecTextField.gridx = 1;
            constraintsTraceSpecTextField.gridy = 1;
            // Spans columns 1 and 2 so the file name field stretches across both checkbox columns
            // instead of only the choice's column.
            constraintsTraceSpecTextField.gridwidth = 2;
            constraintsTraceSpecTextField.fill =
                java.awt.GridBagConstraints.HORIZONTAL;
            constraintsTraceSpecTextField.weightx = 1.0;
            constraintsTraceSpecTextField.weighty = 1.0;
            constraintsTraceSpecTextField.insets =
                new java.awt.Insets(0, 0, 0, 10);
            add(getTraceSpecTextField(), constraintsTraceSpecTextField);

        } catch (java.lang.Throwable ivjExc) {
            // A failure while building the layout ends here and is discarded, leaving the panel
            // with whatever controls were added before it.
            handleException(ivjExc);
        };
    }

    /**
     * Main method.
     * @param args java.lang.String[]
     */
    public static void main(String[] args) {
        try {

            // Standalone preview: wraps a new panel in a bare frame sized to the panel's own 426
            // by 152 and exits the VM when that frame is closed.
            Frame frame = new java.awt.Frame();

            Component aCSOTraceSettingsPanel;
            aCSOTraceSettingsPanel = new CSOTraceSettingsPanel();

            frame.add("Center", aCSOTraceSettingsPanel);
            frame.setSize(aCSOTraceSettingsPanel.getSize());

            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                };
            });

            frame.setVisible(true);

        } catch (Throwable exception) {
            System.err.println(
                "Exception occurred in main() of java.awt.Panel");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Checks the boxes for the bits set in the passed in trace level
     * (1 errors, 2 requests, 4 parameters, 8 call options).
     * @see CSOTrace
     * @param traceLevel the trace level bits
     */
    public void setTraceLevel(int traceLevel) {
        // Only turns boxes on: a clear bit leaves its box as it is, so on a panel with boxes
        // already checked the new level is merged with the old one. On a fresh panel, TRACE_ERRORS
        // | TRACE_REQUESTS checks exactly those two boxes and leaves the other two unchecked.
        if ((traceLevel & CSOTrace.TRACE_ERRORS) != 0)
            getTraceErrorsCheckbox().setState(true);
        if ((traceLevel & CSOTrace.TRACE_REQUESTS) != 0)
            getTraceRequestsCheckbox().setState(true);
        if ((traceLevel & CSOTrace.TRACE_PARAMETERS) != 0)
            getTraceParametersCheckbox().setState(true);
        if ((traceLevel & CSOTrace.TRACE_CALL_OPTIONS) != 0)
            getTraceCallOptionsCheckbox().setState(true);

    }

    /**
     * Sets the trace specification text.
     * @param s trace specification
     */
    public void setTraceSpec(String s) {
        // The text is kept even while the field is hidden. getTraceSpec returns it only while the
        // file type is selected.
        getTraceSpecTextField().setText(s);
    }

    /**
     * Selects the trace type in the choice.
     * @param type the name of the trace type
     */
    public void setTraceType(String type) {
        // Choice.select fires no ItemEvent, so one is sent here for the spec row to follow the
        // type. A name not in the list leaves the selection unchanged.
        getTraceTypeChoice().select(type);
        getTraceTypeChoice().dispatchEvent(new ItemEvent(getTraceTypeChoice(),
            ItemEvent.ITEM_STATE_CHANGED, type, ItemEvent.SELECTED));
    }
}
