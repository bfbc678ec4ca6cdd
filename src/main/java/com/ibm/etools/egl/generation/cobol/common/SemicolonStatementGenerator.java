/*
 * Emits a COBOL CONTINUE statement followed by a newline, whatever the target; only the context's
 * writer is used.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.Context;

public class SemicolonStatementGenerator
	extends COBOLGenerator
	implements Action {
	
	public void doPerform(Object target, Object aContext) throws Exception
	{
		Context context = (Context) aContext;
		context.getWriter().print("CONTINUE\n");
	}

}
