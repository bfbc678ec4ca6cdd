/*
 * Prints a lone ";" as an empty Java statement, whatever the target is.
 */
package com.ibm.etools.egl.generation.java.statements;

import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.Context;

public class EmptyStatementGenerator implements Action {
	public void perform(Object target, Object context) throws Exception {
		Context javaContext = (Context)context;
		javaContext.getWriter().println(";");
	}
}
