/*
 * Drives the MQ API by name through VGJMQSeriesDirectCall.call, each call taking a CSOParameter
 * array in the API's argument order. HCONN from the connect and PARMS.HOBJ from the open carry
 * into every later call. COMPCODE and REASON are shared and overwritten by each call. Only the put
 * and the second set pass a PARMS field in the reason slot, so those two reasons survive into the
 * parameter record. The last call passes true and then compares EZERT8, so a failure there ends in
 * ERRCODE instead of stopping the program.
 */
package com.ibm.vgj.wgs.mq.testpgm;

import com.ibm.vgj.cso.*;
import com.ibm.vgj.server.*;
import com.ibm.vgj.wgs.*;
import com.ibm.vgj.eji.*;
import java.util.*;

/**
 * A called program shaped like the Java generator's output for calls of the MQ programs: it
 * connects, opens a queue, inhibits puts with MQSET, tries a put, inquires the queue's
 * attributes, tries to set one that cannot be set, closes and disconnects, and finally makes a
 * call with a parameter of the wrong type under an exception handler.
 */
public class R3MQCALL extends VGJCalledApp
{
        public R3MQCALLParms PARMS;
        public R3MQOD MQOD;
        public R3MQMD MQMD;
        public R3MQPMO MQPMO;
        public VGJCha QMGRNAME;   // CHA(48)
        public VGJBin4Int HCONN;   // BIN(9)
        public VGJBin4Int OPTIONS;   // BIN(9)
        public VGJBin4Int COMPCODE;   // BIN(9)
        public VGJBin4Int REASON;   // BIN(9)
        public VGJBin4Int SELCOUNT;   // BIN(9)
        /**
         * Three occurrences, per the 3 passed to its constructor; the inquire uses all three
         * slots.
         */
        public VGJBin4Int SELECTORS;   // BIN(9) OCCURS 3
        public VGJBin4Int INTCOUNT;   // BIN(9)
        /**
         * Two occurrences, one per integer selector in the inquire.
         */
        public VGJBin4Int INTATTRS;   // BIN(9) OCCURS 2
        public VGJBin4Int CHARLEN;   // BIN(9)
        public VGJCha CHARATTRS;   // CHA(48)
        public VGJBin4Int BUFLEN;   // BIN(9)
        public VGJCha BUFFER;   // CHA(8)

public R3MQCALL() throws VGJException
{
	super( "R3MQCALL", 4 );
	initR3MQCALL();
}

public R3MQCALL( VGJServerRunUnit sru ) throws VGJException
{
	super( sru, "R3MQCALL", 4 );
	initR3MQCALL();
}
public void initR3MQCALL() throws VGJException
{
        // LEVEL_77 items have a null parent: standalone items that belong to no record.
        QMGRNAME = new VGJCha ( "QMGRNAME", this, null, VGJDataItem.LEVEL_77, 1, 48, 0, 0, 48 );
        HCONN = new VGJBin4Int ( "HCONN", this, null, VGJDataItem.LEVEL_77, 1, 4, 0, 0 );
        OPTIONS = new VGJBin4Int ( "OPTIONS", this, null, VGJDataItem.LEVEL_77, 1, 4, 0, 0 );
        COMPCODE = new VGJBin4Int ( "COMPCODE", this, null, VGJDataItem.LEVEL_77, 1, 4, 0, 0 );
        REASON = new VGJBin4Int ( "REASON", this, null, VGJDataItem.LEVEL_77, 1, 4, 0, 0 );
        SELCOUNT = new VGJBin4Int ( "SELCOUNT", this, null, VGJDataItem.LEVEL_77, 1, 4, 0, 0 );
        SELECTORS = new VGJBin4Int ( "SELECTORS", this, null, VGJDataItem.LEVEL_77, 3, 4, 0, 0 );
        INTCOUNT = new VGJBin4Int ( "INTCOUNT", this, null, VGJDataItem.LEVEL_77, 1, 4, 0, 0 );
        INTATTRS = new VGJBin4Int ( "INTATTRS", this, null, VGJDataItem.LEVEL_77, 2, 4, 0, 0 );
        CHARLEN = new VGJBin4Int ( "CHARLEN", this, null, VGJDataItem.LEVEL_77, 1, 4, 0, 0 );
        CHARATTRS = new VGJCha ( "CHARATTRS", this, null, VGJDataItem.LEVEL_77, 1, 48, 0, 0, 48 );
        BUFLEN = new VGJBin4Int ( "BUFLEN", this, null, VGJDataItem.LEVEL_77, 1, 4, 0, 0 );
        BUFFER = new VGJCha ( "BUFFER", this, null, VGJDataItem.LEVEL_77, 1, 8, 0, 0, 8 );
        PARMS = new R3MQCALLParms( this, "PARMS" );
        // 44 matches the length R3MQCALLParms gives its record and the 44-byte array MQSeriesTest
        // passes in.
        PARMS.setup( 44 );
        MQOD = new R3MQOD( this, "MQOD" );
        MQOD.setup( 168 );
        MQMD = new R3MQMD( this, "MQMD" );
        MQMD.setup( 364 );
        MQPMO = new R3MQPMO( this, "MQPMO" );
        MQPMO.setup( 136 );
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
	// QMGRNAME = "R3QMGR"; call ELAQCONN QMGRNAME, HCONN, COMPCODE, REASON;
	QMGRNAME.assign( 0, "R3QMGR" );
	{
        CSOParameter[] EZEPARMS1 = { QMGRNAME, HCONN, COMPCODE, REASON };
        VGJMQSeriesDirectCall.call( "ELAQCONN", EZEPARMS1, EZERT8, false );
	  
}
	// OBJECTNAME = "R3.CALL.QUEUE"; OPTIONS = MQOO_OUTPUT + MQOO_INQUIRE + MQOO_SET;
	MQOD.OBJECTNAME.assign( 0, "R3.CALL.QUEUE" );
	// 112 is MQOO_OUTPUT 16 + MQOO_INQUIRE 32 + MQOO_SET 64.
	OPTIONS.assign( 0, 112L );
	{
        CSOParameter[] EZEPARMS2 = { HCONN, MQOD, OPTIONS, PARMS.HOBJ, COMPCODE, REASON };
        VGJMQSeriesDirectCall.call( "ELAQOPEN", EZEPARMS2, EZERT8, false );
	  
}
	// MQSET MQIA_INHIBIT_PUT = MQQA_PUT_INHIBITED
	SELCOUNT.assign( 0, 1L );
	// Selector 10 with integer value 1, one selector and no character data (CHARLEN 0).
	SELECTORS.assign( 0, 10L );
	INTCOUNT.assign( 0, 1L );
	INTATTRS.assign( 0, 1L );
	CHARLEN.assign( 0, 0L );
	{
        CSOParameter[] EZEPARMS3 = { HCONN, PARMS.HOBJ, SELCOUNT, SELECTORS, INTCOUNT, INTATTRS, CHARLEN, CHARATTRS, COMPCODE, REASON };
        VGJMQSeriesDirectCall.call( "ELAQSET", EZEPARMS3, EZERT8, false );
	  
}
	BUFFER.assign( 0, "MESSAGE1" );
	// The buffer length is 8, the length of BUFFER and of "MESSAGE1".
	BUFLEN.assign( 0, 8L );
	{
        // PARMS.PUTRC takes the reason slot; MQSeriesTest expects 2051 here because puts are
        // inhibited.
        CSOParameter[] EZEPARMS4 = { HCONN, PARMS.HOBJ, MQMD, MQPMO, BUFLEN, BUFFER, COMPCODE, PARMS.PUTRC };
        VGJMQSeriesDirectCall.call( "ELAQPUT", EZEPARMS4, EZERT8, false );
	  
}
	// MQINQ MQIA_INHIBIT_PUT, MQIA_CURRENT_Q_DEPTH, MQCA_Q_NAME
	SELCOUNT.assign( 0, 3L );
	// Slot 0 still holds selector 10 from the set, so only slots 1 and 2 are filled: two integer
	// selectors (INTCOUNT 2) and one character selector whose value goes into the 48 bytes of
	// CHARATTRS.
	SELECTORS.assign( 1, 3L );
	SELECTORS.assign( 2, 2016L );
	INTCOUNT.assign( 0, 2L );
	CHARLEN.assign( 0, 48L );
	{
        CSOParameter[] EZEPARMS5 = { HCONN, PARMS.HOBJ, SELCOUNT, SELECTORS, INTCOUNT, INTATTRS, CHARLEN, CHARATTRS, COMPCODE, REASON };
        VGJMQSeriesDirectCall.call( "ELAQINQ", EZEPARMS5, EZERT8, false );
	  
}
	// INTATTRS follows the order of the integer selectors. MQSeriesTest expects 1 for the inhibit
	// and 0 for the depth, since the put failed. It expects QNAME to hold the queue name padded to
	// its 16 characters.
	PARMS.INHIBIT.assign( 0, INTATTRS, 0 );
	PARMS.DEPTH.assign( 0, INTATTRS, 1 );
	PARMS.QNAME.assign( 0, CHARATTRS, 0 );
	// MQSET MQIA_CURRENT_Q_DEPTH, which cannot be set
	SELCOUNT.assign( 0, 1L );
	// Slot 0 is reset to selector 3 alone; PARMS.SETRC takes the reason, which MQSeriesTest
	// expects to be 2067.
	SELECTORS.assign( 0, 3L );
	INTCOUNT.assign( 0, 1L );
	{
        CSOParameter[] EZEPARMS6 = { HCONN, PARMS.HOBJ, SELCOUNT, SELECTORS, INTCOUNT, INTATTRS, CHARLEN, CHARATTRS, COMPCODE, PARMS.SETRC };
        VGJMQSeriesDirectCall.call( "ELAQSET", EZEPARMS6, EZERT8, false );
	  
}
	OPTIONS.assign( 0, 0L );
	{
        CSOParameter[] EZEPARMS7 = { HCONN, PARMS.HOBJ, OPTIONS, COMPCODE, REASON };
        // MQSeriesTest reads -1 from PARMS.HOBJ after this close.
        VGJMQSeriesDirectCall.call( "ELAQCLOS", EZEPARMS7, EZERT8, false );
	  
}
	{
        CSOParameter[] EZEPARMS8 = { HCONN, COMPCODE, REASON };
        VGJMQSeriesDirectCall.call( "ELAQDISC", EZEPARMS8, EZERT8, false );
	  
}
	// call ELAQCONN QMGRNAME, QMGRNAME, COMPCODE, REASON  onException ERRCODE = EZERT8; end
	{
        // QMGRNAME, a CHA(48), stands where the BIN(9) connection handle goes, which makes this
        // call fail on type.
        CSOParameter[] EZEPARMS9 = { QMGRNAME, QMGRNAME, COMPCODE, REASON };
        VGJMQSeriesDirectCall.call( "ELAQCONN", EZEPARMS9, EZERT8, true );
	  // If EZERT8 is not the normal value, ERRCODE copies it; MQSeriesTest expects "VGJ0062E" at
	  // offset 36.
	  if ( EZERT8.compareTo( 0, EZERT8_NORMAL_STRING ) != 0 )
{
  PARMS.ERRCODE.assign( 0, EZERT8, 0 );
}
}
	funcPop();
}
}
