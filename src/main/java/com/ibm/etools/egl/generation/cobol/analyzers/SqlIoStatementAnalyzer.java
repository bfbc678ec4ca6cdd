/*
 * Analyzes one SQL-bound I/O statement for COBOL generation. doAnalysis creates a fresh
 * SqlIoStatementInfo, registers it in the context and adds the statement to the program's SQL
 * statement list. It then decides whether the statement needs dynamic SQL and a cursor, analyzes
 * any handler statement, builds the statement's SQL clauses and finally collects the tables
 * reached through the clauses' host variables. The four fields hold the statement, context, info
 * and type code of the current call and are read by the private helpers, so those helpers only
 * work after doAnalysis has set them. Clauses must be built before getStatementTables runs,
 * because it reads the clause list.
 */
package com.ibm.etools.egl.generation.cobol.analyzers;

import com.ibm.etools.egl.compiler.ast.SQLTableDeclaration;
import com.ibm.etools.egl.compiler.ast.statements.AddStatement;
import com.ibm.etools.egl.compiler.ast.statements.InquiryStatement;
import com.ibm.etools.egl.compiler.ast.statements.IoStatement;
import com.ibm.etools.egl.compiler.ast.statements.ReplaceStatement;
import com.ibm.etools.egl.compiler.ast.statements.SetinqStatement;
import com.ibm.etools.egl.compiler.ast.statements.SetupdStatement;
import com.ibm.etools.egl.compiler.ast.statements.SqlexecStatement;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.ast.statements.UpdateStatement;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.compiler.parts.SQLRecord;
import com.ibm.etools.egl.compiler.sql.StatementTokenizer;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.sql.SqlClause;
import com.ibm.etools.egl.generation.cobol.common.sql.SqlCursor;
import com.ibm.etools.egl.generation.cobol.common.sql.SqlHostVariable;
import com.ibm.etools.egl.generation.cobol.common.sql.SqlTemporaryHostVariable;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.info.SqlIoStatementInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

/**
 * The SQL IO statement analyzer implements Analyzer
 *
 *
 */
public class SqlIoStatementAnalyzer implements Analyzer, CobolConstants {

    /**
     * The statement under analysis; replaced at the start of every doAnalysis call, so an instance
     * holds the state of one statement at a time.
     */
    private IoStatement statement;
    private Context context;
    /**
     * The info created for the current statement; checkUpdate and setDynamicSqlFlag set its
     * dynamic-SQL flag, whatever statement they are examining.
     */
    private SqlIoStatementInfo info;
    /**
     * Type code cached from getStatementType; it selects the branch in both doAnalysis and
     * setDynamicSqlFlag.
     */
    private int type;

    /**
     * Scans the SQL statements recorded so far for the program and runs checkUpdate on those bound
     * to the given record. The loop condition also stops the scan as soon as the current info is
     * marked dynamic. Only statements analyzed before this one, plus this one, are in the list, so
     * a later statement on the same record has no effect here.
     */
    private void checkRecords(Record record, ProgramInfo programInfo) throws Exception {
        for (ListIterator programIterator = programInfo.getSqlStatementList().listIterator(); programIterator.hasNext()
            && !info.hasDynamicSQL();) {
            IoStatement aStatement = (IoStatement) programIterator.next();
            // Compares by reference, so only statements bound to the very same Record instance
            // count.
            if (record == aStatement.getRecordBinding())
                checkUpdate(aStatement);
        }
    } /* checkRecords */

    /**
     * Marks the current info dynamic when the given statement is type 23 (a SetupdStatement) or
     * type 25 (an UpdateStatement) and has an execution-time build. Any other type leaves the flag
     * as it was. The flag set is always this.info, not the info of the statement passed in.
     */
    private void checkUpdate(IoStatement updateStatement) throws Exception {
        if (((Statement) updateStatement).getStatementType() == 23) {
            SetupdStatement setupdStatement = (SetupdStatement) updateStatement;
            if (setupdStatement.hasExecutionTimeBuild())
                info.setDynamicSQL(true);
        } else if (((Statement) updateStatement).getStatementType() == 25) {
            UpdateStatement updStatement = (UpdateStatement) updateStatement;
            if (updStatement.hasExecutionTimeBuild())
                info.setDynamicSQL(true);
        }
    } /* checkUpdate */

    /**
     * Appends SqlClause objects to the statement's clause list in a fixed order chosen by the type
     * code, each tagged with a numeric clause kind. It fetches the info through the context, which
     * gives the same object doAnalysis registered. A type with no case, such as 20, which the
     * factory also routes here, adds no clauses.
     */
    private void createSqlClauses(IoStatement statement, Context context) throws Exception {
        SqlIoStatementInfo info = (SqlIoStatementInfo) context.getInfo(statement);
        LinkedList sqlClauses = info.getSqlClauseList();
        int type = ((Statement) statement).getStatementType();
        // Read only by the type 17 branch, for its first table name.
        SQLRecord record = (SQLRecord) statement.getRecordBinding();
        switch (type) {
            case (15):
                AddStatement addStatement = (AddStatement) statement;
                sqlClauses.add(new SqlClause(addStatement.getInsertIntoClause(),
                    14, statement, context));
                sqlClauses.add(new SqlClause(addStatement.getColumnsClause(), 9, statement, context));
                sqlClauses.add(new SqlClause(addStatement.getValuesClause(), 8, statement, context));
                break;
            case (16):
                StatementTokenizer tokenizer = new StatementTokenizer();
                tokenizer.setStatement(new String());
                tokenizer.tokenize();
                sqlClauses.add(new SqlClause(tokenizer.getTokens(), 16, statement, context));
                break;
            case (21):
                tokenizer = new StatementTokenizer();
                tokenizer.setStatement(new String());
                tokenizer.tokenize();
                sqlClauses.add(new SqlClause(tokenizer.getTokens(), 15, statement, context));
                break;
            case (17): {
                // Only the first declared table's name is tokenized, so the record must declare at
                // least one table or the array access throws.
                SQLTableDeclaration[] tables = record.getSQLTables();
                StringBuffer buffer = new StringBuffer(tables[0].getTableName());
                tokenizer = new StatementTokenizer();
                tokenizer.setStatement(buffer.toString());
                tokenizer.tokenize();
                sqlClauses.add(new SqlClause(tokenizer.getTokens(), 12, statement, context));
                break;
            }
            // Adds five clauses in order: select, into, from, where and order by; type 22 adds the
            // same sequence.
            case (18):
                InquiryStatement inquiryStatement = (InquiryStatement) statement;
                sqlClauses.add(new SqlClause(inquiryStatement.getSelectClause(), 1, statement, context));
                sqlClauses.add(new SqlClause(inquiryStatement.getIntoClause(), 2, statement, context));
                sqlClauses.add(new SqlClause(inquiryStatement.getFromClause(), 10, statement, context));
                sqlClauses.add(new SqlClause(inquiryStatement.getWhereClause(), 4, statement, context));
                sqlClauses
                    .add(new SqlClause(inquiryStatement.getOrderByClause(), 5, statement, context));
                break;
            case (19):
                ReplaceStatement replaceStatement = (ReplaceStatement) statement;
                sqlClauses.add(new SqlClause(replaceStatement.getUpdateClause(), 11, statement, context));
                sqlClauses.add(new SqlClause(replaceStatement.getSetClause(), 3, statement, context));
                break;
            case (22):
                SetinqStatement setinqStatement = (SetinqStatement) statement;
                sqlClauses.add(new SqlClause(setinqStatement.getSelectClause(), 1, statement, context));
                sqlClauses.add(new SqlClause(setinqStatement.getIntoClause(), 2, statement, context));
                sqlClauses.add(new SqlClause(setinqStatement.getFromClause(), 10, statement, context));
                sqlClauses.add(new SqlClause(setinqStatement.getWhereClause(), 4, statement, context));
                sqlClauses
                    .add(new SqlClause(setinqStatement.getOrderByClause(), 5, statement, context));
                break;
            // Types 23 and 25 build the same sequence, which ends with a for-update-of clause
            // instead of order by.
            case (23):
                SetupdStatement setupdStatement = (SetupdStatement) statement;
                sqlClauses.add(new SqlClause(setupdStatement.getSelectClause(), 1, statement, context));
                sqlClauses.add(new SqlClause(setupdStatement.getIntoClause(), 2, statement, context));
                sqlClauses.add(new SqlClause(setupdStatement.getFromClause(), 10, statement, context));
                sqlClauses.add(new SqlClause(setupdStatement.getWhereClause(), 4, statement, context));
                sqlClauses.add(new SqlClause(setupdStatement.getForUpdateOfClause(), 7, statement,
                    context));
                break;
            // The whole exec statement text becomes one clause.
            case (24):
                sqlClauses.add(new SqlClause(((SqlexecStatement) statement).getExecStatement(), 6,
                    statement, context));
                break;
            case (25):
                UpdateStatement updateStatement = (UpdateStatement) statement;
                sqlClauses.add(new SqlClause(updateStatement.getSelectClause(), 1, statement, context));
                sqlClauses.add(new SqlClause(updateStatement.getIntoClause(), 2, statement, context));
                sqlClauses.add(new SqlClause(updateStatement.getFromClause(), 10, statement, context));
                sqlClauses.add(new SqlClause(updateStatement.getWhereClause(), 4, statement, context));
                sqlClauses.add(new SqlClause(updateStatement.getForUpdateOfClause(), 7, statement,
                    context));
                break;
        }
    } /* createSqlClauses */

    /**
     * This method performs SQL statement analysis
     */
    public void doAnalysis(Object target, Context aContext) throws Exception {
        this.statement = (IoStatement) target;
        this.context = aContext;
        // A new info on every call; it is registered before anything else because createSqlClauses
        // looks it up again through context.getInfo.
        this.info = new SqlIoStatementInfo();
        context.setInfo(statement, info);
        SQLRecord record = (SQLRecord) statement.getRecordBinding();
        this.type = ((Statement) statement).getStatementType();
        ProgramInfo programInfo = (ProgramInfo) context.getInfo(context.getProgram());
        // The statement number is the context's statement count at the time of analysis.
        info.setStatementNumber(context.getStatementCount());
        programInfo.setSqlIO(true);
        // The statement is added before setDynamicSqlFlag, so checkRecords also meets the current
        // statement. For types 17 and 19 this has no effect, because checkUpdate only acts on
        // types 23 and 25.
        programInfo.getSqlStatementList().add(statement);
        // Resets the SqlTemporaryHostVariable counter before any clause of this statement is
        // built.
        SqlTemporaryHostVariable.resetCounter();
        setDynamicSqlFlag();
        // One dynamic statement is enough to make the whole program require an SQL prepare.
        if (info.hasDynamicSQL()) {
            programInfo.setRequiresSqlPrepare(true);
        }
        SqlCursor cursor;
        // Type 18 gets a cursor only when it is dynamic or is not a single-row select; types 22,
        // 23 and 25 always get one; other types get none.
        switch (type) {
            case (18): {
                InquiryStatement aStatement = (InquiryStatement) statement;
                if (info.hasDynamicSQL() || !aStatement.hasSingleRowSelect()) {
                    cursor = new SqlCursor(statement, context);
                    programInfo.setSqlCursors(true);
                }
                break;
            }
            case (22):
            case (23):
            case (25):
                cursor = new SqlCursor(statement, context);
                programInfo.setSqlCursors(true);
                break;
        }
        // The handler is analyzed through the factory, which returns null for a type it does not
        // list, so the handler must be one of the listed statement types.
        Statement handler = statement.getHandler();
        if (handler != null) {
            Analyzer analyzer = StatementAnalyzerFactory.getAnalyzer(handler);
            analyzer.doAnalysis(handler, context);
        }
        createSqlClauses(statement, context);
        getStatementTables(info);

    } /* doAnalysis */

    /**
     * For every clause, adds each distinct table-type container of its host variables' data items
     * to the info's table list, in first-seen order. Items with no container are skipped, and
     * contains keeps duplicates out. For example, two host variables from the same table add that
     * table once.
     */
    private void getStatementTables(SqlIoStatementInfo info) {
        for (Iterator clauses = info.getSqlClauseList().iterator(); clauses.hasNext();) {
            SqlClause sqlClause = (SqlClause) clauses.next();
            Iterator iterator = new ArrayList(sqlClause.getHostVariables().values()).iterator();
            while (iterator.hasNext()) {
                SqlHostVariable hostVariable = (SqlHostVariable) iterator.next();
                Data container = hostVariable.getDataItem().getContainer();
                if (container != null && ((Part) container).isTable()) {
                    LinkedList tables = info.getTableList();
                    if (!tables.contains(container)) {
                        tables.add(container);
                    }
                }
            }
        }
    } /* getStatementTables */

    /**
     * Set SQL dynamic flag
     */
    private void setDynamicSqlFlag() throws Exception {
        // Decides the dynamic flag from the type code. Types 18, 22, 23, 24 and 25 only look at
        // their own execution-time build. Types 17 and 19 instead depend on other statements bound
        // to the same record. Types 15, 16, 20 and 21 leave the flag false.
        ProgramInfo programInfo = (ProgramInfo) context.getInfo(context.getProgram());
        Record record = statement.getRecordBinding();
        switch (type) {
            case (17): {
                if (!info.hasDynamicSQL()) {
                    checkRecords(record, programInfo);
                }
                break;
            }
            case (18): {
                InquiryStatement aStatement = (InquiryStatement) statement;
                if (aStatement.hasExecutionTimeBuild()) {
                    info.setDynamicSQL(true);
                }
                break;
            }
            // A replace first checks its linked update statement, then scans the record's other
            // statements only if that did not already make it dynamic. For example, it becomes
            // dynamic when an earlier type 25 statement on the same record has an execution-time
            // build.
            case (19): {
                ReplaceStatement aStatement = (ReplaceStatement) statement;
                IoStatement updateStatement = aStatement.getUpdateStatement();
                if (updateStatement != null) {
                    checkUpdate(updateStatement);
                }
                if (!info.hasDynamicSQL()) {
                    checkRecords(record, programInfo);
                }
                break;
            }
            case (22): {
                SetinqStatement setinqStatement = (SetinqStatement) statement;
                if (setinqStatement.hasExecutionTimeBuild())
                    info.setDynamicSQL(true);
                break;
            }
            case (23): {
                SetupdStatement setupdStatement = (SetupdStatement) statement;
                if (setupdStatement.hasExecutionTimeBuild())
                    info.setDynamicSQL(true);
                break;
            }
            case (24): {
                SqlexecStatement setupdStatement = (SqlexecStatement) statement;
                if (setupdStatement.hasExecutionTimeBuild())
                    info.setDynamicSQL(true);
                break;
            }
            case (25): {
                UpdateStatement updateStatement = (UpdateStatement) statement;
                if (updateStatement.hasExecutionTimeBuild())
                    info.setDynamicSQL(true);
                break;
            }
        }
    } /* setDynamicSqlFlag */
}
