/*
 * Holds per-data-item generator data on top of the inherited alias: a type, level id, qualified
 * alias, expression type code and parameter flag, each with a plain getter and setter.
 */
package com.ibm.etools.egl.generation.java.info;

public class DataItemInfo extends Info
{
	/**
	 * The string fields stay null and expressionType stays 0 until their setters run, while
	 * isParameter starts false.
	 */
	private String type;
	private String levelId;
	private int expressionType;
	private String qualifiedAlias;

	/*
	 * Indicates if the data item is a parameter
	 */
	private boolean isParameter = false;

	public int getExpressionType()
	{
		return expressionType;
	}

	public boolean getIsParameter()
	{
		return isParameter;
	}

	public String getLevelId()
	{
		return levelId;
	}

	public String getQualifiedAlias()
	{
		return qualifiedAlias;
	}

	public String getType()
	{
		return type;
	}

	public void setExpressionType(int newExpressionType)
	{
		expressionType = newExpressionType;
	}

	public void setIsParameter(boolean newValue)
	{
		isParameter = newValue;
	}

	public void setLevelId(String newLevelId)
	{
		levelId = newLevelId;
	}

	public void setQualifiedAlias(String newQualifiedAlias)
	{
		qualifiedAlias = newQualifiedAlias;
	}

	public void setType(String newType)
	{
		type = newType;
	}
}
