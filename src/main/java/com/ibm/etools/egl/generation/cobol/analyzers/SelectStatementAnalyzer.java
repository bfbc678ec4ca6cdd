/*
 * Analyzes a select statement. It registers a SelectStatementInfo, analyzes the statement's
 * temporary data item and adds it to the program's list of select temporaries. It then analyzes
 * each equivalent statement in turn through the statement analyzer factory.
 */
package com.ibm.etools.egl.generation.cobol.analyzers;

import com.ibm.etools.egl.compiler.ast.statements.SelectStatement;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.info.SelectStatementInfo;

import java.util.ListIterator;

public class SelectStatementAnalyzer implements Analyzer {
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.egl.generation.cobol.analyzers.Analyzer#doAnalysis(java.lang.Object,
	 * com.ibm.etools.egl.generation.cobol.Context)
	 */
	public void doAnalysis(Object target, Context context) throws Exception {
		SelectStatement statement = (SelectStatement) target;
		// The temporary's binding must be a DataItem, or this cast fails.
		DataItem tempItem = (DataItem) statement.getTempItem().getBinding();
		Analyzer analyzer;
		/**
		 * set up the temporary data item and add it to the Native Statement
		 * Info structure
		 */
		SelectStatementInfo statementInfo = new SelectStatementInfo();
		statementInfo.setStatementNumber(context.getStatementCount());
		context.setInfo(target, statementInfo);
		DataItemAnalyzer dataItemAnalyzer = new DataItemAnalyzer();
		dataItemAnalyzer.doAnalysis(tempItem, context);
		((ProgramInfo) context.getInfo(context.getProgram())).getSelectTemporaryItems().add(tempItem);
		ListIterator iter = statement.getEquivalentStatements().listIterator();
		while (iter.hasNext()) {
			Statement stmt = (Statement) iter.next();
			// The flag on the single shared info is set just before each equivalent statement is
			// analyzed, so during that analysis it describes the current statement, with type 0
			// giving true. After the loop it holds the last statement's value.
			if (stmt.getStatementType() == 0)
				statementInfo.setSelectAssignmentStatement(true);
			else
				statementInfo.setSelectAssignmentStatement(false);
			analyzer = StatementAnalyzerFactory.getAnalyzer(stmt);
			analyzer.doAnalysis(stmt, context);
		}
	}
}
