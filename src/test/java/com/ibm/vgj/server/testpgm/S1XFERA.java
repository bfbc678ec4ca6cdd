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
public class S1XFERA extends VGJMainApp
{
        public S1XFERWS WS;

public S1XFERA() throws VGJException
{
	super( "S1XFERA", false, 1 );
	initS1XFERA();
}

public S1XFERA( VGJServerRunUnit sru ) throws VGJException
{
	super( sru, "S1XFERA", 1 );
	initS1XFERA();
}
public void initS1XFERA() throws VGJException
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
	// STEPS = 1;  XFER S1XFERB, S1XFERWS
	WS.STEPS.assign( 0, 1L );
	xfer( "S1XFERB", WS, null, true );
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
	VGJServerRunUnit sru = VGJServerRunUnit.getSRU( "S1XFERA" );
	sru.startMainApp( "com.ibm.vgj.server.testpgm.S1XFERA", null );
	sru.exit();
}
}
