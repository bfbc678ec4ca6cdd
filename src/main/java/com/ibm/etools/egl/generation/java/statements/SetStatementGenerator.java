package com.ibm.etools.egl.generation.java.statements;

import com.ibm.etools.egl.compiler.ast.statements.SetStatement;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.CommonUtilities;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.JavaGenerator;
import com.ibm.etools.egl.generation.java.info.DataItemInfo;
import com.ibm.etools.egl.generation.java.mapfile.info.StatementMapInfo;
import com.ibm.etools.egl.generation.java.statements.templates.SetStatementTemplates;

/**
 * Generates a set statement. A data item is set to null and any other member is set empty as a
 * record.
 */
public class SetStatementGenerator extends JavaGenerator implements Action, SetStatementTemplates.Interface {

	/**
	 * The action context
	 */
	protected Context context;

	/**
	 * The set statement component whose code will be generated
	 */
	protected SetStatement setStatement;

	/* (non-Javadoc)
	 * This method exists only to supply parameter info needed for code generation
	 * @see com.ibm.etools.egl.generation.java.statements.templates.SetStatementTemplates.Interface#name()
	 */
	public void name() throws Exception {
		// Template callback. It reads setStatement and context, so perform must assign both before
		// any template runs. Data items print their qualified alias and other members print the
		// plain alias.
		Data member = setStatement.getDataRef().getBinding();
		if (((Part)member).isDataItem()) {
			out.print(((DataItemInfo)context.getInfo(member)).getQualifiedAlias());
		} else {
			out.print(context.getInfo(member).getAlias());
		}	
	}

	/**
	 * Perform the code generation process 
	 * @param target - the set statement component whose code will be generated
	 * @param context - the action context
	 * @throws Exception
	 */
	public void perform(Object target, Object context) throws Exception {
		setStatement = (SetStatement) target;
		this.context = (Context) context;
		this.out = this.context.getWriter();	

		// In debug mode this records the current output line as the start of the statement and
		// maps it to a single target line.
		if (CommonUtilities.generateForDebug(this.context.getOptions())) {
			StatementMapInfo stmtMapInfo = StatementMapInfo.makeInfo(setStatement);
			stmtMapInfo.targetStartLine = this.out.getLineNumber();
			stmtMapInfo.numberTargetLines = 1;
			this.context.getStatementInfoList().add(stmtMapInfo);
		}

		// This is the same test as name(), so the template chosen always agrees with the alias
		// form that name() prints.
		if (((Part)setStatement.getDataRef().getBinding()).isDataItem()) {
			SetStatementTemplates.genSetItemNull(this, this.out);
		}		else {
			SetStatementTemplates.genSetRecordEmpty(this, this.out);

		}

	}
}
