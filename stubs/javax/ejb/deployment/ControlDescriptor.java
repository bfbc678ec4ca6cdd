/*
 * Stand-in for the EJB 1.0 deployment descriptor classes (javax.ejb.deployment): the
 * transaction and security control of a bean.
 */
package javax.ejb.deployment;

import java.io.Serializable;

/**
 * Holds three bare ints, without the EJB 1.0 class's TX_, TRANSACTION_ and identity constants.
 */
public class ControlDescriptor implements Serializable
{
    private int transactionAttribute;
    private int isolationLevel;
    private int runAsMode;

    public ControlDescriptor()
    {
    }

    public int getTransactionAttribute()
    {
        return transactionAttribute;
    }

    public void setTransactionAttribute(int value)
    {
        transactionAttribute = value;
    }

    public int getIsolationLevel()
    {
        return isolationLevel;
    }

    public void setIsolationLevel(int value)
    {
        isolationLevel = value;
    }

    public int getRunAsMode()
    {
        return runAsMode;
    }

    public void setRunAsMode(int value)
    {
        runAsMode = value;
    }
}
