package com.ibm.etools.egl.generation.java.wrappers;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.compiler.parts.SQLRecord;
import com.ibm.etools.egl.compiler.parts.Structure;
import com.ibm.etools.egl.generation.java.CommonUtilities;

/**
 * 
 * This abstract class provides utilities used by the other  
 * wrapper generator classes
 * 
 */
public abstract class JavaWrapperUtility implements JavaWrapperConstants {

	// returns the string with its first letter uncapitalized: the first letter is changed
	// to its lowercase version - no change if the first letter is already lowercase

	public static String firstLetterToLower(String sourceString) {

		// the StringBuffer Object is used to verify if the name already starts with a "_"

		StringBuffer stringBuffer = new StringBuffer(sourceString);
		
		// If every character is an underscore, the index stays 0, so "__" comes back unchanged. An
		// empty string makes the substring below throw StringIndexOutOfBoundsException.
		int indexOfFirstLetter = 0;

		for (int index = 0; index < stringBuffer.length(); index++) {
			if (stringBuffer.charAt(index) != '_') {
				indexOfFirstLetter = index;
				break;
			}
		}

		// Leading underscores are kept as they are, so "__Name" becomes "__name".
		String firstPart = sourceString.substring(0, indexOfFirstLetter);
		String firstLetter = sourceString.substring(indexOfFirstLetter, indexOfFirstLetter + 1);
		String remainingPart = sourceString.substring(indexOfFirstLetter + 1);

		// make the first letter lowercase
		
		firstLetter = firstLetter.toLowerCase();

		return firstPart + firstLetter + remainingPart;
	}

	// returns the string with its first letter capitalized: the first letter is changed
	// to its uppercase version - no change if the first letter is already uppercase

	public static String firstLetterToUpper(String sourceString) {

		// the StringBuffer Object is used to verify if the name already starts with a "_"

		StringBuffer stringBuffer = new StringBuffer(sourceString);

		// This uses the same underscore rule as firstLetterToLower: "_name" becomes "_Name", "__"
		// stays "__", and an empty string throws.
		int indexOfFirstLetter = 0;

		for (int index = 0; index < stringBuffer.length(); index++) {
			if (stringBuffer.charAt(index) != '_') {
				indexOfFirstLetter = index;
				break;
			}
		}

		String firstPart = sourceString.substring(0, indexOfFirstLetter);
		String firstLetter = sourceString.substring(indexOfFirstLetter, indexOfFirstLetter + 1);
		String remainingPart = sourceString.substring(indexOfFirstLetter + 1);

		// make the first letter uppercase
		
		firstLetter = firstLetter.toUpperCase();

		// return the string with the first letter capitalized
		
		return firstPart + firstLetter + remainingPart;
	}

	// returns the primitive type used to represent the EGL type of the data represented
	// by field, or -1 if it is not supported

	public static int getPrimitiveType(Data field) {

		// SQLRecord is tested inside the Record branch so it gets its own code 13. Records and
		// structures are both tested before the DataItem cast.
		if (field instanceof Record) {
			if (field instanceof SQLRecord)
				return 13;

			else
				return 12;
		}

		else if (field instanceof Structure)
			return 14;

		else {

			// Any Data that is neither a Record nor a Structure must be a DataItem, or this cast
			// throws ClassCastException.
			DataItem dataItem = (DataItem)field;

			DataItem[] itemChildren = ((Data)dataItem).getTopLevelItems();

			// A group item with children is code 15 only when it repeats; a single group item is
			// classed by its own type below.
			if (itemChildren != null && itemChildren.length > 0 && dataItem.getOccurs() > 1)
				return 15;

			else {

				int itemLength = dataItem.getLength();

				int itemDecimals = ((Data)dataItem).getDecimals();

				switch (dataItem.getType()) {

					case 0 :

						// For Bin without decimals, lengths 1-4, 5-9 and 10-18 give 0, 1 and 2.
						// With decimals, lengths 1-4 give 3 and 5-18 give 4, so length 9 with 2
						// decimals gives 4. Lengths outside 1-18 give -1.
						if (itemLength >= 1 && itemLength <= 4) {
							if (itemDecimals == 0)
								return 0;
							else
								return 3;
						} else if (itemLength >= 5 && itemLength <= 9) {
							if (itemDecimals == 0)
								return 1;
							else
								return 4;
						} else if (itemLength >= 10 && itemLength <= 18) {
							if (itemDecimals == 0)
								return 2;
							else
								return 4;
						}

						return -1;

					case 1 :

					case 2 :

					case 4 :

					case 9 :

						return 5;

					case 3 :

						return 6;

					case 6 :

					case 5 :

						// For Num and Numc without decimals, lengths 1-4, 5-9 and 10-18 give 0, 1
						// and 2. With decimals, lengths 1-6 give 3 and 7-18 give 4.
						if (itemDecimals == 0) {
							if (itemLength >= 1 && itemLength <= 4)
								return 0;
							else if (itemLength >= 5 && itemLength <= 9)
								return 1;
							else if (itemLength >= 10 && itemLength <= 18)
								return 2;

						} else {
							if (itemLength >= 1 && itemLength <= 6)
								return 3;

							else if (itemLength >= 7 && itemLength <= 18)
								return 4;

						}

						return -1;

					case 7 :

					case 8 :

						// Pack and Pacf move the short/int boundary down, so length 4 gives 1 here
						// but 0 for Num. Out-of-range lengths fall through to -1 below.
						if (itemDecimals == 0) {
							if (itemLength >= 1 && itemLength <= 3)
								return 0;
							else if (itemLength >= 4 && itemLength <= 9)
								return 1;
							else if (itemLength >= 10 && itemLength <= 18)
								return 2;

						} else {
							if (itemLength >= 1 && itemLength <= 6)
								return 3;

							else if (itemLength >= 7 && itemLength <= 18)
								return 4;

						}
				}

				return -1;

			}

		}
	}

	// returns the name of the field's get method: the string "get" combined with
	// the field's variable name with its first letter changed to uppercase

	public static String getGetMethodName(FieldInformation currField) {

		return "get" + firstLetterToUpper(currField.varName);

	}
	
	// returns the name of the field's set method: the string "set" combined with
	// the field's variable name with its first letter changed to uppercase

	public static String getSetMethodName(FieldInformation currField) {

		return "set" + firstLetterToUpper(currField.varName);

	}

	// returns a name similar to partName - for use as the name of a variable

	public static String getValidVariableName(String partName) {

		// The result is the wrapper class name with its first non-underscore letter lowercased.
		return JavaWrapperUtility.firstLetterToLower(CommonUtilities.wrapperClassName(partName));
	}
	
	// returns the wrapper class name for the program: based on its external name,
	// or on its part name when no external name is set

	public static String getProgramClassName(Program program) { 

		String javaClassName = program.getExternalName();

		// An empty external name is treated like a missing one, and the part name is used instead.
		if (javaClassName == null || javaClassName.length() == 0)

			javaClassName = ((Part) program).getName();

		return CommonUtilities.wrapperClassName(javaClassName);

	}  
		
  // returns a string containing the EGL type of this record/structure/item 
  // returns null if the corresponding EGL data type of the indicated data part could not
  // be determined
  
  public static String getEGLType(Data part) {
    if(part == null)
      return null;
      
      // Record is tested before DataItem, and any other Data subtype gives null.
      if (part instanceof Record) {
        return "Record";
      }
      else if(part instanceof Structure){
      	return "Structure";
      }
      else if (part instanceof DataItem) {
        return ((DataItem)part).getPrimitiveType();
      }else{
      return null;
      }
  }

	public static String getEGLLength(Data part){
		if ( part == null )
			return null;
		return new Integer(part.getLength()).toString();
	}
  
}
