/*
 * Analyzes an if statement in a fixed order: the condition, then the then part, then the optional
 * else part. The if is marked complex when any of the three reports complex. Arithmetic
 * expressions found in the condition are given the alias of the enclosing function. The program's
 * temporary variables are unlocked between the condition and the branches. Each child analyzer
 * registers its info in the shared context, and this code reads that info back right after each
 * call.
 */
package com.ibm.etools.egl.generation.cobol.analyzers;

import com.ibm.etools.egl.compiler.ast.statements.ConditionExpr;
import com.ibm.etools.egl.compiler.ast.statements.IfStatement;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.ast.statements.StatementNode;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.AssignmentExpressionInfo;
import com.ibm.etools.egl.generation.cobol.info.ComplexInfo;
import com.ibm.etools.egl.generation.cobol.info.ConditionExprInfo;
import com.ibm.etools.egl.generation.cobol.info.FunctionInfo;
import com.ibm.etools.egl.generation.cobol.info.IfStatementInfo;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;

import java.util.ListIterator;

public class IfStatementAnalyzer implements Analyzer {
	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.cobol.analyzers.Analyzer#doAnalysis(java.lang.Object, com.ibm.etools.egl.generation.cobol.Context)
	 */
	public void doAnalysis(Object target, Context context) throws Exception {
		IfStatement ifStatement = (IfStatement) target;
		IfStatementInfo ifInfo = new IfStatementInfo();
		Statement thenPart;
		Statement elsePart;
		Analyzer analyzer;
		ComplexInfo statementInfo;
		ConditionExpr conditionExpr;
		ConditionExprInfo conditionExprInfo;
		context.setInfo(target, ifInfo);
		ifInfo.setStatementNumber(context.getStatementCount());
		//process the expression
		conditionExpr = ifStatement.getConditionExpr();
		analyzer = new ConditionExprAnalyzer();
		analyzer.doAnalysis(conditionExpr, context);
		// Read back only after the analysis call, because that call is what registers the info.
		conditionExprInfo = (ConditionExprInfo) context.getInfo(conditionExpr);
		//pass up attribute of expression
		if (conditionExprInfo.isComplex())
			ifInfo.setComplex(true);
		//see if we have any arithmetic expressions which need temp variables
		if (!conditionExprInfo.getArithmeticExpressions().isEmpty()) {
			//add the names of the functions we'll need
			ListIterator listIt = conditionExprInfo.getArithmeticExpressions().listIterator();
			while (listIt.hasNext()) {
				// Looks up the same enclosing-function info on every pass, so all arithmetic
				// expressions of the condition get that one alias; with two expressions, both
				// carry the same function name.
				FunctionInfo functionInfo = (FunctionInfo) context.getInfo(((StatementNode) target).getFunction());
				String functionAlias = functionInfo.getAlias();
				AssignmentExpressionInfo assignmentExpressionInfo =
					(AssignmentExpressionInfo) context.getInfo(listIt.next());
				assignmentExpressionInfo.setFunctionName(functionAlias);
			}
		}
		//clear the function's temporary variable usage flag
		ProgramInfo programInfo = (ProgramInfo) context.getInfo(context.getProgram());
		// Runs after the condition and before either branch, so temporaries held while analyzing
		// the condition are released before the branches are analyzed.
		programInfo.unlockTemporaryVariables();
		//process the then part of statement
		thenPart = ifStatement.getThenPart();
		analyzer = StatementAnalyzerFactory.getAnalyzer(thenPart);
		analyzer.doAnalysis(thenPart, context);
		// The branch's analyzer must have registered a ComplexInfo, or a subclass of it, for the
		// branch, or this cast fails.
		statementInfo = (ComplexInfo) context.getInfo(thenPart);
		if (statementInfo.isComplex())
			ifInfo.setComplex(true);
		elsePart = ifStatement.getElsePart();
		if (elsePart != null) {
			analyzer = StatementAnalyzerFactory.getAnalyzer(elsePart);
			analyzer.doAnalysis(elsePart, context);
			statementInfo = (ComplexInfo) context.getInfo(elsePart);
			if (statementInfo.isComplex())
				ifInfo.setComplex(true);
		}
	}
}
