/*
 * Stand-in for an application server's JNDI naming service: one context of the in-memory name
 * space of MemoryContextFactory. Names are composite names ("java:comp/env/jdbc/DS"); binding a
 * nested name creates the contexts on its path.
 */
package jndi.memory;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import javax.naming.Binding;
import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.NotContextException;

public class MemoryContext implements Context
{
    private Hashtable env;
    private Hashtable bindings;
    private String    fullName;

    MemoryContext(Hashtable environment, Hashtable bindings, String fullName)
    {
        this.env = environment == null ? new Hashtable() : (Hashtable) environment.clone();
        this.bindings = bindings;
        this.fullName = fullName;
    }

    private static Name toName(String name) throws NamingException
    {
        return new CompositeName(name);
    }

    /** The context named by all but the last component; creates missing ones when asked. */
    private MemoryContext parentOf(Name name, boolean create) throws NamingException
    {
        MemoryContext ctx = this;
        for (int i = 0; i < name.size() - 1; i++)
        {
            String part = name.get(i);
            Object obj = ctx.bindings.get(part);
            if (obj == null)
            {
                if (!create)
                    throw new NameNotFoundException(name.toString());
                obj = new MemoryContext(env, new Hashtable(), ctx.compose(part));
                ctx.bindings.put(part, obj);
            }
            if (!(obj instanceof MemoryContext))
                throw new NotContextException(name.getPrefix(i + 1).toString());
            ctx = (MemoryContext) obj;
        }
        return ctx;
    }

    private String compose(String part)
    {
        return fullName.length() == 0 ? part : fullName + "/" + part;
    }

    private static String last(Name name)
    {
        return name.get(name.size() - 1);
    }

    public Object lookup(Name name) throws NamingException
    {
        if (name.isEmpty())
            return new MemoryContext(env, bindings, fullName);
        Object obj = parentOf(name, false).bindings.get(last(name));
        if (obj == null)
            throw new NameNotFoundException(name.toString());
        return obj;
    }

    public Object lookup(String name) throws NamingException
    {
        return lookup(toName(name));
    }

    public void bind(Name name, Object obj) throws NamingException
    {
        // Missing contexts on the path are created here, unlike the javax.naming.Context contract
        // for bind, under which every intermediate context must already exist. A null obj also
        // fails at the Hashtable put with NullPointerException, although Context allows binding
        // null.
        MemoryContext parent = parentOf(name, true);
        if (parent.bindings.containsKey(last(name)))
            throw new NameAlreadyBoundException(name.toString());
        parent.bindings.put(last(name), obj);
    }

    public void bind(String name, Object obj) throws NamingException
    {
        bind(toName(name), obj);
    }

    public void rebind(Name name, Object obj) throws NamingException
    {
        // Like bind, rebind creates missing intermediate contexts and cannot hold a null object,
        // both unlike the Context contract.
        parentOf(name, true).bindings.put(last(name), obj);
    }

    public void rebind(String name, Object obj) throws NamingException
    {
        rebind(toName(name), obj);
    }

    public void unbind(Name name) throws NamingException
    {
        parentOf(name, false).bindings.remove(last(name));
    }

    public void unbind(String name) throws NamingException
    {
        unbind(toName(name));
    }

    public void rename(Name oldName, Name newName) throws NamingException
    {
        Object obj = lookup(oldName);
        bind(newName, obj);
        unbind(oldName);
    }

    public void rename(String oldName, String newName) throws NamingException
    {
        rename(toName(oldName), toName(newName));
    }

    private MemoryContext contextAt(Name name) throws NamingException
    {
        Object obj = lookup(name);
        if (!(obj instanceof MemoryContext))
            throw new NotContextException(name.toString());
        return (MemoryContext) obj;
    }

    public NamingEnumeration list(Name name) throws NamingException
    {
        MemoryContext ctx = contextAt(name);
        List list = new ArrayList();
        for (Enumeration e = ctx.bindings.keys(); e.hasMoreElements(); )
        {
            String key = (String) e.nextElement();
            list.add(new NameClassPair(key, ctx.bindings.get(key).getClass().getName()));
        }
        return new ListEnumeration(list);
    }

    public NamingEnumeration list(String name) throws NamingException
    {
        return list(toName(name));
    }

    public NamingEnumeration listBindings(Name name) throws NamingException
    {
        MemoryContext ctx = contextAt(name);
        List list = new ArrayList();
        for (Enumeration e = ctx.bindings.keys(); e.hasMoreElements(); )
        {
            String key = (String) e.nextElement();
            list.add(new Binding(key, ctx.bindings.get(key)));
        }
        return new ListEnumeration(list);
    }

    public NamingEnumeration listBindings(String name) throws NamingException
    {
        return listBindings(toName(name));
    }

    public void destroySubcontext(Name name) throws NamingException
    {
        // Any binding under the name is removed, whatever it holds. Unlike the Context contract, a
        // name bound to something other than a context gives no NotContextException, and a context
        // that still has bindings gives no ContextNotEmptyException.
        unbind(name);
    }

    public void destroySubcontext(String name) throws NamingException
    {
        destroySubcontext(toName(name));
    }

    public Context createSubcontext(Name name) throws NamingException
    {
        MemoryContext parent = parentOf(name, true);
        if (parent.bindings.containsKey(last(name)))
            throw new NameAlreadyBoundException(name.toString());
        MemoryContext ctx = new MemoryContext(env, new Hashtable(), parent.compose(last(name)));
        parent.bindings.put(last(name), ctx);
        return ctx;
    }

    public Context createSubcontext(String name) throws NamingException
    {
        return createSubcontext(toName(name));
    }

    public Object lookupLink(Name name) throws NamingException
    {
        return lookup(name);
    }

    public Object lookupLink(String name) throws NamingException
    {
        return lookup(name);
    }

    public NameParser getNameParser(Name name) throws NamingException
    {
        return new NameParser() {
            public Name parse(String n) throws NamingException
            {
                return new CompositeName(n);
            }
        };
    }

    public NameParser getNameParser(String name) throws NamingException
    {
        return getNameParser(toName(name));
    }

    public Name composeName(Name name, Name prefix) throws NamingException
    {
        return ((Name) prefix.clone()).addAll(name);
    }

    public String composeName(String name, String prefix) throws NamingException
    {
        return composeName(toName(name), toName(prefix)).toString();
    }

    public Object addToEnvironment(String propName, Object propVal) throws NamingException
    {
        return env.put(propName, propVal);
    }

    public Object removeFromEnvironment(String propName) throws NamingException
    {
        return env.remove(propName);
    }

    public Hashtable getEnvironment() throws NamingException
    {
        return (Hashtable) env.clone();
    }

    public void close() throws NamingException
    {
    }

    public String getNameInNamespace() throws NamingException
    {
        return fullName;
    }

    public String toString()
    {
        return "MemoryContext(" + fullName + ")";
    }

    /** A NamingEnumeration over a list taken when it was made. */
    static class ListEnumeration implements NamingEnumeration
    {
        private Iterator it;

        ListEnumeration(List list)
        {
            it = list.iterator();
        }

        public Object next() throws NamingException
        {
            return nextElement();
        }

        public boolean hasMore() throws NamingException
        {
            return it.hasNext();
        }

        public void close()
        {
        }

        public boolean hasMoreElements()
        {
            return it.hasNext();
        }

        public Object nextElement()
        {
            if (!it.hasNext())
                throw new NoSuchElementException();
            return it.next();
        }
    }
}
