package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.compiler.CompilerOptions;
import com.ibm.etools.egl.compiler.JavaWrapperTargetSystem;
import com.ibm.etools.egl.compiler.utils.EGLMessage;
import com.ibm.etools.egl.compiler.utils.GeneratorException;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Writes one generated file into the generation project inside a workspace modify operation.
 * Failures are stored, not thrown.
 */
public class WorkspaceFileWriter extends WorkspaceUpdater {
	
	String fileLocation;
	InputStream fileStream;
	
	public WorkspaceFileWriter(InputStream fileStream, String fileName, CompilerOptions options) {
		super(fileName, options);
		this.fileStream = fileStream;
	}
		
	public void run() {
		
		// Runs with a null progress monitor. fileLocation stays null when the operation fails.
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			public void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException {
				fileLocation = writeFileInProject(fileStream, fileName, options);
			}
		};
		try {
			op.run(null);
		} catch (Exception ex) {
			// run cannot throw checked exceptions, so the failure is kept for getException.
			exception = ex;
		}		
	}

	/**
	 * Null until run has completed without error.
	 */
	public String getFileLocation() {
		return fileLocation;
	}

	/** 
	 * Writes a project based artifact
	 */
	final String writeFileInProject(InputStream fileStream, String fileName, CompilerOptions options)
	throws CoreException, InvocationTargetException {
		IProject myProject;
		IWorkspaceRoot myWorkspaceRoot;
		boolean newJavaProject = false;
	
		myWorkspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		myProject = myWorkspaceRoot.getProject(options.getGenProject());
		// create the project if necessary; remember if we did so or not
		newJavaProject = createProjectIfNecessary(myProject);
		// An existing project may be closed, and files cannot be created in a closed project.
		if ( !myProject.isOpen() ) {
			myProject.open(null);
		}
		// which folder to write the file in
		String folderName = EclipseUtilities.getJavaSourceFolderName(myProject, newJavaProject);
		// Only .java files go under package folders. For example, source folder "src" and package
		// "a.b" give "src/a/b".
		if ( fileName.endsWith(".java") ){
			// the file we're writing is a java source file (as opposed to text) so we should append the package name to the node name
			// path seperator is always a / per the Eclipse requirements
			String packageFolder = options.getPackageName().replace('.','/');
			if ( folderName.length() == 0 ) {
				folderName = packageFolder;
			} else {
				folderName = folderName + "/" + packageFolder;
			}					
		}
		IFile resultFile = null;
		// An empty folder name puts the file in the project root.
		if ( folderName.length() != 0 ) {
			// create a folder for the package name
			IFolder myFolder = createFolderIfNecessary(myProject, folderName);	
			// get a handle to the file we're writing in that folder
			resultFile = myFolder.getFile(fileName);		
		} else {
			// put the file in the project root
			resultFile = myProject.getFile(fileName);
		}
		//  write the file
		writeToFile(resultFile, fileStream);
		
		if ( !newJavaProject && fileName.endsWith(".java") ) {
			// if we didn't just create the project, see if we need to add the jars to the java
			// build path of the project
			EclipseUtilities.addRuntimeJars(myProject, !(options.getTargetSystem() instanceof JavaWrapperTargetSystem));
		}
		return resultFile.getLocation().toOSString();
	}

	private void writeToFile(IFile resultFile, InputStream fileStream) throws InvocationTargetException {
		try {
			if ( resultFile.exists() ) {
				// An existing file is overwritten with force on and no local history kept.
				resultFile.setContents(fileStream, true, false, null);
			} else {
				resultFile.create(fileStream, true, null);
			}
		} catch (CoreException cx) {			
			// Reported as message 8003 with the file name and the core error text, wrapped so
			// callers see one exception type.
			EGLMessage errMessage = EGLMessage.createEGLValidationErrorMessage(
				"8003", 
				null, 
				new String[]{fileName, cx.getMessage()});
			Throwable t = new GeneratorException(errMessage);
			throw new InvocationTargetException(t, t.getMessage());
		}
		
	}

	/**
	 * @param myProject
	 * @return true if the project was created, false if not
	 * @throws CoreException
	 */
	private boolean createProjectIfNecessary(IProject myProject) throws CoreException, InvocationTargetException {
		if ( !myProject.exists() ) {
			// Status 1001 is reported before the project is created.
			CommonUtilities.updateGenerationListenerStatus("1001", options);
			try {
				// create the project
				myProject.create(null);
			} catch (CoreException cx) {
				EGLMessage errMessage = EGLMessage.createEGLValidationErrorMessage(
					"8003", 
					null, 
					new String[]{options.getGenProject(), cx.getMessage()});
				Throwable t = new GeneratorException(errMessage);
				throw new InvocationTargetException(t, t.getMessage());
			}
			// A newly created project must be opened before the Java project setup can change it.
			if ( !myProject.isOpen() ) {
			myProject.open(null);
			}
			EclipseUtilities.createJavaProject(myProject, options);
			return true;
		} 
		return false;
	}

	/**
	 * @param myProject
	 * @param folderName
	 * @return the folder, created together with any missing parent folders
	 * @throws InvocationTargetException
	 */
	private IFolder createFolderIfNecessary(IProject myProject, String folderName) throws InvocationTargetException {
		IFolder myFolder = myProject.getFolder(folderName);
		// An existing folder is returned unchanged.
		if ( !myFolder.exists() ) {
			int start = 0;
			int nextSlash = 0;
			// create the package folder from the beginning, making sure each linked subfolder
			// is created if necessary
			nextSlash = folderName.indexOf('/',start);
			try {		
				while (nextSlash != -1) {
					String subFolderName = folderName.substring(0, nextSlash);
					IFolder subFolder = myProject.getFolder(subFolderName);
					if ( !subFolder.exists() ) {
						// sub folder doesn't exist, so create it
						subFolder.create(false, true, null); // don't create as a derived.						
					}
					start = nextSlash + 1;
					nextSlash = folderName.indexOf('/', start);
				}
				// create the target folder 
				myFolder.create(false, true, null); // don't create as a derived.
				return myFolder;
			} catch (CoreException cx){
				EGLMessage errMessage = EGLMessage.createEGLValidationErrorMessage(
					"8003", 
					null, 
					new String[]{folderName, cx.getMessage()});
				Throwable t = new GeneratorException(errMessage);
				throw new InvocationTargetException(t, t.getMessage());
			}
		} 
		return myFolder;
	}
}
