/*
 * Expands a move-corresponding assignment into one assignment for each target item whose name also
 * appears somewhere in the source structure. perform walks every top-level target item. For each
 * one, doAssignItems looks up a source item with the same name, builds a new assignment between
 * the pair and hands it to the assignment statement generator, either directly or through an
 * array-move template. It then recurses into the target's children. The fields currentSource,
 * currentTarget and currentStatement carry the current pair to the callouts assignItem and
 * minimumOccurs.
 */
package com.ibm.etools.egl.generation.java.statements;

import com.ibm.etools.egl.compiler.ast.statements.AssignmentStatement;
import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.CommonUtilities;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.JavaGenerator;
import com.ibm.etools.egl.generation.java.mapfile.info.StatementMapInfo;
import com.ibm.etools.egl.generation.java.statements.templates.MoveCorrespondingTemplates;

/**
 * Generates movement of data from source to target for corresponding items 
 * based upon the source names and target names.
 * 
 */
public class MoveCorrespondingGenerator extends JavaGenerator implements Action, MoveCorrespondingTemplates.Interface {
	private Context context;
	private AssignmentStatement assignmentStatement;
	private DataItem currentSource;
	private DataItem currentTarget;
	private AssignmentStatement currentStatement;
	private DataItem[] targetList;

	public void assignItem() throws Exception {
		Action assignmentStatementGenerator =
			context.getFactory().getAction("ASSIGNMENT_STATEMENT_GENERATOR");
		assignmentStatementGenerator.perform(currentStatement, context);
	}

	/**
	 * A matched target is still descended into, so a group and its same-named children can each
	 * produce an assignment.
	 */
	private void doAssignItems(DataItem target, DataRef sourceDataRef) throws Exception {
		DataItem sourceMatchItem =
			searchItemInSourceList(target, sourceDataRef.getBinding().getTopLevelItems());
		currentTarget = target;
		if (sourceMatchItem != null) {
			DataRef targetDataRef = new DataRef();
			targetDataRef.setBinding(target);
			DataRef newSourceDataRef = new DataRef();
			newSourceDataRef.setBinding(sourceMatchItem);
			currentSource = sourceMatchItem;
			currentStatement = new AssignmentStatement(newSourceDataRef, targetDataRef);
			// The smaller occurs count decides the form. With source occurs 5 and target occurs 3
			// the minimum is 3, so the array-to-array template is used and minimumOccurs prints 3.
			if (getMinOccurs() > 1) {
				MoveCorrespondingTemplates.genArrayToArrayMove(this, out);
			} else {
				assignItem();
			}
		}
		DataItem[] children = ((Data) target).getTopLevelItems();
		for (int i = 0; i < children.length; i++) {
			doAssignItems(children[i], sourceDataRef);
		}
	}

	private int getMinOccurs() {
		return (currentSource.getOccurs() < currentTarget.getOccurs() ? currentSource.getOccurs() : currentTarget.getOccurs());
	}

	public void minimumOccurs() throws Exception {
		out.print(Integer.toString(getMinOccurs()));
	}

	public void perform(Object newTarget, Object newContext) throws Exception {
		assignmentStatement = (AssignmentStatement) newTarget;
		context = (Context) newContext;
		out = context.getWriter();
		StatementMapInfo info = null;
		if (CommonUtilities.generateForDebug(context.getOptions())) {
			info = StatementMapInfo.makeInfo(assignmentStatement);
			// The start line is taken before any assignment is written. The count set after the
			// loop therefore spans every generated assignment.
			info.targetStartLine = out.getLineNumber();
			context.getStatementInfoList().add(info);

		}

		DataRef targetDataRef = assignmentStatement.getTarget();
		DataRef sourceDataRef = (DataRef) assignmentStatement.getSource();
		DataItem[] targetList = targetDataRef.getBinding().getTopLevelItems();
		for (int i = 0; i < targetList.length; i++) {
			doAssignItems(targetList[i], sourceDataRef);
		}
		if (CommonUtilities.generateForDebug(context.getOptions())) info.numberTargetLines = out.getLineNumber() - info.targetStartLine;
	}
	/**
	 * Searches depth-first in list order, comparing each source item's name and looking at its
	 * children only when it does not match. The first match wins, so with duplicate names the
	 * earliest one reached is used. Returns null when nothing matches.
	 */
	private DataItem searchItemInSourceList(DataItem toFind, DataItem[] sourceList) {
		for (int i = 0; i < sourceList.length; i++) {
			if (((Part) toFind).getName().equals(((Part) sourceList[i]).getName())) {
				return sourceList[i];
			} else {
				DataItem[] childList = ((Data) sourceList[i]).getTopLevelItems();
				if(childList.length > 0){
					DataItem returnVal = searchItemInSourceList(toFind, childList);
					if(returnVal  != null) return returnVal;
				}
			}
		}
		return null;
	}
}
