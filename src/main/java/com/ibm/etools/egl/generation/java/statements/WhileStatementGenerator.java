package com.ibm.etools.egl.generation.java.statements;

import com.ibm.etools.egl.compiler.ast.statements.ConditionExpr;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.ast.statements.WhileStatement;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.CommonUtilities;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.JavaGenerator;
import com.ibm.etools.egl.generation.java.mapfile.info.StatementMapInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Code generator class for the while statement
 */
public class WhileStatementGenerator extends JavaGenerator implements Action {

	/**
	 * the code generation context 
	 */
	Context context;

	/**
	 * Perform the code generation process for the while statement
	 * @param target - the while statement to be processed
	 * @param context - the context of the operation
	 * @throws Exception
	 */
	public void perform(Object target, Object context) throws Exception {
	

		WhileStatement whileStatement = (WhileStatement) target;
		
		this.context = (Context) context;
		
		out = this.context.getWriter();	
		
		List statInfoList = null;
		
		// Adds the map entry for the loop header, then adds a nested list after it and makes that
		// list current. Map entries for statements in the body therefore land in the nested list.
		if (CommonUtilities.generateForDebug(this.context.getOptions())) {
			StatementMapInfo stmtMapInfo = StatementMapInfo.makeInfo(whileStatement);
			stmtMapInfo.targetStartLine = out.getLineNumber();
			stmtMapInfo.numberTargetLines = 1;
			statInfoList = this.context.getStatementInfoList();
			statInfoList.add(stmtMapInfo);
			// create list of EZE statements embedded under this eze statement for debug
			ArrayList bodyInfoList = new ArrayList();
			statInfoList.add(bodyInfoList);
			this.context.setStatementInfoList(bodyInfoList);
			// Printed without a newline, so this shares the recorded start line with the while
			// header.
			out.print("{int dummy=0;}");
		}
		out.print("while ( ");
		ConditionExpr logicalExpr = whileStatement.getConditionExpr();
		Action genExpr = this.context.getFactory().getAction("LOGICAL_EXPRESSION_GENERATOR");
		genExpr.perform(logicalExpr, this.context);
		out.println(" )");
		
		// The braces are always emitted, so the body is one Java block even when it is a single
		// statement.
		out.println("{");
	
		Statement body = whileStatement.getBody();
		Action genStmt = this.context.getFactory().getAction("STATEMENT_GENERATOR");
		genStmt.perform(body, this.context);
		
		// Restored only in debug mode. Otherwise statInfoList is null and the current list was
		// never replaced.
		if (CommonUtilities.generateForDebug(this.context.getOptions())) {
				this.context.setStatementInfoList(statInfoList);
		}
		
		out.println("}");
		out.println("// end");
	}
}
