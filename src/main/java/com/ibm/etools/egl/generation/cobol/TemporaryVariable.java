/*
 * Describes one generated COBOL working variable built from a literal, a data item, or a digit and
 * decimal count, and records its name, kind, type code, length, digits, decimals, byte size and
 * occurs count. Each constructor builds the name from a prefix plus the class-wide uniqueNumber
 * and then increments that counter, so every instance draws on one shared sequence. The two
 * descriptor constructors map type codes through getHostDataType, while the other data item
 * constructors copy the item's type as is. The static list is only stored and returned here;
 * callers fill and read it.
 */
package com.ibm.etools.egl.generation.cobol;

import com.ibm.etools.egl.compiler.ast.statements.AssignmentSource;
import com.ibm.etools.egl.compiler.ast.statements.IntegerLiteral;
import com.ibm.etools.egl.compiler.ast.statements.Literal;
import com.ibm.etools.egl.compiler.ast.statements.RealNumberLiteral;
import com.ibm.etools.egl.compiler.ast.statements.StringLiteral;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;

import java.util.LinkedList;

public class TemporaryVariable implements CobolConstants 
{
	/**
	 * Holds a kind constant from CobolConstants such as OPERAND_DESCRIPTOR or NUMERIC_LITERAL, or
	 * the value a caller passes in; it stays 0 when no constructor sets it.
	 */
	private int temporaryVariableType=0;
	private String value=null;			// literal value

	private String			name;
	private int			length=0,
					significantDigits=0,
					decimals=0;
	private int bytes=0,
	occurs=1;

	/**
	 * One counter for all instances and all prefixes, so an EZELIT-0 followed by a mixed literal
	 * gives EZEMIXLIT-1, not EZEMIXLIT-0.
	 */
	private static int uniqueNumber;

	/**
	 * Stays -1 when a literal constructor meets a type code that its switch does not handle.
	 */
	private int dataItemType=-1;
	/**
	 * False until setLocked is called; no constructor sets it.
	 */
	private boolean locked;
	private static LinkedList temporaryVariableList;
/*************************************************
*
* Constructor for descriptor Temporary Variables
* built from literals.
*
*/
	public TemporaryVariable(Literal $literal, boolean descriptor) throws Exception
	{
		value=$literal.getValue();
		name = "EZEOD-"+uniqueNumber;
		uniqueNumber++;
		temporaryVariableType=OPERAND_DESCRIPTOR;
		occurs = 1;
		decimals=0;
		// Code 5 is cast to StringLiteral and code 4 to RealNumberLiteral; code 3 takes no cast,
		// and any other code leaves the type at -1 and bytes at 0.
		switch (((AssignmentSource)$literal).getType())
			{
			case 5:
				HostTextUtility hostTextUtility=new HostTextUtility();	
				StringLiteral stringLiteral=(StringLiteral)$literal;
				switch(stringLiteral.getStringLiteralType())
					{
					case 0:
						dataItemType=getHostDataType(1);
						// Plain and default string literals count Java characters, while subtypes
						// 1 and 2 ask HostTextUtility for the host size.
						bytes=value.length();	
						break;
					case 1:
						dataItemType=getHostDataType(4);
						bytes=hostTextUtility.getHostStringSize(value);	
						break;
					case 2:
						dataItemType=getHostDataType(2);
						bytes=hostTextUtility.getHostStringSize(value);	
						break;
					default:
						dataItemType=getHostDataType(1);
						bytes=value.length();	
					}
				break;
			case 3:
				dataItemType=getHostDataType(0);
				// Integer and real literals both take 4 bytes and host type getHostDataType(0),
				// which is 1.
				bytes=4;
				break;
			case 4:
				dataItemType=getHostDataType(0);
				bytes=4;
				// The index of the point is the count of digits before it; for "123.45" that gives
				// 3, and decimals is 6-1-3=2.
				significantDigits=(((RealNumberLiteral)$literal).getUnsignedValue()).indexOf('.');
				decimals=((((RealNumberLiteral)$literal).getUnsignedValue()).length()-1-significantDigits);
				break;
			}
	}
		
/*************************************************
*
* Constructor for Literal Temporary Variables
* Converting literals to Temporary Variables
* to simplify code generation.
*/
	public TemporaryVariable (Literal $literal)
	{	
            
		value=$literal.getValue();
		// The default prefix stands unless the string subtype is mixed or DBCS.
		String temporaryVariableNamePart="EZELIT-";
		switch (((AssignmentSource)$literal).getType())
			{
			case 5:
				StringLiteral stringLiteral=(StringLiteral)$literal;
				length=value.length();
				switch(stringLiteral.getStringLiteralType())
					{
					case 0:
						temporaryVariableType=SBCS_LITERAL;
						dataItemType=1;	
					break;
					case 1:
						temporaryVariableType=MIXED_LITERAL;
						dataItemType=4;
						temporaryVariableNamePart="EZEMIXLIT-";
												
					break;
					case 2:
						temporaryVariableType=DBCS_LITERAL;
						dataItemType=2;
						temporaryVariableNamePart="EZEDBCSLIT-";
					break;
					default:
						temporaryVariableType=SBCS_LITERAL;
						dataItemType=1;
					}
				break;
			case 3:
				IntegerLiteral integerLiteral=(IntegerLiteral)$literal;				
				length=integerLiteral.getUnsignedValue().length();
				significantDigits=length; 
				temporaryVariableType=NUMERIC_LITERAL;
				dataItemType=5;
				break;
			case 4:
				RealNumberLiteral realNumberLiteral=(RealNumberLiteral)$literal;	
				// For "123.45" length is 5, significantDigits 3 and decimals 2.
				length=realNumberLiteral.getUnsignedValue().length()-1; // Do not include the decimal point in the count
				significantDigits=(realNumberLiteral.getUnsignedValue()).indexOf('.');
				decimals=(length-significantDigits);
				temporaryVariableType=NUMERIC_LITERAL;	
				dataItemType=5;	
				break;
			}
		// Named after the switch so the prefix chosen for the string subtype is used.
		name = temporaryVariableNamePart+uniqueNumber;
		uniqueNumber++;
	}
/*************************************************
*
* Constructor for descriptor Temporary Variables
* built from data items.
*
*/
	public TemporaryVariable (DataItem $dataItem, boolean descriptor)
	{
		name = "EZEOD-"+uniqueNumber;
		uniqueNumber++;
		temporaryVariableType=OPERAND_DESCRIPTOR;
		occurs = 1;
		// Only the mapped type, bytes and decimals are set, so length and significantDigits stay
		// 0.
		dataItemType=getHostDataType($dataItem.getType());	
		bytes= ((Data)$dataItem).getBytes();
		decimals=((Data)$dataItem).getDecimals();		
	}
/*************************************************
*
* Constructor for Data Item Temporary Variables
* Converting dataItems to Temporary Variables
* to simplify code generation.
*
*/
	public TemporaryVariable (DataItem $dataItem,int $temporaryVariableType)
	{
		// The type is copied unmapped, unlike the descriptor form; significantDigits is the
		// integer part, for example length 7 with 2 decimals gives 5.
		dataItemType=(($dataItem).getType());	
		length=(($dataItem)).getLength();
		decimals=(((Data)$dataItem).getDecimals());	
		bytes= (((Data)$dataItem)).getBytes();	
		length=($dataItem).getLength();
		occurs=($dataItem).getOccurs();
		significantDigits=length-decimals; 
		temporaryVariableType=$temporaryVariableType;
		name = "EZETEMP-"+uniqueNumber;
		uniqueNumber++;	
	}
/*************************************************
*
* Constructor for Data Item Temporary Variables
* Converting dataItems to Temporary Variables
* to simplify code generation.
*
*/
	public TemporaryVariable (DataItem $dataItem)
	{
		// Same as the constructor above, except the kind is left at 0.
		dataItemType=(($dataItem).getType());	
		length=(($dataItem)).getLength();
		decimals=(((Data)$dataItem).getDecimals());	
		bytes= (((Data)$dataItem)).getBytes();	
		length=($dataItem).getLength();
		occurs=($dataItem).getOccurs();
		significantDigits=length-decimals; 
		name = "EZETEMP-"+uniqueNumber;
		uniqueNumber++;	
	}
/*************************************************
*
* Constructor for numeric Temporary Variables
*
*/
	public TemporaryVariable(int $significantDigits,int $decimals,int $temporaryVariableType)
	{
		// Length is the total digit count, so 5 digits with 2 decimals gives 7.
		dataItemType=0;
		length=$significantDigits+$decimals;
		decimals=$decimals;
		significantDigits=$significantDigits;	
		temporaryVariableType=$temporaryVariableType;
		name = "EZETEMP-"+uniqueNumber;
		uniqueNumber++;	
	}	
    public int getBytes()
    {
        return bytes;
    }
    public int  getDataItemType()
    {
        return dataItemType;
    }
    public int  getDecimals()
    {
        return decimals;
    }
/* ****************************************************************
*
* this routine maps a data item type to the data item type
* of the corresponding host variable
*/
	private  int getHostDataType(int $dataItemType)
	{
		// Codes 0 to 6 map to one more than themselves, 7 to 9, 8 to 8 and 9 to 11; any other code
		// gives 0.
		switch($dataItemType)
		{
			case 0:
			{return 1;}
			case 1:
			{return 2;}
			case 2:
			{return 3;}
			case 3:
			{return 4;}
			case 4:
			{return 5;}
			case 5:
			{return 6;}
			case 6:
			{return 7;}
			case 7:
			{return 9;}
			case 8:
			{return 8;}
			case 9:
			{return 11;}
			default:
			{return 0;}
		}
	}
    public int  getLength()
    {
        return length;
    }
    public String  getName()
    {
        return name;
    }
    public int  getOccurs()
    {
        return occurs;
    }
    public int  getSignificantDigits()
    {
        return significantDigits;
    }
    public static LinkedList getTemporaryVariableList()
    {
        
 	// Null until setTemporaryVariableList has been called.
 	return temporaryVariableList;
       
    }
    public int  getTemporaryVariableType()
    {
        return temporaryVariableType;
    }
    public String  getValue()
    {
        return value;
    }
    public boolean  isLocked()
    {
        return locked;
    }
    void newMethod()
    {
    }
    public void  setBytes(int newBytes)
    {
        bytes=newBytes;
    }
    public void  setDataItemType(int newDataItemType)
    {
        dataItemType=newDataItemType;
    }
    public void  setDecimals(int newDecimals)
    {
        decimals=newDecimals;
    }
    public void  setLength(int newLength)
    {
        length=newLength;
    }
    public void  setLocked(boolean newLocked)
    {
        locked=newLocked;
    }
    public void  setName(String newName)
    {
        name=newName;
    }
    public void  setOccurs(int newOccurs)
    {
        occurs=newOccurs;
    }
    public void  setSignificantDigits(int newSignificantDigits)
    {
        significantDigits=newSignificantDigits;
    }
    public void  setTemporaryVariableType(int newTemporaryVariableType)
    {
        temporaryVariableType=newTemporaryVariableType;
    }
    public void  setValue(String newValue)
    {
        value=newValue;
    }
	public static void setTemporaryVariableList(LinkedList linkedList)
	{
		temporaryVariableList=linkedList;
	}
/**
 * Returns the uniqueNumber.
 * @return int
 */
public static int getUniqueNumber() {
	return uniqueNumber;
}

/**
 * Sets the uniqueNumber.
 * @param u The uniqueNumber to set
 */
public static void setUniqueNumber(int u) {
	// The next constructor uses this value as its name suffix, so resetting it can make names
	// repeat.
	uniqueNumber=u;
}

}
