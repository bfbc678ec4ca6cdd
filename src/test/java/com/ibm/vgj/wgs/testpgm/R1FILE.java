package com.ibm.vgj.wgs.testpgm;

import com.ibm.vgj.cso.*;
import com.ibm.vgj.server.*;
import com.ibm.vgj.wgs.*;
import com.ibm.vgj.eji.*;
import java.util.*;

/**
 * A called program shaped like the Java generator's output: it adds three records to the serial
 * file R1FILE, then scans the file until end of file and returns what it read.
 */
public class R1FILE extends VGJCalledApp
{
        public R1FILEParms PARMS;
        public R1FILEFrec FREC;

public R1FILE() throws VGJException
{
	super( "R1FILE", 2 );
	initR1FILE();
}

public R1FILE( VGJServerRunUnit sru ) throws VGJException
{
	super( sru, "R1FILE", 2 );
	initR1FILE();
}
public void initR1FILE() throws VGJException
{
        PARMS = new R1FILEParms( this, "PARMS" );
        PARMS.setup( 13 );
        FREC = new R1FILEFrec( this, "FREC" );
        FREC.setup( 10, null, null, 0, 0 );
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
	// while ( FREC.ID < 3 ) FREC.ID = FREC.ID + 1; FREC.NAME = "NAME" + ID; add FREC; end
	FREC.ID.assign( 0, 0L );
	while ( FREC.ID.compareTo( 0, 3L ) < 0 )
	{
		FREC.ID.assign( 0, VGJMath.add( this, FREC.ID.longValue( 0 ), 1L ) );
		FREC.NAME.assign( 0, "NAME" + FREC.ID.longValue( 0 ) );
		FREC.add();
	}
	// scan FREC; while ( FREC not eof ) ... scan FREC; end
	FREC.scan();
	while ( !FREC.errIsEOF() )
	{
		PARMS.COUNT.assign( 0, VGJMath.add( this, PARMS.COUNT.longValue( 0 ), 1L ) );
		PARMS.IDSUM.assign( 0, VGJMath.add( this, PARMS.IDSUM.longValue( 0 ), FREC.ID.longValue( 0 ) ) );
		PARMS.LASTNAME.assign( 0, FREC.NAME, 0 );
		FREC.scan();
	}
	FREC.close();
	funcPop();
}
}
