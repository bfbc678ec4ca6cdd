package com.ibm.vgj.wgs;

/**
 * Type declaration for VGJ objects - and extension to mimic C-style enumeration.
 */
public interface VGJType {

    public static final String COPYRIGHT =
	"(C) Copyright " + "IBM Corp. 1999";
    public static final String VERSION = "4.0";
    
	/**
	 * type of values in VGJ object
	 */
	
	public static final int CHA = 1; 
	/**
	 * Data type codes. VGJTable.setFromDescriptor switches on them, so every code must stay
	 * distinct.
	 */
	public static final int DBCS = 2; 
	public static final int MIX = 3; 
	public static final int UNICODE = 4; 
	public static final int HEX = 5; 
	/**
	 * Codes for INT and DEC pairs differ by one within each group: binary 10 to 15, numeric 30 to
	 * 33, packed 40 to 43.
	 */
	public static final int BIN2_INT = 10;	
	public static final int BIN2_DEC = 11;	 
	public static final int BIN4_INT = 12;	 
	public static final int BIN4_DEC = 13; 
	public static final int BIN8_INT = 14; 
	public static final int BIN8_DEC = 15; 
	public static final int NUM_INT = 30; 
	public static final int NUM_DEC = 31; 
	public static final int NUMC_INT = 32; 
	public static final int NUMC_DEC = 33; 
	public static final int PACK_INT = 40; 
	public static final int PACK_DEC = 41; 
	public static final int PACF_INT = 42; 
	public static final int PACF_DEC = 43;

	/**
	 * These follow the last data type code, 43, and must not collide with it.
	 */
	public static final int ANY_NUMERIC = 44;
	public static final int ANY_CHA = 45;
	public static final int ANY_DBCS = 46;
	public static final int ANY_MIX = 47;
	public static final int ANY_UNICODE = 48;
	public static final int ANY_HEX = 49;
	
	/**
	 * values used to describe compound structures and tables
	 */
	
	public static final int GENERIC_RECORD = 100;
	public static final int WORKING_STORAGE = 101;
	public static final int TABLE = 105;
	public static final int SQL = 106;
	public static final int FILE = 107;

	/**
	 * values used to describe programs
	 */
	public static final int GENERIC_PROGRAM = 500;
	public static final int GUI_PROGRAM = 501;
	/**
	 * Each string is the simple name of the class that goes with the numeric code above it.
	 */
	public static final String GUI_PROGRAM_STR = "VGJGuiApp";
	public static final int MAIN_PROGRAM = 502;
	public static final String MAIN_PROGRAM_STR = "VGJMainApp";
	public static final int CALLED_PROGRAM = 503;
	public static final String CALLED_PROGRAM_STR = "VGJCalledApp";
	public static final int UI_BEAN_RECORD = 504;
	public static final String UI_BEAN_RECORD_STR = "VGJUIBeanRecord";
	
	/**
	 * values used for assigning program references
	 */
	public static final int VOID = 1000;
	/**
	 * values used for assigning Call Out Server(CSO) parameters
	 */
	public static final int CSO_PARAMETERS = 1002;
}
