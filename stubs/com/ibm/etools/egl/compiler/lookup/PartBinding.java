/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.lookup;

import com.ibm.etools.egl.compiler.ast.PartDeclaration;

public interface PartBinding {

	public String getName();

	public PartDeclaration getDeclaration();

	public boolean isProgram();
}
