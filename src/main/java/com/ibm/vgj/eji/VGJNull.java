/*
 * Marks a typed null argument: VGJArgInfo passes a plain null to the call but uses this type's
 * class to choose among overloaded methods.
 */
package com.ibm.vgj.eji;

public class VGJNull
{
    private String type;
    private Class nullClass;

    public VGJNull(String type)
    {
	this.type = VGJEji.trimBlanks(type);
    }

    public String getType() 
    {
	return type;
    }

    public Class getNullClass() throws VGJEjiException
    {
	// Loads the class once and caches it; a missing or unlinkable class becomes VGJ1006E, whose
	// null first insert getInserts later replaces with the method name.
	if (nullClass == null) {
	    try {
		nullClass = Class.forName(getType());
	    }
	    catch (ClassNotFoundException cnfx) {
		throw new VGJEjiException("VGJ1006E", new Object[] { null, getType(), cnfx });
	    }
	    catch (LinkageError le) {
		throw new VGJEjiException("VGJ1006E", new Object[] { null, getType(), le });
	    }
	}

	return nullClass;
    }
}
