package com.ibm.etools.egl.generation.java.mapfile.info;

import antlr.Token;

import com.ibm.etools.egl.parsers.eglparser.statements.IfStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * If without an else block; consumes exactly one block list from stmts.
 */
public class IfThenStatementMapInfo extends StatementMapInfo
{
    private StatementMapInfo lastOfThen;

    /**
     * Source span ends at the condition's right parenthesis, so the then block maps separately.
     */
    IfThenStatementMapInfo(IfStatement stmt)
    {
        super(stmt);
        Token rightParen = stmt.getRightParen();
        this.sourceStmtEndLine = rightParen.getLine();
        this.sourceStmtEndColumn = rightParen.getColumn();
    }

    public String toString()
    {
        return "if-then stmt EGL line:" + sourceStmtStartLine + " Java line:" + targetStartLine;
    }

    protected void processMapInfo(ListIterator stmts, ArrayList flatList, StatementMapInfo nextInfo, boolean couldReturn)
    {

        flatList.add(this);

        // An empty then block adds no branches.
        List thenBlock = (List)stmts.next();

        // no else block

        if (!thenBlock.isEmpty())
        {
            // Remember the last statement so loop branches can be added to it later
            lastOfThen = getLastStatement(thenBlock);

            // In this context the if will exit at the end of the if statement
            // or at the end of the last statement of the "then" block. Compute
            // next statement to give us that exit point.
            StatementMapInfo next = getNext(stmts);
            if (next == null) next = nextInfo;

            // The block can only return at its end if nothing follows this statement.
            boolean blockCouldReturn = couldReturn && (next == null);
            List flatBlock = processMapInfoList(thenBlock, next, blockCouldReturn);
            // The exit target is added before the then entry, so it is the first type1 branch
            // written.
            flatList.addAll(flatBlock);

            // The then block is not empty so there are at least two branch spots
            // on the if guard.

            if (next != null) type1Branches.add(next);
            else if (couldReturn) hasType2Branch = true;

            // Reserve the space for the guard's branch hole
            type1Branches.add(flatBlock.get(0));
        }
    }

    /**
     * The guard always gets the loop branch, and the last then statement gets it too when the
     * block is not empty.
     */
    protected void addLoopBranch(StatementMapInfo loopInfo)
    {
        type1Branches.add(loopInfo);
        if (lastOfThen != null) lastOfThen.addLoopBranch(loopInfo);
    }
}
