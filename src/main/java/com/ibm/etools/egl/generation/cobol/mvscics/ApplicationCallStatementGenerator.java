/*
 * Generates the COBOL that prepares a CICS call to another program: CallareaSetupTemplates drives
 * the output and calls back into this class, whose methods print values from shared fields into
 * writer. moveArgumentsToCommarea walks the arguments with a 1-based byte offset. Before each
 * template call it sets argument, parameterCount and parameterLength, and for record arguments
 * also record and recordInfo, so record callbacks such as numberOfOccurrencesItem read the
 * argument being placed. setupCommptrCommarea and setupRemoteReturnArea keep advancing that same
 * offset, and conversionTableName prints the field that processConversionTable sets.
 */
package com.ibm.etools.egl.generation.cobol.mvscics;

import com.ibm.etools.egl.compiler.ast.statements.CallStatement;
import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.DataRefOrLiteral;
import com.ibm.etools.egl.compiler.ast.statements.Literal;
import com.ibm.etools.egl.compiler.ast.statements.StatementNode;
import com.ibm.etools.egl.compiler.lookup.RemoteCallLinkageBinding;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.DataStructure;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.Info;
import com.ibm.etools.egl.generation.cobol.info.LiteralInfo;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.template.ApplicationCallStatementTemplates;
import com.ibm.etools.egl.generation.cobol.template.CallareaSetupTemplates;

import java.util.List;
import java.util.ListIterator;

public class ApplicationCallStatementGenerator extends com.ibm.etools.egl.generation.cobol.common.ApplicationCallStatementGenerator implements CallareaSetupTemplates.Interface {

	/**
	 * Next 1-based byte position in the commarea; each placed argument, pointer slot or return
	 * area adds its length here.
	 */
	private int offset;
	private int parameterLength = 0;
	private Record record;
	private RecordInfo recordInfo;
	private String conversionTableName;
	
/**
 * Prints the called program's name in upper case, using the linkage's external name when there is
 * one, cut to 8 characters; a name starting ELAQ has its fourth character changed to C, so
 * external name elaqabcdef becomes ELAQABCD and then ELACABCD.
 */
public void applicationAlias() throws Exception {

	String alias = statement.getProgramName().toUpperCase();
	String externalName = linkage.getExternalName();
	if (externalName != null) {
		alias = externalName.toUpperCase();
	} else {
		 alias = statement.getProgramName().toUpperCase();
	}
	if (alias.length() > 8) {
		alias = alias.substring(0,8);
	}
	
	if (alias.startsWith("ELAQ")) {
		StringBuffer buffer = new StringBuffer(alias);
		buffer.setCharAt(3, 'C');
		alias = buffer.toString();
	}
	
	writer.print(alias);		
}

public void callareaSetup() throws Exception {
	CallareaSetupTemplates.genSetupCallareas( this, writer );	
}

public void callareaTeardown() throws Exception {
	// Teardown code is produced only for the commdata parm form, matched in any case, by handing
	// the statement to the factory's CALLAREA_TEARDOWN_GENERATOR action.
	if (linkage.getParmForm().equalsIgnoreCase("commdata")) {
		Action generator = context.getFactory().getAction("CALLAREA_TEARDOWN_GENERATOR");
		generator.perform(statement, context);
	}
}

/**
 * Emits one conversion buffer descriptor per argument before moving offset past it, so the
 * template sees that argument's start: a 10-byte then a 4-byte argument get offsets 1 and 11, and
 * offset ends at 15. Every argument must be a DataRefOrLiteral.
 */
public void conversionDescriptorBuffers() throws Exception {
	
	offset = 1;
	ListIterator iterator = arguments.listIterator();
	
	while (iterator.hasNext()) {
		
		argument = (StatementNode)iterator.next();
		
		CallareaSetupTemplates.genConversionBufferDescriptor( this, writer );

		// Type 0 is a data reference, sized by its bound data; anything else is sized by its
		// literal info.
		if (((DataRefOrLiteral) argument).getType() == 0) {
			Data data = ((DataRef) argument).getBinding();
			offset += data.getBytes();
		}
		else {
			offset += ((LiteralInfo) context.getInfo(argument)).getBytes();
		}
	}
}

/**
 * Prints nothing unless the argument has node type 1; data items print their conversion item
 * number, other references and literals print their parameter name.
 */
public void conversionName() throws Exception {
	
	if (argument.getNodeType() == 1) {
		
		DataItem item = null;	
		
		if (((DataRefOrLiteral) argument).getType() == 0) {
			Data data = ((DataRef) argument).getBinding();
			if (((Part) data).isDataItem())
				item = (DataItem) data;
		}
		
		if (item != null) {
			DataItemInfo info = (DataItemInfo) context.getInfo(item);
			writer.print(info.getConversionItemNumber());
		}
		else {
			writer.print(getParameterName(argument));
		}
	}
	
}

public void conversionTableName () throws Exception {
	
	// if conversion table name is "ezeconvt", then write out EZECONVT
	
	if (conversionTableName.equalsIgnoreCase("ezeconvt")) {
		writer.print("EZECONVT");
	}
	else {
		writer.print("\"" + conversionTableName + "\"");
	}
}

public Context getContext() {
	return context;
}

/**
 * Returns null for nodes other than type 1; data items give their full name with the reference's
 * subscripts, other data its alias, and literals the name of their temporary variable.
 */
private String getParameterName(StatementNode node) throws Exception {
	
	String parameterName = null;

	if (node.getNodeType() == 1) {

		DataRefOrLiteral reference = (DataRefOrLiteral) node;
		
		if (reference.getType() == 0) {
			
			List subscripts = ((DataRef) reference).getSubscripts();
			Data data = ((DataRef) reference).getBinding();
			if (((Part) data).isDataItem()) {
				DataItemInfo info = (DataItemInfo) context.getInfo(data);
				parameterName = info.getFullName(subscripts, context);
			}
			else {
				Info info = context.getInfo(data);
				parameterName = info.getAlias();
			}
		}
		else {
			LiteralInfo info = (LiteralInfo) context.getInfo(reference);
			parameterName = info.getTemporaryVariable().getName();
		}	
	}
	
	return parameterName;
}

public CallStatement getStatement() {
	return statement;
}

public void initializeCommareaForRemote() throws Exception {
	if (linkage instanceof RemoteCallLinkageBinding) {
		CallareaSetupTemplates.genInitializeCommareaForRemote( this, writer );
	}
}

public void initializeEzert8() throws Exception {
    if ( statement.getHandler() != null ) {
	  ApplicationCallStatementTemplates.genInitializeEzert8( this, writer );
    }
}

public void maxCommarea() throws Exception {
	ProgramInfo info = (ProgramInfo) context.getInfo(context.getProgram());
	writer.print(info.getMaxCommarea());	
}

public void maximumRecordSize() throws Exception {
	writer.print(record.getMaximumBytes());
}

/**
 * Rebuilds the commarea layout from the statement's arguments, starting again at offset 1 and
 * parameter 1; the parm form must be exactly COMMPTR or COMMDATA in upper case. Under COMMPTR
 * every argument takes a 4-byte slot, so three arguments start at 1, 5 and 9 and leave offset at
 * 13.
 */
public void moveArgumentsToCommarea() throws Exception {
	
	arguments = statement.getArgumentList();

	if (arguments != null) {
		
		String parmForm = linkage.getParmForm();
		ListIterator iterator = arguments.listIterator();
		
		offset = 1;
		parameterCount = 0;
		
		while (iterator.hasNext()) {
			
			argument = (StatementNode)iterator.next();
			parameterCount += 1;
	
			if (parmForm.equals("COMMPTR")) {
							
				CallareaSetupTemplates.genSetupCommptrArgument( this, writer );
				parameterLength = 4;
			}
			
			else if (parmForm.equals("COMMDATA") && argument.getNodeType() == 1) {
				
				DataRefOrLiteral refOrLiteral = (DataRefOrLiteral) argument;

				if (refOrLiteral.getType() == 0) {
	
					Data data = ((DataRef) refOrLiteral).getBinding();
					
					// Records take their maximum size and pick a template by whether they have an
					// occurs count item, else a variable-length item, else the plain structure
					// setup.
					if (((Part) data).isRecord()) {
					
						record = (Record)data;
						recordInfo = (RecordInfo) context.getInfo(record);
						parameterLength = record.getMaximumBytes();
						
						if (recordInfo.getNumOccursItem() != null) {
							CallareaSetupTemplates.genSetNumberOfOccurrencesValue( this, writer );
						}
						else if (recordInfo.getVariableLengthItem() != null) {
							CallareaSetupTemplates.genSetVariableLengthItemValue( this, writer );
						}
						else {
							CallareaSetupTemplates.genSetupCommdataStructureArgument( this, writer );
						}
						
					} else if (((Part) data).isStructure()) {
						
						recordBytes = ((DataStructure) data).getMaximumBytes();
						parameterLength = recordBytes;
						
						CallareaSetupTemplates.genSetupCommdataStructureArgument( this, writer );
						
					} else {
												
						DataItem item = (DataItem)data;
						parameterLength = item.getBytes();
						
						// Items of types 11, 0, 7 and 8 are set up through the Ezepointer
						// template; other items use the plain item template.
						if (item.getType() == 11 || item.getType() == 0 || item.getType() == 7 || item.getType() == 8) {
							CallareaSetupTemplates.genSetupCommdataItemWithEzepointer( this, writer );
						}
						else {
							CallareaSetupTemplates.genSetupCommdataItemArgument( this, writer );
						}
					}
				} else {
					// A literal reserves one byte per character of its value.
					parameterLength = ((Literal)refOrLiteral).getValue().length();				

					CallareaSetupTemplates.genSetupCommdataItemArgument( this, writer );
				}
			}
			offset += parameterLength;
		}
	}
}

/**
 * Relies on recordInfo from the record argument most recently placed by moveArgumentsToCommarea,
 * as do the other record callbacks below.
 */
public void numberOfOccurrencesItem() throws Exception{

	DataItemInfo itemInfo = (DataItemInfo) context.getInfo(recordInfo.getNumOccursItem());
	writer.print(itemInfo.getFullName());	
}

public void occurringItemOffset() throws Exception {
	writer.print(recordInfo.getOccurringItemOffset());
}

public void offset() throws Exception{
	writer.print(offset);
}

public void parameterLength() throws Exception {
	writer.print(parameterLength);
}

public void parameterName() throws Exception {
	writer.print(getParameterName(argument));
}

public void parameterNumber() throws Exception {
	writer.print(parameterCount);
}

/**
 * The linkage must be a RemoteCallLinkageBinding; an empty table name emits no conversion code.
 */
public void processConversionTable() throws Exception {
	
	conversionTableName = ((RemoteCallLinkageBinding)linkage).getConversionTable();

	if (conversionTableName.length() > 0) {
		CallareaSetupTemplates.genProcessConversionTable( this, writer );
	}
}

public void recordSize() throws Exception {
	writer.print(parameterLength);
}

public void setStatement(CallStatement newStatement) {
	statement = newStatement;
}

/**
 * Emits the pointer commarea only under COMMPTR with at least one argument.
 */
public void setupCommptrCommarea() throws Exception {
	
	if (linkage.getParmForm().equals("COMMPTR") && parameterCount > 0) {
		CallareaSetupTemplates.genSetupCommptrCommarea( this, writer );
	}
	
	//increments parameterCount and offset if the end commarea option category is on
	if (context.getOptions().getEndCommarea()) {
		// After three COMMPTR arguments this takes parameterCount from 3 to 4 and offset from 13
		// to 17.
		parameterCount++;
		offset += 4;
	}
}

public void setupRemoteCall() throws Exception {	

	if (linkage instanceof RemoteCallLinkageBinding) {
		CallareaSetupTemplates.genSetupRemoteCall( this, writer );
	}
}

/**
 * For every remote program type except native, matched in any case, the current offset is stored
 * on the statement info as the return area's start, and REMOTE_RETURN_AREA_LENGTH bytes are
 * reserved after it.
 */
public void setupRemoteReturnArea() throws Exception {

	if (!linkage.getRemotePgmType().equalsIgnoreCase("native")) {
		CallareaSetupTemplates.genSetupRemoteReturnArea( this, writer );
		statementInfo.setReturnAreaOffset(offset);
		offset += REMOTE_RETURN_AREA_LENGTH;
	}	
}

public void sizeOfOccurringItem() throws Exception {
	writer.print(((Data)recordInfo.getNumOccursItem()).getBytes());
}

public void variableLengthItemName() throws Exception {
	DataItemInfo itemInfo = (DataItemInfo) context.getInfo(recordInfo.getVariableLengthItem());
	writer.print(itemInfo.getFullName());
}

}
