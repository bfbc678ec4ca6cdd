/*
 * Records generation data for a function: whether it has local storage and how many bytes that
 * storage takes, whether it has parameters and how many, and an embedded name. Each flag and its
 * matching count are stored independently, so a caller that changes one has to update the other
 * itself.
 */
package com.ibm.etools.egl.generation.cobol.info;

public class FunctionInfo extends PartInfo implements StatementContainer {

	private boolean localStorage;
	private boolean parameters;
	private int localStorageBytes;
	private int parameterCount;
	private String embeddedName;

	public FunctionInfo() {
		super();
	}

	public String getEmbeddedName() {
		return embeddedName;
	}

	public int getLocalStorageBytes() {
		return localStorageBytes;
	}

	public int getParameterCount() {
		return parameterCount;
	}

	public boolean hasLocalStorage() {
		return localStorage;
	}

	public boolean hasParameters() {
		return parameters;
	}

	public void setEmbeddedName(String newEmbeddedName) {
		embeddedName = newEmbeddedName;
	}

	public void setLocalStorage(boolean newLocalStorage) {
		localStorage = newLocalStorage;
	}

	public void setLocalStorageBytes(int newLocalStorageBytes) {
		localStorageBytes = newLocalStorageBytes;
	}

	public void setParameterCount(int newParameterCount) {
		parameterCount = newParameterCount;
	}

	public void setParameters(boolean newParameters) {
		parameters = newParameters;
	}


}
