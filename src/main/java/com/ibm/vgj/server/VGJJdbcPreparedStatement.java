package com.ibm.vgj.server;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

//-----------------------------------------------------------------------------
//
//  File: VGJJdbcPreparedStatement.java
//
//  Description:  JDBC PreparedStatement wrapper class.
//
//                Colaborating Classes:
//                ---------------------
//
//	                 VGJJdbcStatementObject
//                         |
//                         |
//                 VGJJdbcPreparedStatement
//
//-----------------------------------------------------------------------------
public class VGJJdbcPreparedStatement extends VGJJdbcStatementObject
{

    /**
     * This handle is replaced by rePrepStatement. The setters and run methods always act on the
     * latest one.
     */
    PreparedStatement hStmt;

    //-----------------------------------------------------------------------------
    // Public Methods
    //-----------------------------------------------------------------------------


    //*******************************************************************************
    // remark: Statement object constructor; prepares the statement on the
    //         given connection.
    //
    // @param    dbConnection      database connection
    // @param    noInParm          Number of input host variables
    // @param    noOutParm         Number of output host variables
    //
    //*******************************************************************************
    public VGJJdbcPreparedStatement(
        String stmtId,
        String stmt,
        int mode,
        Connection      dbConnection,
        int             noInParm,
        int             noOutParm,
		String sType)
        throws SQLException
    {
        super(
            stmtId,
            stmt,
            mode,
            dbConnection,
            noInParm,
            noOutParm,
			sType);
       
        // Prepared after super() has stored the statement data. If the prepare fails, the
        // SQLException leaves the constructor and no object is returned.
        this.hStmt = dbConnection.prepareStatement(stmt);
    }


    //*******************************************************************************
    // remark:  Closes the statement object by resetting all values
    //          to null and closing the statement handle.
    //*******************************************************************************
    public void close() throws SQLException
    {
		// The handle is closed first. If that throws, output parameters and connection references
		// are left unchanged.
		this.hStmt.close();
      

        // Only the first noOutParm slots are cleared, so oParameterList must hold at least that
        // many.
        for (int i = 0; i < this.noOutParm; i++)
        {
            oParameterList[i]   = null;
        }

        // rePrepStatement must not be called after close, since it prepares on dbConn, which is
        // cleared here.
        dbConn                  = null;
        resultSet               = null;
    }
	
   //**************************************************************************************
   // remark: re-prepares a statement with a new SQL statement.
   //
   // @param stmt: Fully qualified new statement.
   //
   //*******************************************************************************
   public void rePrepStatement(String stmt)
	  throws SQLException
   {
      // Parameters bound to the previous handle do not carry over and must be set again before
      // running.
      PreparedStatement oldStmt = this.hStmt;
      this.hStmt = dbConn.prepareStatement(stmt);
      // Set only after the prepare succeeds. On an SQLException, the handle and sqlStmt both keep
      // the old statement.
      this.sqlStmt = stmt;
      oldStmt.close();
   }


    //*******************************************************************************
    // remark: run query statement.
    //
    //
    //*******************************************************************************
    public void runQuery()
	  throws SQLException
    {
        // Replaces any earlier result set reference held by this object.
        resultSet = hStmt.executeQuery();
    }

    //*******************************************************************************
    // remark: run update statement.
    //
    //
    //*******************************************************************************
    public void runUpdate()
      throws SQLException
    {
        // The row count from executeUpdate is kept in noOfAffectedRows for the caller to read.
        noOfAffectedRows = hStmt.executeUpdate();
    }


	/**
	 * The setters forward to the current handle, so values bound before rePrepStatement are lost.
	 * parameterIndex is 1-based, as in JDBC.
	 */
	public void setBigDecimal(int parameterIndex, BigDecimal x)
	throws SQLException
  	{
		hStmt.setBigDecimal(parameterIndex, x);
	}
  
	public void setBytes(int parameterIndex, byte[] x)
	throws SQLException
  	{
		hStmt.setBytes(parameterIndex, x);
	}

	public void setInt(int parameterIndex, int x)
	throws SQLException
  	{
		hStmt.setInt(parameterIndex, x);
	}


/*
 * Sets the designated parameter to a Java long value.
 * @param parameterIndex the first parameter is 1, the second is 2, ...
 * @param x the parameter value
 * @exception SQLException if a database access error occurs
 **/
  
	public void setLong(int parameterIndex, long x)
	throws SQLException
  	{
		hStmt.setLong(parameterIndex, x);
	}

/*
 * Sets the designated parameter to SQL NULL.
 * @param parameterIndex the first parameter is 1, the second is 2, ...
 * @param sqlType a value from java.sql.Types
 * @exception SQLException if a database access error occurs
 **/
	public void setNull(int parameterIndex, int sqlType)
	throws SQLException
  	{
		// sqlType must match the column's type for drivers that check it.
		hStmt.setNull(parameterIndex, sqlType);
	}

    public void setShort(int parameterIndex, short x)
		throws SQLException
  	{
        hStmt.setShort(parameterIndex, x);
    }

    public void setString(int parameterIndex, String x)
		throws SQLException
  	{
        hStmt.setString(parameterIndex, x);
    }

}
