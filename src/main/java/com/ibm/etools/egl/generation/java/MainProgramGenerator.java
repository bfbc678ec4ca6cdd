package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.generation.java.templates.MainProgramTemplates;
import com.ibm.etools.egl.generation.java.templates.ServerProgramTemplates;

public class MainProgramGenerator extends ProgramGenerator implements MainProgramTemplates.Interface {

	public MainProgramGenerator() {}

	public void appSuperClass() throws Exception {
		ServerProgramTemplates.genMainSuperClass(this, out);
	}

	/**
	 * Package "a.b" with alias "P1" prints "a.b.P1".
	 */
	public void fullClassName() throws Exception {
		out.print(new StringBuffer().append(super.context.getOptions().getPackageName()).append('.').append(super.context.getInfo(super.program).getAlias()).toString());
	}

	/**
	 * The main method is emitted after the inherited server methods. Under debug the class gets
	 * the debug main method instead.
	 */
	public void serverMethods() throws Exception {
		super.serverMethods();
		if (!CommonUtilities.generateForDebug(context.getOptions()))
			MainProgramTemplates.genMainMethod(this, out);
	}
}
