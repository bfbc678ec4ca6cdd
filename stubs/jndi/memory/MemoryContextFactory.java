/*
 * Stand-in for an application server's JNDI naming service: an in-memory InitialContextFactory,
 * chosen by setting java.naming.factory.initial to jndi.memory.MemoryContextFactory. Every
 * InitialContext made through it sees one shared name space held in this JVM.
 */
package jndi.memory;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

public class MemoryContextFactory implements InitialContextFactory
{
    /** Root bindings shared by all contexts this factory hands out. */
    static final Hashtable ROOT = new Hashtable();

    public Context getInitialContext(Hashtable environment) throws NamingException
    {
        return new MemoryContext(environment, ROOT, "");
    }
}
