/*
 * Base class of the info types here, holding only an alias string that is null until set.
 */
package com.ibm.etools.egl.generation.java.info;

public class Info
{
	private String alias;
	
	public String getAlias()
	{
		return alias;
	}
	
	public void setAlias(String newAlias)
	{
		alias = newAlias;
	}		
}
