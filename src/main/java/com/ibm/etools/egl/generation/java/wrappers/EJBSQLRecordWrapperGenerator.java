/*
 * Generates an EJB wrapper for an SQL record, adding to the data structure wrapper two extra field
 * kinds: null indicators and SQL length fields. The SQL record template calls these methods back
 * while it walks the fields. Each method reads fields[currentIndex], so currentIndex must be set
 * before it is called. setFieldFromBytes and writeFieldToBuffer choose, by eglType, the template
 * that converts a field from or into the record's byte buffer. dataStructureLengthInBytes prints
 * that buffer's size.
 */
package com.ibm.etools.egl.generation.java.wrappers;

import com.ibm.etools.egl.compiler.ast.Declaration;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.generation.java.wrappers.templates.DataStructureWrapperTemplates;
import com.ibm.etools.egl.generation.java.wrappers.templates.SQLRecordWrapperTemplates;

public class EJBSQLRecordWrapperGenerator
	extends EJBDataStructureWrapperGenerator
	implements SQLRecordWrapperTemplates.Interface
{
	
	/**
	 * @see SQLRecordWrapperTemplates.Interface#dataStructureLengthInBytes()
	 */
	public void dataStructureLengthInBytes() throws Exception {
		int dataStructureLength = ((Data) dataStructure).getBytes();
		int nullIndicatorLength = ((Data) dataStructure).getTopLevelItems().length * 4; // 4 extra bytes per top-level item
		// For example, a record of 100 bytes with 3 top-level items prints 112.
		Integer totalLength = new Integer(dataStructureLength + nullIndicatorLength);
		out.print(totalLength.toString());
	}

	
	
	/**
	 * @see com.ibm.etools.egl.generation.java.wrappers.templates.SQLRecordWrapperTemplates.Interface#fieldDescription()
	 */
	public void fieldDescription() throws Exception
	{
	
		// These two kinds have generated text naming the item they reference rather than a
		// declaration description; only other fields reach the declaration lookup below.
		if(fields[currentIndex].eglType == JavaWrapperConstants.NULL_INDICATOR)
		{
			out.print("Null Indicator Field for " + ((Part) fields[currentIndex].reference).getName());
			return;
		}
		else if(fields[currentIndex].eglType == JavaWrapperConstants.SQL_LENGTH_FIELD)
		{
			out.print("SQL Length Field for " + ((Part) fields[currentIndex].reference).getName());
			return;
		}
		
		String description = ((Declaration)((Part)fields[currentIndex].reference).getDeclaration()).getDescription();
		out.print(description);
	}
	
	/**
	 * @see com.ibm.etools.egl.generation.java.wrappers.templates.SQLRecordWrapperTemplates.Interface#setFieldFromBytes()
	 */
	public void setFieldFromBytes() throws Exception
	{
		// A numeric item with decimals greater than 0 uses the decimal template, otherwise the
		// integer one; a type code not listed here falls to default and emits no conversion code.
		switch(fields[currentIndex].eglType)
		{
			// numeric types
			case 0 :
			case 5 :
			case 6 :
			case 7 :
			case 8 :
				if(((DataItem)fields[currentIndex].reference).getDecimals() > 0)
				{
					DataStructureWrapperTemplates.genSetNumericDecFromBytes(this, out);
				}
				else
				{
					DataStructureWrapperTemplates.genSetNumericFromBytes(this, out);
				}
				break;
			case 1 :
				DataStructureWrapperTemplates.genSetChaFromBytes(this, out);
				break;
			case 9 :
				DataStructureWrapperTemplates.genSetUnicodeFromBytes(this, out);
				break;
			case 2 :
				DataStructureWrapperTemplates.genSetDBCSFromBytes(this, out);
				break;
			case 4 :
				DataStructureWrapperTemplates.genSetMixFromBytes(this, out);
				break;
			case 3 :
				DataStructureWrapperTemplates.genSetHexFromBytes(this, out);
				break;
			case JavaWrapperConstants.NULL_INDICATOR :
				SQLRecordWrapperTemplates.genSetNullIndicatorFromBytes(this, out);
				break;
			case JavaWrapperConstants.SQL_LENGTH_FIELD :
				SQLRecordWrapperTemplates.genSetSQLLengthFromBytes(this, out);
				break;
			default :
				break;
		}
	}
	
	/**
	 * @see com.ibm.etools.egl.generation.java.wrappers.templates.SQLRecordWrapperTemplates.Interface#writeAllFieldDescriptions()
	 */
	public void writeAllFieldDescriptions() throws Exception
	{
		// Starts at 0 so each field is described once, in order; on return currentIndex equals
		// fields.length.
		currentIndex = 0;
		while(currentIndex < fields.length)
		{
			switch(fields[currentIndex].eglType)
			{
				
				case JavaWrapperConstants.NULL_INDICATOR :
					SQLRecordWrapperTemplates.genNullIndicatorDescription(this, out);
					break;
				case JavaWrapperConstants.SQL_LENGTH_FIELD :
					SQLRecordWrapperTemplates.genSQLLengthDescription(this, out);
					break;
				default :
					// Any other field is cast to DataItem: an occurs count of exactly 1 gives a
					// single description and any other count the array form.
					if ( ((DataItem)fields[currentIndex].reference).getOccurs() == 1 )
					{
						singleFieldDescription();
					}
					else
					{
						DataStructureWrapperTemplates.genArrayFieldDescription(this, out);
					}
					break;
			}
			
			currentIndex++;
		}
	}

	
	/**
	 * @see com.ibm.etools.egl.generation.java.wrappers.templates.SQLRecordWrapperTemplates.Interface#writeFieldToBuffer()
	 */
	public void writeFieldToBuffer() throws Exception
	{
		switch(fields[currentIndex].eglType)
		{
			// numeric types
			case 0 :
			case 5 :
			case 6 :
			case 7 :
			case 8 :
				if(((DataItem)fields[currentIndex].reference).getDecimals() > 0)
				{
					DataStructureWrapperTemplates.genNumericDecToBuffer(this, out);
				}
				else
				{
					DataStructureWrapperTemplates.genNumericIntToBuffer(this, out);
				}
				break;
			case 1 :
			// Character and mixed fields share one write template, although setFieldFromBytes
			// reads them with separate templates.
			case 4 :
				DataStructureWrapperTemplates.genWriteChaAndMixToBuffer(this, out);
				break;
			case 9 :
				DataStructureWrapperTemplates.genWriteUnicodeToBuffer(this, out);
				break;
			case 2 :
				DataStructureWrapperTemplates.genWriteDBCSToBuffer(this, out);
				break;
			case 3 :
				DataStructureWrapperTemplates.genWriteHexToBuffer(this, out);
				break;
			case JavaWrapperConstants.NULL_INDICATOR :
				SQLRecordWrapperTemplates.genWriteNullIndicatorToBuffer(this, out);
				break;
			case JavaWrapperConstants.SQL_LENGTH_FIELD :
				SQLRecordWrapperTemplates.genWriteSQLLengthToBuffer(this, out);
				break;
			default :
				break;
		}
	}

	

}
