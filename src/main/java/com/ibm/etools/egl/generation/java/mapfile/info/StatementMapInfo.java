/*
 * Holds the source and target position of one statement for the debug map, plus the places control
 * can go from it. makeInfo picks the subclass from the parsed node. The processMapInfo methods
 * then walk a nested list, in which a compound statement is followed by List entries holding its
 * blocks. They flatten it and link each statement to its successors. getNext peeks without moving
 * the shared iterator, so callers can see what follows a block.
 */
package com.ibm.etools.egl.generation.java.mapfile.info;

import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.ast.statements.StatementNode;
import com.ibm.etools.egl.parsers.eglparser.statements.CallStatement;
import com.ibm.etools.egl.parsers.eglparser.statements.IfStatement;
import com.ibm.etools.egl.parsers.eglparser.statements.IoStatement;
import com.ibm.etools.egl.parsers.eglparser.statements.Node;
import com.ibm.etools.egl.parsers.eglparser.statements.SelectStatement;
import com.ibm.etools.egl.parsers.eglparser.statements.WhileStatement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

public class StatementMapInfo {
	public int sourceStmtStartLine;
	public int sourceStmtStartColumn;
	public int sourceStmtEndLine;
	public int sourceStmtEndColumn;
	public int targetStartLine;
	public int numberTargetLines;
	public StepIntoScriptMapInfo stepInto;
	/**
	 * Statements control can jump to from this one; as a set, a successor added twice is kept
	 * once.
	 */
	public Set type1Branches = new HashSet();
	/**
	 * Set when control can leave this statement by falling through to the end of the script.
	 */
	public boolean hasType2Branch;
	public boolean hasType3Branch;
	
StatementMapInfo(Node stmt) {
	sourceStmtStartLine = stmt.getStartLine();
	sourceStmtStartColumn = stmt.getStartColumn();
	sourceStmtEndLine = stmt.getEndLine();
	sourceStmtEndColumn = stmt.getEndColumn();
}

/**
 * A statement with an else part, a handler or a default case gets a different subclass than one
 * without. Any node type not tested here gets a plain StatementMapInfo.
 */
public static StatementMapInfo makeInfo(Statement stmt) {
	Node source = ((StatementNode) stmt).getSourceNode();
	StatementMapInfo info;
	
	if (source instanceof IfStatement) {
		IfStatement ifStmt = (IfStatement) source;
		if (ifStmt.getElsePart() == null) {
			info = new IfThenStatementMapInfo(ifStmt);
		} else {
			info = new IfElseStatementMapInfo(ifStmt);
		}
	} else if (source instanceof WhileStatement) {
		WhileStatement whileStmt = (WhileStatement) source;
		info = new WhileStatementMapInfo(whileStmt);
	} else if (source instanceof IoStatement) {											
		IoStatement ioStmt = (IoStatement) source;
		if (ioStmt.getHandler() == null) {
			info = new StatementMapInfo(source);
		} else {
			info = new HandlerStatementMapInfo(ioStmt);
		}
	} else if (source instanceof CallStatement) {											
		CallStatement callStmt = (CallStatement) source;
		if (callStmt.getHandler() == null) {
			info = new StatementMapInfo(source);
		} else {
			info = new HandlerStatementMapInfo(callStmt);
		}
	} else if (source instanceof SelectStatement) {											
		SelectStatement selectStmt = (SelectStatement) source;
		if (selectStmt.getDefaultCase() == null) {
			info = new SelectNoDefaultStatementMapInfo(selectStmt);
		} else {
			info = new SelectWithDefaultStatementMapInfo(selectStmt);
		}
	} else {
		info = new StatementMapInfo(source);
	}
	
	return info;
}

public String toString() {
	return "stmt EGL line:" + sourceStmtStartLine + " Java line:" + targetStartLine;
}

/**
 * The nextInfo and couldReturn values are passed to every statement in the list, so each block
 * statement links to the statement after the enclosing block.
 */
protected ArrayList processMapInfoList(List statements, StatementMapInfo nextInfo, boolean couldReturn) {
	// Convert statements to flat array
	ArrayList flatList = new ArrayList();
		
	ListIterator stmts = statements.listIterator();
	while (stmts.hasNext()) {
		StatementMapInfo info = (StatementMapInfo) stmts.next();
		info.processMapInfo(stmts, flatList, nextInfo, couldReturn);
	}
	
	return flatList;
}

/**
 * A plain statement consumes no following entries from the iterator.
 */
protected void processMapInfo(ListIterator stmts, ArrayList flatList, StatementMapInfo nextInfo, boolean couldReturn) {
	// Add myself to the flat list
	flatList.add(this);
}

/**
 * Steps forward and back again, so the iterator position is unchanged. Returns null at the end.
 */
protected StatementMapInfo getNext(ListIterator iterator) {
	if (iterator.hasNext()) {
		StatementMapInfo next = (StatementMapInfo) iterator.next();
		iterator.previous();
		return next;
	} else {
		return null;
	}
}

/**
 * Scans backward past List entries that hold nested blocks, e.g. [s1, s2, block] returns s2.
 * Returns null when the list holds no statement.
 */
protected StatementMapInfo getLastStatement(List list) {
	for (int i = list.size() - 1; i >= 0; i--) {
		Object info = list.get(i);
		if (info instanceof StatementMapInfo) {
			return (StatementMapInfo) info;
		}
	}
	return null;
}

/**
 * The last statement of a loop body jumps back to the loop; subclasses override this to pass the
 * branch into their own last statements.
 */
protected void addLoopBranch(StatementMapInfo loopInfo) {
	type1Branches.add(loopInfo);
}

}
