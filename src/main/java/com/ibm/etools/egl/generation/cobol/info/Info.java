package com.ibm.etools.egl.generation.cobol.info;

/**
 * Base generation info holding an alias name.
 */
public class Info {
	/**
	 * Null until setAlias is called. There is no default alias.
	 */
	private String alias;
	
	public String getAlias(){
		return this.alias;
	}

	public void setAlias(String newAlias){
		alias = newAlias;
	}
}
