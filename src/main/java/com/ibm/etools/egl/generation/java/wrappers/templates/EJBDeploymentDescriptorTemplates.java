/*
 * Writes an EJB 1.1 ejb-jar deployment descriptor for one stateful session bean with
 * container-managed transactions, interleaving fixed XML with context callbacks. programName
 * supplies the display name, the session id and every ejb-name, and packageName prefixes the home,
 * remote and bean class names. Two remote call methods get the Required transaction attribute. One
 * has the parameter text from parameterListAsString, and the other has a fixed String, byte[][],
 * byte[][], CSOCallOptions, boolean signature.
 */
package com.ibm.etools.egl.generation.java.wrappers.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

public class EJBDeploymentDescriptorTemplates {
/**
 * genDeploymentDescriptor
 * 
 * @param context Interface
 * @param buffer TabbedWriter
 * @throws Exception
 */
public static final void genDeploymentDescriptor(Interface context, TabbedWriter buffer) throws Exception {
    buffer.print("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<!DOCTYPE ejb-jar PUBLIC \"-//Sun Microsystems, Inc.//DTD Enterprise JavaBeans 1.1//EN\" \"http://java.sun.com/j2ee/dtds/ejb-jar_1_1.dtd\">\n<ejb-jar id=\"ejb-jar_ID\">\n\t<display-name>");
    // The program name fills five places, so the same text must be valid both as an XML id and as
    // element content.
    context.programName();
    buffer.print("</display-name>\n\t<enterprise-beans>\n\t\t<session id=\"");
    context.programName();
    buffer.print("\">\n\t\t\t<ejb-name>");
    context.programName();
    buffer.print("</ejb-name>\n\t\t\t<home>");
    // Class names are written as package plus dot plus name. An empty package fragment would leave
    // a leading dot.
    context.packageName();
    buffer.print(".");
    context.homeInterfaceClassName();
    buffer.print("</home>\n\t\t\t<remote>");
    context.packageName();
    buffer.print(".");
    context.remoteInterfaceClassName();
    buffer.print("</remote>\n\t\t\t<ejb-class>");
    context.packageName();
    buffer.print(".");
    context.beanClassName();
    buffer.print("</ejb-class>\n\t\t\t<session-type>Stateful</session-type>\n\t\t\t<transaction-type>Container</transaction-type>\n\t\t</session>\n\t</enterprise-beans>\n\t<assembly-descriptor>\n\t\t<container-transaction>\n\t\t\t<method>\n\t\t\t\t<ejb-name>");
    context.programName();
    buffer.print("</ejb-name>\n\t\t\t\t<method-intf>Remote</method-intf>\n\t\t\t\t<method-name>call</method-name>\n\t\t\t\t<method-params>\n\t\t\t\t\t<method-param>");
    // The callback's whole output is placed inside a single method-param element.
    context.parameterListAsString();
    buffer.print("</method-param>\n\t\t\t\t</method-params>\n\t\t\t</method>\n\t\t\t<method>\n\t\t\t\t<ejb-name>");
    context.programName();
    buffer.print("</ejb-name>\n\t\t\t\t<method-intf>Remote</method-intf>\n\t\t\t\t<method-name>call</method-name>\n\t\t\t\t<method-params>\n\t\t\t\t\t<method-param>java.lang.String</method-param>\n\t\t\t\t\t<method-param>byte[][]</method-param>\n\t\t\t\t\t<method-param>byte[][]</method-param>\n\t\t\t\t\t<method-param>com.ibm.vgj.cso.CSOCallOptions</method-param>\n\t\t\t\t\t<method-param>boolean</method-param>\n\t\t\t\t</method-params>\n\t\t\t</method>\n\t\t\t<trans-attribute>Required</trans-attribute>\n\t\t</container-transaction>\n\t</assembly-descriptor>\n</ejb-jar>\n");
    buffer.print("\n");
}
/**
 * Callbacks that supply the variable parts of the descriptor, called in the order the XML is
 * written.
 */
public interface Interface {
    public void packageName() throws Exception;
    public void beanClassName() throws Exception;
    public void programName() throws Exception;
    public void homeInterfaceClassName() throws Exception;
    public void remoteInterfaceClassName() throws Exception;
    public void parameterListAsString() throws Exception;
}
}
