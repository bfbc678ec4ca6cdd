/*
 * Stand-in for the EJB 1.0 deployment descriptor classes (javax.ejb.deployment), which later EJB
 * APIs dropped: the properties a bean's descriptor holds.
 */
package javax.ejb.deployment;

import java.io.Serializable;

import javax.naming.Name;

/**
 * Holds only the bean's home name, control descriptors and class names; the EJB 1.0 class also
 * holds environment properties and access control entries.
 */
public class DeploymentDescriptor implements Serializable
{
    private Name beanHomeName;
    private ControlDescriptor[] controlDescriptors;
    private String enterpriseBeanClassName;
    private String homeInterfaceClassName;
    private String remoteInterfaceClassName;

    public DeploymentDescriptor()
    {
    }

    public Name getBeanHomeName()
    {
        return beanHomeName;
    }

    public void setBeanHomeName(Name beanHomeName)
    {
        this.beanHomeName = beanHomeName;
    }

    public ControlDescriptor[] getControlDescriptors()
    {
        return controlDescriptors;
    }

    public void setControlDescriptors(ControlDescriptor[] controlDescriptors)
    {
        this.controlDescriptors = controlDescriptors;
    }

    public String getEnterpriseBeanClassName()
    {
        return enterpriseBeanClassName;
    }

    public void setEnterpriseBeanClassName(String name)
    {
        enterpriseBeanClassName = name;
    }

    public String getHomeInterfaceClassName()
    {
        return homeInterfaceClassName;
    }

    public void setHomeInterfaceClassName(String name)
    {
        homeInterfaceClassName = name;
    }

    public String getRemoteInterfaceClassName()
    {
        return remoteInterfaceClassName;
    }

    public void setRemoteInterfaceClassName(String name)
    {
        remoteInterfaceClassName = name;
    }
}
