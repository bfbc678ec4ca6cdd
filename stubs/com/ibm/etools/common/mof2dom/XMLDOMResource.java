/*
 * Stand-in for the IDE (J2EE tools): the XML resource behind a deployment descriptor model.
 */
package com.ibm.etools.common.mof2dom;

import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.XMLModel;
import com.ibm.sed.undo.StructuredTextUndoManager;

public class XMLDOMResource {

	private final XMLModel model = new Model();

	public XMLModel getXMLModel() {
		return model;
	}

	private static class Model implements XMLModel, StructuredModel {
		private final StructuredTextUndoManager undoManager = new StructuredTextUndoManager();

		public StructuredTextUndoManager getUndoManager() {
			return undoManager;
		}
	}
}
