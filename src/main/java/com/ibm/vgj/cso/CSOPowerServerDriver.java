package com.ibm.vgj.cso;

/**
 * Interface implemented by a driver to the PowerServer.
 * <p> 
 * Drivers are obtained from CSOPowerServerDriverFactory, which
 * provides a JNI and an EJB implementation.
 * <p>
 */
public interface CSOPowerServerDriver 
{
  /**
   * Makes a call to a host program with the parameters as bytes, converted for the target by
   * CSOLocalPowerServerProxy. The output parameters replace the contents of parameters.
   */
  public void call(String pgmName, byte[][] parameters, byte[][] descriptions,
                   CSOCallOptions callOptions) throws CSOException;

  /** Byte order of the parameter descriptions the driver expects. */
  public int descriptorByteOrder();

  /** Fills in what the driver needs and the call options leave open. */
  public CSOCallOptions validateCallOptions(CSOCallOptions callOptions);

  public void rollBack() throws CSOException;

  public void commit() throws CSOException;

  public void close() throws CSOException;
}
