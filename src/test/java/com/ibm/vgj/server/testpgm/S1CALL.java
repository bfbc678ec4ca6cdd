/*
 * Stands in for a generated called program with one BIN(9) parameter, COUNT, and no working
 * storage. start brackets MAIN with funcPush and funcPop, and MAIN leaves COUNT * 2 + 1 in the
 * parameter.
 */
package com.ibm.vgj.server.testpgm;

import com.ibm.vgj.cso.*;
import com.ibm.vgj.server.*;
import com.ibm.vgj.wgs.*;
import com.ibm.vgj.eji.*;
import java.util.*;

/**
 * A called program shaped like the Java generator's output: it doubles its BIN(9) parameter and
 * adds one.
 */
public class S1CALL extends VGJCalledApp
{
        public VGJBin4Int COUNT;   // BIN(9)

public S1CALL() throws VGJException
{
	super( "S1CALL", false, 0 );
	initS1CALL();
}

public S1CALL( VGJServerRunUnit sru ) throws VGJException
{
	super( sru, "S1CALL", 0 );
	initS1CALL();
}
public void initS1CALL() throws VGJException
{
        COUNT = new VGJBin4Int ( "COUNT", this, null, VGJDataItem.LEVEL_77, 1, 4, 0, 0 );
}
public CSOParameter[] getCalledParameters()
{
	// The caller's one argument binds to COUNT, so MAIN reads its input from it and leaves its
	// result there. With 5 in COUNT, MAIN leaves 11.
	return new CSOParameter[] { COUNT, };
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
	// COUNT = COUNT * 2 + 1;
	COUNT.assign( 0, VGJMath.add( this, VGJMath.mult( this, COUNT.longValue( 0 ), 2L ), 1L ) );
	funcPop();
}
}
