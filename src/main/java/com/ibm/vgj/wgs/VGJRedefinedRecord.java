package com.ibm.vgj.wgs;

public class VGJRedefinedRecord extends VGJWorkingStorageRecord
{
	private VGJRecord origRec;
	protected VGJRedefinedRecord(
		String name,
		VGJApp pgm,
		int n,
		int newLogicalSize)
	{
		super(name, pgm, n, newLogicalSize);
		// Marked mutant at once, so mutate() on this record does nothing.
		super.setMutant();
	}
	public void setup( VGJRecord recToRedefine )
	{
		//First mutate the recToRedefine to bring it up to date
		//with regard to any changes made through its items
		recToRedefine.mutate();
		super.setup(recToRedefine.getData());
	}
	public String toString()
	{
		return super.toString();
	}
}
