package com.ibm.etools.egl.generation.java.statements;

import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.JavaGenerator;

/**
 * Statement code generator base class
 */
public abstract class StatementGenerator extends JavaGenerator implements Action {
	
	/**
	 * Specific logic to generate the code of the concrete statement generator class
	 * @param target - the (component) statement whose code will be generated
	 * @param context - the context of the action
	 * @throws Exception
	 */
	public abstract void perform(Object target, Object context) throws Exception; 
	
	/**
	 * The context object
	 */
	protected Context context;
}
