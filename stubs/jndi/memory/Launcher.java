/*
 * Stand-in for an application server's part in starting a J2EE application: it binds what the
 * deployment descriptors name in the in-memory name space of MemoryContextFactory and runs the
 * application's main class. Started as
 *     java jndi.memory.Launcher <file.properties> [arguments of the main class]
 * the properties file holding
 *     main=<class>                       the class whose main runs with the remaining arguments
 *     String.<name>=<value>              an env entry java:comp/env/<name> of type java.lang.String
 *     Integer.<name>=<value>             an env entry of type java.lang.Integer
 *     resource.<name>=<class> [<property>=<value> ...]
 *                                        a resource java:comp/env/<name>: a new <class> with the
 *                                        given String properties set through its setters
 *     ejb.<JNDI name>=<home> <remote> <bean>
 *                                        a session bean deployed under its JNDI name
 */
package jndi.memory;

import java.io.FileInputStream;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.naming.Context;
import javax.naming.InitialContext;

import ejb.container.SessionContainer;

public class Launcher
{
    public static void main(String[] args) throws Exception
    {
        Properties p = new Properties();
        FileInputStream in = new FileInputStream(args[0]);
        p.load(in);
        in.close();
        if (System.getProperty(Context.INITIAL_CONTEXT_FACTORY) == null)
            System.setProperty(Context.INITIAL_CONTEXT_FACTORY, MemoryContextFactory.class.getName());
        InitialContext ctx = new InitialContext();
        for (Iterator it = p.keySet().iterator(); it.hasNext(); )
        {
            String key = (String) it.next();
            String value = p.getProperty(key).trim();
            String name = key.substring(key.indexOf('.') + 1);
            if (key.startsWith("String."))
                ctx.rebind("java:comp/env/" + name, value);
            else if (key.startsWith("Integer."))
                ctx.rebind("java:comp/env/" + name, Integer.valueOf(value));
            else if (key.startsWith("resource."))
                ctx.rebind("java:comp/env/" + name, resource(value));
            else if (key.startsWith("ejb."))
            {
                String[] classes = value.split("\\s+");
                ctx.rebind(name, SessionContainer.deploy(Class.forName(classes[0]), Class.forName(classes[1]), Class.forName(classes[2])));
            }
        }
        String[] mainArgs = new String[args.length - 1];
        System.arraycopy(args, 1, mainArgs, 0, mainArgs.length);
        Class.forName(p.getProperty("main").trim()).getMethod("main", String[].class).invoke(null, (Object) mainArgs);
    }

    /** A new object of the class the value names, with the property=value pairs after it set. */
    static Object resource(String value) throws Exception
    {
        StringTokenizer st = new StringTokenizer(value);
        Object resource = Class.forName(st.nextToken()).getDeclaredConstructor().newInstance();
        while (st.hasMoreTokens())
        {
            String pair = st.nextToken();
            int eq = pair.indexOf('=');
            String setter = "set" + Character.toUpperCase(pair.charAt(0)) + pair.substring(1, eq);
            resource.getClass().getMethod(setter, String.class).invoke(resource, pair.substring(eq + 1));
        }
        return resource;
    }
}
