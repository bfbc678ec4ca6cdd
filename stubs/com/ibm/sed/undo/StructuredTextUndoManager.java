/*
 * Stand-in for the IDE (structured source editor): groups changes into one undoable command. No
 * editor is open in a headless run, so there is nothing to undo and the recording is empty.
 */
package com.ibm.sed.undo;

import org.eclipse.core.resources.IProject;

public class StructuredTextUndoManager {

	public void beginRecording(IProject requester, String label, String description) {
	}

	public void endRecording(IProject requester) {
	}
}
