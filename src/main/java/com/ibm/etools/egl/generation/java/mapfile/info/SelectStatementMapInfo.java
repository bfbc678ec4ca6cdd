package com.ibm.etools.egl.generation.java.mapfile.info;

import com.ibm.etools.egl.parsers.eglparser.statements.Node;
import com.ibm.etools.egl.parsers.eglparser.statements.SelectStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * The case blocks follow this statement as List entries in the shared iterator, and they are
 * consumed here.
 */
public abstract class SelectStatementMapInfo extends StatementMapInfo {
	public int numberOfSelectCases;
	protected boolean hasDefaultCase;
	private List lastOfCases = new ArrayList();
	
SelectStatementMapInfo(SelectStatement stmt, boolean hasDefault, int numberOfCases) {
	super(stmt);
	hasDefaultCase = hasDefault;
	numberOfSelectCases = numberOfCases;
	
	// The source range ends at the select value, not at the end of the case blocks.
	sourceStmtEndLine = ((Node) stmt.getSelectValue()).getEndLine();
	sourceStmtEndColumn = ((Node) stmt.getSelectValue()).getEndColumn();
}

protected void processMapInfo(ListIterator stmts, ArrayList flatList, StatementMapInfo nextInfo, boolean couldReturn) {
	// Add myself to the flat list
	flatList.add(this);
	
	// Process nested blocks
	List[] cases = new List[numberOfSelectCases];
	for (int i = 0; i < numberOfSelectCases; i++) {
		// The iterator must hold exactly numberOfSelectCases lists right after this statement.
		// Fewer throws NoSuchElementException, and an entry that is not a list throws
		// ClassCastException.
		cases[i] = (List) stmts.next();
		Object last = getLastStatement(cases[i]);
		if (last != null) {
			lastOfCases.add(last);
		}
	}
	
	// See if there is any statement after the select statement block
	StatementMapInfo next = getNext(stmts);
	if (next == null) {
		next = nextInfo;
	}
	
	// If there is no default case, control will flow to the next statement
	boolean branchedToNextStatement = false;
	// Without a default, no case may match, so the select itself can branch past its blocks.
	if (!hasDefaultCase) {
		branchedToNextStatement = true;
		if (next != null) {
			type1Branches.add(next);
		} else if (couldReturn) {
			hasType2Branch = true;
		}
	}

	// Case bodies can end in a return only when nothing follows the select.
	boolean blockCouldReturn = couldReturn && next == null;
	for (int i = 0; i < numberOfSelectCases; i++) {		
		if (!cases[i].isEmpty()) {
			List flatBody = processMapInfoList(cases[i], next, blockCouldReturn);
			flatList.addAll(flatBody);

			// I can branch to the first statement of this case
			type1Branches.add(flatBody.get(0));

			// Connect up the last statement on the body to the next statement
			if (i + 1 < numberOfSelectCases) {
				StatementMapInfo lastInBody = (StatementMapInfo) flatBody.get(flatBody.size() - 1);
				if (next != null) {
					lastInBody.type1Branches.add(next);
				} else if (couldReturn) {
					lastInBody.hasType2Branch = true;
				}
			}
		} else if (!branchedToNextStatement) {
			branchedToNextStatement = true;
			if (next != null) {
				type1Branches.add(next);
			} else if (couldReturn) {
				hasType2Branch = true;
			}
		}
	}
}

/**
 * Inside a loop, a no-default select and any empty case jump back to the loop. The last statement
 * of each non-empty case takes the loop branch as well.
 */
protected void addLoopBranch(StatementMapInfo loopInfo) {
	if (!hasDefaultCase) {
		type1Branches.add(loopInfo);
	}
	for (Iterator lastOnes = lastOfCases.iterator(); lastOnes.hasNext(); ) {
		((StatementMapInfo) lastOnes.next()).addLoopBranch(loopInfo);
	}
	// Only non-empty cases are in lastOfCases, so a smaller count means at least one case is
	// empty.
	if (lastOfCases.size() < numberOfSelectCases) {
		type1Branches.add(loopInfo);
	}
}

}
