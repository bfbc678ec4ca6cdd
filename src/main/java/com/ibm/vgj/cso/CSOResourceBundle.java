/*
 * Supplies the default English text for the session manager's windows and dialogs as a
 * ListResourceBundle, with dotted keys grouped by the view they label and the displayed strings as
 * values.
 */
package com.ibm.vgj.cso;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this under the class's fully qualified name; a localized variant
 * would be a class in the same package with a locale suffix such as _de, whose entries win for
 * that locale while missing keys fall back to these.
 */
public class CSOResourceBundle extends ListResourceBundle
{
  /**
   * A compile-time String constant, so classes that read it get the text inlined when they are
   * compiled.
   */
  public static final String COPYRIGHT = "(C) Copyright Acme Systems 1999";

  /**
   * Each row is a key and value pair; ListResourceBundle needs the key to be a String, and
   * getString fails with ClassCastException when the value is not a String, so new rows must keep
   * that shape. Keys starting with cso.generic label things shared across views, the others belong
   * to the view named in the key. A key missing here and from any parent bundle makes getString
   * throw MissingResourceException.
   */
  static final Object[][] contents = 
  {
    {"cso.generic.Delete",                                            "Delete"},
    {"cso.generic.Details",                                           "Details"},
    {"cso.generic.File",                                              "File"},
    {"cso.generic.CalledApplication",                                 "Called Application"},
    {"cso.generic.CalledApplications",                                "Called Applications"},
    {"cso.generic.OK",                                                "OK"},
    {"cso.generic.Accept",                                            "Accept"},
    {"cso.generic.Cancel",                                            "Cancel"},
    {"cso.generic.Session",                                           "Session"},
    {"cso.generic.Sessions",                                          "Sessions"},
    {"cso.generic.Close",                                             "Close"},
    {"cso.generic.Exit",                                              "Exit"},
    {"cso.generic.Settings",                                          "Settings"},
    {"cso.generic.Trace",                                             "Trace"},
    {"cso.generic.TraceLevel",                                        "Trace Level"},
    {"cso.generic.TraceType",                                         "Trace Type"},
    {"cso.generic.TraceSpec",                                         "Trace Specification"},
    {"cso.generic.TraceErrors",                                       "Trace Errors"},
    {"cso.generic.TraceRequests",                                     "Trace Requests"},
    {"cso.generic.TraceParameters",                                   "Trace Parameters"},
    {"cso.generic.TraceCallOptions",                                  "Trace Call Options"},
    {"cso.generic.TraceURL",                                          "Trace URL"},
    {"cso.generic.TraceFilename",                                     "Trace Filename"},
    {"cso.generic.TraceOptions",                                      "Trace Options"},
    {"cso.generic.LogOptions",                                        "Log Options"},
    {"cso.generic.LogFilename",                                       "Log Filename"},
    {"cso.generic.Options",                                           "Options"},
    {"cso.generic.Filename",                                          "Filename"},
    {"cso.generic.EnableTracing",                                     "Enable Tracing"},
    {"cso.generic.EnableLogging",                                     "Enable Logging"},
    {"cso.generic.Settings",                                          "Settings"},
    {"cso.generic.Clear",                                             "Clear"},
    {"cso.generic.SaveAs",                                            "Save As"},
    {"cso.generic.SaveAs_label",                                      "Save As..."},
    {"cso.generic.SaveFailureMsgText","Unable to save to the file. Make sure the path is correct, the disk is not full, and you have permission to write to the file."},
    {"cso.generic.SaveFailed",                                        "Save Failed"},
    {"cso.CalledAppView.CalledAppNameLabel_text",                     "Name"},
    {"cso.CalledAppView.FirstCallLabel_text",                         "First Called"},
    {"cso.CalledAppView.LastCalledLabel_text",                        "Last Called"},
    {"cso.CalledAppView.LastCallingSessionLabel_text",                "Last Calling Session"},
    {"cso.CalledAppView.CallCountLabel_text",                         "Number Of Calls"},
    {"cso.CalledAppView.CommitCountLabel_text",                       "Number Of Commits"},
    {"cso.CalledAppView.RollbackCountLabel_text",                     "Number Of Rollbacks"},
    {"cso.CalledAppView.ActiveSessionsLabel_text",                    "Active Sessions"},
    {"cso.CalledAppView.title",                                       "PowerServer Called Application"},
    {"cso.CalledAppView.AverageCallDurationLabel_text",               "Average Call Duration"},
    {"cso.CSOSessionView.title",                                      "PowerServer Session"},
    {"cso.CSOSessionView.IDLabel_text",                               "Session ID"},
    {"cso.CSOSessionView.StateLabel_text",                            "Session state"},
    {"cso.CSOSessionView.ModificationLabel_text",                     "Time of last modification"},
    {"cso.CSOSessionView.StateDisplayLabel_text",                     "between calls"},
    {"cso.CSOSessionManagerView.title",                               "PowerServer Session Manager"},
    {"cso.CSOSessionManagerView.FlushSessionsMenuItem_label",         "Flush Sessions"},
    {"cso.CSOSessionManagerView.FlushCalledAppsMenuItem_label",       "Flush Called Applications"},
    {"cso.CSOSessionManagerSettingsView.title",                       "PowerServer Session Manager Settings"},
    {"cso.CSOSessionManagerSettingsView.SessionRefreshIntervalLabel_text", "Session Refresh Interval"}
  };

  /**
   * Hands out the static array itself; ListResourceBundle reads it when the bundle first loads and
   * answers lookups from its own table afterwards.
   */
  @Override
  public Object[][] getContents() { return contents; }
}
