/*
 * Runs a program record's SQL I/O through JDBC statements held by the current database connection.
 * setStatementAttribute must run first: it picks the connection and fetches the statement into
 * jStmt. The set* methods then bind parameters, and an I/O method runs the statement. Every
 * successful operation writes zero status plus SQL code, state, warning flag and row count into
 * the app. Every SQLException is mapped to an I/O status by handleDatabaseIOError. Cursor
 * operations (setInq, setUpd, update) register jStmt on the connection under recdIDString. scan,
 * getRowId and getCursorName later look it up there, and replace and delete use what those lookups
 * put in rsStmt.
 */
package com.ibm.vgj.server;

import com.ibm.vgj.wgs.VGJApp;
import com.ibm.vgj.wgs.VGJChaItem;
import com.ibm.vgj.wgs.VGJDataItem;
import com.ibm.vgj.wgs.VGJException;
import com.ibm.vgj.wgs.VGJNumericItem;
import com.ibm.vgj.wgs.VGJSqlRecord;
import com.ibm.vgj.wgs.VGJTrace;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.Vector;

/**
 * @exclude
 * <P></P>
 * <P>JDBC implementation of <code>VGJSqlRecord</code></P>
 * @see         com.ibm.vgj.wgs.VGJSqlRecord
*/

public class VGJJdbcRecord extends VGJSqlRecord {

    String sqlStmt;
    /**
     * While true, getRowId, close, getCursorName and setStatementAttribute re-read the current
     * connection from the database object before using jConn.
     */
    boolean currentConnectionNeedsRefresh = true;

    /**
     * Cached by getJdbcDBM on first use. Read it through that method rather than directly, since
     * it starts out null.
     */
    VGJJdbcDatabaseObject jdbcDBM;
    /**
     * Connection used to look up statements and to register or drop this record's result-set
     * statement. It is assigned in setStatementAttribute, scan, getRowId, getCursorName and close.
     */
    VGJJdbcConnection jConn;
    /**
     * Statement the next bind or I/O call works on. setStatementAttribute sets it, and scan
     * replaces it with the statement registered under recdIDString.
     */
    VGJJdbcStatementObject jStmt;
    /**
     * Result-set statement found by the last getRowId or getCursorName. replace and delete read
     * its type to decide whether to drop the registration.
     */
    VGJJdbcStatementObject rsStmt;

 
    /**
     * Identity hash of this record, joined to statement IDs as "stmtID.recdID" when statements are
     * requested and recorded in stmtList.
     */
    int recdID = hashCode();
    /**
     * String form of recdID, used as the connection key for this record's registered result-set
     * statement.
     */
    String recdIDString = Integer.toString( recdID );
    /**
     * Trace object of the server run unit. Level 128 guards the entry and exit messages
     * throughout.
     */
    VGJTrace trcObj;

    /**
     * IDs of every statement prepared through this record (stmtID, '.' and recdID), kept so
     * close() can release them all.
     */
    Vector stmtList = new Vector(7);

    /**
     * The program passed in must be a VGJServerApp, because the constructor casts it to reach the
     * run unit's trace.
     */
    protected VGJJdbcRecord(String name, VGJApp pgm, int numItems,
            int logicalSize)
    {
        super(name, pgm, numItems, logicalSize);
        trcObj = ((VGJServerApp) pgm).getServerRunUnit().getTrace();
    }

  /**
   * <P>Refer to <code>VGJSqlRecord</code> for a description of this method. 
   */
    public void add() throws VGJException {
        if (trcObj.traceIsOn( 128 )) trcObj.put( 
            new StringBuffer().append( "    >>> add()" ).toString() );

        try {
            // Runs the insert on jStmt, so setStatementAttribute and the parameter binds must come
            // first.
            jStmt.runUpdate();
            // On success, clears the status and copies the statement's truncation flag into
            // EZESQWN1 and the affected-row count into EZESQRD3.
            resetIOFlags( jStmt );
            if (trcObj.traceIsOn( 128 )) trcObj.put( 
                new StringBuffer().append( "    <-- add()" ).toString() );
        }
        catch( SQLException e ) {
            // Maps the failure to an I/O status. This throws only for a hard error with EZEFEC
            // zero; otherwise the SQL fields are set and control returns.
            handleDatabaseIOError( e, "ADD" );
        }
    }

  /**
   * <P>Refer to <code>VGJSqlRecord</code> for a description of this method. 
   */
    public void bindCol(int colIdx, VGJDataItem item, int itemIdx,
            int gType, boolean isSQL) {

        if (trcObj.traceIsOn( 128 )) trcObj.put( 
            new StringBuffer().append( "    >>> bindCol( " ).append( colIdx ).append( " )" ).toString() );

        // Binding is delegated to jStmt. No connection check is made, so jStmt must already be set
        // up.
        jStmt.bindCol( colIdx, item, itemIdx, gType, isSQL );
    }

  /**
   * <P>Refer to <code>VGJSqlRecord</code> for a description of this method. 
   */
    public void bindCol(int colIdx, VGJDataItem item, Object[] subscripts,
            int[] subItemSubs, int gType, boolean isSQL) {

        if (trcObj.traceIsOn( 128 )) trcObj.put( 
            new StringBuffer().append( "    >>> bindCol( " ).append( colIdx ).append( " )" ).toString() );

        // Same delegation as the single-index form, with subscripts for array items passed through
        // unchanged.
        jStmt.bindCol( colIdx, item, subscripts, subItemSubs, gType, isSQL );
    }

  /**
   * <P>Refer to <code>VGJSqlRecord</code> for a description of this method. 
   */
    public void bindRowId(int rowIdIndex) {
        // Only records the column index on the statement. Nothing is read until the statement
        // runs.
        jStmt.rowIdIndex = rowIdIndex;
    }

  /**
   * <P>Refer to <code>VGJSqlRecord</code> for a description of this method. 
   */
    public String getRowId(String updateName) throws VGJException {
        String rowId = null;

        if (trcObj.traceIsOn( 128 )) trcObj.put(
            new StringBuffer().append( "    >>> getRowId( " ).
                              append( updateName ).
                              append( " )" ).toString() );

        // Refresh the connection first, because the result-set registry lives on the connection.
        if (currentConnectionNeedsRefresh) {
            jConn = getJdbcDBM().getCurrentConnection();
        }

        // With no connection there is no registry to search, so error VGJ0701E is raised.
        if (jConn == null) {
            throw new VGJSqlNoDatabaseConnectionException( this,
                    "VGJ0701E", null, null );
        }

        // Finds the statement that setInq, setUpd or update registered under this record's key,
        // and keeps it in rsStmt for replace and delete.
        rsStmt = (VGJJdbcStatementObject) jConn.getResultSetStatement( recdIDString );

        // No open cursor operation for this record means DELETE/REPLACE is out of sequence.
        if (rsStmt == null) {
            String subArray[] = { "DELETE/REPLACE" };

            throw new VGJSqlIOSequenceErrorException( this,
                    "VGJ0707E", subArray, null );
        }

        // A named update must match the statement registered for this record. Its ID must equal
        // updateName, '.' and recdIDString, or the request is out of sequence.
        if ( (updateName != null) &&
                 (!rsStmt.getStatementID().equals( 
                          new StringBuffer().append( updateName ).append( '.' )
                                .append( recdIDString ).toString() )) ) {
            String subArray[] = { "DELETE/REPLACE" };

            throw new VGJSqlIOSequenceErrorException( this,
                    "VGJ0707E", subArray, null );
        }

        // A row ID is returned only while the result set is still open. A closed one, such as
        // after scan hits the end, falls through to the sequence error.
        if (rsStmt.resultSetExists()) {
            rowId = rsStmt.rowId;
            if (trcObj.traceIsOn( 128 )) trcObj.put( new StringBuffer().
                   append( "    <-- getRowId( " ).append( rowId ).
                   append( " )" ).toString() );
            return rowId;
        }

        String subArray[] = { "DELETE/REPLACE" };
        throw new VGJSqlIOSequenceErrorException( this, "VGJ0707E",
               subArray, null );
    }

  /**
   * <P>Refer to <code>VGJSqlRecord</code> for a description of this method. 
   */
    public void close() throws VGJException {
        if (trcObj.traceIsOn( 128 )) trcObj.put( 
            new StringBuffer().append( "    >>> close()" ).toString() );

        // Statement removal goes through the connection, so it needs the current one.
        if (currentConnectionNeedsRefresh) {
            jConn = getJdbcDBM().getCurrentConnection();
        }

        // Without a connection only a trace line is written, and stmtList and the status flags are
        // left as they are.
        if (jConn == null) {
            if (trcObj.traceIsOn( 128 )) trcObj.put( 
                new StringBuffer().append( "        No connection exists!" ).toString() );
        }
        else {
            try {
                // Releases every statement ID this record collected. The list itself is not
                // emptied, so a later close passes the same IDs again.
                for (int i = 0; i < stmtList.size(); i++) {
                    jConn.removeStatement( (String) stmtList.elementAt( i ) );
                }

                // The no-argument reset is used because no statement ran. The row count goes to 0.
                resetIOFlags();
                if (trcObj.traceIsOn( 128 )) trcObj.put( 
                    new StringBuffer().append( "    <-- close()" ).toString() );
            }
            catch (SQLException e) {
                handleDatabaseIOError( e, "CLOSE" );
            }
        }
    }

  /**
   * <P>Refer to <code>VGJSqlRecord</code> for a description of this method. 
   */
    public void delete() throws VGJException {
        if (trcObj.traceIsOn( 128 )) trcObj.put( 
            new StringBuffer().append( "    >>> delete()" ).toString() );

        try {
            // Runs jStmt, which should hold the positioned delete. rsStmt must already be set by
            // an earlier getRowId or getCursorName call, because the next check reads it.
            jStmt.runUpdate();
            resetIOFlags( jStmt );

            // A cursor opened by update() (type "UPDATE") is dropped after one delete. A SETUPD
            // cursor stays registered so scan can keep fetching.
            if ( rsStmt.getStatementType().equals( "UPDATE" ) ) {
                jConn.removeResultSetStatement( recdIDString );
            }

            if (trcObj.traceIsOn( 128 )) trcObj.put( 
                new StringBuffer().append( "    <-- delete()" ).toString() );
        }
        catch( SQLException e ) {
            handleDatabaseIOError( e, "DELETE" );
        }
    }

  /**
   * <P>Refer to <code>VGJSqlRecord</code> for a description of this method. 
   */
    public String getCursorName(String updateName) throws VGJException {
        String cursorName = null;

        if (trcObj.traceIsOn( 128 )) trcObj.put( 
            new StringBuffer().append( "    >>> getCursorName( " ).
                 append( updateName ).append( " )" ).toString() );

        // Same connection refresh and registry lookup as getRowId. Only the value returned
        // differs.
        if (currentConnectionNeedsRefresh) {
            jConn = getJdbcDBM().getCurrentConnection();
        }

        if (jConn == null) {
            throw new VGJSqlNoDatabaseConnectionException( this,
                    "VGJ0701E", null, null );
        }

        rsStmt = (VGJJdbcStatementObject) jConn.getResultSetStatement( recdIDString );

        if (rsStmt == null) {
            String subArray[] = { "DELETE/REPLACE" };
            throw new VGJSqlIOSequenceErrorException( this,
                    "VGJ0707E", subArray, null );
        }

        // getStatementID, resultSetExists and getCursorName may raise SQLException. Each is
        // reported as setup error VGJ0703E, never through handleDatabaseIOError.
        try {
            if ( (updateName != null) &&
                     (!rsStmt.getStatementID().equals( 
                              new StringBuffer().append( updateName ).append( '.' ).
                                    append( recdIDString ).toString() )) ) {
                String subArray[] = { "DELETE/REPLACE" };

                throw new VGJSqlIOSequenceErrorException( this,
                        "VGJ0707E", subArray, null );
            }

            // The cursor name is read from the open result set, so a closed or exhausted cursor
            // gives a sequence error instead.
            if (rsStmt.resultSetExists()) {
                cursorName = rsStmt.getCursorName();
            }
            else {
                String subArray[] = { "DELETE/REPLACE" };
                throw new VGJSqlIOSequenceErrorException( this,
                        "VGJ0707E", subArray, null );
            }

            return cursorName;
        }
        catch( SQLException e ) {
            String subArray[] = { "DELETE/REPLACE", e.getMessage() };
            throw new VGJSqlIOSetupErrorException( this,
                        "VGJ0703E", subArray, null );
        }
    }

  /**
   * <P>Refer to <code>VGJSqlRecord</code> for a description of this method. 
   */
    public VGJJdbcDatabaseObject getJdbcDBM() {
        // Lazily fetched from the server run unit the first time and reused after that.
        if (jdbcDBM == null) jdbcDBM = 
            ((VGJServerApp) getApp()).getServerRunUnit().getJdbcDBM();

        return jdbcDBM;
    }

  /**
   * <P>Handles SQL error related to database access</P>
   * @param sqlException Indicates the actual database error received
   * @param opr Indicates the record I/O operation which caused the exception
   * @returns void 
   * @throws VGJException
   */
    public void handleDatabaseIOError( SQLException sqlException, String opr ) 
      throws VGJException {

        // Stays 0 unless a branch below assigns it.
        int ioErrorValue = 0;
        VGJServerApp app = (VGJServerApp) getApp();
        String sqlState = sqlException.getSQLState();
        int sqlCode = sqlException.getErrorCode();
        // The warning flag becomes "W" only for SQLSTATE "01004"; every other case leaves a blank.
        String sqlWN1 = " ";

        // A driver may give no SQLSTATE.
        if (sqlState == null) {
            sqlState = "00000";
        }

        // Traced at any level, unlike the level-128 entry and exit traces elsewhere.
        if (trcObj.traceIsOn()) {
            trcObj.put( new StringBuffer().append( 
              "    >>> handleDatabaseIOError()" ).
              append( "   operation(" ).append(opr).append( ")" ).
              append( "   sqlState(" ).append( sqlState ).append( ")" ).
            toString() );

            trcObj.put( new StringBuffer().append( 
              "        Message< " ).
              append( sqlException.getMessage() ).
              append( " >" ).toString() );
        }

        // Order matters. The SQLSTATE tests come first, and SQLWarning, being a subclass of
        // SQLException, must be tested before the general case or it would get 12288. For example,
        // "23505" gives 12312, a SQLWarning with "01000" gives 4096, and "01004" gives status 0
        // with flag "W". The last branch is true for any non-null exception, so 12288 is the
        // fallback.
        if      (sqlState.equals( "02000" )) ioErrorValue  = 4098;
        else if (sqlState.equals( "01004" )) { ioErrorValue  = 0; sqlWN1 = "W"; }
        else if (sqlState.equals( "23505" )) ioErrorValue = 12312;
        else if (sqlException instanceof SQLWarning)             ioErrorValue = 4096;
        else if ( sqlException instanceof SQLException ) ioErrorValue = 12288;

        setIOStatus( ioErrorValue );

        // When the record treats errors as hard and EZEFEC is zero, the error becomes exception
        // VGJ0702E and the app's SQL fields are left untouched.
        if ( (errIsHRD()) && (app.getEZEFEC() == 0) ) {
            String subArray[] = { opr, sqlException.getMessage() };

            throw new VGJSqlDatabaseIOErrorException( this, "VGJ0702E",
                subArray, null );
        }
        else {
            // Otherwise the caller checks these fields. EZESQRD3 is not changed here and keeps its
            // previous value.
            app.setEZESQCOD( sqlCode );
            app.setEZESQSTA( sqlState );
            app.setEZESQWN1( sqlWN1 );
        }
    }

  /**
   * <P>Refer to <code>VGJSqlRecord</code> for a description of this method. 
   */
    public void inq() throws VGJException {
        if (trcObj.traceIsOn( 128 )) trcObj.put( 
            new StringBuffer().append( "    >>> inq()" ).toString() );

        try {
            // Drops any cursor registered for this record before the single-row query. Afterwards
            // scan, getRowId and getCursorName find no statement for this record.
            jConn.removeResultSetStatement( recdIDString );
            jStmt.runQuery();

            // Only the first row is read. The result set is then closed, so an inquiry never
            // leaves a cursor open.
            if (jStmt.fetch()) {
                jStmt.closeResultSet();
                resetIOFlags( jStmt );
                if (trcObj.traceIsOn( 128 )) trcObj.put( 
                    new StringBuffer().append( "    <-- inq()" ).toString() );
            }
            else {
                if (trcObj.traceIsOn( 128 )) trcObj.put( 
                    new StringBuffer().append( "    <-- inq(): No record found!" ).toString() );

                // Not finding a row is reported, not thrown. Status 4098, SQLCODE 100 and SQLSTATE
                // "02000" match what handleDatabaseIOError sets for "02000".
                setIOStatus( 4098 ); 
                VGJServerApp app = (VGJServerApp) getApp();
                app.setEZESQCOD( 100 );
                app.setEZESQSTA( "02000" );
                app.setEZESQWN1( " " );
            }
        }
        catch( SQLException e ) {
            handleDatabaseIOError( e, "INQUIRY" );
        }
    }

  /**
   * <P>Refer to <code>VGJSqlRecord</code> for a description of this method. 
   */
    public void replace() throws VGJException {
        if (trcObj.traceIsOn( 128 )) trcObj.put( 
            new StringBuffer().append( "    >>> replace()" ).toString() );

        try {
            // Like delete(), this relies on rsStmt set by an earlier getRowId or getCursorName.
            jStmt.runUpdate();
            resetIOFlags( jStmt );

            // A cursor from update() serves one replace and is then dropped. SETUPD cursors stay
            // registered for further scans.
            if ( rsStmt.getStatementType().equals( "UPDATE" ) ) {
                jConn.removeResultSetStatement( recdIDString );
            }

            if (trcObj.traceIsOn( 128 )) trcObj.put( 
                new StringBuffer().append( "    <-- replace()" ).toString() );
        }
        catch( SQLException e ) {
            handleDatabaseIOError( e, "REPLACE" );
        }
    }

  /**
   * <P>Resets error flags related to database access</P>
   * @returns void 
   */
    public void resetIOFlags() {
        VGJServerApp app = (VGJServerApp) getApp();

        // Clears the status and all four SQL fields. Used after operations that have no row count
        // to report.
        setIOStatus( 0 );

        app.setEZESQCOD( 0 );
        app.setEZESQSTA( "00000" );
        app.setEZESQWN1( " " );
        app.setEZESQRD3( 0 );
    }

  /**
   * <P>Resets error flags related to database access</P>
   * @param stmt Indicates the actual database statement just executed 
   * @returns void 
   */
    public void resetIOFlags( VGJJdbcStatementObject stmt ) {
        VGJServerApp app = (VGJServerApp) getApp();

        setIOStatus( 0 );

        app.setEZESQCOD( 0 );
        app.setEZESQSTA( "00000" );
        // A truncation noted by the statement while moving data is reported as warning "W", even
        // though the operation itself succeeded.
        if (stmt.getTruncIndicator()) {
            app.setEZESQWN1( "W" );	
        }
        else {
            app.setEZESQWN1( " " );
        }
        app.setEZESQRD3( jStmt.getNoOfAffectedRows() );
    }

  /**
   * <P>Refer to <code>VGJSqlRecord</code> for a description of this method. 
   */
    public void scan() throws VGJException {
  
        if (trcObj.traceIsOn( 128 )) trcObj.put( 
            new StringBuffer().append( "    >>> scan()  record: " ).
              append( getName() ).append( "." ).append( recdIDString ).toString() );

        try {
            // Unlike the other lookups, this refreshes the connection whatever the value of
            // currentConnectionNeedsRefresh.
            jConn = getJdbcDBM().getCurrentConnection();
            if (jConn == null) {
                throw new VGJSqlNoDatabaseConnectionException( 
                    this, "VGJ0701E", null, null );
            }

            // jStmt now points at the registered cursor, so later binds and updates on this record
            // act on it.
            jStmt = (VGJJdbcStatementObject) jConn.getResultSetStatement( recdIDString );

            // Only cursors opened by setInq or setUpd can be scanned. A cursor registered by
            // update() is rejected as out of sequence.
            if ( jStmt == null 
              || ( ! jStmt.getStatementType().equals( "SETINQ" ) 
                    && ! jStmt.getStatementType().equals( "SETUPD" ) ) ){

                String subArray[] = { "SCAN" };
                throw new VGJSqlIOSequenceErrorException( this,
                                 "VGJ0707E", subArray, null );
            }

            // Fetches the next row and leaves the result set open for the next scan.
            if (jStmt.fetch()) {
                resetIOFlags( jStmt );
                if (trcObj.traceIsOn( 128 )) trcObj.put( 
                    new StringBuffer().append( "    <-- scan()" ).toString() );
            }
            else {
                if (trcObj.traceIsOn( 128 )) trcObj.put( 
                    new StringBuffer().append( "    >>> No record found!" ).toString() );

                // At the end of data the result set is closed but stays registered. A further scan
                // then fetches from the closed cursor.
                jStmt.closeResultSet();

                setIOStatus( 4098 ); 
                VGJServerApp app = (VGJServerApp) getApp();
                app.setEZESQCOD( 100 );
                app.setEZESQSTA( "02000" );
                app.setEZESQWN1( " " );
            }
        }
        catch( SQLException e ) {
            handleDatabaseIOError( e, "SCAN" );
        }
    }

  /**
   * <P>Refer to <code>VGJSqlRecord</code> for a description of this method. 
   */
    public void setBigDecimal(int idx, VGJDataItem item, int iSub, int jType)
            throws VGJException {

        // The item is converted before the null check, so the conversion runs even for a null
        // item.
        BigDecimal value = item.toVGJBigNumber( iSub ).toBigDecimal();

        if (trcObj.traceIsOn( 128 )) trcObj.put( 
            new StringBuffer().append( "    >>> setBigDecimal( " ).
                append( idx ).append( "," ).append( value ).
                append( " )" ).toString() );

        try {
            // A null item binds SQL NULL using the JDBC type code from the caller.
            if (item.isNull()) {
                jStmt.setNull( idx, jType );
            }
            else {
                jStmt.setBigDecimal( idx, value );
            }
        }
        catch( SQLException e ) {
            // Bind failures always throw setup error VGJ0703E tagged with the statement type,
            // whatever the hard-error setting.
            String subArray[] = { jStmt.getStatementType(), e.getMessage() };
            throw new VGJSqlIOSetupErrorException( this,
                "VGJ0703E", subArray, null );
        }
    }

  /**
   * <P>Refer to <code>VGJSqlRecord</code> for a description of this method. 
   */
    public void setBytes(int idx, VGJDataItem item, int iSub, int jType)
            throws VGJException {

        // The item must be a VGJChaItem, or the cast fails before anything is bound.
        byte value[] =  ((VGJChaItem) item).toByteArray( iSub );

        if (trcObj.traceIsOn( 128 )) trcObj.put( 
            new StringBuffer().append( "    >>> setBytes( " ).
                append( idx ).append( "," ).append( value ).
                append( " )" ).toString() );

        try {
            if (item.isNull()) {
                jStmt.setNull( idx, jType );
            }
            else {
                jStmt.setBytes( idx, value );
            }
        }
        catch( SQLException e ) {
            String subArray[] = { jStmt.getStatementType(), e.getMessage() };
            throw new VGJSqlIOSetupErrorException( this, "VGJ0703E",
                    subArray, null );
        }
    }

  /**
   * <P>Refer to <code>VGJSqlRecord</code> for a description of this method. 
   */
    public void setInq() throws VGJException {

        if (trcObj.traceIsOn( 128 )) trcObj.put( 
            new StringBuffer().append( "    >>> setInq()" ).toString() );

        try {
            jConn.removeResultSetStatement( recdIDString );
            jStmt.runQuery();
            jConn.addResultSetStatement( recdIDString, jStmt );
            resetIOFlags();

            if (trcObj.traceIsOn( 128 )) trcObj.put( 
                new StringBuffer().append( "    <-- setInq()" ).toString() );

        }
        catch( SQLException e ) {
            handleDatabaseIOError( e, "SETINQ" );
        }
    }

  /**
   * <P>Refer to <code>VGJSqlRecord</code> for a description of this method. 
   */
    public void setInt(int idx, VGJDataItem item, int iSub, int jType)
            throws VGJException {

        // The item must be a VGJNumericItem. The int is read at subscript iSub before the null
        // test.
        int value = ((VGJNumericItem) item).intValue( iSub );

        if (trcObj.traceIsOn( 128 )) trcObj.put( 
            new StringBuffer().append( "    >>> setInt( " ).
                append( idx ).append( "," ).append( value ).
                append( " )" ).toString() );

        try {
            if (item.isNull()) {
                jStmt.setNull( idx, jType );
            }
            else {
                jStmt.setInt( idx, value );
            }
        }
        catch( SQLException e ) {
            String subArray[] = { jStmt.getStatementType(), e.getMessage() };
            throw new VGJSqlIOSetupErrorException( this, "VGJ0703E",
                    subArray, null );
        }
    }

  /**
   * <P>Refer to <code>VGJSqlRecord</code> for a description of this method. 
   */
    public void setLong(int idx, VGJDataItem item, int iSub, int jType)
            throws VGJException {

        // Read as a long, so values beyond int range keep their full width.
        long value = ((VGJNumericItem) item).longValue( iSub );

        if (trcObj.traceIsOn( 128 )) trcObj.put( 
            new StringBuffer().append( "    >>> setLong( " ).
                append( idx ).append( "," ).append( value ).
                append( " )" ).toString() );

        try {
            if (item.isNull()) {
                jStmt.setNull( idx, jType );
            }
            else {
                jStmt.setLong( idx, value );
            }
        }
        catch( SQLException e ) {
            String subArray[] = { jStmt.getStatementType(), e.getMessage() };
            throw new VGJSqlIOSetupErrorException( this, "VGJ0703E",
                    subArray, null );
        }
    }

  /**
   * <P>Refer to <code>VGJSqlRecord</code> for a description of this method. 
   */
    public void setNull(int idx, int value) throws VGJException {

        if (trcObj.traceIsOn( 128 )) trcObj.put( 
            new StringBuffer().append( "    >>> setNull( " ).
                append( idx ).append( "," ).append( value ).
                append( " )" ).toString() );

        try {
            // Here value is the JDBC SQL type code passed straight to setNull, not a data value.
            jStmt.setNull( idx, value );
        }
        catch( SQLException e ) {
            String subArray[] = { jStmt.getStatementType(), e.getMessage() };
            throw new VGJSqlIOSetupErrorException( this,  "VGJ0703E",
                    subArray, null );
        }
    }

  /**
   * <P>Refer to <code>VGJSqlRecord</code> for a description of this method. 
   */
    public void setShort(int idx, VGJDataItem item, int iSub, int jType)
            throws VGJException {

        // Read as an int and narrowed to short when bound. A value outside -32768..32767 wraps,
        // for example 40000 binds as -25536.
        int value = ((VGJNumericItem) item).intValue( iSub );

        if (trcObj.traceIsOn( 128 )) trcObj.put( 
            new StringBuffer().append( "    >>> setShort( " ).
                append( idx ).append( "," ).append( value ).
                append( " )" ).toString() );

        try {
            if (item.isNull()) {
                jStmt.setNull( idx, jType );
            }
            else {
                jStmt.setShort( idx, (short) value );
            }
        }
        catch( SQLException e ) {
            String subArray[] = { jStmt.getStatementType(), e.getMessage() };
            throw new VGJSqlIOSetupErrorException( this, "VGJ0703E",
                    subArray, null );
        }
    }

  /**
   * <P>Refer to <code>VGJSqlRecord</code> for a description of this method. 
   */
    public void setStatementAttribute(String stmtID, String stmt, int mode,
            int iParms, int oParms, String sType) throws VGJException {

        if (trcObj.traceIsOn( 128 )) trcObj.put( 
            new StringBuffer().append( "    >>> setStatementAttribute( " ).
            append( stmtID ).append( " )" ).
            append( "  record: " ).append( getName() ).append( "." ).
                append( recdIDString ).toString() );

        if (currentConnectionNeedsRefresh) {
            jConn = getJdbcDBM().getCurrentConnection();

            // With no current connection, a default connection for this app is tried.
            if (jConn == null) {
                try {
                    jConn = 
                        getJdbcDBM().getDefaultConnection( getApp() );
                    // This exception is caught by the handler below, the same way as any failure
                    // inside getDefaultConnection.
                    if (jConn == null) {
                        throw new VGJSqlNoDatabaseConnectionException( this,
                            "VGJ0701E", null, null );
                    }
                }

                catch (Exception e) {
                    VGJServerApp app = (VGJServerApp) getApp();
                    int ioStatus = 4096;
                    // A SQLWarning gives 4096. Any other exception gives 4096 | 0x2000 = 12288,
                    // the same values handleDatabaseIOError uses.
                    if (!(e instanceof SQLWarning)) ioStatus |= 0x2000;
                    setIOStatus( ioStatus );

                    // A hard error with EZEFEC zero becomes exception VGJ0700E carrying the
                    // cause's message.
                    if ((errIsHRD()) && (app.getEZEFEC() == 0)) {
                        String subArray[] = { e.getMessage() };
                        throw new VGJSqlConnectionException( this,
                                "VGJ0700E", subArray, null );
                    }

                    // VGJ exceptions are not traced here, so only raw driver or runtime failures
                    // are logged.
                    if ( !(e instanceof VGJException) &&
                             app.getRunUnit().getTrace().traceIsOn() ) {
                        app.getRunUnit().getTrace().put( 
                                new StringBuffer().append( "    X-- setStatementAttribute failed: " ).
                            append( e ).toString() );
                    }

                    // Non-SQL failures, including the VGJ0701E case, report SQLSTATE "00000" and
                    // code 0.
                    String sqlState = "00000";
                    int sqlCode = 0;
                    if (e instanceof SQLException) {
                        SQLException sqlx = (SQLException) e;
                        sqlState = sqlx.getSQLState();
                        sqlCode = sqlx.getErrorCode();
                        if (sqlState == null) sqlState = "00000";
                    }

                    app.setEZESQSTA(sqlState);
                    app.setEZESQCOD(sqlCode);
                    app.setEZESQWN1(" ");
                    app.setEZESQRD3(0);
                    // Returns without a connection. jStmt keeps whatever it held before, so any
                    // later bind or I/O call still uses that older statement.
                    return;
                }
            }
        }

        try {
            // The connection returns the statement keyed by stmtID and this record's recdID,
            // building it from the SQL text, mode and parameter counts when needed.
            jStmt = jConn.getStatement( recdID, stmtID, 
                    stmt, mode, iParms, oParms, sType );

            // Example: stmtID "S1" and recdID 4711 give key "S1.4711", as the connection keys it.
            // contains() keeps the list free of duplicates when the same statement is set up again.
            String key = new StringBuffer().append( stmtID ).append( '.' ).append( recdID ).toString();
            if ( !stmtList.contains( key ) ) {
                stmtList.addElement( key );
            }

            // Only the status is cleared; the SQL fields are left for the next I/O call to set.
            setIOStatus(0);
        }
        catch( SQLException e ) {
            // Failures here always throw setup error VGJ0703E tagged with the statement type
            // (sType), unlike I/O errors.
            String subArray[] = { sType, e.getMessage() };
            throw new VGJSqlIOSetupErrorException( this,
                 "VGJ0703E", subArray, null );
        }
    }

  /**
   * <P>Refer to <code>VGJSqlRecord</code> for a description of this method. 
   */
    public void setString(int idx, VGJDataItem itm, int iSub,
            int jType) throws VGJException {

        // The text is trimmed at both ends before binding, so "  AB  " is sent as "AB". An
        // all-blank item becomes an empty string.
        String value = itm.toString( iSub ).trim();

        if (trcObj.traceIsOn( 128 )) trcObj.put( 
            new StringBuffer().append( "    >>> setString( " ).
                append( idx ).append( "," ).append( value ).
                append( " )" ).toString() );

        try {
            // The null test happens after the conversion, so toString runs even for a null item.
            if ( itm.isNull()) {
                jStmt.setNull( idx, jType );
            }
            else {
                jStmt.setString( idx, value );
            }
        }
        catch( SQLException e ) {
            String subArray[] = { jStmt.getStatementType(), e.getMessage() };
            throw new VGJSqlIOSetupErrorException( this, "VGJ0703E",
                    subArray, null );
        }
    }

  /**
   * <P>Refer to <code>VGJSqlRecord</code> for a description of this method. 
   */
    public void setUpd() throws VGJException {

        if (trcObj.traceIsOn( 128 )) trcObj.put( 
            new StringBuffer().append( "    >>> setUpd()" ).toString() );

        try {
            // The old cursor is dropped before the new query. If runQuery fails, nothing is
            // registered and a following scan gets a sequence error.
            jConn.removeResultSetStatement(recdIDString);
            jStmt.runQuery();

            // The reset uses no statement because no row has been fetched yet. The row count is 0.
            resetIOFlags();
            // Registered only after the query succeeds, so scan and the positioned replace or
            // delete can find it.
            jConn.addResultSetStatement(recdIDString, jStmt);
            if (trcObj.traceIsOn( 128 )) trcObj.put( 
                new StringBuffer().append( "    <-- setUpd()" ).toString() );
        }
        catch (SQLException e) {
            handleDatabaseIOError( e, "SETUPD" );
        }
    }

  /**
   * <P>Refer to <code>VGJSqlRecord</code> for a description of this method. 
   */
    public void sqlExec() throws VGJException {
        if (trcObj.traceIsOn( 128 )) trcObj.put( 
            new StringBuffer().append( "    >>> sqlExec()" ).toString() );

        try {
            // A general statement run as an update. The row count it returns reaches EZESQRD3
            // through resetIOFlags.
            jStmt.runUpdate();
            resetIOFlags( jStmt );

            if (trcObj.traceIsOn( 128 )) trcObj.put( 
                new StringBuffer().append( "    <-- sqlExec()" ).toString() );
        }
        catch( SQLException e ) {
            handleDatabaseIOError( e, "SQLEXEC" );
        }
    }

  /**
   * <P>Refer to <code>VGJSqlRecord</code> for a description of this method. 
   */
    public void update() throws VGJException {
        if (trcObj.traceIsOn( 128 )) trcObj.put( 
            new StringBuffer().append( "    >>> update()" ).toString() );

        try {
            // Any cursor left by an earlier setInq, setUpd or update is dropped before this
            // single-row fetch for update.
            jConn.removeResultSetStatement( recdIDString );
            jStmt.runQuery();

            // With no row, the statement is not registered, so a following replace or delete fails
            // its lookup as out of sequence.
            if (!jStmt.fetch()) {
                if (trcObj.traceIsOn( 128 )) trcObj.put( 
                    new StringBuffer().append( "    >>> No record found!" ).toString() );

                setIOStatus( 4098 ); 
                VGJServerApp app = (VGJServerApp) getApp();
                app.setEZESQCOD( 100 );
                app.setEZESQSTA( "02000" );
                app.setEZESQWN1( " " );	
            }
            else {
                resetIOFlags( jStmt );
                // The cursor stays open and registered so getRowId or getCursorName, then replace
                // or delete, can act on the fetched row.
                jConn.addResultSetStatement( recdIDString, jStmt );

                if (trcObj.traceIsOn( 128 )) trcObj.put( new 
                        StringBuffer().append( "    <-- update()" ).toString() );
            }
        }
        catch( SQLException e ) {
            handleDatabaseIOError( e, "UPDATE" );
        }
    }
}
