/*
 * Writes a Java if statement, with an optional else block, for one IF statement. The condition
 * goes to the logical-expression action and each branch to the statement action. In debug
 * generation, the IF's mapping entry is followed in the context's statement list by one nested
 * list per branch. The context points at each nested list while its branch is generated, so that
 * branch's statements are recorded inside it.
 */
package com.ibm.etools.egl.generation.java.statements;

import com.ibm.etools.egl.compiler.ast.statements.ConditionExpr;
import com.ibm.etools.egl.compiler.ast.statements.IfStatement;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.CommonUtilities;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.JavaGenerator;
import com.ibm.etools.egl.generation.java.mapfile.info.StatementMapInfo;

import java.util.ArrayList;
import java.util.List;

public class IfStatementGenerator extends JavaGenerator implements Action {
	private Context context;

	public void perform(Object target, Object newContext) throws Exception {
		IfStatement ifStatement = (IfStatement) target;
		context = (Context) newContext;
		out = context.getWriter();

		// If generating for debug, record the IF statement and collect the
		// statements of each branch in a nested list.
		List infoList = null;
		boolean genMapInfo = CommonUtilities.generateForDebug(context.getOptions());
		if (genMapInfo) {
			StatementMapInfo info = StatementMapInfo.makeInfo(ifStatement);
			info.targetStartLine = out.getLineNumber();
			info.numberTargetLines = 1;
			infoList = context.getStatementInfoList();
			infoList.add(info);
			ArrayList newInfoList = new ArrayList();
			infoList.add(newInfoList);
			context.setStatementInfoList(newInfoList);
		}

		// The generated code has the form "if ( condition )" with the then part in braces. The "//
		// else" and "// end" lines are comments written into the generated Java.
		out.print("if ( ");
		ConditionExpr logicalExpr = ifStatement.getConditionExpr();
		Action genExpr =
			context.getFactory().getAction("LOGICAL_EXPRESSION_GENERATOR");
		genExpr.perform(logicalExpr, context);
		out.println(" )");
		out.println("{");
		Statement body = ifStatement.getThenPart();

		Action genStmt = context.getFactory().getAction("STATEMENT_GENERATOR");
		genStmt.perform(body, context);
		out.println("}");

		if (ifStatement.getElsePart() != null) {
			out.println("// else");
			out.println("else");
			out.println("{");
			// The else branch gets its own list, added to the outer list after the then list.
			if (genMapInfo) {
				ArrayList newInfoList = new ArrayList();
				infoList.add(newInfoList);
				context.setStatementInfoList(newInfoList);
			}
			body = ifStatement.getElsePart();
			genStmt.perform(body, context);
			out.println("}");
		}

		// Restoring the outer list makes statements after the IF be recorded beside it rather than
		// inside the last branch's list.
		if (genMapInfo) {
			context.setStatementInfoList(infoList);
		}
		out.println("// end");
	}
}
