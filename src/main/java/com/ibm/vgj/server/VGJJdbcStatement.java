package com.ibm.vgj.server;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * @exclude
 * <P></P>
 * <P>JDBC implementation for plain (non-prepared) statements</P>
 * @see         com.ibm.vgj.server.VGJJdbcStatementObject
 * 
 */

public class VGJJdbcStatement extends VGJJdbcStatementObject {

  /**
   * One JDBC Statement per object, created with the object and reused for every run.
   */
  Statement hStmt;

  public VGJJdbcStatement( String id, String stmt, int mode, 
                               Connection conn, int iParm, int oParm, 
                               String sType ) throws SQLException {

    super( id, stmt, mode, conn, iParm, oParm, sType);

    hStmt = conn.createStatement();
  }

  /* Closes the statement and releases the result set.
  */
  public void close() throws SQLException {

    // Closing the Statement also closes any ResultSet it produced.
    hStmt.close();

    // Free references to other objects
    for (int i=0; i<noOutParm; i++) {
      oParameterList[i] = null;
    }

    dbConn = null;
    resultSet = null;
    noOfAffectedRows = 0;
  }

  /**
   * Runs the specified <code>select</code> request to the JDBC driver
   * and stores the resulting <code>ResultSet</code> for later 
   * retrieval.
   * @exception java.sql.SQLException
   *
   */
  public void runQuery() throws SQLException {
    resultSet = hStmt.executeQuery( sqlStmt );
    // A query changes no rows, so the count from an earlier update is cleared.
    noOfAffectedRows = 0;
  }

  /**
   * Runs the specified <code>database change</code> request to the JDBC driver
   * and sets the number of updated rows in a member variable.
   * @exception java.sql.SQLException
   *
   */
  public void runUpdate() throws SQLException {
    // executeUpdate returns the changed row count, or 0 for statements that return nothing.
    noOfAffectedRows = hStmt.executeUpdate( sqlStmt );
  }

}
