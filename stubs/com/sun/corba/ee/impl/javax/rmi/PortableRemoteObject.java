/*
 * Stand-in for the ORB's PortableRemoteObject delegate, which javax.rmi.PortableRemoteObject
 * loads by this name: objects here are local, so narrowing checks the type and exporting has
 * nothing to do.
 */
package com.sun.corba.ee.impl.javax.rmi;

import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.rmi.CORBA.PortableRemoteObjectDelegate;

public class PortableRemoteObject implements PortableRemoteObjectDelegate
{
    public void exportObject(Remote obj) throws RemoteException
    {
    }

    public Remote toStub(Remote obj) throws NoSuchObjectException
    {
        return obj;
    }

    public void unexportObject(Remote obj) throws NoSuchObjectException
    {
    }

    public Object narrow(Object obj, Class type) throws ClassCastException
    {
        if (obj == null || type.isInstance(obj))
            return obj;
        throw new ClassCastException(obj.getClass().getName() + " is not a " + type.getName());
    }

    public void connect(Remote target, Remote source) throws RemoteException
    {
    }
}
