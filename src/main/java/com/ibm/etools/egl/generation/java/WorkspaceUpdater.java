package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.compiler.CompilerOptions;

/*
 * Represents functionality common to classes that update the workspace during generation 
 */
public abstract class WorkspaceUpdater implements Runnable {

	protected String fileName;
	protected CompilerOptions options;
	/**
	 * Set by run instead of thrown, since Runnable.run cannot throw checked exceptions. Callers
	 * check getException after run returns.
	 */
	protected Exception exception;
	
	public WorkspaceUpdater(String fileName, CompilerOptions options){
		this.fileName = fileName;
		this.options = options; 
	}
	
	/**
	 * @return Returns the exception.
	 */
	Exception getException() {
		return exception;
	}

	/**
	 * Subclasses must override this to provide their parent class visible method.
	 * All subclasses must use a WorkspaceModifyOperation to actually carry out the actions of the method.
	 * @see java.lang.Runnable#run()
	 */
	public abstract void run();
}
