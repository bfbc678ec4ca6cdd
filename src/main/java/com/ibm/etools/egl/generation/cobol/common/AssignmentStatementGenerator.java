/*
 * Generates the COBOL for one assignment statement by serving as the callback object for the
 * assignment and bytes template classes. doPerform must run first: it stores the statement,
 * context and analysis info in fields, optionally writes a source comment and trace, and then
 * hands control to genSourceOrTargetTypes. The templates call back into the methods here.
 * simpleOperation reaches doProcessing, which picks a generator action from the factory by the
 * kind of source and target. The printing callbacks read the shared fields, including source,
 * target and sourceItemInfo, which are filled in as a side effect of doProcessing and
 * getTimOrDate.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.ast.statements.ArithmeticExpression;
import com.ibm.etools.egl.compiler.ast.statements.AssignmentSource;
import com.ibm.etools.egl.compiler.ast.statements.AssignmentStatement;
import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.FunctionInvocation;
import com.ibm.etools.egl.compiler.ast.statements.IntegerLiteral;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.ast.statements.StatementNode;
import com.ibm.etools.egl.compiler.lookup.EzeBytesBinding;
import com.ibm.etools.egl.compiler.lookup.EzeMathFunctionBinding;
import com.ibm.etools.egl.compiler.lookup.EzeStringFunction;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.compiler.parts.Structure;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.analyzers.AssignmentStatementAnalyzer;
import com.ibm.etools.egl.generation.cobol.info.AssignmentStatementInfo;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.FunctionInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.info.StructureInfo;
import com.ibm.etools.egl.generation.cobol.template.AssignmentEZETemplates;
import com.ibm.etools.egl.generation.cobol.template.AssignmentMainTemplates;
import com.ibm.etools.egl.generation.cobol.template.AssignmentStatementTemplates;
import com.ibm.etools.egl.generation.cobol.template.EzeBytesTemplates;

import java.util.ArrayList;

/**
 *  Generates COBOL for an assignment statement.
 */
public class AssignmentStatementGenerator extends COBOLGenerator
	implements
		AssignmentStatementTemplates.Interface,
		AssignmentMainTemplates.Interface,
		AssignmentEZETemplates.Interface,
		EzeBytesTemplates.Interface,
		Action, CobolConstants
{
	// instance vars common to all subclasses of this class
	protected Context context;
	protected AssignmentStatement assignmentStatement;
	protected AssignmentStatementInfo assignmentStatementInfo;
	/**
	 * Assigned only in doProcessing's plain data-reference branch, so sourceRecName and
	 * sourceStructName read whatever that branch last stored.
	 */
	protected Data source = null; // source may be a Structure, Record or DataItem
	protected Data target = null; // target may be a Structure, Record or DataItem
	/**
	 * Assigned only in getTimOrDate; sourceCspName depends on it.
	 */
	protected DataItemInfo sourceItemInfo;
	protected DataItemInfo targetDataItemInfo;
	protected DataItem targetDataItem;
	protected static int statementLineNumber = 0;
	protected int currentSourceOccursValue = 0;
	protected int currentTgtOccursValue = 0;
	
	/**
	 * Looks up the function that contains the statement and prints its alias inside double quotes,
	 * so an alias PGM1 is written as "PGM1".
	 */
	public void blockCspName() throws Exception {
		FunctionInfo functionInfo;
		functionInfo = ((FunctionInfo)context.getInfo(((StatementNode)assignmentStatement).getFunction()));
		context.getWriter().print("\"" + functionInfo.getAlias() + "\"");
	}
	
	public void byteValue() throws Exception
	{
		// The byte count was worked out during analysis and is stored on the statement's info.
		int temp = assignmentStatementInfo.getBytesToBeMoved();
		context.getWriter().print(temp);
	}
	
	public void cspName() throws Exception
	{
	}
	
	public void determineTypes() throws Exception {
		AssignmentMainTemplates.genMainAssignmentTemplate(this, context.getWriter());
	}
	
	public void doPerform(Object target, Object theContext) throws Exception
	{ 
		
		assignmentStatement = (AssignmentStatement) target;
		context = (Context) theContext;		
		assignmentStatementInfo = (AssignmentStatementInfo)context.getInfo(assignmentStatement);

	    
		
		// At any comment level above zero the original statement text is echoed as a line of the
		// form "// <number> *> <text>"; a statement with no source text gets no such line.
		if( context.getOptions().getCommentLevel() > 0 )
		{
			String source = ( (Statement) assignmentStatement).sourceString();
			if ( source != null )
			{
				context.getWriter().print( "// " + assignmentStatementInfo.getStatementNumber() + " *> " + source + "\n" );
			}
		}

		if ( context.hasStatementTracing() )
		{
			Action generator = context.getFactory().getAction( "STATEMENT_TRACE_GENERATOR" );
			generator.perform( assignmentStatement, context );
		}

		// From here on, the templates drive generation through the callbacks below, all of which
		// rely on the three fields set above.
		AssignmentStatementTemplates.genSourceOrTargetTypes(this, context.getWriter());

    }
	
	/**
	 * doProcessing:  This is a switch statment that dispatches to a unique generator based on 
	 * the type of AssignmentSource.  
	 */
	
	public void doProcessing(AssignmentStatement theAssignmentStatement) throws Exception
	{
		AssignmentSource assignmentSource = theAssignmentStatement.getSource();
		// Stored in the field so that the record and structure name callbacks can later cast and
		// resolve it.
		target = theAssignmentStatement.getTarget().getBinding();

		AssignmentStatementInfo assignmentInfo = (AssignmentStatementInfo)context.getInfo(theAssignmentStatement);
		ArrayList assignmentStatementList = assignmentInfo.getAssignmentStatementList();
		assignmentInfo.getMoveGeneratedFlag();
		// The default generator is the data-type move; each branch below either uses it or
		// replaces it with a more specific action.
		Action generator = context.getFactory().getAction("ASSIGNMENT_DATA_TYPE_GENERATOR");

		switch( assignmentSource.getType() )
		{
			case 0:
				DataRef assignmentSourceDataRef = (DataRef)assignmentSource;

				//if assignment source is an EZEWORD
				if (assignmentSourceDataRef.isEzeWord())
				{
					// An EZE word is moved with the record-level generator when the target is a
					// structure or record, and with the data-type move otherwise.
					if (((Part)target).isStructure() || ((Part)target).isRecord()){
						generator = context.getFactory().getAction("RECORD_STRUCTURE_LEVEL_MOVE_GENERATOR");
						generator.perform( theAssignmentStatement, context);
					}
					else {
						generator.perform( theAssignmentStatement, context);
					}

				}

				//otherwise the assignment source is a regular data reference
				else
				{
					source = assignmentSourceDataRef.getBinding();

					// A structure or record on either side forces a record-level move, whatever
					// the sign or rounding.
					if (((Part)source).isStructure() || ((Part)target).isStructure()
					 ||	((Part)source).isRecord() || ((Part)target).isRecord() )
					{
						generator = context.getFactory().getAction("RECORD_STRUCTURE_LEVEL_MOVE_GENERATOR");
						generator.perform( theAssignmentStatement,context);
					} else if (((Part)source).isDataItem() && (((Part)target).isDataItem() || ((Part)target).isEZE())
					   && !(assignmentSourceDataRef.getSign().equals("-"))
					   && !(theAssignmentStatement.isRounded()))
					{
						generator.perform( theAssignmentStatement, context);
					}
					else if (assignmentSourceDataRef.getSign().equals("-") || theAssignmentStatement.isRounded())
					{
						generator = context.getFactory().getAction("ARITHMETIC_EXPRESSION_GENERATOR");
						generator.perform( (ArithmeticExpression)assignmentSource, context);
					}
				}
				break;

			case 1:
				// ezesize is resolved at generation time: its argument's occurs count becomes an
				// integer literal. For an item with occurs 10, a new statement "target = 10" is
				// built, analysed, and then generated by the full assignment generator.
				if (((FunctionInvocation)assignmentSource).getName().equals("ezesize"))
				{

					FunctionInvocation ezesizeCall = (FunctionInvocation)assignmentSource;
					DataRef item = (DataRef)ezesizeCall.getArgumentList().get(0);
					int size = ((DataItem)item.getBinding()).getOccurs();					
					String sizeString = Integer.toString(size);
					AssignmentStatement newStatement = new AssignmentStatement(new IntegerLiteral(sizeString), assignmentStatement.getTarget());
					(new AssignmentStatementAnalyzer()).doAnalysis(newStatement, context);
					Action assignGenerator = context.getFactory().getAction("ASSIGNMENT_STATEMENT_GENERATOR");
					assignGenerator.perform(newStatement, context);
				}
				else
				{
					FunctionInvocation functionInvocation = (FunctionInvocation) assignmentSource;
					
					if( functionInvocation.getBinding() instanceof EzeBytesBinding)
					{
						EzeBytesTemplates.genEzeByteMove(this,context.getWriter());
					}	
					else
					{				

						generator = context.getFactory().getAction("FUNCTION_INVOCATION_DELEGATOR");
						generator.perform(functionInvocation, context);

						// Results of string and math functions are not followed by the moves that
						// analysis collected; every other function result is.
						if (functionInvocation.getBinding() instanceof EzeStringFunction ||
					   		functionInvocation.getBinding() instanceof EzeMathFunctionBinding ){}

						//any other function result is moved through the assignments collected during analysis
						else
						{
							generator = context.getFactory().getAction("ASSIGNMENT_DATA_TYPE_GENERATOR");

							for (int j = 0; j < assignmentStatementList.size(); j++)
							{
								generator.perform ((AssignmentStatement)assignmentStatementList.get(j), context);
							}

						}	
					}	
				}	

				break;

			case 2:
				generator = context.getFactory().getAction("ARITHMETIC_EXPRESSION_GENERATOR");
				generator.perform( (ArithmeticExpression)theAssignmentStatement.getSource(), context);
				break;

			case 3:
			case 4:

				// A rounded source goes through arithmetic generation, and the break leaves the
				// switch before the default case.
				if (theAssignmentStatement.isRounded()) {
					generator = context.getFactory().getAction("ARITHMETIC_EXPRESSION_GENERATOR");
					generator.perform( (ArithmeticExpression)theAssignmentStatement.getSource(), context);
					break;
				}
				// an unrounded expression is handled like the remaining source types

			default:

				// Type 5 sources use a record-level move for structure or record targets.
				// Data-item and EZE targets get the data-type move, and any other target gets no
				// code.
				if (assignmentSource.getType() == 5 && (((Part)target).isStructure() || ((Part)target).isRecord() ) ) {

					generator = context.getFactory().getAction("RECORD_STRUCTURE_LEVEL_MOVE_GENERATOR");
					generator.perform( theAssignmentStatement, context);
				}
				else if (((Part)target).isDataItem() || ((Part)target).isEZE() )
				{
					generator.perform( theAssignmentStatement, context);
				}
			   	break;
    	} //end switch
	}  //end doProcessing method

	public void fileName() throws Exception {
	}
	
	public void getTimOrDate() throws Exception {

	String sourceName = null;

		// Only a data-reference source bound to a DataItem qualifies; structures and every other
		// source type are skipped.
		if ( (assignmentStatement.getSource()).getType() == 0
		&&  !(((DataRef)assignmentStatement.getSource()).getBinding() instanceof Structure)){
			if( ((DataRef)assignmentStatement.getSource()).getBinding() instanceof DataItem) {
				sourceItemInfo = (DataItemInfo)context.getInfo( (DataItem) ((DataRef)    assignmentStatement.getSource()).getBinding() );
				sourceName     = sourceItemInfo.getFullName(assignmentStatementInfo.getSourceSubscripts(), context);
				// The names are compared case-insensitively against the fully qualified,
				// subscripted name, and the template is emitted only on a match.
				if ( sourceName.equalsIgnoreCase("EZEDTE") ||
				     sourceName.equalsIgnoreCase("EZEDTEL") ||
				     sourceName.equalsIgnoreCase("EZEDTELC") ||
				     sourceName.equalsIgnoreCase("EZEDAY") ||
				     sourceName.equalsIgnoreCase("EZEDAYL") ||
				     sourceName.equalsIgnoreCase("EZEDAYLC") ||
				     sourceName.equalsIgnoreCase("EZETIM"))
				AssignmentStatementTemplates.genGetTimOrDate(this, context.getWriter());
			}
		}
	}

	public void ifEZEWordTypes() throws Exception {
	}
	
	public void qualTarget() throws Exception {
		// Prints the target's subscripted full name from the targetDataItemInfo field.
		context.getWriter().print(targetDataItemInfo.getFullName(assignmentStatementInfo.getTargetSubscripts(), context));
	}
	
	public void simpleOperation() throws Exception {
		doProcessing( assignmentStatement );	
	}

	public void sourceCspName() throws Exception {
		String sourceName;
		sourceName = sourceItemInfo.getFullName(assignmentStatementInfo.getSourceSubscripts(), context);
		// Prints only the first six characters of the source name taken from sourceItemInfo, so
		// EZEDTEL prints as EZEDTE. A name shorter than six characters makes substring throw.
		context.getWriter().print(sourceName.substring(0,6));
	}

	public void sourceGetOccurs() throws Exception {
		// Printed as a plain decimal number.
		context.getWriter().print(Integer.toString(currentSourceOccursValue));
	}

	public void sourceRecName() throws Exception {

		// Casts the source field to Record, so it is only valid after doProcessing bound a record
		// source.
		RecordInfo recInfo = (RecordInfo) context.getInfo( (Record) source );
		context.getWriter().print(recInfo.getAlias());
	}

	public void sourceStructName() throws Exception {

		StructureInfo structInfo = (StructureInfo) context.getInfo( (Structure) source );
		context.getWriter().print(structInfo.getAlias());
	}

	public void stmtLineNumber() throws Exception {
		
		context.getWriter().print(assignmentStatementInfo.getStatementNumber());

	}

	public void targetGetOccurs() throws Exception {
		context.getWriter().print(Integer.toString(currentTgtOccursValue));
	}

	public void targetName() throws Exception {
		
		// Looks the target's info up again on every call, so unlike qualTarget it does not depend
		// on any field besides the statement.
		DataItemInfo targetDataItemInfo = (DataItemInfo) context.getInfo(assignmentStatement.getTarget().getBinding());
		context.getWriter().print(targetDataItemInfo.getFullName(assignmentStatementInfo.getTargetSubscripts(), context));
	}

	public void targetRecName() throws Exception {

		// Casts the target field set in doProcessing, so doProcessing must have run for this
		// statement.
		RecordInfo recInfo = (RecordInfo) context.getInfo( (Record) target );
		context.getWriter().print(recInfo.getAlias());
	}

	public void targetStructName() throws Exception {

		StructureInfo structInfo = (StructureInfo) context.getInfo( (Structure) target );
		context.getWriter().print(structInfo.getAlias());
	}
	
	/**
	 * Delegates to the table check generator.
	 */
	public void tblCheck() throws Exception{

		Action generator = context.getFactory().getAction("TABLE_CHECK_GENERATOR");
		generator.perform( assignmentStatement, context);
	}

	public void tblIndex() throws Exception {
		
	}

	public void tblMsgOrOther() throws Exception {
		
	}
}
