/*
 * Abstract base for descriptors whose subclasses supply the descriptor text and a type code; its
 * static helpers build COBOL FILLER data lines holding tags, hex values and binary halfword
 * values.
 */
package com.ibm.etools.egl.generation.cobol;

public abstract class Descriptor {
	
	public static final int DESCRIPTOR_ITEM = 1;
	public static final int DESCRIPTOR_OCCURRING = 2;
	public static final int DESCRIPTOR_VARIABLE_OCCURRING = 3;


	public Descriptor() {
		super();
	}
	
	public static String getDataCode(int code) {
		String result;
		// Maps codes 0 to 9 to two-character hex values; codes 7 and 8 map to "09" and "08" in
		// that order, and any other code gives "00".
		switch (code) {
			case 0 : {
				result = "01";
				break;
			}
	
			case 1 : {
				result = "02";
				break;
			}
	
			case 2 : {
				result = "03";
				break;
			}
	
			case 3 : {
				result = "04";
				break;
			}
	
			case 4 : {
				result = "05";
				break;
			}
	
			case 5 : {
				result = "06";
				break;
			}
	
			case 6 : {
				result = "07";
				break;
			}
	
			case 7 : {
				result = "09";
				break;
			}
	
			case 8 : {
				result = "08";
				break;
			}
	
			case 9 : {
				result = "0B";
				break;
			}
	
			default :
				result = "00";
		}
		return result;
	}
	
	public abstract String getDescriptor();

	public abstract  int getDescriptorType();

	public static String getMixedFields(int value) {
		// Writes an F8 tag byte followed by the value as a signed binary halfword.
		String string = 
			getTag("F8")
				+ getValueComp(value);
		return string;
	}

	public static String getTag(String value) {
		String string = "05  FILLER    PIC X(1) VALUE X"
				+ "\""
				+ value
				+ "\""
				+ ".\n";
		return string;
	}
	
	public static String getValue(int value) {
		// Pads the hex text to at least four digits, so 255 becomes X"00FF"; longer values are
		// kept whole.
		StringBuffer filePosition = new StringBuffer(Integer.toHexString(value));
		while (filePosition.length() < 4) {
			filePosition.insert(0, '0');
		}
		String string = "05  FILLER    PIC X(2) VALUE X"
				+ "\""
				+ filePosition.toString().toUpperCase()
				+ "\""
				+ ".\n";
		return string;
	}

	public static String getValueComp(int value) {
		String string = "05  FILLER    PIC S9(4) COMP "
				+ " VALUE "
				+ value
				+ ".\n";
		return string;
	}

}
