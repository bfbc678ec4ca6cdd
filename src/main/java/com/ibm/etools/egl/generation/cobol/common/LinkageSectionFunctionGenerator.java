/*
 * Builds the function part of a program's COBOL linkage section. doPerform stores the program, the
 * writer, and the ProgramInfo lists of function literal arguments and function parameters. It then
 * runs LinkageSectionFunctionTemplates.genFunctionLinkageSection, which calls back the public
 * methods here. Those methods loop over functions, parameters or literals and run a template or a
 * named generator action for each element. The function and literal fields act as cursors that are
 * valid only while their loop runs. maxLiteralByteSize is set by size, so leftOverFiller and
 * leftOverBytes depend on size having been called first.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Function;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.compiler.parts.Structure;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.TemporaryVariable;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.info.StructureInfo;
import com.ibm.etools.egl.generation.cobol.template.FunctionStorageTemplates;
import com.ibm.etools.egl.generation.cobol.template.LinkageSectionFunctionTemplates;

import java.util.LinkedList;
import java.util.ListIterator;

public class LinkageSectionFunctionGenerator extends COBOLGenerator
	implements LinkageSectionFunctionTemplates.Interface, FunctionStorageTemplates.Interface, CobolConstants, Action
{
    private Program program;
    private Context context;
    private COBOLWriter writer;
    private ProgramInfo programInfo;

    private Function function;
    /**
     * Literal arguments taken from ProgramInfo; both size and literalArguments walk this list.
     */
    private LinkedList functionLiteralArgumentsList;
    private LinkedList functionParametersList;
    /**
     * Current literal while literalArguments loops; clause, literalName, leftOverFiller and
     * leftOverBytes all read it.
     */
    private TemporaryVariable literal = null;
    
    /**
     * Greatest literal length in bytes, set by size; each shorter literal is padded up to it with
     * a filler.
     */
    private int maxLiteralByteSize = 0;
	/**
	 * Alias of the SQL parameter whose state entry is being written, kept in a field so the
	 * template can read it back through dataItemAlias.
	 */
	private String dataItemAlias;

	
	/**
	 * Builds the PIC clause for the current literal from its type, length, decimals and
	 * significant digits.
	 */
	public void clause() throws Exception {
		StringBuffer buffer = new StringBuffer("PIC ");
		int type = literal.getDataItemType();
		int length = literal.getLength();
		int decimals = literal.getDecimals();
		int significantDigits = literal.getSignificantDigits();

		switch (type) {
			// single-byte character types
			case 1 :
			case 4 :
				buffer.append("X(" + length + ")");
				break;	
			// double-byte character type
			case 2 :
				// Length is counted in bytes and each G position takes two, so a 10-byte literal
				// gives G(5).
				buffer.append("G(" + length / 2 + ")");
				break;			
			// Other types build a signed numeric picture. For example, 5 significant digits and 2
			// decimals give "PIC S9(5)V9(2)", while 1 and 0 give "PIC S9"; if both are zero, only
			// "PIC " is printed.
			default :
				if (significantDigits != 0) {
					if (significantDigits == 1) {
						buffer.append("S9");
					} else {
						buffer.append(
							"S9("
								+ significantDigits
								+ ")");
					}
				}
				if (decimals != 0) {
					if (decimals == 1) {
						buffer.append("V9");
					} else {
						buffer.append(
							"V9(" + decimals + ")");
					}
				}
				break;
		}
			writer.print(buffer.toString());	
	}	
    
    
    /**
     * Writes each data item in the function parameter list as a level-01 item through
     * DATA_ITEM_GENERATOR. Records and structures in the same list are left to
     * functionRecordParameters and functionStructureParameters.
     */
    public void dataItemParameters() throws Exception{

        Action generator = context.getFactory().getAction( "DATA_ITEM_GENERATOR" );

        DataItem dataItem;

        for ( ListIterator iterator = functionParametersList.listIterator(); iterator.hasNext(); ) {

            Data item = (Data) iterator.next();

            if( ((Part) item).isDataItem() ) {


                dataItem = (DataItem) item;

                DataItemInfo dataItemInfo = (DataItemInfo) context.getInfo( dataItem );
                // The alternate level number is set before the generator runs, so the item is
                // written at level 01.
                dataItemInfo.setAlternateLevelNumber( 01 );

                generator.perform( dataItem, context );

                // SQL parameters also get a state entry
	            if (dataItemInfo.isSqlParameter()){
					// Only SQL parameters get the extra state entry, and the template reads this
					// alias back during it.
					dataItemAlias = dataItemInfo.getAlias();
        			LinkageSectionFunctionTemplates.genSqlParameterState( this, writer );		            		            	
	            }
            }
        }
    }
    
    /**
     * doPerform method
     * @param target Program
     * @param theContext Context
     */
	public void doPerform(Object target, Object theContext) throws Exception {

        program = (Program) target;
        context = (Context) theContext;
        writer = context.getWriter();
        programInfo = (ProgramInfo) context.getInfo(program);
        functionLiteralArgumentsList = programInfo.getFunctionLiteralArguments();
        functionParametersList = programInfo.getFunctionParameters();
        
        LinkageSectionFunctionTemplates.genFunctionLinkageSection(this, writer);
	}
	
	public void functionAlias() throws Exception {
	    writer.print(context.getInfo(function).getAlias());
	}

	public void functionLiteralArguments() throws Exception {
		// The literal argument block is written only when at least one literal argument exists.
		if( programInfo.getFunctionLiteralArguments().size() > 0) {
	    	LinkageSectionFunctionTemplates.genFunctionLiteralArguments(this, writer);
		}
	}
	
	public void functionLocalStorage() throws Exception {                					
       // Only functions with items, structures or records get a local storage group. The function
       // field stays set while the template runs, so the nested callbacks act on that function.
       // The list is copied into a LinkedList before it is iterated.
       ListIterator functions = new LinkedList(program.getAllFunctions()).listIterator();           
	    while ( functions.hasNext() ) {
	        function = (Function) functions.next();
	        if( function.getItems().length > 0 ||
	            function.getStructures().length > 0 ||
	            function.getRecords().length > 0) {
	            LinkageSectionFunctionTemplates.genFunctionLocalStorage(this, writer);
	        }			
	    }
	}
		
	public void functionLocalStorageDataItems() throws Exception {
	    if( function.getItems().length > 0) {
	        LinkageSectionFunctionTemplates.genFunctionLocalStorageDataItems( this, writer);
	    }
	}
	    
	public void functionLocalStorageRecords() throws Exception {

		Action generator = context.getFactory().getAction( "LINKAGE_SECTION_RECORD_GENERATOR" );

		Record[] records = function.getRecords();
		
		for ( int i=0; i<records.length; i++ ) {
		    RecordInfo recordInfo = (RecordInfo) context.getInfo(records[i]);
		    // Each record is flagged as function local storage before
		    // LINKAGE_SECTION_RECORD_GENERATOR writes it, and the flag stays set on the shared
		    // RecordInfo afterwards.
		    recordInfo.setUsedAsFunctionLocalStorage(true);
			generator.perform( records[i], context );
		}
	}

	public void functionLocalStorageStructures() throws Exception {

		Action generator = context.getFactory().getAction( "STRUCTURE_GENERATOR" );

		Structure[] structures = function.getStructures();

		for (int i = 0; i < structures.length; i++){
		    StructureInfo structureInfo = (StructureInfo) context.getInfo( structures[i] );
		    // As with records, the flag is set on the shared StructureInfo before
		    // STRUCTURE_GENERATOR writes the structure.
		    structureInfo.setUsedAsFunctionLocalStorage(true);
			generator.perform( structures[i], context );
		}
	}
		
	public void functionParameters() throws Exception{
		if(functionParametersList.size()>0) {		
			LinkageSectionFunctionTemplates.genFunctionParameters( this, writer );
		}                  				
	}

        /**
         * Writes only the records from the parameter list, keeping their list order.
         */
        public void functionRecordParameters() throws Exception{

        Action generator = context.getFactory().getAction( "LINKAGE_SECTION_RECORD_GENERATOR" );

        for ( ListIterator iterator = functionParametersList.listIterator(); iterator.hasNext(); ) {

            Data item = (Data) iterator.next();

            if( ((Part) item).isRecord() ) {
                generator.perform( (Record) item, context );
            }

        }
    }

	/**
	 * Each of the three stacks is declared only when the program's maximum size for it is above
	 * zero; maxParameterStack, maxLiteralStack and maxLocalStorageStack print those sizes.
	 */
	public void functionStackLinkage() throws Exception {
	    if(programInfo.getMaxParameterStackSize() > 0) {
		    FunctionStorageTemplates.genLinkageParameterStack( this, writer );
		}

	    if(programInfo.getMaxLiteralStack() > 0) {
		    FunctionStorageTemplates.genLinkageLiteralStack( this, writer );
		}

	    if(programInfo.getMaxLocalStorageStackSize() > 0) {
			FunctionStorageTemplates.genLinkageLocalStorageStack( this, writer );	
		}						
	}
	
    public void functionStructureParameters() throws Exception{

        Action generator = context.getFactory().getAction( "STRUCTURE_GENERATOR" );

        for ( ListIterator iterator = functionParametersList.listIterator(); iterator.hasNext(); ) {

            Data item = (Data) iterator.next();

            if( ((Part) item).isStructure() ) {
                generator.perform( (Structure) item, context );
            }

        }
    }

	/**
	 * Filler length is the gap between the largest literal and the current one; for example, 20 -
	 * 8 gives 12 bytes.
	 */
	public void leftOverBytes() throws Exception {
			writer.print(Integer.toString(maxLiteralByteSize - literal.getLength()));
	}

	public void leftOverFiller() throws Exception {
		// The longest literal gets no filler, since its gap is zero.
		if (literal.getLength() < maxLiteralByteSize) {
			LinkageSectionFunctionTemplates.genLeftOverFiller(this, writer);
		}
	}
	
	/**
	 * Writes one entry per literal, in list order, each through genLiteralArguments with literal
	 * as the cursor.
	 */
	public void literalArguments() throws Exception {	    

	    for ( ListIterator iterator = functionLiteralArgumentsList.listIterator(); iterator.hasNext(); ) {
	        literal = (TemporaryVariable) iterator.next();	        
	        LinkageSectionFunctionTemplates.genLiteralArguments( this, writer );
	    }
	    
    }
    
	public void literalName() throws Exception {
		writer.print( literal.getName() );	    	    
	}

	public void localStorageDataItems() throws Exception {

		Action generator = context.getFactory().getAction( "DATA_ITEM_GENERATOR" );

		DataItem[] dataItems = function.getItems();

		for ( int i=0; i<dataItems.length; i++ ) {
			generator.perform( dataItems[i], context );
		}
	}
	
	public void maxLiteralStack() throws Exception {
	    writer.print(Integer.toString(programInfo.getMaxLiteralStack()));
	}

	public void maxLocalStorageStack() throws Exception {
		writer.print(
			Integer.toString(programInfo.getMaxLocalStorageStackSize()));
	}
	
	public void maxParameterStack() throws Exception {
	    writer.print(Integer.toString(programInfo.getMaxParameterStackSize()));	    
	}
	
	/**
	 * Scans all literal arguments for the greatest length, stores it for the leftover methods and
	 * prints it; an empty list gives 0. It uses a local variable, leaving the literal field
	 * untouched.
	 */
	public void size() throws Exception {
	
	    ListIterator iterator = functionLiteralArgumentsList.listIterator();
	    TemporaryVariable literal;
	    int currentMaxSize = 0;

	    while ( iterator.hasNext() ) {
	        literal = (TemporaryVariable) iterator.next();	        		        
	        if ( literal.getLength() > currentMaxSize ) {
	            currentMaxSize = literal.getLength();
			}
	    }
	    
	    maxLiteralByteSize = currentMaxSize;	    
	    writer.print(Integer.toString(maxLiteralByteSize));		    
	}

	public void dataItemAlias() throws Exception {
	    writer.print(dataItemAlias);
	}


}
