package com.ibm.etools.egl.generation.cobol.delegators;

import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.Context;

/**
 * Delegates the LINKAGE SECTION generation if the target system is MVSCICS.
 * 
 */
public class LinkageSectionDelegator implements Action {

	/**
	 * Both fields are overwritten on each perform call, so they hold the last program and context
	 * handled.
	 */
	public Program program;
	public Context context;

	/**
	 * Do the default generation of the Linkage Section.
	 * 
	 * @param target the target AST part
	 * @param theContext the current context - for this generator - an instance of Context
	 * @throws Exception if anything goes wrong during the generation
	 */
	public void perform(Object target, Object theContext) throws Exception {
		this.program = (Program) target;
		this.context = (Context) theContext;

		Action action = null;
		if (context.getOptions().getSystem().equals("MVSCICS")) {
			action = context.getFactory().getAction("MVSCICS_LINKAGE_SECTION_GENERATOR");
		}
		// On any system other than MVSCICS the action stays null, and no linkage section is
		// generated.
		if (action != null)
			action.perform(target, context);
	}

}
