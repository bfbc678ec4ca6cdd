/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.api;

import com.ibm.etools.egl.compiler.CompilerOptions;
import com.ibm.etools.egl.compiler.parts.UIRecord;

public interface EGLUiRecordGenerator {

	public void generate(UIRecord uiRecord, CompilerOptions options, Result result) throws Exception;
}
