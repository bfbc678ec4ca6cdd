/*
 * Builds a fixed lookup table in its constructor that maps upper-case action keys to fully
 * qualified class-name strings. The classes sit in the common, common.sql, io, mvscics and
 * mvsbatch packages, plus the delegators package. The only behaviour is the run of put calls. A
 * later get or getProperty with a key returns the class name as a String, or null for any key not
 * listed. Keys match as exact, case-sensitive strings. Each instance builds and owns its own copy,
 * so nothing is shared between instances.
 */
package com.ibm.etools.egl.generation.cobol;

import java.util.Properties;

/**
 * Lookup table from action keys to the fully qualified names of the classes that handle them. The
 * class names are stored as plain strings and nothing here loads or checks them, so a moved or
 * renamed class is not caught when the table is built. Properties is a Hashtable, so a null key or
 * value is rejected. Iteration order does not follow the order of the put calls below.
 */
public class EGLCobolActions extends Properties {
	
	/**
	 * Every new instance rebuilds the whole table, so entries put into one instance later are not
	 * seen by any other instance.
	 */
	public EGLCobolActions(){		
		// No defaults table is passed, so getProperty on a key that is not listed below returns
		// null rather than falling back to another table.
		super();
		// Maps each generator key to the fully qualified name of its implementing class.
		put("LED_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.LEDFileGenerator");
		// The key names the generator without its package, and the value adds the common package.
		// A lookup must use the key exactly as written, so PPT_GENERATOR with a trailing space or
		// in lower case finds nothing.
		put("PPT_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.PPTGenerator");
		put("TABLE_LED_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.TableLEDFileGenerator");
		put("TRANSACTION_CONTROL_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.TransactionControlGenerator");
		put("BIND_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.BindFileGenerator");
		put("TRACEBACK_LOGIC_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.TracebackLogicGenerator");
		// This run mixes the common and io packages, and the key names show no pattern for which
		// is which. INITIALIZE_KEY_GENERATOR points into io while its neighbours point into
		// common, so read the package from each value.
		put("INITIALIZE_KEY_GENERATOR", "com.ibm.etools.egl.generation.cobol.io.InitializeKeyGenerator");
		put("EXTERNAL_FILE_CONTROL_BLOCK_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.ExternalFileControlBlockGenerator");
		put("MQ_INITIALIZE_ROUTINE_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.MQInitializeRoutineGenerator");
		put("MQ_IO_ROUTINE_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.MQIoRoutineGenerator");
		put("REDEFINED_RECORDS_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.RedefinedRecordsGenerator");
		put("CICS_COMMAND_GENERATOR", "com.ibm.etools.egl.generation.cobol.io.CicsCommandGenerator");
		// The key puts EIBRESP before CHECK while the class name puts Check first, so searching
		// the codebase for the key text does not lead to the class file.
		put("EIBRESP_CHECK_GENERATOR", "com.ibm.etools.egl.generation.cobol.io.CheckEibrespGenerator");
		put("CICS_END_BROWSE_GENERATOR", "com.ibm.etools.egl.generation.cobol.io.CicsEndBrowseGenerator");
		put("SET_SCAN_OFF_GENERATOR", "com.ibm.etools.egl.generation.cobol.io.SetScanOffGenerator");
		put("CALCULATE_RECORD_LENGTH_GENERATOR", "com.ibm.etools.egl.generation.cobol.io.CalculateRecordLengthGenerator");
		put("MOVE_FROM_KEY_GENERATOR", "com.ibm.etools.egl.generation.cobol.io.MoveFromKeyGenerator");
		put("MOVE_TO_KEY_GENERATOR", "com.ibm.etools.egl.generation.cobol.io.MoveToKeyGenerator");
		put("CICS_UNLOCK_GENERATOR", "com.ibm.etools.egl.generation.cobol.io.CicsUnlockGenerator");
		// These three keys differ only in their last letters (I, IO, O), as do the three class
		// names. Each key is paired with the class carrying the same suffix, and a swapped pair
		// would still build without complaint.
		put("EZEOPENI_SECTION_GENERATOR", "com.ibm.etools.egl.generation.cobol.io.EzeopeniSectionGenerator");
		put("EZEOPENIO_SECTION_GENERATOR", "com.ibm.etools.egl.generation.cobol.io.EzeopenioSectionGenerator");
		put("EZEOPENO_SECTION_GENERATOR", "com.ibm.etools.egl.generation.cobol.io.EzeopenoSectionGenerator");
		// Here the key and the class name differ (NATIVE_FILE_OPEN_SECTION to
		// EzeopenSectionGenerator), as they do for the close entry below and for
		// IO_SECTION_GENERATOR and STACK_SECTION_GENERATOR. When tracing a class, search the
		// values rather than the keys.
		put("NATIVE_FILE_OPEN_SECTION_GENERATOR", "com.ibm.etools.egl.generation.cobol.io.EzeopenSectionGenerator");
		// The close entry's class is FileCloseSectionGenerator, not an Eze-prefixed name like the
		// open entries above it.
		put("NATIVE_FILE_CLOSE_SECTION_GENERATOR", "com.ibm.etools.egl.generation.cobol.io.FileCloseSectionGenerator");
		put("CICS_IO_LOGIC_GENERATOR", "com.ibm.etools.egl.generation.cobol.io.CicsIoLogicGenerator");
		put("SET_RECORD_EMPTY_SECTION_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.SetRecordEmptySectionGenerator");
		put("SET_STRUCTURE_EMPTY_SECTION_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.SetStructureEmptySectionGenerator");
		// The CICSQ keys share a prefix, and each value is a CicsQ class in the io package. Close
		// and open have their own keys, separate from the logic keys that follow.
		put("CICSQ_LOGIC_GENERATOR", "com.ibm.etools.egl.generation.cobol.io.CicsQLogicGenerator");
		put("CICSQ_CLOSE_GENERATOR", "com.ibm.etools.egl.generation.cobol.io.CicsQCloseGenerator");
		put("CICSQ_OPEN_GENERATOR", "com.ibm.etools.egl.generation.cobol.io.CicsQOpenGenerator");
		put("CICSQ_SPOOL_LOGIC_GENERATOR", "com.ibm.etools.egl.generation.cobol.io.CicsQSpoolLogicGenerator");
		put("CICSQ_TEMPORARY_STORAGE_LOGIC_GENERATOR", "com.ibm.etools.egl.generation.cobol.io.CicsQTempStorageLogicGenerator");
		put("CICSQ_TRANSIENT_LOGIC_GENERATOR", "com.ibm.etools.egl.generation.cobol.io.CicsQTransientlLogicGenerator");
		// This key and CALL_CONVERT_GENERATOR further down use similar words and both map into io,
		// but they name different classes: ConversionCallGenerator here and CallConvertGenerator
		// there.
		put("CONVERSION_CALL_GENERATOR", "com.ibm.etools.egl.generation.cobol.io.ConversionCallGenerator");
		put("FILE_INTERSECTION_BLOCK_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.FileIntersectionBlockGenerator");
		put("UPDATE_VARIABLE_LENGTH_ITEM_GENERATOR", "com.ibm.etools.egl.generation.cobol.io.UpdateVariableLengthItemGenerator");
		put("CHECK_UPDATE_GENERATOR", "com.ibm.etools.egl.generation.cobol.io.CheckUpdateGenerator");
		put("FILE_RECORD_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.FileRecordGenerator");
		// Unlike its common-package neighbours, this key has no platform prefix, yet it maps into
		// the mvscics package.
		put("SEGMENTATION_FIELDS_GENERATOR", "com.ibm.etools.egl.generation.cobol.mvscics.SegmentationFieldsGenerator");
		put("APPLICATION_PROFILE_BLOCK_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.ApplicationProfileBlockGenerator");
		put("CONTROL_LOGIC_FIELDS_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.ControlLogicFieldsGenerator");
		// DATA_DIVISION_GENERATOR and TABLE_DATA_DIVISION_GENERATOR further down are separate keys
		// with separate classes; sharing words in a key does not mean sharing a class.
		put("DATA_DIVISION_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.DataDivisionGenerator");
		put("DATA_ITEM_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.DataItemGenerator");
		put("EXTERNAL_PARAMETER_CONTROL_BLOCK_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.ExternalParameterControlBlockGenerator");
		put("LINKAGE_SECTION_RECORD_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.LinkageSectionRecordGenerator");
		put("LINKAGE_SECTION_FUNCTION_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.LinkageSectionFunctionGenerator");
		put("FUNCTION_RETURN_ITEMS_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.FunctionReturnItemsGenerator");
		put("ITEM_FIXUP_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.ItemFixupGenerator");
		// The common, mvsbatch and mvscics entries all name a class called LinkageSectionGenerator
		// and differ only in package. When editing one of them, change the full value, not just
		// the trailing class name.
		put("LINKAGE_SECTION_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.LinkageSectionGenerator");
		put("MVSBATCH_LINKAGE_SECTION_GENERATOR", "com.ibm.etools.egl.generation.cobol.mvsbatch.LinkageSectionGenerator");
		put("MVSCICS_LINKAGE_SECTION_GENERATOR", "com.ibm.etools.egl.generation.cobol.mvscics.LinkageSectionGenerator");
		// This entry and the next share the simple name StaticDataBlocksGenerator; the mvscics and
		// common packages are what tell them apart.
		put("MVSCICS_STATIC_DATA_BLOCKS_GENERATOR", "com.ibm.etools.egl.generation.cobol.mvscics.StaticDataBlocksGenerator");
		put("STATIC_DATA_BLOCKS_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.StaticDataBlocksGenerator");
		put("TEMPORARY_VARIABLES_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.TemporaryVariablesGenerator");
		put("WORKING_STORAGE_RECORD_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.WorkingStorageRecordGenerator");
		put("WORKING_STORAGE_SECTION_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.WorkingStorageSectionGenerator");
		put("NATIVE_FILE_CONTROL_BLOCK_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.NativeFileControlBlockGenerator");
		// The SQL_ keys in this run map into the common.sql subpackage one level below common, so
		// their values carry an extra package segment.
		put("SQL_CONTROL_BLOCKS_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.sql.SqlControlBlocksGenerator");
		put("SQL_CURSOR_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.sql.SqlCursorGenerator");
		put("SQL_ROW_RECORD_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.sql.SqlRowRecordGenerator");
		put("SQL_TEMPORARY_VARIABLE_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.sql.SqlTemporaryVariableGenerator");
		put("SQL_WORKING_STORAGE_SECTION_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.sql.SqlWorkingStorageSectionGenerator");
		put("MQ_MESSAGE_RECORD_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.MQMessageRecordGenerator");
		put("STRUCTURE_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.StructureGenerator");
		put("BUFFER_DESCRIPTORS_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.BufferDescriptorsGenerator");
		// The key leaves out the Or that the class name has (RecordOrStructureLevelMoveGenerator),
		// so key and class do not match word for word.
		put("RECORD_STRUCTURE_LEVEL_MOVE_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.RecordOrStructureLevelMoveGenerator");
		// This entry is distinct from CALL_STATEMENT_GENERATOR further down, which names a class
		// in the common package rather than in delegators.
		put("CALL_STATEMENT_DELEGATOR", "com.ibm.etools.egl.generation.cobol.delegators.CallStatementDelegator");
		
		// A put on a key that is already present replaces the earlier value. Both calls here store
		// the same class name, so the table ends up with a single CALL_TYPE_DELEGATOR entry. If
		// the two lines ever differ, the later one wins.
		put("CALL_TYPE_DELEGATOR", "com.ibm.etools.egl.generation.cobol.delegators.CallTypeDelegator");
		put("CALL_TYPE_DELEGATOR", "com.ibm.etools.egl.generation.cobol.delegators.CallTypeDelegator");
		
		// LINKAGE_SECTION_DELEGATOR and LINKAGE_SECTION_GENERATOR are different keys: this one
		// resolves to a class in delegators, the other to one in common.
		put("LINKAGE_SECTION_DELEGATOR", "com.ibm.etools.egl.generation.cobol.delegators.LinkageSectionDelegator");
		// The key ends in _GENERATOR but the value is in the delegators package; a key's suffix
		// does not say which package its class lives in.
		put("PROGRAM_GENERATOR", "com.ibm.etools.egl.generation.cobol.delegators.ProgramGeneratorDelegator");
		put("STATEMENT_GENERATOR_DELEGATOR", "com.ibm.etools.egl.generation.cobol.delegators.StatementGeneratorDelegator");
		
		// The key says BLOCK, singular, while the class is StaticDataBlocksDelegator, plural, so a
		// lookup must use the singular form exactly.
		put("STATIC_DATA_BLOCK_DELEGATOR", "com.ibm.etools.egl.generation.cobol.delegators.StaticDataBlocksDelegator");
		put("FUNCTION_INVOCATION_DELEGATOR", "com.ibm.etools.egl.generation.cobol.delegators.FunctionInvocationDelegator");
		put("RECORD_DEFINITION_DELEGATOR", "com.ibm.etools.egl.generation.cobol.delegators.RecordDefinitionDelegator");
		put("SQL_IO_LOGIC_DELEGATOR", "com.ibm.etools.egl.generation.cobol.delegators.SqlIoLogicDelegator");
		// This delegator key is separate from CICS_IO_LOGIC_GENERATOR above and from the
		// VSAM_..._LOGIC_GENERATOR keys further down, each of which maps to its own io class.
		put("CICS_VSAM_IO_LOGIC_DELEGATOR", "com.ibm.etools.egl.generation.cobol.delegators.CicsVsamIoLogicDelegator");

		// The environment and identification division keys map into common, as
		// DATA_DIVISION_GENERATOR does above.
		put("ENVIRONMENT_DIVISION_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.EnvironmentDivisionGenerator");
		put("IDENTIFICATION_DIVISION_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.IdentificationDivisionGenerator");
		put("COMPLEX_CONDITION_EXPR_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.ComplexConditionExprGenerator");
		put("EXPANDED_CONDITION_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.ExpandedConditionGenerator");
		put("SIMPLE_CONDITION_EXPR_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.SimpleConditionExprGenerator");
		put("TEMPORARY_NUMERIC_MOVE_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.TemporaryNumericMoveGenerator");
		// The arithmetic keys in this run all map into common. COBOL_MATH and CSPMATH are separate
		// keys with separate classes, and only the first has an underscore inside it, so the key
		// text must be copied exactly.
		put("ARITHMETIC_COBOL_MATH_EXPRESSION_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.ArithmeticCobolMathExpressionGenerator");
		put("ARITHMETIC_CSPMATH_EXPRESSION_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.ArithmeticCSPMathExpressionGenerator");
		put("ARITHMETIC_EXPRESSION_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.ArithmeticExpressionGenerator");
		// The key says VARIABLES, plural, while the class name ends in TemporaryVariableGenerator,
		// singular.
		put("ARITHMETIC_EXPRESSION_TEMPORARY_VARIABLES_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.ArithmeticExpressionTemporaryVariableGenerator");
		put("ARITHMETIC_MODULUS_EXPRESSION_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.ArithmeticModulusExpressionGenerator");
		put("ARITHMETIC_REMAINDER_EXPRESSION_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.ArithmeticRemainderExpressionGenerator");
		// The same key is put twice, as with CALL_TYPE_DELEGATOR, so the later line decides the
		// stored value.
		put("ASSIGNMENT_DATA_TYPE_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.AssignmentDataMoveGenerator");
		put("ASSIGNMENT_DATA_TYPE_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.AssignmentDataMoveGenerator");
		// The CALLED_BATCH and MAIN_BATCH keys in this run map into mvscics, not mvsbatch,
		// although an mvsbatch class does appear elsewhere in this table.
		put("CALLED_BATCH_GENERATOR", "com.ibm.etools.egl.generation.cobol.mvscics.CalledBatchProgramGenerator");
		// This key, like MAIN_BATCH_PROCEDURE_DIVISION, CALLED_CONTROL_SECTION and
		// CALLED_BATCH_EXTERNAL_INITIALIZATION, does not end in _GENERATOR even though its class
		// ends in Generator. A lookup that adds the suffix gets null.
		put("CALLED_BATCH_IDENTIFY_APPLICATION", "com.ibm.etools.egl.generation.cobol.mvscics.CalledBatchIdentifyApplicationGenerator");
		put("CALLED_BATCH_PROCEDURE_DIVISION_GENERATOR", "com.ibm.etools.egl.generation.cobol.mvscics.CalledBatchProcedureDivisionGenerator");
		put("CALLED_BATCH_RESOURCE_CLEANUP_GENERATOR", "com.ibm.etools.egl.generation.cobol.mvscics.CalledBatchResourceCleanupGenerator");
		// This entry sits among the called-batch entries but maps into common, unlike
		// CALLED_BATCH_RESOURCE_CLEANUP_GENERATOR just above it, which maps into mvscics.
		put("RESOURCE_CLEANUP_SECTION_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.ResourceCleanupSectionGenerator");
		put("CALLED_BATCH_TERMINATION_GENERATOR", "com.ibm.etools.egl.generation.cobol.mvscics.CalledBatchTerminationLogicGenerator");
		put("MAIN_BATCH_GENERATOR", "com.ibm.etools.egl.generation.cobol.mvscics.MainBatchProgramGenerator");
		put("MAIN_BATCH_PROCEDURE_DIVISION", "com.ibm.etools.egl.generation.cobol.mvscics.MainBatchProcedureDivisionGenerator");
		put("MAIN_BATCH_TERMINATION_GENERATOR", "com.ibm.etools.egl.generation.cobol.mvscics.MainBatchTerminationLogicGenerator");
		// This key and CALLED_BATCH_CONTROL_SECTION_GENERATOR map to the same class. Changing one
		// value without the other makes the two keys resolve to different classes.
		put("CALLED_CONTROL_SECTION", "com.ibm.etools.egl.generation.cobol.mvscics.CalledBatchControlSectionGenerator");
		put("CICS_INITIALIZE_STORAGE_GENERATOR", "com.ibm.etools.egl.generation.cobol.mvscics.CicsInitializeStorageGenerator");
		// The key reads CONTROL then APPLICATION, while the class name reads ApplicationControl,
		// so the two do not match when searched as text.
		put("CONTROL_APPLICATION_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.ApplicationControlGenerator");
		put("FUNCTION_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.FunctionGenerator");
		put("CALLED_BATCH_CONTROL_SECTION_GENERATOR", "com.ibm.etools.egl.generation.cobol.mvscics.CalledBatchControlSectionGenerator");
		put("CALLED_BATCH_EXTERNAL_INITIALIZATION", "com.ibm.etools.egl.generation.cobol.mvscics.CalledBatchExternalInitializationGenerator");
		// RECEIVE_PARAMETERS_GENERATOR has no platform prefix but maps into mvscics, while
		// REFRESH_STORAGE and REPORT_ERRORS below it map into common.
		put("RECEIVE_PARAMETERS_GENERATOR", "com.ibm.etools.egl.generation.cobol.mvscics.ReceiveParametersGenerator");
		put("REFRESH_STORAGE_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.RefreshStorageGenerator");
		put("REPORT_ERRORS_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.ReportErrorsGenerator");
		put("STACK_SECTION_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.FunctionStackMaintenanceGenerator");

		put("ASSIGNMENT_STATEMENT_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.AssignmentStatementGenerator");
		put("BLOCK_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.BlockGenerator");
		// The CALLAREA and CICSLINK entries map into mvscics. The key CICSLINK_CALL_GENERATOR and
		// the class CicslinkCallGenerator spell the same word with different letter case.
		put("CALLAREA_TEARDOWN_GENERATOR", "com.ibm.etools.egl.generation.cobol.mvscics.CallareaTeardownGenerator");
		put("CICSLINK_CALL_GENERATOR", "com.ibm.etools.egl.generation.cobol.mvscics.CicslinkCallGenerator");
		// This key and APPLICATION_CALL_GENERATOR name classes with the same simple name, one in
		// mvscics and one in common.
		put("CICS_APPLICATION_CALL_GENERATOR", "com.ibm.etools.egl.generation.cobol.mvscics.ApplicationCallStatementGenerator");
		// This key maps to FunctionInvocationGenerator in common, a different class from the
		// FunctionInvocationDelegator reached through FUNCTION_INVOCATION_DELEGATOR.
		put("FUNCTION_INVOCATION_STATEMENT_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.FunctionInvocationGenerator");
		put("FUNCTION_STATEMENT_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.FunctionStatementGenerator");
		put("APPLICATION_CALL_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.ApplicationCallStatementGenerator");
		put("IF_STATEMENT_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.IfStatementGenerator");
		// NATIVE_CALL_GENERATOR and NATIVE_PARAMETER_GENERATOR near the end are separate entries
		// with separate classes in common.
		put("NATIVE_CALL_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.NativeCallGenerator");

		// REMOTE_CALL_GENERATOR has no CICS_ prefix, but like CICS_APPLICATION_CALL_GENERATOR
		// above it maps into mvscics.
		put("REMOTE_CALL_GENERATOR", "com.ibm.etools.egl.generation.cobol.mvscics.RemoteCallGenerator");
		put("WHILE_STATEMENT_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.WhileStatementGenerator");
		
		put("STRING_MATH_FUNCTION_INVOCATION_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.StringMathFunctionInvocationGenerator");
		// The CICS_ key selects the mvscics class, while the key above selects the common class of
		// the same simple name.
		put("CICS_STRING_MATH_FUNCTION_INVOCATION_GENERATOR", "com.ibm.etools.egl.generation.cobol.mvscics.StringMathFunctionInvocationGenerator");		

		// The EZE-named entries are split across packages: EZECONCT, EZECONV and EZEPURGE map into
		// common, while EZE_DAY_DATE_TIME_GENERATOR maps into mvscics.
		put("EZECONCT_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.EzeConctGenerator");	
				
		// This key has an underscore after EZE, which EZECONCT and EZECONV do not. It has no
		// common-package counterpart in the table, so its lookup always yields the mvscics class.
		put("EZE_DAY_DATE_TIME_GENERATOR", "com.ibm.etools.egl.generation.cobol.mvscics.EzeDayDateTimeCICSGenerator");

		put("IO_STATEMENT_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.IoStatementGenerator");
		put("IO_SECTION_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.IoRoutineGenerator");
		// The key says SEMICOLON, but the class name adds Statement (SemicolonStatementGenerator).
		put("SEMICOLON_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.SemicolonStatementGenerator");
		put("SET_STATEMENT_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.SetStatementGenerator");
		put("SELECT_STATEMENT_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.SelectStatementGenerator");
		// The VSAM_ keys map into io with class names that add a Cics prefix and drop Logic; for
		// example, VSAM_ADD_LOGIC_GENERATOR maps to CicsVsamAddGenerator.
		put("VSAM_ADD_LOGIC_GENERATOR", "com.ibm.etools.egl.generation.cobol.io.CicsVsamAddGenerator");
		put("VSAM_CLOSE_LOGIC_GENERATOR", "com.ibm.etools.egl.generation.cobol.io.CicsVsamCloseGenerator");
		put("VSAM_DELETE_LOGIC_GENERATOR", "com.ibm.etools.egl.generation.cobol.io.CicsVsamDeleteGenerator");
		put("VSAM_INQUIRY_LOGIC_GENERATOR", "com.ibm.etools.egl.generation.cobol.io.CicsVsamInquiryGenerator");
		put("VSAM_REPLACE_LOGIC_GENERATOR", "com.ibm.etools.egl.generation.cobol.io.CicsVsamReplaceGenerator");
		// SCAN and SCANBACK are separate keys. Looking up the shorter one never reaches the
		// Scanback class, because Properties matches whole keys only.
		put("VSAM_SCAN_LOGIC_GENERATOR", "com.ibm.etools.egl.generation.cobol.io.CicsVsamScanGenerator");
		put("VSAM_SCANBACK_LOGIC_GENERATOR", "com.ibm.etools.egl.generation.cobol.io.CicsVsamScanbackGenerator");
		put("VSAM_UPDATE_LOGIC_GENERATOR", "com.ibm.etools.egl.generation.cobol.io.CicsVsamUpdateGenerator");
		// The TABLE_ keys in this block all map into common.
		// EXTERNAL_TABLE_CONTROL_BLOCK_GENERATOR sits with them and follows the external file and
		// parameter control block entries above.
		put("EXTERNAL_TABLE_CONTROL_BLOCK_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.ExternalTableControlBlockGenerator");
		put("TABLE_ATTRIBUTE_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.TableAttributeGenerator");
		put("TABLE_CHECK_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.TableCheckGenerator");
		put("TABLE_CONTENT_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.TableContentGenerator");
		put("TABLE_CONTROL_BLOCK_HEADER_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.TableControlBlockHeaderGenerator");
		put("TABLE_DATA_DIVISION_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.TableDataDivisionGenerator");
		put("TABLE_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.TableGenerator");
		put("TABLE_HANDLING_ROUTINES_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.TableHandlingRoutineGenerator");
		put("TABLE_IDENTIFICATION_DIVISION_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.TableIdentificationDivisionGenerator");
		put("TABLE_LINKAGE_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.TableLinkageGenerator");
		// The value drops the Table prefix that the key carries, mapping
		// TABLE_ROW_LINKAGE_GENERATOR to RowLinkageGenerator.
		put("TABLE_ROW_LINKAGE_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.RowLinkageGenerator");
		put("TABLE_VALUE_CLAUSE_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.TableValueClauseGenerator");
		
		// CLOSE_CURSOR_GENERATOR maps to a Section class and CLOSE_CURSOR_LOGIC_GENERATOR to a
		// Logic class; only the values show that split.
		put("CLOSE_CURSOR_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.sql.CloseCursorSectionGenerator");
		put("CLOSE_CURSOR_LOGIC_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.sql.CloseCursorLogicGenerator");
		// These unprefixed operation keys (ADD, DELETE, INQUIRY, REPLACE, SCAN, UPDATE) map into
		// common.sql. The VSAM_-prefixed keys above use the same operation words but map into io,
		// so leaving off the prefix selects the SQL class.
		put("ADD_LOGIC_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.sql.AddLogicGenerator");
		put("DELETE_LOGIC_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.sql.DeleteLogicGenerator");
		put("INQUIRY_LOGIC_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.sql.InquiryLogicGenerator");
		put("REPLACE_LOGIC_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.sql.ReplaceLogicGenerator");
		// The class name adds Statement (ScanStatementLogicGenerator), which the key does not
		// carry.
		put("SCAN_LOGIC_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.sql.ScanStatementLogicGenerator");
		put("SETINQ_LOGIC_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.sql.SetinqLogicGenerator");
		put("SETUPD_LOGIC_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.sql.SetupdLogicGenerator");
		put("SQLEXEC_LOGIC_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.sql.SqlexecLogicGenerator");
		put("UPDATE_LOGIC_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.sql.UpdateLogicGenerator");
		
		// These helper keys also map into common.sql, yet several do not start with SQL_
		// (HOST_VARIABLE, STATIC_CLAUSE, DYNAMIC_SQL_SETUP, USING), so a key's prefix is no guide
		// to its package.
		put("SQL_LIKE_MOVE_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.sql.SqlLikeMoveGenerator");		
		// The key says TEMPS, plural, while the class is SqlMoveToTempGenerator, singular.
		put("SQL_MOVE_TO_TEMPS_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.sql.SqlMoveToTempGenerator");		
		put("HOST_VARIABLE_LENGTH_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.sql.HostVariableLengthGenerator");		
		put("STATIC_CLAUSE_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.sql.StaticClauseGenerator");		
		put("DYNAMIC_SQL_SETUP_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.sql.DynamicSqlSetupGenerator");		
		put("USING_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.sql.UsingGenerator");		
		put("HOST_VARIABLE_TABLE_NAME_SETUP_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.sql.HostVariableTableNameSetupGenerator");		
		put("SQL_INDICATOR_CHECK_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.sql.SqlIndicatorCheckGenerator");		
		put("SQL_ERROR_CHECKING_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.sql.SqlErrorCheckingGenerator");

		
		put("EZECONV_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.EzeConvGenerator");
		put("EZEPURGE_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.EzepurgeGenerator");

		put("CALL_CONVERT_GENERATOR", "com.ibm.etools.egl.generation.cobol.io.CallConvertGenerator");

		// The key says PREP_SWITCH, but the class is ResetPrepareGenerator in common.sql, so key
		// and class share only the word Reset.
		put("RESET_PREP_SWITCH_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.sql.ResetPrepareGenerator");

		// This is distinct from CALL_STATEMENT_DELEGATOR above, which maps to a class in the
		// delegators package.
		put("CALL_STATEMENT_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.CallStatementGenerator");
		
		// generate the PARAMETER list but not the enclosing CALL statement
		put("NATIVE_PARAMETER_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.CallParameterListGenerator");
		
		// The trace keys all map into common. TRACE_PROCEDURE_GENERATOR is singular, while its
		// class, TraceProceduresGenerator, is plural.
		put("TRACE_SUBPROGRAM_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.TraceSubprogramGenerator");
		put("TRACE_WORKING_STORAGE_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.TraceWorkingStorageGenerator");
		put("TRACE_PROCEDURE_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.TraceProceduresGenerator");
		// This key puts TRACE second, unlike the three TRACE_ keys above, so a search for keys
		// starting with TRACE_ misses it.
		put("STATEMENT_TRACE_GENERATOR", "com.ibm.etools.egl.generation.cobol.common.StatementTraceGenerator");
	}

}
