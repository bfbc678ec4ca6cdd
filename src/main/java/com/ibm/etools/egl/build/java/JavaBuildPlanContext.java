package com.ibm.etools.egl.build.java;

import com.ibm.etools.egl.build.BuildPlanContext;
import com.ibm.etools.egl.build.EGLBuildPlanGenActions;
import com.ibm.etools.egl.compiler.CompilerOptions;
import com.ibm.etools.egl.generation.base.ActionFactoryImpl;

import java.util.ArrayList;

/**
 * Context for Java plan generation: the part and the names of the files generated for it.
 */
public class JavaBuildPlanContext extends BuildPlanContext { 
	private ArrayList outputFileList;

/**
 * JavaBuildPlanContext constructor.
 */
public JavaBuildPlanContext(CompilerOptions options) throws Exception {
	super(options);
	// The factory resolves action names through EGLBuildPlanGenActions using this class's loader.
	setFactory(new ActionFactoryImpl(new EGLBuildPlanGenActions(), this.getClass().getClassLoader()));
}
/**
 * @return The list of output files
 */
public ArrayList getOutputFileList() {
	return outputFileList;
}
/**
 * Sets the list of output files
 */
public void setOutputFileList(ArrayList newFileList) {
	outputFileList = newFileList;
}
}
