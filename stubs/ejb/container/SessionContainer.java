/*
 * Stand-in for an EJB container (session beans): creates a bean instance, gives it its session
 * context, calls ejbCreate, and hands out its remote interface, whose methods run the bean's
 * methods of the same name. remove() calls ejbRemove; a removed bean answers every later call with
 * NoSuchObjectException, as a container does for a bean it has discarded. The session bean
 * transaction is managed by the container: the bean's methods run as they are called. deploy does
 * a deploy tool's part for a bean as the EJB generator writes it: it writes and compiles the home
 * stub in the package of the home interface, where the EJB driver looks for that interface.
 */
package ejb.container;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.rmi.NoSuchObjectException;

import javax.ejb.EJBObject;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.tools.ToolProvider;

public class SessionContainer
{
    /**
     * The home of the bean beanClass, whose home interface is home and remote interface remote.
     */
    public static HomeStub deploy(Class home, Class remote, Class beanClass) throws Exception
    {
        String pkg = home.getPackage().getName();
        String stub = "_" + home.getSimpleName() + "_Stub";
        File dir = Files.createTempDirectory("ejbdeploy").toFile();
        File source = new File(dir, stub + ".java");
        FileWriter out = new FileWriter(source);
        out.write("package " + pkg + ";\n"
            + "public class " + stub + " extends ejb.container.HomeStub implements " + home.getName() + " {\n"
            + "\tpublic " + remote.getName() + " create() throws javax.ejb.CreateException {\n"
            + "\t\treturn (" + remote.getName() + ") ejb.container.SessionContainer.create(" + remote.getName()
            + ".class, " + beanClass.getName() + ".class, this);\n\t}\n}\n");
        out.close();
        if (ToolProvider.getSystemJavaCompiler().run(null, null, null, "-nowarn", "-proc:none", "-d", dir.getPath(),
            "-cp", System.getProperty("java.class.path"), source.getPath()) != 0)
            throw new javax.ejb.CreateException("The home stub of " + beanClass.getName() + " does not compile");
        ClassLoader loader = new URLClassLoader(new URL[] { dir.toURI().toURL() }, home.getClassLoader());
        return (HomeStub) loader.loadClass(pkg + "." + stub).getDeclaredConstructor().newInstance();
    }

    /**
     * Creates a bean of beanClass and returns its remote interface remoteInterface.
     */
    public static EJBObject create(Class remoteInterface, Class beanClass, HomeStub home) throws javax.ejb.CreateException
    {
        try
        {
            final SessionBean bean = (SessionBean) beanClass.getDeclaredConstructor().newInstance();
            final EJBObject[] remote = new EJBObject[1];
            final boolean[] removed = new boolean[1];
            final HomeStub beanHome = home;

            SessionContext context = (SessionContext) Proxy.newProxyInstance(beanClass.getClassLoader(),
                new Class[] { SessionContext.class }, new InvocationHandler()
                {
                    public Object invoke(Object proxy, Method m, Object[] args)
                    {
                        if (m.getName().equals("getEJBObject"))
                            return remote[0];
                        if (m.getName().equals("getEJBHome"))
                            return beanHome;
                        throw new IllegalStateException(m.getName() + " is not available");
                    }
                });
            bean.setSessionContext(context);
            try
            {
                beanClass.getMethod("ejbCreate").invoke(bean);
            }
            catch (NoSuchMethodException e)
            {
            }

            remote[0] = (EJBObject) Proxy.newProxyInstance(remoteInterface.getClassLoader(),
                new Class[] { remoteInterface }, new InvocationHandler()
                {
                    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
                    {
                        String name = m.getName();
                        if (removed[0])
                            throw new NoSuchObjectException("The session bean has been removed");
                        if (name.equals("getEJBHome"))
                            return beanHome;
                        if (name.equals("getPrimaryKey") || name.equals("getHandle"))
                            throw new java.rmi.RemoteException(name + " is not available for a session bean");
                        if (name.equals("isIdentical"))
                            return Boolean.valueOf(args[0] == proxy);
                        if (name.equals("hashCode"))
                            return Integer.valueOf(System.identityHashCode(proxy));
                        if (name.equals("equals"))
                            return Boolean.valueOf(args[0] == proxy);
                        if (name.equals("toString"))
                            return bean.getClass().getName();
                        if (name.equals("remove"))
                        {
                            removed[0] = true;
                            bean.ejbRemove();
                            return null;
                        }
                        try
                        {
                            return bean.getClass().getMethod(name, m.getParameterTypes()).invoke(bean, args);
                        }
                        catch (InvocationTargetException e)
                        {
                            throw e.getTargetException();
                        }
                    }
                });
            return remote[0];
        }
        catch (Exception e)
        {
            throw new javax.ejb.CreateException(e.toString());
        }
    }
}
