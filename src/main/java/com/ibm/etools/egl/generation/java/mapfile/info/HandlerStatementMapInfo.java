/*
 * Maps a statement that carries a handler body and links it into control flow. The constructor
 * narrows the source end position. For an I/O statement it uses the end of its options when they
 * report a line, and otherwise the end of its record. For a call it uses the last argument, or the
 * program name when there are no arguments. processMapInfo consumes the handler body from the
 * iterator, flattens it after this statement and records branches. addLoopBranch then forwards
 * loop targets to the last statement of that body.
 */
package com.ibm.etools.egl.generation.java.mapfile.info;

import com.ibm.etools.egl.parsers.eglparser.statements.CallStatement;
import com.ibm.etools.egl.parsers.eglparser.statements.IoStatement;
import com.ibm.etools.egl.parsers.eglparser.statements.Node;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class HandlerStatementMapInfo extends StatementMapInfo {
    /**
     * Set only for a non-empty body, so addLoopBranch can reach the statement that ends the
     * handler.
     */
    private StatementMapInfo lastOfHandler;

    HandlerStatementMapInfo(Node stmt) {
        super(stmt);
        if (stmt instanceof IoStatement) {
            IoStatement ioStmt = (IoStatement) stmt;
            // An end line of -1 means the options carry no position, so the record's end is used
            // instead.
            if (ioStmt.getOptions() != null && ioStmt.getOptions().getEndLine() != -1) {
                this.sourceStmtEndLine = ioStmt.getOptions().getEndLine();
                this.sourceStmtEndColumn = ioStmt.getOptions().getEndColumn();
            } else {
                this.sourceStmtEndLine = ioStmt.getRecord().getEndLine();
                this.sourceStmtEndColumn = ioStmt.getRecord().getEndColumn();
            }
        } else if (stmt instanceof CallStatement) {
            CallStatement callStmt = (CallStatement) stmt;
            // A null or empty argument list ends the statement at the called program name.
            if (callStmt.getArgumentList() == null || callStmt.getArgumentList().isEmpty()) {
                this.sourceStmtEndLine = callStmt.getProgram().getEndLine();
                this.sourceStmtEndColumn = callStmt.getProgram().getEndColumn();
            } else {
                Node lastArg = (Node) callStmt.getArgumentList().get(callStmt.getArgumentList().size() - 1);
                this.sourceStmtEndLine = lastArg.getEndLine();
                this.sourceStmtEndColumn = lastArg.getEndColumn();
            }
        }
    }

    public String toString() {
        return "stmt w/ handler EGL line:" + sourceStmtStartLine + " Java line:" + targetStartLine;
    }

    protected void processMapInfo(ListIterator stmts, ArrayList flatList, StatementMapInfo nextInfo, boolean couldReturn) {

        flatList.add(this);

        // The handler body follows this statement in the iterator as a list, and it is consumed
        // even when empty.
        List body = (List) stmts.next();

        // With an empty body no branches are recorded here and lastOfHandler stays null.
        if (!body.isEmpty()) {
            lastOfHandler = getLastStatement(body);

            // The handler's body exits to the statement following the handler
            // if there is one, else to the statement that was passed in.
            StatementMapInfo next = getNext(stmts);
            if (next == null) {
                next = nextInfo;
            }

            // The body can only return at its end if nothing follows this statement.
            boolean blockCouldReturn = couldReturn && (next == null);

            List flatBody = processMapInfoList(body, next, blockCouldReturn);
            flatList.addAll(flatBody);

            // Skipping the handler goes to the next statement or returns.
            if (next != null) {
                this.type1Branches.add(next);
            } else if (couldReturn) {
                this.hasType2Branch = true;
            }

            // Branch into the handler's body
            type1Branches.add(flatBody.get(0));
        }
    }

    protected void addLoopBranch(StatementMapInfo loopInfo) {
        type1Branches.add(loopInfo);
        // The loop target must also be reachable from the end of the handler body, so it is
        // forwarded to that body's last statement.
        if (lastOfHandler != null)
            lastOfHandler.addLoopBranch(loopInfo);
    }
}
