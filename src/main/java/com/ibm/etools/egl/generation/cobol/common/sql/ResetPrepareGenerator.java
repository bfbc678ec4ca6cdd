/*
 * Writes the COBOL that resets SQL prepares by running the SqlResetPreparesTemplates entry
 * template with the context's writer.
 */
package com.ibm.etools.egl.generation.cobol.common.sql;

import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.template.sql.SqlResetPreparesTemplates;

/**
 * Reset Prepare Generator
 *
 */
public class ResetPrepareGenerator extends COBOLGenerator implements Action, SqlResetPreparesTemplates.Interface {
	
    public ResetPrepareGenerator()
    {
        
    }

	/**
	 * The target argument is never read; only the context's writer is used, so the output does not
	 * depend on the statement being processed.
	 */
	public void doPerform(Object target, Object aContext) throws Exception {
		SqlResetPreparesTemplates.genSqlResetPrepares(this, ((Context)aContext).getWriter());
	}

}
