package com.ibm.vgj.cso;

/**
 * Interface implemented by a driver to the PowerServer.
 * <p> 
 * Drivers are obtained from CSOPowerServerDriverFactory, which
 * provides a JNI and an EJB implementation.
 * <p>
 */
public interface CSOPowerServerDriver extends CSOPowerServer 
{
}
