/*
 * Stand-in for the IDE (structured source editor): a model of a structured text document.
 */
package com.ibm.sed.model;

import com.ibm.sed.undo.StructuredTextUndoManager;

public interface StructuredModel {

	public StructuredTextUndoManager getUndoManager();
}
