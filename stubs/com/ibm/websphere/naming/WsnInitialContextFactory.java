/*
 * Stand-in for the application server's naming service, which the EJB driver and CSOUtil name as
 * their InitialContextFactory: it serves the same in-memory name space as
 * jndi.memory.MemoryContextFactory. The provider URL is not used; everything lives in this JVM.
 */
package com.ibm.websphere.naming;

import jndi.memory.MemoryContextFactory;

public class WsnInitialContextFactory extends MemoryContextFactory
{
}
