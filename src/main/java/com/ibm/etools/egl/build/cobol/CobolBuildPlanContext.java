package com.ibm.etools.egl.build.cobol;

import com.ibm.etools.egl.build.BuildPlanContext;
import com.ibm.etools.egl.build.EGLBuildPlanGenActions;
import com.ibm.etools.egl.compiler.CompilerOptions;
import com.ibm.etools.egl.generation.base.ActionFactoryImpl;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.Info;
import com.ibm.etools.egl.generation.cobol.info.PartInfo;

import java.util.ArrayList;

/**
 * Context for COBOL plan generation. The part fields are overwritten per part, so after
 * compilePgmTablesCommandBuildScript they describe the last table, not the program.
 */
public class CobolBuildPlanContext extends BuildPlanContext { 
	private ArrayList outputFileList;
	private Context cobolContext; 	// context of cobol part being processed
	private Info partInfo = null;
	private boolean hasSql = false;
	/**
	 * Defaults to program. Callers set false for tables before perform, which casts the source
	 * according to this flag.
	 */
	private boolean isProgram = true;

/**
 * CobolBuildPlanContext constructor.
 */
public CobolBuildPlanContext(CompilerOptions options) throws Exception {
	super(options);
	// The factory resolves action names through EGLBuildPlanGenActions using this class's loader.
	setFactory(new ActionFactoryImpl(new EGLBuildPlanGenActions(), this.getClass().getClassLoader()));
	this.options = options;
}
/**
 * @return Context
 */
public Context getCobolContext() {
	return cobolContext;
}
/**
 * @return The list of output files
 */
public ArrayList getOutputFileList() {
	return outputFileList;
}
/**
 * @return ProgramInfo or TableInfo
 */
public Info getPartInfo() {
	return partInfo;
}
/**
 * @return boolean
 */
public boolean partHasSqlIO() {
	return hasSql;
}
/**
 * @return boolean
 */
public boolean partIsProgram() {
	return isProgram;
}
/**
 * Sets the cobolContext.
 * @param newCobolContext The cobolContext to set
 */
public void setCobolContext(Context newCobolContext) {
	cobolContext = newCobolContext;
}
/**
 * Sets the list of output files
 */
public void setOutputFileList(ArrayList newFileList) {
	outputFileList = newFileList;
}
/**
 * Sets the boolean
 */
public void setPartHasSqlIO(boolean newHasSql) {
	hasSql = newHasSql;
}
/**
 * Sets the partInfo.
 * @param newPartInfo The partInfo to set
 */
public void setPartInfo(Info newPartInfo) {
	partInfo = newPartInfo;
}

/**
 * Sets the partInfo.
 * @param newPartInfo The partInfo to set
 */
public void setPartInfo(PartInfo newPartInfo) {
	partInfo = newPartInfo;
}

/**
 * Sets the boolean.
 */
public void setPartIsProgram(boolean newIsProgram) {
	isProgram = newIsProgram;
}
}
