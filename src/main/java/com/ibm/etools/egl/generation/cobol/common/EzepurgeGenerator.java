/*
 * Emits the COBOL for an EZEPURGE invocation, but only when the target system is mvscics in any
 * case; on any other system doPerform writes nothing. doPerform stores the context, invocation and
 * writer. The template's callbacks then use them to print the enclosing function's alias, the
 * statement number and the queue name.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.DataRefOrLiteral;
import com.ibm.etools.egl.compiler.ast.statements.FunctionInvocation;
import com.ibm.etools.egl.compiler.ast.statements.Literal;
import com.ibm.etools.egl.compiler.ast.statements.StatementNode;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.StatementInfo;
import com.ibm.etools.egl.generation.cobol.template.EzepurgeTemplates;

import java.util.List;

public class EzepurgeGenerator extends COBOLGenerator implements EzepurgeTemplates.Interface {
	private Context context;

	private FunctionInvocation invocation;

	private COBOLWriter writer;

	public void doPerform(Object target, Object aContext) throws Exception {
		this.context = (Context) aContext;
		this.invocation = (FunctionInvocation) target;
		this.writer = context.getWriter();

		String system = ((Context) aContext).getOptions().getSystem();

		if (system.equalsIgnoreCase("mvscics"))
			EzepurgeTemplates.genEzepurge(this, writer);
	}

	public void functionName() throws Exception {
		// The alias comes from the info of the function that contains this invocation.
		this.writer.print(this.context.getInfo(((StatementNode) this.invocation).getFunction()).getAlias());
	}

	public void lineNumber() throws Exception {
		StatementInfo statementInfo = (StatementInfo) this.context.getInfo(this.invocation);
		this.writer.print(statementInfo.getStatementNumber());
	}

	public void queueName() throws Exception {

		// The queue name is the first argument. A data reference prints the bound item's full name
		// with its subscripts, while a literal prints its value after convertBidi, wrapped in
		// double quotes.
		DataRefOrLiteral queueNameContainer = (DataRefOrLiteral) this.invocation.getArgumentList().get(0);

		String name = null;

		// type 0 is a data reference, anything else a literal
		if (queueNameContainer.getType() == 0) {
			DataRef queueDataRef = (DataRef) queueNameContainer;
			List subscripts = queueDataRef.getSubscripts();

			DataItemInfo info = (DataItemInfo) this.context.getInfo(queueNameContainer.getBinding());

			name = info.getFullName(subscripts, this.context);
		} else
			name = "\"" + writer.convertBidi(((Literal) queueNameContainer).getValue()) + "\"";

		this.writer.print(name);
	}
}
