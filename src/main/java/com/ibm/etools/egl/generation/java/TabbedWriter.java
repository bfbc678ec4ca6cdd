package com.ibm.etools.egl.generation.java;

import java.io.FileWriter;
import java.io.Writer;

/**
 * Writes generated Java text line by line. Text given to print is kept until its newline. With
 * auto-indent on, the leading blanks of each line are replaced by one tab per open brace and per
 * pushed indent; with it off, lines are written as the templates give them. The number of the
 * line being written is kept for the debug map.
 */
public class TabbedWriter
{
	private Writer writer;

	private StringBuffer buffer = new StringBuffer();

	/**
	 * Number of the line being written, starting at 1.
	 */
	private int lineNumber = 1;

	/**
	 * Braces opened and not yet closed.
	 */
	private int braceLevel = 0;

	/**
	 * Extra indent levels from pushIndent, for continuation lines.
	 */
	private int pushedLevel = 0;

	private boolean autoIndent = true;

	/**
	 * Set while a block comment runs over several lines, so braces in it are not counted.
	 */
	private boolean inComment = false;

/**
 * Writes to the given writer, for example a JavaGenStringWriter.
 */
public TabbedWriter(Writer writer)
{
	this.writer = writer;
}
/**
 * Creates (or replaces) the file of the given path and writes to it.
 */
public TabbedWriter(String fileName) throws Exception
{
	this(new FileWriter(fileName));
}
/**
 * Writes what is left of the last line and closes the underlying writer.
 */
public void close() throws Exception
{
	if (buffer.length() > 0)
		writeLine(buffer.toString());
	buffer.setLength(0);
	writer.close();
}
public int getLineNumber()
{
	return lineNumber;
}
public Writer getWriter()
{
	return writer;
}
public void popIndent()
{
	if (pushedLevel > 0)
		pushedLevel--;
}
public void print(char c) throws Exception
{
	print(String.valueOf(c));
}
/**
 * Buffers the text; each newline in it ends a line, which is then written.
 */
public void print(String text) throws Exception
{
	if (text == null)
		text = "null";
	int start = 0;
	int newline = text.indexOf('\n');
	while (newline != -1)
	{
		buffer.append(text.substring(start, newline));
		writeLine(buffer.toString());
		writer.write("\n");
		lineNumber++;
		buffer.setLength(0);
		start = newline + 1;
		newline = text.indexOf('\n', start);
	}
	buffer.append(text.substring(start));
}
public void println(String text) throws Exception
{
	print(text);
	print("\n");
}
public void pushIndent()
{
	pushedLevel++;
}
public void setAutoIndent(boolean autoIndent)
{
	this.autoIndent = autoIndent;
}
/**
 * Writes one line without its newline. With auto-indent, a line that starts with closing braces
 * is written at the level after them, and the brace count of the line sets the level of the next.
 */
private void writeLine(String line) throws Exception
{
	if (!autoIndent)
	{
		writer.write(line);
		return;
	}

	String text = line.trim();
	if (text.length() == 0)
		return;

	int opened = 0;
	int closed = 0;
	int leadingClosed = 0;
	boolean leading = true;
	char quote = 0;
	for (int i = 0; i < text.length(); i++)
	{
		char c = text.charAt(i);
		if (inComment)
		{
			if (c == '*' && i + 1 < text.length() && text.charAt(i + 1) == '/')
			{
				inComment = false;
				i++;
			}
			continue;
		}
		if (quote != 0)
		{
			// Skip the escaped character of an escape sequence.
			if (c == '\\')
				i++;
			else if (c == quote)
				quote = 0;
			continue;
		}
		if (c == '"' || c == '\'')
		{
			quote = c;
			leading = false;
		}
		else if (c == '/' && i + 1 < text.length() && text.charAt(i + 1) == '/')
			break;
		else if (c == '/' && i + 1 < text.length() && text.charAt(i + 1) == '*')
		{
			inComment = true;
			leading = false;
			i++;
		}
		else if (c == '{')
		{
			opened++;
			leading = false;
		}
		else if (c == '}')
		{
			closed++;
			if (leading)
				leadingClosed++;
		}
		else if (c != ' ' && c != '\t')
			leading = false;
	}

	int level = braceLevel - leadingClosed;
	if (level < 0)
		level = 0;
	for (int i = 0; i < level + pushedLevel; i++)
		writer.write('\t');
	// Lines inside a Javadoc or block comment keep their star one column in.
	if (text.startsWith("*"))
		writer.write(' ');
	writer.write(text);

	braceLevel += opened - closed;
	if (braceLevel < 0)
		braceLevel = 0;
}
}
