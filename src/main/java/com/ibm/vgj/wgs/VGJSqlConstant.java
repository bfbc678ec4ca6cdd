package com.ibm.vgj.wgs;

import java.sql.Types;

/**
 * Constants that generated SQL statements pass to the JDBC record (VGJJdbcRecord): the I/O
 * operation names, the execution mode flags, the getter codes of bound output columns and the
 * JDBC types given to setNull.
 */
public class VGJSqlConstant
{
    // I/O operations; the JDBC record tests the statement type by these names.
    public static final String ADD_OPR     = "ADD";
    public static final String INQ_OPR     = "INQUIRY";
    public static final String SETINQ_OPR  = "SETINQ";
    public static final String SETUPD_OPR  = "SETUPD";
    public static final String UPDATE_OPR  = "UPDATE";
    public static final String DELETE_OPR  = "DELETE";
    public static final String REPLACE_OPR = "REPLACE";
    public static final String SQLEXEC_OPR = "SQLEXEC";

    // Execution mode flags, ORed together. Bit 1 runs the statement as a plain Statement, since
    // an execution-time build puts the host values into the SQL text.
    public static final int DEFAULT_OPTIMIZATION     = 0;
    public static final int EXECUTION_TIME_BUILD     = 1;
    public static final int HOST_VARIABLE_TABLE_NAME = 2;
    public static final int CURSOR_WITH_HOLD         = 4;
    public static final int SINGLE_ROW_SELECTION     = 8;

    // ResultSet getter used to copy an output column into its host variable.
    public static final int GETSTRING     = 1;
    public static final int GETSHORT      = 2;
    public static final int GETINT        = 3;
    public static final int GETLONG       = 4;
    public static final int GETBYTES      = 5;
    public static final int GETBIGDECIMAL = 6;

    // JDBC types of host variables.
    public static final int TYPE_CHAR      = Types.CHAR;
    public static final int TYPE_VARCHAR   = Types.VARCHAR;
    public static final int TYPE_LONGVARCHA = Types.LONGVARCHAR;
    public static final int TYPE_SMALLINT  = Types.SMALLINT;
    public static final int TYPE_INTEGER   = Types.INTEGER;
    public static final int TYPE_BIGINT    = Types.BIGINT;
    public static final int TYPE_DECIMAL   = Types.DECIMAL;
    public static final int TYPE_DATE      = Types.DATE;
    public static final int TYPE_TIME      = Types.TIME;
    public static final int TYPE_TIMESTAMP = Types.TIMESTAMP;
}
