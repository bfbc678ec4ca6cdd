/*
 * Writes Java source for a session bean class into a TabbedWriter, interleaving fixed text with
 * callbacks on an Interface context. The callbacks return nothing and get no buffer, so each
 * supplies its own fragment. genEJBBeanClass emits the class skeleton and hands the call method
 * body to context.callMethod(). genEJBCallMethod emits a call method that fills a parameter array,
 * runs the call and copies the results back. The other two generators each emit one line that
 * copies a single parameter into the result array. The order of print and callback calls is the
 * order of the output, so reordering them reorders the generated source.
 */
package com.ibm.etools.egl.generation.java.wrappers.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

public class EJBBeanClassTemplates {
/**
 * genEJBBeanClass
 * 
 * @param context Interface
 * @param buffer TabbedWriter
 * @throws Exception
 */
public static final void genEJBBeanClass(Interface context, TabbedWriter buffer) throws Exception {
    buffer.print("package ");
    context.packageName();
    buffer.print(";\n\nimport com.ibm.vgj.cso.*;\nimport java.io.*;\n\npublic class ");
    context.beanClassName();
    // The program name fragment lands inside a Java string literal, so it must not contain an
    // unescaped double quote.
    buffer.print("\n\textends CSOSupportSessionBean\n\timplements javax.ejb.SessionBean\n{\n\t/**\n\t * Server program name.\n\t */\n\tpublic static final String programName = \"");
    context.programName();
    buffer.print("\";\n\n\t/** \n\t * Call options available at generation time.\n\t */ \n\tpublic final CSOCallOptions genTimeCallOptions = new CSOCallOptions( ");
    // The callback's output becomes the argument list of the CSOCallOptions constructor in the
    // generated field initializer.
    context.callOptionsParameters();
    // Both generated fields start null and are filled lazily by the generated call method, so
    // fieldDeclarations must not redeclare them.
    buffer.print(" );\n\n\t/** \n\t * Call options to be used at runtime.\n\t */ \n\tprivate CSOCallOptions eze_RunTimeCallOptions = null;\n\n\t/** \n\t * Array of parameters to pass Power Server for a call.\n\t */ \n\tprivate CSOParameter[] eze_Parameters = null;\n\n");
    context.fieldDeclarations();
    buffer.print("\n\n");
    // The call method text is placed inside the class body, just before the closing brace written
    // next.
    context.callMethod();
    buffer.print("\n}\n");
}
/**
 * genEJBCallMethod
 * 
 * @param context Interface
 * @param buffer TabbedWriter
 * @throws Exception
 */
public static final void genEJBCallMethod(Interface context, TabbedWriter buffer) throws Exception {
    buffer.print("/** \n * Call server application ");
    context.programName();
    buffer.print(" without using generated server\n * program wrappers. To use this call method, the caller must use the typical\n * enterprise bean methods to locate the session bean and get its remote interface.");
    buffer.print("<br>\n * <br>");
    buffer.print("\n * \n");
    context.commentParametersReceived();
    buffer.print("\n * @return array of objects with an element containing the value of each parameter\n *         after the call. Numeric data item parameters with primitive types are\n *         returned in objects of their corresponding Object types. For example, Short,\n *         Integer, Long, Float, and Double for short, int, long, float, and double, respectively.\n *\n * @exception com.ibm.vgj.cso.CSOException if call could not complete successfully.\n * @exception java.rmi.RemoteException if an error occured while communicating with the session bean.\n *\n");
    context.commentRecordsReferenced();
    buffer.print("\n */ \npublic Object[] call( ");
    context.callParametersReceived();
    // The generated code allocates the parameter array only when it is still null. Its size from
    // numberOfParameters therefore holds for the bean's lifetime, and the array is reused on later
    // calls.
    buffer.print(" )\n\tthrows CSOException, java.rmi.RemoteException\n{\n\tif ( eze_Parameters == null )\n\t{\n\t\teze_Parameters = new CSOParameter[ ");
    context.numberOfParameters();
    buffer.print(" ];\n\t}\n\t\n");
    // This fragment runs after the allocation and before the call, so it must fill every slot of
    // eze_Parameters.
    context.setCSOParametersFromPrimitive();
    // The generated code works out the runtime options once, from the program name and the
    // generation-time options, and caches them in the field.
    buffer.print("\n\t\n\tif ( eze_RunTimeCallOptions == null )  // If have not processed generation time call options yet\n\t{\n\t\teze_RunTimeCallOptions = super.getRuntimeCallOptions( this.programName, this.genTimeCallOptions );\n\t}\n\n\tcall( programName, eze_Parameters, eze_RunTimeCallOptions );\n\n\tObject[] returnObjects = new Object[ ");
    // The same count sizes returnObjects, so slot i of the results maps to parameter i. With 3
    // parameters, both arrays use indexes 0 to 2.
    context.numberOfParameters();
    buffer.print(" ];\n\t\n");
    context.setPrimitiveParametersFromCSO();
    buffer.print("\n\n\treturn returnObjects;\n} // End of generated session bean.\n");
}
/**
 * genDataStructureFromCSO
 * 
 * @param context Interface
 * @param buffer TabbedWriter
 * @throws Exception
 */
public static final void genDataStructureFromCSO(Interface context, TabbedWriter buffer) throws Exception {
    // fieldIndex is written twice so that the same index appears on both sides. The parameter
    // object itself is stored without being unwrapped.
    buffer.print("returnObjects[ ");
    context.fieldIndex();
    buffer.print(" ] = (Object)eze_Parameters[ ");
    context.fieldIndex();
    buffer.print(" ];\n");
}
/**
 * genPrimitiveFromCSO
 * 
 * @param context Interface
 * @param buffer TabbedWriter
 * @throws Exception
 */
public static final void genPrimitiveFromCSO(Interface context, TabbedWriter buffer) throws Exception {
    // The generated cast assumes this slot holds a CSOPrimitiveParm. getValue() yields the object
    // form the generated javadoc describes, such as Integer for int.
    buffer.print("returnObjects[ ");
    context.fieldIndex();
    buffer.print(" ] = ((CSOPrimitiveParm)eze_Parameters[ ");
    context.fieldIndex();
    buffer.print(" ]).getValue();\n");
}
/**
 * Callbacks the generators call in output order. Some are called more than once per generation,
 * such as programName, numberOfParameters and fieldIndex, so each call must produce the same text.
 */
public interface Interface {
    public void packageName() throws Exception;
    public void beanClassName() throws Exception;
    public void programName() throws Exception;
    public void callOptionsParameters() throws Exception;
    public void fieldDeclarations() throws Exception;
    public void callMethod() throws Exception;
    public void commentParametersReceived() throws Exception;
    public void commentRecordsReferenced() throws Exception;
    public void callParametersReceived() throws Exception;
    public void numberOfParameters() throws Exception;
    public void setCSOParametersFromPrimitive() throws Exception;
    public void setPrimitiveParametersFromCSO() throws Exception;
    public void fieldIndex() throws Exception;
}
}
