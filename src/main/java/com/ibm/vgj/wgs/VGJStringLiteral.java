package com.ibm.vgj.wgs;

/**
 * Base class for string literals. Subclasses supply the filler used when
 * the literal needs to be padded out to a certain length.
 */
public abstract class VGJStringLiteral {
	
	private String text;
	
	/**
	 * Creates a new instance of string literal with the specified text string.
	 */
	protected VGJStringLiteral(String string) {
		// The text is kept exactly as given, with no padding applied. toString returns it
		// unchanged.
		text = string;
	}
	
	/**
	 * Returns the filler bytes to be used when the string literal needs to 
	 * be padded out to a certain length. 
	 */
	public abstract byte[] getFillerBytes();

	/**
	 * Returns the filler character to be used when the string literal needs to 
	 * be padded out to a certain length. 
	 */
	public abstract char getFillerChar();

	/**
		Complimentary to VGJDataItem#isDoubleByte()
	 */	
	abstract boolean isDoubleByte();
	
	/**
	  	Returns the text of this string literal
	 */
	public String toString() {
		// Returns the stored text without any filler; padding is left to users of getFillerBytes
		// or getFillerChar.
		return(text);
	}
		
}
