/*
 * Generates the COBOL for one assignment statement. doPerform loads the statement's info and the
 * target item. It then records either a data item source or a literal source (its digits, sign,
 * length and decimal count), and picks one template by comparing source and target type codes. The
 * templates receive this object through the interfaces it implements and can call back its public
 * methods, which print names, lengths, literals and further sub-templates from the fields
 * doPerform set. Two static flags shared by every instance carry SQL and sign decisions from the
 * process methods to doPerform and signFixUp.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.CompilerOptions;
import com.ibm.etools.egl.compiler.ast.statements.AssignmentSource;
import com.ibm.etools.egl.compiler.ast.statements.AssignmentStatement;
import com.ibm.etools.egl.compiler.ast.statements.IntegerLiteral;
import com.ibm.etools.egl.compiler.ast.statements.RealNumberLiteral;
import com.ibm.etools.egl.compiler.ast.statements.StatementNode;
import com.ibm.etools.egl.compiler.ast.statements.StringLiteral;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.TemporaryVariable;
import com.ibm.etools.egl.generation.cobol.info.AssignmentStatementInfo;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.FunctionInfo;
import com.ibm.etools.egl.generation.cobol.info.LiteralInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.template.AssignmentDataTypeHandlingTemplates;
import com.ibm.etools.egl.generation.cobol.template.AssignmentTimeAndDateTemplates;

public class AssignmentDataMoveGenerator
	extends COBOLGenerator
	implements Action, CobolConstants, AssignmentDataTypeHandlingTemplates.Interface, AssignmentTimeAndDateTemplates.Interface
{

	private AssignmentSource assignmentSource;
	private AssignmentStatement assignmentStatement;
	protected AssignmentStatementInfo assignmentInfo;
	protected Context context;
	protected DataItem targetDataItem = null;
	protected DataItem sourceDataItem = null;
	protected DataItemInfo targetInfo;
	protected DataItemInfo sourceInfo;
	/**
	 * True when the source is a data item rather than a literal; set in doPerform and tested by
	 * many callbacks to choose between the item and literal forms.
	 */
	private boolean testTypeFlag = false;
	/**
	 * Static, so shared by every instance: set by the character-to-numeric branches so that
	 * signFixUp emits nothing, and cleared at the start of each process method.
	 */
	protected static boolean bSignBypass = false;
	/**
	 * Static like bSignBypass; set when processNonLiterals has already written the move between
	 * two SQL items, which makes doPerform skip its trailing MOVE.
	 */
	protected static boolean bSQLBypass = false;
	/**
	 * Holds the literal node's type on the literal path but the source item's type on the item
	 * path, so the same code means different things depending on testTypeFlag.
	 */
	private int sourceType;
	private int targetType;
	private int sourceBytes = 0;
	/**
	 * Digit count of the literal minus one decimal separator, with literalDecimals counting the
	 * characters after it.
	 */
	private int literalLength = 0;
	private int literalDecimals = 0;
	protected static int statementLineNumber = 0;

	private String temporaryVariableName;
	
	/**
	 * Unsigned digits or string text of a literal source, and its sign prefix; the sign stays
	 * empty for string literals and both stay empty for item sources.
	 */
	private String literalValue = "";
	private String literalSign = "";


	
/**
 * Emits the compute-form overflow check only when the CheckNumericOverflow option is on; otherwise
 * prints nothing.
 */
public void computeNumOverFlowCheck() throws Exception {

	CompilerOptions compilerOptions = context.getOptions();
	
	if ( compilerOptions.getCheckNumericOverflow() ) {
		AssignmentDataTypeHandlingTemplates.genComputeNumOverFlowCheck(this, context.getWriter());
	}

}
/**
 * Both arguments are cast without checks, so theTarget must be an AssignmentStatement and
 * theContext a Context. Target fields are loaded first because both process paths and every target
 * callback read them.
 */
public void doPerform(Object theTarget, Object theContext) throws Exception {
	
	assignmentStatement = (AssignmentStatement)theTarget;
	context = (Context)theContext;
	assignmentInfo = (AssignmentStatementInfo)context.getInfo(assignmentStatement);
	testTypeFlag = assignmentInfo.getNonLiteralFlag();

	targetDataItem = assignmentInfo.getTargetDataItem();
	targetInfo = (DataItemInfo)context.getInfo(targetDataItem);

	targetType = targetDataItem.getType();

	// Reset so values from an earlier statement handled by this instance don't reach the
	// callbacks; item sources rely on these empty values.
	literalValue = "";
	literalSign = "";
	literalLength = 0;
	literalDecimals = 0;

	if ( testTypeFlag ) {
		processNonLiterals();
	}
	else {
		assignmentSource = assignmentInfo.getAssignmentSource();
	
		sourceType = assignmentSource.getType();
		// Only the three literal node types cast here fill literalValue; any other type leaves it
		// empty, so literalLength becomes 0.
		switch ( sourceType ) {
			case 3:
				literalValue = ((IntegerLiteral) assignmentSource).getUnsignedValue();
				literalSign = ((IntegerLiteral) assignmentSource).getSign();
				break;
			case 4:
				literalValue = ((RealNumberLiteral) assignmentSource).getUnsignedValue();
				literalSign = ((RealNumberLiteral) assignmentSource).getSign();
				break;
			case 5:
				literalValue = ((StringLiteral) assignmentSource).getValue();
				break;
		}
		
		// The decimal separator does not count towards the literal length
		if ( (literalValue.indexOf('.') != -1) ||
			  (literalValue.indexOf(',') != -1) ) {
			// Example: "123.45" has length 6, so literalLength is 5 and literalDecimals is 2. Only
			// one character is removed, and when both '.' and ',' appear the decimals are counted
			// after the first '.'.
			literalLength = literalValue.length() - 1;
			if ( literalValue.indexOf('.') != -1 ) {
				literalDecimals = literalValue.substring(literalValue.indexOf('.') + 1).length();
			}
			else {
				literalDecimals = literalValue.substring(literalValue.indexOf(',') + 1).length();
			}
		}
		else {
			literalLength = literalValue.length();
			literalDecimals = 0;
		}		

		processLiterals();
	}
	
	// Runs after whichever template the process method chose, including when no branch matched and
	// nothing was emitted.
	AssignmentDataTypeHandlingTemplates.genPostAssign(this, context.getWriter());
	
	// A SQL parameter target gets its -NI field set to 0; otherwise a SQL item target has its
	// field in the parent record's EZESQL-...-I group zeroed. Both are skipped when bSQLBypass is
	// set.
	if (targetInfo.isSqlParameter() && !bSQLBypass){
		context.getWriter().print("MOVE" + " 0" + " TO " + targetInfo.getAlias() + "-NI" + "\n");
	}
	else if (targetDataItem.isSQLItem() && !bSQLBypass){
		// The container is cast to Record without a check.
		Record targetParent = (Record)targetDataItem.getContainer();
		RecordInfo targetParentRecordInfo = (RecordInfo) context.getInfo( targetParent );
		context.getWriter().print("MOVE" + " ZEROS TO " + targetInfo.getAlias() + " OF EZESQL-" + targetParentRecordInfo.getAlias() + "-I" + "\n");
	}	
	
}
/**
 * Prints the alias of the function enclosing the statement.
 */
public void functionBlockName() throws Exception {

	FunctionInfo functionInfo = (FunctionInfo) context.getInfo( ((StatementNode) assignmentStatement).getFunction() );
	context.getWriter().print(functionInfo.getAlias());

}
/**
 * Prints the source as a call argument followed by a line break. A spaces-zero temporary replaces
 * the item name. Items pass BY REFERENCE, and non-type-1 string literals pass BY CONTENT in quotes
 * with the sign prefix. A type 1 string literal passes its temporary variable's name, and a
 * numeric literal leaves temp empty.
 */
public void getParmSource() throws Exception {
	
	String temp = "";
	CompilerOptions compilerOptions = context.getOptions();
	TemporaryVariable temporaryVariable = null;

	// Reads the spaces-zero temporary from the source info; a null result falls through to the
	// normal name.
	if (compilerOptions.getSpacesZero() && targetDataItem.getType() != 1 && testTypeFlag) {
		temporaryVariable = sourceInfo.getSpacesZeroTemporaryVariable();
	}

	if (temporaryVariable != null) {
		temp = temporaryVariable.getName();
	}
	else {

		if ( testTypeFlag ) {
			temp = "BY REFERENCE " + sourceInfo.getFullName(assignmentInfo.getSourceSubscripts(), context);
		}
		else {
			if ( sourceType == 5 ) {
				StringLiteral stringLiteral = (StringLiteral)assignmentSource;
				if ( stringLiteral.getStringLiteralType() != 1 ) {
					temp = "BY CONTENT   \"" + literalSign + literalValue + "\"";
				}
				else {
					LiteralInfo mixedInfo = (LiteralInfo)context.getInfo(stringLiteral);
					TemporaryVariable mixedVariable = mixedInfo.getTemporaryVariable();
					temp = mixedVariable.getName();				
				}
			}
		}

		// With both sides occurring more than once, no source subscripts and a record-level move,
		// the EZEFRO subscript is appended, giving e.g. "BY REFERENCE name (EZEFRO)". Missing
		// subscripts are tested as null here, while getQualSource tests for an empty list.
		if ( (assignmentInfo.getSourceOccursValue() > 1) &&
			  (assignmentInfo.getTargetOccursValue() > 1) &&
			  (assignmentInfo.getSourceSubscripts() == null) &&
			  assignmentInfo.isRecordLevelMove() )
		{
			temp = temp + " (" + "EZEFRO" + ")";
		}	
	}
	
	temp = temp + "\n";
	context.getWriter().print(temp);
			
}
/**
 * Target counterpart of getParmSource: always BY REFERENCE, with the same EZEFRO rule applied to
 * the target's subscripts.
 */
public void getParmTarget() throws Exception {
	
	String temp = "";
	temp = "BY REFERENCE " + targetInfo.getFullName(assignmentInfo.getTargetSubscripts(), context);
	
	if ( (assignmentInfo.getTargetOccursValue() > 1) &&
		  (assignmentInfo.getSourceOccursValue() > 1) &&
		  (assignmentInfo.getTargetSubscripts() == null) &&
		  assignmentInfo.isRecordLevelMove() )
	{
		temp = temp + " (" + "EZEFRO" + ")";
	}	

	temp = temp + "\n";
	context.getWriter().print(temp);
	
}
/**
 * Prints the source operand with no line break. Precedence: spaces-zero temporary, item name,
 * mixed string literal's temporary, then literal text. The literal is quoted for target types 1, 3
 * and 4, and otherwise followed by a space, e.g. sign "-" and value "5" into a type 5 target print
 * "-5 ".
 */
public void getQualSource() throws Exception {
		
	String fullSourceName = "";
	CompilerOptions compilerOptions = context.getOptions();
	TemporaryVariable temporaryVariable = null;

	if (compilerOptions.getSpacesZero() && targetDataItem.getType() != 1 && testTypeFlag) {
		temporaryVariable = sourceInfo.getSpacesZeroTemporaryVariable();
	}

	if (temporaryVariable != null) {
		fullSourceName = temporaryVariable.getName();
	}
	else if ( testTypeFlag ) {
		fullSourceName = sourceInfo.getFullName(assignmentInfo.getSourceSubscripts(), context);
		// getSourceSubscripts() must be non-null here because size() is called on it.
		if ( (assignmentInfo.getSourceOccursValue() > 1) &&
			  (assignmentInfo.getTargetOccursValue() > 1) && 
			  (assignmentInfo.getSourceSubscripts().size() == 0) &&
			  assignmentInfo.isRecordLevelMove() )
		{
			fullSourceName = fullSourceName + " (" + "EZEFRO" + ")";
		}	
	}
	else if ( assignmentSource.getType() == 5 &&
				((StringLiteral)assignmentSource).getStringLiteralType() == 1 ) {
		StringLiteral stringLiteral = (StringLiteral)assignmentSource;
		LiteralInfo mixedInfo = (LiteralInfo)context.getInfo(stringLiteral);
		TemporaryVariable mixedVariable = mixedInfo.getTemporaryVariable();
		fullSourceName = mixedVariable.getName();				
	}
	else if ( targetType == 1 || targetDataItem.getType() == 4 || targetDataItem.getType() == 3  ) {
		fullSourceName = "\"" + literalSign + literalValue + "\"";
	}		
	else {
		fullSourceName = literalSign + literalValue + " ";
	}
	
	context.getWriter().print(fullSourceName);  
	
}
/**
 * Appends (EZEFRO) under the same occurs and record-level rule as getQualSource; the target
 * subscript list must be non-null.
 */
public void getQualTarget() throws Exception {
	
	String fullTargetName = targetInfo.getFullName(assignmentInfo.getTargetSubscripts(), context);
	if ( (assignmentInfo.getTargetOccursValue() > 1) &&
		  (assignmentInfo.getSourceOccursValue() > 1) && 
		  (assignmentInfo.getTargetSubscripts().size() == 0) &&
		  assignmentInfo.isRecordLevelMove() )
	{
		fullTargetName = fullTargetName + " (" + "EZEFRO" + ")";
	}
	context.getWriter().print(fullTargetName);
	
}
/**
 * The target is cast to Data to read its decimal count.
 */
public void getTargetDecimals() throws Exception {

	context.getWriter().print(Integer.toString(((Data)targetDataItem).getDecimals()));

}
/**
 * For items the character template needs target type 1 with item type 5. For literals it needs
 * target type 1 with an integer literal (node type 3).
 */
public void ifTgtCharAndSourceNumOrOther() throws Exception {
	
	if ( testTypeFlag ) {
		if ( targetType == 1 && sourceType == 5 ) {
			AssignmentDataTypeHandlingTemplates.genIfTgtCharAndSourceNum(this, context.getWriter());
		}
		else {
			AssignmentDataTypeHandlingTemplates.genIfTgtAndSourceOther(this, context.getWriter());
		}
	}
	else if ( targetType == 1 && sourceType == 3 ) {
		AssignmentDataTypeHandlingTemplates.genIfTgtCharAndSourceNum(this, context.getWriter());
	}
	else {
		AssignmentDataTypeHandlingTemplates.genIfTgtAndSourceOther(this, context.getWriter());
	}

}
/**
 * Items print "LENGTH OF" plus the name from getQualSource. The literal path casts to
 * StringLiteral, so it assumes a string literal: type 1 prints its temporary's length, any other
 * prints literalLength.
 */
public void lengthOfSource() throws Exception {
	
	if ( testTypeFlag ) {
		context.getWriter().print("LENGTH OF ");
		getQualSource();
	}
	else {
		if ( ((StringLiteral)assignmentSource).getStringLiteralType() == 1 ) {
			LiteralInfo mixedLiteralInfo = (LiteralInfo)context.getInfo((StringLiteral)assignmentSource);
			TemporaryVariable mixedVariable = mixedLiteralInfo.getTemporaryVariable();
			context.getWriter().print(Integer.toString(mixedVariable.getLength()));
		}
		else {
			context.getWriter().print(Integer.toString(literalLength));
		}
	}	
	
}
/**
 * Same as the item form of lengthOfSource, but for the target name.
 */
public void lengthOfTarget() throws Exception {
	
	context.getWriter().print("LENGTH OF ");
	getQualTarget();

}
/**
 * Like computeNumOverFlowCheck, but emits the move-form check.
 */
public void moveNumOverFlowCheck() throws Exception {
	
	CompilerOptions compilerOptions = context.getOptions();
	if ( compilerOptions.getCheckNumericOverflow() ) {
		AssignmentDataTypeHandlingTemplates.genMoveNumOverFlowCheck(this, context.getWriter());
	}
	
}
/**
 * Emits the fix-up only for a type 5 target; other targets get nothing.
 */
public void numFixUp() throws Exception {
	
	if ( targetDataItem.getType() == 5 ) {
		AssignmentDataTypeHandlingTemplates.genNumFixUp(this, context.getWriter());
	}
	
}
/**
 * Emits the fix-up only for a type 7 target.
 */
public void packFFixUp() throws Exception {
	
	if ( targetDataItem.getType() == 7 ) {
		AssignmentDataTypeHandlingTemplates.genPackFFixUp(this, context.getWriter());
	}
	
}
/**
 * Emits the same post-assign template that doPerform runs at the end of every statement.
 */
public void postAssign() throws Exception {
	
	AssignmentDataTypeHandlingTemplates.genPostAssign(this, context.getWriter());

}
/**
 * Chooses the main template for a literal source; branches are tested in order and the first match
 * wins, so a type 4 target always takes the mixed template.
 */
public void processLiterals() throws Exception {
	
	bSQLBypass = false;
	bSignBypass = false;
		
	if (targetType == 4) {
		AssignmentDataTypeHandlingTemplates.genTargetOrSourceMixed(this, context.getWriter());
	}
	else if ( sourceType == 5 && targetType == 3 ) {
			AssignmentDataTypeHandlingTemplates.genTargetAndSourceHexOrChar(this, context.getWriter());
	}
	else if (((targetType != 5) && (targetType != 0) &&
		      (targetType != 6) && (targetType != 8) &&
		      (targetType != 7)) || 
		      (((((sourceType == 3) || (sourceType == 4)) && 
		      (targetType == 5)) || 
		      ((sourceType == 5) && 
		       ( targetType == 1) )) && 
		      (literalLength == targetDataItem.getLength()) && 
		      (literalDecimals == ((Data)targetDataItem).getDecimals()))){
		AssignmentDataTypeHandlingTemplates.genIfNotNumBinAndPacOrEqual(this, context.getWriter());
	}
	else if (sourceType == 5 && targetType == 5) {
		bSignBypass = true;
		AssignmentDataTypeHandlingTemplates.genSourceCharTargetNum(this, context.getWriter());
	}
	else if (((sourceType == 3) || (sourceType == 4)) &&
		      ((targetType == 5) || (targetType == 6) || 
		       (targetType == 8) || (targetType == 7) ||
		       (targetType == 0)) ){
		AssignmentDataTypeHandlingTemplates.genIfNumBinOrPac(this, context.getWriter());
	}
	
}
public void processNonLiterals() throws Exception {
	
	bSQLBypass = false;
	bSignBypass = false;
	
	sourceDataItem = assignmentInfo.getSourceDataItem();
	sourceType = sourceDataItem.getType();
	sourceInfo = (DataItemInfo)context.getInfo(sourceDataItem);
	assignmentSource = assignmentInfo.getAssignmentSource();
	CompilerOptions compilerOptions = context.getOptions();
	// For a type 0 source node under the spaces-zero option, with a target not of type 1 and a
	// non-EZE source, the temporary numeric move generator runs first. getQualSource and
	// getParmSource later print the source info's spaces-zero temporary when one exists.
	if (assignmentSource.getType() == 0 && compilerOptions.getSpacesZero() && 
		targetDataItem.getType() != 1 && !((Part)sourceDataItem).isEZE()) {
			Action generator = context.getFactory().getAction("TEMPORARY_NUMERIC_MOVE_GENERATOR");
			generator.perform(sourceDataItem, context);
	}
	
	// When both sides are SQL items, the move between their EZESQL-...-I fields is written here.
	// bSQLBypass then stops doPerform from zeroing the target's field, and the type dispatch below
	// still runs.
	if(sourceDataItem.isSQLItem() && targetDataItem.isSQLItem()){
		Record sourceParent = (Record)sourceDataItem.getContainer();
		Record targetParent = (Record)targetDataItem.getContainer();
		RecordInfo sourceParentRecordInfo = (RecordInfo) context.getInfo( sourceParent );
		RecordInfo targetParentRecordInfo = (RecordInfo) context.getInfo( targetParent );
		context.getWriter().print("MOVE"  + " " + sourceInfo.getAlias() + 
			" OF EZESQL-" + sourceParentRecordInfo.getAlias() + "-I" + "\n");
		context.getWriter().print(" TO " + targetInfo.getAlias() + " OF EZESQL-" + targetParentRecordInfo.getAlias() + "-I" + "\n");
		bSQLBypass = true;
	}
	
	// The EZETIM item, matched case-insensitively, takes the time-and-date template ahead of every
	// type test.
	if (assignmentSource.getType() == 0 && 
		((Part)sourceDataItem).isEZE() && 
		((Part)sourceDataItem).getName().equalsIgnoreCase("EZETIM") )
	{
		AssignmentTimeAndDateTemplates.genIfEZETIM(this, context.getWriter());
	}
	else if ( (targetType == 4) || (sourceType == 4) ) {
		AssignmentDataTypeHandlingTemplates.genTargetOrSourceMixed(this, context.getWriter());
	}
	else if ( (targetType == 3) && (sourceType == 3) ) {
		AssignmentDataTypeHandlingTemplates.genTargetAndSourceHex(this, context.getWriter());
	}		
	else if ( ((sourceType == 3) && (targetType == 1)) ||
			    ((sourceType == 1) && (targetType == 3)) ) {
			    AssignmentDataTypeHandlingTemplates.genTargetAndSourceHexOrChar(this, context.getWriter());
	}
	else if (((targetType != 5) && (targetType != 0) &&
		      (targetType != 6) && (targetType != 8) &&
		      (targetType != 7)) || 
		      ((sourceType == targetType) && 
		        (((Data)sourceDataItem).getBytes() == ((Data)targetDataItem).getBytes()) &&
		        (((Data)sourceDataItem).getDecimals() == ((Data)targetDataItem).getDecimals()))) {
		AssignmentDataTypeHandlingTemplates.genIfNotNumBinAndPacOrEqual(this, context.getWriter());
	}
	else if (sourceType == 1 && targetType == 5 ) {
		bSignBypass = true;
		AssignmentDataTypeHandlingTemplates.genSourceCharTargetNum(this, context.getWriter());
	}
	else if (((sourceType == 5) || (sourceType == 6) ||
		      (sourceType == 8) || (sourceType == 7) ||
		      (sourceType == 0)) &&
		      ((targetType == 5) || (targetType == 6) ||
		       (targetType == 8) || (targetType == 7) ||
		       (targetType == 0))) {
		AssignmentDataTypeHandlingTemplates.genIfNumBinOrPac(this, context.getWriter());
	}
		
}
/**
 * Compares integer-digit counts (length minus decimals). Items use their own length and decimals;
 * literals use literalLength and literalDecimals.
 */
public void sigDigitAndDecimalsCheck() throws Exception {
	
	int sourceSigDigits;
	int sourceDecimals;
	if ( testTypeFlag ) {
		sourceDecimals = ((Data)sourceDataItem).getDecimals();
		sourceSigDigits = sourceDataItem.getLength() - sourceDecimals;
	}
	else {
		sourceSigDigits = literalLength - literalDecimals;
		sourceDecimals = literalDecimals;
	}
	int tgtSigDigits = targetDataItem.getLength() - ((Data)targetDataItem).getDecimals();

	// The zero template applies when the source has no integer digits and the target no decimals,
	// or the source no decimals and the target no integer digits. Otherwise the >= and != pair
	// means strictly more source digits picks the compare template: a source of length 7 with 2
	// decimals (5 digits) against length 5 with 2 decimals (3 digits) does.
	if ( (sourceSigDigits == 0 && ((Data)targetDataItem).getDecimals() == 0) || 
	     (sourceDecimals == 0 && tgtSigDigits == 0) ) {
		AssignmentDataTypeHandlingTemplates.genSigDigitOrDecimalsZro(this, context.getWriter());
	}
	else if ( (sourceSigDigits >= tgtSigDigits) && (sourceSigDigits != tgtSigDigits) ) {
		AssignmentDataTypeHandlingTemplates.genSigDigitCompares(this, context.getWriter());
	}
	else {
		AssignmentDataTypeHandlingTemplates.genSrcSigLtEqTgtSig(this, context.getWriter());
	}
	
}
/**
 * Emits the sign fix-up unless a character-to-numeric branch set the static bSignBypass while
 * processing this statement.
 */
public void signFixUp() throws Exception {
	
	if(!bSignBypass)
		AssignmentDataTypeHandlingTemplates.genSignFixUp(this, context.getWriter());
	
}
/**
 * The <= and != pair means strictly fewer source bytes pick the less-than template, and equal or
 * more pick the greater-than one. It reads sourceDataItem, which only the item path sets.
 */
public void sourceBytesGtOrLtTargetHex() throws Exception {
	
	if ( ((Data)sourceDataItem).getBytes() <= ((Data)targetDataItem).getBytes() &&
		  ((Data)sourceDataItem).getBytes() != ((Data)targetDataItem).getBytes() ) {
		AssignmentDataTypeHandlingTemplates.genSourceBytesLtTargetHex(this, context.getWriter());
	}
	else {
		AssignmentDataTypeHandlingTemplates.genSourceBytesGtTargetHex(this, context.getWriter());
	}
	
}
/**
 * Items compare byte counts; literals compare literalLength with the target length. The
 * ValidateMixedItems option forces the greater-than template even when the source is smaller, e.g.
 * 10 into 20.
 */
public void sourceBytesGtOrLtTargetMixed() throws Exception {

	CompilerOptions compilerOptions = context.getOptions();

	int sourceSize;
	int tgtSize;
	if ( testTypeFlag ) {
		sourceSize = ((Data)sourceDataItem).getBytes();
		tgtSize = ((Data)targetDataItem).getBytes();
	}
	else {
		sourceSize = literalLength;
		tgtSize = targetDataItem.getLength();
	}
	
	if ( compilerOptions.getValidateMixedItems() ||
		  (sourceSize > tgtSize) ) {
		AssignmentDataTypeHandlingTemplates.genSourceBytesGtTargetMixed(this, context.getWriter());
	}
	else {
		AssignmentDataTypeHandlingTemplates.genSourceBytesLtTargetMixed(this, context.getWriter());
	}
	
}
/**
 * Item type 1 and string literals (node type 5) take the character template; every other source
 * takes the hex one.
 */
public void sourceDataCharOrHex() throws Exception {

	if ( testTypeFlag ) {
		if ( sourceType == 1 ) {
			AssignmentDataTypeHandlingTemplates.genSourceDataChar(this, context.getWriter());
		}
		else {
			AssignmentDataTypeHandlingTemplates.genSourceDataHex(this, context.getWriter());
		}
	}
	else {
		if ( sourceType == 5 ) {
			AssignmentDataTypeHandlingTemplates.genSourceDataChar(this, context.getWriter());
		}
		else {
			AssignmentDataTypeHandlingTemplates.genSourceDataHex(this, context.getWriter());
		}
	}
	
}

/**
 * Prints the literal's sign and digits without quotes or a trailing space; for an item source both
 * are empty, so nothing is printed.
 */
public void sourceFullName() throws Exception {
	
	String fullSourceName = literalSign + literalValue; 		
		
	context.getWriter().print(fullSourceName);
	
}

/**
 * Items print the name from getQualSource; the literal path assumes a string literal with a
 * temporary variable in its LiteralInfo.
 */
public void sourceGenName() throws Exception {
	
	if ( testTypeFlag ) {
		getQualSource();
	}
	else {
		StringLiteral stringLiteral = (StringLiteral)assignmentSource;
		LiteralInfo dbcsLiteralInfo = (LiteralInfo)context.getInfo(stringLiteral);
		TemporaryVariable dbcsVariable = dbcsLiteralInfo.getTemporaryVariable();
		context.getWriter().print(dbcsVariable.getName());				
	}
	
}
/**
 * Only integer literals (node type 3) take the numeric-literal template; items and other literals
 * take the other one.
 */
public void sourceSymTypeLitNumericOrOther() throws Exception {

	if ( testTypeFlag ) {
		AssignmentDataTypeHandlingTemplates.genSourceTypeOther(this, context.getWriter());
	}
	else {
		if ( sourceType == 3 ) {
			AssignmentDataTypeHandlingTemplates.genSourceTypeLitNumeric(this, context.getWriter());
		}
		else {
			AssignmentDataTypeHandlingTemplates.genSourceTypeOther(this, context.getWriter());
		}
	}
	
}
/**
 * Like sourceFullName for literals, but items go through getQualSource.
 */
public void src() throws Exception {
	
	if ( testTypeFlag ) {
		getQualSource();
	}
	else {
		context.getWriter().print(literalSign + literalValue);
	}
	
}
/**
 * Prints the statement number stored in the assignment info.
 */
public void stmtLineNumber() throws Exception {
	
	context.getWriter().print(assignmentInfo.getStatementNumber());

}
/**
 * The DBCS template is chosen for item type 2 on the item path and type 6 on the literal path,
 * since sourceType holds different codes on each.
 */
public void symTypeDBCSOrOther() throws Exception {
	
	if ( testTypeFlag ) {
		if ( sourceType == 2 ) {
			AssignmentDataTypeHandlingTemplates.genSymTypeDBCS(this, context.getWriter());
		}
		else {
			AssignmentDataTypeHandlingTemplates.genSymTypeOther(this, context.getWriter());
		}
	}
	else {
		if ( sourceType == 6 ) {
			AssignmentDataTypeHandlingTemplates.genSymTypeDBCS(this, context.getWriter());
		}
		else {
			AssignmentDataTypeHandlingTemplates.genSymTypeOther(this, context.getWriter());
		}
	}
	
}
/**
 * temporaryVariableName is set only by tgt for a type 0 target, so tgt must run first for this
 * statement for the name to be current.
 */
public void tempVar() throws Exception {
	
	context.getWriter().print(temporaryVariableName);

}
/**
 * A type 0 target prints the assignment's temporary variable and stores its name for tempVar;
 * other targets print the qualified name.
 */
public void tgt() throws Exception {
	
	if ( targetDataItem.getType() == 0 ) {
		TemporaryVariable temporaryVariable = (assignmentInfo.getTemporaryVariable());
		temporaryVariableName = temporaryVariable.getName();
		context.getWriter().print(temporaryVariableName);
	}
	else {
		getQualTarget();
	}
		
}
/**
 * Emits the binary-target template only for a type 0 target.
 */
public void tgtBinary() throws Exception {
	
	if ( targetType == 0 ) {
    AssignmentDataTypeHandlingTemplates.genTgtBinary(this, context.getWriter());
  }
}
/**
 * A type 1 target takes the character form of the time-and-date template; any other type takes the
 * other form.
 */
public void typeCharOrOther() throws Exception {
	
	if ( targetDataItem.getType() == 1 ) {
		AssignmentTimeAndDateTemplates.genTypeChar(this, context.getWriter());
	}
	else {
		AssignmentTimeAndDateTemplates.genTypeOther(this, context.getWriter());
	}
	
}
}
