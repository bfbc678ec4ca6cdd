/*
 * Generation info for a block, adding nothing beyond ComplexInfo's complex flag.
 */
package com.ibm.etools.egl.generation.cobol.info;

public class BlockInfo extends ComplexInfo {

	public BlockInfo() {
		super();
	}

}
