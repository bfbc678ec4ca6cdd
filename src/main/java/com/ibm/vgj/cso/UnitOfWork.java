package com.ibm.vgj.cso;

/**
 * A unit of work with a PowerServer: calls, commit, rollback and close.
 * @see ApplicationUnitOfWork
 * @see AppletUnitOfWork
 */
public interface UnitOfWork extends CSOPowerServer {
    public void rollback() throws CSOException;
}
