package com.ibm.vgj.wgs.testpgm;

import com.ibm.vgj.cso.*;
import com.ibm.vgj.server.*;
import com.ibm.vgj.wgs.*;
import com.ibm.vgj.eji.*;
import java.util.*;

/**
 * A called program shaped like the Java generator's output: assignments with rounding and
 * overflow, comparisons and a subscript out of range on the items of its parameter record.
 */
public class R1ITEMS extends VGJCalledApp
{
        public R1ITEMSParms PARMS;

public R1ITEMS() throws VGJException
{
	super( "R1ITEMS", 1 );
	initR1ITEMS();
}

public R1ITEMS( VGJServerRunUnit sru ) throws VGJException
{
	super( sru, "R1ITEMS", 1 );
	initR1ITEMS();
}
public void initR1ITEMS() throws VGJException
{
        PARMS = new R1ITEMSParms( this, "PARMS" );
        PARMS.setup( 40 );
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
	// NUMA = NUMA + 7;  NUMA = 123456 (overflows and is left as it was)
	PARMS.NUMA.assign( 0, VGJMath.add( this, PARMS.NUMA.longValue( 0 ), 7L ) );
	PARMS.NUMA.assign( 0, 123456L );
	// PACKB = NUMA / 8 rounded
	PARMS.PACKB.assignRounded( 0, VGJMath.div( this, PARMS.NUMA.longValue( 0 ), 8L ) );
	PARMS.BINC.assign( 0, VGJMath.mult( this, PARMS.BINC.longValue( 0 ), -3L ) );
	PARMS.HEXD.assign( 0, "0aFf" );
	PARMS.UNIF.assign( 0, PARMS.CHAE.toString( 0 ).trim() );
	PARMS.ARR.assign( 2, 42L );
	// if ( CHAE == "ABC" ) CMP = 1
	if ( PARMS.CHAE.compareTo( 0, "ABC" ) == 0 )
	{
		PARMS.CMP.assign( 0, 1L );
	}
	// ARR[4] = 1: out of range, ends the run unit with VGJ0105E
	PARMS.ARR.assign( 3, 1L );
	funcPop();
}
}
