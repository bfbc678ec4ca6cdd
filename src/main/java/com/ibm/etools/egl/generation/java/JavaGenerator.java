package com.ibm.etools.egl.generation.java;

/**
 * Base of the Java generators: holds the writer that the templates print to. Each generator sets
 * it from the Context, or to a writer of its own for a new file.
 */
public class JavaGenerator
{
	protected TabbedWriter out;

	public JavaGenerator()
	{
	}
}
