package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.ast.statements.SelectStatement;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.SelectStatementInfo;

import java.util.ListIterator;

/*
 * Generate a select statement.
 */
public class SelectStatementGenerator extends COBOLGenerator implements Action {
	
	// Valid Parts.
	private SelectStatement selectStatement;
	
	// Parameters.
	private Context context;
	
	/* (non-Javadoc)
	 * Performs each equivalent statement of the select statement through the statement delegator.
	 * @see com.ibm.etools.egl.generation.base.Action#doPerform(java.lang.Object, java.lang.Object)
	 */
	public void doPerform(Object target, Object aContext) throws Exception {
		
		// Nothing is printed for the select statement itself; only its equivalent statements are
		// generated.
		selectStatement = (SelectStatement) target;
		Context context = (Context) aContext;
				
		SelectStatementInfo selectInfo = (SelectStatementInfo) context.getInfo(selectStatement);
		
		Statement statement = null;
		
		// The statements the select statement is equivalent to
		ListIterator statements = selectStatement.getEquivalentStatements().listIterator();
		
		// Looked up once and reused for every equivalent statement.
		Action delegator = context.getFactory().getAction("STATEMENT_GENERATOR_DELEGATOR");

		// Iterate through all statements in selectStatements list and perform them.
		while (statements.hasNext()) {
		
			statement = (Statement) statements.next();
		
			// Flag in the info whether this is a select assignment statement.
			if (statement.getStatementType() == 0) {
				selectInfo.setSelectAssignmentStatement(true);
			} else {
					selectInfo.setSelectAssignmentStatement(false);
			}
				
			delegator.perform(statement, context);
		} // end while
	} // end doperform
} // end class selectStatementGenerator
