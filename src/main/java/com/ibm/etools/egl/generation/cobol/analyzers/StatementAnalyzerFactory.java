/*
 * Maps a statement's type code to a new analyzer instance. For the I/O type codes 15 to 25, it
 * picks the SQL analyzer or the generic I/O analyzer depending on whether the bound record is an
 * SQL record. Each call returns a fresh instance, so the per-statement fields of
 * SqlIoStatementAnalyzer are never shared between statements.
 */
package com.ibm.etools.egl.generation.cobol.analyzers;

import com.ibm.etools.egl.compiler.ast.statements.IoStatement;
import com.ibm.etools.egl.compiler.ast.statements.Statement;

/**
 * This class determines and instantiates the appropriate statement analyzer for
 * a particular type of statement.
 * 
 */
public class StatementAnalyzerFactory {
	
    /**
     * This method returns the statement analyzer for a particular statement type.
     */
    public static Analyzer getAnalyzer(Statement statement) {
        // Stays null for any type code without a case, and callers receive that null.
        Analyzer analyzer = null;
        switch (statement.getStatementType()) {
            case (0):
                analyzer = new AssignmentStatementAnalyzer();
                break;
            case (13):
                analyzer = new BlockAnalyzer();
                break;
            case (3):
                analyzer = new CallStatementAnalyzer();
                break;
            case (2):
                analyzer = new FunctionStatementAnalyzer();
                break;
            case (1):
                analyzer = new IfStatementAnalyzer();
                break;
            case (26):
                analyzer = new SelectStatementAnalyzer();
                break;
			case (10):
				analyzer = new SetStatementAnalyzer();
				break;
            case (11):
                analyzer = new WhileStatementAnalyzer();
                break;
            // These codes are cast to IoStatement, and getRecordBinding must return a record for
            // the SQL test.
            case (15):
            case (16):
            case (17):
            case (25):
            case (22):
            case (23):
            case (18):
            case (24):
            case (19):
            case (20):
            case (21):
                // Are we dealing with an SQL statement
                if (((IoStatement) statement).getRecordBinding().isSQLRecord())
                    analyzer = new SqlIoStatementAnalyzer();
                else 
                    analyzer = new IoStatementAnalyzer();
                break;
        }
        return analyzer;
    }
}
