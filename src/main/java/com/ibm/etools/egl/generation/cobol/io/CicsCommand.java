/*
 * Mutable holder pairing a record with an int command code and a key-maintenance flag; the
 * constructor sets all three, and each has a plain getter and setter.
 */
package com.ibm.etools.egl.generation.cobol.io;

import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.cobol.CobolConstants;

public class CicsCommand implements CobolConstants
{
	private Record record;
	private int command;
	private boolean keyMaintenance;


	public CicsCommand( Record record, int command, boolean keyMaintenance )
	{
		this.record = record;
		this.command = command;
		this.keyMaintenance = keyMaintenance;
	}
	public int getCommand()
	{
		return command;
	}
	
	/**
	 * Returns the record.
	 * @return Record
	 */
	public Record getRecord()
	{
		return record;
	}

	/**
	 * Returns the flag given to the constructor or to the latest setKeyMaintenance call.
	 */
	public boolean needsKeyMaintenance()
	{
		return keyMaintenance;
	}

	public void setCommand( int command )
	{
		this.command = command;
	}
	
	public void setKeyMaintenance( boolean keyMaintenance )
	{
		this.keyMaintenance = keyMaintenance;
	}
	
	public void setRecord( Record record )
	{
		this.record = record;
	}

}
