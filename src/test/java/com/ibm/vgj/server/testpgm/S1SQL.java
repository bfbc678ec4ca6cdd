/*
 * Runs SQL record operations on table EMP through the EMP record. The OPT item of the single
 * parameter PARM chooses the operation, and results go back in PARM's NAME, SAL, CNT, STATE and
 * FLAGS. Each I/O method builds its SQL text and registers it on EMP with setStatementAttribute.
 * It binds markers and result columns only if that raised no error, runs the operation, then
 * checks errIsERR again. ADDEMP and INQEMP turn a duplicate key or a missing row into flags, while
 * the other I/O methods throw VGJIOFailedException. Updates follow cursor order: a row is fetched
 * for update before a REPLACE or DELETE WHERE CURRENT OF.
 */
package com.ibm.vgj.server.testpgm;

import com.ibm.vgj.cso.*;
import com.ibm.vgj.server.*;
import com.ibm.vgj.wgs.*;
import com.ibm.vgj.eji.*;
import java.util.*;

/**
 * A called program shaped like the Java generator's output for SQL record I/O on table EMP. The
 * OPT parameter item picks ADDINQ, SCAN, UPDATE or EXEC; results go back in the parameter.
 */
public class S1SQL extends VGJCalledApp
{
        public S1SQLPARM PARM;
        public S1EMP EMP;

public S1SQL() throws VGJException
{
	super( "S1SQL", false, 2 );
	initS1SQL();
}

public S1SQL( VGJServerRunUnit sru ) throws VGJException
{
	super( sru, "S1SQL", 2 );
	initS1SQL();
}
public void initS1SQL() throws VGJException
{
        PARM = new S1SQLPARM( this, "PARM" );
        // 57 is the byte length S1SQLPARM passes to its own superclass.
        PARM.setup( 57 );
        EMP = new S1EMP( this, "EMP" );
        EMP.setup( 0 );
}
public CSOParameter[] getCalledParameters()
{
	return new CSOParameter[] { PARM, };
}
public VGJWorkingStorageRecord getWorkingStorage()
{
        return null;
}
public static boolean isJ2EE()
{
	return false;
}
public void start() throws VGJException
{
	funcPush( "" );
	MAIN();
	funcPop();
}
public void MAIN() throws VGJException
{
	funcPush( "MAIN" );
	// The tests are separate ifs, not an else chain. Only one matches a given OPT, and an OPT
	// matching none of the four does nothing.
	if ( PARM.OPT.compareTo( 0, "ADDINQ" ) == 0 )
	{
		ADDINQ();
	}
	if ( PARM.OPT.compareTo( 0, "SCAN" ) == 0 )
	{
		SCANEMP();
	}
	if ( PARM.OPT.compareTo( 0, "UPDATE" ) == 0 )
	{
		UPDEMP();
	}
	if ( PARM.OPT.compareTo( 0, "EXEC" ) == 0 )
	{
		EXECEMP();
	}
	funcPop();
}
// ADD EMP;
public void ADDEMP() throws VGJException
{
	funcPush( "ADDEMP" );
	{
		// The markers are bound by position in the order ID, NAME, SALARY. The two counts given to
		// setStatementAttribute match this statement's 3 markers and 0 selected columns, as they
		// do in each statement of this class.
		String sqlStmt1 = " INSERT INTO EMP (ID, NAME, SALARY) VALUES ( " + " ? " + " , " + " ? " + " , " + " ? " + " ) ";
		EMP.setStatementAttribute( "ADDEMP#1",
                sqlStmt1,
                VGJSqlConstant.DEFAULT_OPTIMIZATION, 
                3,
                0,
                VGJSqlConstant.ADD_OPR );
		// A failed setStatementAttribute skips binding and add(). The second errIsERR test then
		// catches a failure from either step.
		if ( !EMP.errIsERR() )
		{
			EMP.setInt( 1, EMP.ID, 0, VGJSqlConstant.TYPE_INTEGER );
			EMP.setString( 2, EMP.NAME, 0, VGJSqlConstant.TYPE_CHAR );
			EMP.setLong( 3, EMP.SALARY, 0, VGJSqlConstant.TYPE_BIGINT );
			EMP.add();
		}
		// Only a duplicate-key failure is handled: FLAGS becomes "D" and EZESQSTA is copied into
		// STATE. Other errors leave PARM unchanged. EXECEMP reaches this path by adding ID 1
		// again.
		if ( EMP.errIsERR() )
		{
		        // on exception
		        if ( EMP.errIsUNQ() )
		        {
		                PARM.FLAGS.assign( 0, "D" );
		                PARM.STATE.assign( 0, EZESQSTA, 0 );
		        }
		        // end
		}
	}
	funcPop();
}
// INQUIRY EMP;
public void INQEMP() throws VGJException
{
	funcPush( "INQEMP" );
	{
	        // ID is both the marker and the first bound column, so a found row overwrites all
	        // three EMP items. If no row is found, FLAGS becomes "N" and EZESQSTA goes into STATE.
	        String sqlStmt1 = " SELECT ID, NAME, SALARY " + " FROM EMP " + " WHERE ID = " + " ? ";
	        EMP.setStatementAttribute( "INQEMP#1",
                sqlStmt1,
                VGJSqlConstant.DEFAULT_OPTIMIZATION, 
                1,
                3,
                VGJSqlConstant.INQ_OPR );
		if ( !EMP.errIsERR() )
		{
		        EMP.setInt( 1, EMP.ID, 0, VGJSqlConstant.TYPE_INTEGER );
		        EMP.bindCol( 1, EMP.ID, 0, VGJSqlConstant.GETINT, true );
		        EMP.bindCol( 2, EMP.NAME, 0, VGJSqlConstant.GETSTRING, true );
		        EMP.bindCol( 3, EMP.SALARY, 0, VGJSqlConstant.GETLONG, true );
			EMP.inq();
		}
		if ( EMP.errIsERR() )
		{
		        // on exception
		        if ( EMP.errIsNRF() )
		        {
		                PARM.FLAGS.assign( 0, "N" );
		                PARM.STATE.assign( 0, EZESQSTA, 0 );
		        }
		        // end
		}
	}
	funcPop();
}
public void ADDINQ() throws VGJException
{
	funcPush( "ADDINQ" );
	// Inserts IDs 1, 2 and 3 one at a time. Each ADDEMP reads whatever EMP holds at that moment,
	// so every row's items must be set before its call.
	EMP.ID.assign( 0, 1L );
	EMP.NAME.assign( 0, "ANN" );
	EMP.SALARY.assign( 0, 1000L );
	ADDEMP();
	EMP.ID.assign( 0, 2L );
	EMP.NAME.assign( 0, "BOB" );
	EMP.SALARY.assign( 0, 5000000000L );
	ADDEMP();
	EMP.ID.assign( 0, 3L );
	EMP.NAME.assign( 0, "CY" );
	EMP.SALARY.assign( 0, 300L );
	ADDEMP();
	// ID = 2; INQUIRY EMP;  NAME = EMP.NAME;  SAL = EMP.SALARY;
	EMP.ID.assign( 0, 2L );
	INQEMP();
	// After the inquiry on ID 2, PARM gets NAME "BOB" and SAL 5000000000, a 10-digit value that
	// fits NUM(12).
	PARM.NAME.assign( 0, EMP.NAME, 0 );
	PARM.SAL.assign( 0, EMP.SALARY, 0 );
	// ID = 9; INQUIRY EMP;  (not found)
	EMP.ID.assign( 0, 9L );
	// ID 9 was never added, so this sets FLAGS to "N". Because nothing is copied afterwards, PARM
	// still holds BOB's values.
	INQEMP();
	funcPop();
}
public void SCANEMP() throws VGJException
{
	funcPush( "SCANEMP" );
	// ID = 2; SETINQ EMP WHERE ID >= :ID ORDER BY ID;
	EMP.ID.assign( 0, 2L );
	{
		// With ID 2 as the bound lower limit, and the rows ADDINQ adds, the cursor yields IDs 2
		// and 3 in that order.
		String sqlStmt1 = " SELECT ID, NAME, SALARY " + " FROM EMP " + " WHERE ID >= " + " ? " + " ORDER BY ID ";
		EMP.setStatementAttribute( "SCANEMP#1",
                sqlStmt1,
                VGJSqlConstant.DEFAULT_OPTIMIZATION, 
                1,
                3,
                VGJSqlConstant.SETINQ_OPR );
		if ( !EMP.errIsERR() )
		{
			EMP.setInt( 1, EMP.ID, 0, VGJSqlConstant.TYPE_INTEGER );
			EMP.bindCol( 1, EMP.ID, 0, VGJSqlConstant.GETINT, true );
			EMP.bindCol( 2, EMP.NAME, 0, VGJSqlConstant.GETSTRING, true );
			EMP.bindCol( 3, EMP.SALARY, 0, VGJSqlConstant.GETLONG, true );
			EMP.setInq();
		}
		if ( EMP.errIsERR() )
		{
		        throw new VGJIOFailedException( this );
		}
	}
	// SCAN EMP;  WHILE ( EMP NOT NRF ) CNT = CNT + 1;  SAL = SAL + EMP.SALARY;  NAME = EMP.NAME;  SCAN EMP;
	EMP.scan();
	// Scan errors other than NRF are not acted on. The loop ends only when a scan sets NRF.
	if ( EMP.errIsERR() )
	{
	        // on exception
	        // end
	}
	while ( !EMP.errIsNRF() )
	{
		// CNT and SAL are added to what the caller passed in, not reset. Starting from 0 over rows
		// 2 and 3, CNT ends at 2, SAL at 5000000300, and NAME holds the last row's "CY".
		PARM.CNT.assign( 0, VGJMath.add( this, PARM.CNT.longValue( 0 ), 1L ) );
		PARM.SAL.assign( 0, VGJMath.add( this, PARM.SAL.longValue( 0 ), EMP.SALARY.longValue( 0 ) ) );
		PARM.NAME.assign( 0, EMP.NAME, 0 );
		EMP.scan();
		if ( EMP.errIsERR() )
		{
		        // on exception
		        // end
		}
	}
	funcPop();
}
public void UPDEMP() throws VGJException
{
	funcPush( "UPDEMP" );
	// ID = 1; SETUPD EMP WHERE ID = :ID;  SCAN EMP;  NAME = "ANNA";  REPLACE EMP;  EZECOMIT;
	EMP.ID.assign( 0, 1L );
	{
		// setUpd opens a FOR UPDATE cursor. The scan that follows must fetch row 1 before REPEMP,
		// because REPLACE writes through WHERE CURRENT OF that cursor.
		String sqlStmt1 = " SELECT ID, NAME, SALARY " + " FROM EMP " + " WHERE ID = " + " ? " + " FOR UPDATE OF NAME, SALARY ";
		EMP.setStatementAttribute( "UPDEMP#1",
                sqlStmt1,
                VGJSqlConstant.DEFAULT_OPTIMIZATION, 
                1,
                3,
                VGJSqlConstant.SETUPD_OPR );
		if ( !EMP.errIsERR() )
		{
			EMP.setInt( 1, EMP.ID, 0, VGJSqlConstant.TYPE_INTEGER );
			EMP.bindCol( 1, EMP.ID, 0, VGJSqlConstant.GETINT, true );
			EMP.bindCol( 2, EMP.NAME, 0, VGJSqlConstant.GETSTRING, true );
			EMP.bindCol( 3, EMP.SALARY, 0, VGJSqlConstant.GETLONG, true );
			EMP.setUpd();
		}
		if ( EMP.errIsERR() )
		{
		        throw new VGJIOFailedException( this );
		}
	}
	EMP.scan();
	if ( EMP.errIsERR() )
	{
	        throw new VGJIOFailedException( this );
	}
	// Only NAME is changed. REPEMP also writes SALARY back, using the value the scan fetched.
	EMP.NAME.assign( 0, "ANNA" );
	REPEMP();
	commit();
	// ID = 2; UPDATE EMP;  DELETE EMP;  EZECOMIT;
	EMP.ID.assign( 0, 2L );
	// UPDONE fetches row 2 for update. The DELETE then removes the row the cursor is on, and
	// commit makes the delete permanent.
	UPDONE();
	{
		// The cursor name is pasted into the SQL text rather than bound, because WHERE CURRENT OF
		// takes a name, not a marker.
		String sqlStmt1 = " DELETE FROM EMP " 
 + " WHERE CURRENT OF "
 + EMP.getCursorName( null );
		EMP.setStatementAttribute( "UPDEMP#2",
                sqlStmt1,
                VGJSqlConstant.DEFAULT_OPTIMIZATION, 
                0,
                0,
                VGJSqlConstant.DELETE_OPR );
		if ( !EMP.errIsERR() )
		{
			EMP.delete();
		}
		if ( EMP.errIsERR() )
		{
		        throw new VGJIOFailedException( this );
		}
	}
	commit();
	// ID = 3; UPDATE EMP;  NAME = "ZED";  REPLACE EMP;  EZEROLLB;
	EMP.ID.assign( 0, 3L );
	// Row 3 is fetched and renamed "ZED", then rollBack undoes the rename, so row 3 keeps "CY".
	UPDONE();
	EMP.NAME.assign( 0, "ZED" );
	REPEMP();
	rollBack();
	funcPop();
}
// UPDATE EMP;
public void UPDONE() throws VGJException
{
	funcPush( "UPDONE" );
	{
		// UPDONE differs from SETUPD by using UPDATE_OPR and update(), which fetch the one
		// matching row in a single step, with no separate scan.
		String sqlStmt1 = " SELECT ID, NAME, SALARY " + " FROM EMP " + " WHERE ID = " + " ? " + " FOR UPDATE OF NAME, SALARY ";
		EMP.setStatementAttribute( "UPDONE#1",
                sqlStmt1,
                VGJSqlConstant.DEFAULT_OPTIMIZATION, 
                1,
                3,
                VGJSqlConstant.UPDATE_OPR );
		if ( !EMP.errIsERR() )
		{
			EMP.setInt( 1, EMP.ID, 0, VGJSqlConstant.TYPE_INTEGER );
			EMP.bindCol( 1, EMP.ID, 0, VGJSqlConstant.GETINT, true );
			EMP.bindCol( 2, EMP.NAME, 0, VGJSqlConstant.GETSTRING, true );
			EMP.bindCol( 3, EMP.SALARY, 0, VGJSqlConstant.GETLONG, true );
			EMP.update();
		}
		if ( EMP.errIsERR() )
		{
		        throw new VGJIOFailedException( this );
		}
	}
	funcPop();
}
// REPLACE EMP;
public void REPEMP() throws VGJException
{
	funcPush( "REPEMP" );
	{
		// NAME and SALARY are bound as markers 1 and 2 in the order they appear in the SET clause.
		String sqlStmt1 = " UPDATE EMP SET NAME = " + " ? " + " , SALARY = " + " ? " 
 + " WHERE CURRENT OF "
 + EMP.getCursorName( null );
		EMP.setStatementAttribute( "REPEMP#1",
                sqlStmt1,
                VGJSqlConstant.DEFAULT_OPTIMIZATION, 
                2,
                0,
                VGJSqlConstant.REPLACE_OPR );
		if ( !EMP.errIsERR() )
		{
			EMP.setString( 1, EMP.NAME, 0, VGJSqlConstant.TYPE_CHAR );
			EMP.setLong( 2, EMP.SALARY, 0, VGJSqlConstant.TYPE_BIGINT );
			EMP.replace();
		}
		if ( EMP.errIsERR() )
		{
		        throw new VGJIOFailedException( this );
		}
	}
	funcPop();
}
public void EXECEMP() throws VGJException
{
	funcPush( "EXECEMP" );
	EZEFEC.assign( 0, 1L );
	// ID = 3;  SALARY = 50;  SQLEXEC UPDATE EMP SET SALARY = SALARY + :SALARY WHERE ID = :ID;
	EMP.ID.assign( 0, 3L );
	EMP.SALARY.assign( 0, 50L );
	{
		// Markers bind in text order, so SALARY (the increment of 50) is marker 1 and ID is marker
		// 2.
		String sqlStmt1 = " UPDATE EMP SET SALARY = SALARY + " + " ? " + " WHERE ID = " + " ? ";
		EMP.setStatementAttribute( "EXECEMP#1",
                sqlStmt1,
                VGJSqlConstant.DEFAULT_OPTIMIZATION, 
                2,
                0,
                VGJSqlConstant.SQLEXEC_OPR );
		if ( !EMP.errIsERR() )
		{
			EMP.setLong( 1, EMP.SALARY, 0, VGJSqlConstant.TYPE_BIGINT );
			EMP.setInt( 2, EMP.ID, 0, VGJSqlConstant.TYPE_INTEGER );
			EMP.sqlExec();
		}
		if ( EMP.errIsERR() )
		{
		        throw new VGJIOFailedException( this );
		}
	}
	PARM.CNT.assign( 0, EZESQRD3, 0 );
	// ID = 1; ADD EMP;  (duplicate key)
	EMP.ID.assign( 0, 1L );
	// ID 1 already exists from ADDINQ, so ADDEMP takes its duplicate-key path and sets FLAGS to
	// "D" instead of throwing.
	ADDEMP();
	// EZECONCT: connect to OTHERDB, back to the default, SET, DISC, DCURRENT and DALL
	EZECONCT( "", "", "OTHERDB", PARM.PROD, 0, PARM.REL, 0, "D1E" );
	EZECONCT( "", "", "RESET", null, 0, null, 0, "D1E" );
	EMP.ID.assign( 0, 3L );
	// After switching back to the default connection, PARM.SAL receives row 3's salary as read
	// through that connection.
	INQEMP();
	PARM.SAL.assign( 0, EMP.SALARY, 0 );
	EZECONCT( "", "", "OTHERDB", null, 0, null, 0, "SET" );
	EZECONCT( "", "", "OTHERDB", null, 0, null, 0, "DISC" );
	EZECONCT( "", "", "OTHERDB", null, 0, null, 0, "D1E" );
	EZECONCT( "", "", "", null, 0, null, 0, "DCURRENT" );
	// The commit comes after the connection calls and before the final DALL call.
	commit();
	EZECONCT( "", "", "", null, 0, null, 0, "DALL" );
	funcPop();
}
}
