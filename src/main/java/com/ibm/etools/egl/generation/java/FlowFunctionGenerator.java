/*
 * A function generator whose hooks emit nothing, except functionBody, which prints the statements
 * text verbatim, so the generated function consists only of that body.
 */
package com.ibm.etools.egl.generation.java;

public class FlowFunctionGenerator extends FunctionGenerator {

	private String statements;

	public void constructFuncResult() {}

	public void declareLocalStorage() {}

	public void declareRecordRedefinitions() {}

	public void declareReturnItem() {}

	public void functionBody() throws Exception {
		out.print(statements);
	}

	public void functionName() throws Exception {}

	public void localRecordName() {}

	public void localRecordPhysicalSize() {}

	public void localRecordType() {}

	public void parameterList() {}

	public void paramRecordName() {}

	/**
	 * Does nothing, so no target is dispatched and no context is switched.
	 */
	public void perform(Object target, Object newContext) throws Exception {}

	public void redParamRecordName() {}

	public void redParamRecordType() {}

	public void returnType() {}

	public void vgFunctionName() throws Exception {}

}
