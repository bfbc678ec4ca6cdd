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
public class S1XFERC extends VGJMainApp
{
        public S1XFERWS WS;

public S1XFERC() throws VGJException
{
	super( "S1XFERC", false, 1 );
	initS1XFERC();
}

public S1XFERC( VGJServerRunUnit sru ) throws VGJException
{
	super( sru, "S1XFERC", 1 );
	initS1XFERC();
}
public void initS1XFERC() throws VGJException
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
	// STEPS = STEPS * 10 + 3;
	WS.STEPS.assign( 0, VGJMath.add( this, VGJMath.mult( this, WS.STEPS.longValue( 0 ), 10L ), 3L ) );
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
	VGJServerRunUnit sru = VGJServerRunUnit.getSRU( "S1XFERC" );
	sru.startMainApp( "com.ibm.vgj.server.testpgm.S1XFERC", null );
	sru.exit();
}
}
