/*
 * Holds per-structure generator data beyond the alias: the generated class name, a content name
 * and whether the structure is a parameter.
 */
package com.ibm.etools.egl.generation.java.info;

public class DataStructureInfo extends Info
{
	private boolean isParameter;
	private String className;
	private String contentName;
	
	/**
	 * Every new instance starts as a non-parameter, and className and contentName stay null until
	 * set.
	 */
	public DataStructureInfo()
	{
		setIsParameter(false);	
	}
	
	public String getClassName()
	{
		return className;
	}
	
	public boolean isParameter()
	{
		return isParameter;
	}
	
	public void setClassName(String newClassName)
	{
		className = newClassName;
	}
	
	public void setIsParameter(boolean newFlag)
	{
		isParameter = newFlag;
	}
	/**
	 * @return the contentName
	 */
	public String getContentName() {
		return contentName;
	}
	/**
	 * @param contentName The contentName to set.
	 */
	public void setContentName(String contentName) {
		this.contentName = contentName;
	}
}
