/*
 * Builds a lookup table from generator action keys to the fully qualified names of the classes
 * that implement them. The table is grouped by what is being generated: programs, parts, items,
 * JSPs, statements, record and SQL I/O, expressions, property files, wrappers and BeanInfo. The
 * constructor fills every entry at construction time. Keys such as "PROGRAM_GENERATOR",
 * "TABLE_GENERATOR" and "LINKAGE_PROPERTIES" are the same strings that EGLJavaGenerator passes to
 * getAction, so a key must not be renamed on only one side.
 */
package com.ibm.etools.egl.generation.java;

import java.util.Properties;

/**
 * Because this extends Properties, each entry is a plain string pair. getProperty(key) returns the
 * class name, or null for a key that was never put. Key matching is case-sensitive, so
 * "program_generator" would not find the program entry.
 */
public class EGLJavaGenActions extends Properties
{
	/**
	 * Each instance gets its own full table, with no state shared between instances. Only class
	 * names are stored and no class is loaded here, so a misspelled name is not caught when the
	 * table is built. Putting a key a second time silently replaces the earlier value.
	 */
	public EGLJavaGenActions()
	{
		// TOP-LEVEL constructs...
		put("PROGRAM_GENERATOR", "com.ibm.etools.egl.generation.java.ProgramGeneratorDelegator");
		// Program-level entries. EGLJavaGenerator runs ProgramAnalyzer and then requests the
		// "PROGRAM_GENERATOR" action, which maps to a delegator; the specific program kinds listed
		// here are separate keys.
		put("MAIN_PROGRAM", "com.ibm.etools.egl.generation.java.MainProgramGenerator");
		put("CALLED_PROGRAM", "com.ibm.etools.egl.generation.java.CalledProgramGenerator");
		put("WEB_TRANSACTION", "com.ibm.etools.egl.generation.java.WebTransactionGenerator");
		
		// Part level constructs...
		put("PROGRAM_START_METHOD", "com.ibm.etools.egl.generation.java.ProgramStartGenerator");
		// Part-level keys, such as those for functions, flows and data structures, are listed
		// separately from item-level keys, even where the two kinds of key have similar names.
		put("PROGRAM_FLOW_STATE", "com.ibm.etools.egl.generation.java.ProgramFlowGenerator");
		put("FUNCTION_GENERATOR", "com.ibm.etools.egl.generation.java.FunctionGenerator");
		put("FLOW_GENERATOR", "com.ibm.etools.egl.generation.java.FlowFunctionGenerator");
		put("DATA_STRUCTURE_DECLARATION_GENERATOR", "com.ibm.etools.egl.generation.java.DataStructureDeclarationGenerator");
		put("DATA_STRUCTURE_INSTANTIATION_GENERATOR", "com.ibm.etools.egl.generation.java.DataStructureInstantiationGenerator");
		put("LOCAL_DATA_STRUCTURE_GENERATOR", "com.ibm.etools.egl.generation.java.LocalDataStructureGenerator");
		put("DATA_STRUCTURE_GENERATOR", "com.ibm.etools.egl.generation.java.DataStructureGenerator");
		// RECORD_GENERATOR names a delegator, while the following keys name one generator for each
		// record kind (file, UI, MQ, SQL, redefined, working storage).
		put("RECORD_GENERATOR", "com.ibm.etools.egl.generation.java.RecordDelegator");
		put("FILE_RECORD_GENERATOR", "com.ibm.etools.egl.generation.java.FileRecordGenerator");
		put("UI_RECORD_GENERATOR", "com.ibm.etools.egl.generation.java.UIRecordGenerator");
		put("MQ_RECORD_GENERATOR", "com.ibm.etools.egl.generation.java.MQRecordGenerator");
		put("SQL_RECORD_GENERATOR", "com.ibm.etools.egl.generation.java.SQLRecordGenerator");
		put("REDEFINED_RECORD_GENERATOR", "com.ibm.etools.egl.generation.java.RedefinedRecordGenerator");
		put("RECORD_SETUP_GENERATOR", "com.ibm.etools.egl.generation.java.RecordSetupGenerator");
		put("WORKING_STORAGE_RECORD_GENERATOR", "com.ibm.etools.egl.generation.java.WorkingStorageRecordGenerator");
		put("STRUCTURE_GENERATOR", "com.ibm.etools.egl.generation.java.StructureGenerator");
		// The table path requests TABLE_GENERATOR and then TABLE_CONTENT_GENERATOR, in that order,
		// after DataStructureAnalyzer has run; both keys must be present for a table to generate.
		put("TABLE_GENERATOR", "com.ibm.etools.egl.generation.java.TableGenerator");
		put("TABLE_CONTENT_GENERATOR", "com.ibm.etools.egl.generation.java.TableContentGenerator");
		
		// Item generation...
		put("ITEM_DECLARATION_GENERATOR", "com.ibm.etools.egl.generation.java.ItemDeclarationGenerator");
		// Item entries cover declaration, instantiation, function parameter declaration, local
		// items and return items, each under its own key.
		put("ITEM_INSTANTIATION_GENERATOR", "com.ibm.etools.egl.generation.java.ItemInstantiationGenerator");
		put("ITEM_FUNCTION_PARM_DECLARATION_GENERATOR", "com.ibm.etools.egl.generation.java.ItemFunctionParmDeclarationGenerator");
		put("LOCAL_ITEM_GENERATOR", "com.ibm.etools.egl.generation.java.LocalItemGenerator");
		put("RETURN_ITEM_GENERATOR", "com.ibm.etools.egl.generation.java.ReturnItemGenerator");

		// JSPs/JSFs
		put("JSP_GENERATOR", "com.ibm.etools.egl.generation.java.JspGenerator");
		// JSP entries live in the base generation package, not in the statements subpackage.
		put("JSP_ITEM_GENERATOR", "com.ibm.etools.egl.generation.java.JspItemGenerator");
		put("JSP_ITEM_DECLARATION_GENERATOR", "com.ibm.etools.egl.generation.java.JspItemDeclarationGenerator");

		// Statements...
		put("STATEMENT_GENERATOR", "com.ibm.etools.egl.generation.java.statements.StatementGeneratorDelegator");
		
		// Specific statement generators sit in the statements subpackage; the value string must
		// change if one of these classes moves to another package.
		put("ASSIGNMENT_STATEMENT_GENERATOR", "com.ibm.etools.egl.generation.java.statements.AssignmentStatementGenerator");
		put("CALL_STATEMENT_GENERATOR", "com.ibm.etools.egl.generation.java.statements.CallStatementGenerator");
		put("MQ_CALL_STATEMENT_GENERATOR", "com.ibm.etools.egl.generation.java.statements.MQCallStatementGenerator");
		
		// EZE functions...
		put("EZE_CONTROL_STATEMENT_GENERATOR", "com.ibm.etools.egl.generation.java.statements.EzeControlStatementGenerator");
		// Four EZE statement keys map to distinct classes, each key naming its class directly.
		put("EZE_FUNCTION_STATEMENT_GENERATOR", "com.ibm.etools.egl.generation.java.statements.EzeFunctionStatementGenerator");
		put("EZE_INLINED_FUNCTION_STATEMENT_GENERATOR", "com.ibm.etools.egl.generation.java.statements.EzeInlinedFunctionStatementGenerator");
		put("EZE_JAVA_FUNCTION_STATEMENT_GENERATOR", "com.ibm.etools.egl.generation.java.statements.EzeJavaFunctionStatementGenerator");
		
		// misc...
		put("FUNCTION_CALL_STATEMENT_GENERATOR", "com.ibm.etools.egl.generation.java.statements.FunctionCallStatementGenerator");
		put("IF_STATEMENT_GENERATOR", "com.ibm.etools.egl.generation.java.statements.IfStatementGenerator");
		put("WHILE_STATEMENT_GENERATOR", "com.ibm.etools.egl.generation.java.statements.WhileStatementGenerator");
		put("BLOCK_STATEMENT_GENERATOR", "com.ibm.etools.egl.generation.java.statements.BlockStatementGenerator");
		put("EMPTY_STATEMENT_GENERATOR", "com.ibm.etools.egl.generation.java.statements.EmptyStatementGenerator");
		// Key names need not match class names exactly; MOVE_CORRESPONDING_GENERATOR maps to
		// MoveCorrespondingGenerator without the "_STATEMENT" part.
		put("MOVE_CORRESPONDING_GENERATOR", "com.ibm.etools.egl.generation.java.statements.MoveCorrespondingGenerator");
		put("DATA_ITEM_SUBSCRIPT_GENERATOR", "com.ibm.etools.egl.generation.java.statements.DataItemSubscriptGenerator");
	
		// EGL Stmts...
		put("EZE_STRING_STATEMENT_GENERATOR", "com.ibm.etools.egl.generation.java.statements.EzeStringStatementGenerator");
		put("EZE_MATH_STATEMENT_GENERATOR", "com.ibm.etools.egl.generation.java.statements.EzeMathStatementGenerator");

		// Select and set
		put("SELECT_STATEMENT_GENERATOR", "com.ibm.etools.egl.generation.java.statements.SelectStatementGenerator");
		put("SET_STATEMENT_GENERATOR", "com.ibm.etools.egl.generation.java.statements.SetStatementGenerator");
		put("TRANSFER_STATEMENT_GENERATOR", "com.ibm.etools.egl.generation.java.statements.TransferStatementGenerator");
		
		// Record IO stmts...
		put("ADD_STATEMENT_GENERATOR", "com.ibm.etools.egl.generation.java.io.AddStatementGenerator");
		// Record I/O generators are in the io subpackage rather than statements, so their value
		// strings differ in package as well as class name.
		put("CLOSE_STATEMENT_GENERATOR", "com.ibm.etools.egl.generation.java.io.CloseStatementGenerator");
		put("DELETE_STATEMENT_GENERATOR", "com.ibm.etools.egl.generation.java.io.DeleteStatementGenerator");
		put("INQUIRY_STATEMENT_GENERATOR", "com.ibm.etools.egl.generation.java.io.InquiryStatementGenerator");
		put("REPLACE_STATEMENT_GENERATOR", "com.ibm.etools.egl.generation.java.io.ReplaceStatementGenerator");
		
		put("SCAN_STATEMENT_GENERATOR", "com.ibm.etools.egl.generation.java.io.ScanStatementGenerator");
		// SCAN and SCANBACK are separate keys mapping to separate classes.
		put("SCANBACK_STATEMENT_GENERATOR", "com.ibm.etools.egl.generation.java.io.ScanbackStatementGenerator");
		
		put("SETINQ_STATEMENT_GENERATOR", "com.ibm.etools.egl.generation.java.io.SetinqStatementGenerator");
		// SETINQ and SETUPD are likewise separate entries in the io subpackage.
		put("SETUPD_STATEMENT_GENERATOR", "com.ibm.etools.egl.generation.java.io.SetupdStatementGenerator");

		// SQL IO stmts...
		put("SQLEXEC_STATEMENT_GENERATOR", "com.ibm.etools.egl.generation.java.io.SqlexecStatementGenerator");
		// SQL I/O statements also use the io subpackage.
		put("UPDATE_STATEMENT_GENERATOR", "com.ibm.etools.egl.generation.java.io.UpdateStatementGenerator");

		// Expression generation...
		put("LOGICAL_EXPRESSION_GENERATOR", "com.ibm.etools.egl.generation.java.statements.LogicalExpressionDelegator");
		put("BOOLEAN_EXPRESSION_GENERATOR", "com.ibm.etools.egl.generation.java.statements.BooleanExpressionGenerator");
		// The key PAREN_CONDITION_GENERATOR maps to ParenExpressionGenerator; callers must use the
		// key exactly as written here, not the class name.
		put("PAREN_CONDITION_GENERATOR", "com.ibm.etools.egl.generation.java.statements.ParenExpressionGenerator");
		put("COMPARISON_EXPRESSION_GENERATOR", "com.ibm.etools.egl.generation.java.statements.ComparisonExpressionGenerator");
		put("CONDITION_EXPRESSION_GENERATOR", "com.ibm.etools.egl.generation.java.statements.ConditionExpressionGenerator");
		put("MATH_EXPRESSION_GENERATOR", "com.ibm.etools.egl.generation.java.statements.MathExpressionGenerator");
		
		// Properties file generation...
		put("PROPERTIES", "com.ibm.etools.egl.generation.java.PropertyFileGenerator");
		// EGLJavaGenerator chooses between "PROPERTIES" and "J2EE_ENVIRONMENT". With debug
		// generation on and J2EE off it picks "PROPERTIES"; in every other case it picks
		// "J2EE_ENVIRONMENT". It skips both when the system is JAVAWRAPPER. It requests
		// "LINKAGE_PROPERTIES" whenever property generation is on, including for JAVAWRAPPER.
		put("LINKAGE_PROPERTIES", "com.ibm.etools.egl.generation.java.LinkagePropertyGenerator");
		put("RESOURCE_ASSOCIATION_PROPERTIES", "com.ibm.etools.egl.generation.java.ResourceAssociationPropertyGenerator");
		// J2EE_ENVIRONMENT is the key used for every non-debug property generation, so removing it
		// affects more than J2EE builds.
		put("J2EE_ENVIRONMENT", "com.ibm.etools.egl.generation.java.J2EEEnvironmentGenerator");
		put("J2EE_RESOURCE_ASSOCIATIONS", "com.ibm.etools.egl.generation.java.J2EEResourceAssociationGenerator");	
		
		// Wrapper generation...
		put("JAVA_WRAPPER_GENERATOR", "com.ibm.etools.egl.generation.java.wrappers.ProgramWrapperGenerator");
		// Wrapper and session EJB generators are in the wrappers subpackage.
		put("DATA_STRUCTURE_WRAPPER_GENERATOR", "com.ibm.etools.egl.generation.java.wrappers.DataStructureWrapperGenerator");
		put("STRUCTURE_WRAPPER_GENERATOR", "com.ibm.etools.egl.generation.java.wrappers.StructureWrapperGenerator");
		put("SQL_RECORD_WRAPPER_GENERATOR", "com.ibm.etools.egl.generation.java.wrappers.SQLRecordWrapperGenerator");
		put("SESSION_EJB_GENERATOR", "com.ibm.etools.egl.generation.java.wrappers.SessionEJBGenerator");
		put("EJB_HOME_INTERFACE_GENERATOR", "com.ibm.etools.egl.generation.java.wrappers.EJBHomeInterfaceGenerator");
		put("EJB_REMOTE_INTERFACE_GENERATOR", "com.ibm.etools.egl.generation.java.wrappers.EJBRemoteInterfaceGenerator");
		put("EJB_DEPLOYMENT_DESCRIPTOR_GENERATOR", "com.ibm.etools.egl.generation.java.wrappers.EJBDeploymentDescriptorGenerator");

		// EJB wrapper classes...
		put("EJB_DATA_STRUCTURE_WRAPPER_GENERATOR", "com.ibm.etools.egl.generation.java.wrappers.EJBDataStructureWrapperGenerator");
		// The EJB variants of the data structure and SQL record wrappers use their own keys,
		// separate from the plain wrapper keys above.
		put("EJB_SQL_RECORD_WRAPPER_GENERATOR", "com.ibm.etools.egl.generation.java.wrappers.EJBSQLRecordWrapperGenerator");

		// JavaBean Info...
		put("DATA_STRUCTURE_BEANINFO_GENERATOR", "com.ibm.etools.egl.generation.java.wrappers.DataStructureWrapperBeanInfoGenerator");
		// The BeanInfo entries are the last ones put; their keys say BEANINFO while the class
		// names include "WrapperBeanInfo".
		put("STRUCTURE_BEANINFO_GENERATOR", "com.ibm.etools.egl.generation.java.wrappers.StructureWrapperBeanInfoGenerator");
	}
}
