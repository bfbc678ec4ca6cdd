/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.api;

import com.ibm.etools.egl.compiler.CompilerOptions;
import com.ibm.etools.egl.compiler.parts.Program;

public interface EGLProgramGenerator {

	public void generate(Program program, CompilerOptions options, Result result) throws Exception;
}
