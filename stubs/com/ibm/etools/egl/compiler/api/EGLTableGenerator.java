/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.api;

import com.ibm.etools.egl.compiler.CompilerOptions;
import com.ibm.etools.egl.compiler.parts.Table;

public interface EGLTableGenerator {

	public void generate(Table table, CompilerOptions options, Result result) throws Exception;
}
