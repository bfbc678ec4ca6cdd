/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.parts;

import com.ibm.etools.egl.compiler.lookup.LinkageManager;
import com.ibm.etools.egl.compiler.lookup.LogicalFileManager;
import com.ibm.etools.egl.compiler.lookup.ProgramBinding;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class Program extends Function implements ProgramBinding {

	private String externalName;

	public String getExternalName() {
		return externalName;
	}

	public void setExternalName(String externalName) {
		this.externalName = externalName;
	}

	private DataStructure workingStorage;

	public DataStructure getWorkingStorage() {
		return workingStorage;
	}

	public void setWorkingStorage(DataStructure workingStorage) {
		this.workingStorage = workingStorage;
	}

	private LogicalFileManager logicalFileManager = new LogicalFileManager();

	public LogicalFileManager getLogicalFileManager() {
		return logicalFileManager;
	}

	public void setLogicalFileManager(LogicalFileManager logicalFileManager) {
		this.logicalFileManager = logicalFileManager;
	}

	private LinkageManager linkageManager = new LinkageManager();

	public LinkageManager getLinkageManager() {
		return linkageManager;
	}

	public void setLinkageManager(LinkageManager linkageManager) {
		this.linkageManager = linkageManager;
	}

	private Map usedEzeData = new HashMap();

	public Map getUsedEzeData() {
		return usedEzeData;
	}

	public void setUsedEzeData(Map usedEzeData) {
		this.usedEzeData = usedEzeData;
	}

	private Map usedEzeFunctions = new HashMap();

	public Map getUsedEzeFunctions() {
		return usedEzeFunctions;
	}

	public void setUsedEzeFunctions(Map usedEzeFunctions) {
		this.usedEzeFunctions = usedEzeFunctions;
	}

	private Vector ezeData = new Vector();

	public Vector getEzeData() {
		return ezeData;
	}

	public void setEzeData(Vector ezeData) {
		this.ezeData = ezeData;
	}

	private Table[] tables = new Table[0];

	public Table[] getTables() {
		return tables;
	}

	public void setTables(Table[] tables) {
		this.tables = tables;
	}

	/**
	 * The program's records, in declaration order.
	 */
	public List getRecordsList() {
		return Arrays.asList(getRecords());
	}

	private List allFunctions = new ArrayList();

	public List getAllFunctions() {
		return allFunctions;
	}

	public void setAllFunctions(List allFunctions) {
		this.allFunctions = allFunctions;
	}

	private boolean called;

	public boolean isCalled() {
		return called;
	}

	public void setCalled(boolean called) {
		this.called = called;
	}

	private boolean batch;

	public boolean isBatch() {
		return batch;
	}

	public void setBatch(boolean batch) {
		this.batch = batch;
	}

	private boolean recursive;

	public boolean isRecursive() {
		return recursive;
	}

	public void setRecursive(boolean recursive) {
		this.recursive = recursive;
	}

	private TextPart linkEditPart;

	public TextPart getLinkEditPart() {
		return linkEditPart;
	}

	public void setLinkEditPart(TextPart linkEditPart) {
		this.linkEditPart = linkEditPart;
	}

	private TextPart bindControlPart;

	public TextPart getBindControlPart() {
		return bindControlPart;
	}

	public void setBindControlPart(TextPart bindControlPart) {
		this.bindControlPart = bindControlPart;
	}

	public boolean isCalledBatch() {
		return isCalled() && isBatch();
	}

	public Program getProgram() {
		return this;
	}
}
