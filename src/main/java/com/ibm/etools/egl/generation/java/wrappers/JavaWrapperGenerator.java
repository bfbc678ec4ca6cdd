package com.ibm.etools.egl.generation.java.wrappers;

import com.ibm.etools.egl.compiler.ast.Declaration;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.JavaGenerator;
import com.ibm.etools.egl.generation.java.wrappers.templates.JavaWrapperTemplates;
import com.ibm.etools.egl.generation.java.wrappers.templates.WrapperDocTemplates;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 
 * The JavaWrapperGenerator is the top most Wrapper Code Generator.
 * The EGL Java wrapper generated provides a Java-side mechanism for 
 * passing the information encapsulated in datatypes, records, and parts  
 * from Java code to an EGL program.
 * 
 */
public abstract class JavaWrapperGenerator extends JavaGenerator
	implements Action, JavaWrapperTemplates.Interface, WrapperDocTemplates.Interface {
	
	/**
	 * Supplies the generation options; packageName reads the target package from it.
	 */
	protected Context context;

	protected String wrapperClassName;

	/**
	 * Cursor into fields that every per-field callback reads. The loops in fieldDeclarations,
	 * getMethods and setMethods set it, so the templates they call see the field being generated.
	 * It must be within the bounds of fields whenever such a callback runs.
	 */
	protected int currentIndex;

	/**
	 * The primitiveType codes follow JavaWrapperUtility.getPrimitiveType. 0 to 4 map to Short,
	 * Integer, Long, Float and Double, 5 is string and 6 is hex. 12 is a record, 13 an SQL record,
	 * 14 a structure and 15 an array of group items.
	 */
	protected FieldInformation[] fields; 
	
	// The version number
	private static final String version = "5.0";
	
	// the time and date on which the wrapper was generated
	private String time, date;	
	
	/**
	 * print the date at which the code is being generated
	 * 
	 */
  public void date() throws Exception{
    // The date is cached per generator instance. Date and time are taken from the same moment.
    if(date == null)
    {
      Date now = new Date();
      SimpleDateFormat formatter = 
              new SimpleDateFormat("MM/dd/yyyy");     
      date = formatter.format(now);
      time = new SimpleDateFormat("hh:mm:ss a").format(now);
    }
  	out.print(date);
  }
  
  public void decimals() throws Exception{
  	Integer decimals = new Integer(fields[currentIndex].reference.getDecimals());
  	out.print(decimals.toString());
  }

  //  Javadoc comment in front of fields in the variables declaration section
  
  private void declarationComment() throws Exception{
    // Auto-indent is suspended so the Javadoc template keeps its own layout. It is restored
    // afterwards, but an exception from the template leaves it off.
    out.setAutoIndent(false);

    // Records, SQL records and structures get the data-structure comment. Every other code,
    // including 15 and unsupported ones, gets the item comment.
    switch(fields[currentIndex].primitiveType){
      case 12:
      case 13:
      case 14:
        WrapperDocTemplates.genDataStructureDeclarationComment(this, out);
        break;
      default:
        WrapperDocTemplates.genItemDeclarationComment(this, out);
        break;
    }  
    out.setAutoIndent(true);
  }
  
	// prints the alias for the current field
	
	public void fieldAlias() throws Exception {
		out.print(fields[currentIndex].varName);
	}

	public void fieldChangeComparison() throws Exception {

		// Records and structures emit no comparison. This type test must come first, because their
		// references are not DataItems and the cast below would throw on them.
		if (!(fields[currentIndex].primitiveType == 12
			|| (fields[currentIndex].primitiveType == 13)
			|| (fields[currentIndex].primitiveType == 14))) {
			// Any array, including a group-item array, is compared as a string.
			if (((DataItem)fields[currentIndex].reference).getOccurs() > 1)
				JavaWrapperTemplates.genStringComparison(this, out);
			else {
				switch (fields[currentIndex].primitiveType) {
					case 0 :
					case 1 :
					case 2 :
					case 3 :
					case 4 :
					case 6 :
						if (((DataItem)fields[currentIndex].reference).getOccurs() > 1)
							JavaWrapperTemplates.genStringComparison(this, out);
						else
							JavaWrapperTemplates.genNumericComparison(this, out);
						break;
					case 5 :
					case 15 :
						JavaWrapperTemplates.genStringComparison(this, out);
						break;
				}
			}
		}
	}
	
	// code for comparison of current array element's fields with a field passed in as parameter

	public void fieldChangeComparisonForElementItems() throws Exception {
		// Numeric and hex elements compare numerically, while strings and group items compare as
		// strings. Any other code emits nothing.
		switch (fields[currentIndex].primitiveType) {
			case 0 :
			case 1 :
			case 2 :
			case 3 :
			case 4 :
			case 6 :
				JavaWrapperTemplates.genNumericComparisonForElementItems(this, out);
				break;
			case 5 :
			case 15 :
				JavaWrapperTemplates.genStringComparisonForElementItems(this, out);
				break;
		}
	}
	
	// generate the code to declare fields in the wrapper
	public void fieldDeclarations() throws Exception {

		// for each field number

		for (currentIndex = 0; currentIndex < fields.length; currentIndex++) {
      // Each declaration is preceded by a blank line and its Javadoc comment.
      out.print("\n");
      
      declarationComment();
      
			// if the current field is a record or structure

			if (fields[currentIndex].primitiveType == 12
				|| (fields[currentIndex].primitiveType == 13)
				|| (fields[currentIndex].primitiveType == 14))

				JavaWrapperTemplates.genRecordDeclaration(this, out);

			// else if it is an array

			else if (((DataItem)fields[currentIndex].reference).getOccurs() > 1) {

				// if it is a hex array
				if (fields[currentIndex].primitiveType == 6)
					JavaWrapperTemplates.genHexArrayDeclaration(this, out);

				// if it is a numeric (numc will fall into this category) or
				// string array
				else
					JavaWrapperTemplates.genNumericAndStringArrayDeclaration(this, out);

			}

			else {
				// Only non-array items reach here. getPrimitiveType returns 15 only when occurs
				// exceeds 1, so code 15 never gets this far. Unsupported codes such as -1 emit no
				// declaration.
				switch (fields[currentIndex].primitiveType) {
					case 0 :
					case 1 :
					case 2 :
					case 3 :
					case 4 :
						JavaWrapperTemplates.genNumericDeclaration(this, out);
						break;
					case 5 :
						JavaWrapperTemplates.genStringDeclaration(this, out);
						break;
					case 6 :
						JavaWrapperTemplates.genHexDeclaration(this, out);
						break;
				}
			}

		}

	}
	
	public void fieldDescription() throws Exception{
		// This works only when the reference is a Part whose declaration is a Declaration;
		// otherwise the casts throw ClassCastException.
		String description = 
			((Declaration)((Part)fields[currentIndex].reference).getDeclaration()).getDescription();
		out.print(description);
	}

  // prints the length of the data type on the EGL side
	public void fieldEGLLength() throws Exception {
		Integer eglLength = new Integer(fields[currentIndex].reference.getLength());
      
		out.print(eglLength.toString());
	}

	// prints the EGL type constant	
	public void fieldEGLTypeConstant() throws Exception {
		
		// The eglType codes are 0 Bin, 1 Cha, 2 DBCS, 3 Hex, 4 Mix, 5 Num, 6 Numc, 7 Pacf, 8 Pack
		// and 9 Unicode. Any other value prints nothing.
		switch(fields[currentIndex].eglType){
		
			case 0 : 
				JavaWrapperTemplates.genBinConstant(this ,out);
				break;
			case 1 : 	
				JavaWrapperTemplates.genChaConstant(this ,out);
				break;
			case 2	: 
				JavaWrapperTemplates.genDBCSConstant(this ,out);
				break;
			case 3	:  
				JavaWrapperTemplates.genHexConstant(this ,out);
				break;
			case 4 :		
				JavaWrapperTemplates.genMixConstant(this ,out);
				break;
			case 5 :
				JavaWrapperTemplates.genNumConstant(this ,out);
				break;
			case 6 : 
				JavaWrapperTemplates.genNumcConstant(this ,out);
				break;
			case 7 :	
				JavaWrapperTemplates.genPacfConstant(this ,out);
				break;
			case 8 :
				JavaWrapperTemplates.genPackConstant(this ,out);
				break;
			case 9 :
				JavaWrapperTemplates.genUnicodeConstant(this ,out);
				break;
		} 
	}

	// prints out the current field index
	public void fieldIndex() throws Exception {
		Integer indexInteger = new Integer(currentIndex);
		out.print(indexInteger.toString());
	}

	// javadoc comment header
	public void fieldInformation() throws Exception {
		if (fields[currentIndex].primitiveType == 12
			|| (fields[currentIndex].primitiveType == 13)
			|| (fields[currentIndex].primitiveType == 14)) {
			
			WrapperDocTemplates.genDataStructureType(this , out);

			// Structures (14) get the type line but no organization, which only records have.
			if ((fields[currentIndex].primitiveType == 12)
				|| (fields[currentIndex].primitiveType == 13))
				WrapperDocTemplates.genRecordOrganization(this , out);			
		} 
		
		else {
			// Numeric EGL types share one layout, and character-like and hex types share the
			// other. Other codes print nothing.
			switch (fields[currentIndex].eglType) {
				
				case 6 :
					// Numc
				case 5 :
					// Num
				case 0 :
					// Bin		        			
				case 7 :
					// Pacf				
				case 8 :
					// Pack
					WrapperDocTemplates.genNumericFieldInformation(this ,out);
					break;
				case 1 :
					// Cha
				case 2 :
					// Dbcs
				case 3 :
					// Hex
				case 4 :
					// Mix
				case 9 :
					// Unicode
					WrapperDocTemplates.genStringFieldInformation(this ,out);
					break;
			}

		}

	}
	
	public void fieldLengthInBytes() throws Exception {
		Integer lengthInBytes = new Integer(fields[currentIndex].reference.getBytes());
      
		out.print(lengthInBytes.toString());
	}

	// prints the current field's name	
	public void fieldName() throws Exception {
		out.print(((Part)fields[currentIndex].reference).getName());
	}
	
	// java.lang.Object type for the current field
	public void fieldObjectType() throws Exception {
		// Types 5 and 6 print no type name here.
		switch (fields[currentIndex].primitiveType) {
			case 12 :
			case 13 :
			case 14 :
			case 15 :

				out.print(fields[currentIndex].className);

				break;
			case 0 :

				out.print("Short");

				break;
			case 1 :

				out.print("Integer");

				break;
			case 2 :

				out.print("Long");

				break;
			case 3 :

				out.print("Float");

				break;
			case 4 :

				out.print("Double");

				break;
		}

		// Arrays of items 0 to 6 get "[]", while a group-item array (15) relies on its class name
		// alone. The type tests come before the cast, so records and structures never reach it.
		if ((fields[currentIndex].primitiveType != 12
			&& (fields[currentIndex].primitiveType != 13
				&& (fields[currentIndex].primitiveType != 14)
				&& (fields[currentIndex].primitiveType != 15)))
			&& (((DataItem)fields[currentIndex].reference).getOccurs() > 1))
			out.print("[]");

	}

	// prints the arrays occurs	
	
	public void fieldOccurs() throws Exception{
    DataItem dataItem = (DataItem)fields[currentIndex].reference;

    Integer occursInteger = new Integer(dataItem.getOccurs());
    
		out.print(occursInteger.toString());
	}
	
  // returns the name of the field's primitive type as a string 
	public void fieldPrimitiveType() throws Exception{
    out.print(fields[currentIndex].getFieldPrimitiveTypeAsString());
	}

	// prints the current field's egl type
	public void fieldType() throws Exception {
    out.print(fields[currentIndex].getFieldTypeAsString());
	}

	// prints the wrapper class name of the nested record/structure
	public void fieldWrapperClassName() throws Exception {
		out.print(fields[currentIndex].className);
	}

	// prints the get method name for the current field
	public void getMethodName() throws Exception {
		out.print(JavaWrapperUtility.getGetMethodName(fields[currentIndex]));
	}
	
	// generate the code to declare get methods for all fields
	public void getMethods() throws Exception {

		// for each field number

		for (currentIndex = 0; currentIndex < fields.length; currentIndex++) {

			JavaWrapperTemplates.genGetMethod(this , out);

			// Code 15 is not excluded, so group-item arrays also get an element getter. Because of
			// the short-circuit, the DataItem cast is reached only for non-record types.
			if (((fields[currentIndex].primitiveType != 12
				&& (fields[currentIndex].primitiveType != 13))
				&& (fields[currentIndex].primitiveType != 14))
				&& (((DataItem)fields[currentIndex].reference).getOccurs() > 1)) {
        out.print("\n");
        
				JavaWrapperTemplates.genGetMethodForElementItems(this , out);
			}
      
      out.print("\n");
		}
	}
	
	public void newFieldAlias() throws Exception{
		// For example, varName "_amount" gives "new_Amount", because leading underscores are
		// skipped before capitalizing.
		out.print("new" + JavaWrapperUtility.firstLetterToUpper(fields[currentIndex].varName));
	}
	
  // copies the old field values to the newly set values
	// and then notifies the other program blocks
	public void notifyBlock() throws Exception {
		// Single numerics use a dedicated notify block. Numeric arrays, strings, hex and group
		// items share the generic one, and records and structures emit nothing.
		switch (fields[currentIndex].primitiveType) {
			case 0 :
			case 1 :
			case 2 :
			case 3 :
			case 4 :
				if (((DataItem)fields[currentIndex].reference).getOccurs() > 1)
					JavaWrapperTemplates.genNotifyBlock(this , out);
				else
					JavaWrapperTemplates.genNumericSingleNotifyBlock(this , out);
				break;
				
			case 5 :
			case 6 :
			case 15 :
				JavaWrapperTemplates.genNotifyBlock(this , out);
				break;
		}
	}

	// prints the arrays occurrence	
	
	public void occurs() throws Exception{
    // This throws ClassCastException for records and structures, and its output is the same as
    // fieldOccurs.
    DataItem dataItem = (DataItem)fields[currentIndex].reference;

    Integer occursInteger = new Integer(dataItem.getOccurs());
    
		out.print(occursInteger.toString());
	}
	
	public void oldFieldAlias() throws Exception{
		out.print("old" + JavaWrapperUtility.firstLetterToUpper(fields[currentIndex].varName));
	}
	
	// prints the organization constant of the current record
	public void organization() throws Exception {
		// Only record codes pass this test; a structure (14) prints nothing.
		if ((fields[currentIndex].primitiveType == 12
			|| (fields[currentIndex].primitiveType == 13))) {
			Record recordPart = (Record)fields[currentIndex].reference;
			
            // The first matching predicate wins, so a record that satisfies several gets the
            // earliest constant in this order. A record that matches none prints nothing.
            if (recordPart.isWorkingStorageRecord())
				WrapperDocTemplates.genWorkingStorageConstant(this ,out);

			else if (recordPart.isSerialRecord())
				WrapperDocTemplates.genSerialConstant(this ,out);


			else if (recordPart.isRelativeRecord())
				WrapperDocTemplates.genRelativeConstant(this ,out);

			
			else if (recordPart.isSQLRecord())
				WrapperDocTemplates.genSQLConstant(this ,out);

			
			else if (recordPart.isRedefinedRecord())
				WrapperDocTemplates.genRedefinedConstant(this ,out);

			
			else if (recordPart.isMQRecord())
				WrapperDocTemplates.genMessageQueueConstant(this ,out);

			
			else if (recordPart.isUIRecord())
				WrapperDocTemplates.genUIConstant(this ,out);

			
			else if (recordPart.isDL1Record())
				WrapperDocTemplates.genDL1Constant(this ,out);

			
			else if (recordPart.isIndexedRecord())
				WrapperDocTemplates.genIndexedConstant(this ,out);

		}
	}
	
	public void packageName() throws Exception {
		out.print(context.getOptions().getPackageName());
	}
	
	// prints the set method name for the current field
	public void setMethodName() throws Exception {
		out.print(JavaWrapperUtility.getSetMethodName(fields[currentIndex]));
	}
	
	// generate the code to declare set methods for items and arrays
	public void setMethods() throws Exception {

		// for each field number
		for (currentIndex = 0; currentIndex < fields.length; currentIndex++) {
			// Records and structures get a single record setter. Items get a whole-value setter
			// plus, for arrays, an element setter.
			if ((fields[currentIndex].primitiveType != 12
				&& (fields[currentIndex].primitiveType != 13))
				&& (fields[currentIndex].primitiveType != 14)) {
				
				JavaWrapperTemplates.genSetMethodForItems(this , out);

				if ((((DataItem) fields[currentIndex].reference).getOccurs() > 1))
					JavaWrapperTemplates.genSetMethodForElementItems(this , out);

			}
			
			else
				JavaWrapperTemplates.genSetMethodForRecords(this , out);
      out.print("\n");
		}
	}
	
	public void time() throws Exception{
    // The time is cached like date() and formatted on a 12-hour clock with an AM/PM marker.
    if(time == null)
    {
      Date now = new Date();
      SimpleDateFormat formatter = 
              new SimpleDateFormat("hh:mm:ss a");     
      time = formatter.format(now);
      date = new SimpleDateFormat("MM/dd/yyyy").format(now);
    }
    out.print(time);
	}

	// prints the wrapper generator's version number

	public void version() throws Exception{

		out.print(version);

	}
	
	// prints the class name of the wrapper for the current data object
	public void wrapperClassName() throws Exception {
		out.print(wrapperClassName);
	}

	public void modifier() throws Exception{
  	// Fields whose name is "*" are emitted as private and all others as public; a null name would
  	// throw NullPointerException.
  	if(fields[currentIndex].name.equals("*"))
    	out.print("private");
    else
   		out.print("public");
  }
  
	public abstract void perform(Object tag, Object source) throws Exception;
	
	public abstract void dataStructureType() throws Exception;
}
