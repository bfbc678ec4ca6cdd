/*
 * Stand-in for the EJB 1.0 deployment descriptor classes (javax.ejb.deployment): the descriptor
 * of a session bean.
 */
package javax.ejb.deployment;

public class SessionDescriptor extends DeploymentDescriptor
{
    public static final int STATELESS_SESSION = 0;
    public static final int STATEFUL_SESSION = 1;

    private int stateManagementType;
    private int sessionTimeout;

    public SessionDescriptor()
    {
    }

    public int getStateManagementType()
    {
        return stateManagementType;
    }

    public void setStateManagementType(int type)
    {
        stateManagementType = type;
    }

    public int getSessionTimeout()
    {
        return sessionTimeout;
    }

    public void setSessionTimeout(int timeout)
    {
        sessionTimeout = timeout;
    }
}
