package com.ibm.vgj.server.testpgm;

import com.ibm.vgj.cso.*;
import com.ibm.vgj.server.*;
import com.ibm.vgj.wgs.*;
import com.ibm.vgj.eji.*;
import java.util.*;

/**
 * A main program shaped like the Java generator's output, one of three that pass their working
 * storage on by XFER and DXFR.
 */
public class S1XFERB extends VGJMainApp
{
        public S1XFERWS WS;

public S1XFERB() throws VGJException
{
	super( "S1XFERB", false, 1 );
	initS1XFERB();
}

public S1XFERB( VGJServerRunUnit sru ) throws VGJException
{
	super( sru, "S1XFERB", 1 );
	initS1XFERB();
}
public void initS1XFERB() throws VGJException
{
        WS = new S1XFERWS( this, "S1XFERWS" );
        WS.setup( 4 );
}
public VGJWorkingStorageRecord getWorkingStorage()
{
        return WS;
}
public static boolean isJ2EE()
{
	return false;
}
public void MAIN() throws VGJException
{
	funcPush( "MAIN" );
	// STEPS = STEPS * 10 + 2;  DXFR S1XFERC, S1XFERWS
	WS.STEPS.assign( 0, VGJMath.add( this, VGJMath.mult( this, WS.STEPS.longValue( 0 ), 10L ), 2L ) );
	dxfr( "S1XFERC", WS, true );
	funcPop();
}
public void start() throws VGJException
{
	funcPush( "" );
	MAIN();
	funcPop();
}
public static void main( String[] args ) throws VGJException
{
	VGJServerRunUnit sru = VGJServerRunUnit.getSRU( "S1XFERB" );
	sru.startMainApp( "com.ibm.vgj.server.testpgm.S1XFERB", null );
	sru.exit();
}
}
