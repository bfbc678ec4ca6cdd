/*
 * Writes text line by line to a PrintWriter, buffering partial text until a newline arrives and
 * then emitting the line prefixed with the current indent. Indents nest through pushIndent and
 * popIndent, which must be called in matching pairs.
 */
package com.ibm.etools.egl.generation.cobol;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Stack;

public class GenericWriter {
	private StringBuffer	buffer;
	private PrintWriter		writer;
	/**
	 * Holds each pushed string, even an empty one, so every pop undoes exactly one push.
	 */
	private Stack	   		indentStack = new Stack();
	private StringBuffer	indent = new StringBuffer("");
public
GenericWriter( PrintWriter writer ) {
	super();

	indentStack = new Stack();
	buffer = new StringBuffer();
	
	this.writer = writer;
}
public
GenericWriter( String filename ) {
	super();

	try
	{
		this.writer = new PrintWriter (new FileWriter (filename));
		buffer = new StringBuffer();
	}
	catch( Throwable t ) 
	{
		System.out.println( "Problem with filename in GenericWriter(String " + filename + ") constructor" );
		throw new RuntimeException( "Problem with filename in GenericWriter(String " + filename + ") constructor", t );
	}
}
public
void close() {
	writer.close();
}
/**
 * Removes the most recently pushed indent from the end of the current indent.
 */
public
void
popIndent() {
    String	popped = (String)indentStack.pop();
    // Example: an indent of "  " plus a pushed "\t" gives "  \t", and popping "\t" deletes the
    // last character.
    if ( popped.length() > 0 )
        indent.delete( indent.length() - popped.length(), indent.length() );
}
/**
 * Buffers the text and writes out a line for every newline it contains.
 * @param str java.lang.String
 */
public
void
print( String str )
{
    int newLine = str.indexOf( '\n' );

    // print("ab\ncd") writes the line "ab" and leaves "cd" buffered. A trailing newline ends the
    // recursion with nothing buffered.
    if ( newLine != -1 )
    {
        buffer.append( str.substring( 0, newLine ) );
        printGenericLine();
        if ( (newLine + 1) != str.length() )
            print( str.substring( newLine + 1, str.length() ) );
    }
    else
    {
        buffer.append( str );
    }
}
protected void
printGenericLine()
{
	// The indent is applied when the line is written, not when its text was buffered.
	String	workBuffer = new String( buffer.toString() );
	writer.println( indent.toString() + workBuffer );
    buffer = new StringBuffer();
}
/**
 * @param in java.lang.String
 */
public
void
pushIndent( String in ) {
    if ( in.length() > 0 ) {
        indent.append( in );
    }
    indentStack.push( in );
}
}
