/*
 * Holds per-function generator state on top of the alias: counters for temporary items and
 * variables, lists of structure parameters and locals, and a return type string.
 */
package com.ibm.etools.egl.generation.java.info;

import java.util.ArrayList;

public class FunctionInfo extends Info
{
	/**
	 * Both counters start at 0 and are plain ints with no bounds check.
	 */
	private int tempItemIndex;
	private int tempVariableIndex;
	/**
	 * The lists are null until set, and the getters return the stored list itself, so changes made
	 * through a getter's result change this info.
	 */
	private ArrayList dataStructureParms;
	private ArrayList dataStructureLocals;
	private String returnType;

	public ArrayList getDataStructureLocals()
	{
		return dataStructureLocals;
	}
	
	public ArrayList getDataStructureParms()
	{
		return dataStructureParms;
	}

	public String getReturnType()
	{
		return returnType;
	}
	
	public int getTempItemIndex()
	{
		return tempItemIndex;
	}
	
	public int getTempVariableIndex()
	{
		return tempVariableIndex;
	}
	
	public void setDataStructureLocals(ArrayList dataStructureLocalsList)
	{
		dataStructureLocals = dataStructureLocalsList;
	}
	
	public void setDataStructureParms(ArrayList dataStructureParmsList)
	{
		dataStructureParms = dataStructureParmsList;
	}

	public void setReturnType(String newReturnType)
	{
		returnType = newReturnType;
	}
	
	public void setTempItemIndex(int newIndex)
	{
		tempItemIndex = newIndex;
	}
	
	public void setTempVariableIndex(int newIndex)
	{
		tempVariableIndex = newIndex;
	}
}
