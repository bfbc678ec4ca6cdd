/*
 * Stand-in for an EJB container (the deployed home stub of a session bean). A deploy tool writes
 * one stub per bean, in the package of the bean's home interface, where the client looks for that
 * interface: the stub extends this class, implements the home interface and creates beans through
 * SessionContainer.create (SessionContainer.deploy writes it). It is bound in JNDI under the bean's
 * JNDI name.
 */
package ejb.container;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

public abstract class HomeStub extends org.omg.CORBA_2_3.portable.ObjectImpl implements EJBHome
{
    public String[] _ids()
    {
        return new String[] { "RMI:" + getClass().getName() };
    }

    public int hashCode()
    {
        return System.identityHashCode(this);
    }

    public boolean equals(Object o)
    {
        return o == this;
    }

    public String toString()
    {
        return getClass().getName();
    }

    public void remove(Handle handle) throws RemoteException, RemoveException
    {
        handle.getEJBObject().remove();
    }

    public void remove(Object primaryKey) throws RemoteException, RemoveException
    {
        throw new RemoveException("A session bean has no primary key");
    }

    public EJBMetaData getEJBMetaData() throws RemoteException
    {
        throw new RemoteException("EJBMetaData is not available");
    }

    public HomeHandle getHomeHandle() throws RemoteException
    {
        throw new RemoteException("HomeHandle is not available");
    }
}
