/*
 * Stand-in for the IDE (modeling framework): a model object with a name.
 */
package com.ibm.etools.emf.ecore;

public interface ENamedElement {

	public String getName();
}
