/*
 * Emits the environment division by running its template against the context's writer with this
 * object as the template interface; no state is kept and the target argument is ignored.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.template.EnvironmentDivisionTemplates;

public class EnvironmentDivisionGenerator 
	extends COBOLGenerator 
	implements EnvironmentDivisionTemplates.Interface, Action {

	public void doPerform(Object target, Object context) throws java.lang.Exception {
		COBOLWriter writer = ((Context) context).getWriter();
		EnvironmentDivisionTemplates.genEnvironmentDivision(this, writer);		
	}

}
