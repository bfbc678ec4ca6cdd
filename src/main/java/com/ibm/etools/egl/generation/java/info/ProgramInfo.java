/*
 * Extends function info with a JDBC default row index and a list of dummy SQL records for a whole
 * program.
 */
package com.ibm.etools.egl.generation.java.info;

import java.util.ArrayList;

public class ProgramInfo extends FunctionInfo
{
	private int jdbcDefaultRowIndex;
	
	/**
	 * Null until setDummySqlRecords runs; the getter returns the stored list, so additions made
	 * through it are kept.
	 */
	private ArrayList dummySqlRecords; 

	public ArrayList getDummySqlRecords()
	{
		return dummySqlRecords;
	}
	
	public int getJdbcDefaultRowIndex()
	{
		return jdbcDefaultRowIndex;
	}
	
	public void setDummySqlRecords(ArrayList dummyRecordsList)
	{
		dummySqlRecords = dummyRecordsList;
	}

	public void setJdbcDefaultRowIndex(int newIndex)
	{
		jdbcDefaultRowIndex = newIndex;
	}

}
