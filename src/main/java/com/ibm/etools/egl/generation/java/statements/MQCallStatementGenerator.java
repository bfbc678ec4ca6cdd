/*
 * Generates an MQ call statement through template callouts, using the call-statement fields
 * inherited from its parent generator. perform stores the statement, context and writer in those
 * fields and records debug map info when the options ask for it. It then runs the MQ call
 * template, which calls back into exceptionHandler and reply. exceptionHandler closes the
 * statement's line count before any handler code is written.
 */
package com.ibm.etools.egl.generation.java.statements;

import com.ibm.etools.egl.compiler.ast.statements.CallStatement;
import com.ibm.etools.egl.generation.java.CommonUtilities;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.JavaConstants;
import com.ibm.etools.egl.generation.java.mapfile.info.StatementMapInfo;
import com.ibm.etools.egl.generation.java.statements.templates.MQCallStatementTemplates;

import java.util.ArrayList;
import java.util.List;

/**
 * Generates an MQ call statement.
 * 
 */
public class MQCallStatementGenerator
	extends CallStatementGenerator
	implements MQCallStatementTemplates.Interface, JavaConstants {

	public MQCallStatementGenerator() {
		super.firstTempItemIndex = 0;
	}

	/**
	 * Handler template callout
	 */
	public void exceptionHandler() throws Exception {
		boolean genMapInfo = CommonUtilities.generateForDebug(context.getOptions());
		// The count covers only the lines written since perform set targetStartLine, so it does
		// not include the handler emitted below.
		if (genMapInfo) super.info.numberTargetLines = out.getLineNumber() - super.info.targetStartLine;
		if (super.callStatement.getHandler() != null) {
			List oldInfoList = null;
			if (genMapInfo) {
				super.info.numberTargetLines = super.info.numberTargetLines + 1;
				// Handler statements record their map info in a fresh list nested inside the
				// current one, so they group under this call. The old list is made current again
				// once the handler is generated.
				oldInfoList = context.getStatementInfoList();
				List newInfoList = new ArrayList();
				oldInfoList.add(newInfoList);
				context.setStatementInfoList(newInfoList);
			} // if generating for debug
			MQCallStatementTemplates.genExceptionHandler(this, out);
			if (genMapInfo) context.setStatementInfoList(oldInfoList);
		} // there is a handler
	}

	public void perform(Object target, Object newContext) throws Exception {
		callStatement = (CallStatement) target;
		context = (Context) newContext;
		out = context.getWriter();

		boolean genMapInfo = CommonUtilities.generateForDebug(context.getOptions());
		if (genMapInfo) {
			super.info = StatementMapInfo.makeInfo(callStatement);
			// The call's code starts on the line after the writer's current line, hence the plus
			// one.
			super.info.targetStartLine = out.getLineNumber() + 1;
			context.getStatementInfoList().add(super.info);

		}
		MQCallStatementTemplates.genMQCall(this, out);
	}

	/**
	 * Handler template callout
	 */
	public void reply() throws Exception {
		if (super.callStatement.getHandler() == null) {
			MQCallStatementTemplates.genFalse(this, out);
		} else {
			MQCallStatementTemplates.genTrue(this, out);
		}
	}

}
