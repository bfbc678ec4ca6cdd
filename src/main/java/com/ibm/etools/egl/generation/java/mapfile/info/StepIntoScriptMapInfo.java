package com.ibm.etools.egl.generation.java.mapfile.info;

/**
 * Where a statement steps into another script (a called program or function): the kind of
 * target, its name, and the generated lines of the statement that do the step.
 */
public class StepIntoScriptMapInfo {
	public int type;
	public String sourceName;
	public int numberTargetLines;
	public int targetStartLine;
	
public StepIntoScriptMapInfo() {}
}
