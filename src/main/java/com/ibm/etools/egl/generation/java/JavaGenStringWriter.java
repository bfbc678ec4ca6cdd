package com.ibm.etools.egl.generation.java;

import java.io.StringWriter;

/**
 * Collects the text of one generated file in memory, together with the name the file gets when it
 * is written into the workspace or the generation directory.
 */
public class JavaGenStringWriter extends StringWriter
{
	private String fileName;

	public JavaGenStringWriter(String fileName)
	{
		super();
		this.fileName = fileName;
	}

	public String getFileName()
	{
		return fileName;
	}

	public void print(String text)
	{
		write(text);
	}
}
