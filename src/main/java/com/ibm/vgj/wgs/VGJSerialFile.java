package com.ibm.vgj.wgs;

/*
 * This class represents a serial file, that is a file that must be accessed
 * sequentially.
 */

public class VGJSerialFile extends VGJFile
{
public VGJSerialFile(VGJFileIODriver driver)
{
	super(driver);
}

/**
 * Transfer cleanup closes the file with the given option.
 */
public void transferCleanup(int opt) throws Exception {
	close(opt);
}
}
