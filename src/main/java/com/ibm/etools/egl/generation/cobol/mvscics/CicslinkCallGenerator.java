/*
 * Generates the CICS link form of a call statement. doPerform stores the context, statement,
 * writer and the call linkage binding found by the called program's name, then runs the main
 * template, which calls back into this object. Every callback reads those fields, so they hold
 * only during or after doPerform, and a reused instance overwrites them on its next call.
 */
package com.ibm.etools.egl.generation.cobol.mvscics;

import com.ibm.etools.egl.compiler.ast.statements.CallStatement;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.lookup.CallLinkageBinding;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.CallStatementInfo;
import com.ibm.etools.egl.generation.cobol.template.CicslinkCallTemplates;

import java.util.List;

public class CicslinkCallGenerator
	extends COBOLGenerator
	implements Action, CicslinkCallTemplates.Interface{
		
	Context context;
	CallStatement statement;
	COBOLWriter writer;
	CallLinkageBinding linkage;


	public void commareaLength() throws Exception{
		CallStatementInfo info = (CallStatementInfo)context.getInfo( statement );
		writer.print(info.getCommareaOffset());
	}

	public void doPerform(Object target, Object aContext) throws Exception {
		
		context = (Context)aContext;
		statement = (CallStatement)target;
		writer = context.getWriter();
		
		//Extract information from the binding.
		linkage = context.getProgram().getLinkageManager().getCallLinkage( statement.getProgramName() )
			.getCallLinkageBinding();
	
		CicslinkCallTemplates.genCicslinkCall( this, writer );
	}
		
	/**
	 * errorHandler and normalTerminationHandler both key on the statement's handler: without one,
	 * just the default error handler is written; with one, the exception and normal-termination
	 * handlers are written and handlerStatements delegates the handler's statements.
	 */
	public void errorHandler() throws Exception{
		Statement exceptionHandler = statement.getHandler();
		if (exceptionHandler == null)
			CicslinkCallTemplates.genDefaultErrorHandler(this, writer);
		else
			CicslinkCallTemplates.genExceptionHandler(this, writer);
	}
	
	public Context getContext(){ return context; }
	
	public CallStatement getStatement(){ return statement; }
	
	public COBOLWriter getWriter(){ return writer; }
	
	public void handlerStatements() throws Exception{
		Statement exceptionHandler = statement.getHandler();
		if (exceptionHandler != null) {
			Action generator = context.getFactory().getAction("STATEMENT_GENERATOR_DELEGATOR");
			generator.perform(exceptionHandler, context);
		}
	}
	
	/**
	 * A null or empty argument list writes no argument code.
	 */
	public void linkArguments() throws Exception{
		List argumentList = statement.getArgumentList();
		if( argumentList != null && ! argumentList.isEmpty() ){
			CicslinkCallTemplates.genLinkArguments( this, writer );
		}
	}

	public void normalTerminationHandler() throws Exception{
		if( statement.getHandler() != null )
			CicslinkCallTemplates.genNormalTerminationHandler( this, writer );
	}

	/**
	 * Matches commptr case-insensitively, so COMMPTR also picks the pointer form; any other form,
	 * blank included, prints EZERTS-LINK-COMMDATA, and a null form throws.
	 */
	public void rtsParmType() throws Exception{
		if( linkage.getParmForm().equalsIgnoreCase( "commptr" ) )
			writer.print( "EZERTS-LINK-COMMPTR" );
		else
			writer.print( "EZERTS-LINK-COMMDATA" );
	}

	public void setContext(Context newContext){ context = newContext; }

	public void setStatement(CallStatement newStatement){ statement = newStatement; }

	public void setWriter(COBOLWriter newWriter){ writer = newWriter; }
	
}
