/*
 * Holds an argument name, passed through VGJEji.trimBlanks, that VGJArgInfo looks up in its
 * namespace map.
 */
package com.ibm.vgj.eji;

public class VGJIdentifier
{
    private String name;
    
    public VGJIdentifier(String name) 
    {
	this.name = VGJEji.trimBlanks(name);
    }

    public String getName() 
    {
	return name;
    }
}
