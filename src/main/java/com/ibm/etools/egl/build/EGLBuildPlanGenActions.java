/*
 * Maps each build plan action key to the class name of the generator that handles it.
 * CobolBuildPlanContext hands this table to ActionFactoryImpl.
 */
package com.ibm.etools.egl.build;

import java.util.Properties;

public class EGLBuildPlanGenActions extends Properties {

/**
 * EGLBuildPlanGenActions constructor.
 */
public EGLBuildPlanGenActions() {
	super();

	// The program and table keys for a language name the same generator class, so that class
	// handles both part kinds.
	put("COBOL_PROGRAM_BUILD_PLAN", "com.ibm.etools.egl.build.cobol.CobolBuildPlanGenerator");
	put("JAVA_PROGRAM_BUILD_PLAN", "com.ibm.etools.egl.build.java.JavaBuildPlanGenerator");
	put("COBOL_TABLE_BUILD_PLAN", "com.ibm.etools.egl.build.cobol.CobolBuildPlanGenerator");
	put("JAVA_TABLE_BUILD_PLAN", "com.ibm.etools.egl.build.java.JavaBuildPlanGenerator");

}
}
