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
 * This class provides an implementation of an VGJSqlRecord based 
 * on JDBC. This provides the common methods needed to implement a
 * record using JDBC including a sequence of setup, fetch and close.
 */

public class VGJJdbcRecord extends VGJSqlRecord
{
   /** current copyright and version 
    */
   public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2000";

   public static final String VERSION = "4.5";  
   

    VGJJdbcConnection jConn;             //  Instance of jdbcConn for a rec.

    VGJJdbcStatementObject jStmt;        //  Instance of jdbcStmt used by the current operation
    String sqlStmt;

   VGJJdbcDatabaseObject jdbcDBM = null;

   /**
    * While this is true, close, getCursorName and setStatementAttribute fetch the current
    * connection again instead of reusing jConn.
    */
   boolean currentConnectionNeedsRefresh = true;

   VGJJdbcStatementObject rsStmt;      // Instance of jdbcStmt for a cursor.
   
   /**
    * The hash code serves as this record's key in the connection's result-set map. setInq, setUpd
    * and update store their statement under szRecdID, and scan and getCursorName look it up again
    * under the same key.
    */
   int recdID = hashCode();             //  Used as ID for results sets like the record name.
   String szRecdID = Integer.toString(hashCode());             //  String used as ID            
    
   VGJTrace trcObj = null;

   /**
    * This holds statement keys built in setStatementAttribute. close() removes each of them from
    * the connection.
    */
   Vector stmtList = new Vector(7);
    

  /** Constructs a VGJJdbcRecord for the supplied attributes
   */      
   protected VGJJdbcRecord(String recName, VGJApp tranApp,
                              int recType, int accessType)
   {
      super(recName, tranApp, recType, accessType);

      // tranApp must be a VGJServerApp, or this cast throws ClassCastException. The trace object
      // is fetched once and reused by every method.
      trcObj = ((VGJServerApp) tranApp).getServerRunUnit().getTrace();
   }


  /** Adds a single record. 
   *
   */

   public void add() throws VGJException
   {
    // This method does nothing, and sets no status, until setStatementAttribute has produced both
    // a connection and a statement. The same guard opens the other I/O and parameter methods.
    if ((jConn == null) || (jStmt == null))
      return;
    
    if (trcObj.traceIsOn(0x80) == true)
      trcObj.put("    >>> add() ");

    try
    {
      jStmt.runUpdate() ;

      resetIOFlags(jStmt);

      if (trcObj.traceIsOn(0x80) == true)
        trcObj.put("    <-- add() ");
    }
      
    catch(  SQLException e)
    {
      handleDatabaseIOError(e,"ADD");
    }
   }

  /** 
   * Associates a column in a SQL record with a EGL data 
    * item program variable. 
    */
    
   public void bindCol(int ordinalPosition, VGJDataItem dataItem, 
                            int totalBytes, int sqlType, 
                            boolean isBinary)
   {
       if ((jConn == null) || (jStmt == null))
        return;
      
      if (trcObj.traceIsOn(0x80) == true)
         trcObj.put("    >>> bindCol( " + ordinalPosition + " ) ");

       jStmt.bindCol(ordinalPosition, dataItem, totalBytes, sqlType, isBinary);
   }

  /** Completes processing of an open sequential or
    * cursor-based SQL record by removing its statements
    * from the connection.
    */

   public void close() throws VGJException
   {
     if (trcObj.traceIsOn(0x80) == true)
      trcObj.put("    >>> close() ");

      if (currentConnectionNeedsRefresh == true)
          jConn = getJdbcDBM().getCurrentConnection();

      // With no connection, close returns without touching the IO flags.
      if (jConn == null)
      {
        if (trcObj.traceIsOn(0x80) == true)
          trcObj.put("        No connection exists!" );

        return;
      }
      
      try
      {
         // stmtList is not cleared, so a later close() removes the same keys again.
         for (int i=0; i < stmtList.size(); i++)
            jConn.removeStatement((String) stmtList.elementAt(i));

         resetIOFlags();

         if (trcObj.traceIsOn(0x80) == true)
            trcObj.put("    <-- close() ");

      }

      catch(  SQLException e)
      {
         handleDatabaseIOError(e, "CLOSE");
      }
   }

   /** Deletes a single record. 
   */
   public void delete() throws VGJException
   {
      if ((jConn == null) || (jStmt == null))
        return;
      
    if (trcObj.traceIsOn(0x80) == true)
      trcObj.put("    >>> delete() ");

    try
    {
      jStmt.runUpdate() ;

      resetIOFlags(jStmt);


      // rsStmt is assigned only in getCursorName, so getCursorName must run before a positioned
      // delete. When the saved statement is of type "UPDATE", its result set is dropped after the
      // row is deleted.
      if (rsStmt.getStatementType().equals("UPDATE"))
         jConn.removeResultSetStatement(szRecdID);
           
       if (trcObj.traceIsOn(0x80) == true)
         trcObj.put("    <-- delete() ");
    }
      
    catch(  SQLException e)
    {
      handleDatabaseIOError(e,"DELETE");
    }
   }

   public String getCursorName(String cursorPrefix) throws VGJException
   {
     Object dbConn = null;
      
      if (trcObj.traceIsOn(0x80) == true)
         trcObj.put("    >>> getCursorName( " + cursorPrefix + " ) ");

      if (currentConnectionNeedsRefresh == true)
          jConn = getJdbcDBM().getCurrentConnection();

      if (jConn == null)
        throw new VGJSqlNoDatabaseConnectionException(this,
                                                 "VGJ0701E",
                                                 null, null);  

     rsStmt = (VGJJdbcStatementObject) jConn.getResultSetStatement(szRecdID);      

      if (rsStmt == null)
      {
       String args[] = {"DELETE/REPLACE"};
       throw new VGJSqlIOSequenceErrorException(this,
                                               "VGJ0707E",
                                               args, null); 
      }

      try
      {
         if (cursorPrefix != null)
         {
            // With a prefix, the saved statement must carry the ID prefix + "." + szRecdID, e.g.
            // prefix "P" and ID "12345" require "P.12345". A cursor opened by a different kind of
            // statement is rejected as a sequence error.
            if (!rsStmt.getStatementID().equals(cursorPrefix + "." + szRecdID))
            {
               String args[] = {"DELETE/REPLACE"};
               throw new VGJSqlIOSequenceErrorException(this,
                                                 "VGJ0707E",
                                                  args, null); 
            }
         }
            
         // A statement with no open result set cannot supply a cursor, e.g. after scan reached the
         // end and closed it.
         if (rsStmt.resultSetExists() == false)
         {
           String args[] = {"DELETE/REPLACE"};
           throw new VGJSqlIOSequenceErrorException(this,
                                                 "VGJ0707E",
                                                  args, null); 
         }

         return rsStmt.getCursorName();
      }
      
      catch(  SQLException jdbcException)
      {
         String args[] = {"DELETE/REPLACE", jdbcException.getMessage()};
         throw new VGJSqlIOSetupErrorException(this,
                                               "VGJ0703E",
                                               args, null); 
        }
 }

  /** This method is used to get the JDBC database object associated with
    * this application's run unit.
    */ 

  public VGJJdbcDatabaseObject  getJdbcDBM()
   
  {
    // The database object is cached on first use and not looked up again for this record.
    if (jdbcDBM == null)
       jdbcDBM = 
        ((VGJServerApp) getApp()).getServerRunUnit().getJdbcDBM();
    
     return jdbcDBM;
   }

   
     /** Standardized handling for I/O errors flagged by JDBC.
    */

   public void  handleDatabaseIOError(SQLException jdbcException,
                                       String operation) throws VGJException
   {
      int retCode = 0 ;
      VGJServerApp app = (VGJServerApp) getApp();
      String sqlState = jdbcException.getSQLState();
      int sqlErrorCode = jdbcException.getErrorCode();
      String szSQLWarning = " ";

      if (trcObj.traceIsOn(0x80) == true)
      {
         trcObj.put("    >>> handleDatabaseIOError()   operation(" + operation +
                    ")   sqlState(" + sqlState + ")");

         trcObj.put("        Message< " + jdbcException.getMessage() + " >");
      }

      /*
       *  No data found  - set record status
       */

      if (sqlState.equals("02000"))
         retCode = 4098;
      else if (sqlState.equals("01004"))
      {
           retCode = 0;
           szSQLWarning = "W";
      }
      else if (sqlState.equals("23505"))
         retCode = 12312;
      else if (jdbcException instanceof SQLWarning)
         retCode = 4096;
      else
         retCode = 12288;
      
      setIOStatus(retCode);


      
      // A hard error with EZEFEC at zero aborts with an exception. The IO status has already been
      // set above, but the EZESQ fields are left untouched. Otherwise the codes are stored and the
      // caller carries on.
      if ((errIsHRD() == true) && (app.getEZEFEC() == 0))
      {
         String[] ntErrorArgs = {operation, jdbcException.getMessage()};
         throw new VGJSqlDatabaseIOErrorException(this,
                                                        "VGJ0702E",
                                                        ntErrorArgs, null);
      }

      app.setEZESQCOD(sqlErrorCode);
      app.setEZESQSTA(sqlState);
      app.setEZESQWN1(szSQLWarning);
      
   }

  /** Accesses a single record by a user-defined key.
   */

   public void inq() throws VGJException
   {
    if ((jConn == null) || (jStmt == null))
      return;
    
      if (trcObj.traceIsOn(0x80) == true)
         trcObj.put("    >>> inq() ");

      try
      {
         // Delete any result set saved earlier under this record's ID

         jConn.removeResultSetStatement(szRecdID);

         jStmt.runQuery();

         if (jStmt.fetch() == false)
         {
            if (trcObj.traceIsOn(0x80) == true)
               trcObj.put("    <-- inq() : No record found ... ! ");

            // No row is reported through status and codes (100 / "02000"), never through an
            // exception.
            setIOStatus(4098);

            VGJServerApp app = (VGJServerApp) getApp();
            app.setEZESQCOD(100);
            app.setEZESQSTA("02000");
            app.setEZESQWN1(" ");
   
            

         }         
         else   // Record found - reset status flags
         {
            // inq reads a single row, so the result set is closed at once after a successful
            // fetch.
            jStmt.closeResultSet();

            resetIOFlags(jStmt);
      
            if (trcObj.traceIsOn(0x80) == true)
               trcObj.put("    <-- inq() ");
         }
      }

      catch(  SQLException e)
      {
         handleDatabaseIOError(e, "INQ");
      }
   }

   /** Replaces a single record. 
   */

   public void replace() throws VGJException
   {
      if ((jConn == null) || (jStmt == null))
        return;
      
    if (trcObj.traceIsOn(0x80) == true)
      trcObj.put("    >>> replace() ");

    try
    {
      jStmt.runUpdate() ;

      resetIOFlags(jStmt);

      // rsStmt here also comes from getCursorName. A replace through an "UPDATE" cursor ends that
      // cursor's saved result set, so a further replace or delete needs a new update().
      if (rsStmt.getStatementType().equals("UPDATE"))
         jConn.removeResultSetStatement(szRecdID);
           
      if (trcObj.traceIsOn(0x80) == true)
         trcObj.put("    <-- replace() ");
          
    }
      
    catch(  SQLException e)
    {
      handleDatabaseIOError(e,"REPLACE");
    }
   } 

   /** Sets the IO status to normal, EZESQCOD to 0,
    *  EZESQSTA to "00000", and EZESQWN1 to " ".
    */
   public void resetIOFlags()
   {
      VGJServerApp app = (VGJServerApp) getApp();

      setIOStatus(0);
      app.setEZESQCOD(0);
      app.setEZESQSTA("00000");
      app.setEZESQWN1(" ");
   }

  /** 
  * Sets the IO attributes for a SQL record after a successful
  * I/O operation, flagging a truncation warning and recording
  * the number of affected rows.
  */
   public void resetIOFlags(VGJJdbcStatementObject jdbcStmt)
   {
      VGJServerApp app = (VGJServerApp) getApp();

      setIOStatus(0);

      app.setEZESQCOD(0);
      app.setEZESQSTA("00000");
   
      // A truncated column from the last fetch or update is signalled by "W" in EZESQWN1.
      if (jdbcStmt.getTruncIndicator())
      {
         app.setEZESQWN1("W");
      }
      else
      {
         app.setEZESQWN1(" ");
      }
         
      app.setEZESQRD3(jStmt.getNoOfAffectedRows());
   }

   /** Does a fetch from a SETINQ or SETUPD result set */

   public void scan() throws VGJException
   {
      if (trcObj.traceIsOn(0x80) == true)
         trcObj.put("    >>> scan()  record: " +
                     getName() + "." + szRecdID);
          
      try
      {
         // scan re-reads the current connection every time, whatever currentConnectionNeedsRefresh
         // holds.
         jConn = getJdbcDBM().getCurrentConnection();

         if (jConn == null)
            throw new VGJSqlNoDatabaseConnectionException(this,
                                                 "VGJ0701E",
                                                 null, null);  
         
        
        // scan replaces jStmt with the statement saved under this record's ID. Operations issued
        // after scan therefore act on that saved statement.
        jStmt = (VGJJdbcStatementObject) jConn.getResultSetStatement(szRecdID);

         String stmtType = (jStmt == null) ? null : jStmt.getStatementType();

         // stmtType is null only when jStmt is null. The null test comes first, so equals is never
         // called on null.
         if ((jStmt == null) ||
             !(stmtType.equals("SETINQ")  || (stmtType.equals("SETUPD"))))
         {
            String[] scanArgs = {"SCAN"};
            throw new VGJSqlIOSequenceErrorException(this,
                                                        "VGJ0707E",
                                                        scanArgs, null);
         }

 
         if (jStmt.fetch())
         {
            resetIOFlags(jStmt);
         }
         else
         {
            if (trcObj.traceIsOn(0x80) == true)
               trcObj.put("    >>> No record found ... ! ");

            // Closing at end of data makes a later getCursorName on this record fail its
            // result-set check until the set is reopened.
            jStmt.closeResultSet();   

            setIOStatus(4098);

            VGJServerApp app = (VGJServerApp) getApp();
            app.setEZESQCOD(100);
            app.setEZESQSTA("02000");
            app.setEZESQWN1(" ");
         }
      }
      catch (SQLException jdbcException)
      {
         handleDatabaseIOError(jdbcException, "SCAN");
      }
   }     


   /** Associate set parameters of the BigDecimal type with input 
    *   parameters of a SQL statement.
    */  
    
   public void setBigDecimal(int pos, VGJDataItem dataItem, 
                             int offset, int type) throws VGJException
   {   
       if ((jConn == null) || (jStmt == null))
        return;

      // The conversion runs before the null test, so it also runs for null items. The trace line
      // below prints the fixed word "value", not the number.
      BigDecimal bigDec = dataItem.toVGJBigNumber(offset).toBigDecimal();

      if (trcObj.traceIsOn(0x80) == true)
         trcObj.put("    >>> setBigDecimal( " + pos + "," + "value" + " ) ");

      try
      {
         if (dataItem.isNull() == true)
            jStmt.setNull(pos, type);
         else
            jStmt.setBigDecimal(pos, bigDec);

      }
      catch(SQLException e)
      {
         String[] sqlErrorArgs = {jStmt.getStatementType(), e.getMessage()};
         throw new VGJSqlIOSetupErrorException(this,
                                "VGJ0703E",
                                sqlErrorArgs, null);
      }
   }

   public void setBytes(int pos, VGJDataItem dataItem, 
                             int offset, int type) throws VGJException
   {   
       if ((jConn == null) || (jStmt == null))
        return;

      // The item must be a VGJChaItem. Concatenating the array in the trace shows its type and
      // identity hash, not its bytes.
      byte[] byteValue = ((VGJChaItem) dataItem).toByteArray(offset);
      
      if (trcObj.traceIsOn(0x80) == true)
         trcObj.put("    >>> setBytes( " + pos + "," + byteValue + " ) ");

      try
      {
         if (dataItem.isNull() == true)
            jStmt.setNull(pos, type);
         else
            jStmt.setBytes(pos, byteValue);
      }
      catch(SQLException e)
      {
         String[] sqlErrorArgs = {jStmt.getStatementType(), e.getMessage()};
         throw new VGJSqlIOSetupErrorException(this,
                                "VGJ0703E", sqlErrorArgs, null);
      }
   }

  /** Sets up and executes a SQL SELECT statement. 
    */
   public void setInq() throws VGJException
   {
    if ((jConn == null) || (jStmt == null))
      return;
    
      if (trcObj.traceIsOn(0x80) == true)
         trcObj.put("    >>> setInq() ");

      try
      {
         // Delete any existing result set using this ID

         jConn.removeResultSetStatement( szRecdID);

         // Now execute the query and add the new result set to hash  

         jStmt.runQuery() ;

         jConn.addResultSetStatement(szRecdID, jStmt);

   
         // No row has been read yet, so the truncation flag and affected-row count are not set
         // here. The same holds in setUpd.
         resetIOFlags();         
               
         if (trcObj.traceIsOn(0x80) == true)
               trcObj.put("    <-- setInq() ");

      }

      catch( SQLException e)
      {
        handleDatabaseIOError(e,"SETINQ");
      }
   }

   /** Associate set parameters of the int type with input parameters
    *  of a SQL statement.  
    */

   public void setInt(int pos, VGJDataItem dataItem, 
                             int offset, int type) throws VGJException
   { 
       if ((jConn == null) || (jStmt == null))
        return;

      int intValue = ((VGJNumericItem) dataItem).intValue(offset);
      
      if (trcObj.traceIsOn(0x80) == true)
         trcObj.put("    >>> setInt( " + pos + "," + intValue + " ) ");

      try
      {
         if (dataItem.isNull() == true)
            jStmt.setNull(pos, type);
         else
            jStmt.setInt(pos, intValue);
      }
      catch(SQLException e)
      {
         String[] sqlErrorArgs = {jStmt.getStatementType(), e.getMessage()};
         throw new VGJSqlIOSetupErrorException(this,
                                                        "VGJ0703E",
                                                        sqlErrorArgs, null);
      }
   }

  /** Associate set parameters of the long type with input 
    *   parameters of a SQL statement.
    */

   public void setLong(int pos, VGJDataItem dataItem, 
                             int offset, int type) throws VGJException
   {   
       if ((jConn == null) || (jStmt == null))
        return;

      long longValue = ((VGJNumericItem) dataItem).longValue(offset);
      
      if (trcObj.traceIsOn(0x80) == true)
         trcObj.put("    >>> setLong( " + pos + "," + longValue + " ) ");

      try
      {
         if (dataItem.isNull() == true)
            jStmt.setNull(pos, type);
         else
            jStmt.setLong(pos, longValue);
      }
      catch(SQLException e)
      {
         String[] sqlErrorArgs = {jStmt.getStatementType(), e.getMessage()};
         throw new VGJSqlIOSetupErrorException(this,
                                                        "VGJ0703E",
                                                        sqlErrorArgs, null);
      }
   }
   
   /**
    * Associate set parameters with a null value, in input parameters
    * of a SQL statement.
    */

   public void setNull(int pos, int type) throws VGJException
   {   
       if ((jConn == null) || (jStmt == null))
        return;

      if (trcObj.traceIsOn(0x80) == true)
         trcObj.put("    >>> setNull( " + pos + "," + type + " ) ");

      try
      {
         jStmt.setNull(pos, type);
      }
      catch(SQLException e)
      {
         String[] sqlErrorArgs = {jStmt.getStatementType(), e.getMessage()};
         throw new VGJSqlIOSetupErrorException(this,
                                                        "VGJ0703E",
                                                        sqlErrorArgs, null);
      }
   }
   
   /** Associate set parameters of the short type with input 
    *   parameters of a SQL statement.
    */

   public void setShort(int pos, VGJDataItem dataItem, 
                             int offset, int type) throws VGJException
   {   
       if ((jConn == null) || (jStmt == null))
        return;

      // The narrowing cast keeps only the low 16 bits, e.g. 40000 is sent as -25536.
      int shortValue = ((VGJNumericItem) dataItem).intValue(offset);
      
      if (trcObj.traceIsOn(0x80) == true)
         trcObj.put("    >>> setShort( " + pos + "," + shortValue + " ) ");

      try
      {
         if (dataItem.isNull() == true)
            jStmt.setNull(pos, type);
         else
            jStmt.setShort(pos, (short) shortValue);
      }
      catch(SQLException e)
      {
         String[] sqlErrorArgs = {jStmt.getStatementType(), e.getMessage()};
         throw new VGJSqlIOSetupErrorException(this,
                                                        "VGJ0703E",
                                                        sqlErrorArgs, null);
      }
   }


   /** Associate record attributes of statement type,  statement and cursor name,  
    *  and scroll, concurrency, holdability, and SQL statement options  
    *  with SQL statements.
    */

   public void setStatementAttribute(String szStmtType,  String szStmtName, 
                                    int scrollOption,   int concurrencyOption,
                                    int holdabilityOption,
                                    String szStmtOptions) throws VGJException
   {

      if (trcObj.traceIsOn(0x80) == true)
         trcObj.put("    >>> setStatementAttribute( " + szStmtType +
                    " )  record: " + getName() + "." + szRecdID);
          
      if (currentConnectionNeedsRefresh == true)
      {
          jConn = getJdbcDBM().getCurrentConnection();

          if (jConn == null)
          {
             try
             {
                // If there is no current connection, the default connection is tried before giving
                // up.
                jConn =  getJdbcDBM().getDefaultConnection();
              if (jConn == null)
                throw new VGJSqlNoDatabaseConnectionException(this,
                                                 "VGJ0701E",
                                                 null, null);  
             }
             catch(Exception exObj)
             {
                 VGJServerApp app = (VGJServerApp) getApp();
                 if (app.getEZEFEC() == 0)
                 {
                  String[] errorArgs = {exObj.getMessage()};
                  throw new VGJSqlDatabaseConnectionErrorException(this,
                                                                     "VGJ0700E",
                                                                     errorArgs, null);  
                 }
               else
                 {
                    // With EZEFEC non-zero the failure is only recorded. A driver code of 0, or a
                    // non-SQL exception, is reported as -99999 so EZESQCOD never shows success.
                    // jConn stays null and no statement is fetched.
                    if (exObj instanceof SQLException)
                {
                   int retCode = ((SQLException) exObj).getErrorCode();

                   if (retCode == 0)
                      retCode = -99999;
                   
                   app.setEZESQCOD(retCode);                 
                }
              else
                 app.setEZESQCOD(-99999);
               
               if (trcObj.traceIsOn(0x80) == true)
                  trcObj.put("    <-- setStatementAttribute() fails: " + exObj.toString());
                 
              }
             }
          }
      }

      try
      {
         if (jConn != null)
         {
            jStmt = jConn.getStatement(recdID,  szStmtType, szStmtName,
                                              scrollOption,  concurrencyOption,
                                              holdabilityOption, 
                                              szStmtOptions);
            // The key is the statement type, '.' and the numeric record ID, e.g. type "SETINQ"
            // with recdID 12345 gives "SETINQ.12345", as the connection keys it. close() later
            // removes each statement by these keys.
            String stmtWithID =  szStmtType + "." + recdID;    
            // The contains check keeps each type/ID pair in stmtList once, so a repeated
            // setStatementAttribute for the same type does not queue a second removal for close().
            if (!stmtList.contains(stmtWithID))
               stmtList.addElement(stmtWithID);
         }
      }
      catch(SQLException e)
      {
          VGJServerApp app = (VGJServerApp) getApp();
          // The same EZEFEC rule applies: at zero the setup failure throws, otherwise its code
          // goes to EZESQCOD (-99999 when the driver gives 0) and processing continues.
          if (app.getEZEFEC() == 0)
          {
          String[] sqlErrorArgs = {szStmtOptions, e.getMessage()};
          throw new VGJSqlIOSetupErrorException(this,
                                                        "VGJ0703E",
                                                        sqlErrorArgs, null);
          }
          else
          {
            int retCode = e.getErrorCode();

            if (retCode == 0)
               retCode = -99999;
             
            app.setEZESQCOD(retCode);
            
            if (trcObj.traceIsOn(0x80) == true)
               trcObj.put("    <-- setStatementAttribute() fails: " + e.toString());
          }
      }
   }

  /** Associate set parameters of the String type with input
    *   parameters of a SQL statement.
    */

    public void setString(int pos, VGJDataItem dataItem, 
                             int offset, int type) throws VGJException
   {  
       if ((jConn == null) || (jStmt == null))
        return;

      // trim() removes leading as well as trailing blanks before the value is bound.
      String stringValue = dataItem.toString(offset).trim();
      
      if (trcObj.traceIsOn(0x80) == true)
         trcObj.put("    >>> setString( " + pos + "," + stringValue + " ) ");

      try
      {
         if (dataItem.isNull() == true)
            jStmt.setNull(pos, type);
         else
            jStmt.setString(pos, stringValue);
      }
      catch(SQLException e)
      {
         String[] sqlErrorArgs = {jStmt.getStatementType(), e.getMessage()};
         throw new VGJSqlIOSetupErrorException(this,
                                                        "VGJ0703E",
                                                        sqlErrorArgs, null);
      }
   }

  /** Open a cursor for a SETUPD record. The statement used to
    * create the cursor is registered with the connection under this
    * record's ID, where it can be located by later operations.
    */
    
   public void setUpd() throws VGJException
   {
    if ((jConn == null) || (jStmt == null))
      return;
    
      if (trcObj.traceIsOn(0x80) == true)
         trcObj.put("    >>> setUpd() ");

      try
      {
        // Delete any existing result set using this ID
        jConn.removeResultSetStatement(szRecdID);

        // Now execute the query and add the new result set to hash  

        jStmt.runQuery() ;

        resetIOFlags();      

         jConn.addResultSetStatement(szRecdID, jStmt);

       
        if (trcObj.traceIsOn(0x80) == true)
               trcObj.put("    <-- setUpd() ");
      }

      catch( SQLException e)
      {
       handleDatabaseIOError(e,  "SETUPD");
      }
   }

   public void sqlExec() throws VGJException
   {
    if ((jConn == null) || (jStmt == null))
      return;
    
    if (trcObj.traceIsOn(0x80) == true)
      trcObj.put("    >>> sqlExec() ");

    try
    {
      jStmt.runUpdate() ;

      resetIOFlags(jStmt);

      // An UPDATE statement that affects no rows gets a made-up
      // return code of 100

      if (jStmt.getSqlStatement().trim().regionMatches(true, 0, "update ", 0, 7) &&  jStmt.getNoOfAffectedRows()==0)
         setIOFlagsTo100();

      if (trcObj.traceIsOn(0x80) == true)
         trcObj.put("    <-- sqlExec() ");
    }

    catch(  SQLException e)
    {
      handleDatabaseIOError(e,"SQLEXEC");
    }
   }

   public void setIOFlagsTo100()
   {
      // Only EZESQCOD and EZESQSTA change here. The IO status and EZESQWN1 keep the values set by
      // resetIOFlags.
      VGJServerApp app = (VGJServerApp) getApp();
      
      app.setEZESQCOD(100);
      app.setEZESQSTA("98765");
   }

   /** Does a get for update of a single record.
    */
   public void update() throws VGJException 
   {
    if ((jConn == null) || (jStmt == null))
      return;
    
      if (trcObj.traceIsOn(0x80) == true)
         trcObj.put("    >>> update() ");

      try
      {
         // Delete the result set we might have saved earlier in hashtable

         jConn.removeResultSetStatement( szRecdID);
         

         jStmt.runQuery();

         if (jStmt.fetch() == false)
         {
            if (trcObj.traceIsOn(0x80) == true)
               trcObj.put("    >>> No record found ... ! ");

            setIOStatus(4098);

            VGJServerApp app = (VGJServerApp) getApp();
            app.setEZESQCOD(100);
            app.setEZESQSTA("02000");
            app.setEZESQWN1(" ");
         }
         else
         {
            resetIOFlags(jStmt);

            // The statement is saved only when a row was fetched. Its result set stays open for a
            // following positioned replace or delete.
            jConn.addResultSetStatement( szRecdID, jStmt);

            if (trcObj.traceIsOn(0x80) == true)
               trcObj.put("    <-- update() ");         
        }
      }
      catch(  SQLException e)
      {
        handleDatabaseIOError(e,"UPDATE");
      }
   }
}
