package com.ibm.vgj.server;

import com.ibm.vgj.wgs.VGJException;
import com.ibm.vgj.wgs.VGJProperties;
import com.ibm.vgj.wgs.VGJStartupInfo;

/**
 * Base for programs started by a call rather than as a main program. Every constructor passes
 * false as the last superclass argument.
 */
public abstract class VGJCalledApp extends VGJServerApp {

  /**
   * Joins an existing server run unit instead of building startup info from the program name.
   */
  protected VGJCalledApp(VGJServerRunUnit ru, String name, int numRecords) {

    super(ru, name, numRecords, false);
  }

  /**
   * Initializes a new instance of VGJCalledApp with the specified name and number
   * of records.
   *
   * @param name the name of the program
   * @param numRecords the number of records
   * @exception VGJException if an error occurs
   */
  protected VGJCalledApp(String name, int numRecords) throws VGJException {
    // The run unit takes the program's own name.
    super(name, new VGJStartupInfo().ruName(name), numRecords, false);
  }

  /**
   * Initializes a new instance of VGJCalledApp with the specified name, J2EE setting,
   * and number of records.
   *
   * @param name the name of the program
   * @param isJ2EE <code>true</code> if running in J2EE, otherwise <code>false</code>
   * @param numRecords the number of records
   * @exception VGJException if an error occurs
   */
  protected VGJCalledApp(String name, boolean isJ2EE, int numRecords) throws VGJException {
    super(name, new VGJStartupInfo().ruName(name).isJ2EE(isJ2EE), numRecords, false);
  }

  /**
   * Initializes a new instance of VGJCalledApp with the specified name, J2EE setting,
   * number of records, and properties.
   *
   * @param props the server properties
   * @param name the name of the program
   * @param isJ2EE <code>true</code> if running in J2EE, otherwise <code>false</code>
   * @param numRecords the number of records
   * @exception VGJException if an error occurs
   */
  protected VGJCalledApp(String name, boolean isJ2EE, int numRecords, VGJProperties props) throws VGJException {
    super(name, new VGJStartupInfo().ruName(name).isJ2EE(isJ2EE).properties(props), numRecords,
        false);
  }

  public int getType() {
    // Fixed type code for every called program. getTypeInString returns the matching name.
    return 503;
  }

  public String           getTypeInString() {
    return "VGJCalledApp";
  }
}
