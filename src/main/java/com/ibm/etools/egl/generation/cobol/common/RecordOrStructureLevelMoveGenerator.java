/*
 * Emits COBOL for an assignment whose source or target is a record or structure. doPerform casts
 * the statement and context, gives source and target a type code, measures a literal source, and
 * then picks one template from RecordOrStructureLevelMoveTemplates. The templates call back into
 * the public methods here to print names, parameters, lengths and nested template choices. Those
 * callbacks read the fields doPerform filled, so doPerform must run before any of them. A record
 * or structure is always printed under its info alias with a "-MV" suffix.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.CompilerOptions;
import com.ibm.etools.egl.compiler.ast.statements.AssignmentSource;
import com.ibm.etools.egl.compiler.ast.statements.AssignmentStatement;
import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.StatementNode;
import com.ibm.etools.egl.compiler.ast.statements.StringLiteral;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.compiler.parts.Structure;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.TemporaryVariable;
import com.ibm.etools.egl.generation.cobol.info.AssignmentStatementInfo;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.FunctionInfo;
import com.ibm.etools.egl.generation.cobol.info.LiteralInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.info.StructureInfo;
import com.ibm.etools.egl.generation.cobol.template.RecordOrStructureLevelMoveTemplates;

public class RecordOrStructureLevelMoveGenerator extends COBOLGenerator
	implements Action, RecordOrStructureLevelMoveTemplates.Interface, CobolConstants {

	private AssignmentSource assignmentSource;
	private AssignmentStatement assignmentStatement;
    protected AssignmentStatementInfo assignmentInfo;
	protected Context context;
    
    protected Data target = null;
	protected Data source = null;
    protected DataItemInfo targetInfo;
    protected DataItemInfo sourceInfo;
	/**
	 * True when the statement info marks the source as a non-literal data reference; then source
	 * holds its binding, otherwise literalValue and the two literal counts describe it.
	 */
	private boolean testTypeFlag = false;
	protected String literalValue;
	/**
	 * A record or structure side gets code 1, an item side its DataItem type, and a literal source
	 * the literal's own type.
	 */
	private int sourceType;
	private int targetType;
	/**
	 * Character count of a literal source less one separator character; literalDecimals counts the
	 * characters after the first '.' or, if there is none, after the first ','.
	 */
	private int literalLength = 0;
	private int literalDecimals = 0;

    public void doPerform(Object theTarget, Object theContext) throws Exception {
        
        assignmentStatement = (AssignmentStatement) theTarget;
        assignmentSource = assignmentStatement.getSource();
        context = (Context) theContext; 
        assignmentInfo = (AssignmentStatementInfo) context.getInfo(assignmentStatement);		
	    testTypeFlag = assignmentInfo.getNonLiteralFlag();
        
		// A record or structure source gets code 1 here; an item source's type and info are read
		// after the target binding, in the block below.
		if (testTypeFlag) {
			source = (Data)((DataRef) assignmentSource).getBinding();
			if (((Part)source).isStructure() || ((Part)source).isRecord()) {
				sourceType = 1;
			}
		}
				
		target = (Data)assignmentStatement.getTarget().getBinding();
		
		if (testTypeFlag) {		    	
	    	if (!((Part)source).isStructure() && !((Part)source).isRecord()) {
   				sourceType = ((DataItem)source).getType();
				sourceInfo = (DataItemInfo) context.getInfo(source);
			}
		}
		
		else {
			
			// Literal source: its code comes from the literal itself, and only a StringLiteral
			// supplies text to measure.
			sourceType = assignmentSource.getType();
			if (assignmentSource instanceof StringLiteral) {
				literalValue = ((StringLiteral) assignmentSource).getValue();
			}
			else {
				literalValue = "";
			}
			// Worked: "12.345" contains a '.', so literalLength is 6 - 1 = 5 and literalDecimals
			// is the length of "345", which is 3; "ABC" gives 3 and 0. When both separators occur,
			// only one character is dropped and the '.' decides the decimals.
			if (literalValue.indexOf('.') == -1 && literalValue.indexOf(',') == -1) {
				literalLength = literalValue.length();
				literalDecimals = 0;
			}
			else {
				literalLength = literalValue.length() - 1;
				if (literalValue.indexOf('.') != -1) {
					literalDecimals = literalValue.substring(literalValue.indexOf('.') + 1).length();
				}
				else {
					literalDecimals = literalValue.substring(literalValue.indexOf(',') + 1).length();
				}
			}
		}
			
		// Type and info of an item target are read for data and literal sources alike. A record or
		// structure target takes type code 1, like the source.
		if (!((Part)target).isStructure() && !((Part)target).isRecord()) {
			targetType = ((DataItem)target).getType();
			targetInfo = (DataItemInfo) context.getInfo(target);
		}
    	else {
			targetType = 1;
		}
		
    		
		// With a data source, code 4 on either side wins first, then the pair of codes 3 and 1 in
		// either order, then an item on either side, and last two aggregates.
		if (testTypeFlag) {
			
			if (!(targetType == 4 || sourceType == 4)) {
				
				if ((sourceType == 3 && targetType == 1) || 
					(sourceType == 1 && targetType == 3)) {
						RecordOrStructureLevelMoveTemplates.genTargetAndSourceHexOrChar(this, context.getWriter());
					}
				
				else if ( !(((Part)source).isStructure() || ((Part)source).isRecord()) ||
				
					!(((Part)target).isStructure() || ((Part)target).isRecord())) {
					
					if (sourceType == targetType) {
						RecordOrStructureLevelMoveTemplates.genIfSourceAndTargetEqual(this, context.getWriter());
					}
				}
				
				else {
					// Both sides are records or structures here, so both codes are 1.
					RecordOrStructureLevelMoveTemplates.genHighLevelMove(this, context.getWriter());
				}
			}
			
			else {
				RecordOrStructureLevelMoveTemplates.genTargetOrSourceMixed(this, context.getWriter());			
			}
		}
		
		else { 

			// A literal source writes output only for target code 4, or for source code 5 with
			// target code 3 or 1; any other combination writes nothing.
			if (targetType == 4) {
				RecordOrStructureLevelMoveTemplates.genTargetOrSourceMixed(this, context.getWriter());		
			}
			
			else if (sourceType == 5 && targetType == 3) {
				RecordOrStructureLevelMoveTemplates.genTargetAndSourceHexOrChar(this, context.getWriter());
			}
			
			else if (sourceType == 5 && targetType == 1) {
				RecordOrStructureLevelMoveTemplates.genIfSourceAndTargetEqual(this, context.getWriter());			
			}
		}
	}

	/**
	 * Prints the alias from the FunctionInfo of the function that contains the statement.
	 */
	public void functionBlockName() throws Exception {
		com.ibm.etools.egl.generation.cobol.info.FunctionInfo functionInfo = (FunctionInfo) 
			context.getInfo(((StatementNode) assignmentStatement).getFunction());
		context.getWriter().print(functionInfo.getAlias());		
	}

	public void symTypeNonDBCS() throws Exception {
		RecordOrStructureLevelMoveTemplates.genSymTypeNonDBCS(this, context.getWriter());		
	}

	/**
	 * Prints the source as a call parameter. An aggregate source is prefixed with "BY REFERENCE"
	 * and followed by a newline only when the target code is 3 or 4; otherwise its bare -MV name
	 * is printed. An item source is passed BY REFERENCE under its subscripted full name.
	 */
	public void getParmSource() throws Exception {
		
		String temp = "";			
		context.getOptions();
		
		if (((Part)source).isRecord() || ((Part)source).isStructure()) {
			if (targetType == 3 || targetType == 4) {
				context.getWriter().print("BY REFERENCE ");
				sourceRecordOrStructureName(); 
				context.getWriter().print("\n");
			}
			else {
				sourceRecordOrStructureName();
			}
		}
		else {
			if (testTypeFlag) {
				temp = "BY REFERENCE " + sourceInfo.getFullName(assignmentInfo.getSourceSubscripts(), context);
			}
			else if (sourceType == 5) {	
				StringLiteral stringLiteral = (StringLiteral)assignmentSource;
				// A literal whose string literal type is 1 is passed by the name of its temporary
				// variable with no BY clause; any other literal is passed BY CONTENT in double
				// quotes.
				if (stringLiteral.getStringLiteralType() != 1) {
					temp = "BY CONTENT   \"" + literalValue + "\"";
				} 
				else {
					LiteralInfo mixedInfo = (com.ibm.etools.egl.generation.cobol.info.LiteralInfo) 
						context.getInfo(stringLiteral);
					TemporaryVariable mixedVariable = mixedInfo.getTemporaryVariable();
					temp = mixedVariable.getName();
				}
			}
			// A literal source with a code other than 5 leaves temp empty, so only the newline is
			// printed.
			temp = temp + "\n";
			context.getWriter().print(temp);
		}
	}

	/**
	 * Mirrors getParmSource for the target but is keyed on the source code: an aggregate target
	 * gets BY REFERENCE and a newline only when the source code is 3 or 4.
	 */
	public void getParmTarget() throws Exception {
		
		String temp = "";
		if (((Part)target).isRecord() || ((Part)target).isStructure()) {
			if (sourceType == 3 || sourceType == 4) {
				context.getWriter().print("BY REFERENCE ");
				targetRecordOrStructureName();
				context.getWriter().print("\n");
			}
			else {
				targetRecordOrStructureName();	
			}
		}
		else {
			temp = "BY REFERENCE " + targetInfo.getFullName(assignmentInfo.getTargetSubscripts(), context);
			temp = temp + "\n";
			context.getWriter().print(temp);	
		}							
	}

	/**
	 * Prints the source name without parameter keywords: the -MV name for an aggregate data
	 * source, the subscripted full name for an item, or the literal in double quotes.
	 */
	public void getQualSource() throws Exception {
		String fullSourceName = "";			
		context.getOptions();
		
		TemporaryVariable temporaryVariable = null;
						
		boolean isRecordOrStructure = false;
		
		if (testTypeFlag) {
			if (((Part)source).isRecord() || ((Part)source).isStructure()) {
				isRecordOrStructure = true;
			}
		}
							
		if (isRecordOrStructure) { 
			sourceRecordOrStructureName();
		}		
			
		else { 
			if (testTypeFlag) {
				fullSourceName = sourceInfo.getFullName(assignmentInfo.getSourceSubscripts(), context);
			}
			else if (targetType == 1 || targetType == 4 || targetType == 3) {
				fullSourceName = "\"" + literalValue + "\"";
			}
			context.getWriter().print(fullSourceName);
		}		
	}


	public void getQualTarget() throws Exception {
		if (((Part)target).isRecord() || ((Part)target).isStructure()) {  
			targetRecordOrStructureName();
		}
		else {
			String fullTargetName = targetInfo.getFullName(assignmentInfo.getTargetSubscripts(), context);
			context.getWriter().print(fullTargetName);	
		}
	}	
	
	/**
	 * A data source prints LENGTH OF followed by its qualified name. A literal of string literal
	 * type 1 prints its temporary variable's length as a number. Any other literal prints nothing.
	 */
	public void lengthOfSource() throws Exception {
		if (testTypeFlag) {
			context.getWriter().print("LENGTH OF ");
			getQualSource();
		}
		else if (((StringLiteral) assignmentSource).getStringLiteralType() == 1) {
			LiteralInfo mixedLiteralInfo = (LiteralInfo) context.getInfo((StringLiteral) assignmentSource);
			TemporaryVariable mixedVariable = mixedLiteralInfo.getTemporaryVariable();
			context.getWriter().print(Integer.toString(mixedVariable.getLength()));
		}
	}
	

	public void lengthOfTarget() throws Exception {
		context.getWriter().print("LENGTH OF ");
		getQualTarget();			
	}

	
	/**
	 * A data source compares the byte counts of both sides; a literal compares literalLength with
	 * the target's length. Turning on mixed-item validation always selects the greater-than
	 * template. Worked: "12.345" gives 5 against a target length of 4, so the greater-than
	 * template is used; against a length of 8 the less-than template is used unless validation is
	 * on.
	 */
	public void sourceBytesGtOrLtTargetMixed() throws Exception {
		CompilerOptions compilerOptions = context.getOptions();
        int sourceSize = 0;
        int tgtSize = 0;			
        
		if (testTypeFlag) {
			sourceSize = source.getBytes();
			tgtSize = target.getBytes();
		}
		else {
			sourceSize = literalLength;
			tgtSize = target.getLength();
		}
			
		if (compilerOptions.getValidateMixedItems() || sourceSize > tgtSize) {					
			RecordOrStructureLevelMoveTemplates.genSourceBytesGtTargetMixed(this, context.getWriter());
		}
		else {
			RecordOrStructureLevelMoveTemplates.genSourceBytesLtTargetMixed(this, context.getWriter());
		}
	}

	/**
	 * A data source with code 1, which includes any record or structure, uses the char template; a
	 * literal uses it only with code 5; every other case uses the hex template.
	 */
	public void sourceDataCharOrHex() throws Exception {
		
		if (testTypeFlag) {	
			if (sourceType == 1) {
				RecordOrStructureLevelMoveTemplates.genSourceDataChar(this, context.getWriter());
			}
			else {
				RecordOrStructureLevelMoveTemplates.genSourceDataHex(this, context.getWriter());
			}			
		}
		else {
			if (sourceType == 5) {
				RecordOrStructureLevelMoveTemplates.genSourceDataChar(this, context.getWriter());
			}
			else {
				RecordOrStructureLevelMoveTemplates.genSourceDataHex(this, context.getWriter());
			}
		}
	}

	
	/**
	 * A source that is not a structure is cast to Record, so the source must be one of the two.
	 */
	public void sourceRecordOrStructureName() throws Exception {
		if (((Part)source).isStructure()) {
			StructureInfo structInfo = (StructureInfo) context.getInfo((Structure)source);
			context.getWriter().print(structInfo.getAlias() + "-MV");	
		}
		else {
			RecordInfo recInfo = (RecordInfo) context.getInfo((Record)source);
			context.getWriter().print(recInfo.getAlias() + "-MV");	
		}
	}

	
	/**
	 * Prints the statement number held in the assignment info.
	 */
	public void stmtLineNumber() throws Exception {
		context.getWriter().print(assignmentInfo.getStatementNumber());	
	}

	
	public void targetRecordOrStructureName() throws Exception {
		if (((Part)target).isStructure()) {
			StructureInfo structInfo = (StructureInfo) context.getInfo((Structure)target);
			context.getWriter().print(structInfo.getAlias() + "-MV");	
		}
		else {
			RecordInfo recInfo = (RecordInfo) context.getInfo((Record)target);
			context.getWriter().print(recInfo.getAlias() + "-MV");	
		}
	}

}
