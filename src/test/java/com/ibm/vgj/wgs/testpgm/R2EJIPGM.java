package com.ibm.vgj.wgs.testpgm;

import com.ibm.vgj.cso.*;
import com.ibm.vgj.server.*;
import com.ibm.vgj.wgs.*;
import com.ibm.vgj.eji.*;
import java.util.*;

/**
 * A called program shaped like the Java generator's output: it creates Java objects, calls their
 * methods and reads and sets their fields through the EZEJava functions.
 */
public class R2EJIPGM extends VGJCalledApp
{
        public R2EJIPGMParms PARMS;

public R2EJIPGM() throws VGJException
{
	super( "R2EJIPGM", 1 );
	initR2EJIPGM();
}

public R2EJIPGM( VGJServerRunUnit sru ) throws VGJException
{
	super( sru, "R2EJIPGM", 1 );
	initR2EJIPGM();
}
public void initR2EJIPGM() throws VGJException
{
        PARMS = new R2EJIPGMParms( this, "PARMS" );
        PARMS.setup( 34 );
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
	// EZEJavaStoreNew( "SB", "java.lang.StringBuffer", "ab" );
	VGJEji.ezeJavaStoreNew( this, new VGJIdentifier( "SB" ), "java.lang.StringBuffer", new Object[] { "ab" } );
	// EZEJava( "SB", "append", TEXT );
	VGJEji.ezeJava( this, new VGJIdentifier( "SB" ), "append", new Object[] { PARMS.TEXT.toString( 0 ) }, null, 0 );
	// LEN = EZEJava( "SB", "length" );
	VGJEji.ezeJava( this, new VGJIdentifier( "SB" ), "length", new Object[] {  }, PARMS.LEN, 0 );
	// EZEJavaStoreNew( "PT", "java.awt.Point", 1, 2 ); EZEJavaSetField( "PT", "x", X ); X = EZEJavaGetField( "PT", "y" );
	VGJEji.ezeJavaStoreNew( this, new VGJIdentifier( "PT" ), "java.awt.Point", new Object[] { new Integer( (int)1 ), new Integer( (int)2 ) } );
	VGJEji.ezeJavaSetField( this, new VGJIdentifier( "PT" ), "x", new Integer( (int)PARMS.X.longValue( 0 ) ) );
	VGJEji.ezeJava( this, new VGJIdentifier( "PT" ), "getX", new Object[] {  }, PARMS.X, 0 );
	// MAXV = EZEJavaGetField( "java.lang.Integer", "MAX_VALUE" );
	VGJEji.ezeJavaGetField( this, "java.lang.Integer", "MAX_VALUE", PARMS.MAXV, 0 );
	// EZEREPLY = 1; EZEJava( "SB", "noSuchMethod" ); RC = EZERT8;
	EZEREPLY.assign( 0, 1L );
	VGJEji.ezeJava( this, new VGJIdentifier( "SB" ), "noSuchMethod", new Object[] {  }, null, 0 );
	PARMS.RC.assign( 0, EZERT8.toString( 0 ) );
	funcPop();
}
}
