package com.ibm.etools.egl.generation.java.wrappers;

import com.ibm.etools.egl.compiler.CompilerOptions;
import com.ibm.etools.egl.compiler.lookup.DataStructureBinding;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.DataStructure;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.compiler.parts.Structure;
import com.ibm.etools.egl.generation.java.CommonUtilities;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.TabbedWriter;
import com.ibm.etools.egl.generation.java.wrappers.templates.DataStructureWrapperTemplates;
import com.ibm.etools.egl.generation.java.wrappers.templates.WrapperDocTemplates;

/**
 * DataStructureWrapperGenerator serves as the base class for
 * the record and structure wrapper generators.
 */
public class DataStructureWrapperGenerator
	extends JavaWrapperGenerator
	implements DataStructureWrapperTemplates.Interface {

	protected DataStructure dataStructure;

	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.java.wrappers.templates.DataStructureWrapperTemplates.Interface#arrayInitializers()
	 */
	public void arrayInitializers() throws Exception {
		for (currentIndex = 0; currentIndex < fields.length; currentIndex++) {
			// Only fields with occurs above 1 get an initializer; of those, primitiveType 15 gets
			// the structure form, 5 the string form, and any other type none.
			if (((DataItem) fields[currentIndex].reference).getOccurs()
				> 1) { // it's an array
				if (fields[currentIndex].primitiveType // it's a substructured array
					== 15) {
					DataStructureWrapperTemplates.genArrayStructureInitializer(this, out);
				} else if (
					fields[currentIndex].primitiveType
						== 5) {
					DataStructureWrapperTemplates.genArrayStringItemInitializer(this, out);
				}
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.java.wrappers.templates.DataStructureWrapperTemplates.Interface#constructors()
	 */
	public void constructors() throws Exception {
		DataStructureWrapperTemplates.genDefaultConstructor(this, out);
	}

	/**
	     * Writes either the byteOrder or encoding literal depending on the encoding of the field currently being processed.
	     */
	public void converter() throws Exception {
		// eglType 0 takes the byte-order literal; every other eglType takes the encoding literal.
		if (fields[currentIndex].eglType == 0) {
			DataStructureWrapperTemplates.genByteOrderLiteral(this, out);
		} else {
			DataStructureWrapperTemplates.genEncodingLiteral(this, out);
		}
	}

	/**
	 * Writes out the author on the structure
	 */
	public void dataStructureAuthor() throws Exception {
		out.print(((Part) dataStructure).getAuthor());
	}

	/**
	 * Writes out the date on the structure
	 */
	public void dataStructureDate() throws Exception {
		out.print(((Part) dataStructure).getDate());
	}

	/**
	 * Writes out the structure length in bytes
	 */
	public void dataStructureLengthInBytes() throws Exception {
		Integer dataStructureLength =
			new Integer(((Data) dataStructure).getBytes());
		out.print(dataStructureLength.toString());
	}

	/**
	 * Writes out the time on the structure
	 */
	public void dataStructureTime() throws Exception {
		out.print(((Part) dataStructure).getTime());
	}

	/**
	 * Writes out the current data structure's wrapper type
	 */
	public void dataStructureType() throws Exception {
		// This reads the current field, not the structure: 12 and 13 give the record constant, 14
		// the structure constant, and anything else writes nothing.
		if (fields[currentIndex].primitiveType == 12
			|| fields[currentIndex].primitiveType
				== 13) {
			WrapperDocTemplates.genRecordConstant(this, out);
		} else if (
			fields[currentIndex].primitiveType == 14) {
			WrapperDocTemplates.genStructureConstant(this, out);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.java.wrappers.templates.DataStructureWrapperTemplates.Interface#descriptionMethods()
	 */
	public void descriptionMethods() throws Exception {
		DataStructureWrapperTemplates.genGetDescription(this, out);
		out.print("\n");
		DataStructureWrapperTemplates.genGetRecordDescription(this, out);
	}

	/**
	 * Writes out an Integer containing double the EGL field's length.
	 */
	public void doubleEGLFieldLength() throws Exception {
		// For a field length of 10 this prints 20.
		Integer doubleLength =
			new Integer(fields[currentIndex].reference.getLength() * 2);
		out.print(doubleLength.toString());
	}

	/**
	 * Generate the equals() method of a DataStructure wrapper
	 */
	public void equalsMethod() throws Exception {
		DataStructureWrapperTemplates.genEqualsMethod(this, out);
	}

	/**
	     * Writes out either the current index followed by a comma or nothing, depending
	     * upon whether the field is an array or not.
	     */
	public void fieldIndexComma() throws Exception {
		// Emits "i, " only for arrays; the generated code must declare a loop variable named i.
		DataItem item = (DataItem) fields[currentIndex].reference;

		if (item.getOccurs() > 1) // it's an array
			{
			out.print("i, ");
		}
	}

	/**
	 * Writes out either the index within brackets or nothing depending upon 
	 * whether the field is an array of not.
	 */
	public void fieldIndexWithBrackets() throws Exception {
		DataItem item = (DataItem) fields[currentIndex].reference;

		// Emits "[ i ]" only when occurs is above 1; occurs of 1 writes nothing.
		if (item.getOccurs() > 1) // it's an array
			{
			out.print("[ i ]");
		}
	}

	/**
	 * Write the number of fields in this structured array item.
	 */
	public void fieldItemCount() throws Exception {
		DataItem item = (DataItem) fields[currentIndex].reference;

		// Counts only the top-level items of the field, not nested ones.
		Integer numSubItems =
			new Integer(((Data) item).getTopLevelItems().length);
		out.print(numSubItems.toString());
	}

	/**
	 * Writes out the current field name
	 */
	public void fieldName() throws Exception {
		out.print(fields[currentIndex].name);
	}

	/**
	 * Writes out 0 always!
	 */
	public void fieldOffset() throws Exception {
		// The offset is always written as 0, whatever the field.
		out.print("0");
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.java.wrappers.templates.DataStructureWrapperTemplates.Interface#getBytesConverterMethod()
	 */
	public void getBytesConverterMethod() throws Exception {

		// Within each numeric eglType, primitiveType 3 or 4 selects the decimal converter and any
		// other the integer one; eglType values without a case, such as 3, write nothing.
		switch (fields[currentIndex].eglType) {
			case 0 :
				if (fields[currentIndex].primitiveType == 3
					|| fields[currentIndex].primitiveType
						== 4) {
					DataStructureWrapperTemplates.genBytesToBinDecConverter(this, out);
				} else {
					DataStructureWrapperTemplates.genBytesToBinIntConverter(this, out);
				}
				break;
			case 1 :
				DataStructureWrapperTemplates.genBytesToChaConverter(this, out);
				break;
			case 2 :
				DataStructureWrapperTemplates.genBytesToDBCSConverter(this, out);
				break;
			case 4 :
				DataStructureWrapperTemplates.genBytesToMixConverter(this, out);
				break;
			case 5 :
				if (fields[currentIndex].primitiveType == 3
					|| fields[currentIndex].primitiveType
						== 4) {
					DataStructureWrapperTemplates.genBytesToNumDecConverter(this, out);
				} else {
					DataStructureWrapperTemplates.genBytesToNumIntConverter(this, out);
				}
				break;
			case 6 :
				if (fields[currentIndex].primitiveType == 3
					|| fields[currentIndex].primitiveType
						== 4) {
					DataStructureWrapperTemplates.genBytesToNumcDecConverter(this, out);
				} else {
					DataStructureWrapperTemplates.genBytesToNumcIntConverter(this, out);
				}
				break;
			case 7 :
				if (fields[currentIndex].primitiveType == 3
					|| fields[currentIndex].primitiveType
						== 4) {
					DataStructureWrapperTemplates.genBytesToPacfDecConverter(this, out);
				} else {
					DataStructureWrapperTemplates.genBytesToPacfIntConverter(this, out);
				}
				break;
			case 8 :
				if (fields[currentIndex].primitiveType == 3
					|| fields[currentIndex].primitiveType
						== 4) {
					DataStructureWrapperTemplates.genBytesToPackDecConverter(this, out);
				} else {
					DataStructureWrapperTemplates.genBytesToPackIntConverter(this, out);
				}
				break;
			case 9 :
				DataStructureWrapperTemplates.genBytesToUnicodeConverter(this, out);
		}
	}

	/**
	 * generate the getBytes methods
	 */
	public void getBytesMethods() throws Exception {

		// The newline keeps the two generated methods apart.
		DataStructureWrapperTemplates.genGetBytesNoEncoding(this, out);
		out.print("\n");

		DataStructureWrapperTemplates.genGetBytesWithEncoding(this, out);
	}

	/**
	 * Set up the fields array.
	 */
	protected void init() throws Exception {
		fields =
			DataStructureWrapperUtility.buildFieldsArray(
				dataStructure,
				wrapperClassName);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.java.wrappers.templates.DataStructureWrapperTemplates.Interface#innerClasses()
	 */
	public void innerClasses() throws Exception {
		
		// This loop uses its own i, not currentIndex, and the templates it triggers may move
		// currentIndex.
		for (int i = 0; i < fields.length; i++) {
			
			// Save off fields information
			FieldInformation[] tempFields = fields;
			DataStructure tempDataStructure = dataStructure;
			int tempIndex = currentIndex;
			String tempWrapperClassName = wrapperClassName;
	
			// Only primitiveType 15 fields get a separate wrapper class, named from the field's
			// className.
			if (fields[i].primitiveType == 15) {
				StructureWrapperGenerator structureWrapperGenerator;
	
				structureWrapperGenerator =
					(StructureWrapperGenerator) context.getFactory().getAction(
						"STRUCTURE_WRAPPER_GENERATOR");
				structureWrapperGenerator.setWrapperClassName(
					fields[i].className);
				structureWrapperGenerator.perform(fields[i].reference, context);
			} // end if substructure

			// Restore fields information
			fields = tempFields;
			dataStructure = tempDataStructure;
			currentIndex = tempIndex;
			wrapperClassName = tempWrapperClassName;

		} // end for 

		out.print("\n");
	}

	/**
	     * Growly method: writes out all of the necessary comparison logic.
	     */
	public void itemComparison() throws Exception {

		DataItem item = null;

		// item is read only for types other than 12, 13 and 14, and the cases for those types
		// never touch it.
		if (fields[currentIndex].primitiveType != 12
			&& fields[currentIndex].primitiveType != 13
			&& fields[currentIndex].primitiveType != 14) {

			item = (DataItem) fields[currentIndex].reference;
		}

		switch (fields[currentIndex].primitiveType) {

			case 0 :
			case 1 :
			case 2 :
			case 3 :
			case 4 :
				if (item.getOccurs() > 1) {
					DataStructureWrapperTemplates.genNumericElementComparison(this, out);
				} else {
					DataStructureWrapperTemplates.genNumericComparison(this, out);
				}
				break;

			case 5 :
			case 15 :
				if (item.getOccurs() > 1)
					DataStructureWrapperTemplates.genStringElementComparison(this, out);
				else
					DataStructureWrapperTemplates.genStringComparison(this, out);
				break;

			// primitiveType 6 always uses the element comparison, whatever its occurs.
			case 6 :
				DataStructureWrapperTemplates.genNumericElementComparison(this, out);
				break;

			case 12 :
			case 13 :
			case 14 :
				DataStructureWrapperTemplates.genStringComparison(this, out);
				break;
		}
	}

	/**
	 * Initiate the collection of data from the part and the writing to file.
	 * @param target - expected to be of type DataStructure
	 * @param newContext - expected to be of type Context
	 */
	public void perform(Object target, Object newContext) throws Exception {
		dataStructure = (DataStructure) target;
		context = (Context) newContext;
		// Only a null or empty name is derived from the declaration; a name from
		// setWrapperClassName, such as a field's className from innerClasses, is kept.
		if (wrapperClassName == null
			|| wrapperClassName.equals("")) {
			wrapperClassName =
				CommonUtilities.wrapperClassName(
					((DataStructureBinding) dataStructure).getDeclaration().getName());
		}

		// init() must come before the BeanInfo call, since that generator is handed this fields
		// array.
		init();
		
		// The BeanInfo file is generated and closed, and its writer restored, before this
		// wrapper's own writer is created.
		callBeanInfoGeneratorIfNecessary();
		
		// Set up out for writing

		TabbedWriter previousOut = context.getWriter();

		String fileName = wrapperClassName + ".java";
		context.addGeneratedFile(fileName);

		out =
			CommonUtilities.createTabbedWriter(fileName, context.getOptions());
		context.setWriter(out);

		DataStructureWrapperTemplates.genDataStructureWrapper(this, out);

		CommonUtilities.closeTabbedWriter(out, context.getOptions());
		// Restoring the previous writer lets an outer generator keep writing its file after a
		// nested wrapper.
		context.setWriter(previousOut);

	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.java.wrappers.templates.DataStructureWrapperTemplates.Interface#beanInfoImports()
	 */
	public void beanInfoImports() throws Exception {
		CompilerOptions compilerOptions = context.getOptions();

		DataStructureWrapperTemplates.genBeanInfoImports(this, out);
	}

	/**
	 * Generates the BeanInfo class as well when wrappers are to be generated as Java beans.
	 */
	protected void callBeanInfoGeneratorIfNecessary() throws Exception {

		CompilerOptions options = context.getOptions();

		// Without the Java bean option no BeanInfo file is produced.
		if (options.getWrapperAsJavaBean()) {
			DataStructureWrapperBeanInfoGenerator beanInfoGenerator;
			beanInfoGenerator =
				(DataStructureWrapperBeanInfoGenerator) context
					.getFactory()
					.getAction(
					 "DATA_STRUCTURE_BEANINFO_GENERATOR");

			beanInfoGenerator.setFieldInformation(fields);
			beanInfoGenerator.setWrapperClassName(wrapperClassName);
			beanInfoGenerator.perform(dataStructure, context);
		}

	}
	
	/**
	 * Set all fields of a DataStructure based on information contained in a buffer.
	 */
	public void setAllFieldsFromBytes() throws Exception {
		for (currentIndex = 0; currentIndex < fields.length; currentIndex++) {
			DataItem item = (DataItem) fields[currentIndex].reference;
			// Every field is cast to DataItem here, and occurs of 1 selects the single-field path.
			if (item.getOccurs() == 1) // not an array
				{
				setFieldFromBytes();
			} else {
				DataStructureWrapperTemplates.genSetArrayFieldFromBytes(this, out);
			}
		}
	}

	/**
	     * Growl method: will selectively write the logic necessary for setting
	     * field from bytes by deciding whether the field is numeric, character,
	     * DBCS, hex, mixed or Unicode. If not the case, nothing is generated.
	     */
	public void setFieldFromBytes() throws Exception {
		// primitiveType 15 is handled before eglType is looked at.
		if (fields[currentIndex].primitiveType
			== 15) {
			DataStructureWrapperTemplates.genSetSubstructuredArrayFromBuffer(this, out);
		} else {
			switch (fields[currentIndex].eglType) {
				case 0:
				case 5:
				case 6:
				case 7:
				case 8:
					DataItem item = (DataItem) fields[currentIndex].reference;
					// For numeric eglTypes the decimal template is chosen by decimals above 0, not
					// by primitiveType.
					if (item.getDecimals() > 0) {
						DataStructureWrapperTemplates.genSetNumericDecFromBytes(this, out);
					} else {
						DataStructureWrapperTemplates.genSetNumericFromBytes(this, out);
					}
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
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.java.wrappers.templates.DataStructureWrapperTemplates.Interface#setFromBytesConverterMethod()
	 */
	public void setFromBytesConverterMethod() throws Exception {
		// primitiveType 3 and 4 both choose the decimal converter; eglTypes without a case write
		// nothing.
		switch (fields[currentIndex].eglType) {
			case 0:
				if (fields[currentIndex].primitiveType
					== 3) {
					DataStructureWrapperTemplates.genBinDecFromBytesConverter(this, out);
				} else if (fields[currentIndex].primitiveType
					== 4) {
						DataStructureWrapperTemplates.genBinDecFromBytesConverter(this, out);
				} else {
					DataStructureWrapperTemplates.genBinIntFromBytesConverter(this, out);
				}
				break;

			case 5:
				if (fields[currentIndex].primitiveType
					== 3) {
					DataStructureWrapperTemplates.genNumDecFromBytesConverter(this, out);
				} else if (fields[currentIndex].primitiveType
					== 4) {
						DataStructureWrapperTemplates.genNumDecFromBytesConverter(this, out);
				} else {
					DataStructureWrapperTemplates.genNumIntFromBytesConverter(this, out);
				}
				break;

			case 6:
				if (fields[currentIndex].primitiveType
					== 3) {
					DataStructureWrapperTemplates.genNumcDecFromBytesConverter(this, out);
				} else if (fields[currentIndex].primitiveType
					== 4) {
						DataStructureWrapperTemplates.genNumcDecFromBytesConverter(this, out);
				} else {
					DataStructureWrapperTemplates.genNumcIntFromBytesConverter(this, out);
				}
				break;

			case 7:
				if (fields[currentIndex].primitiveType
					== 3) {
					DataStructureWrapperTemplates.genPacfDecFromBytesConverter(this, out);
				} else if (fields[currentIndex].primitiveType
					== 4) {
						DataStructureWrapperTemplates.genPacfDecFromBytesConverter(this, out);
				} else {
					DataStructureWrapperTemplates.genPacfIntFromBytesConverter(this, out);
				}
				break;

			case 8:
				if (fields[currentIndex].primitiveType
					== 3) {
					DataStructureWrapperTemplates.genPackDecFromBytesConverter(this, out);
				} else if (fields[currentIndex].primitiveType
					== 4) {
						DataStructureWrapperTemplates.genPackDecFromBytesConverter(this, out);
				} else {
					DataStructureWrapperTemplates.genPackIntFromBytesConverter(this, out);
				}
				break;

		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.java.wrappers.templates.DataStructureWrapperTemplates.Interface#setFromBytesMethods()
	 */
	public void setFromBytesMethods() throws Exception {

		DataStructureWrapperTemplates.setFromBytesNoEncoding(this, out);
		out.print("\n");

		DataStructureWrapperTemplates.setFromBytesWithEncoding(this, out);
	}

	/**
	 * @param wrapperClassName
	 */
	public void setWrapperClassName(String wrapperClassName) {
		// The parameter hides the inherited field, so the field is set through super.
		super.wrapperClassName = wrapperClassName;
	}

	/**
	     * This method will write the logic to describe a single field. It is a
	     * growly method and will depend upon the numerous attributes of the field
	     * in order to correctly write using the appropriate logic.
	     */
	public void singleFieldDescription() throws Exception {
		DataStructureWrapperTemplates.genSingleFieldDescription(this, out);
	}

	/**
	     * This method will write the logic for a single field comparison. This
	     * method is intended for a single field. For an array field, the
	     * genArrayTest method is preferred.
	     */
	public void singleTest() throws Exception {
		DataStructureWrapperTemplates.genSingleTest(this, out);

	}

	/**
	 * Write the name of the wrapper for this field (used for structure and structured array)
	 */
	public void structWrapperClassName() throws Exception{
		out.print(fields[currentIndex].className);		
	}

	/**
	 * Writes the name of the current data structure to the generation target
	 */
	public void wrapperName() throws Exception {
		out.print(((Part) dataStructure).getDeclaration().getName());
	}

	/**
	 * Writes out the current data structure's wrapper type in the context of the class meta data
	 */
	public void wrapperType() throws Exception {
		// A part that is neither a Record nor a Structure writes no constant.
		if (dataStructure instanceof Record) {
			WrapperDocTemplates.genRecordConstant(this, out);
		} else if (dataStructure instanceof Structure) {
			WrapperDocTemplates.genStructureConstant(this, out);
		}
	}

	/**
	 * Outer method; iterates over all fields, sets the current index 
	 * value and writes the description of each field. No logic is
	 * generated for a field which is a record.
	 */
	public void writeAllFieldDescriptions() throws Exception {
		for (currentIndex = 0; currentIndex < fields.length; currentIndex++) {
			// primitiveType 12 fields get no description, and 15 takes the substructured array
			// form before occurs is checked.
			if (fields[currentIndex].primitiveType
				!= 12) {
				if (fields[currentIndex].primitiveType
					== 15) {
					DataStructureWrapperTemplates.genSubstructuredArrayDescription(this, out);
				}
				else if (((DataItem)fields[currentIndex].reference).getOccurs() == 1) {
					singleFieldDescription(); // single record field
				} else {
					DataStructureWrapperTemplates.genArrayFieldDescription(this, out);
				}
			}
		} // end for	
	}

	/**
	 * Outer method; iterates over all fields, sets the current index 
	 * value and writes the comparison logic of each field. Filler
	 * fields are skipped.
	 */
	public void writeAllFieldsComparisons() throws Exception {
		for (currentIndex = 0; currentIndex < fields.length; currentIndex++) {
			// Filler fields named "*" are left out of equals().
			if (!fields[currentIndex].name.equals(
				"*")) {
				// Types 0 to 5 choose by occurs, 6 and 15 always use the array test, and other
				// types write no comparison.
				switch (fields[currentIndex].primitiveType) {
					case 0 :
					case 1 :
					case 2 :
					case 3 :
					case 4 :
					case 5 :
						if (((DataItem)fields[currentIndex].reference).getOccurs()
							> 1) {
							DataStructureWrapperTemplates.genArrayTest(this, out);
						} else {
							DataStructureWrapperTemplates.genSingleTest(
								this,
								out);
							out.print("\n");
						}
						break;

					case 6 :
					case 15 :
						DataStructureWrapperTemplates.genArrayTest(this, out);
						break;
				} // end switch
			} // end if not filler
		} // end for i in range of fields
	}

	/**
	 * Iterate over all fields and determine the necessary field
	 * populating logic. Will delegate to the growly writeFieldToBuffer
	 * method for each single field the logic necessary to write to a
	 * Buffer in which the field is of type numeric, character, DBCS, etc.
	 */
	public void writeAllFieldsToBuffer() throws Exception {
		for (currentIndex = 0; currentIndex < fields.length; currentIndex++) {
			// Types 12, 13 and 14 are skipped here, so the cast to DataItem below only sees other
			// types.
			if (fields[currentIndex].primitiveType != 12
				&& fields[currentIndex].primitiveType
					!= 13
				&& fields[currentIndex].primitiveType
					!= 14) {
				if (((DataItem)fields[currentIndex].reference).getOccurs() == 1) {
					writeFieldToBuffer();
					// Only single fields are followed by a newline; array fields get none.
					out.print("\n");
				}
				else {
					DataStructureWrapperTemplates.genArrayFieldToBuffer(this, out);
				}
			}
		} // end for
	}

	/**
	     * Growl method: will selectively write the logic necessary for a numeric,
	     * character, DBCS, hex or Unicode field by deciding which type of field
	     * the current field is.
	     */
	public void writeFieldToBuffer() throws Exception {
		if (fields[currentIndex].primitiveType != 12
			&& fields[currentIndex].primitiveType
				== 15) {
			DataStructureWrapperTemplates.genWriteSubstructuredArrayToBuffer(this, out);
		} else {
			// eglTypes 1 and 4 share one template, and an eglType with no case writes nothing.
			switch (fields[currentIndex].eglType) {
				case 0:
				case 5:
				case 6:
				case 7:
				case 8:
					DataItem item = (DataItem) fields[currentIndex].reference;
					// decimals above 0 selects the decimal form for all numeric eglTypes.
					if (item.getDecimals() > 0) {
						DataStructureWrapperTemplates.genNumericDecToBuffer(this, out);
					} else {
						DataStructureWrapperTemplates.genNumericIntToBuffer(this, out);
					}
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
			} // end case
		} // end if
	}
}
