package com.ibm.vgj.wgs.testpgm;

import com.ibm.vgj.cso.*;
import com.ibm.vgj.server.*;
import com.ibm.vgj.wgs.*;
import com.ibm.vgj.eji.*;
import java.util.*;

/**
 * A called program shaped like the Java generator's output: string, math and EZE functions on
 * the items of its parameter record.
 */
public class R2STRPGM extends VGJCalledApp
{
        public R2STRPGMParms PARMS;

public R2STRPGM() throws VGJException
{
	super( "R2STRPGM", 1 );
	initR2STRPGM();
}

public R2STRPGM( VGJServerRunUnit sru ) throws VGJException
{
	super( sru, "R2STRPGM", 1 );
	initR2STRPGM();
}
public void initR2STRPGM() throws VGJException
{
        PARMS = new R2STRPGMParms( this, "PARMS" );
        PARMS.setup( 75 );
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
	// RC = EZESCNCT( TEXT, SRC );
	VGJString.EZESCNCT( this, PARMS.TEXT, 0, PARMS.SRC, 0, PARMS.RC, 0 );
	// LEN = EZESTLEN( TEXT );
	VGJString.EZESTLEN( this, PARMS.TEXT, 0, PARMS.LEN, 0 );
	// FRC = EZESFIND( TEXT, IDX, 20, "LD" );
	VGJString.EZESFIND( this, PARMS.TEXT, 0, PARMS.IDX, 0, 20, new VGJSbcsLiteral( "LD" ), PARMS.FRC, 0 );
	// ROOT = EZESQRT( VAL );
	VGJMath.EZESQRT( this, PARMS.VAL, 0, PARMS.ROOT, 0 );
	// VAL = VAL * 3 + 1;
	PARMS.VAL.assign( 0, VGJMath.add(this, VGJMath.mult(this, PARMS.VAL.longValue( 0 ), 3), 1) );
	// CHK = EZEC10( CARD, CARDLEN );
	PARMS.CHK.assign( 0, VGJEze.EZEC10( this, PARMS.CARD, 0, PARMS.CARDLEN, 0 ) );
	// DATE = EZEDTELC;
	PARMS.DATE.assign( 0, EZEDTELC() );
	funcPop();
}
}
