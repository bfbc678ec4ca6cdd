package com.ibm.etools.egl.generation.cobol.analyzers;

import com.ibm.etools.egl.compiler.ast.statements.ConditionExpr;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.ast.statements.WhileStatement;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.ComplexInfo;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.info.WhileStatementInfo;

public class WhileStatementAnalyzer implements Analyzer {

	public WhileStatementAnalyzer() {
		super();
	}
	/**
	 * @param input is a filtered program part
	 * @param context is the code generation context (holder for all state information during
	 *                code generation)
	 */
	public void doAnalysis(Object input, Context context) throws Exception {
    	WhileStatement statement = (WhileStatement) input;
    	WhileStatementInfo statementInfo;
		
	    	// Create an info object to hold information about this part.
			statementInfo = new WhileStatementInfo();
	
	    	// Store the info object in a map keyed by the part for later retrieval.
	    	context.setInfo(statement,statementInfo);
	    	
	    	// get statement number
	    	statementInfo.setStatementNumber(context.getStatementCount());
	    	
	    	//get code complexity
	    	ConditionExpr condExpr = statement.getConditionExpr();
	    	// The condition is analyzed first so that its info, which must be a ComplexInfo, is in
	    	// the context before the cast below.
	    	Analyzer analyzer = new ConditionExprAnalyzer();
	    	analyzer.doAnalysis(condExpr,context);
	    	if(((ComplexInfo)context.getInfo(condExpr)).isComplex()){
	    		statementInfo.setComplex(true);
	    	}
	    	
	    	// Temporary variables are unlocked after the condition is analyzed and before the body
	    	// is; moving this call changes which of the two is analyzed with them unlocked.
	    	ProgramInfo programInfo = (ProgramInfo)context.getInfo(context.getProgram());
	    	programInfo.unlockTemporaryVariables();
	    	
	    	Statement body = statement.getBody();
	    	analyzer = StatementAnalyzerFactory.getAnalyzer(body);	    	
	    	analyzer.doAnalysis(body,context);
	    	// The while statement is complex if either its condition or its body is complex; this
	    	// method only ever sets the flag, never clears it.
	    	if(((ComplexInfo)context.getInfo(body)).isComplex()){
	    		statementInfo.setComplex(true);
	    	}
    }

}
