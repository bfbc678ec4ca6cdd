package com.ibm.vgj.wgs;

/**
 * A working storage record of a program. Generated records extend it and the generated program
 * calls setup with the record's physical length once the items are built.
 */
public class VGJWorkingStorageRecord extends VGJRecord
{
	public VGJWorkingStorageRecord(String name, VGJApp pgm, int newNum, int newLogicalSize)
	{
		super(name, pgm, newNum, newLogicalSize);
	}

	public void setup(int physicalSize)
	{
		super.setup(physicalSize);
	}
}
