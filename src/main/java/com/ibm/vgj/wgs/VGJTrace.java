package com.ibm.vgj.wgs;

import com.ibm.vgj.util.VGJTraceFile;
import com.ibm.vgj.util.VGJTraceObject;
import com.ibm.vgj.util.VGJTraceStderr;
import com.ibm.vgj.util.VGJTraceStdout;

import java.io.IOException;
import java.net.MalformedURLException;
import java.text.DateFormat;
import java.util.Date;

/**
 * This object contains information about the trace file/device, it allows the 
 * program to write trace information.
 */
public class VGJTrace {
	public static final String COPYRIGHT =
		"(C) Copyright " + "IBM Corp. 1999";
	public static final String VERSION = "4.0 fp 1";
	private VGJTraceObject traceImp; // trace implementation object
	private int pgmTraceLevel; // level assigned to this program
	
	// trace levels, combined as bit flags
	public static final int NO_TRACE = 0;
	public static final int GENERAL_TRACE = 1;
	public static final int EZEMATH_TRACE = 2;
	public static final int EZESTR_TRACE  = 4;
	public static final int TABLE_TRACE   = 8;
	 

	/**
	 * Any code other than file, standard output or standard error, including TRACE_TO_URL, traces
	 * to standard error.
	 */
	private int deviceType; // Device type specified
	public static final int TRACE_TO_SYSTEM_OUT = 0;
	public static final int TRACE_TO_SYSTEM_ERR = 1;
	public static final int TRACE_TO_FILE = 2;
	public static final int TRACE_TO_URL = 3;

	public static final String DEFAULT_FILE_NAME = "vgjtrace.out";

	/**
	 * Constructor
	 */
	public VGJTrace(String traceLvl, String deviceType, String fileName) {
		try {
			// Unparsable strings fall back to 0. For the level that means no tracing; for the
			// device it is the value of TRACE_TO_SYSTEM_OUT.
			setTraceLevel(convertStringToIntValue(traceLvl, NO_TRACE)); 
			this.deviceType = convertStringToIntValue(deviceType, NO_TRACE);
			
			if ( this.deviceType == TRACE_TO_FILE ) {
				// A null or empty name means DEFAULT_FILE_NAME.
				if (fileName == null || fileName.length() == 0)
					fileName = DEFAULT_FILE_NAME;

				// Turned on tracing; open a trace log file/doc.
				traceImp = new VGJTraceFile(fileName); 
			} else if ( this.deviceType == TRACE_TO_SYSTEM_OUT ) {
				traceImp = new VGJTraceStdout();
			} else if ( this.deviceType == TRACE_TO_SYSTEM_ERR ) {
				traceImp = new VGJTraceStderr();
			} else {
				// default is system err
				traceImp = new VGJTraceStderr();
			}
		} catch (MalformedURLException e) {
			// When the file cannot be opened, tracing goes to standard error and the failure is
			// written there as the first record.
			traceImp = new VGJTraceStderr();
			put(" MalformedURLException on trace file: <" + fileName + ">");
		} catch (IOException e) {
			traceImp = new VGJTraceStderr();
			put(" IOException on trace file: <" + fileName + ">");
		} catch (SecurityException e) {
			traceImp = new VGJTraceStderr();
			put(" SecurityException on trace file: <" + fileName + ">");
		}
		// The date header is written only when some trace level is set.
		if (traceIsOn()) {
			String datePattern = " *** " + DateFormat.getDateInstance().format(new Date())+ " ***";
			put(datePattern);
			put(" ");
		}
	}

	/**
	 * This method will close the trace device (file).
	 */
	public void close() {
		traceImp.close();
	}


	/**
	 * This method is a convenience method to convert the string
	 * tracelevel and the stringy devicetype to a number.
	 */
	private int convertStringToIntValue(String sVal,  int defVal)
	{
		int value;
		// Integer.valueOf throws NumberFormatException on null as well, so a null string also
		// yields defVal.
		try
		{
			// The following call throws a number format exception if it fails
			value = Integer.valueOf(sVal).intValue();
		} 
		catch (NumberFormatException e)
		{ 
			value = defVal;
		}
		return value;
	}


	/*
	 * Returns a description of the trace file/device and the trace level.
	 */
	public String getInfo() {
		String tmp = "Trace File: ("+traceImp.getName() +")" +
			"   Device Type: ("+this.deviceType+")"+
			"   Trace Level: ("+pgmTraceLevel+")";
		return tmp;
	}

	/**
	 * Write a trace record to the designated trace device
	 */
	public void put(String aString) {
		traceImp.put(aString);
	}

	/**
	 * Write the first length bytes of buffer in hex to the trace device
	 */
	public void putBytes(byte[] buffer, int length) {
		traceImp.putBytes(buffer, length);
	}

	/**
	 * Specify trace level of VGJ this program will run under.
	 *
	 * <pre>
	 *   0 = NO_TRACE
	 *   1 = GENERAL_TRACE
	 *   2 = EZEMATH_TRACE
	 *   4 = EZESTR_TRACE
	 *   8 = TABLE_TRACE
	 * </pre>
	 */

	public void setTraceLevel(int traceLvl) {
		pgmTraceLevel = traceLvl;
	}
	
	/** Is trace turned on from anywhere? */
	public boolean traceIsOn() {
		// Any non-zero level counts, including bits with no named constant.
		if ( pgmTraceLevel != 0 ) return true;
		return false;
	}
	
	/** Is a certain part of trace turned on? 
	 * <pre>
	 *   0 = NO_TRACE
	 *   1 = GENERAL_TRACE
	 *   2 = EZEMATH_TRACE
	 *   4 = EZESTR_TRACE 
	 *   8 = TABLE_TRACE
	 * </pre>
	 */
	public boolean traceIsOn (int i) {
		// Tests bits. Level 5 turns on GENERAL_TRACE and EZESTR_TRACE. Passing several bits
		// returns true if any one of them is set.
		if ((pgmTraceLevel & i) != 0 ) return true;
		return false;
	}
	
}
