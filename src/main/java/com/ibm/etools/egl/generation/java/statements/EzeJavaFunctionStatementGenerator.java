/*
 * Generates Java source for calls to a family of built-in functions, choosing the form by the
 * function's EZE type code. perform takes the call's argument list and, for an assignment, the
 * receiving item. It sets index fields saying which argument is the identifier, the target, the
 * name and the first trailing argument, then hands this object to one EzeJavaFunctionTemplates
 * method. The public methods here implement the template interface and print fragments to the
 * shared writer. dataRef, charLiteral and numLiteral pass the current value from a callback to the
 * template it calls, so each holds meaning only right after it is set.
 */
package com.ibm.etools.egl.generation.java.statements;

import com.ibm.etools.egl.compiler.ast.statements.AssignmentStatement;
import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.DataRefOrLiteral;
import com.ibm.etools.egl.compiler.ast.statements.FunctionInvocation;
import com.ibm.etools.egl.compiler.ast.statements.FunctionStatement;
import com.ibm.etools.egl.compiler.ast.statements.IntegerLiteral;
import com.ibm.etools.egl.compiler.ast.statements.NumericLiteral;
import com.ibm.etools.egl.compiler.ast.statements.RealNumberLiteral;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.ast.statements.StringLiteral;
import com.ibm.etools.egl.compiler.lookup.EzeJavaFunction;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.CommonUtilities;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.info.DataItemInfo;
import com.ibm.etools.egl.generation.java.mapfile.info.StatementMapInfo;
import com.ibm.etools.egl.generation.java.mapfile.info.StepIntoScriptMapInfo;
import com.ibm.etools.egl.generation.java.statements.templates.EzeJavaFunctionTemplates;
import com.ibm.vgj.wgs.VGJBigNumber;

import java.util.ArrayList;
import java.util.List;

public class EzeJavaFunctionStatementGenerator
	extends StatementGenerator
	implements EzeJavaFunctionTemplates.Interface {

	/**
	 * Cast names compared against DataRefOrLiteral.getCast() in singleArg and target; the six
	 * numeric ones also fill primitiveClasses.
	 */
	private static final String OBJID = "objid";
	private static final String NULL = "null";
	private static final String CHAR = "char";
	private static final String BOOLEAN = "boolean";
	private static final String BYTE = "byte";
	private static final String SHORT = "short";
	private static final String INT = "int";
	private static final String LONG = "long";
	private static final String FLOAT = "float";
	private static final String DOUBLE = "double";

	/**
	 * Argument list of the invocation being generated, replaced on each perform.
	 */
	protected List arguments;
	/**
	 * Set by identifier, name, target and singleArg just before templates that print it through
	 * itemName and itemIndex.
	 */
	protected DataRef dataRef;
	protected String charLiteral;
	protected String numLiteral;
	
	/**
	 * None of the four indices is reset between perform calls, so a case that does not assign one
	 * keeps the value from an earlier statement; -1 only until first assigned.
	 */
	protected int argIndex = -1;
	protected int identifierIndex = -1;
	protected int nameIndex = -1;
	protected int targetIndex = -1;
	
	/**
	 * Rebuilt by every perform; singleArg tests casts against it.
	 */
	protected List primitiveClasses;
	
	/**
	 * Set only when perform gets an AssignmentStatement; a later FunctionStatement leaves the old
	 * value in place.
	 */
	protected DataRef returnItem;

	/**
	 * Looked up from the factory on the first perform and reused afterwards.
	 */
	protected Action subscriptGenerator;

	public EzeJavaFunctionStatementGenerator()
		throws Exception {
		// do nothing
	}
		
	public void arguments() throws Exception {
		EzeJavaFunctionTemplates.genArgs(this, out);
	}

	/**
	 * Wraps the escaped literal in double quotes, so a value containing a quote or backslash still
	 * yields a valid Java string literal.
	 */
	public void charLiteral() throws Exception {
		out.print('\"' + CommonUtilities.addStringEscapes(charLiteral) + '\"');
	}
	
	/**
	 * Prints arguments from argIndex to the end, separated by ", " but with no leading comma; with
	 * argIndex 2 and four arguments it prints args 2 and 3. It leaves argIndex at
	 * arguments.size(), so a second call prints nothing, as does a start at or past the end.
	 */
	public void commaSeparatedListOfSingleArgs() throws Exception {
		int firstArgIndex = argIndex;
		while(argIndex < arguments.size()){
			if (argIndex > firstArgIndex)
				out.print(", ");
			singleArg();
			argIndex++;
		}
	}
	
	/**
	 * A data reference prints only when bound to a data item, and a string literal is wrapped as
	 * an identifier; any other argument kind prints nothing.
	 */
	public void identifier() throws Exception {
		DataRefOrLiteral identifierArg = (DataRefOrLiteral) arguments.get(identifierIndex);
		if(identifierArg instanceof DataRef){
			dataRef = (DataRef) identifierArg;
			if(((Part)((DataRef)identifierArg).getBinding()).isDataItem())
				EzeJavaFunctionTemplates.genVGJIdentifierItem(this, out);
		}
		else if (identifierArg instanceof StringLiteral) {
			charLiteral = ((StringLiteral)identifierArg).getValue();
			EzeJavaFunctionTemplates.genVGJIdentifier(this, out);
		}		
	}
	
	/**
	 * Overrides the identifierIndex that perform chose, so the template can ask for the first or
	 * second argument explicitly.
	 */
	public void identifier1() throws Exception {
		identifierIndex = 0;
		identifier();
	}
	
	public void identifier2() throws Exception {
		identifierIndex = 1;
		identifier();
	}

	/**
	 * Prints the subscript for whatever dataRef the last callback stored.
	 */
	public void itemIndex() throws Exception {
		subscriptGenerator.perform(dataRef, super.context);
	}
	
	public void itemName() throws Exception {
		// Requires the context to hold a DataItemInfo for the binding; otherwise the cast fails.
		out.print(((DataItemInfo)super.context.getInfo(dataRef.getBinding())).getQualifiedAlias());
	}
	
	/**
	 * Same selection as identifier, but a data item prints as a plain item and a string literal as
	 * a quoted string.
	 */
	public void name() throws Exception {
		DataRefOrLiteral nameArg = (DataRefOrLiteral) arguments.get(nameIndex);
		if(nameArg instanceof DataRef){
			dataRef = (DataRef) nameArg;
			if(((Part)((DataRef)nameArg).getBinding()).isDataItem())
				EzeJavaFunctionTemplates.genItem(this, out);
		}
		else if (nameArg instanceof StringLiteral) {
			charLiteral = ((StringLiteral)nameArg).getValue();
			charLiteral();
		}
	}	

	public void numLiteral() throws Exception {
		out.print(numLiteral);
	}
		
	public void perform(Object target, Object newContext)	throws Exception {
		super.context = (Context) newContext;
		out = super.context.getWriter();
		StatementMapInfo info = null;
		// In debug mode the statement map records that this statement starts at the writer's
		// current line and spans one line; info stays null otherwise.
		boolean debug = CommonUtilities.generateForDebug(super.context.getOptions());
		if(debug) {
			info = StatementMapInfo.makeInfo((Statement) target);
			info.targetStartLine = out.getLineNumber();
			info.numberTargetLines = 1;
			super.context.getStatementInfoList().add(info);
		}

		if(subscriptGenerator == null)
			subscriptGenerator = super.context.getFactory().getAction("DATA_ITEM_SUBSCRIPT_GENERATOR");
		
		// primitiveClassList builds a new list on each call, so every perform allocates a fresh
		// one.
		primitiveClasses = primitiveClassList();
		
		FunctionInvocation funcInvoc = null;
		
		//retrieve the returnItem and call if need be
		if (target instanceof AssignmentStatement) {
			// For an assignment, the source must be a FunctionInvocation and the target becomes
			// returnItem.
			AssignmentStatement asStmt = (AssignmentStatement) target;
			returnItem = asStmt.getTarget();
			funcInvoc = (FunctionInvocation)asStmt.getSource();		
		}
		else {
			// Any other target must be a FunctionStatement, or the cast throws.
			funcInvoc = ((FunctionStatement) target).getCall();
		}
		
		arguments = funcInvoc.getArgumentList();
		
		EzeJavaFunction ezeFunc =(EzeJavaFunction) funcInvoc.getBinding();
		// There is no default branch: a type code outside 83 to 94 writes no Java, though debug
		// map info was already added.
		switch(ezeFunc.getEZEType()) {
		
			case 83:
			    
			    // Layout: target at 0, name at 1, trailing arguments from 2; the template differs
			    // only by whether a return item is assigned.
			    targetIndex = 0;
			    nameIndex = 1;
			    argIndex = 2;
			    
			    if (target instanceof AssignmentStatement) {
			        EzeJavaFunctionTemplates.genEzeJavaWithReturnItem(this, out);
			    }
			    else { 
			        EzeJavaFunctionTemplates.genEzeJava(this, out);
			    }

				if(debug){
					// Attaches step-into info of type 3 with an empty source and zero lines to the
					// statement info created above; info is non-null here because debug was true.
					StepIntoScriptMapInfo stepInfo = new StepIntoScriptMapInfo();
					stepInfo.type = 3;
					stepInfo.sourceName = "";
					stepInfo.numberTargetLines = 0;
					stepInfo.targetStartLine = 0;
					info.stepInto = stepInfo;
				}	
				break;
			case 84:
			    			    			    
				// Layout: identifier at 0, target at 1, name at 2, trailing arguments from 3.
				identifierIndex = 0;
				targetIndex = 1;
			    nameIndex = 2;
			    argIndex = 3;
			    
			    EzeJavaFunctionTemplates.genEzeJavaStore(this, out);
				if(debug){
					StepIntoScriptMapInfo stepInfo = new StepIntoScriptMapInfo();
					stepInfo.type = 3;
					stepInfo.sourceName = "";
					stepInfo.numberTargetLines = 0;
					stepInfo.targetStartLine = 0;
					info.stepInto = stepInfo;
				}	
				break;
			case 85:
					// Layout has no target: identifier at 0, name at 1, trailing arguments from 2.
					identifierIndex = 0;
					nameIndex = 1;
					argIndex = 2;
				EzeJavaFunctionTemplates.genEzeJavaStoreNew(this, out);
					
				if(debug){
					StepIntoScriptMapInfo stepInfo = new StepIntoScriptMapInfo();
					stepInfo.type = 3;
					stepInfo.sourceName = "";
					stepInfo.numberTargetLines = 0;
					stepInfo.targetStartLine = 0;
					info.stepInto = stepInfo;
				}	
				break;
			case 86:
			    
			    // Only target and name are used; argIndex keeps its earlier value.
			    targetIndex = 0;
			    nameIndex = 1;
				
				EzeJavaFunctionTemplates.genEzeJavaGetField(this, out);
			    break;
			case 87:
				
				targetIndex = 0;
				nameIndex = 1;
				argIndex = 2;
				
				EzeJavaFunctionTemplates.genEzeJavaSetField(this, out);
				break;
			case 88:
				
				// Layout: identifier at 0, target at 1, name at 2, with no trailing arguments.
				identifierIndex = 0;
				targetIndex = 1;
				nameIndex = 2;
				
				EzeJavaFunctionTemplates.genEzeJavaStoreField(this, out);
				break;					    
			case 89:
				
				identifierIndex = 0;
				
				EzeJavaFunctionTemplates.genEzeJavaType(this, out);
			    break;
			case 90:
			    
			    // No index is assigned here, so any callback the template makes sees values from
			    // an earlier statement.
			    EzeJavaFunctionTemplates.genEzeJavaStoreCopy(this, out);
				break;
			case 91:
			    
			    identifierIndex = 0;
			    
			    EzeJavaFunctionTemplates.genEzeJavaRemove(this, out);
				break;
			case 92:
			    
			    EzeJavaFunctionTemplates.genEzeJavaRemoveAll(this, out);
				break;
			case 93:
			    
			    identifierIndex = 0;
			    
			    EzeJavaFunctionTemplates.genEzeJavaIsNull(this, out);
			    break;
			case 94:
			    
			    identifierIndex = 0;
			    
			    EzeJavaFunctionTemplates.genEzeJavaIsObjId(this, out);
			    break;
		}
	}
	
	/**
	 * Holds the six numeric cast names only; boolean, char, objid and null are handled separately
	 * in singleArg.
	 */
	public List primitiveClassList() throws Exception {
		List primitiveClasses = new ArrayList(6);
		primitiveClasses.add(BYTE);
		primitiveClasses.add(SHORT);
		primitiveClasses.add(INT);
		primitiveClasses.add(LONG);
		primitiveClasses.add(FLOAT);
		primitiveClasses.add(DOUBLE);
		
		return primitiveClasses;
	}
		
	public void returnItem() throws Exception {
		// Valid only after perform ran on an AssignmentStatement; the context must hold a
		// DataItemInfo for the target.
		DataItemInfo info = (DataItemInfo) super.context.getInfo(returnItem.getBinding());
		out.print(info.getQualifiedAlias());
	}
	
	public void returnItemIndex() throws Exception {
		subscriptGenerator.perform(returnItem, super.context);
	}

	/**
	 * Prints the argument at argIndex as a Java value, choosing a template by argument kind
	 * (string literal, numeric literal or data reference) and by its cast, which may be null. A
	 * cast not listed for that kind prints nothing.
	 */
	public void singleArg() throws Exception {
		
		// Get current arg
		DataRefOrLiteral arg = (DataRefOrLiteral) arguments.get(argIndex);
				
		String cast = arg.getCast();
		
		// With no cast the text prints as a quoted string; objid, null and char casts wrap it
		// instead.
		if (arg instanceof StringLiteral) {
			charLiteral = ((StringLiteral)arg).getValue();
			if (cast == null) {
				charLiteral();
			}
			else if (cast.equals(OBJID)) {
				EzeJavaFunctionTemplates.genVGJIdentifier(this, out);					
			}
			else if (cast.equals(NULL)) {
				EzeJavaFunctionTemplates.genVGJNull(this, out);					
			}
			else if (cast.equals(CHAR)) {
				EzeJavaFunctionTemplates.genCharacter(this, out);					
			}
		}
		else if (arg instanceof NumericLiteral) {
			int length = 0;
			int decimals = 0;
			if (arg instanceof IntegerLiteral) {
				IntegerLiteral integer = (IntegerLiteral) arg;
				// Length is the character count of the unsigned integer text; numLiteral is the
				// processed value that templates print.
				length = integer.getUnsignedValue().length();
				numLiteral = CommonUtilities.processInteger(integer.getValue());
			}
			else if (arg instanceof RealNumberLiteral) { 
				RealNumberLiteral real = (RealNumberLiteral) arg;
				numLiteral = real.getValue();
				decimals = CommonUtilities.decimalsInLiteral(real);
				// One character is taken off for the decimal point, so unsigned text "123.45"
				// gives length 5, and decimals comes from the literal.
				length = real.getUnsignedValue().length() - 1;
			}
			
			// With no cast the narrowest type is picked by digit count: "1234" (length 4) is
			// short, "12345" is int, ten or more digits is long. With decimals, fewer than 7
			// characters gives float, e.g. "123.45", otherwise double.
			if (cast == null) {
				if (decimals == 0) {
					if (length < 5) {
						EzeJavaFunctionTemplates.genShort(this, out);
					}
					else if (length < 10) {
						EzeJavaFunctionTemplates.genInteger(this, out);
					}
					else if (length > 9) {
						EzeJavaFunctionTemplates.genLong(this, out);
					}
				}
				else {
					if (length < 7) {
						EzeJavaFunctionTemplates.genFloat(this, out);
					}
					else if (length > 6) {
						EzeJavaFunctionTemplates.genDouble(this, out);
					}
				}
			}
			
			else if (cast.equals(BOOLEAN)) {
				// Any nonzero value becomes true; the comparison uses VGJBigNumber, so "0.00"
				// compares equal to zero and gives false.
				VGJBigNumber value = new VGJBigNumber(numLiteral);
				if (value.equals(new VGJBigNumber(0L))) {
					EzeJavaFunctionTemplates.genBooleanFalse(this, out);
				}
				else {
					EzeJavaFunctionTemplates.genBooleanTrue(this, out);
				}					
			}
			else if (primitiveClasses.contains(cast)) {
				// Whole numbers go straight to the template named by the cast; values with
				// decimals use the LongValue or FloatValue/DoubleValue templates instead.
				if (decimals == 0) {
					if (cast.equals(BYTE)) {
						EzeJavaFunctionTemplates.genByte(this, out);
					}
					else if (cast.equals(SHORT)) {
						EzeJavaFunctionTemplates.genShort(this, out);
					}
					else if (cast.equals(INT)) {
						EzeJavaFunctionTemplates.genInteger(this, out);
					}
					else if (cast.equals(LONG)) {
						EzeJavaFunctionTemplates.genLong(this, out);
					}
					else if (cast.equals(FLOAT)) {
						EzeJavaFunctionTemplates.genFloat(this, out);
					}					
					else if (cast.equals(DOUBLE)) {
						EzeJavaFunctionTemplates.genDouble(this, out);
					}					
				}
				else {					
					if (cast.equals(BYTE)) {
						EzeJavaFunctionTemplates.genByteLongValue(this, out);
					}
					else if (cast.equals(SHORT)) {
						EzeJavaFunctionTemplates.genShortLongValue(this, out);
					}
					else if (cast.equals(INT)) {
						EzeJavaFunctionTemplates.genIntLongValue(this, out);
					}
					else if (cast.equals(LONG)) {
						EzeJavaFunctionTemplates.genLongLongValue(this, out);
					}
					else if (cast.equals(FLOAT)) {
						EzeJavaFunctionTemplates.genFloatFloatValue(this, out);
					}					
					else if (cast.equals(DOUBLE)) {
						EzeJavaFunctionTemplates.genDoubleDoubleValue(this, out);
					}															
				}
			}
		}

		else if (arg instanceof DataRef) {
			dataRef = (DataRef) arg;
			// The binding must be a DataItem, or the cast throws.
			DataItem item = (DataItem) dataRef.getBinding();
			if (item.isNumeric()) {
				// Decimals and length come from the item's definition and use the same thresholds
				// as literals, e.g. a length 9 item with no decimals is int.
				int decimals = ((Data) item).getDecimals();
				int length = item.getLength();
				if (cast == null) {
					if (decimals == 0) {
						if (length < 5) {
							EzeJavaFunctionTemplates.genShortItemLongValue(this, out);
						}
						else if (length < 10) {
							EzeJavaFunctionTemplates.genIntItemIntValue(this, out);
						}
						else if (length > 9) {
							EzeJavaFunctionTemplates.genLongItemLongValue(this, out);
						}
					}
					else {
						if (length < 7) {
							EzeJavaFunctionTemplates.genFloatItemFloatValue(this, out);
						}
						else if (length > 6) {
							EzeJavaFunctionTemplates.genDoubleItemDoubleValue(this, out);
						}
					}				
				}
				
				else if (cast.equals(BOOLEAN)) {
					// Whole-number items are compared through their long value, items with
					// decimals through VGJBigNumber.
					if (decimals == 0) {
						EzeJavaFunctionTemplates.genBooleanItemLongValueComp(this, out);
					}
					else {
						EzeJavaFunctionTemplates.genBooleanItemVGJBigNumberComp(this, out);
					}				
				}
				else if (primitiveClasses.contains(cast)) {
					if (decimals == 0) {
						if (cast.equals(BYTE)) {
							EzeJavaFunctionTemplates.genByteItemLongValue(this, out);
						}
						else if (cast.equals(SHORT)) {
							EzeJavaFunctionTemplates.genShortItemLongValue(this, out);
						}
						else if (cast.equals(INT)) {
							EzeJavaFunctionTemplates.genIntItemLongValue(this, out);
						}
						else if (cast.equals(LONG)) {
							EzeJavaFunctionTemplates.genLongCastItemLongValue(this, out);
						}
						else if (cast.equals(FLOAT)) {
							EzeJavaFunctionTemplates.genFloatItemLongValue(this, out);
						}		
						else if (cast.equals(DOUBLE)) {
							EzeJavaFunctionTemplates.genDoubleItemLongValue(this, out);
						}
					}
					else {
						if (cast.equals(BYTE)) {
							EzeJavaFunctionTemplates.genByteItemToVGJBigNumberLongValue(this, out);
						}
						else if (cast.equals(SHORT)) {
							EzeJavaFunctionTemplates.genShortItemToVGJBigNumberLongValue(this, out);
						}
						else if (cast.equals(INT)) {
							EzeJavaFunctionTemplates.genIntItemToVGJBigNumberLongValue(this, out);
						}
						else if (cast.equals(LONG)) {
							EzeJavaFunctionTemplates.genLongItemToVGJBigNumberLongValue(this, out);
						}							
						else if (cast.equals(FLOAT)) {
							EzeJavaFunctionTemplates.genFloatItemFloatValue(this, out);
						}		
						else if (cast.equals(DOUBLE)) {
							EzeJavaFunctionTemplates.genDoubleItemDoubleValue(this, out);
						}						
					}								
				}
			}
			else if(item.getType() == 3){
				// Non-numeric items of type 3 are converted to a byte array whatever their cast.
				EzeJavaFunctionTemplates.genToByteArray(this, out);
			}
			else {
				// Other items follow the same cast handling as string literals, but with the item
				// templates.
				if (cast == null) {
					EzeJavaFunctionTemplates.genItem(this, out);
				}
				else if (cast.equals(OBJID)) {
					EzeJavaFunctionTemplates.genVGJIdentifierItem(this, out);						
				}
				else if (cast.equals(NULL)) {
					EzeJavaFunctionTemplates.genVGJNullItem(this, out);						
				}
				else if (cast.equals(CHAR)) {
					EzeJavaFunctionTemplates.genCharacterItem(this, out);						
				}
			}
		}				
	}
	
	public void target() throws Exception {
		// A data item with any cast, or a string literal with any cast, prints as an identifier;
		// with no cast it prints as a plain item or quoted string.
		DataRefOrLiteral targetArg = (DataRefOrLiteral) arguments.get(targetIndex);
		if(targetArg instanceof DataRef){
			dataRef = (DataRef) targetArg;
			if(((Part)((DataRef)targetArg).getBinding()).isDataItem()){
				if (targetArg.getCast() == null) {
					EzeJavaFunctionTemplates.genItem(this, out);	
				}
				else {
					EzeJavaFunctionTemplates.genVGJIdentifierItem(this, out);
				}
			}
		}
		else if (targetArg instanceof StringLiteral) {
			charLiteral = ((StringLiteral)targetArg).getValue();
			if (targetArg.getCast() == null) {
				charLiteral();
			}
			else {			
				EzeJavaFunctionTemplates.genVGJIdentifier(this, out);
			}
		}		
	}
}
