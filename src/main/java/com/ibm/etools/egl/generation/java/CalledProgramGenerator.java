/*
 * Supplies the called-program pieces that the program templates request through
 * CalledProgramTemplates.Interface: the superclass to emit, the program's parameters as an alias
 * list, and an extra method added after the inherited server methods.
 */
package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.Function;
import com.ibm.etools.egl.generation.java.templates.CalledProgramTemplates;
import com.ibm.etools.egl.generation.java.templates.ServerProgramTemplates;

/**
 * This file generates the properties that all called programs have in common
 */

public class CalledProgramGenerator extends ProgramGenerator implements CalledProgramTemplates.Interface {
    
public void appSuperClass() throws Exception {
	ServerProgramTemplates.genCalledSuperClass(this, out);
}

public void parameterList() throws Exception {
	Data[] parms = ((Function) program).getParameters();
	// Every alias, including the last, is followed by ", ", so aliases a and b print "a, b, ".
	for (int i = 0; i < parms.length; i++)
		out.print(context.getInfo(parms[i]).getAlias() + ", ");

}

public void serverMethods() throws Exception {
	// The inherited server methods are written first, and the called-parameter getter is appended
	// after them.
	super.serverMethods();
	CalledProgramTemplates.genGetCalledParameters(this, out);
}

}
