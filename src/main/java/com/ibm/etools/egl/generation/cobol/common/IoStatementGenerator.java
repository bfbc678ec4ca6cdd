/*
 * Emits the COBOL for one EGL I/O statement. doPerform must run first: it stores the statement,
 * writer, program and their info objects in fields. It then optionally writes a source header and
 * a statement trace, and hands control to IoStatementGeneratorTemplates.genIoStatement. That
 * template calls back the public methods here to print names and counts or to emit nested pieces.
 * Traceback entries are counted on the shared ProgramInfo, so the count keeps rising across the
 * traced statements of one program.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.ast.statements.IoStatement;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.ast.statements.StatementNode;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.FunctionInfo;
import com.ibm.etools.egl.generation.cobol.info.IoStatementInfo;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.info.SqlIoStatementInfo;
import com.ibm.etools.egl.generation.cobol.template.IoStatementGeneratorTemplates;

public class IoStatementGenerator extends COBOLGenerator
	implements Action, IoStatementGeneratorTemplates.Interface
{	
	/**
	 * Set by doPerform and read by every callback, so a callback invoked before doPerform finds
	 * these fields null.
	 */
	private IoStatement statement;
	
	private Context context;
	private COBOLWriter writer;
	private Program program;
	private ProgramInfo programInfo;	
	private IoStatementInfo statementInfo;		

	public void doPerform(Object target, Object aContext) throws Exception {

		statement = (IoStatement) target;
		context = (Context) aContext;
		writer = context.getWriter();
		statementInfo = (IoStatementInfo) context.getInfo(statement);
		program = context.getProgram();
		programInfo = (ProgramInfo) context.getInfo(program);

		// Any comment level above zero echoes the statement as a header line made of its number,
		// the marker " *> " and its EGL source text; for example, statement 12 with source "add
		// rec" gives "//12 *> add rec".
		if (context.getOptions().getCommentLevel() > 0) {
			//debug header line
			writer.print(
				"//"
					+ statementInfo.getStatementNumber()
					+ " *> "
					+ ((Statement) statement).sourceString()
					+ "\n");
		}

		// Tracing is delegated to the action registered as STATEMENT_TRACE_GENERATOR, which
		// receives the same statement and context and writes ahead of the I/O code.
		if (context.hasStatementTracing()) {
		    Action generator = context.getFactory().getAction("STATEMENT_TRACE_GENERATOR");
			generator.perform(statement, context);		    
		}

		//code generation
		IoStatementGeneratorTemplates.genIoStatement(this, writer);
	}

	public void functionName() throws Exception {
		// Prints the alias of the function that contains the statement, read from that function's
		// info object.
		writer.print(context.getInfo(((StatementNode)statement).getFunction()).getAlias());
	}

	//an SQL I/O statement (type 24) without SQL clauses invokes nothing
	public void invokeIoRoutine() throws Exception {
		if (((Statement)statement).getStatementType() == 24) {
			// The cast relies on type 24 statements carrying SqlIoStatementInfo as their info.
			SqlIoStatementInfo info = (SqlIoStatementInfo) statementInfo;
			if (info.getSqlClauseList().isEmpty()) {
				return;
			}
		}
		
		if( programInfo.requiresTraceback() ) {
			// The shared count is raised before the template runs, so a tracebackEntryCount call
			// made from genInvokeWithTraceback prints the already incremented value.
			programInfo.incrementTracebackEntryCount();
			IoStatementGeneratorTemplates.genInvokeWithTraceback(this, writer);	
		}
		else {
			IoStatementGeneratorTemplates.genInvokeIoRoutine(this, writer);	
		}
	}

 	public void ioTypeAbbreviation() throws Exception {
	    // The abbreviation is derived by COBOLGenerator.getProcessOptionAbbreviation from the
	    // statement type alone.
	    writer.print(COBOLGenerator.getProcessOptionAbbreviation(((Statement)statement).getStatementType()));
	}

/**
 * Method resetFunctionAddresses.  Resets the function addresses when the statement
 * has a handler whose function has local storage or parameters
 */
public void resetFunctionAddresses() throws Exception {
	if (statement.getHandler() != null) {
		// The info looked up is that of the enclosing function, not of the handler itself.
		FunctionInfo info = (FunctionInfo) context.getInfo(((StatementNode)statement).getFunction());
		if (info.hasLocalStorage() || info.hasParameters()) {
			IoStatementGeneratorTemplates.genResetFunctionAddresses(this, writer);	
		}
	}		
	
}

	public void statementName() throws Exception {
		writer.print(statementInfo.getName());
	}

	public void tableCheck() throws Exception {
		// Table checking runs only when the program uses at least one table; the
		// TABLE_CHECK_GENERATOR action then writes it for this statement.
		if (!programInfo.getTableList().isEmpty()) {
			Action generator = context.getFactory().getAction("TABLE_CHECK_GENERATOR");
			generator.perform(statement, context);
		}
	}
	
	public void tracebackEntryCount() throws Exception {
		writer.print(Integer.toString(programInfo.getTracebackEntryCount()));
	}
	
	public void tracebackLabel() throws Exception {
		// Area A indentation is switched on before the label is written, so the label starts in
		// the COBOL area A columns; this method does not switch it back.
		writer.setAreaAIndent(true);
		IoStatementGeneratorTemplates.genTracebackLabel(this, writer);	
	}

}
