package com.ibm.etools.egl.generation.java;

import com.ibm.etools.appclient.appclientproject.ApplicationClientNatureRuntime;
import com.ibm.etools.appclient.appclientproject.IApplicationClientNatureConstants;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.egl.compiler.CompilerOptions;
import com.ibm.etools.egl.compiler.JavaWrapperTargetSystem;
import com.ibm.etools.egl.compiler.utils.GeneratorException;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejb.ejbproject.IEJBNatureConstants;
import com.ibm.etools.j2ee.common.EnvEntry;
import com.ibm.etools.j2ee.common.wizard.UpdateManifestOperation;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.java.plugin.AbstractJavaMOFNatureRuntime;
import com.ibm.etools.java.plugin.ProjectUtilities;
import com.ibm.itp.wt.nature.IJ2EEWebNature;
import com.ibm.itp.wt.nature.IWebNatureConstants;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.preferences.NewJavaProjectPreferencePage;
import org.eclipse.swt.widgets.Display;

/**
 * Static helpers that give workspace projects access to the EGL runtime jars (fda.jar, and
 * fdaj.jar when requested) through classpath entries, file copies and manifest updates.
 */
public class EclipseUtilities implements JavaConstants {
	public static final String JAVA_SOURCE = "Java Source";
	public static final String FOLDER_SEPARATOR = "/";
	public static final String JRE_LIB = "JRE_LIB";
	public static final String JRE_SRC = "JRE_SRC";
	public static final String JRE_SRCROOT = "JRE_SRCROOT";
	public static final String FDA_JAR = "fda.jar";
	public static final String FDAJ_JAR = "fdaj.jar";
	public static final String EGL_GENERATORS_PLUGINDIR = "EGL_GENERATORS_PLUGINDIR";

	/**
	 * Always appends, with no duplicate check, so the new entry ends up last on the raw classpath.
	 * Use addClasspathEntryIfNecessary to avoid duplicates.
	 */
	protected static void addClasspathEntry(IJavaProject javaProject, IPath jarPath) throws CoreException {

		IClasspathEntry[] oldEntries = javaProject.getRawClasspath();

		IClasspathEntry[] newEntries = new IClasspathEntry[oldEntries.length + 1];

		for (int i = 0; i < oldEntries.length; i++) {
			newEntries[i] = oldEntries[i];
		}

		// A variable entry's first path segment names a classpath variable, so getRuntimeJarPath
		// paths resolve against EGL_GENERATORS_PLUGINDIR.
		IClasspathEntry newEntry = JavaCore.newVariableEntry(jarPath, null, null, false);
		newEntries[oldEntries.length] = newEntry;
		javaProject.setRawClasspath(newEntries, null);
	}

	/**
	 * Adds jarPath only when no raw entry has the same last segment. The match ignores case and
	 * the entry's location, so "FDA.JAR" anywhere counts as present.
	 */
	protected static void addClasspathEntryIfNecessary(IJavaProject javaProject, IPath jarPath) throws CoreException {
		int jarIndex = -1;

		String jarFile = jarPath.lastSegment();

		IClasspathEntry[] oldEntries = javaProject.getRawClasspath();

		for (int i = 0; i < oldEntries.length; i++) {
			IClasspathEntry curEntry = oldEntries[i];
			if (curEntry.getPath() != null) {
				if (curEntry.getPath().lastSegment().equalsIgnoreCase(jarFile)) {
					jarIndex = i;
					break;
				}
			}
		}

		// not found, add it
		if (jarIndex < 0) {
			addClasspathEntry(javaProject, jarPath);
		}
	}

	/**
	 * Puts the new nature first and keeps the others after it. It does not check for an existing
	 * id, so callers test hasNature before calling.
	 */
	public static void addNatureToProject(IProject proj, String natureId) throws CoreException {
		IProjectDescription description = proj.getDescription();

		String[] prevNatures = description.getNatureIds();

		String[] newNatures = new String[prevNatures.length + 1];

		System.arraycopy(prevNatures, 0, newNatures, 1, prevNatures.length);

		newNatures[0] = natureId;

		description.setNatureIds(newNatures);

		proj.setDescription(description, null);
	}

	/**
	 * The variable is set only when it is missing. An existing value is kept as is, and a missing
	 * plugin surfaces as InvocationTargetException.
	 */
	protected static void addWorkbenchClasspathVariableIfNecessary() throws InvocationTargetException {
		// look for classpath variable
		if (JavaCore.getClasspathVariable(EGL_GENERATORS_PLUGINDIR) == null) {
			// not found, create it

			String pluginStr;

			try {
				pluginStr = getPluginLocation("com.ibm.etools.egl.generators");
			} catch (Exception e) {
				throw new InvocationTargetException(e, e.getMessage());
			}

			IPath path = new Path(pluginStr);

			try {
				JavaCore.setClasspathVariable(EGL_GENERATORS_PLUGINDIR, path, new NullProgressMonitor());
			} catch (Exception e) {
				throw new InvocationTargetException(e, e.getMessage());
			}
		}
	}

	protected static void copyRuntimeJar(IProject myProject, String jarFileName, IProgressMonitor progressMonitor)
		throws InvocationTargetException {
		// If this is a J2EE project, find the Libraries folder

		IProjectNature nature = null;
		// A CoreException leaves nature null, so the default WEB-INF/lib location below is used.
		try {
			nature = myProject.getNature("com.ibm.etools.j2ee.WebNature");
		} catch (CoreException cx) {
		}
		IPath targetPath;
		if (nature instanceof IJ2EEWebNature) {
			IJ2EEWebNature j2eeNature = (IJ2EEWebNature) nature;
			targetPath = j2eeNature.getLibraryFolder().getProjectRelativePath();
		} else {
			// use default location for Libraries folder
			targetPath = IWebNatureConstants.WEBINF_PATH_.append(new Path("lib"));
		}

		FileCopyOperation importOp =
			new FileCopyOperation(
				myProject.getFullPath().append(targetPath),
				getRuntimeJarDirectory(null),
				new String[] { jarFileName });
		// Copies the jar straight into the target folder instead of rebuilding the source
		// directory tree under it.
		importOp.setCreateContainerStructure(false);
		importOp.execute(new NullProgressMonitor());
	}

	protected static void copyRuntimeJarIfNecessary(IProject myProject, IPath jarPath)
		throws InvocationTargetException {
		// jarPath is project-relative for the existence check, but only its file name is handed to
		// the copy.
		String jarFileName = jarPath.lastSegment();

		IFile jarFile = myProject.getFile(jarPath);

		if (!jarFile.exists() || jarFile.getType() != IResource.FILE) {
			copyRuntimeJar(myProject, jarFileName, new NullProgressMonitor());
		}
	}

	protected static void copyRuntimeJarsToEAR(IProject earProject, boolean addFdaj) throws InvocationTargetException {
		// copy the EGL runtime jars into the EAR project
		copyRuntimeJarToEAR(earProject, FDA_JAR, new NullProgressMonitor());
		if (addFdaj) // if fdaj.jar is required, include it
			{
			copyRuntimeJarToEAR(earProject, FDAJ_JAR, new NullProgressMonitor());
		}
	}

	/**
	 * Modify the referencing EAR projects
	 */
	protected static void copyRuntimeJarsToReferencingEAR(J2EENature runtime, boolean addFdaj)
		throws InvocationTargetException {
		EARNatureRuntime[] earProjects = runtime.getReferencingEARProjects();

		for (int i = 0; i < earProjects.length; i++) {
			copyRuntimeJarsToEAR(((AbstractJavaMOFNatureRuntime) earProjects[i]).getProject(), addFdaj);
		}
	}

	protected static void copyRuntimeJarToEAR(
		IProject earProject,
		String jarFileName,
		IProgressMonitor progressMonitor)
		throws InvocationTargetException {
		// Runtime jars sit at the EAR project root. An existing file is kept.
		IFile jarFile = earProject.getFile(jarFileName);

		if (!jarFile.exists() || jarFile.getType() != IResource.FILE) {
			FileCopyOperation importOp =
				new FileCopyOperation(
					earProject.getFullPath(),
					getRuntimeJarDirectory(null),
					new String[] { jarFileName });
			importOp.setCreateContainerStructure(false);
			importOp.execute(new NullProgressMonitor());
		}
	}

	public static void createJavaProject(IProject myProject, CompilerOptions options)
		throws CoreException, InvocationTargetException {
		// ensure that the generators plugin can be located
		getRuntimeJarDirectory(FDA_JAR);
		getRuntimeJarDirectory(FDAJ_JAR);

		IClasspathEntry[] entries;

		// check to see if the JRE_LIB variable is set
		IPath path = JavaCore.getClasspathVariable(JRE_LIB);
		if (path != null) {
			IClasspathEntry envVarEntry;
			entries = new IClasspathEntry[2];
			IPath libPath = new Path(JRE_LIB);
			IPath attachPath = new Path(JRE_SRC);
			IPath attachRoot = new Path(JRE_SRCROOT);
			envVarEntry = JavaCore.newVariableEntry(libPath, attachPath, attachRoot);
			entries[1] = envVarEntry;
		} else {
			entries = new IClasspathEntry[1];
		}

		IClasspathEntry srcEntry;
		IPath buildPath;
		// The access check comes first so that environments without the workbench preference page
		// fall back to the project root.
		if (canAccessNewJavaProjectPreferencePage() && NewJavaProjectPreferencePage.useSrcAndBinFolders()) {
			IPath srcPath =
				new Path(
					myProject.getFullPath().toString()
						+ FOLDER_SEPARATOR
						+ NewJavaProjectPreferencePage.getSourceFolderName());
			srcEntry = JavaCore.newSourceEntry(srcPath);

			buildPath =
				new Path(
					myProject.getFullPath().toString()
						+ FOLDER_SEPARATOR
						+ NewJavaProjectPreferencePage.getOutputLocationName());
		} else {
			srcEntry = JavaCore.newSourceEntry(myProject.getFullPath());

			buildPath = myProject.getFullPath();
		}

		entries[0] = srcEntry;

		// Make sure that the Java nature is set on the project
		if (!myProject.hasNature("org.eclipse.jdt.core.javanature")) {
			EclipseUtilities.addNatureToProject(myProject, "org.eclipse.jdt.core.javanature");
		}

		IJavaProject javaProject = JavaCore.create(myProject);

		javaProject.setRawClasspath(entries, null);

		// add the FDA jar entry at the end of the classpath
		boolean addFdaj = !(options.getTargetSystem() instanceof JavaWrapperTargetSystem);
		updateClasspathWithJars(myProject, addFdaj);

		// set output (build) path
		javaProject.setOutputLocation(buildPath, null);
	}

	/**
	 * Accessor for return the source folder of a project as the Workbench understands it
	 */
	public static String getJavaSourceFolderName(IProject project, boolean isNewJavaProject)
		throws JavaModelException {
		// Stays "" when none of the cases below applies or a Java project has no source entry.
		String folderName = "";
		if (isEJBProject(project)) { // probably should use IEJBNatureConstants.EJB_MODULE_FOLDER_NAME
			folderName = "ejbModule";
		} else if (isApplicationClientProject(project)) {
			folderName = "appClientModule";
		} else if (isJavaProject(project)) {
			IJavaProject javaProject = JavaCore.create(project);

			// use the first source entry of the classpath
			IClasspathEntry[] entries = javaProject.getRawClasspath();
			IClasspathEntry entry;
			for (int i = 0; i < entries.length; i++) {
				entry = entries[i];
				if (entry.getEntryKind() == IClasspathEntry.CPE_SOURCE) {
					// Drops the project segment, so "/MyProj/src" becomes "src" and a project-root
					// source entry "/MyProj" becomes "".
					IPath path = entry.getPath().removeFirstSegments(1);

					folderName = path.toString();
					break;
				}
			}
		} else if (isNewJavaProject
			&& canAccessNewJavaProjectPreferencePage()
			&& NewJavaProjectPreferencePage.useSrcAndBinFolders()) {
			folderName = NewJavaProjectPreferencePage.getSourceFolderName();
		}
		
		return folderName;
	}

	/**
	 * This is written to reduce the impact of code that will not exist in the
	 * stand-alone generation environment. If we can access a class of the Workbench
	 * in a method, then it exists. If an exception is thrown, it does not exist.
	 * @return Returns a boolean indicating if the required class was found or not
	 */

	private static boolean canAccessNewJavaProjectPreferencePage() {
		try {
			NewJavaProjectPreferencePage.useSrcAndBinFolders();
			return true;
		} catch (Exception ex) {
			return false;
		} catch (NoClassDefFoundError err) {
			return false;
		}
	}

	/**
	 * Return a unique (non-existing) EAR project name version of the candidate name
	 */
	public static String getNonExistingEARProjectName(String earProjectName) {
		IWorkspaceRoot myWorkspaceRoot = ResourcesPlugin.getWorkspace().getRoot();

		IProject myProject = myWorkspaceRoot.getProject(earProjectName);

		int suffix = 1;

		String tempName = null;

		// The suffix is appended to the original name each time. If "MyEAR" and "MyEAR1" exist,
		// the result is "MyEAR2".
		while (myProject.exists()) {
			tempName = earProjectName + new Integer(suffix).toString();
			myProject = myWorkspaceRoot.getProject(tempName);
			suffix++;
		}

		return (tempName == null) ? earProjectName : tempName;
	}

	/**
	 * Return the location of a plugin relative to the current workspace
	 */
	public static String getPluginLocation(String pluginName) throws Exception {
		Plugin plugin = Platform.getPlugin(pluginName);

		if (plugin == null) {
			throw new Exception("plugin not found: " + pluginName);
		}

		// The resolved install URL is turned into an OS path. "/C:/x/plugins/p//" becomes
		// "C:/x/plugins/p/", with separators then converted.
		URL url = plugin.getDescriptor().getInstallURL();

		url = Platform.resolve(url);

		String file = url.getFile();

		if (file.charAt(0) == '/') {
			file = file.substring(1);
		}

		if ((file.charAt(file.length() - 1) == '/') && (file.charAt(file.length() - 2) == '/')) {
			file = file.substring(0, file.length() - 1);
		}

		return file.replace('/', File.separatorChar);
	}

	/**
	 * Accessor for direct java resource references (resources specified using a path
	 * starting with a \ and including the project).
	 */
	public static String getResourceLocation(String resourceName) {
		// Expects "\Project\rest". For "\P\a\b.txt" the project is "P" and the file is "a\b.txt".
		// Without a second backslash, substring throws.
		int secondSlashIndex = resourceName.indexOf('\\', 1);
		String projectName = resourceName.substring(1, secondSlashIndex);
		String fileName = resourceName.substring(secondSlashIndex + 1);

		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IProject project = root.getProject(projectName);
		IFile file = project.getFile(fileName);

		return file.getLocation().toOSString();
	}

	/**
	 * Find the fda.jar in the plugin directory for EGL generators. If jarName is null
	 * then the entire \runtime\ directory name is returned
	 */
	protected static String getRuntimeJarDirectory(String jarName) throws InvocationTargetException {

		try {
			String dir;

			if (jarName == null) {
				dir = getPluginLocation("com.ibm.etools.egl.generators") + "\\runtime\\";
			} else {
				dir = getPluginLocation("com.ibm.etools.egl.generators") + "\\runtime\\" + jarName;
			}

			return dir;
		} catch (Exception e) {
			throw new InvocationTargetException(e, e.getMessage());
		}
	}

	/**
	 * The first segment is the classpath variable name, not a real directory.
	 */
	protected static IPath getRuntimeJarPath(String jarName) {
		return new Path(EGL_GENERATORS_PLUGINDIR + "\\runtime\\" + jarName);
	}

	public static boolean isApplicationClientProject(IProject project) {
		boolean result = false;

		try {
			// Any one matching nature id is enough. Exceptions count as false.
			for (int i = 0; i < IApplicationClientNatureConstants.APPCLIENT_NATURE_IDS.length; ++i) {
				if (project.hasNature(IApplicationClientNatureConstants.APPCLIENT_NATURE_IDS[i])) {
					result = true;
					break;
				}
			}
		} catch (Exception e) {
		}

		return result;
	}

	public static boolean isEJBProject(IProject project) {
		boolean result = false;

		try {
			for (int i = 0; i < IEJBNatureConstants.EJB_NATURE_IDS.length; ++i) {
				if (project.hasNature(IEJBNatureConstants.EJB_NATURE_IDS[i])) {
					result = true;
					break;
				}
			}
		} catch (Exception e) {
		}

		return result;
	}

	public static boolean isJ2EEProject(IProject project) {
		boolean result = false;

		try {
			result = isApplicationClientProject(project) || isEJBProject(project) || isWebProject(project);
		} catch (Exception e) {
		}

		return result;
	}

	public static boolean isJavaProject(IProject project) {
		boolean result = false;

		try {
			result = project.hasNature("org.eclipse.jdt.core.javanature");
		} catch (Exception e) {
		}

		return result;
	}

	public static boolean isWebProject(IProject project) {
		boolean result = false;

		try {
			result = project.hasNature("com.ibm.etools.j2ee.WebNature");
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * syncExec blocks until the updater has run on the UI thread. Its captured exception is
	 * rethrown here, and a wrapped GeneratorException is unwrapped so callers see it directly.
	 */
	protected static void runUpdater(WorkspaceUpdater updater) throws Exception {
		Display.getDefault().syncExec(updater);

		if (updater.getException() != null) {
			Exception ex = updater.getException();
			if (ex instanceof InvocationTargetException) {
				// if GeneratorException, pass the gen exc up
				if (((InvocationTargetException) ex).getTargetException() instanceof GeneratorException) {
					throw (GeneratorException) ((InvocationTargetException) ex).getTargetException();
				}
			}
			// otherwise, assume that it's a resource exception, pass the resource exception up
			throw ex;
		}
	}

	public static void updateClasspathAndManifest(IProject project, boolean addFdaj)
		throws CoreException, InvocationTargetException {

		updateClasspathWithJars(project, addFdaj);

		updateManifestWithJars(project, addFdaj);
	}

	public static void updateClasspathWithJars(IProject project, boolean addFdaj)
		throws CoreException, InvocationTargetException {
		// Ensures the variable exists before variable entries that reference it are added.
		addWorkbenchClasspathVariableIfNecessary();

		// retrieve Java project
		IJavaProject javaProject;

		// J2EE projects obtain their Java project through ProjectUtilities. Other projects are
		// expected to carry the JDT nature.
		if (isJ2EEProject(project)) {
			javaProject = ProjectUtilities.getJavaProject(project);
		} else {
			javaProject = (IJavaProject) project.getNature("org.eclipse.jdt.core.javanature");
		}

		// add fda.jar entry if necessary
		addClasspathEntryIfNecessary(javaProject, getRuntimeJarPath(FDA_JAR));

		// add fdaj.jar entry if necessary
		if (addFdaj) {
			addClasspathEntryIfNecessary(javaProject, getRuntimeJarPath(FDAJ_JAR));
		}
	}

	public static void updateDeploymentDescriptor(
		String beanName,
		CompilerOptions options,
		ArrayList envEntries)
		throws Exception {
		DeploymentDescriptorUpdater updater = new DeploymentDescriptorUpdater(beanName, options, envEntries);
		runUpdater(updater);
	}

	/**
	 * If a matching EnvEntry already exists then update its value and type. We don't
	 * want to do anything for specific cases.
	 *  
	 */
	protected static boolean updateEntry(EnvEntry newEnvEntry, List oldEnvEntries) {
		Iterator oldIterator = oldEnvEntries.iterator();
		boolean found = false;
		while (oldIterator.hasNext()) {
			EnvEntry oldEntry = (EnvEntry) oldIterator.next();
			if (oldEntry.getName().equals(newEnvEntry.getName())) {
				if (oldEntry.getName().equalsIgnoreCase("vgj.trace.type")) {
					// do nothing for retaining types as they are, since the value is manipulated
					// during deployment
				} else if (oldEntry.getName().equalsIgnoreCase("vgj.trace.device.option")) {
					// do nothing for the device option as we don't want to mangle it
				} else if (oldEntry.getName().equalsIgnoreCase("vgj.trace.device.spec")) {
					// do nothing for device spec as we don't want to mangle it
				} else {
					oldEntry.setValue(newEnvEntry.getValue());
					oldEntry.setType(newEnvEntry.getType());
				}
				found = true;
			}
		}

		return found;
	}

	public static void updateManifestWithJars(IProject project, boolean addFdaj)
		throws CoreException, InvocationTargetException {
		try {
			// Jar names are joined with a single space, for example "fda.jar fdaj.jar".
			String archivesToAdd = FDA_JAR;

			if (addFdaj) {
				archivesToAdd += " " + FDAJ_JAR;
			}

			boolean moveRuntime = true;

			UpdateManifestOperation operation =
				new UpdateManifestOperation(project.getName(), archivesToAdd, moveRuntime);

			NullProgressMonitor nullProgressMonitor = new NullProgressMonitor();

			operation.run(nullProgressMonitor);
		} catch (InterruptedException e) {
			System.out.println("Unable to update manifest due to cancel request.");
		}
	}

	public static String writeFileInWorkspace(
		InputStream fileStream,
		String fileName,
		CompilerOptions options)
		throws Exception {
		// The write runs on the UI thread through runUpdater. The returned location is whatever
		// the writer recorded.
		WorkspaceFileWriter updater = new WorkspaceFileWriter(fileStream, fileName, options);
		runUpdater(updater);

		return updater.getFileLocation();
	}

	/**
	 * This is a simple wrapper API that makes sure that any project will have access to
	 * the EGL runtime jars.
	 * @param project The project that will get the runtime jars
	 */
	public static void addRuntimeJars(IProject project, boolean addFdaj) throws CoreException, InvocationTargetException {
		if (isWebProject(project)) {
			WebUtilities.addJarsToLibDirectory(project, addFdaj);
		} else if (isEJBProject(project)) {
			EJBNatureRuntime runtime = EJBNatureRuntime.getRuntime(project);

			copyRuntimeJarsToReferencingEAR(runtime, addFdaj);

			updateClasspathAndManifest(project, addFdaj);
		} else if (isApplicationClientProject(project)) {
			ApplicationClientNatureRuntime runtime = ApplicationClientNatureRuntime.getRuntime(project);

			copyRuntimeJarsToReferencingEAR(runtime, addFdaj);

			updateClasspathAndManifest(project, addFdaj);
		} else { // some or other project
			IJavaProject javaProject = null;

			try {
				javaProject = (IJavaProject) project.getNature("org.eclipse.jdt.core.javanature");
			} catch (CoreException ignore) {
			}

			if (javaProject != null) { // see if this project is associated to a Java project
				updateClasspathWithJars(project, addFdaj);
			}
		}
	}
}
