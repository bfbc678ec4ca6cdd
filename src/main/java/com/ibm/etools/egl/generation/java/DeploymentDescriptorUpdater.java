/*
 * Adds environment entry pairs to the deployment descriptor of the generation project, running
 * inside a workspace modify operation. The project type picks which descriptor is updated: web,
 * application client or EJB jar; a project of none of these types is left unchanged. run does not
 * throw, so callers must read the inherited exception field afterwards.
 */
package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.compiler.CompilerOptions;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class DeploymentDescriptorUpdater extends WorkspaceUpdater
{

    /**
     * The list is handed unchanged to whichever descriptor utility matches the project type.
     */
    ArrayList envEntries;

    public DeploymentDescriptorUpdater(
        String fileName,
        CompilerOptions options,
        ArrayList envEntries)
    {
        super(fileName, options);
        this.envEntries = envEntries;
    }

    public void run()
    {

        final WorkspaceModifyOperation operation =
            new WorkspaceModifyOperation()
        {
            public void execute(IProgressMonitor monitor)
                throws CoreException, InvocationTargetException
            {
                autoUpdateDeploymentDescriptor(
                    fileName,
                    options,
                    envEntries);
            }
        };

        try
        {
            // Runs without a progress monitor.
            operation.run(null);
        }
        catch (Exception ex)
        {
            // Any failure, including a CoreException from the update, is kept in the inherited
            // exception field rather than thrown.
            exception = ex;
        }

    }
    
    //
    //  add the environment variable pairs to the project's deployment descriptor
    //
    final void autoUpdateDeploymentDescriptor(
        String beanName,
        CompilerOptions options,
        ArrayList envEntries)
        throws CoreException, InvocationTargetException
    {
        // Get the open EGL workspace.
        IWorkspaceRoot myWorkspaceRoot =
            ResourcesPlugin.getWorkspace().getRoot();
        //Get the project
        IProject myProject =
            myWorkspaceRoot.getProject(options.getGenProject());

        // An existing but closed project is opened before its type is checked; a project that does
        // not exist is not opened.
        if (myProject.exists() && !myProject.isOpen())
        {
            myProject.open(null);
        }

        // add the variables to the deployment descriptor that matches the project type
        if (EclipseUtilities.isWebProject(myProject))
        {
            WebUtilities.addEntriesToWebXML(myProject, envEntries);
        }
        else if (EclipseUtilities.isApplicationClientProject(myProject))
        {
            ApplicationClientUtilities.addEntriesToApplicationClientXML(
                myProject,
                envEntries);
        }
        else if (EclipseUtilities.isEJBProject(myProject))
        {
            // Only the EJB path also receives the bean name, which is the file name given to the
            // constructor, and the options.
            EJBUtilities.addEntriesToEJBJarXML(
                myProject,
                envEntries,
                beanName,
                options);
        }

    }

}
