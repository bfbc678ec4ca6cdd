/*
 * Writes COBOL VALUE clauses for one table's contents, one cell at a time. doPerform stores the
 * table, its content grid and the compiler options, then starts the value-clause template. The
 * callbacks read the current row, column, item list and indent from static fields of
 * TableContentGenerator, which must be positioned before each call. thisValue formats numeric
 * cells, and valueBinary and valueCharacter choose the clause kind by the item's type code.
 * valueCharacter also splits character data into clause-sized pieces and sets value_prefix,
 * pic_prefix, characterPicLength and tCharValue for the callbacks that print them.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.CompilerOptions;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.Table;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.template.ValueClauseTemplates;

public class TableValueClauseGenerator extends COBOLGenerator implements Action,
	ValueClauseTemplates.Interface,CobolConstants {
		
	protected Context context;
	protected Table table;
	protected String[][] tableItems;
	protected CompilerOptions compilerOptions;
	final char value_Char = ' ';
	final char value_Hex = 'X';
	final char value_Dbcs = 'G';
	final char pic_Char = 'X';
	final char pic_Dbcs = 'G';
	/**
	 * Holds the text of the current piece only while a template call prints it, and is reset to ""
	 * after each call.
	 */
	protected String tCharValue = "";
	protected int characterPicLength = 0;
	/**
	 * Set by valueCharacter and printed by valuePrefix and picPrefix. It switches to the DBCS
	 * letters inside a shift-out section and back after the shift-in.
	 */
	protected char value_prefix;
		protected char pic_prefix;
	/**
	 * new String(byte[]) turns these into one-character strings using the platform default
	 * charset, while the char comparisons in valueCharacter use the numeric values directly.
	 */
	private static final byte SHIFT_IN = 14;
	private static final byte SHIFT_OUT = 15;	

public void doPerform( Object target, Object theContext ) throws Exception {
	table = (Table) target;
	context = (Context) theContext;
	tableItems = table.getContents();
	compilerOptions = context.getOptions();
	ValueClauseTemplates.genValueClause(this,context.getWriter());
}

public void levelString() throws Exception{
		// Example: indent 4 becomes 6, which prints 5 spaces, and item level 3 prints as "04", one
		// level below the item.
		int indentValue = TableContentGenerator.dataItemInfo.getIndent();
		indentValue += 2;
		if (indentValue != 0)
			context.getWriter().print(
				"                                                  ".
					substring(0,indentValue - 1));
			
		String level = "";
		int i = TableContentGenerator.dataItem[TableContentGenerator.columnNumber].getLevel();
		if (++i < 10)
			level = "0" + Integer.toString(i);
		else
			level = Integer.toString(i);
		context.getWriter().print(level);
}
	
public void picLength() throws Exception{
	context.getWriter().print(Integer.toString(characterPicLength));
}

public void picPrefix() throws Exception{
	char [] pic = {pic_prefix};
	String picPrefix = new String(pic);
	context.getWriter().print(picPrefix);
}

public void processIfPicLengthGtZero() throws Exception {

}

public void shiftInGenForEndOfDBCS() throws Exception {
}

public void shiftOutGenforDBCS() throws Exception {

}

public void thisCharValue() throws Exception {
	context.getWriter().print(tCharValue);
}

public void thisValue() throws Exception {
	StringBuffer padBuffer = new StringBuffer();
	// Example with '.' as the decimal point, item length 5 and 2 decimals: "-12.345" loses its
	// sign and becomes "12.345", which splits into "12" and "345". The decimals are cut (not
	// rounded) to "34", the integer part fits in 3 digits, and "-12.34" is printed. For "12345"
	// with length 3 and no decimals, only the rightmost digits "345" are kept, giving " 345".
	String tableItemString=tableItems[TableContentGenerator.rowNumber][TableContentGenerator.columnNumber];
	int  index,noOfDecimals;
	noOfDecimals = ((Data)TableContentGenerator.dataItem[TableContentGenerator.columnNumber]).getDecimals();
	if (tableItemString.length() == 0) {
		int tempI;
		int lengthToAppend = TableContentGenerator.dataItem[TableContentGenerator.columnNumber].getLength();
		StringBuffer stringToBeAppended = new StringBuffer();
		for (tempI = 0; tempI < lengthToAppend; tempI++) {
			stringToBeAppended.append("0");
		}
		tableItemString = stringToBeAppended.toString();
	}
	String signString;
	// The sign is looked up in the raw cell, not in the zero-filled string, and everything up to
	// and including the first '-' is dropped.
	index = tableItems[TableContentGenerator.rowNumber][TableContentGenerator.columnNumber].indexOf("-");
	if ( index != -1 ) {
		signString = "-";
		tableItemString = tableItemString.substring(index+1);
	}
	else signString = " ";

	index = tableItemString.indexOf(CompilerOptions.getDecimalPoint());
	String intString,decString;
	if ( index != -1 )
	{
		if ( index>0 )
			intString = tableItemString.substring(0,index);
		else intString = "";
		if (index < tableItemString.length())
			decString = tableItemString.substring(index + 1);
		else
			decString = "0";
	}
	else 
	{
		intString = tableItemString;
		decString = "0";
	}

	boolean hasDecimals;
	if ( noOfDecimals > 0 )
	{
		// A short fraction is padded with zeros on the right, so "5" with 3 decimals becomes
		// "500".
		int padValue = noOfDecimals - decString.length();
		if (padValue > 0) {
			for (int i = 0; i < padValue; i++) {
							padBuffer.append('0');
			}
			decString = decString + padBuffer;
		} else {
			decString = decString.substring(0, noOfDecimals);
		}
		hasDecimals = true;
	}
	else
	{
		decString = "";
		hasDecimals = false;
	}
	int intSize = TableContentGenerator.dataItem[TableContentGenerator.columnNumber].getLength() - noOfDecimals;
	boolean hasIntegers;
	if ( intSize > 0 )
	{
		if (intString.length()>intSize)
		{
			intString = intString.substring(0 + (intString.length() - intSize));
		}
		hasIntegers = true;
	}
	else
	{
		intString = "";
		hasIntegers = false;
	}

	String thisValue;
	// When the item has neither integer nor decimal positions, the sign is printed with a lone
	// zero.
	if ( !hasIntegers && !hasDecimals )
		thisValue = signString + "0";
	else
	{
		thisValue = signString + intString;
		if ( hasDecimals )
			thisValue += CompilerOptions.getDecimalPoint() + decString;
	}
	
	context.getWriter().print(thisValue);
}

public void valueBinary() throws Exception{ 
	int dataType = TableContentGenerator.dataItem[TableContentGenerator.columnNumber].getType();
	 
	// Only these type codes produce a binary value clause; any other type prints nothing here.
	if( dataType == 0 || 
                 	dataType == 5 || 
                 	dataType == 6 || 
                 	dataType == 8 ||
                 	dataType == 7) 
        	ValueClauseTemplates.genValueBinary(this,context.getWriter());
}

public void valueCharacter() throws Exception {
	int dataType = TableContentGenerator.dataItem[TableContentGenerator.columnNumber].getType();
	String value = tableItems[TableContentGenerator.rowNumber][TableContentGenerator.columnNumber];
	byte[] b1 = { SHIFT_OUT };
	byte[] b2 = { SHIFT_IN };
	String SO = new String(b1);
	String SI = new String(b2);

	// Only these four type codes are handled; other types produce no clause.
	if ( dataType == 1 ||
		 dataType == 2 ||
		 dataType == 3 ||
		 dataType == 4	)
	{
		if (dataType == 3)
			value_prefix = value_Hex;
		else if (dataType == 2)
			value_prefix = value_Dbcs;
		else
			value_prefix = value_Char;

		boolean dbcsItem;
		if (dataType == 2) {
			pic_prefix = pic_Dbcs;
			dbcsItem = true;
		} else {
			pic_prefix = pic_Char;
			dbcsItem = false;
		}

		boolean inMixedDbcs = false, endMixedDbcs = false;
		int dataSize = value.length();
		int padBytes = 0;
		int curIndex = 0;

		int tempBytes = ((Data)TableContentGenerator.dataItem[TableContentGenerator.columnNumber]).getBytes();
		switch (dataType)
		{	// to handle blank string
			case 1 :
			case 4 :
				// A character or mixed value is padded with spaces to the item's byte size.
				value = com.ibm.etools.egl.generation.java.TableContentGenerator.toColumnLength(value, dataType, tempBytes);
				dataSize = value.length();
				break;
			case 3 :
				// An empty hex value is filled with zeros to the item's byte size. An empty type 2
				// value yields no clause, because the loop never runs.
				if(value.length() == 0) {
					int tempI;
					dataSize = tempBytes;
					StringBuffer stringToBeAppended = new StringBuffer();
					for(tempI = 0; tempI < dataSize; tempI++) {
						stringToBeAppended.append("0");
					}
					value = stringToBeAppended.toString();
				}
				break;

		}
		while(curIndex < dataSize)
		{
			String thisValue = "";
			int copyLength = 0, picLength = 0;

			//... copy DBCS or MIXED
			while(curIndex < dataSize && copyLength < 56 ) {
				char curChar = value.charAt(curIndex);
				boolean copyChar = true;
				// Outside DBCS data a quote is appended here and again below, which doubles it; it
				// counts twice toward the 56 but only once toward the PIC length.
				if(curChar == '"' && !dbcsItem && !inMixedDbcs) {
					copyLength++;
					thisValue += curChar;
				}
				else if(curChar == SHIFT_OUT) {
					copyChar = false;
					if(dbcsItem)
						;
					else if(!dbcsItem && copyLength != 0)
						break;
					else {
						inMixedDbcs = true;
						value_prefix = value_Dbcs;
						pic_prefix = pic_Dbcs;
						ValueClauseTemplates.genShiftOutGenForDBCS(this,context.getWriter());
					}
				} else if(curChar == SHIFT_IN) {
					copyChar = false;
					if(dbcsItem)
						;
					else {
						// The shift-in character is consumed before the inner loop stops, so each
						// mixed section becomes exactly one clause.
						endMixedDbcs = true;
					}
				}
				if(copyChar) {
					thisValue += curChar;
					copyLength++;
					picLength++;
				}
				curIndex++;

			//... For Mixed case, only one value clause per shift out
				if(endMixedDbcs)
					break;
			}

			//... generate value clause
			if(picLength > 0) {
				if(dataType == 2 || dataType == 3 || inMixedDbcs)
					picLength = picLength / 2;
				characterPicLength = picLength;
				ValueClauseTemplates.genProcessIfPicLengthGtZero(this,context.getWriter());

				if(!(dataType == 2 || inMixedDbcs)) {
					tCharValue = thisValue;
					if (dataType == 1 && table.isFoldContents())
						tCharValue = tCharValue.toUpperCase();
					ValueClauseTemplates.genNotSOSIandFold(this, context.getWriter());
					tCharValue = "";
				}
				else {
					// DBCS and mixed pieces are enclosed in the shift-out and shift-in characters
					// before they are printed.
					thisValue = SO + thisValue + SI;
					tCharValue = thisValue;
					ValueClauseTemplates.genAddSOSIForMixOrDBCS(this, context.getWriter());
					tCharValue = "";
				}
			}

			//... End of Mixed Character
			if(endMixedDbcs) {
				// Back in single-byte mode, the prefixes return to the character letters before
				// the shift-in template runs with the piece's text.
				inMixedDbcs = false;
				endMixedDbcs = false;
				value_prefix = value_Char;
				pic_prefix = pic_Char;
				tCharValue = thisValue;
				ValueClauseTemplates.genShiftInGenForEndOfDBCS(this,context.getWriter());
				tCharValue = "";
			}
		}	//... while loop

	}	//... HEX, CHAR, DBCHAR, MBCHAR pic clause generator
}

public void valuePrefix() throws Exception {
	char [] value = {value_prefix};
	String valuePrefix = new String(value);
	context.getWriter().print(valuePrefix);
}

}
