/*
 * Emits the COBOL that runs after a CICS call returns. doPerform takes the CallStatement and
 * Context, resets the per-statement fields, looks up the call linkage for the called program and
 * starts CallareaTeardownTemplates, which calls back into this class. arguments and
 * restoreArguments walk the argument list with a 1-based offset, setting argument, name and
 * parameterLength before each template call, so offset, parameterName and parameterLength print
 * values for the argument in hand. setupReturnArea pushes a two-space indent that doRemoteCleanup
 * pops when the linkage is remote.
 */
package com.ibm.etools.egl.generation.cobol.mvscics;

import com.ibm.etools.egl.compiler.ast.statements.CallStatement;
import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.DataRefOrLiteral;
import com.ibm.etools.egl.compiler.ast.statements.Literal;
import com.ibm.etools.egl.compiler.ast.statements.StatementNode;
import com.ibm.etools.egl.compiler.lookup.CallLinkageBinding;
import com.ibm.etools.egl.compiler.lookup.LinkageBinding;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.DataStructure;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.CallStatementInfo;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.Info;
import com.ibm.etools.egl.generation.cobol.info.LiteralInfo;
import com.ibm.etools.egl.generation.cobol.template.CallareaTeardownTemplates;

import java.util.List;
import java.util.ListIterator;

public class CallareaTeardownGenerator extends COBOLGenerator implements Action, CallareaTeardownTemplates.Interface {

	Context				context;
	CallStatement		statement;
	COBOLWriter			writer;
	int					parameterLength	= 0;
	int					offset			= 1;
	String				name;
	CallLinkageBinding	linkage;
	StatementNode		argument;
	
/**
 * Restarts the offset at 1 and emits a conversion step for each data item or literal. Records and
 * structures emit nothing but still advance the offset by their byte size, which keeps later
 * offsets in line. Every argument must be a DataRefOrLiteral.
 */
public void arguments() throws Exception {
	
	offset = 1;
	
	ListIterator arguments = statement.getArgumentList().listIterator();
	
	while (arguments.hasNext()) {
		
		argument = (StatementNode)arguments.next();
		
		if (((DataRefOrLiteral) argument).getType() == 0) {
			
			Data data = ((DataRef) argument).getBinding();
			if (((Part) data).isDataItem()) {
				CallareaTeardownTemplates.genArgument( this, writer );
			}
			offset += data.getBytes();
		}
		else {
			CallareaTeardownTemplates.genLiteralArgument( this, writer );
					
			LiteralInfo info = (LiteralInfo) context.getInfo(argument);
			offset += info.getBytes();
		}
	}
}

/**
 * Valid only when argument is a data reference bound to a data item, as on the genArgument path of
 * arguments.
 */
public void conversionDescriptorNumber() throws Exception {
		
	DataItem item = (DataItem)((DataRef) argument).getBinding();
	DataItemInfo info = (DataItemInfo) context.getInfo(item);
	
	writer.print(info.getConversionItemNumber());
}

public void conversionTableName() throws Exception {
	
	String tableName = linkage.getConversionTable();
	
	// if conversion table name is "ezeconvt", then write out EZECONVT
	if (tableName.equalsIgnoreCase("ezeconvt")) {
		writer.print("EZECONVT");
	}
	else {
		writer.print("\"" + tableName + "\"");
	}
	
}

/**
 * Argument conversion is emitted only when the linkage names a conversion table.
 */
public void convertArguments() throws Exception {
	if (linkage.getConversionTable().length() > 0) {
		CallareaTeardownTemplates.genConvertArguments( this, writer );
	}		
}

public void doPerform(Object target, Object aContext) throws Exception {

	// Clears values from an earlier perform so they do not leak into this statement's output.
	parameterLength = 0;
	offset = 1;
	name = null;

	statement = (CallStatement) target;
	context = (Context) aContext;
	writer = context.getWriter();
	
	linkage = context.getProgram().getLinkageManager().getCallLinkage(statement.getProgramName()).getCallLinkageBinding();
	
	CallareaTeardownTemplates.genCallAreaTeardown( this, writer );
}

public void doRemoteCleanup() throws Exception {

	if (((LinkageBinding) linkage).isRemote()) {
		writer.popIndent();
		CallareaTeardownTemplates.genDoRemoteCleanup( this, writer );		
	}	
}

public void doRemoteTeardown() throws Exception {
	
	if (((LinkageBinding) linkage).isRemote()) {
		CallareaTeardownTemplates.genDoRemoteTeardown( this, writer );	
	}
}

public void errorNumber() throws Exception {
	
	// Location ezeloc, in any case, selects 9173; every other location selects 173.
	if (linkage.getLocation().equalsIgnoreCase("ezeloc")) {
		writer.print("9173");
	}
	else {
		writer.print("173");
	}	
}

/**
 * Returns null for nodes other than type 1; otherwise returns a data item's full name with
 * subscripts, other data's alias, or a literal's temporary variable name.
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

public void literalName() throws Exception {
	
	LiteralInfo info = (LiteralInfo) context.getInfo(argument);
	writer.print(info.getTemporaryVariable().getName());
}

public void offset() throws Exception {
	writer.print(offset);
}

public void parameterLength() throws Exception {
	writer.print(parameterLength);
}

public void parameterName() throws Exception {
	writer.print(name);
}

/**
 * Restores each argument from the commarea in list order, adding its length to offset after its
 * template call. Offset is not reset here, so it continues from whatever value it holds when the
 * template reaches this step.
 */
public void restoreArguments() throws Exception {
	
	List arguments = statement.getArgumentList();
	int parameterCount = 0;	
	boolean restoreUsingEzepointer = false;
	
	ListIterator iterator = arguments.listIterator();
	
	while (iterator.hasNext()) {		
		
		parameterCount += 1;
		// Cleared for each argument so one item's pointer choice never carries over to the next.
		restoreUsingEzepointer = false;
		
		StatementNode node = (StatementNode)iterator.next();
		name = getParameterName(node);
		
		if (node.getNodeType() == 1) {
		
			DataRefOrLiteral refOrLiteral = (DataRefOrLiteral) node;
			
			if (refOrLiteral.getType() != 0) {
				// A literal takes as many bytes as moveArgumentsToCommarea gave it.
				parameterLength = ((Literal) refOrLiteral).getValue().length();
			}
			if (refOrLiteral.getType()== 0) {
				
				Data data = ((DataRef) refOrLiteral).getBinding();
				
				// Structures use their maximum size. Items of types 11, 0, 7 and 8 are restored
				// through the Ezepointer template, the same types the setup generator moves with
				// its Ezepointer template.
				if (((Part) data).isDataStructure()) {
				
					int recordBytes = ((DataStructure) data).getMaximumBytes();
					parameterLength = 	recordBytes;
	
				} else {
											
					DataItem item = (DataItem) data;
					parameterLength = item.getBytes();
					
					if (item.getType() == 11 ||
						item.getType() == 0 ||
						item.getType() == 7 ||
						item.getType() == 8) {
						restoreUsingEzepointer = true;	
					}				
				}
			}
			
			if (restoreUsingEzepointer) {
				CallareaTeardownTemplates.genRestoreArgumentFromEzepointer( this, writer );	
			}
			else {
				CallareaTeardownTemplates.genRestoreArgument( this, writer );
			}
			
		}
		offset += parameterLength;
	}
}

/**
 * Prints the return-area offset saved on this statement's CallStatementInfo.
 */
public void returnCodeOffset() throws Exception {
	
	CallStatementInfo info = (CallStatementInfo) context.getInfo(statement);
	writer.print(info.getReturnAreaOffset());
}

public void setupReturnArea() throws Exception {
	
	// The indent is pushed on every path, even for native programs that get no return-area code.
	writer.pushIndent("  ");
	
	if (!linkage.getRemotePgmType().equalsIgnoreCase("native")) {
		CallareaTeardownTemplates.genSetupReturnArea( this, writer );
	}
}

}
