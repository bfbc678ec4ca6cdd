/*
 * Stand-in for the IDE (J2EE model): an env-entry.
 */
package com.ibm.etools.j2ee.common.impl;

import com.ibm.etools.j2ee.common.EnvEntry;

public class EnvEntryImpl implements EnvEntry {

	private String name;
	private String type;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
