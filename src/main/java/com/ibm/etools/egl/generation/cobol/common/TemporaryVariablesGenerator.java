/*
 * Writes the temporary-variables section from the static list of TemporaryVariable objects.
 * doPerform fetches that list and starts the section template, which calls temporaryVariables.
 * That method walks the list, stores each entry in temporaryVariable and picks a template by the
 * entry's kind; the other callbacks print parts of that current entry. The definition methods
 * split literal text into CobolString pieces, store each piece in cobolString for the string
 * callbacks, and keep running totals for the total callbacks.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.CobolString;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.HostTextUtility;
import com.ibm.etools.egl.generation.cobol.TemporaryVariable;
import com.ibm.etools.egl.generation.cobol.template.TemporaryVariablesTemplates;

import java.util.LinkedList;
import java.util.ListIterator;

/**
 * Visitor to generate temporary variables section.
 */
public class TemporaryVariablesGenerator extends COBOLGenerator
	implements TemporaryVariablesTemplates.Interface,
		CobolConstants, Action
{
	private Program program;
	private Context context;
	private LinkedList temporaryVariableList;
	private LinkedList cobolStrings;
	private CobolString cobolString;
	private COBOLWriter writer;
	private TemporaryVariable temporaryVariable;
	private int mixedBytes;
	private int DBCSLength;
/**
 * Piece lengths are summed into DBCSLength, so totalDBCSLength reports the full value only after
 * this has run for the current variable.
 */
public void DBCSDefinition() throws Exception {
    cobolStrings = new HostTextUtility().parseHostString(temporaryVariable.getValue(), 20);
    ListIterator iterator = cobolStrings.listIterator();
    
    DBCSLength = 0;
    while (iterator.hasNext()) {
    	cobolString = (CobolString) iterator.next();
		TemporaryVariablesTemplates.genCurrentDBCSSection(this,writer);
    	DBCSLength += cobolString.getLength();
    }
}

public void DBCSString() throws Exception
{
	writer.print(cobolString.getString());
}

public void DBCSStringLength() throws Exception
{
	writer.print(cobolString.getLength());
}

public void doPerform( Object target, Object theContext ) throws Exception
{
	program = (Program) target;
	context = (Context) theContext;
	writer = context.getWriter();
	temporaryVariableList = TemporaryVariable.getTemporaryVariableList();
	TemporaryVariablesTemplates.genTemporaryVariables(this,writer);
}

public void hexValueBytes() throws Exception
{
	// The uppercase hex is left-padded with zeros to 8 digits, so 300 bytes prints "0000012C".
	// Values that need more digits are printed in full.
	StringBuffer buffer = new StringBuffer(Integer.toHexString(temporaryVariable.getBytes()).toUpperCase());
	while (buffer.length() < 8)
	{
		buffer.insert(0,'0');
	}
	writer.print(buffer.toString());
}

public void hexValueDataType() throws Exception
{
	// This method and the next two pad to 4 hex digits instead, so an occurs count of 10 prints
	// "000A".
	StringBuffer buffer = new StringBuffer(Integer.toHexString(temporaryVariable.getDataItemType()).toUpperCase());
	while (buffer.length() < 4)
	{
		buffer.insert(0,'0');
	}
	writer.print(buffer.toString());
}

public void hexValueDecimals() throws Exception
{
	StringBuffer buffer = new StringBuffer(Integer.toHexString(temporaryVariable.getDecimals()).toUpperCase());
	while (buffer.length() < 4)
	{
		buffer.insert(0,'0');
	}
	writer.print(buffer.toString());
}

public void hexValueOccurs() throws Exception
{
	StringBuffer buffer = new StringBuffer(Integer.toHexString(temporaryVariable.getOccurs()).toUpperCase());
	while (buffer.length() < 4)
	{
		buffer.insert(0,'0');
	}
	writer.print(buffer.toString());
}

public void mixedDefinition() throws Exception {
    cobolStrings = new HostTextUtility().parseHostString(temporaryVariable.getValue(), 20);
    ListIterator iterator = cobolStrings.listIterator();

    mixedBytes = 0;
    while (iterator.hasNext()) {
    	cobolString = (CobolString) iterator.next();
    	if (cobolString.isPureDBCS())
    	{
			TemporaryVariablesTemplates.genDBCSShiftOutCharacter(this,writer);
			TemporaryVariablesTemplates.genCurrentDBCSSection(this,writer);
			TemporaryVariablesTemplates.genDBCSShiftInCharacter(this,writer);
			// A pure DBCS piece counts two bytes per character plus two for its shift-out and
			// shift-in. A 3-character DBCS piece and a 4-byte single-byte piece total 8 + 4 = 12.
			mixedBytes += 2 + cobolString.getLength() * 2;
    	}
    	else
    	{
			TemporaryVariablesTemplates.genCurrentSBCSSection(this,writer);
	    	mixedBytes += cobolString.getLength();
    	}
    }
}

public void name() throws Exception
{
	writer.print(temporaryVariable.getName());
}

public void numericLiteralData() throws Exception {
	writer.print(temporaryVariable.getValue());
}

public void picClause()  throws Exception
{
	String picString = "";
	int significantDigits = temporaryVariable.getSignificantDigits();
	int decimals = temporaryVariable.getDecimals();
	
	// Example: 5 significant digits and 2 decimals give "9(5)V9(2)", no significant digits give
	// just "V9(2)", and zero for both prints an empty clause.
	if( significantDigits > 0)
	{
		picString = "9(" + significantDigits + ")";
	}
	if( decimals > 0)
	{			
		picString += "V9(" + decimals + ")";
	}
	writer.print(picString);
}

public void SBCSDefinition() throws Exception
{
	// The whole bidi-converted value becomes one single-byte piece, without the splitting used for
	// DBCS and mixed literals.
	cobolString = new CobolString(writer.convertBidi(temporaryVariable.getValue()));
	TemporaryVariablesTemplates.genCurrentSBCSSection(this,writer);
}

public void SBCSString() throws Exception
{
    StringBuffer buffer = new StringBuffer(cobolString.getString());
	int index = 0;
    // double every quote character
    if (buffer.toString().indexOf('"') != -1)
    {
        for (; index < buffer.length(); index++)
        {
            if (buffer.charAt(index) == '"')
            {
                // Stepping past the inserted quote keeps the original from being doubled again, so
                // a"b becomes a""b.
                buffer.insert(index, '"');
                index++;
            }
        }
    }
	writer.print(buffer.toString());
}

public void SBCSStringLength() throws Exception
{
	writer.print(cobolString.getLength());
}

public void temporaryVariables() throws Exception
{
	ListIterator iterator = temporaryVariableList.listIterator();
	
	while (iterator.hasNext())
	{
		temporaryVariable = (TemporaryVariable) iterator.next();
		
		// Kinds without a case here emit nothing.
		switch(temporaryVariable.getTemporaryVariableType())
		{
			case TEMPORARY_BINARY:
				TemporaryVariablesTemplates.genTemporaryBinaryVariables(this,writer);
				break;
			case TEMPORARY_NUMERIC:
				TemporaryVariablesTemplates.genTemporaryNumericVariables(this,writer);
				break;
			case SBCS_LITERAL:
				TemporaryVariablesTemplates.genSBCSLiteralVariables(this,writer);
				break;
			case DBCS_LITERAL:
				TemporaryVariablesTemplates.genDBCSLiteralVariables(this,writer);
				break;
			case MIXED_LITERAL:
				TemporaryVariablesTemplates.genMixedLiteralVariables(this,writer);
				break;
			case NUMERIC_LITERAL:
				TemporaryVariablesTemplates.genNumericLiteralVariables(this,writer);
				break;
			case OPERAND_DESCRIPTOR:
				TemporaryVariablesTemplates.genOperandDescriptors(this,writer);
				break;
		}
	}
}

public void totalDBCSLength() throws Exception
{
	writer.print(DBCSLength);
}

public void totalMixedBytes() throws Exception
{
	writer.print(mixedBytes);
}

}
