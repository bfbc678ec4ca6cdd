/*
 * Looks up the MVSCICS static data blocks generator for every program, without checking the
 * program kind or target system. It runs that generator on the program when the factory returns
 * one, and keeps the program and context in public fields.
 */
package com.ibm.etools.egl.generation.cobol.delegators;

import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.Context;

public class StaticDataBlocksDelegator implements Action {

	public Program program;
	public Context context;
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.base.Action#perform(java.lang.Object, java.lang.Object)
	 */
	public void perform(Object target, Object theContext) throws Exception {
		this.program = (Program) target;
		this.context = (Context) theContext;

		Action action = null;

		action = context.getFactory().getAction("MVSCICS_STATIC_DATA_BLOCKS_GENERATOR");

		if (action != null)
			action.perform(target, context);
	}

}
