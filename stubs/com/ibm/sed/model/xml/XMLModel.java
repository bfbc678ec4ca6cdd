/*
 * Stand-in for the IDE (structured source editor): the model of an XML document.
 */
package com.ibm.sed.model.xml;

public interface XMLModel {
}
