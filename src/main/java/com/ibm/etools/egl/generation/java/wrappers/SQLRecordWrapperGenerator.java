/*
 * Supplies the callbacks that the SQL record wrapper templates call while generating a Java
 * wrapper for an SQL record, on top of the shared data structure wrapper generator. Each callback
 * either prints straight to the shared writer out or reads the eglType of fields[currentIndex] and
 * hands off to a template. Codes 20 and 21 go to SQL record templates, and the other codes go to
 * the shared data structure templates. The per-field callbacks rely on the caller having set
 * currentIndex, while writeAllFieldDescriptions steps it itself.
 */
package com.ibm.etools.egl.generation.java.wrappers;

import com.ibm.etools.egl.compiler.ast.Declaration;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.generation.java.wrappers.templates.DataStructureWrapperTemplates;
import com.ibm.etools.egl.generation.java.wrappers.templates.SQLRecordWrapperTemplates;

public class SQLRecordWrapperGenerator
    extends DataStructureWrapperGenerator
    implements SQLRecordWrapperTemplates.Interface {
	
	public void dataStructureLengthInBytes() throws Exception {
		int sqlRecordLength = ((Data) dataStructure).getBytes();
		// Four extra bytes are counted for each top-level item, so a 30-byte record with 3
		// top-level items prints 42.
		int lengthOfSQLInfo = ((Data)dataStructure).getTopLevelItems().length * 4;
		Integer dataStructureLength = new Integer(sqlRecordLength + lengthOfSQLInfo);
		
        out.print(dataStructureLength.toString());
		
	}	
	
	public void fieldDescription() throws Exception {
		
		// 20 = null indicator field, 21 = SQL length field
		if ( fields[currentIndex].eglType == 20 ) {
			out.print("Null Indicator Field for " + ((Part) fields[currentIndex].reference).getName());
		} else if (fields[currentIndex].eglType == 21) {
			out.print("SQL Length Field for " + ((Part) fields[currentIndex].reference).getName() );
		} else {		
            // Ordinary fields print the description held on the declaration of the referenced
            // part.
            String description = ((Declaration)((Part)fields[currentIndex].reference).getDeclaration()).getDescription(); 
            out.print(description);
		}
	}
   
public void setFieldFromBytes() throws Exception {
			
	// Codes 0 and 5 through 8 fall through into one numeric branch, and a code with no case
	// generates nothing.
	switch(fields[currentIndex].eglType) {
		// numeric types
		case 0 :
			
		case 5 :
				
		case 6 :
				
		case 7 :
				
		case 8 :
			// A referenced item with one or more decimal places gets the decimal template, and
			// zero decimals gets the integer one.
			if (((DataItem) fields[currentIndex].reference).getDecimals() > 0) {
				DataStructureWrapperTemplates.genSetNumericDecFromBytes(this, out);
			}
			else
				DataStructureWrapperTemplates.genSetNumericFromBytes(this, out);
			break;
		case 1 :
			DataStructureWrapperTemplates.genSetChaFromBytes(this, out);
			break;
		case 2 :
            DataStructureWrapperTemplates.genSetDBCSFromBytes(this, out);
            break;
		case 3 :
            DataStructureWrapperTemplates.genSetHexFromBytes(this, out);
            break;		
		case 4 :
            DataStructureWrapperTemplates.genSetMixFromBytes(this, out);
            break;	
        case 9 : 
            DataStructureWrapperTemplates.genSetUnicodeFromBytes(this, out);
            break;
		case 20 :
			SQLRecordWrapperTemplates.genSetNullIndicatorFromBytes(this, out);
			break;
		case 21 :
			SQLRecordWrapperTemplates.genSetSQLLengthFromBytes(this, out);
			break;
		default:
	}
}

public void writeAllFieldDescriptions() throws Exception {

	// Starts at 0 and leaves currentIndex equal to fields.length, because the templates read the
	// current field through it.
	currentIndex = 0;
	while(currentIndex < fields.length) {
		switch(fields[currentIndex].eglType) {
			case 20 :
				SQLRecordWrapperTemplates.genNullIndicatorDescription(this, out);
				break;
			case 21 :
				SQLRecordWrapperTemplates.genSQLLengthDescription(this, out);
				break;			
			default:

				// Any code other than 20 or 21 is cast to DataItem here. An occurs count of 1
				// gives a single-field description, and any other count gives an array
				// description.
				if (((DataItem) fields[currentIndex].reference).getOccurs() == 1) {
					singleFieldDescription();
				} else
					DataStructureWrapperTemplates.genArrayFieldDescription(this, out);
		}
		currentIndex++;
	}
}
public void writeFieldToBuffer() throws Exception {

	// Uses the same code groups as setFieldFromBytes, except that codes 1 and 4 share one buffer
	// template here.
	switch(fields[currentIndex].eglType) {
		// numeric types
		case 0 :
		case 5 :				
		case 6 :				
		case 7 :				
		case 8 :
			// If it is a decimal, print out to buffer directly.
			if (((DataItem) fields[currentIndex].reference).getDecimals() > 0) 
				DataStructureWrapperTemplates.genNumericDecToBuffer(this, out);			
			else // Numeric
				DataStructureWrapperTemplates.genNumericIntToBuffer(this, out);
			break;
		case 1 :					
		case 4 :
			DataStructureWrapperTemplates.genWriteChaAndMixToBuffer(this, out);
			break;		
		case 2 :
            DataStructureWrapperTemplates.genWriteDBCSToBuffer(this, out);
            break;
		case 3 :
            DataStructureWrapperTemplates.genWriteHexToBuffer(this, out);
            break;
        case 9 : 
            DataStructureWrapperTemplates.genWriteUnicodeToBuffer(this, out);
            break;
		case 20 :
			SQLRecordWrapperTemplates.genWriteNullIndicatorToBuffer(this, out);
			break;
		case 21 :
			SQLRecordWrapperTemplates.genWriteSQLLengthToBuffer(this, out);
			break;
		default:
	}
}



}
