/*
 * Creates uniquely numbered COBOL paragraph labels and writes either a GO TO that targets a label
 * or the label itself; every name comes from one static counter shared by all instances.
 */
package com.ibm.etools.egl.generation.cobol;

public class CobolLabel {
	private static int uniqueNumber = 0;
	private String name;
	private int level = 0;

	public CobolLabel(int level){
		name = "EZECONDLBL-" + uniqueNumber;
		uniqueNumber++;
		this.level = level;                                    
	}
	
	public void generateGOTO(COBOLWriter out) throws Exception {
		String line = "GO TO " + name + "\n";
		out.print(line);
	}
	
	/**
	 * Closes the current sentence with CONTINUE., then switches the writer to Area A before
	 * printing the name as a paragraph header.
	 */
	public void generateLabel(COBOLWriter out) throws Exception {
		String line = "CONTINUE.\n";
		out.print(line);
		out.setAreaAIndent(true);
		line = name + ".\n";
		out.print(line);
	}
	
	public int getLevel() {
		return level;
	}

	public String getName() {
		return name;
	}
	
	public static String getNextLabelName(){
		String name = "EZECONDLBL-" + uniqueNumber++;
		return name;
	}
	
	
	public void setLevel(int newLevel) {
		level = newLevel;
	}


	public static int getUniqueNumber() {
		return uniqueNumber;
	}

	public static void setUniqueNumber(int i) {
		uniqueNumber = i;
	}

}
