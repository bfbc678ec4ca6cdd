/*
 * Generates the COBOL routine for one I/O statement. doPerform captures the statement, its type,
 * its info and its bound record, and for non-SQL records also the record's logical file and that
 * file's info. It then hands this object to the I/O routine template. The public methods print
 * names or flags and emit template fragments from that state. ioLogic picks a file-type-specific
 * generator, and handlerStatements emits either the statement's own handler or the default handler
 * logic.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.ast.FileTypeConstants;
import com.ibm.etools.egl.compiler.ast.statements.IoStatement;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.ast.statements.StatementNode;
import com.ibm.etools.egl.compiler.lookup.DummySQLRecordBinding;
import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.base.ActionFactory;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.Info;
import com.ibm.etools.egl.generation.cobol.info.IoStatementInfo;
import com.ibm.etools.egl.generation.cobol.info.LogicalFileInfo;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.template.IoRoutineGeneratorTemplates;

public class IoRoutineGenerator
	extends com.ibm.etools.egl.generation.cobol.common.COBOLGenerator
	implements Action, FileTypeConstants, CobolConstants, IoRoutineGeneratorTemplates.Interface {

/*
 * The following attributes are used during template generation.
 */
	private IoStatement statement;
	private IoStatementInfo statementInfo;
	private Context context;
	private COBOLWriter writer;
	private int statementType;

	private Record record;
	private RecordInfo recordInfo;

	private LogicalFile file;
	private LogicalFileInfo fileInfo;

	private Statement handler;
public void abbreviatedStatementType() throws Exception {
	writer.print(COBOLGenerator.getProcessOptionAbbreviation(statementType));
}
public void callErrorRoutineAfterLogic() throws Exception {
	IoRoutineGeneratorTemplates.genCallErrorRoutineAfterLogic(this , writer);
}
public void clearRt8() throws Exception {
	
	// Only serial, indexed or relative records qualify. They then need either statement type 16,
	// or a file that is neither temp storage nor of type 6.
	if ((record.isSerialRecord() || record.isIndexedRecord() || record.isRelativeRecord())
		&& (
			((Statement) statement).getStatementType() == 16
			|| (!fileInfo.isTempStorage() && file.getFileType() != 6))) {
				IoRoutineGeneratorTemplates.genClearEzert8(this, writer);
		}
}
public void doPerform(Object target, Object aContext) throws Exception {

	statement = (IoStatement) target;
	context = (Context) aContext;
	writer = context.getWriter();

	statementType = ((Statement) statement).getStatementType();
	statementInfo = (IoStatementInfo) context.getInfo(statement);

	record = statement.getRecordBinding();

	// The info lookup is skipped for a DummySQLRecordBinding, and the name callbacks below print
	// the statement name or SPACES for it instead of a record alias.
	if (!(record instanceof DummySQLRecordBinding))
		recordInfo = (RecordInfo) context.getInfo(record);

	// The file and file info are set only for non-SQL records; flagName reads fileInfo only in its
	// non-SQL branch.
	if (!record.isSQLRecord()) {
		file = recordInfo.getFile();
		fileInfo = (LogicalFileInfo) context.getInfo(file);
	}

	IoRoutineGeneratorTemplates.genIoRoutine(this, writer);
}
public void establishTraceName() throws Exception {
	ProgramInfo info = (ProgramInfo) (context.getInfo(context.getProgram()));
	if (context.hasSqlErrorTracing() || context.hasSqlIoTracing()) {
			IoRoutineGeneratorTemplates.genEstablishTraceName(this, writer);
	}
}
/**
 * Dummy bindings are checked before isSQLRecord, so they print the statement name. Other SQL
 * records print their own alias, and all remaining records print the file alias.
 */
public void flagName() throws Exception {

	if (record instanceof DummySQLRecordBinding)
		writer.print(statementInfo.getName());

	else if (record.isSQLRecord())
		writer.print(context.getInfo(record).getAlias());

	else
		writer.print(((Info) fileInfo).getAlias());
}
public void fullStatementType() throws Exception {
	writer.print(COBOLGenerator.getProcessOptionName(statementType));
}
public void functionName() throws Exception {
	writer.print(context.getInfo(((StatementNode) statement).getFunction()).getAlias());
}
public void gotoTraceback() throws Exception {
	ProgramInfo info = (ProgramInfo) (context.getInfo(context.getProgram()));
	if (info.requiresTraceback()) {
		IoRoutineGeneratorTemplates.genGotoTraceback(this, writer);
	}
}
public void handlerStatements() throws Exception {
	
	// Also stores the handler in the field. Without a handler, the default handler logic template
	// is emitted instead.
	handler = statement.getHandler();
	if (handler != null) {
		Action generator = context.getFactory().getAction("STATEMENT_GENERATOR_DELEGATOR");
		generator.perform(handler, context);
	}
	else {
		IoRoutineGeneratorTemplates.genDefaultHandlerLogic(this, writer);
	}
}
public void initialValue() throws Exception {
	writer.print("ZEROES");
}
/**
 * SQL records always use the SQL delegator. Otherwise, file type 1 uses MQ_IO_ROUTINE_GENERATOR,
 * types 3 to 6 use CICSQ_LOGIC_GENERATOR and type 7 uses CICS_IO_LOGIC_GENERATOR, the last two
 * only when the system option equals MVSCICS ignoring case. For example, type 5 on system mvscics
 * picks CICSQ_LOGIC_GENERATOR, while on any other system only the trailing newline is written.
 */
public void ioLogic() throws Exception {
	
	Action generator = null;
	// Re-reads the binding from the statement into a local that shadows the field.
	Record record = statement.getRecordBinding();
	ActionFactory factory = context.getFactory();

	if (record.isSQLRecord()) {
		generator = factory.getAction("SQL_IO_LOGIC_DELEGATOR");
	} else {

		LogicalFile file = ((RecordInfo) context.getInfo(record)).getFile();
		int fileType = file.getFileType();
		switch (fileType) {
			case 1 :
				generator = factory.getAction("MQ_IO_ROUTINE_GENERATOR");
				break;

			case 3 :
			case 4 :
			case 5 :
			case 6 :
				if (context.getOptions().getSystem().equalsIgnoreCase("MVSCICS"))
					generator = factory.getAction("CICSQ_LOGIC_GENERATOR");
				break;

			case 7 :
				if (context.getOptions().getSystem().equalsIgnoreCase("MVSCICS"))
					generator = factory.getAction("CICS_IO_LOGIC_GENERATOR");
				break;
		}

	}

	if (generator != null)
		generator.perform(statement, context);
	writer.print("\n");
}
public void rtsStatementObjectName() throws Exception {
	// Dummy bindings print SPACES; other records print their alias wrapped in double quotes as a
	// COBOL literal.
	if (record instanceof DummySQLRecordBinding)
		writer.print("SPACES");
	else
		writer.print("\"" + context.getInfo(record).getAlias() + "\"");

}
public void setErrorRoutineFlag() throws Exception {
	
	// The flag follows the same test as handlerStatements, so it is true exactly when the
	// statement supplies its own handler.
	if (statement.getHandler() == null) {
		IoRoutineGeneratorTemplates.genSetErrorRoutineFlagFalse(this, writer);
	} else {
		IoRoutineGeneratorTemplates.genSetErrorRoutineFlagTrue(this, writer);
	}
}
public void statementName() throws Exception {
	writer.print(statementInfo.getName());
}
}
