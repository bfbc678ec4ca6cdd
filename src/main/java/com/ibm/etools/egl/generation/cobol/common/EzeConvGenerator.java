/*
 * Generates the COBOL call for an EZECONV function invocation. doPerform must run first: it resets
 * the per-invocation fields, classifies the first argument as a record, structure or data item,
 * reads the optional direction and conversion table arguments, and then starts genEzeConvCall.
 * That template calls back into the public methods here, which print names and pick template
 * variants from the stored state. varLengthItemNameToConvNameMove can clear
 * variableLengthItemInRecord, so what convNameToVarLengthItemNameMove emits depends on whether the
 * former already ran for this invocation.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.FunctionInvocation;
import com.ibm.etools.egl.compiler.ast.statements.Literal;
import com.ibm.etools.egl.compiler.ast.statements.StatementNode;
import com.ibm.etools.egl.compiler.ast.statements.StringLiteral;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.compiler.parts.Structure;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.FunctionInfo;
import com.ibm.etools.egl.generation.cobol.info.FunctionInvocationInfo;
import com.ibm.etools.egl.generation.cobol.info.LiteralInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.info.StructureInfo;
import com.ibm.etools.egl.generation.cobol.template.EzeConvTemplates;

import java.util.List;

public class EzeConvGenerator
	extends COBOLGenerator
	implements Action, EzeConvTemplates.Interface {

	private Context context;
	private FunctionInvocation EZECONVStatement;
	private DataItemInfo targetDataItemInfo = null;
	private DataItemInfo conversionTableInfo = null;
	private DataRef targetDataRef, conversionDataRef;
	/**
	 * Null unless exactly three arguments are given and the third is a data reference or a literal
	 * of type 5. In those cases it holds the item's qualified name or the name of the literal's
	 * temporary variable.
	 */
	private String conversionTableName;
	private RecordInfo targetRecordInfo = null;
	private StructureInfo targetStructureInfo = null;
	/**
	 * True when the direction argument is R in any case, or when it is omitted.
	 */
	private boolean isRemote = true;
	private boolean variableLengthItemInRecord = true;

	public void conversionTableName() throws Exception {
		context.getWriter().print(conversionTableName);
	}

	public void conversionTableNameCheck() throws Exception {
		
		// A null name selects the default table template, and EZECONVT, matched ignoring case,
		// gets its own template.
		if ( conversionTableName == null)
			EzeConvTemplates.genDefaultConversionTableName(this, context.getWriter());
		else if (conversionTableName.equalsIgnoreCase("EZECONVT"))
			EzeConvTemplates.genConversionTableEzeConvt(this, context.getWriter());
		else
			EzeConvTemplates.genConversionTableNameOther(this, context.getWriter());
	}

	public void convNameToVarLengthItemNameMove() throws Exception {
		// Nothing is printed unless varLengthItemNameToConvNameMove found the length item outside
		// the target record.
		if (!variableLengthItemInRecord) {
			EzeConvTemplates.genConvNameToVarLengthItemNameMove(this, context.getWriter());
		}
	}

	public void directionCheck() throws Exception {
		if (isRemote)
			EzeConvTemplates.genRemoteToLocal(this, context.getWriter());
		else
			EzeConvTemplates.genLocalToRemote(this, context.getWriter());
	}

	public void doPerform(Object theTarget, Object theContext) throws Exception {

		EZECONVStatement = (FunctionInvocation) theTarget;
		context = (Context) theContext;

		List convArgumentList = EZECONVStatement.getArgumentList();
		int size = convArgumentList.size();
		
		// targetItemOrOtherCheck and targetName decide the target kind by which of these fields is
		// non-null, so values left from an earlier invocation would misclassify the target.
		targetDataItemInfo = null;
		conversionTableInfo = null;
		targetRecordInfo = null;
		targetStructureInfo = null;
		
		// Any binding that is neither a record nor a structure is treated as a data item.
		targetDataRef = (DataRef) convArgumentList.get(0);
		if (((Part) targetDataRef.getBinding()).isRecord()) {
			targetRecordInfo = (RecordInfo) context.getInfo((Record) targetDataRef.getBinding());
		} else if (((Part) targetDataRef.getBinding()).isStructure()) {
			targetStructureInfo = (StructureInfo) context.getInfo((Structure) targetDataRef.getBinding());
		} else {
			targetDataItemInfo = (DataItemInfo) context.getInfo((DataItem) targetDataRef.getBinding());
		}

		isRemote = true;
		variableLengthItemInRecord = true;
		conversionTableName = null;
		
		// For example "r" or "R" gives remote, while "L" or any other value gives local.
		if (size > 1) {
			StringLiteral directionLiteral = (StringLiteral) convArgumentList.get(1);
			String direction = directionLiteral.getValue();
			if (direction.equalsIgnoreCase("R"))
				isRemote = true;
			else
				isRemote = false;
		}
		
		// A data reference yields the table item's full name with its subscripts. A literal of
		// type 5 yields the name of its temporary variable, and any other literal leaves the name
		// null.
		if (size == 3) {
			if (convArgumentList.get(2) instanceof DataRef) {
				conversionDataRef = (DataRef) convArgumentList.get(2);
				conversionTableInfo = (DataItemInfo) context.getInfo((DataItem) conversionDataRef.getBinding());
				conversionTableName = conversionTableInfo.getFullName(conversionDataRef.getSubscripts(), context);
			} else if (((Literal) convArgumentList.get(2)).getType() == 5) {
				LiteralInfo conversionTableLiteralInfo = (LiteralInfo) context.getInfo((StringLiteral) convArgumentList.get(2));
				conversionTableName = conversionTableLiteralInfo.getTemporaryVariable().getName();
			}
		}
		
		// All fields are set before this call because the template reads them through the
		// callbacks below.
		EzeConvTemplates.genEzeConvCall(this, context.getWriter());
	}

	public void functionBlockName() throws Exception {

		FunctionInfo functionInfo = (FunctionInfo) context.getInfo(((StatementNode) EZECONVStatement).getFunction());
		context.getWriter().print(functionInfo.getAlias());

	}

	public void getConversionNumber() throws Exception {

		context.getWriter().print(targetDataItemInfo.getConversionItemNumber());
	}

	public void recordName() throws Exception {

		context.getWriter().print(targetRecordInfo.getAlias());
	}

	public void reply() throws Exception {
	}

	public void stmtLineNumber() throws Exception {

		FunctionInvocationInfo EZEConvInfo = (FunctionInvocationInfo) context.getInfo(EZECONVStatement);
		context.getWriter().print(EZEConvInfo.getStatementNumber());

	}

	public void targetItemOrOtherCheck() throws Exception {
		// Data item targets use the item template, while records and structures share the other
		// one.
		if (targetRecordInfo == null && targetStructureInfo == null)
			EzeConvTemplates.genTargetItem(this, context.getWriter());
		else
			EzeConvTemplates.genTargetOther(this, context.getWriter());
	}

	public void targetName() throws Exception {

		// Records and structures print their alias, while a data item prints its full name with
		// the first argument's subscripts applied.
		if (targetRecordInfo != null)
			context.getWriter().print(targetRecordInfo.getAlias());
		else if (targetStructureInfo != null)
			context.getWriter().print(targetStructureInfo.getAlias());
		else
			context.getWriter().print(targetDataItemInfo.getFullName(targetDataRef.getSubscripts(), context));
	}

	public void variableLengthItemName() throws Exception {

		DataItem variableLengthItem = targetRecordInfo.getVariableLengthItem();
		DataItemInfo variableLengthItemInfo = (DataItemInfo) context.getInfo(variableLengthItem);
		context.getWriter().print(variableLengthItemInfo.getFullName());
	}

	public void varLengthItemNameToConvNameMove() throws Exception {
		if (targetRecordInfo != null) {
			DataItem inputVariableLengthItem = targetRecordInfo.getVariableLengthItem();
			if (inputVariableLengthItem != null) {
				Data container = inputVariableLengthItem.getContainer();
				if (((Part) container).isRecord()) {
					RecordInfo containerRecordInfo = (RecordInfo) context.getInfo((Record) container);
					String containerRecordName = containerRecordInfo.getAlias();
					// Aliases are compared case-sensitively. When they differ the flag is cleared,
					// so convNameToVarLengthItemNameMove later emits the reverse move.
					if (!containerRecordName.equals(targetRecordInfo.getAlias())) {
						variableLengthItemInRecord = false;
						EzeConvTemplates.genVarLengthItemNameToConvNameMove(this, context.getWriter());

					}
				}
			}
		}
	}
}
