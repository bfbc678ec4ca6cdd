package com.ibm.etools.egl.generation.cobol.info;

public class IoStatementInfo extends ComplexInfo {

	/**
	 * Shared by all instances and never reset in this class. The first instance is named
	 * "EZEIO-1", the next "EZEIO-2", and so on.
	 */
	private static int uniqueNumber = 1;
	private String name;
	private int number;

	public IoStatementInfo() {
		super();
		// assign the current unique number
		number = uniqueNumber;
		name = "EZEIO-" + Integer.toString(number);
		// increment for the next one
		uniqueNumber++;
	}

	public String getName() {
		return name;
	}

	public int getNumber() {
		return number;
	}
}
