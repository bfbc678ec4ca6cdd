/*
 * Generates COBOL source and companion outputs for an EGL program or table in two phases. Analysis
 * walks the program's parts and stores an info object per part in a Context; generation then runs
 * named actions from the context's factory against those infos. The public analyze(Program, ...)
 * fills the instance fields program, context and programInfo that the private analyze() and
 * generate(Program, ...) read, so it must run first, and generate(Program, ...) calls it itself.
 * Before each analysis, class-level counters and lists in several helper classes are reset so
 * labels, temporaries and indexes restart for every part generated. Table generation uses a local
 * context and leaves the instance fields alone.
 */
package com.ibm.etools.egl.generation.cobol;

import com.ibm.etools.egl.build.cobol.EGLCobolBuildPlanGenerator;
import com.ibm.etools.egl.compiler.CompilerOptions;
import com.ibm.etools.egl.compiler.api.EGLProgramGenerator;
import com.ibm.etools.egl.compiler.api.EGLTableGenerator;
import com.ibm.etools.egl.compiler.api.Result;
import com.ibm.etools.egl.compiler.ast.statements.IoStatement;
import com.ibm.etools.egl.compiler.ast.statements.ReplaceStatement;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.DataStructure;
import com.ibm.etools.egl.compiler.parts.Function;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.compiler.parts.RedefinedRecord;
import com.ibm.etools.egl.compiler.parts.Structure;
import com.ibm.etools.egl.compiler.parts.Table;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.analyzers.DataItemAnalyzer;
import com.ibm.etools.egl.generation.cobol.analyzers.FileAnalyzer;
import com.ibm.etools.egl.generation.cobol.analyzers.FunctionAnalyzer;
import com.ibm.etools.egl.generation.cobol.analyzers.LinkageSectionRecordAnalyzer;
import com.ibm.etools.egl.generation.cobol.analyzers.ProgramAnalyzer;
import com.ibm.etools.egl.generation.cobol.analyzers.RecordAnalyzerFactory;
import com.ibm.etools.egl.generation.cobol.analyzers.StructureAnalyzer;
import com.ibm.etools.egl.generation.cobol.analyzers.TableAnalyzer;
import com.ibm.etools.egl.generation.cobol.analyzers.WorkingStorageRecordAnalyzer;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.common.sql.SqlHostVariable;
import com.ibm.etools.egl.generation.cobol.common.sql.SqlTemporaryHostVariable;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.LiteralInfo;
import com.ibm.etools.egl.generation.cobol.info.LogicalFileInfo;
import com.ibm.etools.egl.generation.cobol.info.PartInfo;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.info.SqlIoStatementInfo;
import com.ibm.etools.egl.generation.cobol.info.SqlRecordInfo;
import com.ibm.etools.egl.generation.cobol.info.StructureInfo;
import com.ibm.etools.egl.generation.cobol.info.WorkingStorageRecordInfo;
import com.ibm.etools.egl.generation.java.CommonUtilities;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Map;

public class EglCOBOLGenerator implements EGLProgramGenerator,EGLTableGenerator
{
	/**
	 * Writer for the program's .cbl file, created in generate(Program, ...) and handed to the
	 * context before the program generator action runs.
	 */
	protected COBOLWriter		out;
	private Program				program;
	private ProgramInfo			programInfo;
	private Context				context;
	/**
	 * The options as held by the context, not necessarily the object passed in; every status
	 * listener update in this class uses it.
	 */
	private CompilerOptions 	compilerOptions;
	
	public EglCOBOLGenerator() 
	{
		super();
	}

	/**
	 * Requires program, context and programInfo to have been set by analyze(Program, ...). The
	 * order matters: all parts are analyzed first, and only then do the redefined-record,
	 * logical-file and replace-statement passes read the infos those analyzers stored in the
	 * context.
	 */
	private void analyze() throws Exception
	{
		DataStructure	workingStorage;
		
	//	First, preprocess the Part's (ie, analyze the abstract semantic graph).
			
		workingStorage = program.getWorkingStorage();
		if ( workingStorage != null )
		{
			// Working storage may be a record or a structure. Either way its info is flagged as
			// the primary working storage only after doAnalysis, because the info is fetched from
			// the context once the analyzer has run.
			if ( ((Part)workingStorage).isRecord() )
			{
				WorkingStorageRecordAnalyzer	analyzer = new WorkingStorageRecordAnalyzer();
				
				analyzer.doAnalysis( workingStorage, context );
				
				WorkingStorageRecordInfo	workingStorageRecordInfo = (WorkingStorageRecordInfo)context.getInfo( workingStorage );
				workingStorageRecordInfo.setPrimaryWorkingStorage( true );
			}
			else
			{
				StructureAnalyzer	analyzer = new StructureAnalyzer();
				
				analyzer.doAnalysis( workingStorage, context );
				
				StructureInfo		structureInfo = (StructureInfo)context.getInfo( workingStorage );
				structureInfo.setPrimaryWorkingStorage( true );
			}
		}
		
		if ( ((Function)program).getRecords().length > 0 )
		{
			Record[]	records = ((Function)program).getRecords();
			
			RecordAnalyzerFactory factory = new RecordAnalyzerFactory();
			for ( int i = 0; i < records.length; i++ )
			{
				// Redefined records are only collected here. They are linked to the records they
				// redefine near the end of this method, after every other part has been analyzed.
				if ( records[i].isRedefinedRecord() )
				{
					programInfo.getRedefinedRecords().add( records[i] );
				}
				// The factory picks the analyzer from the record's kind, and every record,
				// redefined or not, is analyzed.
				RecordAnalyzerFactory.getAnalyzer( records[i] ).doAnalysis( records[i], context );
			}
		}
		
		StructureAnalyzer	structureAnalyzer = new StructureAnalyzer();
		if ( ((Function)program).getStructures().length > 0 )
		{
			Structure	structures[] = ((Function)program).getStructures();
			for ( int i = 0; i < structures.length; i++ )
			{
				structureAnalyzer.doAnalysis( structures[i], context );
			}
		}
		
		DataItemAnalyzer	dataItemAnalyzer = new DataItemAnalyzer();
		if ( ((Function)program).getItems().length > 0 )
		{
			DataItem	dataItems[] = ((Function)program).getItems();
			for ( int i = 0; i < dataItems.length; i++ )
			{
				dataItemAnalyzer.doAnalysis( dataItems[i], context );
			}
		}
		
		LinkageSectionRecordAnalyzer	linkageSectionRecordAnalyzer = new LinkageSectionRecordAnalyzer();
		if ( ((Function)program).getParameters().length > 0 )
		{
			Data	 parameters[] = ((Function)program).getParameters();
			for ( int i = 0; i < parameters.length; i++ )
			{
				//	Records go to the linkage section analyzer; items and structures
				//	are marked as input parameters.
				
                if (((Part) parameters[i]).isDataItem()) 
                {
                    // Parameter items and structures go through the same analyzer instances as the
                    // local declarations, and only afterward are their infos marked as input
                    // parameters.
                    dataItemAnalyzer.doAnalysis((DataItem) parameters[i], context);
                    DataItemInfo info = (DataItemInfo) context.getInfo(parameters[i]);
                    info.setUsedAsInputParm(true);
                } 
                else 
                    if (((Part) parameters[i]).isRecord()) 
                    {
                        linkageSectionRecordAnalyzer.doAnalysis((Record) parameters[i], context);
                    } 
                    else 
                    {
                        // Any parameter that is neither a data item nor a record is cast to
                        // Structure.
                        structureAnalyzer.doAnalysis((Structure) parameters[i], context);
                        StructureInfo info = (StructureInfo) context.getInfo(parameters[i]);
                        info.setUsedAsInputParm(true);
                    }
			}
		}
		
		FileAnalyzer			fileAnalyzer = new FileAnalyzer();
		// Logical files are taken from the values of the manager's map and copied into a list
		// before iterating.
		ListIterator			iterator = new ArrayList(program.getLogicalFileManager().getLogicalFiles().values()).listIterator();

		while( iterator.hasNext() )
		{
			fileAnalyzer.doAnalysis( iterator.next(), context );
		}
		
		ProgramAnalyzer		programAnalyzer = new ProgramAnalyzer();
		programAnalyzer.doAnalysis( program, context );
		
		//	Now, analyze the used EZE data items and the used EZE functions.
		
		DataItemAnalyzer		ezewordAnalyzer = new DataItemAnalyzer();
		LinkedList				ezewords = new LinkedList(program.getUsedEzeData().values());
		iterator = ezewords.listIterator();
		while( iterator.hasNext() )
		{
			// Each used EZE data item gets the same data-item analysis as a program item, through
			// its own analyzer instance.
			ezewordAnalyzer.doAnalysis( iterator.next(), context );
		}
		
		FunctionAnalyzer		ezeFunctionAnalyzer = new FunctionAnalyzer();
		LinkedList				ezeFunctions = new LinkedList( program.getUsedEzeFunctions().values() );
		iterator = ezeFunctions.listIterator();
		while( iterator.hasNext() )
		{
			ezeFunctionAnalyzer.doAnalysis( iterator.next(), context );
		}
		
		//	Add each redefined record to the info of the record it redefines, so it
		//	later shows up in the redefines part of the generation.
		
		ListIterator	iterator3 = programInfo.getRedefinedRecords().listIterator();
		RedefinedRecord	redefinedRecord;
		RecordInfo		recordInfo;
		while( iterator3.hasNext() )
		{
			redefinedRecord = (RedefinedRecord)iterator3.next();
			// The info of the redefined target is looked up in the context, so the target must
			// have been analyzed by one of the passes above.
			recordInfo = (RecordInfo)context.getInfo( redefinedRecord.getRedefines() );
			recordInfo.getRedefinedRecords().add( redefinedRecord );
		}
		
		//	And finally we need to perform *LOGICAL FILE* analysis by looking at all the
		//	records in each file and setting appropriate overall file attributes.
			
		ListIterator	iteratorLogicalFiles = program.getLogicalFileManager().getLogicalFileList().listIterator();
		LogicalFile				logicalFileFromIterator;
		LogicalFileInfo			logicalFileInfo;
		ListIterator			iteratorRecords;
		RecordInfo				recordInfo2;

		// Each file flag ends up as an OR over the file's records. For example, a file with record
		// A used for input and record B used for update and in a set scan ends with the input,
		// update and set-scan flags true. Its EZELOC flag stays as the file analyzer left it,
		// because this loop only ever sets flags to true.
		while( iteratorLogicalFiles.hasNext() )
		{
			logicalFileFromIterator = (LogicalFile)iteratorLogicalFiles.next();
			logicalFileInfo = (LogicalFileInfo)context.getInfo( logicalFileFromIterator );
			
			iteratorRecords = logicalFileFromIterator.getRecords().listIterator();
			while( iteratorRecords.hasNext() )
			{
				recordInfo2 = (RecordInfo)context.getInfo( iteratorRecords.next() );
				if ( recordInfo2.isUsedForInput() )
				{
					logicalFileInfo.setHasRecordUsedForInput( true );
				}
				
				if ( recordInfo2.isUsedForUpdate() )
				{
					logicalFileInfo.setHasRecordUsedForUpdate( true );
				}
				
				if ( recordInfo2.isUsedInSetScan() )
				{
					logicalFileInfo.setHasRecordUsedInSetScan( true );
				}
				
				if ( recordInfo2.isUsedWithEzeloc() )
				{
					logicalFileInfo.setHasRecordUsedWithEZELOC( true );
				}
			}
		}
		
		//	For each SQL REPLACE statement, point the info of its update statement
		//	back at the REPLACE statement.
		
		ListIterator		sqlStatements = programInfo.getSqlStatementList().listIterator();
		IoStatement			sqlStatement;
		SqlIoStatementInfo	sqlStatementInfo;
		while ( sqlStatements.hasNext() )
		{
			sqlStatement = (IoStatement)sqlStatements.next();
				
				// Only statements of this type code are cast to ReplaceStatement. A replace
				// statement without an update statement is skipped.
				if ( ((Statement)sqlStatement).getStatementType() == 19 )
				{
					IoStatement	updateStatement = ((ReplaceStatement)sqlStatement).getUpdateStatement();
					if ( updateStatement != null )
					{
						sqlStatementInfo = (SqlIoStatementInfo)context.getInfo( updateStatement );
						sqlStatementInfo.setReplaceStatement( sqlStatement );
					}
				}
		}
	}
	
	/**
	 * Runs analysis, writes <alias>.cbl into the generation directory, and then runs the table,
	 * LED, PPT, bind and build-plan steps in that order. Table steps run only when table
	 * generation is on, and the bind step runs only when the program has SQL I/O.
	 */
	public void generate(Program aProgram, CompilerOptions options, Result result)  throws Exception
	{
		analyze( aProgram, options );
		
		String fileName = programInfo.getAlias() + ".cbl";
		// For example, the alias PGM1 gives PGM1.cbl inside the configured generation directory.
		File outputFile = new File(context.getOptions().getGenDirectory(), fileName);
		out = new COBOLWriter(outputFile.getPath(), context );
		out.setUsingLineInfo( context.getOptions().getDebugTrace() );
		context.setWriter( out );
		
		// update status listener
		String[] inserts = {fileName};
		Action	generator = context.getFactory().getAction("PROGRAM_GENERATOR");
		
		try
		{
		CommonUtilities.updateGenerationListenerStatus("1006",inserts,this.compilerOptions);
	
		generator.perform( program, context );
		
		// With line info on, the writer keeps a table mapping template names to 1-based numbers,
		// and a listing of it is appended. Each entry is placed by its number, so the listing
		// comes out in number order: {"x"→2, "y"→1} prints "1 = y" then "2 = x". The numbers must
		// cover 1 through the table size for every slot to be filled.
		if ( out.isUsingLineInfo() )
		{
			int		numberOfTemplates = out.getTemplateNameTable().size();
			String 	templateNames[] = new String[numberOfTemplates];
			
			Map.Entry templateEntry;
			Iterator iterator = out.getTemplateNameTable().entrySet().iterator();
			while (iterator.hasNext()) 
			{
    			templateEntry = (Map.Entry) iterator.next();
				templateNames[((Integer)templateEntry.getValue()).intValue()-1] = (String)templateEntry.getKey();
			}
			
			for ( int x = 0; x < templateNames.length; x++ )
			{
				out.println( (x+1) + " = " + templateNames[x] );
			}
		}
		
		}
		finally
		{
			// Closing in finally releases the .cbl file even when the program generator throws. In
			// that case the exception propagates, and none of the later steps run.
			out.close();
		}
		
		if ( context.getOptions().getGenTables() )
		{
			Table	tables[] = program.getTables();
			for ( int i = 0; i < tables.length; i++ )
			{
				// The action is looked up again for each table, and the same variable is reused
				// for the steps that follow.
				generator = context.getFactory().getAction("TABLE_GENERATOR");
				
				// update status listener
				CommonUtilities.updateGenerationListenerStatus("1009",this.compilerOptions);
				
				generator.perform( tables[i], context );
			}
		}
		
		generator = context.getFactory().getAction( "LED_GENERATOR" );
		generator.perform( program, context );
		
		generator = context.getFactory().getAction( "PPT_GENERATOR" );
		generator.perform( program, context );
		
		if ( programInfo.hasSqlIO() )
		{
			generator = context.getFactory().getAction( "BIND_GENERATOR" );
			generator.perform( program, context );
		}
		
		// Prep and build plan both produce the same build plan. They differ only in the status
		// code reported, and prep wins when both are set.
		if ( options.getPrep() || options.getBuildPlan() )
		{
			EGLCobolBuildPlanGenerator		buildGenerator = new EGLCobolBuildPlanGenerator();
			
			if (options.getPrep())
			{
				// update status listener
				CommonUtilities.updateGenerationListenerStatus("1007",inserts,this.compilerOptions);
			}
			else if (options.getBuildPlan() && !options.getPrep())
			{
				CommonUtilities.updateGenerationListenerStatus("1008",inserts,this.compilerOptions);
			}
			buildGenerator.generate( program, options, context );
		}
	}
	
	/**
	 * Analyzes the program as its generation does, writing nothing, and returns the context that
	 * holds the infos. The build plan of the program alone is made from it too.
	 */
	public Context analyze(Program aProgram, CompilerOptions options)  throws Exception
	{
		// Every call replaces the previous program's state, so one instance holds only the
		// analysis of the most recent program.
		program = aProgram;
		context = new Context( program, options );
		programInfo = new ProgramInfo();
		// The program info is registered before analysis, so the analyzers see the same info
		// object this class reads afterward.
		context.setInfo( program, programInfo );
		
		this.compilerOptions = context.getOptions();
		
		// The reset runs before any analyzer, so the shared counters start from their initial
		// values for this program.
		initializeStaticVariables();
		
		// update status listener
		CommonUtilities.updateGenerationListenerStatus("1005",this.compilerOptions);
		
		analyze();
		return context;
	}
	
	/**
	 * The table's counterpart of analyze(Program, CompilerOptions). It uses a local context and
	 * leaves the instance fields untouched, but still resets the shared static state.
	 */
	public Context analyze(Table table, CompilerOptions options)  throws Exception
	{
		Context context = new Context( table, options );
		
		initializeStaticVariables();
		
		TableAnalyzer	tableAnalyzer = new TableAnalyzer();
		tableAnalyzer.doAnalysis( table, context );
		return context;
	}
	
	public void generate(Table table, CompilerOptions options, Result result)  throws Exception
	{
		// Works only with the context built by analyze(Table, ...); the instance fields play no
		// part here.
		Context context = analyze( table, options );
		Action	gen = context.getFactory().getAction( "TABLE_GENERATOR" );
		gen.perform( table, context );
		
		COBOLGenerator.needsWorkSanjay();
		
		gen = context.getFactory().getAction( "TABLE_LED_GENERATOR" );
		gen.perform( table, context );
		
		COBOLGenerator.needsWorkSanjay();
		
		gen = context.getFactory().getAction( "PPT_GENERATOR" );
		gen.perform( table, context );

		// Unlike the program path, the table build plan reports no status update.
		if ( options.getPrep() || options.getBuildPlan() )
		{
			EGLCobolBuildPlanGenerator		buildGenerator = new EGLCobolBuildPlanGenerator();
			buildGenerator.generate( table, options, context );
		}
	}
	
	/**
	 * Resets class-level state shared by all instances of these classes. Most counters restart at
	 * 1, but the PartInfo counter and the TableAnalyzer index restart at 0, and each list is
	 * replaced with a new empty LinkedList.
	 */
	private void initializeStaticVariables()
	{
		//	Reset the static counters and lists before each generation.
		
    	CobolLabel.setUniqueNumber(1);
    	COBOLWriter.setLineNumber(1);

    	TemporaryVariable.setTemporaryVariableList(new LinkedList());
    	TemporaryVariable.setUniqueNumber(1);

    	DataItemInfo.setDataItemInfoList(new LinkedList());
    	DataItemInfo.setIndexCounter(1);
    	
    	LiteralInfo.setLiteralInfoList(new LinkedList());
    	
    	PartInfo.setCounter(0);
    	
    	RecordInfo.setRecordInfoList(new LinkedList());
    	
    	SqlRecordInfo.setNumberOfRecords(1);
    	
    	StructureInfo.setStructureInfoList(new LinkedList());
    	
    	SqlHostVariable.setLikeCounter(1);

    	SqlTemporaryHostVariable.setTemporaryHostVariables(new LinkedList());
    	SqlTemporaryHostVariable.setUniqueNumber(1);
    	
    	TableAnalyzer.setIndex(0);
	}
}
