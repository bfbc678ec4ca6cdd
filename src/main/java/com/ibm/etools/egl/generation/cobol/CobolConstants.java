/*
 * Shared codes for the COBOL generator: name suffixes for redefining items, linkage and parameter
 * kinds, operand, table, record, SQL and I/O verb codes, and parameter lengths. Fields in an
 * interface are implicitly public static final, so classes that implement it can use the names
 * without qualification. Values are distinct only within a group, and groups reuse numbers (STATIC
 * and COMMPTR are both 1), so a code means something only together with its group.
 */
package com.ibm.etools.egl.generation.cobol;

public interface CobolConstants {
	/**
	 * The array redefiners start with '-TR'
	 */
	public String TABLEREDEF = "-TR";

	/**
	 * The initialization redefiners start with '-IN'
	 */
	public String INIT_REDEF = "-IN";

	/**
	 * Used to generate sub-items of structures as they must be. 
	 */
	public String SUB_ITEM_REDEF = "-SI";
	
	/**
	 * A suffix of the same three-character form as the suffixes above.
	 */
	public String WORKING_STORAGE_REC_REDEF = "-GP";
	
	/**
	 * Defines the different types of parameters that the linkage
	 * section of each called program can have. 
	 */
	public int COMMPTR = 1;
	public int COMMDATA = 2;
	public int OSLINK = 3;
	public int CICSOSLINK = 4;

	/**
	 * Defines the different types of linkage. 
	 */
	public int STATIC = 1;
	public int DYNAMIC = 2;
	public int REMOTE = 3;
	public int CICSLINK = 4;
	public int LOCAL = 5;
	public int XCTL = 6;

	/**
	 * Kinds of operand, numbered 0 to 6.
	 */
	public int DATA_ITEM = 0;
	public int SOURCE_FUNCTION = 1;
	public int EXPRESSION = 2;
	public int INTEGER = 3;
	public int REAL_NUMBER = 4;
	public int STRING = 5;
	public int DBCS_STRING = 6;
	
	/**
	 * Zero means no table type was given; matching and message tables take 1 to 4.
	 */
	public int TABLE_TYPE_UNSPECIFIED = 0;
	public int TABLE_TYPE_MATCHVALID = 1;
	public int TABLE_TYPE_MATCHINVALID = 2;
	public int TABLE_TYPE_RANGEMATCH = 3;
	public int TABLE_TYPE_MESSAGE = 4;
	
	/**
	 * Type of use for different runtime items
	 */
	public int TYPE_OF_USE_SHARED = 0;
	public int TYPE_OF_USE_SINGLE = 1;

	/**
	 * Runtime structs defining different runtime items.
	 */
	public int RTS_ITEM = 1;
	public int RTS_RECORD = 2;
	public int RTS_MAP = 3;
	public int RTS_WS = 4;
	public int RTS_PSB = 5;
	public int RTS_PCB = 6;
	
	/**
	 * APPLICATION_TYPE contstants
	 */
	public int APP_TYPE_MAIN = 0;
	public int APP_TYPE_MAIN_BATCH = 1;
	public int APP_TYPE_CALLED = 2;
	public int APP_TYPE_CALLED_BATCH = 3;
	public int APP_TYPE_WEB_MAIN = 4;

	
	/*
	 * Execution modes
	 */ 
	public int EXECMODE_NONSEG = 1;
	/**
	 * The segmented modes use 1, 2 and 4, and the web map mode uses 0.
	 */
	public int EXECMODE_SEG = 2;
	public int EXECMODE_SINGLESEG = 4;
	public int EXECMODE_WEBMAPSEG = 0;

	
	public int ASSIGNMENT = 0;
	public int IF = 1;
	public int FUNCTION = 2;

	/*Used indicator variables in generation, the following are their possible values.
	 */
	public int TEMPORARY_BINARY = 1;
	public int TEMPORARY_NUMERIC = 2;
	public int SBCS_LITERAL = 3;
	public int DBCS_LITERAL = 4;
	public int MIXED_LITERAL = 5;
	public int NUMERIC_LITERAL = 6;
	public int OPERAND_DESCRIPTOR = 7;

	public int TRACEBACK_HEADER_SIZE = 28;
	public int TRACEBACK_ENTRY_SIZE = 4;

	/**
	 * Constants used to communicate with the traceback package.
	 */
	public int OPERAND_TYPE_BINARY   = 1;
	public int OPERAND_TYPE_CHARACTER = 2;
	public int OPERAND_TYPE_DBCS = 3;
	public int OPERAND_TYPE_HEX = 4;
	public int OPERAND_TYPE_MIXED = 5;
	public int OPERAND_TYPE_NUM = 6;
	public int OPERAND_TYPE_NUMC = 7;
	public int OPERAND_TYPE_PACK = 8;
	public int OPERAND_TYPE_PACKF  = 9;

	/*
	 * The different types of SQL clauses suported.
	 */
	public int SQL_CLAUSE_TYPE_SELECT = 1;
	public int SQL_CLAUSE_TYPE_INTO = 2;
	public int SQL_CLAUSE_TYPE_SET = 3;
	public int SQL_CLAUSE_TYPE_WHERE = 4;
	public int SQL_CLAUSE_TYPE_ORDERBY = 5;
	public int SQL_CLAUSE_TYPE_SQLEXEC = 6;
	public int SQL_CLAUSE_TYPE_FORUPDATEOF = 7;
	public int SQL_CLAUSE_TYPE_VALUES = 8;
	public int SQL_CLAUSE_TYPE_COLUMNS = 9;
	public int SQL_CLAUSE_TYPE_FROM = 10;
	public int SQL_CLAUSE_TYPE_UPDATE = 11;
	public int SQL_CLAUSE_TYPE_DELETEFROM = 12;
	public int SQL_CLAUSE_TYPE_WHERECURRENT = 13;
	public int SQL_CLAUSE_TYPE_INSERTINTO = 14;		
	public int SQL_CLAUSE_TYPE_FETCH = 15;
	public int SQL_CLAUSE_TYPE_CLOSE = 16;
	
	/**
	 * Zero means no SQL code; the named codes come in pairs that differ by one.
	 */
	public int SQL_CODE_NONE = 0;
	public int SQL_CODE_VARCHAR1 = 448;
	public int SQL_CODE_VARCHAR2 = 449;
	public int SQL_CODE_FIXEDCHAR = 453;
	public int SQL_CODE_VARCHAR3 = 456;
	public int SQL_CODE_VARCHAR4 = 457;
	public int SQL_CODE_VARGRAPH1 = 464;
	public int SQL_CODE_VARGRAPH2 = 465;
	public int SQL_CODE_GRAPHIC1 = 468;
	public int SQL_CODE_GRAPHIC2 = 469;
	public int SQL_CODE_VARGRAPH3 = 472;
	public int SQL_CODE_VARGRAPH4 = 473;
	public int SQL_CODE_FLOAT1 = 480;
	public int SQL_CODE_FLOAT2 = 481;
	public int SQL_CODE_DECIMAL1 = 484;
	public int SQL_CODE_DECIMAL2 = 485;
	public int SQL_CODE_LONGINT1 = 496;
	public int SQL_CODE_LONGINT2 = 497;
	public int SQL_CODE_SHORTINT1 = 500;
	public int SQL_CODE_SHORTINT2 = 501;
	
	/**
	 * Classes into which the SQL codes above are grouped, with 0 for unknown.
	 */
	public int SQL_CODE_CLASS_UNKNOWN = 0;
	public int SQL_CODE_CLASS_VARCHAR = 1;
	public int SQL_CODE_CLASS_VARGRAPH = 2;
	public int SQL_CODE_CLASS_FLOAT = 3;
	public int SQL_CODE_CLASS_LONGINT = 4;
	public int SQL_CODE_CLASS_SHORTINT = 5;
	public int SQL_CODE_CLASS_GRAPH = 6;
	public int SQL_CODE_CLASS_DECIMAL = 7;
	
	
	/*
	 * Different types of records supported.
	 */
	public int RECORD_TYPE_INDEXED = 0;
	public int RECORD_TYPE_RELATIVE = 1;
	public int RECORD_TYPE_SERIAL = 2;
	public int RECORD_TYPE_WORKSTORAGE = 3;
	public int RECORD_TYPE_REDEFINED = 4;
	public int RECORD_TYPE_DLISEG = 5;
	public int RECORD_TYPE_SQLROW = 6;
	public int RECORD_TYPE_UIRECORD = 7;
	public int RECORD_TYPE_MQMESSAGE = 8;
	/**
	 * Undefined records use 99, well apart from the 0 to 8 range of real record types.
	 */
	public int RECORD_TYPE_UNDEFINED = 99;
	
	/*
	 * Different types of records i/o verbs supported.
	 */
	public int DELETE = 1;
	public int DEQ = 2;
	public int ENDBR = 3;
	public int ENQ = 4;
	public int READ = 5;
	public int READ_UPDATE = 6;
	public int READNEXT = 7;
	public int READPREV = 8;
	public int READQ_TD = 9;
	public int READQ_TS_DATA = 10;
	public int READQ_TS_DB = 11;
	public int REWRITE = 12;
	public int REWRITEQ_TS_DATA = 13;
	public int SPOOLREAD = 14;
	public int SPOOLWRITE = 15;
	public int START_GTEQ = 16;
	public int START_EQ = 17;
	public int UNLOCK = 18;
	public int WRITE = 19;
	public int WRITEQ_TS_DATA = 20;
	public int WRITEQ_TS_DB = 21;
	public int WRITEQ_TD = 22;
	/**
	 * These two reuse the values of DELETE and DEQ, so they must not be mixed with the verb codes.
	 */
	public int FOR_DELETE = 1;
	public int FOR_REPLACE = 2;
	
	/*
	 * Definitions for the Sequential Access Method Generator
	 */
	//EZEioCall values
	public final static int NOCALL = 0;
	/**
	 * The combined values equal the sums of single flags: 6 = 2 + 4, 10 = 2 + 8, 7 = 6 + 1, 11 =
	 * 10 + 1.
	 */
	public final static int LOCK = 1;
	public final static int CALL_CONVERT = 2;
	public final static int USE_EZEFILEX = 4;
	public final static int USE_EZEWORK = 8;
	public final static int END_BROWSE = 9;
	public final static int CALL_CONVERT_EZEFILEX = 6;
	public final static int CALL_CONVERT_EZEWORK = 10;
	public final static int CALL_CONVERT_EZEFILEX_LOCK = 7;
	public final static int CALL_CONVERT_EZEWORK_LOCK = 11;

	//EZEconvType values
	public final static int EZECONVTYPE_BEFORE_INPUT = 1;
	public final static int EZECONVTYPE_AFTER_INPUT = 2;
	public final static int EZECONVTYPE_BEFORE_OUTPUT = 3;

	//fileCBST_Ptr desc values
	public final static int FILECB_EZEFILEX = 1;
	public final static int FILECB_EZEWORK = 2;

	/*
	 * Definitions for the control block generator 
	 */
	public int PCB_PTR_PARM_LENGTH = 4;
	public int PSB_PARM_LENGTH = 12;
	public int REMOTE_RETURN_AREA_LENGTH = 12;
	public int NORMAL_PARM_LENGTH = 4;
	
}
