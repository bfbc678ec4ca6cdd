/*
 * Working storage record that holds the server app's SQL status items.
 */
package com.ibm.vgj.server;

import com.ibm.vgj.wgs.VGJApp;
import com.ibm.vgj.wgs.VGJWorkingStorageRecord;

public class VGJSQLCA extends VGJWorkingStorageRecord {

protected VGJSQLCA(VGJApp pgm) {
	super("VGJSQLCA", pgm, 7, 136);
	}

}
