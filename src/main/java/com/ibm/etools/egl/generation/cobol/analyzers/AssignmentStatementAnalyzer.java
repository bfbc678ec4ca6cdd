package com.ibm.etools.egl.generation.cobol.analyzers;

import com.ibm.etools.egl.compiler.ast.statements.ArithmeticExpression;
import com.ibm.etools.egl.compiler.ast.statements.AssignmentSource;
import com.ibm.etools.egl.compiler.ast.statements.AssignmentStatement;
import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.FunctionInvocation;
import com.ibm.etools.egl.compiler.ast.statements.IntegerLiteral;
import com.ibm.etools.egl.compiler.ast.statements.Literal;
import com.ibm.etools.egl.compiler.ast.statements.RealNumberLiteral;
import com.ibm.etools.egl.compiler.ast.statements.StatementNode;
import com.ibm.etools.egl.compiler.ast.statements.StringLiteral;
import com.ibm.etools.egl.compiler.lookup.EzeBytesBinding;
import com.ibm.etools.egl.compiler.lookup.EzeMathFunctionBinding;
import com.ibm.etools.egl.compiler.lookup.EzeStringFunction;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.TemporaryVariable;
import com.ibm.etools.egl.generation.cobol.info.AssignmentStatementInfo;
import com.ibm.etools.egl.generation.cobol.info.LiteralInfo;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.info.TableInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Analyzes one assignment statement: stores an AssignmentStatementInfo for it in the context,
 * expands record-to-record moves into item moves matched by name, and sets the services the
 * program needs.
 */
public class AssignmentStatementAnalyzer implements CobolConstants, Analyzer {

	private DataItem currentTarget;

	private DataItem currentSource;

	private AssignmentStatement theAssignmentStatement;

	private AssignmentStatement currentStatement;

	private Context context;

	/**
	 * Item-level statements built by doAssignItems. Nothing here clears the list, so it keeps
	 * growing if the same instance analyzes more than one statement.
	 */
	private ArrayList recordMoveList = new ArrayList();

	/**
	 * @see Analyzer#doAnalysis(Object, Context)
	 */
	public void doAnalysis(Object theTarget, Context theContext) throws Exception {

		context = theContext;
		 	
	    AssignmentStatementInfo assignmentInfo = null;

		// This field holds the statement being analyzed.
		theAssignmentStatement = (AssignmentStatement) theTarget;
					
		//Construct the Info Object
		setAssignmentInfo(theAssignmentStatement, context);
		
		// Get the AssignmentStatementInfo Object from the Context Object that was created
		// above in method setAssignmetInfo()
		assignmentInfo = (AssignmentStatementInfo) context.getInfo(theAssignmentStatement);

		// Process the AssignmentStatement
		processStatement();

			

	}

	/**
	 * Generates an item level move for every target item that has a source item of
	 * the same name, then recurses into the target item's children.
	 * 
	 * @param target the target item
	 * @param sourceDataRef the source record reference
	 **/

	private void doAssignItems(DataItem target, DataRef sourceDataRef) throws Exception {

		DataItem sourceMatchItem;
		AssignmentStatementInfo currentAssignmentInfo;

		// Check to see if record of same name is in source of move statement
		sourceMatchItem = this.searchItemInSourceList(target, sourceDataRef.getBinding()
			.getTopLevelItems());
		currentTarget = target;

		// The name search covers the source at every depth. The first match in depth-first order
		// wins.
		if (sourceMatchItem != null) {//when the source data item is found with the same name

			DataRef newSourceDataRef = new DataRef();
			newSourceDataRef.setBinding(sourceMatchItem);

			DataRef targetDataRef = new DataRef();
			targetDataRef.setBinding(target);

			//Get the function from the original statement and bind it to the new one
			currentStatement = new AssignmentStatement(newSourceDataRef, targetDataRef);
			// Each generated move takes on the function of the original statement.
			currentStatement.bindFunctions(theAssignmentStatement.getFunction());
			currentStatement.setFunction(theAssignmentStatement.getFunction());
			setAssignmentInfo(currentStatement, context);

			recordMoveList.add(currentStatement);

			currentAssignmentInfo = (AssignmentStatementInfo) context.getInfo(currentStatement);
			// Marks this info as belonging to a move derived from a record-level assignment.
			currentAssignmentInfo.setMoveGeneratedFlag(true);

		}

		// Get the child items of the target item
		DataItem[] children = ((Data) target).getTopLevelItems();
		//calling this method recursively
		for (int i = 0; i < children.length; i++) {

			// Children are searched even when this item matched, so a group and its members can
			// both get moves.
			doAssignItems(children[i], sourceDataRef);
		}

	}

	/**
	 * Returns true when the source has more integer digits than the target. Example: target length
	 * 5 with 2 decimals gives 3 digits; literal "1234.5" gives 5 - 1 = 4 digits, so the result is
	 * true. A structure, record or eze-word target counts 0 digits.
	 */
	public boolean getSignificantDigitComparision(AssignmentStatement assignmentStatement) throws Exception {

		String literalValue = "";
		String literalSign = "";
		int literalLength = 0;
		int literalDecimals = 0;
		int targetDecimals = 0;
		int targetLength = 0;
		int targetSignificantDigits = 0;
		int sourceLength = 0;
		int sourceDecimals = 0;
		int sourceSignificantDigits = 0;
		DataRef targetDataRef = null;
		Data target = null;
		Data source = null;

		AssignmentSource assignmentSource;
		assignmentSource = assignmentStatement.getSource();
		targetDataRef = assignmentStatement.getTarget();

		// Analyze the TargetDataRef
		target = targetDataRef.getBinding();

		if (!target.isStructure() && !target.isRecord() && !targetDataRef.isEzeWord())
		 {
			targetLength = target.getLength();
			targetDecimals = target.getDecimals();
			targetSignificantDigits = targetLength - targetDecimals;

		}

		if (assignmentSource.getType() == 0) {
			// Analyze the DataRef of SOURCE_DATAREF Type

			source = ((DataRef) assignmentSource).getBinding();
			
			if (!source.isStructure() && !source.isRecord()) {
				sourceLength = source.getLength();
				sourceDecimals = source.getDecimals();
				sourceSignificantDigits = sourceLength - sourceDecimals;
			}

		}

		else { // Analyze the AssignmentSource for all sources except SOURCE_DATAREF Type

			// Source types with no case here count no digits, so the result is true only if the
			// target count is below zero.
			switch (assignmentSource.getType()) {
				case 3 : // integer literal

					literalValue = ((IntegerLiteral) assignmentSource).getUnsignedValue();
					literalSign = ((IntegerLiteral) assignmentSource).getSign();
					break;

				case 4 : // real number literal

					literalValue = ((RealNumberLiteral) assignmentSource).getUnsignedValue();
					literalSign = ((RealNumberLiteral) assignmentSource).getSign();

					break;

				case 5 : // string literal

					literalValue = ((StringLiteral) assignmentSource).getValue();
					break;
				default :

					break;
			}

			// Strip decimal value if one exist
			if (literalValue.indexOf('.') == -1 && literalValue.indexOf(',') == -1) {
				literalLength = literalValue.length();
				literalDecimals = 0;
			} else {
				// One character is dropped for the separator, and decimals are counted after the
				// first '.', or after ',' if there is no '.'. Example: "12,50" gives length 4 with
				// 2 decimals, so 2 integer digits.
				literalLength = literalValue.length() - 1;
				if (literalValue.indexOf('.') != -1) {
					literalDecimals = literalValue.substring(literalValue.indexOf('.') + 1).length();
				} else {
					literalDecimals = literalValue.substring(literalValue.indexOf(',') + 1).length();
				}
			}

			sourceSignificantDigits = literalLength - literalDecimals;

		}

		// Checking number of Significant digits between source and target

		if (sourceSignificantDigits > targetSignificantDigits) {
			return true;
		} else
			return false;

	}

	/**
	 * Chooses the analysis by source type. Record-to-record moves return early, before any later
	 * step.
	 */
	public void processStatement() throws Exception {
		
		// Get the assignmentSource from current AssignmentStatement object
		AssignmentSource assignmentSource;

		// Variable declarations
		int i = 0;
		Data source = null;
		Data target = null;
		boolean aMoveWasGenerated = false;
		ArrayList assignmentStatementList = new ArrayList();
		Analyzer functionInvocationAnalyzer;
		AssignmentStatementInfo assignmentInfo = null;
		AssignmentStatementInfo lowLevelassignmentInfo = null;

		assignmentSource = theAssignmentStatement.getSource();

		assignmentInfo = (AssignmentStatementInfo) context.getInfo(theAssignmentStatement);

		// Get the target element
		target = theAssignmentStatement.getTarget().getBinding();

		// Analyzer assignment statement based on the source type
		if (assignmentSource.getType() == 0) {

			// Cast assignmentSource to DataRef type
			DataRef sourceDataRef = (DataRef) assignmentSource;
			source = sourceDataRef.getBinding();

			if (!sourceDataRef.isEzeWord()) {

				// Check if source is a structure and target is a structure
				if (source.isStructure() && target.isStructure())
					assignmentInfo.setRecordLevelMoveFlag(true);
				else {
					// Check if the source is a record and target is record

					if (source.isRecord() && target.isRecord()) {
						// Each top-level target item, and recursively its children, gets its own
						// move from the same-named source item.
						DataRef targetDataRef = theAssignmentStatement.getTarget();

						DataItem[] targetList = targetDataRef.getBinding().getTopLevelItems();
						for (i = 0; i < targetList.length; i++)

							doAssignItems(targetList[i], sourceDataRef);

						assignmentInfo.setAssignmentStatementList(recordMoveList);
						// Return here
						return;
					} else {
						// A negated or rounded data reference is analyzed as an arithmetic
						// expression. The cast requires the DataRef to be an ArithmeticExpression,
						// or it throws ClassCastException.
						if(sourceDataRef.getSign().equals("-") || theAssignmentStatement.isRounded())
						{
							
						ArithmeticExpression arithmeticExpression = (ArithmeticExpression) assignmentSource;
						// Analyze the arithmeticExpression object in the AssignmentSource object
						ArithmeticExpressionAnalyzer expressionAnalyzer = new ArithmeticExpressionAnalyzer();
											
						expressionAnalyzer.doAnalysis(arithmeticExpression, context);
			 
													
						 // Temporaries taken during expression analysis are released once it
						 // finishes.
						 ProgramInfo programInfo = (ProgramInfo) context.getInfo(context.getProgram());
						// unlock the temp variables;
					  	programInfo.unlockTemporaryVariables();
						}
						 
					}
				}
			}
			// Called when AssignmentSource handled another Function calls like
			// setTimeStamp() etc.,
		} else if (assignmentSource.getType() == 1) {
			//since we're replacing an operation call with a bytes call when EZEBytes is passed in
			FunctionInvocation functionInvocation =(FunctionInvocation)assignmentSource;
			// A bytes call skips the function analyzer; only its byte count is recorded here.
			if (!(functionInvocation.getBinding() instanceof EzeBytesBinding))
			{
			functionInvocationAnalyzer = FunctionInvocationAnalyzerFactory.getAnalyzer(functionInvocation);
			functionInvocationAnalyzer.doAnalysis(functionInvocation, context); 
			}
			else
			{
				List EZEBytesArgumentList = functionInvocation.getArgumentList();
				//need to set the value of bytes here
				if(EZEBytesArgumentList.get(0) instanceof DataRef)
				{
					// A data-reference argument uses the byte size of the bound item.
					DataRef byteDataRef = (DataRef)EZEBytesArgumentList.get(0);
					assignmentInfo.setBytesToBeMoved(byteDataRef.getBinding().getBytes());
				}
				else
				{
					String literalValue = "";
					int literalLength = 0;
					// A literal argument counts its characters, minus one for a decimal separator.
					// Example: "123.45" gives 5.
					int sourceType = ((Literal)EZEBytesArgumentList.get(0)).getType();
					switch (sourceType) {
						case 3 : // integer literal
							literalValue = ((IntegerLiteral) EZEBytesArgumentList.get(0)).getUnsignedValue();
							break;

						case 4 : // real number literal
							literalValue = ((RealNumberLiteral) EZEBytesArgumentList.get(0)).getUnsignedValue();
							break;

						case 5 : // string literal
							literalValue = ((StringLiteral) EZEBytesArgumentList.get(0)).getValue();
							break;
						default :
							break;
					}
					// Strip decimal value if one exist
					if (literalValue.indexOf('.') == -1 && literalValue.indexOf(',') == -1) {
						literalLength = literalValue.length();
					} else {
						literalLength = literalValue.length() - 1;
					}
					assignmentInfo.setBytesToBeMoved(literalLength);
				}
			}
			// An operation call that is surrounded with a string function or math function is
			// converted
			// into an assignmentStatement
			// the operation call becomes a dataRef which is the assignmentSource
			// this cannot be done with a bytes call because we can determine the output
			// bytes length without calling the "move" that we are replacing

			if (!((functionInvocation).getBinding() instanceof EzeStringFunction
				|| (functionInvocation).getBinding() instanceof EzeMathFunctionBinding
				|| (functionInvocation).getBinding() instanceof EzeBytesBinding)) {

				// Other function calls become a move from the function's return item into the
				// original target. The move is kept in the statement list of the original info.
				DataRef sourceDataRef = new DataRef();
				sourceDataRef.setBinding(((functionInvocation).getBinding()).getReturnItem());
		
			    AssignmentStatement lowLevelAssignmentStatement = new AssignmentStatement(
						sourceDataRef, theAssignmentStatement.getTarget());
			
				lowLevelAssignmentStatement.bindFunctions(theAssignmentStatement.getFunction());
				lowLevelAssignmentStatement.setFunction(theAssignmentStatement.getFunction());

				this.setAssignmentInfo(lowLevelAssignmentStatement, context);
				assignmentStatementList.add(lowLevelAssignmentStatement);
				assignmentInfo.setAssignmentStatementList(assignmentStatementList);
	
				
			}
		} else if (assignmentSource.getType() == 2
			|| (assignmentSource.getType() == 3
			|| assignmentSource.getType() == 4)
			&& theAssignmentStatement.isRounded())

		{
			// Every type 2 source reaches this branch, but integer and real literals reach it only
			// when rounded, since && binds before ||. Literals then go through the
			// ArithmeticExpression cast.
			ArithmeticExpression arithmeticExpression = (ArithmeticExpression) assignmentSource;
			// Analyze the arithmeticExpression object in the AssignmentSource object
			ArithmeticExpressionAnalyzer expressionAnalyzer = new ArithmeticExpressionAnalyzer();
								
			expressionAnalyzer.doAnalysis(arithmeticExpression, context);
 			
			ProgramInfo programInfo = (ProgramInfo) context.getInfo(context.getProgram());
			// unlock the temp variables;
		  	programInfo.unlockTemporaryVariables(); 					

		} else if (assignmentSource.getType() == 5) {


			// Only string literal types 1 and 2 get a temporary variable and a LiteralInfo. Other
			// string literals get nothing here.
			StringLiteral stringLiteral = (StringLiteral) assignmentSource;

			// string literal types 2 and 1 are held in a temporary variable
			if (stringLiteral.getStringLiteralType() == 2
				|| stringLiteral.getStringLiteralType() == 1) {
				stringLiteral.getValue();

				TemporaryVariable stringTemporaryVariable = new TemporaryVariable(stringLiteral);
				// The temporary goes into a list held by the TemporaryVariable class, not into
				// this program's info.
				TemporaryVariable.getTemporaryVariableList().add(stringTemporaryVariable);

				LiteralInfo stringLiteralInfo = new LiteralInfo(stringLiteral, stringTemporaryVariable);
				context.setInfo(stringLiteral, stringLiteralInfo);

			}

		}

	}

	/**
	 * Depth-first, case-sensitive name search. Returns the first match, or null when nothing
	 * matches or the list is empty.
	 */
	private DataItem searchItemInSourceList(DataItem toFind, DataItem[] sourceList) {
		DataItem returnVal;
		DataItem[] childList;

		for (int i = 0; i < sourceList.length; i++) {
			if (((Part) toFind).getName().equals(((Part) sourceList[i]).getName()))
				return sourceList[i];

			childList = ((Data) sourceList[i]).getTopLevelItems();
			if (childList.length > 0) {
				returnVal = searchItemInSourceList(toFind, childList);

				if (returnVal != null)
					return returnVal;
			}
		}
		return null;
	}

	/**
	 * Creates the AssignmentStatementInfo for the statement, registers it in the
	 * context and records the services the program needs.
	 * 
	 * @param as the assignment statement
	 * @param c the context
	 **/

	public void setAssignmentInfo(AssignmentStatement as, Context c) throws Exception {

		// Variable Declarations
	  	AssignmentStatementInfo assignmentInfo = null;
		Context context = c;
		ProgramInfo programInfo = (ProgramInfo) context.getInfo(context.getProgram());
		LinkedList tableList = null; // New List of Lists Used Tables
		Data source = null;
		Data target = null;
		DataItem sourceDataItem = null;
		DataItem targetDataItem = null;

		AssignmentStatement assignmentStatement = as;
		AssignmentSource assignmentSource = assignmentStatement.getSource();

		DataRef targetDataRef = assignmentStatement.getTarget();
		target = targetDataRef.getBinding();

		assignmentInfo = new AssignmentStatementInfo();

		// The info is registered before it is filled, so later steps and lookups share the same
		// object.
		context.setInfo(assignmentStatement, assignmentInfo);

		assignmentInfo.setStatementNumber(context.getStatementCount());
			
		if (!target.isStructure() && !target.isRecord()) {
			if (targetDataRef.isEzeWord()) {
				// Eze-word names are compared ignoring case. "ezedest" sets both fold and ezedest;
				// "ezeloc" and "ezeapp" set fold only.
				if (((DataItem) target).getName().equalsIgnoreCase("ezedest")) {
					programInfo.setFoldService(true);
					programInfo.setEzedest(true);
				} else if (((DataItem) target).getName().equalsIgnoreCase("ezeloc")
					|| ((DataItem) target).getName().equalsIgnoreCase("ezeapp")) {
					programInfo.setFoldService(true);
				}
			} else if (((DataItem) target).getType() == 4) {
				programInfo.setMixService(true);
			}
	
			targetDataItem = (DataItem) target;
	
			assignmentInfo.setTargetDataItem(targetDataItem);
			assignmentInfo.setTargetOccursValue(targetDataItem.getOccurs());
		
	
		// Only for type 0 elementary targets. The temporary holds one more integer digit than the
		// target. Example: length 7 with 2 decimals gives a temporary of length 6 with 2 decimals.
		if (getSignificantDigitComparision(assignmentStatement) && targetDataItem.getType() == 0) {
	
			TemporaryVariable temporaryVariable =
				((ProgramInfo) context.getInfo(context.getProgram())).getTemporaryVariable(
					targetDataItem.getLength() - ((Data) targetDataItem).getDecimals() + 1,
					((Data) targetDataItem).getDecimals());
			assignmentInfo.setTemporaryVariable(temporaryVariable);
		}
	
		// The contains check keeps each table container at most once in the used-table list.
		if (targetDataItem.getContainer() != null && targetDataItem.getContainer().isTable() == true
			&& assignmentInfo.getUsedTables().contains(targetDataItem.getContainer()) == false) {
	
			// Get the list of Used Tables
			tableList = assignmentInfo.getUsedTables();
			tableList.add(targetDataItem.getContainer()); // Added targetDataItem's Container to
															// the list
			assignmentInfo.setUsedTables(tableList); // Set the list
			// The program writes to the table.
			((TableInfo) context.getInfo(targetDataItem.getContainer())).setWrittenTo(true);
		}
		}
		assignmentInfo.setAssignmentSource(assignmentSource);

		// Target subscripts are recorded for every source type.
		assignmentInfo.setTargetSubscript(assignmentStatement.getTarget().getSubscripts());

		// Analyzer assignment statement based on the source type
		if (assignmentSource.getType() == 0) {

			assignmentInfo.setNonLiteralFlag(true);

			assignmentInfo.setSourceSubscript(((DataRef) assignmentSource).getSubscripts());

			source = ((DataRef) assignmentSource).getBinding();

			// This sets the Program Info parameter if the source
			// Service type setting for Hex VA or Num

			if (!source.isStructure() && !source.isRecord() && !target.isStructure()
				&& !target.isRecord()) {
				// Hex service covers source/target types 3/3, 3/1 and 1/3. Num service covers 1 to
				// 5. Only elementary pairs are checked.
				if (((DataItem) source).getType() == 3
					&& ((DataItem) target).getType() == 3
					|| ((DataItem) source).getType() == 3
					&& ((DataItem) target).getType() == 1
					|| ((DataItem) source).getType() == 1
					&& ((DataItem) target).getType() == 3) {

					programInfo.setHexService(true);
				}
	
				else if (((DataItem) source).getType() == 1
					&& ((DataItem) target).getType() == 5) {

					programInfo.setNumService(true);
	
				}
			} 
				
						

			if (!((DataRef) assignmentSource).isEzeWord()) {

				if (!source.isStructure() && !source.isRecord()) {
					assignmentInfo.setSourceDataItem((DataItem) source);
					
					 if (((DataItem) source).getType() == 4) {
						programInfo.setMixService(true);
				
					} 			

					// If source container is a table and it is not already on the list add
					// 'source containers table' to Used Table list
					if (((DataItem) source).getContainer() != null
						&& ((DataItem) source).getContainer().isTable() == true
						&& assignmentInfo.getUsedTables().contains(
							((DataItem) source).getContainer()) == false)

 {
						// Get the list of Used Tables
						tableList = assignmentInfo.getUsedTables();
						tableList.add(((DataItem) source).getContainer()); // Added sourceDataItem's
																			// Container to the list
						assignmentInfo.setUsedTables(tableList); // Set the list
					}
				} 
				
				// Setting the Source Occurs Value
				if (!source.isStructure() && !source.isRecord() && !target.isStructure()
					&& !target.isRecord())
					assignmentInfo.setSourceOccursValue(((DataItem) source).getOccurs());
			}
			// Setting Source DataItem for EZE words
			else {
				// An eze-word source is treated as a data item without the structure or record
				// check.
				assignmentInfo.setSourceDataItem((DataItem) source);
				assignmentInfo.setSourceOccursValue(((DataItem) source).getOccurs());
			}

			// Called when AssignmentSource handled another Function calls like
			// setTimeStamp() etc.,
		} else if (assignmentSource.getType() == 1) {

			// Function-call sources are marked complex. BlockAnalyzer passes this on to the
			// enclosing block.
			assignmentInfo.setComplex(true);
		}

		else {

			// for a string literal source, note the hex or numeric service the target needs

			if (assignmentSource.getType() == 5) {
				if (!target.isStructure() && !target.isRecord()) {
					if (((DataItem) target).getType() == 3)
						programInfo.setHexService(true);
					else if (((DataItem) target).getType() == 5)
						programInfo.setNumService(true);
				}

			}
			
		

			// Every other source type, including arithmetic expressions, is marked as not
			// non-literal.
			assignmentInfo.setNonLiteralFlag(false);
		}

	}

}
