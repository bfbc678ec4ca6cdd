package com.ibm.etools.egl.build;

import com.ibm.etools.egl.compiler.CompilerOptions;
import com.ibm.etools.egl.generation.base.ActionFactory;

import java.io.PrintWriter;

/**
 * Carries what a build plan generator reads while writing one plan: the action factory, compiler
 * options, current part name and the writer.
 */
public class BuildPlanContext { 
	protected ActionFactory factory;	// action factory
	protected CompilerOptions options;	// compiler options
	public String partName;			// name of part
	/**
	 * Stays null until setWriter is called, so getWriter returns null before then.
	 */
	protected PrintWriter out = null;

/**
 * BuildPlanContext constructor.
 */
public BuildPlanContext(CompilerOptions options) {
	super();
	this.options = options;
}
/**
 * @return ActionFactory
 */
public ActionFactory getFactory() {
	return factory;
}
/**
 * @return CompilerOptions
 */
public CompilerOptions getOptions() {
	return options;
}
/**
 * @return String
 */
public String getPartName() {
	return partName;
}
/**
 * @return PrintWriter
 */
public PrintWriter getWriter() {
	return out;
}
/**
 * Sets the factory.
 * @param newFactory The factory to set
 */
public void setFactory(ActionFactory newFactory) {
	factory = newFactory;
}
/**
 * Sets the partName.
 * @param newPartName The partName to set
 */
public void setPartName(String newPartName) {
	partName = newPartName;
}
/**
 * Sets the out.
 * @param out The out to set
 */
public void setWriter(PrintWriter out) {
	this.out = out;
}
}
