package com.ibm.vgj.wgs;

/**
 * A resource that takes part in the unit of work of a run unit (database
 * connection, message queue, CSO session, file). It is registered with the
 * VGJRecoverableResourceManager, which passes commit, rollBack, exitCleanup
 * and transferCleanup on to it.
 */
public interface VGJRecoverableResource
{
	public void commit() throws Exception;

	public void exitCleanup() throws Exception;

	public void rollBack() throws Exception;

	public void transferCleanup(int opt) throws Exception;
}
