/*
 * Builds the procedure division of a called batch program by answering the callbacks of the common
 * procedure-division generator. Most callbacks look up an action by key in the context's factory
 * and run it on the program, so the output comes from whatever action is registered under that
 * key. Some steps are conditional: queue open and close act once per matching logical file, and
 * table routines, time/date routines and commarea parameter receipt depend on the program's
 * tables, program info or context flags.
 */
package com.ibm.etools.egl.generation.cobol.mvscics;

import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.compiler.parts.Function;
import com.ibm.etools.egl.compiler.parts.Table;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.base.ActionFactory;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.common.ProcedureDivisionGenerator;
import com.ibm.etools.egl.generation.cobol.info.LogicalFileInfo;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.template.ProcedureDivisionTemplates;

import java.util.ListIterator;

public class CalledBatchProcedureDivisionGenerator
	extends ProcedureDivisionGenerator
	implements CobolConstants {

	public void applicationIdentification() throws Exception{
		ActionFactory factory = context.getFactory();
		Action generator = factory.getAction( "CALLED_BATCH_IDENTIFY_APPLICATION" );
		generator.perform( program, context );
	}
	
	/**
	 * Runs the close action once per matching file, in logical-file-list order, with the file
	 * rather than the program as the target; a file that is neither temp storage nor type 3
	 * produces nothing.
	 */
	public void cicsQueueCloseRoutine() throws Exception{
		//Close each temp storage file and each file of type 3.
		ListIterator files = program.getLogicalFileManager().getLogicalFileList().listIterator();
		while( files.hasNext() ){
			LogicalFile file = (LogicalFile) files.next();
			LogicalFileInfo fileInfo = (LogicalFileInfo) context.getInfo( file );
			if( fileInfo.isTempStorage() || file.getFileType() == 3 ){		
				Action generator = context.getFactory().getAction( "CICSQ_CLOSE_GENERATOR" );
				generator.perform( file, context );
			}
		}
	}
	
	/**
	 * Uses the same filter and list as cicsQueueCloseRoutine, so the files opened are the files
	 * closed.
	 */
	public void cicsQueueOpenRoutine() throws Exception{
		ListIterator files = program.getLogicalFileManager().getLogicalFileList().listIterator();
		while( files.hasNext() ){
			LogicalFile file = (LogicalFile) files.next();
			LogicalFileInfo fileInfo = (LogicalFileInfo) context.getInfo( file );
			if( fileInfo.isTempStorage() || file.getFileType() == 3 ){		
				Action generator = context.getFactory().getAction( "CICSQ_OPEN_GENERATOR" );
				generator.perform( file, context );
			}
		}
	}
	
	public void controlSection() throws Exception{
		ActionFactory factory = context.getFactory();
		Action generator = factory.getAction( "CALLED_BATCH_CONTROL_SECTION_GENERATOR" );
		generator.perform( program, context );
	}

	public void externalInitialization() throws Exception {
		Action generator = context.getFactory().getAction( "CALLED_BATCH_EXTERNAL_INITIALIZATION" );
		generator.perform( program, context );
	}

	public void initializeStorage() throws Exception{
		ActionFactory factory = context.getFactory();
		Action generator = factory.getAction( "CICS_INITIALIZE_STORAGE_GENERATOR" );
		generator.perform( program, context );
	}
	
	public void mainFunction() throws Exception{
		ProcedureDivisionTemplates.genMainFunction( this, writer );
	}
	
	/**
	 * The cast requires the program to be a Function. Each statement goes to the statement
	 * delegator in source order, and the trailing CONTINUE. is printed even when the function has
	 * no statements.
	 */
	public void mainFunctionStatements() throws Exception{
		Statement[] statements = ((Function)program).getStatements();
	
		ActionFactory factory = context.getFactory();
		
		//Generate code for each statement.
		for(int x = 0; x < statements.length; x++){
			Statement statement = statements[x];			
			Action delegator = factory.getAction( "STATEMENT_GENERATOR_DELEGATOR" );
			delegator.perform( statement, context );
		}
		//Generate output for a NOP.
		writer.print("CONTINUE.\n");	
	}
	
	/**
	 * Both tests must pass: a function with zero parameters, or whose context does not pass
	 * parameters in the commarea, emits no receive code.
	 */
	public void receiveCommareaParms() throws Exception{
		if( ((Function)program).getParameters().length > 0
			&& context.isPassedParametersInCommarea()) {
			Action generator = context.getFactory().getAction( "RECEIVE_PARAMETERS_GENERATOR" );
			generator.perform( program, context );
		}
	}
	
	public void resourceCleanup() throws Exception{
		ActionFactory factory = context.getFactory();
		Action generator = factory.getAction( "CALLED_BATCH_RESOURCE_CLEANUP_GENERATOR" );
		generator.perform( program, context );
	}
	
	/**
	 * Unlike the other steps, the action gets the table array instead of the program; with zero
	 * tables no action is looked up.
	 */
	public void tableHandlingRoutines() throws Exception{
		Table[] tables = program.getTables();
		if( tables.length > 0 ){
			ActionFactory factory = context.getFactory();
			Action generator = factory.getAction( "TABLE_HANDLING_ROUTINES_GENERATOR" );
			generator.perform( tables, context );
		}
	}

	public void terminationLogic() throws Exception{
		ActionFactory factory = context.getFactory();
		Action generator = factory.getAction( "CALLED_BATCH_TERMINATION_GENERATOR" );
		generator.perform( program, context );
	}
		
	/**
	 * Writes the time/date routines only when program info reports use of time/date functions.
	 */
	public void timeDateRoutines() throws Exception{
		ProgramInfo info = (ProgramInfo) context.getInfo( program );
		if( info.usesTimeDateFunctions() ){
			Action generator = context.getFactory().getAction( "EZE_DAY_DATE_TIME_GENERATOR" );
			generator.perform( program, context );
		}
	}	
}
