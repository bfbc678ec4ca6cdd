/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.parts;

import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.lookup.FunctionBinding;

/**
 * A function with its local data, parameters and statements.
 */
public class Function extends Part implements FunctionBinding {

	private Program program;

	public Program getProgram() {
		return program;
	}

	public void setProgram(Program program) {
		this.program = program;
	}

	private Record[] records = new Record[0];

	public Record[] getRecords() {
		return records;
	}

	public void setRecords(Record[] records) {
		this.records = records;
	}

	private Structure[] structures = new Structure[0];

	public Structure[] getStructures() {
		return structures;
	}

	public void setStructures(Structure[] structures) {
		this.structures = structures;
	}

	private DataItem[] items = new DataItem[0];

	public DataItem[] getItems() {
		return items;
	}

	public void setItems(DataItem[] items) {
		this.items = items;
	}

	private Data[] parameters = new Data[0];

	public Data[] getParameters() {
		return parameters;
	}

	public void setParameters(Data[] parameters) {
		this.parameters = parameters;
	}

	private DataItem returnItem;

	public DataItem getReturnItem() {
		return returnItem;
	}

	public void setReturnItem(DataItem returnItem) {
		this.returnItem = returnItem;
	}

	private Statement[] statements = new Statement[0];

	public Statement[] getStatements() {
		return statements;
	}

	public void setStatements(Statement[] statements) {
		this.statements = statements;
	}

	private Function[] functions = new Function[0];

	public Function[] getFunctions() {
		return functions;
	}

	public void setFunctions(Function[] functions) {
		this.functions = functions;
	}

	public Object getContainingProgram() {
		return program;
	}
}
