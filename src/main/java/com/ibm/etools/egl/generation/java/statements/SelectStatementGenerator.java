/*
 * Generates a select statement either as a Java switch or, when its values rule one out, as the
 * select's equivalent if statements. perform decides with canUseSwitch. The switch path runs the
 * select template, which calls back into selectValue, cases, value, caseBody and defaultCase. The
 * other path declares a numbered temporary item and generates each equivalent statement. In debug
 * mode the statement map info is built as nested lists, one per body, and after the if form it is
 * reshaped by convertToSelectInfo. select and infoList are saved around nested generation and
 * restored afterwards.
 */
package com.ibm.etools.egl.generation.java.statements;

import com.ibm.etools.egl.compiler.ast.statements.AssignmentSource;
import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.IntegerLiteral;
import com.ibm.etools.egl.compiler.ast.statements.SelectCase;
import com.ibm.etools.egl.compiler.ast.statements.SelectStatement;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.ast.statements.StatementNode;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.CommonUtilities;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.DataItemWrapper;
import com.ibm.etools.egl.generation.java.JavaConstants;
import com.ibm.etools.egl.generation.java.JavaGenerator;
import com.ibm.etools.egl.generation.java.analyzers.DataItemAnalyzer;
import com.ibm.etools.egl.generation.java.info.DataItemInfo;
import com.ibm.etools.egl.generation.java.info.FunctionInfo;
import com.ibm.etools.egl.generation.java.mapfile.info.SelectStatementMapInfo;
import com.ibm.etools.egl.generation.java.mapfile.info.StatementMapInfo;
import com.ibm.etools.egl.generation.java.statements.templates.SelectStatementTemplates;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Generates a Select statement.
 * 
 */
public class SelectStatementGenerator
	extends JavaGenerator
	implements Action, JavaConstants, SelectStatementTemplates.Interface {
	private Context context;
	private SelectStatement select;
	/**
	 * Body of the case being generated, set by cases or defaultCase and generated by the caseBody
	 * callout.
	 */
	private Statement body;
	/**
	 * Current case label value, set in cases and written by value.
	 */
	private Object caseValue;
	private Action stmtGen;
	private Action exprGen;
	/**
	 * Statement info list that was current when perform ran. Each case and the default add their
	 * nested lists to it.
	 */
	private List infoList;

	/**
	 * Returns true only when the select value is an integer literal, or a data item with no
	 * decimals, length at most 9 and a type outside the listed codes. Every case value must also
	 * be an integer literal of at most 9 digits with no duplicates. The 9-digit limit keeps values
	 * within Java's int range, which matters because selectValue casts to int.
	 */
	public boolean canUseSwitch() {
		AssignmentSource selectValue = select.getActualSelectValue();
		if (selectValue instanceof IntegerLiteral) {
			IntegerLiteral intLit = (IntegerLiteral) selectValue;
			if (intLit.getUnsignedValue().length() > 9) {
				return false;
			}
		} else if (selectValue instanceof DataRef) {
			DataRef item = (DataRef) selectValue;
			DataItem binding = (DataItem) item.getBinding();
			if (((Data) binding).getDecimals() > 0 || binding.getLength() > 9) {
				return false;
			}
			switch (binding.getType()) {
				case 1 :
				case 2 :
				case 3 :
				case 4 :
				case 9 :
				case 10 :
				case 11 :
				case 12 :
				case 13 :
				case 15 :
					return false;
			}
		} else {
			return false;
		}
		Iterator caseItr = select.getCases().iterator();
		HashMap values = new HashMap();
		String str;
		while (caseItr.hasNext()) {
			SelectCase selectCase = (SelectCase) caseItr.next();
			Iterator valueItr = selectCase.getValues().iterator();
			while (valueItr.hasNext()) {
				Object val = valueItr.next();
				if (val instanceof IntegerLiteral) {
					IntegerLiteral intLit = (IntegerLiteral) val;
					if (intLit.getUnsignedValue().length() > 9) {
						return false;
					}
					// With a plus sign the unsigned text is the key, so +5 and 5 collide;
					// otherwise getValue supplies the key.
					if (intLit.hasPlus()) {
						str = intLit.getUnsignedValue();
					} else {
						str = intLit.getValue();
					}
					// HashMap.put returns the previous value for the key, so a non-null result
					// marks a duplicate case value, which Java rejects as a switch label.
					Object oldVal = values.put(str, str);
					if (oldVal != null) {
						return false;
					}
				} else {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Handler template callout
	 */
	public void caseBody() throws Exception {
		// Generating the body can change infoList and select, so both are put back before the
		// template moves on.
		List savedInfoList = infoList;
		SelectStatement savedSelect = select;
		stmtGen.perform(body, context);
		infoList = savedInfoList;
		select = savedSelect;
	}

	/**
	 * Handler template callout
	 */
	public void cases() throws Exception {
		Iterator caseItr = select.getCases().iterator();

		while (caseItr.hasNext()) {
			// In debug mode each case gets its own nested info list, added to infoList and made
			// current, so its body statements record their map info under it.
			if (CommonUtilities.generateForDebug(context.getOptions())) {
				List newInfoList = new ArrayList();
				infoList.add(newInfoList);
				context.setStatementInfoList(newInfoList);
			}

			SelectCase selectCase = (SelectCase) caseItr.next();

			Iterator valueItr = selectCase.getValues().iterator();

			while (valueItr.hasNext()) {
				caseValue = valueItr.next();
				SelectStatementTemplates.genCase(this, out);
			}

			// All of a case's value labels are written first, then its body once, so several
			// values share one body.
			body = selectCase.getBody();

			SelectStatementTemplates.genCaseBody(this, out);
		}
	}

	/**
	 * Reshapes the map info recorded while the select was generated as nested if statements. It
	 * relies on the if form's info sitting at the end of infoList after the select's own entry.
	 * Each nested level holds the next case's info at index 1 and, as a list at index 2, the level
	 * after it.
	 */
	private void convertToSelectInfo(SelectStatementMapInfo info, boolean hasDefault) {
		if (hasDefault) {
			if (info.numberOfSelectCases > 2) {
				infoList.remove(infoList.size() - 3); // info for outer else
				List elseInfo = (List) infoList.remove(infoList.size() - 1); // info for outer select
				for (int i = 2; i < info.numberOfSelectCases; i++) {
					// add info from outer select
					infoList.add(elseInfo.get(1));
					if (i < (info.numberOfSelectCases - 1)) {
						// not the last one
						elseInfo = (List) elseInfo.get(2);
					} else {
						// the last one
						infoList.add(elseInfo.get(2));
					}
				}
				return;
			} else if (info.numberOfSelectCases == 2) {
				infoList.remove(infoList.size() - 3); // info for else
				return;
			} else if (info.numberOfSelectCases == 1) {
				int infoIndex = infoList.indexOf(info);
				ListIterator body = infoList.listIterator(infoIndex + 1);
				List bodyList = new ArrayList();
				Object stmtInfo;
				while (body.hasNext()) {
					stmtInfo = body.next();
					body.remove();
					bodyList.add(stmtInfo);
				}
				infoList.add(bodyList);
				return;
			}
		} else {
			// For 3 cases and no default, the loop runs for i equal to 1 and 2. It appends the
			// first level's index-1 entry, descends once, then appends the next level's index-1
			// entry.
			if (info.numberOfSelectCases > 1) {
				infoList.remove(infoList.size() - 3); // info for outer else
				List elseInfo = (List) infoList.remove(infoList.size() - 1); // info for outer select
				for (int i = 1; i < info.numberOfSelectCases; i++) {
					// add info from outer select
					infoList.add(elseInfo.get(1));
					if (i < (info.numberOfSelectCases - 1)) {
						// not the last one
						elseInfo = (List) elseInfo.get(2);
					}
				}
				return;
			} else if (info.numberOfSelectCases == 1) {
				// remove the info from outer select
				infoList.remove(infoList.size() - 2);
			}
		}
	}

	/**
	 * Handler template callout
	 */
	public void defaultCase() throws Exception {
		// Writes nothing when there is no default case. Otherwise the default body gets its own
		// nested info list in debug mode, as each case does.
		if(select.getDefaultCase() == null)
			return;
		
		if (CommonUtilities.generateForDebug(context.getOptions())) {
			List newInfoList = new ArrayList();
			infoList.add(newInfoList);
			context.setStatementInfoList(newInfoList);
		}
		body = select.getDefaultCase().getBody(); 
		SelectStatementTemplates.genDefaultCase(this, out);
	}

	/**
	 * Generates the select as its equivalent if statements.
	 */
	public void genAsIfs() throws Exception {
		Iterator statements = select.getEquivalentStatements().iterator();

		//Generate the temp item declaration
		DataRef tempItem = select.getTempItem();
		DataItem tempItemBinding = (DataItem)tempItem.getBinding();
		DataItemAnalyzer analyzer = new DataItemAnalyzer();
		analyzer.doAnalysis(tempItemBinding, context);

		FunctionInfo funcInfo = (FunctionInfo) context.getInfo(((StatementNode) select).getFunction());
		// Each call takes the function's next temp item index and advances it, so two selects in
		// one function get different names. For example, if the index is 0 this one is
		// $select$value0 and the next is $select$value1.
		int tempIndex = funcInfo.getTempItemIndex();
		funcInfo.setTempItemIndex(tempIndex + 1);		

		String tempItemAlias = "$select$value" + tempIndex;
		((Part) tempItemBinding).setName(tempItemAlias);
		DataItemInfo itemInfo = (DataItemInfo)context.getInfo(tempItemBinding);
		itemInfo.setAlias(tempItemAlias);
		itemInfo.setQualifiedAlias(tempItemAlias);		

		DataItemWrapper wrapper = new DataItemWrapper();
		wrapper.setDataItem(tempItemBinding);
		
		Action itemGen = context.getFactory().getAction("LOCAL_ITEM_GENERATOR");
		itemGen.perform(wrapper, context);
		
		// This local lookup is separate from the stmtGen field, which only the switch path fills.
		Action stmtGen = context.getFactory().getAction("STATEMENT_GENERATOR");

		while (statements.hasNext()) {
			stmtGen.perform(statements.next(), context);
		}
	}

	public void perform(Object target, Object newContext) throws Exception {
		select = (SelectStatement) target;
		context = (Context) newContext;
		out = context.getWriter();
		SelectStatementMapInfo info = null;
		boolean genMapInfo = CommonUtilities.generateForDebug(context.getOptions());
		if (genMapInfo) {
			info = (SelectStatementMapInfo) StatementMapInfo.makeInfo(select);
			// The select's own map info spans one line starting at the current line; case bodies
			// add nested lists after it.
			info.targetStartLine = out.getLineNumber();
			info.numberTargetLines = 1;
			infoList = context.getStatementInfoList();
			infoList.add(info);
		}

		if (canUseSwitch()) {
			// Both generators are fetched on the first switch use and reused on later calls to
			// this instance.
			if (stmtGen == null) {
				stmtGen = context.getFactory().getAction("STATEMENT_GENERATOR");
				exprGen = context.getFactory().getAction("MATH_EXPRESSION_GENERATOR");
			}
			SelectStatementTemplates.genSelect(this, out);
			out.println("// end");
			if (genMapInfo)
				context.setStatementInfoList(infoList);
		} else {
			// genAsIfs generates nested statements, so select and infoList are restored before the
			// map info is reshaped with them.
			List savedInfoList = infoList;
			SelectStatement savedSelect = select;
			genAsIfs();
			infoList = savedInfoList;
			select = savedSelect;
			if (genMapInfo) {
				this.convertToSelectInfo(info, select.getDefaultCase() != null);
			}
		}
	}

	/**
	 * Handler template callout
	 */
	public void selectValue() throws Exception {
		AssignmentSource selectValue = select.getActualSelectValue();
		// A data reference is cast to int so it can be the switch value, while an integer literal
		// is written as is. canUseSwitch has already limited both to at most 9 digits.
		if (!(selectValue instanceof IntegerLiteral)) {
			out.print("(int)");
		}
		exprGen.perform(selectValue, context);
	}

	/**
	 * Handler template callout
	 */
	public void value() throws Exception {
		// Writes the current caseValue, set by cases, through the math expression generator.
		exprGen.perform(caseValue, context);
	}
}
