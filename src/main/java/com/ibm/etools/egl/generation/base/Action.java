package com.ibm.etools.egl.generation.base;

/**
 * One step of code generation: an analyzer, generator or delegator that works on a part or
 * statement of the compiled model, using the generator's context.
 */
public interface Action {

	/**
	 * Performs the action on the target (a part, statement or expression of the model).
	 */
	public void perform(Object target, Object context) throws Exception;
}
