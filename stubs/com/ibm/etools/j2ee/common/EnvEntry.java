/*
 * Stand-in for the IDE (J2EE model): an env-entry of a deployment descriptor. The type is the
 * simple name of the Java type, as "String" or "Integer".
 */
package com.ibm.etools.j2ee.common;

public interface EnvEntry {

	public String getName();

	public void setName(String name);

	public String getType();

	public void setType(String type);

	public String getValue();

	public void setValue(String value);
}
