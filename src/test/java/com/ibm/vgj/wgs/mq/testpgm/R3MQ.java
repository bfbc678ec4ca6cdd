package com.ibm.vgj.wgs.mq.testpgm;

import com.ibm.vgj.cso.*;
import com.ibm.vgj.server.*;
import com.ibm.vgj.wgs.*;
import com.ibm.vgj.eji.*;
import java.util.*;

/**
 * A called program shaped like the Java generator's output for MQ records. ACTION "A" adds three
 * messages to the queue of MQREC and scans them back, "S" only scans, and "T" works on the queue
 * of MQTREC, whose messages are part of the transaction: it adds two messages and commits, scans
 * one and adds one and rolls back, scans what is left and commits, then rolls back and scans
 * once more.
 */
public class R3MQ extends VGJCalledApp
{
        public R3MQParms PARMS;
        public R3MQMD MQMD;
        public R3MQGMO MQGMO;
        public R3MQPMO MQPMO;
        public R3MQMsg MQREC;
        public R3MQTMsg MQTREC;

public R3MQ() throws VGJException
{
	super( "R3MQ", 6 );
	initR3MQ();
}

public R3MQ( VGJServerRunUnit sru ) throws VGJException
{
	super( sru, "R3MQ", 6 );
	initR3MQ();
}
public void initR3MQ() throws VGJException
{
        PARMS = new R3MQParms( this, "PARMS" );
        PARMS.setup( 32 );
        MQMD = new R3MQMD( this, "MQMD" );
        MQMD.setup( 364 );
        MQGMO = new R3MQGMO( this, "MQGMO" );
        MQGMO.setup( 80 );
        MQPMO = new R3MQPMO( this, "MQPMO" );
        MQPMO.setup( 136 );
        MQREC = new R3MQMsg( this, "MQREC" );
        MQREC.setup( 8, null, null, 0, 0,
        null, null, MQMD, MQGMO, MQPMO );
        MQTREC = new R3MQTMsg( this, "MQTREC" );
        MQTREC.setup( 8, null, null, 0, 0,
        null, null, MQMD, MQGMO, MQPMO );
}
public CSOParameter[] getCalledParameters()
{
	return new CSOParameter[] { PARMS };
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
	if ( PARMS.ACTION.compareTo( 0, "A" ) == 0 )
	{
		// while ( MQREC.NUM < 3 ) MQREC.NUM = MQREC.NUM + 1; MQMD.PRIORITY = MQREC.NUM; add MQREC; end
		MQREC.NUM.assign( 0, 0L );
		MQREC.TEXT.assign( 0, "MESSAGE" );
		MQMD.FORMAT.assign( 0, "MQSTR" );
		while ( MQREC.NUM.compareTo( 0, 3L ) < 0 )
		{
			MQREC.NUM.assign( 0, VGJMath.add( this, MQREC.NUM.longValue( 0 ), 1L ) );
			MQMD.PRIORITY.assign( 0, MQREC.NUM, 0 );
			MQMD.MSGID.assign( 0, "0" );
			MQREC.add();
		}
	}
	if ( PARMS.ACTION.compareTo( 0, "T" ) == 0 )
	{
		// add MQTREC twice; EZECOMIT; scan MQTREC; add MQTREC; EZEROLLB; SCANT; EZECOMIT; EZEROLLB; SCANT;
		MQTREC.NUM.assign( 0, 1L );
		MQTREC.add();
		MQMD.MSGID.assign( 0, "0" );
		MQTREC.NUM.assign( 0, 2L );
		MQTREC.add();
		commit();
		MQMD.MSGID.assign( 0, "0" );
		MQTREC.scan();
		MQMD.MSGID.assign( 0, "0" );
		MQTREC.NUM.assign( 0, 3L );
		MQTREC.add();
		rollBack();
		SCANT();
		commit();
		rollBack();
		SCANT();
	}
	else
	{
		SCANQ();
	}
	funcPop();
}
// MSGID = 0; CORRELID = 0; scan MQREC; while ( MQREC not eof ) ... end
public void SCANQ() throws VGJException
{
	funcPush( "SCANQ" );
	MQMD.MSGID.assign( 0, "0" );
	MQMD.CORRELID.assign( 0, "0" );
	MQREC.scan();
	while ( !MQREC.errIsEOF() )
	{
		PARMS.COUNT.assign( 0, VGJMath.add( this, PARMS.COUNT.longValue( 0 ), 1L ) );
		PARMS.ORDER.assign( 0, VGJMath.add( this, VGJMath.mult( this, PARMS.ORDER.longValue( 0 ), 10L ), MQREC.NUM.longValue( 0 ) ) );
		PARMS.PRIORITY.assign( 0, MQMD.PRIORITY, 0 );
		PARMS.FORMAT.assign( 0, MQMD.FORMAT, 0 );
		PARMS.PUTDATE.assign( 0, MQMD.PUTDATE, 0 );
		MQMD.MSGID.assign( 0, "0" );
		MQMD.CORRELID.assign( 0, "0" );
		MQREC.scan();
	}
	PARMS.EOF.assign( 0, "Y" );
	PARMS.RC.assign( 0, EZERT8, 0 );
	MQREC.close();
	funcPop();
}
// MSGID = 0; scan MQTREC; while ( MQTREC not eof ) ... end
public void SCANT() throws VGJException
{
	funcPush( "SCANT" );
	MQMD.MSGID.assign( 0, "0" );
	MQTREC.scan();
	while ( !MQTREC.errIsEOF() )
	{
		PARMS.COUNT.assign( 0, VGJMath.add( this, PARMS.COUNT.longValue( 0 ), 1L ) );
		PARMS.ORDER.assign( 0, VGJMath.add( this, VGJMath.mult( this, PARMS.ORDER.longValue( 0 ), 10L ), MQTREC.NUM.longValue( 0 ) ) );
		PARMS.BACKOUT.assign( 0, VGJMath.add( this, PARMS.BACKOUT.longValue( 0 ), MQMD.BACKOUTCOUNT.longValue( 0 ) ) );
		MQMD.MSGID.assign( 0, "0" );
		MQTREC.scan();
	}
	PARMS.RC.assign( 0, EZERT8, 0 );
	funcPop();
}
}
