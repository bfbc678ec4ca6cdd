/*
 * Analyzes a file or queue I/O statement. It registers an IoStatementInfo, adds the statement to
 * the program's native statement list and analyzes its optional handler statement. It then sets
 * flags on the program, the logical file and the record according to the statement type. The
 * logical file and the record must already have infos in the context.
 */
package com.ibm.etools.egl.generation.cobol.analyzers;

import com.ibm.etools.egl.compiler.ast.statements.IoStatement;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.compiler.parts.FileRecord;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.IoStatementInfo;
import com.ibm.etools.egl.generation.cobol.info.LogicalFileInfo;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;

public class IoStatementAnalyzer implements Analyzer {
	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.cobol.analyzers.Analyzer#doAnalysis(java.lang.Object, com.ibm.etools.egl.generation.cobol.Context)
	 */
	public void doAnalysis(Object anObject, Context context) throws Exception {
		IoStatement ioStatement = (IoStatement) anObject;
		// The record binding must be a FileRecord, or this cast fails; its logical file name
		// selects the logical file.
		FileRecord fileRecord = (FileRecord) ioStatement.getRecordBinding();
		LogicalFile logicalFile =
			context.getProgram().getLogicalFileManager().getLogicalFile(fileRecord.getLogicalFileName());
		LogicalFileInfo logicalFileInfo = (LogicalFileInfo) context.getInfo(logicalFile);
		int statementType = ((Statement) ioStatement).getStatementType();
		RecordInfo recordInfo = (RecordInfo) context.getInfo(fileRecord);
		ProgramInfo programInfo = (ProgramInfo) context.getInfo(context.getProgram());
		IoStatementInfo ioInfo = new IoStatementInfo();
		Statement statement;
		Analyzer analyzer;
		ioInfo.setStatementNumber(context.getStatementCount());
		context.setInfo(ioStatement, ioInfo);
		programInfo.getNativeStatementList().add(ioStatement);
		//set flags
		if (((Record) fileRecord).isMQRecord())
			programInfo.setMqIO(true);
		statement = ioStatement.getHandler();
		if (statement != null) {
			analyzer = StatementAnalyzerFactory.getAnalyzer(statement);
			analyzer.doAnalysis(statement, context);
		}
		//set indicator for add vs. other processing
		if (((Statement) ioStatement).getStatementType() == 15) {
			logicalFileInfo.setUsedInAnyAddProcess(true);
			logicalFileInfo.setUsedInOnlyRetrieveProcess(false);
		}
		else
			logicalFileInfo.setUsedInOnlyAddProcess(false);
		//set indicators for statement being used for update or input
		if (statementType == 15
			|| statementType == 17
			|| statementType == 19
			|| statementType == 25) {
			recordInfo.setUsedForUpdate(true);
		}
		if (statementType == 18
			|| statementType == 21
			|| statementType == 20
			|| statementType == 25) {
			recordInfo.setUsedForInput(true);
		}
	}
}
