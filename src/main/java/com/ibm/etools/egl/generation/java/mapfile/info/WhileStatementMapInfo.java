package com.ibm.etools.egl.generation.java.mapfile.info;

import antlr.Token;

import com.ibm.etools.egl.parsers.eglparser.statements.WhileStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class WhileStatementMapInfo extends StatementMapInfo {
	
	private StatementMapInfo lastOfLoop;
	
/**
 * The source range ends at the condition's closing parenthesis, so the body is not included.
 */
WhileStatementMapInfo(WhileStatement stmt) {
	super(stmt);
	Token rightParen = stmt.getRightParen();
	sourceStmtEndLine = rightParen.getLine();
	sourceStmtEndColumn = rightParen.getColumn();
}

public String toString() {
	return "while stmt EGL line:" + sourceStmtStartLine
			+ " Java line:" + targetStartLine;
}

protected void processMapInfo(ListIterator stmts, ArrayList flatList, StatementMapInfo nextInfo, boolean couldReturn) {
	// Add myself to the flat list
	flatList.add(this);
	
	// Process nested block
	List body = (List) stmts.next();
	// With an empty body no branches are recorded and lastOfLoop stays null.
	if (!body.isEmpty()) {
		lastOfLoop = getLastStatement(body);			
		
		// See if there is any statement after this statement block
		StatementMapInfo next = getNext(stmts);
		if (next == null) {
			next = nextInfo;
		}
		boolean blockCouldReturn = couldReturn && next == null;
		List flatBody = processMapInfoList(body, next, blockCouldReturn);
		
		// Flatten the body
		flatList.addAll(flatBody);

		if (next != null) {
			// Control flows to the next statement when the condition is false
			type1Branches.add(next);
		} else if (couldReturn) {
			// Control flows through to the return
			hasType2Branch = true;
		}

		// Now handle the body of the loop
		type1Branches.add(flatBody.get(0)); // For while part
		
		// And the last statement can cause a jump to me
		lastOfLoop.addLoopBranch((StatementMapInfo) flatBody.get(0));

		// Connect up the last statement on the body to the next statement
		StatementMapInfo lastInBody = (StatementMapInfo) flatBody.get(flatBody.size() - 1);
		if (next != null) {
			lastInBody.type1Branches.add(next);
		} else if (couldReturn) {
			lastInBody.hasType2Branch = true;
		}
	}
}

/**
 * A while at the end of an outer loop body can jump back itself, and so can its own last
 * statement.
 */
protected void addLoopBranch(StatementMapInfo loopInfo) {
	type1Branches.add(loopInfo);
	if (lastOfLoop != null) {
		lastOfLoop.addLoopBranch(loopInfo);
	}
}

}
