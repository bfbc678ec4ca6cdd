package com.ibm.vgj.eji;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves call arguments and matches them against declared Java parms.
 *
 */
public class VGJArgInfo
{
    private Object[] args; //The original arguments list (with generated classes remaining)
    private Object[] actualArgs; //The resolved arguments (generated classes removed, null objects mapped appropriately, etc.)
    private Object[] generatedArgs; //The argument list prior to any mapping happening on it


    //These maps track the primitive wrapper classes and the widening primitive conversions allowed in Java
    //(see the static initializer below for a listing).
    private static final HashMap primitiveClasses;
    private static final HashMap primitiveConversions;

    static {
	primitiveClasses = new HashMap(13);
	primitiveClasses.put("java.lang.Boolean", Boolean.TYPE);
	primitiveClasses.put("java.lang.Character", Character.TYPE);
	primitiveClasses.put("java.lang.Byte", Byte.TYPE);
	primitiveClasses.put("java.lang.Short", Short.TYPE);
	primitiveClasses.put("java.lang.Integer", Integer.TYPE);
	primitiveClasses.put("java.lang.Long", Long.TYPE);
	primitiveClasses.put("java.lang.Float", Float.TYPE);
	primitiveClasses.put("java.lang.Double", Double.TYPE);

	primitiveConversions = new HashMap(13);
	primitiveConversions.put("boolean", Collections.EMPTY_LIST);
	primitiveConversions.put("char", Arrays.asList(new String[] { "int", "long", "float", "double" }));
	primitiveConversions.put("byte", Arrays.asList(new String[] { "short", "int", "long", "float", "double" }));
	primitiveConversions.put("short", Arrays.asList(new String[] { "int", "long", "float", "double" }));
	primitiveConversions.put("int", Arrays.asList(new String[] { "long", "float", "double" }));
	primitiveConversions.put("long", Arrays.asList(new String[] { "float", "double" }));
	primitiveConversions.put("float", Arrays.asList(new String[] { "double" }));
	primitiveConversions.put("double", Collections.EMPTY_LIST);
	primitiveConversions.put("void", Collections.EMPTY_LIST);
    }

    /**
     * The constructor accepts a list of objects that may contain EGL Identifiers and EGL NULL objects,
     * in addition to regular content, and produces a similar list containing only content (EGL Identifiers
     * and NULL objects are resolved).
     *
     * @param args A list of objects containing content, EGL Identifier(s) and/or EGL NULL object(s)
     * @param namespace A namespace suitable for resolving any EGL Identifier(s) found in 'args'
     *
     * @throws VGJEjiException If any EGL Identifier(s) in 'args' cannot be resolved in the 'namespace'.
     */
    public VGJArgInfo(Object[] args, HashMap namespace) throws VGJEjiException
    {
	this.generatedArgs = args; //Hold on to this for matching later

	//Create copies of 'args', one will have EGL NULL preserved, while the other
	//has true NULL (the EGL identifiers are resolved in both copies).
	this.args = new Object[args.length];
	this.actualArgs = new Object[args.length];

	//Loop through each element and translate Identifiers and EGL NULL where appropriate.
	for (int i=0; i < args.length; i++) {
	    Object arg = args[i]; //Argument, currently

	    if (arg instanceof VGJIdentifier) {
		//Get the associated entry in the namespace
		Object obj = namespace.get(((VGJIdentifier) arg).getName());

		if (obj == null) {
		    throw new VGJEjiException("VGJ1001E", new Object[] { null, ((VGJIdentifier) arg).getName() });
		}

		this.args[i] = obj;
		this.actualArgs[i] = obj;
	    }
	    //EGL NULL is special. It has class information so that Java knows the class to, in fact, be of in the event of an overloading choice.
	    //(Java cannot choose between overloaded methods on null Objects, it needs an explicit cast of them).  We will represent these
	    //as null Objects within the actualArgs array, but still is the same object within the args array.  This indicates the class
	    //information for the null object.  So for example, with EGL NULL paired with for the class "String" we end up with:
	    //	    args[i] => VGJNull("java.lang.String")
	    //	    actualArgs[i] => null
	    else if (arg instanceof VGJNull) {
		this.args[i] = arg;
		this.actualArgs[i] = null;
	    }
	    //We have content, these two arrays point to the same thing.
	    else {
		this.args[i] = arg;
		this.actualArgs[i] = arg;
	    }
	}
    }

    /**
     * Method to retrieve the resolved arguments
     *
     * @return The arguments with EGL Identifiers resolved, but with EGL NULL still present
     */
    public Object[] getArgs()
    {
	return args;
    }

    /**
     * Method to retrieve the compacted arguments
     *
     * @return The arguments with EGL Identifiers and EGL NULL resolved
     */
    public Object[] getActualArgs()
    {
	return actualArgs;
    }

    /**
     * Determine if the parms based on this invocation work with a given call's
     * list of Java parms.
     *
     * @param javaParms The declared Java parms for the class.method being considered
     *
     * @return true if the parms actually passed match the declared parms, false otherwise.
     *
     * @throws VGJEjiException if Class.forName() fails on an Object's class-name
     */
    public boolean paramsFit(Class[] javaParms) throws VGJEjiException
    {
	if (javaParms.length != args.length) {
	    return false;
	}

	for (int i = 0; i < javaParms.length; i++) {
	    Class javaParm = javaParms[i];
	    Object parm = args[i];
	    Object genParm = generatedArgs[i]; //Unmapped version of parm (may be an EGL Identifier)
	    Class objClass;

	    //Find the parm's class
	    boolean parmNull = (parm instanceof VGJNull);

	    if (parmNull) {
		VGJNull nullParm = (VGJNull) parm;
		objClass = nullParm.getNullClass();
	    }
	    else {
		objClass = parm.getClass();
	    }

	    //If the formal parm is primitive then we need to check for widening and/or unwrapping
	    if (javaParm.isPrimitive()) {
		//EGL Identifiers are not valid when the formal parm is primitive
		//(the actual class of the variable to which the Identifier points could be anything, we
		//cannot tell for certain).
		//Therefore, if we have an EGL NULL or an Identifier we fail.  It doesn't fit.
		if (parmNull || 
			(genParm instanceof VGJIdentifier)) {
		    return false;
		}

		objClass = (Class) primitiveClasses.get(objClass.getName()); //Will be null if not a primitive wrapper class

		if ((objClass == null) || (conversionExists(objClass, javaParm) == false)) {
		    return false;
		}
	    }
	    else {
		//If the unmapped argument is a primitive wrapper, it must convert to the formal parm
		Class identClass = (Class) primitiveClasses.get(genParm.getClass().getName());

		if (identClass != null) {
		    if (conversionExists(identClass, javaParm) == false) {
			return false;
		    }
		}
		else {
		    //Just be sure we can be assigned to this.
		    if (javaParm.isAssignableFrom(objClass) == false) {
			return false;
		    }
		}
	    }
	}

	return true;
    }

    public static boolean conversionExists(Class c1, Class c2)
    {
	if (c1.getName().equals(c2.getName())) {
	    return true;
	}

	if (c1.isPrimitive()) {
	    if (c2.isPrimitive()) {
		List conversions = (List) primitiveConversions.get(c1.getName());
		return (conversions.contains(c2.getName()));
	    }
	    else {
		return false; //c1 is primitive, but c2 is an Object, will never fit
	    }
	}
	//c1 is an Object, c2 is a primitive
	else if (c2.isPrimitive()) {
	    return false; //Will never match, since c1 is an Object with no unwrapping occurring)
	}
	else {
	    return c2.isAssignableFrom(c1);
	}
    }
}
