package com.ibm.etools.egl.generation.java.mapfile.info;

import antlr.Token;

import com.ibm.etools.egl.parsers.eglparser.statements.IfStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * If with an else block. Its source span ends at the condition's right parenthesis, so both blocks
 * map to their own statements.
 */
public class IfElseStatementMapInfo extends StatementMapInfo {
    private StatementMapInfo lastOfThen;
    private StatementMapInfo lastOfElse;

    IfElseStatementMapInfo(IfStatement stmt) {
        super(stmt);
        Token rightParen = stmt.getRightParen();
        this.sourceStmtEndLine = rightParen.getLine();
        this.sourceStmtEndColumn = rightParen.getColumn();
    }

    public String toString() {
        return "if-else stmt EGL line:" + sourceStmtStartLine + " Java line:" + targetStartLine;
    }

    /**
     * Consumes two lists from stmts, then block and else block in that order, even when either is
     * empty.
     */
    protected void processMapInfo(ListIterator stmts, ArrayList flatList, StatementMapInfo nextInfo, boolean couldReturn) {

        flatList.add(this);

        // The then block comes first, followed by the else block.
        List thenBlock = (List) stmts.next();
        List elseBlock = (List) stmts.next();

        // In this context the if will exit at the end of the if statement
        // or at the end of the last statement of the "then" block. Compute
        // next statement to give us that exit point.
        StatementMapInfo next = getNext(stmts);
        if (next == null) {
            next = nextInfo;
        }

        // The blocks can only return at their end if nothing follows this statement.
        boolean blockCouldReturn = couldReturn && (next == null);

        // An empty then block adds nothing here; the else section below gives the guard its exit
        // branch.
        if (!thenBlock.isEmpty()) {
            // Remember the last statement so loop branches can be added to it later
            lastOfThen = getLastStatement(thenBlock);
            List flatBlock = processMapInfoList(thenBlock, next, blockCouldReturn);
            flatList.addAll(flatBlock);

            // Branch into the then block
            type1Branches.add(flatBlock.get(0));

            if (!elseBlock.isEmpty()) {
                // The end of the then block skips the else block.
                StatementMapInfo lastInBlock = (StatementMapInfo) flatBlock.get(flatBlock.size() - 1);
                if (next != null) {
                    lastInBlock.type1Branches.add(next);
                } else if (couldReturn) {
                    lastInBlock.hasType2Branch = true;
                }
            } else {
                // With no else block, the guard itself carries the exit branch.
                if (next != null) {
                    this.type1Branches.add(next);
                } else if (couldReturn) {
                    this.hasType2Branch = true;
                }
            }
        }

        if (!elseBlock.isEmpty()) {
            // Remember the last statement so loop branches can be added to it later
            lastOfElse = getLastStatement(elseBlock);
            List flatBlock = processMapInfoList(elseBlock, next, blockCouldReturn);
            flatList.addAll(flatBlock);

            // Branch into the else block
            type1Branches.add(flatBlock.get(0));

            // With an empty then block, the guard itself branches past the else block
            if (thenBlock.isEmpty()) {
                if (next != null) {
                    type1Branches.add(next);
                } else if (couldReturn) {
                    hasType2Branch = true;
                }
            }
        }
    }

    /**
     * An empty block has no last statement, so the guard takes the loop branch for it.
     */
    protected void addLoopBranch(StatementMapInfo loopInfo) {
        if (lastOfThen != null)
            lastOfThen.addLoopBranch(loopInfo);
        else
            type1Branches.add(loopInfo);

        if (lastOfElse != null)
            lastOfElse.addLoopBranch(loopInfo);
        else
            type1Branches.add(loopInfo);

    }
}
