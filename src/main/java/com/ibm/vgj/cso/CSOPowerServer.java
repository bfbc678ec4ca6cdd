package com.ibm.vgj.cso;

/**
 * Interface to the PowerServer.
 *
 **/

public interface CSOPowerServer 
{
  public static final String COPYRIGHT = "(C) Copyright Example Vendor 1999";


  /**
   * Makes a call to a host program.
   * <p>
   * A call command consists of the program name followed by a array of CSOParameter objects.
   * <p>
   * @param CallString The program to be called
   * @param paramsArray Array of call parameters
   * @param options options used to make the call
   * @see CSOParameter
   * @see CSOCallOptions
   */
  public void call(String CallString,		
  		   CSOParameter[] paramsArray,
		   CSOCallOptions options) throws CSOException;

  /**
   * Makes a call to a host program.
   * <p>
   * A call command consists of the program name followed by a array of CSOParameter objects.
   * <p>   
   * @param CallString The program to be called
   * @param paramsArray Array of call parameters
   * @param options options used to make the call
   * @param altOptions alternate options for the call
   * @see CSOParameter
   * @see CSOCallOptions
   * @see CSOAlternateCallOptions
   */
  public void call(String CallString,		
  		   CSOParameter[] paramsArray,
		   CSOCallOptions options,
		   CSOAlternateCallOptions altOptions) throws CSOException;


  /**
   * rolls back the current unit of work.
   *
   */
  public void rollBack() throws CSOException;



  /**
   * commits the current unit of work.
   *
   */
  public void commit() throws CSOException;



  /**
   * closes the connection to the host.
   *
   */
  public void close() throws CSOException;


  
}
